/*
 * Sends the two lucky-draw requests, one to draw and one to read the remaining chances, to
 * endpoints under WALLET_ADDR, which is inherited from HttpConfig. The caller supplies uid and
 * token instead of SelfInfo. Each method returns the raw response, or null if building or posting
 * fails.
 */
package com.teltania.ttznm.net.http;

import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpLucky extends HttpConfig {
	// 获取幸运结果
	public static String get_lucky_result(int uid, String token) {
		String result = null;
		try {
			JSONObject content = new JSONObject();
			String url = WALLET_ADDR + "/game/lucky_draw";
			content.put("uid", uid);
			content.put("token", token);
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取幸运币信息
	public static String get_lucky_info(int uid, String token) {
		String result = null;
		try {
			JSONObject content = new JSONObject();
			String url = WALLET_ADDR + "/game/get_lucky_time";
			content.put("uid", uid);
			content.put("token", token);
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
