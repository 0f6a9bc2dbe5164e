/*
 * Shows a running total as up to eight digit images with leading zeros hidden. addTotal and reset
 * change the stored total and redraw it at once; initPosition indexes the eight children that the
 * constructor creates, placing them 20 apart on one row.
 */
package com.teltania.ttznm.game.widget.table;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;

public class TableTextTotal extends Group {

	private int total;
	
	public TableTextTotal()
	{
		super(false);
		initView();
	}
	
	public void addTotal(int _add_total)
	{
		total+=_add_total;
		number2bmp(total);
	}
	
	public void reset()
	{
		total = 0;
		number2bmp(total);
	}
	
	public void initPosition(float x, float y)
	{
		setPosition( x , y );
		final int number_y = 0;
		final Sprite sprite0 = children.get( 0 );
		sprite0.setPosition( 0 , number_y);
		final Sprite sprite1 = children.get( 1 );
		sprite1.setPosition( 20, number_y);
		final Sprite sprite2 = children.get( 2 );
		sprite2.setPosition( 40, number_y);
		final Sprite sprite3 = children.get( 3 );
		sprite3.setPosition( 60, number_y);
		final Sprite sprite4 = children.get( 4 );
		sprite4.setPosition( 80, number_y);
		final Sprite sprite5 = children.get( 5 );
		sprite5.setPosition( 100, number_y);
		final Sprite sprite6 = children.get( 6 );
		sprite6.setPosition( 120, number_y);
		final Sprite sprite7 = children.get( 7 );
		sprite7.setPosition( 140, number_y);
	}
	
	private void initView() {
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
	}
	
	private void number2bmp(int _num)
	{	
		int[] rets = new int[8];
		// Takes eight digits from the ten-millions place; for a total of 100000000 or more the
		// first digit exceeds 9 and getNumDrawId gives -1.
		int k = 10000000;
		for(int i=0;i<8;i++)
		{
			rets[i] = _num/k;
			_num = _num%k;
			k = k/10;
		}
		
		
		if(rets[0]==0)
		{
			children.get(0).setDrableId(-1);
		}
		else
		{
			children.get(0).setDrableId(getNumDrawId(rets[0]));
		}
		
		// Must run left to right, since each sprite reads the image just set on its neighbour.
		// Example: 1050 gives 0,0,0,0,1,0,5,0, so children 0 to 3 are hidden and the rest show
		// 1050; a total of 0 hides all eight.
		for(int i=1;i<8;i++){
			try
			{
				// Zeros are only drawn after a digit that is already shown
				int _drawId = Integer.parseInt(children.get(i-1).getAsset());
				if(rets[i]>0)
				{
					children.get(i).setDrableId(getNumDrawId(rets[i]));
				} 
				else if( _drawId>0 && _drawId !=-1 )
				{
					children.get(i).setDrableId(R.drawable.match_user_info0);
				}
				else
				{
					children.get(i).setDrableId(-1);
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private int getNumDrawId(int _num)
	{
		switch(_num){
		case 0:
			return R.drawable.match_user_info0;
		case 1:
			return R.drawable.match_user_info1;
		case 2:
			return R.drawable.match_user_info2;
		case 3:
			return R.drawable.match_user_info3;
		case 4:
			return R.drawable.match_user_info4;
		case 5:
			return R.drawable.match_user_info5;
		case 6:
			return R.drawable.match_user_info6;
		case 7:
			return R.drawable.match_user_info7;
		case 8:
			return R.drawable.match_user_info8;
		case 9:
			return R.drawable.match_user_info9;
		}
		return -1;
	}
	
}
