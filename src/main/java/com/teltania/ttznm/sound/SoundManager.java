/*
 * Plays short effects through one shared SoundPool with up to ten streams, caching each asset
 * path's sample id in soundMap. The first request for a path only starts loading it; the
 * load-complete listener then plays it once, and later requests play the cached id directly.
 */
package com.teltania.ttznm.sound;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.teltania.ttznm.pop.PlaySettingPop;
import com.tortator.GameApp;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {

	private static SoundPool soundPool;
	private static Map<String, Integer> soundMap;
	/**
	 * Checked only by the one-argument play; soundStop and soundResume toggle it.
	 */
	public static boolean isSound = true;

	static {
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundMap = new HashMap<String, Integer>();
		// a sound loaded on first request is played as soon as loading finishes
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Plays without looping whatever times the first request asked for, and without
				// checking status.
				soundPool.play(sampleId, getSoundValue(), getSoundValue(), 0, 0, 1);
			}
		});
	}

	public static void play(String filename) {
		if (isSound && filename != null) {
			play(filename, 0);
		}
	}

	public static void play(String filename, int times) {
		// The saved effects switch is checked by both play overloads.
		if (!SharedPreferenceUtil.getYinxiaoValue()) {
			return;
		}
		Integer soundId = SoundManager.soundMap.get(filename);
		// A path whose asset failed to open is never cached, so each request for it retries
		// loading.
		if (soundId == null) {
			SoundManager.checkFile(filename);
		} else if (soundId > 0) {
			SoundManager.soundPool.play(soundId, getSoundValue(), getSoundValue(), 0, times, 1);
		}
	}

	public static void checkFile(String filename) {
		try {
			AssetFileDescriptor fd = GameApp.instance().getAssets().openFd(filename);
			Integer soundId = soundPool.load(fd, 1);
			soundMap.put(filename, soundId);
			LogUtil.e("SoundManager", "soundPut*  " + filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 暂停播放声音
	 */
	public static void soundStop() {
		isSound = false;
	}

	/**
	 * 恢复播放暂停
	 */
	public static void soundResume() {
		isSound = true;
	}

	/**
	 * 退出程序,退出音效模块
	 */
	public static void clearSoundPool() {
		soundMap.clear();
		soundPool.release();
	}

	/**
	 * A nonzero volume from PlaySettingPop wins; zero falls back to the saved value. Either way 0
	 * to 99 maps to 0.0 to 1.0, so 66 gives about 0.667.
	 */
	private static float getSoundValue() {
		int yinxiao;
		if (PlaySettingPop.soundVolume == 0) {
			yinxiao = SharedPreferenceUtil.getYinXiaoYinLiangValue();
		} else {
			yinxiao = PlaySettingPop.soundVolume;
		}
		return 1.0f * yinxiao / 99;
	}
}
