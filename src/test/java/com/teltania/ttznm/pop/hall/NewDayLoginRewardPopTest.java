package com.teltania.ttznm.pop.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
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

/** The daily sign-in reward (and its captcha) and the free draw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewDayLoginRewardPopTest {

	@Test
	public void signingAddsTheRewardAndItsFreeDrawSpinsTheWheel() throws Exception {
		System.setProperty("bdgame.uid", "dayreward-1");
		NewActMain hall = AppHost.startToHall();
		int uid = SelfInfo.instance().getUID();
		int due = GameServer.player(uid).getInt("isget_login_bounty");
		assertTrue(due > 0);
		assertEquals(due, SelfInfo.instance().dayReward);
		TextView sign = waitFor("签到领取");
		AppHost.shot("dayreward");

		int coins = GameServer.player(uid).getInt("coin");
		sign.performClick();
		assertTrue(AppHost.runWhile(() -> !"明日再来".equals(sign.getText().toString()), 10000));
		JSONObject me = GameServer.player(uid);
		assertEquals(coins + due, me.getInt("coin"));
		assertEquals(0, me.getInt("isget_login_bounty"));
		assertEquals(1, me.getInt("free"));
		assertEquals(coins + due, SelfInfo.instance().coin);
		assertEquals(SelfInfo.money2Thround(coins + due), hall.coins.getText().toString());
		assertEquals(0, SelfInfo.instance().dayReward);
		assertNotNull(OnScreen.text("剩余：1次"));

		luckyButton(sign).performClick();
		assertTrue(AppHost.runWhile(() -> OnScreen.find(TextView.class,
				t -> t.getText().toString().startsWith("恭喜您抽中")) == null, 15000));
		AppHost.shot("dayreward_draw");
		me = GameServer.player(uid);
		assertEquals(0, me.getInt("free"));
		assertTrue(me.getInt("coin") > coins + due);
		assertEquals(me.getInt("coin"), SelfInfo.instance().coin);
		assertEquals(SelfInfo.money2Thround(me.getInt("coin")), hall.coins.getText().toString());
		assertNotNull(OnScreen.text("剩余：0次"));
	}

	@Test
	public void theCaptchaRefusesAWrongCodeAndSignsWithTheRightOne() throws Exception {
		System.setProperty("stubs.server.signCaptcha", "true");
		try {
			System.setProperty("bdgame.uid", "dayreward-2");
			NewActMain hall = AppHost.startToHall();
			int uid = SelfInfo.instance().getUID();
			int due = GameServer.player(uid).getInt("isget_login_bounty");
			int coins = GameServer.player(uid).getInt("coin");
			waitFor("签到领取").performClick();
			Button submit = (Button) waitFor("领取奖励");
			AppHost.shot("dayreward_captcha");
			ImageView img = OnScreen.find(ImageView.class, i -> i.getId() == 2 && i.getRootView() == submit.getRootView());
			assertTrue(img.getDrawable() instanceof BitmapDrawable);
			int code = GameServer.signCode(uid);

			// a new picture: a new code
			img.performClick();
			assertTrue(AppHost.runWhile(() -> GameServer.signCode(uid) == code, 10000));
			int code2 = GameServer.signCode(uid);
			AppHost.run(300);

			EditText input = OnScreen.find(EditText.class, e -> e.getRootView() == submit.getRootView());
			input.setText(String.valueOf(code));
			submit.performClick();
			AppHost.run(500);
			assertEquals("亲，你输入的验证码错误，请重新输入！", OnScreen.lastToast());
			assertTrue(submit.isShown());
			assertEquals(coins, GameServer.player(uid).getInt("coin"));

			input.setText(String.valueOf(code2));
			submit.performClick();
			assertTrue(AppHost.runWhile(() -> SelfInfo.instance().dayReward > 0, 10000));
			assertTrue(!submit.isShown());
			int paid = due + due / 5;
			assertEquals(coins + paid, GameServer.player(uid).getInt("coin"));
			assertEquals(coins + paid, SelfInfo.instance().coin);
			assertEquals(SelfInfo.money2Thround(coins + paid), hall.coins.getText().toString());
			assertNotNull(OnScreen.text("明日再来"));
		} finally {
			System.clearProperty("stubs.server.signCaptcha");
		}
	}

	/** The reward is taken once: a quick second tap is refused, and the day's next login offers none. */
	@Test
	public void theRewardIsTakenOnceADay() throws Exception {
		System.setProperty("bdgame.uid", "dayreward-3");
		NewActMain hall = AppHost.startToHall();
		int uid = SelfInfo.instance().getUID();
		TextView sign = waitFor("签到领取");
		sign.performClick();
		assertTrue(AppHost.runWhile(() -> SelfInfo.instance().dayReward > 0, 10000));
		int coins = GameServer.player(uid).getInt("coin");
		sign.performClick();
		AppHost.run(300);
		assertEquals("点击过于频繁！", OnScreen.lastToast());
		assertEquals(coins, GameServer.player(uid).getInt("coin"));

		BDGameSDK.fireChangeAccount("dayreward-3");
		AppHost.runWhile(() -> AppHost.current() == hall, 30000);
		AppHost.runUntil(NewActMain.class, 30000);
		AppHost.run(2000);
		assertEquals(0, SelfInfo.instance().dayReward);
		assertNull(OnScreen.text("签到领取"));
		assertNotNull(OnScreen.text("精彩活动"));
		assertEquals(coins, GameServer.player(uid).getInt("coin"));
	}

	private static TextView waitFor(String text) {
		AppHost.runWhile(() -> OnScreen.text(text) == null, 10000);
		TextView t = OnScreen.text(text);
		assertNotNull("never shown: " + text, t);
		return t;
	}

	/** The wheel's button of NewDayLoginRewardPop (view id 0), in the window of its sign button. */
	private static View luckyButton(TextView sign) {
		return OnScreen.find(Button.class, b -> b.getId() == 0 && b.getRootView() == sign.getRootView());
	}
}
