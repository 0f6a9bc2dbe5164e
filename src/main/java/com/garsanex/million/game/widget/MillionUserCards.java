/*
 * Group holding up to three cards in child slots 0 to 2. reset hides it, empties the children and
 * recycles each card still referenced.
 */
package com.garsanex.million.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Group;

public class MillionUserCards extends Group {

	private MillionCard card1,card2,card3;
		
	public MillionUserCards(int cid) {
		super(false);
		this.visiable = true; 
	}	

	/**
	 * Cards are inserted by index, so they must be added in order 1, 2, 3; other cid values are
	 * ignored.
	 */
	public void setCard(int cid, MillionCard card) {
		switch (cid) {
		case 1:
			card1 = card;
			children.add(0, card1);
			break;
		case 2:
			card2 = card;
			children.add(1, card2);
			break;
		case 3:
			card3 = card;
			children.add(2, card3);
			break;
		}
	}

	/**
	 * All three cards must have been set first.
	 */
	public void setCardValue(int cardValue1,int cardValue2,int cardValue3){
		card1.setCardValue(cardValue1);
		card2.setCardValue(cardValue2);
		card3.setCardValue(cardValue3);
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		super.drawFrame(canvas, deltaTime);
	}

	public void reset() {
		this.visiable = false;
		children.clear();
		
		if(card1!=null){
			card1.recycle();
		}
		if(card2!=null){
			card2.recycle();
		}
		if(card3!=null){
			card3.recycle();
		}

	}

	
	
}
