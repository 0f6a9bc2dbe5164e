/*
 * Holds nine MillionResult labels in one group: five card-type labels at child indexes 0–4 and
 * four result labels at indexes 5–8, each created with a reveal delay from delay_time.
 * setPosition, setCardType, setResultValue and reset all depend on that fixed child order.
 * setCardType makes the group visible. reset hides it, zeroes each label's TOTAL_TIME and sets
 * every label and cardtypes entry back to -1.
 */
package com.garsanex.millionroom.game;

import com.teltania.ttznm.game.data.RoomPos;
import com.tortator.surface.scene.Group;
import com.garsanex.million.game.widget.MillionResult;

public class MillionResltMgr extends Group
{
	public MillionResult cardType1 ,cardType2,cardType3,cardType4,cardType5,
	result1,result2,result3,result4;
	public int[] cardtypes = new int[]{-1,-1,-1,-1,-1};
	/**
	 * Indexes 0–4 are the card-type delays, all 1.5. Indexes 5–8 stagger the four results by 0.2
	 * each, from 1.7 to 2.3.
	 */
	private float[] delay_time = new float[]{1.5f,1.5f,1.5f,1.5f,1.5f,1.7f,1.9f,2.1f,2.3f};
	public MillionResltMgr(boolean touchAble)
    {
        super(touchAble);
        init();
    }
	private void init()
	{
		result1 = new MillionResult(-1,delay_time[5]);
		result2 = new MillionResult(-1,delay_time[6]);
		result3 = new MillionResult(-1,delay_time[7]);
		result4 = new MillionResult(-1,delay_time[8]);
		
		cardType1 = new MillionResult(-1,delay_time[0]);
		cardType2 = new MillionResult(-1,delay_time[1]);
		cardType3 = new MillionResult(-1,delay_time[2]);
		cardType4 = new MillionResult(-1,delay_time[3]);
		cardType5 = new MillionResult(-1,delay_time[4]);
		
		children.add(0, cardType1);
		children.add(1, cardType2);
		children.add(2, cardType3);
		children.add(3, cardType4);
		children.add(4, cardType5);
		
		
		children.add(5, result1);
		children.add(6, result2);
		children.add(7, result3);
		children.add(8, result4);
		setPosition();
	}
	private void setPosition()
	{
		for(int i=0;i<children.size();i++)
		{
			if(i<5)
			{
				// Card-type labels use per-slot coordinates shifted by 55 on Y. Result labels
				// share one Y and take X from MILLION_RESULT_X[i-5], so child 6 uses entry 1.
				children.get(i).setPosition(RoomPos.card_type_x[i], RoomPos.card_type_y[i]+55);
			}else
				children.get(i).setPosition(RoomPos.MILLION_RESULT_X[i-5], RoomPos.MILLION_RESULT_Y);
		}
	}
	
	public void reset()
	{
		this.visiable = false;
		for(int i=0;i<children.size();i++)
		{
			if(children.get(i) instanceof MillionResult)
			{
				((MillionResult)children.get(i)).TOTAL_TIME = 0;
				((MillionResult)children.get(i)).setResultValue(-1);
			}
		}
		for(int i=0;i<5;i++)
			cardtypes[i] = -1;
	}
	public void setResultValue(int[] value)
	{
		for(int i=0;i<value.length;i++)
		{
			if(children.get(i) instanceof MillionResult)
				((MillionResult)children.get(i+5)).setResultValue(value[i]);
		}
	}
	public void setCardType(int[] value)
	{
		this.visiable = true;
		for(int i=0;i<value.length;i++)
		{
			((MillionResult)children.get(i)).setResultValue(value[i]);
		}
	}
	
	
	
}
