package com.teltania.ttznm.pop.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.adapters.BroadAdapter;
import com.teltania.ttznm.entity.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** Broadcast history (BroadPop) and the horn broadcast, which needs the horn card (prop 4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BroadPopTest {

	@Test
	public void aHornBroadcastGoesOutComesBackAndIsListed() throws Exception {
		System.setProperty("bdgame.uid", "broad-1");
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		int uid = SelfInfo.instance().getUID();
		buyHorn(hall);

		hall.findViewById(25).performClick();
		EditText edit = waitForEdit();
		edit.setText("今晚一起玩");
		OnScreen.text("发  送").performClick();
		String msg = SelfInfo.instance().name + ": 今晚一起玩";
		assertTrue(AppHost.runWhile(() -> !msg.equals(hall.broad.getText().toString()), 10000));
		assertEquals(Color.GREEN, hall.broad.getCurrentTextColor());
		assertEquals("发送广播成功", OnScreen.lastToast());
		assertEquals(0, SelfInfo.instance().getToolNum(4));
		assertEquals(0, GameServer.player(uid).getJSONObject("props").optInt("4"));

		// the broadcast bar lists what arrived, the new one last
		hall.findViewById(25).performClick();
		assertNotNull(waitFor(msg));
		AppHost.shot("broadpop");
		ListView list = OnScreen.find(ListView.class, l -> l.getAdapter() instanceof BroadAdapter);
		BroadAdapter.BroadEntity last = (BroadAdapter.BroadEntity) list.getAdapter().getItem(list.getCount() - 1);
		assertEquals(msg, last.msg);
		assertEquals(Color.GREEN, last.colorId);
	}

	/** BroadPop.sendBorad: without a horn nothing goes out; with one, an empty text keeps it. */
	@Test
	public void theSendNeedsAHornAndAText() throws Exception {
		System.setProperty("bdgame.uid", "broad-2");
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		int uid = SelfInfo.instance().getUID();
		String before = hall.broad.getText().toString();

		hall.findViewById(25).performClick();
		EditText edit = waitForEdit();
		edit.setText("没有喇叭");
		OnScreen.text("发  送").performClick();
		AppHost.run(1000);
		assertEquals("您当前没有喇叭卡,请前往商城购买", OnScreen.lastToast());
		assertTrue(edit.isShown());
		assertEquals(before, hall.broad.getText().toString());

		buyHorn(hall);
		hall.findViewById(25).performClick();
		EditText edit2 = waitForEdit();
		edit2.setText("  ");
		OnScreen.text("发  送").performClick();
		AppHost.run(1000);
		assertEquals("请输入广播内容", OnScreen.lastToast());
		assertEquals(1, SelfInfo.instance().getToolNum(4));
		assertEquals(1, GameServer.player(uid).getJSONObject("props").optInt("4"));
		assertEquals(before, hall.broad.getText().toString());
	}

	/** The user's way to a horn: 商城 → 道具 → buy 喇叭卡 (2 gems). */
	private static void buyHorn(NewActMain hall) {
		int horns = SelfInfo.instance().getToolNum(4);
		hall.findViewById(20).performClick();
		waitFor("道具").performClick();
		TextView name = waitFor("喇叭卡");
		ViewGroup row = (ViewGroup) name.getParent();
		for (int i = 0; i < row.getChildCount(); i++)
			if (row.getChildAt(i) instanceof Button)
				row.getChildAt(i).performClick();
		assertTrue(AppHost.runWhile(() -> SelfInfo.instance().getToolNum(4) == horns, 10000));
		AppHost.run(300);
	}

	private static EditText waitForEdit() {
		AppHost.runWhile(() -> OnScreen.find(EditText.class, e -> "请输入广播内容，20字以内".contentEquals(e.getHint())) == null, 10000);
		EditText e = OnScreen.find(EditText.class, x -> "请输入广播内容，20字以内".contentEquals(x.getHint()));
		assertNotNull(e);
		return e;
	}

	private static TextView waitFor(String text) {
		AppHost.runWhile(() -> OnScreen.text(text) == null, 10000);
		TextView t = OnScreen.text(text);
		assertNotNull("never shown: " + text, t);
		return t;
	}
}
