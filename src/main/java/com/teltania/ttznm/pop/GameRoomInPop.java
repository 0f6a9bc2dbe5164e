/*
 * Shows a tip with confirm and cancel buttons; the message text is given at construction and
 * applied only when the popup is shown. The constructor used decides what confirm does. The
 * two-argument form finishes the activity, while the others open a purchase popup: FastBuyGoldPop
 * when moneyNums is 10 and RechargeCenterPop otherwise. One constructor also registers a Runnable
 * that runs whenever the underlying PopupWindow dismisses. Cancel and taps outside the panel only
 * dismiss.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class GameRoomInPop extends BasePop implements OnClickListener {

	private Activity ctx;
	public FrameLayout root;
	private TextView msg;
	/**
	 * When true, confirm opens a purchase popup; only the two-argument constructor sets it to
	 * false, which makes confirm finish the activity instead.
	 */
	private boolean isShowTwoPop = true;

	private Button sure;
	private Button cancel;
	public final int SURE = 0;
	public final int CANCEL = 1;

	private String text;
	private int buyCoinType;
	private int moneyNums;
	private int coinNums;
	private Runnable onDismiss;

	public GameRoomInPop(Activity ctx, String text) {
		super(true, true);
		this.ctx = ctx;
		this.text = text;
		isShowTwoPop = false;
	}

	/**
	 * Leaves buyCoinType, moneyNums and coinNums at 0, so confirm opens RechargeCenterPop with 0
	 * and the title 快速购买0,000金币.
	 */
	public GameRoomInPop(Activity ctx, String text, boolean isOut) {
		super(isOut, true);
		this.ctx = ctx;
		this.text = text;
	}

	public GameRoomInPop(Activity ctx, String text, boolean isOut,
			int buyCoinType, int moneyNums, int coinNums) {
		super(isOut, true);
		this.ctx = ctx;
		this.text = text;
		this.buyCoinType = buyCoinType;
		this.moneyNums = moneyNums;
		this.coinNums = coinNums;
	}

	public GameRoomInPop(Activity ctx, String text, boolean isOut,
			Runnable onDismiss) {
		this(ctx, text, isOut);
		this.onDismiss = onDismiss;
		// Registered after this(...) has built pop; onDismiss must not be null, or the listener
		// throws NullPointerException when the popup closes.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				GameRoomInPop.this.onDismiss.run();
			}
		});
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
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		// The empty listener makes the panel consume taps, so only taps outside it reach root's
		// dismiss listener.
		bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		BaseCommond.setPositionAndWH(root, bg, 579, 390, 350, 141, true);

		TextView name_title = new TextView(GameApp.instance().currentAct);
		name_title.setText("提  示");
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(Color.WHITE);
		name_title.setSingleLine(true);
		name_title.setEllipsize(TextUtils.TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, name_title, 579, 60, 350, 151, 40,
				true);

		// Left empty here; showAtLocation fills it from text each time the popup is shown.
		msg = new TextView(GameApp.instance().currentAct);
		msg.setGravity(Gravity.CENTER_VERTICAL);
		msg.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, msg, 544, 180, 368, 220, 30, true);

		sure = new Button(GameApp.instance().currentAct);
		sure.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		sure.setOnTouchListener(GameApp.instance().getTouchListener());
		sure.setOnClickListener(this);
		sure.setId(SURE);
		sure.setText("确  定");
		sure.setTextColor(Color.WHITE);
		sure.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(root, sure, 167, 61, 690, 441, 25, true);

		cancel = new Button(GameApp.instance().currentAct);
		cancel.setId(CANCEL);
		cancel.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
		cancel.setOnClickListener(this);
		cancel.setText("取 消");
		cancel.setPadding(0, 0, 0, 0);
		cancel.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, cancel, 167, 61, 420, 441, 25, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// A null text leaves msg as it was, which is empty on the first show.
		if (text != null) {
			msg.setText(text);
		}
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case SURE:
			dismiss();
			// For moneyNums 10 this opens FastBuyGoldPop. Any other value opens RechargeCenterPop
			// with that amount, buyCoinType and a title built from coinNums, so 50 gives
			// 快速购买50,000金币.
			if (isShowTwoPop) {
				if (this.moneyNums == 10) {
					new FastBuyGoldPop(ctx, true).show();
				} else {
					new RechargeCenterPop(ctx, this.moneyNums, "快速购买"
							+ this.coinNums + ",000金币", this.buyCoinType).show();
				}
			} else {
				ctx.finish();
			}

			break;
		case CANCEL:
			dismiss();
			break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
