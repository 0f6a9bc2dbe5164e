/*
 * Creates ten chat bubbles for indices 0-9 and shows a message on the bubble chosen by cid. Any
 * cid outside 0-9 makes chats.get throw IndexOutOfBoundsException.
 */
package com.garsanex.millionroom.game;

import com.teltania.ttznm.game.widget.ChatSprite;
import com.tortator.surface.scene.Group;

import java.util.ArrayList;

public class MillionChatMgr extends Group {

	private ArrayList<ChatSprite> chats = new ArrayList<ChatSprite>();

	public MillionChatMgr() {
		super(false);
		for (int i = 0; i < 10; i++) {
			ChatSprite chat = new ChatSprite(i, true);
			chats.add(chat);
			addSprite(chat);
			chat.millionSetPosition();
		}
	}

	public void showChat(int cid, String msg) {
		chats.get(cid).millionShowChat(msg);
	}
}
