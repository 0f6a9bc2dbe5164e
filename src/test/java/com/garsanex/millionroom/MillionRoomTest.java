package com.garsanex.millionroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.garsanex.bwysz.RoomScreen;
import com.garsanex.entity.MillionResultSelfInfo;
import com.garsanex.million.game.widget.MillionBaseUser;
import com.garsanex.millionroom.game.MillionSeatMgr;
import com.teltania.ttznm.adapters.MillionResultSelfAdapter;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.TextSprite;
import com.tortator.surface.scene.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.server.GameServer;

/** The million room (MillionRoomActivity) against the stand-in's million server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MillionRoomTest {

	/** NewHallYLCPop.MILLION; NewMillionRoomBackPop.BT1; NewMillionChatMsgPop's send button. */
	private static final int MILLION = 0, LEAVE = 0, SEND = 1;

	/** Hall (with the player's coins raised to the amount) → 娱乐场 → 百万场, to the first betting. */
	private static MillionRoomActivity toMillionRoom(String player, int coins) throws Exception {
		System.setProperty("bdgame.uid", player);
		System.setProperty("stubs.million.pourSeconds", "10");
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		GameServer.grantCoins(SelfInfo.instance().getUID(), coins - SelfInfo.instance().coin);
		AppHost.runWhile(() -> SelfInfo.instance().coin != coins, 10000);
		hall.findViewById(5).performClick(); // 娱乐场
		AppHost.run(300);
		OnScreen.latestWindow().findViewById(MILLION).performClick();
		MillionRoomActivity room = AppHost.runUntil(MillionRoomActivity.class, 10000);
		assertTrue(AppHost.runWhile(() -> room.roomStatus != 0, 40000));
		return room;
	}

	private static int serverCoins() throws Exception {
		return GameServer.player(SelfInfo.instance().getUID()).getInt("coin");
	}

	/** The own rows of the room's MillionResultPop on screen, or null. */
	private static MillionResultSelfAdapter resultPop(MillionRoomActivity room) {
		for (View v : OnScreen.views())
			if (v instanceof ListView && v.isShown() && ((ListView) v).getAdapter() instanceof MillionResultSelfAdapter
					&& ((MillionResultSelfAdapter) ((ListView) v).getAdapter()).ctx == room)
				return (MillionResultSelfAdapter) ((ListView) v).getAdapter();
		return null;
	}

	private static Sprite bankerList(MillionBaseUser seat) throws Exception {
		Field f = MillionBaseUser.class.getDeclaredField("banker_list");
		f.setAccessible(true);
		return (Sprite) f.get(seat);
	}

	/** Back → NewMillionRoomBackPop → its first button (exit, 1632). */
	private static void leave(MillionRoomActivity room) {
		room.back.performClick();
		AppHost.run(300);
		View menu = null;
		for (View w : WindowManagerGlobal.getInstance().getWindowViews())
			if (w.findViewById(LEAVE) instanceof Button && w.findViewById(LEAVE + 2) instanceof Button)
				menu = w; // the pop with its three buttons 0, 1, 2
		menu.findViewById(LEAVE).performClick();
		assertTrue(AppHost.runWhile(() -> GameServer.inRoom("million", SelfInfo.instance().getUID()), 5000));
	}

	@Test
	public void betSitChatStandAndTakeTheAward() throws Exception {
		MillionRoomActivity room = toMillionRoom("mil-1", 2000000);
		assertSame("the room's buttons are built on the room", room, room.back.getContext());
		MillionSeatMgr seats = room.manager.seatMgr;

		room.wuwan.performClick(); // 50,000
		assertEquals(50000, room.coins);
		RoomScreen.tap(room, room.manager.tableMgr.chip_area_bg1); // ♠
		assertEquals(50000, room.manager.tableMgr.outMoneySprite1.coins);
		assertEquals(1950000, SelfInfo.instance().coin);
		assertTrue(AppHost.runWhile(() -> {
			try {
				return serverCoins() != 1950000;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}, 5000));

		// sit on seat 0, say something there, stand up
		RoomScreen.tap(room, seats.users[0].iconSprite);
		assertTrue(AppHost.runWhile(() -> !seats.isSelfSeat || seats.users[0].uid != SelfInfo.instance().getUID(), 5000));
		assertEquals(0, seats.selfSeat);
		assertEquals(SelfInfo.instance().getUID(), seats.users[0].uid);
		room.chat.performClick();
		AppHost.run(300);
		View chat = OnScreen.latestWindow();
		EditText line = null;
		for (View v : OnScreen.views())
			if (v instanceof EditText && v.isShown())
				line = (EditText) v;
		line.setText("大家好");
		chat.findViewById(SEND).performClick();
		TextSprite bubble = (TextSprite) room.manager.chatMgr.children.get(0);
		assertTrue(AppHost.runWhile(() -> !"大家好".equals(bubble.text), 5000));
		room.getChatPop().dismiss();
		AppHost.shot("million-betting");
		room.stand.performClick();
		assertTrue(AppHost.runWhile(() -> seats.isSelfSeat || seats.users[0].uid != 0, 5000));
		assertEquals(0, seats.users[0].uid);

		// with a bet down the room can't be left before the award
		room.back.performClick();
		AppHost.run(300);
		assertNotNull(OnScreen.textContaining("你已经下注"));

		// the award: ♠ wins or loses the bet times the better hand's multiplier, as the result pop shows it
		assertTrue(AppHost.runWhile(() -> resultPop(room) == null, 40000));
		MillionResultSelfAdapter mine = resultPop(room);
		AppHost.shot("million-result");
		MillionResultSelfInfo spade = mine.resultSelfInfo.get(0);
		int times = mine.getTimes(spade.CardTypes, mine.mastertype);
		assertTrue(times >= 1);
		assertEquals(50000, spade.betCoins);
		assertEquals(50000 * times, Math.abs(spade.winCoins));
		for (int i = 1; i < 4; i++)
			assertEquals(0, mine.resultSelfInfo.get(i).winCoins);
		assertEquals(2000000 + spade.winCoins, SelfInfo.instance().coin);
		assertEquals(SelfInfo.instance().coin, serverCoins());
		assertEquals(SelfInfo.money2Thround(SelfInfo.instance().coin), room.money.getText().toString());

		leave(room);
		assertTrue(room.isFinishing());
		assertFalse(GameServer.inRoom("million", SelfInfo.instance().getUID()));
	}

	/** MillionTableMgr.whichChipBet: four times all the player's bets must stay within the coins left. */
	@Test
	public void aBetPastFourTimesTheCoinsLeftIsRefused() throws Exception {
		MillionRoomActivity room = toMillionRoom("mil-2", 150000);
		room.wuwan.performClick(); // 50,000: 4 × 50,000 > 100,000 left
		RoomScreen.tap(room, room.manager.tableMgr.chip_area_bg2);
		AppHost.run(300);
		assertEquals("亲，押注超限！请使用小额筹码押注或下局继续押注！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, room.manager.tableMgr.outMoneySprite2.coins);
		assertEquals(150000, serverCoins());
		room.liangwan.performClick(); // 20,000: 4 × 20,000 ≤ 130,000 left
		RoomScreen.tap(room, room.manager.tableMgr.chip_area_bg2);
		assertEquals(20000, room.manager.tableMgr.outMoneySprite2.coins);
		AppHost.runWhile(() -> {
			try {
				return serverCoins() == 150000;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}, 5000);
		assertEquals(130000, serverCoins());
		assertTrue(AppHost.runWhile(() -> room.roomStatus != 2, 40000)); // out after the award
		leave(room);
	}

	/** The banker queue (MillionBankerPop, 1619-1621): queued, listed, on the bank next round, off on request. */
	@Test
	public void theBankerQueueGivesTheBankAndTakesItBack() throws Exception {
		MillionRoomActivity room = toMillionRoom("mil-3", 6000000);
		MillionSeatMgr seats = room.manager.seatMgr;
		assertEquals(0, seats.users[8].uid); // the system's bank

		RoomScreen.tap(room, bankerList(seats.users[8]));
		AppHost.run(300);
		assertNotNull(room.bankerPop);
		assertEquals("500万上庄", room.bankerPop.sz_btn.getText().toString());
		assertEquals(0, room.bankerPop.bankerInfo.size());
		room.bankerPop.sz_btn.performClick();
		assertTrue(AppHost.runWhile(() -> !seats.isBanker, 5000));
		AppHost.runWhile(() -> !"排队人数：1".equals(seats.users[8].banker_num.text), 5000);
		assertEquals("排队人数：1", seats.users[8].banker_num.text);
		RoomScreen.tap(room, bankerList(seats.users[8]));
		AppHost.runWhile(() -> room.bankerPop.bankerInfo.size() == 0, 5000);
		assertEquals(SelfInfo.instance().name, room.bankerPop.bankerInfo.get(0).nickName);
		assertEquals(1, room.bankerPop.banker_list.getAdapter().getCount());
		assertEquals(View.VISIBLE, room.bankerPop.xz_btn.getVisibility());
		room.bankerPop.dismiss();

		// at the award the queue's first takes seat 8; the banker can't bet or leave
		assertTrue(AppHost.runWhile(() -> seats.users[8].uid != SelfInfo.instance().getUID(), 40000));
		assertTrue(seats.isBanking);
		assertEquals(8, seats.selfSeat);
		assertTrue(AppHost.runWhile(() -> room.roomStatus != 0, 30000));
		AppHost.run(300);
		assertEquals(View.VISIBLE, room.chipGroup_mask.getVisibility());
		RoomScreen.tap(room, room.manager.tableMgr.chip_area_bg3);
		assertEquals(0, room.manager.tableMgr.outMoneySprite3.coins);
		room.back.performClick();
		AppHost.run(300);
		assertNotNull(OnScreen.textContaining("你正在当庄"));

		// 我要下庄: off the bank when the round ends, the system's again
		RoomScreen.tap(room, bankerList(seats.users[8]));
		AppHost.run(300);
		room.bankerPop.xz_btn.performClick();
		assertTrue(AppHost.runWhile(() -> seats.isBanking, 5000));
		assertTrue(AppHost.runWhile(() -> seats.users[8].uid != 0, 40000));
		assertEquals(SelfInfo.instance().coin, serverCoins());
		leave(room);
	}
}
