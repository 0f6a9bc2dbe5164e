package com.garsanex.bwysz;

import java.util.regex.PatternSyntaxException;

import com.teltania.ttznm.pop.chat.ChatMsgPop;

/**
 * 输入框文字过滤
 */
public class EditTextFilter {

	// 去掉标点等非法字符并 trim；与聊天框使用同一条规则
	public static String StringFilter(String str) throws PatternSyntaxException {
		return ChatMsgPop.StringFilter(str);
	}

}
