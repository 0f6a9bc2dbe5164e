package com.teltania.ttznm.chatMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActBaseHall;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.socket.hall.FriendClient;
import com.teltania.ttznm.pop.hall.FriendsPop;
import com.tortator.GameApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Chat privately with a friend; unread counts; messages that came while I was offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

	/** 好友 → the friend's row: the chat with that friend opens. */
	static FriendsPop openChat(NewActMain hall, int friend) {
		hall.findViewById(26).performClick();
		FriendsPop pop = hall.friendPop;
		AppHost.runWhile(() -> row(pop, friend) == null, 10000);
		row(pop, friend).performClick();
		AppHost.run(300);
		return pop;
	}

	static View row(FriendsPop pop, int friend) {
		for (android.widget.ListView list : OnScreen.visibleViews(pop.root, android.widget.ListView.class))
			for (int i = 0; i < list.getChildCount(); i++)
				for (TextView t : OnScreen.visibleViews(list.getChildAt(i), TextView.class))
					if (t.getText().toString().equals("玩家" + friend))
						return list.getChildAt(i);
		return null;
	}

	@Test
	public void aMessageReachesTheFriendAndTheFriendsReplyIsCountedUntilRead() throws Exception {
		System.setProperty("bdgame.uid", "chat-me");
		NewActMain hall = AppHost.startToHall();
		int me = SelfInfo.instance().getUID();
		try (FriendClient f = FriendClient.login("chat-friend")) {
			f.send(1545, new JSONObject().put("uid", me).put("giftid", 1).put("number", 3));
			FriendsPop pop = openChat(hall, f.uid);
			assertNotNull(NewActBaseHall.chatPop);
			EditText box = OnScreen.visibleViews(OnScreen.latestWindow(), EditText.class).get(0);
			box.setText("晚上一起玩?");
			OnScreen.withText("发 送").performClick();
			JSONObject got = new JSONObject(f.next(1547, 5000));
			assertEquals(me, got.getInt("uid"));
			assertEquals("晚上一起玩?", got.getString("msg"));

			// the reply shows in the open chat, read
			f.send(1547, new JSONObject().put("uid", me).put("msg", "好啊").put("type", 2));
			AppHost.runWhile(() -> !OnScreen.shows("好啊"), 5000);
			AppHost.shot("chat");
			assertTrue(OnScreen.shows("晚上一起玩?"));
			assertEquals(0, GameApp.instance().chatMsgDB.getNotReadCount(0, f.uid));

			// with the chat closed, the next one is counted in the hall and on the friend's row
			OnScreen.latestWindow().findViewById(0).performClick();
			pop.pop_close.performClick();
			AppHost.run(300);
			assertNull(NewActBaseHall.chatPop);
			f.send(1547, new JSONObject().put("uid", me).put("msg", "人呢?").put("type", 2));
			AppHost.runWhile(() -> !"1".equals(hall.msg_read.getText().toString()), 5000);
			assertEquals("1", hall.msg_read.getText().toString());
			assertEquals("玩家" + f.uid + ":人呢?", OnScreen.toastTexts());
			openChat(hall, f.uid);
			assertTrue(OnScreen.shows("人呢?"));
			assertEquals(0, GameApp.instance().chatMsgDB.getNotReadCount(0, f.uid));
			OnScreen.latestWindow().findViewById(0).performClick();
		}
	}

	@Test
	public void messagesSentWhileIWasAwayShowOnLogin() throws Exception {
		stubs.server.GameServer.start();
		int me;
		// I have an account but the game is not running; a friend writes to me.
		try (FriendClient self = FriendClient.login("chat-away")) {
			me = self.uid;
		}
		try (FriendClient f = FriendClient.login("chat-away-friend")) {
			f.send(1545, new JSONObject().put("uid", me).put("giftid", 1).put("number", 3));
			f.next(50697, 5000);
			f.send(1547, new JSONObject().put("uid", me).put("msg", "上线了叫我").put("type", 2));
			f.send(1547, new JSONObject().put("uid", me).put("msg", "在等你").put("type", 2));
			AppHost.run(300);

			System.setProperty("bdgame.uid", "chat-away");
			NewActMain hall = AppHost.startToHall();
			assertEquals(me, SelfInfo.instance().getUID());
			AppHost.runWhile(() -> !"2".equals(hall.msg_read.getText().toString()), 5000);
			assertEquals("2", hall.msg_read.getText().toString());
			assertEquals(2, GameApp.instance().chatMsgDB.getNotReadCount(0, f.uid));
			openChat(hall, f.uid);
			AppHost.shot("chat-offline");
			assertTrue(OnScreen.shows("上线了叫我"));
			assertTrue(OnScreen.shows("在等你"));
		}
	}
}
