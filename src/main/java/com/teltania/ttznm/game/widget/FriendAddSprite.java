/*
 * Flies a friend-request icon from the local player's seat to another player's seat, holds it
 * there briefly, then hides it and sends the request. addFriend sets the start and target from
 * RoomPos and starts the timer. drawFrame calls update, so time advances only while the sprite is
 * visible and has a bitmap. After the hold, update posts a toast and the socket call to whichever
 * of the two room activities is current.
 */
package com.teltania.ttznm.game.widget;

import android.app.Activity;
import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.tortator.GameApp;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.millionroom.MillionRoomActivity;

import org.json.JSONException;

public class FriendAddSprite extends Sprite
{
	public float DEAL_TIME = 2.0f;
	protected float initX, initY;
	private float dealX, dealY, dealTime = DEAL_TIME;
	private boolean transFlag = false;
	/**
	 * Negative threshold: movement ends at dealTime 0, and the request fires only once dealTime
	 * drops below -0.8, which is 0.8 seconds after arrival.
	 */
	private float stayTime = 0 - 0.8f;
	private int uid;
	
	public FriendAddSprite(String resAsset)
	{
		super(resAsset);
		visiable = false;
	}
	
	public void addFriend( int clientId,int uid )
	{
		// Calls made while an icon is already showing are ignored, so only one request is in
		// flight.
		if(!visiable)
		{
			visiable = true;
			this.uid = uid;
			// In the normal room the local player is seat index 4.
			resetPosition(RoomPos.seat_x[4], RoomPos.seat_y[4]);
			setDealAnim(RoomPos.seat_x[clientId] + 20, RoomPos.seat_y[clientId] + 20);
		}
	}
	//百万三张
	public void addFriend(int selfSeat, int fSeat, int uid){
		if(!visiable)
		{
			visiable = true;
			this.uid = uid;
			// A negative own seat falls back to index 9.
			if(selfSeat < 0)
				selfSeat = 9;
			resetPosition(RoomPos.million_seat_x[selfSeat], RoomPos.million_seat_y[selfSeat]);
			setDealAnim(RoomPos.million_seat_x[fSeat] + 20, RoomPos.million_seat_y[fSeat] + 20);
		}
	}
	
	public void resetPosition(float x, float y)
	{
		initX = x;
		initY = y;
		setPosition(x, y);
	}
	
	public void setDealAnim(float toX, float toY)
	{
		reset();
		transFlag = true;
		dealX = toX;
		dealY = toY;
		dealTime = DEAL_TIME;
	}
	
	public void update(float t)
	{
		if(transFlag)
		{
			dealTime -= t;
			if(dealTime >= 0.0f)
			{
				float radio = 1 - dealTime / DEAL_TIME;

				float deltaX = (dealX - initX) * radio;
				float deltaY = (dealY - initY) * radio;	
				
				setPosition(initX + deltaX, initY + deltaY);
			}
			else if(dealTime < stayTime)
			{
				setPosition(dealX, dealY);
				initX = dealX;
				initY = dealY;
				transFlag = false;
				visiable = false;
				final Activity act = GameApp.instance().currentAct;
				// The toast and the request are posted to the activity's UI thread; a JSON error
				// is only logged.
				if(act instanceof ActGameLand){
					((ActGameLand)act).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ToastUtil.showMessage("好友请求已经发出");
							try {
								((ActGameLand)act).socket.sendAddFriend(uid);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
				if(act instanceof MillionRoomActivity){
					((MillionRoomActivity)act).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ToastUtil.showMessage("好友请求已经发出");
							try {
								((MillionRoomActivity)act).socket.sendAddFriend(uid);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		}
	}
	
	@Override
	public void drawFrame(Canvas canvas, float t)
	{
		if(!visiable || bmp == null) return;
		
		update(t);
			
		canvas.drawBitmap(bmp, sX, sY, null);
	}
	
	public void reset()
	{
		dealTime = DEAL_TIME;
		transFlag = false;
	}
}
