/*
 * A robot toggle button. While isauto is set, each frame runs the room manager's action check with
 * the frame's deltaTime. It draws the "on" image and cycles four overlay frames every 0.2 s,
 * offset by (-6, -7). Otherwise it draws the "off" image. setAutoFollow turns auto mode on and
 * reset turns it off.
 */
package com.teltania.ttznm.game.widget.table;

import android.graphics.Canvas;

import com.tortator.surface.scene.PaintButton;
import com.garsanex.bwysz.ActGameLand;

public class Robot extends PaintButton{

	//机器人
	private static String robot_off ="room/new_gameroom_robot_off.png" ;
	private static String robot_on ="room/new_gameroom_robot_on.png" ;
	private float  DTIME = 0.2f;
	private float dtime = 0 ;
	private boolean isauto = false;
	ActGameLand room ;
	private int index = 0;
	private String[] anim_list = {
			"room/new_gameroom_robot_on_04.png",
			"room/new_gameroom_robot_on_03.png",
			"room/new_gameroom_robot_on_02.png",
			"room/new_gameroom_robot_on_01.png",
			};
	
	
	public Robot(ActGameLand room) {
		super(robot_off);
		this.room = room ;
		state = 0;
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			if (isauto) {
				// The room's action checks run from this draw loop. They happen only while the
				// robot is visible and in auto mode.
				room.manager.actions.checkAction(deltaTime);
				canvas.drawBitmap(getBitmap(robot_on), sX, sY, paint);
				if (dtime > DTIME) {
					if (index >= anim_list.length-1) {
						index = 0 ;
					}else {
						index ++ ;
					}
					dtime = 0 ;
				}
				
				canvas.drawBitmap(getBitmap(anim_list[index]), sX-6, sY-7, paint);
				dtime += deltaTime ;
			}else {
				canvas.drawBitmap(
						getBitmap(robot_off), sX, sY, paint);
			}
		}
	}
	
	@Override
	public void setDisable(boolean disable) {
		// The disable flag is ignored, so state always stays 0.
		state = 0;
	}
    
	public void setAutoFollow(){
		isauto = true ;
	}
	
	public boolean isAuto(){
		return this.isauto ;
	}
	
	public void reset(){
		isauto =false ;
		asset = robot_off; 
		setAsset(asset);
	}
	


}
