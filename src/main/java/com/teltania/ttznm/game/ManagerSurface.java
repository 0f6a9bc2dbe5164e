/*
 * A renderer that builds every layer of the card table and stacks them on its stage. The managers
 * are public fields, and several receive this instance so they can reach one another, for example
 * NewCardCmpMgr reading seats. The order of the addSprite calls fixes how the layers are stacked.
 * Drawing, recycling and resizing are handed on to the stage, the base class and the room
 * activity.
 */
package com.teltania.ttznm.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.FriendAddSprite;
import com.teltania.ttznm.game.widget.MatchItemWinSprite;
import com.teltania.ttznm.game.widget.table.Burnning;
import com.teltania.ttznm.game.widget.table.RoomDisconnet;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.TouchDispacher;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz_new.R;

public class ManagerSurface extends BaseRenender {

	public TableMgr table;
	public GifMgr gifs;
	public SeatMgr seats;
	public CardDealMgr deal;
	public ActionsMgr actions;
	public ChipManager chips;
	public NewCardCmpMgr cmp;
	public ActGameLand room;
	public int roomtype;
	public GameResultMgr over;
	public ChatMgr chatMgr;
	public GiftAnmiMgr gifts;

	public FriendAddSprite friend;

	public RoomDisconnet disconnect;
	public MatchItemWinSprite match_item_f;
	// 火拼
	public Burnning burnning;

	public ManagerSurface(ActGameLand a, TouchDispacher dp) {
		super(dp);
		this.room = a;
		// Copied once from the static field when the surface is built, so later changes to
		// ActGameLand.roomType are not seen here.
		this.roomtype = ActGameLand.roomType;
		table = new TableMgr(this);
		gifs = new GifMgr();
		seats = new SeatMgr(a, true);
		// 发牌管理
		deal = new CardDealMgr(this , false);
		// 按钮管理
		actions = new ActionsMgr(a, this);
		// 筹码
		chips = new ChipManager(this);
		// Must come after seats, because the NewCardCmpMgr constructor reads gm.seats.timer.
		cmp = new NewCardCmpMgr(this);
		over = new GameResultMgr(this);
		chatMgr = new ChatMgr();
		gifts = new GiftAnmiMgr(this);

		// 添加好友提示
		friend = new FriendAddSprite("room/friend_msg.png");
		disconnect = new RoomDisconnet();
		// 比赛赢得的场景
		match_item_f = new MatchItemWinSprite(R.drawable.first_place);
		burnning = new Burnning();
		// The match-win sprite stays hidden at the top centre until setMatchItemWin moves it to a
		// seat.
		match_item_f.visiable = false;
		match_item_f.resetPosition(RoomPos.FULL_W / 2, 0);

		stage.addSprite(table);
		stage.addSprite(chips);

		stage.addSprite(deal);
		stage.addSprite(seats);

		stage.addSprite(cmp);

		stage.addSprite(actions);
		stage.addSprite(gifs);
		stage.addSprite(over);

		stage.addSprite(gifts);
		stage.addSprite(match_item_f);

		stage.addSprite(chatMgr);
		stage.addSprite(disconnect);
		stage.addSprite(friend);
		stage.addSprite(burnning);
	}

	/**
	 * Writes the static size fields, which all instances share; this is separate from setWH, which
	 * sizes the renderer.
	 */
	public void setWindow(int w, int h) {
		windowWidth = w;
		windowHigh = h;
	}

	@Override
	public void setWH(int w, int h) {
		// The activity is told about the change only after the base class has taken the new size.
		super.setWH(w, h);
		room.onSurfaceChanged();
	}

	/**
	 * Static, so the last size given to any surface is what every reader sees.
	 */
	public static int windowWidth, windowHigh;

	@Override
	public void onDraw(Canvas c, float timeDelta) {
		stage.drawFrame(c, timeDelta);
	}

	// 回收资源
	public void recycle() {
		stage.recycle();
	}

	public void dismissLoading() {

	}

	/**
	 * Only seat positions 0–4 are accepted; for example, 5 or -1 returns without showing anything.
	 */
	public void setMatchItemWin(int pos) {
		if (pos < 0 || pos >= 5)
			return;
		match_item_f.visiable = true;
		match_item_f.setDealAnim(RoomPos.seat_x[pos], RoomPos.seat_y[pos],
				true);
	}
}
