/*
 * A dice betting room screen for Android. It opens the dice socket to the host and port passed in
 * the Intent and builds every view in code on one FrameLayout. The player picks a chip value, then
 * taps an area to send a bet through gameView.diceSockPro, gated by pourTrue. Incoming state
 * reaches the screen through the public set* methods, which post to the UI thread, and through
 * startAreaAnim and stopAreaAnim. Fields not declared here (coins, chip, status, pourOk, top,
 * havepour, isTen, chips, diceHistorys, roomType) are inherited from DiceInfo and shared by those
 * paths.
 */
package com.garsanex.bwysz;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.DiceInfo;
import com.teltania.ttznm.entity.NewDiceChipInfo;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.DiceGameView;
import com.teltania.ttznm.net.socket.dice.DiceReader;
import com.teltania.ttznm.net.socket.dice.DiceSockerPro;
import com.teltania.ttznm.pay.PayUtil;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.DiceInPop;
import com.teltania.ttznm.pop.NewDiceHistoryPop;
import com.teltania.ttznm.pop.hall.BroadPop;
import com.teltania.ttznm.sound.MusicMgr;
import com.teltania.ttznm.sound.SoundManager;
import com.teltania.ttznm.utils.BitmapUtil;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.tortator.widget.AbnormityView;
import com.garsanex.bwysz_new.R;

/**
 * Registers itself as the click listener for every tappable view, so onClick tells them apart only
 * by the view ids defined below.
 */
