/*
 * Shows a login screen with a scaled logo and starts the game SDK's login, then signs the user in
 * to the game server on a background task. The server reply is parsed into the SelfInfo singleton.
 * On success the main hall activity opens and this one finishes. If the server rejects the
 * credentials, the account is registered with the SDK login uid and login is retried. Any other
 * failure shows a toast, logs out of the SDK and restarts SDK login. The static helpers cast their
 * Context to Activity, so callers must pass an Activity.
 */
package com.garsanex.bwysz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.pay.BaiduPay;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.tortator.widget.ScrollTextView;
import com.garsanex.bwysz_new.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActBDLogin extends Activity {

	/**
	 * Position codes for setFloatPositionAndWH; only LEFT_TOP (4), RIGHT_BOTTOM (5) and CENTER (6)
	 * change the margins there, and any other value leaves both margins at zero.
	 */
	static final int LEFT = 0;
	static final int RIGHT = 1;
	static final int TOP = 2;
	static final int BOTTOM = 3;
	static final int LEFT_TOP = 4;
	static final int RIGHT_BOTTOM = 5;
	static final int CENTER = 6;

	PowerManager powerManager = null;
	/**
	 * Held only while the activity is in the foreground: acquired in onResume and released in
	 * onPause, so the two calls stay paired.
	 */
	PowerManager.WakeLock wakeLock = null;
	private FrameLayout root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_layout);
		// Lets other app code reach the visible activity through the shared GameApp instance.
		GameApp.instance().currentAct = this;
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"My Lock");
		initView();
		// Starts the SDK login once the background and logo exist.
		BaiduPay.bdLogin(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		BDGameSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
		BDGameSDK.onPause(this);
	}

	private void initView() {
		// The root FrameLayout id comes from the SDK library's resources, not the app's own R
		// class.
		root = (FrameLayout) findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.setBackgroundResource(R.drawable.new_hall_bg);
		View img_loading_logo = new View(this);
		img_loading_logo.setBackgroundResource(R.drawable.hall_mptop);

		// Textless logo placed near the top-left corner. If radio_s were 1.5, it would be 403×202
		// px with both margins 15 px.
		setFloatPositionAndWH(root, img_loading_logo, 269, 135, 10, 10f,
				LEFT_TOP, 0);
	}

	/**
	 * 登陆
	 * 
	 * @param context
	 */
	public static void login(final Context context, final String account,
			final String psd) {
		// The network call runs on the background thread and its result is handled on the UI
		// thread. A null or empty reply counts as a server failure.
		AsyncTaskNet.start(context, R.string.tip_login, false,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						String res = null;
						try {
							// A JSONException here leaves res null, which the UI step treats the
							// same as no reply.
							res = HttpLogin.login("", account, psd);
						} catch (JSONException e) {
						}
						return res;
					}

					@Override
					public void onAfterUIRun(String res) {
						try {
							if (res != null && !res.equals("")) {
								proLoginRes(context, res, false);
							} else {
								ToastUtil.showMessage("亲,服务器离家出走了, 请稍后再试试");
								BDGameSDK.logout();
								BaiduPay.bdLogin((Activity) context);
							}
						} catch (Exception e) {
							ToastUtil.showMessage("亲,服务器离家出走了, 请稍后再试试");
							BDGameSDK.logout();
							BaiduPay.bdLogin((Activity) context);
						}
					}
				});
	}

	/**
	 * isFast is passed straight to SelfInfo.parse, which fills the singleton and returns whether
	 * login succeeded. Its msg field then drives the failure branch taken.
	 */
	private static void proLoginRes(Context context, String res, boolean isFast) {
		boolean flag = SelfInfo.instance().parse(res, isFast);
		if (flag) {
			toActMain(context);
		} else {
			String msg = SelfInfo.instance().msg;
			// A server message containing the incorrect-credentials text is taken to mean there is
			// no account yet, so one is registered.
			if (msg != null && msg.contains("账户名或密码不正确")) {
				// The SDK login uid serves as account, password and email together, so the login
				// retried after registration reuses it.
				regist(BDGameSDK.getLoginUid(), BDGameSDK.getLoginUid(),
						BDGameSDK.getLoginUid(), context);
			} else {
				if (msg != null && msg.length() > 0) {
					ToastUtil.showMessage(msg);
					BDGameSDK.logout();
					BaiduPay.bdLogin((Activity) context);
				} else {
					ToastUtil.showMessage("账号异常，请使用其它账号登陆！");
					BDGameSDK.logout();
					BaiduPay.bdLogin((Activity) context);
				}
			}
		}
	}

	/**
	 * 注册
	 */
	private static void regist(final String acc, final String psd,
			final String email, final Context context) {
		// Registration replies are JSON. A result of 0 triggers login again with the same account
		// and password, which can loop back through proLoginRes.
		AsyncTaskNet.start(context, R.string.tip_wait, false,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpLogin.regist(acc, psd, email);
					}

					@Override
					public void onAfterUIRun(String res) {
						try {
							if (res != null && !res.equals("")) {
								JSONObject ret = new JSONObject(res);
								int result = ret.optInt("result", -1);
								String msg = ret.optString("msg");
								if (result == 0) {
									login(context, acc, psd);
								} else {
									// A nonzero result with an empty msg produces no toast and no
									// SDK logout, so the screen stays as it is.
									if (msg != null && msg.length() > 0) {
										ToastUtil.showMessage(msg);
										BDGameSDK.logout();
										BaiduPay.bdLogin((Activity) context);
									}
								}
							} else {
								ToastUtil.showMessage("亲,服务器离家出走了, 请稍后再试试");
								BDGameSDK.logout();
								BaiduPay.bdLogin((Activity) context);
							}
						} catch (Exception e) {
							ToastUtil.showMessage("亲,服务器离家出走了, 请稍后再试试");
							BDGameSDK.logout();
							BaiduPay.bdLogin((Activity) context);
						}
					}
				});
	}

	/**
	 * 到娱乐大厅
	 * 
	 * @param context
	 */
	private static void toActMain(Context context) {
		// Finishing after starting the main hall means Back will not return to this login screen.
		Intent intent = new Intent(context, NewActMain.class);
		context.startActivity(intent);
		((Activity) context).finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("broadcast", "actbdlogin ondestroy");
	}

	public static void setFloatPositionAndWH(ViewGroup container, View view,
			int w, int h, int leftMargin, float topMargin, int position,
			int textSize) {
		// Width and height are scaled by BaseCommond.radio_s and truncated to ints. For example,
		// 269 × 1.5 = 403.5 becomes 403.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * BaseCommond.radio_s), (int) (h * BaseCommond.radio_s));

		switch (position) {
		case 4:
			layoutParams.leftMargin = (int) (leftMargin * BaseCommond.radio_s);
			layoutParams.topMargin = (int) (topMargin * BaseCommond.radio_s);
			break;
		// RIGHT_BOTTOM adds twice deltaX and twice deltaY to the scaled margins. CENTER below adds
		// deltaX once but deltaY twice.
		case 5:
			layoutParams.leftMargin = (int) (leftMargin * BaseCommond.radio_s)
					+ BaseCommond.deltaX * 2;
			layoutParams.topMargin = (int) (topMargin * BaseCommond.radio_s)
					+ BaseCommond.deltaY * 2;
			break;
		case 6:
			layoutParams.leftMargin = (int) (leftMargin * BaseCommond.radio_s)
					+ BaseCommond.deltaX;
			layoutParams.topMargin = (int) (topMargin * BaseCommond.radio_s)
					+ BaseCommond.deltaY * 2;
			break;
		}

		// A textSize of 0 or less skips all text styling. Otherwise the size is set in raw pixels
		// scaled by radio_s, and only the TextView branch also makes the text bold.
		if (textSize > 0) {
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * BaseCommond.radio_s);
				((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton) {
				((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * BaseCommond.radio_s);
			} else if (view instanceof EditText) {
				((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * BaseCommond.radio_s);
			} else if (view instanceof ScrollTextView) {
				((ScrollTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * BaseCommond.radio_s);
			}
		}

		// The view is added to the container here, so callers must not add it again.
		container.addView(view, layoutParams);
	}
}
