package com.garsanex.bwysz;

import static com.garsanex.bwysz.CardTableHand.click;
import static com.garsanex.bwysz.CardTableHand.seat;
import static com.garsanex.bwysz.CardTableHand.seated;
import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.garsanex.bwysz.OnScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.IconSprite;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.tortator.surface.scene.Sprite;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import stubs.server.GameServer;

/** Socialising at the card table: chat, gifts, kicks, friends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableSocialTest {

	@After
	public void leaveTheRoom() {
		CardTableHand.leaveRoom();
	}

	/** Taps the player's picture on the table (User.onCLick → NewUserInfoPop). */
	static void tapPlayer(ActGameLand room, User u) {
		for (Sprite s : u.getChildren())
			if (s instanceof IconSprite)
				CardTableHand.tap(room, s);
		AppHost.runWhile(() -> room.uInfoPop == null || !room.uInfoPop.gift_btn.isShown(), 5000);
		AppHost.run(500);
	}

	/** A second player who follows this one (fid) into the table. */
	static SecondPlayer follower(String account, ActGameLand room) throws Exception {
		SecondPlayer two = new SecondPlayer(account);
		two.enter(ActGameLand.roomType, SelfInfo.instance().getUID(), 0);
		assertNotNull(two.await(50689, 5000));
		AppHost.runWhile(() -> room.manager.seats.getUserByUId(two.uid) == null, 5000);
		return two;
	}

	@Test
	public void chatAtTheTableReachesTheOtherSeatsAndTheirsShowsHere() throws Exception {
		System.setProperty("bdgame.uid", "card-social-1");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		try (SecondPlayer two = follower("card-social-1b", room)) {
			int mine = seat().optInt("seat");
			// a phrase (常用语 tab)
			click(room.chat);
			click(view(13, RadioButton.class));
			ListView phrases = OnScreen.find(ListView.class, v -> true);
			phrases.performItemClick(null, 2, 2);
			SecondPlayer.Packet p = two.await(1550, 5000);
			assertEquals("[2,\"2\"," + mine + "]", p.text());

			// a text of one's own, the next after the rate limit
			AppHost.run(5000);
			click(room.chat);
			click(view(11, RadioButton.class));
			for (View v : OnScreen.walk(room.chatMsgPop.root, new ArrayList<>()))
				if (v instanceof EditText)
					((EditText) v).setText("大家好");
			click(view(1, Button.class));
			AppHost.runWhile(() -> two.got(1550).size() < 2, 5000);
			assertEquals("[3,\"大家好\"," + mine + "]", two.got(1550).get(1).text());

			// the other player's text shows in this chat's record
			two.send(0x060E, "[3,\"你好啊\"]");
			AppHost.run(1000);
			click(view(11, RadioButton.class));
			assertNotNull(topTextContaining("你好啊"));
		}
	}

	@Test
	public void vipGifsNeedAVipAndGoNowhereWithout() throws Exception {
		System.setProperty("bdgame.uid", "card-social-2");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		try (SecondPlayer two = follower("card-social-2b", room)) {
			click(room.chat);
			click(view(17, RadioButton.class));
			OnScreen.find(GridView.class, v -> true).performItemClick(null, 0, 0);
			assertEquals("对不起, 只有VIP用户享有该权利!", OnScreen.lastToast());
			click(view(15, RadioButton.class));
			OnScreen.find(GridView.class, v -> true).performItemClick(null, 3, 3);
			SecondPlayer.Packet p = two.await(1550, 5000);
			assertEquals("only the plain gif went out", "[1,\"1003\"," + seat().optInt("seat") + "]", p.text());
			AppHost.run(300);
			assertEquals(1, two.got(1550).size());
		}
	}

	@Test
	public void aGiftToAPlayerAtTheTableIsPaidAndShownToAll() throws Exception {
		System.setProperty("bdgame.uid", "card-social-3");
		NewActMain hall = AppHost.startToHall();
		int coins = SelfInfo.instance().coin;
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		try (SecondPlayer two = follower("card-social-3b", room)) {
			User other = room.manager.seats.getUserByUId(two.uid);
			tapPlayer(room, other);
			click(room.uInfoPop.gift_btn);
			// the first gift (鲜花, 3000 coins)
			OnScreen.find(GridView.class, v -> true).performItemClick(null, 0, 0);
			SecondPlayer.Packet p = two.await(1574, 5000);
			assertNotNull("the table saw the gift", p);
			assertEquals(1, p.body[0]);
			assertEquals(seat().optInt("seat"), p.body[1]);
			assertEquals(GameServer.cardSeat(two.uid).optInt("seat"), p.body[2]);
			assertEquals(coins - 3000, CardTableHand.player().optInt("coin"));
			assertEquals(1, GameServer.player(two.uid).getJSONObject("gifts").optInt("1"));
			AppHost.run(500);
			assertEquals(coins - 3000, room.manager.seats.getSelf().coin);

			// the player leaves while his card is open: the gift button still opens the gifts
			tapPlayer(room, other);
			two.sendInt(0x0604, two.uid);
			AppHost.runWhile(() -> room.manager.seats.getUserByUId(two.uid) != null, 5000);
			click(room.uInfoPop.gift_btn);
			assertNotNull(OnScreen.find(GridView.class, v -> true));
		}
	}

	@Test
	public void aVipWithTheKickCardSendsAnIdlePlayerAway() throws Exception {
		System.setProperty("bdgame.uid", "card-social-4");
		NewActMain hall = AppHost.startToHall();
		// the VIP card (10 gems): VIP 1 and three kick cards
		NewShopPop shop = new NewShopPop(hall, 8);
		shop.show();
		shop.buyCard(1);
		AppHost.runWhile(() -> SelfInfo.instance().getToolNum(2) == 0, 5000);
		shop.dismiss();
		int kicks = SelfInfo.instance().getToolNum(2);
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		User bot = CardTableHand.other(room);
		int botUid = bot.uid;
		tapPlayer(room, bot);
		click(room.uInfoPop.kick_btn);
		AppHost.runWhile(() -> seat().optInt("players") == 2, 5000);
		assertEquals("the kicked player left the table", 1, seat().optInt("players"));
		assertEquals(kicks - 1, CardTableHand.player().getJSONObject("props").optInt("2"));
		AppHost.runWhile(() -> topTextContaining("踢出房间") == null, 5000);
		assertNotNull(topTextContaining("踢出房间"));
		assertFalse(botUid == 0);
		AppHost.run(300);
		assertEquals(kicks - 1, SelfInfo.instance().getToolNum(2));
	}

	@Test
	public void withoutAHigherVipTheKickIsRefusedHere() throws Exception {
		System.setProperty("bdgame.uid", "card-social-5");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		tapPlayer(room, CardTableHand.other(room));
		click(room.uInfoPop.kick_btn);
		assertEquals("对不起, 您的VIP级别不足", OnScreen.lastToast());
		assertEquals(2, seat().optInt("players"));
	}

	@Test
	public void friendRequestsAtTheTableReachTheOtherAndAreAnswered() throws Exception {
		System.setProperty("bdgame.uid", "card-social-6");
		NewActMain hall = AppHost.startToHall();
		click(hall.hall_right_fast);
		ActGameLand room = seated(10000);
		try (SecondPlayer two = follower("card-social-6b", room)) {
			// the other asks: FriendAdd opens here, and 同意 answers
			two.send(0x0639, new JSONObject().put("uid", SelfInfo.instance().getUID()).toString());
			AppHost.runWhile(() -> topTextContaining("请求添加您为好友") == null, 5000);
			assertNotNull(topTextContaining(two.name));
			click(view(2, Button.class));
			SecondPlayer.Packet p = two.await(1600, 5000);
			JSONObject answer = new JSONObject(p.text());
			assertEquals(1, answer.getInt("status"));
			assertEquals(SelfInfo.instance().getUID(), answer.getInt("guid"));

			// this one asks the other (NewUserInfoPop 加好友): the request reaches it
			tapPlayer(room, room.manager.seats.getUserByUId(two.uid));
			click(room.uInfoPop.friend_btn);
			SecondPlayer.Packet ask = two.await(1593, 5000);
			assertEquals(SelfInfo.instance().getUID(), new JSONObject(ask.text()).getInt("uid"));
		}
	}
}
