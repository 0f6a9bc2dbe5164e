/*
 * Sends each incoming room packet, by its command number, to the matching handler inherited from
 * NiuRoomReaderPro, along with the room this reader was built with. Unknown commands are ignored.
 */
package com.tortator.net.socket.niu;

import com.teltania.ttznm.net.share.RoomCommand;
import com.tortator.net.socket.coder.DataPacket;
import com.garsanex.niuniu.NiuRoomActivity;

/**
 * 房间消息
 * 
 */
public class NiuRoomReader extends NiuRoomReaderPro implements RoomCommand {

	 /**
	  * Kept here because the base constructor stores nothing.
	  */
	 NiuRoomActivity room;
	public NiuRoomReader(NiuRoomActivity room) {
		super(room);
		this.room = room;
	}
	
	
	public void handCMD(DataPacket dp) {
		int cmd = dp.getCmd();
		// readBegin runs once, before dispatch, so each handler can call readContentString
		// directly. The 0xc624 handler never reads the body.
		dp.readBegin();
		switch (cmd) {
		case 50690: // 0xc602
			roomLoginResult(dp, room);
			break;
		case 50721: // 0xc621
			othersEnterRoom(dp, room);
			break;
		case 50691: // 0xc603
			othersLeaveRoom(dp, room);
			break;
		case 50722: // 0xc622
			gameStart(dp, room);
			break;
		case 50723: // 0xc623
			changeBanker(dp, room);
			break;
		case 50724: // 0xc624
			selectRatio(room);
			break;
		case 50725: // 0xc625
			reciveOthersRatio(dp, room);
			break;
		case 50726: // 0xc626
			dealCard(dp, room);
			break;
		case 50727: // 0xc627
			othersComplete(dp, room);
			break;
		case 50728: // 0xc628
			openCard(dp, room);
			break;
		case 50729: // 0xc629
			poorMoney(dp, room);
			break;
		default:
			break;
		}
	}
}
