package com.garsanex.bwysz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.pop.NewSelfInfoPop;
import com.tortator.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import stubs.server.GameServer;

/** View and edit my profile; change my avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

	/** Taps the hall's avatar and waits for the profile's /getinfo answer. */
	static NewSelfInfoPop openProfile(NewActMain hall) {
		hall.icon.performClick();
		NewSelfInfoPop pop = (NewSelfInfoPop) hall.selfPop;
		AppHost.runWhile(() -> pop.history.getText().toString().startsWith("加载中"), 10000);
		return pop;
	}

	@Test
	public void anEditedNameAndSignatureShowOnReopeningAndInTheHall() throws Exception {
		System.setProperty("bdgame.uid", "profile-edit");
		NewActMain hall = AppHost.startToHall();
		NewSelfInfoPop pop = openProfile(hall);
		pop.edit_btn.performClick();
		assertEquals("提交资料", pop.edit_btn.getText().toString());
		pop.name.setText("阿金");
		pop.sign.setText("今天手气不错");
		pop.contact.setText("13800000000");
		pop.edit_btn.performClick();
		AppHost.runWhile(() -> !"编辑资料".equals(pop.edit_btn.getText().toString()), 10000);
		AppHost.shot("profile-submitted");
		assertEquals("阿金", hall.name.getText().toString());
		assertEquals("阿金", GameServer.player(SelfInfo.instance().getUID()).getString("name"));

		pop.pop_close.performClick();
		pop.sign.setText("");
		openProfile(hall);
		AppHost.shot("profile-reopened");
		assertEquals("阿金", pop.name.getText().toString());
		assertEquals("今天手气不错", pop.sign.getText().toString());
		assertEquals("13800000000", pop.contact.getText().toString());
	}

	@Test
	public void anEditTheServerRefusesStaysOpenWithItsMessage() throws Exception {
		System.setProperty("bdgame.uid", "profile-refused");
		NewActMain hall = AppHost.startToHall();
		NewSelfInfoPop pop = openProfile(hall);
		String name = SelfInfo.instance().name;
		// The same account signs in on another device: this session's token is no longer good.
		HttpLogin.login("", "profile-refused", "profile-refused");
		pop.edit_btn.performClick();
		pop.name.setText("改不了");
		pop.edit_btn.performClick();
		AppHost.runWhile(() -> !OnScreen.shows("登录已失效"), 10000);
		assertTrue(OnScreen.shows("登录已失效"));
		assertEquals("提交资料", pop.edit_btn.getText().toString());
		assertEquals(name, SelfInfo.instance().name);
		assertEquals(name, hall.name.getText().toString());
	}
	/** Plays the crop screen: the 150x150 square it hands back inline as "data". */
	private static Intent cropped(int color) {
		Bitmap square = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		square.eraseColor(color);
		return new Intent().putExtra("data", square);
	}

	/** The next activity the app started for a result with this action; earlier ones are skipped. */
	private static IntentForResult started(Activity act, String action) {
		AppHost.run(200);
		for (IntentForResult r; (r = shadowOf(act).getNextStartedActivityForResult()) != null;)
			if (action.equals(r.intent.getAction()))
				return r;
		throw new AssertionError("not started: " + action);
	}

	@Test
	public void aPickedPictureIsCroppedUploadedAndShownFromTheServersAddress() throws Exception {
		System.setProperty("bdgame.uid", "profile-avatar");
		NewActMain hall = AppHost.startToHall();
		NewSelfInfoPop pop = openProfile(hall);
		pop.icon.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		IntentForResult pick = started(hall, Intent.ACTION_PICK);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		// The gallery hands back the picked picture's address; the crop screen gets it.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(hall).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult crop = started(hall, "com.android.camera.action.CROP");
		assertEquals(picked, crop.intent.getData());
		assertEquals(150, crop.intent.getIntExtra("outputX", 0));
		shadowOf(hall).receiveResult(crop.intent, Activity.RESULT_OK, cropped(Color.RED));
		AppHost.runWhile(() -> SelfInfo.instance().icon.isEmpty(), 10000);
		String path = SelfInfo.instance().icon;
		assertEquals(path, GameServer.player(SelfInfo.instance().getUID()).getString("photo"));
		assertTrue(hall.icon.getBackground() instanceof BitmapDrawable);

		// The profile's icon then shows the picture downloaded from the server's image address.
		File cache = new File(FileUtils.getIconPath(path));
		AppHost.runWhile(() -> !cache.exists(), 10000);
		AppHost.run(300);
		AppHost.shot("profile-avatar");
		Bitmap shown = ((BitmapDrawable) pop.icon.getBackground()).getBitmap();
		assertEquals(150, shown.getWidth());
		int c = shown.getPixel(75, 75);
		assertTrue(Integer.toHexString(c), Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60);
	}

	@Test
	public void aCameraShotIsCroppedFromTheFileTheCameraWrote() throws Exception {
		System.setProperty("bdgame.uid", "profile-camera");
		NewActMain hall = AppHost.startToHall();
		NewSelfInfoPop pop = openProfile(hall);
		pop.icon.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		IntentForResult shot = started(hall, MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its picture through the output it was handed; the crop screen gets that file.
		Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (OutputStream out = hall.getContentResolver().openOutputStream(output)) {
			out.write("picture".getBytes());
		}
		shadowOf(hall).receiveResult(shot.intent, Activity.RESULT_OK, null);
		IntentForResult crop = started(hall, "com.android.camera.action.CROP");
		assertEquals("picture", new String(Files.readAllBytes(new File(crop.intent.getData().getPath()).toPath())));
		shadowOf(hall).receiveResult(crop.intent, Activity.RESULT_OK, cropped(Color.BLUE));
		AppHost.runWhile(() -> SelfInfo.instance().icon.isEmpty(), 10000);
		assertEquals(SelfInfo.instance().icon, GameServer.player(SelfInfo.instance().getUID()).getString("photo"));
	}
}
