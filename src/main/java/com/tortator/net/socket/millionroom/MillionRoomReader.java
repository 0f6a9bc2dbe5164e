/*
 * Routes each received room packet by the command stored on it to a handler inherited from
 * MillionRoomReaderPro. readBegin runs before the switch, so every handler starts reading at the
 * first body byte after RC4Base has processed the body. A command with no case still goes through
 * readBegin and is then dropped.
 */
package com.tortator.net.socket.millionroom;

import com.teltania.ttznm.net.share.RoomCommand;
import com.tortator.net.socket.coder.DataPacket;
import com.garsanex.millionroom.MillionRoomActivity;

public class MillionRoomReader extends MillionRoomReaderPro implements RoomCommand{

	public MillionRoomReader(MillionRoomActivity room) {
		super(room);
	}
	
	/**
	 * The packet's command and read length must already be set, because getCmd picks the case and
	 * readBegin relies on readLength.
	 */
	public void handCMD(DataPacket dp){
		int cmd = dp.getCmd();
		dp.readBegin();
		switch(cmd){
			case 50768:
				roomLoginResult(dp); //广播 本人
				break;
			case 50776:	//坐下广播
				broadcastSitDown(dp);
				break;
			case 50800:	//强刷房间进入广播到本人
				broadcastOtherUserIn(dp);
				break;
			case 50777:		//站起广播到所有人
				broadcastStand(dp);
				break;
			case 50784:   //离开广播
				broadcastOtherLeaveRoom(dp); 
				break;
			case 50770: //下注广播到所有人
				broadcastSBetting(dp);
				break;
			case 50771: //申请上庄回执到本人
				reciveBankerResult(dp);
				break;
			case 50772: //申请下庄回执到本人
				reciveDownBankerResult(dp);
				
				break;
			case 50773://申请庄家列表到本人
				reciveBankerlist(dp);
				
				break;
			case 50774://游戏结算
				millionLookCard(dp);
				break;
			case 50775:	//游戏中奖
				broadcastAward(dp);
				break;
			case 50785: //申请上庄广播到所有人
				broadcastBanker(dp);
				break;
			case 50786: //其他用户下注
				broadcastOtherBetting(dp);
				break;
			case 50787: //房间消息广播
				broadcastCommonMsg(dp);
			break;
			case 50788://踢人响应
				kickUserResult(dp);
				
				break;
			case 50789://加好友请求
				reciveAddFriend(dp);
				
				break;
			case 50790://加好友回包
				broadcastAddFriendRep(dp);
				
				break;
		}
	}
}
