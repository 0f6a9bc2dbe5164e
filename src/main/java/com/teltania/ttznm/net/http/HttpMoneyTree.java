/*
 * Sends the two money-tree requests, one to read its state and one to harvest it, to endpoints
 * under WALLET_ADDR inherited from HttpConfig. The caller passes uid and token in. Each method
 * returns the raw response string, or null if an exception is caught and printed.
 */
package com.teltania.ttznm.net.http;

import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpMoneyTree extends HttpConfig {
	// 获取财神树信息
	public static String get_money_result(int uid, String token) {
		String result = null;
		try {
			JSONObject content = new JSONObject();
			String url = WALLET_ADDR + "/tree/get_money_tree";
			content.put("uid", uid);
			content.put("token", token);
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	//  获取财神树结果
	public static String get_money_harvest(int uid, String token) {
		String result = null;
		try {
			JSONObject content = new JSONObject();
			String url = WALLET_ADDR + "/tree/harvest_money";
			content.put("uid", uid);
			content.put("token", token);
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
