/*
 * Holds saved brightness in a mutable static, read once at class load.
 */
package com.teltania.ttznm.game.data;

import com.tortator.util.SharedPreferenceUtil;

public class RoomSettingSave {
	public static int room_bright = SharedPreferenceUtil.getBrightness();
}
