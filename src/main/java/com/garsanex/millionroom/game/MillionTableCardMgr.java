/*
 * Holds five MillionUserCards hands in an initially hidden group. reset hides the group again and
 * resets each hand for the next round.
 */
package com.garsanex.millionroom.game;

import com.tortator.surface.scene.Group;
import com.garsanex.million.game.widget.MillionUserCards;

public class MillionTableCardMgr extends Group
{
	public final int tableCardNo = 5;
    public MillionUserCards[] tableCard;
	
	public MillionTableCardMgr(boolean touchAble)
	{
		super(touchAble);
		tableCard = new MillionUserCards[tableCardNo];
		visiable = false;
		
		for(int i=0;i<5;i++)
		{
			tableCard[i]= new MillionUserCards(0);
			children.add(tableCard[i]);
		}
	}
    public void reset()
    {
    	this.visiable = false;
		for(int i=0;i<5;i++)
		{
			tableCard[i].reset();
		}
	
    }
    
	
}
