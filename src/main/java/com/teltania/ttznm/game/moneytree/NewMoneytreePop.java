/*
 * Shows a full-screen money tree panel that reads the player's tree state from a server, lets the
 * player harvest its coins, buy a tree or open the shop, and animates the tree, title and falling
 * coins. Every view is built in code on a 1280x720 design grid and scaled by radio, with deltaX
 * and deltaY centring the grid on the real screen. The constructor asks the server for state, and
 * onAfterUIRun then fills the level, hours, progress bar and reward text and decides which
 * animation runs. A harvest click goes through getReward, which debounces, then
 * ActHarvestMoneyTree, which adds the returned coins to SelfInfo. dismiss stops every animation.
 */
package com.teltania.ttznm.game.moneytree;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpMoneyTree;
import com.teltania.ttznm.pay.PayEntity;
import com.teltania.ttznm.pay.PayInterface;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.MoneyTreeUpgrade;
import com.teltania.ttznm.pop.NewDropCoinPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.NewActBaseHall;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

/**
 * Button ids BACK, GET_REWARD and UPGRADE_MONEYTREE are matched in onClick against the ids set on
 * back, reward_btn and upgrade_moneytree.
 */
public class NewMoneytreePop extends BasePop implements OnClickListener{
	private Activity hall;
	public FrameLayout root;
	public Button back;

	private View introduce;
	private View tree;
	private AnimationDrawable tree_rock_anim;
	private View tree_anim;
	private AnimationDrawable treeAnim;
	private AnimationDrawable  titleAnim;
	private View moneytree_level;
	private View moneytree_level_bg;
	private TextView level;
	private TextView time;

	/**
	 * One view per row of position, filled by initLPanel; index i of this list, position and
	 * txAnims all refer to the same coin.
	 */
	private ArrayList<View> coin_list;
	/**
	 * Design-grid x and y of each falling coin; txAnima also uses the y as the start of the fall.
	 */
	public int[][] position;
	/**
	 * Holds only the animator built by the latest txAnima call, so after initDropCoins it points
	 * at the last coin's animator, which txAnims also holds.
	 */
	ObjectAnimator yBouncer;

	private FrameLayout reward_container;
	private TextView reward;
	private Button reward_btn;
	private Button upgrade_moneytree;

	private TextView money;

	/**
	 * Coins ready to harvest, as reported by the server; getReward zeroes it as soon as a harvest
	 * request is sent.
	 */
	private int coin;
	/**
	 * True when the server reports a tree (tlevel not "0"); decides whether the reward button
	 * harvests or starts a purchase.
	 */
	private boolean haveTree = false;
	/**
	 * Drop animators in coin_list order, built once by initDropCoins and started or cancelled
	 * together by isStartDropCoins.
	 */
	public ArrayList<ObjectAnimator> txAnims = new ArrayList<ObjectAnimator>();

	public NewMoneytreePop(Activity hall) {
		super(false, true);
		this.hall = hall;

		// coin_list, position and titleAnim must already be built by initLPanel and initBaseView
		// at this point, or these calls have nothing to animate.
		initDropCoins(coin_list, position);
		isStartTitleAnim(true);
		// The request runs in the background, so the panel views stay hidden
		// (setViewsVisiable(false) in initView) until the reply arrives.
		ActGetMoneyTreeResult();
	}

	@Override
	protected void setWH() {
		this.width = LayoutParams.FILL_PARENT;
		this.height = LayoutParams.FILL_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// Fits the 1280x720 design into the screen with one scale and centres it. For example, a
		// 1920x1200 screen gives radioH 1.667 and radioW 1.5, so radio is 1.5 and deltaY is (1200
		// - 1080) / 2 = 60 px of top and bottom margin.
		radioH = BaseCommond.sH / 720f;
		radioW = BaseCommond.sW / 1280f;
		if (radioH > radioW) {
			deltaY = (int)((BaseCommond.sH - radioW * 720f) / 2f);
			radio = radioW;
		} else {
			deltaX = (int)((BaseCommond.sW - radioH * 1280f) / 2f);
			radio = radioH;
		}

		initBaseView(view);
		initLPanel(root);
		initRPanel(root);
		// Hides the reward, progress and button views until ActGetMoneyTreeResult gets a reply.
		setViewsVisiable(false);


	}

