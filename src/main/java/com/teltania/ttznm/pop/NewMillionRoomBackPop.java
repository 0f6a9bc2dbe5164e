/*
 * Shows the in-room back menu: a transparent full-screen popup with a panel of three stacked
 * buttons. The buttons leave the room, open NewHallYLCPop, or open NewMillionRule. initView builds
 * the panel and links each button to onClick through its id, which equals one of BT1, BT2 or BT3.
 * Each choice dismisses the popup before acting, and a tap on root anywhere outside the buttons
 * also dismisses it.
 */
package com.teltania.ttznm.pop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;

import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.base.NewMillionRule;
import com.teltania.ttznm.pop.hall.NewHallYLCPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

public class NewMillionRoomBackPop extends BasePop implements
		OnClickListener {
	public FrameLayout root;

	Button bt1, bt2, bt3;

	/**
	 * These button ids are matched in onClick's switch, so the three values must stay distinct.
	 */
	public final int BT1 = 0;

	public final int BT2 = 1;

	public final int BT3 = 2;
	
	private ColorDrawable mask = new ColorDrawable(Color.TRANSPARENT);
	MillionRoomActivity room;
	
	/**
	 * mask is set by its field initializer once super returns, so it is non-null at
	 * setBackgroundDrawable.
	 */
	public NewMillionRoomBackPop(MillionRoomActivity room) {
		super(false, true);
		this.pop.setBackgroundDrawable(mask);
		this.room = room;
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
		// This turns the whole transparent area into a tap-to-close region.
		root.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_room_back);
		// The panel is 243 by 258. The three 86-high buttons at tops 0, 86 and 172 fill it
		// exactly, since 3 × 86 = 258.
		BaseCommond.setPositionAndWH(root, bg, 243, 258, 0, 0, true);

		bt1 = new Button(GameApp.instance().currentAct);
		bt1.setBackgroundResource(R.drawable.new_room_back_hall_selector);
		bt1.setOnTouchListener(GameApp.instance().getTouchListener());
		bt1.setId(BT1);
		bt1.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, bt1, 243, 86, 0, 0, true);

		bt2 = new Button(GameApp.instance().currentAct);
		bt2.setBackgroundResource(R.drawable.new_room_back_ylc_selector);
		bt2.setOnTouchListener(GameApp.instance().getTouchListener());
		bt2.setId(BT2);
		bt2.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, bt2, 243, 86, 0, 86, true);

		bt3 = new Button(GameApp.instance().currentAct);
		bt3.setBackgroundResource(R.drawable.new_room_back_help_selector);
		bt3.setOnTouchListener(GameApp.instance().getTouchListener());
		bt3.setId(BT3);
		bt3.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, bt3, 243, 86, 0, 172, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The popup is anchored to the room activity's decor view with the caller's placement.
		pop.showAtLocation(room.getWindow().getDecorView(),
				gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case BT1:
			// Each branch dismisses this menu before leaving the room or opening another popup.
			dismiss();
			room.exit();
			break;
		case BT2:
			dismiss();
			new NewHallYLCPop(room).show();
			break;
		case BT3:
			dismiss();
			new NewMillionRule(room).show();
			break;
		default:
			break;
		}
	}
}
