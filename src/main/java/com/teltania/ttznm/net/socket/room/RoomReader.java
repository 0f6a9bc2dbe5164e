/*
 * Takes each packet the room socket receives and passes it to an inherited handler chosen by
 * command number. It also keeps the shared lottery flag in step with the game. The flag is cleared
 * when a user is ready, a game starts or ends, or the room is entered, and it is set after an
 * all-in broadcast.
 */
package com.teltania.ttznm.net.socket.room;

import com.teltania.ttznm.net.share.RoomCommand;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.ActGameLand;

public class RoomReader extends RoomReaderPro implements RoomCommand {
	
	public static final String TAG = RoomReader.class.getSimpleName();
	
	public RoomReader(ActGameLand room) {
		super(room);
	}
	
	public void close() {
	}

	
	
	public void handCMD(DataPacket dp) {
		final int cmd = dp.getCmd();
		// readBegin runs once before the switch, so every handler starts reading at the packet
		// body; commands with no case reach default and are ignored.
		dp.readBegin();
		switch (cmd) {
		case 1538:
			broadcastOtherUserIn(dp);
			break;
			
		case 1540:
			broadcastOtherUserOut(dp);
			break;
			
		case 1539:
			setLotteryYesPour("用户准备");
			broadcastUserReady(dp);
			break;
			
		case 1566:
			broadcastUserChipIn(dp);
			break;
		case 1565:
			broadcasePreAction(dp);
			break;
		case 1552:
			broadcastDealCard(dp);
			break;
			
			
		case 50693:
			userSeeCard(dp);
			break;
			
		case 1541:
			broadcastUserSeeCard(dp);
			break;
			
		case 1590:
			try {
				broadcastUserAllin(dp);
				// Set only if the all-in handler returns normally; if it throws, the flag keeps
				// its earlier value.
				setLotteryNoPour("全压状态，不能下注");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			
		case 1544:
			try {
				// An exception from the compare handler is printed and swallowed, so later packets
				// are still dispatched.
				broadcastUserCompare(dp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			
		case 1546:
			broadcastUserGiveUp(dp);
			break;
		case 1549: {
			setLotteryYesPour("游戏结束");
			broadcastGameOver(dp);
		}
		break;
		case 1550:
			broadcastCommonMsg(dp);
			break;
		case 1592:
			jinbiOver(dp);
			break;
			
		case 1543:
			broadcastSelfFixOut(dp);
			break;
		case 1551:
			broadcastSelfDumpFixOut(dp);
			break;
		case 1568:
			userMoneyChanged(dp);
			break;
		// 比牌道具权
		case 1571:
			toolUseCmp6(dp);
			break;
		case 50699:
			toolUseRespChange(dp);
			break;
		case 50723:
			toolUseRespCmp6(dp);
			break;
		case 50700:
			toolUseRespKickout(dp);
			break;
		case 1547:
			toolUseChange(dp);
			break;

		case 1548:
			toolUseKickout(dp);
			break;

		case 1572:
			toolUseCmpNo(dp);
			break;
		case 50724:
			toolUseRespCmpNo(dp);
			break;
		case 1570:
			setLotteryYesPour("游戏开始。。。。");
			broadcastItemStart(dp);
			break;
		case 1574: //收发礼物广播
			sendGift(dp);
			break;
			
		case 50689://进入房间成功，设置一次开奖池
			roomLoginResult(dp);
			setLotteryYesPour("进入房间！！！");
			break;
		case 50753://开奖
			lotteryPour(dp);
			break;
		case 1593:{
			//房间对战时,有用户添加好友,广播
			broadcastAddFriend(dp);
		}
		break;
		case 1600: {
			//房间对战时,用户回答对方是否接受,广播
			broadcastAddFriendRep(dp);
		}
		break;

		default:
			break;
		}
	}

	/**
	 * Writes the lottery state shared on GameApp; the info text only goes into the log.
	 */
	public void setLotteryYesPour(String info){
		GameApp.instance().lotteryInfo.isAllIn=false;
		LogUtil.d("lottery", info+" 不是全压状态，可以下注彩票");
	}
	public void setLotteryNoPour(String info){
		GameApp.instance().lotteryInfo.isAllIn=true;
		LogUtil.d("lottery", info+" 全压状态，不能下注");
	}
	
}