	private void initRPanel(FrameLayout root) {
		introduce = new View(GameApp.instance().currentAct);
		introduce.setBackgroundResource(R.drawable.new_moneytree_introduce);
		// Long explanatory image on the right side of the design grid.
		setPositionAndWH(root, introduce, 449 , 409 , 733, 147 , true);

		moneytree_level_bg = new View(GameApp.instance().currentAct);
		moneytree_level_bg.setBackgroundResource(R.drawable.new_common_progressbar_background);
		// The progress bar's background and front share one rectangle; only the front is clipped
		// to show progress.
		setPositionAndWH(root, moneytree_level_bg, 305 , 33 , 739, 601 , true);


		moneytree_level = new View(GameApp.instance().currentAct);
		moneytree_level.setBackgroundResource(R.drawable.new_common_progressbar_front);
		setPositionAndWH(root, moneytree_level, 305 , 33 , 739, 601 , true);
		// Zero max and now take the max == now branch with length 0 and height 0, so the bar
		// starts with an empty clip and shows nothing until addProgress.
		clip(moneytree_level, 0, 0, 0, 0);

		level = new TextView(GameApp.instance().currentAct);
		level.setTextColor(Color.WHITE);
		level.setSingleLine(true);
		level.setGravity(Gravity.CENTER_VERTICAL);
		// Level text and hours text sit side by side under the bar; their sizes are in design
		// pixels and get scaled and bolded by the text overload of setPositionAndWH.
		setPositionAndWH(root, level, 131, 39, 743, 640, 25, true);

		time = new TextView(GameApp.instance().currentAct);
		time.setTextColor(Color.WHITE);
		time.setSingleLine(true);
		time.setGravity(Gravity.CENTER_VERTICAL);
		setPositionAndWH(root, time, 160, 39, 895, 640, 23, true);


	}

