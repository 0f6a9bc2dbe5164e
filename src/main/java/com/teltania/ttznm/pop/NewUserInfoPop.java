/*
 * Shows a player's profile popup and the actions that can be taken on that player. Each show or
 * set entry point stores the target uid and caller-specific state, chooses which action buttons
 * are visible, and fills the view from local values through initPop. It then calls getUserInfo,
 * which fetches extended info on a worker thread; updateUserExtendInfo overwrites the view with
 * the server's values. onClick later reads the stored uid, user, million_user, rankUid and flags,
 * and branches on the hosting activity type to gift, kick or add a friend. Entry points must set
 * uid before getUserInfo runs, because the fetch reads the field.
 */
package com.teltania.ttznm.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.entity.UserExtendInfo;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.net.http.HttpUser;
import com.teltania.ttznm.pop.hall.FriendsAddPop;
import com.teltania.ttznm.utils.UserUtil;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;
import com.garsanex.million.game.widget.MillionBaseUser;
import com.garsanex.millionroom.MillionBaseRoomActivity;
import com.garsanex.millionroom.MillionRoomActivity;

public class NewUserInfoPop extends NewBaseUserInfoPop implements View.OnClickListener {
	/**
	 * Only showMillionUser(MillionBaseUser) sets this; the kick and add-friend branches read it
	 * when the popup is in a million room.
	 */
	MillionBaseUser million_user;
	/**
	 * Only setUser assigns this. It receives the fetched extended info, and the ActGameLand kick
	 * and friend branches read its canAction, seat, vip and uIndex.
	 */
	public User user;

	/**
	 * getUserInfo reads this on the worker thread, so each entry point assigns it before starting
	 * the fetch.
	 */
	public int uid;		//点击的玩家的UID
	/**
	 * Only setRankUser assigns it; onClick passes it to FriendsAddPop.
	 */
	public int rankUid = 0;	//玩家排行榜，点击玩家的uid
	/**
	 * Set by setRankUser. A value of 1 lets the gift and friend buttons open their popups outside
	 * a game room.
	 */
	private int showUserBt = 0;
	/**
	 * Set by showUser and showNiuUser. A value of 1 lets the gift button open GiftSendPop when the
	 * host is not ActGameLand.
	 */
	private int showSendGift=0;

	/**
	 * Used for leaderboard entries. Viewing yourself hides every action button; viewing anyone
	 * else shows only gift and friend. Coins and gems start at 0 until the fetch fills them.
	 */
	public void setRankUser(String icon,String name,int uIndex,int sex,int vip,int verify,int showUserbt) {
		this.uid = uIndex;
		showUserBt = showUserbt;
		if(uIndex == SelfInfo.instance().getUID()) {
			gift_btn.setVisibility(View.GONE);
			kick_btn.setVisibility(View.GONE);
			edit_btn.setVisibility(View.GONE);
			trans_btn.setVisibility(View.GONE);
			friend_btn.setVisibility(View.GONE);
		}else {
			gift_btn.setVisibility(View.VISIBLE);
			kick_btn.setVisibility(View.GONE);
			edit_btn.setVisibility(View.GONE);
			trans_btn.setVisibility(View.GONE);
			friend_btn.setVisibility(View.VISIBLE);
		}
		rankUid= uIndex;
		((RadioButton)radio_group.getChildAt(0)).setChecked(true);
		initPop(icon, name, uIndex, 0, 0, sex, vip,verify);
		getUserInfo();
	}
	
