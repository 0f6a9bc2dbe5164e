/*
 * Shared parser of the hall login reply. setContent stores result and online (default 1000), and
 * it returns this with succFlag true only when result is 0.
 */
package com.teltania.ttznm.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class HallLoginParse {
	public int result;
	public int online;
	
	public boolean succFlag = false;
	private static HallLoginParse instance;
	public static HallLoginParse instance(){
		if(null == instance){
			instance = new HallLoginParse();
		}
		return instance;
	}
	
	public HallLoginParse setContent(String content) {
		HallLoginParse info = this;
		try {
			JSONObject js = new JSONObject(content);
			result = js.optInt("result",0);
			online = js.optInt("online",1000);
			// A nonzero result returns null, while a parse error instead returns this with
			// succFlag false.
			if (result != 0) {
				succFlag = false;
				info = null;
			}else{
				succFlag = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			succFlag = false;
		} catch (Exception e) {
			e.printStackTrace();
			succFlag = false;
		}
		return info;
	}
}
