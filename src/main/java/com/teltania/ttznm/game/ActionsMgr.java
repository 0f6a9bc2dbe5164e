/*
 * Drives the player's control bar in a card room: the ready and change-table buttons, the follow,
 * raise, look, give-up, compare and all-in buttons, and a pop-up of five chip buttons for raising.
 * Other game code moves it through its states by calling joinRoom, setGameStart, setDealEnd,
 * inAction, allInAction and actionOver. Each of these sets which buttons are visible or disabled
 * from fields on room and on the self seat. Each button that has this class as its listener
 * reports to onCLick, which tells the buttons apart by asset path, sends the matching request
 * through room.event and in most branches then calls endAction to lock the bar. checkAction, fed a
 * frame delta, can follow automatically once more than a second has built up while the self seat
 * holds the action.
 */
package com.teltania.ttznm.game;

import com.teltania.ttznm.game.data.ChipData;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.Self;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.AddPaintButton;
import com.tortator.surface.scene.BurnningPaintButton;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.ReadyPaintButton;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.ActGameLand;

public class ActionsMgr extends Group implements IClickListener {
	/**
	 * 准备或换桌显示控制(无互动场 ,显示准备,否则显示换桌)
	 */
	private ReadyPaintButton ready;
	/**
	 * Change-table button; it sits on the ready button's row and is always hidden in room type 31.
	 */
	private ReadyPaintButton change;
	/**
	 * 押注-加注按钮
	 */
	public PaintButton atnAdd;
	/**
	 * 押注-加注按钮
	 */
	private AddPaintButton add1, add2, add3, add4, add5;
	/**
	 * 押注-加注按钮组
	 */
	private SurfacePop addGroup; 
	/**
	 * 操作-跟注
	 */
	public PaintButton atnFollow; 
	/**
	 * 操作-看牌
	 */
	public PaintButton atnLook;
	/**
	 * 操作-弃牌
	 */
	public PaintButton atnGiveUp; 
	/**
	 * 操作-比牌
	 */
	public PaintButton atnCmp; 
	/**
	 * 操作-Allin
	 */
	public BurnningPaintButton atnAllin;
	/**
	 * Set by showAction; while false, inAction leaves the visibility of the follow button and the
	 * robot alone.
	 */
	private boolean isShowBtn = false;
	 
	private ManagerSurface manager;
	private ActGameLand room;

	/**
	 * Time of the last change-table request in milliseconds; onCLick refuses another one within
	 * 3000 ms. It starts at 0, so the first request is never refused.
	 */
	private long lastChatTime;

	public ActionsMgr(ActGameLand room, ManagerSurface manager) {
		super(true);
		this.room = room;
		this.manager = manager;
		init();
		lastChatTime = 0;
	}

	/**
	 * The ready button is enabled only when canReady, and the room's next control is shown only
	 * when it is not. The chip buttons are then built here because their assets depend on
	 * room.bpour and room.tpour.
	 */
	public void joinRoom(boolean canReady) {
		showReady(true, canReady, !canReady);
		initAdds();
	}

	/**
	 * true puts all-in at its own spot; false moves it onto the raise button's spot.
	 */
	public void setAllinPosition(boolean isUp) {
		if (isUp)
			atnAllin.setPosition(RoomPos.ACTION_ALLIN_X,
					RoomPos.ACTION_ALLIN_Y);
		else {
			atnAllin.setPosition(RoomPos.ACTION_ADD_X, RoomPos.ACTION_ADD_Y);
		}
	}

