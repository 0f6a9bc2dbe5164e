package com.garsanex.bwysz;

import static com.garsanex.bwysz.CardTableHand.click;
import static com.garsanex.bwysz.CardTableHand.seated;
import static com.garsanex.bwysz.CardTableHand.waitText;
import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.garsanex.bwysz.OnScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.baidu.gamesdk.BDGameSDK;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.Self;
import com.teltania.ttznm.game.widget.table.Chest;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.tortator.net.http.HttpSender;
import com.teltania.ttznm.net.http.HttpConfig;
import com.tortator.surface.scene.Sprite;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import stubs.server.GameServer;

/** Coins at the table, each reported to the room (0x0620) so the table shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableCoinsTest {

	@After
	public void leaveTheRoom() {
		CardTableHand.leaveRoom();
	}

	static Chest chest(ActGameLand room) {
		for (Sprite s : room.manager.table.getChildren())
			if (s instanceof Chest)
				return (Chest) s;
		throw new AssertionError("no chest");
	}

	/** The table shows the coins the server holds for the player. */
	static void tableShows(ActGameLand room, int coins) {
		Self self = room.manager.seats.getSelf();
		AppHost.runWhile(() -> self.coin != coins, 5000);
		assertEquals(coins, self.coin);
		assertEquals(coins, SelfInfo.instance().coin);
	}

	@Test
	public void theOnlineTimeChestPaysItsStageAndTheTableShowsIt() throws Exception {
		System.setProperty("bdgame.uid", "card-coins-1");
		NewActMain hall = AppHost.startToHall();
		int coins = SelfInfo.instance().coin;
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		Chest chest = chest(room);
		int minutes = chest.getCurrentTime();
		// the chest's clock, run on to the end of its stage (minutes at the table)
		Field time = Chest.class.getDeclaredField("time");
		time.setAccessible(true);
		time.setFloat(chest, minutes * 60f);
		AppHost.runWhile(() -> !chest.canReward(), 3000);
		CardTableHand.tap(room, chest);
		int add = minutes * 100;
		AppHost.runWhile(() -> CardTableHand.player().optInt("coin") == coins, 5000);
		assertEquals(coins + add, CardTableHand.player().optInt("coin"));
		tableShows(room, coins + add);
	}

	@Test
	public void aChestNotYetDueOnlySaysHowLongItNeeds() {
		System.setProperty("bdgame.uid", "card-coins-2");
		NewActMain hall = AppHost.startToHall();
		int coins = SelfInfo.instance().coin;
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		CardTableHand.tap(room, chest(room));
		AppHost.run(500);
		assertTrue(OnScreen.lastToast().startsWith("宝箱还需"));
		assertEquals(coins, CardTableHand.player().optInt("coin"));
	}

	@Test
	public void aPawnedRingTurnsIntoCoinsAtTheTable() throws Exception {
		System.setProperty("bdgame.uid", "card-coins-3");
		NewActMain hall = AppHost.startToHall();
		int uid = SelfInfo.instance().getUID();
		// another player gives this one a ring (60,000 coins, as the operators credited him)
		try (SecondPlayer giver = new SecondPlayer("card-coins-3b")) {
			GameServer.grantCoins(giver.uid, 60000);
			String res = HttpSender.post(HttpConfig.WALLET_ADDR + "/add_gifts", null, new JSONObject()
					.put("recvid", uid).put("sendid", giver.uid).put("token", giver.token).put("gid", 4).toString());
			assertEquals(0, new JSONObject(res).getInt("result"));
		}
		// the own profile (avatar) brings the gift count up to date
		click(hall.icon);
		AppHost.runWhile(() -> SelfInfo.instance().getGiftNum(4) == 0, 5000);
		click(view(8, Button.class));
		int coins = SelfInfo.instance().coin;
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		click(room.diandangBtn);
		click(view(1, Button.class));
		click(view(5, Button.class));
		waitText("典当48000金币成功", 5000);
		assertEquals(coins + 48000, CardTableHand.player().optInt("coin"));
		assertEquals(0, CardTableHand.player().getJSONObject("gifts").optInt("4"));
		tableShows(room, coins + 48000);
	}

	@Test
	public void withoutARingThePawnshopSaysSo() {
		System.setProperty("bdgame.uid", "card-coins-4");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		click(room.diandangBtn);
		click(view(5, Button.class));
		assertEquals("亲,你没有多余的戒指可典当", OnScreen.lastToast());
	}

	@Test
	public void gemsBuyGoldAtTheTable() {
		System.setProperty("bdgame.uid", "card-coins-5");
		NewActMain hall = AppHost.startToHall();
		int coins = SelfInfo.instance().coin;
		int gems = SelfInfo.instance().zuan;
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		click(room.shop);
		// RoomZuanBuyGoldPop's first pack: 2 gems for 20,000 coins
		click(view(1, Button.class));
		waitText("恭喜您购买20,000金币", 5000);
		assertEquals(gems - 2, CardTableHand.player().optInt("gem"));
		assertEquals(coins + 20000, CardTableHand.player().optInt("coin"));
		tableShows(room, coins + 20000);
	}

	@Test
	public void quickPayAtTheTableAddsNothingUnpaidAndTheGoldOncePaid() throws Exception {
		System.setProperty("bdgame.uid", "card-coins-6");
		NewActMain hall = AppHost.startToHall();
		// the gems go on a VIP card: with fewer than 2 the shop button offers the quick pay
		NewShopPop shop = new NewShopPop(hall, 8);
		shop.show();
		shop.buyCard(1);
		AppHost.runWhile(() -> SelfInfo.instance().zuan > 0, 5000);
		shop.dismiss();
		int coins = SelfInfo.instance().coin;
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		click(room.shop);
		click(view(1, Button.class));
		AppHost.run(2000);
		assertEquals(coins, CardTableHand.player().optInt("coin"));
		assertEquals(coins, room.manager.seats.getSelf().coin);

		BDGameSDK.setPayResult(0);
		try {
			click(room.shop);
			click(view(1, Button.class));
			AppHost.runWhile(() -> CardTableHand.player().optInt("coin") == coins, 10000);
			int paid = CardTableHand.player().optInt("coin");
			assertTrue(paid > coins);
			tableShows(room, paid);
		} finally {
			BDGameSDK.setPayResult(-1);
		}
	}
}
