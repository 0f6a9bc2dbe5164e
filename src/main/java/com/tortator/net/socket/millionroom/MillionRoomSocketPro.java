/*
 * Drives the room connection on top of NIOSocket. open starts the connect; onConnected marks the
 * room link as up and sends the enter-room request; received packets go straight to
 * MillionRoomReader. Each outgoing request is a task on the shared thread pool, so the calling
 * thread never builds or writes packets itself. Every task runs allocPacket, writeBegin, an
 * optional JSON body appended with writeStringContent, writeEnd, then write, in that order.
 * Requests without a body are the five-byte header alone, with a stored body length of zero.
 */
package com.tortator.net.socket.millionroom;

import com.tortator.GameApp;
import com.tortator.net.socket.NIOSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.ThreadPoolFactory;
import com.garsanex.millionroom.MillionRoomActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MillionRoomSocketPro extends NIOSocket{
	public static final String TAG = MillionRoomSocketPro.class.getSimpleName();
	
	/**
	 * Both are set once in the constructor; room supplies the connection status object and the ids
	 * sent at login.
	 */
	private MillionRoomReader reader;
	private MillionRoomActivity room;
	
	public MillionRoomSocketPro(MillionRoomActivity room, String ip, int port, MillionRoomReader reader) {
		super(ip, port);
		this.reader = reader;
		this.room   = room;
	}
	
	public void open(){
		super.connect();
	}
	
	@Override
	protected void handCMD(DataPacket dp) {
		reader.handCMD(dp);
	}

	@Override
	protected void onConnected() throws Exception {
		room.manager.roomDisconnet.setConnectOk();
		// The login request is queued on the pool, so this returns without waiting for it to be
		// built or sent.
		room_login();
	}

	@Override
	protected void onDisconnected() {
		// Any exception here is caught and dropped, so the remaining steps are skipped but nothing
		// reaches NIOSocket.
		try{
			room.manager.roomDisconnet.setDisconnect();
			boolean canUse = GameApp.instance().hallSoc.canUse();
			// The hall socket is told of the change only when it exists and reports itself usable.
			canUse = (GameApp.instance().hallSoc != null) & canUse;
			
			if (canUse){
				GameApp.instance().hallSoc.updateLocal(0, "");
			}
		}catch(Exception e){
			
		}
	}
	
	
	public void room_login(){
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Room and friend ids are read when the task runs, not when room_login is called;
				// ids of 0 or below are left out of the request.
				DataPacket dp = MillionCMDSend.getEnterRoomPacket(room.millionRoomId, room.millionFriendId,room);
				MillionRoomSocketPro.this.write(dp);
			}
		});
	}

	public void room_sitdown(final int seatId) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1624;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				JSONObject jso = new JSONObject();
				try {
					// If this put fails, the packet is still sent, with the body "{}".
					jso.put("seatid", seatId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				String data = jso.toString();
				dp.writeStringContent(data);
				dp.writeEnd();
				MillionRoomSocketPro.this.write(dp);
			}
		});
	}
	
	public void leaveRoom(){
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1632;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				dp.writeEnd();
				MillionRoomSocketPro.this.write(dp);
			}
		});
	}
	
	public void leaveSeat() {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1625;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				dp.writeEnd();
				MillionRoomSocketPro.this.write(dp);
			}
		});
	}
	
	public void betting(final int area,final int coins) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1618;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				JSONObject jso = new JSONObject();
					// Unlike room_sitdown, the write sits inside the try, so a JSONException means
					// nothing is sent.
					try {
						jso.put("area", area);
						jso.put("coins", coins);
						
						String data = jso.toString();
						dp.writeStringContent(data);
						dp.writeEnd();
						MillionRoomSocketPro.this.write(dp);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		});
	}
	
	//上庄
	public void requestBanker() {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1619;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				dp.writeEnd();
				MillionRoomSocketPro.this.write(dp);
			}
		});
	}
	
	//下庄
	public void requestDownBanker() {
		
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1620;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				dp.writeEnd();
				MillionRoomSocketPro.this.write(dp);
			}
		});
	}
	
	public void requestBankerList() {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1621;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				dp.writeEnd();
				MillionRoomSocketPro.this.write(dp);
			}
		});
	}
	
	public void sendCommonMsg(final int type,final int msg) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1635;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				JSONObject jso = new JSONObject();
				try {
						jso.put("type", type);
						// msg goes out as a JSON string, not a number: 7 is sent as "7".
						jso.put("msg",""+msg);
					String data = jso.toString();
					dp.writeStringContent(data);
					dp.writeEnd();
					MillionRoomSocketPro.this.write(dp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void sendTextMsg(final String msg) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1635;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				JSONObject jso = new JSONObject();
				try {
					// Shares command 1635 with sendCommonMsg and differs only in the fixed type 3;
					// a null msg is sent as the text "null" because of the string concatenation.
					jso.put("type", 3);	//type 3 文字
					jso.put("msg",""+msg);
					
					String data = jso.toString();
					dp.writeStringContent(data);
					dp.writeEnd();
					MillionRoomSocketPro.this.write(dp);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void sendkickuser(final int seatid) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1636;
				DataPacket dp   = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				JSONObject jso = new JSONObject();
				try {
					// The seat id is the only key in the body, and the packet is sent only if
					// putting it succeeds.
					jso.put("seatid", seatid);	
					String data   = jso.toString();
					dp.writeStringContent(data);
					dp.writeEnd();
					MillionRoomSocketPro.this.write(dp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void sendAddFriend(final int friendUid) throws JSONException {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1637;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				
				JSONObject jsa = new JSONObject();
				try {
					// The body carries only the friendUid passed in, under the key uid.
					jsa.put("uid", friendUid);
					String data = jsa.toString();
					dp.writeStringContent(data);
					dp.writeEnd();
					MillionRoomSocketPro.this.write(dp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	public void sendAddFriendStatus(final int res,final int uid) throws JSONException {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int cmd = 1638;
				DataPacket dp = DataPacket.allocPacket();
				dp.writeBegin(cmd, (byte) 1);
				
				JSONObject jsa = new JSONObject();
				try {
					// Uses the same uid key as sendAddFriend plus res, both taken unchanged from
					// the caller.
					jsa.put("uid", uid);
					jsa.put("res", res);
					
					String data = jsa.toString();
					dp.writeStringContent(data);
					dp.writeEnd();
					
					MillionRoomSocketPro.this.write(dp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	
}
