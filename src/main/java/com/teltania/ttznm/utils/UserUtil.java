/*
 * Shows or hides a VIP badge ImageView. setVip reads the level from SelfInfo and passes it on.
 * setVipIcon then shows the view with the matching big badge drawable, or sets it to GONE when the
 * level is zero or below or has no badge.
 */
package com.teltania.ttznm.utils;

import android.view.View;
import android.widget.ImageView;

import com.teltania.ttznm.entity.SelfInfo;
import com.garsanex.bwysz_new.R;

public class UserUtil {
	
	public static void setVip(ImageView user_vip) {
		setVipIcon(SelfInfo.instance().vip,SelfInfo.instance().vt,user_vip);

	}

	public static void setVipIcon(int vip, int vip_Type, ImageView user_vip) {
		if (vip > 0) {
			user_vip.setVisibility(View.VISIBLE);
			// A level outside 1 to 25 maps to -1, which fails the check below, so level 30 hides
			// the view instead of setting a background.
			int bigVipDrawId = getBigVipDrawId(vip);
				if (bigVipDrawId > 0) {
					user_vip.setBackgroundResource(bigVipDrawId);
				} else {
					user_vip.setVisibility(View.GONE);
				}
		} else {
			user_vip.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Maps levels 1 through 25 to vip_level_big_icon_1 through vip_level_big_icon_25. Generated
	 * resource ids are positive, so callers test the result with > 0.
	 */
	public static int getBigVipDrawId(int vip) {
		// Returned unchanged for any level without a case, including 0 and negative levels.
		int bigVipDrawId = -1;
		switch (vip) {
		case 1:
			bigVipDrawId = R.drawable.vip_level_big_icon_1;
			break;
		case 2:
			bigVipDrawId = R.drawable.vip_level_big_icon_2;
			break;
		case 3:
			bigVipDrawId = R.drawable.vip_level_big_icon_3;
			break;
		case 4:
			bigVipDrawId = R.drawable.vip_level_big_icon_4;
			break;
		case 5:
			bigVipDrawId = R.drawable.vip_level_big_icon_5;
			break;
		case 6:
			bigVipDrawId = R.drawable.vip_level_big_icon_6;
			break;
		case 7:
			bigVipDrawId = R.drawable.vip_level_big_icon_7;
			break;
		case 8:
			bigVipDrawId = R.drawable.vip_level_big_icon_8;
			break;
		case 9:
			bigVipDrawId = R.drawable.vip_level_big_icon_9;
			break;
		case 10:
			bigVipDrawId = R.drawable.vip_level_big_icon_10;
			break;
		case 11:
			bigVipDrawId = R.drawable.vip_level_big_icon_11;
			break;
		case 12:
			bigVipDrawId = R.drawable.vip_level_big_icon_12;
			break;
		case 13:
			bigVipDrawId = R.drawable.vip_level_big_icon_13;
			break;
		case 14:
			bigVipDrawId = R.drawable.vip_level_big_icon_14;
			break;
		case 15:
			bigVipDrawId = R.drawable.vip_level_big_icon_15;
			break;
		case 16:
			bigVipDrawId = R.drawable.vip_level_big_icon_16;
			break;
		case 17:
			bigVipDrawId = R.drawable.vip_level_big_icon_17;
			break;
		case 18:
			bigVipDrawId = R.drawable.vip_level_big_icon_18;
			break;
		case 19:
			bigVipDrawId = R.drawable.vip_level_big_icon_19;
			break;
		case 20:
			bigVipDrawId = R.drawable.vip_level_big_icon_20;
			break;
		case 21:
			bigVipDrawId = R.drawable.vip_level_big_icon_21;
			break;
		case 22:
			bigVipDrawId = R.drawable.vip_level_big_icon_22;
			break;
		case 23:
			bigVipDrawId = R.drawable.vip_level_big_icon_23;
			break;
		case 24:
			bigVipDrawId = R.drawable.vip_level_big_icon_24;
			break;
		case 25:
			bigVipDrawId = R.drawable.vip_level_big_icon_25;
			break;
		}
		return bigVipDrawId;
	}


}
