package com.garsanex.bwysz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.GameApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** Start the app, reach the server, log in (registering on first login). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void firstLoginRegistersAndTheHallShowsThePlayer() {
		System.setProperty("bdgame.uid", "start-1");
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		AppHost.shot("hall");
		assertTrue(SelfInfo.instance().getUID() > 0);
		assertEquals(SelfInfo.instance().name, hall.name.getText().toString());
		assertEquals(SelfInfo.money2Thround(SelfInfo.instance().coin), hall.coins.getText().toString());
		assertTrue(GameApp.instance().hallSoc.canUse());
		int first = SelfInfo.instance().getUID();

		System.setProperty("bdgame.uid", "start-2");
		BDGameSDK.fireChangeAccount("start-2");
		AppHost.runWhile(() -> SelfInfo.instance().getUID() == first, 30000);
		assertNotEquals(first, SelfInfo.instance().getUID());
	}

	@Test
	public void withTheServerDownTheSplashRetriesUntilItAnswers() {
		GameServer.stop();
		try {
			AppHost.launch(ActZhajinhua.class);
			AppHost.run(3000);
			assertTrue(AppHost.current() instanceof ActZhajinhua);
		} finally {
			GameServer.start();
		}
		AppHost.runUntil(ActBDLogin.class, 30000);
	}
}