	/**
	 * Enables ready from canReady and shows ready and change per isShow; change stays hidden in
	 * room type 31. The visibility of the next control is posted through runOnUiThread.
	 */
	public void showReady(final boolean isShow, final boolean canReady,
			final boolean showLook) {
		ready.setDisable(!canReady);
		setReadyPos(canReady);
		if (ActGameLand.roomType == 31) {
			ready.visiable = isShow;
			change.visiable = false;
		} else {
			ready.visiable = isShow;
			change.visiable = isShow;
		}
		room.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				room.setNextVisiable(showLook);
			}
		});
	}

	/**
	 * In the game, the ready bar is hidden; otherwise ready stays visible but disabled and next is
	 * shown. Either way, endCardAction then locks the action buttons.
	 */
	public void setGameStart(boolean inGame) {
		if (inGame) {
			showReady(false, false, false);
		} else {
			showReady(true, false, true);
		}
		endCardAction();
	}

	/**
	 * CardDealMgr calls this when the deal animation ends. The bar appears only if the self seat
	 * was dealt in, and a self seat that cannot act goes straight to actionOver.
	 */
	public void setDealEnd(boolean inGame) {
		if (inGame) {
			showAction(inGame);
		}
		if (!room.manager.seats.getSelf().canAction) {
			actionOver(false);
		}
	}

	/**
	 * gameOver is not read; the bar is hidden, the robot reset, and the ready bar shown with ready
	 * disabled.
	 */
	public void actionOver(boolean gameOver) {
		showAction(false);
		room.manager.table.robot.reset();
		showReady(true, false, true);
	}

	/**
	 * Sets up the bar for the self seat's turn from room state. Example: with currMoney 500 and
	 * tpour 500, raise is disabled and all-in moves onto the raise slot; with currMoney 200, raise
	 * is enabled and all-in keeps its own spot.
	 */
	public void inAction() {
		if (room.canAllIn > 0) {
			// 小于可Allin局数，不显示Allin按钮
			atnAllin.setDisable(!room.manager.seats.canAllin());
		} else {
			atnAllin.setDisable(true);
		}
		// When isShowBtn is true, the robot and the follow button swap places depending on whether
		// the robot is on auto; follow is enabled in both cases.
		if (room.manager.table.robot.isAuto()) {
			if (isShowBtn) {
				room.manager.table.robot.visiable = true;
				atnFollow.visiable = false;
			}
			atnFollow.setDisable(false);
		} else {
			if (isShowBtn) {
				room.manager.table.robot.visiable = false;
				atnFollow.visiable = true;
			}
			atnFollow.setDisable(false);
		}
		atnAdd.setDisable(room.currMoney >= room.tpour);
		setAllinPosition(room.currMoney < room.tpour);
		setLookBtn();
		// 小于比牌轮次不显示比牌按钮
		boolean cmpDisable = room.manager.table.getCurrTurn() < room.compare;
		// Example: with room.compare 3, compare stays disabled while getCurrTurn returns 1 or 2
		// and is enabled from 3.
		atnCmp.setDisable(cmpDisable);
		atnGiveUp.setDisable(false);
	}

	/**
	 * Only all-in and give-up stay usable; follow, raise and compare are disabled. Setting inAllIn
	 * on the self seat stops checkAction from counting toward auto-follow.
	 */
	public void allInAction() {
		atnAllin.setDisable(false);
		room.manager.table.robot.visiable = false;
		atnFollow.visiable = false;
		atnFollow.setDisable(true);
		atnAdd.setDisable(true);
		setAllinPosition(false);
		setLookBtn();
		atnCmp.setDisable(true);
		atnGiveUp.setDisable(false);
		room.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				room.setNextVisiable(false);
			}
		});
		room.manager.seats.getSelf().inAllIn = true;
	}

	/**
	 * Locks the bar after the self seat has acted: clears inAction and inAllIn, leaves only
	 * give-up enabled and shows the robot in place of the follow button.
	 */
	public void endAction() {
		Self self = room.manager.seats.getSelf();
		self.inAction = false;
		self.inAllIn = false;
		atnAllin.setDisable(true);
		room.manager.table.robot.visiable = true;
		atnFollow.setDisable(true);
		atnFollow.visiable = false;
		atnAdd.setDisable(true);
		setAllinPosition(false);
		setLookBtn();
		atnCmp.setDisable(true);
		atnGiveUp.setDisable(false);
		room.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				room.setNextVisiable(false);
			}
		});
	}

	/**
	 * Same lock as endAction, except that the robot is hidden and the follow button's visibility
	 * is left as it is.
	 */
	public void endCardAction() {
		Self self = room.manager.seats.getSelf();
		self.inAction = false;
		self.inAllIn = false;
		atnAllin.setDisable(true);
		room.manager.table.robot.visiable = false;
		atnFollow.setDisable(true);
		atnAdd.setDisable(true);
		setAllinPosition(false);
		setLookBtn();
		atnCmp.setDisable(true);
		atnGiveUp.setDisable(false);
		room.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				room.setNextVisiable(false);
			}
		});
	}
	
	/**
	 * Look is enabled only when room.currTurn is above can_look_round and the self seat's cards
	 * are not in state 1, the state the look click sets. Example: with can_look_round 1, look
	 * stays disabled while currTurn is 1 or less.
	 */
	public void setLookBtn() { 
		Self self = room.manager.seats.getSelf(); 
		if (room.currTurn > room.can_look_round) {
			if (self.cards.state == 1) {
				atnLook.setDisable(true);
				return;
			} else {
				atnLook.setDisable(false);
				return;
			}
		}
		atnLook.setDisable(true);
	}

	/**
	 * Every click first runs room.setAutoReady and closes any compare selection. It then goes to
	 * the first button in the chain whose asset path equals the clicked sprite's.
	 */
	@Override
	public void onCLick(Sprite sp) {
		room.setAutoReady();
		room.manager.seats.dismissCmp();
		String asset = sp.getAsset();
		if (ready.getAsset().equals(asset)) {
			clickReady();
		} else if (change.getAsset().equals(asset)) {
			// Table changes are limited to one per 3 seconds and ignored in match rooms; on a
			// change, ready is disabled and hidden and the time is recorded.
			if (System.currentTimeMillis() - lastChatTime < 3 * 1000) {
				ToastUtil.showMessage("换桌过于频繁,请稍后再试！");
			} else if(!room.isMatch()){
				room.manager.seats.users[4].mask.visiable=false;
				room.manager.burnning.stopBurnning();
				room.event.changeRoom();
				ready.setDisable(true);
				ready.visiable = false;
				lastChatTime = System.currentTimeMillis();
			}
		} else if (atnFollow.getAsset().equals(asset)) {
			// 跟注
			followAction();
		} else if (atnAdd.getAsset().equals(asset)) {
			// 加注
			setAddsVisiable(true);
		} else if (atnCmp.getAsset().equals(asset)) {
			// 比牌
			room.manager.table.robot.reset();
			// Only the seat selection for compare is shown here; no request is sent from this
			// branch.
			room.manager.seats.showCmp();
		} else if (atnGiveUp.getAsset().equals(asset)) {
			// 弃牌
			room.manager.seats.getSelf().inAllIn = false;
			// Disabled at once so a second click cannot send a second give-up.
			atnGiveUp.setDisable(true);
			room.event.giveUp();
		} else if (atnLook.getAsset().equals(asset)) {
			// 看牌
			room.event.cardLook();
			// Card state 1 marks the self seat's cards as looked; setLookBtn reads it to keep look
			// disabled.
			atnLook.setDisable(true);
			room.manager.seats.getSelf().cards
					.setCardState(1);
		} else if (atnAllin.getAsset().equals(asset)) {
			// All-in is sent before endAction, and the robot that endAction shows is hidden again
			// afterwards.
			room.event.allIn();
			endAction();
			room.manager.table.robot.visiable = false;
		} else if (add1.getAsset().equals(asset)) {
			addOk(add1.getAsset());
		} else if (add2.getAsset().equals(asset)) {
			addOk(add2.getAsset());
		} else if (add3.getAsset().equals(asset)) {
			addOk(add3.getAsset());
		} else if (add4.getAsset().equals(asset)) {
			addOk(add4.getAsset());
		} else if (add5.getAsset().equals(asset)) {
			addOk(add5.getAsset());
		}
	}

	/**
	 * Ready is sent only when the self seat canFollow room.multipy. The ready button is disabled
	 * first so the request is not sent twice.
	 */
	public void clickReady() {
		LogUtil.e("", "clickReady");
		if (room.manager.seats.getSelf().canFollow(room.multipy)) {
			ready.setDisable(true);
			setReadyPos(false);
			room.event.sendReady();
			room.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					room.setNextVisiable(false);
				}
			});
		}
	}

	/**
	 * The raise amount comes from the clicked chip's asset. Example: a chip worth 100 becomes 200
	 * once the self seat has looked at its cards. The pop-up is closed either way.
	 */
	private void addOk(String assst) {
		setAddsVisiable(false);
		Self self = room.manager.seats.getSelf();
		int money = ChipData.getChipMoney_(assst);
		if (self.cards.isLook()) {
			money *= 2;
		}
		// An unaffordable raise is not sent, and the turn stays with the player: canFollow has
		// put the action buttons back.
		if (self.canFollow(money)) {
			room.event.chipAdd(money);
			endAction();
		}
		addGroup.visiable = false;
	}

	private void followAction() {
		room.event.chipIFollow();
		endAction();
	}

	/**
	 * Follows only when the self seat is in the game, holds the action, may act and is not all in;
	 * the non-short-circuit & evaluates every flag.
	 */
	public void autofollowAction() {
		Self self = room.manager.seats.getSelf();
		boolean mAd = self.inGame & self.inAction;
		if (!self.inAllIn & mAd & self.canAction) {
			followAction();
		}
	}

	/**
	 * Seconds counted while the self seat holds the action; followTime is the 1-second limit after
	 * which checkAction auto-follows.
	 */
	private float inActionTime = 0f;
	private float followTime = 1f;
	/**
	 * Runs once per frame and adds delta only while the self seat is in action and not all in.
	 * Example: with 0.4 s frames the total reaches 1.2 on the third frame, is reset to 0, and
	 * autofollowAction runs.
	 */
	public void checkAction(float delta) {
		Self self = room.manager.seats.getSelf();
		if (self.inAction) {
			if (!self.inAllIn) {
				inActionTime += delta;
				if (inActionTime > followTime) {
					inActionTime = 0;
					autofollowAction();
				}
			}
		}
	}

	/**
	 * isUp is not read. In room type 31 only ready is placed, 127 further right; otherwise ready
	 * and change share one row.
	 */
	private void setReadyPos(boolean isUp) {
		if (ActGameLand.roomType == 31) {
			ready.setPosition(RoomPos.ACTION_READY_X+127,
					RoomPos.ACTION_READY_Y+342);
		} else {
			ready.setPosition(RoomPos.ACTION_READY_X, RoomPos.ACTION_READY_Y+342);
			change.setPosition(RoomPos.ACTION_CHANGE_X, RoomPos.ACTION_READY_Y+342);
		}
	}

	/**
	 * Chip asset for each raise slot: slot 1 from the base bet room.bpour, slots 2 to 4 from the
	 * top bet room.tpour with offsets -3 to -1, and slot 5 from tpour itself. Any other index
	 * gives null.
	 */
	private String getChipSpirte_(int index) {
		String spriteStr = null;
		int baseChip = room.bpour;
		int topChip = room.tpour;
		switch (index) {
		case 1:
			spriteStr = ChipData.getChipRes_(baseChip);
			break;
		case 2:
			spriteStr = ChipData.getChipRes_(topChip,-3);
			break;
		case 3:
			spriteStr = ChipData.getChipRes_(topChip,-2);
			break;
		case 4:
			spriteStr = ChipData.getChipRes_(topChip,-1);
			break;
		case 5:
			spriteStr = ChipData.getChipRes_(topChip);
			break;
		}
		return spriteStr;
	}

	/**
	 * Same slot mapping as getChipSpirte_, but through ChipData.getChipRes.
	 */
	private String getChipSpirte(int index) {
		String spriteStr = null;
		int baseChip = room.bpour;
		int topChip = room.tpour;
		switch (index) {
		case 1:
			spriteStr = ChipData.getChipRes(baseChip);
			break;
		case 2:
			spriteStr = ChipData.getChipRes(topChip,-3);
			break;
		case 3:
			spriteStr = ChipData.getChipRes(topChip,-2);
			break;
		case 4:
			spriteStr = ChipData.getChipRes(topChip,-1);
			break;
		case 5:
			spriteStr = ChipData.getChipRes(topChip);
			break;
		}
		return spriteStr;
	}

	/**
	 * When the bar is shown, the robot takes the follow button's place if the follow button's
	 * state is 1; when hidden, both go.
	 */
	private void showAction(boolean flag) {
		isShowBtn = flag;
		atnAllin.visiable = flag;
		atnAdd.visiable = flag;
		atnLook.visiable = flag;
		atnGiveUp.visiable = flag;
		atnCmp.visiable = flag;
		if (flag) {
			if (atnFollow.state == 1) {
				manager.table.robot.visiable = flag;
				atnFollow.visiable = !flag ? true : false;
			} else {
				manager.table.robot.visiable = !flag ? true : false;
				atnFollow.visiable = flag;
			}
		} else {
			manager.table.robot.visiable = flag;
			atnFollow.visiable = flag;
		}
	}

	/**
	 * Builds every bar button once and wires them to this listener; the chip buttons come later in
	 * initAdds. Ends with the bar hidden and the ready bar shown with ready disabled.
	 */
	private void init() {
		ready = new ReadyPaintButton("room/button_ready_n.png");

		change = new ReadyPaintButton("room/button_table_change_n.png");
		atnFollow = new PaintButton("room/action_follow.png"); 
		atnAdd = new PaintButton("room/action_add.png"); 
		atnLook = new PaintButton("room/action_look.png"); 
		atnGiveUp = new PaintButton("room/action_giveup.png"); 
		atnCmp = new PaintButton("room/action_cmp.png"); 

		atnAllin = new BurnningPaintButton("room/action_allin.png");  

		addGroup = new SurfacePop("room/new_chipgroup_bg.png", true);

		addSprite(ready);

		addSprite(change);

		addSprite(atnAdd);
		addSprite(atnCmp);
		addSprite(atnFollow);
		addSprite(atnGiveUp);
		addSprite(atnLook);
		addSprite(atnAllin);
		addSprite(addGroup);

		atnAllin.setPosition(RoomPos.ACTION_ALLIN_X, RoomPos.ACTION_ALLIN_Y);
		atnAllin.setClickListener(this);
		atnAdd.setPosition(RoomPos.ACTION_ADD_X, RoomPos.ACTION_ADD_Y);
		atnLook.setPosition(RoomPos.ACTION_LOOK_X, RoomPos.ACTION_LOOK_Y);
		atnGiveUp.setPosition(RoomPos.ACTION_GU_X, RoomPos.ACTION_GU_Y);
		atnCmp.setPosition(RoomPos.ACTION_CMP_X, RoomPos.ACTION_CMP_Y);
		atnFollow.setPosition(RoomPos.ACTION_FOLLOW_X, RoomPos.ACTION_FOLLOW_Y);
		addGroup.setPosition((RoomPos.ADD_ACTION_S_X),
				RoomPos.ADD_ACTION_S_Y);

		ready.setClickListener(this);
		change.setClickListener(this);
		atnAdd.setClickListener(this);
		atnCmp.setClickListener(this);
		atnFollow.setClickListener(this);
		atnGiveUp.setClickListener(this);
		atnLook.setClickListener(this);

		showAction(false);
		showReady(true, false, true);
		addGroup.visiable = false;
	}

	/**
	 * Creates the five chip buttons inside the pop-up at y 17 within it and wires them to onCLick.
	 */
	private void initAdds() {
		addGroup.visiable = false;
		add1 = new AddPaintButton(getChipSpirte_(1));
		add2 = new AddPaintButton(getChipSpirte_(2));
		add3 = new AddPaintButton(getChipSpirte_(3));
		add4 = new AddPaintButton(getChipSpirte_(4));
		add5 = new AddPaintButton(getChipSpirte_(5));
		addGroup.addSprite(add1);
		addGroup.addSprite(add2);
		addGroup.addSprite(add3);
		addGroup.addSprite(add4);
		addGroup.addSprite(add5);
		int deltaY = 17;
		add1.setPosition(RoomPos.ADD_ACTION_1, deltaY);
		add2.setPosition(RoomPos.ADD_ACTION_2, deltaY);
		add3.setPosition(RoomPos.ADD_ACTION_3, deltaY); 
		add4.setPosition(RoomPos.ADD_ACTION_4, deltaY);
		add5.setPosition(RoomPos.ADD_ACTION_5, deltaY); 

		add1.setClickListener(this);
		add2.setClickListener(this);
		add3.setClickListener(this);
		add4.setClickListener(this);
		add5.setClickListener(this);
	}

	/**
	 * Opening the pop-up refreshes each chip button's disabled state by comparing room.currMoney
	 * with that chip's amount; add5's negated test matches the other four.
	 */
	protected void setAddsVisiable(boolean visiable) {
		addGroup.visiable = visiable;
		if (visiable) {
			int m1 = ChipData.getChipMoney_(add1.getAsset());
			int m2 = ChipData.getChipMoney_(add2.getAsset());
			int m3 = ChipData.getChipMoney_(add3.getAsset());
			int m4 = ChipData.getChipMoney_(add4.getAsset());
			int m5 = ChipData.getChipMoney_(add5.getAsset());
			add1.setDisable(room.currMoney >= m1);
			add2.setDisable(room.currMoney >= m2);
			add3.setDisable(room.currMoney >= m3);
			add4.setDisable(room.currMoney >= m4);
			add5.setDisable(!(room.currMoney < m5));
		}
	}
	 
}
