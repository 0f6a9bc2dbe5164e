/*
 * Plays a player's entrance effect: addTrans records the seat and effect number, queues an
 * animated sprite over that seat, hides the seat while it runs and plays a matching sound.
 * drawFrame draws every queued sprite each frame and then drops those no longer visible. When an
 * animation ends, its dismiss callback shows the seat again and hands it the effect index.
 */
package com.teltania.ttznm.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.teltania.ttznm.entity.EnterRoomParse;
import com.teltania.ttznm.game.data.ResConst;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.GifView;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.UserEnterGifSprite;
import com.garsanex.bwysz.ActGameLand;

import java.util.ArrayList;
import java.util.LinkedList;

public class TransMgr extends Sprite {

	ArrayList<GifView> normal = new ArrayList<GifView>();
	private int clientId = 0;
	private int position = 0;
	/**
	 * Entrance animations currently on screen; each is removed once it turns invisible.
	 */
	private LinkedList<Sprite> sprites = new LinkedList<Sprite>();

	PaintButton infop;
	private EnterRoomParse.UserEnterInfo uinfo;
	Paint paint;

	ActGameLand room;

	public TransMgr(ActGameLand room) {
		this.room = room;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaT) {
		if (sprites.size() > 0) {
			for (int i = 0; i < sprites.size(); i++) {
				sprites.get(i).drawFrame(canvas, deltaT);
			}

			remove();
		}
	}

	private float getGoldX(int sid) {
		return RoomPos.tran_x[sid];
	}

	private float getGoldY(int sid) {
		return RoomPos.tran_y[sid];
	}

	/**
	 * 进场特效
	 * 
	 * @param tranId
	 * @param client
	 */
	public void addTrans(int tranId, int client) {
		visiable = true;
		clientId = client;
		// tranId is 1-based while the asset tables are 0-based, so effect 3 uses
		// ENTER_GIF_ASSETS[2] and ENTER_GIF_DATA[2].
		position = tranId - 1;

		paint = new Paint();

		showEnterGif();
		showSound(tranId);
	}

	/**
	 * 显示对应的进场特效
	 */
	private void showEnterGif() {
		final int tranId = position;
		final int enterClientId = clientId;
		User user = room.manager.seats.getUserByClientId(clientId);
		UserEnterGifSprite enterGif = new UserEnterGifSprite(ResConst.ENTER_GIF_ASSETS[position],
				ResConst.ENTER_GIF_DATA[position]);
		if (enterGif != null) {
			sprites.add(enterGif);
			// The seat is found by client id, but the on-screen spot comes from that user's uIndex
			// in the RoomPos tran tables.
			enterGif.setPosition(getGoldX(user.uIndex), getGoldY(user.uIndex));
		}
		
		user.showUserSelf(false);
		enterGif.onDismiss = new Runnable() {

			@Override
			public void run() {
				// The user is looked up again when the gif finishes, using the clientId this gif
				// was started for. setTrans receives the zero-based index.
				User user = room.manager.seats.getUserByClientId(enterClientId);
				if (user != null) {
					user.showUserSelf(true);
					user.setTrans(tranId);
				}
			}
		};

	}

	/**
	 * 显示交通工具音效
	 */
	private void showSound(int tranId) {

		// Ids 1 and 7 use the moto sound, 2 and 3 use xcar, 8 uses plan, and 4 to 6 and 9 to 11
		// use dcar; any other id plays nothing.
		switch (tranId) {
		case 1:
			SoundManager.play("audio/trans/tran_moto.ogg");
			break;
		case 2:
			SoundManager.play("audio/trans/tran_xcar.ogg");
			break;
		case 3:
			SoundManager.play("audio/trans/tran_xcar.ogg");
			break;
		case 4:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 5:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 6:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 7:
			SoundManager.play("audio/trans/tran_moto.ogg");
			break;
		case 8:
			SoundManager.play("audio/trans/tran_plan.ogg");
			break;
		case 9:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 10:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		case 11:
			SoundManager.play("audio/trans/tran_dcar.ogg");
			break;
		default:
			break;
		}

	}

	public void remove() {
		// Walking backwards keeps the remaining indices valid while removing from the list.
		for (int i = sprites.size() - 1; i >= 0; i--) {
			if (!sprites.get(i).visiable) {
				sprites.remove(i);
			}
		}
	}

	public void reset() {
		// Hiding every sprite makes the next drawFrame drop them all from the queue.
		for (int i = sprites.size() - 1; i >= 0; i--) {
			sprites.get(i).visiable = false;
		}
	}
}
