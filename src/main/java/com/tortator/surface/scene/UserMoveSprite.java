/*
 * Draws a user's seat card (background, avatar, centred nickname and coin text, and a vip badge)
 * and animates it to a new position. init fills the card from a User, and move sets the target and
 * timers. While waitTime remains, drawFrame draws the card enlarged 1.3 times. After that it
 * slides the card from its current position to the target over DEAL_TIME_1 seconds and then makes
 * the target its position. Text uses TextSprite's shared paint.
 */
package com.tortator.surface.scene;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.IconSprite;
import com.teltania.ttznm.game.widget.TextSprite;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.net.http.HttpConfig;
import com.teltania.ttznm.utils.UserUtil;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz_new.R;

import java.io.File;

public class UserMoveSprite extends Group {
	public boolean transFlag = false;
	public static float DEAL_TIME = 0.35f;
	public static float DEAL_TIME_1 = 0.25f;
	public static float WAIT_TIME = 0.f;
	public float toX, toY;
	public float dealTime;
	public float waitTime;
	
	int vip=0;
	/**
	 * This default avatar is replaced in setUserIcon by a default chosen by sex, then by the
	 * network image if one loads.
	 */
	private IconSprite icon = new IconSprite(0, R.drawable.user_icon_default_w);
	protected TextSprite nick = new TextSprite("nick", 18, Color.WHITE);
	protected TextSprite money = new TextSprite("money", 18, R.color.jb);
	protected Sprite vipSprite = new Sprite(-1);
	protected Sprite bg=new Sprite("room/userseat.png");

	public UserMoveSprite() {
		super(false);
	}

	public void init(User user) {
		setUserVip(user.vip);
		setUserNick(user.name);
		setUserMoney(user.coin);
		setUserIcon(icon, user);
	}

	@SuppressLint("WrongCall")
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			if (waitTime>0) {
				waitTime -= deltaTime;
				canvas.save();
				// bg.bmp is read here only when it is loaded.
				if(bg.bmp!=null){
					// Before scaling, the card shifts up and left by a tenth of the background
					// size, for example 10 pixels for a background 100 wide.
					canvas.translate(sX-bg.bmp.getWidth()*0.2f/2, sY-bg.bmp.getHeight()*0.2f/2);
				}
				canvas.scale(1.3f,1.3f);
				float deltaX = 0;
				if(bg.bmp!=null&&!bg.bmp.isRecycled()){
					canvas.drawBitmap(bg.bmp, 0, 0, null);
					canvas.drawBitmap(icon.bmp, 8, -5+33, null);
					
					if (nick.text != null) {
						// Centres the text: with a background 120 wide and text 80 wide, x is 20.
						deltaX = (bg.bmp.getWidth() - nick.getTextWidth()) / 2;
						canvas.drawText(nick.text, deltaX, 22, TextSprite.paint);
					}
					if (money.text!=null) {
						deltaX = (bg.bmp.getWidth() - money.getTextWidth()) / 2;
						canvas.drawText(money.text, deltaX, 148-5, TextSprite.paint);
					}
					if (vip>0) {
						canvas.drawBitmap(vipSprite.bmp, -10, 18-5, null);
					}
				}
				canvas.restore();
			}else{
				canvas.save();
				canvas.translate(sX, sY);
				// dealTime counts down only after the wait has run out, so the slide starts after
				// the enlarged phase.
				dealTime -= deltaTime;
				if (transFlag) {
					// float_r rises from 0 to 1 over the DEAL_TIME_1 slide.
					if (dealTime >= 0) {
						// 位置偏移转换系数
						float float_r = 1 - (dealTime / DEAL_TIME_1);
						// x与y轴移动距离
						float deltaX = (toX - sX) * float_r;
						float deltaY = (toY - sY) * float_r;
						// sX and sY stay fixed during the slide, so the start point does not
						// drift. For example, with dealTime 0.05 of 0.25, float_r is 0.8 and the
						// card is drawn four fifths of the way.
						canvas.translate(deltaX, deltaY);
					} else {
						// On the final frame the card is drawn at the target, which then becomes
						// its stored position.
						canvas.translate(toX - sX, toY - sY);
						setPosition(toX, toY);
						sX = toX;
						sY = toY;
						transFlag = false;
					}
				}
				float deltaX = 0;
				if(bg.bmp!=null&&!bg.bmp.isRecycled()){
					canvas.drawBitmap(bg.bmp, 0, 0, null);
					canvas.drawBitmap(icon.bmp, 8, 28, null);
					
					if (nick.text != null) {
						deltaX = (bg.bmp.getWidth() - nick.getTextWidth()) / 2;
						canvas.drawText(nick.text, deltaX, 19, TextSprite.paint);
					}
					if (money.text!=null) {
						deltaX = (bg.bmp.getWidth() - money.getTextWidth()) / 2;
						canvas.drawText(money.text, deltaX, 143, TextSprite.paint);
					}
					if (vip>0) {
						canvas.drawBitmap(vipSprite.bmp, -10, 13, null);
					}
				}
				canvas.restore();
			}
		}
	}

	public void setUserNick(String nickStr) {
		String ss=nickStr;
		// Names longer than 10 characters show their first 10 characters plus "..", while
		// setMesureText still gets the full name and 113.
		if(nickStr.length()>10){
			ss=nickStr.substring(0, 10)+"..";
		}
		nick.setText(ss);
		nick.setMesureText(nickStr, 113);
	}

	public void setUserMoney(int num) {
		// The displayed and measured text are the same formatted string.
		String ss=SelfInfo.money2Thround(num);
		money.setText(ss);
		money.setMesureText(ss, 113);
	}

	public void setUserVip(int vip) {
		this.vip = vip;
		// A vip of zero or below keeps any earlier badge bitmap, but drawFrame skips the badge in
		// that case.
		if(this.vip>0){
			vipSprite.setDrableId(UserUtil.getBigVipDrawId(this.vip));
		}
	}

	private void setUserIcon(Sprite mIcon, User user) {
		// sex 0 picks the m default and any other value picks the w default. A remote image is
		// requested only for icon names longer than 4 characters, and errors are printed and leave
		// the default.
		mIcon.setDrableId(user.sex == 0 ? R.drawable.user_icon_default_m : R.drawable.user_icon_default_w);
		try {
			if (user.icon != null && user.icon.length() > 4) {
				String str = FileUtils.getIconPath(user.icon);
				WebTextView.getNetImage(HttpConfig.iconPre + user.icon, new File(str), mIcon);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void move(float initX, float initY, boolean needWait) {
		// The parameters are the target. With needWait the card first shows enlarged for 0.35
		// seconds, then slides for 0.25 seconds; without it, it slides at once.
		if (needWait) {
			waitTime =  DEAL_TIME;
			dealTime = DEAL_TIME_1;
		} else {
			waitTime = 0;
			dealTime = DEAL_TIME_1;
		}
		transFlag = true;
		toX = initX;
		toY = initY;
	}
}
