/*
 * Shows a full-screen round-result popup with a coin total, the dealer's hand type, a ranking
 * list, the player's own list and a countdown that closes it. The constructor body writes to views
 * that initView creates, so it relies on the super constructor having already built them. Data
 * goes from the constructor's arguments into the list adapters and text views. A MyCount timer
 * then updates the countdown each second and dismisses the popup when it ends. Taps on the
 * backdrop or the close button also dismiss it.
 */
package com.teltania.ttznm.pop.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.adapters.MillionResultAdapter;
import com.teltania.ttznm.adapters.MillionResultSelfAdapter;
import com.teltania.ttznm.pop.NewDropCoinPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.MillionResultRankInfo;
import com.garsanex.entity.MillionResultSelfInfo;

import java.util.ArrayList;

public class MillionResultPop extends BasePop implements OnClickListener {

	/**
	 * The same list references are handed to the adapters below, so these fields and the adapters
	 * share them.
	 */
	public ArrayList<MillionResultRankInfo> resultInfo;
	public ArrayList<MillionResultSelfInfo> resultSelfInfo;

	public FrameLayout root;
	public ListView rank_list;
	public ListView self_list;
	public TextView total;
	public TextView countdown;
	public Button close;

	public TextView master;

	public MyCount myCount;

	private Activity ctx;

	public MillionResultPop(Activity ctx,
			ArrayList<MillionResultRankInfo> resultInfo,
			ArrayList<MillionResultSelfInfo> resultSelfInfo, int totalcoins,
			int cardtype) {
		super(false, true);
		this.ctx = ctx;
		this.resultInfo = resultInfo;
		this.resultSelfInfo = resultSelfInfo;

		rank_list.setAdapter(new MillionResultAdapter(resultInfo, ctx));

		self_list.setAdapter(new MillionResultSelfAdapter(resultSelfInfo, ctx,
				cardtype));

		// A total of zero skips both branches, leaving the total text unset and showing no coin
		// animation.
		if (totalcoins > 0) {
			total.setTextColor(0xffffff00);
			// For example, 12345678 passes the threshold and integer division gives 1234, shown as
			// "+ 1234万". A total of 9999999 is shown digit for digit.
			if (totalcoins >= 10000000) {
				total.setText("+ " + totalcoins / 10000 + "万");
			} else {
				total.setText("+ " + totalcoins);
			}
			// The coin-drop popup appears 2000 ms after construction and only for positive totals.
			total.postDelayed(new Runnable() {
				@Override
				public void run() {
					new NewDropCoinPop(ctx, null).show();
				}
			}, 2000);

		} else if (totalcoins < 0) {
			total.setTextColor(Color.GRAY);
			// Losses of 10000000 or more are shown in units of 万 like gains; smaller losses show
			// exactly.
			if (totalcoins <= -10000000) {
				// Division runs before abs and truncates toward zero, so -12345678 becomes -1234
				// and is shown as "- 1234万".
				total.setText("- " + String.valueOf(Math.abs(totalcoins / 10000))
						+ "万");
			} else {
				total.setText("- " + Math.abs(totalcoins));
			}
		}
		master.setText(getCardType(cardtype));

		// The popup closes by itself after 10000 ms, ticking once every 1000 ms.
		int loadtimes = 10000;
		conutTime(loadtimes, 1000);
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
		// initBaseView must run first because it assigns root, which initContentView adds its
		// views to.
		initBaseView(view);
		initContentView(root);
	}

	private void initContentView(FrameLayout root) {
		// 总号码容器
		total = new TextView(GameApp.instance().currentAct);
		total.setGravity(Gravity.CENTER);
		total.setTextColor(Color.argb(255, 255, 255, 0));
		total.setSingleLine(true);
		total.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, total, 383, 70, 180, 445, 60, true);

