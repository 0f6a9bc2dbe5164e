/*
 * Turns the local player's table actions into calls on the room socket, logging most of them, and
 * plays the matching chat sounds. Tool use is checked locally first: the player must be able to
 * act, must own the tool and, for the card swap, must already have looked at their cards. Each
 * refusal shows a toast. The static showChatSound variants choose the same sound as sendChat
 * without sending anything.
 */
package com.teltania.ttznm.game;

import android.view.Gravity;
import android.widget.Toast;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.net.socket.room.RoomSockerPro;
import com.teltania.ttznm.pop.room.CardChangePop;
import com.teltania.ttznm.sound.SoundConst;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.BaseRoomActivity;

public class ManagerEvent {
	private static final String TAG = ManagerEvent.class.getSimpleName();
	private RoomSockerPro socket;
	private BaseRoomActivity room;

	public ManagerEvent(BaseRoomActivity room, RoomSockerPro socket) {
		this.socket = socket;
		this.room = room;
	}
	
	public void changeRoom(){
		socket.changeRoom();
	}
	
	public void sendReady(){
		LogUtil.d(TAG, "自己准备");
		socket.sendReady();
	}
	
	public void chipIFollow(){
		LogUtil.d(TAG, "自己跟注");
		socket.chipIFollow();
	}
	
	public void cardLook(){
		LogUtil.d(TAG, "自己看牌");
		socket.cardLook();
	}
	
	public void chipAdd(int which){
		LogUtil.d(TAG, "自己加注 按钮金币 *  " + which);
		socket.chipAdd(which);
	}
	
	public void actCmp(int loserIndex){
		LogUtil.d(TAG, "自己比牌, 被比牌server座位ID * " + loserIndex);
		// The caller passes a zero-based index and the socket gets it plus one, narrowed to a
		// byte, so index 2 is sent as 3.
		socket.compare((byte) (loserIndex + 1));
	}
	
	public void allIn(){
		LogUtil.d(TAG, "自己全压");
		socket.allIn();
	}
	
	public void giveUp(){
		LogUtil.d(TAG, "自己放弃");
		socket.giveUp();
	}
	
	public void sendChatMsg(String contect){
		socket.sendTextMsg(contect);
	}
	
	/**
	 * Sends the message first, then plays the sound locally using the seated self's sex; a flag of
	 * 0 picks one voice set.
	 */
	public void sendChat(int type, int key, int pos){
		socket.sendCommonMsg(type, key);
		int sexFlag = room.manager.seats.getSelf().sex;
		// Type 2 is tested before the key, so a type-2 message with key 1500 plays the common
		// message sound. Otherwise keys 1000–1999 play a common GIF sound, 2000 and above a VIP
		// GIF sound, and lower keys play nothing.
		if (type == 2) {
			SoundManager.play(SoundConst.getCommonMsgSoundId(sexFlag == 0, pos));
		} else if (key >= 1000 && key < 2000) {
			SoundManager.play(SoundConst.getCommonGifSoundId(sexFlag == 0, pos));
		} else if (key >= 2000) {
			SoundManager.play(SoundConst.getVIPGifSoundId(sexFlag == 0, pos));
		}
	}
	
	/**
	 * Same selection as sendChat, but the voice comes from SelfInfo's sex instead of the seated
	 * self user.
	 */
	public static void showChatSound(int type, int key, int pos){
		if (type == 2) {
			SoundManager.play(SoundConst.getCommonMsgSoundId(SelfInfo.instance().sex == 0, pos));
		} else if (key >= 1000 && key < 2000) {
			SoundManager.play(SoundConst.getCommonGifSoundId(SelfInfo.instance().sex == 0, pos));
		} else if (key >= 2000) {
			SoundManager.play(SoundConst.getVIPGifSoundId(SelfInfo.instance().sex == 0, pos));
		}
	}
	
	/**
	 * Lets the caller supply the voice flag directly, with the same type and key rules.
	 */
	public static void showChatSound(int type, int key, int pos, int sexFlag){
		if (type == 2) {
			SoundManager.play(SoundConst.getCommonMsgSoundId(sexFlag == 0, pos));
		} else if (key >= 1000 && key < 2000) {
			SoundManager.play(SoundConst.getCommonGifSoundId(sexFlag == 0, pos));
		} else if (key >= 2000) {
			SoundManager.play(SoundConst.getVIPGifSoundId(sexFlag == 0, pos));
		}
	}
	
	public void useTool(int toolId){
		// The canAction check comes before the tool count, so a player who cannot act sees only
		// the "not usable now" toast.
		boolean state = room.manager.seats.getSelf().canAction;
		if(state){
			if(SelfInfo.instance().getToolNum(toolId) <= 0){
				Toast.makeText(room, "道具不足", Toast.LENGTH_SHORT).show();
				return;
			}else{
				// Tool 1 opens CardChangePop on the player's own cards, and only after they have
				// been looked at. Tools 3 and 5 go straight to the socket. Any other id that is in
				// stock does nothing.
				switch(toolId){
				case 1:
					if(room.manager.seats.getSelf().cards.isLook() && SelfInfo.instance().getToolNum(1) > 0){
						CardChangePop p = new CardChangePop(room, room.manager.seats.getSelf().cards.getSelfCards());
						p.showAtLocation(Gravity.CENTER, 0, 0);
					}else{
						Toast.makeText(room, "请先看牌", Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				case 3:
					socket.useToolNoCmp();
					break;
				case 5:
					socket.useToolCmp6();
					break;
				
				}
			}
		}else{
			Toast.makeText(room, "当前不可使用噢", Toast.LENGTH_SHORT).show();
			return;
		}
	}
	
	public void changeCard(int showSeat){
		LogUtil.i("changeCard", "用户换牌  * " + showSeat);
		// Repeats the action and stock checks of useTool but returns silently, without a toast.
		boolean state = room.manager.seats.getSelf().canAction;
		if(state){
			if(SelfInfo.instance().getToolNum(1) <= 0){
				return;
			}else{
				socket.useToolChange(showSeat);
			}
		}else{
			return;
		}
	}
	
	public void userKick(int seatId){
		socket.useToolKickout(seatId);
	}
	
	public void sendGift(int giftId, int uId){
		// Maps the user id to a seat and sends that seat plus one; if no seated user matches,
		// nothing is sent.
		User u = room.manager.seats.getUserByUId(uId);
		if(u != null){
			socket.sendGift(giftId, u.seat + 1);
		}
	}
}
