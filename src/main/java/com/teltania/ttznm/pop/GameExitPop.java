/*
 * Asks for confirmation before leaving the game from the hall activity. initView lays out a tip
 * message with confirm and cancel buttons on the new_pop_layout root, and both buttons reach
 * onClick, which tells them apart by id. Confirming dismisses the popup, logs out of and destroys
 * the Baidu game SDK, then finishes and exits the hall activity. Cancelling, or tapping outside
 * the panel, only dismisses.
 */
package com.teltania.ttznm.pop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActBaseHall;
import com.garsanex.bwysz_new.R;

public class GameExitPop extends BasePop implements OnClickListener {

	private NewActBaseHall ctx;
	public FrameLayout root;
	private Button sure;
	private Button cancel;
	/**
	 * Button ids used as the case labels in onClick, so the two values must stay distinct.
	 */
	public final int SURE = 0;
	public final int CANCEL = 1;

	public GameExitPop(NewActBaseHall ctx) {
		super(true, true);
		this.ctx = ctx;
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

		TextView msg = new TextView(GameApp.instance().currentAct);
		msg.setGravity(Gravity.CENTER);
		msg.setTextColor(Color.WHITE);
		msg.setText("亲，记得明天有可领取的奖励哦！");
		BaseCommond.setPositionAndWH(root, msg, 554, 180, 363, 220, 30, true);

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
		super.showAtLocation(gravity, x, y);
		// The popup is attached to the hall activity's decor view, so that activity must still
		// have its window when this is called.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		case SURE:

			// The popup is dismissed before the SDK teardown and ctx.finish, so its window is
			// closed before the activity that holds it finishes.
			dismiss();
			BDGameSDK.logout();
			BDGameSDK.destroy();
			ctx.finish();
			ctx.exit();
			break;

		case CANCEL:

			dismiss();
			break;
		}

	}

}
