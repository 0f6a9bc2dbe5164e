/*
 * Shows the end-of-round result panel with up to five player slots, plus cancel and ready buttons.
 * The constructor starts a 7-second countdown at once; each tick shows the remaining whole seconds
 * as a digit image. When it finishes, the countdown sends ready if the room has auto-ready
 * pending, then closes the panel. show(GameResult) fills one hidden slot per result entry, in list
 * order, with name, icon, money and cards. The entry whose seat uIndex is 4 also switches the
 * title to a win or lose image with a looping animation, and dismiss stops that animation. Tapping
 * cancel or ready cancels the countdown so that its onFinish cannot fire later.
 */
package com.teltania.ttznm.pop.room;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.GameResult;
import com.teltania.ttznm.game.widget.Card;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.utils.MoneyToType;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;
import com.garsanex.bwysz.BaseRoomActivity;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

/**
 * 结果弹窗
 */
public class NewResultPop extends BasePop implements View.OnClickListener {
	public BaseRoomActivity b_room;
	public FrameLayout root;  //base pop view
	public View pop_title_border;
	public View pop_title_border_anim;
	private Button ready;
	/**
	 * Click ids for the ready and cancel buttons; they are distinct from the child ids 0 to 6 used
	 * inside each slot container.
	 */
	public static final int READY = 9;
	public static final int CHANGE = 8;
	/**
	 * Layout of the slots: slot i has its left edge at itemX + deltaX * i and its top at itemY.
	 */
	public int itemX,itemY;
	public int deltaX;
	private ArrayList<FrameLayout> users;
	private AnimationDrawable win_anim;
	private AnimationDrawable lose_anim;
	private Button change;
	/**
	 * Countdown started in the constructor; it must be cancelled when a button closes the panel,
	 * or its onFinish still runs.
	 */
	private MyCount myCount;
	private View downCountTime;
	
	/**
	 * The countdown begins here, not in show, so the seven seconds start when the panel is built.
	 */
	public NewResultPop(BaseRoomActivity b_room) {
		super(false,true);
		this.b_room = b_room;
		pop.update();
		myCount=new MyCount(7*1000, 1*1000);
		myCount.start();
	}

	@Override
	protected void setWH() {
		  width = ViewGroup.LayoutParams.MATCH_PARENT;
		   height = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		 return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		initBaseView(view);
		initBottomView(root);
		initItems(root);
	}
	
