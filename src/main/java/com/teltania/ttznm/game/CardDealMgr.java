/*
 * Animates the deal of three face-down cards to each listed player, then tells the action bar the
 * deal has ended. dealCard resets state, makes the group visible and builds three Card sprites per
 * player. Each card moves from the deck point to its seat after a delay, so one round goes to
 * every player before the next round starts. drawFrame counts frame time while visible; once the
 * computed dismiss time passes, it hides the group and calls setDealEnd with whether the self seat
 * was dealt in.
 */
package com.teltania.ttznm.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.Card;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.game.widget.UserCards;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Group;

import java.util.ArrayList;

public class CardDealMgr extends Group {
	public CardDealMgr(ManagerSurface mgr, boolean touchAble) {
		super(touchAble);
		this.mgr = mgr;
		card = new Card(-1, 0.48f);
		addSprite(card);
		reset();
	}

	ManagerSurface mgr;
	Card card;// 要发的牌

	/**
	 * Deck point: dealt cards start from x 620, y 195; the deck card rests at y 0 until dealCard
	 * moves it.
	 */
	private int initCardX = 620;
	private int initCardY = 0;
	private int moveCardY = 195;
	private ArrayList<Integer> serverSid;
	private float dealTime = 0;
	private float dismissTime = 5f;
	private final float downTime=0.6f;
	private final float dealTimeDeta=0.1f;
public	boolean selfInGame=false;
	@Override
	public void drawFrame(Canvas canvas, float dtick) {
		if (visiable) {
			dealTime += dtick;
			if (dealTime > dismissTime) {
				visiable = false;
				mgr.actions.setDealEnd(selfInGame);
			}
		}
		super.drawFrame(canvas, dtick);
	}

	public void dealCard(ArrayList<Integer> uSeats) {
		reset();
		// 总共发3张
		dismissTime = dealTimeDeta  * uSeats.size() * 3+downTime;
		visiable = true;
		serverSid = uSeats;
		card.visiable = true; 
		card.move(initCardX, moveCardY, 0f);
		setDealTime();
	}



	private void setDealTime() {
		int size = serverSid.size();

		for (int i = 0; i < size; i++) {
			final User user = mgr.seats.getUserByServerId(serverSid.get(i));
			float scale;
			
			if (user.isSelf()) {
				selfInGame=true;
				scale = 1f;
			} else {
				scale = 0.45f;
			}
			 
			final UserCards uCards = user.cards;
			uCards.visiable = true;
			// Delay index for each round. Example: with 4 players, player 1 gets indices 1, 5 and
			// 9, which are delays of 0.7, 1.1 and 1.5 s.
			int index0 = i+size*0;
			int index1 = i+size*1;
			int index2 = i+size*2;
			final Card cs0 = new Card(-1, scale);
			final Card cs1 = new Card(-1, scale);
			final Card cs2 = new Card(-1, scale);
			cs0.setPosition(initCardX, moveCardY);
			cs1.setPosition(initCardX, moveCardY);
			cs2.setPosition(initCardX, moveCardY);
			cs0.visiable = false;
			cs1.visiable = false;
			cs2.visiable = false;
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
			uCards.setCard(1, cs0);
			uCards.setCard(2, cs1);
			uCards.setCard(3, cs2);

			int x_init = RoomPos.seat_x[user.uIndex]
					+ RoomPos.deal_x[user.uIndex];
			int y = RoomPos.seat_y[user.uIndex]
					+ RoomPos.deal_y[user.uIndex];
			cs0.move(x_init, y, downTime+dealTimeDeta * index0);

			int deltaX = RoomPos.deal_delta_user_x;
			int deltaY = RoomPos.deal_delta_user_y;
			// The self seat's cards are full size and use their own spacing; other seats use 0.45
			// scale and the user offsets.
			if (user.isSelf()) {
				deltaX = RoomPos.deal_delta_self_x;
				deltaY = RoomPos.deal_delta_self_y;
			}
			cs1.move(x_init + deltaX, y + deltaY, downTime+dealTimeDeta * index1);
			cs2.move(x_init + deltaX * 2, y + deltaY * 2, downTime+dealTimeDeta * index2);
		}
	}

	/**
	 * Also clears selfInGame, so each deal sets it again from its own seat list.
	 */
	public void reset() {
		visiable = false;
		card.visiable = false;
		this.selfInGame=false;
		card.setPosition(initCardX, initCardY);
		dealTime = 0;
	}

}
