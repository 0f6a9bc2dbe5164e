package com.garsanex.bwysz;

import static com.garsanex.bwysz.CardTableHand.click;
import static com.garsanex.bwysz.CardTableHand.readyAndDeal;
import static com.garsanex.bwysz.CardTableHand.seat;
import static com.garsanex.bwysz.CardTableHand.seated;
import static com.garsanex.bwysz.OnScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.teltania.ttznm.entity.SelfInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** Back → NewRoomBackPop → 切换 → NewHallYLCPop leaves the card room for another game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwitchGameTest {

	@After
	public void leaveTheRoom() {
		CardTableHand.leaveRoom();
	}

	@Test
	public void switchingToDiceLeavesTheTableAndOpensTheDiceRoom() {
		System.setProperty("bdgame.uid", "card-switch-1");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		click(room.back);
		click(view(1, Button.class));
		click(view(5, Button.class));
		NewActBaseDic dice = AppHost.runUntil(NewActBaseDic.class, 10000);
		assertTrue(room.isFinishing());
		AppHost.runWhile(() -> seat() != null, 5000);
		assertNull("the card table was left", seat());
		int uid = SelfInfo.instance().getUID();
		AppHost.runWhile(() -> !GameServer.inRoom("dice", uid), 10000);
		assertTrue(GameServer.inRoom("dice", uid));
		assertNotNull(dice);
	}

	@Test
	public void switchingInTheMiddleOfARoundGivesTheHandUp() {
		System.setProperty("bdgame.uid", "card-switch-2");
		NewActMain hall = AppHost.startToHall();
		int coins = SelfInfo.instance().coin;
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		readyAndDeal(room);
		int stake = seat().optInt("stake");
		click(room.back);
		click(view(1, Button.class));
		// 私人房: the room is left and the private-room list opens over the hall
		click(view(2, Button.class));
		AppHost.runWhile(() -> seat() != null, 5000);
		assertNull(seat());
		assertEquals("the stake stays in the pot", coins - stake, CardTableHand.player().optInt("coin"));
		assertTrue(room.isFinishing());
		assertNotNull("PriRoomPop is open", OnScreen.topTextContaining("创建房间"));
	}
}
