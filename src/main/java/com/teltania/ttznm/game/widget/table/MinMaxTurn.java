/*
 * A bold label that shows turn progress as "currTurn/limit". The isMin flag chooses between the
 * min limit and the max limit. setMinMax stores both limits and resets the count to 0.
 */
package com.teltania.ttznm.game.widget.table;

import android.graphics.Color;

import com.teltania.ttznm.game.widget.TextSprite;

public class MinMaxTurn extends TextSprite {

	private boolean isMin = true;
	private int min = 0;
	private int max = 0;
	private int currTurn = 0;
	public final static String MIN_TEXT = "可比轮数: ";
	public final static String MAX_TEXT = "最大轮数: ";
	public MinMaxTurn(boolean isMin) {
		this.isMin = isMin;
		size = 16;
		isBold = true;
		color = Color.argb(250, 110, 124, 221);
	}

	public void setMinMax(int min, int max) {
		this.min = min;
		this.max = max;
		reset();
	}

	public void setCurrTurn(int turn) {
		this.currTurn = turn;
		if (isMin) {
			// Once the turn passes min, the min label stops updating. With min 3, for example, it
			// keeps "3/3" after turn 4. The max label updates on every turn.
			if (turn <= min) {
				text = MIN_TEXT+currTurn+"/" + min;
			}
		} else {
			text = MAX_TEXT+currTurn+"/" + max;
		}
	}
	
	public int getCurrTurn(){
		return currTurn;
	}

	public void reset() {
		this.currTurn = 0;
		if (isMin) {
			text = MIN_TEXT+this.currTurn+"/" + min;
		} else {
			text = MAX_TEXT+this.currTurn+"/" + max;
		}
	}

}
