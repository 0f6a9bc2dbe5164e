package com.garsanex.bwysz;

import static com.garsanex.bwysz.CardTableHand.click;
import static com.garsanex.bwysz.CardTableHand.myTurn;
import static com.garsanex.bwysz.CardTableHand.readyAndDeal;
import static com.garsanex.bwysz.CardTableHand.tap;
import static com.garsanex.bwysz.CardTableHand.waitText;
import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.garsanex.bwysz.OnScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.net.socket.hall.FriendClient;
import com.teltania.ttznm.pop.hall.FriendsPop;
import com.teltania.ttznm.recode.EmyRecode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.GameServer;

/** The players who beat me in a room are my enemies, until I delete them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnemiesTest {

	/** The enemies tab's row of this name, or null. */
	static View row(FriendsPop pop, String name) {
		for (ListView list : OnScreen.visibleViews(pop.root, ListView.class))
			for (int i = 0; i < list.getChildCount(); i++)
				for (TextView t : OnScreen.visibleViews(list.getChildAt(i), TextView.class))
					if (t.getText().toString().equals(name))
						return list.getChildAt(i);
		return null;
	}

	@Test
	public void whoBeatMeInARoomIsOnTheEnemiesTabUntilDeleted() {
		System.setProperty("bdgame.uid", "enemies");
		NewActMain hall = AppHost.startToHall();
		// a round in the card room that I give up: the table's other player wins it
		ActGameLand room = CardRoundTest.enterPrimary(hall);
		User winner = CardTableHand.other(room);
		readyAndDeal(room);
		myTurn(room);
		int lost = CardTableHand.seat().optInt("stake");
		tap(room, room.manager.actions.atnGiveUp);
		waitText("准 备", 15000);
		assertEquals(lost, EmyRecode.emyGet().get(String.valueOf(winner.uid)));
		click(topTextContaining("取 消"));
		click(room.back);
		click(view(0, Button.class));
		CardTableHand.backTo(hall);

		hall.findViewById(26).performClick();
		FriendsPop pop = hall.friendPop;
		AppHost.run(500);
		OnScreen.withText("我的仇人").performClick();
		AppHost.runWhile(() -> row(pop, winner.name) == null, 10000);
		AppHost.shot("enemies");
		View enemy = row(pop, winner.name);
		assertTrue(enemy != null);
		assertTrue(OnScreen.visibleViews(enemy, TextView.class).stream()
				.anyMatch(t -> t.getText().toString().equals(String.valueOf(lost))));

		OnScreen.visibleViews(enemy, Button.class).stream().filter(b -> b.getText().toString().equals("删除"))
				.findFirst().get().performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.run(500);
		assertNull(row(pop, winner.name));
		assertNull(EmyRecode.emyGet().get(String.valueOf(winner.uid)));
	}
	@Test
	public void aFriendWhoBeatsMeFromTheTablesFirstSeatIsAnEnemyToo() throws Exception {
		System.setProperty("bdgame.uid", "enemies-first-seat");
		NewActMain hall = AppHost.startToHall();
		int me = com.teltania.ttznm.entity.SelfInfo.instance().getUID();
		// a friend sits down first at a table (its first seat); I follow them there from the hall
		try (FriendClient hisHall = FriendClient.login("enemies-first-seat-friend");
				SecondPlayer two = new SecondPlayer("enemies-first-seat-friend")) {
			hisHall.send(1545, new JSONObject().put("uid", me).put("giftid", 1).put("number", 3));
			two.enter(1, 0, 0);
			assertTrue(two.await(50689, 5000) != null);
			assertEquals(1, GameServer.cardSeat(two.uid).optInt("seat"));
			hisHall.send(1550, new JSONObject().put("addr", GameServer.HOST + ":" + GameServer.ROOM_PORT).put("pg", 1));
			AppHost.run(300);
			hall.findViewById(26).performClick();
			FriendsPop pop = hall.friendPop;
			AppHost.runWhile(() -> OnScreen.withText("追踪") == null, 10000);
			OnScreen.withText("追踪").performClick();
			ActGameLand room = CardTableHand.seated(10000);

			two.send(0x0603, null);
			readyAndDeal(room);
			myTurn(room);
			int lost = CardTableHand.seat().optInt("stake");
			tap(room, room.manager.actions.atnGiveUp);
			waitText("准 备", 15000);
			assertEquals(lost, EmyRecode.emyGet().get(String.valueOf(two.uid)));
			click(topTextContaining("取 消"));
			click(room.back);
			click(view(0, Button.class));
		}
	}
}