	@SuppressLint("ResourceAsColor")
	protected void initPop(String icon,String name,int uIndex,int coinGem,int gem,int sex,int vip,int verify){
		// The default avatar for the sex is set as the background, so it shows beneath or instead
		// of the remote icon that setUIcon loads.
		this.icon.setBackgroundResource(sex==0? R.drawable.user_icon_default_m:R.drawable.user_icon_default_w);
		NewActMain.setUIcon(this.icon, icon);
		if(sex==0){
			this.sex.setText("男");
		}else{
			this.sex.setText("女");
		}
		
		// Hidden first, so a reused popup does not keep the previous player's badge when vip is 0.
		this.vip.setVisibility(View.GONE);
		if(name==null){ this.name.setText("无名小卒"); name_title.setText("无名小卒");}
		else{ this.name.setText(name); name_title.setText(name); }
		// The first matching branch wins, so the shared boundaries go to the lower tier. For
		// example, exactly 1000000 gives the second title, and 250000 also lands in the second
		// branch.
		if(coinGem < 100000){
			title.setText("屌丝青年");
		}else if(coinGem >= 100000 && coinGem <= 1000000){
			title.setText("十万小富");
		}else if(coinGem >= 1000000 && coinGem <= 10000000){
			title.setText("百万土豪");
		}else if(coinGem >= 10000000 && coinGem <= 100000000){
			title.setText("千万富豪");
		}else if(coinGem >= 100000000 && coinGem <= 1000000000){
			title.setText("亿万富豪");
		}else if(coinGem >= 1000000000){
			title.setText("十亿富豪");
		}
		
		if (vip > 0) {
			this.vip.setVisibility(View.VISIBLE);
			UserUtil.setVip(this.vip);
		}
		
		tv_uid.setText("UID:"+uIndex);
		coin.setText(SelfInfo.money2Thround(coinGem));
	
		// vip 1 to 26 maps to letters A to Z, and 0 clears the text. Any other value leaves the
		// previous text in place.
		if(vip==0){
			tree.setText("");
		}else if(vip==1){
			tree.setText("A");
		}else if (vip==2) {
			tree.setText("B");
		}else if (vip==3) {
			tree.setText("C");
		}else if (vip==4) {
			tree.setText("D");
		}else if (vip==5) {
			tree.setText("E");
		}else if (vip==6) {
			tree.setText("F");
		}else if (vip==7) {
			tree.setText("G");
		}else if (vip==8) {
			tree.setText("H");
		}else if (vip==9) {
			tree.setText("I");
		}else if (vip==10) {
			tree.setText("J");
		}else if (vip==11) {
			tree.setText("K");
		}else if (vip==12) {
			tree.setText("L");
		}
		else if (vip==13) {
			tree.setText("M");
		}
		else if (vip==14) {
			tree.setText("N");
		}
		else if (vip==15) {
			tree.setText("O");
		}
		else if (vip==16) {
			tree.setText("P");
		}
		else if (vip==17) {
			tree.setText("Q");
		}
		else if (vip==18) {
			tree.setText("R");
		}
		else if (vip==19) {
			tree.setText("S");
		}
		else if (vip==20) {
			tree.setText("T");
		}
		else if (vip==21) {
			tree.setText("U");
		}
		else if (vip==22) {
			tree.setText("V");
		}
		else if (vip==23) {
			tree.setText("W");
		}
		else if (vip==24) {
			tree.setText("X");
		}
		else if (vip==25) {
			tree.setText("Y");
		}
		else if (vip==26) {
			tree.setText("Z");
		}
		
		this.gem.setText(String.valueOf(gem));
		init_user_info();
	}
	
	/**
	 * Puts loading text in contact, title, address and history. These stay until
	 * updateUserExtendInfo runs, and remain if the fetch returns null or fails to parse.
	 */
	protected void init_user_info() {
		contact.setText("加载中...");
		title.setText("加载中...");
		addr.setText("加载中...");
		history.setText("加载中...");
	}
	
