/*
 * A full-screen form for creating a private card room: it places labels, two text inputs, a
 * checkbox and tap-to-pick value fields at fixed coordinates, and keeps each chosen value in a
 * PriCreateRoomEntity that the request later reads. The constructor loads the default preset into
 * the entity, prices the room in diamonds and writes the matching label texts, so the views must
 * already exist by then. Taps are routed by view id through onClick, and each picker dialog
 * updates both a label and the entity. The pay button checks diamonds, validates the form and
 * posts the request on a worker task; a successful reply deducts the returned diamonds locally and
 * closes the form.
 */
package com.teltania.ttznm.game.privateroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpPurse;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.base.BaseGrayPop;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.garsanex.bwysz.EditTextFilter;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

public class PriCreateRoomPop extends BaseGrayPop implements View.OnClickListener{
	public FrameLayout root;
	private Activity ctx;
	private PriRoomPop toppop;
	private static final int POP_CLOSE_ID = 0;
	private PriCreateRoomEntity entity;

	/**
	 * Each constant is both a view id and a case label in onClick, together with POP_CLOSE_ID, so
	 * all nine values must stay distinct.
	 */
	private static final int WORTH=2;          // 身价
	private static final int ROOMTIME=6;       //创建时长
	private static final int TONOTE=3;         //底注
	private static final int TOPNOTE=7;        //顶注
	private static final int ROUNDNUM=4;       //可比轮次
	private static final int MAXROUND=5;       //闷牌上限
	private static final int MODEL=8;          //闷到底复选框
	private static final int PAY=1;            //支付创建房费
	//身价
	private int[] worth_list={1,100,200,500,1000,2000,5000};

	//创建时长
	private int[] roomtime_list={1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24};
	//底注
	private String[] tonote_list={"100","500","1000","5000","1万","10万","50万"};
	/**
	 * Parallel to tonote_list: one index gives the shown text and the amount, e.g. index 4 is "1万"
	 * and 10000; tonoteDialog and topnoteDialog read both arrays by the same index.
	 */
	private int[] tonote_list1={100,500,1000,5000,10000,100000,500000};	
	//顶注
	private String[] topnote_list={"1000","5000","1万","5万","10万","100万","500万"};
	/**
	 * Parallel to topnote_list and aligned by index with the base-stake arrays, so index 4 pairs a
	 * base of 10000 with a top of 100000.
	 */
	private int[] topnote_list1={1000,5000,10000,50000,100000,1000000,5000000};	


	//可比轮次
	private int[] roundnumber_list={2,3,4,5,6,10};	
	//闷上限轮数
	private int[] maxround_list={0,1,2,3,4,5,6,7,8,9,10,40};	

	private TextView worthsp;
	private TextView roomtimesp;
	private TextView tonotesp;
	private TextView topnotesp;
	private TextView roundnumbersp;
	private TextView maxroundsp;
	private CheckBox prifield_gamemodel;   //游戏模式
	
	private Button prifield_zuanpay;       //支付报名费
	
	private Button priroom_close;           //关闭按钮
	/**房间名称*/
	private EditText priroom_name; 
	private String roomname;
	
	/**房间密码*/
	private EditText priroom_pwd;  
	private String pwd;
	
	/**
	 * Mode flag sent with the request; gameModel sets 1 when the checkbox is unchecked and 0 when
	 * it is checked, so checked means a limited blind cap.
	 */
	private int isModel =0;              //是否是闷到底 默认是0;
	/**
	 * Diamond price of the room; payRoomMoney overwrites this start value in the constructor, and
	 * the pay button compares it with the player's diamonds.
	 */
	private int zuanPay=1;
	private int PAY_TYPE_ZUAN=1;    //钻石支付 支付类型
			
	@Override
	protected void setWH() {
		this.width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.height = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}
 
	@Override
	public void show() {
		super.show();
	}

