/*
 * Posts feedback and invite-reward requests to WEB_ADDR paths and returns the response text, or
 * null when an exception is printed and swallowed. Extending HttpConfig lets get_feedback_in use
 * the constants without a prefix. get_feedback_in takes uid and token from its arguments, while
 * get_invite_reward reads them from SelfInfo, adds DeviceInfo fields and sends phonenum under the
 * key recommend.
 */
package com.teltania.ttznm.net.http;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.DeviceInfo;

import org.json.JSONObject;

public class HttpFeedback extends HttpConfig {

	public static String get_feedback_in(int uid, String sessionId, String content,String phone) {
		String result = null;
		try {
			JSONObject obj = new JSONObject();
			String mUrl = WEB_ADDR + USER_FEEDBACK;
			obj.put("uid", uid);
			obj.put("token", sessionId);
			obj.put("content", content);
			obj.put("contact", phone);
			result = HttpSender.post(mUrl, null, obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String get_invite_reward( String phonenum)
	{
		String json = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("version", DeviceInfo.instance().version);
			jobj.put("unionid", DeviceInfo.instance().unionid);
			jobj.put("mac", DeviceInfo.instance().mac);
			jobj.put("imei", DeviceInfo.instance().imei);
			jobj.put("imsi", DeviceInfo.instance().imsi);
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("recommend", phonenum);
			jobj.put("token", SelfInfo.instance().token);
			String mUrl = HttpConfig.WEB_ADDR + HttpConfig.GET_USER_SHARE_REWARD;
			json = HttpSender.post( mUrl , null , jobj.toString() );
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
