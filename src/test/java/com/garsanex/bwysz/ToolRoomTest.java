package com.garsanex.bwysz;

import static com.garsanex.bwysz.CardTableHand.click;
import static com.garsanex.bwysz.CardTableHand.readyAndDeal;
import static com.garsanex.bwysz.CardTableHand.seat;
import static com.garsanex.bwysz.CardTableHand.seated;
import static com.garsanex.bwysz.CardTableHand.tap;
import static com.garsanex.bwysz.OnScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ImageView;

import com.garsanex.bwysz_new.R;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.Self;
import com.teltania.ttznm.pop.hall.NewShopPop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** The tool room (千王场, type 11) and its item cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolRoomTest {

	@After
	public void leaveTheRoom() {
		CardTableHand.leaveRoom();
	}

	/** The 50,000 coins the tool room asks (as the operators credit them), then 娱乐场 → 千王场. */
	static ActGameLand enterToolRoom(NewActMain hall) throws Exception {
		int coins = SelfInfo.instance().coin;
		GameServer.grantCoins(SelfInfo.instance().getUID(), 50000);
		AppHost.runWhile(() -> SelfInfo.instance().coin == coins, 5000);
		click(hall.hall_right_YL);
		click(view(1, Button.class));
		ActGameLand room = seated(10000);
		assertEquals(11, seat().optInt("pg"));
		return room;
	}

	/** Buys one of each item in the shop's prop tab (NewShopPop.buyTool, as its rows do). */
	static void buy(NewActMain hall, int... ids) {
		NewShopPop shop = new NewShopPop(hall, 4);
		shop.show();
		for (int id : ids) {
			int gems = SelfInfo.instance().zuan;
			shop.buyTool(id);
			AppHost.runWhile(() -> SelfInfo.instance().zuan == gems, 5000);
			assertTrue(SelfInfo.instance().getToolNum(id) > 0);
		}
		shop.dismiss();
		AppHost.run(300);
	}

	static int props(String id) {
		return CardTableHand.player().optJSONObject("props").optInt(id);
	}

	@Test
	public void theItemCardsChangeACardAndGuardTheCompareEachSpendingOne() throws Exception {
		System.setProperty("bdgame.uid", "card-tool-1");
		NewActMain hall = AppHost.startToHall();
		// the items, bought in the shop's prop tab: change (1), no compare (3), double (5)
		buy(hall, 1, 3, 5);
		ActGameLand room = enterToolRoom(hall);
		readyAndDeal(room);
		Self self = room.manager.seats.getSelf();
		tap(room, room.manager.actions.atnLook);
		AppHost.runWhile(() -> self.cards.getSelfCards()[0] <= 0, 5000);

		JSONArray before = seat().getJSONArray("cards");
		int old = self.cards.getSelfCards()[0];
		tap(room, room.manager.table.tool_change);
		click(view(R.id.card_1, ImageView.class));
		AppHost.runWhile(() -> props("1") == 1 || SelfInfo.instance().getToolNum(1) == 1
				|| self.cards.getSelfCards()[0] == old, 5000);
		assertEquals(0, props("1"));
		assertEquals(0, SelfInfo.instance().getToolNum(1));
		JSONArray after = seat().getJSONArray("cards");
		assertEquals(before.getInt(1), after.getInt(1));
		assertTrue("the chosen card went", (byte) after.getInt(0) != (byte) old);
		assertEquals("the table shows the new card", (byte) after.getInt(0), (byte) self.cards.getSelfCards()[0]);

		tap(room, room.manager.table.tool_jinbi);
		AppHost.runWhile(() -> !seat().optBoolean("noCmp"), 5000);
		assertEquals(0, props("3"));
		assertTrue(self.toolInfo.usedCMPNO);
		tap(room, room.manager.table.tool_fanbei);
		AppHost.runWhile(() -> !seat().optBoolean("cmp6"), 5000);
		assertEquals(0, props("5"));
		AppHost.run(300);
		assertEquals(0, SelfInfo.instance().getToolNum(3));
		assertEquals(0, SelfInfo.instance().getToolNum(5));
	}

	@Test
	public void withoutTheItemTheCardSaysSoAndTheServerSpendsNothing() throws Exception {
		System.setProperty("bdgame.uid", "card-tool-2");
		NewActMain hall = AppHost.startToHall();
		ActGameLand room = enterToolRoom(hall);
		readyAndDeal(room);
		tap(room, room.manager.table.tool_jinbi);
		assertEquals("道具不足", OnScreen.lastToast());
		AppHost.run(500);
		assertFalse(seat().optBoolean("noCmp"));
	}

	@Test
	public void theChangeCardWaitsUntilTheCardsAreSeen() throws Exception {
		System.setProperty("bdgame.uid", "card-tool-3");
		NewActMain hall = AppHost.startToHall();
		buy(hall, 1);
		ActGameLand room = enterToolRoom(hall);
		readyAndDeal(room);
		JSONObject s = seat();
		tap(room, room.manager.table.tool_change);
		assertEquals("请先看牌", OnScreen.lastToast());
		assertEquals(1, props("1"));
		assertEquals(s.getJSONArray("cards").toString(), seat().getJSONArray("cards").toString());
	}

	@Test
	public void fromInsideACardRoomTheToolRoomIsRefused() {
		System.setProperty("bdgame.uid", "card-tool-4");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		click(room.back);
		click(view(1, Button.class));
		click(view(1, Button.class));
		assertNotNull(OnScreen.topTextContaining("无法进入千王场"));
		assertEquals(1, seat().optInt("pg"));
	}
}