	/**
	 * The given gravity and offsets are ignored: the pop is always centred, both through the base
	 * class and over the activity's decor view.
	 */
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Order matters: initEntity must fill the entity before payRoomMoney reads its duration, and
	 * payRoomMoney and JYsetText write into views that initView creates, so those views have to
	 * exist once super returns.
	 */
	public PriCreateRoomPop(Activity ctx ,PriRoomPop  toppop) {
		super(false, true);
		this.ctx=ctx;
		this.toppop=toppop;
		this.entity = new PriCreateRoomEntity();
		initEntity();
		payRoomMoney();
		JYsetText();
	}

	/**
	 * The views are created by the two init calls, so listeners can only be attached after them;
	 * the close and pay buttons already get this listener during creation, and setting it again
	 * just sets the same one.
	 */
	@Override
	protected void initView(View view) {  
		this.initBaseView(view);   //创建标题与表头
		this.initContentView(this.root);//创建内容
		priroom_close.setOnClickListener(this);
		prifield_zuanpay.setOnClickListener(this);
		
		worthsp.setOnClickListener(this);
		roomtimesp.setOnClickListener(this);
		tonotesp.setOnClickListener(this);
		topnotesp.setOnClickListener(this);
		roundnumbersp.setOnClickListener(this);
		maxroundsp.setOnClickListener(this);
		prifield_gamemodel.setOnClickListener(this);
	}

	/**
	 * 创建表头标题和表格内容
	 * @param root
	 */

