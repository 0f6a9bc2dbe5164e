package com.teltania.ttznm.chatMsg;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 本机时间，格式与 ChatMsgDB.dateFormat 的输出一致。
 */
public class GetSysTimeDate {

	public static String getDateCN() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
		return format.format(new Date());
	}

}
