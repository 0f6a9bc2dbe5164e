package com.brinetec.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpLogin;
import com.tortator.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubs.server.GameServer;

/** Invite friends, share, and claim invitation rewards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

	/** 分享 in the hall: the share pop's window, its numbers loaded. */
	static View openShare(NewActMain hall) {
		hall.findViewById(18).performClick();
		View pop = OnScreen.latestWindow();
		AppHost.runWhile(() -> !OnScreen.shows(" 人"), 5000);
		AppHost.run(300);
		return pop;
	}

	@Test
	public void anInvitationIsCountedRecordedDrawnAndTheInviteGoesToTheShareChooser() throws Exception {
		System.setProperty("bdgame.uid", "share-me");
		NewActMain hall = AppHost.startToHall();
		int me = SelfInfo.instance().getUID();
		// a friend installs from my invitation link and registers with my id
		SharedPreferenceUtil.saveInviteId(String.valueOf(me));
		HttpLogin.regist("share-invited", "share-invited", "", "");
		String invited = "玩家" + new org.json.JSONObject(HttpLogin.login("", "share-invited", "share-invited")).getInt("uid");

		View pop = openShare(hall);
		AppHost.shot("share");
		assertNotNull(OnScreen.withText("1 人"));
		assertNotNull(OnScreen.withText("10000 金币"));

		pop.findViewById(ShareInfoPop.LOOK_RECORD).performClick();
		AppHost.runWhile(() -> !OnScreen.shows(invited), 5000);
		assertTrue(OnScreen.shows(invited));
		pop.findViewById(ShareInfoPop.HELP).performClick();
		AppHost.run(300);
		assertTrue(OnScreen.shows("分享帮助"));

		pop.findViewById(ShareInfoPop.GET_REWARD).performClick();
		AppHost.runWhile(() -> SelfInfo.instance().coin == 20000, 5000);
		assertEquals(30000, SelfInfo.instance().coin);
		assertEquals(SelfInfo.money2Thround(30000), hall.coins.getText().toString());
		assertEquals(30000, GameServer.player(me).getInt("coin"));
		assertTrue(OnScreen.shows("可领取奖励        0        金币"));

		// 邀请好友: the server's share text with my link, handed to Android's share chooser
		pop.findViewById(ShareInfoPop.INVIT_FRIEND).performClick();
		Intent chooser = null;
		for (long end = System.currentTimeMillis() + 10000; chooser == null && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Thread.sleep(20);
		}
		assertNotNull(chooser);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("uid=" + me));
	}

	@Test
	public void withNothingToDrawTheDrawSaysSoAndIsNotRepeatedAtOnce() throws Exception {
		System.setProperty("bdgame.uid", "share-none");
		NewActMain hall = AppHost.startToHall();
		View pop = openShare(hall);
		pop.findViewById(ShareInfoPop.GET_REWARD).performClick();
		AppHost.runWhile(() -> !OnScreen.shows("您没有可领取的奖励"), 5000);
		assertTrue(OnScreen.shows("您没有可领取的奖励"));
		pop.findViewById(ShareInfoPop.GET_REWARD).performClick();
		assertEquals("点击过于频繁，请稍后再试！", OnScreen.toastTexts());
		assertEquals(20000, GameServer.player(SelfInfo.instance().getUID()).getInt("coin"));
	}
}
