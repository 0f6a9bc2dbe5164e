/*
 * Saves system message text in GameApp.instance().system_msg under the time it was saved; Get
 * returns every message with its time key, and Remove deletes one by that key.
 */
package com.teltania.ttznm.recode;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.GameApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class SystemMsgRecode {
	public static final String PREFS_NAME = "system_msg"+ SelfInfo.instance().getUID();

	/**
	 * 记录系统消息,以当前时间为键
	 * @param value 内容
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("SimpleDateFormat")
	public static void Put(String value) {
		// The key has no year and only whole seconds, so two messages saved within the same second
		// share a key and the later one replaces the earlier.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
		String key = sDateFormat.format(new Date());
		SharedPreferences.Editor editor = GameApp.instance().system_msg.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * 获取系统消息
	 */
	public static Map<String, ?> Get(){
		Map<String, ?> maps = GameApp.instance().system_msg.getAll();
		return maps;
	}
	
	/**
	 * 删除某条记录
	 * @param key
	 */
	public static void Remove(String key){
		SharedPreferences.Editor editor = GameApp.instance().system_msg.edit();
		editor.remove(key);
		editor.commit();
	}
}
