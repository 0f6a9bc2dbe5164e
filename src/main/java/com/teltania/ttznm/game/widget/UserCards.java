/*
 * Holds a player's three cards and a status overlay as one sprite group. cid 4 selects the local
 * player's layout, with full-size cards and the self offsets; other seats use 0.45-scale cards.
 * init must run before the card methods, because it creates the cards. setCardState picks the
 * overlay and hides values with -2 on loss or give-up, while reset clears values to -1 and hides
 * the group.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;

public class UserCards extends Group {

	/**
	 * Holds one of the STATE_ constants below.
	 */
	public int state = STATE_NORMAL;

	public static final int STATE_NORMAL = 0;
	public static final int STATE_LOOK = 1;
	public static final int STATE_LOSE = 2;
	public static final int STATE_GU = 3;

	private Card card1;
	private Card card2;
	private Card card3;
	private Sprite stateSprite;
	private Bitmap statLook;
	private Bitmap staLose;
	private Bitmap staGu;
	private int cid;

	public UserCards(int cid) {
		super(false);
		this.cid = cid;
		visiable = false;
	}

	/**
	 * Adds children in the order card1, card2, card3, stateSprite; setCard depends on the cards
	 * sitting at indexes 0 to 2.
	 */
	public void init() {
		stateSprite = new Sprite();
		if (cid == 4) {
			card1 = new Card(-1, 1.0f);
			card2 = new Card(-1, 1.0f);
			card3 = new Card(-1, 1.0f);
		} else {
			card1 = new Card(-1, 0.45f);
			card2 = new Card(-1, 0.45f);
			card3 = new Card(-1, 0.45f);
		}
		addSprite(card1);
		addSprite(card2);
		addSprite(card3);
		addSprite(stateSprite);
		if (cid == 4) {
			card1.setPosition(0, 0);
			card2.setPosition(RoomPos.deal_delta_self_x * 1,
					RoomPos.deal_delta_self_y * 2);
			card3.setPosition(RoomPos.deal_delta_self_x * 2,
					RoomPos.deal_delta_self_y * 2);
			stateSprite.setPosition(RoomPos.self_card_state_x,
					RoomPos.self_card_state_y);
		} else {
			card1.setPosition(0, 0);
			card2.setPosition(RoomPos.deal_delta_user_x,
					RoomPos.deal_delta_user_y);
			card3.setPosition(RoomPos.deal_delta_user_x * 2,
					RoomPos.deal_delta_user_y * 2);
			stateSprite.setPosition(RoomPos.user_card_state_x,
					RoomPos.user_card_state_y);
		}
		setCardState(0);
	}

	/**
	 * which counts from 1 to 3, while getCard counts from 0 to 2; any other value changes nothing.
	 */
	public void setCard(int which, Card card) {
		switch (which) {
		case 1:
			card1 = card;
			children.set(0, card1);
			break;
		case 2:
			card2 = card;
			children.set(1, card2);
			break;
		case 3:
			card3 = card;
			children.set(2, card3);
			break;
		}
	}

	public void showUserCards() {
		visiable = true;
	}

	public Card getCard(int which) {
		Card card = null;
		switch (which) {
		case 0:
			card = card1;
			break;
		case 1:
			card = card2;
			break;
		case 2:
			card = card3;
			break;
		}
		return card;
	}

	public void setCardValue(int first, int second, int third) {
		card1.setCardValue(first);
		card2.setCardValue(second);
		card3.setCardValue(third);
	}

	public int[] getSelfCards() {
		int[] cards = { card1.getCardValue(), card2.getCardValue(),
				card3.getCardValue() };
		return cards;
	}

	/**
	 * Other seats always get the overlay for the new state, and a normal state clears it. The
	 * local seat only gets the loss or give-up overlay, and its values are replaced only when
	 * card1 is not positive, so cards that were already revealed stay visible.
	 */
	public void setCardState(int s) {
		state = s;
		boolean flag = state == STATE_LOSE || state == STATE_GU;
		if (cid != 4) {
			stateSprite.setBitmap(getStateBmp(state));
			if (flag) {
				setCardValue(-2, -2, -2);
			}
		} else {
			if (flag) {
				stateSprite.setBitmap(getStateBmp(state));
				if (card1.getCardValue() <= 0) {
					setCardValue(-2, -2, -2);
				}
			}
		}
	}

	public boolean isLook() {
		return state == STATE_LOOK;
	}

	public void gameOver() {
		reset();
	}

	/**
	 * Leaves the state at normal, the card values at -1 and the group hidden until showUserCards
	 * is called.
	 */
	public void reset() {
		state = 0;
		stateSprite.setBitmap(null);
		card1.setCardValue(-1);
		card2.setCardValue(-1);
		card3.setCardValue(-1);
		visiable = false;
	}

	public void drawFrame(Canvas canvas, float deltaTime) {
		super.drawFrame(canvas, deltaTime);
	}

	/**
	 * Loads each status bitmap on first use and keeps it cached; the normal state and unknown
	 * states give null.
	 */
	private Bitmap getStateBmp(int state) {
		Bitmap bm = null;
		switch (state) {
		case 0:
			break;
		case STATE_GU:
			if (staGu == null) {
				staGu = getBitmap("room/card_user_giveup.png");
			}
			bm = staGu;
			break;
		case STATE_LOOK:
			if (statLook == null) {
				statLook = getBitmap("room/card_user_look.png");
			}
			bm = statLook;
			break;
		case STATE_LOSE:
			if (staLose == null) {
				staLose = getBitmap("room/card_user_lose.png");
			}
			bm = staLose;
			break;
		}
		return bm;
	}

}
