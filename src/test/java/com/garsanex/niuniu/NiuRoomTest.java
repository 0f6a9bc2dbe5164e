package com.garsanex.niuniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;

import com.baidu.gamesdk.BDGameSDK;
import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.garsanex.bwysz.RoomScreen;
import com.garsanex.niuniu.game.NiuSeatMgr;
import com.garsanex.niuniu.widget.NiuCard;
import com.garsanex.niuniu.widget.NiuComtipSprite;
import com.garsanex.niuniu.widget.NiuUserCards;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.ShopScreen;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import stubs.server.GameServer;

/** The Niu-Niu room (NiuRoomActivity) against the stand-in's Niu-Niu server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NiuRoomTest {

	/** NewActMain's 牛牛 button (NewActBaseHall.NIUNIU) and NewHallDNPop's tier buttons. */
	private static final int NIUNIU = 35, PRIMARY = 0, MID = 1, HIGH = 2;

	private static NewActMain toHall(String player) {
		System.setProperty("bdgame.uid", player);
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		return hall;
	}

	/**
	 * The hall, with the player's coins at the top of the primary tier (200,000): a hand lost as the
	 * banker costs up to 20,000, and under 10,000 the server puts the player out of the table.
	 */
	private static NewActMain toHallToPlay(String player) throws Exception {
		NewActMain hall = toHall(player);
		GameServer.grantCoins(SelfInfo.instance().getUID(), 200000 - SelfInfo.instance().coin);
		AppHost.runWhile(() -> SelfInfo.instance().coin != 200000, 10000);
		return hall;
	}

	/** Opens NewHallDNPop; returns its window. */
	private static View openTiers(NewActMain hall) {
		hall.findViewById(NIUNIU).performClick();
		AppHost.run(300);
		return OnScreen.latestWindow();
	}

	private static int serverCoins() throws Exception {
		return GameServer.player(SelfInfo.instance().getUID()).getInt("coin");
	}

	private static String tip(NiuRoomActivity room) throws Exception {
		Field f = NiuComtipSprite.class.getDeclaredField("text");
		f.setAccessible(true);
		return (String) f.get(room.manager.comtipMgr.comtip);
	}

	private static NiuCard card(NiuUserCards cards, int i) {
		return new NiuCard[]{cards.card1, cards.card2, cards.card3, cards.card4, cards.card5}[i];
	}

	/** Three of the five cards whose points make a ten (A 1, J Q K 10), or null. */
	private static int[] ten(NiuUserCards cards) {
		for (int i = 0; i < 5; i++)
			for (int j = i + 1; j < 5; j++)
				for (int k = j + 1; k < 5; k++)
					if ((card(cards, i).getCardNum() + card(cards, j).getCardNum() + card(cards, k).getCardNum()) % 10 == 0)
						return new int[]{i, j, k};
		return null;
	}

	/**
	 * Waits for a hand in which the player is dealt in and is not the banker, up to the deal. The
	 * server draws the banker by lot among three each hand (about 35 s), so this waits up to nine.
	 */
	private static void toDeal(NiuRoomActivity room) {
		assertTrue(AppHost.runWhile(() -> room.radio_group.getVisibility() != View.VISIBLE, 320000));
		assertFalse(room.manager.seatMgr.selfIsBanker);
	}

	@Test
	public void playAHandChooseTheMultiplierDeclareAndLeave() throws Exception {
		NewActMain hall = toHallToPlay("niu-1");
		openTiers(hall).findViewById(PRIMARY).performClick();
		NiuRoomActivity room = AppHost.runUntil(NiuRoomActivity.class, 10000);
		assertEquals(0, room.tag);
		NiuSeatMgr seats = room.manager.seatMgr;
		assertTrue(AppHost.runWhile(() -> !GameServer.inRoom("niu", SelfInfo.instance().getUID()), 10000));

		// the rules page
		room.help.performClick();
		AppHost.run(300);
		WebView page = null;
		for (View v : OnScreen.views())
			if (v instanceof WebView && v.isShown())
				page = (WebView) v;
		assertNotNull(page);
		assertEquals("file:///android_asset/bull_help.html", page.getUrl());
		OnScreen.latestWindow().findViewById(com.baidu.gamesdk.lib.R.id.root).performClick(); // a tap outside the panel
		AppHost.run(200);
		assertFalse(page.isShown());

		// ×2, sent when the pane's countdown ends
		toDeal(room);
		((RadioButton) room.radio_group.findViewById(room.RATIA2)).performClick();
		assertEquals(2, seats.selfRatio);
		NiuUserCards mine = seats.users[0].cards;
		assertTrue(AppHost.runWhile(() -> !room.manager.jisuanMgr.visiable, 20000));
		assertTrue(mine.touchable);

		// leaving during a hand asks first (the server would play on); 取消 stays
		room.back.performClick();
		AppHost.run(300);
		assertNotNull(OnScreen.textContaining("系统托管模式"));
		OnScreen.textContaining("取消").performClick();
		AppHost.run(200);
		assertFalse(room.isFinishing());

		// the pick: three cards that make a ten and 有牛, or 没牛
		int[] pick = ten(mine);
		assertEquals(pick != null, seats.selfIsNiu > 0);
		if (pick != null && seats.selfIsNiu <= 10) {
			for (int i : pick)
				RoomScreen.tap(room, card(mine, i));
			AppHost.run(200);
			assertEquals(3, room.manager.jisuanMgr.niu_size);
			assertEquals(0, room.manager.jisuanMgr.niu_num % 10);
		}
		AppHost.shot("niu-hand");
		int before = SelfInfo.instance().coin;
		RoomScreen.tap(room, pick != null ? room.manager.jisuanMgr.youNiu : room.manager.jisuanMgr.meiNiu);
		AppHost.run(200);
		assertFalse(room.manager.jisuanMgr.visiable); // declared (0x613)
		AppHost.shot("niu-declared");

		// the open: ±(1,000 a stake × 2) against the banker, on screen and on the server
		assertTrue(AppHost.runWhile(() -> SelfInfo.instance().coin == before, 30000));
		int change = SelfInfo.instance().coin - before;
		assertEquals(2000, Math.abs(change));
		assertEquals(SelfInfo.instance().coin, serverCoins());
		// the settlement (NiuCoinMgr, on the draw thread) books the seat's coins, then takes the
		// player out of the hand
		assertTrue(AppHost.runWhile(() -> seats.users[0].coin != SelfInfo.instance().coin || seats.selfInGame, 10000));
		AppHost.shot("niu-result");

		// out of the hand the back button leaves at once (0x603)
		room.back.performClick();
		AppHost.run(300);
		assertTrue(room.isFinishing());
		assertTrue(AppHost.runWhile(() -> GameServer.inRoom("niu", SelfInfo.instance().getUID()), 5000));
	}

	/** NewHallDNPop lets each tier in only within its coin range; a tier's room is its own table. */
	@Test
	public void eachTierTakesItsCoinRange() throws Exception {
		NewActMain hall = toHall("niu-2");
		assertEquals(20000, SelfInfo.instance().coin);
		View tiers = openTiers(hall);
		tiers.findViewById(MID).performClick();
		AppHost.run(300);
		assertNotNull(OnScreen.textContaining("不能进入牛牛中级场"));
		tiers.findViewById(HIGH).performClick();
		AppHost.run(300);
		assertNotNull(OnScreen.textContaining("不能进入牛牛高级场"));

		GameServer.grantCoins(SelfInfo.instance().getUID(), 280000);
		AppHost.runWhile(() -> SelfInfo.instance().coin != 300000, 10000);
		tiers.findViewById(PRIMARY).performClick();
		AppHost.run(300);
		assertNotNull(OnScreen.textContaining("您的金币太多"));
		tiers.findViewById(MID).performClick();
		NiuRoomActivity room = AppHost.runUntil(NiuRoomActivity.class, 10000);
		assertEquals(1, room.tag);
		assertTrue(AppHost.runWhile(() -> room.roomStatus < 0, 10000));
		// seated with the server's two players, each with 100 stakes (10,000) of the tier
		int seated = 0;
		for (int i = 1; i < 5; i++)
			if (room.manager.seatMgr.users[i].visiable) {
				seated++;
				assertEquals(1000000, room.manager.seatMgr.users[i].coin);
			}
		assertEquals(2, seated);
		assertEquals(300000, room.manager.seatMgr.users[0].coin);
		room.onBackPressed();
		AppHost.runWhile(() -> GameServer.inRoom("niu", SelfInfo.instance().getUID()), 5000);
		assertFalse(GameServer.inRoom("niu", SelfInfo.instance().getUID()));
	}

	/** NiuJisuanMgr and NiuUserCards: 有牛 needs three cards that make a ten; at most three go up; 没牛 on a niu is refused. */
	@Test
	public void theDeclarePanelChecksThePick() throws Exception {
		NewActMain hall = toHallToPlay("niu-3");
		openTiers(hall).findViewById(PRIMARY).performClick();
		NiuRoomActivity room = AppHost.runUntil(NiuRoomActivity.class, 10000);
		NiuSeatMgr seats = room.manager.seatMgr;
		toDeal(room);
		NiuUserCards mine = seats.users[0].cards;
		assertTrue(AppHost.runWhile(() -> !room.manager.jisuanMgr.visiable, 20000));
		if (seats.selfIsNiu > 10)
			return; // 四炸, 五花牛, 五小牛 declare without a pick

		// two cards that make no ten (two tens would pass: the panel checks the sum)
		int[] two = null;
		for (int i = 0; i < 5 && two == null; i++)
			for (int j = i + 1; j < 5 && two == null; j++)
				if ((card(mine, i).getCardNum() + card(mine, j).getCardNum()) % 10 != 0)
					two = new int[]{i, j};
		RoomScreen.tap(room, card(mine, two[0]));
		RoomScreen.tap(room, card(mine, two[1]));
		RoomScreen.tap(room, room.manager.jisuanMgr.youNiu);
		AppHost.run(200);
		assertEquals("亲,未选择满3张牌，没法有牛哟！", tip(room));
		// a third card that makes no ten either
		int sum = card(mine, two[0]).getCardNum() + card(mine, two[1]).getCardNum();
		int third = -1;
		for (int i = 0; i < 5 && third < 0; i++)
			if (i != two[0] && i != two[1] && (sum + card(mine, i).getCardNum()) % 10 != 0)
				third = i;
		if (third >= 0) {
			RoomScreen.tap(room, card(mine, third));
			RoomScreen.tap(room, room.manager.jisuanMgr.youNiu);
			AppHost.run(200);
			assertEquals("亲,“有牛”需要是10的整数倍哟!", tip(room));
			int fourth = 0;
			while (fourth == two[0] || fourth == two[1] || fourth == third)
				fourth++;
			RoomScreen.tap(room, card(mine, fourth));
			AppHost.run(200);
			assertEquals("亲，最多选择3张牌哦！", tip(room));
			assertEquals(3, room.manager.jisuanMgr.niu_size);
		}
		assertTrue(room.manager.jisuanMgr.visiable);
		RoomScreen.tap(room, room.manager.jisuanMgr.meiNiu);
		AppHost.run(200);
		if (seats.selfIsNiu > 0) {
			assertEquals("亲,你的牌有牛哟，再看看!", tip(room));
			assertTrue(room.manager.jisuanMgr.visiable);
		} else {
			assertFalse(room.manager.jisuanMgr.visiable);
		}
		room.onBackPressed();
		AppHost.runWhile(() -> GameServer.inRoom("niu", SelfInfo.instance().getUID()), 5000);
	}

	@Test
	public void aGoldPackBoughtInTheRoomIsConfirmedAndCounted() throws Exception {
		NewActMain hall = toHallToPlay("niu-4");
		openTiers(hall).findViewById(PRIMARY).performClick();
		NiuRoomActivity room = AppHost.runUntil(NiuRoomActivity.class, 10000);
		assertSame("the room's buttons are built on the room", room, room.back.getContext());
		room.recharge.performClick();
		FastBuyGoldPop pack = ShopScreen.await(() -> ShopScreen.pop(FastBuyGoldPop.class), 5000);
		BDGameSDK.setPayResult(0);
		try {
			ShopScreen.tap(ShopScreen.view(pack, pack.BUY, Button.class));
			ShopScreen.await(() -> OnScreen.topTextContaining("充值成功"), 15000);
		} finally {
			BDGameSDK.setPayResult(-1);
		}
		assertEquals(SelfInfo.money2Thround(300000), hall.coins.getText().toString());
	}
}
