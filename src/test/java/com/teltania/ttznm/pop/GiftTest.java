package com.teltania.ttznm.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.socket.hall.FriendClient;
import com.teltania.ttznm.pop.hall.FriendsPop;
import com.tortator.widget.WebTextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** Another player's profile, and an offline gift to them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftTest {

	/** 好友 → the friend's avatar on their row: their profile, loaded. */
	static View openProfile(NewActMain hall, int friend) {
		if (hall.friendPop == null || !hall.friendPop.root.isShown())
			hall.findViewById(26).performClick();
		FriendsPop pop = hall.friendPop;
		AppHost.runWhile(() -> avatar(pop, friend) == null, 10000);
		avatar(pop, friend).performClick();
		AppHost.runWhile(() -> OnScreen.shows("加载中"), 10000);
		return OnScreen.latestWindow();
	}

	static View avatar(FriendsPop pop, int friend) {
		for (ListView list : OnScreen.visibleViews(pop.root, ListView.class))
			for (int i = 0; i < list.getChildCount(); i++)
				for (TextView t : OnScreen.visibleViews(list.getChildAt(i), TextView.class))
					if (t.getText().toString().equals("玩家" + friend))
						return OnScreen.visibleViews(list.getChildAt(i), WebTextView.class).get(0);
		return null;
	}

	/** The profile's 礼物 button, then the gift at this place of the gift pop. */
	static void sendGift(View profile, int position) {
		profile.findViewById(NewBaseUserInfoPop.GIFT).performClick();
		AppHost.run(300);
		GridView gifts = OnScreen.visibleViews(OnScreen.latestWindow(), GridView.class).get(0);
		gifts.performItemClick(gifts.getChildAt(position), position, position);
		AppHost.run(1000);
	}

	@Test
	public void aGiftSentFromAFriendsProfileShowsOnTheirProfile() throws Exception {
		System.setProperty("bdgame.uid", "gift-sender");
		NewActMain hall = AppHost.startToHall();
		int me = SelfInfo.instance().getUID();
		try (FriendClient f = FriendClient.login("gift-receiver")) {
			f.send(1545, new JSONObject().put("uid", me).put("giftid", 1).put("number", 3));
			View profile = openProfile(hall, f.uid);
			assertTrue(OnScreen.shows("UID:" + f.uid));
			sendGift(profile, 0);
			AppHost.runWhile(() -> !OnScreen.toastTexts().equals("赠送礼物成功"), 5000);
			assertEquals("赠送礼物成功", OnScreen.toastTexts());
			assertEquals(20000 - 3000, SelfInfo.instance().coin);
			assertEquals(20000 - 3000, GameServer.player(me).getInt("coin"));
			assertEquals(1, GameServer.player(f.uid).getJSONObject("gifts").getInt("1"));

			profile.findViewById(NewBaseUserInfoPop.CLOSE).performClick();
			profile = openProfile(hall, f.uid);
			RadioGroup tabs = OnScreen.visibleViews(profile, RadioGroup.class).get(0);
			((RadioButton) tabs.getChildAt(2)).setChecked(true);
			AppHost.run(300);
			AppHost.shot("gift-on-profile");
			assertTrue(OnScreen.shows("X1"));
		}
	}

	@Test
	public void withoutVipRingsAndCastlesAreNotSent() throws Exception {
		System.setProperty("bdgame.uid", "gift-novip");
		NewActMain hall = AppHost.startToHall();
		try (FriendClient f = FriendClient.login("gift-novip-friend")) {
			f.send(1545, new JSONObject().put("uid", SelfInfo.instance().getUID()).put("giftid", 1).put("number", 3));
			View profile = openProfile(hall, f.uid);
			sendGift(profile, 3);
			assertTrue(OnScreen.toastTexts(), OnScreen.toastTexts().startsWith("赠送礼物失败,VIP用户才能赠送戒指和城堡"));
			assertEquals(20000, GameServer.player(SelfInfo.instance().getUID()).getInt("coin"));
			assertFalse(GameServer.player(f.uid).getJSONObject("gifts").has("4"));
		}
	}
}
