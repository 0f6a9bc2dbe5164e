/*
 * Wraps the Baidu game SDK for initialization, login, session loss and payment. A purchase runs
 * startPay, then HttpPay.getOrder on a background thread, then getPayOrderInfo and BDGameSDK.pay;
 * on a success code, PayUtil.updateUser asks the server to credit the player. getCustomParam
 * builds the encoded ext info, and the same string goes to the order request and into the Baidu
 * order. APPID and APPKEY are static and read when bdInit builds the SDK settings. A successful
 * init result hands control to ActZhajinhua.checkAddressVersion.
 */
package com.teltania.ttznm.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpPay;
import com.teltania.ttznm.pop.CommTipPop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.Base64Coder;
import com.tortator.util.DeviceInfo;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.garsanex.bwysz.ActBDLogin;
import com.garsanex.bwysz.ActZhajinhua;
import com.garsanex.bwysz.BaseRoomActivity;
import com.garsanex.bwysz.NewActMain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * baidu related functions
 */
public class BaiduPay {
	/**
	 * Read only by bdInit when it builds the settings, so set them before calling it.
	 */
	public static int APPID = 0;
	public static String APPKEY = "YOUR_BAIDU_APP_KEY";

	// 百度SDK 初始化
	public static void bdInit(final Context context) {
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(APPID);
		mBDGameSDKSetting.setAppKey(APPKEY);
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		// The context is cast to Activity here and again in the callback, so callers must pass an
		// Activity or a ClassCastException is thrown.
		BDGameSDK.init((Activity) context, mBDGameSDKSetting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				// Result -10 shows a tip asking the player to re-enter the game, but only when the
				// context is ActZhajinhua; other activities get no feedback.
				case -10:
					Activity act = (Activity) context;
					if (act instanceof ActZhajinhua) {
						CommTipPop mPop = new CommTipPop(act, "初始化失败，请重新进入游戏！", false);
						mPop.show();
					}
					break;

				// On 0, ActZhajinhua continues with checkAddressVersion; every other code falls to
				// default and is ignored.
				case 0:
					act = (Activity) context;
					if (act instanceof ActZhajinhua) {
						((ActZhajinhua) act).checkAddressVersion();
					}
					break;
				default:
					break;
				}
			}
		});
	}

	// 登录
	public static void bdLogin(final Activity act) {
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				case 0:
					// 登录成功
					ActBDLogin.login(act, BDGameSDK.getLoginUid(), BDGameSDK.getLoginUid());
					break;

				default:
					break;
				}
			}
		});
	}

	// 返回用户是否登录
	public static Boolean bdIsLogin() {
		return BDGameSDK.isLogined();
	}

	// 返回用户唯一标识uid
	public static String bdGetUid() {
		return BDGameSDK.getLoginUid();
	}

	// 获取accesstoken
	public static String bdGetLoginAccessToken() {
		return BDGameSDK.getLoginAccessToken();
	}

	// 百度退出
	public static void bdLogout() {
		BDGameSDK.logout();
	}

	// 向服务器请求订单号，成功后调起百度支付
	public static void startPay(final PayEntity entity, final int uid, final Activity act) {
		// Built once on the UI thread, so one encoded string goes both to the order server and
		// into the Baidu order's ext info; it is null if encoding failed.
		final String customParam = getCustomParam(entity.buyType);
		AsyncTaskNet.start(act, "正在请求支付，请稍后...", true, new AsyncTaskNet.AsyncTaskEneity() {
			public String onThreadRun() {
				// The double price is cast to whole units, so 6.0 is sent as 6; the same cast is
				// repeated when the Baidu order is built.
				int price = (int) entity.price;
				return HttpPay.getOrder(customParam, SelfInfo.instance().token, price);
			}

			@Override
			public void onAfterUIRun(String res) {
				// A null response from the order request ends the flow with a toast and no
				// payment.
				if (res == null) {
					Toast.makeText(act, "请求支付失败，请稍后再试！", Toast.LENGTH_LONG).show();
					return;
				} else {
					try {

						JSONObject json = new JSONObject(res);
						// A missing result defaults to -1 and a missing order to empty, so either
						// one fails the check below and shows the same toast as a parse error.
						int result = json.optInt("result", -1);
						final String order = json.optString("order", "");
						if (result == 0 && !order.equals("")) {
							int price = (int) entity.price;
							PayOrderInfo payOrderInfo = getPayOrderInfo(order, entity.desc, price, customParam);
							BaiduPay.bdPay(payOrderInfo, null, new IResponse<PayOrderInfo>() {

								@Override
								public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
									switch (resultCode) {
									case 0:
										// 支付成功
										PayUtil.updateUser(act, order);
										break;
									default:
										break;
									}
								}
							});
						} else {
							Toast.makeText(act, "请求支付失败，请稍后再试！", Toast.LENGTH_LONG).show();
						}

					} catch (JSONException e) {
						Toast.makeText(act, "请求支付失败，请稍后再试！", Toast.LENGTH_LONG).show();
					}
				}

			}

		});
	}

	// 百度支付
	public static void bdPay(PayOrderInfo payOrderInfo, String debugCallbackUrl, IResponse<PayOrderInfo> response) {
		BDGameSDK.pay(payOrderInfo, null, response);
	}

	/**
	 * Maps the server order id, product description, whole-unit price and ext info into one Baidu
	 * order object.
	 */
	public static PayOrderInfo getPayOrderInfo(String cpOrderId, String productName, int price, String customParam) {
		final PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(cpOrderId);
		payOrderInfo.setProductName(productName);
		// The price arrives in whole units and this field takes cents: a price of 6 becomes 600.
		payOrderInfo.setTotalPriceCent(price * 100);
		payOrderInfo.setRatio(1);
		payOrderInfo.setExtInfo(customParam);
		return payOrderInfo;
	}

	/**
	 * 自定义参数: uid、unionid 和 buyType 组成的 json 经 Base64 编码
	 * 
	 * @param buyType 购买的标识
	 * @return 编码后的参数, 失败时为 null
	 * 
	 **/

	public static String getCustomParam(int buyType) {
		String mCustomParam = null;
		JSONObject json = new JSONObject();
		try {
			json.put("uid", SelfInfo.instance().getUID());
			json.put("unionid", DeviceInfo.instance().unionid);
			json.put("buyType", buyType);

			LogUtil.d("TAG", "购买的种类buyType：" + buyType);

			// The JSON text holding uid, unionid and buyType is Base64-encoded; any exception in
			// these steps leaves the result null.
			mCustomParam = Base64Coder.encodeString(json.toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d("TAG", "初始化json失败！！");

		}

		return mCustomParam;
	}

	/**
	 * Registers the handler the SDK calls when the login session becomes invalid; ctx must be an
	 * Activity because it is finished at the end.
	 */
	public static void setSessionInvalidListener(final Context ctx) {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				// Tears down in order: log out, close a room activity, leave the hall socket with
				// reconnect disabled, leave the lottery, free cached bitmaps, then return to the
				// login screen.
				case 0:
					BDGameSDK.logout();
					if (ctx instanceof BaseRoomActivity) {
						((BaseRoomActivity) ctx).close();
					}
					GameApp.instance().hallSoc.userExit();
					GameApp.instance().hallSoc.isReconnect = false;
					GameApp.instance().lotterySoc.exitLottery();

					SurfaceDrawable.BitmapPool.instance().freeAllCache();

					// 不在主界面时关闭大厅
					if (!(ctx instanceof NewActMain)) {
						GameApp.instance().Hall.finish();
					}

					// Auto-login is switched off before the login activity opens and the current
					// activity is finished.
					SharedPreferenceUtil.setAutoLogin(false);
					Intent intent = new Intent(ctx, ActBDLogin.class);
					ctx.startActivity(intent);
					((Activity) ctx).finish();
					break;

				default:
					break;
				}
			}
		});
	}

}