		TextView master_label = new TextView(
				GameApp.instance().currentAct);
		master_label.setGravity(Gravity.CENTER);
		master_label.setTextColor(Color.argb(255, 78, 82, 205));
		master_label.setText("庄 家:");
		master_label.setSingleLine(true);
		master_label.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, master_label, 67, 30, 191, 591, 25,
				true);

		master = new TextView(GameApp.instance().currentAct);
		master.setGravity(Gravity.CENTER);
		master.setTextColor(Color.argb(255, 251, 216, 98));
		master.setSingleLine(true);
		master.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, master, 67, 30, 264, 591, 25, true);

		// 倒计时容器
		countdown = new TextView(GameApp.instance().currentAct);
		countdown.setGravity(Gravity.CENTER);
		countdown.setTextColor(Color.argb(255, 255, 255, 255));
		countdown.setSingleLine(true);
		countdown.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, countdown, 80, 60, 475, 567, 50,
				true);

		self_list = new ListView(GameApp.instance().currentAct);
		self_list.setDivider(GameApp.instance().currentAct.getResources()
				.getDrawable(R.drawable.divider));
		self_list.setCacheColorHint(0);
		self_list.setSelector(GameApp.instance().currentAct.getResources()
				.getDrawable(R.color.transparent));
		BaseCommond.setPositionAndWH(root, self_list, 375, 190, 184, 259, true);

		rank_list = new ListView(GameApp.instance().currentAct);
		rank_list.setDivider(GameApp.instance().currentAct.getResources()
				.getDrawable(R.drawable.divider));
		rank_list.setCacheColorHint(0);
		rank_list.setSelector(GameApp.instance().currentAct.getResources()
				.getDrawable(R.color.transparent));
		BaseCommond.setPositionAndWH(root, rank_list, 509, 304, 584, 259, true);
	}

	private void initBaseView(View view) {

		// Tapping anywhere on root outside the consuming views below dismisses the popup.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 背景框
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44, true);
		// This empty listener makes the background clickable, so taps on the panel are consumed
		// here instead of reaching root and dismissing.
		bg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// 标题框
		View pop_title_border = new View(GameApp.instance().currentAct);
		pop_title_border
				.setBackgroundResource(R.drawable.new_common_pop_jiesuan_title);
		BaseCommond.setPositionAndWH(root, pop_title_border, 483, 123, 398, 17,
				true);

		// 左面板
		View left_panel = new View(GameApp.instance().currentAct);
		left_panel
				.setBackgroundResource(R.drawable.new_dice_jiesuan_left_panel);
		BaseCommond.setPositionAndWH(root, left_panel, 383, 491, 180, 145, true);

		// 右面板
		View right_panel = new View(GameApp.instance().currentAct);
		right_panel
				.setBackgroundResource(R.drawable.new_dice_jiesuan_right_panel);
		BaseCommond.setPositionAndWH(root, right_panel, 517, 491, 584, 145,
				true);

		close = new Button(GameApp.instance().currentAct);
		// Id 0 is the value onClick's switch matches to close the popup.
		close.setId(0);
		close.setOnClickListener(this);
		close.setBackgroundResource(R.drawable.pop_close);
		close.setOnTouchListener(GameApp.instance().getTouchListener());
		close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, close, 71, 72, 1085, 30, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);

		// After the base call, the popup window is shown anchored to the activity's decor view,
		// using the same gravity and offsets.
		pop.showAtLocation(this.ctx.getWindow().getDecorView(), gravity, x, y);

	}

	/**
	 * The timer is kept in myCount so that onFinish can reach it through the outer instance.
	 */
	public void conutTime(long millisInFuture, long countDownInterval) {
		myCount = new MyCount(millisInFuture, countDownInterval);
		myCount.start();
	}

	public class MyCount extends CountDownTimer {

		long millisInFuture;

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.millisInFuture = millisInFuture;
		}

		@Override
		public void onFinish() {
			// The timer is cancelled before dismissing, so no further ticks reach the countdown
			// view.
			myCount.cancel();
			dismiss();
		}

		@Override
		public void onTick(long second) {
			// The argument is the remaining time in milliseconds despite its name. Integer
			// division turns it into whole seconds, so a tick with 9990 ms left shows "9".
			countdown.setText(second / 1000 + "");
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Only the close button's id 0 is handled, and any other clicked view is ignored.
		switch (v.getId()) {
		case 0:
			dismiss();
			break;
		}
	}

	/**
	 * Maps codes 2 through 7 to the hand-type labels below. Any other code, including 0, 1 or 8,
	 * returns the empty string, which leaves the dealer field blank.
	 */
	public String getCardType(int cardType) {
		String str = "";
		switch (cardType) {
		case 2:
			str = "豹子";
			break;
		case 3:
			str = "顺金";
			break;
		case 4:
			str = "金花";
			break;
		case 5:
			str = "顺子";
			break;
		case 6:
			str = "对子";
			break;
		case 7:
			str = "散牌";
			break;
		}

		return str;
	}

}
