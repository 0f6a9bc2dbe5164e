package com.teltania.ttznm.adapters;

import android.app.Activity;

import com.garsanex.bwysz.GameConfig;

/**
 * 用户信息"坐骑"页：座驾 id 1..11，图标和名称取自 GameConfig.zuojiaImg / zuojiaName 的 id-1 位。
 */
public class UserMotoringAdapter extends UserToolAdapter {

	private static final int[] TRAN_IDS = { GameConfig.TRAN_ID_1,
			GameConfig.TRAN_ID_2, GameConfig.TRAN_ID_3, GameConfig.TRAN_ID_4,
			GameConfig.TRAN_ID_5, GameConfig.TRAN_ID_6, GameConfig.TRAN_ID_7,
			GameConfig.TRAN_ID_8, GameConfig.TRAN_ID_9, GameConfig.TRAN_ID_10,
			GameConfig.TRAN_ID_11 };

	public UserMotoringAdapter(Activity ctx) {
		super(ctx, TRAN_IDS, icons(), names());
	}

	private static int[] icons() {
		int[] icons = new int[TRAN_IDS.length];
		for (int i = 0; i < TRAN_IDS.length; i++) {
			icons[i] = GameConfig.zuojiaImg[TRAN_IDS[i] - 1];
		}
		return icons;
	}

	private static String[] names() {
		String[] names = new String[TRAN_IDS.length];
		for (int i = 0; i < TRAN_IDS.length; i++) {
			names[i] = GameConfig.zuojiaName[TRAN_IDS[i] - 1];
		}
		return names;
	}

}