	private void getUserInfo() {
		// AsyncTaskNet runs onThreadRun off the UI thread, then passes its string result to
		// onAfterUIRun.
		AsyncTaskNet.start(act, null, true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpUser.getUserPartInfo(uid);
			}

			@Override
			public void onAfterUIRun(String content) {
				if (content != null) {
					try {
						UserExtendInfo uInfo = new  UserExtendInfo();
						uInfo.parse(content, uid);
						//是否需要更新到内存
						if(user!=null)user.uExtendInfo = uInfo;
						updateUserExtendInfo(uInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Generic viewer: only the gift button is visible, and showSendGiftBtn decides whether tapping
	 * it opens the gift popup outside ActGameLand.
	 */
	public void showUser(String face, String name, int uIndex, int sex, int vip,int verify,int showSendGiftBtn){
		this.uid = uIndex;
		showSendGift = showSendGiftBtn;
		this.edit_btn.setVisibility(View.GONE);
		icon_edit.setVisibility(View.GONE);
		this.kick_btn.setVisibility(View.GONE);
		this.friend_btn.setVisibility(View.GONE);
		this.gift_btn.setVisibility(View.VISIBLE);
		this.trans_btn.setVisibility(View.GONE);
		
		initPop(face, name, uIndex, 0, 0, sex, vip,verify);
		getUserInfo();
	}
	/**
	 * 牛牛
	 */
public void showNiuUser(String face, String name, int uIndex, int sex, int vip,int verify,int showSendGiftBtn){
		
		// Same as showUser, except the gift button is also hidden, so only the close control
		// remains active.
		this.uid = uIndex;
		showSendGift = showSendGiftBtn;
		this.edit_btn.setVisibility(View.GONE);
		icon_edit.setVisibility(View.GONE);
		this.kick_btn.setVisibility(View.GONE);
		this.friend_btn.setVisibility(View.GONE);
		this.gift_btn.setVisibility(View.GONE);
		this.trans_btn.setVisibility(View.GONE);
		
		initPop(face, name, uIndex, 0, 0, sex, vip,verify);
		getUserInfo();
	}
	
	/**
	 * For a million room seat. The user is kept in million_user for kick and friend. For yourself
	 * those two buttons become INVISIBLE rather than GONE, which keeps their layout space.
	 */
	public void showMillionUser(MillionBaseUser user){
		this.uid = user.uid;
		million_user = user;
		edit_btn.setVisibility(View.GONE);
		icon_edit.setVisibility(View.GONE);
		if(user.uid == SelfInfo.instance().getUID()){
			kick_btn.setVisibility(View.INVISIBLE);
			friend_btn.setVisibility(View.INVISIBLE);
		}else{
			kick_btn.setVisibility(View.VISIBLE);
			friend_btn.setVisibility(View.VISIBLE);
		}
		gift_btn.setVisibility(View.GONE);
		trans_btn.setVisibility(View.GONE);
		kick_btn.setText("踢下座位");
		initPop(user.icon, user.name, user.uid, user.coin, 0, user.sex, user.vip, 0);
		getUserInfo();
	}

	/**
	 * The fetch uses uindex, but the immediate display is filled from SelfInfo, including its coin
	 * and gem values.
	 */
	public void showMillionUser(int uindex){
		this.uid = uindex;
		edit_btn.setVisibility(View.GONE);
		icon_edit.setVisibility(View.GONE);
		kick_btn.setVisibility(View.INVISIBLE);
		friend_btn.setVisibility(View.INVISIBLE);
		gift_btn.setVisibility(View.GONE);
		trans_btn.setVisibility(View.GONE);
		initPop(SelfInfo.instance().icon, SelfInfo.instance().name, SelfInfo.instance().getUID(),
				SelfInfo.instance().coin,SelfInfo.instance().zuan, SelfInfo.instance().sex, SelfInfo.instance().vip, 0);
		getUserInfo();
	}
	
	/**
	 * For a seated player in a game room. The player is kept in user; user.acct is passed in the
	 * verify position.
	 */
	public void setUser(User user){
		this.edit_btn.setVisibility(View.GONE);
		this.icon_edit.setVisibility(View.GONE);
		this.user = user;
		this.uid = user.uid;
		if(user.uid == SelfInfo.instance().getUID()){
			kick_btn.setVisibility(View.GONE);
			friend_btn.setVisibility(View.GONE);
			gift_btn.setVisibility(View.GONE);
			trans_btn.setVisibility(View.GONE);
		}else{
			kick_btn.setVisibility(View.VISIBLE);
			friend_btn.setVisibility(View.VISIBLE);
			gift_btn.setVisibility(View.VISIBLE);
			trans_btn.setVisibility(View.GONE);
		}
		
		((RadioButton)radio_group.getChildAt(0)).setChecked(true);
		
		initPop(user.icon,user.name, user.uid, user.coin,0, user.sex, user.vip, user.acct);
		getUserInfo();
	}
	
	/**
	 * Registers this popup as the click listener for the avatar, the four action buttons and the
	 * close control, so onClick receives all of them by view id.
	 */
	public NewUserInfoPop(Activity act) {
		super(act);
		icon.setOnClickListener(this);
		gift_btn.setOnClickListener(this);
		trans_btn.setOnClickListener(this);
		kick_btn.setOnClickListener(this);
		friend_btn.setOnClickListener(this);
		pop_close.setOnClickListener(this);
	}
	
	/**
	 * Overwrites the locally filled fields with server values and asks the hall, if it exists, to
	 * refresh its money display.
	 */
	protected void updateUserExtendInfo(UserExtendInfo uExtendInfo) {
		coin.setText(SelfInfo.money2Thround(uExtendInfo.getCoin()));
		if(GameApp.instance().Hall !=null){
			GameApp.instance().Hall.updateUMoney();
		}
		UserUtil.setVipIcon(uExtendInfo.getVip(), 0, vip);
		if(uExtendInfo.getSex()==0){
			sex.setText("男");
		}else{
			sex.setText("女");
		}
		if(name.equals("")){ name.setText("无名小卒"); name_title.setText("无名小卒"); }
		ticket.setText(String.valueOf(uExtendInfo.accu));
		// Uses the same tier thresholds as initPop, now applied to the server's coin count.
		int usercoin = uExtendInfo.getCoin();
		if(usercoin < 100000){
			title.setText("屌丝青年");
		}else if(usercoin >= 100000 && usercoin <= 1000000){
			title.setText("十万小富");
		}else if(usercoin >= 1000000 && usercoin <= 10000000){
			title.setText("百万土豪");
		}else if(usercoin >= 10000000 && usercoin <= 100000000){
			title.setText("千万富豪");
		}else if(usercoin >= 100000000 && usercoin <= 1000000000){
			title.setText("亿万富豪");
		}else if(usercoin >= 1000000000){
			title.setText("十亿富豪");
		}
		
		String remark = "";
		String phone = "";
		remark = uExtendInfo.getRemark(); //个性签名
		phone = uExtendInfo.getPhone(); //联系方式
		String address = uExtendInfo.getAddress();
		// The remark, phone and address values must be non-null for trim. A blank remark or phone
		// shows as empty, while a blank address falls back to a fixed default.
		if(remark.trim().length() == 0){
			remark = "";
			sign.setText(remark);
		}
		
		if(phone.trim().length() == 0){
			phone = "";
			contact.setText(phone);
		}
		
		if(address.trim().length() == 0){
			address = "广东省深圳";
		}
		sign.setText(remark);
		contact.setText(phone);
		this.addr.setText(address);
		
		this.gem.setText(String.valueOf(uExtendInfo.getGem()));
		
		int wins = uExtendInfo.getWins();
		int faileds = uExtendInfo.getFaileds();

		// The win rate uses integer division and truncates. For example, 7 wins and 3 losses give
		// 700/10 = 70, shown as "70%". With no games played the text is "0%".
		String wl = "%";
		if(wins + faileds > 0){
			wl = (wins * 100 / (wins + faileds)) + wl;
		}else{
			wl = 0 + wl;
		}
		String zj = "  ("+wins + "胜/"+faileds + "负)";
		history.setText(wl+zj);
		
		// Each adapter is replaced with the server's lists of gifts, props and vehicles.
		giftAdapter.refresh(uExtendInfo.getRgifts());
		toolAdapter.refresh(uExtendInfo.getProps());
		motoringAdapter.refresh(uExtendInfo.getTrans());
	}

	@Override
	public void onClick(View arg0) {
		// Branches on literal view ids, which must equal the ids the base layout gives these
		// views.
		switch (arg0.getId()) {
		//关闭
		case 8:
			dismiss();
			break;
		//赠送礼物
		case 9:
			// In ActGameLand, gifting is refused while either player is all-in. getSelf is
			// expected to return a seated user.
			if(act instanceof ActGameLand){
				ActGameLand room = (ActGameLand) act;
				User oUser = room.manager.seats.getUserByUId(uid);
				User self = room.manager.seats.getSelf();
				if((oUser != null && oUser.getIsAllin()) || self.getIsAllin()){
					ToastUtil.showMessage("亲, 全压状态下, 不可赠送礼物");
				} else {
					dismiss();
					new GiftSendPop(act, uid).show();
				}
			} else {
				// Outside a game room, the gift popup opens over this one without dismissing it.
				if(showUserBt == 1){
					new GiftSendPop(act, uid).show();
				}
				if (showSendGift==1) {
					new GiftSendPop(act, uid).show();
				}
			}
			
			break;
		//暂未开放的功能
		case 10:
			dismiss();
			new CommTipPop(act, "抱歉，此功能暂未开放！",true).show();
			break;
		//踢人
		case 11:
			// In a million room, kicking needs your VIP to be strictly above the target's. A
			// target at seat index 8 gets a tip instead of a kick request.
			if(act instanceof MillionBaseRoomActivity){
				MillionRoomActivity room = (MillionRoomActivity)act;
				if(million_user.vip < SelfInfo.instance().vip){
					if(million_user.uIndex == 8 ){
						new CommTipPop(room, "亲，庄家你也想踢啊，赶紧去上庄吧！",true).show();
						dismiss();
					}else{
						room.socket.sendkickuser(million_user.uIndex);
						dismiss();
					}
				}else{
					new CommTipPop(room, "亲，VIP等级比别人高才能踢人哦！",true).show();
					dismiss();
				}
			}else if(act instanceof ActGameLand){
				ActGameLand room = (ActGameLand) act;
				User self = room.manager.seats.getSelf();
				// In rooms of type 31 the VIP comparison is skipped. Everywhere in ActGameLand,
				// kicking needs a target that cannot act and at least one of tool 2.
				if(ActGameLand.roomType == 31){
					if(!user.canAction && SelfInfo.instance().getToolNum(2) > 0){
						dismiss();
						room.socket.useToolKickout(user.seat);
					} else if (user.canAction) {
						Toast.makeText(act, "游戏中不可以踢人噢", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(act, "道具不足", Toast.LENGTH_SHORT).show();
					}
				}else{
					if(self.vip > user.vip){
						if(!user.canAction && SelfInfo.instance().getToolNum(2) > 0){
							dismiss();
							room.socket.useToolKickout(user.seat);
						} else {
							if(user.canAction){
								Toast.makeText(act, "游戏中不可以踢人噢", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(act, "道具不足", Toast.LENGTH_SHORT).show();
							}
						}
					}else{
						Toast.makeText(act, "对不起, 您的VIP级别不足", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
			break;
			//加为好友
		case 12:
			// Any exception while adding a friend is caught and printed, and the popup is
			// dismissed either way.
			try {
			if(act instanceof MillionRoomActivity){
				ToastUtil.showMessage("加好友1234");
				MillionRoomActivity room = (MillionRoomActivity)act;
				room.manager.friend.addFriend(room.manager.seatMgr.selfSeat, million_user.uIndex, million_user.uid);
			}else{
				if(act instanceof ActGameLand){
					ActGameLand room = (ActGameLand) act;
					room.manager.friend.addFriend(user.uIndex, uid);
				}
				// The leaderboard path opens the friend request popup for rankUid.
				if(showUserBt==1){
					new FriendsAddPop(act, rankUid).show();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			dismiss();
			break;
		}
	}

}