	/**
	 * Builds five hidden slot containers and keeps them in order in users. Each slot's children
	 * are tagged with ids 0 to 6 so that setResultInfo can find them per container. Because these
	 * ids repeat in every slot, lookups must go through the container, never through root.
	 */
	private void initItems(FrameLayout root) {
		itemX = 226;
		itemY = 150;
		deltaX = 170;
		users = new ArrayList<FrameLayout>();
		for(int i=0;i<5;i++) {
			//wrap all views
			FrameLayout cotainer = new FrameLayout(GameApp
					.instance().currentAct);
			cotainer.setVisibility(View.INVISIBLE);
			// With itemX 226 and deltaX 170, the slots start at x 226, 396, 566, 736 and 906; each
			// is 147 wide, leaving a 23 px gap.
			BaseCommond.setPositionAndWH(root, cotainer, 147, 347, itemX+deltaX*i,itemY, true);
			//背景
			View icon_bg = new View(GameApp.instance().currentAct);
			icon_bg.setBackgroundResource(R.drawable.new_gamroom_resultpop_user_bg);
			BaseCommond.setPositionAndWH(cotainer, icon_bg, 147, 196, 0, 0, false);
			//背景边框
			View icon_bg_border = new View(GameApp.instance().currentAct);
			// Id 6 is an empty border layer; setResultInfo gives it a highlight background only
			// for winners.
			icon_bg_border.setId(6);
			BaseCommond.setPositionAndWH(cotainer, icon_bg_border, 147, 196, 0, 0, false);
			//角色名
			TextView nickText = new TextView(GameApp.instance().currentAct);
			nickText.setTextColor(Color.WHITE);
			nickText.setEllipsize(TextUtils.TruncateAt.END);
			nickText.setSingleLine(true);
			nickText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			nickText.setGravity(Gravity.CENTER);
			nickText.setId(0);
			BaseCommond.setPositionAndWH(cotainer, nickText, 139, 30, 4, 2, 22, false);
			//角色icon
			View user_icon = new View(GameApp.instance().currentAct);
			user_icon.setId(1);
			BaseCommond.setPositionAndWH(cotainer, user_icon, 127, 127, 10, 36, false);
			//角色边框
			View icon_border = new View(GameApp.instance().currentAct);
			icon_border.setBackgroundResource(R.drawable.new_gameroom_resultpop_icon_border);
			BaseCommond.setPositionAndWH(cotainer, icon_border, 127, 127, 10, 36, false);
			//金币数目
			TextView room_result_gold = new TextView(GameApp
					.instance().currentAct);
			room_result_gold.setTextColor(Color.argb(255, 255, 235, 146));
			room_result_gold.setEllipsize(TextUtils.TruncateAt.END);
			room_result_gold.setSingleLine(true);
			room_result_gold.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			room_result_gold.setGravity(Gravity.CENTER);
			room_result_gold.setId(2);
			BaseCommond.setPositionAndWH(cotainer, room_result_gold, 147, 30, 0, 162, 22, false);
			View poker_1=new View(GameApp.instance().currentAct);
			poker_1.setId(3);
			// The three cards sit at x 4, 34 and 64 with width 79, so each card covers 49 px of
			// the one to its right.
			BaseCommond.setPositionAndWH(cotainer, poker_1, 79, 105, 4, 228, false);
			View poker_2=new View(GameApp.instance().currentAct);
			poker_2.setId(4);
			BaseCommond.setPositionAndWH(cotainer, poker_2, 79, 105, 34, 228, false);
			View poker_3=new View(GameApp.instance().currentAct);
			poker_3.setId(5);
			BaseCommond.setPositionAndWH(cotainer, poker_3, 79, 105, 64, 228, false);
			users.add(cotainer);
		}
	} 

	private void initBottomView(FrameLayout root) {
		//取消
		change = new Button(GameApp.instance().currentAct);
	    change.setId(CHANGE);
	    change.setBackgroundResource(R.drawable.new_common_gray_btn_short);
	    change.setOnTouchListener(GameApp
				.instance().getTouchListener());
	    change.setOnClickListener(this);
	    change.setText("取 消");
	    change.setTextColor(Color.WHITE);
	    change.setPadding(0, 0, 0, 0);
	    BaseCommond.setPositionAndWH(root, change, 167, 61, 395, 560, true);
	    //准备
	    ready = new Button(GameApp
				.instance().currentAct);
	    ready.setId(READY);
	    ready.setBackgroundResource(R.drawable.new_common_blue_btn_short);
	    ready.setOnTouchListener(GameApp.instance().getTouchListener());
	    ready.setOnClickListener(this);
	    ready.setText("准 备");
	    ready.setPadding(0, 0, 0, 0);
	    ready.setTextColor(Color.WHITE);
	    BaseCommond.setPositionAndWH(root, ready, 167, 61, 711, 560, 25, true);
	    downCountTime = new View(GameApp.instance().currentAct);
	    // Countdown digit placed at y 1080 - 528 = 552.
	    BaseCommond.setPositionAndWH(root, downCountTime, 43, 64, 967,1080-528, true);
	    
	}

	private void initBaseView(View view) {
		  root = (FrameLayout) view.findViewById(R.id.root);
		  //base pop
		  View bg=new View(GameApp.instance().currentAct);
		  bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		  BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44, true);
		  //out box
		  View box=new View(GameApp.instance().currentAct);
		  box.setBackgroundResource(R.drawable.new_gameroom_resultpop_box);
		  BaseCommond.setPositionAndWH(root, box, 906, 403, 187, 129, true);
		  //title border
		  pop_title_border = new View(GameApp.instance().currentAct);
		  pop_title_border.setBackgroundResource(R.drawable.new_common_pop_jiesuan_title);
		  BaseCommond.setPositionAndWH(root, pop_title_border, 517, 136, 381, 15, true);
		
