/*
 * Builds the game hall screen, mostly in code: onCreate places the right, bottom, left, top and
 * "more" panels as absolutely positioned views on a FrameLayout, opens the chat socket and chat
 * database, and fetches a site list in the background, keeping its JSON in the static addr field.
 * inAnima slides the panels in through tanxinAnima, and the end listener of the bottom shop button
 * then calls the subclass's startAnima. The static toRoom, toDic and related helpers turn a room
 * type or a "host:port" string into an Intent for a room activity, taking addresses from addr and
 * HttpConfig. When addr is still null, getRoomIp starts the fetch and the launch happens in its
 * callback. Socket, database, preference and current-activity state is shared through
 * GameApp.instance().
 */
package com.garsanex.bwysz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.teltania.ttznm.adapters.BroadAdapter;
import com.teltania.ttznm.chatMsg.ChatActivity;
import com.teltania.ttznm.chatMsg.db.ChatMsgDB;
import com.teltania.ttznm.db.TaskBean;
import com.teltania.ttznm.entity.LotteryInfo;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.moneytree.NewMoneytreePop;
import com.teltania.ttznm.net.http.HttpConfig;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.net.socket.hall.HallReader;
import com.teltania.ttznm.net.socket.hall.HallSockerPro;
import com.teltania.ttznm.net.socket.lottery.LotteryReader;
import com.teltania.ttznm.net.socket.lottery.LotterySockerPro;
import com.teltania.ttznm.pop.NewCirclePop;
import com.teltania.ttznm.pop.NewSelfInfoPop;
import com.teltania.ttznm.recode.EmyRecode;
import com.teltania.ttznm.recode.FriendRecode;
import com.teltania.ttznm.recode.SystemMsgRecode;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.FileUtils;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;
import com.garsanex.niuniu.NiuRoomActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class registers itself as the click listener of its buttons but does not implement onClick,
 * so a subclass must supply onClick as well as exit, startAnima and stopAnima.
 */
public abstract class NewActBaseHall extends RootActivity implements View.OnClickListener {

	/**
	 * Static, so every hall instance shares it; it starts with room for 100 entries, and each
	 * onCreate appends one empty BroadEntity while nothing in this class removes any.
	 */
	public static ArrayList<BroadAdapter.BroadEntity> broads = new ArrayList<BroadAdapter.BroadEntity>(100);
	/**
	 * Static and never assigned in this class, so it is null until something else sets it.
	 */
	public static HashMap<Integer, TaskBean> tasks;

	public abstract void exit();

	public abstract void startAnima();

	public abstract void stopAnima();

	/**
	 * setPicToView dereferences this without a null check, so it must be assigned before a cropped
	 * picture is delivered.
	 */
	protected NewSelfInfoPop selfPop;

	public NewMoneytreePop moneytreePop;

	public WebTextView icon;
	public TextView name, coins, gems, broad;
	public ImageView vip;

	public TextView msg_read;
	protected View eye_anim;
	protected View hall_shop_anim, hall_bottom_bg;
	protected View hall_bottom_friend, hall_bottom_wallet, hall_bottom_more, hall_bottom_transcation;
	protected View hall_bottom_shop, hall_bottom_task;
	protected View hall_right_JD, hall_right_YL, hall_jd, hall_right_fast, hall_fast, hall_yl;
	protected View hall_start_niuniu, hall_right_gril;
	private FrameLayout root;
	/**
	 * Holds only the animator from the most recent tanxinAnima call; each call overwrites it, so
	 * earlier animators keep running but can no longer be reached through this field.
	 */
	ObjectAnimator yBouncer;
	/**
	 * Base start delay in milliseconds for the first view of each panel animation.
	 */
	public int INIT_DELAY = 400;
	/**
	 * Stagger between successive views of a panel; rPanelAnim, bPanelAnim and lPanelAnim each
	 * overwrite it before use, so after inAnima it holds 100, the value lPanelAnim set last.
	 */
	public int DELTA_TIME = 200;
	ActivityAnalytics mActivityAnalytics;

	/**
	 * The constants in this block are plain ints; those passed to setId in the init methods let a
	 * click handler tell the views apart by getId().
	 */
	final int IN_ID = 0;
	final int OUT_ID = 1;

	final int FAST_START = 2;
	final int HALL_JD = 3;
	final int HALL_JQ = 4;
	final int HALL_YL = 5;
	final int GROUP = 6;

	final int JD_PRIMARY = 7;
	final int JD_MID = 8;
	final int JD_HIGH = 9;
	final int JD_RICH = 10;

	final int JQ_PRIVATE = 11;
	final int JQ_MILLION = 12;
	final int JQ_QIANWANG = 13;

	final int YL_LUCKY = 14;
	final int YL_DICE = 15;

