package com.garsanex.bwysz;

import static com.garsanex.bwysz.CardTableHand.click;
import static com.garsanex.bwysz.CardTableHand.seat;
import static com.garsanex.bwysz.CardTableHand.seated;
import static com.garsanex.bwysz.CardTableHand.waitText;
import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.garsanex.bwysz.OnScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Private rooms (娱乐场 → 私人房): the list, creating one for gems, joining, passwords. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateRoomTest {

	@After
	public void leaveTheRoom() {
		CardTableHand.leaveRoom();
	}

	/** 娱乐场 → 私人房: PriRoomPop with the server's list. */
	static void openList(NewActMain hall) {
		click(hall.hall_right_YL);
		click(view(2, Button.class));
		AppHost.run(1000);
	}

	/** PriRoomPop's 创建 → PriCreateRoomPop, then pay. */
	static void create(String name, String pwd) {
		click(view(1, Button.class));
		pay(name, pwd);
	}

	/** PriCreateRoomPop: a name and a password typed, then 支付 (PAY). */
	static void pay(String name, String pwd) {
		EditText nameEdit = null, pwdEdit = null;
		for (View v : OnScreen.walk(view(1, Button.class).getRootView(), new java.util.ArrayList<>()))
			if (v instanceof EditText)
				if ("空或6位数字".equals(String.valueOf(((EditText) v).getHint())))
					pwdEdit = (EditText) v;
				else
					nameEdit = (EditText) v;
		nameEdit.setText(name);
		pwdEdit.setText(pwd);
		click(view(1, Button.class));
		AppHost.run(1000);
	}

	/** Taps the list row of the room with the name, as PriRoomAdapter's row listens. */
	static void tapRow(String name) {
		View v = topTextContaining(name);
		assertNotNull("listed: " + name, v);
		while (!v.hasOnClickListeners() && !(v.getParent() instanceof ListView))
			v = (View) v.getParent();
		click(v);
	}

	/** PriRoomInputPwdPop: types the password and taps 确定. */
	static void password(String pwd) {
		for (View v : OnScreen.walk(topTextContaining("确 定").getRootView(), new java.util.ArrayList<>()))
			if (v instanceof EditText)
				((EditText) v).setText(pwd);
		click(topTextContaining("确 定"));
	}

	/** Closes the list and opens it again, so it shows what the server now lists. */
	static void reopen(NewActMain hall) {
		click(view(0, Button.class));
		openList(hall);
	}

	@Test
	public void aRoomCreatedForGemsIsListedAndOpensOnItsRow() {
		System.setProperty("bdgame.uid", "card-private-1");
		NewActMain hall = AppHost.startToHall();
		int gems = SelfInfo.instance().zuan;
		openList(hall);
		create("牌局一号", "");
		waitText("创建房间成功", 5000);
		assertEquals("an hour costs 2 gems", gems - 2, CardTableHand.player().optInt("gem"));
		assertEquals(gems - 2, SelfInfo.instance().zuan);
		click(topTextContaining("确  定"));
		reopen(hall);
		tapRow("牌局一号");
		ActGameLand room = seated(10000);
		assertEquals(31, seat().optInt("pg"));
		assertTrue(seat().optInt("rid") > 0);
		assertEquals(31, ActGameLand.roomType);
		assertEquals(100, room.bpour);
		assertTrue("the room's time runs", room.suprTime > 0);
		// at the end of its time the table still draws and deals
		room.suprTime = 0;
		AppHost.run(1500);
		CardTableHand.readyAndDeal(room);
	}

	@Test
	public void aPasswordRoomAsksForItsPasswordAndRefusesAWrongOne() {
		System.setProperty("bdgame.uid", "card-private-2");
		NewActMain hall = AppHost.startToHall();
		openList(hall);
		create("密室", "123");
		// a short password is refused and the pop stays for the right one
		assertNotNull(topTextContaining("密码小于六位"));
		click(topTextContaining("确  定"));
		pay("密室", "123456");
		click(waitText("确  定", 5000));
		reopen(hall);
		tapRow("密室");
		password("654321");
		assertNotNull(topTextContaining("密码错误"));
		assertFalse(AppHost.current() instanceof ActGameLand);
		click(topTextContaining("确  定"));
		tapRow("密室");
		password("123456");
		seated(10000);
		assertEquals(31, seat().optInt("pg"));
	}

	@Test
	public void aRoomPastTheGemsAtHandIsNotCreated() {
		System.setProperty("bdgame.uid", "card-private-3");
		NewActMain hall = AppHost.startToHall();
		int gems = SelfInfo.instance().zuan;
		openList(hall);
		click(view(1, Button.class));
		// 创建时长 → 6 hours: 12 gems
		click(topTextContaining("1小时"));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getListView().performItemClick(null, 5, 5);
		AppHost.run(300);
		click(view(1, Button.class));
		assertNotNull(topTextContaining("钻石不足"));
		assertEquals(gems, CardTableHand.player().optInt("gem"));
	}

	@Test
	public void aSecondPlayerEnteringByTheRoomsIdSitsAtTheSameTableAndSeesTheRound() throws Exception {
		System.setProperty("bdgame.uid", "card-private-4");
		NewActMain hall = AppHost.startToHall();
		openList(hall);
		create("两人局", "");
		click(waitText("确  定", 5000));
		reopen(hall);
		tapRow("两人局");
		ActGameLand room = seated(10000);
		int rid = seat().optInt("rid");
		try (SecondPlayer two = new SecondPlayer("card-private-4b")) {
			two.enter(31, 0, rid);
			assertNotNull("the second player entered", two.await(50689, 5000));
			AppHost.runWhile(() -> room.manager.seats.getUserByUId(two.uid) == null, 5000);
			User other = room.manager.seats.getUserByUId(two.uid);
			assertNotNull("the room shows the second player", other);
			assertEquals(two.name, other.name);
			assertEquals(seat().optInt("table"), stubs.server.GameServer.cardSeat(two.uid).optInt("table"));

			// both ready: the round is the two players' own (the server's player sits out)
			CardTableHand.tap(room, CardTableHand.sprite(room.manager.actions, CardTableHand.READY));
			assertNotNull("the second player sees this one ready", two.await(1539, 5000));
			assertFalse(seat().optBoolean("playing"));
			two.send(0x0603, null);
			CardTableHand.readyAndDeal(room);
			assertNotNull("and the deal", two.await(1552, 5000));
			assertTrue(other.inGame);
			assertEquals(2 * room.multipy, seat().optInt("pot"));

			// the second player, first after the banker, looks and follows: this table shows it
			two.send(0x0605, null);
			assertNotNull("it sees its cards", two.await(50693, 5000));
			AppHost.runWhile(() -> !other.cards.isLook(), 5000);
			assertTrue(other.cards.isLook());
			int out = other.outMoney;
			two.send(0x061F, null);
			AppHost.runWhile(() -> other.outMoney == out, 5000);
			assertEquals("a seen hand follows at twice the stake", out + 2 * room.bpour, other.outMoney);

			// this one follows: the second player gets the move
			CardTableHand.myTurn(room);
			CardTableHand.tap(room, room.manager.actions.atnFollow);
			AppHost.runWhile(() -> two.got(1566).size() < 2, 5000);
			byte[] move = two.got(1566).get(1).body;
			assertEquals(seat().optInt("seat"), move[0]);

			// the second player leaves: its hand is given up, the round is this one's
			two.sendInt(0x0604, two.uid);
			AppHost.runWhile(() -> other.visiable || seat().optBoolean("playing"), 5000);
			assertFalse("the player who left is gone from the table", other.visiable);
			assertFalse(seat().optBoolean("playing"));
			assertFalse(seat().optBoolean("out"));
		}
	}
}
