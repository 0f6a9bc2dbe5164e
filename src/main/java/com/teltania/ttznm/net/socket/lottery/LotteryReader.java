/*
 * Dispatches each incoming lottery packet by its command code to a handler inherited from
 * LotteryReaderPro. Every handler gets the shared lottery state held by GameApp, and codes not
 * listed in the switch are ignored.
 */
package com.teltania.ttznm.net.socket.lottery;

import com.teltania.ttznm.entity.LotteryInfo;
import com.teltania.ttznm.net.share.LotteryCommand;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;

public class LotteryReader  extends LotteryReaderPro implements LotteryCommand{
	public static final String TAG = LotteryReader.class.getSimpleName();

	/**
	 * The info argument is not stored, because every handler works on
	 * GameApp.instance().lotteryInfo instead.
	 */
	public LotteryReader(LotteryInfo info) {
	}

	public void handCMD(DataPacket dp) {
		int cmd = dp.getCmd();
		// Must run before any handler reads fields from the packet body.
		dp.readBegin();

		switch (cmd) {
		case 50690:	//推送数据--发一次，
			lotteryData(dp, GameApp.instance().lotteryInfo);
			break;

		case 50691:
			pour(dp, GameApp.instance().lotteryInfo);
			break;
			
		case 1541:	//请求投注--发一次，
			startPour(dp, GameApp.instance().lotteryInfo);
			break;
			
		case 1543:	//推送数据--发一次，
			lotteryGameResult(dp, GameApp.instance().lotteryInfo);
			break;
		case 1542:	//推送数据--发一次，
			updata(dp, GameApp.instance().lotteryInfo);
			break;
		case 50689:
			lotteryStart(dp);
			break;
		case 50721:
			lotteryTrend(dp);
			break;
		}
	}

}
