/*
 * Builds a full-screen shop popup whose left column of radio buttons switches between six stacked
 * panels: coin packs, vehicles, tools, recharge offers, VIP cards and exchange items. initView
 * builds every panel at the same spot, and the group's check listener makes exactly one of them
 * visible. The purchase methods send a request through AsyncTaskNet and then parse a JSON reply
 * whose "result" of 0 marks success. On success they copy the new balances into the shared
 * SelfInfo singleton and refresh the coin, gem and exchange labels. The recharge list is filled
 * from locally parsed data or from a server download that is kept only when the server reports a
 * higher version.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltania.ttznm.adapters.MarketExchangeAdapter;
import com.teltania.ttznm.adapters.MarketMoneyAdapter;
import com.teltania.ttznm.adapters.MarketToolAdapter;
import com.teltania.ttznm.adapters.MarketVehicleAdapter;
import com.teltania.ttznm.adapters.MarketZuanAdapter;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.entity.ShopParse;
import com.teltania.ttznm.net.http.HttpMarket;
import com.teltania.ttznm.net.http.HttpVip;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.ExchangeHelpPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The popup is its own listener for three things: button check-state changes, group selection
 * changes and clicks on the VIP buy buttons. Every view is built in code with
 * BaseCommond.setPositionAndWH rather than inflated from XML.
 */
public class NewShopPop extends BasePop implements CompoundButton.OnCheckedChangeListener,RadioGroup.OnCheckedChangeListener,View.OnClickListener{
	public FrameLayout root;
	/**
	 * The lists and the two grids below share one screen area, and only the visibility switch in
	 * onCheckedChanged(RadioGroup, int) decides which one is shown.
	 */
	private ListView shop_list,pros_list,recharge_list;
	public Activity act;
	
	private MarketExchangeAdapter exchangeAdapter;
	private MarketZuanAdapter zuanAdapter;
	private RadioGroup radio_group;
	
	/**
	 * The field names do not match the builder methods: initTransPanel assigns exchange_gridView
	 * and initExchangePanel assigns trans_gridView.
	 */
	private GridView exchange_gridView,trans_gridView;
	
	/**
	 * These are view ids for the three VIP buy buttons, and onClick matches on them. They must
	 * stay distinct from the radio ids 1 to 6 and the spacer ids 100 to 104.
	 */
	private static final int VIP_JIN = 9;
	private static final int VIP_YING = 8;
	private static final int VIP_TONG = 7;
	/**
	 * These are ids for the six tab buttons, and onCheckedChanged(RadioGroup, int) switches on
	 * them. Each value must be assigned with setId after setRadioBtnStyle, because that helper
	 * also sets an id.
	 */
	private static final int RT_COIN = 1;
	private static final int RT_TRANS = 2;
	private static final int RT_PROS = 3;
	private static final int RT_RECHARGE = 4;
	private static final int RT_VIP =5;
	private static final int RT_EXCHANGE =6;
	
	/**
	 * This is the id given to the RadioGroup itself, which is 0.
	 */
	private static final int GROUP = 0 ;
	/**
	 * These two views show the current and the next VIP level badge; setVipLarger picks their
	 * backgrounds.
	 */
	public View vip_up1,vip_up2;
	TextView vip_ex;
	ProgressBar vip_pb;
	private Button exchange_help;
	private FrameLayout vipGroup;
	private RadioButton rt_coin,rt_trans,rt_pros,rt_recharge,rt_vip,rt_exchange;
	/**
	 * These labels show the coin, gem and exchange balances. They are created in initTPanel, and
	 * updateMoney and the purchase callbacks write to them.
	 */
	public TextView coin,gem,exchange;
	/**
	 * These values are written to SharedPreferenceUtil whenever the shop data is confirmed current
	 * or replaced; nothing in this class assigns them.
	 */
	long day,year;
	/**
	 * nowScoreInPb and getNextVipScore cache their results here. When an unmatched level leaves
	 * nowScoreInPb's switch untouched, nowScore keeps its earlier value.
	 */
	int nowScore,nextScore;
	
	/**
	 * This sorts offers with a larger zuanIshot first. For example, entries with zuanIshot 1, 0
	 * and 2 end up in the order 2, 1, 0.
	 */
	Comparator<ZuanEntity> comparator = new Comparator<ZuanEntity>() {
		
		@Override
		public int compare(ZuanEntity lhs, ZuanEntity rhs) {
			return rhs.zuanIshot - lhs.zuanIshot;
		}
	};
	private MarketToolAdapter toolAdapter;
	private MarketMoneyAdapter moneyAdapter;
	private MarketVehicleAdapter vehicleAdapter;
	/**
	 * These buttons are kept as fields so the three card prices can be reached after construction.
	 * vip_buy1 shows 10, vip_buy2 shows 30 and vip_buy3 shows 300.
	 */
	public Button vip_buy1;
	public Button vip_buy2;
	public Button vip_buy3;
	
	/**
	 * This constructor opens on the coin tab. The labels, lists and radio_group are only assigned
	 * in initView, so every line here needs initView to have run during the super call first.
	 */
	public NewShopPop(Activity act) {
		super(false, true);
		this.act = act;
		// The three labels are seeded from SelfInfo's coin, zuan and accu before any network reply
		// arrives.
		updateMoney(SelfInfo.instance().coin,SelfInfo.instance().zuan,SelfInfo.instance().accu);
		
		moneyAdapter = new MarketMoneyAdapter(this);
		vehicleAdapter = new MarketVehicleAdapter(this);
		exchangeAdapter=new MarketExchangeAdapter(this);
		toolAdapter=new MarketToolAdapter(this);
		// Four adapters are attached here. The recharge list gets its adapter later, from
		// getLocalShopData or getHttpShopData, because its contents depend on parsed shop data.
		shop_list.setAdapter(moneyAdapter);
		trans_gridView.setAdapter(vehicleAdapter);
		pros_list.setAdapter(toolAdapter);
		exchange_gridView.setAdapter(exchangeAdapter);
		((RadioButton)radio_group.getChildAt(0)).setChecked(true);
		
		// The recharge list is filled from local data straight away, without the version check
		// that getZuanVersion performs.
		getLocalShopData();
	}
	
