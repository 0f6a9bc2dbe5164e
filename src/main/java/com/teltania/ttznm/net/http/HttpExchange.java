/*
 * Posts to the exchange endpoints on MARKET_ADDR and returns the raw response text. Each call
 * builds a JSON body with uid and token from SelfInfo, plus pid when exchanging, and returns null
 * if building or sending throws, since exceptions are only printed; callers must check for null.
 */
package com.teltania.ttznm.net.http;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpExchange {

	/**
	 * 获取版本号
	 * @return
	 */
	public static String getVersion(  ) {
		String json = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			String mUrl = HttpConfig.MARKET_ADDR + HttpConfig.EXCHANGE_VERSION;
			json = HttpSender.post(mUrl, null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * 获取兑换商品列表
	 * @return
	 */
	public static String getProduct(  ) {
		String json = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			String mUrl = HttpConfig.MARKET_ADDR + HttpConfig.EXCHANGE_PRODUCTS;
			json = HttpSender.post(mUrl, null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 兑换
	 * 
	 * @param mid 商品id
	 * @return
	 */

	public static String getExchangeMessage(int mid) {
		String json = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// The mid argument is sent under the key pid.
			jobj.put("pid", mid);
			String mUrl = HttpConfig.MARKET_ADDR + HttpConfig.EXCHANGE_MESSAGE;
			json = HttpSender.post(mUrl, null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
