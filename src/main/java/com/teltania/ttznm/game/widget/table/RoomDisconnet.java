/*
 * An overlay that shows the connection has dropped. While both isauto and visiable are true, it
 * draws a background at (292, 284) and the current frame at (614, 326), cycling through four
 * frames every 0.3 s. setDisconnect and setConnectOk turn the overlay on and off.
 */
package com.teltania.ttznm.game.widget.table;

import android.graphics.Canvas;

import com.tortator.surface.scene.PaintButton;

public class RoomDisconnet extends PaintButton {

	private static String disconnet_bg ="room/anim/disconnect_bg.png" ;
	private static String disconnet_0 ="room/anim/disconnect_0.png" ;
	private static String disconnet_1 ="room/anim/disconnect_1.png" ;
	private static String disconnet_2 ="room/anim/disconnect_2.png" ;
	private static String disconnet_3 ="room/anim/disconnect_3.png" ;
	private float  DTIME = 0.3f;
	private float dtime = 0 ;
	public boolean isauto ;
	private String[] disconnect_list = {
			disconnet_0,
			disconnet_1,
			disconnet_2,
			disconnet_3,
			} ;
	
	private int index = 0;

	public RoomDisconnet() {
		// The button starts on disconnect_1 while index is 0. The first switch moves to index 1,
		// so that image shows for two intervals.
		super(disconnet_1);
		visiable = true ;
		isauto = false ;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (isauto &&visiable) {
			paint.setAlpha(255);
			canvas.drawBitmap(getBitmap(disconnet_bg),292,284, paint);
			// A missing or recycled frame bitmap skips both the frame drawing and the timer. Only
			// the background is drawn.
			if (bmp != null && !bmp.isRecycled()) {
				canvas.drawBitmap(bmp,614,326, paint);

				if (dtime > DTIME) {
					if (index >= disconnect_list.length-1) {
						index = 0 ;
					}else {
						index ++ ;
					}
					paint.setAlpha(255);
					setAsset(disconnect_list[index]);
					dtime = 0 ;
				}
				dtime += deltaTime ;
			}
		}
	}

	public void setDisconnect(){
	    isauto = true ;
		
	}
	
	public void setConnectOk(){
	    isauto = false;
	}
}
