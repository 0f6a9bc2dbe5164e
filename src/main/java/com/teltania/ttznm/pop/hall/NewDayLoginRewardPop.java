/*
 * Builds and runs a full-screen daily login reward popup with three areas: a three-column reward
 * grid, a VIP panel with a sign-in button, and a lucky-draw wheel. Every child view is created in
 * code and placed by setPositionAndWH, which scales design pixels by the inherited radio factor
 * and offsets children of root by deltaX and deltaY. Sign-in goes through the static dayReward
 * request, whose reply updates SelfInfo and the static signBtn, times and adapter views. A tap on
 * the wheel sends actGetLuckyResult, whose reply picks the sector that luckDraw spins to, and
 * isNow blocks new draws until that spin ends.
 */
package com.teltania.ttznm.pop.hall;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Allocation.MipmapControl;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teltania.ttznm.adapters.RewardGridViewAdapter;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpLucky;
import com.teltania.ttznm.net.http.HttpMarket;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.NewDropCoinPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.utils.MoneyToType;
import com.teltania.ttznm.verifycode.MyVerifyCode;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

/**
 * Handles clicks for both the lucky button and the sign button through onClick, telling them apart
 * by the ids LUCKY_BTN_ID and SIGN.
 */
public class NewDayLoginRewardPop extends BasePop implements OnClickListener{
	private ImageView bg;
	private ImageView pop_activity_title;
	public FrameLayout root;
	private NewActMain act;

	private GridView gridView;
	
	private Button pop_close;
	
	//vip区域
	private TextView nowVip,nowReward,nextVip,nextReward;
	private Button upgradeVip;
	/**
	 * signBtn, times and adapter are static so the static dayReward callback can reach them. They
	 * hold the views of whichever instance ran initView last.
	 */
	private static Button signBtn;
	private ImageView vip_bg;
	
	//lucky
	private ImageView lucky_bg,lucky_point,lucky_light;
	private AnimationDrawable lucky_light_anim;
	private FrameLayout lucky_rotate_group;
	private Button lucky_btn;
	private TextView luck_msg;
	private static TextView times;
	private static RewardGridViewAdapter adapter;
	
	private ImageView anima_border;
	private AnimationDrawable border_anim;
	/**
	 * Time of the last sign-in tap that was accepted, used for the 4000 ms debounce in onClick.
	 */
	private long lastChatTime;

