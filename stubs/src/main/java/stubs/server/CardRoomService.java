/*
 * Stand-in for the card room server ("炸金花", room types 1-4, the tool room 11 and the private
 * rooms 31): the room socket that RoomSockerPro talks to and RoomReader reads, on the port the
 * site list names for those types (private rooms name it in their addr); the private-room HTTP of
 * site "31" (/get_private_room_list, /create_private_room); and the coins a player earns at the
 * table (/mission/get_online, the online-time chest; /wallet/sale_gift, pawning gifts), which the
 * client then reports with 0x0620 so the table shows them. A client that enters gets a table of
 * its own with a plain player of the server's (CardTable); another client joins that table by
 * following a friend who sits there (fid) or by the private room's id. A player whose connection
 * drops during a round keeps the seat for AWAY_MS; his next hall login calls him back (50708).
 */
package stubs.server;

import com.tortator.net.socket.coder.DataPacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class CardRoomService {

	/** Guards every table and private room. */
	static final Object LOCK = new Object();
	/** How long a seat waits for a player whose connection dropped during a round. */
	static final long AWAY_MS = 30_000;
	/** The online-time chest: coins per minute of the stage it opens (Chest: 5, 7, 10, 15, 30). */
	static final int CHEST_COINS_PER_MINUTE = 100;
	static final int[] CHEST_MINUTES = {5, 7, 10, 15, 30};
	/** What the pawnshop pays for a ring (gift 4) and a castle (gift 5): RoomDiandangPop's prices. */
	static final Map<String, Integer> PAWN = Map.of("4", 48000, "5", 240000);
	/** Private rooms: gems per hour of room time (PriCreateRoomPop.payRoomMoney), and the limits. */
	static final int ROOM_GEMS_PER_HOUR = 2;
	static final int ROOMS_PER_PLAYER = 10;
	static final int ROOMS_MAX = 200;

	private static final List<CardTable> TABLES = new ArrayList<>();
	private static final Map<Integer, PrivateRoom> ROOMS = new LinkedHashMap<>();
	private static final AtomicInteger RIDS = new AtomicInteger(1);
	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "GameServer card room");
		t.setDaemon(true);
		return t;
	});

	/** A private room as /create_private_room made it. */
	static final class PrivateRoom {
		final int rid;
		final String name;
		final String pw;
		final int owner;
		final String ownerName;
		final int ownerVip;
		final int bpour;
		final int tpour;
		final int comt;
		final int carry;
		final int look;
		final int expense;
		final long until;
		CardTable table;

		PrivateRoom(int rid, Player owner, JSONObject req) {
			this.rid = rid;
			this.name = req.optString("name");
			this.pw = req.optString("pw");
			this.owner = owner.uid;
			this.ownerName = owner.name;
			this.ownerVip = owner.vip;
			this.bpour = req.optInt("bpour", 100);
			this.tpour = req.optInt("tpour", 1000);
			this.comt = req.optInt("comt", 2);
			this.carry = req.optInt("carry");
			this.look = req.optInt("look");
			this.expense = req.optInt("expense");
			this.until = System.currentTimeMillis() + req.optInt("ttime", 1) * 3600_000L;
		}

		int secondsLeft() {
			return (int) Math.max(0, (until - System.currentTimeMillis()) / 1000);
		}

		JSONObject json() throws JSONException {
			int n = table == null ? 0 : table.count();
			return new JSONObject().put("rid", rid).put("name", name).put("pw", pw).put("username", ownerName)
					.put("vip", ownerVip).put("bp", bpour).put("carry", carry).put("wlook", look)
					.put("expense", expense).put("supre", 0).put("status", 0).put("number", n)
					.put("addr", GameServer.HOST + ":" + GameServer.ROOM_PORT);
		}
	}

	private CardRoomService() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
		GameServer.ROOM
				.on(0x0601, CardRoomService::login)
				.on(0x0606, CardRoomService::changeTable)
				.on(0x0604, at((t, s, dp) -> leave(s)))
				.on(0x0603, at((t, s, dp) -> t.ready(s)))
				.on(0x0605, at((t, s, dp) -> t.look(s)))
				.on(0x060A, at((t, s, dp) -> t.giveUp(s)))
				.on(0x061F, at((t, s, dp) -> t.chipIn(s, 0)))
				.on(0x061E, at((t, s, dp) -> t.chipIn(s, dp.readInt())))
				.on(0x0608, at((t, s, dp) -> t.compare(s, dp.readByte() - 1)))
				.on(0x0636, at((t, s, dp) -> t.allIn(s)))
				.on(0x060B, at((t, s, dp) -> t.changeCard(s, dp.readByte())))
				.on(0x0624, at((t, s, dp) -> t.tool(s, 3)))
				.on(0x0623, at((t, s, dp) -> t.tool(s, 5)))
				.on(0x060E, at(CardRoomService::chat))
				.on(0x0620, at((t, s, dp) -> t.sendAll(1568, s.coins(), (byte) (s.index + 1))))
				.on(0x060C, at(CardRoomService::kick))
				.on(0x0626, at(CardRoomService::gift))
				.on(0x0639, at(CardRoomService::addFriend))
				.on(0x0640, at(CardRoomService::answerFriend))
				.onClose(CardRoomService::closed);
		HttpApi.ROUTES.put("/get_private_room_list", CardRoomService::roomList);
		HttpApi.ROUTES.put("/create_private_room", CardRoomService::createRoom);
		HttpApi.ROUTES.put("/mission/get_online", CardRoomService::chest);
		HttpApi.ROUTES.put("/wallet/sale_gift", CardRoomService::pawn);
	}

	/** Runs r under LOCK after ms (the bot's moves, an away seat's wait). */
	static void later(long ms, Runnable r) {
		TIMER.schedule(() -> {
			synchronized (LOCK) {
				try {
					r.run();
				} catch (RuntimeException e) {
					GameServer.log("card: " + e);
				}
			}
		}, ms, TimeUnit.MILLISECONDS);
	}

	interface SeatCommand {
		void run(CardTable t, CardTable.Seat s, DataPacket dp) throws Exception;
	}

	/** A command of a seated client, run under LOCK; ignored from a connection with no seat. */
	private static SocketService.Handler at(SeatCommand c) {
		return (session, dp) -> {
			synchronized (LOCK) {
				CardTable.Seat s = seat(session);
				if (s != null) {
					c.run(s.table, s, dp);
				}
			}
		};
	}

	private static CardTable.Seat seat(SocketService.Session session) {
		Object o = session.state;
		if (o instanceof CardTable.Seat) {
			CardTable.Seat s = (CardTable.Seat) o;
			if (s.table.seats[s.index] == s && s.session == session) {
				return s;
			}
		}
		return null;
	}

	/** The seat a player holds at any table, or null. */
	private static CardTable.Seat held(int uid) {
		for (CardTable t : TABLES) {
			CardTable.Seat s = t.seatOf(uid);
			if (s != null) {
				return s;
			}
		}
		return null;
	}

	private static CardTable newTable(int pg, PrivateRoom room) {
		CardTable t = new CardTable(pg, room);
		TABLES.add(t);
		return t;
	}

	/** Forgets a table nobody sits at (a private room's table stays with its room). */
	private static void tidy(CardTable t) {
		if (!t.hasHuman() && t.room == null) {
			TABLES.remove(t);
		}
	}

	// ---------------------------------------------------------------- entering and leaving

	/**
	 * 0x0601 {pground, bid, uid, token, roomid?, fid?} → 50689 (CardTable.enterJson) and 1538 to
	 * the others. A seat kept for the player (away) is given back; a private room (31) is entered
	 * by its rid; a friend's table (fid) is joined when it has a free seat; otherwise a new table.
	 * A stale token, an unknown private room, too few coins for it, or a full table: result 1.
	 */
	private static void login(SocketService.Session s, DataPacket dp) throws Exception {
		JSONObject req = new JSONObject(dp.readContentString());
		Player p = Player.get(req.optInt("uid"));
		if (p == null || !p.tokenOk(req.optString("token"))) {
			s.send(50689, HttpApi.fail(1, "登录已失效,请重新登录").toString());
			return;
		}
		int pg = req.optInt("pground", 1);
		synchronized (LOCK) {
			s.player = p;
			CardTable.Seat seat = held(p.uid);
			if (seat != null && seat.session == null) {
				seat.session = s;
				s.state = seat;
				GameServer.log("card: uid " + p.uid + " back at table " + seat.table.id);
				s.send(50689, seat.table.enterJson(seat));
				return;
			}
			if (seat != null) {
				leave(seat);
			}
			CardTable t = null;
			if (pg == 31) {
				PrivateRoom r = ROOMS.get(req.optInt("roomid"));
				if (r == null || r.secondsLeft() == 0) {
					s.send(50689, HttpApi.fail(1, "房间不存在或已到期").toString());
					return;
				}
				if (p.coins < r.carry) {
					s.send(50689, HttpApi.fail(1, "您未达到该房间的身价门槛").toString());
					return;
				}
				if (r.table == null) {
					r.table = newTable(31, r);
				}
				t = r.table;
			} else if (req.optInt("fid") > 0) {
				CardTable.Seat friend = held(req.optInt("fid"));
				if (friend != null && friend.table.pg == pg && friend.table.free() >= 0) {
					t = friend.table;
				}
			}
			if (t == null) {
				t = newTable(pg, null);
			}
			if (t.free() < 0) {
				s.send(50689, HttpApi.fail(1, "房间已满").toString());
				return;
			}
			enter(s, t);
		}
	}

	private static void enter(SocketService.Session s, CardTable t) throws JSONException {
		CardTable.Seat seat = t.sit(s.player, s);
		s.state = seat;
		t.seatBot(false);
		GameServer.log("card: uid " + s.player.uid + " sits at table " + t.id + " (pg " + t.pg + ") seat "
				+ (seat.index + 1));
		s.send(50689, t.enterJson(seat));
		t.sendOthers(seat.index, 1538, t.userIn(seat));
	}

	/** 0x0604 {uid}: the seat is given up (a give-up first during a round); 1540 to the others. */
	private static void leave(CardTable.Seat s) {
		CardTable t = s.table;
		if (s.session != null) {
			s.session.state = null;
		}
		t.remove(s);
		tidy(t);
	}

	/** 0x0606: leaves the table and sits at a new one of the same type (a fresh 50689). */
	private static void changeTable(SocketService.Session session, DataPacket dp) throws Exception {
		synchronized (LOCK) {
			CardTable.Seat s = seat(session);
			if (s == null || s.table.room != null) {
				return;
			}
			int pg = s.table.pg;
			leave(s);
			enter(session, newTable(pg, null));
		}
	}

	/**
	 * A connection ends: a seat still in a round waits AWAY_MS for its player (his next hall
	 * login calls him back, HallService.callBack), else it is left.
	 */
	private static void closed(SocketService.Session session) {
		synchronized (LOCK) {
			CardTable.Seat s = seat(session);
			if (s == null) {
				return;
			}
			if (s.table.playing && s.active()) {
				s.session = null;
				GameServer.log("card: uid " + s.player.uid + " away from table " + s.table.id);
				later(AWAY_MS, () -> {
					s.table.awayTimeout(s);
					tidy(s.table);
				});
			} else {
				leave(s);
			}
		}
	}

	/** The room of the player's seat when it waits for him (HallService.callBack), else null. */
	static String awaiting(int uid) {
		synchronized (LOCK) {
			CardTable.Seat s = held(uid);
			return s != null && s.session == null ? HallService.room(GameServer.ROOM_PORT, s.table.pg) : null;
		}
	}

	/** What the card room holds for a player (GameServer.cardSeat), or null when not seated. */
	static JSONObject describe(int uid) throws JSONException {
		synchronized (LOCK) {
			CardTable.Seat s = held(uid);
			if (s == null) {
				return null;
			}
			CardTable t = s.table;
			return new JSONObject().put("table", t.id).put("pg", t.pg).put("rid", t.room == null ? 0 : t.room.rid)
					.put("seat", s.index + 1).put("players", t.count()).put("playing", t.playing)
					.put("turn", t.turn).put("inGame", s.inGame).put("out", s.out).put("looked", s.looked)
					.put("stake", s.stake).put("pot", t.pot).put("chip", t.currMoney).put("away", s.session == null)
					.put("noCmp", s.noCmp).put("cmp6", s.cmp6)
					.put("cards", s.cards == null ? new JSONArray() : new JSONArray(s.cards));
		}
	}

	// ---------------------------------------------------------------- table social

	/**
	 * 0x060E [type, id] (1 gif, 2 phrase) or [3, "text"] → 1550 [type, msg, seat] to the table
	 * (RoomReaderPro.broadcastCommonMsg; the sender's own client skips its seat).
	 */
	private static void chat(CardTable t, CardTable.Seat s, DataPacket dp) throws Exception {
		JSONArray req = new JSONArray(dp.readContentString());
		String out = new JSONArray().put(req.getInt(0)).put(String.valueOf(req.get(1))).put(s.index + 1).toString();
		t.sendOthers(-1, 1550, out);
	}

	/**
	 * 0x060C [seat]: the kick card (#2) takes an idle player off the table. Needs a VIP above the
	 * target's, or in a private room to be its owner. 50700 [0] and 1548 [kicker, kicked] to all
	 * (the kicked client closes the room), else 50700 [1].
	 */
	private static void kick(CardTable t, CardTable.Seat s, DataPacket dp) {
		int i = dp.readByte() - 1;
		CardTable.Seat target = i >= 0 && i < CardTable.SEATS ? t.seats[i] : null;
		boolean may = target != null && target != s && !(t.playing && target.inGame)
				&& (t.room != null ? t.room.owner == s.player.uid : s.player.vip > target.player.vip);
		if (!may || !CardTable.spend(s.player, 2)) {
			t.sendBin(s, 50700, (byte) 1);
			return;
		}
		t.sendBin(s, 50700, (byte) 0);
		t.sendAll(1548, (byte) (s.index + 1), (byte) (target.index + 1));
		GameServer.log("card: uid " + s.player.uid + " kicks uid " + target.player.uid);
		leave(target);
	}

	/** 0x0626 [gift, seat] after /add_gifts: 1574 [gift, from, to] to the table. */
	private static void gift(CardTable t, CardTable.Seat s, DataPacket dp) {
		int gift = dp.readByte();
		int i = dp.readByte() - 1;
		if (i >= 0 && i < CardTable.SEATS && t.seats[i] != null) {
			t.sendAll(1574, (byte) gift, (byte) (s.index + 1), (byte) (i + 1));
		}
	}

	/**
	 * 0x0639 {uid}: 1593 {uid, name} to that player's client (RoomReaderPro opens FriendAdd); the
	 * server's own player accepts at once (1600).
	 */
	private static void addFriend(CardTable t, CardTable.Seat s, DataPacket dp) throws Exception {
		CardTable.Seat target = t.seatOf(new JSONObject(dp.readContentString()).optInt("uid"));
		if (target == null || target == s) {
			return;
		}
		if (target.bot) {
			t.send(s, 1600, answer(s.player, target.player, 1));
		} else {
			t.send(target, 1593, new JSONObject().put("uid", s.player.uid).put("name", s.player.name).toString());
		}
	}

	/** 0x0640 {uid, status}: 1600 {uid, guid (the answerer), name, status} to the asker. */
	private static void answerFriend(CardTable t, CardTable.Seat s, DataPacket dp) throws Exception {
		JSONObject req = new JSONObject(dp.readContentString());
		CardTable.Seat asker = t.seatOf(req.optInt("uid"));
		if (asker != null && asker != s) {
			t.send(asker, 1600, answer(asker.player, s.player, req.optInt("status")));
		}
	}

	private static String answer(Player asker, Player answerer, int status) throws JSONException {
		return new JSONObject().put("uid", asker.uid).put("guid", answerer.uid).put("name", answerer.name)
				.put("status", status).toString();
	}

	// ---------------------------------------------------------------- HTTP

	/** /get_private_room_list {uid} → {result, roomlist: [PrivateRoom.json]} of the rooms not expired. */
	private static Object roomList(JSONObject req) throws JSONException {
		JSONArray list = new JSONArray();
		synchronized (LOCK) {
			for (PrivateRoom r : ROOMS.values()) {
				if (r.secondsLeft() > 0) {
					list.put(r.json());
				}
			}
		}
		return HttpApi.ok().put("roomlist", list);
	}

	/**
	 * /create_private_room {name, bpour, tpour, pw, comt, carry, ttime, way, look, payType,
	 * expense, uid, username, vip, token} → {result, dgems}: the room costs ROOM_GEMS_PER_HOUR
	 * gems an hour of ttime. No name, too few gems, or a limit reached: a failure.
	 */
	private static Object createRoom(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		int cost = Math.max(1, req.optInt("ttime", 1)) * ROOM_GEMS_PER_HOUR;
		synchronized (LOCK) {
			int mine = 0;
			for (PrivateRoom r : ROOMS.values()) {
				if (r.owner == p.uid && r.secondsLeft() > 0) {
					mine++;
				}
			}
			if (req.optString("name").isEmpty()) {
				throw new HttpApi.Fail(1, "请输入房间名称");
			}
			if (mine >= ROOMS_PER_PLAYER || ROOMS.size() >= ROOMS_MAX) {
				throw new HttpApi.Fail(2, "私人房数量达到上限");
			}
			synchronized (p) {
				if (p.gems < cost) {
					throw new HttpApi.Fail(3, "钻石不足");
				}
				p.gems -= cost;
			}
			PrivateRoom r = new PrivateRoom(RIDS.getAndIncrement(), p, req);
			ROOMS.put(r.rid, r);
			GameServer.log("card: uid " + p.uid + " creates private room " + r.rid + " \"" + r.name + "\"");
			return HttpApi.ok().put("dgems", cost).put("rid", r.rid).put("gems", p.gems);
		}
	}

	/**
	 * /mission/get_online {minutes, uid, token} → {result, addcoins, coins}: the chest of a player
	 * who sits at a card table, CHEST_COINS_PER_MINUTE a minute of its stage.
	 */
	private static Object chest(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		int minutes = req.optInt("minutes");
		boolean stage = false;
		for (int m : CHEST_MINUTES) {
			stage |= m == minutes;
		}
		synchronized (LOCK) {
			if (held(p.uid) == null) {
				throw new HttpApi.Fail(1, "请在游戏房间中领取宝箱");
			}
		}
		if (!stage) {
			throw new HttpApi.Fail(2, "宝箱时间未到");
		}
		int add = minutes * CHEST_COINS_PER_MINUTE;
		synchronized (p) {
			p.coins += add;
		}
		return HttpApi.ok().put("addcoins", add).put("coins", p.coins).put("msg", "领取成功");
	}

	/**
	 * /wallet/sale_gift {uid, token, number, giftid} → {result, addcoins, coins}: rings (4) and
	 * castles (5) the player holds are sold at PAWN's price.
	 */
	private static Object pawn(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		String gift = String.valueOf(req.optInt("giftid"));
		int n = req.optInt("number");
		Integer price = PAWN.get(gift);
		if (price == null || n <= 0) {
			throw new HttpApi.Fail(1, "该礼物不能典当");
		}
		synchronized (p) {
			int have = p.gifts.getOrDefault(gift, 0);
			if (have < n) {
				throw new HttpApi.Fail(2, "礼物数量不足");
			}
			p.gifts.put(gift, have - n);
			p.coins += price * n;
			return HttpApi.ok().put("addcoins", price * n).put("coins", p.coins);
		}
	}
}
