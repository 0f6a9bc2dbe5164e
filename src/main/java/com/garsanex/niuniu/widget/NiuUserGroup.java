/*
 * Scene group carrying a seated player's fields; vip and ratio start at -1 and name starts empty.
 */
package com.garsanex.niuniu.widget;

import com.tortator.surface.scene.Group;

public class NiuUserGroup extends Group {
	public NiuUserGroup(boolean touchAble) {
		super(touchAble);
	}
	public int uid;
	public int server_seat;
	public int seat;
	public int vip = -1;
	public int coin;
	public String icon;
	public String name = "";
	public int sex;
	public int ratio = -1;
}