	private void initContentView(FrameLayout root) {
 
		// Absolute layout: x1 and x3 are the left and right label columns, x2 and x4 the controls
		// beside them; rows step by delta_y from start_y, and start_y2 is the second row.
		int start_x1=247;
		int start_x2=411;
		int start_x3=625;
		int start_x4=789;
		int delta_y = 70;
		int start_y=160;
		int start_y2=230;
 
		String[] list1 = new String[] { "房间名称:", "游戏模式:", "身价门槛:","底        注:" ,"可比轮数:"
		};
		String[] list2 = new String[] { "房间密码:", "闷牌轮数:", "创建时长:", "顶        注:"};
		TextView tv;               
 
		for (int i = 0; i < list1.length; i++) {
			tv = new TextView(GameApp.instance().currentAct);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 0, 0, 0);
			tv.setTextColor(Color.WHITE);
			tv.setText(list1[i]);
			// Left labels land at y 160, 230, 300, 370 and 440; the right column's four rows stop
			// at 370, matching the fixed y given to each control below.
			BaseCommond.setPositionAndWH(root, tv, 195, 49, start_x1,
					start_y + i * delta_y, 25,true);
		}
		for (int i = 0; i < list2.length; i++) {
			tv = new TextView(GameApp.instance().currentAct);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 0, 0, 0);
			tv.setTextColor(Color.WHITE);
			tv.setText(list2[i]);
			BaseCommond.setPositionAndWH(root, tv, 195, 49, start_x3,
					start_y + i * delta_y, 25,true);
		} 
 
		//房间名称输入框
		priroom_name =new EditText(GameApp.instance().currentAct);
		priroom_name.setBackgroundResource(R.drawable.new_private_room_input);
		priroom_name.setGravity(Gravity.CENTER);
		priroom_name.setSingleLine(true);
		priroom_name.setTextColor(Color.WHITE); 
		priroom_name.setPadding(0, 0, 0, 0);
		// The room name starts as the player's name and is capped at 10 characters by the filter
		// below; it is cleaned with EditTextFilter only when the form is submitted.
		priroom_name.setText(SelfInfo.instance().name);
		priroom_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		BaseCommond.setPositionAndWH(root, priroom_name, 218,49, start_x2, 160,25,true);
		
		///房间模式复选框
		prifield_gamemodel=new CheckBox(GameApp.instance().currentAct);
		prifield_gamemodel.setButtonDrawable(R.drawable.new_private_room_selector);
		// The id routes checkbox taps to the MODEL case in onClick.
		prifield_gamemodel.setId(MODEL);
		BaseCommond.setPositionAndWH(root, prifield_gamemodel,218,49, start_x2, start_y2,true);
		
	    //身价门槛下拉框
		worthsp=new TextView(GameApp.instance().currentAct);
		worthsp.setGravity(Gravity.CENTER); 
		worthsp.setPadding(0, 0, 0, 0);
		worthsp.setTextColor(Color.WHITE);
		worthsp.setBackgroundResource(R.drawable.new_private_room_combox);
		worthsp.setId(this.WORTH);
		BaseCommond.setPositionAndWH(root, worthsp, 218, 49, start_x2, 300,25,true);
		
		//底注下拉框
		tonotesp=new TextView(GameApp.instance().currentAct);
		tonotesp.setGravity(Gravity.CENTER); 
		tonotesp.setPadding(0, 0, 0, 0);
		tonotesp.setTextColor(Color.WHITE);
		tonotesp.setBackgroundResource(R.drawable.new_private_room_combox);
		tonotesp.setId(this.TONOTE);
		BaseCommond.setPositionAndWH(root, tonotesp, 218,49, start_x2, 370,25,true);
		
		//可比轮数
		roundnumbersp=new TextView(GameApp.instance().currentAct);
		roundnumbersp.setGravity(Gravity.CENTER); 
		roundnumbersp.setPadding(0, 0, 0, 0);
		roundnumbersp.setTextColor(Color.WHITE);
		roundnumbersp.setBackgroundResource(R.drawable.new_private_room_combox);
		roundnumbersp.setId(this.ROUNDNUM);
		BaseCommond.setPositionAndWH(root, roundnumbersp, 218,49, start_x2, 440,25,true);
		
		//-------------------------------------------------------------
		
		priroom_pwd =new EditText(GameApp.instance().currentAct);
		priroom_pwd.setBackgroundResource(R.drawable.new_private_room_input);
		priroom_pwd.setGravity(Gravity.CENTER);
		priroom_pwd.setSingleLine(true);
		priroom_pwd.setTextColor(Color.WHITE);
		// Digits only and at most 6 long; CreateRoomPayType then accepts only an empty field or
		// exactly 6 digits.
		priroom_pwd.setHint("空或6位数字");
		priroom_pwd.setPadding(0, 0, 0, 0);
		priroom_pwd.setInputType(InputType.TYPE_CLASS_NUMBER);
		priroom_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		BaseCommond.setPositionAndWH(root, priroom_pwd, 218,49, start_x4, 160,25,true);
		
		//闷牌轮数
		maxroundsp=new TextView(GameApp.instance().currentAct);
		maxroundsp.setGravity(Gravity.CENTER); 
		maxroundsp.setPadding(0, 0, 0, 0);
		maxroundsp.setTextColor(Color.WHITE);
		maxroundsp.setBackgroundResource(R.drawable.new_private_room_combox);
		maxroundsp.setId(this.MAXROUND);
		BaseCommond.setPositionAndWH(root, maxroundsp, 218,49, start_x4, start_y2,25,true);
		
		//房间时长
		roomtimesp=new TextView(GameApp.instance().currentAct);
		roomtimesp.setGravity(Gravity.CENTER); 
		roomtimesp.setPadding(0, 0, 0, 0);
		roomtimesp.setTextColor(Color.WHITE);
		roomtimesp.setBackgroundResource(R.drawable.new_private_room_combox);
		roomtimesp.setId(this.ROOMTIME);
		BaseCommond.setPositionAndWH(root, roomtimesp, 218,49, start_x4, 300,25,true);

		//顶注
		topnotesp=new TextView(GameApp.instance().currentAct);
		topnotesp.setGravity(Gravity.CENTER);
		topnotesp.setPadding(0, 0, 0, 0); 
		topnotesp.setTextColor(Color.WHITE);
		topnotesp.setBackgroundResource(R.drawable.new_private_room_combox);
		topnotesp.setId(this.TOPNOTE);
		BaseCommond.setPositionAndWH(root, topnotesp, 218,49, start_x4, 370,25,true); 
		/////////////////////////////////////////////////////////////////////////////////
		//砖石报名费
		prifield_zuanpay = new Button(GameApp.instance().currentAct);
		prifield_zuanpay.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		prifield_zuanpay.setPadding(0, 0, 0, 0);
		prifield_zuanpay.setId(PAY);
		prifield_zuanpay.setOnClickListener(this);
		prifield_zuanpay.setTextColor(Color.WHITE);
		prifield_zuanpay.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, prifield_zuanpay,354,70,473,501,25,true);
	 
	}

	/**
	 * 创建游戏表头
	 */
	private void initBaseView(View view) {
		// All following views are added into this root container, so it must be found before
		// anything else is placed.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_chat_bg);
		BaseCommond.setPositionAndWH(root, bg,809,512,235,99.0F,true);

		// 表格标题
		TextView comm_name = new TextView(GameApp.instance().currentAct);
		comm_name.setGravity(Gravity.CENTER);
		comm_name.setPadding(0, 0, 0, 0);
		comm_name.setTextColor(Color.WHITE);
		comm_name.setText("创建房间");
		BaseCommond.setPositionAndWH(root, comm_name, 195, 50, 542, 100,30,true);

		priroom_close = new Button(GameApp.instance().currentAct);
		priroom_close.setId(POP_CLOSE_ID);
		priroom_close.setBackgroundResource(R.drawable.pop_close);
		priroom_close.setOnTouchListener(GameApp.instance().getTouchListener());
		priroom_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, priroom_close,71,72,1001,75.0F,true);

	}

	@Override
	public void onClick(View v) {
		// Every clickable view here carries one of the id constants, which selects its case.
		switch (v.getId()) {
		case POP_CLOSE_ID:
			dismiss();
			break;  
		case PAY:
			// The diamond check compares the locally cached balance with zuanPay, e.g. a 3-hour
			// room needs 6 diamonds; the amount actually charged comes back later as dgems.
			if (SelfInfo.instance().zuan<zuanPay) {
				new CommTipPop(ctx, "钻石不足,请前往大厅充值!", true).show();
			}else {
				// The pop stays open through validation. A failed check in CreateRoomPayType
				// shows a tip, and the pop is closed once the room is created.
				CreateRoomPayType(PAY_TYPE_ZUAN);
			}
			break;
		case WORTH:
			worthDialog();
			break;
		case ROOMTIME:
			roomtimeDialog();
			break;
		case TONOTE:
			tonoteDialog();
			break;
		case TOPNOTE:
			topnoteDialog();
			break;
		case ROUNDNUM:
			roundnumberDialog();
			break;
		case MAXROUND: 
			maxroundDialog();
			break;
		case MODEL: 
			gameModel(); 
			// Tapping the box has already toggled it: unchecking gives isModel 1, a cap of 40 and
			// the label 闷到底, while checking resets the cap to 0.
			if (isModel==1) {
				entity.setMaxround(40);
				maxroundsp.setText("闷到底");
			} else {
				entity.setMaxround(0);
				maxroundsp.setText("0");
			}
			break;
		default:
			break;
		}
	}
	 
	
	/**
	 * 设置身价门槛
	 */
	private void worthDialog() {  
		// which indexes the local worth_list, so the R.array list must keep the same order and at
		// most seven entries; values are in units of 万, e.g. index 3 gives 500万 and 5000000.
		new AlertDialog.Builder(ctx).setTitle("请选择身家门槛").setItems(R.array.worth_list, new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) { 
				worthsp.setText(String.valueOf(worth_list[which])+"万");
				entity.setWorth(worth_list[which]*10000);
			}
		}).create().show();
	}
	/**
	 * 设置房间创建时长
	 */
	private void roomtimeDialog() {   
		new AlertDialog.Builder(ctx).setTitle("请选择创建时长").setItems(R.array.roomtime_list, new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) {  
				roomtimesp.setText(roomtime_list[which]+"小时");
				entity.setRoomtime(roomtime_list[which]);
				// Duration drives the price, so the pay button's text and zuanPay are refreshed
				// after each change.
				payRoomMoney();
			}
		}).create().show();
	}

	/**
	 * 设置底注
	 */
	private void tonoteDialog() {   
		new AlertDialog.Builder(ctx).setTitle("请选择底注").setItems(R.array.tonote_list, new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) {  
				// Base and top stake are set from the same index, so picking base 1000 (index 2)
				// also sets the top to 1万 (10000); the two always move as a pair.
				tonotesp.setText(String.valueOf(tonote_list[which]));
				entity.setTonote(tonote_list1[which]);
				topnotesp.setText(String.valueOf(topnote_list[which]));
				entity.setTopnote(topnote_list1[which]);
			}
		}).create().show();
	}
	
	/**
	 * 设置顶注
	 */
	private void topnoteDialog() {   
		new AlertDialog.Builder(ctx).setTitle("请选择顶注").setItems(R.array.topnote_list, new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) {  
				// Same pairing as tonoteDialog: choosing a top stake also resets the base stake at
				// that index.
				tonotesp.setText(String.valueOf(tonote_list[which]));
				entity.setTonote(tonote_list1[which]);
				topnotesp.setText(String.valueOf(topnote_list[which]));
				entity.setTopnote(topnote_list1[which]);
			}
		}).create().show();
	}
	
	/**
	 * 设置可比轮数
	 */
	private void roundnumberDialog() {  
		new AlertDialog.Builder(ctx).setTitle("请选择可比轮数").setItems(R.array.roundnumber_list, new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) {   
				roundnumbersp.setText(""+roundnumber_list[which]);
				entity.setRoundnumber(roundnumber_list[which]);
			}
		}).create().show();
	}
 
	/**
	 * 设置闷上限轮数
	 */
	private void maxroundDialog() {   
		new AlertDialog.Builder(ctx).setTitle("请选择闷牌轮数").setItems(R.array.maxround_list, new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) { 
				// Index 11 is the last entry, 40, shown as 闷到底 with the box unchecked; any other
				// index checks the box, so the mode flag follows the chosen cap.
				if (which==11) {
					maxroundsp.setText("闷到底");
					prifield_gamemodel.setChecked(false);
				} else {
					prifield_gamemodel.setChecked(true);
					maxroundsp.setText(""+maxround_list[which]);
				}
				// Called after setChecked so isModel is taken from the box's new state.
				gameModel();
				entity.setMaxround(maxround_list[which]);  
			}
		}).create().show();
	}
	
	
	//判断游戏模式 
	public void gameModel(){
		if (prifield_gamemodel.isChecked()) {
			isModel=0;
		}else {
			isModel=1;
		}
	}
	/**
	 * 创建房间协议
	 */
	private void PriCreateRoom(final int payType,final String room_mame,final String pwd) {   
		AsyncTaskNet.start(ctx,
				R.string.createroom, false,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						// Runs on the worker side and reads the entity and isModel at call time;
						// the returned string is the raw reply handed to onAfterUIRun.
						return HttpPurse.post_create_room_to( 
								room_mame,  
								entity.getTonote(),
								entity.getTopnote(),
								pwd,
								entity.getRoundnumber(),
								entity.getWorth(),
								entity.getRoomtime(), 
								isModel ,//是否为闷到底：0：否，1：是
								entity.getMaxround(),
								payType, //支付方式
								entity.getPush());// 进入房间身家
					}
					@Override
					public void onAfterUIRun(String res) {       
						try {
							// A null reply is treated as a connection failure.
							if (res == null) {
								new CommTipPop(GameApp.instance().currentAct,
										"与服务器的连接有问题，请稍后再试！", true).show();
							} else { 
								JSONObject createRoom=new JSONObject(res);
								// A missing result field falls back to 3, so only an explicit 0
								// counts as success.
								int result = createRoom.optInt("result", 3);  
								if (result==0) {
									int dgems = createRoom.optInt("dgems",0);
									// The local diamond balance is reduced by the dgems the server
									// reports, 0 if absent, and the shown money is refreshed.
									SelfInfo.instance().zuan=SelfInfo.instance().zuan-dgems;  
									NewActMain.instance.updateUMoney(); 
									new CommTipPop(ctx, "创建房间成功", true).show();
									NewTaskPop.setSystem8();
									dismiss();
								}else {
									new CommTipPop(ctx, "创建失败,请稍后再试！", true).show();
								}
							} 
						} catch (Exception e) {
							// Unparseable replies only print the stack trace; no tip is shown and
							// the form stays open.
							e.printStackTrace();
						}
					}
				});

	}
	
	/**
	 * 支付充值类型
	 */
	public void CreateRoomPayType(int type) { 
		
		// Checks run in order: wealth threshold against top stake, then name, then password; the
		// default preset passes with 10000 against 1000, while 1万 with a top of 5万 fails.
		if (entity.getWorth()<entity.getTopnote()) {
			new CommTipPop(ctx, "顶注设置过高,身价门槛必须大于顶注.", true).show();
		}else {
			if (priroom_name.getText().length()>0) {
				roomname = EditTextFilter.StringFilter(priroom_name.getText().toString());
				// The length filter and numeric input already limit the field to 6 digits, so
				// lengths 1 to 5 are the only rejected case.
				if (priroom_pwd.getText().length()==6||priroom_pwd.getText().length()==0) {
					pwd=priroom_pwd.getText().toString();
					PriCreateRoom(type,roomname,pwd);    //创建房间
					// GerPriRoom is called right after the request is started, not from its reply
					// callback.
					toppop.GerPriRoom();
				} else {
					new CommTipPop(ctx, "密码小于六位", true).show();
					pwd=null;
				}
			}
			else {
				new CommTipPop(ctx, "请输入房间名称", true).show();
			} 
		} 
	}
	
	/**
	 * 设置报名费
	 */
	public void payRoomMoney(){
		// Two diamonds per hour of duration, so 24 hours costs 48.
		zuanPay=entity.getRoomtime()*2;
		prifield_zuanpay.setText("支付"+zuanPay+"颗钻石创建");
	}
	
	/**
	 * 设置默认数据
	 */
	public void initEntity() {
		// Default preset; its values must match the texts JYsetText writes, e.g. worth 10000 shown
		// as 1万 and top stake 1000 shown as 1000.
		entity.setWorth(10000);
		entity.setPush(1);
		entity.setRoomtime(1);
		entity.setTonote(100);
		entity.setTopnote(1000);
		entity.setRoundnumber(2);
		entity.setMaxround(1);
	}
	/**
	 * Writes the labels for the default preset; call it together with initEntity so shown and
	 * stored values agree.
	 */
	public void JYsetText(){ 
		worthsp.setText("1万");
		roomtimesp.setText("1小时");
		tonotesp.setText("100");
		topnotesp.setText("1000");
		roundnumbersp.setText("2");
		maxroundsp.setText("1");
	}
 
	/**
	 * 设置模式二数据
	 */
	public void YLinitEntity() {
		// Second preset with higher stakes and push 0; pair it with YLsetText, since neither one
		// updates the other or refreshes the diamond price.
		entity.setWorth(100000);
		entity.setPush(0);
		entity.setRoomtime(1);
		entity.setTonote(1000);
		entity.setTopnote(10000);
		entity.setRoundnumber(2);
		entity.setMaxround(1);
	}
	/**
	 * Labels for the YLinitEntity preset, e.g. the top stake 10000 shown as 1万.
	 */
	public void YLsetText(){ 
		worthsp.setText("10万");
		roomtimesp.setText("1小时");
		tonotesp.setText("1000");
		topnotesp.setText("1万");
		roundnumbersp.setText("2");
		maxroundsp.setText("1");
	}
	
}
