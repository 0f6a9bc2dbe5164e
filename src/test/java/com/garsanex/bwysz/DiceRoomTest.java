package com.garsanex.bwysz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.teltania.ttznm.entity.EnterDiceParse;
import com.teltania.ttznm.entity.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** The dice room (NewActBaseDic, DiceGameView) against the stand-in's dice server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiceRoomTest {

	/** Hall → 娱乐场 → dice, with the player's coins raised to the given amount first (0: as they are). */
	static NewActBaseDic toDiceRoom(String player, int coins) throws Exception {
		System.setProperty("bdgame.uid", player);
		System.setProperty("stubs.dice.betSeconds", "6");
		NewActMain hall = AppHost.startToHall();
		int uid = SelfInfo.instance().getUID();
		if (coins > 0) {
			GameServer.grantCoins(uid, coins - SelfInfo.instance().coin);
			AppHost.runWhile(() -> SelfInfo.instance().coin != coins, 10000);
		}
		AppHost.run(1500);
		hall.hall_right_YL.performClick();
		AppHost.run(300);
		OnScreen.clickLast(5); // NewHallYLCPop.DICE
		NewActBaseDic room = AppHost.runUntil(NewActBaseDic.class, 10000);
		// a round's betting from its start: entering during one, the next
		assertTrue(AppHost.runWhile(() -> room.status == 0, 10000));
		if (room.status == 1)
			assertTrue(AppHost.runWhile(() -> room.status == 1, 40000));
		assertTrue(AppHost.runWhile(() -> room.status != 1, 40000));
		return room;
	}

	static int serverCoins() throws Exception {
		return GameServer.player(SelfInfo.instance().getUID()).getInt("coin");
	}

	/** Waits for betting to open and leaves through the back button and DiceInPop's 确定. */
	static void leave(NewActBaseDic room) {
		AppHost.runWhile(() -> room.status != 1, 30000);
		OnScreen.clickLast(NewActBaseDic.BACK);
		AppHost.run(300);
		OnScreen.textContaining("确  定").performClick();
		AppHost.runWhile(() -> GameServer.inRoom("dice", SelfInfo.instance().getUID()), 5000);
	}

	@Test
	public void betOnBigSeeTheRollTheResultAndTheHistoryThenLeave() throws Exception {
		NewActBaseDic room = toDiceRoom("dice-1", 320000);
		assertSame("the room's buttons are built on the room", room, room.btnClear.getContext());
		assertEquals("$" + SelfInfo.money2Thround(320000), room.coinsText.getText().toString());

		room.yiwan.performClick(); // the 10,000 chip
		room.da.performClick();    // 大
		AppHost.runWhile(() -> room.havepour == 0 || !room.pourOk, 5000);
		assertEquals(10000, room.havepour);
		assertEquals("当前下注：10000", room.nowText.getText().toString());
		assertEquals(310000, serverCoins());
		assertEquals("$" + SelfInfo.money2Thround(310000), room.coinsText.getText().toString());
		AppHost.shot("dice-betting");

		assertTrue(AppHost.runWhile(() -> room.status != 2, 15000));
		AppHost.run(1500);
		AppHost.shot("dice-rolling");
		assertTrue(AppHost.runWhile(() -> room.status != 3, 15000));
		int d1 = room.firstPour, d2 = room.secondPour;
		int sum = d1 + d2;
		boolean big = sum >= 7 && sum <= 11 && d1 != d2;
		boolean lit = false;
		for (int area : EnterDiceParse.getWinArea(d1, d2))
			lit |= area == NewActBaseDic.DA;
		assertEquals(big, lit);
		int after = big ? 330000 : 310000;
		AppHost.runWhile(() -> OnScreen.textContaining("共计:") == null, 5000);
		assertNotNull(OnScreen.textContaining(sum + "点"));
		assertNotNull(OnScreen.textContaining((big ? 10000 : -10000) + "金币"));
		assertEquals(after, SelfInfo.instance().coin);
		assertEquals(after, serverCoins());
		assertEquals("$" + SelfInfo.money2Thround(after), room.coinsText.getText().toString());
		AppHost.shot("dice-result");

		OnScreen.clickLast(NewActBaseDic.HISTORY);
		AppHost.run(300);
		assertTrue(room.diceHistoryPop.isShow);
		ListView rows = null;
		for (android.view.View v : OnScreen.views())
			if (v instanceof ListView && v.isShown() && ((ListView) v).getAdapter() != null
					&& ((ListView) v).getAdapter().getClass().getSimpleName().equals("DiceHistoryAdapter"))
				rows = (ListView) v;
		assertNotNull(rows);
		assertTrue(rows.getAdapter().getCount() >= 1);
		assertEquals(d1, (int) room.diceHistorys.get(0));
		assertEquals(d2, (int) room.diceHistorys.get(1));
		OnScreen.clickLast(NewActBaseDic.HISTORY);

		// leaving while bets are open asks first; 取 消 stays
		AppHost.runWhile(() -> room.status != 1, 30000);
		OnScreen.clickLast(NewActBaseDic.BACK);
		AppHost.run(300);
		assertNotNull(OnScreen.textContaining("您的已下注的金币将不退还"));
		OnScreen.textContaining("取 消").performClick();
		AppHost.run(300);
		assertFalse(room.isFinishing());
		assertTrue(GameServer.inRoom("dice", SelfInfo.instance().getUID()));
		leave(room);
		assertTrue(room.isFinishing());
		assertFalse(GameServer.inRoom("dice", SelfInfo.instance().getUID()));
	}

	/** 清除下注 (1539): the round's bets come back, on the server and on screen. */
	@Test
	public void clearingGivesTheRoundsBetsBack() throws Exception {
		NewActBaseDic room = toDiceRoom("dice-2", 300000);
		room.wuqian.performClick(); // 5,000
		room.xiao.performClick();
		AppHost.runWhile(() -> room.havepour == 0 || !room.pourOk, 5000);
		room.three_.performClick();
		AppHost.runWhile(() -> room.havepour < 10000 || !room.pourOk, 5000);
		assertEquals(290000, serverCoins());

		room.btnClear.performClick();
		AppHost.runWhile(() -> room.havepour != 0, 5000);
		assertEquals(300000, serverCoins());
		assertEquals(300000, room.coins);
		assertEquals("当前下注：0", room.nowText.getText().toString());
		assertEquals("$" + SelfInfo.money2Thround(300000), room.coinsText.getText().toString());
		leave(room);
	}

	/** pourTrue: a chip past the coins in hand, and a bet past the round's cap (top), never reach the server. */
	@Test
	public void betsPastTheCoinsOrTheCapAreRefusedByTheClient() throws Exception {
		NewActBaseDic room = toDiceRoom("dice-3", 300000);
		room.wubaiwan.performClick(); // 5,000,000
		room.da.performClick();
		AppHost.run(500);
		assertNotNull(OnScreen.textContaining("没有足够的金币"));
		assertEquals(0, room.havepour);
		assertEquals(300000, serverCoins());
		OnScreen.textContaining("确  定").performClick();

		room.shiwan.performClick(); // 100,000: the whole cap of the round
		room.da.performClick();
		AppHost.runWhile(() -> room.havepour == 0 || !room.pourOk, 5000);
		assertEquals(100000, room.top);
		assertEquals(200000, serverCoins());
		room.yiwan.performClick(); // 10,000 more
		room.xiao.performClick();
		AppHost.run(500);
		assertNotNull(OnScreen.textContaining("押注超限"));
		assertEquals(100000, room.havepour);
		assertEquals(200000, serverCoins());
		OnScreen.textContaining("确  定").performClick();
		leave(room);
	}

	/** Under 100,000 coins (the player's first 20,000) a bet gets DiceInPop, whose 确定 offers gold for gems. */
	@Test
	public void underAHundredThousandABetOffersToBuyGold() throws Exception {
		NewActBaseDic room = toDiceRoom("dice-4", 0);
		assertTrue(SelfInfo.instance().coin < 100000);
		room.da.performClick();
		AppHost.run(500);
		assertNotNull(OnScreen.textContaining("您的金币少于10万，不能进行下注"));
		assertEquals(0, room.havepour);
		OnScreen.textContaining("确  定").performClick();
		AppHost.run(500);
		// 10 gems (≥ 2): the gems-for-gold pop, not a payment
		assertNotNull(OnScreen.textContaining("快速兑换"));
		assertNull(OnScreen.textContaining("您的金币少于10万"));
		leave(room);
	}
}
