/*
 * Builds JSON request bodies for login, registration, account and profile changes, update checks
 * and gateway address lookup, posts each one through HttpSender, and returns the raw response
 * string. Most methods add device fields from the DeviceInfo singleton, and the methods for an
 * existing account take uid and token from SelfInfo. Most methods catch exceptions and return
 * null, but the login overloads let JSONException reach the caller. addr_list writes the shared
 * static HttpConfig.MAIN_URL, which getMainUrl and site_list then read, so site_list depends on
 * addr_list having run first.
 */
package com.teltania.ttznm.net.http;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.DeviceInfo;
import com.tortator.util.MD5Util;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpLogin {

	// 快速登陆
	public static String fastLogin() {
		// Stays null if building or posting the request throws, because the exception is only
		// printed.
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("netmode", DeviceInfo.instance().netmode);
			content.put("pv", DeviceInfo.instance().pv);
			content.put("version", DeviceInfo.instance().version);
			content.put("unionid", DeviceInfo.instance().unionid);
			content.put("system", DeviceInfo.instance().system);
			content.put("mac", DeviceInfo.instance().mac);
			content.put("imei", DeviceInfo.instance().imei); // 将IMEI做为设备信息
			content.put("imsi", DeviceInfo.instance().imsi);
			content.put("nickname", DeviceInfo.instance().nickname);
			String invit_id = SharedPreferenceUtil.getInviteId();
			// leadId is sent only when an invite id is stored; if it is null the key is left out
			// rather than sent as null.
			if (invit_id != null) {
				content.put("leadId", SharedPreferenceUtil.getInviteId());
			}
			String url = HttpConfig.LOGIN_ADDR + "/quick_register";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Passes fastlogin=true, so the password is sent exactly as given, with no MD5 hashing.
	 */
	public static String fastLogin(String type, String account,
			String password) throws JSONException {
		return login(type, account, password, true);
	}

	/**
	 * Passes fastlogin=false, so the password is MD5-hashed before it is sent.
	 */
	public static String login(String type, String account, String password)
			throws JSONException {
		return login(type, account, password, false);
	}

	/** 用户登录 */
	public static String login(String type, String account,
			String password, boolean fastlogin) throws JSONException {
		JSONObject content = new JSONObject();
		content.put("type", type);
		// The only difference between the two branches is the password: the fast path posts it as
		// passed in, and the normal path posts MD5Util.MD5(password).
		if (fastlogin) {
			{
				content.put("account", account);
				content.put("password", password);
			}
		} else {
			content.put("account", account);
			content.put("password", MD5Util.MD5(password));
		}
		// Unlike the other methods here, login catches nothing, so a JSONException from put
		// reaches the caller.
		content.put("openid", 0);
		content.put("netmode", DeviceInfo.instance().netmode);
		content.put("pv", DeviceInfo.instance().pv);
		content.put("version", DeviceInfo.instance().version);
		content.put("unionid", DeviceInfo.instance().unionid);
		content.put("system", DeviceInfo.instance().system);
		String url = HttpConfig.LOGIN_ADDR + "/login";
		return HttpSender.post(url, null, content.toString());
	}

	/** 注册 */
	public static String regist(String account, String password, String phone,
			String verifyCode) {
		// Registration by phone: it sends the SMS code and a fixed secret, and adds leadId the
		// same way as fastLogin.
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("account", account);
			content.put("password", password);
			content.put("phone", phone);
			content.put("code", verifyCode);
			// A fixed string sent under the "secret" key with every phone registration.
			content.put("secret", "YOUR_REGISTER_SECRET");
			content.put("netmode", DeviceInfo.instance().netmode);
			content.put("pv", DeviceInfo.instance().pv);
			content.put("version", DeviceInfo.instance().version);
			content.put("unionid", DeviceInfo.instance().unionid);
			content.put("system", DeviceInfo.instance().system);
			content.put("mac", DeviceInfo.instance().mac);
			content.put("imei", DeviceInfo.instance().imei); // 将IMEI做为设备信息
			content.put("imsi", DeviceInfo.instance().imsi);
			content.put("nickname", DeviceInfo.instance().nickname);
			String invit_id = SharedPreferenceUtil.getInviteId(); // 邀请人id
			if (invit_id != null) {
				content.put("leadId", SharedPreferenceUtil.getInviteId());
			}
			String url = HttpConfig.LOGIN_ADDR + "/register";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 用户帐号邮箱注册 */
	public static String regist(String account, String password, String email) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("account", account);
			content.put("password", password);
			content.put("email", email);
			content.put("netmode", DeviceInfo.instance().netmode);
			content.put("pv", DeviceInfo.instance().pv);
			content.put("version", DeviceInfo.instance().version);
			content.put("unionid", DeviceInfo.instance().unionid);
			content.put("system", DeviceInfo.instance().system);
			content.put("mac", DeviceInfo.instance().mac);
			content.put("imei", DeviceInfo.instance().imei); // 将IMEI做为设备信息
			content.put("imsi", DeviceInfo.instance().imsi);
			content.put("nickname", DeviceInfo.instance().nickname);

			String url = HttpConfig.LOGIN_ADDR + "/register";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 帐号绑定
	 * */
	public static String bindAccount(String account,
			String password, String phone, String code) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			// The session fields come from SelfInfo, so the user has to be logged in before this
			// call.
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			content.put("account", account);
			content.put("password", password);
			// email is always sent as an empty string here; only the phone and code identify the
			// bound account.
			content.put("email", "");
			content.put("phone", phone);
			content.put("code", code);
			String url = HttpConfig.LOGIN_ADDR + "/bind_account";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 忘记密码
	public static String findPassword(String password,
			String phone, String code) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("newpassword", password);
			content.put("phone", phone);
			// The phone number is also sent as the account, so the account name is taken to be the
			// phone number.
			content.put("account", phone);
			content.put("code", code);
			String url = HttpConfig.LOGIN_ADDR + "/find_lost_password";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 修改昵称
	public static String modifyUInfo(String nick, int sex,
			String desc, String phone) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("nickname", nick);
			content.put("sex", sex);
			content.put("signature", desc);
			content.put("phone", phone);
			content.put("token", SelfInfo.instance().token);
			// Posts to WALLET_ADDR, not LOGIN_ADDR, even though the other profile calls here go to
			// LOGIN_ADDR.
			String url = HttpConfig.WALLET_ADDR + "/modify_info";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 修改Icon
	public static String modifyUIcon(String photoUrl) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			content.put("photo", photoUrl);
			String url = HttpConfig.WALLET_ADDR + "/update_photo";
			// Sent through HttpSender.noRc4Post instead of post; no other method in this class
			// uses that call.
			result = HttpSender.noRc4Post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 修改密码
	public static String modifyPsd(String oldPsd, String newPsd) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			// Both passwords are MD5-hashed, the same way the non-fast login path hashes its
			// password.
			content.put("old_pw", MD5Util.MD5(oldPsd));
			content.put("new_pw", MD5Util.MD5(newPsd));
			String url = HttpConfig.LOGIN_ADDR + "/update_password";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends no request. It blocks the calling thread for about 600 ms and then returns null in
	 * every case, so callers get no task data.
	 */
	public static String getTaskList(int type) {
		try {
			Thread.sleep(600);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/* get app update version */
	public static String getAppUpdteVersion(int versionCode) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("version", versionCode);

			content.put("brandid", DeviceInfo.instance().unionid);
			String url = HttpConfig.WEB_ADDR + "/download/check";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/* get app update version */
	public static String getAppUpdteVersionHand(int versionCode) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("version", versionCode);

			content.put("brandid", DeviceInfo.instance().unionid);
			String url = HttpConfig.WEB_ADDR + "/download/check_hand";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 地址列表 */
	public static String addr_list(int errno) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("version", SharedPreferenceUtil.getVersionAddress());
			// errno 0 means the first attempt: it uses the saved main address and falls back to
			// ADDRESS[0] when that is empty. Any other errno picks from the two-entry table by
			// errno % 2, so errno 1 gives ADDRESS[1] and errno 2 gives ADDRESS[0], which lets
			// callers alternate on retries.
			if (errno == 0) {
				HttpConfig.MAIN_URL = SharedPreferenceUtil.getMainAddress();
				if (HttpConfig.MAIN_URL.equals("")) {
					HttpConfig.MAIN_URL = HttpConfig.ADDRESS[errno % 2];
				}
			} else {
				// A negative errno gives a negative index, for example -1 % 2 = -1. The resulting
				// exception is caught below, MAIN_URL keeps its old value, and the method returns
				// null.
				HttpConfig.MAIN_URL = HttpConfig.ADDRESS[errno % 2];
			}
			String url = HttpConfig.MAIN_URL + "/gw/check";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getMainUrl() {
		// Uses DEFAULT_URL while MAIN_URL is still the empty string, which is the case before
		// addr_list has set it.
		return (HttpConfig.MAIN_URL.equals("")) ? HttpConfig.DEFAULT_URL
				: HttpConfig.MAIN_URL;
	}

	/** 地址列表 */
	public static String site_list() {
		String result = null;
		JSONObject content = new JSONObject();
		String url;
		try {
			// Sends an empty JSON object; the base URL depends on the MAIN_URL that addr_list set.
			url = HttpLogin.getMainUrl() + "/gw/addr_list";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取六位验证码
	public static String requestVerifyCode(String phone) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("phone", phone);
			String url = HttpConfig.LOGIN_ADDR + "/get_phone_code";
			result = HttpSender.post(url, null, content.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
