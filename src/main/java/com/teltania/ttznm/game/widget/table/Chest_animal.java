/*
 * A sprite that plays a three-image chest animation while the static isauto flag is set. It draws
 * at the fixed chest position, shifted by -20 on both axes and up by BaseRenender.dY. Because
 * isauto is static, calling setAutoFollow or reset on any instance starts or stops every instance.
 */
package com.teltania.ttznm.game.widget.table;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.scene.Sprite;

public class Chest_animal extends Sprite{

	//宝箱
	private static String room_chest1 = "room/room_chest1.png" ;
	private static String room_chest2 = "room/room_chest2.png" ;
	private static String room_chest3 = "room/room_chest3.png" ;
	private float  DTIME = 0.19f;
	private float  DTIME2 = 0.03f;
	private float dtime = 0 ;
	public static boolean isauto = false;
	public Chest_animal() {
		super(room_chest1);
	}
	
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (isauto && bmp != null && !bmp.isRecycled()) {
			//chest有三张图片,3->1的时候时间短,1->2和2->3的时候时间长
			if (getAsset().equals(room_chest1)) {
				dtime += deltaTime;
				canvas.drawBitmap(bmp, RoomPos.CHEST_X-20, RoomPos.CHEST_Y-BaseRenender.dY-20, paint);
				if (dtime > DTIME) {
					setAsset(room_chest2);
					dtime = 0;
				}
			} else {
				dtime += deltaTime;
				canvas.drawBitmap(bmp, RoomPos.CHEST_X-20, RoomPos.CHEST_Y-BaseRenender.dY-20, paint);
				// Any asset other than room_chest1 or room_chest2 is treated as the short third
				// image.
				if (getAsset().equals(room_chest2)) {
					if (dtime > DTIME) {
						setAsset(room_chest3);
						dtime = 0;
					}
				} else {
					if (dtime > DTIME2) {
						setAsset(room_chest1);
						dtime = 0;
					}
				}
			}
		}
	}
    
	public void setAutoFollow(){
		isauto = true ;
	}
	
	public boolean isAuto(){
		return isauto ;
	}
    
	public void reset(){
		isauto =false ;
		asset = room_chest1; 
		setAsset(asset);
	}
}
