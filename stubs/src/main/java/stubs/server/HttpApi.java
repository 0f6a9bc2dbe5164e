/*
 * Stand-in for the game's HTTP servers: the gateway (/gw/check, /gw/addr_list on ports 80 and
 * 19701), and the login, task, wallet, shop, web, IM and private-room servers the gateway names.
 * One table of path → handler serves them all, on every HTTP port. Bodies are read and written as
 * the client's com.tortator.net.http.HttpSender sends them: post() RC4-codes the whole UTF-8 body
 * (RC4Socket.RC4Base) both ways; noRc4Post (only /update_photo) is plain.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tortator.net.socket.coder.RC4Socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HttpApi implements HttpHandler {

	/** Answers one request; returns a JSONObject or JSONArray, or throws Fail. */
	interface Route {
		Object answer(JSONObject req) throws Exception;
	}

	/** A {result, msg} answer that is not a success. */
	static final class Fail extends RuntimeException {
		final int result;

		Fail(int result, String msg) {
			super(msg);
			this.result = result;
		}
	}

	/** ActBDLogin.proLoginRes registers the account when the login message contains this. */
	static final String WRONG_ACCOUNT = "账户名或密码不正确";

	/** Version of the /gw/check addresses; the client caches them under it (must be > 0). */
	static final int ADDR_VERSION = 1;
	/** Coins given by /mission/subsidy to a player with at most SUBSIDY_LIMIT coins. */
	static final int SUBSIDY = 2000;
	static final int SUBSIDY_LIMIT = 1000;

	static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
	/** Paths the client sends with HttpSender.noRc4Post. */
	static final Set<String> PLAIN = ConcurrentHashMap.newKeySet();
	/** Pictures served as they are (plain GET) under /image/, by path, e.g. "/image/activity/x.png". */
	static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

	static {
		// gateway and start (ActZhajinhua, ActBDLogin)
		ROUTES.put("/gw/check", HttpApi::gwCheck);
		ROUTES.put("/gw/addr_list", HttpApi::siteList);
		ROUTES.put("/login", HttpApi::login);
		ROUTES.put("/register", HttpApi::register);
		// what the hall asks for when it opens (NewActMain, NewSysMsgPop)
		ROUTES.put("/activityex/pull", HttpApi::activities);
		ROUTES.put("/notice/get_notice", HttpApi::notices);
		ROUTES.put("/mission/subsidy", HttpApi::subsidy);
		PLAIN.add("/update_photo");
		AccountApi.register();
		HallInfoApi.register();
		SocialApi.register();
		ShopApi.register();
		CardRoomService.register();
		GameRoomServices.register();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/image/")) {
			image(ex, path);
			return;
		}
		boolean plain = PLAIN.contains(path);
		byte[] in = ex.getRequestBody().readAllBytes();
		if (!plain) {
			RC4Socket.RC4Base(in, 0, in.length);
		}
		String body = new String(in, StandardCharsets.UTF_8);
		Object reply;
		try {
			Route r = ROUTES.get(path);
			if (r == null) {
				throw new Fail(1, "stand-in server: nothing at " + path);
			}
			reply = r.answer(body.trim().isEmpty() ? new JSONObject() : new JSONObject(body));
		} catch (Fail f) {
			reply = fail(f.result, f.getMessage());
		} catch (Exception e) {
			reply = fail(1, "stand-in server: " + e);
		}
		String text = String.valueOf(reply);
		GameServer.log("http :" + ex.getLocalAddress().getPort() + path + " " + cut(body) + " -> " + cut(text));

		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		if (!plain) {
			RC4Socket.RC4Base(out, 0, out.length);
		}
		ex.getResponseHeaders().set("Content-Type",
				plain ? "application/json; charset=utf-8" : "application/octet-stream");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** A picture of IMAGES (WebTextView.setImageUrl downloads it), else 404. */
	private static void image(HttpExchange ex, String path) throws IOException {
		byte[] out = IMAGES.get(path);
		GameServer.log("http :" + ex.getLocalAddress().getPort() + path + " -> "
				+ (out == null ? "404" : out.length + " bytes"));
		if (out == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static String cut(String s) {
		return s.length() > 300 ? s.substring(0, 300) + "..." : s;
	}

	static JSONObject fail(int result, String msg) {
		try {
			return new JSONObject().put("result", result).put("msg", msg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONObject ok() throws JSONException {
		return new JSONObject().put("result", 0).put("msg", "");
	}

	/** The player a request's uid and token name; Fail when unknown or the token is stale. */
	static Player user(JSONObject req) {
		Player p = Player.get(req.optInt("uid"));
		if (p == null || !p.tokenOk(req.optString("token"))) {
			throw new Fail(4, "登录已失效,请重新登录");
		}
		return p;
	}

	// ---------------------------------------------------------------- gateway

	/**
	 * /gw/check {version} → {version, login, task, wallet, shop, im, web}: the bases the client
	 * then uses (ActZhajinhua.checkAddressVersion); im is a bare host.
	 */
	private static Object gwCheck(JSONObject req) throws JSONException {
		String base = "http://" + GameServer.HOST + ":";
		return ok().put("version", ADDR_VERSION)
				.put("login", base + GameServer.LOGIN_PORT)
				.put("task", base + GameServer.TASK_PORT)
				.put("wallet", base + GameServer.WALLET_PORT)
				.put("shop", base + GameServer.WALLET_PORT)
				.put("web", base + GameServer.WEB_PORT)
				.put("im", GameServer.HOST);
	}

	/**
	 * /gw/addr_list {} → the site map, site number → "host:port" (NewActBaseHall.getSites):
	 * card rooms 1-4 and 11, dice 21, private-room HTTP 31, lottery 51.
	 */
	private static Object siteList(JSONObject req) throws JSONException {
		String room = GameServer.HOST + ":" + GameServer.ROOM_PORT;
		return new JSONObject()
				.put("1", room).put("2", room).put("3", room).put("4", room).put("11", room)
				.put("21", GameServer.HOST + ":" + GameServer.DICE_PORT)
				.put("31", GameServer.HOST2 + ":" + GameServer.PRIVATE_PORT)
				.put("51", GameServer.HOST2 + ":" + GameServer.LOTTERY_PORT);
	}

	// ---------------------------------------------------------------- login

	/**
	 * /login {type, account, password (MD5), openid, device} → the player (Player.loginJson). An
	 * account the server does not know gets WRONG_ACCOUNT, which makes the client /register it
	 * and log in again.
	 */
	private static Object login(JSONObject req) throws JSONException {
		Player p = Player.byAccount(req.optString("account"));
		if (p == null) {
			throw new Fail(2, WRONG_ACCOUNT);
		}
		if (!p.checkPassword(req.optString("password"))) {
			throw new Fail(3, "密码错误");
		}
		p.login();
		GameServer.log("login: account " + p.account + " is uid " + p.uid);
		return p.loginJson();
	}

	/** /register {account, password (plain), email, device} → {result, msg}. */
	private static Object register(JSONObject req) throws JSONException {
		String account = req.optString("account");
		if (account.isEmpty() || req.optString("password").isEmpty()) {
			throw new Fail(1, "账号和密码不能为空");
		}
		Player p = Player.register(account, req.optString("password"));
		if (p == null) {
			throw new Fail(1, "该账号已被注册");
		}
		GameServer.log("register: account " + account + " is uid " + p.uid);
		return ok().put("msg", "注册成功").put("uid", p.uid);
	}

	// ---------------------------------------------------------------- hall opening

	/**
	 * /activityex/pull {uid, token, vercode} → [{title (4+ chars), amount, effect_time,
	 * expire_time ("yyyy-MM-dd HH:mm:ss"), give (a JSON array string: "金币n", "钻石n"),
	 * new_image (a picture of IMAGES, below /image/)}] (NewActMain.getTenActContent,
	 * NewSysMsgPop.setTimeActData).
	 */
	private static Object activities(JSONObject req) throws JSONException {
		LocalDate today = LocalDate.now();
		JSONObject act = new JSONObject()
				.put("title", "限时特惠礼包")
				.put("amount", 10)
				.put("effect_time", today + " 00:00:00")
				.put("expire_time", today.plusDays(7) + " 23:59:59")
				.put("give", new JSONArray().put("金币100000").put("钻石10").toString())
				.put("new_image", HallInfoApi.ACT_IMAGE);
		return new JSONArray().put(act);
	}

	/** /notice/get_notice {uid, token} → [{title, msg}] (NewSysMsgPop.setSysMsg). */
	private static Object notices(JSONObject req) throws JSONException {
		return new JSONArray().put(new JSONObject()
				.put("title", "系统公告")
				.put("msg", "欢迎来到游戏大厅! 本服务器是一个本地替身服务器。"));
	}

	/**
	 * /mission/subsidy {uid, token} → {result, addcoins}: SUBSIDY coins to a player with at most
	 * SUBSIDY_LIMIT coins, else 0 (NewActMain.getBankBuzhu adds addcoins).
	 */
	private static Object subsidy(JSONObject req) throws JSONException {
		Player p = user(req);
		int add = 0;
		synchronized (p) {
			if (p.coins <= SUBSIDY_LIMIT) {
				add = SUBSIDY;
				p.coins += add;
			}
		}
		return ok().put("addcoins", add).put("coins", p.coins);
	}
}
