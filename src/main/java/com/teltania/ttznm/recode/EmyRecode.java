/*
 * Keeps a running integer total per opponent id in the preference store
 * GameApp.instance().emyfile; emyPut adds to a total, emyGet returns every stored entry, and
 * emyRemove deletes one.
 */
package com.teltania.ttznm.recode;

import android.content.SharedPreferences;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.GameApp;

import java.util.Map;

public class EmyRecode {
	public static final String PREFS_NAME = "enemy_file" + SelfInfo.instance().getUID();

	/**
	 * 记录输赢
	 * @param key 敌手id
	 * @param emyValue 赢的分数
	 */
	@SuppressWarnings("deprecation")
	public static void emyPut(String key , int emyValue) {
		// Null ids and amounts of zero or less are ignored, so a total only grows here; a stored
		// 30 plus 20 is written back as 50.
		if(key != null && emyValue > 0){
			int old_value = GameApp.instance().emyfile.getInt(key, 0);
			SharedPreferences.Editor editor = GameApp.instance().emyfile.edit();
			editor.remove(key);
			editor.putInt(key, old_value + emyValue);
			editor.commit();
		}
	}
	
	/**
	 * 获取输赢记录
	 */
	public static Map<String, ?> emyGet(){
		Map<String, ?> maps = GameApp.instance().emyfile.getAll();
		return maps;
	}
	
	/**
	 * 删除某条记录
	 * @param key
	 */
	public static void emyRemove(String key){
		SharedPreferences.Editor editor = GameApp.instance().emyfile.edit();
		editor.remove(key);
		editor.commit();
	}
}