public class NewActBaseDic extends DiceInfo implements
		android.view.View.OnClickListener {

	
	/**
	 * Each constant from CLEAR to BACK is passed to setId and matched in onClick; WT1 through
	 * ELEVEN are also the codes that startAreaAnim and stopAreaAnim match in a result array.
	 */
	public static final int CLEAR = 0;
	
	/**
	 * GAP0 is the offset added to a WT view id to get the area code sent by pour, e.g. WT3 (15) +
	 * GAP0 (1) sends 16.
	 */
	public static final int GAP0 = 1;
	public static final int GAP1 = 2;
	public static final int GAP2 = 3;
	public static final int GAP3 = 4;
	public static final int GAP4 = 5;
	public static final int GAP5 = 6;
	
	/**
	 * Chip buttons; setRotatePosition maps ADD1..ADD6 to chip values 1000, 5000, 10000, 100000,
	 * 1000000 and 5000000.
	 */
	public static final int ADD1 = 7;
	public static final int ADD2 = 8;
	public static final int ADD3 = 9;
	public static final int ADD4 = 10;
	public static final int ADD5 = 11;
	public static final int ADD6 = 12;
	
	/**
	 * Area views for single faces (WT1..WT6), the all-same area (WT_ALL), and big/small (DA,
	 * XIAO).
	 */
	public static final int WT1 = 13;
	public static final int WT2 = 14;
	public static final int WT3 = 15;
	public static final int WT4 = 16;
	public static final int WT5 = 17;
	public static final int WT6 = 18;
	public static final int WT_ALL = 19;
	
	public static final int DA = 20;
	public static final int XIAO = 21;
	
	/**
	 * Sum areas; the value of each constant is a view id, not the code sent to the server (see
	 * onClick).
	 */
	public static final int THREE = 24;
	public static final int FOUR = 25;
	public static final int FIVE = 26;
	public static final int SIX = 27;
	public static final int SEVEN = 28;
	public static final int EIGHT = 29;
	public static final int NINE = 30;
	public static final int TEN = 31;
	public static final int ELEVEN = 32;
	
	/**
	 * Top bar controls; these ids sit above every area id, so the switches in startAreaAnim and
	 * stopAreaAnim never match them.
	 */
	public static final int HISTORY = 33;
	public static final int SHOP = 34;
	public static final int BROAD = 35;
	public static final int BACK = 40;
	
	/**
	 * Dialog id for onCreateDialog; it shares the value 1 with GAP0 but lives in the separate
	 * dialog-id space.
	 */
	public static final int DICE_DIALOG = 1;
	
	/**
	 * Replaced in onCreate by the "ip" extra, and later joined with port as "host:port" in
	 * onEnterOK.
	 */
	private String ip = "";
	/**
	 * Default used when the Intent carries no "port" extra.
	 */
	private int port = 19500;
	PowerManager powerManager = null;
	/**
	 * Acquired in onResume and released in onPause, so the lock is held only while this screen is
	 * in the foreground.
	 */
	PowerManager.WakeLock wakeLock = null;

	public static NewActBaseDic instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wake lock must exist before onResume, which the lifecycle always runs after onCreate
		// and which calls acquire on it.
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = this.powerManager.newWakeLock(26, "My Lock");		
		
		// 获取ip地址和端口
		Intent intent = this.getIntent();
		ip = intent.getStringExtra("ip");
		port = intent.getIntExtra("port", 19500);

		if (ip == null) {
			finish();
			ToastUtil.showMessage("亲，连接服务器失败，请稍后再试！");
		}
		
		// The reader is handed this activity; the public set* methods below post their work with
		// runOnUiThread, so they can be called from the socket's thread.
		GameApp.instance().diceSoc = new DiceSockerPro(ip, port, new DiceReader(this));
		
		GameApp.instance().diceSoc.open();
		
		// Keeps a second reference to the same socket object; updateUMoney sends through this
		// field rather than through GameApp.
		socket = GameApp.instance().diceSoc;
		
		this.setContentView(R.layout.new_act_dice);
		// Must be set before initView, because initChipGroup and initTopView build their Buttons
		// with GameApp.instance().currentAct as the context.
		GameApp.instance().currentAct = this;
		initView();
		isCountTime = false;
		isOneShowTime = false;
		isResultPop = true;
		// Opens the bet latch so the first pourTrue or canClear call in status 1 can succeed.
		pourOk = true;
	}
	
	/**
	 * Children are stacked in the order they are added, so the game view sits at the bottom and
	 * the betting areas, added last, sit on top of everything else.
	 */
	private void initView(){

		root = (FrameLayout) findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.addView(gameView = new DiceGameView(this));
		
		// The base view must come first because it also sets the root background and the table
		// image that the areas are drawn over.
		initBaseView(root);  
		initChipGroup(root); //初始化筹码组
		initBottomGroup(root); //初始化底部信息
		initTopView(root);  //初始化顶部视图
		initArea(root); //初始化下注区域
		
	}
	
	/**
	 * Builds the player panel: name, coin balance, limit text and current bet text, all placed
	 * inside user_group rather than directly on root.
	 */
	private void initBottomGroup(FrameLayout root){
		FrameLayout user_group = new FrameLayout(this);
		user_group.setBackgroundResource(R.drawable.new_million_chip_group_bg);
		BaseCommond.setPositionAndWH(root, user_group, 240, 114, 23, 603, true);
		
		TextView user = new TextView(this);
		user.setEllipsize(TextUtils.TruncateAt.END);
		user.setSingleLine(true);
		user.setPadding(0, 0, 0, 0);
		user.setTextColor(Color.argb(255, 247 ,240, 136));
		user.setText(SelfInfo.instance().name);
		BaseCommond.setPositionAndWH(user_group, user, 100, 30, 10, 5, 22, false);
		
		
		// Text is filled later by setCoinText, which formats the balance with a "$" prefix.
		coinsText = new TextView(this);
		coinsText.setEllipsize(TextUtils.TruncateAt.END);
		coinsText.setSingleLine(true);
		coinsText.setPadding(0, 0, 0, 0);
		coinsText.setTextColor(Color.argb(255, 247 ,240, 136));
		BaseCommond.setPositionAndWH(user_group, coinsText, 140, 30, 115, 5, 22, false);
		
		// Empty until setTopText is called.
		topText = new TextView(this);
		topText.setEllipsize(TextUtils.TruncateAt.END);
		topText.setSingleLine(true);
		topText.setPadding(0, 0, 0, 0);
		topText.setTextColor(Color.argb(255, 182 ,233, 250));
		BaseCommond.setPositionAndWH(user_group, topText, 235, 30, 10, 40, 22, false);
		
		// Starts at "当前下注：0" and is replaced through setNowText.
		nowText = new TextView(this);
		nowText.setEllipsize(TextUtils.TruncateAt.END);
		nowText.setSingleLine(true);
		nowText.setPadding(0, 0, 0, 0);
		nowText.setText("当前下注：0");
		nowText.setTextColor(Color.argb(255, 182 ,233, 250));
		BaseCommond.setPositionAndWH(user_group, nowText, 235, 30, 10, 80, 22, false);
		
	}
	
	
	FrameLayout chip_group;
	/**
	 * Each chip view has a matching rotateN ring drawn just above it; setRotatePosition keeps
	 * exactly one ring visible and spinning.
	 */
	public View mask, yiqian, wuqian, yiwan, shiwan, yibaiwan, wubaiwan, 
											rotate1, rotate2, rotate3, rotate4, rotate5, rotate6;
	
	public Button btnClear;
	
	/**
	 * Lays out six chip buttons with their rings, the clear button, and a translucent mask over
	 * the chip strip.
	 */
	private void initChipGroup(FrameLayout root){
		chip_group = new FrameLayout(this);
		chip_group.setBackgroundResource(R.drawable.new_dice_chip_bg);
		BaseCommond.setPositionAndWH(root, chip_group, 796, 116, 277, 601, true);
		
		yiqian = new View(this);
		yiqian.setBackgroundResource(R.drawable.yiqian);
		yiqian.setId(ADD1);
		yiqian.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chip_group, yiqian, 100, 100, 23, 12, false);
		
		rotate1 = new View(this);
		rotate1.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate1.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chip_group, rotate1, 100, 100, 20, 8, false);
			
		wuqian = new View(this);
		wuqian.setBackgroundResource(R.drawable.wuqian);
		wuqian.setId(ADD2);
		wuqian.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chip_group, wuqian, 100, 100, 153, 12, false);
			
		rotate2 = new View(this);
		rotate2.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate2.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chip_group, rotate2, 100, 100, 150, 8, false);
			
		yiwan = new View(this);
		yiwan.setBackgroundResource(R.drawable.yiwan);
		yiwan.setId(ADD3);
		yiwan.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chip_group, yiwan, 100, 100, 283, 12, false);
			
		rotate3 = new View(this);
		rotate3.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate3.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chip_group, rotate3, 100, 100, 280, 8, false);
			
		shiwan = new View(this);
		shiwan.setBackgroundResource(R.drawable.shiwan);
		shiwan.setId(ADD4);
		shiwan.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chip_group, shiwan, 100, 100, 413, 12, false);
			
		rotate4 = new View(this);
		rotate4.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate4.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chip_group, rotate4, 100, 100, 410, 8, false);
			
		yibaiwan = new View(this);
		yibaiwan.setBackgroundResource(R.drawable.yibaiwan);
		yibaiwan.setId(ADD5);
		yibaiwan.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chip_group, yibaiwan, 100, 100, 543, 12, false);
		
		rotate5 = new View(this);
		rotate5.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate5.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chip_group, rotate5, 100, 100, 540, 8, false);
			
		wubaiwan = new View(this);
		wubaiwan.setBackgroundResource(R.drawable.wubaiwan);
		wubaiwan.setId(ADD6);
		wubaiwan.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chip_group, wubaiwan, 100, 100, 673, 12, false);
		
		rotate6 = new View(this);
		rotate6.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate6.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chip_group, rotate6, 100, 100, 670, 8, false);
		
		// Uses the Activity stored in GameApp as context, which is this screen because onCreate
		// sets it before initView.
		btnClear = new Button(GameApp.instance().currentAct);
		btnClear.setOnTouchListener(GameApp.instance().getTouchListener());
		btnClear.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		btnClear.setId(CLEAR);
		btnClear.setOnClickListener(this);
		btnClear.setTextColor(Color.WHITE);
		btnClear.setText("清除下注");
		btnClear.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(root, btnClear, 167, 61, 1082, 637, 25, true);
		
		mask = new View(this);
		mask.setBackgroundColor(Color.argb(150, 0, 0, 0));
		// The mask is added after the chips, so when visible it lies over them and swallows their
		// taps.
		BaseCommond.setPositionAndWH(root, mask, 1200, 116, 277, 601, true);
		// 遮罩层吞掉点击，阻止点到下方的筹码
		mask.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		// Hidden by default; setMaskVisiable shows or hides it from any thread.
		mask.setVisibility(View.INVISIBLE);
		
		initChip();
	}
	
	
	/**
	 * Selects the 1000 chip at startup; because chip is then 1000, a first tap on ADD1 changes
	 * nothing in setRotatePosition.
	 */
	private void initChip(){
		
		chip = 1000;
		rotate1.setVisibility(View.VISIBLE);
		setChipRotate(rotate1);
	}
	
	
	  /**
	   * Betting areas; each keeps the AnimationDrawable taken from its background so startAreaAnim
	   * can start it without a lookup.
	   */
	  AbnormityView wt1, wt2, wt3, wt4, wt5, wt6, wt_all, da, xiao;
	  /**
	   * Replaced in stopAreaAnim whenever the background is reloaded, so these fields always point
	   * at the drawable currently shown.
	   */
	  private AnimationDrawable anim_wt1, anim_wt2, anim_wt3, anim_wt4, anim_wt5, anim_wt6, anim_wt_all, anim_da, anim_xiao;
	  
	  AbnormityView three_, four_, five_, six_, seven_, eight_, nine_, ten_, eleven_;
	  private AnimationDrawable anim_three, anim_four, anim_five, anim_six, anim_seven, anim_eight, anim_nine, anim_ten, anim_eleven;

	  
	
	
	/**
	 * Every area follows the same steps: animation background, position, id, a pooled bitmap of
	 * the view's own size, click listener, and a cached AnimationDrawable.
	 */
	private void initArea(FrameLayout root){
		
		wt1 = new AbnormityView(this);
		wt1.setBackgroundResource(R.anim.dice_wt1);
		BaseCommond.setPositionAndWH(root, wt1, 132, 186, 247, 240, true);
		wt1.setId(WT1);
		// Bitmaps come from DiceBitmapPool, whose cache exit() frees with freeAllCache.
		Bitmap bmp1 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.wt1, 132, 186);
		wt1.setBitmap(bmp1);
		wt1.setOnClickListener(this);
		// The cast holds only while R.anim.dice_wt1 inflates to an AnimationDrawable; any other
		// drawable type would throw ClassCastException here.
		anim_wt1 = (AnimationDrawable) wt1.getBackground();
		
		wt2 = new AbnormityView(this);
		wt2.setBackgroundResource(R.anim.dice_wt2);
		BaseCommond.setPositionAndWH(root, wt2, 156, 222, 308, 240, true);
		wt2.setId(WT2);
		Bitmap bmp2 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.wt2, 156, 222);
		wt2.setBitmap(bmp2);
		wt2.setOnClickListener(this);
		anim_wt2 = (AnimationDrawable) wt2.getBackground();
		
		
		wt3 = new AbnormityView(this);
		wt3.setBackgroundResource(R.anim.dice_wt3);
		BaseCommond.setPositionAndWH(root, wt3, 136, 236, 419, 240, true);
		wt3.setId(WT3);
		Bitmap bmp3 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.wt3, 136, 236);
		wt3.setBitmap(bmp3);
		wt3.setOnClickListener(this);
		anim_wt3 = (AnimationDrawable) wt3.getBackground();
		
		wt4 = new AbnormityView(this);
		wt4.setBackgroundResource(R.anim.dice_wt4);
		BaseCommond.setPositionAndWH(root, wt4, 141, 239, 721, 240, true);
		wt4.setId(WT4);
		Bitmap bmp4 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.wt4, 141, 239);
		wt4.setBitmap(bmp4);
		wt4.setOnClickListener(this);
		anim_wt4 = (AnimationDrawable) wt4.getBackground();
		
		
		wt5 = new AbnormityView(this);
		wt5.setBackgroundResource(R.anim.dice_wt5);
		BaseCommond.setPositionAndWH(root, wt5, 157, 224, 816, 240, true);
		wt5.setId(WT5);
		Bitmap bmp5 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.wt5, 157, 224);
		wt5.setBitmap(bmp5);
		wt5.setOnClickListener(this);
		anim_wt5 = (AnimationDrawable) wt5.getBackground();
		
		
		wt6 = new AbnormityView(this);
		wt6.setBackgroundResource(R.anim.dice_wt6);
		BaseCommond.setPositionAndWH(root, wt6, 133, 186, 901, 240, true);
		wt6.setId(WT6);
		Bitmap bmp6 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.wt6, 133, 186);
		wt6.setBitmap(bmp6);
		wt6.setOnClickListener(this);
		anim_wt6 = (AnimationDrawable) wt6.getBackground();

		wt_all = new AbnormityView(this);
		wt_all.setBackgroundResource(R.anim.dice_wt_all);
		BaseCommond.setPositionAndWH(root, wt_all, 216, 241, 522, 240, true);
		wt_all.setId(WT_ALL);
		Bitmap bmp7 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.wt_all, 216, 241);
		wt_all.setBitmap(bmp7);
		wt_all.setOnClickListener(this);
		anim_wt_all = (AnimationDrawable) wt_all.getBackground();
		
		da = new AbnormityView(this);
		da.setBackgroundResource(R.anim.dice_da);
		BaseCommond.setPositionAndWH(root, da, 178, 131, 970, 205, true);
		da.setId(DA);
		Bitmap bmp8 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.da, 178, 131);
		da.setBitmap(bmp8);
		da.setOnClickListener(this);
		anim_da = (AnimationDrawable) da.getBackground();
		
		xiao = new AbnormityView(this);
		xiao.setBackgroundResource(R.anim.dice_xiao);
		BaseCommond.setPositionAndWH(root, xiao, 183, 131, 137, 205, true);
		xiao.setId(XIAO);
		Bitmap bmp9 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.xiao, 183, 131);
		xiao.setBitmap(bmp9);
		xiao.setOnClickListener(this);
		anim_xiao = (AnimationDrawable) xiao.getBackground();
		
		three_ = new AbnormityView(this);
		three_.setBackgroundResource(R.anim.dice_three);
		BaseCommond.setPositionAndWH(root, three_, 134, 145, 127, 339, true);
		three_.setId(THREE);
		Bitmap bmp10 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.area_three, 134, 145);
		three_.setBitmap(bmp10);
		three_.setOnClickListener(this);
		anim_three = (AnimationDrawable) three_.getBackground();
		
		four_ = new AbnormityView(this);
		four_.setBackgroundResource(R.anim.dice_four);
		BaseCommond.setPositionAndWH(root, four_, 172, 154, 182, 398, true);
		four_.setId(FOUR);
		Bitmap bmp11 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.area_four, 172, 154);
		four_.setBitmap(bmp11);
		four_.setOnClickListener(this);
		anim_four = (AnimationDrawable) four_.getBackground();
		
		five_ = new AbnormityView(this);
		five_.setBackgroundResource(R.anim.dice_five);
		BaseCommond.setPositionAndWH(root, five_, 155, 135, 301, 450, true);
		five_.setId(FIVE);
		Bitmap bmp12 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.area_five, 155, 135);
		five_.setBitmap(bmp12);
		five_.setOnClickListener(this);
		anim_five = (AnimationDrawable) five_.getBackground();
		
		six_ = new AbnormityView(this);
		six_.setBackgroundResource(R.anim.dice_six);
		BaseCommond.setPositionAndWH(root, six_, 143, 127, 431, 472, true);
		six_.setId(SIX);
		Bitmap bmp13 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.area_six, 143, 127);
		six_.setBitmap(bmp13);
		six_.setOnClickListener(this);
		anim_six = (AnimationDrawable) six_.getBackground();

		
		seven_ = new AbnormityView(this);
		seven_.setBackgroundResource(R.anim.dice_seven);
		BaseCommond.setPositionAndWH(root, seven_, 136, 119, 568, 482, true);
		seven_.setId(SEVEN);
		Bitmap bmp14 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.area_seven, 136, 119);
		seven_.setBitmap(bmp14);
		seven_.setOnClickListener(this);
		anim_seven = (AnimationDrawable) seven_.getBackground();
		
		eight_ = new AbnormityView(this);
		eight_.setBackgroundResource(R.anim.dice_eight);
		BaseCommond.setPositionAndWH(root, eight_, 141, 128, 700, 473, true);
		eight_.setId(EIGHT);
		Bitmap bmp15 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.area_eight, 141, 128);
		eight_.setBitmap(bmp15);
		eight_.setOnClickListener(this);
		anim_eight = (AnimationDrawable) eight_.getBackground();
		
		nine_ = new AbnormityView(this);
		nine_.setBackgroundResource(R.anim.dice_nine);
		BaseCommond.setPositionAndWH(root, nine_, 157, 139, 828, 450, true);
		nine_.setId(NINE);
		Bitmap bmp16 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.area_nine, 157, 139);
		nine_.setBitmap(bmp16);
		nine_.setOnClickListener(this);
		anim_nine = (AnimationDrawable) nine_.getBackground();
	
		ten_ = new AbnormityView(this);
		ten_.setBackgroundResource(R.anim.dice_ten);
		BaseCommond.setPositionAndWH(root, ten_, 175, 158, 930, 395, true);
		ten_.setId(TEN);
		Bitmap bmp17 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.area_ten, 175, 158);
		ten_.setBitmap(bmp17);
		ten_.setOnClickListener(this);
		anim_ten = (AnimationDrawable) ten_.getBackground();
		
		eleven_ = new AbnormityView(this);
		eleven_.setBackgroundResource(R.anim.dice_eleven);
		BaseCommond.setPositionAndWH(root, eleven_, 136, 143, 1021, 339, true);
		eleven_.setId(ELEVEN);
		Bitmap bmp18 = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.area_eleven, 136, 143);
		eleven_.setBitmap(bmp18);
		eleven_.setOnClickListener(this);
		anim_eleven = (AnimationDrawable) eleven_.getBackground();
		
	}
	
	//顶部按钮组
	private Button history_btn, shop;
	private TextView broad;
	private Button back;
	private TextView timePaint;
	private TextView battery;

	/**
	 * Builds the top bar: history, shop, the scrolling broadcast line, back, and the time and
	 * battery labels.
	 */
	private void initTopView(FrameLayout root){
		
		// 历史纪录
		history_btn = new Button(GameApp.instance().currentAct);
		history_btn.setBackgroundResource(R.drawable.new_common_history_record);
		history_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		history_btn.setId(HISTORY);
		history_btn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, history_btn,  65, 69, 1193, 7, true);
		
		shop = new Button(GameApp.instance().currentAct);
		shop.setBackgroundResource(R.drawable.new_gameroom_recharge);
		shop.setOnTouchListener(GameApp.instance().getTouchListener());
		shop.setId(SHOP);
		shop.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, shop, 65, 69, 1103, 7, true);
		
		View broadcast_bg = new View(this);
		broadcast_bg.setBackgroundResource(R.drawable.hall_bottom_broad_bg);
		BaseCommond.setPositionAndWH(root, broadcast_bg, 834, 45, 223, 2, true);
		
		broad = new TextView(this);
		broad.setGravity(Gravity.CENTER);
		// Marquee scrolling needs single-line text and a selected view, which the next lines set;
		// a repeat limit of -1 means it scrolls forever.
		broad.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		broad.setMarqueeRepeatLimit(-1);
		broad.setSelected(true);
		broad.setSingleLine();
		broad.setId(BROAD);
		broad.setOnClickListener(this);
		// Updated through setBroadtext; a tap opens a BroadPop.
		BaseCommond.setPositionAndWH(root,broad , 700, 45, 286, 2, 25, true);
		
		back = new Button(GameApp.instance().currentAct);
		back.setBackgroundResource(R.drawable.new_common_back);
		back.setOnTouchListener(GameApp.instance().getTouchListener());
		back.setId(BACK);
		back.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, back, 72, 65, 15, 3, true);
		
		Button battery_bg = new Button(GameApp.instance().currentAct);
		battery_bg.setBackgroundResource(R.drawable.new_gameroom_battery);
		BaseCommond.setPositionAndWH(root, battery_bg, 84, 44, 115, 3, true);
		
		timePaint = new TextView(this);
		timePaint.setGravity(Gravity.CENTER);
		timePaint.setTextColor(Color.WHITE);
		timePaint.setSingleLine();
		BaseCommond.setPositionAndWH(root, timePaint, 84, 44, 113, 42, 22, true);
		
		battery = new TextView(this);
		battery.setGravity(Gravity.CENTER);
		// Fixed text; no method in this class changes it.
		battery.setText("100%");
		battery.setTextColor(Color.WHITE);
		battery.setSingleLine();
		BaseCommond.setPositionAndWH(root, battery, 84, 44, 113, 3, 25, true);
	}
	
	public NewDiceHistoryPop diceHistoryPop;
	public TextView coinsText;
	public DiceSockerPro socket;
	
	/**
	 * Tears down in order: leave the room, close the socket, clear the global references, dismiss
	 * the history pop-up, stop the chip spin, finish, then free the pooled bitmaps.
	 */
	public void exit(){
		
		// exitRoom is sent while the socket is still open; calling close first would leave no
		// connection to send it on.
		GameApp.instance().diceSoc.exitRoom();
		GameApp.instance().diceSoc.close();
		// After this, GameApp.instance().diceSoc is null; the socket field of this class still
		// holds the closed object.
		GameApp.instance().diceSoc = null;
		GameApp.instance().currentAct = null;

		// The history pop-up is dismissed only when it is showing; in both branches the reference
		// is dropped.
		if (this.diceHistoryPop != null) {
			if (this.diceHistoryPop.isShow) {
				this.diceHistoryPop.dismiss();
				this.diceHistoryPop = null;
			} else {
				this.diceHistoryPop = null;
			}
		}
		// The rotator is infinite, so it is cancelled explicitly before the reference is dropped.
		if (this.chipRotator != null) {
			if ((this.chipRotator.isRunning()) || (this.chipRotator
					.isStarted())) {
				this.chipRotator.cancel();
			}
			this.chipRotator = null;
		}
		finish();
		BitmapUtil.DiceBitmapPool.instance().freeAllCache();
	}
	
	/**
	 * Swapping in an empty layout after destruction detaches this screen's view tree from the
	 * window.
	 */
	protected void onDestroy() {
		super.onDestroy();
		this.setContentView(R.layout.activity_null);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog loading_dialog = null;
		switch (id) {
		case DICE_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this,
					R.style.MyDialog);
			builder.setMessage("正在加载");
			loading_dialog = builder.create();
			break;
		default:
			loading_dialog = super.onCreateDialog(id);
		}
		return loading_dialog;
	}

	/**
	 * Posted to the UI thread, so a network thread can call it; it reports the room type and
	 * "host:port" to the hall socket and starts room music if enabled.
	 */
	public void onEnterOK() {
		
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameApp.instance().hallSoc.updateLocal(roomType, ip + ":" + port);
				// Room music starts only when the music setting is on and it is not already
				// playing, so a repeat call does not restart it.
				if(SharedPreferenceUtil.getYinyueValue() && !MusicMgr.isRoomPlay()){
					MusicMgr.playRoom();
				}
			}
		});
	}
	

	
	/**
	 * cb is a signed delta: with coins 50000 and cb -1000, coins becomes 49000, the label is
	 * refreshed, and -1000 is sent to the server.
	 */
	public void updateUMoney(int cb) {
		coins += cb;
		setCoinText(coins);
		socket.sendUpdateMoney(cb);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Android always follows onResume with onPause before another onResume, so each acquire
		// here is matched by the release in onPause.
		wakeLock.acquire();
		SoundManager.soundResume();
		if(SharedPreferenceUtil.getYinyueValue() && !MusicMgr.isRoomPlay()){
			MusicMgr.playRoom();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
		SoundManager.soundStop();
		// Sound and room music stop while paused; onResume restarts music only if the setting
		// allows it.
		MusicMgr.clearRoom();
	}
	
	/**
	 * Dispatches on view id: chip selection, bets, clear, history, shop, broadcast and back.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case CLEAR:
				 // canClear both checks and closes the bet latch, so a second tap cannot send
				 // clearAll until pourOk is true again.
				 if (canClear()) {
			          this.gameView.diceSockPro.clearAll();
			     }
				break;
			
			case ADD1: 
				setRotatePosition(ADD1);
				break;
				
			case ADD2: 
				setRotatePosition(ADD2);
				break;
				
			case ADD3: 
				setRotatePosition(ADD3);
				break;
				
			case ADD4: 
				setRotatePosition(ADD4);
				break;
				
			case ADD5: 
				setRotatePosition(ADD5);
				break;
				
			case ADD6: 
				setRotatePosition(ADD6);
				break;
				
			case WT1: 
				// Each bet case does the same: pourTrue gates and closes the latch, pour sends the
				// chip value with an area code, and nextChips receives the same chip with a slot
				// index.
				if (this.pourTrue()) {
			        // WT1..WT6 send codes 14..19 with slots 0..5, e.g. WT4 sends 16+1 = 17 with
			        // slot 16-13 = 3.
			        this.gameView.diceSockPro.pour(chip, WT1 + GAP0);
			        NewDiceChipInfo.nextChips(chip, chips, WT1 - WT1);
			    }
				break;
			
			case WT2:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, WT2 + GAP0);
			        NewDiceChipInfo.nextChips(chip, chips, WT2 - WT1);
			    }
				break;
			
			case WT3: 
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, WT3 + GAP0);
			        NewDiceChipInfo.nextChips(chip, chips, WT3 - WT1);
			    }
				break;
			
			case WT4: 
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, WT4 + GAP0);
			        NewDiceChipInfo.nextChips(chip, chips, WT4 - WT1);
			    }
				break;
			
			case WT5: 
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, WT5 + GAP0);
			        NewDiceChipInfo.nextChips(chip, chips, WT5 - WT1);
			    }
				break;
			
			case WT6: 
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, WT6 + GAP0);
			        NewDiceChipInfo.nextChips(chip, chips, WT6 - WT1);
			    }
				break;
			
			case WT_ALL:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, WT_ALL + GAP0);
			        // WT_ALL sends code 20 (19+1) with slot 7.
			        NewDiceChipInfo.nextChips(chip, chips, 7);
			    }
				break;
			
			case DA:
				if (this.pourTrue()) {
			        // DA sends code 13 with slot 9, and XIAO below sends 12 with slot 8.
			        this.gameView.diceSockPro.pour(chip, 13);
			        NewDiceChipInfo.nextChips(chip, chips, 9);
			    }
				break;
			
			case XIAO:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, 12);
			        NewDiceChipInfo.nextChips(chip, chips, 8);
			    }
				break;
				
			case THREE:
				if (this.pourTrue()) {
			        // THREE..SEVEN send codes 1..5 with slots 10..14; EIGHT..ELEVEN send codes
			        // 8..11 with slots 15..18.
			        this.gameView.diceSockPro.pour(chip, 1);
			        NewDiceChipInfo.nextChips(chip, chips, 10);
			    }
				break;
				
			case FOUR:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, 2);
			        NewDiceChipInfo.nextChips(chip, chips, 11);
			    }
				break;
				
			case FIVE:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, 3);
			        NewDiceChipInfo.nextChips(chip, chips, 12);
			    }
				break;
				
			case SIX:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, 4);
			        NewDiceChipInfo.nextChips(chip, chips, 13);
			    }
				break;
				
			case SEVEN:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, 5);
			        NewDiceChipInfo.nextChips(chip, chips, 14);
			    }
				break;
				
			case EIGHT:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, 8);
			        NewDiceChipInfo.nextChips(chip, chips, 15);
			    }
				break;
				
			case NINE:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, 9);
			        NewDiceChipInfo.nextChips(chip, chips, 16);
			    }
				break;
				
			case TEN:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, 10);
			        NewDiceChipInfo.nextChips(chip, chips, 17);
			    }
				break;
				
			case ELEVEN:
				if (this.pourTrue()) {
			        this.gameView.diceSockPro.pour(chip, 11);
			        NewDiceChipInfo.nextChips(chip, chips, 18);
			    }
				break;
				
			case HISTORY:
				// 历史纪录
				if (this.diceHistoryPop != null) {
					if (this.diceHistoryPop.isShow) {
						this.diceHistoryPop.dismiss();
					} else {
						this.diceHistoryPop.show();
					}
				} else {
					diceHistoryPop = new NewDiceHistoryPop(this, diceHistorys);
					diceHistoryPop.show();
				}
				break;
				
			case SHOP:
				// Passing null to buyGold gives no custom message, unlike the low-balance prompts
				// in pourTrue.
				gameView.buyGold(null);
				break;
				
			case BROAD:
				new BroadPop(this).show();
				break;
				
			case BACK:
				// In status 1 (betting), leaving goes through a DiceInPop confirmation instead of
				// calling exit directly.
				if (status == 1) {
			          new DiceInPop(this, "亲,在投注状态下退出摇色子,您的已下注的金币将不退还,您确定退出吗？",
			            1).show();
			        } else {
			          // isExit is set before exit() runs.
			          DiceGameView.isExit = true;
			          exit();
			        }
				
				break;
	
		}
	}
	
	

	/**
	 * Sets chip to the value of the tapped chip button, shows only its ring and spins it; e.g.
	 * tapping ADD3 while chip is 1000 sets chip 10000, hides rings 1, 2, 4, 5 and 6, and moves the
	 * spin to rotate3.
	 */
	public void setRotatePosition(int positon){
		
		switch (positon) {
		
			case ADD1: 
				// The guard skips a tap on the chip already selected, so its spin is not
				// restarted.
				if (chip != 1000) {
		            chip = 1000;
		            rotate1.setVisibility(View.VISIBLE);
		            rotate2.setVisibility(View.GONE);
		            rotate3.setVisibility(View.GONE);
		            rotate4.setVisibility(View.GONE);
		            rotate5.setVisibility(View.GONE);
		            rotate6.setVisibility(View.GONE);
		            setChipRotate(rotate1);
		          }
				
				break;
				
			case ADD2: 
				if (chip != 5000) {
		            chip = 5000;
		            rotate1.setVisibility(View.GONE);
		            rotate2.setVisibility(View.VISIBLE);
		            rotate3.setVisibility(View.GONE);
		            rotate4.setVisibility(View.GONE);
		            rotate5.setVisibility(View.GONE);
		            rotate6.setVisibility(View.GONE);
		            setChipRotate(rotate2);
		          }
				break;
				
			case ADD3: 
				if (chip != 10000) {
		            this.chip = 10000;
		            rotate1.setVisibility(View.GONE);
		            rotate2.setVisibility(View.GONE);
		            rotate3.setVisibility(View.VISIBLE);
		            rotate4.setVisibility(View.GONE);
		            rotate5.setVisibility(View.GONE);
		            rotate6.setVisibility(View.GONE);
		            setChipRotate(rotate3);
		          }
				break;
				
			case ADD4: 
				if (chip != 100000) {
			          this.chip = 100000;
			          rotate1.setVisibility(View.GONE);
			            rotate2.setVisibility(View.GONE);
			            rotate3.setVisibility(View.GONE);
			            rotate4.setVisibility(View.VISIBLE);
			            rotate5.setVisibility(View.GONE);
			            rotate6.setVisibility(View.GONE);
			          setChipRotate(rotate4);
			        }
				break;
				
			case ADD5: 
				if (chip != 1000000) {
		            this.chip = 1000000;
		            rotate1.setVisibility(View.GONE);
		            rotate2.setVisibility(View.GONE);
		            rotate3.setVisibility(View.GONE);
		            rotate4.setVisibility(View.GONE);
		            rotate5.setVisibility(View.VISIBLE);
		            rotate6.setVisibility(View.GONE);
		          setChipRotate(rotate5);
		        }
				break;
				
			case ADD6: 
				if (chip != 5000000) {
		            this.chip = 5000000;
		            rotate1.setVisibility(View.GONE);
		            rotate2.setVisibility(View.GONE);
		            rotate3.setVisibility(View.GONE);
		            rotate4.setVisibility(View.GONE);
		            rotate5.setVisibility(View.GONE);
		            rotate6.setVisibility(View.VISIBLE);
		          setChipRotate(rotate6);
		        }
				break;
				
		}
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {    	
      // Acts only on the first event of a press; a held key produces repeat counts above zero, and
      // those events fall through to super.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      	if (status == 1) {
          new DiceInPop(this, "亲,在投注状态下退出摇色子,您的已下注的金币将不退还,您确定退出吗？",
            1).show();
        } else {
          DiceGameView.isExit = true;
          exit();
        }
      	// super is not called for the first back press, so the framework's default back handling
      	// does not run; leaving goes through the same popup-or-exit choice as the back button.
      	return false;
      }
      return super.onKeyDown(keyCode, event);
    }
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The non-short-circuit & gives the same result here because both operands are plain
		// boolean comparisons without side effects.
		if((requestCode == 4)
				& (resultCode == 20)) {
			
			// Refreshes the user after a payment result, using the order id stored in PayUtil.
			PayUtil.updateUser(this, PayUtil.orderId);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Unlike the other setters, this touches the view directly without runOnUiThread, so it must
	 * be called on the UI thread.
	 */
	public void setBroadtext(String text,int color){
		broad.setText(text);
		broad.setTextColor(color);
	}

	//中部基本信息页面
	FrameLayout root;
	public DiceGameView gameView;
	/**
	 * At most one rotator exists at a time; setChipRotate cancels the old one before creating the
	 * next.
	 */
	ObjectAnimator chipRotator;
	float screenWidth, screenHeight;
	TextView count_text, current_num, bet_num, bet_total, count_down;
	FrameLayout count_down_bg;
	
	/**
	 * Draws the table, the dealer image, the total-bet box, the countdown bar and the room
	 * counters; later updates go through setRoomInfo, setCountText and setCountTime.
	 */
	private void initBaseView(FrameLayout root){
		
		root.setBackgroundResource(R.drawable.new_dice_bg);
		
		View Table = new View(this);
		Table.setBackgroundResource(R.drawable.new_dice_table);
		BaseCommond.setPositionAndWH(root, Table, 1226, 576, 38, 144, true);
		
		View gril = new View(this);
		gril.setBackgroundResource(R.drawable.new_gameroom_gril);
		BaseCommond.setPositionAndWH(root, gril, 175, 200, 552, 5, true);
		
		View total_bg = new View(this);
		total_bg.setBackgroundResource(R.drawable.new_gameroom_total_chip_bg);
		BaseCommond.setPositionAndWH(root, total_bg, 182, 36, 549, 167, true);
		
		bet_total = new TextView(this);
		bet_total.setGravity(Gravity.CENTER_VERTICAL);
		bet_total.setTextColor(Color.argb(255, 253 ,250, 133));
		bet_total.setSingleLine();
		BaseCommond.setPositionAndWH(root, bet_total, 182, 36, 590, 165, 25, true);
		
		count_down_bg = new FrameLayout(this);
		count_down_bg.setBackgroundResource(R.drawable.new_dice_count_down_bg);
		BaseCommond.setPositionAndWH(root, count_down_bg, 258, 42, 305, 95, true);
		
		count_text = new TextView(this);
		count_text.setGravity(Gravity.CENTER_VERTICAL);
		count_text.setTextColor(Color.argb(255, 82 ,209, 254));
		count_text.setSingleLine();
		// count_text and count_down share count_down_bg; count_down sits at its right end for the
		// remaining time.
		BaseCommond.setPositionAndWH(count_down_bg, count_text, 250, 42, 30, 0, 30, false);
		
		count_down = new TextView(this);
		count_down.setGravity(Gravity.CENTER_VERTICAL);
		count_down.setTextColor(Color.argb(255, 253 ,205, 0));
		count_down.setSingleLine();
		count_down.setText("");
		BaseCommond.setPositionAndWH(count_down_bg, count_down, 50, 42, 205, 0, 30, false);
		
		current_num = new TextView(this);
		current_num.setGravity(Gravity.CENTER_VERTICAL);
		current_num.setTextColor(Color.argb(255, 82 ,209, 254));
		current_num.setSingleLine();
		current_num.setText("当前人数：");
		BaseCommond.setPositionAndWH(root, current_num, 250, 42, 730, 85, 18, true);
		
		bet_num = new TextView(this);
		bet_num.setGravity(Gravity.CENTER_VERTICAL);
		bet_num.setTextColor(Color.argb(255, 82 ,209, 254));
		bet_num.setSingleLine();
		bet_num.setText("投注手数：0");
		BaseCommond.setPositionAndWH(root, bet_num, 250, 42, 730, 115, 18, true);
	}
	
	public  TextView nowText, topText;
	
	/**
	 * Posts to the UI thread, so it is callable from the socket thread.
	 */
	public void setTopText(final String text){
		
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				topText.setText(text);
			}
		});
		
	}
	
	public void setNowText(final String text){
			
			this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					nowText.setText(text);
				}
			});
			
		}
	/**
	 * The balance is formatted by SelfInfo.money2Thround and shown after a "$" prefix.
	 */
	public void setCoinText(final int coin){
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				coinsText.setText("$"+SelfInfo.money2Thround(coin));
			}
		});
		
	}
	
	public void setCountTime(final String time){
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				count_down.setText(time);
			}
		});
		
	}
	
	/**
	 * Only false does anything: both countdown texts are blanked, and they reappear on the next
	 * setCountText or setCountTime. A null argument would throw when unboxed inside the runnable.
	 */
	public void setCountTimeVisiable(final Boolean isVisiable){
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(!isVisiable){
					count_text.setText("");
					count_down.setText("") ;
				}
			}
		});
	}
	
	public void setCountText(final String text){
		
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				count_text.setText(text);
			}
		});
		
	}

	
	/**
	 * Cancels any running spin, then rotates view from 0 to 360 degrees with linear timing every
	 * 4000 ms, forever, which is one full turn every 4 seconds at constant speed.
	 */
	public void setChipRotate(View view) {
		if ((this.chipRotator != null)
				&& ((this.chipRotator.isRunning()) || (this.chipRotator
						.isStarted()))) {
			this.chipRotator.cancel();
			this.chipRotator = null;
		}
		this.chipRotator = ObjectAnimator.ofFloat(view, "rotation", 0.0F,
				360.0F);
		this.chipRotator.setRepeatCount(ObjectAnimator.INFINITE);
		this.chipRotator.setDuration(4000L);
		this.chipRotator.setInterpolator(new LinearInterpolator());
		this.chipRotator.start();
	}

	/**
	 * Updates player count, bet count and total bet on the UI thread; allcoins is shown as a plain
	 * integer.
	 */
	public void setRoomInfo(final int number, final int total, final int allcoins){
		
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				current_num.setText("房间人数："+number);
				bet_num.setText("投注手数："+total);
				bet_total.setText(""+allcoins);
			}
		});
		
	}
	

	/**
	 * Starts the win animation of every area whose view id appears in result; unknown codes fall
	 * to default and are ignored, and an empty array does nothing.
	 */
	public void startAreaAnim(int[] result) {
		for(int i = 0; i < result.length; i++){
			switch (result[i]) {
			case WT1:
				anim_wt1.start();
				break;
			case WT2:
				anim_wt2.start();
				break;
			case WT3:
				anim_wt3.start();
				break;
			case WT4:
				anim_wt4.start();
				break;
			case WT5:
				anim_wt5.start();
				break;
			case WT6:
				anim_wt6.start();
				break;
			case WT_ALL:
				anim_wt_all.start();
				break;
			case DA:
				anim_da.start();
				break;
			case XIAO:
				anim_xiao.start();
				break;
				
			case THREE:
				anim_three.start();
				break;
				
			case FOUR:
				anim_four.start();
				break;
				
			case FIVE:
				anim_five.start();
				break;
				
			case SIX:
				anim_six.start();
				break;
				
			case SEVEN:
				anim_seven.start();
				break;
				
			case EIGHT:
				anim_eight.start();
				break;
				
			case NINE:
				anim_nine.start();
				break;
				
			case TEN:
				anim_ten.start();
				break;
				
			case ELEVEN:
				anim_eleven.start();
				break;
				
			default:
				break;
			}
		}
	}
	
	
	/**
	 * Rather than stopping each animation, it clears and reloads the background, which returns the
	 * area to its first frame.
	 */
	public void stopAreaAnim(int[] result) {
		for(int i = 0; i < result.length; i++){
			switch (result[i]){
			case WT1:
				// Clearing first makes the next call install a new drawable, which the field is
				// then pointed to, because startAreaAnim starts whatever the field holds.
				wt1.setBackgroundDrawable(null);
				wt1.setBackgroundResource(R.anim.dice_wt1);
				anim_wt1 = (AnimationDrawable) wt1.getBackground();
				break;
			case WT2:
				wt2.setBackgroundDrawable(null);
				wt2.setBackgroundResource(R.anim.dice_wt2);
				anim_wt2 = (AnimationDrawable) wt2.getBackground();
				break;
			case WT3:
				wt3.setBackgroundDrawable(null);
				wt3.setBackgroundResource(R.anim.dice_wt3);
				anim_wt3 = (AnimationDrawable) wt3.getBackground();
				break;
			case WT4:
				wt4.setBackgroundDrawable(null);
				wt4.setBackgroundResource(R.anim.dice_wt4);
				anim_wt4 = (AnimationDrawable) wt4.getBackground();
				break;
			case WT5:
				wt5.setBackgroundDrawable(null);
				wt5.setBackgroundResource(R.anim.dice_wt5);
				anim_wt5 = (AnimationDrawable) wt5.getBackground();
				break;
			case WT6:
				wt6.setBackgroundDrawable(null);
				wt6.setBackgroundResource(R.anim.dice_wt6);
				anim_wt6 = (AnimationDrawable) wt6.getBackground();
				break;
			case WT_ALL:
				wt_all.setBackgroundDrawable(null);
				wt_all.setBackgroundResource(R.anim.dice_wt_all);
				anim_wt_all = (AnimationDrawable) wt_all.getBackground();
				break;
			case DA:
				da.setBackgroundDrawable(null);
				da.setBackgroundResource(R.anim.dice_da);
				anim_da = (AnimationDrawable) da.getBackground();
				break;
			case XIAO:
				xiao.setBackgroundDrawable(null);
				xiao.setBackgroundResource(R.anim.dice_xiao);
				anim_xiao = (AnimationDrawable) xiao.getBackground();
				break;
				
			case THREE:
				three_.setBackgroundDrawable(null);
				three_.setBackgroundResource(R.anim.dice_three);
				anim_three = (AnimationDrawable) three_.getBackground();
				break;
				
			case FOUR:
				four_.setBackgroundDrawable(null);
				four_.setBackgroundResource(R.anim.dice_four);
				anim_four = (AnimationDrawable) four_.getBackground();
				break;
				
			case FIVE:
				five_.setBackgroundDrawable(null);
				five_.setBackgroundResource(R.anim.dice_five);
				anim_five = (AnimationDrawable) five_.getBackground();
				break;
				
			case SIX:
				six_.setBackgroundDrawable(null);
				six_.setBackgroundResource(R.anim.dice_six);
				anim_six = (AnimationDrawable) six_.getBackground();
				break;
				
			case SEVEN:
				seven_.setBackgroundDrawable(null);
				seven_.setBackgroundResource(R.anim.dice_seven);
				anim_seven = (AnimationDrawable) seven_.getBackground();
				break;
				
			case EIGHT:
				eight_.setBackgroundDrawable(null);
				eight_.setBackgroundResource(R.anim.dice_eight);
				anim_eight = (AnimationDrawable) eight_.getBackground();
				break;
				
			case NINE:
				nine_.setBackgroundDrawable(null);
				nine_.setBackgroundResource(R.anim.dice_nine);
				anim_nine = (AnimationDrawable) nine_.getBackground();
				break;
				
			case TEN:
				ten_.setBackgroundDrawable(null);
				ten_.setBackgroundResource(R.anim.dice_ten);
				anim_ten = (AnimationDrawable) ten_.getBackground();
				break;
				
			case ELEVEN:
				eleven_.setBackgroundDrawable(null);
				eleven_.setBackgroundResource(R.anim.dice_eleven);
				anim_eleven = (AnimationDrawable) eleven_.getBackground();
				break;
			}
		}
	}
	
	/**
	 * Returns true only when a bet may be sent now, showing a tip or a top-up prompt otherwise; a
	 * true result also closes the pourOk latch until it is set true again.
	 */
	public  boolean pourTrue() {
	    boolean flag = false;
	    // A zero balance returns false without any message.
	    if (coins != 0) {
	      if (this.coins < this.chip) {
	        new CommTipPop(GameApp.instance().currentAct, "亲,您没有足够的金币押注,选择小额筹码押注！", true).show();
	        flag = false;
	      } else if (this.status == 1) {
	        if (this.coins < 100000) {
	          // Below 100000 coins, only isTen rooms allow betting, and then only with at least
	          // 20000 coins and a chip below 100000.
	          if (isTen) {
	            if (this.coins < 20000) {
	            	gameView.buyGold("亲，您的金币少于2万，不能进行下注！是否充值？");
	             
	            } else if (this.chip >= 100000) {
	            	gameView.buyGold("亲，您的金币少于10万，不能进行下注！是否充值？");
		           
	             
	            } else if (this.pourOk) {
	              this.pourOk = false;
	              flag = true;
	            }
	          } else {
	        	  gameView.buyGold("亲，您的金币少于10万，不能进行下注！是否充值？");
	          }
	        } else if (this.top < this.havepour + this.chip) {
	          new CommTipPop(GameApp.instance().currentAct, "亲,押注超限！请选择小额筹码押注或下一轮继续押注！", true).show();
	          flag = false;
	        } else if (this.pourOk) {
	          this.pourOk = false;
	          flag = true;
	        }
	      }
	    }
	    return flag;
	}
	
	/**
	 * Uses the same pourOk latch as pourTrue, so a clear and a bet cannot both be sent from one
	 * opening of the latch; outside status 1 it always returns false.
	 */
	public Boolean canClear(){
		
		 if (this.status == 1) {
		      if (this.pourOk)
		      {
		        this.pourOk = false;
		        return true;
		      }
		      else {
		        return false;
		      }
		    }
		    return false;
	}
	/**
	 * Shows or hides the mask over the chip strip on the UI thread; INVISIBLE keeps its place in
	 * the layout but lets taps reach the chips.
	 */
	public void setMaskVisiable(final boolean visiable){
		
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(visiable){
					mask.setVisibility(View.VISIBLE);
				}else{
					mask.setVisibility(View.INVISIBLE);
				}
				
			}
		});
		
	}
}
