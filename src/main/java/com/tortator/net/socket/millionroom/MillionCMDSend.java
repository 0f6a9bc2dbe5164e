/*
 * Builds the enter-room request: command 1616 with a JSON body holding fixed pground and bid
 * values, the uid and token from SelfInfo, and roomid and fid only when they are positive.
 * writeStringContent appends the JSON raw before writeEnd closes the packet.
 */
package com.tortator.net.socket.millionroom;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.socket.coder.DataPacket;
import com.garsanex.millionroom.MillionRoomActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MillionCMDSend {
	public static DataPacket getEnterRoomPacket(int roomId,int fid,MillionRoomActivity room) {
		int cmd = 1616;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		
		JSONObject jb = new JSONObject();
		try {
			jb.put("pground", 1);
			jb.put("bid", 4);
			jb.put("uid",SelfInfo.instance().getUID());
			jb.put("token", SelfInfo.instance().token);
			if(roomId >0){
				jb.put("roomid", roomId);
			}
			if(fid >0){
				jb.put("fid", fid);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = jb.toString();
		dp.writeStringContent(data);
		dp.writeEnd();
		return dp;
	}
}
