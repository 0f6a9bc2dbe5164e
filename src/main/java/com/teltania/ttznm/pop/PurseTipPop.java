/*
 * Shows a tip dialog built entirely in code: a title, a message and two buttons placed inside the
 * full-screen root layout through BaseCommond.setPositionAndWH. The message text is applied when
 * the dialog is shown, and the dialog is anchored to the owning activity's decor view. The confirm
 * button dismisses the dialog; the details button opens NewPurseHelpPop on top of it.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public  class PurseTipPop extends BasePop implements View.OnClickListener {
	public FrameLayout root;
	/**
	 * These serve as the two buttons' view ids, and onClick switches on them.
	 */
	public final int SURE = 0;
	public final int DETAIL = 1;

	private Activity ctx;
	private TextView msg;
	private String text;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case SURE:
			dismiss();
			break;
		case DETAIL:
			// The help popup opens without dismissing this tip, so closing the help returns to it.
			new NewPurseHelpPop(ctx).show();
			break;
		}
	}

	@Override
	protected void setWH() {
		// -1 is the value of MATCH_PARENT, so the popup spans the window and the dialog box is
		// placed within root.
		width = -1;
		height = -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// All views are created with GameApp's current activity rather than ctx, and their sizes
		// and positions are given as fixed numbers to setPositionAndWH.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		BaseCommond.setPositionAndWH(root, bg, 643, 433, 309, 141.0F, true);

		// 标题
		TextView name_title = new TextView(GameApp.instance().currentAct);
		name_title.setText("提  示");
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(Color.WHITE);
		name_title.setSingleLine(true);
		name_title.setEllipsize(TextUtils.TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, name_title, 643, 60, 309, 151, 40, true);
		// 消息提示
		msg = new TextView(GameApp.instance().currentAct);
		msg.setGravity(Gravity.CENTER);
		msg.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, msg, 590, 180, 340, 250, 30, true);

		pursemsg_sure = new Button(GameApp.instance().currentAct);
		pursemsg_sure.setId(SURE);
		pursemsg_sure.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		pursemsg_sure.setOnTouchListener(GameApp.instance().getTouchListener());
		pursemsg_sure.setOnClickListener(this);
		pursemsg_sure.setText("确定");
		pursemsg_sure.setTextColor(Color.WHITE);
		pursemsg_sure.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(root, pursemsg_sure, 167, 61, 418, 441, 25, true);

		prusemsg_details = new Button(GameApp.instance().currentAct);
		prusemsg_details.setId(DETAIL);
		prusemsg_details.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		prusemsg_details.setOnTouchListener(GameApp.instance().getTouchListener());
		prusemsg_details.setOnClickListener(this);
		prusemsg_details.setText("容量详情");
		prusemsg_details.setPadding(0, 0, 0, 0);
		prusemsg_details.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, prusemsg_details, 167, 61, 694, 441, 25, true);
	}

	private String sure_text;
	private Button prusemsg_details;
	private Button pursemsg_sure;
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// A supplied message is left-aligned; without one, the message view keeps the centered
		// gravity set in initView.
		if(text != null){
			msg.setText(text);
			msg.setGravity(Gravity.LEFT);
		}
		if(sure_text != null){
			pursemsg_sure.setText(sure_text);
		}
		super.showAtLocation(gravity, x, y);
		// The popup is anchored to the stored activity's decor view with the caller's gravity and
		// offsets.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	/**
	 * Stores the activity used for anchoring and for the help popup, and the message to show.
	 */
	public PurseTipPop(Activity ctx, String text, boolean is_out) {
		super(false,true);
		this.ctx = ctx;
		this.text = text;
	}
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
