package com.teltania.ttznm.pop;

import static com.garsanex.bwysz.OnScreen.click;
import static com.garsanex.bwysz.OnScreen.findTop;
import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.net.http.HttpLogin;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The password: 设置 → 账号保护 → ChangePasswordPop → /update_password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePasswordPopTest {

	/** ChangePasswordPop's submit button id. */
	private static final int SUBMIT = 1;

	@Test
	public void theNewPasswordTakesEffectAtTheServer() throws Exception {
		NewActMain hall = OnScreen.hall("acpw-1");
		openPasswordPop(hall);
		fill("acpw-1", "newpw123", "newpw123");
		click(SUBMIT);
		AppHost.runWhile(() -> !OnScreen.toasted("密码修改成功"), 10000);
		assertTrue(OnScreen.toasted("密码修改成功"));
		assertEquals("newpw123", SharedPreferenceUtil.getLastPsd());
		assertNull(field("旧密码"));

		assertEquals(0, login("acpw-1", "newpw123"));
		assertNotEquals(0, login("acpw-1", "acpw-1"));
	}

	@Test
	public void aShortOrUnconfirmedOrWrongOldPasswordChangesNothing() throws Exception {
		NewActMain hall = OnScreen.hall("acpw-2");
		openPasswordPop(hall);
		fill("acpw-2", "abc12", "abc12");
		click(SUBMIT);
		assertTrue(OnScreen.toasted("密码输入长度不正确"));

		fill("acpw-2", "abc123", "abc124");
		click(SUBMIT);
		assertTrue(OnScreen.toasted("两次密码确认不一样"));

		fill("wrongpw", "abc123", "abc123");
		click(SUBMIT);
		AppHost.runWhile(() -> topTextContaining("旧密码不正确") == null, 10000);
		AppHost.shot("password_wrong_old");
		assertNotNull(topTextContaining("旧密码不正确"));
		assertNotNull(field("旧密码"));

		assertNotEquals(0, login("acpw-2", "abc123"));
		assertEquals(0, login("acpw-2", "acpw-2"));
	}

	private static void openPasswordPop(NewActMain hall) {
		AcctScreen.openSettings(hall);
		click(PlaySettingPop.BTN_PROTECT);
		AppHost.runWhile(() -> field("旧密码") == null, 5000);
		assertNotNull(field("旧密码"));
	}

	private static void fill(String old, String pw, String confirm) {
		field("旧密码").setText(old);
		field("6-10位字母或数字的新密码").setText(pw);
		field("请输入确认密码").setText(confirm);
	}

	private static EditText field(String hint) {
		return findTop(EditText.class, e -> hint.equals(String.valueOf(e.getHint())));
	}

	/** The result of a /login with the account and password, as the login screen sends it. */
	private static int login(String account, String password) throws Exception {
		return new JSONObject(HttpLogin.login("", account, password)).getInt("result");
	}
}
