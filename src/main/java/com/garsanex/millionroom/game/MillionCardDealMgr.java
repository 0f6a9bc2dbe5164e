/*
 * Animates the deal of fifteen face-down cards, three to each of five table spots, starting from a
 * deck card. Every move is given a staggered start delay. drawFrame adds up frame time only while
 * the group is visible. Once dismissTime has passed, it hides the deck, sets the room to betting
 * status, shows the betting controls, plays the start sound and starts the progress countdown.
 * setCardGroup places the same cards at once, with no animation.
 */
package com.garsanex.millionroom.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.Card;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Group;
import com.garsanex.million.game.widget.MillionCard;
import com.garsanex.millionroom.MillionRoomActivity;

public class MillionCardDealMgr extends Group {

	private final int cards_num = 5;
	private int initCardX = RoomPos.DEAL_CARD_ORGIN_X;
	private int initCardY = RoomPos.DEAL_CARD_ORGIN_Y;
	private int moveCardY = RoomPos.DEAL_CARD_Y;

	Card card;
	MillionManagerSurface mgr;
	private float dealTime = 0f;
	public float dismissTime = 0f;
	private final float downTime = RoomPos.DEAL_CARD_DOWN_TIME;
	private final float dealTimeDeta = RoomPos.DEAL_CARD_TIME;
	MillionRoomActivity room;

	public MillionCardDealMgr(MillionManagerSurface mgr, boolean touchAble,
			MillionRoomActivity room) {
		super(touchAble);
		
		this.mgr = mgr;
		this.room = room;
		
		
		card = new Card(-1,1.0f);
		addSprite(card);

		// Fifteen cards, each one DEAL_CARD_TIME later than the one before, come after the down
		// time. For example, a step of 0.1 and a down time of 0.5 give 0.1*5*3+0.5 = 2.0.
		dismissTime = dealTimeDeta * cards_num * 3f + downTime;
		init();
	}

	private void init() {
		visiable = false;
		card.visiable = false;
		card.setPosition(initCardX, initCardY);

		dealTime = 0f;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		// The end-of-deal branch runs only while the group is visible. Because reset hides the
		// group, that branch fires once per deal.
		if (!visiable)
			return;
		dealTime += deltaTime;
		if (dealTime > dismissTime) {
			reset();
			// status: betting
			room.roomStatus = 0;
			room.manager.tableMgr.isShowAddGroup(true);
			// This block is posted to the UI thread because drawFrame is reached from the
			// surface's draw pass.
			room.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					SoundManager.play("audio/dice/dnc_start.mp3");
					// The countdown starts 3 below pourtime, so a pourtime of 15 starts it at 12.
					room.manager.progressMgr.startCountDown((room.manager.progressMgr.pourtime-3));
				}
			});
		}
		super.drawFrame(canvas, deltaTime);
	}

	public void dealCard() {
		visiable = true;
		card.visiable = true;
		// The deck card moves with no delay, while the dealt cards wait at least downTime.
		card.move(initCardX, moveCardY, 0.0f);
		mgr.tableCardMgr.visiable = true;
		setDealTime();
	}

	/**
	 * Clears the deal state and then places three cards at each of the five spots with no movement
	 * or sound. The cards sit at x, x+d and x+2d, where d is deal_delta_user_x.
	 */
	public void setCardGroup() {
		reset();
		for (int i = 0; i < cards_num; i++) { 
			MillionCard cs0 = new MillionCard(-1);
			MillionCard cs1 = new MillionCard(-1);
			MillionCard cs2 = new MillionCard(-1);
			int deltaX = RoomPos.deal_delta_user_x;
			mgr.tableCardMgr.tableCard[i].setCard(1, cs0);
			mgr.tableCardMgr.tableCard[i].setCard(2, cs1);
			mgr.tableCardMgr.tableCard[i].setCard(3, cs2);
			mgr.tableCardMgr.tableCard[i].visiable = true;
			cs0.setPosition(RoomPos.tablecard_x[i], RoomPos.tablecard_y[i]);
			cs1.setPosition(RoomPos.tablecard_x[i] + deltaX,
					RoomPos.tablecard_y[i]);
			cs2.setPosition(RoomPos.tablecard_x[i] + deltaX * 2,
					RoomPos.tablecard_y[i]);

			cs0.visiable = true;
			cs1.visiable = true;
			cs2.visiable = true;
		}
		mgr.tableCardMgr.visiable = true;
	}

	private void setDealTime() {
		for (int i = 0; i < cards_num; i++) {
			// First cards go to all spots (indices 0-4), then second cards (5-9), then third cards
			// (10-14). For example, spot 2's second card has index 7 and starts after downTime +
			// 7*step.
			final int index0 = cards_num * 0 + i;
			final int index1 = cards_num * 1 + i;
			final int index2 = cards_num * 2 + i;
			final MillionCard cs0 = new MillionCard(-1);
			final MillionCard cs1 = new MillionCard(-1);
			final MillionCard cs2 = new MillionCard(-1);
			cs0.setPosition(initCardX, moveCardY);
			cs1.setPosition(initCardX, moveCardY);
			cs2.setPosition(initCardX, moveCardY);
			// Each card becomes visible and plays the deal sound through its move callback, so a
			// card appears only when its own delayed move starts.
			cs0.setOnMove(new Runnable() {
				@Override
				public void run() {
					cs0.visiable = true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});
			cs1.setOnMove(new Runnable() {
				@Override
				public void run() {
					cs1.visiable = true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});
			cs2.setOnMove(new Runnable() {
				@Override
				public void run() {
					cs2.visiable = true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});
			// Cards start hidden at the deck position so that none show before their scheduled
			// move.
			cs0.visiable = false;
			cs1.visiable = false;
			cs2.visiable = false;
			mgr.tableCardMgr.tableCard[i].visiable = true;

			mgr.tableCardMgr.tableCard[i].setCard(1, cs0);
			mgr.tableCardMgr.tableCard[i].setCard(2, cs1);
			mgr.tableCardMgr.tableCard[i].setCard(3, cs2);

			int x_init = RoomPos.tablecard_x[i];
			int y = RoomPos.tablecard_y[i];
			
			
			
			cs0.move(x_init, y, downTime + dealTimeDeta * index0);
			int deltaX = RoomPos.deal_delta_user_x;
			cs1.move(x_init + deltaX, y, downTime + dealTimeDeta * index1);
			cs2.move(x_init + deltaX * 2, y, downTime + dealTimeDeta * index2);
		}
	}


	public void reset() {
		visiable = false;
		card.visiable = false;
		card.setPosition(initCardX, initCardY);
		dealTime = 0f;
	}
}
