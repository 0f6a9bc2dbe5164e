package com.teltania.ttznm.updateGame;

import static com.garsanex.bwysz.OnScreen.click;
import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static com.garsanex.bwysz.OnScreen.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.pop.AcctScreen;
import com.teltania.ttznm.pop.PlaySettingPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;

import stubs.server.GameServer;

/** Update the app (设置 → 版本更新 → 立即更新 → UpdateGameBaseAct → download → install). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateGameTest {

	@Test
	public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		NewActMain hall = OnScreen.hall("acupd-1");
		AcctScreen.openSettings(hall);
		click(PlaySettingPop.RADIO_UPDATE);
		AppHost.runWhile(() -> topTextContaining("系统检测到最新版本") == null, 10000);
		assertNotNull(topTextContaining("v1.0"));
		Button update = view(PlaySettingPop.BTN_UPDATE, Button.class);
		assertNotNull(update);
		AppHost.shot("update_offered");
		update.performClick();

		UpdateGameBaseAct act = AppHost.runUntil(UpdateGameBaseAct.class, 10000);
		assertEquals("新版本 v2.0", act.titleTxt.getText().toString());
		assertEquals(View.VISIBLE, act.laterBtn.getVisibility());
		AppHost.shot("update_screen");
		act.instantlyBtn.performClick();
		// The download runs on its own thread; the install intent is read before the host runs on.
		long end = System.currentTimeMillis() + 15000;
		while (!act.isFinishing() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue(act.isFinishing());
		assertArrayEquals(GameServer.updateFile(), Files.readAllBytes(act.file.toPath()));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(act.file), install.getData());
		AppHost.run(500); // the finished screen's last progress and layout
	}

	@Test
	public void withTheNewestVersionInstalledTheUpdateTabSaysSo() throws Exception {
		NewActMain hall = OnScreen.hall("acupd-2");
		PackageInfo installed = shadowOf(hall.getPackageManager())
				.getInternalMutablePackageInfo(hall.getPackageName());
		installed.versionCode = 2;
		installed.versionName = "2.0";
		AcctScreen.openSettings(hall);
		click(PlaySettingPop.RADIO_UPDATE);
		AppHost.runWhile(() -> topTextContaining("恭喜您,目前使用版本已经是最新版本!") == null, 10000);
		AppHost.shot("update_none");
		assertNotNull(topTextContaining("恭喜您,目前使用版本已经是最新版本!"));
		assertNotNull(topTextContaining("v2.0"));
		assertNull(view(PlaySettingPop.BTN_UPDATE, Button.class));
		AppHost.run(500);
		assertTrue(AppHost.current() instanceof NewActMain);
	}
}
