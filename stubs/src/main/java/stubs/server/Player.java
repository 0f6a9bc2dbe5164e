/*
 * Stand-in for the game servers' account and player store (the accounts behind /register and
 * /login, and the player data every reply carries): a small in-memory table of players by uid,
 * kept only while the JVM runs. Nothing is saved.
 */
package stubs.server;

import com.tortator.util.MD5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** One player. Mutators are synchronized on the player; replies read a consistent snapshot. */
final class Player {

	static final Map<Integer, Player> BY_UID = new ConcurrentHashMap<>();
	static final Map<String, Player> BY_ACCOUNT = new ConcurrentHashMap<>();
	private static final AtomicInteger NEXT_UID = new AtomicInteger(100001);

	/** What a new player starts with: above the 1000 coins under which the hall asks for a subsidy. */
	static final int START_COINS = 20000;
	static final int START_GEMS = 10;

	final int uid;
	final String account;
	/** MD5 hex of the password given at /register (or /update_password); /login sends MD5Util.MD5(password). */
	private volatile String passwordMd5;

	String name;
	int sex;              // 0 male, 1 female
	String photo = "";    // path under HttpConfig.iconPre; empty shows the default picture
	int coins;
	int gems;
	int bank;
	int vip;              // VIP level, 0 none, 1-25 (UserUtil.setVipIcon)
	int score;
	int accu;             // vouchers (兑换券)
	int free;             // free lucky draws left
	int dayReward;        // coins claimable by today's sign-in, 0 none (SelfInfo.dayReward)
	int wins, faileds;    // card-room rounds won and lost (CardTable.over; /getinfo)
	final Map<String, Integer> props = new TreeMap<>();   // prop id → count
	final Map<String, Integer> gifts = new TreeMap<>();   // gift id → count
	final Map<String, Integer> trans = new TreeMap<>();   // vehicle id → count
	final Set<Integer> friends = new LinkedHashSet<>();
	/** Messages for the player while offline, {uid (sender), msg, dateline}; the hall login delivers them. */
	private final List<JSONObject> messages = new ArrayList<>();

	String token = "";
	int condays;          // consecutive days logged in
	private LocalDate lastLogin;
	/** Where the player is, as the hall socket's 1550 reports it: pg (room type, 0 = hall) and "host:port". */
	int pg;
	String addr = "";

	private Player(int uid, String account, String passwordMd5) {
		this.uid = uid;
		this.account = account;
		this.passwordMd5 = passwordMd5;
		this.name = "玩家" + uid;
		this.coins = START_COINS;
		this.gems = START_GEMS;
	}

	static Player get(int uid) {
		return BY_UID.get(uid);
	}

	static Player byAccount(String account) {
		return account == null ? null : BY_ACCOUNT.get(account);
	}

	/** Creates the player for a new account; null when the account is taken. */
	static synchronized Player register(String account, String password) {
		if (BY_ACCOUNT.containsKey(account)) {
			return null;
		}
		Player p = new Player(NEXT_UID.getAndIncrement(), account, MD5Util.MD5(password));
		BY_ACCOUNT.put(account, p);
		BY_UID.put(p.uid, p);
		return p;
	}

	/** Accepts the MD5 that HttpLogin.login sends, or the plain password of a fast login. */
	boolean checkPassword(String password) {
		return password != null
				&& (password.equalsIgnoreCase(passwordMd5) || MD5Util.MD5(password).equals(passwordMd5));
	}

	/** /update_password: the MD5 hex of the new password. */
	void setPasswordMd5(String md5) {
		passwordMd5 = md5.toLowerCase();
	}

	/** A login: a new token, and the run of consecutive days. */
	synchronized void login() {
		token = UUID.randomUUID().toString().replace("-", "");
		LocalDate today = LocalDate.now();
		if (lastLogin != null && lastLogin.plusDays(1).equals(today)) {
			condays++;
		} else if (lastLogin == null || !lastLogin.equals(today)) {
			condays = 1;
		}
		lastLogin = today;
		dayReward = HallInfoApi.loginBounty(this);
	}

	boolean tokenOk(String t) {
		return t != null && !token.isEmpty() && token.equals(t);
	}

	synchronized void addMessage(int fromUid, String msg) {
		JSONObject m = new JSONObject();
		try {
			m.put("uid", fromUid);
			m.put("msg", msg);
			m.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		messages.add(m);
	}

	/** The waiting offline messages, which are then gone. */
	synchronized JSONArray takeMessages() {
		JSONArray a = new JSONArray();
		for (JSONObject m : messages) {
			a.put(m);
		}
		messages.clear();
		return a;
	}

	/** The /login reply, with every field SelfInfo.parse reads. */
	synchronized JSONObject loginJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("result", 0);
		o.put("msg", "登录成功");
		o.put("uid", uid);
		o.put("token", token);
		o.put("name", name);
		o.put("sex", sex);
		o.put("photo", photo);
		o.put("coin", coins);
		o.put("gem", gems);
		o.put("bank", bank);
		o.put("vip", vip);
		o.put("vt", 0);
		o.put("mlevel", vip);
		o.put("glevel", 0);
		o.put("score", score);
		o.put("accu", accu);
		o.put("free", free);
		o.put("condays", condays);
		o.put("isget_login_bounty", dayReward);
		o.put("isget_vip_bounty", 0);
		o.put("luck_msg", "");
		o.put("ip", GameServer.HOST);
		o.put("port", GameServer.ROOM_PORT);
		o.put("props", new JSONObject(props));
		o.put("gifts", new JSONObject(gifts));
		o.put("trans", new JSONObject(trans));
		return o;
	}
}
