/*
 * Shows a seat player's chat line as black text inside a nine-patch bubble, which hides itself
 * after 3.5 seconds of drawn time. The constructor picks one of two bubble images from the seat
 * id. A position method places the sprite beside that seat using RoomPos. A show method then sizes
 * the bubble and text boxes around the current sX and sY, so the position must be set before
 * showing; drawFrame only paints the boxes.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.teltania.ttznm.game.data.RoomPos;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class ChatSprite extends TextSprite
{
	private NinePatchDrawable bg;
	/**
	 * Seat id; it selects the bubble image, the anchor offset and which way the bubble grows.
	 */
	private int cid;
	private int drawId;
	private Rect bgRect, textRect;
	/**
	 * Seconds drawn since the last show call; drawFrame hides the sprite once this passes 3.5.
	 */
	private float delta;
	
	public ChatSprite(int cid)
	{
		this.cid = cid;
		// Ids 0 and 1 get one bubble image and every other id the other; the million constructor
		// instead gives ids 0 to 3 and 9 the first image.
		if(cid == 0 || cid == 1)
		{
			drawId = R.drawable.new_gameroom_right_chat_bg;
		}else{
			drawId = R.drawable.new_gameroom_left_chat_bg;
		}
		bg = (NinePatchDrawable)GameApp.instance().getResources().getDrawable(drawId);
		bgRect = new Rect();
		textRect = new Rect();
	}
	
	public ChatSprite(int cid, boolean isMillion){
		this.cid = cid;
		if(cid < 4 || cid == 9)
		{
			drawId = R.drawable.new_gameroom_right_chat_bg;
		}else{
			drawId = R.drawable.new_gameroom_left_chat_bg;
		}
		bg = (NinePatchDrawable)GameApp.instance().getResources().getDrawable(drawId);
		bgRect = new Rect();
		textRect = new Rect();
	}
	
	/**
	 * cid自己的客户端ID，因为其他玩家都是按照移动固定格数，只有自己坐的位置不同，所以显示的位置要根据自己的位置而定
	 */
	public void setPosition(){
		// Ids other than 0 to 4 leave the position unchanged.
		switch(cid){
		case 4:
			setPosition(RoomPos.seat_x[4] + 140, RoomPos.seat_y[4] - 10);
			break;
		case 0:
			setPosition(RoomPos.seat_x[0] - 40, RoomPos.seat_y[0] + 5);
			break;
		case 1:
			setPosition(RoomPos.seat_x[1] - 40, RoomPos.seat_y[1] + 40);
			break;
		case 2:
			setPosition(RoomPos.seat_x[2] + 150, RoomPos.seat_y[2] + 40);
			break;
		case 3:
			setPosition(RoomPos.seat_x[3] + 150, RoomPos.seat_y[3] + 5);
			break;
		}
	}
	
	/**
	 * cid 自己的客户端ID，因为其他玩家都是按照移动固定格数，只有自己坐的位置不同，所以显示的位置要根据自己的位置而定
	 */
	public void millionSetPosition(){
		switch(cid){
		case 0:
			setPosition(RoomPos.million_seat_x[0] + 30, RoomPos.million_seat_y[0] + 30);
			break;
		case 1:
			setPosition(RoomPos.million_seat_x[1] + 30, RoomPos.million_seat_y[1] + 30);
			break;
		case 2:
			setPosition(RoomPos.million_seat_x[2] + 30, RoomPos.million_seat_y[2] + 30);
			break;
		case 3:
			setPosition(RoomPos.million_seat_x[3] + 30, RoomPos.million_seat_y[3] + 30);
			break;
		case 4:
			setPosition(RoomPos.million_seat_x[4] + 40, RoomPos.million_seat_y[4] + 30);
			break;
		case 5:
			setPosition(RoomPos.million_seat_x[5] + 40, RoomPos.million_seat_y[5] + 30);
			break;
		case 6:
			setPosition(RoomPos.million_seat_x[6] + 40, RoomPos.million_seat_y[6] + 30);
			break;
		case 7:
			setPosition(RoomPos.million_seat_x[7] + 40, RoomPos.million_seat_y[7] + 30);
			break;
		case 8:
			setPosition(RoomPos.million_seat_x[8] + 40, RoomPos.million_seat_y[8] + 30);
			break;
		case 9://如果是自己
			setPosition(1030, 579);
			break;
		}
	}
	
	public void showChat(String chatText)
	{
		setText(chatText);
		delta = 0;
		// Example for ids 0 or 1 with sX 500 and 100-pixel text: the bubble spans 385 to 515 and
		// the text 400 to 500, so it grows left of the anchor; other ids grow right, with the
		// bubble spanning 485 to 615.
		int textlen = (int)getTextWidth(chatText);
		if(bg != null)
		{
			if(cid == 0 || cid == 1)
			{
				bgRect.set((int)sX - 15 - textlen, (int)sY - 30, (int)(sX + 15), (int)(sY + 30));
				textRect.set((int)sX - textlen, (int)sY - 30, (int)(sX), (int)(sY + 30));
			}else{
				bgRect.set((int)sX - 15, (int)sY - 30, (int)(sX + 15 + textlen), (int)(sY + 30));
				textRect.set((int)sX, (int)sY - 30, (int)(sX + textlen), (int)(sY + 30));
			}
			bg.setBounds(bgRect);
		}
	}
	
	public void millionShowChat(String chatText){
		setText(chatText);
		delta = 0;
		int textlen = (int)getTextWidth(chatText);
		// Ids 0 to 3 and 9 grow left and 4 to 7 grow right. All other ids, such as 8, are centred:
		// with sX 500 and width 100 the bubble spans 435 to 560 and the text 445 to 550.
		if(cid >= 0 && cid < 4 || cid == 9)
		{
			if(bg != null)
			{
				bgRect.set((int)sX - 15 - textlen, (int)sY - 30, (int)(sX + 10), (int)(sY + 30));
				textRect.set((int)sX - 5 - textlen, (int)sY - 30, (int)(sX + 5), (int)(sY + 30));
				bg.setBounds(bgRect);
			}
		}else if(cid > 3 && cid < 8){
			if(bg != null)
			{
				bgRect.set((int)sX - 15, (int)sY - 30, (int)(sX + 15 + textlen), (int)(sY + 30));
				textRect.set((int)sX - 5, (int)sY - 30, (int)(sX + textlen + 5), (int)(sY + 30));
				bg.setBounds(bgRect);
			}
		}else{
			if(bg != null)
			{
				bgRect.set((int)sX - 15 - textlen/2, (int)sY - 30, (int)(sX + 10 + textlen/2), (int)(sY + 30));
				textRect.set((int)sX - 5 - textlen/2, (int)sY - 30, (int)(sX + textlen/2), (int)(sY + 30));
				bg.setBounds(bgRect);
			}
		}
	}
	
	@Override
	public void drawFrame(Canvas canvas, float t)
	{
		if(!visiable) return;
		delta += t;
		// The frame that crosses 3.5 seconds is still drawn; hiding takes effect on the next call.
		if(delta > 3.5f)
		{
			visiable = false;
		}
		if(bg != null)
			bg.draw(canvas);
		// The paint is rebuilt every frame and always uses black, whatever the inherited colour
		// field holds.
		paint.reset();
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		// Text starts at the text box's left edge, on baseline sY.
		if(text != null)
			canvas.drawText(text, textRect.left, sY, paint);
	}
}
