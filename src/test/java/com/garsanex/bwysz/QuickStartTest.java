package com.garsanex.bwysz;

import static com.garsanex.bwysz.CardTableHand.click;
import static com.garsanex.bwysz.CardTableHand.seat;
import static com.garsanex.bwysz.CardTableHand.seated;
import static org.junit.Assert.assertEquals;

import com.teltania.ttznm.entity.SelfInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** 快速开始 picks the card room's tier by the player's coins (FastInRoom). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickStartTest {

	@After
	public void leaveTheRoom() {
		CardTableHand.leaveRoom();
	}

	@Test
	public void quickStartSeatsANewPlayerInThePrimaryTier() {
		System.setProperty("bdgame.uid", "card-quick-1");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		assertEquals(1, seat().optInt("pg"));
		assertEquals(1, ActGameLand.roomType);
		assertEquals(SelfInfo.instance().coin, room.manager.seats.getSelf().coin);
	}

	@Test
	public void withAHundredThousandCoinsQuickStartOpensTheMiddleTier() throws Exception {
		System.setProperty("bdgame.uid", "card-quick-2");
		NewActMain hall = AppHost.startToHall();
		int coins = SelfInfo.instance().coin;
		GameServer.grantCoins(SelfInfo.instance().getUID(), 100000);
		AppHost.runWhile(() -> SelfInfo.instance().coin == coins, 5000);
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		assertEquals(2, seat().optInt("pg"));
		assertEquals(200, room.bpour);
	}
}
