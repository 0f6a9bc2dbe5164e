/*
 * Plays a full-screen shower of falling coins, optionally with a message banner, and then
 * dismisses itself. The constructor lays out 60 hidden coin views along the top of root, gives
 * each one a bouncing drop animator with a random start delay, and plays one sound. If a message
 * is given, a banner and its text are added over the coins. Each coin becomes visible when its
 * drop starts and removes itself when the drop ends. The end of the coin with index 59 schedules
 * dismiss one second later.
 */
package com.teltania.ttznm.pop;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.Random;

public class NewDropCoinPop extends BasePop {
	public FrameLayout root;

	private ColorDrawable mask = new ColorDrawable(0x10000000);
	private Activity act;
	private TextView tv_msg;

	/**
	 * root is assigned by initView during super and has no field initializer, so it survives into
	 * this body for initViews to fill. The coins are added before the message views, so the banner
	 * draws over them.
	 */
	public NewDropCoinPop(Activity act,String msg) {
		super(false, true);
		this.act = act;
		initViews(60);
		if (msg != null) {
			initMsgView(msg);
		}
		// mask is set by its field initializer after super returns, so it is already non-null
		// here.
		pop.setBackgroundDrawable(mask);
	}

	private void initMsgView(String msg) {
		View view = new View(act);
		view.setBackgroundResource(R.drawable.new_common_msg_bg);
		setPositionAndWH(root, view, 742, 240, 269, 0,true);
		
		tv_msg = new TextView(GameApp.instance().currentAct);
		tv_msg.setText(msg);
		tv_msg.setTextColor(Color.argb(255, 253, 221, 31));
		tv_msg.setSingleLine(true);
		tv_msg.setGravity(Gravity.CENTER);
		tv_msg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		setPositionAndWH(root,tv_msg,742,120,284,84,50,true);
	}

	@Override
	protected void setWH() {
        this.width = LayoutParams.MATCH_PARENT;
        this.height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		
	}

	private void initViews(int num) {
		float delat_x = 0;
		Random rand = new Random();
		for (int i = 0; i < num; i++) {
			View view = new View(GameApp.instance().currentAct);
			view.setBackgroundResource(R.anim.drop_coin_anim);
			// A top of -73 starts each coin above the visible area, and the coin stays GONE until
			// its animation starts.
			setPositionAndWH(root, view, 55, 55, (int)delat_x, -73,true);
			view.setVisibility(View.GONE);
			
			// The 1230-unit width is spread over num coins. With 60 coins each step is 20.5, which
			// gives left edges of 0, 20, 41 and so on up to 1209 after truncation.
			delat_x += ((float)1230/(float)num);
			// Each coin waits 200 to 799 ms before it starts, so the coins fall at staggered
			// times.
			int rand_num = rand.nextInt(600)+200;
			tanxinAnima(view, rand_num,i);
		}
		
		// The sound plays once for the whole shower, not once per coin.
		SoundManager.play("audio/niuniu/new_drop_coin.mp3");
	}
	
	/**
	 * Sizes are multiplied by radio. Margins for root-relative views are scaled by radio and
	 * shifted by deltaX and deltaY; other margins are scaled by radioW.
	 */
	public void setPositionAndWH(ViewGroup container, View view, int w, int h,
			int leftMargin, int topMargin,Boolean isRoot) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * radio), (int) (h * radio));
		//居中处理
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		}else {
			layoutParams.leftMargin = (int) (leftMargin * radioW);
			layoutParams.topMargin = (int) (topMargin * radioW);
		}
		container.addView(view, layoutParams);
	}
	/**
	 * Root-relative margins work as in the overload above, but margins for other views are scaled
	 * by radio here. A positive textSize sets a pixel size of textSize * radio and bold type on a
	 * TextView.
	 */
	public void setPositionAndWH(ViewGroup container, View view, int w, int h,
			int leftMargin, int topMargin, int textSize,Boolean isRoot) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * radio), (int) (h * radio));
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		}else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}
		
		if (textSize > 0) {
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * radio);
				((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton) {
				((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * radio);
			}
		}
		container.addView(view, layoutParams);
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The caller's gravity and offsets are ignored, and the popup is always centered on the
		// current activity.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(GameApp.instance().currentAct.getWindow()
				.getDecorView(), Gravity.CENTER, 0, 0);
	}
	/**
	 * Each tanxinAnima call overwrites this field, so after construction it holds the animator of
	 * the last coin created.
	 */
	ObjectAnimator yBouncer;
	/**
	 * time is the start delay in milliseconds. end is the coin's index, and only index 59, the
	 * last coin when initViews gets 60, leads to dismiss.
	 */
	public void tanxinAnima(final View view, int time,final int end) {
		 // The coin drops from just above the top (-55 scaled) to 670 scaled plus twice deltaY,
		 // and the bounce interpolator makes it rebound at the bottom.
		 yBouncer = ObjectAnimator.ofFloat(view, "y", -55 * radio,670*radio+deltaY*2);
		 yBouncer.setDuration(1100);
		 yBouncer.setInterpolator(new BounceInterpolator());
		 yBouncer.setRepeatCount(0);
		 yBouncer.setStartDelay(time);

		 // This cast requires drop_coin_anim to inflate as an AnimationDrawable. Its frames run
		 // only while the coin is falling.
		 final AnimationDrawable dropCoinAnim = (AnimationDrawable) view.getBackground();
		 yBouncer.start();
		 yBouncer.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				view.setVisibility(View.VISIBLE);
				dropCoinAnim.start();
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				dropCoinAnim.stop();
				// Dismissal waits one second after index 59 ends. Because the delays are random,
				// other coins may still be falling at that moment.
				if (end == 59) {
					view.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							yBouncer.cancel();
							yBouncer = null;
							dismiss();
						}
					}, 1000);
				}
				((ViewGroup)view.getParent()).removeView(view);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		 });
	}
}
