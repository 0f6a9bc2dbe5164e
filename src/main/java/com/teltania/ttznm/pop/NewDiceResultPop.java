/*
 * Shows the end-of-round settlement popup: a full-screen panel with the player's win or loss
 * total, the banker's hand type, a list of this player's results, a rank list, a close button and
 * a ten-second countdown. initView builds every view, background panels first and content second.
 * The constructor then fills those views from its arguments, so it depends on them already
 * existing when super returns. A positive total also opens a coin-drop popup two seconds later,
 * and both the countdown and the close button end in dismiss.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.adapters.MillionResultAdapter;
import com.teltania.ttznm.adapters.MillionResultSelfAdapter;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.MillionResultRankInfo;
import com.garsanex.entity.MillionResultSelfInfo;

import java.util.ArrayList;

public class NewDiceResultPop extends BasePop implements OnClickListener{
	public FrameLayout root;
	public Button close;
	
	public TextView total; // 本局输赢总和
	public TextView master; // 庄
	public TextView countdown; // 倒计时关闭窗口
	
	public ListView self_list; // 本局结果结算列表
	public ListView rank_list; // 排行榜
	
	/**
	 * Both lists are handed straight to the adapters in the constructor; the popup itself does not
	 * read them again.
	 */
	public ArrayList<MillionResultRankInfo> resultInfo;
	public ArrayList<MillionResultSelfInfo> resultSelfInfo;
	/**
	 * Holds the running timer so that onFinish can reach it through the outer instance.
	 */
	public  MyCount myCount;
	private Activity ctx;
	/**
	 * This constructor relies on initView having run during super(false, true), because rank_list,
	 * self_list, total and master are created there. These fields have no initializers, so Java
	 * does not reset them after super returns; adding "= null" to any of them would undo that.
	 */
	public NewDiceResultPop(Activity ctx,ArrayList<MillionResultRankInfo> resultInfo,ArrayList<MillionResultSelfInfo> resultSelfInfo
			,int totalcoins,int masterType) {
		super(false, true);
		this.ctx = ctx;
		this.resultInfo = resultInfo;
		this.resultSelfInfo = resultSelfInfo;
		rank_list.setAdapter(new MillionResultAdapter(resultInfo,ctx));
		self_list.setAdapter(new MillionResultSelfAdapter(resultSelfInfo,ctx,masterType));

		// A zero total replaces the placeholder text from initContentView with 0.
		if (totalcoins > 0) {
			total.setTextColor(Color.YELLOW);
			// Totals of ten million or more are shown in units of 10000 using integer division, so
			// 12345678 becomes "+ 1234万"; smaller totals are shown in full.
			if (totalcoins >= 10000000) {
				total.setText("+ "+totalcoins/10000+"万");
			}else {
				total.setText("+ "+totalcoins);
			}
			
			// The coin-drop popup opens two seconds after a win is shown, and passing null as its
			// message skips its text banner.
			total.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					new NewDropCoinPop(ctx,null).show();
				}
			}, 2000);
		}else if (totalcoins < 0) {
			total.setTextColor(Color.GRAY);
			// Dividing before Math.abs keeps the result in range even for Integer.MIN_VALUE; for
			// example, -25000000 divides to -2500 and is shown as "- 2500万".
			if (totalcoins <= -10000000) {
				total.setText("- "+Math.abs(totalcoins/10000)+"万");
			}else {
				// Here the total is above -10000000, so Math.abs cannot overflow.
				total.setText("- "+Math.abs(totalcoins));
			}
		}else {
			total.setText("0");
		}
		// An unknown hand type leaves this label empty, as getCardType returns "" for it.
		master.setText(getCardType(masterType));
		
		// This runs ten seconds in one-second steps. onTick writes the remaining whole seconds
		// into countdown, and onFinish dismisses the popup.
		conutTime(10000,1000);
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
		// initBaseView must run first because it assigns root. In a FrameLayout, children added
		// later draw on top, so the panels stay behind the content.
		initBaseView(view);
		initContentView(root);
	}

	private void initContentView(FrameLayout root) {
				
		// The placeholder only sizes the view; the constructor always replaces it.
		total = new TextView(GameApp.instance().currentAct);
		total.setText("+12345678");
		total.setGravity(Gravity.CENTER);
		total.setTextColor(Color.YELLOW);
		total.setSingleLine();
		total.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, total, 383, 70, 180, 445, 60,true);
		
		TextView master_label = new TextView(GameApp.instance().currentAct);
		master_label.setGravity(Gravity.CENTER);
		master_label.setTextColor(Color.argb(255, 78, 82,205));
		master_label.setText("庄 家:");
		master_label.setSingleLine();
		master_label.setEllipsize(TruncateAt.END);
		// master_label (left 191, width 67) and master (left 264) share the top of 591, which puts
		// the label just before its value.
		BaseCommond.setPositionAndWH(root, master_label, 67, 30, 191, 591, 25,true);
		
		master = new TextView(GameApp.instance().currentAct);
		master.setGravity(Gravity.CENTER);
		master.setTextColor(Color.argb(255, 251, 216, 98));
		master.setSingleLine();
		master.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, master, 67, 30, 264, 591, 25,true);
		
		countdown = new TextView(GameApp.instance().currentAct);
		countdown.setGravity(Gravity.CENTER);
		countdown.setTextColor(Color.WHITE);
		countdown.setSingleLine();
		countdown.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, countdown, 80, 60, 475, 567, 50,true);
		
		self_list = new ListView(GameApp.instance().currentAct);
		self_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		self_list.setCacheColorHint(0);// 避免滚动时列表出现黑色背景
		// The transparent selector means tapped rows show no highlight.
		self_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		// It has the same width and left edge as left_panel (383 at 180), so the self results sit
		// inside the left panel.
		BaseCommond.setPositionAndWH(root, self_list, 383, 190, 180,259, true);
	
		rank_list = new ListView(GameApp.instance().currentAct);
		rank_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		rank_list.setCacheColorHint(0);// 避免滚动时列表出现黑色背景
		rank_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		// It matches right_panel's width and left edge (517 at 584), so the ranking fills the
		// right panel.
		BaseCommond.setPositionAndWH(root, rank_list, 517, 190, 584, 259, true);

	}


	private void initBaseView(View view) {
		// root is the container that every view in this popup is added to.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44, true);
		
		
		View pop_title_border = new View(GameApp.instance().currentAct);
		pop_title_border.setBackgroundResource(R.drawable.new_common_pop_jiesuan_title);
		BaseCommond.setPositionAndWH(root, pop_title_border, 483, 123, 398, 17, true);
		
		View left_panel = new View(GameApp.instance().currentAct);
		left_panel.setBackgroundResource(R.drawable.new_common_jiesuan_left_panel);
		BaseCommond.setPositionAndWH(root, left_panel, 383, 491, 180, 145, true);
		
		View right_panel = new View(GameApp.instance().currentAct);
		right_panel.setBackgroundResource(R.drawable.new_common_jiesuan_right_panel);
		BaseCommond.setPositionAndWH(root, right_panel, 517, 491, 584, 145, true);
		
		close = new Button(GameApp.instance().currentAct);
		// Id 0 is the value that case 0 in onClick matches.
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
		// The popup is shown over ctx's decor view with the caller's gravity and offsets.
		pop.showAtLocation(ctx.getWindow().getDecorView(),
				gravity, x, y);
	}
	
	public void conutTime(long millisInFuture, long countDownInterval){
		myCount = new MyCount(millisInFuture,countDownInterval);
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
			// When the timer finishes, it cancels itself and closes the popup.
			myCount.cancel();
			dismiss();
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 9400 ms remaining shows as 9.
			countdown.setText(millisUntilFinished / 1000+ "");
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 0:
			dismiss();
			break;

		default:
			break;
		}
	}
		
	/**
	 * Maps hand types 2 to 7 to their display names. Any other value, including 0 and 1, returns
	 * the empty string.
	 */
	public String getCardType(int cardType) {
		String result = "";
		switch (cardType) {
		case 2:
			result = "豹子";
			break;
		case 3:
			result = "顺金";
			break;
		case 4:
			result = "金花";
			break;
		case 5:
			result = "顺子";
			break;
		case 6:
			result = "对子";
			break;
		case 7:
			result = "散牌";
			break;
		default:
			break;
		}
		
		return result;
	}
	
	
}
