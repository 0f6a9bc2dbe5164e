/*
 * Confirms a finished payment with the server and applies the credited coins, gems and accu to
 * SelfInfo. updateUser waits 500 ms on a background thread and calls HttpMarket.RechargeUpdate for
 * the order. Back on the UI thread, it adds the returned amounts and refreshes the money display
 * of whichever screen ctx is. If the server reports success but credits nothing, it calls itself
 * again, and the static req_num counts attempts across these calls.
 */
package com.teltania.ttznm.pay;

import android.app.Activity;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.Self;
import com.teltania.ttznm.net.http.HttpMarket;
import com.teltania.ttznm.pop.CommTipPop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActBaseDic;
import com.garsanex.bwysz.NewActMain;

import org.json.JSONObject;

public class PayUtil {
	/**
	 * Shared by every updateUser call; reset to 0 after the third empty reply or as soon as
	 * anything is credited.
	 */
	public static int req_num = 0;
	public static String orderId = "";

	public static void updateUser(final Activity ctx, String orderID) {
		final String orderid = orderID;
		AsyncTaskNet.start(ctx, "正在检查支付结果, 请稍候...", true, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				try {
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
				String content = HttpMarket.RechargeUpdate(orderid);
				return content;
			}

			@Override
			public void onAfterUIRun(String content) {
				try {
					JSONObject res = new JSONObject(content);
					// A missing result defaults to 1, so it is handled as a failure and shows the
					// server's info text or the default message.
					int code = res.optInt("result", 1);
					if (code == 0) {
						int add_coins = res.optInt("add_coins", 0);
						int add_gems = res.optInt("add_gems", 0);
						int add_accus = res.optInt("add_accus", 0);
						int vip = res.optInt("vip", -1);
						int score = res.optInt("score", -1);
						// score and vip replace the stored values only when positive; the three
						// add_ amounts are added, and count as 0 when absent.
						if (score > 0)
							SelfInfo.instance().score = score;
						if (vip > 0)
							SelfInfo.instance().vip = vip;
						SelfInfo.instance().coin += add_coins;
						SelfInfo.instance().zuan += add_gems;
						SelfInfo.instance().accu += add_accus;

						// The display refresh runs even when nothing was credited; a null ctx
						// skips both the refresh and the retry.
						if (ctx != null) {
							if (ctx instanceof NewActMain) {
								((NewActMain) ctx).updateUMoney();
							} else if (ctx instanceof ActGameLand) {
								Self self = ((ActGameLand) ctx).manager.seats.getSelf();
								self.setUserMoney(SelfInfo.instance().coin);
								((ActGameLand) ctx).socket.sendUpdateMoney(add_coins);
							} else if (ctx instanceof NewActBaseDic) {
								((NewActBaseDic) ctx).updateUMoney(add_coins);
							} else {
								GameApp.instance().Hall.updateUMoney();
							}

							// 未到账时最多重试 3 次
							if (add_coins <= 0 && add_gems <= 0) {
								req_num++;
								if (req_num < 3) {
									Thread.sleep(2000);
									updateUser(ctx, orderid);
								} else {
									req_num = 0;
								}
							} else {
								req_num = 0;
								String msg = "亲,购买金币成功.如果未更新金币.请尝试返回大厅点击用户信息刷新";
								// The server's info text, when present, replaces the default
								// success message.
								msg = res.optString("info", msg);
								new CommTipPop(ctx, msg, true).show();
							}
						}
					} else {
						if (ctx != null && !ctx.isFinishing()) {
							String msg = "更新金币数据失败或充值失败.\n请尝试重新登陆刷新.";
							msg = res.optString("info", msg);
							new CommTipPop(ctx, msg, true).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
