package com.teltania.ttznm.pop.hall;

import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.teltania.ttznm.pop.ShopScreen.await;
import static com.teltania.ttznm.pop.ShopScreen.content;
import static com.teltania.ttznm.pop.ShopScreen.rowButton;
import static com.teltania.ttznm.pop.ShopScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.ExchangeHelpPop;
import com.teltania.ttznm.pop.NewSelfInfoPop;
import com.teltania.ttznm.pop.ShopScreen;
import com.teltania.ttznm.pop.base.BasePop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** The shop's recharge, gold, vehicle, prop, VIP and exchange tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewShopPopTest {

	static NewShopPop openShop(NewActMain hall, int id) {
		tap(hall, id);
		return await(() -> ShopScreen.pop(NewShopPop.class), 5000);
	}

	/** Taps the shop's tab (the radio button with the text) where the screen shows it. */
	static void tab(NewShopPop shop, String name) {
		OnScreen.touch(OnScreen.find(content(shop), RadioButton.class, r -> name.equals(r.getText().toString())));
		AppHost.run(300);
	}

	@Test
	public void eachOfTheSixTabsShowsInTheColumnAndOpensItsPanel() throws Exception {
		NewShopPop shop = openShop(OnScreen.hall("shop-tabs-1"), 20);
		String[][] tabs = { { "充值", "recharge_list" }, { "VIP", "vipGroup" }, { "兑换", "exchange_gridView" },
				{ "金币", "shop_list" }, { "座驾", "trans_gridView" }, { "道具", "pros_list" } };
		for (String[] t : tabs) {
			tab(shop, t[0]);
			assertEquals(t[0], View.VISIBLE, ShopScreen.<View>field(shop, t[1]).getVisibility());
		}
	}

	/** The tip pop-up's 确定, once the tip with the text shows. */
	static void confirmTip(String tip) {
		await(() -> topTextContaining(tip), 10000);
		tap(OnScreen.findTop(Button.class, b -> b.getText().toString().replace(" ", "").equals("确定")));
	}

	/** Pays for the recharge row with the label, with the Baidu stand-in set to pay. */
	static void payFor(String label, int uid, int gemsThen) {
		BDGameSDK.setPayResult(0);
		try {
			tap(rowButton(label));
			await(() -> SelfInfo.instance().zuan == gemsThen ? "" : null, 15000);
		} finally {
			BDGameSDK.setPayResult(-1);
		}
	}

	@Test
	public void buyingGemsPaysOnlyWhenTheSdkSaysPaid() throws Exception {
		NewActMain hall = OnScreen.hall("shop-pay-1");
		int uid = SelfInfo.instance().getUID();
		int gems = GameServer.player(uid).getInt("gem");
		openShop(hall, 34);
		AppHost.shot("shop_recharge");

		tap(rowButton("6元"));
		await(() -> GameServer.payOrders(uid).length() == 1 ? "" : null, 10000);
		AppHost.run(1500);
		JSONObject order = GameServer.payOrders(uid).getJSONObject(0);
		assertEquals(6, order.getInt("amount"));
		assertEquals(2, order.getInt("buyType"));
		assertFalse(order.getBoolean("credited"));
		assertEquals(gems, GameServer.player(uid).getInt("gem"));
		assertEquals(gems, SelfInfo.instance().zuan);

		// 6 gems and the pack's gift of 10
		payFor("6元", uid, gems + 16);
		AppHost.shot("shop_recharge_paid");
		JSONObject me = GameServer.player(uid);
		assertEquals(gems + 16, me.getInt("gem"));
		assertEquals(60, me.getInt("accu"));
		assertEquals(60, SelfInfo.instance().accu);
		assertEquals(String.valueOf(gems + 16), hall.gems.getText().toString());
		assertNotNull(topTextContaining("充值成功"));
		JSONArray orders = GameServer.payOrders(uid);
		assertEquals(2, orders.length());
		assertTrue(orders.getJSONObject(1).getBoolean("credited"));
	}

	@Test
	public void aGoldPackTurnsGemsIntoCoins() throws Exception {
		NewActMain hall = OnScreen.hall("shop-gold-1");
		int uid = SelfInfo.instance().getUID();
		NewShopPop shop = openShop(hall, 33);
		assertEquals(View.VISIBLE, OnScreen.find(content(shop), RadioButton.class,
				r -> r.isChecked() && "金币".equals(r.getText().toString())).getVisibility());
		tap(rowButton("20,000金币"));
		await(() -> topTextContaining(hall.getString(com.garsanex.bwysz_new.R.string.tip_buy_succ)), 10000);
		JSONObject me = GameServer.player(uid);
		assertEquals(8, me.getInt("gem"));
		assertEquals(40000, me.getInt("coin"));
		assertEquals(8, SelfInfo.instance().zuan);
		assertEquals(40000, SelfInfo.instance().coin);
		assertEquals("40000", shop.coin.getText().toString());
		assertEquals("8", shop.gem.getText().toString());
		assertEquals(SelfInfo.money2Thround(40000), hall.coins.getText().toString());
	}

	@Test
	public void whatThePlayerCannotPayForIsRefusedBeforeAsking() throws Exception {
		NewActMain hall = OnScreen.hall("shop-short-1");
		int uid = SelfInfo.instance().getUID();
		NewShopPop shop = openShop(hall, 20);

		// 200 gems for 2,000,000 coins: the tip, then the recharge tab
		tap(rowButton(ShopScreen.<ListView>field(shop, "shop_list"), 5));
		confirmTip("钻石数量不够");
		assertNotNull(OnScreen.find(content(shop), RadioButton.class,
				r -> r.isChecked() && "充值".equals(r.getText().toString())));

		// 2,000,000 coins for the 水上摩托
		tab(shop, "座驾");
		tap(rowButton("水上摩托"));
		confirmTip("亲，您的金币不够!");
		JSONObject me = GameServer.player(uid);
		assertEquals(10, me.getInt("gem"));
		assertEquals(20000, me.getInt("coin"));
		assertEquals(0, me.getJSONObject("trans").length());
	}

	@Test
	public void boughtVehicleAndHornShowInTheProfileAndTheHornBroadcasts() throws Exception {
		NewActMain hall = OnScreen.hall("shop-goods-1");
		int uid = SelfInfo.instance().getUID();
		NewShopPop shop = openShop(hall, 20);
		tab(shop, "座驾");
		tap(rowButton("时尚摩托"));
		confirmTip("亲，恭喜您，购买成功");
		tab(shop, "道具");
		tap(rowButton("喇叭卡"));
		confirmTip(hall.getString(com.garsanex.bwysz_new.R.string.tip_buy_succ));
		JSONObject me = GameServer.player(uid);
		assertEquals(10000, me.getInt("coin"));
		assertEquals(8, me.getInt("gem"));
		assertEquals(1, me.getJSONObject("trans").getInt("2"));
		assertEquals(1, me.getJSONObject("props").getInt("4"));
		assertEquals(1, SelfInfo.instance().getToolNum(4));
		shop.dismiss();

		tap(hall, 21);
		NewSelfInfoPop self = await(() -> ShopScreen.pop(NewSelfInfoPop.class), 5000);
		AppHost.run(1000);
		tap(OnScreen.find(content(self), RadioButton.class, r -> "座驾".equals(r.getText().toString())));
		assertEquals("X1", count(self, "时尚摩托"));
		AppHost.shot("shop_profile_vehicle");
		tap(OnScreen.find(content(self), RadioButton.class, r -> "道具".equals(r.getText().toString())));
		assertEquals("X1", count(self, "喇叭卡"));
		self.dismiss();

		tap(hall, 25);
		BroadPop broad = await(() -> ShopScreen.pop(BroadPop.class), 5000);
		OnScreen.find(content(broad), EditText.class, e -> true).setText("出售座驾");
		tap(ShopScreen.view(broad, 0, Button.class));
		String msg = SelfInfo.instance().name + ": 出售座驾";
		assertTrue(AppHost.runWhile(() -> !msg.equals(NewActMain.broads.get(NewActMain.broads.size() - 1).msg),
				10000));
		assertEquals(0, GameServer.player(uid).getJSONObject("props").optInt("4"));
	}

	/** The "X<count>" of the profile cell with the name. */
	static String count(BasePop pop, String name) {
		TextView n = await(() -> OnScreen.find(content(pop), TextView.class, t -> name.equals(t.getText().toString())),
				5000);
		return OnScreen.find((View) n.getParent(), TextView.class, t -> t.getText().toString().startsWith("X"))
				.getText().toString();
	}

	@Test
	public void aVipCardRaisesTheLevelAndTooFewGemsLeadToRecharge() throws Exception {
		NewActMain hall = OnScreen.hall("shop-vip-1");
		int uid = SelfInfo.instance().getUID();
		tap(hall, 27);
		NewShopPop shop = openShop(hall, 31);
		assertEquals("0/6", shop.vip_ex.getText().toString());
		tap(shop.vip_buy1);
		await(() -> topTextContaining("当前VIP1"), 10000);
		AppHost.shot("shop_vip");
		JSONObject me = GameServer.player(uid);
		assertEquals(1, me.getInt("vip"));
		assertEquals(10, me.getInt("score"));
		assertEquals(0, me.getInt("gem"));
		assertEquals(30000, me.getInt("coin"));
		assertEquals(3, me.getJSONObject("props").getInt("4"));
		assertEquals(1, SelfInfo.instance().vip);
		assertEquals("4/44", shop.vip_ex.getText().toString());
		assertEquals(View.VISIBLE, hall.vip.getVisibility());
		assertEquals(SelfInfo.money2Thround(30000), hall.coins.getText().toString());

		confirmTip("当前VIP1");
		tap(shop.vip_buy2);
		confirmTip("您的钻石不够");
		assertNotNull(OnScreen.find(content(shop), RadioButton.class,
				r -> r.isChecked() && "充值".equals(r.getText().toString())));
		assertEquals(1, GameServer.player(uid).getInt("vip"));
	}

	@Test
	public void vouchersBuyAPrizeUntilTheyRunOut() throws Exception {
		NewActMain hall = OnScreen.hall("shop-exchange-1");
		int uid = SelfInfo.instance().getUID();
		// 10 yuan paid: 100 vouchers
		openShop(hall, 34);
		payFor("10元", uid, 20);
		confirmTip("充值成功");
		ShopScreen.pop(NewShopPop.class).dismiss();

		// task 6 (兑换奖品1次) goes to the exchange tab
		tap(hall, 24);
		NewTaskPop tasks = await(() -> ShopScreen.pop(NewTaskPop.class), 5000);
		AppHost.run(1000);
		tap(rowButton(tasks.sys_list, 5));
		NewShopPop shop = await(() -> ShopScreen.pop(NewShopPop.class), 5000);
		assertEquals("100", shop.exchange.getText().toString());
		tap(rowButton("踢人卡"));
		confirmTip("成功兑换踢人卡");
		JSONObject me = GameServer.player(uid);
		assertEquals(0, me.getInt("accu"));
		assertEquals(1, me.getJSONObject("props").getInt("2"));
		assertEquals(0, SelfInfo.instance().accu);
		assertEquals(1, SelfInfo.instance().getToolNum(2));
		assertEquals("0", shop.exchange.getText().toString());

		tap(rowButton("踢人卡"));
		confirmTip("兑换券不足");
		assertEquals(1, GameServer.player(uid).getJSONObject("props").getInt("2"));

		tap(ShopScreen.<Button>field(shop, "exchange_help"));
		assertNotNull(await(() -> ShopScreen.pop(ExchangeHelpPop.class), 5000));
		AppHost.shot("shop_exchange_help");
	}
}
