/*
 * Builds the table's heads-up layer: base and current chip displays, turn counters, lottery timer,
 * chest and auto-follow robot. Tool buttons are added only in tool rooms, and a remaining-time
 * display only in private rooms. The turn count is written to both the room and the two counters,
 * while the round's pot is summed here and pushed to the room's Android views through
 * runOnUiThread. Clicks from the buttons come back to onCLick, which tells them apart by asset
 * path and forwards them to the room's event manager or to the robot and action bar.
 */
package com.teltania.ttznm.game;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.teltania.ttznm.entity.RoomInfo;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.TextSprite;
import com.teltania.ttznm.game.widget.table.BaseNowChip;
import com.teltania.ttznm.game.widget.table.Chest;
import com.teltania.ttznm.game.widget.table.MinMaxTurn;
import com.teltania.ttznm.game.widget.table.Robot;
import com.teltania.ttznm.game.widget.table.RoomTool;
import com.teltania.ttznm.game.widget.table.TablePrivateTime;
import com.teltania.ttznm.pop.chat.ChatMsgPop;
import com.teltania.ttznm.pop.room.RoomToolPop;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;

public class TableMgr extends Group implements IClickListener {

	private Sprite top;
	private BaseNowChip base;
	public Robot robot;
	private BaseNowChip now;
	private MinMaxTurn min;
	private MinMaxTurn max;
	private TextSprite lotteryTime;
	private Chest chest;
	private ManagerSurface manager;
	public PaintButton tool_fanbei;
	public PaintButton tool_jinbi;
	public PaintButton tool_change;
	public RoomTool tools;
	private TablePrivateTime ptime;
	private TextSprite ptimeText;
	public int roomtype;

	public TableMgr(ManagerSurface manager) {
		super(true);

		this.manager = manager;
		roomtype = manager.roomtype;
		top = new Sprite("room/room_top.png");
		base = new BaseNowChip(true);
		now = new BaseNowChip(false);
		min = new MinMaxTurn(true);
		max = new MinMaxTurn(false);
		lotteryTime = new TextSprite("", 20, Color.WHITE);
		chest = new Chest();

		addSprite(base);
		addSprite(now);
		addSprite(min);
		addSprite(max);
		addSprite(lotteryTime);
		addSprite(chest);

		initRobot();

		// The three tool buttons exist only when this check passes, so every later use of them is
		// guarded by isTool as well.
		if (manager.room.isTool()) {
			tools = new RoomTool();
			tool_fanbei = new PaintButton("room/tools/card_cmp_6.png");
			tool_jinbi = new PaintButton("room/tools/card_cmp_no.png");
			tool_change = new PaintButton("room/tools/tool_huanpai.png");
			addSprite(tool_fanbei);
			addSprite(tool_jinbi);
			addSprite(tool_change);
			addSprite(tools);
			tool_change.setPosition(RoomPos.TOOL_L_X + 21, RoomPos.TOOL_L_Y);
			tool_jinbi.setPosition(RoomPos.TOOL_L_X + 60, RoomPos.TOOL_L_Y);
			tool_fanbei.setPosition(RoomPos.TOOL_L_X + 100, RoomPos.TOOL_L_Y);
			tool_fanbei.setClickListener(this);
			tool_jinbi.setClickListener(this);
			tool_change.setClickListener(this);
		}
		if (manager.room.isPrivate()) {
			ptime = new TablePrivateTime(manager.room);
			ptimeText = new TextSprite("剩余时长:", 18, Color.YELLOW);
			addSprite(ptimeText);
			addSprite(ptime);
			ptimeText.setPosition(RoomPos.ACTION_ALLIN_X - 295, RoomPos.ACTIONS_Y - 282);
			ptime.setPosition(RoomPos.ACTION_ALLIN_X - 295, RoomPos.ACTIONS_Y - 275);
			ptime.initPosition(RoomPos.ACTION_ALLIN_X - 295, RoomPos.ACTIONS_Y - 275);
		}
		lotteryTime.setPosition(RoomPos.LOTTERY_TIME_X, RoomPos.LOTTERY_TIME_Y);
		top.setPosition(RoomPos.TOP_X, RoomPos.TOP_Y - BaseRenender.dY);
		base.setPosition(378, 112);
		now.setPosition(378, 89);
		min.setPosition(775, 112);
		max.setPosition(775, 89);
		chest.setPosition(RoomPos.CHEST_X, RoomPos.CHEST_Y);
		// The chest is hidden in match rooms but still receives a click listener.
		chest.visiable = !manager.room.isMatch();
		chest.setClickListener(this);
	}

	public void setLotteryTimeText(String time) {
		lotteryTime.setText(time);
	}

