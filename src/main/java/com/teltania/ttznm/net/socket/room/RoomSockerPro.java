/*
 * Holds the room connection and turns player actions into outgoing command packets. open starts
 * the NIOSocket connect. Once connected, the disconnect tracker is told the link is up and the
 * enter-room request from CMDSend is queued. Every packet the socket receives goes straight to the
 * RoomReader. Each action method hands its work to the shared thread pool, where the packet is
 * allocated, the header is written with the command and a fixed byte 1, any body is added, the
 * packet is closed with writeEnd and then written, so the calling thread neither builds nor writes
 * packets.
 */
package com.teltania.ttznm.net.socket.room;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.GameApp;
import com.tortator.net.socket.NIOSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.tortator.util.ThreadPoolFactory;
import com.garsanex.bwysz.ActGameLand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomSockerPro extends NIOSocket {
	
    public static final String TAG = RoomSockerPro.class.getSimpleName();
    
    /**
     * Activity whose manager, room id and friend id are read on connect, disconnect and login.
     */
    private ActGameLand room;
    /**
     * Receives every inbound packet; this socket does no parsing of its own.
     */
    private RoomReader reader;
	public RoomSockerPro(ActGameLand room, String ip, int port, RoomReader reader) {
		super(ip, port);
		this.reader = reader;
		this.room = room;
	}
	

	/**
	 * Only starts the connection; the login request waits for onConnected.
	 */
	public void open() {
		super.connect();
	}
	

	
	/**
	 * Each inbound packet is forwarded unchanged to the reader, which reads the command and
	 * dispatches it.
	 */
	@Override
	protected void handCMD(DataPacket dp) {
		this.reader.handCMD(dp);
	}
	
	@Override
	protected void onConnected() throws Exception {
		// Login is sent from here, so it follows a successful connect rather than the call to
		// open.
		room.manager.disconnect.setConnectOk();
		room_login();
	}

	@Override
	protected void onDisconnected() {
		try {
			// Marks the room link as down, then updates the hall socket only when it exists and
			// canUse returns true; any exception in these steps is swallowed, so disconnect
			// handling does not throw.
			room.manager.disconnect.setDisconnect();
			boolean hasHallSoc = GameApp.instance().hallSoc != null;
			boolean hallOffline = GameApp.instance().hallSoc.canUse();
			boolean needUpdate = (hasHallSoc &  hallOffline);
			if (needUpdate) {
				GameApp.instance().hallSoc.updateLocal(0, "");
			}
		} catch (Exception e) {
		}
	}


	public void room_login() {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
			// Room type, room id and friend id are read when the task runs, not when room_login is
			// called, and CMDSend drops ids of zero or less.
			final DataPacket dp = CMDSend.getEnterRoomPacket((short) ActGameLand.roomType,
						room.roomid, room.friendUid);
				write(dp);
			}
		});
	}

	public void match_login() {
	}
	
	public void changeRoom() {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Header only, with no body; sendReady, cardLook, giveUp, chipIFollow, allIn,
				// useToolCmp6 and useToolNoCmp send the same empty-body shape with their own
				// commands.
				final int _CMD_ = 0x0606;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				dp.writeEnd();	
				write(dp);
			}
		});
	}
	
	
	
	public void sendReady() {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				
				final int _CMD_ = 0x0603;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	
	
	
	public void leaveRoom() {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x0604;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				// The body is the player's own user id as an int, taken from SelfInfo when the
				// task runs.
				dp.writeInt(SelfInfo.instance().getUID());
				dp.writeEnd();
				write(dp);
			}
		});
	}
	
	
	public void cardLook() {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {

				final int _CMD_ = 0x0605;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	
	public void giveUp() {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x060A;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				dp.writeEnd();
				write(dp);
			}
		});
	}
	
	public void chipIFollow() {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x061F;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	/**
	 * 下注跟注
	 * @param which 下哪一个按钮
	 */
	public void chipAdd(final int which) {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x061E;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				// The chosen button index goes out as a full int, unlike the byte-sized seat and
				// tool values elsewhere.
				dp.writeInt(which);
				
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	
	public void compare(final byte seatId) {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x0608;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				// The seat id is sent as given, without the +1 that useToolKickout adds.
				dp.writeByte(seatId);
				
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	
	
	public void allIn() {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x0636;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	/**
	 * 发送表情
	 * @param type 消息类型
	 * @param msg 想说的话id
	 */
	public void sendCommonMsg(final int type, final int msg) {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				
				final int _CMD_ = 0x060E;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				// The body is a JSON array string of type then message id, e.g. type 1 and msg 5
				// give [1,5].
				JSONArray jsa = new JSONArray();
				jsa.put(type);
				jsa.put(msg);
				
				String data = jsa.toString();
				LogUtil.i("SocketProcess sendCommonMsg", data);
				
				dp.writeStringContent(data);
				dp.writeEnd();
				
				write(dp);
			}
		});
	}

	/**
	 * 发送文本消息
	 * @param msg 想说的话
     */
	public void sendTextMsg(final String msg) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {

				final int _CMD_ = 0x060E;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);

				JSONArray jsa = new JSONArray();
				// Uses the same command as sendCommonMsg, with a fixed type 3 and the text as the
				// second element, e.g. msg hi gives [3,"hi"].
				jsa.put(3);
				jsa.put(msg);

				String data = jsa.toString();
				LogUtil.i("SocketProcess sendCommonMsg", data);

				dp.writeStringContent(data);
				dp.writeEnd();

				write(dp);
			}
		});
	}
	
	public void sendUpdateMoney(final int delta) {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x0620;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);

				// 增加多少金币
				dp.writeInt(delta);

				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	
	public void clientHeart() {
	}
	
	public void useToolCmp6() {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				
				final int _CMD_ = 0x0623;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	public void useToolChange(final int value) {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				
				final int _CMD_ = 0x060B;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				
				// Only the low 8 bits of value are sent, so 300 would arrive as 44.
				dp.writeByte((byte) value);
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	public void useToolNoCmp() {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				
				final int _CMD_ = 0x0624;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	public void useToolKickout(final int seatId) {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Converts the caller's seat index to the server's numbering, e.g. seat 2 is sent
				// as byte 3.
				int serverSeatId = seatId + 1;
				
				final int _CMD_ = 0x060C;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				dp.writeByte((byte)serverSeatId);
				
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	/**************************服务器发送礼物**********************/

	
	/**
	 * 
	 * @param gifId 礼物id
	 * @param serverSeatId 谁
	 */
	public void sendGift(final int gifId, final int serverSeatId) {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				
				final int _CMD_ = 0x0626;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				
				// Both ids are cut to one byte, gift first and then seat; no +1 is applied here,
				// so serverSeatId must already use server numbering.
				dp.writeByte((byte)gifId);
				dp.writeByte((byte)serverSeatId);
				
				dp.writeEnd();
				
				write(dp);
			}
		});
	}
	
	/**************************添加好友**********************/
	public void sendAddFriend(final int friendUid) throws JSONException {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x0639;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				// If put fails, the packet is still sent, carrying an empty JSON object.
				JSONObject jsa = new JSONObject();
				try {
					jsa.put("uid",friendUid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String data = jsa.toString();
				dp.writeStringContent(data);
				dp.writeEnd();
				write(dp);
			}
		});
	}
	public void sendAddFriendStatus(final int status, final int uid) throws JSONException {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x0640;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				JSONObject jsa = new JSONObject();
				// writeEnd and write sit inside the try, so a JSON error means nothing is sent,
				// unlike sendAddFriend.
				try {
					jsa.put("uid",uid);
					jsa.put("status",status);
					String data = jsa.toString();
					dp.writeStringContent(data);
					dp.writeEnd();
					write(dp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Builds the same 0x0640 packet as sendAddFriendStatus; only the parameter order differs.
	 */
	public void sendRespAddFriend(final int friendUid, final int status) throws JSONException {
    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				
				final int _CMD_ = 0x0640;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				JSONObject jsa = new JSONObject();
				try {
					jsa.put("uid",friendUid);
					jsa.put("status",status);
					String data = jsa.toString();
					dp.writeStringContent(data);
					dp.writeEnd();
					write(dp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void roomLotterySoc(final int num, final int area) {
		// This log line runs on the caller's thread, before the task is queued.
		LogUtil.d("lottery", "roomLotterySoc----当前投注区域：area="+area+" 投了多少注：num="+num);

    	ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final int _CMD_ = 0x641;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(_CMD_, (byte) 1);
				// Both values are cut to one byte each, so num 300 is sent as 44.
				dp.writeByte((byte) num);//下了多少注
				dp.writeByte((byte) area);//在哪里投注
				dp.writeEnd();
				write(dp);
			}
		});
	}

}
