/*
 * Shows the dice round result as a full-screen popup. The constructor stores the two dice values,
 * the payout and the history lists, then setValue fills the views that initBaseView and
 * initContentView build in code on the new_pop_layout root. initView also starts an eight-second
 * MyCount timer: each tick swaps the countdown image, and when it finishes the popup closes. A tap
 * on the dimmed root, the close button or the end of the timer each lead to dismiss. The
 * background panel consumes its own taps, so tapping inside the dialog keeps it open.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.adapters.DiceResultMyItemAdapter;
import com.teltania.ttznm.adapters.DiceResultOtherItemAdapter;
import com.teltania.ttznm.entity.DiceResultMyHistory;
import com.teltania.ttznm.entity.DiceResultPlayer;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class DiceResultPop extends BasePop implements OnClickListener {

	private Activity ctx;
	public FrameLayout root;
	Button dice_result_close;
	ListView otherlist;
	ListView mylist;
	ArrayList<DiceResultMyHistory> resultMyHistories;
	ArrayList<DiceResultPlayer> resultPlayers;
	TextView count_dice;
	TextView big_small_dice;
	TextView win_dice;
	ImageView first_dice;
	ImageView second_dice;
	/**
	 * Sum of the two dice, worked out in setValue; it decides both the points text and the big or
	 * small label.
	 */
	private int countDice;
	TextView countTime;
	private int winMoney;
	private int firstPour;
	private int secondPour;

	MyCount myCount;
	/**
	 * Dice face images, read at index value plus 5 in setValue, so the list must hold at least
	 * max(firstPour, secondPour) + 6 entries.
	 */
	private ArrayList<Bitmap> bitmapLists;

	public DiceResultPop(Activity ctx, boolean isOut,
			ArrayList<DiceResultMyHistory> resultMyHistories,
			ArrayList<DiceResultPlayer> resultPlayers, int winMoney,
			int firstPour, int secondPour, ArrayList<Bitmap> bitmapLists) {
		super(true, true);

		// Semi-transparent black (alpha 0xa0) behind the dialog; it is set on pop only after super
		// has run.
		ColorDrawable bg = new ColorDrawable(0xa0000000);
		pop.setBackgroundDrawable(bg);
		this.ctx = ctx;
		this.resultMyHistories = resultMyHistories;
		this.resultPlayers = resultPlayers;
		this.winMoney = winMoney;
		this.firstPour = firstPour;
		this.secondPour = secondPour;
		this.bitmapLists = bitmapLists;
		// Called last so every field it reads is already assigned; it also writes to views created
		// in initView, and those must already exist when this line runs.
		setValue();
	}

	@Override
	protected void setWH() {
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		height = LinearLayout.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		initBaseView(view);
		// initBaseView must run first because it assigns root, and initContentView adds all its
		// views to root.
		initContentView(root);
		// This listener replaces the one set to this in initBaseView; both only dismiss.
		dice_result_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Counts eight seconds in one-second steps; onFinish then dismisses the popup without any
		// user action.
		myCount = new MyCount(8000, 1000);
		myCount.start();
	}

	private void initContentView(FrameLayout root2) {
		TextView win_dice_label = new TextView(GameApp.instance().currentAct);
		win_dice_label.setGravity(Gravity.CENTER);
		win_dice_label.setTextColor(Color.argb(255, 78, 82, 205));
		win_dice_label.setText("共计:");
		win_dice_label.setSingleLine(true);
		win_dice_label.setEllipsize(TextUtils.TruncateAt.END);
		BaseCommond.setPositionAndWH(root2, win_dice_label, 80, 30, 190, 591,
				25, true);

		// 金币值
		win_dice = new TextView(GameApp.instance().currentAct);
		win_dice.setGravity(Gravity.LEFT);
		win_dice.setTextColor(Color.argb(255, 251, 216, 98));
		win_dice.setSingleLine(true);
		win_dice.setEllipsize(TextUtils.TruncateAt.END);
		BaseCommond.setPositionAndWH(root2, win_dice, 300, 30, 268, 591, 28,
				true);
		// 倒计时
		countTime = new TextView(GameApp.instance().currentAct);
		countTime.setGravity(Gravity.CENTER);
		countTime.setTextColor(Color.WHITE);
		countTime.setSingleLine(true);
		countTime.setEllipsize(TextUtils.TruncateAt.END);
		BaseCommond.setPositionAndWH(root2, countTime, 43, 64, 475, 567, 50,
				true);

		// mylist shows resultMyHistories and otherlist shows resultPlayers once setValue attaches
		// adapters; the transparent divider, selector and cache hint keep the panel background
		// visible behind the rows.
		mylist = new ListView(GameApp.instance().currentAct);
		mylist.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.transparent));
		mylist.setDividerHeight(4);
		mylist.setCacheColorHint(0);
		mylist.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		BaseCommond.setPositionAndWH(root2, mylist, 375, 190, 184, 259, true);

		otherlist = new ListView(GameApp.instance().currentAct);
		otherlist.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.transparent));
		otherlist.setDividerHeight(4);
		otherlist.setCacheColorHint(0);
		otherlist.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		BaseCommond.setPositionAndWH(root2, otherlist, 509, 343, 588, 259,
				true);

		first_dice = new ImageView(GameApp.instance().currentAct);
		BaseCommond.setPositionAndWH(root2, first_dice, 55, 55, 211, 483, true);

		second_dice = new ImageView(GameApp.instance().currentAct);
		BaseCommond.setPositionAndWH(root2, second_dice, 55, 55, 290, 483, true);

		count_dice = new TextView(GameApp.instance().currentAct);
		count_dice.setGravity(Gravity.CENTER);
		count_dice.setTextColor(Color.WHITE);
		count_dice.setSingleLine(true);
		count_dice.setEllipsize(TextUtils.TruncateAt.END);
		BaseCommond.setPositionAndWH(root2, count_dice, 80, 55, 360, 483, 28,
				true);

		big_small_dice = new TextView(GameApp.instance().currentAct);
		big_small_dice.setGravity(Gravity.CENTER);
		big_small_dice.setTextColor(Color.WHITE);
		big_small_dice.setSingleLine(true);
		big_small_dice.setEllipsize(TextUtils.TruncateAt.END);
		BaseCommond.setPositionAndWH(root2, big_small_dice, 80, 55, 418, 483,
				28, true);
	}

	private void initBaseView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		// The empty listener makes the panel consume taps, so only taps outside it reach root's
		// dismiss listener.
		bg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44, true);

		// 标题
		View pop_title_border = new View(GameApp.instance().currentAct);
		pop_title_border
				.setBackgroundResource(R.drawable.new_common_pop_jiesuan_title);
		BaseCommond.setPositionAndWH(root, pop_title_border, 483, 123, 398, 17,
				true);

		// 左右背景
		View left_panel = new View(GameApp.instance().currentAct);
		left_panel
				.setBackgroundResource(R.drawable.new_dice_jiesuan_left_panel);
		BaseCommond.setPositionAndWH(root, left_panel, 383, 491, 180, 145, true);

		View right_panel = new View(GameApp.instance().currentAct);
		right_panel
				.setBackgroundResource(R.drawable.new_dice_jiesuan_right_panel);
		BaseCommond.setPositionAndWH(root, right_panel, 517, 491, 584, 145,
				true);
		// 关闭按钮
		dice_result_close = new Button(GameApp.instance().currentAct);
		// Id 0 is not read here, because onClick dismisses for any view.
		dice_result_close.setId(0);
		dice_result_close.setOnClickListener(this);
		dice_result_close.setBackgroundResource(R.drawable.pop_close);
		dice_result_close.setOnTouchListener(GameApp.instance()
				.getTouchListener());
		dice_result_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, dice_result_close, 71, 72, 1085,
				30, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	public void setValue() {
		// Each face image sits at its value plus 5, so a first die of 3 reads index 8; an index
		// outside the list throws IndexOutOfBoundsException.
		first_dice.setImageBitmap(bitmapLists.get(firstPour + 5));
		second_dice.setImageBitmap(bitmapLists.get(secondPour + 5));
		win_dice.setText(winMoney + "金币");
		countDice = firstPour + secondPour;
		// A total above 6 is big (大) and 6 or less is small (小): 3+4=7 gives 大, 2+4=6 gives 小.
		if (countDice > 6) {
			big_small_dice.setText("大");
		} else {
			big_small_dice.setText("小");
		}
		count_dice.setText(countDice + "点");
		// A null or empty list leaves the ListView without an adapter, so that panel stays blank.
		if (resultMyHistories != null && resultMyHistories.size() > 0) {
			mylist.setAdapter(new DiceResultMyItemAdapter(resultMyHistories));
		}

		if (resultPlayers != null && resultPlayers.size() > 0) {
			otherlist.setAdapter(new DiceResultOtherItemAdapter(resultPlayers));
		}

	}

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Runs once the eight seconds are up and closes the popup.
			myCount.cancel();
			dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Whole seconds left, rounded down: 6400 ms gives 6 and shows the six image, while 0
			// or 8 match no case and keep the previous background.
			int inSeconds = (int) millisUntilFinished / 1000;
			switch (inSeconds) {
			case 1:
				countTime.setBackgroundResource(R.drawable.one);
				break;
			case 2:
				countTime.setBackgroundResource(R.drawable.two);
				break;
			case 3:
				countTime.setBackgroundResource(R.drawable.three);
				break;
			case 4:
				countTime.setBackgroundResource(R.drawable.four);
				break;
			case 5:
				countTime.setBackgroundResource(R.drawable.five);
				break;
			case 6:
				countTime.setBackgroundResource(R.drawable.six);
				break;
			case 7:
				countTime.setBackgroundResource(R.drawable.seven);
				break;
			default:
				break;
			}
		}
	}

}