	private void initRobot() {
		robot = new Robot(manager.room);
		addSprite(robot);
		robot.setPosition(RoomPos.ACTION_FOLLOW_X, RoomPos.ACTION_FOLLOW_Y);
		robot.setClickListener(this);
	}

	/**
	 * Both counters receive the same turn; getCurrTurn reads it back from min only.
	 */
	public void setTurn(int turn) {
		manager.room.currTurn = turn;
		min.setCurrTurn(turn);
		max.setCurrTurn(turn);
	}

	public int getCurrTurn() {
		return min.getCurrTurn();
	}

	/** The pot of the round so far: what addTotal added since the last reset. */
	private int totalMoney;

	public void addTotal(final int money) {
		now.setNow(manager.room.currMoney);
		totalMoney += money;
		// The running sum is copied before posting, so the UI thread shows the value from this
		// call even if addTotal runs again before the runnable does; for example, adding 100 then
		// 50 posts 100 and then 150.
		final int shown = totalMoney;

		manager.room.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				manager.room.total_bg.setVisibility(View.VISIBLE);
				// A zero amount still reveals the background but leaves the total text untouched.
				if (money > 0) {
					manager.room.total.setVisibility(View.VISIBLE);
					manager.room.total.setText(SelfInfo.money2Thround(shown));
				}
			}
		});

	}

	public void reset() {
		totalMoney = 0;
		// Resetting restores the current bet to the room's base bet, hides the pot views and sets
		// the turn back to 0.
		manager.room.currMoney = manager.room.bpour;
		now.setNow(manager.room.bpour);
		manager.room.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				manager.room.total_bg.setVisibility(View.GONE);
				manager.room.total.setVisibility(View.GONE);
				manager.room.total.setText(SelfInfo.money2Thround(0));
			}
		});

		setTurn(0);
	}

	public void setRoomInfo(RoomInfo info) {
		int bp = info.bpour;
		int min = info.compare;
		int max = info.wheel;
		base.setBaseChip(bp);
		now.setBaseChip(bp);
		this.min.setMinMax(min, max);
		this.max.setMinMax(min, max);
	}

	@Override
	public void onCLick(Sprite sprite) {

		String sid = sprite.getAsset();
		// Buttons are matched by their asset path, so sprites sharing an image go to the first
		// branch that matches. The tool ids sent are 1 for tool_change, 5 for tool_fanbei and 3
		// for tool_jinbi.
		if (manager.room.isTool() && tool_change.getAsset().equals(sid)) {
			manager.room.event.useTool(1);
		} else if (manager.room.isTool() && tool_fanbei.getAsset().equals(sid)) {
			manager.room.event.useTool(5);

		} else if (manager.room.isTool() && tool_jinbi.getAsset().equals(sid)) {
			manager.room.event.useTool(3);

		} else if (chest.getAsset().equals(sid)) {
			chest.chestReward(manager.room);
		} else if (robot.getAsset().equals(sid)) {
			// Auto-follow is refused while the local player is all-in; otherwise the click
			// switches the robot on, or switches it off.
			if (manager.seats.getSelf().inAllIn) {
				Toast.makeText(manager.room, "亲，全压状态不能进行托管！", Toast.LENGTH_SHORT).show();
			} else {
				if (!robot.isAuto()) {
					robot.setAutoFollow();
					manager.actions.autofollowAction();
				} else {
					// When the follow action is in state 2, switching off also hides the robot and
					// shows the follow button in its place.
					if (manager.actions.atnFollow.state == 2) {
						robot.reset();
						robot.visiable = false;
						manager.actions.atnFollow.visiable = true;
					} else {
						robot.reset();
					}
				}
			}
		}
	}

	private void showTool() {
		manager.room.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				RoomToolPop rt = new RoomToolPop(manager.room);
				rt.showAtLocation(Gravity.CENTER, 0, 0);
			}
		});
	}

	private ChatMsgPop chatPop;

	public ChatMsgPop getChatPop() {
		// The chat popup is created once and cached on the room, so later calls reuse it; the
		// local field only remembers it for dismissChat.
		if (manager.room.chatMsgPop == null) {
			manager.room.chatMsgPop = new ChatMsgPop(manager.room);
		}
		chatPop = manager.room.chatMsgPop;
		return chatPop;
	}

	public void dismissChat() {
		// Nothing is dismissed unless getChatPop has been called at least once.
		if (chatPop != null) {
			chatPop.clearArray();
			chatPop.dismiss();
		}
	}

	private void showChat() {
		manager.room.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				getChatPop().showAtLocation(Gravity.CENTER, 0, 0);
			}
		});
	}

	private void showGif() {
		manager.room.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
}