	public NewDayLoginRewardPop(NewActMain act) {
		super(false,true);
		this.act = act;
		// A start value of 0 lets the first sign-in tap through, because the current time minus 0
		// is far above 4000.
		lastChatTime=0;
	}
	
	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;// 宽度
		height = LayoutParams.MATCH_PARENT;// 高度
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}



	@Override
	protected void initView(View view) {
		// The base view must run first: it looks up root, and the grid, VIP and lucky areas all
		// add their views into root. Views added later are drawn above earlier ones, so the lucky
		// area lies on top.
		initBaseView(view);
		initGridView(view);
		initVipArea(view);
		initLuckyArea(view);
	}
	
	private void initLuckyArea(View view){
		lucky_bg = new ImageView(GameApp.instance().currentAct);
		lucky_bg.setBackgroundResource(R.drawable.new_lucky_bg);
		// The background and lucky_rotate_group share the same 496x496 box at (686,125), so the
		// rotating group turns exactly over the wheel image.
		setPositionAndWH(root, lucky_bg, 496, 496, 686, 125, true);
		
		lucky_rotate_group = new FrameLayout(GameApp.instance().currentAct);
		setPositionAndWH(root, lucky_rotate_group, 496, 496, 686, 125, true);
		
		lucky_light = new ImageView(GameApp.instance().currentAct);
		lucky_light.setBackgroundResource(R.anim.lucky_light_anim);
		lucky_light_anim = (AnimationDrawable) lucky_light.getBackground();
		// The light and the pointer go inside the rotating group with isRoot false. Their margins
		// are then relative to the group, so rotating the group swings them around the wheel
		// centre.
		setPositionAndWH(lucky_rotate_group, lucky_light, 174, 237, 124, 20, false);
		
		lucky_point = new ImageView(GameApp.instance().currentAct);
		lucky_point.setBackgroundResource(R.drawable.lucky_point);
		setPositionAndWH(lucky_rotate_group, lucky_point, 174, 237, 124, 20, false);
		
		lucky_btn = new Button(GameApp.instance().currentAct);
		lucky_btn.setBackgroundResource(R.drawable.lucky_btn);
		lucky_btn.setOnClickListener(this);
		lucky_btn.setId(LUCKY_BTN_ID);
		// The 181x181 button at (844,283) has its centre at 934.5,373.5. This matches the wheel
		// centre of 686+248 and 125+248, so the button sits in the middle of the wheel.
		setPositionAndWH(root, lucky_btn, 181, 181, 844, 283, true);
		
		times = new TextView(GameApp.instance().currentAct);
		times.setEllipsize(TextUtils.TruncateAt.END);
		times.setText(new StringBuffer("剩余：").append(SelfInfo.instance().free).append("次"));
		times.setGravity(Gravity.CENTER);
		times.setTextColor(Color.argb(0xff, 100, 28, 3));
		setPositionAndWH(root, times, 181, 35, 844, 399, 20, true);
		
		luck_msg = new TextView(GameApp.instance().currentAct);
		luck_msg.setEllipsize(TextUtils.TruncateAt.END);
		luck_msg.setGravity(Gravity.CENTER);
		luck_msg.setText(SelfInfo.instance().luck_msg);
		setPositionAndWH(root, luck_msg, 500, 35, 686, 630, 23, true);
	}
	
	private void initVipArea(View view){
		vip_bg = new ImageView(GameApp.instance().currentAct);
		vip_bg.setBackgroundResource(R.drawable.daylogin_reward_vipbg);
		setPositionAndWH(root, vip_bg, 475, 70, 101, 494, true);
		
		nowVip = new TextView(GameApp.instance().currentAct);
		nowVip.setSingleLine();
		nowVip.setGravity(Gravity.CENTER_VERTICAL);
		nowVip.setEllipsize(TextUtils.TruncateAt.END);
		nowVip.setText(Html.fromHtml("<font color=\"#ffffff\">当前为：</font>"+"<font color=\"#fff200\">VIP"+SelfInfo.instance().vip+"</font>"));
		setPositionAndWH(root, nowVip, 145, 25, 110, 504,18, true);
		
		nowReward = new TextView(GameApp.instance().currentAct);
		nowReward.setSingleLine();
		nowReward.setGravity(Gravity.CENTER_VERTICAL);
		nowReward.setEllipsize(TextUtils.TruncateAt.END);
		nowReward.setText(Html.fromHtml("<font color=\"#ffffff\">可领取：</font>"+"<font color=\"#fff200\">"+(new StringBuffer(MoneyToType.money2W(SelfInfo.instance().dayReward)).append("金币"))+"</font>"));
		setPositionAndWH(root, nowReward, 182, 25, 255, 504,18, true);

		nextVip = new TextView(GameApp.instance().currentAct);
		nextVip.setSingleLine();
		nextVip.setGravity(Gravity.CENTER_VERTICAL);
		nextVip.setEllipsize(TextUtils.TruncateAt.END);
		nextVip.setText(Html.fromHtml("<font color=\"#ffffff\">升级到：</font>"+"<font color=\"#fff200\">VIP"+(SelfInfo.instance().vip+1)+"</font>"));
		setPositionAndWH(root, nextVip, 145, 25, 110, 534,18, true);
		
		nextReward = new TextView(GameApp.instance().currentAct);
		nextReward.setSingleLine();
		nextReward.setGravity(Gravity.CENTER_VERTICAL);
		nextReward.setEllipsize(TextUtils.TruncateAt.END);
		// VIP 0 and VIP 1 both show 2 and 3. For example, vip 0 gives 2, vip 1 gives 2+1=3, and
		// vip 4 gives 6.
		int multiple = SelfInfo.instance().vip == 0 ? 2 : 2+SelfInfo.instance().vip;
		nextReward.setText(Html.fromHtml("<font color=\"#ffffff\">每日 </font>"+"<font color=\"#fff200\">"+multiple+"</font>"+"</font><font color=\"#ffffff\"> 倍登录奖励</font>"));
		setPositionAndWH(root, nextReward, 182, 25, 255, 534,18, true);

		upgradeVip = new Button(GameApp.instance().currentAct);
		upgradeVip.setBackgroundResource(R.drawable.upgrade_vip_btn);
		upgradeVip.setText("升级VIP");
		upgradeVip.setPadding(0, 0, 0, 0);
		upgradeVip.setTextColor(Color.WHITE);
		upgradeVip.setOnTouchListener(GameApp.instance().getTouchListener());
		// Uses the overload that takes a text size, which gives the label a scaled pixel size and
		// makes it bold.
		setPositionAndWH(root, upgradeVip, 134, 55, 437, 500,25, true);
		upgradeVip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				upVip();
				
			}
		});
		
		signBtn = new Button(GameApp.instance().currentAct);
		signBtn.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		signBtn.setText("签到领取");
		signBtn.setPadding(0, 0, 0, 0);
		signBtn.setId(SIGN);
		signBtn.setOnClickListener(this);
		signBtn.setTextColor(Color.WHITE);
		signBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		// The button stays clickable until a successful dayReward reply sets its text to come back
		// tomorrow and turns clicks off.
		setPositionAndWH(root, signBtn, 354, 70, 148, 577,28, true);
	}
	
	private void initGridView(View view){
		gridView = new GridView(GameApp.instance().currentAct);
		gridView.setNumColumns(3);
		gridView.setCacheColorHint(0);
		gridView.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		// Spacing is scaled by the same radio factor as the layout, so the gaps keep their
		// proportion on every screen size.
		gridView.setHorizontalSpacing((int) (17f * radio));
		gridView.setVerticalSpacing((int) (17f * radio));
		setPositionAndWH(root, gridView, 455, 330, 113, 165, true);
		// The adapter is static so dayReward can refresh the grid after a successful sign-in.
		adapter = new RewardGridViewAdapter();
		gridView.setAdapter(adapter);
	}
	
	private void initBaseView(View view) {
	
		// 获得根节点的布局
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		// 设置背景和标题,按钮  set bg
		bg = new ImageView(GameApp.instance().currentAct);
		bg.setImageResource(R.drawable.pop_dayloginreward_bg);
		setPositionAndWH(root, bg, 1202, 645, 47, 63, true);
		
		// set pop_activity_title
		pop_activity_title = new ImageView(GameApp.instance().currentAct);
		pop_activity_title.setImageResource(R.drawable.pop_dayloginreward_title);
		setPositionAndWH(root, pop_activity_title, 351, 149, 475, 3, true);

		anima_border=new ImageView(GameApp.instance().currentAct);
		setPositionAndWH(root, anima_border, 1197, 648, 49, 65, true);
		// The background is set after the view is added, and the AnimationDrawable is taken from
		// it. It is started in showAtLocation and stopped in dismiss.
		anima_border.setBackgroundResource(R.anim.daylogin_reward_border);
		border_anim=(AnimationDrawable) anima_border.getBackground();
		
		// pop_close
		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setPositionAndWH(root, pop_close, 71, 72, 1192, 124, true);
	}
	
	@Override
	public void dismiss() {
		// After the popup closes, the border animation is stopped and a NewSysMsgPop is opened, so
		// each close of this popup leads straight into that one.
		super.dismiss();
		border_anim.stop();
		new NewSysMsgPop(GameApp.instance().currentAct, 0).show();
	}
	
	// 设置具体的位置和大小
	public void setPositionAndWH(ViewGroup container, View view, int w, int h, int leftMargin, int topMargin,
			Boolean isRoot) {
		// Converts design-pixel sizes to real pixels. For example, with radio 0.5 a 496 width
		// becomes 248 px, and a leftMargin of 686 becomes 343 plus deltaX when isRoot is true.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * radio), (int) (h * radio));

		if (isRoot) {
			// deltaX and deltaY are added only for views placed straight into root. Nested
			// containers such as lucky_rotate_group already carry that offset.
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}

		container.addView(view, layoutParams);
	}

	// 设置具体的位置和大小 textSize标记
	public void setPositionAndWH(ViewGroup container, View view, int w, int h, int leftMargin, int topMargin,
			int textSize, Boolean isRoot) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * radio), (int) (h * radio));

		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}

		// A textSize of 0 or less leaves the text untouched. Buttons take the TextView branch
		// because Button extends TextView, so their labels are also made bold.
		if (textSize > 0) {
			// set text size
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * radio);
				((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton) {
				((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * radio);
			}
		}

		container.addView(view, layoutParams);
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity, x and y arguments are ignored. The popup is always centred at 0,0 over the
		// activity's decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(act.getWindow().getDecorView(),Gravity.CENTER, 0,
				0);
		//必须是在show后才能start
		border_anim.start();
		

	}
	
	final int LUCKY_BTN_ID = 0;
	final int SIGN = 1;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case LUCKY_BTN_ID:
			// When no free draws are left, the tap sends the user to the lucky screen instead of
			// drawing. Otherwise isNow stops a second request while one is still running or
			// spinning.
			if (SelfInfo.instance().free <= 0) {
				NewActMain.toLucky(act);
			} else {
				if (isNow) {
					ToastUtil.showMessage("正在抽奖中,请稍后再试噢！");
				} else {
					//抽奖动作
					actGetLuckyResult();
					
				}
			}
			break;
		case SIGN:
			// Debounce example: an accepted tap at 10000 ms followed by one at 12500 ms gives
			// 2500, which is under 4000, so the second tap is refused. A refused tap does not move
			// lastChatTime, so a tap at 14000 ms is accepted.
			if (System.currentTimeMillis() - lastChatTime < 4000) {
				ToastUtil.showMessage("点击过于频繁！");
				return;
			}
			lastChatTime = System.currentTimeMillis();
			// The request is sent only while a daily reward is still owed. A successful reply sets
			// dayReward to 0, which blocks further requests.
			if (SelfInfo.instance().dayReward > 0) {
				dayReward(act);
			}
			break;
		}
		
	}
	
	/**
	 * Static so it can be called without a popup instance. onThreadRun does the HTTP call off the
	 * main thread, and onAfterUIRun parses the reply on the main thread.
	 */
	public static void dayReward(final NewActMain hall) {
		AsyncTaskNet.AsyncTaskEneity eneity = new AsyncTaskNet.AsyncTaskEneity() {
			//子线程
			@Override
			public String onThreadRun() {
				return HttpMarket.dayReward();
			}
			
			//主线程
			@Override
			public void onAfterUIRun(String res) {
				try {
					JSONObject ret = new JSONObject(res);
					// Missing keys fall back to defaults. A missing result becomes -1, which lands
					// in the final else branch.
					int result = ret.optInt("result", -1);
					String msg = ret.optString("msg", "");
					int addcoins = ret.optInt("addcoins", 0);
					int addaccus = ret.optInt("addaccus", 0);
					int freetime = ret.optInt("freetime", 0);
					String code = ""+ret.optInt("code", 0);
					Bitmap bp;
					// Results 11, 12 and 13 all draw a verification image from the server's code
					// and open VerifyCodePop. Results 12 and 13 first show a toast saying the code
					// was wrong or expired.
					if (result == 11) {//弹出验证码框
						bp = new MyVerifyCode().createVerifyCode(33, code, 27, 30, 5, 5);
						new VerifyCodePop(hall, bp, code).show();
					} else if (result == 12) {//弹出验证码框
						Toast.makeText(hall, "亲，你的验证码输入错误！", Toast.LENGTH_LONG).show();
						bp = new MyVerifyCode().createVerifyCode(33, code, 27, 30, 5, 5);
						new VerifyCodePop(hall, bp, code).show();
					} else if (result == 13) {//弹出验证码框
						Toast.makeText(hall, "亲，你的验证码已过期，请重新输入！", Toast.LENGTH_LONG).show();
						bp = new MyVerifyCode().createVerifyCode(33, code, 27, 30, 5, 5);
						new VerifyCodePop(hall, bp, code).show();
					} else {
						// Any result other than 11 to 13 plays the coin drop and adds addcoins.
						// Only result 0 also applies tickets and free draws and marks the day as
						// claimed.
						new NewDropCoinPop(GameApp.instance().currentAct, null).show();
						SelfInfo.instance().coin += addcoins;
						hall.updateUMoney();
						if (result == 0) {
							if (addaccus > 0) SelfInfo.instance().accu+=addaccus;
							if (freetime > 0){
								SelfInfo.instance().free+=freetime;
								times.setText(new StringBuffer("剩余：").append(SelfInfo.instance().free).append("次"));
							}
							// When the server sends no msg, one is built from the three amounts.
							// For example, 5000, 1 and 2 give a message about 5000 coins, 1 ticket
							// and 2 free draws.
							if (msg == null||msg.equals("")) {
								msg = "恭喜您领取"+addcoins+"金币, "
										+addaccus+"张兑奖券, "+freetime+"次免费抽奖机会.";
							}
							SelfInfo.instance().dayReward = 0;
							SelfInfo.instance().condays++;
							signBtn.setText("明日再来");
							signBtn.setClickable(false);
							adapter.notifyDataSetChanged();
							ToastUtil.showMessage(msg);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		AsyncTaskNet.start(hall, null, true, eneity);
	}
	
	public void luckDraw(int place){
		// Spins three full turns (1080 degrees) plus the sector angle over 4000 ms. For example,
		// place 5 ends at 1080+112.5=1192.5 degrees.
		performRotateAnim(lucky_rotate_group, 
				startDegree, 1080+getRoteCenter(place),
				4000, new AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animator) {
						// The property-animation path disables the button and swaps in the off
						// image for the whole spin.
						lucky_btn.setClickable(false);
						lucky_btn.setBackgroundResource(R.drawable.lucky_btn_off);
					}
					
					@Override
					public void onAnimationRepeat(Animator animator) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animator) {
						// The light animation is reloaded and played for 1500 ms before the button
						// is restored. Meanwhile isNow is cleared right away, the stored msg is
						// shown and the counters are refreshed.
						lucky_light.setBackgroundResource(R.anim.lucky_light_anim);
						lucky_light_anim = (AnimationDrawable) lucky_light.getBackground();
						lucky_light_anim.start();
						lucky_rotate_group.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								lucky_light_anim.stop();
								lucky_light.setBackgroundResource(R.drawable.lucky_light);
								lucky_btn.setClickable(true);
								lucky_btn.setBackgroundResource(R.drawable.lucky_btn);
							}
						}, 1500);
						isNow = false;
						new CommTipPop(act, msg, false).show();
						act.updateUMoney();
						times.setText(new StringBuffer("剩余：").append(SelfInfo.instance().free).append("次"));
						// Only an update flag of 1 from the lucky reply triggers a full user-info
						// refresh.
						if (isUpdate == 1) {
							act.updateUserInfo();
						}
						
					}
					
					@Override
					public void onAnimationCancel(Animator animator) {
						
					}
				}, new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						// The RotateAnimation path, used below API 11, only dims the button and,
						// when the spin ends, stores startDegree and restores the button.
						lucky_btn.setClickable(false);
						lucky_btn.setAlpha(0.7f);
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// startDegree is updated only in this fallback listener. The property path
						// always starts from the value stored here, which is 0 unless the fallback
						// has run.
						startDegree = getRoteCenter(place);
						lucky_btn.setClickable(true);
						lucky_btn.setAlpha(1.0f);
					}
				});
		
	}
	
	
	private float startDegree = 0f;
	/**
	 * Maps a sector index of 0 to 15 to a multiple of 22.5 degrees (16 sectors over 360), so
	 * place*22.5. For example, 3 gives 67.5. Any other index, including -1 from a bid of 0, gives
	 * 0.
	 */
	private float getRoteCenter(int place) {
		float roter = 0f;
		switch (place) {
		case 0:
			roter = 0;
			break;
		case 1:
			roter = 22.5f;
			break;
		case 2:
			roter = 45;
			break;
		case 3:
			roter = 67.5f;
			break;
		case 4:
			roter = 90;
			break;
		case 5:
			roter = 112.5f;
			break;
		case 6:
			roter = 135;
			break;
		case 7:
			roter = 157.5f;
			break;
		case 8:
			roter = 180;
			break;
		case 9:
			roter = 202.5f;
			break;
		case 10:
			roter = 225;
			break;
		case 11:
			roter = 247.5f;
			break;
		case 12:
			roter = 270;
			break;
		case 13:
			roter = 292.5f;
			break;
		case 14:
			roter = 315;
			break;
		case 15:
			roter = 337.5f;
			break;
		default:
			break;
		}
		return roter;
	}

