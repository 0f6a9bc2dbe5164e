/*
 * Lottery socket client over NIOSocket: each incoming packet goes to the LotteryReader, connecting
 * sends a login, and disconnecting disables betting clicks through RoomLotteryPop.onTrueClick.
 * Each outgoing request is built and written on a ThreadPoolFactory thread, framed by writeBegin
 * with its command code and then writeEnd.
 */
package com.teltania.ttznm.net.socket.lottery;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.room.RoomLotteryPop;
import com.tortator.net.socket.NIOSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.tortator.util.ThreadPoolFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class LotterySockerPro extends NIOSocket {
	LotteryReader reader;

	public LotterySockerPro(String hostname, int port,
			LotteryReader reader) {
		super(hostname, port);
		this.reader = reader;
		
	}

	@Override
	protected void handCMD(DataPacket dp) {
		reader.handCMD(dp);
	}

	@Override
	protected void onConnected() throws Exception {
		// 登陆
		lottery_login();
		LogUtil.d("lottery", "socket开始连接。。。。");
	}
	

	@Override
	protected void onDisconnected() {
		LogUtil.d("lottery", "socket断开连接。。。。");
		RoomLotteryPop.onTrueClick = false;
	}

	public void open() {
		// open only starts the connection; the login is sent later from onConnected.
		super.connect();
	}

	/**
	 * 登陆房间
	 */
	private void lottery_login() {

		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1537;


				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				
				JSONObject jb = new JSONObject();
				// If a put fails the exception is only printed, and the packet is still sent with
				// the fields already added.
				try {
					jb.put("name", SelfInfo.instance().name);
					jb.put("uid", SelfInfo.instance().getUID());
					jb.put("token", SelfInfo.instance().token);
					jb.put("version", 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// The body is the JSON text; writeEnd comes after all content writes, as in every
				// request here.
				dp.writeStringContent(jb.toString());
				dp.writeEnd();
				
				write(dp);
			}
		});

	}
	
	/**
	 * 获取历史数据请求
	 */
	public void getLotteryData() {

		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {

				DataPacket dp = DataPacket.allocPacket();
				// A request with no body, made only of the command code and its framing.
				dp.writeBegin(1538, (byte) 1);
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	/**
	 * 投注
	 */
	public void pour(final byte region, final byte num){
		
		LogUtil.d("lottery", "投注区域："+region +" 投注数："+num);
		
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {

				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(1539, (byte) 1);
				// Region is written before count, one byte each, so both values must fit in a
				// byte.
				dp.writeByte(region);
				dp.writeByte(num);
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	/**
	 * 退出彩票房间
	 */
	public void exitLottery(){
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {

				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(1540, (byte) 1);
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	/**
	 * 趋势图数据拉取请求
	 */
	public void getTrendLottery(){
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {

				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(1569, (byte) 1);
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	

}
