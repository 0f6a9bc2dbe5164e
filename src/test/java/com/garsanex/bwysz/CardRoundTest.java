package com.garsanex.bwysz;

import static com.garsanex.bwysz.CardTableHand.click;
import static com.garsanex.bwysz.CardTableHand.myTurn;
import static com.garsanex.bwysz.CardTableHand.readyAndDeal;
import static com.garsanex.bwysz.CardTableHand.seat;
import static com.garsanex.bwysz.CardTableHand.seated;
import static com.garsanex.bwysz.CardTableHand.tap;
import static com.garsanex.bwysz.CardTableHand.waitText;
import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.garsanex.bwysz.OnScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.Self;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.game.data.ChipData;
import com.teltania.ttznm.utils.MoneyToType;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;

import org.json.JSONObject;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** A round in the card room (ActGameLand), from the hall's 经典场 to the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardRoundTest {

	@After
	public void leaveTheRoom() {
		CardTableHand.leaveRoom();
	}

	/** 经典场 → NewHallJDPop's 初级 (ids as NewHallJDPop numbers them). */
	static ActGameLand enterPrimary(NewActMain hall) {
		click(hall.hall_right_JD);
		click(view(0, Button.class));
		return seated(10000);
	}

	@Test
	public void aRoundFromTheClassicRoomEndsInItsResultAndTheHallShowsTheCoins() {
		System.setProperty("bdgame.uid", "card-round-1");
		NewActMain hall = AppHost.startToHall();
		int coins = SelfInfo.instance().coin;
		ActGameLand room = enterPrimary(hall);
		assertSame("the room's buttons are built on the room", room, room.back.getContext());
		assertEquals(1, seat().optInt("pg"));
		assertEquals(2, seat().optInt("players"));
		assertNotNull("the table's other player shows", CardTableHand.other(room));

		readyAndDeal(room);
		JSONObject s = seat();
		assertTrue(s.optBoolean("playing") && s.optBoolean("inGame"));
		assertEquals(room.multipy, s.optInt("stake"));
		Self self = room.manager.seats.getSelf();
		assertEquals(coins - room.multipy, self.coin);

		tap(room, room.manager.actions.atnLook);
		AppHost.runWhile(() -> self.cards.getSelfCards()[0] <= 0, 5000);
		assertTrue(seat().optBoolean("looked"));
		assertTrue("the own cards show their faces", self.cards.getSelfCards()[0] > 0);

		myTurn(room);
		int before = seat().optInt("stake");
		tap(room, room.manager.actions.atnFollow);
		AppHost.runWhile(() -> seat().optInt("stake") == before, 5000);
		assertEquals("a seen hand follows at twice the stake", before + 2 * room.currMoney, seat().optInt("stake"));
		AppHost.runWhile(() -> !SelfInfo.money2Thround(seat().optInt("pot")).equals(room.total.getText().toString()), 3000);
		assertEquals("the table shows the pot", SelfInfo.money2Thround(seat().optInt("pot")), room.total.getText().toString());
		CardTableHand.shot(room, "card-room-mid-round");

		int stake = seat().optInt("stake");
		tap(room, room.manager.actions.atnGiveUp);
		waitText("准 备", 15000);
		assertNotNull("the result lists the player's loss", topTextContaining(MoneyToType.money2W(-stake)));
		assertFalse(seat().optBoolean("playing"));
		assertEquals(coins - stake, CardTableHand.player().optInt("coin"));
		assertEquals(coins - stake, SelfInfo.instance().coin);
		AppHost.shot("card-room-result");

		click(topTextContaining("取 消"));
		click(room.back);
		click(view(0, Button.class));
		assertNull("the player left the table", seat());
		CardTableHand.backTo(hall);
		assertEquals(SelfInfo.money2Thround(coins - stake), hall.coins.getText().toString());
		assertEquals("the profile's record counts the lost round", "0%  (0胜/1负)",
				ProfileTest.openProfile(hall).history.getText().toString());
	}

	@Test
	public void aTierAboveTheCoinsOffersCoinsInsteadOfTheRoom() {
		System.setProperty("bdgame.uid", "card-round-2");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_JD);
		click(view(1, Button.class));
		assertNotNull("GameRoomInPop offers a recharge", topTextContaining("不能进入中级场"));
		AppHost.run(500);
		assertFalse(AppHost.current() instanceof ActGameLand);
		assertNull(seat());
	}

	@Test
	public void aRaiseSetsTheNewStakeThatTheOtherFollows() {
		System.setProperty("bdgame.uid", "card-round-3");
		NewActMain hall = AppHost.startToHall();
		ActGameLand room = enterPrimary(hall);
		readyAndDeal(room);
		myTurn(room);
		tap(room, room.manager.actions.atnAdd);
		Group chips = (Group) CardTableHand.sprite(room.manager.actions, "room/new_chipgroup_bg.png");
		assertTrue("the chip buttons show", chips.visiable);
		List<Sprite> buttons = chips.getChildren();
		int raise = ChipData.getChipMoney_(buttons.get(buttons.size() - 4).getAsset());
		assertTrue(raise > room.currMoney);
		int stake = seat().optInt("stake");
		int other = CardTableHand.other(room).outMoney;
		tap(room, buttons.get(buttons.size() - 4));
		AppHost.runWhile(() -> CardTableHand.other(room).outMoney == other, 5000);
		assertEquals(raise, seat().optInt("chip"));
		assertEquals(stake + raise, seat().optInt("stake"));
		assertEquals(raise, room.currMoney);
		assertEquals("the other player followed the raise", other + raise, CardTableHand.other(room).outMoney);
	}

	@Test
	public void aRaiseTheCoinsCantCoverLeavesTheTurnWithThePlayer() throws Exception {
		System.setProperty("bdgame.uid", "card-round-9");
		NewActMain hall = AppHost.startToHall();
		GameServer.grantCoins(SelfInfo.instance().getUID(), 400 - SelfInfo.instance().coin);
		AppHost.runWhile(() -> SelfInfo.instance().coin != 400, 10000);
		ActGameLand room = enterPrimary(hall);
		readyAndDeal(room);
		myTurn(room);
		tap(room, room.manager.actions.atnAdd);
		List<Sprite> buttons = ((Group) CardTableHand.sprite(room.manager.actions, "room/new_chipgroup_bg.png")).getChildren();
		Sprite top = buttons.get(buttons.size() - 1);
		assertTrue(ChipData.getChipMoney_(top.getAsset()) > room.manager.seats.getSelf().coin);
		tap(room, top);
		assertEquals("the raise wasn't sent", room.multipy, seat().optInt("stake"));
		int stake = seat().optInt("stake");
		tap(room, room.manager.actions.atnFollow);
		AppHost.runWhile(() -> seat().optInt("stake") == stake, 5000);
		assertEquals("the player still follows", stake + room.currMoney, seat().optInt("stake"));
	}

	@Test
	public void aCompareEndsTheRoundAndEachSideHoldsWhatTheResultSays() {
		System.setProperty("bdgame.uid", "card-round-4");
		NewActMain hall = AppHost.startToHall();
		int coins = SelfInfo.instance().coin;
		ActGameLand room = enterPrimary(hall);
		readyAndDeal(room);
		myTurn(room);
		assertTrue("no compare before the compare round", room.manager.actions.atnCmp.state == PaintButton.DISABLE);
		tap(room, room.manager.actions.atnFollow);
		AppHost.runWhile(() -> seat().optInt("turn") < room.compare || !room.manager.seats.getSelf().inAction, 10000);
		myTurn(room);
		int stake = seat().optInt("stake");
		int pot = seat().optInt("pot");
		tap(room, room.manager.actions.atnCmp);
		AppHost.runWhile(() -> seat().optBoolean("playing"), 5000);
		assertFalse(seat().optBoolean("playing"));
		waitText("准 备", 15000);
		boolean won = !seat().optBoolean("out");
		int after = won ? coins - stake + pot : coins - stake - room.currMoney;
		assertEquals(after, CardTableHand.player().optInt("coin"));
		assertEquals(after, SelfInfo.instance().coin);
		assertNotNull(topTextContaining(MoneyToType.money2W(after - coins)));
	}

	@Test
	public void anAllInThatTheOtherWontMatchWinsThePot() {
		System.setProperty("bdgame.uid", "card-round-5");
		NewActMain hall = AppHost.startToHall();
		int coins = SelfInfo.instance().coin;
		ActGameLand room = enterPrimary(hall);
		readyAndDeal(room);
		myTurn(room);
		int others = CardTableHand.other(room).outMoney;
		tap(room, room.manager.actions.atnAllin);
		AppHost.runWhile(() -> seat().optBoolean("playing"), 5000);
		assertFalse(seat().optBoolean("out"));
		assertEquals("the pot comes back with the other's stake", coins + others, CardTableHand.player().optInt("coin"));
		AppHost.runWhile(() -> SelfInfo.instance().coin != coins + others, 3000);
		assertEquals(coins + others, SelfInfo.instance().coin);
		waitText("准 备", 15000);
	}

	@Test
	public void autoFollowAnswersEachTurnByItself() {
		System.setProperty("bdgame.uid", "card-round-6");
		NewActMain hall = AppHost.startToHall();
		ActGameLand room = enterPrimary(hall);
		readyAndDeal(room);
		myTurn(room);
		tap(room, room.manager.actions.atnFollow);
		// while the others act, the robot takes the follow button's place
		AppHost.runWhile(() -> !room.manager.table.robot.visiable, 5000);
		tap(room, room.manager.table.robot);
		assertTrue(room.manager.table.robot.isAuto());
		AppHost.runWhile(() -> seat().optInt("turn") < 4, 15000);
		assertEquals("followed on turns 2 and 3 untouched", room.multipy + 3 * room.bpour, seat().optInt("stake"));
	}

	@Test
	public void changeTableSeatsThePlayerAtAnotherTable() {
		System.setProperty("bdgame.uid", "card-round-7");
		NewActMain hall = AppHost.startToHall();
		ActGameLand room = enterPrimary(hall);
		int table = seat().optInt("table");
		tap(room, CardTableHand.sprite(room.manager.actions, CardTableHand.CHANGE));
		AppHost.runWhile(() -> seat() == null || seat().optInt("table") == table, 5000);
		assertNotEquals(table, seat().optInt("table"));
		AppHost.run(500);
		assertEquals(SelfInfo.instance().getUID(), room.manager.seats.getSelf().uid);
		assertNotNull("the new table's player shows", CardTableHand.other(room));
	}

	@Test
	public void aRefusedEntryShowsTheServersWordAndLeavesTheRoom() {
		System.setProperty("bdgame.uid", "card-round-8");
		NewActMain hall = AppHost.startToHall();
		SelfInfo.instance().token = "stale";
		click(hall.hall_right_JD);
		click(view(0, Button.class));
		AppHost.runUntil(ActGameLand.class, 10000);
		waitText("登录已失效", 10000);
		click(topTextContaining("确  定"));
		assertTrue(AppHost.current().isFinishing());
		assertNull(seat());
	}
}
