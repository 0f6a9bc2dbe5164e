/*
 * Stores one JSON object per friend id in GameApp.instance().friendfile, keyed by the id's decimal
 * text; Put writes the object's string form, Get parses it back, and Remove drops the key.
 */
package com.teltania.ttznm.recode;

import android.content.SharedPreferences;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.GameApp;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRecode {
	public static final String PREFS_NAME = "friend_file" + SelfInfo.instance().getUID();

	/**
	 * 记录好友信息
	 * @param key 好友id
	 * @param value 好友信息
	 */
	@SuppressWarnings("deprecation")
	public static void Put(int key , JSONObject value) {
		// Id 0 and a null object are skipped without writing anything.
		if(key != 0 && value != null){
			SharedPreferences.Editor editor = GameApp.instance().friendfile.edit();
			editor.remove(key + "");
			editor.putString(key + "", value.toString());
			editor.commit();
		}
	}

	/**
	 * 获取好友信息
	 * @param key
	 */
	public static JSONObject Get(int key){
		JSONObject json = null;
		// Returns null both when the id has no entry and when the stored text fails to parse.
		String value = GameApp.instance().friendfile.getString(key + "", null);
		if(value != null){
			try {
				json = new JSONObject(value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	/**
	 * 删除某条记录
	 * @param key
	 */
	public static void Remove(int key){
		SharedPreferences.Editor editor = GameApp.instance().friendfile.edit();
		editor.remove(key + "");
		editor.commit();
	}
}
