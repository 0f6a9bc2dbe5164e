/*
 * Asks the payment service at HttpConfig.WEB_ADDR for an order for the given amount and returns
 * the raw response. A JSONException is swallowed without logging and leaves the result null.
 */
package com.teltania.ttznm.net.http;

import com.tortator.net.http.HttpSender;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPay {
	public static String getOrder(String customParam,String token,int amount) {
		String result = null;
		try {
			JSONObject conent = new JSONObject();
			conent.put("token", token);
			conent.put("customParam", customParam);
			conent.put("amount", amount);
			String url = HttpConfig.WEB_ADDR+"/payment/abpay/getorder";
			result = HttpSender.post(url, null, conent.toString());
		} catch (JSONException e) {
		}
		return result;
	}
}
