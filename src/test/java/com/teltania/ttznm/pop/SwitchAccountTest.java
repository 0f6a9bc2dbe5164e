package com.teltania.ttznm.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.GameApp;
import com.tortator.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** Switch account or log out (设置 → 切换账号), and the Baidu SDK's session-invalid listener. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwitchAccountTest {

	@Test
	public void switchingAccountLeavesTheSocketsAndSignsInAsTheOtherAccount() throws Exception {
		NewActMain hall = OnScreen.hall("acsw-1");
		int first = SelfInfo.instance().getUID();
		AppHost.runWhile(() -> !GameServer.inHall(first) || !GameServer.inLottery(first), 10000);
		assertTrue(GameServer.inHall(first));
		assertTrue(GameServer.inLottery(first));
		AcctScreen.openSettings(hall);
		SharedPreferenceUtil.setAutoLogin(true);

		System.setProperty("bdgame.uid", "acsw-2");
		OnScreen.click(PlaySettingPop.BTN_SWITCH);
		assertTrue(hall.isFinishing());
		assertFalse(SharedPreferenceUtil.getAutoLogin());
		AppHost.runWhile(() -> GameServer.inHall(first) || GameServer.inLottery(first), 10000);
		assertFalse(GameServer.inHall(first));
		assertFalse(GameServer.inLottery(first));

		NewActMain next = AcctScreen.nextHall(hall);
		assertNotSame(hall, next);
		int second = SelfInfo.instance().getUID();
		assertNotEquals(first, second);
		assertEquals("acsw-2", BDGameSDK.getLoginUid());
		AppHost.runWhile(() -> !GameServer.inHall(second), 10000);
		assertTrue(GameServer.inHall(second));
		assertFalse(GameServer.inHall(first));
		AppHost.shot("switched_account");
	}

	@Test
	public void anInvalidSessionLeavesTheHallAndSignsInAgain() throws Exception {
		NewActMain hall = OnScreen.hall("acsw-3");
		int uid = SelfInfo.instance().getUID();
		String oldToken = SelfInfo.instance().token;
		AppHost.runWhile(() -> !GameServer.inHall(uid), 10000);

		BDGameSDK.fireSessionInvalid();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hall.isFinishing());
		assertFalse(GameApp.instance().hallSoc.isReconnect);

		NewActMain next = AcctScreen.nextHall(hall);
		assertNotSame(hall, next);
		assertEquals(uid, SelfInfo.instance().getUID());
		assertNotEquals(oldToken, SelfInfo.instance().token);
		assertEquals(SelfInfo.instance().token, GameServer.player(uid).getString("token"));
		AppHost.runWhile(() -> !GameServer.inHall(uid), 10000);
		assertTrue(GameServer.inHall(uid));
	}
}
