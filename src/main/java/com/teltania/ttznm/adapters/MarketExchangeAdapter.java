/*
 * Shows the twelve exchange rewards inside a NewShopPop and sends the exchange request when a
 * cell's button is tapped. The constructor picks one scale factor that fits a 1280x720 design onto
 * the screen. It then parses a built-in product JSON into parallel lists indexed by cell position.
 * getView builds each cell in code through setPositionAndWH and binds it from those lists plus
 * rewardImg, vip and GameConfig.rewardName. getExchangeMessage runs the request off the UI thread,
 * writes the returned balances into SelfInfo and the pop's counters, shows a result tip, and for
 * some products calls refresh to resync coins from the server.
 */
package com.teltania.ttznm.adapters;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.entity.UserExtendInfo;
import com.teltania.ttznm.net.http.HttpExchange;
import com.teltania.ttznm.net.http.HttpUser;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.NewDropCoinPop;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换奖励的adapter
 */
public class MarketExchangeAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Host pop; its act is the context for network tasks and tips, and its exchange, coin and gem
	 * views are updated after a successful exchange.
	 */
	private NewShopPop market;
	/**
	 * Exchange cost of each product as a string, taken from index 2 of each product entry, in cell
	 * order.
	 */
	private ArrayList<String> accuList;
	private ArrayList<String> vipList;
	/**
	 * Product id of each product as a string, taken from index 0; this is the id sent to the
	 * server for the cell at the same position.
	 */
	private ArrayList<String> prizeIdList;

	String msg = "亲，您的金币不够!";
	/**
	 * Uniform scale factor from design pixels to screen pixels, set in the constructor to the
	 * smaller of the two axis ratios so the layout never overflows either axis.
	 */
	float radio = 1.0f;
	/**
	 * Offsets that centre the scaled design on the longer axis; setPositionAndWH adds them only
	 * when isRoot is true.
	 */
	int deltaX = 0, deltaY = 0;
	// 0 表示该位置不显示vip标识
	private int[] vip = new int[]{R.drawable.vip_level_big_icon_1,R.drawable.vip_level_big_icon_1
			,R.drawable.vip_level_big_icon_1,0,R.drawable.vip_level_big_icon_1,R.drawable.vip_level_big_icon_1
			,0,0,0,0,0,0};

	/**
	 * Example: on a 1280x800 screen, radioH = 800/720 ≈ 1.11 and radioW = 1.0, so radio becomes
	 * 1.0 and deltaY = (800 - 720) / 2 = 40 while deltaX stays 0.
	 */
	public MarketExchangeAdapter(NewShopPop pop) {
		radioH = (float) BaseCommond.sH / (float) 720;
		radioW = (float) BaseCommond.sW / (float) 1280;
		if (radioH > radioW) {
			deltaY = (int) ((BaseCommond.sH - radioW * 720) / 2);
			radio = radioW;
		} else {
			deltaX = (int) ((BaseCommond.sW - radioH * 1280) / 2);
			radio = radioH;
		}
		market = pop;
		accuList = new ArrayList<String>();
		vipList = new ArrayList<String>();
		prizeIdList = new ArrayList<String>();
		// Each product entry is [id, name, cost, flag, image path]; getProduct reads only id, cost
		// and flag. Entry order must match rewardImg, vip and GameConfig.rewardName, because all
		// of them are indexed by the same position.
		String res = "{\"version\": 4, \"products\": [[11, \"motor\", 100, 1, \"exchange/ex7.png\"], [10, \"laba\", 100, 1, \"exchange/ex9.png\"], [9, \"￥300元话费\", 100, 1, \"exchange/ex12.png\"], [8, \"￥100元话费\", 200, 0, \"exchange/ex14.png\"], [6, \"￥50元话费\", 1200, 1, \"exchange/ex28.png\"], [12, \"￥10元话费\", 5500, 1, \"exchange/ex30.png\"], [5, \"踢人卡×1\", 5500, 0, \"exchange/ex23.png\"], [13, \"喇叭卡×1\", 10000, 0, \"exchange/ex5.png\"], [4, \"摩托车×1\", 10000, 0, \"exchange/ex261.png\"], [3, \"踢人卡×1\", 33000, 0, \"exchange/ex23.png\"],[2, \"踢人卡×1\", 430000, 0, \"exchange/ex23.png\"],[1, \"踢人卡×1\", 600000, 0, \"exchange/ex23.png\"]],\"result\": 0} ";
		getProduct(res);
	}

	/**
	 * Its length sets getCount, so accuList, prizeIdList, vip and GameConfig.rewardName each need
	 * at least this many entries, or binding a cell throws.
	 */
	private int[] rewardImg = new int[] { R.drawable.hall_exchange_kick_card,
			R.drawable.new_motoring2, R.drawable.hall_exchange_broadcard,
			R.drawable.hall_exchange_kick_card,
			R.drawable.hall_exchange_huafei_10,
			R.drawable.hall_exchange_coin_600w,
			R.drawable.hall_exchange_huafei_50,
			R.drawable.hall_exchange_coin_1300w,
			R.drawable.hall_exchange_kick_card,
			R.drawable.hall_exchange_huafei_300,
			R.drawable.hall_exchange_sumsung6,
			R.drawable.hall_exchange_iphone6s };

	float radioH;
	float radioW;

	@Override
	public int getCount() {
		return rewardImg.length;
	}

	@Override
	public Integer getItem(int position) {
		// The item is the drawable resource id shown for that position, not the product data.
		return rewardImg[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are created only when a cell is first inflated; recycled cells get the same
		// views back through the ViewHolder stored as the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater mInflater = LayoutInflater
					.from(GameApp.instance());
			convertView = mInflater.inflate(R.layout.new_item,
					null);
			FrameLayout root = (FrameLayout) convertView
					.findViewById(com.baidu.gamesdk.lib.R.id.root);
			View divider = new View(GameApp.instance().currentAct);
			divider.setBackgroundResource(R.drawable.shop_divider01);
			// Every argument is in 1280x720 design pixels and scaled by radio. isRoot is false
			// because margins are relative to the cell's FrameLayout, not the screen.
			setPositionAndWH(root, divider, 320, 66, 0, 263, false);

			View bg = new View(GameApp.instance().currentAct);
			bg.setBackgroundResource(R.drawable.shop_box_bg);
			setPositionAndWH(root, bg, 217, 268, 78, 25, false);
			View shop_img_zuojia = new View(GameApp.instance().currentAct);
			setPositionAndWH(root, shop_img_zuojia, 186, 161, 78, 55, false);

            View shop_img_vip = new View(GameApp.instance().currentAct);
            setPositionAndWH(root, shop_img_vip, 52, 44, 60, 10, false);

			TextView shop_reward_name = new TextView(
					GameApp.instance().currentAct);
			shop_reward_name.setTextColor(android.graphics.Color.WHITE);
			shop_reward_name.setSingleLine(true);
			shop_reward_name.setGravity(Gravity.CENTER);
			// This overload also sets a bold text size of 22 design pixels, scaled by radio.
			setPositionAndWH(root, shop_reward_name, 179, 36, 82, 210, 22,
					false);

			Button buy_lay = new Button(GameApp.instance().currentAct);
			buy_lay.setGravity(Gravity.CENTER);
			buy_lay.setBackgroundResource(R.drawable.shop_buy_btn);
			buy_lay.setOnTouchListener(GameApp.instance().getTouchListener());
			setPositionAndWH(root, buy_lay, 188, 60, 80, 263, 24, false);

			TextView shop_name_btn = new TextView(
					GameApp.instance().currentAct);
			shop_name_btn.setTextColor(android.graphics.Color.WHITE);
			shop_name_btn.setSingleLine(true);
			shop_name_btn.setGravity(Gravity.CENTER_VERTICAL);
			setPositionAndWH(root, shop_name_btn, 123, 57, 150, 260, 24, false);

			View icon = new View(GameApp.instance().currentAct);
			icon.setBackgroundResource(R.drawable.hall_exchage_card);
			setPositionAndWH(root, icon, 46, 40, 94, 270, false);

			holder.divider = divider;
			holder.bg = bg;
			holder.shop_img_zuojia = shop_img_zuojia;
			holder.shop_img_zuojia = shop_img_zuojia;
			holder.shop_img_vip = shop_img_vip;
			holder.shop_reward_name = shop_reward_name;
			holder.shop_name_btn = shop_name_btn;
			holder.buy_lay = buy_lay;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The cost string is parsed back to int and formatted by SelfInfo.priMoney2Thround before
		// the unit suffix is added.
		String accu_num = SelfInfo.priMoney2Thround(Integer.parseInt(accuList
				.get(position)));

		holder.shop_name_btn.setText(accu_num + " 张");
		holder.shop_img_zuojia.setBackgroundResource(rewardImg[position]);
		holder.shop_reward_name.setText(GameConfig.rewardName[position]);

		// Positions 0, 3, 6 and 9 use the first divider drawable and all other positions use the
		// second.
		if (position % 3 == 0) {
			holder.divider.setBackgroundResource(R.drawable.shop_divider01);
		} else
			holder.divider.setBackgroundResource(R.drawable.shop_divider02);

		// A zero in vip hides the badge; with the current table, positions 0, 1, 2, 4 and 5 show
		// it.
		if (vip[position] == 0) {
			holder.shop_img_vip.setVisibility(View.GONE);
		} else {
			holder.shop_img_vip.setVisibility(View.VISIBLE);
			holder.shop_img_vip.setBackgroundResource(vip[position]);
		}

		// A new listener is set on every bind so that a recycled cell sends the id for its current
		// position. For example, tapping position 2 sends prizeIdList.get(2), which is 9 with the
		// built-in data.
		holder.buy_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				switch (position) {
					case 0:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(0)));
						break;
					case 1:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(1)));
						break;
					case 2:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(2)));
						break;
					case 3:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(3)));
						break;
					case 4:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(4)));
						break;
					case 5:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(5)));
						break;
					case 6:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(6)));
						break;
					case 7:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(7)));
						break;
					case 8:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(8)));
						break;
					case 9:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(9)));
						break;
					case 10:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(10)));
						break;
					case 11:
						getExchangeMessage(Integer.parseInt(prizeIdList.get(11)));
						break;
					default:
						break;
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		View divider;

		View bg;// 背景

		View shop_img_zuojia;// 奖品图片

        View shop_img_vip;// 奖品右上角特殊vip标识

		TextView shop_reward_name;// 奖品的名字

		Button buy_lay;// 兑换按钮

		TextView shop_name_btn;// 兑换所需数量

		View icon;// 兑换卡图标

	}

	/**
	 * Scales size and margins by radio and truncates to int. For example, a width of 217 at radio
	 * 1.5 becomes 325 px. The view is added to container, so calling this twice for one view would
	 * add it twice.
	 */
	public void setPositionAndWH(ViewGroup container, View view, int w, int h,
			int leftMargin, int topMargin, Boolean isRoot) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * radio), (int) (h * radio));

		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}
		container.addView(view, layoutParams);
	}

	public void setPositionAndWH(ViewGroup container, View view, int w, int h,
			int leftMargin, int topMargin, int textSize, Boolean isRoot) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * radio), (int) (h * radio));

		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}

		// A textSize of 0 or less leaves the text size and typeface unchanged.
		if (textSize > 0) {
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * radio);
				((TextView)view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton)
				((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * radio);
		}
		container.addView(view, layoutParams);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Entries are appended, so each call adds to whatever the lists already hold. If parsing fails
	 * partway, the exception is only printed and entries parsed before the failure remain.
	 */
	public void getProduct(String res) {
		try {
			JSONObject jsonObject = new JSONObject(res);
			JSONArray list = jsonObject.getJSONArray("products");
			for (int i = 0; i < list.length(); i++) {

				JSONArray jitem = list.getJSONArray(i);

				prizeIdList.add(String.valueOf(jitem.getInt(0)));

				accuList.add(String.valueOf(jitem.getInt(2)));

				vipList.add(String.valueOf(jitem.getInt(3)));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The request runs in onThreadRun, and any exception there yields null; onAfterUIRun then
	 * handles the result on the UI thread.
	 */
	public void getExchangeMessage(final int productId) {
		AsyncTaskNet.start(market.act, R.string.tip_loading, false,
				new AsyncTaskNet.AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						String res = null;
						try {
							res = HttpExchange.getExchangeMessage(productId);
							return res;
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}

					@Override
					public void onAfterUIRun(String res) {
						String msg = "对不起， 兑换商品失败， 请稍后再试试";
						try {
							// A null response is parsed as an empty object, so result falls back
							// to 3 and the failure message is shown.
							JSONObject jsonObject = new JSONObject(res != null ? res : "{}");
							int product = jsonObject.optInt("result", 3);
							msg = jsonObject.optString("msg",
									"对不起， 兑换商品失败， 请稍后再试试");
							// On success accu is always overwritten, defaulting to 0 when absent.
							// Coins and gems are written only when non-zero. props and trans are
							// written only when present, because getJSONObject throws on a missing
							// key and that exception is swallowed.
							if (product == 0) {
								int accu = jsonObject.optInt("accu", 0);
								SelfInfo.instance().accu = accu;
								market.exchange.setText(String.valueOf(accu));
								int coins = jsonObject.optInt("coins", 0);
								if (coins != 0) {
									SelfInfo.instance().coin = coins;
									market.coin.setText(String.valueOf(coins));
								}
								try {
									JSONObject jsprops = jsonObject
											.getJSONObject("props");
									if (jsprops != null)
										SelfInfo.instance().tools = jsprops;
								} catch (Exception e) {
								}
								int free = jsonObject.optInt("free", 0);
								SelfInfo.instance().free = free;
								try {
									JSONObject jstrans = jsonObject
											.getJSONObject("trans");
									if (jstrans != null)
										SelfInfo.instance().trans = jstrans;
								} catch (Exception e) {
								}
								int gems = jsonObject.optInt("gems", 0);
								if (gems != 0) {
									SelfInfo.instance().zuan = gems;
									market.gem.setText(String.valueOf(gems));
								}
								NewTaskPop.setSystem6();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The tip is shown for both success and failure, carrying the server's msg
						// or the default failure text.
						CommTipPop tip = new CommTipPop(market.act, msg,
								false, new Runnable() {
							@Override
							public void run() {
								// Only product ids 12 and 13, which sit at positions 5 and 7 in
								// the built-in list, trigger a coin resync from the runnable given
								// to CommTipPop.
								if (productId == 12 || productId == 13) {
									refresh();
								}
							}
						});
						tip.show();
					}
				});
	}

	/**
	 * Fetches the user's info for the current UID and reconciles the local coin count with the
	 * server's value.
	 */
	public void refresh() {
		AsyncTaskNet.start(market.act, null, false,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpUser.getUserPartInfo(SelfInfo.instance()
								.getUID());
					}

					@Override
					public void onAfterUIRun(String content) {
						// A null response means the request failed, so only an error tip is shown
						// and local state is left unchanged.
						if (content == null) {
							try {
								CommTipPop tip = new CommTipPop(
										GameApp.instance().currentAct,
										"与服务器的连接有问题，请稍后再试！", true);
								tip.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							try {
								UserExtendInfo info = new UserExtendInfo();
								info.parse(content, SelfInfo.instance()
										.getUID());

								// Example: with 1000 local coins and 1500 on the server, dc is
								// 500, so a drop-coin pop shows 500 and the balance becomes 1500.
								// A negative dc shows no pop but still lowers the balance to the
								// server value.
								int dc = info.getCoin() - SelfInfo.instance().coin;
								if (dc > 0) {
									new NewDropCoinPop(market.act, dc + "金币")
											.show();
								}
								SelfInfo.instance().coin += dc;
								market.coin.setText(String.valueOf(SelfInfo
										.instance().coin));
								// Lets the hall refresh its own money display after SelfInfo.coin
								// changes.
								GameApp.instance().Hall.updateUMoney();
							} catch (Exception e) {
							}
						}
					}
				});
	}

}
