/*
 * A quick-exchange screen that trades gems for gold coins. initView first builds the frame
 * (background, title, close button, current gem balance), then six offer rows, each with an icon,
 * coin amount, divider, gem price and an exchange button whose id is 1 to 6. Pressing button N
 * calls buyMoney(N), which runs HttpMarket.buyMoney on a worker thread through AsyncTaskNet with a
 * loading tip, then handles the JSON reply on the UI thread. On success it updates SelfInfo, shows
 * a congratulation tip, tells the host activity how many coins were added, and refreshes the
 * balance label; any other result shows a not-enough-gems tip.
 */
package com.teltania.ttznm.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpMarket;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActBaseDic;
import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

// 快速兑换
public class RoomZuanBuyGoldPop extends BasePop implements View.OnClickListener{
	public Activity act;
	/**
	 * Coin labels for the six offers; entry i belongs to button id i+1, and the reply handler
	 * reads it, so it is filled in initContentView before any purchase can finish.
	 */
	String[] values;
	/**
	 * Close uses id 0 so it stays clear of the exchange ids 1 to 6.
	 */
	private static final int POP_CLOSE_ID=0;
	
	public FrameLayout root;
	private Button room_rule_close;
	private Button room_zuanbuygold_btn1;
	private Button room_zuanbuygold_btn2;
	private Button room_zuanbuygold_btn3;
	private Button room_zuanbuygold_btn4;
	private Button room_zuanbuygold_btn5;
	private Button room_zuanbuygold_btn6;
	
	private TextView room_how_zuan;

	public boolean is ;
	
	public RoomZuanBuyGoldPop(Activity activity) {
		super(true, true);
		act=activity;
	}

	@Override
	protected void setWH() {
		this.width = -1;
		this.height = -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// Order matters: initBaseView assigns root, which initContentView then fills; reversed,
		// root would still be null.
		initBaseView(view);
		// 内容
		initContentView(root);
		
	}
	
	
	private void initContentView(FrameLayout root) {
		// Each row's coin text sits at 112 + 83*i, so i = 0 gives 112 and i = 5 gives 527.
		int start_Y=112;
		int delta_y=83;
		// 图标
		int[] icons={80,155,248,331,425,504};
		// Gem prices, parallel to values, res and the button ids: button 3 costs gems[2] = "10"
		// for values[2] = "100,000金币".
		String[] gems={"2","5","10","50","100","200"};
		// One coin icon per offer row, indexed like gems and values.
		int[] res=new int[6];
		res[0]=R.drawable.shop_jingbi_01;
		res[1]=R.drawable.shop_jingbi_02;
		res[2]=R.drawable.shop_jingbi_03;
		res[3]=R.drawable.shop_jingbi_04;
		res[4]=R.drawable.shop_jingbi_05;
		res[5]=R.drawable.shop_jingbi_06;
		
		values = new String[]{"20,000金币","50,000金币","100,000金币","500,000金币","1000,000金币","2000,000金币"};
		
		//兑换
		room_zuanbuygold_btn1=new Button(GameApp.instance().currentAct);
		room_zuanbuygold_btn1.setId(1);
		room_zuanbuygold_btn1.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		room_zuanbuygold_btn1.setOnTouchListener(GameApp.instance().getTouchListener());
		room_zuanbuygold_btn1.setOnClickListener(this);
		// The button's last offset is 99 + 4 = 103 here and grows by 83 per row, reaching 99 +
		// 83*5 + 4 = 518 for the sixth button.
		BaseCommond.setPositionAndWH(root, room_zuanbuygold_btn1, 167, 61, 929, 99+4 , 25,true);
		
		room_zuanbuygold_btn2=new Button(GameApp.instance().currentAct);
		room_zuanbuygold_btn2.setId(2);
		room_zuanbuygold_btn2.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		room_zuanbuygold_btn2.setOnTouchListener(GameApp.instance().getTouchListener());
		room_zuanbuygold_btn2.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, room_zuanbuygold_btn2, 167, 61, 929, 99+83 +4 , 25,true);
		
