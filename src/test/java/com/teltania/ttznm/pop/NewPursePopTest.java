package com.teltania.ttznm.pop;

import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.teltania.ttznm.pop.ShopScreen.await;
import static com.teltania.ttznm.pop.ShopScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** The wallet moves coins between hand and bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPursePopTest {

	static NewPursePop openWallet(NewActMain hall) {
		tap(hall, 22);
		return await(() -> ShopScreen.pop(NewPursePop.class), 5000);
	}

	static void press(NewPursePop purse, int id) {
		tap(ShopScreen.view(purse, id, View.class));
	}

	static void assertShows(NewPursePop purse, int coins, int bank) {
		assertEquals(String.valueOf(coins), ShopScreen.<TextView>field(purse, "current_coin").getText().toString());
		assertEquals(String.valueOf(bank), ShopScreen.<TextView>field(purse, "purse_coin").getText().toString());
		assertEquals(String.valueOf(coins + bank), ShopScreen.<TextView>field(purse, "total_coin").getText().toString());
	}

	@Test
	public void depositAndWithdrawMoveCoinsBetweenHandAndBank() throws Exception {
		NewActMain hall = OnScreen.hall("wallet-1");
		int uid = SelfInfo.instance().getUID();
		NewPursePop purse = openWallet(hall);
		AppHost.shot("wallet");
		assertShows(purse, 20000, 0);

		// + + + stops at the 2 ten-thousands in hand
		press(purse, NewPursePop.PUT_ADD);
		press(purse, NewPursePop.PUT_ADD);
		press(purse, NewPursePop.PUT_ADD);
		assertEquals("2", ShopScreen.<EditText>field(purse, "purse_coin_save").getText().toString());
		press(purse, NewPursePop.PUT_SUB);
		press(purse, NewPursePop.PUT);
		await(() -> topTextContaining("您已成功存入10000金币"), 10000);
		JSONObject me = GameServer.player(uid);
		assertEquals(10000, me.getInt("coin"));
		assertEquals(10000, me.getInt("bank"));
		assertShows(purse, 10000, 10000);
		assertEquals(SelfInfo.money2Thround(10000), hall.coins.getText().toString());
		AppHost.shot("wallet_saved");

		press(purse, NewPursePop.PUSH_ADD);
		press(purse, NewPursePop.PUSH);
		await(() -> topTextContaining("您已成功取出10000金币"), 10000);
		me = GameServer.player(uid);
		assertEquals(20000, me.getInt("coin"));
		assertEquals(0, me.getInt("bank"));
		assertShows(purse, 20000, 0);

		press(purse, NewPursePop.HELP);
		assertNotNull(await(() -> ShopScreen.pop(NewPurseHelpPop.class), 5000));
	}

	@Test
	public void amountsPastWhatIsThereAreCaughtBeforeAsking() throws Exception {
		NewActMain hall = OnScreen.hall("wallet-2");
		int uid = SelfInfo.instance().getUID();
		NewPursePop purse = openWallet(hall);
		ShopScreen.<EditText>field(purse, "purse_coin_save").setText("3");
		press(purse, NewPursePop.PUT);
		assertEquals("当前金币不足,无法存入,请重新输入...", OnScreen.lastViewToast());
		ShopScreen.<EditText>field(purse, "purse_coin_takeout").setText("1");
		press(purse, NewPursePop.PUSH);
		assertEquals("银行存款不足,无法取出,请重新输入...", OnScreen.lastViewToast());
		ShopScreen.<EditText>field(purse, "purse_coin_save").setText("0");
		press(purse, NewPursePop.PUT);
		assertNotNull(topTextContaining("请输入存款金额..."));
		JSONObject me = GameServer.player(uid);
		assertEquals(20000, me.getInt("coin"));
		assertEquals(0, me.getInt("bank"));
	}
}
