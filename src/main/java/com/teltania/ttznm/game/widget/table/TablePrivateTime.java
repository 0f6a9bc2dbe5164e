/*
 * Counts down a private table's remaining time and shows it as six digit images over a background
 * image. Each visible frame adds deltaTime to the elapsed counter, subtracts it from ctx.suprTime,
 * packs the rest as an hhmmss number and maps each decimal digit to a picture. initPosition
 * indexes the six children that the constructor creates, so it must come after construction.
 */
package com.teltania.ttznm.game.widget.table;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class TablePrivateTime extends Group {

	private ArrayList<Bitmap> bitmapList = null;
	public ActGameLand ctx;
	/**
	 * Elapsed time from zero; it grows only while the group is visible, and nothing in this class
	 * resets it.
	 */
	private float time;
	
	public TablePrivateTime(ActGameLand act)
	{
		super(false);
		this.ctx = act;
		setDrableId(R.drawable.private_time);
		initView();
		number2bmp(secToString());
	}
	
	@Override
	public void drawFrame( Canvas canvas ,float deltaTime )
	{
		super.drawFrame(canvas,deltaTime);
		if ( visiable )
		{
			synchronized ( lock )
			{
				final int size = children.size( );
				for ( int i = 0 ; i < size ; i++ )
				{
					final Sprite child = children.get(i);
					child.drawFrame(canvas,deltaTime);
				}
				time += deltaTime;
			}
			number2bmp(secToString());
		}
	}
	
	// Remaining time packed as an hhmmss number
	private int secToString(){
		// Truncates and clamps at zero, so the display stops at all zeros. Example: 3725 left
		// gives 5 s, 2 min, 1 h, the string "010205" and the int 10205.
		int sec = Math.max(0, (int) (ctx.suprTime - time));
		int second = (sec % 60 );
		sec = sec/60;
		int min = sec%60;
		int hour = sec/60;
		return Integer.parseInt( 
				(hour > 9 ? hour + "" : ("0"+hour)) + (min > 9 ? min + "" : ("0"+min)) + (second > 9 ? second + "" : ("0"+second))
				);
	}
	
	/**
	 * The argument goes straight to number2bmp, so it is read as packed hhmmss digits, not
	 * seconds; the next visible frame overwrites it.
	 */
	public void setTime(int sec){		
		number2bmp(sec);
	}
	
	public void initPosition(float x, float y)
	{
		setPosition( x , y );
		final int number_y = 6;
		final Sprite sprite0 = children.get( 0 );
		sprite0.setPosition( 8f , number_y);
		final Sprite sprite1 = children.get( 1 );
		sprite1.setPosition( 24f, number_y);
		final Sprite sprite2 = children.get( 2 );
		sprite2.setPosition( 44f, number_y);
		final Sprite sprite3 = children.get( 3 );
		sprite3.setPosition( 60f, number_y);
		final Sprite sprite4 = children.get( 4 );
		sprite4.setPosition( 80f, number_y);
		final Sprite sprite5 = children.get( 5 );
		sprite5.setPosition( 96f, number_y);
	}
	
	private void initView() {
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
		addSprite(new Sprite(-1));
	}
	

	private void number2bmp(int _num)
	{
		int[] rets = new int[7];
		// Takes six digits from the 100000 place down, so 10205 becomes 0,1,0,2,0,5; zeros get the
		// zero image, so leading zeros stay visible.
		int k = 100000;
		for(int i=0;i<7-1;i++)
		{
			rets[i] = _num/k;
			_num = _num%k;
			k = k/10;
		}
		
		
		if(rets[0]==0)
		{
			int num_id = getBitmapNum(0);
			children.get(0).setDrableId(num_id);
		}
		
		for(int i=0;i<7-1;i++){
			try
			{
				
				if(rets[i]>0){
					children.get(i).setDrableId(getBitmapNum(rets[i]));
				} else {
					children.get(i).setDrableId(getBitmapNum(0));
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		
	}
	private int getBitmapNum(int result){
		switch(result){
		case 0:
			return R.drawable.wrslot_num_time_01;
		case 1:
			return R.drawable.wrslot_num_time_02;
		case 2:
			return R.drawable.wrslot_num_time_03;
		case 3:
			return R.drawable.wrslot_num_time_04;
		case 4:
			return R.drawable.wrslot_num_time_05;
		case 5:
			return R.drawable.wrslot_num_time_06;
		case 6:
			return R.drawable.wrslot_num_time_07;
		case 7:
			return R.drawable.wrslot_num_time_08;
		case 8:
			return R.drawable.wrslot_num_time_09;
		case 9:
			return R.drawable.wrslot_num_time_10;
		}
		return -1;
	}
}
