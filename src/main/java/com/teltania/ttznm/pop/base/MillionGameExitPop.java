/*
 * Asks the player to confirm leaving the million room. initView builds a title, a message and two
 * buttons on the shared layout's root. showAtLocation displays the popup over the room's window.
 * onClick either just dismisses it or dismisses it and calls room.exit(). The popup is full-screen
 * and is built with outside touch enabled.
 */
package com.teltania.ttznm.pop.base;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

/**
 * 游戏内退出确认框
 */
public class MillionGameExitPop extends BasePop implements View.OnClickListener {
	
	/**
	 * The constant initializers make these compile-time constants, so they serve as case labels in
	 * onClick as well as view ids.
	 */
	public final int SURE = 0;
	public final int CANCEL = 1;
	
	public FrameLayout root;
	
	TextView msg;
	
	private Button cancel,sure;
	
	private MillionRoomActivity room;
	
	/**
	 * super runs initView before room is assigned, so room is only used later, from showAtLocation
	 * and onClick.
	 */
	public MillionGameExitPop(MillionRoomActivity room) {
		super(true, true);
		this.room = room;
	}

	@Override
	protected void setWH(){
		width = FrameLayout.LayoutParams.MATCH_PARENT;
		height = ViewGroup.LayoutParams.MATCH_PARENT;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}
	
	private void initBaseView(View view){
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		// 设置弹出框
		View bg=new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		BaseCommond.setPositionAndWH(root, bg, 643, 433, 309, 141.0F, true);
		// 设置标题
		TextView name_title = new TextView(GameApp.instance().currentAct);
		name_title.setText("提  示");
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(0xFFFFFFFF);
		name_title.setSingleLine(true);
		name_title.setEllipsize(TextUtils.TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, name_title, 643, 60, 309, 151, 40, true);
		
	}
	
	@Override
	protected void initView(View view) {
	
		initBaseView(view);
		initContentView(root);
		// Listeners are attached only after initContentView, because cancel and sure are created
		// there.
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
		sure.setOnTouchListener(GameApp.instance().getTouchListener());
		
	}

	private void initContentView(FrameLayout root) {
		// 消息提示
		msg = new TextView(GameApp.instance().currentAct);
		msg.setGravity(Gravity.CENTER);
		msg.setTextColor(Color.WHITE);
		msg.setText("亲，确定要退出房间吗？");
		BaseCommond.setPositionAndWH(root, msg, 590, 180, 340, 250, 30, true);

		
		cancel = new Button(GameApp.instance().currentAct);
		cancel.setId(CANCEL);
		cancel.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		cancel.setText("取  消");
		cancel.setTextColor(Color.WHITE);
		cancel.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(root, cancel, 167, 61, 418, 441, 25, true);
				
		sure = new Button(GameApp.instance().currentAct);
		sure.setId(SURE);
		sure.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		sure.setText("确  定");
		sure.setPadding(0, 0, 0, 0);
		sure.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, sure, 167, 61, 694, 441, 25, true);
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// super only enables focus; this line shows the popup over the room's decor view with the
		// given gravity and offsets, which show() passes as center and zero.
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case SURE:
			// Dismissed before room.exit() is called, so the popup is already closed whatever
			// exit() does next.
			dismiss();
			room.exit();
			break;

		case CANCEL:
			dismiss();
			break;
		}
	}
}
