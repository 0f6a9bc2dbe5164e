/*
 * Builds and runs a full-screen popup with two radio tabs: one lists gold offers and the other
 * lists zuojia offers, each in its own ListView at the same spot, with only the active list
 * visible. The constructor lays out the views through initView and then checks the first tab. The
 * group callback then sets the sell label, clears that tab's entity list, resets its page to 1 and
 * fetches page 1. Scrolling to the last row fetches the next page, which is appended and then
 * shown through a rebuilt adapter. Buy and cancel calls copy the server's balances into SelfInfo,
 * refresh both balance labels and then edit or reload the list.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltania.ttznm.adapters.TradingmarketGoldListAdapter;
import com.teltania.ttznm.adapters.TradingmarketZuojiaListAdapter;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.entity.TradingmarketGold;
import com.teltania.ttznm.entity.TradingmarketZuojia;
import com.teltania.ttznm.net.http.HttpTradingMarket;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.MarketSellGoldPop;
import com.teltania.ttznm.pop.MarketSellZuojiaPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTradingMarketPop extends BasePop implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Context for network tasks and tip popups. The success paths cast it to NewActMain, so the
	 * popup only fully works when opened from that activity.
	 */
	Activity act;
	public FrameLayout root;
	public RadioGroup radio_group;
	public RadioButton trading_coin;
	public RadioButton trading_trans;
	public Button pop_close, sell_btn;
	public Button buy_gem_btn;
	/**
	 * These constants serve as view ids and as the case labels in onClick and in the RadioGroup
	 * callback, so every id must stay distinct.
	 */
	private static final int POP_CLOSE_ID = 0;
	private static final int POP_GROUP = 1;
	private static final int TRAD_COIN = 2;
	private static final int TRAD_TRANS = 3;
	private static final int BUY_GEM = 4;
	private static final int SELL_BTN = 5;
	public ListView coin_list, trans_list;
	public TradingmarketGoldListAdapter goldAdapter;
	public TradingmarketZuojiaListAdapter zuojiaListAdapter;
	/**
	 * Backing lists, each handed to its adapter. Fetches append to them, removals happen by row
	 * position, and a tab switch clears them.
	 */
	public ArrayList<TradingmarketGold> goldsEntityList;
	public ArrayList<TradingmarketZuojia> zuojiaEntityList;
	public TextView tv_coin;
	public TextView tv_gem;
	/**
	 * Pages of the last requested fetch for each tab. A tab switch resets them to 1 and each
	 * bottom-of-list scroll adds 1.
	 */
	public int goldPage;
	public int zuojiaPage;

	public NewTradingMarketPop(Activity act) {
		// Reads radio_group right after the super call, so it relies on initView having built the
		// views by then.
		super(false, true);
		// Checking the group's first child fires onCheckedChanged(RadioGroup, int), and that call
		// triggers the first data fetch.
		this.act = act;
		((RadioButton) radio_group.getChildAt(0)).setChecked(true);
	}

	@Override
	protected void setWH() {
		// The popup covers the whole window; the content is placed at fixed positions inside root.
		width = LayoutParams.FILL_PARENT;
		height = LayoutParams.FILL_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// initBaseView must run first, because it sets root and every later group attaches its
		// views to root.
		initBaseView(view);
		initHorizonGroup(root);
		initBottomGroup(root);
		initTradingCoinGroup(root);
		initTradingTransGroup(root);
	}

	private void initTradingTransGroup(FrameLayout root) {
		zuojiaEntityList = new ArrayList<TradingmarketZuojia>();
		// Uses the same placement arguments as coin_list, so the two lists overlap and the tab
		// switch toggles their visibility.
		trans_list = new ListView(GameApp.instance().currentAct);
		trans_list.setCacheColorHint(0);
		trans_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		trans_list.setVerticalScrollBarEnabled(false);
		trans_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		BaseCommond.setPositionAndWH(root, trans_list, 923, 390, 178, 197f, true);
		trans_list.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				LogUtil.d("trading", "滚动：" + view.getCount() + "======" + view.getLastVisiblePosition());
				switch (scrollState) {
					case OnScrollListener.SCROLL_STATE_IDLE:
						// Loads more only once scrolling has settled with the final row in view.
						// For example, with 20 rows and last visible index 19, zuojiaPage goes
						// from 1 to 2 and 19 is passed so the rebuilt adapter can scroll back to
						// that row.
						if (view.getLastVisiblePosition() == view.getCount() - 1) {
							// The page is advanced before the request, even if it fails or returns
							// no products, so the next bottom scroll asks for the page after it.
							zuojiaPage++;
							getZuojiaList(zuojiaPage, view.getLastVisiblePosition());
							LogUtil.d("trading", "listview滚动到了底部 ：" + view.getLastVisiblePosition());
						}
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void initTradingCoinGroup(FrameLayout root) {
		goldsEntityList = new ArrayList<TradingmarketGold>();
		coin_list = new ListView(GameApp.instance().currentAct);
		coin_list.setCacheColorHint(0);
		coin_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		coin_list.setVerticalScrollBarEnabled(false);
		coin_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		BaseCommond.setPositionAndWH(root, coin_list, 923, 390, 178, 197f, true);
		coin_list.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case OnScrollListener.SCROLL_STATE_IDLE:
						// Same bottom check as the zuojia list. The last visible index becomes the
						// selection restored after getGoldList replaces the adapter.
						if (view.getLastVisiblePosition() == view.getCount() - 1) {
							goldPage++;
							getGoldList(goldPage, view.getLastVisiblePosition());
							LogUtil.d("trading", "listview滚动到了底部 ：" + view.getLastVisiblePosition());
						}
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void initBottomGroup(FrameLayout root) {
		//金币小图标底
		View coin_bg = new View(GameApp.instance().currentAct);
		coin_bg.setBackgroundResource(R.drawable.new_trading_money_bg);
		BaseCommond.setPositionAndWH(root, coin_bg, 206, 43, 179, 615f, true);
		//金币小图标
		View coin_icon = new View(GameApp.instance().currentAct);
		coin_icon.setBackgroundResource(R.drawable.new_common_coin);
		BaseCommond.setPositionAndWH(root, coin_icon, 42, 44, 179, 615f, true);
		//显示自己的金币数
		tv_coin = new TextView(GameApp.instance().currentAct);
		tv_coin.setGravity(Gravity.CENTER_VERTICAL);
		// Starts from the balances already in SelfInfo; setCoinsGems rewrites both labels after a
		// buy or cancel.
		tv_coin.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		tv_coin.setTextColor(Color.WHITE);
		tv_coin.setEllipsize(TextUtils.TruncateAt.END);
		tv_coin.setSingleLine();
		BaseCommond.setPositionAndWH(root, tv_coin, 180, 43, 224, 615, 25, true);

		//宝龙小图标底
		View gem_bg = new View(GameApp.instance().currentAct);
		gem_bg.setBackgroundResource(R.drawable.new_trading_money_bg);
		BaseCommond.setPositionAndWH(root, gem_bg, 206, 43, 419, 615f, true);
		//宝龙小图标
		View gem_icon = new View(GameApp.instance().currentAct);
		gem_icon.setBackgroundResource(R.drawable.new_common_gem);
		BaseCommond.setPositionAndWH(root, gem_icon, 47, 47, 423, 608f, true);
		buy_gem_btn = new Button(GameApp.instance().currentAct);
		buy_gem_btn.setId(BUY_GEM);
		buy_gem_btn.setBackgroundResource(R.drawable.new_common_add);
		buy_gem_btn.setOnClickListener(this);
		buy_gem_btn.setPadding(0, 0, 0, 0);
		buy_gem_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, buy_gem_btn, 49, 50, 578, 611f, true);
		//显示自己的宝龙数
		tv_gem = new TextView(GameApp.instance().currentAct);
		tv_gem.setGravity(Gravity.CENTER_VERTICAL);
		tv_gem.setTextColor(Color.WHITE);
		tv_gem.setEllipsize(TextUtils.TruncateAt.END);
		tv_gem.setSingleLine();
		tv_gem.setText(String.valueOf(SelfInfo.instance().zuan));
		BaseCommond.setPositionAndWH(root, tv_gem, 180, 43, 475, 615, 25, true);

		//出售按钮
		sell_btn = new Button(GameApp.instance().currentAct);
		sell_btn.setId(SELL_BTN);
		sell_btn.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		sell_btn.setOnClickListener(this);
		sell_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		sell_btn.setTextColor(Color.WHITE);
		sell_btn.setPadding(0, 0, 0, 0);
		// The text of this button is assigned by the tab callback and is compared in onClick to
		// decide which sell popup opens.
		BaseCommond.setPositionAndWH(root, sell_btn, 167, 61, 933, 597, 25, true);
	}

	private void initHorizonGroup(FrameLayout root) {
		//单选按钮的底背景	
		View pop_horizon_btn_bg = new View(GameApp.instance().currentAct);
		pop_horizon_btn_bg.setBackgroundResource(R.drawable.pop_horizon_btn_bg);
		BaseCommond.setPositionAndWH(root, pop_horizon_btn_bg, 775, 64, 262, 123f, true);
		//单选按钮的实体
		radio_group = new RadioGroup(GameApp.instance().currentAct);
		radio_group.setOrientation(LinearLayout.HORIZONTAL);
		radio_group.setGravity(Gravity.CENTER_VERTICAL);
		radio_group.setId(POP_GROUP);
		// The group listener switches tabs; each RadioButton also registers the CompoundButton
		// listener through setRadioBtnStyle to change its own text color.
		radio_group.setOnCheckedChangeListener(this);
		BaseCommond.setPositionAndWH(root, radio_group, 775, 64, 265, 123f, true);
		//金币市场
		trading_coin = new RadioButton(GameApp.instance().currentAct);
		// The starting color here matches the unchecked color in onCheckedChanged(CompoundButton,
		// boolean), so a button looks the same before and after it is first unchecked.
		setRadioBtnStyle(trading_coin, Color.argb(255, 72, 73, 185), "金币市场", TRAD_COIN);
		trading_coin.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		trading_coin.setId(TRAD_COIN);
		BaseCommond.setPositionAndWH(radio_group, trading_coin, 191, 59, 0, 0, 25, true);
		//座驾市场
		trading_trans = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(trading_trans, Color.argb(255, 72, 73, 185), "座驾市场", TRAD_TRANS);
		trading_trans.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		trading_trans.setId(TRAD_TRANS);
		BaseCommond.setPositionAndWH(radio_group, trading_trans, 191, 59, 0, 0, 25, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity argument is ignored: the super call always receives centre and zero offsets.
		// After that, pop is shown against the current activity's decor view using the caller's x
		// and y.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(GameApp.instance().currentAct.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}

	private void initBaseView(View view) {
		// Gets the root frame from the inflated layout by id. All views built by this class are
		// attached to it.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		//背景
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44f, true);
		//标题背景
		View pop_title_border = new View(GameApp.instance().currentAct);
		pop_title_border.setBackgroundResource(R.drawable.pop_title_border);
		BaseCommond.setPositionAndWH(root, pop_title_border, 438, 99, 421, 30f, true);
		//标题
		View pop_activity_title = new View(GameApp.instance().currentAct);
		pop_activity_title.setBackgroundResource(R.drawable.new_trading_title);
		BaseCommond.setPositionAndWH(root, pop_activity_title, 192, 91, 503, 27f, true);
		//关闭按钮
		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setId(POP_CLOSE_ID);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 1085, 30f, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case POP_CLOSE_ID:
				dismiss();
				break;
			case SELL_BTN:
				// Chooses the popup by comparing the button's current label, so these strings must
				// match the ones set in onCheckedChanged(RadioGroup, int). Either popup gets this
				// object, presumably to call back into it.
				if (sell_btn.getText().equals("出售金币")) {
					new MarketSellGoldPop(act, this).show();
				} else if (sell_btn.getText().equals("出售座驾")) {
					new MarketSellZuojiaPop(act, this).show();
				}
				break;
			default:
				break;
		}

	}

	private void setRadioBtnStyle(RadioButton radioBtn, int color, String text, int id) {
		radioBtn.setButtonDrawable(android.R.color.transparent);
		// The size is in raw pixels, consistent with the fixed pixel placement used for the
		// layout.
		radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f);
		radioBtn.setGravity(Gravity.CENTER);
		radioBtn.setTextColor(color);
		radioBtn.setText(text);
		radioBtn.setId(id);
		radioBtn.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Uses buttonView.isChecked() instead of the isChecked argument. The result is the same
		// because the callback fires after the state changes.
		if (buttonView.isChecked()) {
			buttonView.setTextColor(Color.WHITE);
		} else {
			buttonView.setTextColor(Color.argb(255, 72, 73, 185));
		}
	}

	public void getGoldList(int page, final int selection) {
		final int page1 = page;
		// The request runs in onThreadRun and its reply is parsed in onAfterUIRun. A null reply is
		// dropped silently and the list stays as it was.
		AsyncTaskNet.start(act, "正在刷新数据", true,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpTradingMarket.getGoldsList(page1);
					}

					@Override
					public void onAfterUIRun(String res) {
						if (res != null) {
							try {
								JSONObject jsonObject = new JSONObject(res);
								// With no default given, optInt returns 0 when "result" is absent,
								// so a reply without that key counts as success.
								int result = jsonObject.optInt("result");
								if (result == 0) {
									JSONArray object = jsonObject.optJSONArray("products");
									// A missing "products" array counts as zero items. The adapter
									// is still rebuilt and the selection is still applied.
									int lenght = object == null ? 0 : object.length();
									for (int i = 0; i < lenght; i++) {
										JSONObject js = object.getJSONObject(i);
										TradingmarketGold gold = new TradingmarketGold();
										gold.Coins = js.optInt("coins", 0);
										gold.Gems = js.optInt("gems", 0);
										gold.Mid = js.optInt("mid", 0);
										gold.Name = js.optString("name", null);
										gold.Uid = js.optInt("uid", 0);
										LogUtil.d("trading", gold.toString());
										// Appends instead of replacing, so the list grows one page
										// at a time until a tab switch clears it.
										goldsEntityList.add(gold);
									}
									// A fresh adapter over the whole accumulated list resets the
									// scroll position, so the selection passed in (0 on first
									// load, the old last row on paging) restores it.
									coin_list.setAdapter(goldAdapter = new TradingmarketGoldListAdapter(goldsEntityList, NewTradingMarketPop.this));
									coin_list.setSelection(selection);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								LogUtil.d("trading", "拉取金币交易列表接口后解析json失败");
							}
						}
					}
				});
	}

	/**
	 * position is the row index in goldsEntityList when the row was tapped, and it is used after
	 * the reply arrives to remove that row.
	 */
	public void cancleGolds(final TradingmarketGold entity, final int position) {
		AsyncTaskNet.start(act, "正在取消售卖中的金币", true,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpTradingMarket.cancleGold(entity.Mid);
					}

					@Override
					public void onAfterUIRun(String res) {
						if (res != null) {
							try {
								JSONObject jsonObject = new JSONObject(res);
								// Here a missing "result" defaults to -1 and counts as failure,
								// unlike the list fetches.
								int result = jsonObject.optInt("result", -1);
								if (result == 0) {
									int coins = jsonObject.optInt("coins", 0);
									int gems = jsonObject.optInt("gems", 0);
									LogUtil.d("trading", "result:" + result + " coins:" + coins + " gems:" + gems);
									// The server's reply holds the new totals, not deltas, so they
									// overwrite SelfInfo before the labels are refreshed.
									SelfInfo.instance().coin = coins;
									SelfInfo.instance().zuan = gems;
									setCoinsGems();
									goldsEntityList.remove(position);
									goldAdapter.notifyDataSetChanged();
									new CommTipPop(act, "收回金币成功", false).show();
									((NewActMain) act).updateUMoney();
								} else {
									// "0" marks a missing message. In that case only a generic
									// failure tip appears and the row stays; any real message also
									// removes the row, since the listing is treated as gone.
									String info = jsonObject.optString("info", "0");
									if (info.equals("0")) {
										new CommTipPop(act, "收回金币失败", false).show();
									} else {
										goldsEntityList.remove(position);
										goldAdapter.notifyDataSetChanged();
										new CommTipPop(act, info, false).show();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								LogUtil.d("trading", "购买金币后解析json失败");
							}
						}
					}
				});
	}

	/**
	 * Same flow as cancleGolds, but a failed reply only shows the server's message, or a default,
	 * and keeps the row.
	 */
	public void buyGolds(final TradingmarketGold entity, final int position) {
		AsyncTaskNet.start(act, "正在购买金币", true,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpTradingMarket.buyGold(entity.Mid);
					}

					@Override
					public void onAfterUIRun(String res) {
						if (res != null) {
							try {
								JSONObject jsonObject = new JSONObject(res);
								int result = jsonObject.optInt("result", -1);
								if (result == 0) {
									int coins = jsonObject.optInt("coins", 0);
									int gems = jsonObject.optInt("gems", 0);
									LogUtil.d("trading", "result:" + result + " coins:" + coins + " gems:" + gems);
									SelfInfo.instance().coin = coins;
									SelfInfo.instance().zuan = gems;
									setCoinsGems();
									// The bought offer is removed locally by index instead of
									// reloading the page.
									goldsEntityList.remove(position);
									goldAdapter.notifyDataSetChanged();
									new CommTipPop(act, "恭喜您，购买成功", false).show();
									((NewActMain) act).updateUMoney();
								} else {
									String info = jsonObject.optString("info", "购买金币失败");
									new CommTipPop(act, info, false).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								LogUtil.d("trading", "购买金币后解析json失败");
							}
						}
					}
				});
	}

	/**
	 * Both labels are read from SelfInfo, so callers must store the server's totals there first.
	 */
	public void setCoinsGems() {
		tv_coin.setText(String.valueOf(SelfInfo.money2Thround(SelfInfo.instance().coin)));
		tv_gem.setText(String.valueOf(SelfInfo.instance().zuan));

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case TRAD_COIN:
				// The label set here is the state that onClick later checks to pick the sell
				// popup.
				sell_btn.setText("出售金币");
				goldsEntityList.clear();
				// Page numbering starts at 1. Selection 0 scrolls the new adapter to the top.
				goldPage = 1;
				getGoldList(goldPage, 0);
				coin_list.setVisibility(View.VISIBLE);
				trans_list.setVisibility(View.GONE);
				break;
			case TRAD_TRANS:
				sell_btn.setText("出售座驾");
				coin_list.setVisibility(View.GONE);
				trans_list.setVisibility(View.VISIBLE);
				zuojiaEntityList.clear();
				zuojiaPage = 1;
				getZuojiaList(zuojiaPage, 0);
				break;
		}

	}

	/**
	 * Mirrors getGoldList for the zuojia tab: it appends the parsed products to zuojiaEntityList
	 * and rebuilds trans_list's adapter.
	 */
	public void getZuojiaList(int page, final int selection) {
		final int page1 = page;
		AsyncTaskNet.start(act, "正在刷新数据", true,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpTradingMarket.getZuojiaList(page1);
					}

					@Override
					public void onAfterUIRun(String res) {
						if (res != null) {
							try {
								JSONObject jsonObject = new JSONObject(res);
								int result = jsonObject.optInt("result");
								if (result == 0) {
									JSONArray object = jsonObject.optJSONArray("products");
									int lenght = object == null ? 0 : object.length();
									for (int i = 0; i < lenght; i++) {
										JSONObject js = object.getJSONObject(i);
										TradingmarketZuojia zuojia = new TradingmarketZuojia();
										zuojia.number = js.optInt("number", 0);
										zuojia.gems = js.optInt("gems", 0);
										zuojia.mid = js.optInt("mid", 0);
										zuojia.name = js.optString("name", null);
										zuojia.uid = js.optInt("uid", 0);
										zuojia.tranid = js.optInt("tranid", 0);
										LogUtil.d("trading", zuojia.toString());
										zuojiaEntityList.add(zuojia);
									}
									trans_list.setAdapter(zuojiaListAdapter = new TradingmarketZuojiaListAdapter(zuojiaEntityList, NewTradingMarketPop.this));
									trans_list.setSelection(selection);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								LogUtil.d("trading", "拉取座驾交易列表接口后解析json失败");
							}
						}
					}
				});
	}

	/**
	 * Unlike the gold version, a null reply shows a failure tip. A successful reply also replaces
	 * SelfInfo.trans with the server's "trans" object.
	 */
	public void cancleZuojia(final TradingmarketZuojia entity, final int position) {
		AsyncTaskNet.start(act, "正在取消售卖中的座驾", true,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpTradingMarket.cancleZuojia(entity.mid);
					}

					@Override
					public void onAfterUIRun(String res) {
						if (res == null) {
							new CommTipPop(act, "下架座驾失败", false).show();
						} else {
							try {
								JSONObject jsonObject = new JSONObject(res);
								int result = jsonObject.optInt("result", -1);
								if (result == 0) {
									int coins = jsonObject.optInt("coins", 0);
									int gems = jsonObject.optInt("gems", 0);
									// optJSONObject returns null when "trans" is absent, and that
									// null is stored in SelfInfo.trans without an error.
									JSONObject trans = jsonObject.optJSONObject("trans");
									LogUtil.d("trading", "result:" + result + " coins:" + coins + " gems:" + gems + " trans:" + trans);
									SelfInfo.instance().trans = trans;
									SelfInfo.instance().coin = coins;
									SelfInfo.instance().zuan = gems;
									setCoinsGems();
									zuojiaEntityList.remove(position);
									zuojiaListAdapter.notifyDataSetChanged();
									new CommTipPop(act, "收回座驾成功", false).show();
									((NewActMain) act).updateUMoney();
								} else {
									// Same "0" sentinel rule as cancleGolds: only a real server
									// message removes the row.
									String info = jsonObject.optString("info", "0");
									if (info.equals("0")) {
										new CommTipPop(act, "收回金币失败", false).show();
									} else {
										zuojiaEntityList.remove(position);
										zuojiaListAdapter.notifyDataSetChanged();
										new CommTipPop(act, info, false).show();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								LogUtil.d("trading", "购买金币后解析json失败");
							}
						}
					}
				});
	}

	public void buyZuojia(final TradingmarketZuojia entity, final int position) {
		AsyncTaskNet.start(act, "正在购买座驾", true,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpTradingMarket.buyZuojia(entity.mid);
					}

					@Override
					public void onAfterUIRun(String res) {
						// A null reply shows a failure tip; otherwise the reply is logged and
						// parsed.
						if (res == null) {
							new CommTipPop(act, "购买失败", false).show();
						} else {
							try {
								LogUtil.d("trading", res.toString());
								JSONObject jsonObject = new JSONObject(res);
								int result = jsonObject.optInt("result", -1);
								if (result == 0) {
									int coins = jsonObject.optInt("coins", 0);
									int gems = jsonObject.optInt("gems", 0);
									// getJSONObject throws when "trans" is missing. The catch then
									// skips every SelfInfo update and refresh below, even when
									// result is 0.
									JSONObject trans = jsonObject.getJSONObject("trans");
									SelfInfo.instance().trans = trans;
									SelfInfo.instance().coin = coins;
									SelfInfo.instance().zuan = gems;
									LogUtil.d("trading", "result:" + result + " coins:" + coins + " gems:" + gems);
									setCoinsGems();
									// Instead of removing one row, the list is cleared and
									// reloaded from page 1 with selection 0. The
									// notifyDataSetChanged call runs on the old adapter while the
									// list is empty, so the rows stay blank until the new page
									// arrives.
									zuojiaEntityList.clear();
									zuojiaPage = 1;
									getZuojiaList(1, 0);
									zuojiaListAdapter.notifyDataSetChanged();
									new CommTipPop(act, "恭喜您，购买成功", false).show();
									((NewActMain) act).updateUMoney();
								} else {
									String info = jsonObject.optString("info", "购买座驾失败");
									new CommTipPop(act, info, false).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								LogUtil.d("trading", "购买座驾后解析json失败");
							}
						}
					}
				});
	}
}
