/*
 * A full-screen popup for leaving a room, with three stacked buttons: back to the hall (exits the
 * room), open the NewHallYLCPop popup, or change table. Tapping the root frame outside the buttons
 * dismisses it, and each button dismisses it before acting. Construct it with the room, then show
 * it; showAtLocation anchors it to that room's window.
 */
package com.teltania.ttznm.pop.room;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;

import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.hall.NewHallYLCPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.garsanex.bwysz.BaseRoomActivity;
import com.garsanex.bwysz_new.R;

public class NewRoomBackPop extends BasePop implements OnClickListener {
	/**
	 * A fully transparent drawable, set as the popup window's background in the constructor.
	 */
	private ColorDrawable mask = new ColorDrawable(0);
	public FrameLayout root;
	Button bt1, bt2, bt3;
	/**
	 * These values double as the buttons' view ids and as the switch labels in onClick, so they
	 * must stay distinct.
	 */
	public final int BT1 = 0, BT2 = 1, BT3 = 2;
	protected BaseRoomActivity room;

	@Override
	protected void setWH() {
		// -1 is the value of MATCH_PARENT, so both dimensions span the parent.
		width = -1;
		height = -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	public NewRoomBackPop(BaseRoomActivity room) {
		super(false, true);
		pop.setBackgroundDrawable(mask);
		this.room = room;
	}

	@Override
	protected void initView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_room_back);
		// The 243x258 background is filled by three 243x86 buttons placed at y 0, 86 and 172 (3 ×
		// 86 = 258).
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
		bt3.setBackgroundResource(R.drawable.new_room_back_change_selector);
		bt3.setOnTouchListener(GameApp.instance().getTouchListener());
		bt3.setId(BT3);
		bt3.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, bt3, 243, 86, 0, 172, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The base class is called first, then the window is shown over the room activity's decor
		// view.
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case BT1:
			dismiss();
			room.exit();
			break;
		case BT2:
			dismiss();
			new NewHallYLCPop(room).show();
			break;
		case BT3:
			dismiss();
			// Changing table is refused while the player is in a game, and also when roomType is
			// 31.
			if (room.manager.deal.selfInGame) {
				new CommTipPop(room, "正在游戏中，不能换桌！", true).show();
			} else {
				if (BaseRoomActivity.roomType == 31) {
					new CommTipPop(room, "私人场不允许换桌", true).show();
					return;
				}
				// The background step returns null without doing any work; after it, on the UI
				// thread, the table chat is closed and the socket asks to change room.
				AsyncTaskNet.start(room, "正在换桌中,请稍等...", false,
						new AsyncTaskEneity() {
							@Override
							public String onThreadRun() {
								return null;
							}

							@Override
							public void onAfterUIRun(String result) {
								room.manager.table.dismissChat();
								room.socket.changeRoom();
							}
						});
			}

			break;
		default:
			break;
		}
	}

}