	private void initLPanel(FrameLayout root) {
		coin_list = new ArrayList<View>();
		// Five design-grid positions, so five coin views and later five drop animators.
		position = new int[][]{{423,161},{309,221},{543,210},{505,293},{221,327}};
		for (int i = 0; i < position.length; i++) {
			coin_list.add(new View(GameApp.instance().currentAct));
			coin_list.get(i).setBackgroundResource(R.drawable.new_moneytree_dropcoin);
			// 59x59 coin at design coordinates; with radio 1.5 this is 88x88 px placed at (634 +
			// deltaX, 241 + deltaY) for the first coin.
			setPositionAndWH(root, coin_list.get(i), 59 , 59 , position[i][0], position[i][1] , true);
		}

		tree = new View(GameApp.instance().currentAct);
		// The background is an animation resource, so getBackground returns the AnimationDrawable
		// that isStartTreeRockAnim starts and stops.
		tree.setBackgroundResource(R.anim.new_moneytree_tree_rock_anim);
		tree_rock_anim = (AnimationDrawable) tree.getBackground();
		setPositionAndWH(root, tree, 569 , 594 , 113, 90 , true);

		// A second tree image over exactly the same rectangle; it stays GONE until
		// isStartTreeAnim(true) shows it when coins can be harvested.
		tree_anim = new View(GameApp.instance().currentAct);
		tree_anim.setBackgroundResource(R.anim.new_moneytree_tree_anim);
		tree_anim.setVisibility(View.GONE);
		treeAnim = (AnimationDrawable) tree_anim.getBackground();
		setPositionAndWH(root, tree_anim, 569 , 594 , 113, 90 , true);

		reward_container = new FrameLayout(GameApp.instance().currentAct);
		reward_container.setBackgroundResource(R.drawable.new_moneytree_rewardbg);
		// The reward container's children use isRoot false because their margins are relative to
		// the container, which already carries deltaX and deltaY.
		setPositionAndWH(root, reward_container, 421, 60, 197, 537, true);
			View reward_coin = new View(GameApp.instance().currentAct);
			reward_coin.setBackgroundResource(R.drawable.new_common_coin);
			setPositionAndWH(reward_container, reward_coin, 42 , 44 , 25, 8 , false);
			reward = new TextView(GameApp.instance().currentAct);
			reward.setTextColor(Color.WHITE);
			reward.setSingleLine(true);
			reward.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			reward.setGravity(Gravity.CENTER_VERTICAL);
			setPositionAndWH(reward_container, reward, 313, 60, 88, 0, 25, false);


		reward_btn = new Button(GameApp.instance().currentAct);
		reward_btn.setBackgroundResource(R.drawable.new_common_green_btn);
		// Id 1 matches GET_REWARD in onClick; its label is set later by the server reply, either
		// to harvest or to buy now.
		reward_btn.setId(1);
		reward_btn.setOnClickListener(this);
		reward_btn.setTextColor(Color.WHITE);
		reward_btn.setPadding(0, 0, 0, 0);
		reward_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		setPositionAndWH(root, reward_btn, 167, 61, 1065, 587, 25, true);

		upgrade_moneytree = new Button(GameApp.instance().currentAct);
		upgrade_moneytree.setBackgroundResource(R.drawable.new_common_blue_btn_selector);
		// Id 2 matches UPGRADE_MONEYTREE; the button is disabled when the server reports no tree.
		upgrade_moneytree.setId(2);
		upgrade_moneytree.setOnClickListener(this);
		upgrade_moneytree.setText("升  级");
		upgrade_moneytree.setTextColor(Color.WHITE);
		upgrade_moneytree.setPadding(0, 0, 0, 0);
		upgrade_moneytree.setOnClickListener(this);
		setPositionAndWH(root, upgrade_moneytree, 354, 70, 223, 607, 25, true);
	}

