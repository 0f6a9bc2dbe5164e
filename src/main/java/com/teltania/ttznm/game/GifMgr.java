/*
 * Draws player emotes: one GifView per seat for chat bubbles and seat actions, plus a list of
 * large animated GifSprites. The no-argument constructor lays out five seats from the seat and
 * deal offsets. The other constructor lays out ten million-room chat spots. Large gifs are chosen
 * by id range and placed at a seat. Each is drawn every frame until it stops being visible, and is
 * then dropped.
 */
package com.teltania.ttznm.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.ResConst;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.GifView;
import com.tortator.surface.scene.GifSprite;
import com.tortator.surface.scene.Sprite;

import java.util.ArrayList;
import java.util.LinkedList;

/**玩家表情管理
 */
public class GifMgr extends Sprite {

	/**
	 * normal 聊天和play avatar动作
	 */
	ArrayList<GifView> normal = new ArrayList<GifView>();
	/**
	 * sprites 大表情动画
	 */
	private LinkedList<GifSprite> sprites;

	public GifMgr() {
		super();
		sprites = new LinkedList<GifSprite>();
		for (int i = 0; i < 5; i++) {
			// Each of the five bubbles sits at its seat position plus that seat's deal offset.
			normal.add(new GifView(RoomPos.seat_x[i] + RoomPos.deal_x[i], RoomPos.seat_y[i] + RoomPos.deal_y[i]));
		}
	}

	public GifMgr(boolean isMillion) {
		super();
		sprites = new LinkedList<GifSprite>();
		for (int i = 0; i < 10; i++) {
			// Each of the ten bubbles uses its million-room chat position, moved 15 units down.
			normal.add(new GifView(RoomPos.million_chat_x[i], RoomPos.million_chat_y[i]+15));
		}		
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		for (GifView gifViews : normal) {
			// 贴出聊天气泡或者座位上动作表情
			gifViews.drawSelf(canvas, deltaTime);
		}
		// 贴大表情
		if (sprites.size() > 0) {

			for (int i = 0; i < sprites.size(); i++) {
				sprites.get(i).drawFrame(canvas, deltaTime);
			}
			// Invisible sprites are pruned after every frame that has at least one large gif.
			remove();
		}
	}
	/**
	 * 添加gif
	 */
	public void addGif(int gifId, int clientId) {
		addGif(gifId, RoomPos.seat_x[clientId] + RoomPos.gif_x[clientId], RoomPos.seat_y[clientId] + RoomPos.gif_y[clientId], clientId);
	}

	/**
	 * 百万赛场
	 */
	public void millionAddGif(int gifId, int clientId){
		addGif(gifId, RoomPos.million_seat_x[clientId], RoomPos.million_seat_y[clientId], clientId);
	}
	
	private void addGif(int gifId, float x, float y, int clientId) {
		GifSprite gif = null;
		// Ids of 2000 and up select VIP gifs and ids from 1000 to 1999 select normal gifs. For
		// example, 2003 is VIP index 3 and 1012 is normal index 12. Ids below 1000, or indices
		// past the table length, add nothing.
		if (gifId >= 2000) {
			gifId -= 2000;
			if (gifId >= 0 && gifId < ResConst.GIF_ASSETS_VIP.length) {
				gif = new GifSprite(ResConst.GIF_ASSETS_VIP[gifId], ResConst.GIF_DATA_VIP[gifId]);
			}
		} else if (gifId >= 1000) {
			gifId -= 1000;
			if (gifId >= 0 && gifId < ResConst.GIF_ASSETS_NORMAL.length) {
				gif = new GifSprite(ResConst.GIF_ASSETS_NORMAL[gifId], ResConst.GIF_DATA_NORMAL[gifId]);
			}
		}
		if (gif != null) {
			sprites.add(gif);
			gif.setPosition(x, y);
		}
	}

	private void remove() {
		// The walk goes backwards, so removing an entry never shifts an index that is still to be
		// checked.
		for (int i = sprites.size() - 1; i >= 0; i--) {
			if (!sprites.get(i).visiable) {
				sprites.remove(i);
			}
		}
	}

	
}
