/*
 * Draws a seat background and avatar at sX, sY and can glide them to a new point over 1.3 seconds.
 * move sets the target and restarts the timer. drawFrame shifts the canvas by the interpolated
 * offset each frame and updates sX and sY only when the time runs out.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;

import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;

public class MoveUser extends Sprite {
	public static float DEAL_TIME = 1.3f;
	protected TextSprite nick;
	protected TextSprite money;
	public Sprite bg;
	public IconSprite iconSprite;
	protected Sprite vipSprite;
	public float toX, toY;
	public float dealTime = DEAL_TIME;
	public boolean transFlag = false;
	public int uIndex;
	public MoveUser() {
		super();
		init();
	}
	protected void init(){
		bg = new Sprite("room/userseat.png");
		iconSprite = new IconSprite(uIndex, R.drawable.user_icon_default_w);
		money = new TextSprite("money", 18, R.color.jb);
		nick = new TextSprite("nick", 18, Color.WHITE);
		vipSprite = new Sprite(-1);
	}
	
	@Override
	public void drawFrame(Canvas canvas, float t) {
		if(!visiable) return;
		
		canvas.save();
		canvas.translate(sX, sY);
		// The timer counts down every frame, whether moving or not; move resets it.
		dealTime -= t;
		if(transFlag)
		{
			if(dealTime >= 0.0f)
			{
				float radio = 1 - dealTime / DEAL_TIME;

				// Because sX stays fixed during the move, the offset grows linearly: halfway
				// through, the sprite is drawn half the distance from sX.
				float deltaX = (toX - sX) * radio;
				float deltaY = (toY - sY) * radio;	
				
				canvas.translate(deltaX, deltaY);
			}
			else
			{
				canvas.translate(toX - sX, toY - sY);
				setPosition(toX, toY);
				sX = toX;
				sY = toY;
				transFlag = false;
			}
		}
		// Missing or recycled bitmaps are skipped rather than drawn.
		if(bg.getBitmap() != null && !bg.getBitmap().isRecycled()){
			canvas.drawBitmap(bg.getBitmap(), 0, 0, null);
		}
		if(iconSprite.getBitmap() != null && !iconSprite.getBitmap().isRecycled()){
			canvas.drawBitmap(iconSprite.getBitmap(), 0, 0, null);
		}
		canvas.restore();
	}
	
	public void move(float toX, float toY){
		dealTime = DEAL_TIME;
		transFlag = true;
		this.toX = toX;
		this.toY = toY;
	}
}
