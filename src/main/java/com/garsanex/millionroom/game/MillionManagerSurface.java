/*
 * Renderer that builds every layer of the room: table, seats, dealing, progress, cards, chips,
 * results, overlays, gifs, chat, friend and disconnect notice. It adds them to the stage in a
 * fixed order. onDraw hands each frame and its deltaTime to the stage, and that is what drives
 * time-based logic such as the deal timer. Several managers keep a reference back to this object
 * and reach their sibling managers through its public fields.
 */
package com.garsanex.millionroom.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.GifMgr;
import com.teltania.ttznm.game.widget.FriendAddSprite;
import com.teltania.ttznm.game.widget.table.RoomDisconnet;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.TouchDispacher;
import com.tortator.surface.scene.MaiDingLiShouSprite;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

public class MillionManagerSurface extends BaseRenender {

	public MillionTableMgr tableMgr;
	public MillionTableCardMgr tableCardMgr;
	public MillionSeatMgr seatMgr;
	public MillionCardDealMgr dealMgr;
	public MillionChipMgr chips;
	public MillionResltMgr resultMgr;
	public RoomDisconnet roomDisconnet;
	public MillionProgressMgr progressMgr;
	public MillionActionMgr millionActionMgr;
	public MillionChatMgr chatMgr;

	public GifMgr gifs;

	public FriendAddSprite friend;

	public MaiDingLiShouSprite maiDingLiShou;

	public int roomtype;

	public MillionRoomActivity room;

	public MillionManagerSurface(MillionRoomActivity room, TouchDispacher dispacher) {
		super(dispacher);
		this.room = room;
		// These managers get this surface, and they read sibling fields later at run time, not in
		// their own constructors. That is why building them before chips or resultMgr exist causes
		// no problem.
		tableMgr = new MillionTableMgr(this, room);
		tableCardMgr = new MillionTableCardMgr(false);
		seatMgr = new MillionSeatMgr(room,true);
		dealMgr = new MillionCardDealMgr(this, false,room);

		chips = new MillionChipMgr(this);
		resultMgr = new MillionResltMgr(false);
		roomDisconnet = new RoomDisconnet();
		progressMgr = new MillionProgressMgr(false,this,room);
		millionActionMgr = new MillionActionMgr(this, room);

		friend = new FriendAddSprite("room/friend_msg.png");
		gifs = new GifMgr(true);
		chatMgr = new MillionChatMgr();

		// The order of these addSprite calls is the order in which the stage holds the layers.
		stage.addSprite(tableMgr);
		stage.addSprite(seatMgr);
		stage.addSprite(dealMgr);
		stage.addSprite(progressMgr);
		stage.addSprite(tableCardMgr);
		stage.addSprite(chips);
		stage.addSprite(resultMgr);
		stage.addSprite(millionActionMgr);
		stage.addSprite(gifs);
		stage.addSprite(chatMgr);
		stage.addSprite(friend);
		stage.addSprite(roomDisconnet);

		maiDingLiShou = new MaiDingLiShouSprite(R.drawable.new_common_maiding);
		stage.addSprite(maiDingLiShou);
		maiDingLiShou.setPosition(351, 323);
	}

	

	public void dismissLoading() {

	}

	@Override
	public void onDraw(Canvas canvas, float deltaTime) {
		// deltaTime is passed on unchanged, so every group's timing uses the same frame step.
		stage.drawFrame(canvas, deltaTime);
	}

	public void recycle() {
		stage.recycle();
	}

	/**
	 * Static fields, so every instance shares them and the last setWindow call decides their
	 * values.
	 */
	public static int windowWidth;
	public static int windowHigh;

	@Override
	public void setWH(int width, int height) {
		super.setWH(width, height);
	}

	@Override
	public void setWindow(int width, int height) {
		windowWidth = width;
		windowHigh = height;
	}

}
