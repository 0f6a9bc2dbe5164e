package com.teltania.ttznm.pop.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.net.socket.hall.FriendClient;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** The leaderboards, each from the server's players. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankTest {

	/** The pop's window (a loading dialog may be above it). */
	static View rankPop;

	/** Taps the board's tab and returns the rows of its list once loaded. */
	static Adapter board(String tab) {
		OnScreen.withText(tab).performClick();
		AppHost.runWhile(() -> list().getAdapter() == null || list().getAdapter().isEmpty(), 10000);
		AppHost.run(300);
		return list().getAdapter();
	}

	static ListView list() {
		return OnScreen.visibleViews(rankPop, ListView.class).get(0);
	}

	@Test
	public void theBoardsRankTheServersPlayers() throws Exception {
		System.setProperty("bdgame.uid", "rank-me");
		NewActMain hall = AppHost.startToHall();
		int me = SelfInfo.instance().getUID();
		// A new player adds me with three flowers (9,000 coins); another registers with my invitation.
		try (FriendClient f = FriendClient.login("rank-giver")) {
			f.send(1545, new JSONObject().put("uid", me).put("giftid", 1).put("number", 3));
			f.next(50697, 5000);
			SharedPreferenceUtil.saveInviteId(String.valueOf(me));
			HttpLogin.regist("rank-invited", "rank-invited", "", "");

			hall.findViewById(30).performClick();
			rankPop = OnScreen.latestWindow();
			AppHost.run(1000);
			Adapter coins = board("金币榜");
			AppHost.shot("rank-coins");
			boolean found = false;
			for (int i = 0; i < coins.getCount(); i++) {
				RankPop.CoinEntity e = (RankPop.CoinEntity) coins.getItem(i);
				assertEquals(GameServer.player(e.cuid).getInt("coin"), e.ccoin);
				if (i > 0)
					assertTrue(((RankPop.CoinEntity) coins.getItem(i - 1)).ccoin >= e.ccoin);
				found |= e.cuid == me;
			}
			// I am on it, unless the board is full of players with as many coins or more
			assertTrue(found || coins.getCount() == 50 && ((RankPop.CoinEntity) coins.getItem(49)).ccoin >= 20000);

			Adapter moral = board("人品榜");
			RankPop.MoralEntity top = (RankPop.MoralEntity) moral.getItem(0);
			assertTrue(top.mgiftv - top.meggv >= 9000);
			found = false;
			for (int i = 0; i < moral.getCount(); i++) {
				RankPop.MoralEntity e = (RankPop.MoralEntity) moral.getItem(i);
				found |= e.muid == me && e.mgiftv == 9000 && e.meggv == 0;
			}
			assertTrue(found);

			Adapter stars = board("新星榜");
			for (int i = 1; i < stars.getCount(); i++)
				assertTrue(((RankPop.NewstarEntity) stars.getItem(i - 1)).ywinning
						>= ((RankPop.NewstarEntity) stars.getItem(i)).ywinning);

			for (String tab : new String[] {"结义榜", "周  榜"}) {
				Adapter invites = board(tab);
				found = false;
				for (int i = 0; i < invites.getCount(); i++) {
					RankPop.ShareEntity e = (RankPop.ShareEntity) invites.getItem(i);
					found |= e.suid == me && e.sreward1 == 10000;
				}
				assertTrue(tab, found);
			}
			AppHost.shot("rank-invites");
		}
	}
}
