/*
 * A fixed-size room popup (280 by 150 dp) that lists tools in a grid through ToolsAdapter, which
 * is handed this popup. Tools are identified by drawable id: useTool sends tool number 3 or 5 to
 * the room's event handler, or for the card-swap tool opens CardChangePop with the player's own
 * cards. getToolNo maps the same drawables to counts from SelfInfo, and unknown drawables give 0.
 */
package com.teltania.ttznm.pop.room;

import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.teltania.ttznm.adapters.ToolsAdapter;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.base.BaseRoomPop;
import com.tortator.GameApp;
import com.garsanex.bwysz.BaseRoomActivity;
import com.garsanex.bwysz_new.R;

public class RoomToolPop extends BaseRoomPop {

	
	private GridView tools;
	
	public RoomToolPop(BaseRoomActivity ctx) {
		super(ctx, true,true);
	}

	@Override
	protected void setWH() {
		// dip2px turns dp into pixels so the popup keeps its physical size across screen
		// densities.
		width = GameApp.dip2px(280);
		height = GameApp.dip2px(150);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_tool;
	}

	@Override
	protected void initView(View view) {
		tools = (GridView)view.findViewById(R.id.tools);
		tools.setAdapter(new ToolsAdapter(this));
	}
	
	public void showAtLocation(int gravity, int x, int y){
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(room.getWindow().getDecorView(),
				gravity, x,
				y);
	}
	
	/**
	 * The card-swap tool sends nothing to room.event; it closes this popup and opens the swap
	 * dialog instead.
	 */
	public void useTool(int toolDrawId){
		switch (toolDrawId) {
		case R.drawable.tool_jin5:
			room.event.useTool(3);
			break;
		case R.drawable.tool_fan6:
			room.event.useTool(5);
			break;
		case R.drawable.tool_huanpai:
			dismiss();
			// The swap dialog receives the cards of the player's own seat.
			new CardChangePop(room, room.manager.seats.getSelf().cards.getSelfCards()).showAtLocation(Gravity.CENTER, 0, 0);
			break;
		default:
			break;
		}
		// Runs after every case, including unknown drawables, so any tap closes the popup.
		dismiss();
	}
	
	/**
	 * Uses the same numbering as useTool, plus 1 for the card-swap tool.
	 */
	public int getToolNo(int toolDrawId) {
		int toolNo = 0;
		switch (toolDrawId) {
		case R.drawable.tool_jin5:
			toolNo = SelfInfo.instance().getToolNum(3);
			break;
		case R.drawable.tool_fan6:
			toolNo = SelfInfo.instance().getToolNum(5);
			break;
		case R.drawable.tool_huanpai://换牌卡
			toolNo = SelfInfo.instance().getToolNum(1);
			break;
		}
		return toolNo;
	}

	public void buyTool(int toolId) {
		
	}


}
