/*
 * Red size-18 text sprite showing a fixed label and a running total; reset zeroes the total, then
 * reuses addTotal(0) to rebuild the text.
 */
package com.teltania.ttznm.game.widget.table;

import android.graphics.Color;

import com.teltania.ttznm.game.widget.TextSprite;

public class TotalText extends TextSprite{

	private static final String tText = "总注: ";
	
	public int total;
	
	
	public TotalText( )
	{
		size = 18;
		color = Color.RED;
		reset( );
	}
	
	/**
	 * 更新总注
	 * @param num
	 */
	public void addTotal( int num )
	{
		total += num;
		text = tText + total;
	}
	
	
	/**
	 * 清空总注
	 */
	public void reset( )
	{
		total = 0;
		addTotal( 0 );
	}
}
