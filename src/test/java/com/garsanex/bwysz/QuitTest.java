package com.garsanex.bwysz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.teltania.ttznm.entity.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.security.Permission;

import stubs.server.GameServer;

/** Quit the game with the back key in the hall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuitTest {

	/** Stands for the process ending: System.exit throws this instead of stopping the JVM. */
	static final class Exited extends SecurityException {
		final int status;

		Exited(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	@Test
	public void theBackKeyLeavesTheHallAndLotteryAndEndsTheProcess() {
		System.setProperty("bdgame.uid", "acquit-1");
		NewActMain hall = AppHost.startToHall();
		int uid = SelfInfo.instance().getUID();
		AppHost.runWhile(() -> !GameServer.inHall(uid) || !GameServer.inLottery(uid), 15000);
		assertTrue(GameServer.inHall(uid));
		assertTrue(GameServer.inLottery(uid));

		Exited exited = null;
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exited(status);
			}
		});
		try {
			hall.onBackPressed();
			AppHost.run(500);
		} catch (Exited e) {
			exited = e;
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue("System.exit was not called", exited != null);
		assertEquals(0, exited.status);
		assertTrue(hall.isFinishing());
		assertNull(BDGameSDK.getLoginUid());
		AppHost.runWhile(() -> GameServer.inHall(uid) || GameServer.inLottery(uid), 10000);
		assertFalse(GameServer.inHall(uid));
		assertFalse(GameServer.inLottery(uid));
	}
}