			 //title border anim
		  pop_title_border_anim = new View(GameApp.instance().currentAct);
		  // Hidden until setResultInfo finds the entry for uIndex 4 and starts a win or lose
		  // animation on it.
		  pop_title_border_anim.setVisibility(View.INVISIBLE);
		  BaseCommond.setPositionAndWH(root, pop_title_border_anim, 517, 136, 381, 15, true);
		
		
	}
	

	 public void showAtLocation(int gravity, int x, int y) {
		  
		  // The gravity argument is ignored: BasePop is always called with CENTER at 0,0. The
		  // window is then shown on the current activity's decor view at the given x and y.
		  super.showAtLocation(Gravity.CENTER, 0, 0);
		  pop.showAtLocation(GameApp
		    .instance().currentAct.getWindow().getDecorView(), Gravity.CENTER,
		    x, y);

		 }
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case CHANGE:
			//取消
			if (this.myCount != null) {
				// Cancelling first stops onFinish from later sending an automatic ready after the
				// player chose cancel.
				this.myCount.cancel();
			}
			this.dismiss();
			break;
		case READY:
                //准备
			this.dismiss();
			if (this.myCount != null) {
				this.myCount.cancel();
			}
			// Ready is sent after the panel closes and the countdown stops, so a manual ready
			// happens once, not again from onFinish.
			b_room.manager.actions.clickReady();
			break;
		}
	}
	
	/**
	 * Fills the slots in result-list order, where entry i goes to slot i. At most five entries
	 * fit; a sixth would throw IndexOutOfBoundsException from users.get.
	 */
	private void setResultInfo(GameResult resultInfo) {
		ArrayList<GameResult.UserGameResult> ulist = resultInfo.getResultList();
		int i=0;
		for(GameResult.UserGameResult ugr:ulist) {
			User seatUser = b_room.manager.seats.getUserByServerId(ugr.serverSid);
			// A result whose serverSid has no seated user gets uIndex -1, so it can never change
			// the title.
			int uIndex = seatUser != null ? seatUser.uIndex : -1;
			FrameLayout view = users.get(i++);
    		view.setVisibility(View.VISIBLE);
    		View user_icon = view.findViewById(1);
    		boolean win = false;
    		if(ugr.winType==1) {
    			win = true;
    		}
    		// Only the entry with uIndex 4 sets the title: winType 1 gives the win image and
    		// animation, and 0 the lose ones. Any other winType leaves the title as it is.
    		if((uIndex == 4) && win) {
    			pop_title_border.setBackgroundResource(R.drawable.new_gameroom_resultpop_title_win);
    			pop_title_border_anim.setVisibility(View.VISIBLE);
    			pop_title_border_anim.setBackgroundResource(R.anim.win_anim);
    	        win_anim = (AnimationDrawable) pop_title_border_anim.getBackground();
    	        win_anim.start();
    		} else if((uIndex == 4) && (ugr.winType==0)) {
    			pop_title_border.setBackgroundResource(R.drawable.new_gameroom_resultpop_title_lose);
    			pop_title_border_anim.setBackgroundResource(R.anim.lose_anim);
    	        lose_anim = (AnimationDrawable) pop_title_border_anim.getBackground();
    	        pop_title_border_anim.setVisibility(View.VISIBLE);
    	        lose_anim.start();
    		}
    		int winLose = ugr.winMoney;
    		TextView winMText = (TextView) view.findViewById(2);
    		View icon_bg_border = view.findViewById(6);
    		// Only winners get the highlighted border; a loser's border layer keeps whatever
    		// background it already had.
    		if(win) { //设置user icon边框
    			icon_bg_border.setBackgroundResource(R.drawable.new_gameroom_resultpop_icon_bg_border);
    		}
    		// The signed winMoney is formatted by MoneyToType.money2W before display.
    		winMText.setText(MoneyToType.money2W(winLose));
    		TextView nickText = (TextView) view.findViewById(0);
    		int serverSid = ugr.serverSid;
    		// A user no longer found in the seats leaves the name and icon of this slot unset.
    		User u = b_room.manager.seats.getUserByServerId(serverSid);
    		Bitmap bmp = u != null ? u.getIconBmp() : null;
    		if(u!=null) {
    			if(u.isSelf()) {
    				// When selfPlayFlag is false, the player's own slot shows "???" and no icon.
    				if(resultInfo.selfPlayFlag) {
	    				nickText.setText(u.name);
	    				// A missing or recycled bitmap leaves the icon blank, since drawing a
	    				// recycled bitmap would fail.
	    				if (bmp != null && !bmp.isRecycled()) {
	    					BitmapDrawable mBitBack = new BitmapDrawable(bmp);
	    					user_icon.setBackgroundDrawable(mBitBack);
	    				}
    				} else {
    					nickText.setText("???");
    				}
    			}else {
    				nickText.setText(u.name);
    				if (bmp != null && !bmp.isRecycled()) {
    					BitmapDrawable mBitBack = new BitmapDrawable(bmp);
    					user_icon.setBackgroundDrawable(mBitBack);
    				}
    			}
    		}
    		View poker_1 = view.findViewById(3);
    		View poker_2 = view.findViewById(4);
    		View poker_3 = view.findViewById(5);
    		// Faces are drawn only when cards exist and the first value is positive, and then
    		// cards[1] and cards[2] must also exist. Otherwise all three slots share one card-back
    		// drawable.
    		if(ugr.cards!=null&&ugr.cards[0]>0) {
    			poker_1.setBackgroundDrawable(new BitmapDrawable(SurfaceDrawable.BitmapPool.instance().getBitmapAsset(Card.getCardAsset(ugr.cards[0]))));
    			poker_2.setBackgroundDrawable(new BitmapDrawable(SurfaceDrawable.BitmapPool.instance().getBitmapAsset(Card.getCardAsset(ugr.cards[1]))));
    			poker_3.setBackgroundDrawable(new BitmapDrawable(SurfaceDrawable.BitmapPool.instance().getBitmapAsset(Card.getCardAsset(ugr.cards[2]))));
    		} else {
    			BitmapDrawable back = new BitmapDrawable(SurfaceDrawable.BitmapPool.instance().getBitmapAsset("room/card/card_back.png"));
    			poker_1.setBackgroundDrawable(back);
    			poker_2.setBackgroundDrawable(back);
    			poker_3.setBackgroundDrawable(back);
    		}
		}
	        
	}
	
	/**
	 * The slots are filled before BasePop shows the window, so the panel first appears with its
	 * content.
	 */
	public void show(GameResult resultInfo) {
		setResultInfo(resultInfo);
		super.show();
	}

	@Override
	public void dismiss() {
		// Stops and drops both animations so that a later result starts from fresh
		// AnimationDrawable instances.
		super.dismiss();
	    if (win_anim != null) {
	        if (win_anim.isRunning()) {
	            win_anim.stop();
	        }
	        win_anim = null;
	    }
	    if(lose_anim!=null) {
	    	if(lose_anim.isRunning()) {
	    		lose_anim.stop();
	    	}
	    	lose_anim = null;
	    }
	}
	/**
	 * Counts down in one-second ticks: onTick swaps the digit image and onFinish handles the
	 * automatic ready and the close.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
		   super(millisInFuture, countDownInterval);
		   }

		@Override
		public void onFinish() {
			// 结束发送准备
			if (b_room.getAutoReady() > 0) {
				b_room.manager.actions.clickReady();
				b_room.delAutoReady();
			}
			NewResultPop.this.dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 6400 ms left shows "six" and anything under 1000 ms
			// shows "zero".
			int time = (int) (millisUntilFinished / 1000);
			switch (time) {
			case 9:
				downCountTime.setBackgroundResource(R.drawable.nine);
				break;
			case 8:
				downCountTime.setBackgroundResource(R.drawable.eight);
				break;
			case 7:
				downCountTime.setBackgroundResource(R.drawable.seven);
				break;
			case 6:
				downCountTime.setBackgroundResource(R.drawable.six);
				break;
			case 5:
				downCountTime.setBackgroundResource(R.drawable.five);
				break;
			case 4:
				downCountTime.setBackgroundResource(R.drawable.four);
				break;
			case 3:
				downCountTime.setBackgroundResource(R.drawable.three);
				break;
			case 2:
				downCountTime.setBackgroundResource(R.drawable.two);
				break;
			case 1:
				downCountTime.setBackgroundResource(R.drawable.one);
				break;
			case 0:
				downCountTime.setBackgroundResource(R.drawable.zero);
				break;
			}
		}
	}

}
