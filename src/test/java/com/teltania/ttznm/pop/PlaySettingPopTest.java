package com.teltania.ttznm.pop;

import static com.garsanex.bwysz.OnScreen.click;
import static com.garsanex.bwysz.OnScreen.findTop;
import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.garsanex.bwysz.OnScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;

/** Settings, help and service (hall → 更多 → 设置 / 帮助), and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaySettingPopTest {

	private static final String HELP = "file:///android_asset/bangzhu.html";

	@Test
	public void settingsKeepTheirValuesOnReopeningAndTheHelpPagesShow() throws Exception {
		NewActMain hall = OnScreen.hall("acset-1");
		AcctScreen.openSettings(hall);
		SeekBar music = view(PlaySettingPop.MUSIC, SeekBar.class);
		SeekBar sound = view(PlaySettingPop.SOUND, SeekBar.class);
		drag(music, 0.3f);
		drag(sound, 0.6f);
		int musicLevel = music.getProgress();
		int soundLevel = sound.getProgress();
		assertNotEquals(99, musicLevel);
		assertNotEquals(99, soundLevel);
		assertNotEquals(musicLevel, soundLevel);
		click(PlaySettingPop.AUTO_LOGIN);
		AppHost.shot("settings_system");
		click(PlaySettingPop.CLOSE);
		assertNull(view(PlaySettingPop.BTN_SWITCH, android.view.View.class));

		AcctScreen.openSettings(hall);
		assertEquals(musicLevel, view(PlaySettingPop.MUSIC, SeekBar.class).getProgress());
		assertEquals(soundLevel, view(PlaySettingPop.SOUND, SeekBar.class).getProgress());
		assertTrue(view(PlaySettingPop.AUTO_LOGIN, CheckBox.class).isChecked());
		assertTrue(view(PlaySettingPop.REMEMBER_PWD, CheckBox.class).isChecked());

		click(PlaySettingPop.RADIO_HELP);
		WebView page = findTop(WebView.class, w -> true);
		assertNotNull(page);
		assertEquals(HELP, shadowOf(page).getLastLoadedUrl());
		try (java.io.InputStream in = hall.getAssets().open("bangzhu.html")) {
			assertTrue(in.read() >= 0);
		}
		AppHost.shot("settings_help");
		click(PlaySettingPop.RADIO_SERVICE);
		assertNotNull(topTextContaining("客服QQ"));
		assertFalse(page.isShown());
		click(PlaySettingPop.CLOSE);

		hall.findViewById(27).performClick();
		AppHost.run(200);
		hall.findViewById(28).performClick();
		AppHost.run(500);
		WebView rule = findTop(WebView.class, w -> true);
		assertNotNull(rule);
		assertNotEquals(page, rule);
		assertEquals(HELP, shadowOf(rule).getLastLoadedUrl());
		AppHost.shot("hall_help");
	}

	@Test
	public void turningRememberPasswordOffTurnsAutoLoginOff() {
		NewActMain hall = OnScreen.hall("acset-2");
		AcctScreen.openSettings(hall);
		click(PlaySettingPop.AUTO_LOGIN);
		assertTrue(SharedPreferenceUtil.getAutoLogin());
		click(PlaySettingPop.REMEMBER_PWD);
		assertFalse(SharedPreferenceUtil.getPsdRemember());
		assertFalse(SharedPreferenceUtil.getAutoLogin());
		assertFalse(view(PlaySettingPop.AUTO_LOGIN, CheckBox.class).isChecked());
		click(PlaySettingPop.CLOSE);

		AcctScreen.openSettings(hall);
		assertFalse(view(PlaySettingPop.AUTO_LOGIN, CheckBox.class).isChecked());
		assertFalse(view(PlaySettingPop.REMEMBER_PWD, CheckBox.class).isChecked());
	}

	@Test
	public void feedbackIsSentAndTheServerKeepsIt() throws Exception {
		NewActMain hall = OnScreen.hall("acfb-1");
		int uid = SelfInfo.instance().getUID();
		AcctScreen.openSettings(hall);
		click(PlaySettingPop.RADIO_FEEDBACK);
		feedbackField("反馈内容").setText("房间里卡顿,请看看");
		feedbackField("联系电话").setText("13800138000");
		click(PlaySettingPop.FEEDBACK_SURE);
		AppHost.runWhile(() -> topTextContaining("反馈成功") == null, 10000);
		AppHost.shot("feedback_sent");
		assertNotNull(topTextContaining("反馈成功,我们将在第一时间为您处理."));
		JSONArray kept = GameServer.account(uid).getJSONArray("feedback");
		assertEquals(1, kept.length());
		assertEquals("房间里卡顿,请看看", kept.getJSONObject(0).getString("content"));
		assertEquals("13800138000", kept.getJSONObject(0).getString("contact"));
	}

	@Test
	public void feedbackWithoutTextOrContactIsNotSent() throws Exception {
		NewActMain hall = OnScreen.hall("acfb-2");
		int uid = SelfInfo.instance().getUID();
		AcctScreen.openSettings(hall);
		click(PlaySettingPop.RADIO_FEEDBACK);
		feedbackField("联系电话").setText("13800138000");
		click(PlaySettingPop.FEEDBACK_SURE);
		assertNotNull(topTextContaining("请输入反馈内容..."));
		AppHost.shot("feedback_empty");
		click(0); // the tip's button

		feedbackField("反馈内容").setText("建议增加好友上限");
		feedbackField("联系电话").setText("");
		click(PlaySettingPop.FEEDBACK_SURE);
		assertNotNull(topTextContaining("QQ/电话."));
		AppHost.run(1000);
		assertEquals(0, GameServer.account(uid).getJSONArray("feedback").length());
	}

	/** The feedback tab's field whose hint contains the given text. */
	private static EditText feedbackField(String hint) {
		EditText e = findTop(EditText.class, t -> t.getHint() != null && t.getHint().toString().contains(hint));
		assertNotNull(hint, e);
		return e;
	}

	/** A finger put down on the bar at the fraction of its width and lifted there. */
	private static void drag(SeekBar bar, float at) {
		long t = SystemClock.uptimeMillis();
		float x = bar.getWidth() * at;
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
		AppHost.run(200);
	}
}
