/*
 * Stand-in for the profile and social servers: profiles and their editing (/getinfo, /modify_info,
 * /update_photo and the uploaded pictures under /image/), friends (/im/friend, /im/status,
 * /friendinfo and the hall socket's 1545 add and 1546 delete), offline gifts (/add_gifts), the
 * leaderboards (/getranks) and invitations (/share/...). It answers from the server's players;
 * what only these calls need (signatures, contacts, invitations) is kept here by uid.
 */
package stubs.server;

import com.tortator.net.socket.coder.DataPacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.ToIntFunction;

final class SocialApi {

	/** Gift ids 1-5 (鲜花, 鸡蛋, 炸弹, 戒指, 城堡) and their prices in coins (GameConfig.GiftMoneys). */
	static final int[] GIFT_PRICES = {0, 3000, 3000, 10000, 60000, 300000};
	/** Eggs and bombs count against a player on the moral board. */
	static final int EGG = 2, BOMB = 3;
	/** Friends a player may have; one more is answered 10 (HallReader.tipAddOk). */
	static final int FRIEND_LIMIT = 50;
	/** Rows of a leaderboard. */
	static final int RANK_ROWS = 50;
	/** Coins an invitation earns the inviter, once drawn (/share/draw_invite_award). */
	static final int INVITE_AWARD = 10000;
	/** ShareLookRecordPop: "最多保存最近的20条记录". */
	static final int INVITE_LOG = 20;
	static final long WEEK_MS = 7L * 24 * 3600 * 1000;

