package com.teltania.ttznm.game.moneytree;

import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.teltania.ttznm.pop.ShopScreen.await;
import static com.teltania.ttznm.pop.ShopScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import com.baidu.gamesdk.BDGameSDK;
import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.ShopScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** The money tree, bought through the pay chain, then harvested. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewMoneytreePopTest {

	static Button openTree(NewActMain hall) {
		tap(hall, 17);
		NewMoneytreePop tree = await(() -> ShopScreen.pop(NewMoneytreePop.class), 5000);
		Button reward = ShopScreen.field(tree, "reward_btn");
		await(() -> reward.getText().length() > 0 ? "" : null, 10000);
		return reward;
	}

	@Test
	public void aBoughtTreeIsHarvestedOnceItHasCoins() throws Exception {
		NewActMain hall = OnScreen.hall("tree-1");
		int uid = SelfInfo.instance().getUID();
		Button buy = openTree(hall);
		assertEquals("立 即 购 买", buy.getText().toString());
		assertNotNull(topTextContaining("未购买摇钱树"));
		tap(buy);
		await(() -> GameServer.payOrders(uid).length() == 1 ? "" : null, 10000);
		AppHost.run(1500);
		JSONObject order = GameServer.payOrders(uid).getJSONObject(0);
		assertEquals(5, order.getInt("amount"));
		assertEquals(1, order.getInt("buyType"));
		assertFalse(order.getBoolean("credited"));

		BDGameSDK.setPayResult(0);
		try {
			tap(buy);
			await(() -> topTextContaining("充值成功"), 15000);
		} finally {
			BDGameSDK.setPayResult(-1);
		}
		assertEquals(70000, GameServer.player(uid).getInt("coin"));
		assertEquals(70000, SelfInfo.instance().coin);

		ShopScreen.pop(NewMoneytreePop.class).dismiss();
		Button harvest = openTree(hall);
		AppHost.shot("tree_ripe");
		assertEquals("收 获", harvest.getText().toString());
		assertNotNull(topTextContaining("1000 金币"));
		tap(harvest);
		await(() -> topTextContaining("+1000金币"), 15000);
		assertEquals(71000, GameServer.player(uid).getInt("coin"));
		assertEquals(71000, SelfInfo.instance().coin);

		AppHost.run(2000);
		tap(harvest);
		assertNotNull(await(() -> topTextContaining("亲,当前不可收获金币哦!"), 5000));
		assertEquals(71000, GameServer.player(uid).getInt("coin"));
	}
}
