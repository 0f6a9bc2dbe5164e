/*
 * Room socket for this game: it opens a connection to the room server, passes each incoming packet
 * to the reader, and sends the room commands. On connect it marks the room connection as up and
 * queues the enter-room packet. On disconnect it marks the connection as down and may reset the
 * hall socket's local state. Each outgoing command is built and written on a pool thread, so the
 * caller returns before the packet is sent.
 */
package com.tortator.net.socket.niu;

import com.tortator.GameApp;
import com.tortator.net.socket.NIOSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.ThreadPoolFactory;
import com.garsanex.niuniu.NiuLogUtil;
import com.garsanex.niuniu.NiuRoomActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NiuRoomSocketPro extends NIOSocket {

	public static final String TAG = NiuRoomSocketPro.class.getSimpleName();
	private NiuRoomReader reader;
	private NiuRoomActivity room;

	public NiuRoomSocketPro(NiuRoomActivity room, String ip, int port, NiuRoomReader reader) {
		super(ip, port);
		this.reader = reader;
		this.room = room;
	}

	public void open() {
		super.connect();
		NiuLogUtil.showLOG("niuniu", "请求连接服务器：ip=" + ip + "   port=" + port);
	}

	/**
	 * Incoming packets go unchanged to the reader given at construction.
	 */
	protected void handCMD(DataPacket dp) {
		reader.handCMD(dp);
	}

	@Override
	protected void onConnected() throws Exception { // --------------------------------------------------------连接成功
		room.manager.roomDisconnet.setConnectOk();
		room_login();
		NiuLogUtil.showLOG("niuniu", "房间连接成功！");
	}

	@Override
	protected void onDisconnected() { // ------------------------------------------------------连接失败
		NiuLogUtil.showLOG("niuniu", "房间连接失败！");
		// updateLocal(0, "") runs only when hallSoc exists and canUse() returns true. Any
		// exception in this block, including one thrown by those calls, is dropped.
		try {
			room.manager.roomDisconnet.setDisconnect();
			boolean hallcon = false;
			boolean roomcon = false;
			if (GameApp.instance().hallSoc != null) {
				hallcon = true;
			}

			roomcon = GameApp.instance().hallSoc.canUse();
			if (hallcon & roomcon) {
				GameApp.instance().hallSoc.updateLocal(0, "");
			}
		} catch (Exception e) {
		}
	}

	// --------------------------------------------------------------------------------------------连接成功后发送的登录命令
	public void room_login() {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// room.roomId is read when the pool task runs, not when room_login is called.
				DataPacket dp = NiuCMDSend.getEnterRoomPacket(room.roomId, room);
				write(dp);
			}
		});
	}

	// ----------------------------------------------------------------------------------------------------0x603
	// 请求离开房间
	public void leaveRoom() {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				NiuLogUtil.showLOG("niuniu", "请求离开房间！ cmd=0x0603");
				int cmd = 0x0603;
				DataPacket dp = DataPacket.allocPacket();
				// Leave-room is a header-only packet with no body.
				dp.writeBegin(cmd, (byte) 1);
				dp.writeEnd();
				write(dp);
			}
		});
	}

	// -----------------------------------------------------------------------------------------------------0x612
	// 玩家提交选择的倍数
	public void submitRatio(final int ratio) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					NiuLogUtil.showLOG("niuniu", "玩家提交选择的倍数！ cmd=0x0612  ratio=" + ratio);
					int cmd = 0x0612;
					DataPacket dp = DataPacket.allocPacket();
					dp.writeBegin(cmd, (byte) 1);
					// The body is JSON such as {"betx":3} for ratio 3. If a JSONException is
					// thrown, nothing is sent and nothing is logged.
					JSONObject json = new JSONObject();
					json.put("betx", ratio);
					String data = json.toString();
					dp.writeStringContent(data);
					dp.writeEnd();
					write(dp);
				} catch (JSONException e) {
				}
			}
		});
	}

	// 判断牌型完成
	public void judgeCardsTypeComplete() {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				NiuLogUtil.showLOG("niuniu", "玩家判断牌型完成！ cmd=0x0613");
				int cmd = 0x0613;
				DataPacket dp = DataPacket.allocPacket();
				// Like leave-room, this command is a header with no body.
				dp.writeBegin(cmd, (byte) 1);
				dp.writeEnd();
				write(dp);
			}
		});
	}
}
