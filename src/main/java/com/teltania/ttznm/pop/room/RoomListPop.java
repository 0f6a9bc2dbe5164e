/*
 * A transparent, full-window popup that slides out a side menu of image buttons: rank, friends,
 * shop, settings, rules, and a collapse button. initView places each view on the root frame at
 * fixed layout offsets through BaseCommond.setPositionAndWH and routes each button's click to this
 * class. showAtLocation attaches the popup to the activity's decor view, and on the first hall
 * visit it runs a hint animation and saves that the visit is done. onClick stops the hint if it
 * was started, closes the menu, then opens the chosen popup or asks the room activity to show its
 * screen.
 */
package com.teltania.ttznm.pop.room;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.hall.FriendsPop;
import com.teltania.ttznm.pop.hall.RankPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.SharedPreferenceUtil;
import com.garsanex.bwysz.BaseRoomActivity;
import com.garsanex.bwysz_new.R;

public class RoomListPop extends BasePop implements View.OnClickListener{
	
	/**
	 * Full-window frame that holds every menu view; tapping any part of it not covered by a
	 * clickable button closes the menu.
	 */
	public FrameLayout root;
	
	private BaseRoomActivity ctx;
	private Button setting;//设置
	private Button rule;//规则
	private Button friend;//好友
	private Button paihang;//排行
	private Button shop;//商场
	private Button miss;
	private View tishi;
	
	/**
	 * 提示动画是否已启动
	 *
	 */
	public static boolean IsAnim=false;
	/**
	 * 排行
	 */
	public final int RANK=0;
	
	/**
	 * 好友
	 */
	public final int FRIEND=1;
	
	/**
	 * 商城
	 */
	public final int SHOP=2;
	
	/**
	 * 设置
	 */
	public final int SETTING=3;
	
	/**
	 * 规则
	 */
	public final int RULE=4;
	
	private Animation tishi_Animal;
	
	public final int MISS=5;
	
	public RoomListPop(BaseRoomActivity ctx) {
		super(false, true);
		// Alpha 0 gives a fully transparent backdrop, so only the views added in initView appear
		// over the room.
		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
		pop.setBackgroundDrawable(dw);
		this.ctx=ctx;
	}

	@Override
	protected void setWH() {
		// -1 is MATCH_PARENT, so the popup spans the whole window and root can catch a tap
		// anywhere.
		this.width = -1;
		this.height = -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		root= (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		// Views are created on GameApp's current activity rather than ctx; the menu strip backdrop
		// has no click listener, so taps on it fall through to root.
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_room_btn_to_left);
		BaseCommond.setPositionAndWH(root, bg, 151, 522,
				0, 99, true);
		
		paihang= new Button(GameApp.instance().currentAct);
		paihang.setBackgroundResource(R.drawable.new_room_paihang);
		paihang.setOnTouchListener(GameApp.instance().getTouchListener());
		paihang.setId(RANK);
		paihang.setOnClickListener(this);
		// Each menu button shares the app-wide touch listener and reports clicks to this class;
		// down the strip the last offset steps 126, 230, 333, 434, 542.
		BaseCommond.setPositionAndWH(root, paihang, 50, 45,
				23,
				126,
				true);
		
		friend=new Button(GameApp.instance().currentAct);
		friend.setBackgroundResource(R.drawable.new_room_friend);
		friend.setOnTouchListener(GameApp.instance().getTouchListener());
		friend.setId(FRIEND);
		friend.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, friend, 51,
				51,
				23,
				230,
				true);
		
		shop=new Button(GameApp.instance().currentAct);
		shop.setBackgroundResource(R.drawable.new_room_shop);
		shop.setOnTouchListener(GameApp.instance().getTouchListener());
		shop.setId(SHOP);
		shop.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, shop, 54,
				48,
				27,
				333,
				true);
		
		setting=new Button(GameApp.instance().currentAct);
		setting.setBackgroundResource(R.drawable.new_room_setting);
		setting.setOnTouchListener(GameApp.instance().getTouchListener());
		setting.setId(SETTING);
		setting.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, setting, 49,
				49,
				21,
				434,
				true);
			
		rule=new Button(GameApp.instance().currentAct);
		rule.setBackgroundResource(R.drawable.new_room_rule);
		rule.setOnTouchListener(GameApp.instance().getTouchListener());
		rule.setId(RULE);
		rule.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, rule, 53,
				51,
				19,
				542,
				true);
		
		miss=new Button(GameApp.instance().currentAct);
		miss.setOnClickListener(this);
		miss.setOnTouchListener(GameApp.instance().getTouchListener());
		miss.setId(MISS);
		miss.setBackgroundResource(R.drawable.new_room_left);
		BaseCommond.setPositionAndWH(root, miss, 24,
				39,
				105,
				340,
				true);
		
		tishi=new View(GameApp.instance().currentAct);
		tishi.setBackgroundResource(R.drawable.tishi);
		// The hint starts hidden and is only shown through the first-visit animation in
		// showAtLocation.
		tishi.setVisibility(View.GONE);
		// Uses the same last offset, 542, as the rule button, so the hint sits beside it.
		BaseCommond.setPositionAndWH(root, tishi, 74,
				49,
				107,
				542,
				true);
		
	}
	
	/**
	 * 显示
	 */
	public void showAtLocation(int gravity, int x, int y){
		// The base bookkeeping runs before the window is actually attached to the decor view.
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(),
				gravity, x,
				y);
		// Runs only while the stored first-hall flag is set; saveNoFrist_Hall below clears it, so
		// later shows skip the animation.
		if(SharedPreferenceUtil.IsFrist_Hall())
		{
			tishi.setVisibility(View.INVISIBLE);
			tishi_Animal=AnimationUtils.loadAnimation(ctx,R.anim.tishi_translate_anim);
			tishi_Animal.setInterpolator(new LinearInterpolator());
			tishi.startAnimation(tishi_Animal);
			IsAnim=true;
			SharedPreferenceUtil.saveNoFrist_Hall();
		}
	}
	
	

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// clearAnimation is only needed once the hint animation has been started.
		if(IsAnim)
		{
			tishi.clearAnimation();
		}
		// The menu closes before any follow-up popup opens, so the two never stack.
		dismiss();
		switch (id) {
		case RANK:
			new RankPop(ctx).show();
			break;
		case FRIEND:
			new FriendsPop(ctx).show();
			break;
		case SHOP:
			ctx.showRoomBuy();
			break;
		case SETTING:
			ctx.showPlaySetting();
			break;
		case RULE:
			ctx.showRulePop();
			break;
		// The collapse button only closes the menu.
		case MISS:
			dismiss();
			break;
		}
	}
}
