/*
 * Holds five chat bubbles, one for each index 0 to 4, and shows a message in the bubble at cid; a
 * cid outside 0 to 4 makes ArrayList.get throw.
 */
package com.teltania.ttznm.game;

import com.teltania.ttznm.game.widget.ChatSprite;
import com.tortator.surface.scene.Group;

import java.util.ArrayList;

public class ChatMgr extends Group {
	private ArrayList<ChatSprite> chats;

	public ChatMgr() {
		super(false);
		chats = new ArrayList<ChatSprite>();
		for (int i = 0; i < 5; i++) {
			ChatSprite chat = new ChatSprite(i);
			chats.add(chat);
			addSprite(chat);
			chat.setPosition();
		}
	}

	public void showChat(int cid, String msg){
		chats.get(cid).showChat(msg);
	}
	
}
