package com.teltania.ttznm.pop;

import static com.garsanex.bwysz.OnScreen.click;
import static com.garsanex.bwysz.OnScreen.findTop;
import static com.garsanex.bwysz.OnScreen.topTextContaining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.adapters.TasksAdapter;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.server.GameServer;

/**
 * The phone binding: 任务 → 申请账户安全保护 (system task 4) → AccountSecurityPop →
 * /get_phone_code, /bind_account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSecurityPopTest {

	/** AccountSecurityPop's button ids. */
	private static final int SUBMIT = 1;
	private static final int VERIFYCODE = 2;
	private static final String PHONE = "13912345678";

	@Test
	public void aPhoneIsBoundWithTheCodeItWasSent() throws Exception {
		NewActMain hall = OnScreen.hall("acsec-1");
		int uid = SelfInfo.instance().getUID();
		openSecurityPop(hall);
		field("手机号码").setText(PHONE);
		click(VERIFYCODE);
		AppHost.runWhile(() -> GameServer.phoneCode(PHONE) == null, 10000);
		String code = GameServer.phoneCode(PHONE);
		assertNotNull(code);
		field("6-10位").setText("safe123");
		field("确认密码").setText("safe123");
		field("验证码").setText(code);
		AppHost.shot("security_filled");
		click(SUBMIT);
		AppHost.runWhile(() -> topTextContaining("绑定成功") == null, 10000);
		AppHost.shot("security_bound");
		assertNotNull(topTextContaining("绑定成功"));
		assertNull(field("手机号码"));

		JSONObject bound = GameServer.account(uid).getJSONObject("bound");
		assertEquals(PHONE, bound.getString("phone"));
		assertEquals(PHONE, bound.getString("account"));
		assertEquals(PHONE, SharedPreferenceUtil.getLastAcc());
		assertEquals("safe123", SharedPreferenceUtil.getLastPsd());
		assertEquals("0", NewTaskPop.getTaskValue(NewTaskPop.system_4, "-1"));
	}

	@Test
	public void aPasswordOfTheWrongLengthIsCaughtBeforeAnythingIsSent() throws Exception {
		NewActMain hall = OnScreen.hall("acsec-2");
		int uid = SelfInfo.instance().getUID();
		openSecurityPop(hall);
		field("手机号码").setText(PHONE);
		field("6-10位").setText("abc12");
		field("确认密码").setText("abc12");
		field("验证码").setText("123456");
		click(SUBMIT);
		assertTrue(OnScreen.toasted("密码必须是6-10位字母或者数字"));
		AppHost.run(1000);
		assertNotNull(field("手机号码"));
		assertTrue(GameServer.account(uid).isNull("bound"));
	}

	/** Hall → 任务 (24) → the system task list's row 4 (申请账户安全保护), its 去完成 button. */
	private static void openSecurityPop(NewActMain hall) {
		hall.findViewById(24).performClick();
		AppHost.runWhile(() -> taskRow(3) == null, 10000);
		View row = taskRow(3);
		assertNotNull("task row 4 not on screen", row);
		List<View> vs = new ArrayList<>();
		OnScreen.walk(row, vs);
		Button go = null;
		for (View v : vs)
			if (v instanceof Button)
				go = (Button) v;
		assertEquals("去完成", go.getText().toString());
		go.performClick();
		AppHost.runWhile(() -> field("手机号码") == null, 5000);
		assertNotNull(field("手机号码"));
	}

	private static View taskRow(int position) {
		ListView list = findTop(ListView.class, l -> l.getAdapter() instanceof TasksAdapter);
		if (list == null || position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition())
			return null;
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static EditText field(String hint) {
		return findTop(EditText.class, e -> String.valueOf(e.getHint()).contains(hint));
	}
}
