/*
 * Builds one seat widget in the room. On construction it places itself at the coordinates for its
 * seat index, then assembles background, avatar, VIP badge, nickname and coin text as child
 * sprites. Seat index 8 gets a wider layout with its own border, a banker-list button and a count
 * label. Clicks reach onCLick, which uses the clicked sprite's asset to choose what to do: sit
 * down, open the banker pop-up, show a help toast or show user details.
 */
package com.garsanex.million.game.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.TextSprite;
import com.teltania.ttznm.pop.base.MillionBankerPop;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.MillionVipSprite;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

public class MillionBaseUser extends MillionUserGroup implements
		IClickListener {
	/**
	 * 用户座位索引值
	 */
	public int uIndex;
	/**
	 * 视图上下文对象
	 */
	public MillionRoomActivity room;
	/**
	 * 用户图标
	 */
	public MillionIconSprite iconSprite;
	/**
	 * VIP图标
	 */
	public MillionVipSprite vipSprite;
	/**
	 * 用户昵称
	 */
	public MillionTextSprite nick;
	/**
	 * 用户金币
	 */
	public MillionTextSprite money;

	/**
	 * 用户背景
	 */

	protected MillionUserBg bg;

	/**
	 * 座位背景
	 */
	public Sprite money_bg;

	PaintButton banker_list;

	public TextSprite banker_num;
	

	/**
	 * Order matters here. The index and position are set before init because init reads uIndex,
	 * and uIndex must be a valid index into the RoomPos seat arrays. The parent constructor has
	 * already made coin 0 and name empty, so the texts start as "0" and "".
	 */
	public MillionBaseUser(int uIndex, MillionRoomActivity r) {
		super(true);
		this.visiable = true;
		this.uIndex = uIndex;
		this.room = r;
		this.setPosition(RoomPos.million_seat_x[uIndex],
				RoomPos.million_seat_y[uIndex]);

		this.init();
	}

	protected void init() {
		banker_list = new PaintButton(
				R.drawable.new_million_banker_btn);

		// The banker button is created for every seat but is added only for seat 8, together with
		// its border and an initially empty count label. Other seats add their name plate later,
		// after the avatar.
		if (uIndex == 8) {
			money_bg = new Sprite(R.drawable.new_million_banker_border);
			addSprite(money_bg);
			
			addSprite(banker_list);
			banker_list.setPosition(105, 45);
			
			
			banker_num= new TextSprite("" ,14, Color.YELLOW); 
			addSprite(banker_num);  
			banker_num.setPosition(105,92);

		} else {
			money_bg = new Sprite(R.drawable.new_million_name_bg);
		}

		// 背景
		bg = new MillionUserBg((uIndex == 8) ? "room/userselfseat.png"
				: "room/userseat.png");
		iconSprite = new MillionIconSprite(uIndex,
				R.drawable.new_million_seat_bg);

		// 金币
		money = new MillionTextSprite(String.valueOf(coin), 16, Color.YELLOW);

		// 昵称
		nick = new MillionTextSprite((name), 17, 0xffffffff);

		// vip
		vipSprite = new MillionVipSprite(4);

		// 加入背景
		addSprite(bg);

		// 加入头像

		addSprite(iconSprite);

		if (uIndex != 8) {

			// 加入座位背景
			addSprite(money_bg);

		}
		addSprite(vipSprite);
		addSprite(nick);
		addSprite(money);

		iconSprite.setClickListener(this);

		if (uIndex == 8) {
			nick.setPosition(RoomPos.million_user_nick_x + 112,
					RoomPos.million_user_nick_y - 5);
			money.setPosition(RoomPos.million_user_nick_x + 110,
					RoomPos.million_user_nick_y + 18);
			iconSprite.setPosition(RoomPos.user_icon_x, RoomPos.user_icon_y - 25);
			vipSprite.setPosition(3, RoomPos.user_icon_y - 13);

			money_bg.setPosition(RoomPos.user_icon_x - 10,
					RoomPos.user_icon_y - 35);

		} else {
			nick.setPosition(50f, 132f);
			money.setPosition(50f, 108f);
			iconSprite.setPosition(RoomPos.user_icon_x, RoomPos.user_icon_y);
			vipSprite.setPosition(-8, 15);
			money_bg.setPosition(-2, 93f);
		}
		banker_list.setClickListener(this);
	}

	public Bitmap getIconBmp() {
		return iconSprite.getBitmap();
	}

	/**
	 * The avatar's asset is compared against the seat index followed by the avatar drawable id, so
	 * each seat reacts only to its own avatar.
	 */
	@Override
	public void onCLick(Sprite sprite) {
		if (sprite.getAsset().equals(uIndex + String.valueOf(R.drawable.new_million_seat_bg))) {
			if (room.manager.seatMgr.isSelfSeat) {
				ToastUtil.showMessage("亲，你已经有座位了！");
			} else {
				room.event.sitDown(uIndex);
			}
		} else if(banker_list.getAsset().equals(sprite.getAsset())){
			// The banker pop-up is created once and kept on the room for reuse. The list is
			// requested again on every click.
			if(room.bankerPop != null)
				 room.bankerPop.show();
			else{
				 room.bankerPop = new MillionBankerPop(room);
				 room.bankerPop.show();
			}
			room.event.requestBankerList();
		} else {
			
			// reset() leaves uid at 0 for an empty seat, so an empty seat shows betting help and
			// an occupied seat shows that user's pop-up.
			if(uid==0){
				ToastUtil.showMessage("你好，欢迎来到百万大赢家,在投注时间内，点击 ♠ ♥ ♣ ♦即可投注哦！");
				
			}else{
				room.showUserPop(this);
			}
		}
	}

}