	private void initBaseView(View view) {
		// The root FrameLayout comes from the inflated new_pop_layout and becomes the parent of
		// every view built here.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.setBackgroundResource(R.drawable.new_moneytree_bg);

		back =new Button(GameApp.instance().currentAct);
		// Id BACK (0) makes onClick dismiss the panel.
		back.setId(BACK);
		back.setBackgroundResource(R.drawable.new_common_back);
		back.setOnTouchListener(GameApp.instance().getTouchListener());
		back.setOnClickListener(this);
		setPositionAndWH(root, back, 72, 65, 19, 7, true);

		View title = new View(GameApp.instance().currentAct);
		title.setBackgroundResource(R.drawable.new_monetree_title);
		setPositionAndWH(root, title, 498, 139, 363, 0, true);
		// Animated title drawn over the static title in the same rectangle; titleAnim is what
		// isStartTitleAnim controls.
		View title_anim = new View(GameApp.instance().currentAct);
		title_anim.setBackgroundResource(R.anim.new_moneytree_tree_title_anim);
		titleAnim = (AnimationDrawable) title_anim.getBackground();
		setPositionAndWH(root, title_anim, 498, 139, 363, 0, true);

		View coin_bg = new View(GameApp.instance().currentAct);
		coin_bg.setBackgroundResource(R.drawable.new_moneytree_coin_bg);
		setPositionAndWH(root, coin_bg, 236, 47, 965, 27, true);
		View coin_icon = new View(GameApp.instance().currentAct);
		coin_icon.setBackgroundResource(R.drawable.new_common_coin);
		setPositionAndWH(root, coin_icon, 42, 44, 965, 29, true);
		money=new TextView(GameApp.instance().currentAct);
		money.setTextColor(Color.WHITE);
		money.setSingleLine(true);
		money.setGravity(Gravity.CENTER_VERTICAL);
		// Starts with the locally stored coin total; ActHarvestMoneyTree refreshes it after a
		// successful harvest.
		money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		setPositionAndWH(root, money, 236, 47, 1013, 27, 23, true);

		Button coin_add = new Button(GameApp.instance().currentAct);
		coin_add.setBackgroundResource(R.drawable.new_common_add);
		coin_add.setOnTouchListener(GameApp.instance().getTouchListener());
		// This button has its own listener and no id, so it never reaches this class's onClick; it
		// opens the shop on page 0.
		coin_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new NewShopPop(GameApp.instance().currentAct, 0).show();
			}
		});
		setPositionAndWH(root, coin_add, 59, 60, 1145, 22, true);
	}

	public void setPositionAndWH(ViewGroup container , View view , int w, int h,
			int leftMargin , int topMargin, Boolean isRoot) {
		LayoutParams layoutParams = new LayoutParams(
				(int)(w * radio), (int)(h * radio));
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}

		container.addView(view, layoutParams);
	}

	public void setPositionAndWH(ViewGroup container , View view , int w, int h,
			int leftMargin , int topMargin, int textSize , Boolean isRoot) {
		LayoutParams layoutParams = new LayoutParams(
				(int)(w * radio), (int)(h * radio));
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}

		if (textSize > 0) {
			if (view instanceof TextView) {
				((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * radio);
				((TextView)view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton) {
				((RadioButton)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * radio);
			}
		}
		container.addView(view, layoutParams);
	}

	public static final int BACK = 0;
	public static final int GET_REWARD = 1;
	public static final int UPGRADE_MONEYTREE = 2;
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(GameApp.instance().currentAct.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case BACK:
			dismiss();
			break;
		case GET_REWARD:
			// Without a tree the same button starts a payment for the player's UID through
			// PayInterface instead of harvesting.
			if (haveTree) {
				getReward();
			} else {
				PayEntity payEntity = new PayEntity("5元购买摇钱树+5万金币(首充金币翻倍)",5,1);
				PayInterface.startPay(payEntity, SelfInfo.instance().getUID(), hall);
			}
			break;
		case UPGRADE_MONEYTREE:
			// The panel closes before the shop opens on page 8.
			dismiss();
			new NewShopPop(hall, 8).show();
			break;
		}
	}

	//升级摇钱树的弹出框
	private void upgradeMoneytree() {
		ActGetMoneyTreeResult();
		int mtl = SelfInfo.instance().vip;
		int treemoney = 0;
		int nextreemoney = 0;
		int maxmoney = 0;
		int nextmaxmoney = 0;
		int time = 2;
		String str = "";
		String grade = "";
		String mtlev = "";
		switch (mtl) {
			case 1:
				mtlev = "A";
				grade = "B";
				str = "VIP2";
				treemoney = 1000; nextreemoney = 1200; maxmoney = 12000; nextmaxmoney = 14400;
				break;
			case 2:
				mtlev = "B";
				grade = "C";
				str = "VIP3";
				treemoney = 1200; nextreemoney = 1800; maxmoney = 14400; nextmaxmoney = 21600;
				break;
			case 3:
				mtlev = "C";
				grade = "D";
				str = "VIP4";
				treemoney = 1800; nextreemoney = 2000; maxmoney = 21600; nextmaxmoney = 24000;
				break;
			case 4:
				mtlev = "D";
				grade = "E";
				str = "VIP5";
				treemoney = 2000; nextreemoney = 2200; maxmoney = 24000; nextmaxmoney = 39600;
				break;
			case 5:
				mtlev = "E";
				grade = "F";
				str = "VIP6";
				treemoney = 2200; nextreemoney = 2400; maxmoney = 39600; nextmaxmoney = 57600;
				break;
			case 6:
				mtlev = "F";
				grade = "G";
				str = "VIP7";
				treemoney = 2400; nextreemoney = 2500; maxmoney = 57600; nextmaxmoney = 60000;
				break;
			case 7:
				mtlev = "G";
				grade = "H";
				str = "VIP8";
				treemoney = 2500; nextreemoney = 2800; maxmoney = 60000; nextmaxmoney = 67200;
				break;
			case 8:
				mtlev = "H";
				grade = "I";
				str = "VIP9";
				treemoney = 2800; nextreemoney = 3000; maxmoney = 67200; nextmaxmoney = 72000;
				break;
			case 9:
				mtlev = "I";
				grade = "J";
				str = "VIP10";
				treemoney = 3000; nextreemoney = 5000; maxmoney = 72000; nextmaxmoney = 120000;
				break;
			case 10:
				mtlev = "J";
				grade = "K";
				str = "VIP11";
				treemoney = 5000; nextreemoney = 8000; maxmoney = 120000; nextmaxmoney = 192000;
				break;
			case 11:
				mtlev = "K";
				grade = "L";
				str = "VIP12";
				treemoney = 8000; nextreemoney = 10000; maxmoney = 192000; nextmaxmoney = 240000;
				break;
			case 12:
				mtlev = "L";
				grade = "M";
				str = "VIP13";
				treemoney = 10000; nextreemoney = 2500; maxmoney = 240000; nextmaxmoney = 60000;
				break;
			case 13:
				mtlev = "M";
				grade = "N";
				str = "VIP14";
				treemoney = 12000; nextreemoney = 18000; maxmoney = 288000; nextmaxmoney = 432000;
				break;
			case 14:
				mtlev = "N";
				grade = "O";
				str = "VIP15";
				treemoney = 18000; nextreemoney = 20000; maxmoney = 432000; nextmaxmoney = 480000;
				break;
			case 15:
				mtlev = "O";
				grade = "P";
				str = "VIP16";
				treemoney = 20000; nextreemoney = 22000; maxmoney = 480000; nextmaxmoney = 528000;
				break;
			case 16:
				mtlev = "P";
				grade = "Q";
				str = "VIP17";
				treemoney = 22000; nextreemoney = 528000; maxmoney = 24000; nextmaxmoney = 576000;
				break;
			case 17:
				mtlev = "Q";
				grade = "R";
				str = "VIP18";
				treemoney = 24000; nextreemoney = 25000; maxmoney = 576000; nextmaxmoney = 600000;
				break;
			case 18:
				mtlev = "R";
				grade = "S";
				str = "VIP19";
				treemoney = 25000; nextreemoney = 28000; maxmoney = 600000; nextmaxmoney = 672000;
				break;
			case 19:
				mtlev = "S";
				grade = "T";
				str = "VIP20";
				treemoney = 28000; nextreemoney = 33000; maxmoney = 672000; nextmaxmoney = 792000;
				break;
			case 20:
				mtlev = "T";
				grade = "U";
				str = "VIP21";
				treemoney = 33000; nextreemoney = 38000; maxmoney = 792000; nextmaxmoney = 912000;
				break;
			case 21:
				mtlev = "U";
				grade = "V";
				str = "VIP22";
				treemoney = 38000; nextreemoney = 45000; maxmoney = 912000; nextmaxmoney = 1080000;
				break;
			case 22:
				mtlev = "V";
				grade = "W";
				str = "VIP23";
				treemoney = 45000; nextreemoney = 55000; maxmoney = 1080000; nextmaxmoney = 1320000;
				break;
			case 23:
				mtlev = "W";
				grade = "X";
				str = "VIP24";
				treemoney = 55000; nextreemoney = 65000; maxmoney = 1320000; nextmaxmoney = 1560000;
				break;
			case 24:
				mtlev = "X";
				grade = "Y";
				str = "VIP25";
				treemoney = 65000; nextreemoney = 80000; maxmoney = 1560000; nextmaxmoney = 1920000;
				break;
			case 25:
				mtlev = "Y";
				grade = "Y";
				str = "VIP25";
				treemoney = 80000; nextreemoney = 80000; maxmoney = 1920000; nextmaxmoney = 1920000;
				break;
		}
		new MoneyTreeUpgrade(hall, "     当前等级为：" + mtlev +"级，结币速度为" +treemoney+"金币/"+time+"小时，最大容量"+maxmoney+"金币。\n"
				 + "     下一等级为：" + grade + "级，结币速度为" +nextreemoney+"金币/"+time+"小时，最大容量"+nextmaxmoney+"金币。\n"
				 + "     对不起！您目前还不是" + str+ "，无法将摇钱树升级到"+ grade +"级",false).show();
	}

	/**
	 * Clips the view horizontally to now/max of its width. For example, max 24, now 6, length 305
	 * and radio 1.5 give right = 6 / 24 * 305 * 1.5 = 114 px. When now equals max, right is length
	 * as passed, without radio. top is 0 and bottom is height * radio.
	 */
	public void clip(View view, int length, int height, float max, float now ) {
		Rect rect = new Rect();
		rect.left = 0;
		rect.top = 0;
		if (max == now) {
			rect.right = length;
		} else {
			rect.right = (int) (now / max * length * radio);
		}
		rect.bottom = (int) (height * radio);
		view.setClipBounds(rect);
	}

	/**
	 * titleAnim must have been built by initBaseView before either call.
	 */
	public void isStartTitleAnim(boolean start) {
		if (start) {
			titleAnim.start();
		}else {
			titleAnim.stop();
		}
	}

	/**
	 * Showing or hiding the glowing tree view together with starting or stopping its animation
	 * keeps the overlay from sitting visible but frozen.
	 */
	public void isStartTreeAnim(boolean start) {
		if (start) {
			tree_anim.setVisibility(View.VISIBLE);
			treeAnim.start();
		}else {
			tree_anim.setVisibility(View.GONE);
			treeAnim.stop();
		}
	}

	public void isStartTreeRockAnim(boolean start) {
		if (start) {
			tree_rock_anim.start();
		}else {
			tree_rock_anim.stop();
		}
	}

	/**
	 * Gives each coin a random start delay of 500 to 4499 ms so the five coins do not fall in
	 * step. The animators are created here but only started by isStartDropCoins(true).
	 */
	private void initDropCoins(ArrayList<View> list, int[][] position) {
		Random random = new Random();
		for (int i = 0; i < list.size(); i++) {
			ObjectAnimator animator = txAnima(coin_list.get(i), random.nextInt(4000)+500,position[i][1]);
			txAnims.add(animator);
		}
	}

	/**
	 * Starting touches every animator; stopping cancels each non-null one, which fires
	 * onAnimationCancel and hides its coin.
	 */
	private void isStartDropCoins(boolean start) {
		for (ObjectAnimator anim : txAnims) {
			if (start) {
				anim.start();
			}else {
				if (anim !=null) {
					anim.cancel();
				}
			}
		}
	}
	/**
	 * 金币沿y轴弹跳下落
	 **/
	public ObjectAnimator txAnima(final View view,int delay,int positionY) {
		yBouncer = ObjectAnimator.ofFloat(view, "y", positionY* radio + deltaY, 620f*radio +deltaY - (new Random().nextInt(50))* radio);
		yBouncer.setDuration(5000);
		yBouncer.setInterpolator(new BounceInterpolator());
		yBouncer.setRepeatCount(ObjectAnimator.INFINITE);
		yBouncer.setRepeatMode(ObjectAnimator.RESTART);
		yBouncer.setStartDelay(delay);
		yBouncer.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				// Coins are shown only while their animation runs and are hidden again on end or
				// cancel.
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				view.setVisibility(View.GONE);
			}
		});

		return yBouncer;

	}


	/**
	 * Fetches the tree state off the UI thread using the player's UID and token, then updates the
	 * panel on the UI thread. A null reply only shows a toast and leaves the panel hidden.
	 */
	public void ActGetMoneyTreeResult() {
		AsyncTaskNet.start(hall, R.string.tip_get_money, false, new AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				return HttpMoneyTree.get_money_result(SelfInfo.instance().getUID(),SelfInfo.instance().token);
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					if (res == null) {
						ToastUtil.showMessage("对不起， 服务器异常， 请稍后再试..");
					}  else {
						// Panel views are shown before parsing, so a reply that fails to parse
						// reaches the catch block, which hides them again.
						setViewsVisiable(true);

						JSONObject treeinfo = new JSONObject(res);

						// curhours and tophours are stored in SelfInfo before addProgress and
						// setUserCoins, which read them from there.
						SelfInfo.instance().curhours = treeinfo.optInt("curhours", 0);
						SelfInfo.instance().tophours = treeinfo.optInt("tophours", 0);

						// A missing tlevel counts as "0", no tree; a missing result counts as 3,
						// so a server message toast is shown.
						String mtlevel = treeinfo.optString("tlevel", "0");
						int result = treeinfo.optInt("result", 3);

						coin = treeinfo.optInt("coins", 0);
						addProgress();
						setUserCoins(mtlevel);
						// Three states: coins waiting and a tree shows the glowing tree; no tree
						// switches the button to a purchase and disables upgrading; a tree with no
						// coins yet runs the falling coin animation instead.
						if (coin>0&&!mtlevel.equals("0")) {
							haveTree = true;
							reward.setText(Html.fromHtml("<font color=\"#ffffff\">可收获：</font><font color=\"#fff200\">"+coin+" 金币</font>"));
							reward_btn.setText("收 获");
							isStartTreeAnim(true);
						} else {
							if (mtlevel.equals("0")) {
								haveTree = false;
								reward_btn.setText("立 即 购 买");
								upgrade_moneytree.setEnabled(false);
							} else {
								haveTree = true;
								isStartDropCoins(true);
								reward_btn.setText("收 获");
							}
							reward.setText(Html.fromHtml("<font color=\"#ffffff\">可收获：</font><font color=\"#fff200\">"+coin+" 金币</font>"));
						}

						// Any non-zero result shows the server's msg, which is empty when the
						// reply has none.
						if (result!=0) {
							String msg= treeinfo.optString("msg", "");
							ToastUtil.showMessage(msg);
						}

					}
				}catch(Exception e){
					reward_btn.setVisibility(View.GONE);
					upgrade_moneytree.setVisibility(View.GONE);
					moneytree_level.setVisibility(View.GONE);
					reward_container.setVisibility(View.GONE);
					moneytree_level_bg.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Progress is curhours out of tophours across the 305x33 design bar; for example, 6 of 24
	 * hours clips the bar to a quarter of its width. A tophours of 0 hides the bar and keeps clip
	 * from dividing by zero.
	 */
	private void addProgress() {
		int max = SelfInfo.instance().tophours;
		if (max==0) {
			clip(moneytree_level, 0, 0, 0, 0);
		} else {
			int curhours = SelfInfo.instance().curhours;
			clip(moneytree_level, 305, 33, max, curhours);
		}
	}

	/**
	 * Reads the hours from SelfInfo, so those fields must be updated before this is called.
	 */
	public void setUserCoins(String mtlevel) {
		if (mtlevel.equals("0")) {
			level.setText("等级:0");
			time.setText("未购买摇钱树");
		}  else {
			level.setText("等级:"+mtlevel);
			time.setText(SelfInfo.instance().curhours+"小时/"+SelfInfo.instance().tophours+"小时");
		}
	}

	/**
	 * Switches the five server-dependent views together: both buttons, the progress bar, its
	 * background and the reward container.
	 */
	public void setViewsVisiable(boolean visiable) {
		if (visiable) {
			reward_btn.setVisibility(View.VISIBLE);
			upgrade_moneytree.setVisibility(View.VISIBLE);
			moneytree_level.setVisibility(View.VISIBLE);
			reward_container.setVisibility(View.VISIBLE);
			moneytree_level_bg.setVisibility(View.VISIBLE);
		} else {
			reward_btn.setVisibility(View.GONE);
			upgrade_moneytree.setVisibility(View.GONE);
			moneytree_level.setVisibility(View.GONE);
			reward_container.setVisibility(View.GONE);
			moneytree_level_bg.setVisibility(View.GONE);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Every drop animator is cancelled so its coin is hidden and nothing keeps running after
		// the popup closes.
		isStartDropCoins(false);	//停止掉落金币
		isStartTreeAnim(false);
		isStartTitleAnim(false);	//停止标题动画
		((NewActBaseHall)hall).moneytreePop = null;
		if (yBouncer!=null) {
			yBouncer.cancel();
			yBouncer = null;
		}

	}

	/**
	 * Static, so the two-second debounce is shared by every instance of this panel.
	 */
	private static long lastClickTime;
	/**
	 * Debounced by isFastDoubleClick. With coins the harvest request is sent and coin is zeroed at
	 * once, so a second tap before the reply shows the nothing-to-harvest tip instead of sending
	 * another request.
	 */
	public void getReward() {
		if (!isFastDoubleClick()) {
			if (coin<=0) {
				new CommTipPop(hall, "亲,当前不可收获金币哦!", true).show();
			} else {
				ActHarvestMoneyTree();
				coin = 0;
				reward.setText(Html.fromHtml("<font color=\"#ffffff\">可收获：</font><font color=\"#fff200\">"+coin+" 金币</font>"));
			}

		}
	}

    /**
     * Returns true for a click within 2000 ms after the last accepted one. A rejected click does
     * not move lastClickTime, so the window is counted from the last accepted click. A zero or
     * negative difference counts as a new click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
	private void ActHarvestMoneyTree() {
		AsyncTaskNet.start(hall, "处理中，请稍后...", false, new AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				try {
					// Waits 3 s on the background thread before the request; if interrupted, the
					// trace is printed and the request still runs.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return HttpMoneyTree.get_money_harvest(SelfInfo.instance().getUID(), SelfInfo.instance().token);
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					if (res == null) {
						ToastUtil.showMessage("对不起， 服务器异常， 请稍后再试..");
					}
					else {
						JSONObject treeinfo = new JSONObject(res);
						SelfInfo.instance().curhours = treeinfo.optInt("curhours", 0);
						SelfInfo.instance().tophours = treeinfo.optInt("tophours", 0);
						int treecoin = treeinfo.optInt("coins", 0);
						int result = treeinfo.optInt("result", 3);
						// Only result 0 credits coins: the returned coins are added to the local
						// total, the money label, progress bar and hours text are refreshed, and
						// the glowing tree gives way to the rocking tree.
						if (result == 0) {
							SelfInfo.instance().coin += treecoin;
							money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
							addProgress();
							setHavestTime();
							isStartTreeAnim(false);
							isStartTreeRockAnim(true);
							// Shows the harvested amount in its own popup. Any other result shows
							// a failure toast and changes nothing locally.
							new NewDropCoinPop(hall,"+"+treecoin+"金币").show();
						}else if(result != 0){
							ToastUtil.showMessage("收获失败, 摇钱树失踪了");
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Reads the hours already stored in SelfInfo by the harvest reply.
	 */
	public void setHavestTime() {
		time.setText(SelfInfo.instance().curhours+"小时/"+SelfInfo.instance().tophours+"小时");
	}
}