		room_zuanbuygold_btn3=new Button(GameApp.instance().currentAct);
		room_zuanbuygold_btn3.setId(3);
		room_zuanbuygold_btn3.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		room_zuanbuygold_btn3.setOnTouchListener(GameApp.instance().getTouchListener());
		room_zuanbuygold_btn3.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, room_zuanbuygold_btn3, 167, 61, 929, 99+83 * 2 +4  , 25,true);
		
		room_zuanbuygold_btn4=new Button(GameApp.instance().currentAct);
		room_zuanbuygold_btn4.setId(4);
		room_zuanbuygold_btn4.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		room_zuanbuygold_btn4.setOnTouchListener(GameApp.instance().getTouchListener());
		room_zuanbuygold_btn4.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, room_zuanbuygold_btn4, 167, 61, 929, 99+83 *3 +4 , 25,true);

		room_zuanbuygold_btn5=new Button(GameApp.instance().currentAct);
		room_zuanbuygold_btn5.setId(5);
		room_zuanbuygold_btn5.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		room_zuanbuygold_btn5.setOnTouchListener(GameApp.instance().getTouchListener());
		room_zuanbuygold_btn5.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, room_zuanbuygold_btn5, 167, 61, 929, 99+83 *4 +4 , 25,true);

		room_zuanbuygold_btn6=new Button(GameApp.instance().currentAct);
		room_zuanbuygold_btn6.setId(6);
		room_zuanbuygold_btn6.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		room_zuanbuygold_btn6.setOnTouchListener(GameApp.instance().getTouchListener());
		room_zuanbuygold_btn6.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, room_zuanbuygold_btn6, 167, 61, 929, 99+83 *5 +4 , 25,true);

		// Six iterations, one per offer, matching the six entries in res, gems and values.
		for(int i=0;i<6;i++){
			View icon = new View(GameApp.instance().currentAct);
			icon.setBackgroundResource(res[i]);
			BaseCommond.setPositionAndWH(root, icon, 105, 82,
					199,
					icons[i],
					true);
			
			TextView value = new TextView(GameApp.instance().currentAct);
			value.setGravity( Gravity.CENTER_VERTICAL);
			value.setPadding(0, 0, 0, 0);
			value.setTextColor(Color.WHITE);
			value.setText(values[i]);
			BaseCommond.setPositionAndWH(root, value, 195, 50,
					555,
					start_Y+i*delta_y,
					25,true); // 摆放位置

			View divider = new View(GameApp.instance().currentAct);
			divider.setBackgroundResource(R.drawable.divider);
			// The divider for row i sits at 83*i + 173, just under that row; row 0 gives 173.
			BaseCommond.setPositionAndWH(root, divider, 890, 3,
					210,
					delta_y*i+173,
					true);
			
			// 钻石兑换处
			View zuan = new View(GameApp.instance().currentAct);
			zuan.setBackgroundResource(R.drawable.new_common_gem);
			// The gem icon and price text share offset 83*i + 107, so row 2 is at 273.
			BaseCommond.setPositionAndWH(root, zuan, 47, 47,
					945,
					83*i+107,
					true); // 摆放位置
			TextView price = new TextView(GameApp.instance().currentAct);
			price.setGravity( Gravity.CENTER_VERTICAL);
			price.setPadding(0, 0, 0, 0);
			price.setTextColor(Color.WHITE);
			price.setText(gems[i]);
			BaseCommond.setPositionAndWH(root, price, 100, 47,
					1004,
					83*i+107,
					25,true); // 摆放位置
		}
	}
	

	private void initBaseView(View view) {
		// All views below and in initContentView are added to this frame.
		root= (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		// 背景
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		BaseCommond.setPositionAndWH(root, bg, 1003, 632,
				139,
				40,
				true); // 摆放位置
		// 标题
		TextView title = new TextView(GameApp.instance().currentAct);
		title.setGravity( Gravity.CENTER);
		title.setPadding(0, 0, 0, 0);
		title.setTextColor(Color.WHITE);
		title.setText("快速兑换");
		BaseCommond.setPositionAndWH(root, title, 195, 50,
				542,
				45,
				30,true); // 摆放位置
		
		
		// 关闭按钮
		room_rule_close=new Button(GameApp.instance().currentAct);
		room_rule_close.setId(POP_CLOSE_ID);
		room_rule_close.setBackgroundResource(R.drawable.pop_close);
		room_rule_close.setOnTouchListener(GameApp.instance().getTouchListener());
		room_rule_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, room_rule_close, 71, 72,
				1091,
				31,
				true);
		
		View gem = new View(GameApp.instance().currentAct);
		gem.setBackgroundResource(R.drawable.new_gameroom_gem_bg);
		BaseCommond.setPositionAndWH(root, gem, 323, 49,
				203,
				607,
				true); // 摆放位置
		View zuan = new View(GameApp.instance().currentAct);
		zuan.setBackgroundResource(R.drawable.new_common_gem);
		BaseCommond.setPositionAndWH(root, zuan, 47, 47,
				206,
				605,
				true); // 摆放位置
		
		 room_how_zuan = new TextView(GameApp.instance().currentAct);
		room_how_zuan.setGravity( Gravity.CENTER_VERTICAL);
		room_how_zuan.setPadding(0, 0, 0, 0);
		room_how_zuan.setTextColor(Color.WHITE);
		// The balance is read once when the view is built; only a successful exchange refreshes it
		// afterwards.
		room_how_zuan.setText(SelfInfo.instance().zuan+"");
		BaseCommond.setPositionAndWH(root, room_how_zuan, 250, 49,
				260,
				607,
				25,true); // 摆放位置
		
	}
	
	
	public void showAtLocation(int gravity, int x, int y){
		super.showAtLocation(gravity, x, y);
		// The popup is attached to the host activity's decor view after the base class's own show
		// step.
		pop.showAtLocation(act.getWindow().getDecorView(),
				gravity, x,
				y);
	}
	
	

	@Override
	public void onClick(View v) {
		// Ids 1 to 6 pass straight through as the product id, which also indexes values at proId -
		// 1.
		switch (v.getId()) {
		case POP_CLOSE_ID:
			dismiss();
			break;
		case 1:
			buyMoney(1);
			break;
		case 2:
			buyMoney(2);
			break;
		case 3:
			buyMoney(3);
			break;
		case 4:
			buyMoney(4);
			break;
		case 5:
			buyMoney(5);
			break;
		case 6:
			buyMoney(6);
			break;
		}	
	}
	
	/**
	 * proId is 1 to 6, as set on the exchange buttons.
	 */
	public void buyMoney(final int proId) {
		//联网用钻石兑换金币
		AsyncTaskNet.start(act, R.string.tip_loading, true, 
				new AsyncTaskNet.AsyncTaskEneity() {
					
					@Override
					public String onThreadRun() {
						// Runs off the UI thread; the raw response string is handed to
						// onAfterUIRun.
						return HttpMarket.buyMoney(proId);
					}

					@Override
					public void onAfterUIRun(String res) {
						try {
							// A reply that cannot be parsed as a JSON object throws into the catch
							// below, so the user sees no tip at all.
							JSONObject ret = new JSONObject(res);
							// A missing result field defaults to -1 and is treated as a failure.
							int result = ret.optInt("result", -1);
							String msg = ret.optString("msg", "");
							if(result == 0){
								if(msg.length() == 0){
									act.getString(R.string.tip_buy_succ);
								}
								// The -1 defaults mark absent fields; the checks below leave
								// SelfInfo's gem and coin counts unchanged when a field is
								// missing.
								int gems = ret.optInt("gems", -1);
								int coins = ret.optInt("coins", -1);
								int addcoins = ret.optInt("addcoins", -1);
								if(gems >= 0){
									SelfInfo.instance().zuan = gems;
								}
								if(coins >= 0){
									SelfInfo.instance().coin = coins;
								}
								// proId 4 picks values[3], "500,000金币", for the message.
								CommTipPop commpop = new CommTipPop(act, "恭喜您购买"+values[proId-1]+"金币成功.", true);
								commpop.show();
								// Only these two host types are told about the added coins: the
								// game land sends them over its socket, and the other updates its
								// money display; any other activity gets neither.
								if(act instanceof ActGameLand){
									((ActGameLand)act).socket.sendUpdateMoney(addcoins);
								}else if(act instanceof NewActBaseDic){
									NewActBaseDic landLord = (NewActBaseDic)act;
									landLord.updateUMoney(addcoins);
								}
								// Shows the gem count just stored from the reply.
								room_how_zuan.setText(SelfInfo.instance().zuan+"");
								//服务器已经加了金币，客户端也要更新
							}else{
								// Every nonzero result lands here, whatever the server's msg says.
								CommTipPop tp = new CommTipPop(act, "您的钻石不足，请到房间内左侧“商店”直接充值购买金币！", true);
								tp.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
		);
	}
}
