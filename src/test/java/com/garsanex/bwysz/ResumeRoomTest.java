package com.garsanex.bwysz;

import static com.garsanex.bwysz.CardTableHand.click;
import static com.garsanex.bwysz.CardTableHand.readyAndDeal;
import static com.garsanex.bwysz.CardTableHand.seat;
import static com.garsanex.bwysz.CardTableHand.seated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teltania.ttznm.entity.EnterDiceParse;
import com.teltania.ttznm.entity.SelfInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/**
 * A player whose room connection drops in the middle of a round starts the game again;
 * the hall socket's 50708 (HallReader.onExcept → toRoom) takes him back to his seat, or to the
 * dice room where his bets ride.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeRoomTest {

	@After
	public void leaveTheRoom() {
		CardTableHand.leaveRoom();
	}

	@Test
	public void afterADropMidRoundTheNextStartReturnsToTheSameSeatAndHand() {
		System.setProperty("bdgame.uid", "card-resume-1");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		readyAndDeal(room);
		JSONObject before = seat();
		room.socket.close();
		AppHost.runWhile(() -> !seat().optBoolean("away"), 5000);
		assertTrue("the seat waits", seat().optBoolean("away"));

		AppHost.launch(ActZhajinhua.class);
		AppHost.runUntil(NewActMain.class, 60000);
		ActGameLand back = seated(15000);
		assertNotSame(room, back);
		JSONObject after = seat();
		assertFalse(after.optBoolean("away"));
		assertEquals(before.optInt("table"), after.optInt("table"));
		assertEquals(before.optInt("seat"), after.optInt("seat"));
		assertTrue("the round goes on", after.optBoolean("playing") && after.optBoolean("inGame"));
		assertTrue(back.isPlaying());
		assertEquals("the stake shows at the seat", before.optInt("stake"), back.manager.seats.getSelf().outMoney);
	}

	@Test
	public void aDiceDropWithBetsDownReturnsToTheDiceRoomAndTheRoundsResult() throws Exception {
		NewActBaseDic room = DiceRoomTest.toDiceRoom("dice-resume", 300000);
		room.yiwan.performClick(); // 10,000
		room.da.performClick();
		AppHost.runWhile(() -> room.havepour == 0 || !room.pourOk, 5000);
		room.wuqian.performClick(); // 5,000
		room.xiao.performClick();
		AppHost.runWhile(() -> room.havepour < 15000 || !room.pourOk, 5000);
		assertEquals(285000, DiceRoomTest.serverCoins());
		room.socket.close();
		AppHost.runWhile(() -> GameServer.inRoom("dice", SelfInfo.instance().getUID()), 5000);

		AppHost.launch(ActZhajinhua.class);
		AppHost.runUntil(NewActMain.class, 60000);
		NewActBaseDic back = AppHost.runUntil(NewActBaseDic.class, 15000);
		assertTrue(AppHost.runWhile(() -> OnScreen.textContaining("共计:") == null, 30000));
		assertEquals("大", back.resultMyHistories.get(0).winName);
		assertEquals(10000, back.resultMyHistories.get(0).downMoney);
		assertEquals("小", back.resultMyHistories.get(1).winName);
		assertEquals(5000, back.resultMyHistories.get(1).downMoney);
		int net = -15000;
		for (int area : EnterDiceParse.getWinArea(back.firstPour, back.secondPour))
			net += area == NewActBaseDic.DA ? 20000 : area == NewActBaseDic.XIAO ? 10000 : 0;
		assertNotNull(OnScreen.textContaining(net + "金币"));
		assertEquals(285000 + 15000 + net, DiceRoomTest.serverCoins());
		assertEquals(DiceRoomTest.serverCoins(), SelfInfo.instance().coin);
		DiceRoomTest.leave(back);
	}

	@Test
	public void aDropBetweenRoundsGivesTheSeatUpAndTheNextStartStaysInTheHall() {
		System.setProperty("bdgame.uid", "card-resume-2");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		room.socket.close();
		AppHost.runWhile(() -> seat() != null, 5000);
		assertNull(seat());

		AppHost.launch(ActZhajinhua.class);
		AppHost.runUntil(NewActMain.class, 60000);
		AppHost.run(3000);
		assertTrue(AppHost.current() instanceof NewActMain);
	}
}