	/**
	 * This works like the first constructor, but which is a raw child index of radio_group. Spacer
	 * buttons sit at the odd indexes, so even values select tabs, for example 6 for the recharge
	 * tab as notZuan uses it.
	 */
	public NewShopPop(Activity act,int which) {
		super(false, true);
		this.act = act;
		updateMoney(SelfInfo.instance().coin,SelfInfo.instance().zuan,SelfInfo.instance().accu);
		
		moneyAdapter = new MarketMoneyAdapter(this);
		vehicleAdapter = new MarketVehicleAdapter(this);
		exchangeAdapter=new MarketExchangeAdapter(this);
		toolAdapter=new MarketToolAdapter(this);
		shop_list.setAdapter(moneyAdapter);
		trans_gridView.setAdapter(vehicleAdapter);
		pros_list.setAdapter(toolAdapter);
		exchange_gridView.setAdapter(exchangeAdapter);
		
		((RadioButton)radio_group.getChildAt(which)).setChecked(true);
		
		getLocalShopData();
	}
	/**
	 * Both sizes are -1, the same value Android uses for ViewGroup.LayoutParams.MATCH_PARENT.
	 */
	@Override
	protected void setWH() {
		this.width =-1;
		this.height = -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	/**
	 * Every panel is added to the single root FrameLayout, and shop_bg is drawn behind all of
	 * them.
	 */
	@Override
	protected void initView(View root_view) {
		root = (FrameLayout) root_view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.setBackgroundResource(R.drawable.shop_bg);
		// The border and the balance labels are created first. The constructor's updateMoney call
		// dereferences coin, gem and exchange, so they must exist by then.
		initTPanel(root);
		initShopPanel(root);
		initTransPanel(root);
		initProsPanel(root);
		initRechargePanel(root);
		initVipPanel(root);
		initExchangePanel(root);
		// initLPanel must stay last. Its group listener shows and hides every panel, so all of
		// those views have to exist before any check event can fire.
		initLPanel(root);
	}
	/**
	 * The VIP panel is a FrameLayout that holds the progress row and three card rows. It takes the
	 * same rectangle as the other panels so a tab switch swaps it in place.
	 */
	private void initVipPanel(FrameLayout root) {
		vipGroup = new FrameLayout(GameApp.instance().currentAct);
		// The root-level calls pass true as the final flag, while children placed inside vipGroup
		// or radio_group pass false.
		BaseCommond.setPositionAndWH(root, vipGroup, 940, 642, 341, 90, true);
		intProgressView(vipGroup);
		initTongKaView(vipGroup);
		initYingKaView(vipGroup);
		initJinKaView(vipGroup);
	}
	
	/**
	 * This builds the 300-gem card row: a background bar, a card image, six reward labels and a
	 * buy button with a gem icon. initYingKaView and initTongKaView repeat the same layout 150
	 * units higher for each step down.
	 */
	private void initJinKaView(FrameLayout vipGroup) {
		View shop_money_item_border = new View(GameApp.instance().currentAct);
		shop_money_item_border.setBackgroundResource(R.drawable.shop_money_item_bg);
		BaseCommond.setPositionAndWH(vipGroup, shop_money_item_border, 939, 66, 0, 575, false);
		View hall_vip_tongka = new View(GameApp.instance().currentAct);
		hall_vip_tongka.setBackgroundResource(R.drawable.new_hall_vip_jinka);
		BaseCommond.setPositionAndWH(vipGroup, hall_vip_tongka, 118, 85, 50, 505, false);
		TextView shop_text = new TextView(GameApp.instance().currentAct);
		shop_text.setTextColor(Color.WHITE);
		shop_text.setSingleLine(true);
		shop_text.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text.setGravity(Gravity.CENTER_VERTICAL);
		shop_text.setText("金币100万");
		BaseCommond.setPositionAndWH(vipGroup, shop_text, 200, 45, 190, 485, 22, false);
		TextView shop_text2 = new TextView(GameApp.instance().currentAct);
		shop_text2.setTextColor(Color.WHITE);
		shop_text2.setSingleLine(true);
		shop_text2.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text2.setGravity(Gravity.CENTER_VERTICAL);
		shop_text2.setText("踢人卡50张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text2, 200, 45, 190, 520, 22, false);
		TextView shop_text3 = new TextView(GameApp.instance().currentAct);
		shop_text3.setTextColor(Color.WHITE);
		shop_text3.setSingleLine(true);
		shop_text3.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text3.setGravity(Gravity.CENTER_VERTICAL);
		shop_text3.setText("喇叭卡50张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text3, 200, 45, 190, 555, 22, false);
		TextView shop_text4 = new TextView(GameApp.instance().currentAct);
		shop_text4.setTextColor(Color.WHITE);
		shop_text4.setSingleLine(true);
		shop_text4.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text4.setGravity(Gravity.CENTER_VERTICAL);
		shop_text4.setText("VIP经验500");
		BaseCommond.setPositionAndWH(vipGroup, shop_text4, 200, 45, 390, 485, 22, false);
		TextView shop_text5 = new TextView(GameApp.instance().currentAct);
		shop_text5.setTextColor(Color.WHITE);
		shop_text5.setSingleLine(true);
		shop_text5.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text5.setGravity(Gravity.CENTER_VERTICAL);
		shop_text5.setText("换牌卡50张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text5, 200, 45, 390, 520, 22, false);
		TextView shop_text6 = new TextView(GameApp.instance().currentAct);
		shop_text6.setTextColor(Color.WHITE);
		shop_text6.setSingleLine(true);
		shop_text6.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text6.setGravity(Gravity.CENTER_VERTICAL);
		shop_text6.setText("翻牌卡50张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text6, 200, 45, 390, 555, 22, false);
		// The button's id is what onClick uses to decide which card is bought, so the id, the
		// shown price and the gem check in onClick have to agree.
		vip_buy3 = new Button(GameApp.instance().currentAct);
		vip_buy3.setBackgroundResource(R.drawable.shop_buy_btn);
		vip_buy3.setOnTouchListener(GameApp.instance().getTouchListener());
		// The VIP_JIN id leads onClick to buyCard(3) once at least 300 gems are held.
		vip_buy3.setId(VIP_JIN);
		vip_buy3.setOnClickListener(this);
		vip_buy3.setTextColor(Color.WHITE);
   		// This price text is only a label. The real threshold is the literal 300 in onClick, so
   		// changing one needs changing the other.
   		vip_buy3.setText("300");
		BaseCommond.setPositionAndWH(vipGroup, vip_buy3, 196, 67, 720, 515, 23, false);
		View shop_gem = new View(GameApp.instance().currentAct);
		shop_gem.setBackgroundResource(R.drawable.new_shop_gem);
		BaseCommond.setPositionAndWH(vipGroup, shop_gem, 47, 38, 850, 525, false);
	}
	private void initYingKaView(FrameLayout vipGroup) {
		View shop_money_item_border = new View(GameApp.instance().currentAct);
		shop_money_item_border.setBackgroundResource(R.drawable.shop_money_item_bg);
		BaseCommond.setPositionAndWH(vipGroup, shop_money_item_border, 939, 66, 0, 425, false);
		View hall_vip_tongka = new View(GameApp.instance().currentAct);
		hall_vip_tongka.setBackgroundResource(R.drawable.new_hall_vip_yingka);
		BaseCommond.setPositionAndWH(vipGroup, hall_vip_tongka, 118, 85, 50, 355, false);
		TextView shop_text = new TextView(GameApp.instance().currentAct);
		shop_text.setTextColor(Color.WHITE);
		shop_text.setSingleLine(true);
		shop_text.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text.setGravity(Gravity.CENTER_VERTICAL);
		shop_text.setText("金币10万");
		BaseCommond.setPositionAndWH(vipGroup, shop_text, 200, 45, 190, 330, 22, false);
		TextView shop_text2 = new TextView(GameApp.instance().currentAct);
		shop_text2.setTextColor(Color.WHITE);
		shop_text2.setSingleLine(true);
		shop_text2.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text2.setGravity(Gravity.CENTER_VERTICAL);
		shop_text2.setText("踢人卡5张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text2, 200, 45, 190, 365, 22, false);
		TextView shop_text3 = new TextView(GameApp.instance().currentAct);
		shop_text3.setTextColor(Color.WHITE);
		shop_text3.setSingleLine(true);
		shop_text3.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text3.setGravity(Gravity.CENTER_VERTICAL);
		shop_text3.setText("喇叭卡5张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text3, 200, 45, 190, 400, 22, false);
		TextView shop_text4 = new TextView(GameApp.instance().currentAct);
		shop_text4.setTextColor(Color.WHITE);
		shop_text4.setSingleLine(true);
		shop_text4.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text4.setGravity(Gravity.CENTER_VERTICAL);
		shop_text4.setText("VIP经验40");
		BaseCommond.setPositionAndWH(vipGroup, shop_text4, 200, 45, 390, 330, 22, false);
		TextView shop_text5 = new TextView(GameApp.instance().currentAct);
		shop_text5.setTextColor(Color.WHITE);
		shop_text5.setSingleLine(true);
		shop_text5.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text5.setGravity(Gravity.CENTER_VERTICAL);
		shop_text5.setText("换牌卡5张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text5, 200, 45, 390, 365, 22, false);
		TextView shop_text6 = new TextView(GameApp.instance().currentAct);
		shop_text6.setTextColor(Color.WHITE);
		shop_text6.setSingleLine(true);
		shop_text6.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text6.setGravity(Gravity.CENTER_VERTICAL);
		shop_text6.setText("翻牌卡5张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text6, 200, 45, 390, 400, 22, false);
		vip_buy2 = new Button(GameApp.instance().currentAct);
		vip_buy2.setBackgroundResource(R.drawable.shop_buy_btn);
		vip_buy2.setOnTouchListener(GameApp.instance().getTouchListener());
		vip_buy2.setId(VIP_YING);
		vip_buy2.setOnClickListener(this);
		vip_buy2.setTextColor(Color.WHITE);
   		vip_buy2.setText("30");
		BaseCommond.setPositionAndWH(vipGroup, vip_buy2, 196, 67, 720, 360, 23, false);
		View shop_gem = new View(GameApp.instance().currentAct);
		shop_gem.setBackgroundResource(R.drawable.new_shop_gem);
		BaseCommond.setPositionAndWH(vipGroup, shop_gem, 47, 38, 850, 370, false);
	}
	private void initTongKaView(FrameLayout vipGroup) {
		View shop_money_item_border = new View(GameApp.instance().currentAct);
		shop_money_item_border.setBackgroundResource(R.drawable.shop_money_item_bg);
		BaseCommond.setPositionAndWH(vipGroup, shop_money_item_border, 939, 66, 0, 275, false);
		View hall_vip_tongka = new View(GameApp.instance().currentAct);
		hall_vip_tongka.setBackgroundResource(R.drawable.new_hall_vip_tongka);
		BaseCommond.setPositionAndWH(vipGroup, hall_vip_tongka, 118, 85, 50, 205, false);
		TextView shop_text = new TextView(GameApp.instance().currentAct);
		shop_text.setTextColor(Color.WHITE);
		shop_text.setSingleLine(true);
		shop_text.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text.setGravity(Gravity.CENTER_VERTICAL);
		shop_text.setText("金币1万");
		BaseCommond.setPositionAndWH(vipGroup, shop_text, 200, 45, 190, 180, 22, false);
		TextView shop_text2 = new TextView(GameApp.instance().currentAct);
		shop_text2.setTextColor(Color.WHITE);
		shop_text2.setSingleLine(true);
		shop_text2.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text2.setGravity(Gravity.CENTER_VERTICAL);
		shop_text2.setText("踢人卡3张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text2, 200, 45, 190, 215, 22, false);
		TextView shop_text3 = new TextView(GameApp.instance().currentAct);
		shop_text3.setTextColor(Color.WHITE);
		shop_text3.setSingleLine(true);
		shop_text3.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text3.setGravity(Gravity.CENTER_VERTICAL);
		shop_text3.setText("喇叭卡3张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text3, 200, 45, 190, 250, 22, false);
		TextView shop_text4 = new TextView(GameApp.instance().currentAct);
		shop_text4.setTextColor(Color.WHITE);
		shop_text4.setSingleLine(true);
		shop_text4.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text4.setGravity(Gravity.CENTER_VERTICAL);
		shop_text4.setText("VIP经验10");
		BaseCommond.setPositionAndWH(vipGroup, shop_text4, 200, 45, 390, 180, 22, false);
		TextView shop_text5 = new TextView(GameApp.instance().currentAct);
		shop_text5.setTextColor(Color.WHITE);
		shop_text5.setSingleLine(true);
		shop_text5.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text5.setGravity(Gravity.CENTER_VERTICAL);
		shop_text5.setText("换牌卡3张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text5, 200, 45, 390, 215, 22, false);
		TextView shop_text6 = new TextView(GameApp.instance().currentAct);
		shop_text6.setTextColor(Color.WHITE);
		shop_text6.setSingleLine(true);
		shop_text6.setEllipsize(android.text.TextUtils.TruncateAt.END);
		shop_text6.setGravity(Gravity.CENTER_VERTICAL);
		shop_text6.setText("翻牌卡3张");
		BaseCommond.setPositionAndWH(vipGroup, shop_text6, 200, 45, 390, 250, 22, false);
		vip_buy1 = new Button(GameApp.instance().currentAct);
		vip_buy1.setBackgroundResource(R.drawable.shop_buy_btn);
		vip_buy1.setOnTouchListener(GameApp.instance().getTouchListener());
		vip_buy1.setId(VIP_TONG);
		vip_buy1.setOnClickListener(this);
		vip_buy1.setTextColor(Color.WHITE);
   		vip_buy1.setText(10+"");
		BaseCommond.setPositionAndWH(vipGroup, vip_buy1, 196, 67, 720, 210, 23, false);
		View shop_gem = new View(GameApp.instance().currentAct);
		shop_gem.setBackgroundResource(R.drawable.new_shop_gem);
		BaseCommond.setPositionAndWH(vipGroup, shop_gem, 47, 38, 850, 220, false);
	}
	/**
	 * This builds the progress row: two badge frames with the level views vip_up1 and vip_up2
	 * inside them, a horizontal ProgressBar between them, and the vip_ex label laid over the bar.
	 */
	private void intProgressView(FrameLayout vipGroup) {
		View shop_money_item_border = new View(GameApp.instance().currentAct);
		shop_money_item_border.setBackgroundResource(R.drawable.shop_money_item_bg);
		BaseCommond.setPositionAndWH(vipGroup, shop_money_item_border, 939, 66, 0, 125, false);
		View vip_left = new View(GameApp.instance().currentAct);
		vip_left.setBackgroundResource(R.drawable.new_hall_vip_vip_bg);
		BaseCommond.setPositionAndWH(vipGroup, vip_left, 129, 120, 70, 25, false);
		// This view has no background until setVipLarger runs. showVipScore only calls
		// setVipLarger when the VIP tab is chosen or a card purchase succeeds.
		vip_up1 = new View(GameApp.instance().currentAct);
		BaseCommond.setPositionAndWH(vipGroup, vip_up1, 55, 21,  107, 65, false);
		View vip_right = new View(GameApp.instance().currentAct);
		vip_right.setBackgroundResource(R.drawable.new_hall_vip_vip_bg);
		BaseCommond.setPositionAndWH(vipGroup, vip_right, 129, 120, 760, 25, false);
		vip_up2 = new View(GameApp.instance().currentAct);
		BaseCommond.setPositionAndWH(vipGroup, vip_up2, 55, 21,  797, 65, false);
		vip_pb = new ProgressBar(GameApp.instance().currentAct, null, android.R.attr.progressBarStyleHorizontal);
		// A ClipDrawable with left gravity reveals the front image from the left in proportion to
		// progress/max. That lets setVipPbAndNum set max to the width of the current level.
		ClipDrawable clip_vip = new ClipDrawable(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.new_hall_vip_progress_front), Gravity.LEFT ,  ClipDrawable.HORIZONTAL);
		vip_pb.setProgressDrawable(clip_vip);
		vip_pb.setBackgroundResource(R.drawable.new_hall_vip_progress_behind);
		// This is only a placeholder fill. setVipPbAndNum replaces both max and progress each time
		// the VIP tab is shown.
		vip_pb.setProgress(100);
		BaseCommond.setPositionAndWH(vipGroup, vip_pb, 517, 44,  219, 70, false);
		vip_ex = new TextView(GameApp.instance().currentAct);
		vip_ex.setTextColor(Color.argb(255, 94, 31, 14));
		vip_ex.setSingleLine(true);
		vip_ex.setEllipsize(android.text.TextUtils.TruncateAt.END);
		vip_ex.setGravity(Gravity.CENTER);
		// The label covers the same width as the bar and is shifted 5 units up, so the "now/next"
		// text sits over the fill.
		BaseCommond.setPositionAndWH(vipGroup, vip_ex, 517, 44,  219, 65, 25, false);
	}
	/**
	 * This adds the help button shown only with the exchange tab, plus the three-column grid
	 * stored in trans_gridView, which receives MarketVehicleAdapter.
	 */
	private void initExchangePanel(FrameLayout root) {
		exchange_help = new Button(GameApp.instance().currentAct);
		exchange_help.setBackgroundResource(R.drawable.new_common_help);
		exchange_help.setOnTouchListener(GameApp.instance().getTouchListener());
		exchange_help.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				//弹出帮助
   				new ExchangeHelpPop(act).show();
   			}
   		});
		BaseCommond.setPositionAndWH(root, exchange_help, 65, 69, 1100, 7, true);
		
		// Zero spacing and a transparent selector leave each item's own background as the only
		// visual separation in the grid.
		trans_gridView =new GridView(GameApp.instance().currentAct);
		trans_gridView.setCacheColorHint(0);
		trans_gridView.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		trans_gridView.setNumColumns(3);
		trans_gridView.setVerticalSpacing(0);
		trans_gridView.setHorizontalSpacing(0);
		trans_gridView.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, trans_gridView, 940, 642, 341, 90, true);
	}
	/**
	 * The recharge list is left without an adapter here; getLocalShopData or getHttpShopData
	 * attach a MarketZuanAdapter later.
	 */
	private void initRechargePanel(FrameLayout root) {
		recharge_list = new ListView(GameApp.instance().currentAct);
		recharge_list.setCacheColorHint(0);
		recharge_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		recharge_list.setDividerHeight(0);
		recharge_list.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, recharge_list, 1100, 642, 341, 90, true);
	}
	private void initProsPanel(FrameLayout root) {
		pros_list = new ListView(GameApp.instance().currentAct);
		pros_list.setCacheColorHint(0);
		pros_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		pros_list.setDividerHeight(0);
		pros_list.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, pros_list, 1100, 642, 341, 90, true);
	}
	/**
	 * This creates the grid stored in exchange_gridView. The constructor gives it
	 * MarketExchangeAdapter, and it is shown together with exchange_help.
	 */
	private void initTransPanel(FrameLayout root) {
		exchange_gridView = new GridView(GameApp.instance().currentAct);
		exchange_gridView.setCacheColorHint(0);
		exchange_gridView.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		exchange_gridView.setNumColumns(3);
		exchange_gridView.setVerticalSpacing(0);
		exchange_gridView.setHorizontalSpacing(0);
		exchange_gridView.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, exchange_gridView, 940, 642, 341, 90, true);
	}
	/**
	 * Unlike the other lists, shop_list keeps its vertical scrollbar enabled.
	 */
	private void initShopPanel(FrameLayout root) {
			shop_list = new ListView(GameApp.instance().currentAct);
			shop_list.setCacheColorHint(0);
			shop_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
			shop_list.setDividerHeight(0);
			BaseCommond.setPositionAndWH(root, shop_list, 1100, 642, 341, 90, true);
	}
	/**
	 * This builds the frame, the close button, the three balance boxes with icons, and the coin,
	 * gem and exchange labels that updateMoney later fills.
	 */
	private void initTPanel(FrameLayout root) {
		View shop_border = new View(GameApp.instance().currentAct);
		shop_border.setBackgroundResource(R.drawable.shop_border);
		BaseCommond.setPositionAndWH(root, shop_border, 939, 720, 341, 0, true);
		Button pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewShopPop.this.dismiss();
			}
		});
		BaseCommond.setPositionAndWH(root, pop_close, 70, 70, 1197, 7, true);
		View coin_box_bg = new View(GameApp.instance().currentAct);
		coin_box_bg.setBackgroundResource(R.drawable.shop_coin_gem_bg);
		BaseCommond.setPositionAndWH(root, coin_box_bg, 222, 41, 361, 15, true);
		
		View gem_box_bg = new View(GameApp.instance().currentAct);
		gem_box_bg.setBackgroundResource(R.drawable.shop_coin_gem_bg);
		BaseCommond.setPositionAndWH(root, gem_box_bg, 222, 41, 611, 15, true);
		View exchange_box_bg = new View(GameApp.instance().currentAct);
		exchange_box_bg.setBackgroundResource(R.drawable.shop_coin_gem_bg);
		BaseCommond.setPositionAndWH(root, exchange_box_bg, 170, 41, 861, 15, true);
		
		View coin_bg = new View(GameApp.instance().currentAct);
		coin_bg.setBackgroundResource(R.drawable.new_common_coin);
		BaseCommond.setPositionAndWH(root, coin_bg, 42, 44, 363, 13, true);
		
		View gem_bg = new View(GameApp.instance().currentAct);
		gem_bg.setBackgroundResource(R.drawable.new_common_gem);
		BaseCommond.setPositionAndWH(root, gem_bg, 47, 47, 610, 9, true);
		View exchange_bg = new View(GameApp.instance().currentAct);
		exchange_bg.setBackgroundResource(R.drawable.hall_exchage_card);
		BaseCommond.setPositionAndWH(root, exchange_bg, 42, 39, 865, 17, true);
		
		// These labels are single-line with an end ellipsis, so a very large balance is cut off
		// rather than wrapped.
		coin = new TextView(GameApp.instance().currentAct);
		coin.setTextColor(Color.WHITE);
		coin.setSingleLine(true);
		coin.setEllipsize(android.text.TextUtils.TruncateAt.END);
		coin.setGravity(Gravity.CENTER_VERTICAL);
		BaseCommond.setPositionAndWH(root, coin, 136, 42, 428, 13, 22, true);
		gem = new TextView(GameApp.instance().currentAct);
		gem.setTextColor(Color.WHITE);
		gem.setSingleLine(true);
		gem.setEllipsize(android.text.TextUtils.TruncateAt.END);
		gem.setGravity(Gravity.CENTER_VERTICAL);
		BaseCommond.setPositionAndWH(root, gem, 136, 42, 676, 13, 22, true);
		exchange = new TextView(GameApp.instance().currentAct);
		exchange.setTextColor(Color.WHITE);
		exchange.setSingleLine(true);
		exchange.setEllipsize(android.text.TextUtils.TruncateAt.END);
		exchange.setGravity(Gravity.CENTER_VERTICAL);
		BaseCommond.setPositionAndWH(root, exchange, 136, 42, 924, 13, 22, true);
		  
		
	}
	
	/**
	 * This builds the logo and a vertical RadioGroup. Its children alternate between tab buttons
	 * and zero-width spacer buttons, so the tabs end up at indexes 0, 2, 4, 6, 8 and 10 and the
	 * spacers at the odd indexes between them.
	 */
	private void initLPanel(FrameLayout root) {
		View shop_logo = new View(GameApp.instance().currentAct);
		shop_logo.setBackgroundResource(R.drawable.shop_logo);
		BaseCommond.setPositionAndWH(root, shop_logo, 341, 224, 0, 0, true);
		radio_group = new RadioGroup(GameApp.instance().currentAct);
		radio_group.setOrientation(RadioGroup.VERTICAL);
		radio_group.setGravity(Gravity.CENTER_HORIZONTAL);
		// The group id is 0; it is separate from the child ids the check listener switches on.
		radio_group.setId(GROUP);
		BaseCommond.setPositionAndWH(root, radio_group, 277, 506, 31, 193, true);
		// The listener is registered before any child is added, so adding the already checked
		// rt_coin can already reach onCheckedChanged(RadioGroup, int).
		radio_group.setOnCheckedChangeListener(this);
		rt_coin = new RadioButton(GameApp.instance().currentAct);
		// rt_coin is checked before setRadioBtnStyle attaches the colour listener. Its white text
		// therefore comes from the tcolor argument, while every other tab starts in the unchecked
		// blue.
		rt_coin.setChecked(true);
		setRadioBtnStyle(rt_coin,Color.WHITE,"",4);
		rt_coin.setBackgroundResource(R.drawable.shop_radiobutton_vertic_seletor);
		// setRadioBtnStyle has just set the id to 4, so this call is what gives the button its
		// real tab id. Without it every tab would carry id 4 and show the recharge panel.
		rt_coin.setId(RT_COIN);
		rt_coin.setText("金币");
		BaseCommond.setPositionAndWH(radio_group, rt_coin,275,76, 0, 0,25, false);
		// These spacer buttons are 0 wide, have no style and carry ids 100 to 104. A check on one
		// reaches the default branch and leaves the panels as they were.
		RadioButton radio_line = new RadioButton(GameApp.instance().currentAct);
		radio_line.setId(100);
		BaseCommond.setPositionAndWH(radio_group, radio_line, 0, 10, 0, 0, false);
		rt_trans = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(rt_trans,Color.argb(255, 67, 87, 210),"",4);
		rt_trans.setBackgroundResource(R.drawable.shop_radiobutton_vertic_seletor);
		rt_trans.setId(RT_TRANS);
		rt_trans.setText("座驾");
		BaseCommond.setPositionAndWH(radio_group, rt_trans,275,76, 0, 76,25, false);
		radio_line = new RadioButton(GameApp.instance().currentAct);
		radio_line.setId(101);
		BaseCommond.setPositionAndWH(radio_group, radio_line, 0, 10, 0, 0, false);
		rt_pros = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(rt_pros,Color.argb(255, 67, 87, 210),"",4);
		rt_pros.setId(RT_PROS);
		rt_pros.setText("道具");
		rt_pros.setBackgroundResource(R.drawable.shop_radiobutton_vertic_seletor);
		BaseCommond.setPositionAndWH(radio_group, rt_pros,275,76, 0, 152,25, false);
		radio_line = new RadioButton(GameApp.instance().currentAct);
		radio_line.setId(102);
		BaseCommond.setPositionAndWH(radio_group, radio_line, 0, 10, 0, 0, false);
		rt_recharge = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(rt_recharge,Color.argb(255, 67, 87, 210),"",4);
		rt_recharge.setId(RT_RECHARGE);
		rt_recharge.setText("充值");
		rt_recharge.setBackgroundResource(R.drawable.shop_radiobutton_vertic_seletor);
		BaseCommond.setPositionAndWH(radio_group, rt_recharge,275,76, 0, 152,25, false);
		radio_line = new RadioButton(GameApp.instance().currentAct);
		radio_line.setId(103);
		BaseCommond.setPositionAndWH(radio_group, radio_line, 0, 10, 0, 0, false);
		rt_vip = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(rt_vip,Color.argb(255, 67, 87, 210),"",4);
		rt_vip.setId(RT_VIP);
		rt_vip.setText("VIP");
		rt_vip.setBackgroundResource(R.drawable.shop_radiobutton_vertic_seletor);
		BaseCommond.setPositionAndWH(radio_group, rt_vip,275,76, 0, 152,25, false);
		radio_line = new RadioButton(GameApp.instance().currentAct);
		radio_line.setId(104);
		BaseCommond.setPositionAndWH(radio_group, radio_line, 0, 10, 0, 0, false);
		rt_exchange = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(rt_exchange,Color.argb(255, 67, 87, 210),"",4);
		rt_exchange.setId(RT_EXCHANGE);
		rt_exchange.setText("兑换");
		rt_exchange.setBackgroundResource(R.drawable.shop_radiobutton_vertic_seletor);
		BaseCommond.setPositionAndWH(radio_group, rt_exchange,275,76, 0, 152,25, false);
	}
	
	/**
	 * The gravity and offsets passed in are ignored. The popup is always centred, first through
	 * the base class and then by placing pop on the activity window's decor view.
	 */
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		this.pop.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	/**
	 * 设置radiobutton的定式
	 * @param view radioButton
	 * @param tcolor 字色
	 * @param ttype 文字
	 * @param id id
	 */
	
	private void setRadioBtnStyle(RadioButton view,int tcolor,String ttype,int id){
		// This sets the visible text to ttype and the id to id, and callers then overwrite both,
		// so the order of those calls matters. Every tab also gets this class as its check-change
		// listener for colouring.
		view.setButtonDrawable(android.R.color.transparent);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(tcolor);
		view.setText(ttype);
		view.setId(id);
		view.setOnCheckedChangeListener(this);
	}
	/**
	 * A checked tab is white and an unchecked one is the blue (67, 87, 210). These are the same
	 * colours the tabs start with in initLPanel.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			buttonView.setTextColor(Color.argb(255, 255, 255, 255));
		}else{
			buttonView.setTextColor(Color.argb(255, 67, 87, 210));
		}
	}
	/**
	 * Each tab case sets all seven panel views, showing one and hiding the other six, so the
	 * result does not depend on which tab was selected before.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case RT_COIN:
			shop_list.setVisibility(View.VISIBLE);
			trans_gridView.setVisibility(View.GONE);
			pros_list.setVisibility(View.GONE);
			recharge_list.setVisibility(View.GONE);
			exchange_gridView.setVisibility(View.GONE);
			exchange_help.setVisibility(View.GONE);
			vipGroup.setVisibility(View.GONE);
			break;
		case RT_TRANS:
			shop_list.setVisibility(View.GONE);
			trans_gridView.setVisibility(View.VISIBLE);
			pros_list.setVisibility(View.GONE);
			recharge_list.setVisibility(View.GONE);
			exchange_gridView.setVisibility(View.GONE);
			exchange_help.setVisibility(View.GONE);
			vipGroup.setVisibility(View.GONE);
			
			break;
		case RT_PROS:
			shop_list.setVisibility(View.GONE);
			trans_gridView.setVisibility(View.GONE);
			pros_list.setVisibility(View.VISIBLE);
			recharge_list.setVisibility(View.GONE);
			exchange_gridView.setVisibility(View.GONE);
			exchange_help.setVisibility(View.GONE);
			vipGroup.setVisibility(View.GONE);
			break;
		case RT_RECHARGE:
			shop_list.setVisibility(View.GONE);
			trans_gridView.setVisibility(View.GONE);
			pros_list.setVisibility(View.GONE);
			recharge_list.setVisibility(View.VISIBLE);
			exchange_gridView.setVisibility(View.GONE);
			exchange_help.setVisibility(View.GONE);
			vipGroup.setVisibility(View.GONE);
			break;
		// The VIP tab reloads level, score and badges from SelfInfo each time it is selected, so
		// changes made elsewhere show up on the next visit.
		case RT_VIP:
			shop_list.setVisibility(View.GONE);
			trans_gridView.setVisibility(View.GONE);
			pros_list.setVisibility(View.GONE);
			recharge_list.setVisibility(View.GONE);
			exchange_gridView.setVisibility(View.GONE);
			exchange_help.setVisibility(View.GONE);
			vipGroup.setVisibility(View.VISIBLE);
			showVipScore();
			break;
		// Only this tab shows exchange_help; every other case hides it.
		case RT_EXCHANGE:
			shop_list.setVisibility(View.GONE);
			trans_gridView.setVisibility(View.GONE);
			pros_list.setVisibility(View.GONE);
			recharge_list.setVisibility(View.GONE);
			exchange_gridView.setVisibility(View.VISIBLE);
			exchange_help.setVisibility(View.VISIBLE);
			vipGroup.setVisibility(View.GONE);
			break;
		// Spacer ids and any unknown id land here, so the previous panel stays visible.
		default:
			break;
		}
	}
	//显示VIP的信息
	public void showVipScore() {
		// The level is read once from SelfInfo and passed to both helpers. nowScoreInPb reads
		// SelfInfo.vip again on its own, so the two readings agree only when nothing changes it in
		// between.
		int vip = SelfInfo.instance().vip;
		setVipPbAndNum(vip);
		setVipLarger(vip);
	}
	// 设置VIP的图片
	private void setVipLarger(int  vip){
		// For level n the left badge shows n and the right badge n+1. Level 25 shows 25 on both
		// sides, and any level outside 0 to 25 leaves both badges as they were.
		try {
			switch (vip) {
			case 0:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip0);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip1);
				break;
			case 1:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip1);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip2);
				break;
			case 2:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip2);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip3);
				break;
			case 3:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip3);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip4);
				break;
			case 4:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip4);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip5);
				break;
			case 5:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip5);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip6);
				break;
			case 6:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip6);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip7);
				break;
			case 7:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip7);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip8);
				break;
			case 8:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip8);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip9);
				break;
			case 9:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip9);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip10);
				break;
			case 10:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip10);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip11);
				break;
			case 11:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip11);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip12);
				break;
			case 12:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip12);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip13);
				break;
			case 13:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip13);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip14);
				break;
			case 14:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip14);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip15);
				break;
			case 15:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip15);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip16);
				break;
			case 16:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip16);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip17);
				break;
			case 17:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip17);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip18);
				break;
			case 18:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip18);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip19);
				break;
			case 19:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip19);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip20);
				break;
			case 20:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip20);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip21);
				break;
			case 21:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip21);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip22);
				break;
			case 22:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip22);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip23);
				break;
			case 23:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip23);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip24);
				break;
			case 24:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip24);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip25);
				break;
			// The top level shows the same badge twice because there is no higher image.
			case 25:
				vip_up1.setBackgroundResource(R.drawable.new_hall_vip_vip25);
				vip_up2.setBackgroundResource(R.drawable.new_hall_vip_vip25);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtil.d("vip", "出错。。。。。"+e.getLocalizedMessage());
		}
	}
	// 设置VIP积分和进度条
	public void setVipPbAndNum(int vip){
		// For example, level 3 with score 150 gives next = 100 and now = 150 - 101 = 49, so the
		// label reads "49/100" and the bar is 49 of 100 full.
		int next = getNextVipScore(vip);
		int now = nowScoreInPb();
		// The text is only written for levels up to 20. From level 21 the label is set to GONE,
		// and nothing in this class makes it visible again.
		if(vip-1 < 20){
			vip_ex.setText(now+"/"+next);
		}else{
			vip_ex.setVisibility(View.GONE);
		}
		vip_pb.setMax(next);
		// A negative now, such as a score below the level's start, is clamped to an empty bar.
		if(now >0){
			vip_pb.setProgress(now);
		}else{
			vip_pb.setProgress(0);
		}
	}
	/**
	 * The level's starting score is subtracted from SelfInfo.score to get the progress inside the
	 * current level. For example, level 7 with score 4000 gives 4000 - 3001 = 999.
	 */
	public int nowScoreInPb(){
		switch (SelfInfo.instance().vip) {
		// Level 0 always shows 0 progress whatever the score is.
		case 0:
			nowScore = 0;
			break;
		case 1:
			nowScore = SelfInfo.instance().score - 6;
			break;
		case 2:
			nowScore = SelfInfo.instance().score - 50;
			break;
		case 3:
			nowScore = SelfInfo.instance().score - 101;
			break;
		case 4:
			nowScore = SelfInfo.instance().score - 201;
			break;
		case 5:
			nowScore = SelfInfo.instance().score - 501;
			break;
		case 6:
			nowScore = SelfInfo.instance().score - 1001;
			break;
		case 7:
			nowScore = SelfInfo.instance().score - 3001;
			break;
		case 8:
			nowScore = SelfInfo.instance().score - 5001;
			break;
		case 9:
			nowScore = SelfInfo.instance().score - 7001;
			break;
		case 10:
			nowScore = SelfInfo.instance().score - 9001;
			break;
		case 11:
			nowScore = SelfInfo.instance().score - 11001;
			break;
		case 12:
			nowScore = SelfInfo.instance().score - 13001;
			break;
		case 13:
			nowScore = SelfInfo.instance().score - 15001;
			break;
		case 14:
			nowScore = SelfInfo.instance().score - 20001;
			break;
		case 15:
			nowScore = SelfInfo.instance().score - 30001;
			break;
		case 16:
			nowScore = SelfInfo.instance().score - 40001;
			break;
		case 17:
			nowScore = SelfInfo.instance().score - 50001;
			break;
		case 18:
			nowScore = SelfInfo.instance().score - 70001;
			break;
		case 19:
			nowScore = SelfInfo.instance().score - 100001;
			break;
		case 20:
			nowScore = SelfInfo.instance().score - 500001;
			break;
		case 21:
			nowScore = SelfInfo.instance().score - 1000001;
			break;
		case 22:
			nowScore = SelfInfo.instance().score - 5000001;
			break;
		case 23:
			nowScore = SelfInfo.instance().score - 10000001;
			break;
		case 24:
			nowScore = SelfInfo.instance().score - 20000001;
			break;
		case 25:
			nowScore = SelfInfo.instance().score - 50000001;
			break;

		// Levels outside 0 to 25 leave nowScore untouched, so the value from the previous call, or
		// 0 on the first call, is returned.
		default:
			break;
		}
		return nowScore;
	}
	/**
	 * This returns the score span of the given level, used as the bar's maximum. For most levels
	 * it equals the gap between adjacent offsets in nowScoreInPb; for example level 4 is 501 - 201
	 * = 300.
	 */
	public int getNextVipScore(int vip){
		switch (vip) {
		case 0:
			nextScore = 6;
			break;
		case 1:
			nextScore = 44;
			break;
		case 2:
			nextScore = 51;
			break;
		case 3:
			nextScore = 100;
			break;
		case 4:
			nextScore = 300;
			break;
		case 5:
			nextScore = 500;
			break;
		case 6:
			nextScore = 2000;
			break;
		case 7:
			nextScore = 2000;
			break;
		case 8:
			nextScore = 2000;
			break;
		case 9:
			nextScore = 2000;
			break;
		case 10:
			nextScore = 2000;
			break;
		case 11:
			nextScore = 2000;
			break;
		case 12:
			nextScore = 2000;
			break;
		case 13:
			nextScore = 5000;
			break;
		case 14:
			nextScore = 10000;
		
			break;
		case 15:
			nextScore = 10000;
			break;
		case 16:
			nextScore = 10000;
			break;
		case 17:
			nextScore = 20000;
			break;
		case 18:
			nextScore = 30000;
			break;
		case 19:
			nextScore = 400000;
			break;
		case 20:
			nextScore = 500000;
			break;
		case 21:
			nextScore = 4000000;
			break;
		case 22:
			nextScore = 5000000;
			break;
		case 23:
			nextScore = 10000000;
			break;
		case 24:
			nextScore = 20000000;
			break;
		case 25:
			nextScore = 50000000;
			break;
		case 26:
			nextScore = 100000000;
			break;
		// Level 26 and any unlisted level, negative values included, fall back to 100000000.
		default:
			nextScore = 100000000;
			break;
		}
		return nextScore;
	}
	
	/**
	 * This buys a coin pack. The reply's result must be 0 for success, and any exception is only
	 * printed, with no tip shown.
	 */
	public  void buyMoney(final int proId) {
		AsyncTaskNet.start(act, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
			
			@Override
			public String onThreadRun() {
				return HttpMarket.buyMoney(proId);
			}
			
			@Override
			public void onAfterUIRun(String str) {
				try {
					JSONObject json = new JSONObject(str);
					// A missing result becomes -1 and is treated as failure. A null reply makes
					// the JSONObject constructor throw, which the catch below absorbs.
					int result = json.optInt("result",-1);
					String msg = json.optString("msg","");
					// Success falls back to the local success string when msg is empty. The update
					// step casts act to NewActMain, so any other activity type raises an exception
					// that the catch absorbs.
					if(result ==0){
						if(msg.length()==0){
							msg = act.getString(R.string.tip_buy_succ);
						}
						
						//savecoin
						int gems = json.optInt("gems", -1);
						int coins = json.optInt("coins", -1);
						// Gems and coins default to -1, so a field missing from the reply leaves
						// that balance and its label unchanged instead of setting them to zero.
						if(gems >=0){
							SelfInfo.instance().zuan = gems;
							gem.setText(SelfInfo.instance().zuan+"");
						}
						if(coins>=0){
							SelfInfo.instance().coin = coins;
							coin.setText(SelfInfo.instance().coin+"");
						}
						
						/////////////////////////////////////////////////////////////////////// 更新所有的金额
						((NewActMain)act).updateUMoney();
					}
					// The tip is shown for failures too, but only when the server sent a non-empty
					// msg; a failure with no msg shows nothing.
					if(msg.length() > 0){
						new CommTipPop(act,msg, true).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 说明:指定显示某个选择
	 * @param site 
	 */
	public void show(int site){
		// site counts radio_group children from 1, spacers included, so 1 is coins, 3 is vehicles
		// and 7 is recharge.
		try {
			// An out-of-range site gives a null child, and the resulting exception is swallowed,
			// so the popup still opens on whatever tab was last selected.
			RadioButton jewel=(RadioButton)radio_group.getChildAt(site-1);
			jewel.setChecked(true);
		} catch (Exception e) {
		}
		// show() is reached even when selecting the tab failed.
		super.show();
	}
	/**
	 * 说明:    修改用户所拥有的所有货币
	 * @param money
	 */
	public void updateMoney(int money,int zuan,int reward){
		// This only writes the labels. The SelfInfo fields are left as they are, so callers that
		// change balances must update SelfInfo themselves.
		this.coin.setText(String.valueOf(money));
		this.gem.setText(String.valueOf(zuan));
		this.exchange.setText(String.valueOf(reward));
	}
	/**
	 * This buys a vehicle. On success the local coin balance is reduced by the server's dcoins
	 * value and the owned count for proId goes up by one.
	 */
	public void buyzuojia(final int proId){
		AsyncTaskNet.start(act, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
			
			@Override
			public String onThreadRun() {
				return HttpMarket.shopZuojia(proId);
			}
			
			@Override
			public void onAfterUIRun(String str) {
				// A null reply, from a failed request, shows the fixed failure text without
				// parsing.
				if (str == null) {
					new CommTipPop(act, "对不起，购买失败", false).show();
				}else {
					try {
						JSONObject jsonObject = new JSONObject(str);
						int result = jsonObject.optInt("result", -1);
						if (result == 0) {
							// dcoins defaults to 0, so a reply without it leaves the coin balance
							// unchanged. The new balance is computed locally rather than taken
							// from the server.
							int dcoins = jsonObject.optInt("dcoins", 0);
							SelfInfo self = SelfInfo.instance(); 
							// Counts are keyed by proId as a string. For example, proId 12 with
							// trans {"12":1} becomes {"12":2}, and a first purchase goes from the
							// default 0 to 1.
							int transNum = self.trans.optInt(proId+"", 0)+1;
							self.trans.put((proId+""), transNum);
							self.coin = self.coin - dcoins ;
							coin.setText(SelfInfo.instance().coin+"");
							((NewActMain)act).updateUMoney();
							//执行任务系统
							NewTaskPop.setSystem11();
							// The success tip comes last, so it is only shown if every step before
							// it completed without throwing.
							new CommTipPop(act, "亲，恭喜您，购买成功", false).show();
						} else {
							// A failure uses the server's msg when one is present, otherwise the
							// fixed failure text.
							String bug = jsonObject.optString("msg", "对不起，购买失败");
							new CommTipPop(act, bug, false).show();
						}
						
					} catch (Exception e) {
						// A parse error, or an error thrown by the trans update or the activity
						// cast, ends here with the generic failure tip.
						new CommTipPop(act, "对不起，购买失败", false).show();
						e.printStackTrace();
					}
				}
				
			}
		});
	}
	/**
	 * This buys one unit of a tool. On success the whole tools object in SelfInfo is replaced by
	 * the reply's props, and the gem balance is updated.
	 */
	public void buyTool(final int proId){
		AsyncTaskNet.start(act, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
			
			@Override
			public String onThreadRun() {
				// The second argument fixes the quantity at one per tap.
				return HttpMarket.buyTool(proId,1);
			}
			
			@Override
			public void onAfterUIRun(String str) {
				try {
					JSONObject json = new JSONObject(str);
					int result = json.optInt("result",-1);
					String msg = json.optString("msg","");
					if(result ==0){
						//执行任务系统
						NewTaskPop.setSystem9();
						if(msg.length()==0){
							msg = act.getString(R.string.tip_buy_succ);
						}
						//savezuan
						int gems = json.optInt("gems", -1);
						// optJSONObject returns null when props is missing, so such a success
						// reply clears SelfInfo.tools.
						SelfInfo.instance().tools=json.optJSONObject("props");
						if(gems >=0){
							SelfInfo.instance().zuan = gems;
						}
						// The gem label is rewritten even when gems was missing; it then just
						// shows the unchanged SelfInfo value.
						gem.setText(SelfInfo.instance().zuan+"");
						
						/////////////////////////////////////////////////////////////////////// 更新所有的金额
						((NewActMain)act).updateUMoney();
					}
					if(msg.length() > 0){
						new CommTipPop(act,msg, true).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * This asks the server for the shop data version and compares it with the stored one. A higher
	 * server version triggers a download through getHttpShopData; otherwise the local data is
	 * used.
	 */
	public void getZuanVersion(){
		AsyncTaskNet.start(act, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
			
			@Override
			public String onThreadRun() {
				LogUtil.d("marketpop", "网络上获取了version");
				return HttpMarket.shopVersion();
			}
			
			@Override
			public void onAfterUIRun(String str) {
				// When the version request fails, it falls back to local data so the recharge list
				// can still be filled.
				if(str==null){
					getLocalShopData();
				}else{
					try {
						JSONObject json = new JSONObject(str);
						// Without a stored value the local version is -2, and a missing server
						// version is -1. Since -1 > -2, a first run with an incomplete reply still
						// downloads the data.
						int version =  json.optInt("version",-1);
						int localver = getShopLocalVersion();
						// Only a strictly higher server version triggers a download; an equal
						// version keeps the local data.
						if(version > localver){
							getHttpShopData(version);
						}else{							
							// The date markers are also written when the data is already current,
							// so they record the last successful check and not just the last
							// download.
							SharedPreferenceUtil.setMarketPopYear(year);
							SharedPreferenceUtil.setMarketPopDay(day);
							getLocalShopData();
						}
					} catch (JSONException e) {
						// A malformed version reply only prints the error, so in that case neither
						// local nor downloaded data reaches the recharge list.
						e.printStackTrace();
					}
					
				}
			}
		});
	}
	/**
	 * This parses the locally stored offers, sorts them hot-first and installs a new
	 * MarketZuanAdapter. Any failure, including a null list from the parser or an activity that is
	 * not a NewActMain, hides the recharge list instead.
	 */
	public void getLocalShopData(){
		LogUtil.d("marketpop", "本地获取了数据");
		try {
			ArrayList<ZuanEntity> zuanlists = new ArrayList<ZuanEntity>();
			zuanlists = ShopParse.shopLocalDataPase();
			// Collections.sort is stable, so offers with equal zuanIshot keep the order the parser
			// returned.
			Collections.sort(zuanlists,comparator);
			// The adapter needs the activity as a NewActMain; a different activity type throws
			// here and falls into the catch.
			zuanAdapter=new MarketZuanAdapter((NewActMain)act,this,zuanlists);
			recharge_list.setAdapter(zuanAdapter);
		} catch (Exception e) {
			// Hiding the list on failure lasts only until the user picks the recharge tab again,
			// because that tab sets it back to visible.
			recharge_list.setVisibility(View.GONE);
		}
	}
	/**
	 * -2 marks "never stored". It is deliberately lower than the -1 default used for a missing
	 * server version, so any version found on the server is treated as newer.
	 */
	public int getShopLocalVersion(){
		int available_version = -2;
		available_version= GameApp.instance().sp.getInt(MARKET_SHOP_VERSION,available_version);
		return available_version;
	}
	/**
	 * This is the SharedPreferences key under which getHttpShopData stores the version of the last
	 * successful download.
	 */
	public static final String  MARKET_SHOP_VERSION = "market_shop_version";
	/**
	 * This downloads the full offer list. The new version is saved only after the reply parses
	 * into a non-null list, so a failed download keeps the old version and the next check tries
	 * again.
	 */
	public void getHttpShopData(final int version){
		AsyncTaskNet.start(act, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
			
			@Override
			public String onThreadRun() {
				return HttpMarket.shopHttpData();
			}
			
			@Override
			public void onAfterUIRun(String str) {
				try {
					
					// A failed request falls back to local data rather than leaving the list
					// empty.
					if(str==null){
						getLocalShopData();
					}else{
						ArrayList<ZuanEntity> zuanlists = new ArrayList<ZuanEntity>();
						zuanlists = ShopParse.shopHttpDataPase(str);
						// A null parse result is treated like a failed download, and nothing is
						// written to preferences.
						if(zuanlists!= null){
							
							// commit writes synchronously, so the stored version is already
							// updated when the adapter below is built.
							SharedPreferences.Editor edit = GameApp.instance().sp.edit();
							edit.putInt(MARKET_SHOP_VERSION, version);
							edit.commit();
							
							SharedPreferenceUtil.setMarketPopYear(year);
							SharedPreferenceUtil.setMarketPopDay(day);
							// Downloaded offers are sorted with the same hot-first comparator as
							// local ones, so both sources produce the same ordering.
							Collections.sort(zuanlists,comparator);
							zuanAdapter=new MarketZuanAdapter((NewActMain)act,NewShopPop.this,zuanlists);
							recharge_list.setAdapter(zuanAdapter);
						}else{
							getLocalShopData();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * This holds one recharge offer as produced by ShopParse. Only zuanIshot is read in this
	 * class, by the comparator; the other fields go to MarketZuanAdapter.
	 */
	public static class ZuanEntity {
		public int zuanId;
		public int zuanGvalue;
		public String zuanTime;
		/**
		 * Larger values sort earlier in the recharge list.
		 */
		public int zuanIshot;
		public int zuanIsfrist;
		public int zuanGtype;
	}
	@Override
	public void onClick(View v) {
		// Each card first checks the local gem balance against its price and only then contacts
		// the server. For example, with 25 gems the 10-gem card proceeds, while the 30-gem card
		// opens the shortage tip.
		int id = v.getId();
		switch (id) {
		case VIP_TONG:
			// The local check uses SelfInfo.zuan, which may be out of date, so the server's reply
			// in buyCard is still what decides the outcome.
			if(SelfInfo.instance().zuan >= 10){
				buyCard(1);
			}else{
				notZuan();
			}
			break;
		case VIP_YING:
			if(SelfInfo.instance().zuan >= 30){
				buyCard(2);
			}else{
				notZuan();
			}
			break;
		case VIP_JIN:
			if(SelfInfo.instance().zuan >= 300){
				buyCard(3);
			}else{
				notZuan();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * This shows a tip whose action jumps to another tab. Child index 6 is the recharge button
	 * because spacers occupy the odd indexes: coins 0, vehicles 2, tools 4, recharge 6.
	 */
	public void notZuan() {
		new CommTipPop(act, "对不起,您的钻石不够,请购买钻石后再升级VIP", false, new Runnable() {
			
			@Override
			public void run() {
				// 跳到充值页(子控件中含有间隔按钮)
				((RadioButton)radio_group.getChildAt(6)).setChecked(true);
			}
		}).show();
	}
	//////////////////////////////////////////////////////////////////////购买vip
	public void buyCard(final int vtype){
		// This buys VIP card type 1, 2 or 3. On success the reply's gems, coins, level, score and
		// props replace the SelfInfo values, and the labels and VIP view are refreshed.
		AsyncTaskNet.start( act, "正在购买...", true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpVip.buyVip(vtype);
			}
			
			@Override
			public void onAfterUIRun(String str) {
				try {
					if(str == null){
						new CommTipPop(act,"对不起,购买失败",false).show();
					}else{
						JSONObject json = new JSONObject(str);
						// Unlike the other purchase methods, a missing result defaults to 0 here,
						// so a reply without that field counts as a success.
						int result = json.optInt("result", 0);
						String msg = json.optString("msg",null);
						Log.i("vipp", json.toString());
						if(result ==0){
							// Each field defaults to 0, so a success reply missing, say, coins
							// sets the local coin balance to 0.
							SelfInfo.instance().zuan = json.optInt("gems", 0);
							SelfInfo.instance().coin = json.optInt("coins", 0);
							SelfInfo.instance().vip = json.optInt("vlevel", 0);
							SelfInfo.instance().score = json.optInt("score", 0);
							// getJSONObject throws JSONException when props is absent. The four
							// fields above are then already written, but the labels and VIP view
							// below are not refreshed.
							SelfInfo.instance().tools = json.getJSONObject("props");
							coin.setText(SelfInfo.instance().coin+"");
							gem.setText(SelfInfo.instance().zuan+"");
							exchange.setText(SelfInfo.instance().accu+"");
							// This redraws the VIP bar and badges from the new level and score,
							// even if the VIP panel is not the visible tab.
							showVipScore();
							////////////////////////////////////////////////更新大厅的金额
							if(GameApp.instance().Hall!= null)
								GameApp.instance().Hall.updateUMoney();
						}else{
							
							// A failure with no msg gets a fixed message so the user always sees a
							// tip.
							if(msg==null){
								msg="对不起,购买失败。";
							}
						}
						// On success a tip is shown only when the server sent msg; a failure
						// always reaches this point with a non-null message.
						if(msg!=null){
							new CommTipPop(act,msg,false).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
