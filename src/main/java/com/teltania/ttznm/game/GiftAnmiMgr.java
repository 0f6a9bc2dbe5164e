/*
 * Animates gifts sent between seats and the GIF and sound that follow each one. addGift builds a
 * GiftSprite from a drawable id looked up in GameConfig's parallel arrays, adds it as a child,
 * starts it at the sender's seat and animates it to the receiver. When the sprite dismisses, its
 * runnable calls showGif, which puts a GifSprite on the receiver's seat and plays a sound chosen
 * by gift id. The GIFs live in their own list, are drawn above the children each frame, and are
 * pruned once they turn invisible.
 */
package com.teltania.ttznm.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.ResConst;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.GiftSprite;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.GifSprite;
import com.tortator.surface.scene.Group;
import com.garsanex.bwysz.GameConfig;

import java.util.LinkedList;

public class GiftAnmiMgr extends Group {
	/**
	 * Kept apart from the group's children so these GIFs draw after them and can be dropped as
	 * soon as they stop being visible.
	 */
	private LinkedList<GifSprite> sprites = new LinkedList<GifSprite>();
	private ManagerSurface gm;
	
	public GiftAnmiMgr(ManagerSurface gm) {
    	super(false);
    	this.gm = gm;
    }

    public void drawFrame(Canvas canvas, float timeDelta) {
    	if (visiable) {
			synchronized (lock) {
				final int size = children.size();
				// Children are drawn from the last added to the first while holding the group's
				// lock.
				for (int i = size - 1;i >= 0;i--) {
					children.get(i).drawFrame(canvas, timeDelta);
				}
			}
		}
		// GIFs are drawn even when the group itself is hidden, and finished ones are removed only
		// after the frame has drawn them.
		if(sprites.size() > 0){
			for(int i = 0; i < sprites.size(); i++){
				sprites.get(i).drawFrame(canvas, timeDelta);
			}
			remove();
		}
    }
    
    private void remove(){
    	// Walks backwards so removing an entry never shifts an index that has not been checked
    	// yet.
    	for(int i = sprites.size() - 1; i >=0; i--){
    		if(!sprites.get(i).visiable){
    			sprites.remove(i);
    		}
    	}
    }

    public void addGift(int giftId, int seatId){
    	GiftSprite gift = new GiftSprite(getDrawId(giftId));
    	addSprite(gift);
    	
    	// This overload has no sender, so the gift always starts from the position of seat 4.
    	gift.resetPosition(RoomPos.seat_x[4], RoomPos.seat_y[4]);
    	gift.setDealAnim(RoomPos.seat_x[seatId], RoomPos.seat_y[seatId]);
    	addGiftOndismiss(gift, giftId, seatId);
    }
    
    public void addGift(int giftId, int sendSeadId, int seatId){
    	// The three-argument lookup returns the same drawable as getDrawId(giftId); the seat
    	// arguments do not change it.
    	GiftSprite gift = new GiftSprite(getDrawId(giftId, sendSeadId, seatId));
    	addSprite(gift);
    	gift.resetPosition(RoomPos.seat_x[sendSeadId], RoomPos.seat_y[sendSeadId]);
    	gift.setDealAnim(RoomPos.seat_x[seatId], RoomPos.seat_y[seatId]);
    	addGiftOndismiss(gift, giftId, seatId);
    }
    
    public void showGif(int gifId, int clientId) {
    	showGif(gifId, RoomPos.seat_x[clientId], RoomPos.seat_y[clientId]);
    }
    
    private void showGif(int gifId, float x, float y) {
    	GifSprite gif = null;
    	// GIF ids are 1-based into the ResConst arrays, so gifId 3 uses index 2; an id out of
    	// range shows no GIF, but the sound switch still runs.
    	int index = gifId - 1;
		if (index >=0 && index < ResConst.GIFT_ASSETS.length) {
			gif = new GifSprite(ResConst.GIFT_ASSETS[index], ResConst.GIFT_DATA[index]);
		}
		if (gif != null) {
			sprites.add(gif);
			gif.setPosition(x, y);
		}
		showGifSound(gifId);
	}
    
    private void showGifSound(int gifId) {
    	// Ids 1, 4 and 5 share one sound, and id 1 also calls NewTaskPop.setSystem2(); any id
    	// outside 1–5 stays silent.
    	switch (gifId) {
    	case 1:
    		NewTaskPop.setSystem2();
    		SoundManager.play("audio/gift/othergifts.ogg");
    		break;
    	case 2:
    		SoundManager.play("audio/gift/egg.ogg");
    		break;
    	case 3:
    		SoundManager.play("audio/gift/explosion.ogg");
    		break;
    	case 4:
    		SoundManager.play("audio/gift/othergifts.ogg");
    		break;
    	case 5:
    		SoundManager.play("audio/gift/othergifts.ogg");
    		break;
    	default:
    		break;
    	}
	}

	private void addGiftOndismiss(GiftSprite gift, final int giftId, final int seatId){
    	// The runnable captures the gift id and the receiving seat, so the GIF appears where the
    	// flying sprite ended.
    	gift.onDismiss = new Runnable() {
			public void run() {
				showGif(giftId, seatId);
			}
		};
    }
    
    /**
     * Linear search of GiftIds, paired by index with GiftDrawIDs; an id that is not listed yields
     * -1.
     */
    public int getDrawId(int id){
    	int drawId = -1;
    	int[] GiftIds = GameConfig.GiftIds;
    	for(int i = 0; i < GiftIds.length; i++){
    		if(id == GiftIds[i]){
    			drawId = GameConfig.GiftDrawIDs[i];
    			break;
    		}
    	}
    	return drawId;
    }
    
    public int getDrawId(int id, int send, int beSend){
    	int drawId = getDrawId(id);
    	return drawId;
    }

    /**
     * Same index pairing as getDrawId but with GiftMoneys; an unknown id is worth 0.
     */
    public static int getMoneyValue(int id){
    	int money = 0;
    	int[] GiftIds = GameConfig.GiftIds;
    	for(int i = 0; i < GiftIds.length; i++){
    		if(id == GiftIds[i]){
    			money = GameConfig.GiftMoneys[i];
    			break;
    		}
    	}
    	return money;
    }
 
}