//	  startDegree为起始角度，endDegree为终止角度，
//	   duration为动画运行时间。
	public void performRotateAnim(View view, float startDegree, float endDegree, int duration,
			AnimatorListener listener1, AnimationListener listener2) {
		
		if (canPerformPropertyAnim()) {
			// Animates the view's rotation property with the default interpolator.
			// setAutoCancel(true) cancels any other running ObjectAnimator on the same view and
			// property when this one starts.
			ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[] { startDegree, endDegree });
			animator.setDuration(duration);
			animator.addListener(listener1);
			animator.setAutoCancel(true);
			animator.start();
		} else {
			// The pivot is half the view's own width and height, so it turns around its centre.
			// fillAfter keeps the final angle after the animation ends.
			final RotateAnimation animation = new RotateAnimation(startDegree,
					endDegree, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setFillAfter(true);
			animation.setDuration(duration);
			animation.setRepeatCount(0);
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			animation.setRepeatMode(Animation.REVERSE);
			animation.setAnimationListener(listener2);
			view.startAnimation(animation);

		}
	}
	
	/**
	 * 是否可以执行属性动画
	 * @return 是否
	 */
	public boolean canPerformPropertyAnim() {
		boolean supported = false;
		try {
			int API_LEVEL = Build.VERSION.SDK_INT;
			Log.i("ACT00", API_LEVEL + "");
			// Property animators exist from API 11, so any level at or above 11 takes the
			// ObjectAnimator path in performRotateAnim.
			if (API_LEVEL >= 11){
				supported = true;
			} 
		} catch (Exception e) {
			supported = false;
		}

		return supported;
	}
	
	
	/**
	 * 模糊背景
	 * @param bkg
	 * @param act
	 * @param popupWindow
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void blur(Bitmap bkg, Activity act, PopupWindow popupWindow) {
		// 取得图像模糊后的bitmap，大小缩小为原来的1/4
		long startMs = System.currentTimeMillis();

		// The radius applies to the quarter-size bitmap, so once scaled back up the blur spreads
		// about four times wider in full-size pixels. ScriptIntrinsicBlur accepts radii up to 25.
		float radius = 8f;
		// small recycles bkg, so the caller must not use that bitmap after this call. For example,
		// a 1280x720 capture becomes 320x180 here and returns to 1280x720 after big.
		Bitmap bitmap = small(bkg);
		// The blurred copy must be mutable because output.copyTo writes the result into it.
		Bitmap blurred = bitmap.copy(bitmap.getConfig(), true);
		RenderScript rs = RenderScript.create(act);

		Allocation input = Allocation.createFromBitmap(rs, bitmap,
				MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		Allocation output = Allocation.createTyped(rs, input.getType());
		ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));
		script.setRadius(radius);
		script.setInput(input);
		script.forEach(output);
		output.copyTo(blurred);

		// The shrunk input is freed after its pixels are copied, and big then frees the small
		// blurred bitmap. Only the full-size result is kept, as the popup background.
		bitmap.recycle();
		blurred = big(blurred);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(blurred));
		// The RenderScript context is destroyed only after the output has been copied into the
		// bitmap.
		rs.destroy();

		Log.d("blurdev", "blur take away:" + (System.currentTimeMillis() - startMs) + "ms");
	}
	
	/**
	 * 模糊背景扩大bitmap
	 * @param bitmap
	 */
	private static Bitmap big(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// The factor of 4 undoes the quarter scale in small. Filtering is on, so the enlarged
		// image is smoothed.
		matrix.postScale(4, 4); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		bitmap.recycle();

		return resizeBmp;
	}

	/**
	 * 模糊背景缩小bitmap
	 * @param bitmap
	 */
	private static Bitmap small(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(1 / 4f, 1 / 4f); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		// Recycles the input, so every caller hands over ownership of the bitmap it passes in.
		bitmap.recycle();

		return resizeBmp;
	}
	
	/**
	 * 截取背景图
	 * 
	 * @param activity
	 */
	public Bitmap myShot(Activity activity) {

		// 获取windows中最顶层的view
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();

		// 允许当前窗口保存缓存信息
		Bitmap.createBitmap(w, h, Config.ARGB_8888);
		View decorview = activity.getWindow().getDecorView();
		// Returns the decor view's drawing cache rather than a copy. The bitmap belongs to the
		// view's cache, and the caller should not keep it past the next redraw.
		decorview.setDrawingCacheEnabled(true);
		return activity.getWindow().getDecorView().getDrawingCache();
	}
	

	/**
	 * 进入vip界面
	 */
	public void upVip() {
		// Opens the shop popup on top of this one, which stays open.
		new NewShopPop(act,8).show();
	}
	
	 /**
	  * isNow is true from the start of a draw request until its spin ends. isUpdate and msg carry
	  * values from the reply to the end-of-spin handler in luckDraw.
	  */
	 private boolean isNow = false;
	 int isUpdate = 0;
	 private String msg = "";
	
	 //抽奖网络请求	 
	private void actGetLuckyResult() {
		 isNow = true;
		 AsyncTaskNet.AsyncTaskEneity eneity = new AsyncTaskNet.AsyncTaskEneity() {

				@Override
				public String onThreadRun() {
					// isNow is set when the request is made. It is cleared on a null reply,
					// a failed result or an exception, and otherwise only when the spin animation
					// ends. Until then a second tap on the lucky button only shows a toast.
					return HttpLucky.get_lucky_result(SelfInfo.instance().getUID(), SelfInfo.instance().token);
				}

				@Override
				public void onAfterUIRun(String res) {
					try {
						if (res == null) {
							isNow = false;
							new CommTipPop(GameApp.instance().currentAct,"与服务器的连接中断，请稍后再试！",true).show();
						} else {
							JSONObject luckinfo = new JSONObject(res);
							// A reply without a result key counts as success, because the default
							// is 0.
							int result = luckinfo.optInt("result", 0);
							if (result == 0) {
								int bid = luckinfo.optInt("bid", 0);
								// The free and coin counts are replaced with the server's values
								// rather than added, so a missing key sets them to 0.
								SelfInfo.instance().free = luckinfo.optInt("free", 0);
								SelfInfo.instance().coin = luckinfo.optInt("coin", 0);
								JSONObject props = luckinfo.optJSONObject("props");
								isUpdate = luckinfo.optInt("update",0);
								msg = luckinfo.optString("msg","精彩稍后就来......");
								if (props != null) {
									SelfInfo.instance().tools = props;
								}
								times.setText(new StringBuffer("剩余：").append(SelfInfo.instance().free).append("次"));
								// The server's bid counts from 1 and the wheel sectors count from
								// 0. For example, bid 6 spins to place 5.
								luckDraw(bid-1);
							} else {
								// A failed result clears isNow so the next tap can try again, and
								// stores a failure text in msg.
								isNow = false;
								msg = "抽奖失败,请稍后再试！！！";
							}
						}
					} catch (Exception e) {
						isNow = false;
						e.printStackTrace();
					}
				}
			};
			// The request takes this popup's act as its host. The draw itself begins only when
			// onAfterUIRun calls luckDraw.
			AsyncTaskNet.start(act, null, false, eneity);
		
	}

	
}
