/*
 * Shows one seat's player: money, nickname, VIP badge, avatar and ratio image, filled in when a
 * player enters and cleared when they leave. Each setter stores the value in the base-class field
 * and updates the matching sprite or text widget. For seats 1 and 4, text is centred within a
 * 136-pixel width.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Color;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpConfig;
import com.teltania.ttznm.utils.UserUtil;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.NiuEnterRoomInfo;
import com.garsanex.niuniu.game.NiuManagerSurface;

import java.io.File;

public class NiuUser extends NiuBaseUser {
	public static final int USER_Self=0;
	
	float delta;
	
	public NiuUser(int uIndex,NiuManagerSurface manager) {
		super(uIndex,manager);
		visiable=false;
	}
	
	/** 玩家进入房间 **/
	public void enterRoomUser(NiuEnterRoomInfo info) {
		// sex is set before setUserIcon because that method picks the default avatar from it.
		visiable 	= true;
		uid			= info.uid;
		sex			= info.sex;
		setUserMoney(info.coin);
		setUserNick(info.name,info.serverSeat);
		setUserVip(info.vip);
		setUserIcon(info.photo);
		setUserRatio(-1);
	}
	
	/** 玩家离开房间 **/
	public void userLeaveRoom() {
		visiable	= false;
		setUserMoney(0);
		setUserNick("",-1);
		setUserVip(-1);
		setUserIcon(null);
		setUserRatio(-1);
		coin 		= 0;
		vip 		= 0;
		ratio		= -1;
		zhuang.reset();
	}

	public void setComplete() {
	}
	
	public void setCard() {
		cards.addCard();
	}
	
	public void setZhuang(int seat){
		// Seats 1 and 4 start the zhuang animation with false; every other seat starts it with
		// true.
		if(seat==1||seat==4){
			zhuang.startAnim(false, 0, 2);
		}else{
			zhuang.startAnim(true, 0, 2);
		}
	}
	
	/** 倍率 **/
	public void setUserRatio(int ratio) {
		this.ratio=ratio;
		s_ratio.setDrableId(getRatioImg(ratio));
	}
	
	/** 筹码 **/
	public void setUserMoney(int money) {
		this.coin 	=	money;
		String mTxt = SelfInfo.money2Thround(money);
		if(seat==1||seat==4){
			t_money.setMesureText(mTxt,136);
			// Centres the text: an amount 100 pixels wide gives (136 - 100) / 2 = 18 pixels of
			// offset.
			delta = (136-t_money.getTextWidth())/2;
			t_money.setTDelta(delta);
		}else{
			t_money.setText(mTxt);
		}
		t_money.setColor(Color.argb(255, 234, 211, 116));
		
	}
	/** 名称 **/
	public void setUserNick(String nick,int server_seat) {
		this.name	=	nick;
		this.server_seat=server_seat;
		// Names longer than five characters are cut to five plus "..", after the full name has
		// been stored in name.
		if(nick.length()>5){
			nick = nick.substring(0, 5)+"..";
		}
		if(seat==1||seat==4){
			t_nick.setMesureText(nick,136);
			delta = (136-t_nick.getTextWidth())/2;
			t_nick.setTDelta(delta);
		}else{
			t_nick.setText(nick);
		}
		t_nick.setColor(Color.argb(255, 255, 255, 255));
	}
	/** VIP **/
	public void setUserVip(int vip) {
		// A level of zero or below stores 0 and clears the badge with drawable id -1.
		if (vip > 0) {
			this.vip	= vip;
			s_vip.setDrableId(UserUtil.getBigVipDrawId(this.vip));
		}else{
			this.vip = 0;
			s_vip.setDrableId(-1);
		}
	}
	/** 头像 **/
	private void setUserIcon(String icon) {
		try {
			this.icon	=	icon;
			// Shows the default avatar for sex first (0 picks the _m image). The network image is
			// fetched into a cache file only for icon values longer than four characters; any
			// exception is printed and ignored.
			s_icon.setDrableId(this.sex == 0 ? R.drawable.user_icon_default_m: R.drawable.user_icon_default_w);
			if (icon != null && icon.length() > 4) {
				String cacheFile = FileUtils.getIconPath(icon);
				WebTextView.getNetImage(HttpConfig.iconPre + icon, new File(cacheFile), s_icon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 获得倍率对应的资源ID **/
	public int getRatioImg(int type){
		// Only ratios 1, 2, 5 and 10 have images; any other value, such as the -1 used on enter
		// and leave, returns -1.
		switch(type){
		case 1:
			return R.drawable.niu_ratio_1;
		case 2:
			return R.drawable.niu_ratio_2;
		case 5:
			return R.drawable.niu_ratio_5;
		case 10:
			return R.drawable.niu_ratio_10;
		}
		return -1;
	}
}