	final int HALL_ACTIVITY = 16;
	final int HALL_MONEYTREE = 17;
	final int HALL_SHARE = 18;
	final int GROUP_JD = 19;
	final int HALL_SHOP = 20;
	final int ICON = 21;
	final int PURSE = 22;// 钱包
	final int TRAD = 23;// 交易
	final int TASK = 24;// 任务
	final int BROAD = 25;
	final int FRIEND = 26;// 好友
	final int MORE = 27;// 更多
	final int HELP = 28;// 帮助
	final int SET = 29;// 设置
	final int RANK = 30;// 排行榜
	final int VIP = 31;// vip
	final int MASK = 32;
	final int ADD_COIN = 33;
	final int ADD_GEM = 34;
	final int NIUNIU = 35;
	private FrameLayout tRoot;
	private FrameLayout more_bg;
	private View more_mask;
	private View hall_bottom_text_bg_gem;
	private View hall_bottom_text_bg_coin;
	private View hall_bottom_coin_bg;
	private View hall_bottom_gem_bg;
	private View hall_bottom_name_bg;
	private View hall_bottom_broad_bg;
	private View hall_left_activity;
	private View hall_left_moneytree;
	private Button hall_more_rank;
	private Button hall_more_vip;
	private Button hall_more_help;
	private Button hall_more_set;
	private View hall_bottom_add_coin;
	private View hall_bottom_add_gem;
	private View hall_left_share;
	private View hall_top_add_gem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated first because initView looks up the root FrameLayout inside
		// it.
		setContentView(R.layout.new_activity_layout);
		initView();
		// Opened on every creation, and it replaces whatever hall socket GameApp held before.
		connectImSocket();
		initDb();
		// Appends to the static list, so recreating the hall adds another empty entry each time.
		broads.add(new BroadAdapter.BroadEntity());
		// Posting to the icon queues the site-list request behind the current UI work; site -1
		// makes the callback load addresses without opening a room, and the null tip is passed on
		// to AsyncTaskNet.
		icon.post(new Runnable() {

			@Override
			public void run() {
				getSites(NewActBaseHall.this, null, -1);
			}
		});
		// A non-empty stored icon name is loaded through setUIcon; otherwise a default picture is
		// chosen by sex.
		if (SelfInfo.instance().icon.length() > 0) {
			setUIcon(icon, SelfInfo.instance().icon);
		} else {
			updataNewsUserIcon();
		}
		// Runs after the UID is available from SelfInfo, because the task preference file name is
		// built from it.
		initSharedPreferences();
		// Created here because onResume and onPause forward to it and would throw if it were null.
		mActivityAnalytics = new ActivityAnalytics(this);
	}

	/**
	 * Starts the four entry animations; the order only matters for DELTA_TIME, which the right,
	 * bottom and left methods reset before use and tPanelAnim ignores.
	 */
	public void inAnima() {
		rPanelAnim(true);// 右边
		bPanelAnim(true);
		lPanelAnim(true);
		tPanelAnim(true);
	}

	private void initView() {
		// The id comes from the Baidu SDK's resource class, so new_activity_layout must contain a
		// FrameLayout with that id.
		root = (FrameLayout) findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.setBackgroundResource(R.drawable.new_hall_bg);
		// A FrameLayout draws later children over earlier ones, so adding panels in this order
		// puts the more panel and its full-screen mask above everything else.
		initRPanel(root);// 游戏
		initBPanel(root);
		initLPanel(root);// 活动,摇钱树,分享
		initTPanel(root);// 用户信息
		initMorePanel(root);
	}

	/**
	 * 左面板
	 * 
	 * @param root
	 */
	private void initLPanel(FrameLayout root) {
		hall_left_activity = new Button(this);// 活动
		hall_left_activity.setBackgroundResource(R.drawable.hall_left_activity);
		hall_left_activity.setId(HALL_ACTIVITY);
		hall_left_activity.setOnClickListener(this);
		hall_left_activity.setOnTouchListener(GameApp.instance().getTouchListener());
		// Scaled top margins place the moneytree button at 195, share at 323 and this activity
		// button at 416 design units, so the three stack top to bottom in that order.
		BaseCommond.setPositionAndWH(root, hall_left_activity, 99, 82, 17, 158.0f + 258.0f, true);

		hall_left_moneytree = new Button(this);// 摇钱树
		hall_left_moneytree.setBackgroundResource(R.drawable.hall_left_moneytree);
		hall_left_moneytree.setOnClickListener(this);
		hall_left_moneytree.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_left_moneytree.setId(HALL_MONEYTREE);
		hall_left_moneytree.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, hall_left_moneytree, 81, 90, 28, 37.0f + 158.0f, true);

		hall_left_share = new Button(this);// 分享
		hall_left_share.setBackgroundResource(R.drawable.new_hall_share);
		hall_left_share.setId(HALL_SHARE);
		hall_left_share.setOnClickListener(this);
		hall_left_share.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, hall_left_share, 84, 68, 24, 165.0f + 158.0f, true);
	}

	/**
	 * Slides the left buttons along x from a negative start (−99 × radio_s × 2, e.g. −198 when
	 * radio_s is 1) to their final x. On entry the stagger is 100 ms, so activity starts at 400
	 * ms, share at 500 ms and moneytree at 600 ms. On exit the stagger is 0, so all three move
	 * together after 400 ms.
	 */
	private void lPanelAnim(boolean isEnter) {
		if (isEnter) {
			DELTA_TIME = 100;
		} else {
			DELTA_TIME = 0;
		}
		tanxinAnima(hall_left_activity, INIT_DELAY, true, isEnter, (int) (-99.0f * BaseCommond.radio_s * 2),
				17.0f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);// 活动
		tanxinAnima(hall_left_share, INIT_DELAY + DELTA_TIME, true, isEnter, (int) (-81.0f * BaseCommond.radio_s * 2),
				28.0f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);// 分享
		tanxinAnima(hall_left_moneytree, INIT_DELAY + DELTA_TIME * 2, true, isEnter,
				(int) (-84.0f * BaseCommond.radio_s * 2), 24.0f * BaseCommond.radio_s + BaseCommond.deltaX, null,
				false);// 摇钱树
	}

	/**
	 * 底部面板
	 * 
	 * @param root
	 */
	private void initBPanel(FrameLayout root) {
		hall_bottom_bg = new View(this);
		hall_bottom_bg.setBackgroundResource(R.drawable.new_hall_bottom_bg);
		// Bottom views use isFloat false, giving top = marginT × radio_s + 2 × deltaY, the same
		// expression bPanelAnim uses as each view's y target.
		setFloatPositionAndWH(root, hall_bottom_bg, 1270, 102, 5, 620.0f, false);
		hall_start_niuniu = new Button(this);// 牛牛入口
		hall_start_niuniu.setBackgroundResource(R.anim.niuniu_start);
		hall_start_niuniu.setOnClickListener(this);
		hall_start_niuniu.setId(NIUNIU);
		setFloatPositionAndWH(root, hall_start_niuniu, 152, 127, 81, 555.0f, false);
		hall_bottom_friend = new Button(this);
		hall_bottom_friend.setBackgroundResource(R.drawable.hall_bottom_friend);
		hall_bottom_friend.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_bottom_friend.setId(FRIEND);
		hall_bottom_friend.setOnClickListener(this);
		setFloatPositionAndWH(root, hall_bottom_friend, 51, 80, 288, 636.0f, false);
		// Has no background or id; isVisiableAnim shows and hides it together with the animated
		// overlays.
		msg_read = new TextView(GameApp.instance().currentAct);
		msg_read.setGravity(Gravity.CENTER);
		msg_read.setPadding(0, 0, 0, 0);
		msg_read.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, msg_read, 30, 30, 320, 625, 15, false);

		hall_bottom_wallet = new Button(this);
		hall_bottom_wallet.setBackgroundResource(R.drawable.hall_bottom_wallet);
		hall_bottom_wallet.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_bottom_wallet.setId(PURSE);
		hall_bottom_wallet.setOnClickListener(this);
		setFloatPositionAndWH(root, hall_bottom_wallet, 49, 80, 425, 636.0f, false);
		hall_bottom_transcation = new Button(this);
		hall_bottom_transcation.setBackgroundResource(R.drawable.hall_bottom_transcation);
		hall_bottom_transcation.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_bottom_transcation.setId(TRAD);
		hall_bottom_transcation.setOnClickListener(this);
		setFloatPositionAndWH(root, hall_bottom_transcation, 75, 81, 551, 636.0f, false);
		hall_bottom_task = new Button(this);
		hall_bottom_task.setBackgroundResource(R.drawable.hall_bottom_task);
		hall_bottom_task.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_bottom_task.setId(TASK);
		hall_bottom_task.setOnClickListener(this);
		setFloatPositionAndWH(root, hall_bottom_task, 46, 80, 693, 636.0f, false);
		hall_more_rank = new Button(this);
		hall_more_rank.setBackgroundResource(R.drawable.new_hall_more_rank);
		hall_more_rank.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_more_rank.setId(RANK);
		hall_more_rank.setOnClickListener(this);
		setFloatPositionAndWH(root, hall_more_rank, 50, 78, 822, 636.0f, false);
		hall_bottom_more = new Button(this);
		hall_bottom_more.setBackgroundResource(R.drawable.hall_bottom_more);
		hall_bottom_more.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_bottom_more.setId(MORE);
		hall_bottom_more.setOnClickListener(this);
		setFloatPositionAndWH(root, hall_bottom_more, 47, 56, 973, 658.0f, false);
		hall_bottom_shop = new View(this);
		hall_bottom_shop.setBackgroundResource(R.drawable.hall_bottom_shop);
		hall_bottom_shop.setId(HALL_SHOP);
		hall_bottom_shop.setOnClickListener(this);
		setFloatPositionAndWH(root, hall_bottom_shop, 122, 130, 1095, 589.0f, false);

		// Overlays the shop button at the same size and position and stays invisible until
		// isVisiableAnim(true).
		hall_shop_anim = new View(this);
		hall_shop_anim.setBackgroundResource(R.anim.hall_shop_anim);
		hall_shop_anim.setVisibility(View.INVISIBLE);
		setFloatPositionAndWH(root, hall_shop_anim, 122, 130, 1095, 589.0f, false);

	}

	/**
	 * Mask and panel are always switched together, and isShowMore mirrors their state so callers
	 * can test it without reading view visibility.
	 */
	public void showMore(boolean isShow) {
		if (isShow) {
			isShowMore = true;
			more_mask.setVisibility(View.VISIBLE);
			more_bg.setVisibility(View.VISIBLE);
		} else {
			isShowMore = false;
			more_bg.setVisibility(View.GONE);
			more_mask.setVisibility(View.GONE);
		}
	}

	public boolean isShowMore = false;

	private void initMorePanel(FrameLayout root) {
		more_mask = new FrameLayout(this);
		more_mask.setId(MASK);
		more_mask.setOnClickListener(this);
		// The mask spans the whole 1280×720 design area with id MASK and this class as listener,
		// so a tap outside the panel is delivered with that id; it is added before more_bg so the
		// panel draws above it.
		BaseCommond.setPositionAndWH(root, more_mask, 1280, 720, 0, 0.0f, true);
		more_bg = new FrameLayout(this);
		more_bg.setBackgroundResource(R.drawable.new_hall_more_bg);
		more_bg.setPadding(0, 0, 0, 0);
		setFloatPositionAndWH(root, more_bg, 374, 125, 710, 520.0f, false);
		// Hidden straight after creation; the buttons added below live inside more_bg, so they
		// hide and show with it.
		showMore(false);
		hall_more_help = new Button(this);// 帮助
		hall_more_help.setBackgroundResource(R.drawable.new_hall_more_help);
		hall_more_help.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_more_help.setId(HELP);
		hall_more_help.setOnClickListener(this);
		// Children of more_bg are positioned relative to that panel, not to root.
		BaseCommond.setPositionAndWH(more_bg, hall_more_help, 50, 81, 37, 7.0f, false);

		hall_more_set = new Button(this);// 设置
		hall_more_set.setBackgroundResource(R.drawable.new_hall_more_set);
		hall_more_set.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_more_set.setId(SET);
		hall_more_set.setOnClickListener(this);
		BaseCommond.setPositionAndWH(more_bg, hall_more_set, 49, 81, 285, 7.0f, false);
		hall_more_vip = new Button(this);// vip按钮
		hall_more_vip.setBackgroundResource(R.drawable.new_hall_more_vip);
		hall_more_vip.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_more_vip.setId(VIP);
		hall_more_vip.setOnClickListener(this);
		BaseCommond.setPositionAndWH(more_bg, hall_more_vip, 68, 77, 152, 7.0f, false);

	}

	/**
	 * Slides the bottom views on y from radioH × 720 to their layout top. With the entry stagger
	 * of 50 ms, the background starts at 400 ms, the niuniu button at 450 ms and the shop last at
	 * 800 ms, finishing at 1100 ms because each run lasts 300 ms. On exit the stagger is 0. Only
	 * the shop animation carries a listener.
	 */
	private void bPanelAnim(boolean isEnter) {
		if (isEnter) {
			DELTA_TIME = 50;
		} else {
			DELTA_TIME = 0;
		}
		tanxinAnima(hall_bottom_bg, INIT_DELAY, false, isEnter, (int) (BaseCommond.radioH * 720),
				620.0f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);
		tanxinAnima(hall_start_niuniu, INIT_DELAY + DELTA_TIME, false, isEnter, (int) (BaseCommond.radioH * 720),
				555f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 牛牛按钮
		tanxinAnima(hall_bottom_friend, INIT_DELAY + DELTA_TIME * 2, false, isEnter, (int) (BaseCommond.radioH * 720),
				636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 好友
		tanxinAnima(hall_bottom_wallet, INIT_DELAY + DELTA_TIME * 3, false, isEnter, (int) (BaseCommond.radioH * 720),
				636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 钱包
		tanxinAnima(hall_bottom_transcation, INIT_DELAY + DELTA_TIME * 4, false, isEnter,
				(int) (BaseCommond.radioH * 720), 636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 交易
		tanxinAnima(hall_bottom_task, INIT_DELAY + DELTA_TIME * 5, false, isEnter, (int) (BaseCommond.radioH * 720),
				636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 任务
		tanxinAnima(hall_more_rank, INIT_DELAY + DELTA_TIME * 6, false, isEnter, (int) (BaseCommond.radioH * 720),
				636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 排行榜
		tanxinAnima(hall_bottom_more, INIT_DELAY + DELTA_TIME * 7, false, isEnter, (int) (BaseCommond.radioH * 720),
				658f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 更多
		tanxinAnima(hall_bottom_shop, INIT_DELAY + DELTA_TIME * 8, false, isEnter, (int) (BaseCommond.radioH * 720),
				589f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// 商城仍停在目标位置下方时, 把所有按钮直接放回最终位置
				if (hall_bottom_shop.getY() > 588f * BaseCommond.radio_s + 2 * BaseCommond.deltaY) {
					// The test compares against a value one scaled unit above the shop's 589
					// target, so a shop resting at its target passes, as does any y further down.
					// Every bottom, right and left view then gets a zero-delay animation whose
					// start and end are the same final coordinate, which sets it straight to its
					// entry position.
					tanxinAnima(hall_bottom_shop, 0, false, true, 589f * BaseCommond.radio_s + 2 * BaseCommond.deltaY,
							589f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 商城
					tanxinAnima(hall_bottom_more, 0, false, true, 658f * BaseCommond.radio_s + 2 * BaseCommond.deltaY,
							658f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 更多
					tanxinAnima(hall_more_rank, 0, false, true, 636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY,
							636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 排行榜
					tanxinAnima(hall_bottom_task, 0, false, true, 636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY,
							636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 任务
					tanxinAnima(hall_bottom_transcation, 0, false, true,
							636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY,
							636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 交易
					tanxinAnima(hall_bottom_wallet, 0, false, true, 636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY,
							636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 钱包
					tanxinAnima(hall_bottom_friend, 0, false, true, 636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY,
							636f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 好友
					tanxinAnima(hall_start_niuniu, 0, false, true, 555f * BaseCommond.radio_s + 2 * BaseCommond.deltaY,
							555f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);// 牛牛按钮
					tanxinAnima(hall_bottom_bg, 0, false, true, 620.0f * BaseCommond.radio_s + 2 * BaseCommond.deltaY,
							620.0f * BaseCommond.radio_s + 2 * BaseCommond.deltaY, null, false);
					tanxinAnima(hall_right_fast, 0, true, true, 800f * BaseCommond.radio_s + BaseCommond.deltaX,
							800f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);
					tanxinAnima(hall_right_JD, 0, true, true, 758f * BaseCommond.radio_s + BaseCommond.deltaX,
							758f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);
					tanxinAnima(hall_right_YL, 0, true, true, 786f * BaseCommond.radio_s + BaseCommond.deltaX,
							786f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);
					tanxinAnima(hall_left_activity, 0, true, true, 17.0f * BaseCommond.radio_s + BaseCommond.deltaX,
							17.0f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);// 活动
					tanxinAnima(hall_left_share, 0, true, true, 28.0f * BaseCommond.radio_s + BaseCommond.deltaX,
							28.0f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);// 分享
					tanxinAnima(hall_left_moneytree, 0, true, true, 24.0f * BaseCommond.radio_s + BaseCommond.deltaX,
							24.0f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);// 摇钱树
				}
				// Called after every shop animation ends, on entry or exit, whether or not the
				// snap step above ran.
				startAnima();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		}, false);
	}

	/**
	 * 头部面板
	 * 
	 * @param root
	 */
	private void initTPanel(FrameLayout root) {
		// All top-bar views are children of this container, so tPanelAnim moves the whole bar with
		// one animator.
		tRoot = new FrameLayout(this);
		setFloatPositionAndWH(root, tRoot, 1280, 140, 0, 0.0f, false);
		icon = new WebTextView(this);
		icon.setBackgroundResource(R.drawable.icon_test);
		icon.setId(ICON);
		icon.setOnClickListener(this);
		// Coordinates of tRoot's children are relative to tRoot.
		BaseCommond.setPositionAndWH(tRoot, icon, 92, 92, 19, 14.0f, false);
		hall_top_add_gem = new View(this);
		hall_top_add_gem.setBackgroundResource(R.drawable.icon_boeder);
		BaseCommond.setPositionAndWH(tRoot, hall_top_add_gem, 100, 100, 15, 10.0f, false);
		vip = new ImageView(this);
		vip.setBackgroundResource(R.drawable.hall_bottom_vip);
		BaseCommond.setPositionAndWH(tRoot, vip, 52, 44, 0, 0.0f, false);
		hall_bottom_name_bg = new View(this);
		hall_bottom_name_bg.setBackgroundResource(R.drawable.hall_bottom_name_bg);
		BaseCommond.setPositionAndWH(tRoot, hall_bottom_name_bg, 108, 26, 12, 97.0f, false);
		hall_bottom_text_bg_coin = new View(this);
		hall_bottom_text_bg_coin.setBackgroundResource(R.drawable.hall_bottom_text);
		BaseCommond.setPositionAndWH(tRoot, hall_bottom_text_bg_coin, 214, 41, 124, 5.0f, false);
		hall_bottom_text_bg_gem = new View(this);
		hall_bottom_text_bg_gem.setBackgroundResource(R.drawable.hall_bottom_text);
		BaseCommond.setPositionAndWH(tRoot, hall_bottom_text_bg_gem, 214, 41, 126, 70.0f, false);
		hall_bottom_coin_bg = new View(this);
		hall_bottom_coin_bg.setBackgroundResource(R.drawable.new_common_coin);
		BaseCommond.setPositionAndWH(tRoot, hall_bottom_coin_bg, 42, 44, 119, 4.0f, false);
		hall_bottom_gem_bg = new View(this);
		hall_bottom_gem_bg.setBackgroundResource(R.drawable.new_common_gem);
		BaseCommond.setPositionAndWH(tRoot, hall_bottom_gem_bg, 47, 47, 122, 64.0f, false);
		hall_bottom_add_coin = new Button(this);
		hall_bottom_add_coin.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_bottom_add_coin.setId(ADD_COIN);
		hall_bottom_add_coin.setOnClickListener(this);
		hall_bottom_add_coin.setBackgroundResource(R.drawable.new_common_add);
		BaseCommond.setPositionAndWH(tRoot, hall_bottom_add_coin, 49, 50, 290, 2.0f, false);
		hall_bottom_add_gem = new Button(this);
		hall_bottom_add_gem.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_bottom_add_gem.setId(ADD_GEM);
		hall_bottom_add_gem.setOnClickListener(this);
		hall_bottom_add_gem.setBackgroundResource(R.drawable.new_common_add);
		BaseCommond.setPositionAndWH(tRoot, hall_bottom_add_gem, 49, 50, 290, 63.0f, false);
		hall_bottom_broad_bg = new View(this);
		hall_bottom_broad_bg.setBackgroundResource(R.drawable.hall_bottom_broad_bg);
		hall_bottom_broad_bg.setId(BROAD);
		hall_bottom_broad_bg.setOnClickListener(this);
		BaseCommond.setPositionAndWH(tRoot, hall_bottom_broad_bg, 834, 45, 382, 5.0f, false);
		coins = new TextView(this);
		coins.setGravity(Gravity.CENTER_VERTICAL);
		coins.setTextColor(Color.WHITE);
		// Single line with an end ellipsis, so a long amount is cut to fit the 158-unit width.
		coins.setEllipsize(TruncateAt.END);
		coins.setSingleLine();
		BaseCommond.setPositionAndWH(tRoot, coins, 158, 30, 174, 10, 25, false);
		gems = new TextView(this);
		gems.setGravity(Gravity.CENTER_VERTICAL);
		gems.setTextColor(Color.WHITE);
		gems.setEllipsize(TruncateAt.END);
		gems.setSingleLine();
		BaseCommond.setPositionAndWH(tRoot, gems, 158, 30, 174, 72, 25, false);
		name = new TextView(this);
		name.setGravity(Gravity.CENTER);
		name.setText("德玛");
		name.setEllipsize(TruncateAt.END);
		name.setSingleLine();
		name.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(tRoot, name, 101, 30, 14, 97, 19, false);
		broad = new TextView(this);
		broad.setGravity(Gravity.CENTER);
		// A marquee only scrolls while the TextView is selected, hence setSelected(true); a repeat
		// limit of −1 keeps it scrolling without end.
		broad.setEllipsize(TruncateAt.MARQUEE);
		broad.setMarqueeRepeatLimit(-1);
		broad.setSelected(true);
		broad.setSingleLine();
		BaseCommond.setPositionAndWH(tRoot, broad, 700, 43, 449, 8, 25, false);

	}

	private void tPanelAnim(boolean isEnter) {
		// Moves the whole top bar on y between −140 × radioH and 0, with no stagger, after
		// INIT_DELAY.
		tanxinAnima(tRoot, INIT_DELAY, false, isEnter, (int) (-140.0f * BaseCommond.radioH), 0.0f, null, false);
	}

	/**
	 * 右侧面板
	 * 
	 * @param root
	 */
	private void initRPanel(ViewGroup root) {
		hall_right_gril = new View(this);
		hall_right_gril.setBackgroundResource(R.drawable.hall_right_gril);
		hall_right_gril.setOnClickListener(this);
		setFloatPositionAndWH(root, hall_right_gril, 465, 700, 268, 22.0f, false);
		// Uses an animation resource as background and starts invisible; isVisiableAnim toggles
		// it.
		eye_anim = new View(this);
		eye_anim.setBackgroundResource(R.anim.hall_eye_anim);
		eye_anim.setVisibility(View.INVISIBLE);
		setFloatPositionAndWH(root, eye_anim, 90, 58, 515, 159.0f, false);
		hall_right_fast = new Button(this);
		hall_right_fast.setBackgroundResource(R.drawable.new_hall_fast);
		hall_right_fast.setOnClickListener(this);
		hall_right_fast.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_right_fast.setId(FAST_START);
		// Each right button has an animated overlay that is slightly larger and offset, e.g. the
		// fast button is 478×137 at (802, 90) and its overlay 484×155 at (796, 83); the overlay is
		// added later, so it draws above the button.
		BaseCommond.setPositionAndWH(root, hall_right_fast, 478, 137, 802, 90.0f, true);// 快速开始
		hall_fast = new View(this);
		hall_fast.setBackgroundResource(R.anim.hall_fast_anim);
		BaseCommond.setPositionAndWH(root, hall_fast, 484, 155, 796, 83.0f, true);// 快速开始动画

		hall_right_JD = new Button(this);
		hall_right_JD.setBackgroundResource(R.drawable.new_hall_jd);
		hall_right_JD.setOnClickListener(this);
		hall_right_JD.setOnTouchListener(GameApp.instance().getTouchListener());
		hall_right_JD.setId(HALL_JD);
		BaseCommond.setPositionAndWH(root, hall_right_JD, 520, 140, 760, 253.0f, true);
		hall_jd = new View(this);
		hall_jd.setBackgroundResource(R.anim.hall_jd_anim);
		BaseCommond.setPositionAndWH(root, hall_jd, 526, 148, 750, 249.0f, true);

		hall_right_YL = new Button(this);
		hall_right_YL.setBackgroundResource(R.drawable.new_hall_yl);
		hall_right_YL.setId(HALL_YL);
		hall_right_YL.setOnClickListener(this);
		hall_right_YL.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, hall_right_YL, 496, 147, 784, 420.0f, true);
		hall_yl = new View(this);
		hall_yl.setBackgroundResource(R.anim.hall_yl_anim);
		BaseCommond.setPositionAndWH(root, hall_yl, 495, 156, 784, 416.0f, true);

	}

	/**
	 * Slides the right buttons on x from 1280 × radioW to their targets. On entry the stagger is
	 * 100 ms, so they start at 500, 600 and 700 ms. On exit it is 200 ms, giving 600, 800 and 1000
	 * ms.
	 */
	private void rPanelAnim(boolean isEnter) {
		if (isEnter) {
			DELTA_TIME = 100;
		} else {
			DELTA_TIME = 200;
		}
		tanxinAnima(hall_right_fast, INIT_DELAY + DELTA_TIME, true, isEnter, (int) (1280.0f * BaseCommond.radioW),
				800f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);
		tanxinAnima(hall_right_JD, INIT_DELAY + DELTA_TIME * 2, true, isEnter, (int) (1280.0f * BaseCommond.radioW),
				758f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);
		tanxinAnima(hall_right_YL, INIT_DELAY + DELTA_TIME * 3, true, isEnter, (int) (1280.0f * BaseCommond.radioW),
				786f * BaseCommond.radio_s + BaseCommond.deltaX, null, false);
	}

	/**
	 * isX selects the x or y property, and initX/endX serve for either axis. Entry animates from
	 * initX to endX and exit from endX back to initX, so every caller here passes the off-screen
	 * value as initX and the resting value as endX. x animations always overshoot; y animations
	 * overshoot unless isMulti picks AccelerateDecelerate.
	 */
	public void tanxinAnima(View view, int starDelay, boolean isX, boolean isEnter, float initX, float endX,
			Animator.AnimatorListener listener, boolean isMulti) {
		if (isX) {
			if (isEnter) {
				// The view is moved to the start value at once, not after the delay, so staggered
				// views wait off-screen; getX() then returns that same value as the animation
				// start.
				view.setX(initX);
				yBouncer = ObjectAnimator.ofFloat(view, "x", view.getX(), endX);
				yBouncer.setInterpolator(new OvershootInterpolator());
			} else {
				view.setX(endX);
				yBouncer = ObjectAnimator.ofFloat(view, "x", view.getX(), initX);
				yBouncer.setInterpolator(new OvershootInterpolator());
			}
		} else {
			if (isEnter) {
				view.setY(initX);
				yBouncer = ObjectAnimator.ofFloat(view, "y", view.getY(), endX);
			} else {
				view.setY(endX);
				yBouncer = ObjectAnimator.ofFloat(view, "y", view.getY(), initX);
			}
			if (!isMulti) {
				yBouncer.setInterpolator(new OvershootInterpolator());
			} else {
				yBouncer.setInterpolator(new AccelerateDecelerateInterpolator());
			}

		}
		// 300 ms with no repeat means one pass, ending starDelay + 300 ms after the call, e.g.
		// 1100 ms for an 800 ms delay.
		yBouncer.setDuration(300);
		yBouncer.setRepeatCount(0);
		yBouncer.setStartDelay(starDelay);
		yBouncer.setDuration(yBouncer.getDuration());
		if (listener != null) {
			yBouncer.addListener(listener);
		}
		yBouncer.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BDGameSDK.onResume(this);
		// The room launch helpers read currentAct to skip a launch when a room activity is already
		// in front.
		GameApp.instance().currentAct = this;
		mActivityAnalytics.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BDGameSDK.onPause(this);
		mActivityAnalytics.onPause();
	}

	/**
	 * Static and shared by all hall instances; this class never assigns it.
	 */
	public static ChatActivity chatPop;

	// 连接聊天服务器
	private void connectImSocket() {
		// The reader is given this hall, and the socket is kept on GameApp and opened immediately.
		GameApp.instance().hallSoc = new HallSockerPro(HttpConfig.IM_ADDR, HttpConfig.IM_SOCKET_PORT, new HallReader(
				this));
		GameApp.instance().hallSoc.open();
	}

	private void initDb() {
		// Stored on GameApp so other screens use the same chat database object.
		GameApp.instance().chatMsgDB = new ChatMsgDB(this);
	}

	/**
	 * Site list parsed by getSites and read by getRoomIp/getRoomPort with keys such as "51"
	 * mapping to "host:port" strings. Static, so once one fetch succeeds, later halls find it
	 * non-null and skip fetching.
	 */
	private static JSONObject addr = null;

	// 读取站点地址列表
	private static void getSites(final NewActBaseHall hall, String tip, final int site) {
		// The network call is made in onThreadRun, and its string result is handled in
		// onAfterUIRun.
		AsyncTaskNet.start(hall, tip, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				String addr = HttpLogin.site_list();
				return addr;
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					// If res is null or not valid JSON, the constructor throws, the lottery socket
					// is not opened and addr keeps its previous value.
					addr = new JSONObject(res);
					// optString returns the fallback when the key is absent, e.g. a list without
					// "51" gives "game.example:19600", later split into host "game.example" and
					// port 19600.
					HttpConfig.LOTTERY_ADDR = addr.optString("51", "game.example:19600");
					HttpConfig.USER_PRI_PORT_ADDR = "http://" + addr.optString("31", "game.example:17888");
					connectLotterySocket();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only a positive site leads to navigation, so onCreate's −1 just loads; getRoomIp
				// passes the requested site, and the room opens here once addr exists.
				if (site > 0 && addr != null) {
					toRoom(hall, site);
				}
			}
		});
	}

	// 连接抽奖服务器
	private static void connectLotterySocket() {
		// The same LotteryInfo is stored on GameApp and handed to the reader, so the reader fills
		// the object that other code reads.
		GameApp.instance().lotteryInfo = new LotteryInfo();
		GameApp.instance().lotterySoc = new LotterySockerPro(getAddrIP(HttpConfig.LOTTERY_ADDR),
				getAddrPort(HttpConfig.LOTTERY_ADDR), new LotteryReader(GameApp.instance().lotteryInfo));
		GameApp.instance().lotterySoc.open();

	}

	/**
	 * Returns the text before the first colon, e.g. "host:19600" gives "host"; a string without a
	 * colon is returned whole. Null or blank input, or a string such as "::" whose split yields an
	 * empty array, falls back to HttpConfig.IP.
	 */
	public static String getAddrIP(String addr) {
		if (addr != null && !"".equals(addr.trim())) {
			try {
				return addr.split(":")[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return HttpConfig.IP;
	}

	/**
	 * "host:19600" gives 19600. A missing colon (index error), a non-numeric port
	 * (NumberFormatException) or null/blank input all end at the default 18700.
	 */
	public static int getAddrPort(String addr) {
		if (addr != null && !"".equals(addr.trim())) {
			try {
				return Integer.parseInt(addr.split(":")[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 18700;
	}

	/**
	 * Does nothing while ActGameLand is current. If addr is not loaded yet, getRoomIp returns null
	 * after starting the fetch, so no intent is sent now; getSites's callback calls this method
	 * again with the same room type.
	 */
	public static void toRoom(final NewActBaseHall hall, int roomType) {
		if (!(GameApp.instance().currentAct instanceof ActGameLand)) {
			Intent intent = new Intent(hall, ActGameLand.class);
			intent.putExtra("roomType", roomType);
			String ip = getRoomIp(hall, roomType);
			int port = getRoomPort(roomType);
			if (ip != null) {
				intent.putExtra("ip", ip);
				intent.putExtra("port", port);
				hall.startActivity(intent);
			}
		}
	}

	/**
	 * Has a side effect: when addr is null it starts getSites with a loading tip and the requested
	 * site, then returns null.
	 */
	public static String getRoomIp(final NewActBaseHall hall, int site) {
		String ip = null;
		if (addr == null) {
			getSites(hall, hall.getString(R.string.tip_loading), site);
		} else {
			String ipport = addr.optString("" + site);
			ip = getAddrIP(ipport);
		}
		return ip;
	}

	/**
	 * Returns −1 only while addr is null; an unknown site yields "" from optString and so 18700
	 * from getAddrPort.
	 */
	public static int getRoomPort(int site) {
		int port = -1;
		if (addr != null) {
			String ipport = addr.optString("" + site);
			port = getAddrPort(ipport);
		}
		return port;
	}

	/**
	 * Uses HttpConfig.IP with fixed port 19990, and skips the launch when MillionRoomActivity is
	 * already current.
	 */
	public static void toMillionRoom(final Activity hall) {
		if (!(GameApp.instance().currentAct instanceof MillionRoomActivity)) {
			Intent intent = new Intent(hall, MillionRoomActivity.class);
			intent.putExtra("ip", HttpConfig.IP);
			intent.putExtra("port", 19990);
			hall.startActivity(intent);
		}
	}

	/**
	 * Opens NiuRoomActivity on HttpConfig.IP port 19001 with the caller's tag, skipping the launch
	 * while MillionRoomActivity is current.
	 */
	public static void toNiuNiuRoom(Activity hall, int tag) {
		if (!(GameApp.instance().currentAct instanceof MillionRoomActivity)) {
			Intent intent = new Intent(hall, NiuRoomActivity.class);
			intent.putExtra("ip", HttpConfig.IP);
			intent.putExtra("port", 19001);
			intent.putExtra("tag", tag);
			hall.startActivity(intent);
		}
	}

	/**
	 * Has no current-activity check; room type 21 is refused with a toast instead of going to
	 * toDic, and the friend's uid is added as an extra.
	 */
	public static void toRoom(final Activity hall, String ip, int port, int roomType, int friendUid) {
		if (roomType == 21) {
			ToastUtil.showMessage("对不起, 不允许追踪该游戏场.");
		} else {
			Intent intent = new Intent(hall, ActGameLand.class);
			intent.putExtra("roomType", roomType);
			if (ip != null) {
				intent.putExtra("ip", ip);
				intent.putExtra("port", port);
				intent.putExtra("friendUid", friendUid);
				hall.startActivity(intent);
			}
		}
	}

	/**
	 * Skips when ActGameLand or MillionRoomActivity is current. Type 21 goes to NewActBaseDic,
	 * type 81 to the million room with addr ignored, and any other type parses host and port from
	 * addr.
	 */
	public static void toRoom(final Activity hall, String addr, int roomType) {
		if (!(GameApp.instance().currentAct instanceof ActGameLand)
				&& !(GameApp.instance().currentAct instanceof MillionRoomActivity)) {
			if (roomType == 21) {
				NewActBaseHall.toDic(hall, addr, roomType);
			} else if (roomType == 81) {
				NewActBaseHall.toMillionRoom(hall);
			} else {
				Intent intent = new Intent(hall, ActGameLand.class);
				intent.putExtra("roomType", roomType);
				String ip = getAddrIP(addr);
				int port = getAddrPort(addr);
				// getAddrIP returns either text from addr or HttpConfig.IP, so this check only
				// fails when that fallback is null.
				if (ip != null) {
					intent.putExtra("ip", ip);
					intent.putExtra("port", port);
					hall.startActivity(intent);
				}
			}
		}
	}

	/**
	 * The host always comes from HttpConfig.IP and only the port is read from addr, so the host
	 * part of addr is ignored here.
	 */
	public static void toRoom(final Activity hall, String addr, int roomType, int roomid) {
		if (!(GameApp.instance().currentAct instanceof ActGameLand)) {
			if (roomType == 21) {
				NewActBaseHall.toDic(hall, addr, roomType);
			} else {
				Intent intent = new Intent(hall, ActGameLand.class);
				intent.putExtra("roomType", roomType);
				intent.putExtra("roomid", roomid);
				String ip = HttpConfig.IP;
				int port = getAddrPort(addr);
				if (ip != null) {
					intent.putExtra("ip", ip);
					intent.putExtra("port", port);
					hall.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Has no current-activity guard of its own; the toRoom overloads that call it have already
	 * checked.
	 */
	public static void toDic(final Activity hall, String addr, int roomType) {
		Intent intent = new Intent(hall, NewActBaseDic.class);
		intent.putExtra("roomType", roomType);
		String ip = getAddrIP(addr);
		int port = getAddrPort(addr);
		if (ip != null) {
			intent.putExtra("ip", ip);
			intent.putExtra("port", port);
			hall.startActivity(intent);
		}
	}

	/**
	 * Takes its address from addr and returns without launching when getRoomIp yields null.
	 */
	public static void toDic(final NewActBaseHall hall, int roomType) {
		Intent intent = new Intent(hall, NewActBaseDic.class);
		intent.putExtra("roomType", roomType);
		String ip = getRoomIp(hall, roomType);
		int port = getRoomPort(roomType);
		if (ip != null) {
			intent.putExtra("ip", ip);
			intent.putExtra("port", port);
			hall.startActivity(intent);
		}
	}

	public static void toLucky(final NewActBaseHall hall) {
		new NewCirclePop(hall).show();
	}

	public static void tomoneyTree(NewActBaseHall hall) {
		new NewMoneytreePop(hall).show();
	}

	/**
	 * Width, height and margins are scaled by radio_s and truncated to int; isFloat true adds 2 ×
	 * deltaX to the left margin and deltaY to the top, false adds deltaX and 2 × deltaY. For
	 * example, with radio_s 1.5, deltaX 10, deltaY 4 and false, a 51×80 view at (288, 636) becomes
	 * 76×120 at (442, 962). Passing a null Boolean throws on unboxing.
	 */
	public static void setFloatPositionAndWH(
			ViewGroup viewGroup, View view, int w, int h, int marginL, float marginT, Boolean isFloat) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * BaseCommond.radio_s), (int) (h * BaseCommond.radio_s));
		if (isFloat){
			layoutParams.leftMargin =(int) (marginL * BaseCommond.radio_s)+BaseCommond.deltaX*2;
			layoutParams.topMargin =  (int) (marginT * BaseCommond.radio_s)+BaseCommond.deltaY;
		}else{
			layoutParams.leftMargin =(int) (marginL * BaseCommond.radio_s)+BaseCommond.deltaX;
			layoutParams.topMargin =  (int) (marginT * BaseCommond.radio_s)+BaseCommond.deltaY*2;
		}
		viewGroup.addView(view, layoutParams);
	}

	/**
	 * Names of four characters or fewer are ignored; otherwise the image is loaded from
	 * HttpConfig.iconPre + url into the file path from FileUtils. Any exception is printed and
	 * leaves the icon unchanged.
	 */
	public static void setUIcon(WebTextView icon, String url) {
		try {
			if (url != null && url.length() > 4) {
				String adr = FileUtils.getIconPath(url);
				icon.setImageUrl(HttpConfig.iconPre + url, new File(adr));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The gallery pick uses request code 1 and the camera uses 2, writing icon.jpg to the external
	 * storage root; startPhotoZoom uses 3, so each result can be told apart by its code.
	 */
	public void showPickDialog() {
		new AlertDialog.Builder(this)
				.setTitle("头像设置")
				.setNegativeButton("相册", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_PICK, null);
						intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(intent, 1);
					}
				})
				.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "icon.jpg")));
						startActivityForResult(intent, 2);
					}
				}).show();
	}

	/**
	 * The login is redone with stored credentials. The fast-account pair is used when SelfInfo's
	 * isFast flag is set; otherwise the last normal account is used. A JSONException
	 * leaves the result null, which shows the server-unavailable toast.
	 */
	public void updateUserInfo() {
		AsyncTaskNet.start(this, R.string.tip_login, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				String s = null;
				try {
					// Credentials are written to the account and psd fields from inside the
					// background callback.
					if (SelfInfo.instance().isFast) {
						account = SharedPreferenceUtil.getFastAcc();
						psd = SharedPreferenceUtil.getFastPsd();
					} else {
						account = SharedPreferenceUtil.getLastAcc();
						psd = SharedPreferenceUtil.getLastPsd();
					}
					s = HttpLogin.login("", account, psd, SelfInfo.instance().isFast);
				} catch (JSONException e) {
				}
				return s;
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					// A null or empty result, and any exception thrown while parsing, both end in
					// the same toast.
					if (res != null && !res.equals("")) {
						SelfInfo.instance().parse(res, SelfInfo.instance().isFast);
					} else {
						ToastUtil.showMessage("亲,服务器离家出走了, 请稍后再试试");
					}
				} catch (Exception e) {
					ToastUtil.showMessage("亲,服务器离家出走了, 请稍后再试试");
				}
			}

		});
	}

	/**
	 * A null uri is ignored. Otherwise a square 150×150 crop is requested with return-data, so the
	 * image comes back as the "data" extra that setPicToView reads.
	 */
	protected void startPhotoZoom(Uri uri) {
		if (uri == null) {
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/jpeg");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * Acts only when there is no stored icon name: sex 0 picks user_icon_default_m and any other
	 * value picks user_icon_default_w.
	 */
	public void updataNewsUserIcon() {
		if (SelfInfo.instance().icon.length() <= 0) {
			if (SelfInfo.instance().sex == 0) {
				icon.setBackgroundResource(R.drawable.user_icon_default_m);
			} else {
				icon.setBackgroundResource(R.drawable.user_icon_default_w);
			}
		}
	}

	/**
	 * Posts to the UI thread so it can be called from any thread; colorId goes straight to
	 * setTextColor, so it must be an ARGB color value, not a resource id.
	 */
	public void updateBroad(final String msg, final int colorId) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				broad.setText(msg);
				broad.setTextColor(colorId);
			}
		});
	}

	/**
	 * Without extras nothing happens; otherwise the "data" bitmap from the crop is wrapped and
	 * handed to selfPop.
	 */
	protected void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(photo);
			selfPop.updateIcon(drawable);
		}
	}

	/**
	 * Filled by updateUserInfo's background callback with the stored account and password it logs
	 * in with.
	 */
	private String account;
	private String psd;
	private boolean isFast;

	/**
	 * The task file is per user, e.g. UID 1234 gives "systemtask1234"; the other three files use
	 * fixed names shared by all users. All four are kept on GameApp.
	 */
	private void initSharedPreferences() {
		GameApp.instance().sp = getSharedPreferences("systemtask" + SelfInfo.instance().getUID(),
				Context.MODE_PRIVATE);
		GameApp.instance().emyfile = getSharedPreferences(EmyRecode.PREFS_NAME, Context.MODE_PRIVATE);
		GameApp.instance().friendfile = getSharedPreferences(FriendRecode.PREFS_NAME, Context.MODE_PRIVATE);
		GameApp.instance().system_msg = getSharedPreferences(SystemMsgRecode.PREFS_NAME, Context.MODE_PRIVATE);

	}

	/**
	 * Switches six overlay views together; INVISIBLE keeps their layout space, so nothing shifts.
	 * hall_jd, hall_yl, hall_fast and msg_read start visible, while eye_anim and hall_shop_anim
	 * start hidden.
	 */
	public void isVisiableAnim(boolean isVisiable) {
		if (isVisiable) {
			hall_shop_anim.setVisibility(View.VISIBLE);
			eye_anim.setVisibility(View.VISIBLE);
			hall_jd.setVisibility(View.VISIBLE);
			hall_yl.setVisibility(View.VISIBLE);
			hall_fast.setVisibility(View.VISIBLE);
			msg_read.setVisibility(View.VISIBLE);
		} else {
			hall_shop_anim.setVisibility(View.INVISIBLE);
			eye_anim.setVisibility(View.INVISIBLE);
			hall_jd.setVisibility(View.INVISIBLE);
			hall_yl.setVisibility(View.INVISIBLE);
			hall_fast.setVisibility(View.INVISIBLE);
			msg_read.setVisibility(View.INVISIBLE);
		}

	}

}
