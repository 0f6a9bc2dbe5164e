/*
 * Full-screen popup where the current player binds their account to a phone number and password.
 * initView builds every widget in code and places it with BaseCommond.setPositionAndWH. onClick
 * routes taps by the view ids CLOSE, SUBMIT and VERIFYCODE. Requesting a code disables its button
 * and starts a MyCount countdown while HttpLogin asks for an SMS code. Submitting validates the
 * fields, runs HttpLogin.bindAccount off the UI thread, and on result 0 stores the login locally
 * and closes; dismiss stops any running countdown.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz_new.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSecurityPop extends BasePop implements View.OnClickListener {
	private Activity ctx;
	public FrameLayout root;

	private TextView accountName;
	private Button pop_close;
	private Button accountBtn;
	private EditText accountPhone;
	private EditText accountPsd;
	private EditText accountPsd2;
	private Button btn_verifycode;
	private EditText verrifycode;

	/**
	 * These values serve both as the buttons' view ids and as onClick's switch keys, so they must
	 * stay distinct.
	 */
	private static final int CLOSE = 0;
	private static final int SUBMIT = 1;
	private static final int VERIFYCODE = 2;
	/**
	 * Filled by binding and read later by the background bind call and its callback, so they hold
	 * the values from the last submit.
	 */
	private String acc, psd, phone, code;
	/**
	 * Stays null until a verification code is first requested; dismiss relies on that null check.
	 */
	public MyCount myCount;

	public AccountSecurityPop(Activity activity) {
		super(true, true);
		this.ctx = activity;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		BaseCommond.setPositionAndWH(this.root, bg,
				683,
				463, 296, 130f,
				Boolean.valueOf(true));

		accountName = new TextView(GameApp.instance().currentAct);
		accountName.setGravity(Gravity.CENTER);
		accountName.setPadding(0, 0, 0, 0);
		accountName.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(this.root, accountName,
				195,
				50, 542, 155, 30,
				Boolean.valueOf(true));

		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setId(CLOSE);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(this.root, pop_close,
				71, 72, 927, 112f,
				Boolean.valueOf(true));

		accountBtn = new Button(GameApp.instance().currentAct);
		accountBtn.setId(SUBMIT);
		accountBtn.setPadding(0, 0, 0, 0);
		accountBtn.setTextColor(Color.WHITE);
		accountBtn.setText("立即绑定");
		accountBtn.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		accountBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		accountBtn.setOnClickListener(this);
		BaseCommond
				.setPositionAndWH(this.root, accountBtn,
						354, 70, 463, 495,
						25, Boolean.valueOf(true));

		TextView tv_find_password_phone = new TextView(
				GameApp.instance().currentAct);
		tv_find_password_phone.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		tv_find_password_phone.setPadding(0, 0, 0, 0);
		tv_find_password_phone.setTextColor(Color.WHITE);
		tv_find_password_phone.setText("手  机  号：");
		BaseCommond.setPositionAndWH(this.root, tv_find_password_phone,
				195, 49, 333, 225, 25,
				Boolean.valueOf(true));
		accountPhone = new EditText(GameApp.instance().currentAct);
		accountPhone.setSingleLine(true);
		accountPhone.setTextColor(Color.WHITE);
		accountPhone.setHintTextColor(Color.argb(255, 36, 40, 104));
		accountPhone.setHint("请输入手机号码，用于手机登陆");
		accountPhone.setBackgroundResource(R.drawable.new_common_trad_long_input);
		accountPhone.setPadding(5, 0, 0, 0);
		// An 11-character cap matches the exact length checkPhone requires, so a longer number
		// can't be typed.
		accountPhone.setFilters(new InputFilter[] { new LengthFilter(11) });

		BaseCommond.setPositionAndWH(this.root, accountPhone,
				344, 49, 538, 225, 25,
				Boolean.valueOf(true));

		TextView tv_find_password_newpsd = new TextView(
				GameApp.instance().currentAct);
		tv_find_password_newpsd.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		tv_find_password_newpsd.setPadding(0, 0, 0, 0);
		tv_find_password_newpsd.setTextColor(Color.WHITE);
		tv_find_password_newpsd.setText(" 密        码：");
		BaseCommond.setPositionAndWH(this.root, tv_find_password_newpsd,
				195, 49, 333, 285, 25,
				Boolean.valueOf(true));
		accountPsd = new EditText(GameApp.instance().currentAct);
		accountPsd.setSingleLine(true);
		accountPsd.setTextColor(Color.WHITE);
		accountPsd.setHintTextColor(Color.argb(255, 36, 40, 104));
		accountPsd.setHint("6-10位字母或数字");
		accountPsd.setBackgroundResource(R.drawable.new_common_trad_long_input);
		accountPsd.setPadding(5, 0, 0, 0);
		// Caps input at the 10-character maximum that binding enforces for the password.
		accountPsd.setFilters(new InputFilter[] { new LengthFilter(10) });

		BaseCommond.setPositionAndWH(this.root, accountPsd,
				344, 49, 538, 285, 25,
				Boolean.valueOf(true));

		TextView tv_find_password_comfpsd = new TextView(
				GameApp.instance().currentAct);
		tv_find_password_comfpsd.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		tv_find_password_comfpsd.setPadding(0, 0, 0, 0);
		tv_find_password_comfpsd.setTextColor(Color.WHITE);
		tv_find_password_comfpsd.setText("确认密码：");
		BaseCommond.setPositionAndWH(this.root, tv_find_password_comfpsd,
				195, 49, 333, 345, 25,
				Boolean.valueOf(true));

		accountPsd2 = new EditText(GameApp.instance().currentAct);
		accountPsd2.setSingleLine(true);
		accountPsd2.setTextColor(Color.WHITE);
		accountPsd2.setHintTextColor(Color.argb(255, 36, 40, 104));
		accountPsd2.setHint("请输入确认密码");
		accountPsd2
				.setBackgroundResource(R.drawable.new_common_trad_long_input);
		accountPsd2.setPadding(5, 0, 0, 0);
		accountPsd2.setFilters(new InputFilter[] { new LengthFilter(10) });

		BaseCommond.setPositionAndWH(this.root, accountPsd2,
				344, 49, 538, 345, 25,
				Boolean.valueOf(true));

		TextView tv_find_password_verify = new TextView(
				GameApp.instance().currentAct);
		tv_find_password_verify.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		tv_find_password_verify.setPadding(0, 0, 0, 0);
		tv_find_password_verify.setTextColor(Color.WHITE);
		tv_find_password_verify.setText("验  证  码：");
		BaseCommond.setPositionAndWH(this.root, tv_find_password_verify,
				195, 49, 333, 405, 25,
				Boolean.valueOf(true));

		verrifycode = new EditText(GameApp.instance().currentAct);
		verrifycode.setSingleLine(true);
		verrifycode.setTextColor(Color.WHITE);
		verrifycode.setHintTextColor(Color.argb(255, 36, 40, 104));
		verrifycode.setHint("输入验证码");
		verrifycode
				.setBackgroundResource(R.drawable.new_common_trad_long_input);
		verrifycode.setPadding(5, 0, 0, 0);
		verrifycode.setGravity(Gravity.CENTER);
		// Six characters, the exact length checkVerifyCode accepts.
		verrifycode.setFilters(new InputFilter[] { new LengthFilter(6) });

		BaseCommond.setPositionAndWH(this.root, verrifycode,
				150, 49, 538, 405, 25,
				Boolean.valueOf(true));

		btn_verifycode = new Button(GameApp.instance().currentAct);
		btn_verifycode.setId(VERIFYCODE);
		btn_verifycode.setPadding(0, 0, 0, 0);
		btn_verifycode.setTextColor(Color.WHITE);
		btn_verifycode.setText("获取验证码");
		btn_verifycode
				.setBackgroundResource(R.drawable.new_common_green_btn_short);
		btn_verifycode.setOnTouchListener(GameApp.instance().getTouchListener());
		btn_verifycode.setOnClickListener(this);
		BaseCommond.setPositionAndWH(this.root, btn_verifycode,
				167, 61, 710, 400, 25,
				Boolean.valueOf(true));

		// Shows the current player's name from SelfInfo in the title area.
		accountName.setText(SelfInfo.instance().name);

	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// After the base call, the popup is anchored to the activity's decor view, so ctx must be
		// a live Activity when this is called.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case CLOSE:
			dismiss();
			break;
		case SUBMIT:
			binding();
			break;
		case VERIFYCODE:
			requestVerifyCode();
			break;
		default:
			break;
		}
	}

	private void binding() {
		// The account is read from the phone field, so acc and phone hold the same text.
		acc = accountPhone.getText().toString().trim();
		psd = accountPsd.getText().toString().trim();
		String psd2 = accountPsd2.getText().toString().trim();

		phone = accountPhone.getText().toString().trim();
		code = verrifycode.getText().toString().trim();

		int actLength = acc.length();
		int psdLength = psd.length();
		// Because the phone field stops at 11 characters, only lengths 5 to 11 get past here;
		// "1234" fails with the 5-15 message.
		if (actLength < 5 || actLength > 15) {
			ToastUtil.showMessage("帐号必须是5-15位字母或者数字");
			return;
		}
		if (psdLength < 6 || psdLength > 10) {
			ToastUtil.showMessage("密码必须是6-10位字母或者数字");

			Toast.makeText(ctx, "", Toast.LENGTH_SHORT).show();
			return;
		}
		// Both passwords are compared after trimming, so "abc123 " and "abc123" count as equal.
		if (!psd.equals(psd2)) {
			ToastUtil.showMessage("两次输入密码不相同");
			return;
		}
		// checkPhone runs first; if it fails, the && skips checkVerifyCode, so only the phone
		// error is shown.
		if (checkPhone(phone) && checkVerifyCode(code)) {
			bangding();
		}
	}

	public void bangding() {
		AsyncTaskNet.start(ctx, R.string.tip_wait, false,
				new AsyncTaskNet.AsyncTaskEneity() {
					public String onThreadRun() {
						// Runs on the worker thread with the field values captured at submit; its
						// string goes to onAfterUIRun.
						return HttpLogin.bindAccount(acc, psd, phone, code);
					}

					public void onAfterUIRun(String res) {
						try {
							JSONObject ret = new JSONObject(res);
							// A reply with no result field falls back to -1 and takes the failure
							// branch.
							int result = ret.optInt("result", -1);
							String msg = ret.optString("msg");
							switch (result) {
							case 0:
								// On success the server message is shown, then login saves the
								// credentials and closes the popup.
								NewTaskPop.setSystem4();
								new CommTipPop(ctx, msg, true).show();
								login(acc, psd);
								break;
							default:
								if (msg != null && msg.length() > 0) {
									new CommTipPop(ctx, msg, true).show();
								}
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void login(String account, String psd) {
		dismiss();
		// Clears the fast-login entry with empty strings, saves the bound account and password as
		// the last login, and turns on password remembering.
		SharedPreferenceUtil.saveFastLogin("", "");
		SharedPreferenceUtil.saveLastLogin(acc, psd);
		SharedPreferenceUtil.setPsdRemember(true);
	}

	/**
	 * 验证电话号码
	 */
	public static boolean checkPhone(String phone) {
		// Returns false and shows a toast unless the string is exactly 11 characters starting with
		// "1"; "1" followed by ten digits passes, but one starting with "2" fails. Only the first
		// character is checked, not the rest.
		boolean ret = false;
		if (phone == null) {
			ToastUtil.showMessage("请输入手机号码");
		} else {
			if (phone.length() != 11) {
				ToastUtil.showMessage("手机号码输入长度不正确");
			} else {
				String head = phone.substring(0, 1);
				if (head.equals("1")) {
					ret = true;
				} else {
					ToastUtil.showMessage("无效的手机号码");
				}
			}
		}
		return ret;
	}

	/**
	 * 验证码
	 */
	public static boolean checkVerifyCode(String verifyCode) {
		// Only length is checked: any six characters pass, digits or not.
		boolean ret = false;
		if (verifyCode == null) {
			ToastUtil.showMessage("请输入验证码");
		} else {
			if (verifyCode.length() != 6) {
				ToastUtil.showMessage("验证码输入长度不正确");
			} else {

				ret = true;
			}
		}
		return ret;
	}

	// 请求验证码
	private void requestVerifyCode() {
		// Unlike binding, the text is not trimmed, so a trailing space makes 12 characters and
		// checkPhone rejects it.
		String phone = accountPhone.getText().toString();
		if (checkPhone(phone)) {
			// Disabled before the request so repeated taps cannot send several SMS requests while
			// one is pending.
			btn_verifycode.setClickable(false);
			// 300000 ms with a 1000 ms step gives a five-minute countdown that updates the label
			// once per second.
			myCount = new MyCount(300000, 1000);
			myCount.start();

			AsyncTaskNet.start(ctx, R.string.tip_wait, false,
					new AsyncTaskNet.AsyncTaskEneity() {
						public String onThreadRun() {
							return HttpLogin.requestVerifyCode(phone);
						}

						public void onAfterUIRun(String res) {
							try {
								// An empty or null reply only shows a toast; the button stays
								// disabled until the countdown finishes.
								if (res == null || res.equals("")) {
									ToastUtil.showMessage("短信验证码获取失败，请稍后再试试");
								} else {
									JSONObject ret = new JSONObject(res);
									int result = ret.optInt("result", -1);
									String msg = ret.optString("msg");
									switch (result) {

									case 0:
										// On success the button stays locked and the countdown
										// keeps running until onFinish.
										break;
									default:
										ToastUtil.showMessage(msg);
										// On a server error the button is unlocked, its label
										// reset, and the timer cancelled so the user can ask again
										// right away.
										btn_verifycode.setClickable(true);
										btn_verifycode.setText("获取验证码");
										myCount.cancel();
										break;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * Countdown that writes the remaining seconds into btn_verifycode and restores the button when
	 * time runs out.
	 */
	public class MyCount extends CountDownTimer {
		int length;
		long millisInFuture;

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			// Cancels through the outer myCount field, not this instance.
			myCount.cancel();
			// Resets background, label and clickability to the state initView set up.
			btn_verifycode.setBackgroundResource(R.drawable.new_common_green_btn_short);
			btn_verifycode.setText("获取验证码");
			btn_verifycode.setClickable(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Pads the seconds to three digits: 9500 ms gives "009", 45000 ms gives "045", and
			// 120000 ms gives "120".
			if (millisUntilFinished < 10000) {

				btn_verifycode.setText("获取验证码（00" + millisUntilFinished / 1000
						+ "）");
			} else if (millisUntilFinished < 100000) {
				btn_verifycode.setText("获取验证码（0" + millisUntilFinished / 1000
						+ "）");
			} else {
				btn_verifycode.setText("获取验证码（" + millisUntilFinished / 1000
						+ "）");
			}
		}

	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The null check covers popups closed before any code was requested; cancelling stops
		// ticks from updating a closed popup.
		if (myCount != null) {
			myCount.cancel();
			// Cleared so a later request makes a fresh timer and a second dismiss skips the
			// cancel.
			myCount = null;
		}
	}

}
