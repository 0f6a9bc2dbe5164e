/*
 * Shows a spinning loading screen, then works out the server addresses that the rest of the app
 * reads from HttpConfig, then opens the Baidu login screen. checkAddressVersion fetches an address
 * list from the server at addressIndex. On a bad reply, returnCheck clears the stored address
 * version, checks the network, moves to the next entry of HttpConfig.ADDRESS and calls
 * checkAddressVersion again. This repeats until a reply is usable, and then toLogin starts
 * ActBDLogin and finishes this activity. A separate update path, getVersion then updateOrNo,
 * compares versionCode with the server's version and either opens UpdateGameBaseAct or goes to
 * login. setFloatPositionAndWH places child views by design units scaled with BaseCommond's screen
 * parameters, which onCreate sets before initView uses them.
 */
package com.garsanex.bwysz;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.teltania.ttznm.net.http.HttpConfig;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.pay.BaiduPay;
import com.teltania.ttznm.updateGame.UpdateGameBaseAct;
import com.excelliance.kxqp.sdk.GameSdk;
import com.obdeno.activity.BaseCommond;
import com.brinetec.share.ShareUtil;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.APNUtil;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.widget.ScrollTextView;
import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

public class ActZhajinhua extends Activity
{

	/**
	 * Installed app version code, read by updateOrNo; it stays 0 until getAppVersion fills it.
	 */
	public int versionCode;
	/**
	 * Index into HttpConfig.ADDRESS for the next address lookup; returnCheck advances it and wraps
	 * to 0 after the last entry.
	 */
	private int addressIndex = 0;
	private TextView loadtext; // 加载提示文字
	private View img_loading_gril; // 右侧人物图片
	private View img_loading_logo; // logo图片
	private Animation loadingAnim; // 加载动画
	private View img_loading; // 加载去图片
	private FrameLayout root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// The full wake lock is acquired in onResume and released in onPause, so it is held only
		// while this screen is in the foreground.
		this.wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
		GameApp.instance().currentAct = this;
		setContentView(R.layout.new_activity_layout);
		BaiduPay.bdInit(this);
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// 切换账号回调
				switch (resultCode) {
					case 0:
						// 用户登录成功
						ActBDLogin.login(ActZhajinhua.this, BDGameSDK.getLoginUid(), BDGameSDK.getLoginUid());
						break;
					default:
						// 用户登录失败或其他
						break;
				}
			}
		});

		BaseCommond.getDeviceInfo(ActZhajinhua.this);
		// Must run before initView, because setFloatPositionAndWH scales every size and margin by
		// the screen parameters set here.
		BaseCommond.initScreenParam(this);

		// 加载动画
		loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
		LinearInterpolator lir = new LinearInterpolator();
		// A linear interpolator turns the icon at constant speed, with no speed-up or slow-down.
		loadingAnim.setInterpolator(lir);

		initView();

		GameSdk.queryUpdate(this, null, false);
	}

	private void initView() {
		root = (FrameLayout) findViewById(R.id.root);
		root.setBackgroundResource(R.drawable.new_hall_bg);

		// logo
		img_loading_logo = new View(ActZhajinhua.this);
		img_loading_logo.setBackgroundResource(R.drawable.hall_mptop);
		// Design size 269x135 at margin 10,10, anchored top-left; with a scale of 0.5 this becomes
		// 134x67 at 5,5 after int truncation.
		setFloatPositionAndWH(root, img_loading_logo, 269, 135, 10, 10, 4, 0);

		// 右侧人物
		img_loading_gril = new View(ActZhajinhua.this);
		img_loading_gril.setBackgroundResource(R.drawable.hall_right_gril);
		setFloatPositionAndWH(root, img_loading_gril, 465, 700, 268, 22, 6, 0);

		// 加载图标
		img_loading = new View(ActZhajinhua.this);
		img_loading.setBackgroundResource(R.drawable.new_login_load);
		setFloatPositionAndWH(root, img_loading, 84, 84, 1180, 620, 5, 0);

		// 加载提示文字
		loadtext = new TextView(this);
		loadtext.setGravity(Gravity.CENTER);
		loadtext.setText("正 在 加 载 . . .");
		loadtext.setEllipsize(TextUtils.TruncateAt.END);
		loadtext.setSingleLine();
		loadtext.setTextColor(Color.WHITE);
		setFloatPositionAndWH(root, loadtext, 250, 40, 975, 665, 5, 22);

		img_loading.startAnimation(loadingAnim);
	}

	// 判断是否为大屏模式
	public boolean isBig() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Diagonal in inches is the pixel diagonal divided by 160 times density; a 1920x1200
		// screen at density 2 gives 2264 / 320, about 7.08, so it counts as large.
		double diagonalPixels = Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2));
		double screenSize = diagonalPixels / (160 * dm.density);
		if (screenSize > 7.0) {
			return true;
		}
		else {
			return false;
		}
	}

	private void toLogin() {
		AsyncTaskNet.start(this, null, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				// The invite id is fetched off the UI thread, but its value is not read; the login
				// screen opens only after this call returns.
				return ShareUtil.getInviteID(ActZhajinhua.this);
			}

			@Override
			public void onAfterUIRun(String res) {
				Intent intent = new Intent(ActZhajinhua.this, ActBDLogin.class);
				startActivity(intent);
				// Finishing removes the loading screen from the back stack, so pressing Back on
				// the login screen does not return here.
				finish();

			}
		});

	}

	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;

	@Override
	protected void onResume() {
		super.onResume();
		this.wakeLock.acquire();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.wakeLock.release();
	}

	/** 再次执行一遍检查版本 */
	private void returnCheck() {
		try {
			// Setting the stored version to -1 makes the next positive version differ from it, so
			// that reply's addresses are applied and saved instead of the stored ones being
			// reused.
			SharedPreferenceUtil.setVersionAddr(-1);
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			// 判定是否有网络
			if (!APNUtil.tipNetWorkAvailable(ActZhajinhua.this, new Runnable() {

				@Override
				public void run() {
					checkAddressVersion();
				}
			}, "退出", "重试", new View.OnClickListener() {// 退出按钮

				@Override
				public void onClick(View arg0) {
					System.exit(0);

				}
			}, new View.OnClickListener() {// 重试按钮

				@Override
				public void onClick(View arg0) {
					checkAddressVersion();
				}
			})) {
				return;
			}
		} catch (Exception es) {
			LogUtil.e("actzhajinhua", "检查网络连接出错。");
		}

		// Moves to the next address in a cycle; with three entries the index runs 0, 1, 2, 0.
		addressIndex++;
		if (addressIndex >= HttpConfig.ADDRESS.length) {
			addressIndex = 0;
		}
		checkAddressVersion();
	}

	/** 检查版本,绑定IP */
	public void checkAddressVersion() {
		AsyncTaskNet.start(this, null, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				try {
					String res = HttpLogin.addr_list(addressIndex);
					return res;
				} catch (Exception es) {
					es.printStackTrace();
					// Runs on the worker thread, so no retry is made here; onAfterUIRun then gets
					// null and calls returnCheck on the UI thread.
				}
				return null;
			}

			@Override
			public void onAfterUIRun(String res) {
				// Null means the request threw or returned nothing, so another attempt starts
				// through returnCheck.
				if (res == null) {
					returnCheck();
				}
				else {
					try {
						JSONObject addrs = new JSONObject(res);
						int version = addrs.optInt("version", -1);
						// A missing or non-positive version counts as a bad reply and triggers
						// another attempt.
						if (version > 0) {
							// A new version replaces each address with the reply's value; when a
							// key is absent, HttpConfig.IP is used on the port shown.
							if (version != SharedPreferenceUtil.getVersionAddress()) { // 获取到的版本要与存在的版本不同
								HttpConfig.LOGIN_ADDR = addrs.optString("login", "http://" + HttpConfig.IP + ":" + 8888);
								HttpConfig.TASK_ADDR = addrs.optString("task", "http://" + HttpConfig.IP + ":" + 8889);
								HttpConfig.WALLET_ADDR = addrs.optString("wallet", "http://" + HttpConfig.IP + ":" + 7777);
								HttpConfig.MARKET_ADDR = addrs.optString("shop", "http://" + HttpConfig.IP + ":" + 7777);
								HttpConfig.IM_ADDR = addrs.optString("im", HttpConfig.IP);
								HttpConfig.WEB_ADDR = addrs.optString("web", "http://" + HttpConfig.IP + ":" + 8088);

								// An empty value for any of these addresses rejects the reply
								// before anything is saved, so the stored version stays unchanged.
								if (HttpConfig.LOGIN_ADDR.equals("") || HttpConfig.WALLET_ADDR.equals("") || HttpConfig.MARKET_ADDR.equals("") || HttpConfig.IM_ADDR.equals("")
										|| HttpConfig.WEB_ADDR.equals("")) {
									returnCheck();
									return;
								}

								// From here on, a reply with this same version reuses the
								// addresses saved below.
								SharedPreferenceUtil.setVersionAddr(version); // 地址保存本地

								SharedPreferenceUtil.setImAddr(HttpConfig.IM_ADDR);
								SharedPreferenceUtil.setLoginAddr(HttpConfig.LOGIN_ADDR);
								// MAIN_URL is stored as it is, because this reply does not set it.
								SharedPreferenceUtil.setMainAddr(HttpConfig.MAIN_URL);
								SharedPreferenceUtil.setMarketAddr(HttpConfig.MARKET_ADDR);
								SharedPreferenceUtil.setPayAddr(HttpConfig.WEB_ADDR);
								SharedPreferenceUtil.setTaskAddr(HttpConfig.TASK_ADDR);
								SharedPreferenceUtil.setWalletAddr(HttpConfig.WALLET_ADDR);
							}
							else { // 版本和本地相同则使用本地存在的地址
								// The version matches the stored one, so the saved addresses are
								// loaded into HttpConfig in place of the reply's.
								HttpConfig.LOGIN_ADDR = SharedPreferenceUtil.getLoginAddress();
								HttpConfig.TASK_ADDR = SharedPreferenceUtil.getTaskAddress();
								HttpConfig.WALLET_ADDR = SharedPreferenceUtil.getWalletAddress();
								HttpConfig.MARKET_ADDR = SharedPreferenceUtil.getMarketAddress();
								HttpConfig.IM_ADDR = SharedPreferenceUtil.getImAddress();
								HttpConfig.WEB_ADDR = SharedPreferenceUtil.getPayAddress();
							}
						}
						else {
							returnCheck();
							return;
						}
						// Reached only after HttpConfig holds a complete set of addresses.
						toLogin(); // 去登录界面
					} catch (Exception es) {
						es.printStackTrace();
						// Any parse failure, such as non-JSON text, also leads to another attempt.
						returnCheck();
					}
				}
			}
		});
	}

	private void getVersion(final int versionCode) {
		AsyncTaskNet.start(this, null, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				return HttpLogin.getAppUpdteVersion(versionCode);
			}

			@Override
			public void onAfterUIRun(String res) {
				// Because update_is is cleared before updateOrNo runs, a type 3 reply on this path
				// always goes to login rather than to the update screen.
				GameApp.update_is = false;
				updateOrNo(res);
			}
		});
	}

	public void updateOrNo(String res) {
		try {
			JSONObject js = new JSONObject(res);
			int httpVersion = js.optInt("version", 0);
			// An update is offered only when the server version is above the installed one; an
			// equal or lower version goes straight to login.
			if (versionCode < httpVersion) {
				String url = js.optString("url", null);
				String title = js.optString("title", null);
				String content = js.optString("content", null);
				int type = js.optInt("type", 1);
				// Type 2 stores this activity in GameApp.actZjh before opening the update screen;
				// types 1 and 2 do not go on to login, and any type other than 1, 2 or 3 does
				// nothing here.
				if (type == 2) {
					GameApp.actZjh = ActZhajinhua.this;
					updateGame(url, title, content, type);
				}

				if (type == 1) {
					updateGame(url, title, content, type);
				}

				// Type 3 opens the update screen only while GameApp.update_is is true; otherwise
				// it goes on to login.
				if (type == 3 && GameApp.update_is) {
					updateGame(url, title, content, type);
				}
				else if (type == 3 && GameApp.update_is == false) {
					toLogin();
				}
			}
			else {
				toLogin();
			}
		} catch (Exception es) {
			// Unparsable or missing data skips the update and goes on to login.
			toLogin();
		}
	}

	public void updateGame(String url, String title, String content, int type) {
		// The reply's fields are passed on as extras; url, title and content are null when absent
		// from the reply.
		Intent intent = new Intent(this, UpdateGameBaseAct.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * 获取应用版本号，失败时返回0
	 * 
	 * @param context
	 */
	public int getAppVersion(Context context) {
		int version = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// Also writes the code into the versionCode field, which updateOrNo reads.
			versionCode = pi.versionCode;
			version = versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingAnim.cancel();
		img_loading.clearAnimation();
		loadingAnim = null;
		// Setting update_is back to true lets a later type 3 reply open the update screen again.
		GameApp.update_is = true;
	}

	/**
	 * Anchor codes for setFloatPositionAndWH; only LEFT_TOP, RIGHT_BOTTOM and CENTER set the
	 * margins, and the others leave them at 0.
	 */
	static final int LEFT = 0;
	static final int RIGHT = 1;
	static final int TOP = 2;
	static final int BOTTOM = 3;
	static final int LEFT_TOP = 4;
	static final int RIGHT_BOTTOM = 5;
	static final int CENTER = 6;

	/**
	 * 可根据不同方向自动调整相对于左右上下的x和y坐标
	 * 
	 * @param container
	 *            FrameLayout view
	 */
	public static void setFloatPositionAndWH(ViewGroup container, View view, int w, int h, int leftMargin, float topMargin, int position, int textSize) {
		// Width and height are design units multiplied by radio_s and truncated to int.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * BaseCommond.radio_s), (int) (h * BaseCommond.radio_s));
		switch (position) {
			case LEFT_TOP:
				layoutParams.leftMargin = (int) (leftMargin * BaseCommond.radio_s);
				layoutParams.topMargin = (int) (topMargin * BaseCommond.radio_s);
				break;
			case RIGHT_BOTTOM:
				// RIGHT_BOTTOM adds twice deltaX and twice deltaY to the scaled margins.
				layoutParams.leftMargin = (int) (leftMargin * BaseCommond.radio_s) + BaseCommond.deltaX * 2;
				layoutParams.topMargin = (int) (topMargin * BaseCommond.radio_s) + BaseCommond.deltaY * 2;
				break;
			case CENTER:
				// CENTER adds deltaX horizontally but twice deltaY vertically.
				layoutParams.leftMargin = (int) (leftMargin * BaseCommond.radio_s) + BaseCommond.deltaX;
				layoutParams.topMargin = (int) (topMargin * BaseCommond.radio_s) + BaseCommond.deltaY * 2;
				break;

			// Any other position keeps both margins at 0 and ignores leftMargin and topMargin.
			default:
				break;
		}
		// A textSize of 0 or less leaves the text as it is; otherwise the size is scaled like the
		// dimensions and set in pixels.
		if (textSize > 0) {
			// RadioButton and EditText are TextView subclasses, so they match this branch and are
			// also made bold.
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize * BaseCommond.radio_s));
				((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}
			else if (view instanceof RadioButton) {
				((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize * BaseCommond.radio_s));
			}
			else if (view instanceof EditText) {
				((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize * BaseCommond.radio_s));
			}
			else if (view instanceof ScrollTextView) {
				((ScrollTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize * BaseCommond.radio_s));
			}

		}
		// A view that already has a parent cannot be added again, so each view may pass through
		// here only once.
		container.addView(view, layoutParams);
	}

	public closeActBreoadCast actBreoadCast;
	public final String closeAct = "closebroadcast";

	/**
	 * Finishes this activity on any broadcast it receives, whatever its action.
	 */
	public class closeActBreoadCast extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			finish();

		}

	}

	public static final String CLOSE_ACT_RECEIVER = "closeactreceiver";

	/**
	 * Registers whatever receiver the actBreoadCast field holds, for the closeAct action only.
	 */
	public void closeRegister() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(closeAct);
		registerReceiver(actBreoadCast, filter);
	}

}
