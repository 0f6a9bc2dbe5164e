package com.teltania.ttznm.pop.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.widget.WebTextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

import stubs.server.GameServer;

/** Activities (with their picture), notices and my messages in NewSysMsgPop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewSysMsgPopTest {

	@Test
	public void activitiesNoticesAndMyMessagesShowWhatTheyHold() throws Exception {
		System.setProperty("bdgame.uid", "sysmsg-1");
		NewActMain first = AppHost.startToHall();
		AppHost.run(1500);
		// a second login the same day: the login marks a task done, which leaves a message
		BDGameSDK.fireChangeAccount("sysmsg-1");
		AppHost.runWhile(() -> AppHost.current() == first, 30000);
		NewActMain hall = AppHost.runUntil(NewActMain.class, 30000);
		AppHost.run(1500);
		int uid = SelfInfo.instance().getUID();

		hall.findViewById(16).performClick();
		TextView tab = waitFor("限时特惠");
		View pop = tab.getRootView();
		LocalDate today = LocalDate.now();
		String time = "活动时间：" + today.toString().substring(5).replace('-', '月') + " 00:00:00 至 "
				+ today.plusDays(7).toString().substring(5).replace('-', '月') + " 23:59:59";
		assertNotNull(OnScreen.text(time));
		WebTextView picture = OnScreen.find(WebTextView.class, w -> w.getRootView() == pop);
		// the server's picture (160 × 88) in place of the placeholder
		assertTrue(AppHost.runWhile(() -> !(picture.getBackground() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getBackground()).getBitmap().getWidth() == 160), 10000));
		AppHost.shot("sysmsg_activity");

		// the picture starts the pay chain for the activity's amount, which answers unpaid
		JSONObject before = GameServer.player(uid);
		picture.performClick();
		assertTrue(AppHost.runWhile(() -> GameServer.payOrders(uid).length() == 0, 10000));
		AppHost.run(1000);
		JSONObject order = GameServer.payOrders(uid).getJSONObject(0);
		assertEquals(10, order.getInt("amount"));
		assertEquals(2, order.getInt("buyType"));
		assertEquals(false, order.getBoolean("credited"));
		JSONObject after = GameServer.player(uid);
		assertEquals(before.getInt("coin"), after.getInt("coin"));
		assertEquals(before.getInt("gem"), after.getInt("gem"));

		waitFor("系统公告").performClick();
		assertTrue(AppHost.runWhile(() -> OnScreen.text("欢迎来到游戏大厅! 本服务器是一个本地替身服务器。") == null, 10000));
		AppHost.shot("sysmsg_notice");

		waitFor("我的消息").performClick();
		AppHost.run(500);
		ListView mine = OnScreen.find(ListView.class, l -> l.getRootView() == pop);
		assertEquals(1, mine.getAdapter().getCount());
		assertNotNull(waitFor("您已完成申请账户安全保护，可以去领取奖励啦"));
		AppHost.shot("sysmsg_mine");
	}

	/** NewSysMsgPop.getNoticeList: a notice list that does not load says so. */
	@Test
	public void aNoticeListThatDoesNotLoadSaysSo() throws Exception {
		System.setProperty("bdgame.uid", "sysmsg-2");
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		hall.findViewById(16).performClick();
		TextView notices = waitFor("系统公告");
		GameServer.stop();
		try {
			notices.performClick();
			assertNotNull(waitFor("数据加载失败"));
			assertNotNull(OnScreen.text("没有新的消息！"));
		} finally {
			GameServer.start();
		}
	}

	private static TextView waitFor(String text) {
		AppHost.runWhile(() -> OnScreen.text(text) == null, 10000);
		TextView t = OnScreen.text(text);
		assertNotNull("never shown: " + text, t);
		return t;
	}
}
