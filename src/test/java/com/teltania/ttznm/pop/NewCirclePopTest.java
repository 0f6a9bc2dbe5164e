package com.teltania.ttznm.pop;

import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.teltania.ttznm.pop.ShopScreen.await;
import static com.teltania.ttznm.pop.ShopScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.hall.NewHallYLCPop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** The lucky wheel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewCirclePopTest {

	static NewCirclePop openWheel(NewActMain hall) {
		tap(hall, 5);
		NewHallYLCPop games = await(() -> ShopScreen.pop(NewHallYLCPop.class), 5000);
		tap(ShopScreen.view(games, games.LUCKY, View.class));
		NewCirclePop wheel = await(() -> ShopScreen.pop(NewCirclePop.class), 5000);
		AppHost.run(1000);
		return wheel;
	}

	@Test
	public void theWheelStopsOnTheSlotTheServerDrew() throws Exception {
		NewActMain hall = OnScreen.hall("wheel-1");
		int uid = SelfInfo.instance().getUID();
		// the day's sign-in gives a free draw
		tap(await(() -> topTextContaining("签到领取"), 10000));
		await(() -> topTextContaining("明日再来"), 10000);
		// enough coins for a paid draw too, so a second draw would be charged
		int before = SelfInfo.instance().coin;
		GameServer.grantCoins(uid, 100000);
		AppHost.runWhile(() -> SelfInfo.instance().coin == before, 5000);
		NewCirclePop wheel = openWheel(hall);
		int coins = GameServer.player(uid).getInt("coin");
		assertNotNull(topTextContaining("剩余：1次"));
		assertEquals(String.valueOf(coins), wheel.coins.getText().toString());

		tap(wheel.lucky_go);
		// a second tap while the wheel spins draws nothing more
		tap(wheel.lucky_go);
		await(() -> topTextContaining("恭喜您抽中"), 20000);
		AppHost.shot("wheel_drawn");
		JSONObject me = GameServer.player(uid);
		int bid = (me.getInt("coin") - coins) / 1000;
		assertEquals((bid - 1) * 22.5f, wheel.rotate_group.getRotation() % 360, 0.01f);
		assertEquals(String.valueOf(me.getInt("coin")), wheel.coins.getText().toString());
		assertEquals(me.getInt("coin"), SelfInfo.instance().coin);
		assertEquals(0, me.getInt("free"));
		assertNotNull(topTextContaining("剩余：0次"));
	}

	@Test
	public void withoutAFreeDrawAndUnder30000CoinsTheWheelSaysSo() throws Exception {
		NewActMain hall = OnScreen.hall("wheel-2");
		int uid = SelfInfo.instance().getUID();
		NewCirclePop wheel = openWheel(hall);
		tap(wheel.lucky_go);
		assertNotNull(await(() -> topTextContaining("亲，金币3万以上才能参与抽奖，请充值后再来！"), 5000));
		assertEquals(20000, GameServer.player(uid).getInt("coin"));
		assertEquals(0f, wheel.rotate_group.getRotation(), 0f);
	}
}
