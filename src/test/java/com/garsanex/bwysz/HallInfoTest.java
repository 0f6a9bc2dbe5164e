package com.garsanex.bwysz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.baidu.gamesdk.BDGameSDK;
import com.teltania.ttznm.adapters.BroadAdapter;
import com.teltania.ttznm.entity.SelfInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** The hall shows the player's own balance and VIP, and runs live broadcasts in its marquee. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallInfoTest {

	@Test
	public void theHallShowsTheLoginAndABroadcastRunsInTheMarquee() throws Exception {
		System.setProperty("bdgame.uid", "hallinfo-1");
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		JSONObject me = GameServer.player(SelfInfo.instance().getUID());
		assertEquals(me.getString("name"), hall.name.getText().toString());
		assertEquals(SelfInfo.money2Thround(me.getInt("coin")), hall.coins.getText().toString());
		assertEquals(String.valueOf(me.getInt("gem")), hall.gems.getText().toString());
		assertEquals(0, me.getInt("vip"));
		assertEquals(View.GONE, hall.vip.getVisibility());

		String msg = "系统: 今晚八点富豪场加赛";
		GameServer.broadcast(msg);
		assertTrue(AppHost.runWhile(() -> !msg.equals(hall.broad.getText().toString()), 10000));
		AppHost.shot("hall_marquee");
		assertEquals(Color.YELLOW, hall.broad.getCurrentTextColor());
		BroadAdapter.BroadEntity last = NewActBaseHall.broads.get(NewActBaseHall.broads.size() - 1);
		assertEquals(msg, last.msg);
		assertEquals(2, last.btype);

		// a VIP card (商城 VIP tab, 10 gems), then the next login shows the VIP level
		hall.findViewById(31).performClick();
		AppHost.runWhile(() -> card() == null, 10000);
		card().performClick();
		assertTrue(AppHost.runWhile(() -> SelfInfo.instance().vip == 0, 10000));
		BDGameSDK.fireChangeAccount("hallinfo-1");
		AppHost.runWhile(() -> AppHost.current() == hall, 30000);
		NewActMain again = AppHost.runUntil(NewActMain.class, 30000);
		AppHost.run(1000);
		me = GameServer.player(SelfInfo.instance().getUID());
		assertEquals(1, me.getInt("vip"));
		assertEquals(1, SelfInfo.instance().vip);
		assertEquals(View.VISIBLE, again.vip.getVisibility());
		assertEquals(String.valueOf(me.getInt("gem")), again.gems.getText().toString());
		assertEquals(SelfInfo.money2Thround(me.getInt("coin")), again.coins.getText().toString());
	}

	/** NewShopPop's VIP card of 10 gems (view id 7). */
	private static Button card() {
		return OnScreen.find(Button.class, b -> b.getId() == 7
				&& b.getRootView() != AppHost.current().getWindow().getDecorView());
	}

	/**
	 * HallReader.onBroast: an empty broadcast is skipped; past 250 entries the oldest 41 go. (The
	 * halls of earlier tests in this JVM still listen and add to the same static list, so sizes
	 * are checked as bounds.)
	 */
	@Test
	public void theBroadcastListSkipsEmptyOnesAndDropsTheOldest() throws Exception {
		System.setProperty("bdgame.uid", "hallinfo-2");
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1000);
		GameServer.broadcast("第一条");
		GameServer.broadcast("");
		GameServer.broadcast("第二条");
		assertTrue(AppHost.runWhile(() -> !"第二条".equals(hall.broad.getText().toString()), 10000));
		AppHost.run(500);
		assertTrue(NewActBaseHall.broads.stream().anyMatch(b -> b.msg.equals("第一条")));
		assertTrue(NewActBaseHall.broads.stream().noneMatch(b -> b.msg.isEmpty()));

		for (int i = 0; i <= 250; i++)
			GameServer.broadcast("填充" + i);
		GameServer.broadcast("最新");
		assertTrue(AppHost.runWhile(() -> !"最新".equals(hall.broad.getText().toString()), 20000));
		AppHost.run(500);
		int size = NewActBaseHall.broads.size();
		assertTrue("size " + size, size >= 211 && size <= 251);
		assertTrue(NewActBaseHall.broads.stream().noneMatch(b -> b.msg.equals("第一条")));
		assertEquals("最新", NewActBaseHall.broads.get(size - 1).msg);
	}
}
