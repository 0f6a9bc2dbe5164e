/*
 * Plays two looping background tracks from the app assets, one for the hall and one for the room,
 * each held in its own static MediaPlayer. Every play call first releases that slot's old player
 * through clearHall or clearRoom, then creates a new one and hands it to initMediaPlayer, which
 * sets looping and volume, loads the asset, prepares and starts it.
 */
package com.teltania.ttznm.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.tortator.GameApp;
import com.tortator.util.SharedPreferenceUtil;

public class MusicMgr {
	/**
	 * Set only by the overload that reads the saved music volume; an explicit-volume call leaves
	 * it untouched.
	 */
	public static float volume;
	private static MediaPlayer hallMedia;
	private static MediaPlayer roomMedia;

	public static void playHall() {
		clearHall();
		hallMedia = new MediaPlayer();
		initMediaPlayer(hallMedia, "music/audio_game_hall.ogg");
	}

	public static void playHall(int volume) {
		clearHall();
		hallMedia = new MediaPlayer();
		initMediaPlayer(hallMedia, "music/audio_game_hall.ogg", volume);
	}

	/**
	 * Reports whether a room player exists, not whether it is sounding; only clearRoom sets it
	 * back to null.
	 */
	public static boolean isRoomPlay() {
		if (roomMedia == null) {
			return false;
		} else {
			return true;
		}
	}

	public static void playRoom() {
		clearRoom();
		roomMedia = new MediaPlayer();
		initMediaPlayer(roomMedia, "music/audio_game_room.ogg");
	}

	public static void playRoom(int volume) {
		clearRoom();
		roomMedia = new MediaPlayer();
		initMediaPlayer(roomMedia, "music/audio_game_room.ogg", volume);
	}

	private static void initMediaPlayer(MediaPlayer media, String asset) {
		volume = SharedPreferenceUtil.getYinyueYinLiangValue();
		// Maps the 0 to 99 setting onto the player's 0.0 to 1.0 gain: 99 gives 1.0 and 50 gives
		// about 0.505.
		float v = 1.0f * volume / 99;
		media.reset();
		media.setLooping(true);
		media.setVolume(v, v);
		// A failed load is only printed; the player stays assigned but silent, so isRoomPlay still
		// returns true for it.
		try {
			AssetFileDescriptor afd = GameApp.instance().getAssets().openFd(asset);
			media.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			media.prepare();
			media.seekTo(0);
			media.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the caller's volume on the same 0 to 99 scale instead of the stored setting.
	 */
	private static void initMediaPlayer(MediaPlayer media, String asset, int volume) {
		media.reset();
		media.setLooping(true);
		float v = 1.0f * volume / 99;
		media.setVolume(v, v);
		try {
			AssetFileDescriptor afd = GameApp.instance().getAssets().openFd(asset);
			media.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			media.prepare();
			media.seekTo(0);
			media.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void clearHall() {
		if (hallMedia != null) {
			if (hallMedia.isPlaying()) {
				hallMedia.stop();
			}
			// The reference is nulled after release so later play or clear calls never touch a
			// released player.
			hallMedia.release();
			hallMedia = null;
		}
	}

	public static void clearRoom() {
		if (roomMedia != null) {
			if (roomMedia.isPlaying()) {
				roomMedia.stop();
			}
			roomMedia.release();
			roomMedia = null;
		}
	}
}
