/*
 * Builds the enter-room request: a packet whose body is a JSON object holding the game id, user
 * id, token and optional room and friend ids.
 */
package com.teltania.ttznm.net.socket.room;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CMDSend {
	
	public static DataPacket getEnterRoomPacket(short pGameId, int roomId, int fid) {
		
		final int _CMD_ = 0x0601;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(_CMD_, (byte) 1);
				
		JSONObject jb = new JSONObject();
		try {
			jb.put("pground", pGameId);
			jb.put("bid", 4);
			jb.put("uid", SelfInfo.instance().getUID());
			jb.put("token", SelfInfo.instance().token);
			// Ids of zero or less are left out, so roomId 0 sends no roomid key.
			if(roomId > 0){
				jb.put("roomid", roomId);
			}
			if(fid>0){
				jb.put("fid", fid);
			}
		} catch (JSONException e) {
			// The packet is still completed and sent with whatever keys were added before the
			// error.
			e.printStackTrace();
		}
		
		String data = jb.toString();
		
		LogUtil.d("getEnterRoomPacket", data);
		dp.writeStringContent(data);
		
		dp.writeEnd();
		return dp;
	}
}
