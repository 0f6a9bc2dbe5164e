/*
 * Shows a VIP level badge as a sprite. The constructors only forward to Sprite, so the first image
 * comes from a drawable id (optionally with a size) or an asset path, and setvip later swaps in
 * the badge that matches a level.
 */
package com.tortator.surface.scene;

import com.garsanex.bwysz_new.R;
import com.garsanex.million.game.widget.MillionIconSprite;

public class MillionVipSprite extends Sprite {
	@SuppressWarnings("unused")
	public static final String TAG = MillionIconSprite.class.getSimpleName();

	public MillionVipSprite() {
	}

	public MillionVipSprite(int mDrawable, int w, int h) {
		super(mDrawable, w, h);
	}

	public MillionVipSprite(int drawable) {
		super(drawable);
	}

	public MillionVipSprite(String asset) {
		super(asset);
	}

	/**
	 * Maps a level from 1 to 25 to the matching big badge drawable, one case per level. It then
	 * passes the id to setDrableId and calls setBitmap with whatever the bmp field holds after
	 * that call. Level 7, for example, selects vip_level_big_icon_7.
	 */
	public void setvip(int level) {
		int vip_id = -1;
		switch (level) {
		case 1:
			vip_id = R.drawable.vip_level_big_icon_1;
			break;
		case 2:
			vip_id = R.drawable.vip_level_big_icon_2;
			break;
		case 3:
			vip_id = R.drawable.vip_level_big_icon_3;
			break;
		case 4:
			vip_id = R.drawable.vip_level_big_icon_4;
			break;
		case 5:
			vip_id = R.drawable.vip_level_big_icon_5;
			break;
		case 6:
			vip_id = R.drawable.vip_level_big_icon_6;
			break;
		case 7:
			vip_id = R.drawable.vip_level_big_icon_7;
			break;
		case 8:
			vip_id = R.drawable.vip_level_big_icon_8;
			break;
		case 9:
			vip_id = R.drawable.vip_level_big_icon_9;
			break;
		case 10:
			vip_id = R.drawable.vip_level_big_icon_10;
			break;
		case 11:
			vip_id = R.drawable.vip_level_big_icon_11;
			break;
		case 12:
			vip_id = R.drawable.vip_level_big_icon_12;
			break;
		case 13:
			vip_id = R.drawable.vip_level_big_icon_13;
			break;
		case 14:
			vip_id = R.drawable.vip_level_big_icon_14;
			break;
		case 15:
			vip_id = R.drawable.vip_level_big_icon_15;
			break;
		case 16:
			vip_id = R.drawable.vip_level_big_icon_16;
			break;
		case 17:
			vip_id = R.drawable.vip_level_big_icon_17;
			break;
		case 18:
			vip_id = R.drawable.vip_level_big_icon_18;
			break;
		case 19:
			vip_id = R.drawable.vip_level_big_icon_19;
			break;
		case 20:
			vip_id = R.drawable.vip_level_big_icon_20;
			break;
		case 21:
			vip_id = R.drawable.vip_level_big_icon_21;
			break;
		case 22:
			vip_id = R.drawable.vip_level_big_icon_22;
			break;
		case 23:
			vip_id = R.drawable.vip_level_big_icon_23;
			break;
		case 24:
			vip_id = R.drawable.vip_level_big_icon_24;
			break;
		case 25:
			vip_id = R.drawable.vip_level_big_icon_25;
			break;

		// Any level outside 1 to 25, including 0 or a negative value, leaves vip_id at -1, and
		// that -1 is still passed on below.
		default:
			break;

		}
		setDrableId(vip_id);
		setBitmap(bmp);
	}
}
