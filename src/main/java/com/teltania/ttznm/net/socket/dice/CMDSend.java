/*
 * Builds the dice-room entry packet: it opens a packet with command 1537, writes a JSON object
 * holding the player's uid, name and token from SelfInfo, logs it, and closes the packet so the
 * caller can send it.
 */
package com.teltania.ttznm.net.socket.dice;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class  CMDSend {


	public static DataPacket getEnterRoomPacket(short rt, int uic, int fid) {
		int cmd = 1537;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		JSONObject jb = new JSONObject();
		try {
			jb.put("uid", SelfInfo.instance().getUID());
			jb.put("name", SelfInfo.instance().name);
			jb.put("token", SelfInfo.instance().token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a put fails, the exception is printed and the object is sent with only the fields
		// added before the failure.
		String data = jb.toString();
		LogUtil.d("getEnterRoomPacket", data);
		dp.writeStringContent(data);
		dp.writeEnd();
		return dp;
	}

}
