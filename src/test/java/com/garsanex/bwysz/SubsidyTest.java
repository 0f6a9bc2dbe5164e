package com.garsanex.bwysz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

import stubs.server.GameServer;

/** At low coins the hall takes the subsidy (/mission/subsidy) and offers the gold pack. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubsidyTest {

	@Test
	public void atLowCoinsTheHallGetsTheSubsidyAndOffersTheGoldPack() throws Exception {
		System.setProperty("bdgame.uid", "subsidy-1");
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		int uid = SelfInfo.instance().getUID();
		assertEquals(20000, GameServer.player(uid).getInt("coin"));
		assertNull(OnScreen.text("立即购买"));

		// all coins into the wallet (2 × 10000), then the player leaves the game and comes back
		hall.findViewById(22).performClick();
		View purse = waitFor("我的钱包").getRootView();
		click(purse, 2);
		click(purse, 2);
		click(purse, 6);
		assertTrue(AppHost.runWhile(() -> SelfInfo.instance().coin > 0, 10000));
		assertEquals(0, GameServer.player(uid).getInt("coin"));
		AppHost.controller.pause().stop();
		AppHost.run(300);
		AppHost.controller.restart().start().resume();

		assertNotNull(waitFor("立即购买"));
		AppHost.shot("subsidy");
		assertEquals(2000, GameServer.player(uid).getInt("coin"));
		assertEquals(2000, SelfInfo.instance().coin);
		assertEquals("2000", hall.coins.getText().toString());
		LocalDate today = LocalDate.now();
		assertNotNull(OnScreen.text("限时特惠礼包"));
		assertNotNull(OnScreen.text("100000 + 10"));
		assertNotNull(OnScreen.text("活动日期：" + today + "~" + today.plusDays(7)));

		// the offer's pay chain answers unpaid
		OnScreen.text("立即购买").performClick();
		AppHost.run(2000);
		JSONArray orders = GameServer.payOrders(uid);
		assertEquals(1, orders.length());
		JSONObject order = orders.getJSONObject(0);
		assertEquals(10, order.getInt("amount"));
		assertEquals(2000, GameServer.player(uid).getInt("coin"));
		assertNull(OnScreen.text("立即购买"));

		// above the threshold the hall asks no more
		AppHost.controller.pause().stop();
		AppHost.run(300);
		AppHost.controller.restart().start().resume();
		AppHost.run(1500);
		assertNull(OnScreen.text("立即购买"));
		assertEquals(2000, GameServer.player(uid).getInt("coin"));
	}

	private static void click(View root, int id) {
		for (View v : OnScreen.views())
			if (v.getId() == id && v.getRootView() == root && v.isShown()) {
				v.performClick();
				return;
			}
		throw new AssertionError("no view " + id);
	}

	private static TextView waitFor(String text) {
		AppHost.runWhile(() -> OnScreen.text(text) == null, 10000);
		TextView t = OnScreen.text(text);
		assertNotNull("never shown: " + text, t);
		return t;
	}
}
