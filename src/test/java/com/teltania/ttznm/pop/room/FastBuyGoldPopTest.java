package com.teltania.ttznm.pop.room;

import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.teltania.ttznm.pop.ShopScreen.await;
import static com.teltania.ttznm.pop.ShopScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.baidu.gamesdk.BDGameSDK;
import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.GameRoomInPop;
import com.teltania.ttznm.pop.ShopScreen;
import com.teltania.ttznm.pop.hall.NewHallJDPop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** The quick-buy gold pack, offered when the coins are too few for a room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastBuyGoldPopTest {

	@Test
	public void tooFewCoinsForTheMiddleRoomOfferTheGoldPack() throws Exception {
		NewActMain hall = OnScreen.hall("fastbuy-1");
		int uid = SelfInfo.instance().getUID();
		JSONObject before = GameServer.player(uid);
		tap(hall, 3);
		NewHallJDPop rooms = await(() -> ShopScreen.pop(NewHallJDPop.class), 5000);
		tap(ShopScreen.view(rooms, rooms.JD_MID, android.view.View.class));
		GameRoomInPop offer = await(() -> ShopScreen.pop(GameRoomInPop.class), 5000);
		tap(ShopScreen.view(offer, offer.SURE, Button.class));
		FastBuyGoldPop pack = await(() -> ShopScreen.pop(FastBuyGoldPop.class), 5000);
		AppHost.shot("fastbuy");
		assertEquals("限时特惠礼包", pack.fast_ten_title.getText().toString());
		assertEquals("100000 + 10", pack.coin_gem.getText().toString());

		tap(ShopScreen.view(pack, pack.BUY, Button.class));
		await(() -> GameServer.payOrders(uid).length() == 1 ? "" : null, 10000);
		AppHost.run(1500);
		assertFalse(GameServer.payOrders(uid).getJSONObject(0).getBoolean("credited"));
		assertEquals(before.getInt("coin"), SelfInfo.instance().coin);

		tap(hall, 3);
		rooms = await(() -> ShopScreen.pop(NewHallJDPop.class), 5000);
		tap(ShopScreen.view(rooms, rooms.JD_MID, android.view.View.class));
		offer = await(() -> ShopScreen.pop(GameRoomInPop.class), 5000);
		tap(ShopScreen.view(offer, offer.SURE, Button.class));
		pack = await(() -> ShopScreen.pop(FastBuyGoldPop.class), 5000);
		BDGameSDK.setPayResult(0);
		try {
			tap(ShopScreen.view(pack, pack.BUY, Button.class));
			await(() -> topTextContaining("充值成功"), 15000);
		} finally {
			BDGameSDK.setPayResult(-1);
		}
		JSONObject me = GameServer.player(uid);
		assertEquals(before.getInt("coin") + 100000, me.getInt("coin"));
		assertEquals(before.getInt("gem") + 10, me.getInt("gem"));
		assertEquals(me.getInt("coin"), SelfInfo.instance().coin);
		assertEquals(me.getInt("gem"), SelfInfo.instance().zuan);
		assertEquals(SelfInfo.money2Thround(me.getInt("coin")), hall.coins.getText().toString());
		assertTrue(GameServer.payOrders(uid).getJSONObject(1).getBoolean("credited"));
	}
}
