/*
 * Stand-in for the account and session servers (password, phone binding, feedback, app update):
 * /update_password and /get_phone_code, /bind_account (login server); /service/feedback and
 * /download/check, /download/check_hand (web server), which offer LATEST_VERSION, and the file it
 * names (APK_PATH, fetched with a plain GET by MultiDownloader). The SMS a phone would receive is
 * the code the server keeps for it (GameServer.phoneCode).
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class AccountApi {

	/** The app version the server offers; the client's manifest versionCode is 1. */
	static final int LATEST_VERSION = 2;
	static final String APK_PATH = "/download/bwysz_v" + LATEST_VERSION + ".apk";
	/** The offered file: 64 KiB of text, enough for MultiDownloader to report progress. */
	static final byte[] APK = apk();

	/** The verification code sent to each phone by /get_phone_code, until /bind_account uses it. */
	static final Map<String, String> CODES = new ConcurrentHashMap<>();
	/** The bound account and phone of each player, by uid. */
	static final Map<Integer, JSONObject> BOUND = new ConcurrentHashMap<>();
	/** What each player sent through /service/feedback, by uid: [{content, contact, time}]. */
	static final Map<Integer, JSONArray> FEEDBACK = new ConcurrentHashMap<>();

	private static final Random RANDOM = new Random();

	private AccountApi() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
		HttpApi.ROUTES.put("/update_password", AccountApi::updatePassword);
		HttpApi.ROUTES.put("/get_phone_code", AccountApi::phoneCode);
		HttpApi.ROUTES.put("/bind_account", AccountApi::bindAccount);
		HttpApi.ROUTES.put("/service/feedback", AccountApi::feedback);
		HttpApi.ROUTES.put("/download/check", AccountApi::version);
		HttpApi.ROUTES.put("/download/check_hand", AccountApi::version);
		HttpApi.ROUTES.put(APK_PATH, req -> new String(APK, StandardCharsets.US_ASCII));
		HttpApi.PLAIN.add(APK_PATH);
	}

	private static byte[] apk() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; b.length() < 65536; i++) {
			b.append("stand-in update ").append(LATEST_VERSION).append(" block ").append(i).append('\n');
		}
		return b.substring(0, 65536).getBytes(StandardCharsets.US_ASCII);
	}

	/**
	 * /update_password {uid, token, old_pw, new_pw} (both MD5, HttpLogin.modifyPsd) → {result, msg}:
	 * the new password is the one /login then accepts; a wrong old one changes nothing.
	 */
	private static Object updatePassword(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		String newPw = req.optString("new_pw");
		if (!p.checkPassword(req.optString("old_pw"))) {
			throw new HttpApi.Fail(2, "旧密码不正确");
		}
		if (newPw.isEmpty()) {
			throw new HttpApi.Fail(1, "新密码不能为空");
		}
		p.setPasswordMd5(newPw);
		GameServer.log("account: uid " + p.uid + " changed the password");
		return HttpApi.ok().put("msg", "密码修改成功");
	}

	/** /get_phone_code {phone} → {result, msg}: a 6-digit code for the phone (its SMS). */
	private static Object phoneCode(JSONObject req) throws JSONException {
		String phone = req.optString("phone");
		if (!phone.matches("1\\d{10}")) {
			throw new HttpApi.Fail(1, "无效的手机号码");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		CODES.put(phone, code);
		GameServer.log("account: code " + code + " sent to " + phone);
		return HttpApi.ok().put("msg", "验证码已发送");
	}

	/**
	 * /bind_account {uid, token, account, password, email, phone, code} → {result, msg}: binds the
	 * account and phone to the player when the code is the one sent to the phone and no other
	 * player has bound the phone.
	 */
	private static Object bindAccount(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		String phone = req.optString("phone");
		String code = CODES.get(phone);
		if (code == null || !code.equals(req.optString("code"))) {
			throw new HttpApi.Fail(5, "验证码错误");
		}
		for (Map.Entry<Integer, JSONObject> e : BOUND.entrySet()) {
			if (e.getKey() != p.uid && phone.equals(e.getValue().optString("phone"))) {
				throw new HttpApi.Fail(6, "该手机号已被绑定");
			}
		}
		CODES.remove(phone);
		BOUND.put(p.uid, new JSONObject().put("account", req.optString("account")).put("phone", phone));
		GameServer.log("account: uid " + p.uid + " bound phone " + phone);
		return HttpApi.ok().put("msg", "绑定成功");
	}

	/** /service/feedback {uid, token, content, contact} → {result}: the server keeps the text. */
	private static Object feedback(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		String content = req.optString("content");
		if (content.trim().isEmpty()) {
			throw new HttpApi.Fail(1, "反馈内容不能为空");
		}
		JSONObject f = new JSONObject().put("content", content).put("contact", req.optString("contact"))
				.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		FEEDBACK.computeIfAbsent(p.uid, k -> new JSONArray()).put(f);
		return HttpApi.ok();
	}

	/**
	 * /download/check and /download/check_hand {uid, version, brandid} → {result, version, url,
	 * title, content, type}: the version on offer and where to fetch it (PlaySettingPop; type 1 is
	 * an update the player may put off).
	 */
	private static Object version(JSONObject req) throws JSONException {
		return HttpApi.ok().put("version", LATEST_VERSION)
				.put("url", "http://" + GameServer.HOST + ":" + GameServer.WEB_PORT + APK_PATH)
				.put("title", "新版本 v" + LATEST_VERSION + ".0")
				.put("content", "1. 优化大厅界面\n2. 修复已知问题")
				.put("type", 1);
	}

	/** What the server holds of the player's account: {account, phone} when bound, feedback. */
	static JSONObject state(int uid) throws JSONException {
		JSONObject bound = BOUND.get(uid);
		JSONArray fb = FEEDBACK.get(uid);
		return new JSONObject().put("bound", bound == null ? JSONObject.NULL : bound)
				.put("feedback", fb == null ? new JSONArray() : fb);
	}
}
