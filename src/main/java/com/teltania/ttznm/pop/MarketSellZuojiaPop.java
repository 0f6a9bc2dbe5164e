/*
 * Popup for listing owned mounts for sale on the trading market. It reads per-mount counts from
 * the shared SelfInfo trans object into parallel lists. The player picks a mount and a quantity
 * through two list dialogs and types a diamond price per unit into a numeric field. Submitting
 * checks that all three values are present, then sends them through HttpTradingMarket.sellZuojia
 * inside an AsyncTaskNet task. On a success reply it writes the returned trans, coins and gems
 * back into SelfInfo, refreshes the activity's money display and the owning NewTradingMarketPop's
 * list, and closes itself.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpTradingMarket;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.hall.NewTradingMarketPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketSellZuojiaPop extends BasePop implements View.OnClickListener{

	
	public  FrameLayout root;
	private  Button msg_close;
	
	private  Button submit;
	/**
	 * selectZuojia shows the chosen mount's name and carries its ID string ("1" to "11") as its
	 * tag, which suerSell reads back; select_zuojia_mun shows the chosen quantity as text.
	 */
	private  TextView selectZuojia, select_zuojia_mun;
	private EditText selectEdt;
	private static final int CLOSE =  0;
	private static final int SUBMIT = 1;
	private Activity ctx;
    /**
     * Owning market popup, whose coin display and mount list are reloaded after a successful sale.
     */
    private NewTradingMarketPop tm; 
	
	/*
	 * 坐骑列表
	 */
	List<String> zuojialist = new ArrayList<String>();
	/*坐骑数量*/
	List<String> zuojiaNum = new ArrayList<String>();
	/*坐骑对应的数量*/
	ArrayList<Integer> zuojiaTag = new  ArrayList<Integer>();
	
	/*坐骑对应的ID*/
	ArrayList<String> zuojiaID = new  ArrayList<String>();
	
	/**
	 * Zero-length array used only as the type argument to toArray, so toArray allocates a new
	 * String array sized to the list.
	 */
	String str [] = new String[]{};
	
	/*获取每一种坐骑数量*/
	int one,two,three,four,five,
	six,seven,eigth,nine,ten,eleven;
    public  MarketSellZuojiaPop(Activity ctx,NewTradingMarketPop tm) {
		super(true, true);
		// Fully transparent background, so only the views placed in root are visible.
		ColorDrawable cd = new ColorDrawable(0x00000000);
		pop.setBackgroundDrawable(cd);
		this.ctx = ctx;
		this.tm = tm;
		// getTrans writes to selectZuojia and select_zuojia_mun when any mount is owned, so those
		// views must already exist at this point.
		getTrans();
		LogUtil.d("trading", SelfInfo.instance().trans.toString());
		
	}
    
  /*
   * 获取每种坐骑的数量
   */
    public void getTrans(){
    	// Keys "1" to "11" of trans hold how many of each mount type the player owns; a missing
    	// key counts as 0.
    	JSONObject object  =  SelfInfo.instance().trans;
    	one = object.optInt("1", 0);
    	two = object.optInt("2", 0);
    	three=  object.optInt("3", 0);
    	four = object.optInt("4", 0);
    	five = object.optInt("5", 0);
    	six = object.optInt("6", 0);
    	seven = object.optInt("7", 0);
    	eigth = object.optInt("8", 0);
    	nine = object.optInt("9", 0);
    	ten = object.optInt("10", 0);
    	eleven = object.optInt("11", 0);
    	// Only positive counts are appended, keeping zuojialist, zuojiaTag and zuojiaID parallel:
    	// index i in each refers to the same mount.
    	zuojialist = new ArrayList<String>();
    	// Key k maps to GameConfig.zuojiaName[k-1]; for example trans {"2":3,"7":1} gives names
    	// [zuojiaName[1], zuojiaName[6]], counts [3,1] and IDs ["2","7"].
    	if(one>0){zuojialist.add(GameConfig.zuojiaName[0]);zuojiaTag.add(one);zuojiaID.add("1");}
    	if(two>0){zuojialist.add(GameConfig.zuojiaName[1]);zuojiaTag.add(two);zuojiaID.add("2");}
    	if(three>0){zuojialist.add(GameConfig.zuojiaName[2]);zuojiaTag.add(three);zuojiaID.add("3");}
    	if(four>0){zuojialist.add(GameConfig.zuojiaName[3]);zuojiaTag.add(four);zuojiaID.add("4");}
    	if(five>0){zuojialist.add(GameConfig.zuojiaName[4]);zuojiaTag.add(five);zuojiaID.add("5");}
    	if(six>0){zuojialist.add(GameConfig.zuojiaName[5]);zuojiaTag.add(six);zuojiaID.add("6");}
    	if(seven>0){zuojialist.add(GameConfig.zuojiaName[6]);zuojiaTag.add(seven);zuojiaID.add("7");}
    	if(eigth>0){zuojialist.add(GameConfig.zuojiaName[7]);zuojiaTag.add(eigth);zuojiaID.add("8");}
    	if(nine>0){zuojialist.add(GameConfig.zuojiaName[8]);zuojiaTag.add(nine);zuojiaID.add("9");}
    	if(ten>0){zuojialist.add(GameConfig.zuojiaName[9]);zuojiaTag.add(ten);zuojiaID.add("10");}
    	if(eleven>0){zuojialist.add(GameConfig.zuojiaName[10]);zuojiaTag.add(eleven);zuojiaID.add("11");}
    	zuojialist.toArray(str);
    	LogUtil.d("trading", "zuojialist:"+zuojialist.toString());
    	// Preselects the first owned mount with quantity 1, so submitting straight away sells one
    	// unit of it.
    	if (zuojialist.size() > 0) {
    		selectZuojia.setText(zuojialist.get(0));
    		select_zuojia_mun.setText("1");
    		/*id*/
    		selectZuojia.setTag(zuojiaID.get(0));
    		/*
    		 * 坐骑数量
    		 */
    		zuojiaNum.clear();
    		// Builds the quantity choices 1..count for the preselected mount; a count of 3 gives
    		// "1","2","3".
    		for(int i=1;i<=zuojiaTag.get(0);i++){
    			zuojiaNum.add(String.valueOf(i));
    		}
		}
    }
	
	@Override
	protected void setWH() {
		// Popup fills the window; the visible panel is placed inside root by
		// BaseCommond.setPositionAndWH.
		width = LayoutParams.MATCH_PARENT; 
		height = LayoutParams.MATCH_PARENT;

	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	/**
	 * Must run before initOtherView, because it assigns root, which initOtherView adds its views
	 * to.
	 */
	private void initBaseView(View view) {
		//整个背景
		root = ((FrameLayout)view.findViewById(R.id.root));
    	View rootbg = new View(GameApp.instance().currentAct);   
    	rootbg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
    	BaseCommond.setPositionAndWH(root, rootbg,643, 433, 318, 145,Boolean.TRUE);
    	
    	TextView title = new TextView(GameApp.instance().currentAct);
    	title.setGravity(Gravity.CENTER);
    	title.setPadding(0, 0, 0, 0);
    	title.setTextColor(Color.WHITE);
    	title.setText("出售金币");
    	
    	BaseCommond.setPositionAndWH(root, title, 195, 50, 542, 155,30, Boolean.TRUE);
    	
    	msg_close = new Button(GameApp.instance().currentAct);
    	msg_close.setId(CLOSE);
    	msg_close.setBackgroundResource(R.drawable.pop_close);
    	msg_close.setOnTouchListener(GameApp.instance().getTouchListener());
    	msg_close.setOnClickListener(this);
    	BaseCommond.setPositionAndWH(root, msg_close, 71, 72, 905, 127,Boolean.TRUE);


	}
	private void initOtherView(FrameLayout root){
		TextView t1 = new TextView(GameApp.instance().currentAct);
    	t1.setGravity(Gravity.CENTER_VERTICAL);
    	t1.setPadding(0, 0, 0, 0);
    	t1.setTextColor(Color.WHITE);
    	t1.setText("出售座驾类型：");
    	BaseCommond.setPositionAndWH(root, t1, 195, 50, 363, 243,25 ,Boolean.TRUE);
    	
    	selectZuojia = new TextView(GameApp.instance().currentAct);
    	selectZuojia.setBackgroundResource(R.drawable.new_common_trad_short_input);
    	selectZuojia.setGravity(Gravity.CENTER_VERTICAL);
    	selectZuojia.setPadding(0, 0, 0, 0);
    	selectZuojia.setHint("点击选择");
    	selectZuojia.setTextColor(Color.WHITE);
    	selectZuojia.setHintTextColor(Color.argb(255, 33,41,103));
    	selectZuojia.setTextColor(Color.WHITE);
    	selectZuojia.setPadding(5, 0, 0, 0);
    	BaseCommond.setPositionAndWH(root, selectZuojia, 265, 49, 555, 242,25 ,Boolean.TRUE);
    	
    	View downList = new View(GameApp.instance().currentAct);
    	downList.setBackgroundResource(R.drawable.new_trading_down_icon);
    	BaseCommond.setPositionAndWH(root, downList, 19, 35,782, 248,Boolean.TRUE);
    	
    	TextView t2 = new TextView(GameApp.instance().currentAct);
    	t2.setGravity(Gravity.CENTER_VERTICAL);
    	t2.setPadding(0, 0, 0, 0);
    	t2.setTextColor(Color.WHITE);
    	t2.setText("出售座驾数量：");
        BaseCommond.setPositionAndWH(root, t2, 195, 50, 363, 303,25,Boolean.TRUE);
        
        select_zuojia_mun = new TextView(GameApp.instance().currentAct);
        select_zuojia_mun.setBackgroundResource(R.drawable.new_common_trad_short_input);
        select_zuojia_mun.setGravity(Gravity.CENTER_VERTICAL);
        select_zuojia_mun.setPadding(0, 0, 0, 0);
        select_zuojia_mun.setHint("点击选择");
        select_zuojia_mun.setTextColor(Color.WHITE);
        select_zuojia_mun.setHintTextColor(Color.argb(255, 33,41,103));
        select_zuojia_mun.setTextColor(Color.WHITE);
        select_zuojia_mun.setPadding(5, 0, 0, 0);
        BaseCommond.setPositionAndWH(root, select_zuojia_mun, 265, 49, 555, 302,25 ,Boolean.TRUE);
    	
        View downList1 = new View(GameApp.instance().currentAct);
        downList1.setBackgroundResource(R.drawable.new_trading_down_icon);
    	BaseCommond.setPositionAndWH(root, downList1, 19, 35,782, 308,Boolean.TRUE);
        
    	
    	TextView t3 = new TextView(GameApp.instance().currentAct);
    	t3.setGravity(Gravity.CENTER_VERTICAL);
    	t3.setPadding(0, 0, 0, 0);
    	t3.setTextColor(Color.WHITE);
    	t3.setText("兑换钻石数量：");
    	BaseCommond.setPositionAndWH(root, t3, 195, 50, 363, 363,25 ,Boolean.TRUE);
    	
    	TextView t5 = new TextView(GameApp.instance().currentAct);
    	t5.setGravity(Gravity.CENTER_VERTICAL);
    	t5.setPadding(0, 0, 0, 0);
    	t5.setTextColor(Color.WHITE);
    	t5.setText("钻石/辆");
    	BaseCommond.setPositionAndWH(root, t5, 100, 50, 830, 363,25 ,Boolean.TRUE);
    	
    	selectEdt = new EditText(GameApp.instance().currentAct);
    	selectEdt .setSingleLine(true);  
    	selectEdt.setBackgroundResource(R.drawable.new_common_trad_short_input);
    	selectEdt.setTextColor(Color.WHITE);
    	selectEdt.setPadding(5, 0, 0, 0);
    	// Number input plus the 9-digit cap keeps the price at most 999,999,999, below
    	// Integer.MAX_VALUE (2,147,483,647), so the parseInt in suerSell stays in range.
    	selectEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
    	selectEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
    	BaseCommond.setPositionAndWH(root, selectEdt, 265, 49, 555, 362,25 ,Boolean.TRUE);
    	submit = new Button(GameApp.instance().currentAct);
    	submit.setId(SUBMIT);
    	submit.setPadding(0, 0, 0, 0);
    	submit.setTextColor(Color.WHITE);
    	submit.setText("确  定");
		submit.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		submit.setOnTouchListener(GameApp.instance().getTouchListener());
		submit.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, submit, 354, 70,463, 479,25,Boolean.TRUE);
    	 
		TextView t4 = new TextView(GameApp.instance().currentAct);
    	t4.setGravity(Gravity.CENTER);
    	t4.setPadding(0, 0, 0, 0);
    	t4.setTextColor(Color.argb(255, 110,114,201));
    	t4.setText("出售成功将收取3%的服务费(最低一颗钻石)");
    	BaseCommond.setPositionAndWH(root, t4, 643, 50, 318, 415,25,Boolean.TRUE);

	}

	@Override
	protected void initView(View view) {		
		initBaseView(view);
		initOtherView(root);
		selectZuojia.setClickable(true);
		selectZuojia.setFocusable(true);
		selectZuojia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no owned mounts a tip is shown instead of an empty selection dialog.
				if (zuojialist.size() > 0) {
					menuDialog();
				}else{
					new CommTipPop(ctx, "亲，您当前没有座驾！", false).show();
				}
				
			}
		});
		
		select_zuojia_mun.setClickable(true);
		select_zuojia_mun.setFocusable(true);
		select_zuojia_mun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens with whatever choices the last mount selection left in zuojiaNum, so it is
				// empty when no mount is owned.
				munDialog();		
			}
		});
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The base call runs first, then the popup is anchored to the activity's decor view at the
		// given gravity and offsets.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Ids CLOSE (0) and SUBMIT (1) were set on the close and submit buttons with setId.
		switch (v.getId()) {
		case CLOSE:
			dismiss();
			break;
		case SUBMIT:
			suerSell();
		default:
			break;
		}
	}
	private void suerSell(){
		// Tag is the mount ID string set by getTrans or menuDialog; it stays null if no mount was
		// ever selected.
		String  id = (String) selectZuojia.getTag();
		String  gems = selectEdt.getText().toString().trim();
		String  number = select_zuojia_mun.getText().toString().trim();
		// All three values must be non-empty; for example tag "2", price "50" and quantity "3"
		// call getSellGolds(2, 50, 3).
		if(id!=null&&gems!=null&&number!=null&&!id.equals("")&&!gems.equals("")&&!number.equals("")){
			LogUtil.d("trading", "点击了出售座驾：id:"+id+" gems:"+gems+"number:"+number);
			getSellGolds(Integer.parseInt(id), Integer.parseInt(gems), Integer.parseInt(number));	
		}else{
			new CommTipPop(ctx, "选择有误，请重新选择", false).show();
		}
		
	}

    private void menuDialog(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
    	// Dialog positions match list indices, so which indexes zuojialist, zuojiaID and zuojiaTag
    	// alike.
    	builder.setTitle("请选择要出售的座驾").setItems(zuojialist.toArray(str), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectZuojia.setText(zuojialist.get(which));
				selectZuojia.setTag(zuojiaID.get(which));
				// Clearing the quantity makes suerSell reject submission until a count is picked
				// for the new mount.
				select_zuojia_mun.setText(null);
				zuojiaNum.clear();
				for(int i=1;i<=zuojiaTag.get(which);i++){
	    			zuojiaNum.add(String.valueOf(i));
	    		}
				LogUtil.d("trading", "点击的座驾为："+zuojialist.get(which)+"数量为："+String.valueOf(zuojiaTag.get(which)));
			}
		});
    	Dialog dialog = builder.create();
    	dialog.show();
    }	
    
    private void munDialog(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
    	builder.setTitle("请选择出售的座驾数量").setItems(zuojiaNum.toArray(str), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				select_zuojia_mun.setText(zuojiaNum.get(which));
			}
		});
    	Dialog dialog = builder.create();
    	dialog.show();
    }
    
  /**
   * Sends the listing and handles the reply; the reply string from sellZuojia is parsed in
   * onAfterUIRun.
   */
  public  void getSellGolds(final int id,final int gems,final int number){
	  
	  AsyncTaskNet.start(ctx, "正在提交交易", true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				
				return HttpTradingMarket.sellZuojia(id, gems, number);
			}
			@Override
			public void onAfterUIRun(String res) {
				try {
				  LogUtil.d("trading",res.toString());
				  JSONObject jsonObject = new JSONObject(res);
				  // A missing result field defaults to 0 and is taken as success; any other value
				  // shows the server's info text.
				  int result = jsonObject.optInt("result", 0);
				  if(result==0){
					  int coins = jsonObject.optInt("coins", 0);
					  int gems  = jsonObject.optInt("gems",0);
					  // getJSONObject throws JSONException when trans is absent, before any
					  // SelfInfo field is changed, so a bad reply leaves local state untouched and
					  // only logs.
					  JSONObject  trans = jsonObject.getJSONObject("trans");
					  SelfInfo.instance().trans = trans;
                      SelfInfo.instance().coin = coins;
                      SelfInfo.instance().zuan = gems;
                      ((NewActMain) ctx).updateUMoney();
                      new CommTipPop(ctx, "您的座驾已经上架成功，暂时扣除你的座驾!", false).show();
                      tm.setCoinsGems();
                      tm.zuojiaEntityList.clear();
                      // The assignment resets zuojiaPage to 1 and passes 1, reloading the list
                      // from the first page after clearing it.
                      tm.getZuojiaList(tm.zuojiaPage = 1,0);
					  dismiss();	                    
				  }else{
					  // optString with a default returns the default text when info is absent, so
					  // a tip is always shown here.
					  String info = jsonObject.optString("info", "售卖座驾失败");
					  if(info!=null){
						  new CommTipPop(ctx, info, false).show();
					  }
				  }
					
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtil.d("trading", "售卖金币后解析json失败");
				}
			}
		});
  }
}
