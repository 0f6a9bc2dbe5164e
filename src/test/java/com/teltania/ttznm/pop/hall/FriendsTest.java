package com.teltania.ttznm.pop.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.garsanex.millionroom.MillionRoomActivity;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.net.socket.hall.FriendClient;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.GameServer;

/** My friends list, adding a friend by UID with a gift, following a friend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsTest {

	static final int START_COINS = 20000;

	/** 好友 in the hall; the list is loaded when the answers are in. */
	static FriendsPop openFriends(NewActMain hall) {
		hall.findViewById(26).performClick();
		AppHost.run(1500);
		return hall.friendPop;
	}

	/** The row of the list that shows this name, or null. */
	static View row(FriendsPop pop, String name) {
		return row(pop.root, name);
	}

	static View row(View root, String name) {
		for (ListView list : OnScreen.visibleViews(root, ListView.class))
			for (int i = 0; i < list.getChildCount(); i++)
				for (TextView t : OnScreen.visibleViews(list.getChildAt(i), TextView.class))
					if (t.getText().toString().equals(name))
						return list.getChildAt(i);
		return null;
	}

	static TextView text(View row, String text) {
		for (TextView t : OnScreen.visibleViews(row, TextView.class))
			if (t.getText().toString().equals(text))
				return t;
		return null;
	}

	/** A friend who added me from their own client with 3 flowers. */
	static FriendClient friendOf(String account) throws Exception {
		FriendClient f = FriendClient.login(account);
		f.send(1545, new JSONObject().put("uid", SelfInfo.instance().getUID()).put("giftid", 1).put("number", 3));
		assertEquals(0, new JSONObject(f.next(50697, 5000)).getInt("result"));
		return f;
	}

	@Test
	public void theListShowsWhoIsOnlineAndADeletedFriendIsGoneOnRefresh() throws Exception {
		System.setProperty("bdgame.uid", "friends-list");
		NewActMain hall = AppHost.startToHall();
		FriendClient away = friendOf("friends-list-away");
		away.close();
		try (FriendClient on = friendOf("friends-list-on")) {
			FriendsPop pop = openFriends(hall);
			AppHost.runWhile(() -> row(pop, "玩家" + on.uid) == null || row(pop, "玩家" + away.uid) == null, 10000);
			AppHost.shot("friends-list");
			assertNotNull(text(row(pop, "玩家" + on.uid), "在线"));
			assertNotNull(text(row(pop, "玩家" + away.uid), "离线"));
			// the service entry first, then online before offline
			assertEquals(10000, pop.friendadapter.getItem(0).uid);
			assertEquals(on.uid, pop.friendadapter.getItem(1).uid);

			((Button) text(row(pop, "玩家" + on.uid), "删除")).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AppHost.run(500);
			assertNull(row(pop, "玩家" + on.uid));
			pop.root.findViewById(pop.REFRESH).performClick();
			AppHost.run(1500);
			assertNull(row(pop, "玩家" + on.uid));
			assertNotNull(row(pop, "玩家" + away.uid));
		}
	}
	/** The add-friend pop on screen: its UID box, then 确 定. */
	static void addByUid(String uid) {
		EditText box = OnScreen.visibleViews(OnScreen.latestWindow(), EditText.class).get(0);
		assertEquals("请输入对方UID", box.getHint().toString());
		box.setText(uid);
		OnScreen.withText("确 定").performClick();
		AppHost.run(1000);
	}

	@Test
	public void aFriendAddedByUidWithAGiftIsOnTheListAndHasTheGift() throws Exception {
		System.setProperty("bdgame.uid", "friends-add");
		NewActMain hall = AppHost.startToHall();
		int me = SelfInfo.instance().getUID();
		try (FriendClient f = FriendClient.login("friends-add-new")) {
			FriendsPop pop = openFriends(hall);
			pop.root.findViewById(pop.ADD_FRIEND).performClick();
			AppHost.run(300);
			addByUid(String.valueOf(f.uid));
			AppHost.runWhile(() -> !OnScreen.shows("添加好友成功"), 5000);
			AppHost.runWhile(() -> row(pop, "玩家" + f.uid) == null, 5000);
			AppHost.shot("friends-added");
			assertTrue(OnScreen.shows("添加好友成功"));
			assertNotNull(row(pop, "玩家" + f.uid));
			// three flowers of 3,000
			assertEquals(START_COINS - 9000, SelfInfo.instance().coin);
			assertEquals(SelfInfo.money2Thround(START_COINS - 9000), hall.coins.getText().toString());
			assertEquals(START_COINS - 9000, GameServer.player(me).getInt("coin"));
			assertEquals(3, GameServer.player(f.uid).getJSONObject("gifts").getInt("1"));
		}
	}

	@Test
	public void anEmptyUnknownOrKnownUidAddsNoFriend() throws Exception {
		System.setProperty("bdgame.uid", "friends-refused");
		NewActMain hall = AppHost.startToHall();
		try (FriendClient f = friendOf("friends-refused-old")) {
			FriendsPop pop = openFriends(hall);
			pop.root.findViewById(pop.ADD_FRIEND).performClick();
			AppHost.run(300);
			addByUid("");
			assertFalse(OnScreen.shows("添加好友"));
			assertFalse(OnScreen.shows("好友添加失败"));

			pop.root.findViewById(pop.ADD_FRIEND).performClick();
			AppHost.run(300);
			addByUid("99999");
			assertTrue(OnScreen.shows("好友添加失败"));

			pop.root.findViewById(pop.ADD_FRIEND).performClick();
			AppHost.run(300);
			addByUid(String.valueOf(f.uid));
			assertTrue(OnScreen.shows("对方已经是您的好友"));
			assertEquals(START_COINS, GameServer.player(SelfInfo.instance().getUID()).getInt("coin"));
		}
	}
	/** The friend reports a room (hall 1550, as a room does on entering); I refresh and tap 追踪. */
	static void follow(FriendsPop pop, FriendClient f, int pg, int port) throws Exception {
		f.send(1550, new JSONObject().put("addr", GameServer.HOST + ":" + port).put("pg", pg));
		AppHost.run(300);
		pop.root.findViewById(pop.REFRESH).performClick();
		AppHost.runWhile(() -> pop.friendadapter.getCount() < 2 || pop.friendadapter.getItem(1).pg != pg, 5000);
		AppHost.run(300);
		text(row(pop, "玩家" + f.uid), "追踪").performClick();
		AppHost.run(1000);
	}

	@Test
	public void followingAFriendInACardRoomOpensThatRoomWhereFollowingIsRefused() throws Exception {
		System.setProperty("bdgame.uid", "follow-card");
		NewActMain hall = AppHost.startToHall();
		try (FriendClient f = friendOf("follow-card-friend")) {
			FriendsPop pop = openFriends(hall);
			follow(pop, f, 1, GameServer.ROOM_PORT);
			ActGameLand room = AppHost.runUntil(ActGameLand.class, 10000);
			Intent in = room.getIntent();
			assertEquals(f.uid, in.getIntExtra("friendUid", 0));
			assertEquals(1, in.getIntExtra("roomType", 0));
			assertEquals(GameServer.HOST, in.getStringExtra("ip"));
			assertEquals(GameServer.ROOM_PORT, in.getIntExtra("port", 0));

			// the room's menu → 好友: following from inside a room is refused
			AppHost.run(2000);
			room.findViewById(ActGameLand.RIGHT).performClick();
			AppHost.run(300);
			OnScreen.latestWindow().findViewById(1).performClick();
			AppHost.runWhile(() -> row(OnScreen.latestWindow(), "玩家" + f.uid) == null, 5000);
			AppHost.shot("follow-in-room");
			text(row(OnScreen.latestWindow(), "玩家" + f.uid), "追踪").performClick();
			AppHost.run(500);
			assertEquals("房间内不可以追踪噢", OnScreen.toastTexts());
			assertTrue(AppHost.current() == room);
			room.exit();
			AppHost.run(300);
		}
	}

	@Test
	public void followingIsBranchedByTheFriendsRoom() throws Exception {
		System.setProperty("bdgame.uid", "follow-branches");
		NewActMain hall = AppHost.startToHall();
		try (FriendClient f = friendOf("follow-branches-friend")) {
			FriendsPop pop = openFriends(hall);
			follow(pop, f, 21, GameServer.DICE_PORT);
			assertEquals("对不起, 不允许追踪该游戏场.", OnScreen.toastTexts());
			follow(pop, f, 81, GameServer.MILLION_PORT);
			assertTrue(OnScreen.toastTexts(), OnScreen.toastTexts().contains("不能进入万人场"));
			follow(pop, f, 31, GameServer.PRIVATE_PORT);
			assertTrue(OnScreen.toastTexts(), OnScreen.toastTexts().startsWith("对方在私密中"));
			assertTrue(OnScreen.shows("创建房间"));
			assertTrue(AppHost.current() == hall);

			// with 100,000 coins (eight invitations drawn) the million room opens
			SharedPreferenceUtil.saveInviteId(String.valueOf(SelfInfo.instance().getUID()));
			for (int i = 0; i < 8; i++)
				HttpLogin.regist("follow-branches-invited-" + i, "invited", "", "");
			hall.findViewById(18).performClick();
			AppHost.run(500);
			OnScreen.withText("领取金币").performClick();
			AppHost.runWhile(() -> SelfInfo.instance().coin < 100000, 5000);
			assertEquals(100000, SelfInfo.instance().coin);
			follow(pop, f, 81, GameServer.MILLION_PORT);
			MillionRoomActivity room = AppHost.runUntil(MillionRoomActivity.class, 10000);
			assertEquals(GameServer.MILLION_PORT, room.getIntent().getIntExtra("port", 0));
			room.exit();
			AppHost.run(300);
		}
	}
}
