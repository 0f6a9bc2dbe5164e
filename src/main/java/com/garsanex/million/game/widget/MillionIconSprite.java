package com.garsanex.million.game.widget;

import com.garsanex.bwysz_new.R;
import com.garsanex.entity.MillionEnterRoomParse;
import com.teltania.ttznm.game.widget.IconSprite;

/**
 * 百万场座位头像。空座位的 asset 是 uIndex + 座位底图 id，MillionBaseUser.onCLick 靠它识别"坐下"，
 * 所以换成其他头像时 asset 必须跟着变，空出座位时再改回来。
 */
public class MillionIconSprite extends IconSprite {

	private int uIndex;
	private int sitResId;

	public MillionIconSprite(int uIndex, int resId) {
		super(uIndex, resId);
		this.uIndex = uIndex;
		this.sitResId = resId;
	}

	/**
	 * 空座位：恢复座位底图，点击即坐下。
	 */
	public void setSitIcon() {
		setDrableId(sitResId);
		asset = uIndex + "" + sitResId;
	}

	/**
	 * 系统坐庄时的头像；setBitmap 会把 asset 改掉，点击不再是坐下。
	 */
	public void setSystIcon() {
		setBitmap(getBitmap(R.drawable.new_sys));
	}

	/**
	 * 先显示性别默认头像，再按 icon 下载网络头像。
	 */
	public void setUserIcon(MillionIconSprite ui, int sex, String icon) {
		MillionEnterRoomParse.setUserIcon(ui, sex, icon);
	}

}