	/** The share picture, an 8x8 PNG, at HttpConfig.sharePre + SHARE_IMAGE. */
	static final String SHARE_IMAGE = "share.png";
	private static final byte[] SHARE_PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAAB"
			+ "LbSncAAAAFElEQVR4nGN8ViHHgA0wYRUdtBIALccBjOFAFKwAAAAASUVORK5CYII=");

	/** What /modify_info sets beside the name and sex: {signature, contact} by uid. */
	static final Map<Integer, JSONObject> PROFILES = new ConcurrentHashMap<>();
	/** The invitations each inviter made, oldest first. */
	static final Map<Integer, List<Invite>> INVITES = new ConcurrentHashMap<>();
	private static final AtomicInteger PHOTOS = new AtomicInteger();

	/** One invited player. */
	static final class Invite {
		final int uid;
		final long time = System.currentTimeMillis();
		boolean drawn;

		Invite(int uid) {
			this.uid = uid;
		}
	}

	private SocialApi() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
		HttpApi.ROUTES.put("/getinfo", SocialApi::getInfo);
		HttpApi.ROUTES.put("/modify_info", SocialApi::modifyInfo);
		HttpApi.ROUTES.put("/update_photo", SocialApi::updatePhoto);
		HttpApi.ROUTES.put("/im/friend", SocialApi::friends);
		HttpApi.ROUTES.put("/im/status", SocialApi::status);
		HttpApi.ROUTES.put("/friendinfo", SocialApi::friendInfo);
		HttpApi.ROUTES.put("/add_gifts", SocialApi::addGift);
		HttpApi.ROUTES.put("/getranks", SocialApi::ranks);
		HttpApi.ROUTES.put("/share/rand_info", SocialApi::shareInfo);
		HttpApi.ROUTES.put("/share/get_friend_num", SocialApi::inviteCount);
		HttpApi.ROUTES.put("/share/get_invite_award", SocialApi::inviteAward);
		HttpApi.ROUTES.put("/share/draw_invite_award", SocialApi::drawInviteAward);
		HttpApi.ROUTES.put("/share/get_invite_log", SocialApi::inviteLog);
		HttpApi.ROUTES.put("/share/get_invite_rank", req -> inviteRank(0));
		HttpApi.ROUTES.put("/share/get_invite_week_rank", req -> inviteRank(System.currentTimeMillis() - WEEK_MS));
		HttpApi.IMAGES.put("/image/activity/" + SHARE_IMAGE, SHARE_PNG);
		// A new account that names its inviter (leadId, from the channel package the invitation
		// link gave it: HttpLogin.regist) counts as that player's invitation.
		HttpApi.Route register = HttpApi.ROUTES.get("/register");
		HttpApi.ROUTES.put("/register", req -> {
			Object r = register.answer(req);
			Player p = Player.byAccount(req.optString("account"));
			Player lead = Player.get(req.optInt("leadId"));
			if (p != null && lead != null && lead != p) {
				synchronized (INVITES) {
					INVITES.computeIfAbsent(lead.uid, k -> new ArrayList<>()).add(new Invite(p.uid));
				}
			}
			return r;
		});
		GameServer.HALL.on(1545, SocialApi::addFriend).on(1546, SocialApi::delFriend);
	}

	static JSONObject profile(int uid) {
		return PROFILES.computeIfAbsent(uid, k -> new JSONObject());
	}

	static Player known(int uid) {
		Player p = Player.get(uid);
		if (p == null) {
			throw new HttpApi.Fail(1, "该玩家不存在");
		}
		return p;
	}

	// ---------------------------------------------------------------- profile

	/**
	 * /getinfo {uid} → the profile (UserExtendInfo.parse): coin, gem, vip, sex, accu, the gift,
	 * prop and vehicle counts, the card-room record (wins, faileds), userinfo (signature), contact,
	 * area.
	 */
	private static Object getInfo(JSONObject req) throws JSONException {
		Player p = known(req.optInt("uid"));
		JSONObject prof = profile(p.uid);
		synchronized (p) {
			return HttpApi.ok().put("vip", p.vip).put("vt", 0).put("coin", p.coins).put("gem", p.gems)
					.put("accu", p.accu).put("sex", p.sex).put("wins", p.wins).put("faileds", p.faileds)
					.put("rgifts", new JSONObject(p.gifts)).put("props", new JSONObject(p.props))
					.put("trans", new JSONObject(p.trans))
					.put("userinfo", prof.optString("signature")).put("contact", prof.optString("contact"))
					.put("area", "");
		}
	}

	/** /modify_info {uid, token, nickname, sex, signature, phone} → {result, msg}. */
	private static Object modifyInfo(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		String name = req.optString("nickname").trim();
		if (name.isEmpty()) {
			throw new HttpApi.Fail(1, "昵称不能为空");
		}
		synchronized (p) {
			p.name = name;
			p.sex = req.optInt("sex", p.sex);
		}
		profile(p.uid).put("signature", req.optString("signature")).put("contact", req.optString("phone"));
		return HttpApi.ok().put("msg", "资料修改成功");
	}

	/**
	 * /update_photo (plain JSON) {uid, token, photo: Base64 JPEG} → {result, path}: the picture
	 * is then served at /image/path (HttpConfig.iconPre + path) and is the player's photo.
	 */
	private static Object updatePhoto(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		byte[] jpeg;
		try {
			jpeg = Base64.getMimeDecoder().decode(req.optString("photo"));
		} catch (IllegalArgumentException e) {
			jpeg = new byte[0];
		}
		if (jpeg.length == 0) {
			throw new HttpApi.Fail(1, "上传头像失败");
		}
		String path = "head/" + p.uid + "_" + PHOTOS.incrementAndGet() + ".jpg";
		HttpApi.IMAGES.put("/image/" + path, jpeg);
		synchronized (p) {
			p.photo = path;
		}
		return HttpApi.ok().put("path", path);
	}

	// ---------------------------------------------------------------- friends

	/** Where a player is for the friend lists: {uid, addr ("host:port" of a room, "" in the hall), pg, status}. */
	static JSONObject where(Player f) throws JSONException {
		boolean online = HallService.ONLINE.containsKey(f.uid);
		synchronized (f) {
			return new JSONObject().put("uid", f.uid).put("bid", 0)
					.put("addr", online ? f.addr : "").put("pg", online ? f.pg : 0).put("status", online ? 1 : 0);
		}
	}

	/** /im/friend {uid, token} → [{uid, bid, addr, pg, status}] (FriendsPop.getFriendList). */
	private static Object friends(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		List<Integer> uids;
		synchronized (p) {
			uids = new ArrayList<>(p.friends);
		}
		JSONArray a = new JSONArray();
		for (int uid : uids) {
			Player f = Player.get(uid);
			if (f != null) {
				a.put(where(f));
			}
		}
		return a;
	}

	/** /im/status {uid, token} → {addr, pg, status} of that player (FriendsPop.emyGetInfos). */
	private static Object status(JSONObject req) throws JSONException {
		return where(known(req.optInt("uid"))).put("result", 0);
	}

	/** /friendinfo {uid} → {photo, name, sex, info (signature), vip, vt, coin, nmsg}. */
	private static Object friendInfo(JSONObject req) throws JSONException {
		Player p = known(req.optInt("uid"));
		String sign = profile(p.uid).optString("signature");
		synchronized (p) {
			return HttpApi.ok().put("photo", p.photo).put("name", p.name).put("sex", p.sex).put("remark", "")
					.put("info", sign).put("vip", p.vip).put("vt", 0).put("coin", p.coins).put("nmsg", 0);
		}
	}

	/**
	 * Hall 1545 {uid, giftid, vip, number, name} → 50697 {result, dcoins}: 0 added (both become
	 * friends, the gift goes to the new friend, dcoins is its price), 9 already friends, 10 too
	 * many friends, 1 no such player or not enough coins.
	 */
	private static void addFriend(SocketService.Session s, DataPacket dp) throws Exception {
		Player p = s.player;
		if (p == null) {
			return;
		}
		JSONObject req = new JSONObject(dp.readContentString());
		Player f = Player.get(req.optInt("uid"));
		int gift = req.optInt("giftid");
		// giftid 0: no gift, as a request answered at a table sends it
		int cost = gift == 0 ? 0 : gift > 0 && gift < GIFT_PRICES.length ? GIFT_PRICES[gift] * Math.max(0, req.optInt("number")) : -1;
		int result;
		synchronized (SocialApi.class) {
			if (f == null || f == p || cost < 0) {
				result = 1;
			} else if (p.friends.contains(f.uid)) {
				result = 9;
			} else if (p.friends.size() >= FRIEND_LIMIT) {
				result = 10;
			} else if (p.coins < cost) {
				result = 1;
			} else {
				result = 0;
				synchronized (p) {
					p.coins -= cost;
					p.friends.add(f.uid);
				}
				synchronized (f) {
					f.friends.add(p.uid);
					if (gift > 0)
						f.gifts.merge(String.valueOf(gift), req.optInt("number"), Integer::sum);
				}
			}
		}
		s.send(50697, new JSONObject().put("result", result).put("dcoins", result == 0 ? cost : 0).toString());
	}

	/** Hall 1546 {fuid} → 50698 {result}: the two are friends no longer. */
	private static void delFriend(SocketService.Session s, DataPacket dp) throws Exception {
		Player p = s.player;
		if (p == null) {
			return;
		}
		Player f = Player.get(new JSONObject(dp.readContentString()).optInt("fuid"));
		synchronized (SocialApi.class) {
			synchronized (p) {
				p.friends.remove(f == null ? 0 : f.uid);
			}
			if (f != null) {
				synchronized (f) {
					f.friends.remove(p.uid);
				}
			}
		}
		s.send(50698, new JSONObject().put("result", 0).toString());
	}

	/**
	 * /add_gifts {recvid, sendid, token, gid, ...} → {result, d_coins}: the sender pays the gift's
	 * price and the receiver has one more of it (GiftSendPop.sendGift).
	 */
	private static Object addGift(JSONObject req) throws JSONException {
		Player from = Player.get(req.optInt("sendid"));
		if (from == null || !from.tokenOk(req.optString("token"))) {
			throw new HttpApi.Fail(4, "登录已失效,请重新登录");
		}
		Player to = known(req.optInt("recvid"));
		int gid = req.optInt("gid");
		if (gid <= 0 || gid >= GIFT_PRICES.length) {
			throw new HttpApi.Fail(1, "没有这个礼物");
		}
		int price = GIFT_PRICES[gid];
		synchronized (from) {
			if (from.coins < price) {
				throw new HttpApi.Fail(2, "金币不足");
			}
			from.coins -= price;
		}
		synchronized (to) {
			to.gifts.merge(String.valueOf(gid), 1, Integer::sum);
		}
		return HttpApi.ok().put("d_coins", price);
	}

	// ---------------------------------------------------------------- leaderboards

	/**
	 * /getranks {uid, type} → {"1": row, "2": row, ...} best first (RankPop): type 1 coins [name,
	 * photo, coins, vehicle id, uid, vip, rise]; 2 moral [name, photo, value of flowers, rings
	 * and castles received, value of eggs and bombs received, uid, vip, rise]; 4 new star [name,
	 * photo, coins won over the starting coins, best hand (none kept), uid, vip, rise].
	 */
	private static Object ranks(JSONObject req) throws JSONException {
		int type = req.optInt("type");
		ToIntFunction<Player> key;
		if (type == 1) {
			key = p -> p.coins;
		} else if (type == 2) {
			key = p -> giftValue(p, false) - giftValue(p, true);
		} else if (type == 4) {
			key = p -> p.coins - Player.START_COINS;
		} else {
			throw new HttpApi.Fail(1, "没有这个排行榜");
		}
		List<Player> all = new ArrayList<>(Player.BY_UID.values());
		all.sort(Comparator.comparingInt(key).reversed().thenComparingInt(p -> p.uid));
		JSONObject o = new JSONObject();
		for (int i = 0; i < all.size() && i < RANK_ROWS; i++) {
			Player p = all.get(i);
			synchronized (p) {
				JSONArray row = new JSONArray().put(p.name).put(p.photo);
				if (type == 1) {
					row.put(p.coins).put(vehicle(p));
				} else if (type == 2) {
					row.put(giftValue(p, false)).put(giftValue(p, true));
				} else {
					row.put(Math.max(0, p.coins - Player.START_COINS)).put(new JSONArray());
				}
				o.put(String.valueOf(i + 1), row.put(p.uid).put(String.valueOf(p.vip)).put(0));
			}
		}
		return o;
	}

	/** The id of a vehicle the player has (RankcoinlistAdapter shows 1-11), 0 for none. */
	static int vehicle(Player p) {
		for (Map.Entry<String, Integer> t : p.trans.entrySet()) {
			if (t.getValue() > 0 && t.getKey().matches("\\d+")) {
				return Integer.parseInt(t.getKey());
			}
		}
		return 0;
	}

	/** The value of the gifts a player received: eggs and bombs, or the others. */
	static int giftValue(Player p, boolean eggs) {
		int v = 0;
		synchronized (p) {
			for (Map.Entry<String, Integer> g : p.gifts.entrySet()) {
				int id = g.getKey().matches("\\d+") ? Integer.parseInt(g.getKey()) : 0;
				if (id > 0 && id < GIFT_PRICES.length && (id == EGG || id == BOMB) == eggs) {
					v += GIFT_PRICES[id] * g.getValue();
				}
			}
		}
		return v;
	}

	// ---------------------------------------------------------------- invitations

	static List<Invite> invites(int uid) {
		return INVITES.getOrDefault(uid, new ArrayList<>());
	}

	/**
	 * /share/rand_info {uid} → what a share carries (HttpShare.getShareInfoAndShowShare): the
	 * client adds its uid to titleUrl, url and siteUrl; imgPath is under HttpConfig.sharePre.
	 */
	private static Object shareInfo(JSONObject req) throws JSONException {
		known(req.optInt("uid"));
		String link = "http://" + GameServer.HOST + ":" + GameServer.WEB_PORT + "/share/invite?uid=";
		return HttpApi.ok().put("title", "一起来玩炸金花").put("titleUrl", link).put("imgPath", SHARE_IMAGE)
				.put("url", link).put("comment", "").put("site", "炸金花").put("siteUrl", link)
				.put("text", "我在玩炸金花, 用我的邀请链接注册就送金币: ");
	}

	/** /share/get_friend_num {uid} → [players invited, of them this week]. */
	private static Object inviteCount(JSONObject req) {
		long week = System.currentTimeMillis() - WEEK_MS;
		int total = 0, recent = 0;
		synchronized (INVITES) {
			for (Invite i : invites(req.optInt("uid"))) {
				total++;
				recent += i.time >= week ? 1 : 0;
			}
		}
		return new JSONArray().put(total).put(recent);
	}

	/** /share/get_invite_award {uid} → [coins earned by invitations, of them not drawn yet]. */
	private static Object inviteAward(JSONObject req) {
		int total = 0, open = 0;
		synchronized (INVITES) {
			for (Invite i : invites(req.optInt("uid"))) {
				total += INVITE_AWARD;
				open += i.drawn ? 0 : INVITE_AWARD;
			}
		}
		return new JSONArray().put(total).put(open);
	}

	/** /share/draw_invite_award {uid} → {result, coin}: the coins not drawn yet go to the player. */
	private static Object drawInviteAward(JSONObject req) throws JSONException {
		Player p = known(req.optInt("uid"));
		int coin = 0;
		synchronized (INVITES) {
			for (Invite i : invites(p.uid)) {
				if (!i.drawn) {
					i.drawn = true;
					coin += INVITE_AWARD;
				}
			}
		}
		synchronized (p) {
			p.coins += coin;
		}
		return HttpApi.ok().put("coin", coin);
	}

	/** /share/get_invite_log {uid} → the last INVITE_LOG invitations [{inviteTime, nickname, rmb, award1, award2}]. */
	private static Object inviteLog(JSONObject req) throws JSONException {
		JSONArray a = new JSONArray();
		List<Invite> list;
		synchronized (INVITES) {
			list = new ArrayList<>(invites(req.optInt("uid")));
		}
		for (int i = list.size() - 1; i >= 0 && a.length() < INVITE_LOG; i--) {
			Player f = Player.get(list.get(i).uid);
			a.put(new JSONObject().put("inviteTime", String.format("%tF", list.get(i).time))
					.put("nickname", f == null ? "" : f.name).put("rmb", "0")
					.put("award1", INVITE_AWARD).put("award2", 0));
		}
		return a;
	}

	/** /share/get_invite_rank and _week_rank {} → [{icon, uid, nickname, vip, award1, award2}], by coins earned since `since`. */
	private static Object inviteRank(long since) throws JSONException {
		List<int[]> rows = new ArrayList<>();
		synchronized (INVITES) {
			for (Map.Entry<Integer, List<Invite>> e : INVITES.entrySet()) {
				int award = 0;
				for (Invite i : e.getValue()) {
					award += i.time >= since ? INVITE_AWARD : 0;
				}
				if (award > 0) {
					rows.add(new int[] {e.getKey(), award});
				}
			}
		}
		rows.sort((x, y) -> y[1] != x[1] ? y[1] - x[1] : x[0] - y[0]);
		JSONArray a = new JSONArray();
		for (int i = 0; i < rows.size() && i < RANK_ROWS; i++) {
			Player p = Player.get(rows.get(i)[0]);
			if (p != null) {
				synchronized (p) {
					a.put(new JSONObject().put("icon", p.photo.isEmpty() ? "0" : p.photo).put("uid", p.uid)
							.put("nickname", p.name).put("vip", p.vip).put("award1", rows.get(i)[1]).put("award2", 0));
				}
			}
		}
		return a;
	}
}
