/*
 * Stand-in for the hall information servers: the daily sign-in reward (/mission/login_bounty and
 * the captcha it may ask for), the free draw (/game/lucky_draw), the activity picture under
 * /image/, and the broadcasts of the hall socket (1538 to every hall; a horn's 1539 in HallService).
 * With -Dstubs.server.signCaptcha=true the sign-in asks for a captcha first ("今日好兆头": the right
 * code signs with 20% more coins), as the game server does on some days; unset, it signs at once.
 */
package stubs.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class HallInfoApi {

	/** The sign-in reward by consecutive login day, 1 to 6 and on (RewardGridViewAdapter's grid). */
	static final int[] LOGIN_BOUNTY = {1500, 8000, 10000, 12000, 15000, 20000};
	/** Free draws a sign-in gives (NewDayLoginRewardPop adds freetime). */
	static final int SIGN_FREE_DRAWS = 1;
	static final String SIGN_CAPTCHA = "stubs.server.signCaptcha";
	/** Slot bid (1-16) of the wheel wins bid × DRAW_UNIT coins. */
	static final int DRAW_SLOTS = 16;
	static final int DRAW_UNIT = 1000;
	/** What a draw costs once the free draws are used (NewCirclePop's rule: 一万金币/次). */
	static final int DRAW_COST = 10000;
	/** The horn card's prop id (BroadPop: SelfInfo.getToolNum(4); MarketToolAdapter's 喇叭卡). */
	static final String HORN = "4";
	/** The activity's picture as /activityex/pull names it; the client loads iconPre + this. */
	static final String ACT_IMAGE = "activity/act_ten.png";

	/** The day each player last took the sign-in reward, by uid. */
	private static final Map<Integer, LocalDate> SIGNED = new ConcurrentHashMap<>();
	/** The captcha each player was shown and has not entered yet, by uid. */
	private static final Map<Integer, Integer> CODES = new ConcurrentHashMap<>();
	private static final Random RANDOM = new Random();

	private HallInfoApi() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
		HttpApi.ROUTES.put("/mission/login_bounty", HallInfoApi::signIn);
		HttpApi.ROUTES.put("/game/lucky_draw", HallInfoApi::luckyDraw);
		HttpApi.IMAGES.put("/image/" + ACT_IMAGE, png(160, 88, 0xFFE8A33C));
	}

	/**
	 * The sign-in reward a login offers (Player.login → isget_login_bounty): the coins of the
	 * player's consecutive day, or 0 once taken today.
	 */
	static int loginBounty(Player p) {
		if (LocalDate.now().equals(SIGNED.get(p.uid))) {
			return 0;
		}
		return LOGIN_BOUNTY[Math.min(Math.max(p.condays, 1), LOGIN_BOUNTY.length) - 1];
	}

	/**
	 * /mission/login_bounty {uid, token, check_code} → {result 0, addcoins, addaccus, freetime}:
	 * the offered reward, once a day. When the captcha is on: no code or a stale one → result 11,
	 * a wrong one → 12, each with a new 4-digit code (not the last one); the right code signs with
	 * 20% more.
	 */
	private static Object signIn(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		synchronized (p) {
			if (p.dayReward <= 0) {
				throw new HttpApi.Fail(1, "今天的签到奖励已经领过了,明天再来吧");
			}
			int add = p.dayReward;
			if (Boolean.getBoolean(SIGN_CAPTCHA)) {
				String given = req.optString("check_code", "");
				Integer code = CODES.get(p.uid);
				if (code == null || !given.equals(String.valueOf(code))) {
					int result = code == null || given.isEmpty() ? 11 : 12;
					Integer old = code;
					do {
						code = 1000 + RANDOM.nextInt(9000);
					} while (code.equals(old));
					CODES.put(p.uid, code);
					return new JSONObject().put("result", result).put("msg", "请输入验证码").put("code", code);
				}
				CODES.remove(p.uid);
				add += add / 5;
			}
			p.coins += add;
			p.free += SIGN_FREE_DRAWS;
			p.dayReward = 0;
			SIGNED.put(p.uid, LocalDate.now());
			return HttpApi.ok().put("addcoins", add).put("addaccus", 0).put("freetime", SIGN_FREE_DRAWS)
					.put("coins", p.coins);
		}
	}

	/**
	 * /game/lucky_draw {uid, token} → {result, bid (1-16), free, coin, props, msg, update 0}: a free
	 * draw while the player has one, else DRAW_COST coins; the slot's coins are added. No free draw
	 * and too few coins → result 1.
	 */
	private static Object luckyDraw(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		synchronized (p) {
			if (p.free > 0) {
				p.free--;
			} else if (p.coins >= DRAW_COST) {
				p.coins -= DRAW_COST;
			} else {
				throw new HttpApi.Fail(1, "亲，您还没有抽奖机会哟...");
			}
			int bid = 1 + RANDOM.nextInt(DRAW_SLOTS);
			int prize = bid * DRAW_UNIT;
			p.coins += prize;
			return HttpApi.ok().put("bid", bid).put("free", p.free).put("coin", p.coins)
					.put("props", new JSONObject(p.props)).put("msg", "恭喜您抽中" + prize + "金币!")
					.put("update", 0);
		}
	}

	/** The captcha the player was last given and has not entered, 0 for none. */
	static int signCode(int uid) {
		return CODES.getOrDefault(uid, 0);
	}

	/** Takes one horn of the player for a broadcast (1539); false when the player has none. */
	static boolean takeHorn(Player p) {
		synchronized (p) {
			int n = p.props.getOrDefault(HORN, 0);
			if (n < 1) {
				return false;
			}
			p.props.put(HORN, n - 1);
			return true;
		}
	}

	/** Sends 1538 {msg, type} (1 a player's horn, 2 the system's) to every hall connection. */
	static void broadcast(String msg, int type) throws JSONException {
		String out = new JSONObject().put("msg", msg).put("type", type).toString();
		for (SocketService.Session o : HallService.ONLINE.values()) {
			o.send(1538, out);
		}
	}

	/** A PNG of w × h pixels: one solid rectangle of colour argb on a transparent edge. */
	private static byte[] png(int w, int h, int argb) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 4; y < h - 4; y++) {
			for (int x = 4; x < w - 4; x++) {
				img.setRGB(x, y, argb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
