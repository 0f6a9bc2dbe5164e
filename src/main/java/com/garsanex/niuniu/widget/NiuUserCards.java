/*
 * Holds one seat's five-card hand plus a completion overlay and a result sprite, all placed from
 * the seat's deal coordinates in RoomPos. The constructor reserves the card slots, addCard or
 * setCard fills them, and setCardValue, showCard and reset change face values. For seat 0 onCLick
 * raises or lowers up to three cards, records them in a selection map and passes the map to
 * jisuanMgr after each change. selfJudgeComplete then locks the hand, returns the cards to the row
 * and reports completion through the room socket.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.Card;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;
import com.garsanex.niuniu.game.NiuManagerSurface;

import java.util.HashMap;

public class NiuUserCards extends Group implements IClickListener {

	public NiuCard card1;
	public NiuCard card2;
	public NiuCard card3;
	public NiuCard card4;
	public NiuCard card5;
	public NiuResultSprite s_result;
	public NiuScaleSprite overSprite;
	/**
	 * Selected cards, keyed by card position 1–5 to the value getCardNum returns; created only for
	 * seat 0, and onCLick keeps it to at most three entries.
	 */
	HashMap<Integer, Integer> num_list;
	private int cid;	//座位号
	int deltaX = 37;
	float niu_delta = 10;
	NiuManagerSurface manager;

	public NiuUserCards(int cid, NiuManagerSurface manager) {
		super(false);
		this.cid = cid;

		// Placeholder children fill indexes 0–4 so addCard and setCard can replace cards by index
		// with set; the overlay and result sprites are appended after them.
		children.add(0, new Sprite());
		children.add(1, new Sprite());
		children.add(2, new Sprite());
		children.add(3, new Sprite());
		children.add(4, new Sprite());
		overSprite = new NiuScaleSprite(R.drawable.niu_complete_bg);
		addSprite(overSprite);
		overSprite.setPosition(RoomPos.niu_deal_x[cid] + 55, RoomPos.niu_deal_y[cid] + 30);
		overSprite.visiable = false;
		s_result = new NiuResultSprite();
		addSprite(s_result);
		s_result.setPosition(RoomPos.niu_deal_x[cid] + 30, RoomPos.niu_deal_y[cid] + 10);
		this.visiable = false;
		this.manager = manager;
		if (cid==0) {
			num_list = new HashMap<Integer, Integer>();
		}
	}



	/**
	 * Deals five cards with value -1, the same value reset writes, and lays them out 37 apart;
	 * e.g. with a deal x of 100 they land at 100, 137, 174, 211 and 248.
	 */
	public void addCard()
	{
		card1 = new NiuCard(-1, 1f, cid+"", 0);
		card2 = new NiuCard(-1, 1f, cid+"", 1);
		card3 = new NiuCard(-1, 1f, cid+"", 2);
		card4 = new NiuCard(-1, 1f, cid+"", 3);
		card5 = new NiuCard(-1, 1f, cid+"", 4);
		children.set(0, card1);
		children.set(1, card2);
		children.set(2, card3);
		children.set(3, card4);
		children.set(4, card5);
		int deltaX = 37;
		card1.setPosition(RoomPos.niu_deal_x[cid], RoomPos.niu_deal_y[cid]);
		card2.setPosition(RoomPos.niu_deal_x[cid] + deltaX, RoomPos.niu_deal_y[cid]);
		card3.setPosition(RoomPos.niu_deal_x[cid] + 2 * deltaX, RoomPos.niu_deal_y[cid]);
		card4.setPosition(RoomPos.niu_deal_x[cid] + 3 * deltaX, RoomPos.niu_deal_y[cid]);
		card5.setPosition(RoomPos.niu_deal_x[cid] + 4 * deltaX, RoomPos.niu_deal_y[cid]);
	}

	/**
	 * Positions here are 1-based (1 → card1 in child slot 0), unlike getCard's 0-based index, and
	 * any other value is ignored. Only cards installed here get this group as click listener, so
	 * only they reach onCLick.
	 */
	public void setCard(int which, NiuCard card)
	{
		switch (which) {
		case 1:
		{
			card1 = card;
			children.set(0, card1);
			card1.setClickListener(this);
		}
			break;
		case 2:
		{
			card2 = card;
			children.set(1, card2);
			card2.setClickListener(this);
		}
			break;
		case 3:
		{
			card3 = card;
			children.set(2, card3);
			card3.setClickListener(this);
		}
			break;
		case 4:
		{
			card4 = card;
			children.set(3, card4);
			card4.setClickListener(this);
		}
			break;
		case 5:
		{
			card5 = card;
			children.set(4, card5);
			card5.setClickListener(this);
		}
			break;
		default:
			break;
		}
	}

	public void showUserCards()
	{
		this.visiable = true;
	}

	/**
	 * Index is 0-based here; out-of-range values return null.
	 */
	public Card getCard(int which)
	{
		switch (which) {
		case 0:
			return card1;
		case 1:
			return card2;
		case 2:
			return card3;
		case 3:
			return card4;
		case 4:
			return card5;
		default:
			return null;
		}
	}

	public void setCardValue(int value1, int value2, int value3, int value4, int value5)
	{
		card1.setCardValue(value1);
		card2.setCardValue(value2);
		card3.setCardValue(value3);
		card4.setCardValue(value4);
		card5.setCardValue(value5);
	}

	public int[] getSelfCards()
	{
		int[] cards = new int[] {card1.getCardValue(), card2.getCardValue(), card3.getCardValue(), card4.getCardValue(), card5.getCardValue()};
		return cards;
	}


	/**
	 * Writes -1 into every card and the result sprite, hides the group and stops it taking
	 * touches; the card objects themselves stay in place.
	 */
	public void reset()
	{
		card1.setCardValue(-1);
		card2.setCardValue(-1);
		card3.setCardValue(-1);
		card4.setCardValue(-1);
		card5.setCardValue(-1);
		this.s_result.setDrableId(-1);
		this.visiable = false;
		this.touchable = false;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		super.drawFrame(canvas, deltaTime);
	}

	@Override
	public void onCLick(Sprite s) {
		if (s.getAsset().equals(card1.getAsset())) {
			// Refuses a fourth selection: with three cards already selected, only a card already
			// in the map may be toggled. E.g. with {1,2,4} selected, tapping card 5 shows the tip,
			// while tapping card 2 lowers it and leaves {1,4}.
			if (num_list.size()>=3&&!num_list.keySet().contains(1)) {
				manager.comtipMgr.showComtip("亲，最多选择3张牌哦！", false);
			} else{
				// clickCard's result decides whether this position's number is added to or removed
				// from the map; the updated map then goes to jisuanMgr.
				boolean isUp = card1.clickCard();
				if (isUp) {
					num_list.put(1, card1.getCardNum());
				}else{
					num_list.remove(1);
				}
				manager.jisuanMgr.showNum(num_list);
				SoundManager.play("audio/niuniu/niu_card_click.mp3");
			}
		}else if (s.getAsset().equals(card2.getAsset())) {
			if (num_list.size()>=3&&!num_list.keySet().contains(2)) {
				manager.comtipMgr.showComtip("亲，最多选择3张牌哦！", false);
			} else{
				boolean isUp = card2.clickCard();
				if (isUp) {
					num_list.put(2, card2.getCardNum());
				}else{
					num_list.remove(2);
				}
				manager.jisuanMgr.showNum(num_list);
				SoundManager.play("audio/niuniu/niu_card_click.mp3");
			}
		}else if (s.getAsset().equals(card3.getAsset())) {
			if (num_list.size()>=3&&!num_list.keySet().contains(3)) {
				manager.comtipMgr.showComtip("亲，最多选择3张牌哦！", false);
			} else{
				boolean isUp = card3.clickCard();
				if (isUp) {
					num_list.put(3, card3.getCardNum());
				}else{
					num_list.remove(3);
				}
				manager.jisuanMgr.showNum(num_list);
				SoundManager.play("audio/niuniu/niu_card_click.mp3");
			}
		}else if (s.getAsset().equals(card4.getAsset())) {
			if (num_list.size()>=3&&!num_list.keySet().contains(4)) {
				manager.comtipMgr.showComtip("亲，最多选择3张牌哦！", false);
			} else{
				boolean isUp = card4.clickCard();
				if (isUp) {
					num_list.put(4, card4.getCardNum());
				}else{
					num_list.remove(4);
				}
				manager.jisuanMgr.showNum(num_list);
				SoundManager.play("audio/niuniu/niu_card_click.mp3");
			}
		}else if (s.getAsset().equals(card5.getAsset())) {
			if (num_list.size()>=3&&!num_list.keySet().contains(5)) {
				manager.comtipMgr.showComtip("亲，最多选择3张牌哦！", false);
			} else{
				boolean isUp = card5.clickCard();
				if (isUp) {
					num_list.put(5, card5.getCardNum());
				}else{
					num_list.remove(5);
				}
				manager.jisuanMgr.showNum(num_list);
				SoundManager.play("audio/niuniu/niu_card_click.mp3");
			}
		}
	}
	/**
	 * Locks all five cards, drops the selection, restores scale 1 and moves each card back to its
	 * row slot, then starts the overlay, marks the scan sprite complete, resets the calculator and
	 * tells the socket.
	 */
	public void selfJudgeComplete() {
		card1.touchable = false;
		card2.touchable = false;
		card3.touchable = false;
		card4.touchable = false;
		card5.touchable = false;
		num_list.clear();
		card1.scale = 1f;
		card2.scale = 1f;
		card3.scale = 1f;
		card4.scale = 1f;
		card5.scale = 1f;
		card1.move(RoomPos.niu_deal_x[cid], RoomPos.niu_deal_y[cid], 0.05f, 0.5f);
		card2.move(RoomPos.niu_deal_x[cid] + deltaX, RoomPos.niu_deal_y[cid], 0.05f, 1f);
		card3.move(RoomPos.niu_deal_x[cid] + 2 * deltaX, RoomPos.niu_deal_y[cid], 0.05f, 1f);
		card4.move(RoomPos.niu_deal_x[cid] + 3 * deltaX, RoomPos.niu_deal_y[cid], 0.05f, 1f);
		card5.move(RoomPos.niu_deal_x[cid] + 4 * deltaX, RoomPos.niu_deal_y[cid], 0.05f, 1f);
		overSprite.startAnim();
		manager.niuProgressMgr.niuScanSprite.isComplete = true;
		manager.jisuanMgr.reset();
		manager.room.socket.judgeCardsTypeComplete();
		SoundManager.play("audio/niuniu/niu_complete.mp3");
	}


	/**
	 * Only the sound and overlay animation of selfJudgeComplete, with no card, selection or socket
	 * changes.
	 */
	public void JudgeComplete() {

		SoundManager.play("audio/niuniu/niu_complete.mp3");
		overSprite.startAnim();
	}


	/**
	 * Applies values only when exactly five are given; any other length leaves the cards
	 * unchanged.
	 */
	public void showCard(int[] cards, boolean isNiu) {
		if (cards.length==5) {
			card1.setCardValue(cards[0]);
			card2.setCardValue(cards[1]);
			card3.setCardValue(cards[2]);
			card4.setCardValue(cards[3]);
			card5.setCardValue(cards[4]);
		}
	}



	public void showResult(int type, float transWait, int sex) {
		s_result.startAnim(type,transWait,sex);
	}

}
