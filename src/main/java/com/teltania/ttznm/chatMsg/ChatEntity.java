package com.teltania.ttznm.chatMsg;

/**
 * 好友私聊的一条消息，对应 ChatMsgDB 的一行。
 */
public class ChatEntity {

	private String msgTime;		// 聊天时间
	private int isComMeg;		// 0是对方， 1是自己
	private String msg_text;	// 聊天内容
	private int isRead;			// 0为未读， 1为已读
	private int friends_uid;	// 好友uid

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public int getIsComMeg() {
		return isComMeg;
	}

	public void setIsComMeg(int isComMeg) {
		this.isComMeg = isComMeg;
	}

	public String getMsg_text() {
		return msg_text;
	}

	public void setMsg_text(String msg_text) {
		this.msg_text = msg_text;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getFriends_uid() {
		return friends_uid;
	}

	public void setFriends_uid(int friends_uid) {
		this.friends_uid = friends_uid;
	}

}
