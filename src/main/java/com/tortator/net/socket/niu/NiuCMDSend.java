/*
 * Builds the packet that asks to join a room. Room and session fields are put into a JSON object,
 * and its text is written as the string body of a command 0x602 packet between writeBegin and
 * writeEnd. The finished packet is returned for the caller to send.
 */
package com.tortator.net.socket.niu;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.socket.coder.DataPacket;
import com.garsanex.niuniu.NiuLogUtil;
import com.garsanex.niuniu.NiuRoomActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送数据
 * 
 */
public class NiuCMDSend {

	/**
	 * 进入房间
	 * 
	 * @return 进入房间数据包，组包失败时为 null
	 */
	public static DataPacket getEnterRoomPacket(int roomId, NiuRoomActivity room) {

		int cmd = 1538; // 0x602
		DataPacket res = null;
		try {

			res = DataPacket.allocPacket();
			res.writeBegin(cmd, (byte) 1);

			JSONObject jb = new JSONObject();
			jb.put("brandid", room.brandId);
			jb.put("uid", SelfInfo.instance().getUID());
			jb.put("token", SelfInfo.instance().token);
			jb.put("roomid", room.roomId);
			jb.put("tag", room.tag);
			jb.put("modus", room.modus);

			String data = jb.toString();

			res.writeStringContent(data);
			res.writeEnd();

			NiuLogUtil.showLOG("niuniu", "进入房间  cmd=0x602  请求数据：" + data);

		} catch (JSONException e) {
			// On a JSON failure the half-built packet is dropped, so callers must check for null
			// before sending.
			res = null;
			NiuLogUtil.showLOG("niuniu", "进入房间  cmd=0x602  请求数据异常：" + e.toString());
		}

		return res;
	}

}
