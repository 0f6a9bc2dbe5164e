package com.teltania.ttznm.pop.hall;

import static com.teltania.ttznm.pop.ShopScreen.await;
import static com.teltania.ttznm.pop.ShopScreen.rowButton;
import static com.teltania.ttznm.pop.ShopScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.MarketSellGoldPop;
import com.teltania.ttznm.pop.MarketSellZuojiaPop;
import com.teltania.ttznm.pop.PlaySettingPop;
import com.teltania.ttznm.pop.ShopScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.GameServer;

/** The trading market, where players sell gold and vehicles to each other. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewTradingMarketPopTest {

	static NewTradingMarketPop openMarket(NewActMain hall) {
		tap(hall, 23);
		NewTradingMarketPop market = await(() -> ShopScreen.pop(NewTradingMarketPop.class), 5000);
		AppHost.run(1000);
		return market;
	}

	static void buyVehicle2(NewActMain hall) {
		NewShopPop shop = NewShopPopTest.openShop(hall, 20);
		NewShopPopTest.tab(shop, "座驾");
		tap(rowButton("时尚摩托"));
		NewShopPopTest.confirmTip("亲，恭喜您，购买成功");
		shop.dismiss();
	}

	/** 出售金币: 10万 (the first choice) for the gems. */
	static void sellGold(NewTradingMarketPop market, int gems) {
		tap(market.sell_btn);
		MarketSellGoldPop sell = await(() -> ShopScreen.pop(MarketSellGoldPop.class), 5000);
		tap(ShopScreen.<TextView>field(sell, "selectGolds"));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShopScreen.<EditText>field(sell, "editText").setText(String.valueOf(gems));
		tap(ShopScreen.view(sell, 1, Button.class));
	}

	/** 出售座驾: the first vehicle owned, one of it, for the gems. */
	static void sellVehicle(NewTradingMarketPop market, int gems) {
		tap(market.trading_trans);
		tap(market.sell_btn);
		MarketSellZuojiaPop sell = await(() -> ShopScreen.pop(MarketSellZuojiaPop.class), 5000);
		ShopScreen.<EditText>field(sell, "selectEdt").setText(String.valueOf(gems));
		tap(ShopScreen.view(sell, 1, Button.class));
		NewShopPopTest.confirmTip("您的座驾已经上架成功");
	}

	@Test
	public void aSecondPlayerSeesAndBuysWhatTheFirstPutUp() throws Exception {
		NewActMain hall = OnScreen.hall("market-a");
		int a = SelfInfo.instance().getUID();
		String aName = SelfInfo.instance().name;
		NewShopPopTest.openShop(hall, 34);
		NewShopPopTest.payFor("10元", a, 20);
		NewShopPopTest.confirmTip("充值成功");
		ShopScreen.pop(NewShopPop.class).dismiss();
		buyVehicle2(hall);

		NewTradingMarketPop market = openMarket(hall);
		sellGold(market, 5);
		NewShopPopTest.confirmTip("您的商品已经上架");
		await(() -> market.goldsEntityList.size() == 1 ? "" : null, 5000);
		AppHost.shot("market_gold_mine");
		assertEquals("收  回", rowButton(market.coin_list, 0).getText().toString());
		assertEquals(10000, GameServer.player(a).getInt("coin"));
		assertEquals(10000, SelfInfo.instance().coin);
		sellVehicle(market, 3);
		await(() -> market.zuojiaEntityList.size() == 1 ? "" : null, 5000);
		assertEquals(0, GameServer.player(a).getJSONObject("trans").length());

		// 更多 → 设置 → 切换账号, as the second player
		market.dismiss();
		tap(hall, 27);
		tap(hall, 29);
		PlaySettingPop settings = await(() -> ShopScreen.pop(PlaySettingPop.class), 5000);
		System.setProperty("bdgame.uid", "market-b");
		tap(ShopScreen.view(settings, PlaySettingPop.BTN_SWITCH, View.class));
		NewActMain hallB = await(() -> AppHost.current() instanceof NewActMain && AppHost.current() != hall
				? (NewActMain) AppHost.current() : null, 30000);
		AppHost.run(1500);
		int b = SelfInfo.instance().getUID();
		assertTrue(b != a);

		NewTradingMarketPop marketB = openMarket(hallB);
		assertEquals(1, marketB.goldsEntityList.size());
		assertEquals(aName, marketB.goldsEntityList.get(0).Name);
		Button buy = rowButton(marketB.coin_list, 0);
		assertEquals("购  买", buy.getText().toString());
		tap(buy);
		NewShopPopTest.confirmTip("恭喜您，购买成功");
		assertEquals(0, marketB.goldsEntityList.size());
		JSONObject me = GameServer.player(b);
		assertEquals(120000, me.getInt("coin"));
		assertEquals(5, me.getInt("gem"));
		assertEquals(120000, SelfInfo.instance().coin);
		assertEquals(5, SelfInfo.instance().zuan);

		tap(marketB.trading_trans);
		await(() -> marketB.zuojiaEntityList.size() == 1 ? "" : null, 5000);
		AppHost.shot("market_vehicle_other");
		tap(rowButton(marketB.trans_list, 0));
		NewShopPopTest.confirmTip("恭喜您，购买成功");
		me = GameServer.player(b);
		assertEquals(2, me.getInt("gem"));
		assertEquals(1, me.getJSONObject("trans").getInt("2"));
		assertEquals(1, SelfInfo.instance().trans.getInt("2"));
		// the seller gets the gems less the 3% fee, at least one gem each
		assertEquals(20 + 4 + 2, GameServer.player(a).getInt("gem"));
	}

	@Test
	public void theSellerTakesBackWhatNobodyBoughtAndCannotSellWhatHeLacks() throws Exception {
		NewActMain hall = OnScreen.hall("market-c");
		int uid = SelfInfo.instance().getUID();
		buyVehicle2(hall);
		NewTradingMarketPop market = openMarket(hall);
		sellGold(market, 5);
		NewShopPopTest.confirmTip("金币不够");
		assertEquals(10000, GameServer.player(uid).getInt("coin"));

		sellVehicle(market, 3);
		await(() -> market.zuojiaEntityList.size() == 1 ? "" : null, 5000);
		Button back = rowButton(market.trans_list, 0);
		assertEquals("收回", back.getText().toString());
		tap(back);
		NewShopPopTest.confirmTip("收回座驾成功");
		assertEquals(0, market.zuojiaEntityList.size());
		assertEquals(1, GameServer.player(uid).getJSONObject("trans").getInt("2"));
		assertEquals(1, SelfInfo.instance().trans.getInt("2"));
	}
}
