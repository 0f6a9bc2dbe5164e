/*
 * Builds a full-screen hall popup with three tabs: activities, system notices and the player's own
 * messages. Every child view is laid out in code on a scaled design grid. initView creates the
 * views inside the layout's root frame; the constructor then checks one tab, and the tab group's
 * listener swaps visible panels and loads that tab's data. Notices and activities come from
 * strings cached in SharedPreferenceUtil or from posts to the login server, and each fetch result
 * that is stored is saved along with its day and hour. Personal messages are read from
 * SystemMsgRecode, sorted newest first and cut to 30, while the activity sub-buttons map
 * one-to-one onto entries of the cached activity JSON array.
 */
package com.teltania.ttznm.pop.hall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.frags.adapter.MsgListAdapter;
import com.teltania.ttznm.frags.adapter.MyMsgListAdapter;
import com.teltania.ttznm.net.http.HttpConfig;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.RechargeCenterPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.recode.SystemMsgRecode;
import com.teltania.ttznm.utils.GetVersionCode;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.http.HttpSender;
import com.tortator.util.FileUtils;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz_new.R;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the shared check listener that recolors every tab button, and as the click listener
 * for the close button.
 */
public class NewSysMsgPop extends BasePop implements CompoundButton.OnCheckedChangeListener,View.OnClickListener
{
	private Activity 	hall;
    public RadioButton 	act1;
	public RadioButton	act2;
	public RadioButton	act3;
	public RadioButton	act4;
	public RadioButton	act5;
	/**
	 * Amount of the activity currently shown, read from its amount field by setTimeActData and by
	 * the activity tab listener; 0 makes the image click do nothing.
	 */
	public double	price;
	/**
	 * Title of the activity currently shown; passed with price to the recharge popup.
	 */
	public String	desc;
	private FrameLayout lay_activity;
    private Button 		pop_close;
    private RadioGroup	radio_group;
    private ImageView	bg;
    private ImageView	pop_title_border;
    private ImageView	pop_activity_title;
    private ImageView	pop_horizon_btn_bg;
    private RadioButton	sys_mymsg;
    private RadioButton	sys_notice;
    private RadioButton	sys_activity;
    private RadioGroup	radio_group_act;
    private TextView     activity_time;
    private TextView	no_msg;
    private ListView 	msg_list;
    private ListView	mymsg_list;
    /**
     * The adapters are given these same list objects, and the code refills them in place and then
     * notifies the adapter rather than replacing them.
     */
    private ArrayList<MsgEntity> 	items;
    private ArrayList<MyMsgEntity> 	myitems;
    private WebTextView pop_msg_img;
    public MsgListAdapter 		sysmsgAdapter;
    public MyMsgListAdapter		mymsgadapter;
    /**
     * View ids for the tab group and its three tabs; ids 6 to 8 replace the ids passed earlier to
     * setRadioBtnStyle.
     */
    public static final int POP_GROUP = 5;
    public static final int SYS_ACT = 6;
    public static final int SYS_NOTICE = 7;
    public static final int SYS_MYMSG = 8;
    
    public static final int ACT_GROUP = 5;
    /**
     * Ids 0 to 4 double as indexes into the activity JSON array read by the vertical group
     * listener: act1 shows entry 0, act5 entry 4.
     */
    public static final int ACT1 = 0;
    public static final int ACT2 = 1;
    public static final int ACT3 = 2;
    public static final int ACT4 = 3;
    public static final int ACT5 = 4;
   
    /**
     * Id matched in onClick to recognise the close button.
     */
    private static final int POP_CLOSE_ID = 20;
    /**
     * Prefix joined to the relative image names found in activity entries.
     */
    public static final String iconPre = HttpConfig.WALLET_ADDR + "/image/";
    public FrameLayout root;

	/**
	 * Child 1 of radio_group is sys_notice, since the tabs are added in the order activity,
	 * notice, mine, so this popup opens on notices. Checking the tab fires the group listener,
	 * which loads that tab at once. The lists and radio_group used here are not created in this
	 * body, so they must already exist from initView.
	 */
	public NewSysMsgPop(Activity hall)
	{
		super(false, true);
		this.hall = hall;
		items = new ArrayList<MsgEntity>();
		myitems = new ArrayList<MyMsgEntity>();
		sysmsgAdapter = new MsgListAdapter(GameApp.instance().Hall, items, BaseCommond.radio);
		mymsgadapter = new MyMsgListAdapter(GameApp.instance().Hall, myitems, BaseCommond.radio);
		mymsg_list.setAdapter(mymsgadapter);
		msg_list.setAdapter(sysmsgAdapter);
		RadioButton rb = (RadioButton) radio_group.getChildAt(1);
		rb.setChecked(true);
	}
	/**
	 * index picks the starting tab by child position: 0 activities, 1 notices, 2 my messages; only
	 * these three positions hold a child.
	 */
	public NewSysMsgPop(Activity hall, int index)
	{
		super(false, true);
		this.hall = hall;
		items = new ArrayList<MsgEntity>();
		myitems = new ArrayList<MyMsgEntity>();
		sysmsgAdapter = new MsgListAdapter(GameApp.instance().Hall, items, BaseCommond.radio);
		mymsgadapter = new MyMsgListAdapter(GameApp.instance().Hall, myitems, BaseCommond.radio);
		mymsg_list.setAdapter(mymsgadapter);
		msg_list.setAdapter(sysmsgAdapter);
		RadioButton rb = (RadioButton) radio_group.getChildAt(index);
		rb.setChecked(true);
	}

	@Override
	protected void setWH()
	{
		// -1 is the value Android uses for MATCH_PARENT, so the popup asks to fill its window.
		this.width  = -1;
		this.height = -1;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.new_pop_layout;
	}
	
	@Override
	public void show()
	{
		super.show();
	}
	
	@Override
	public void showAtLocation(int gravity,int x, int y)
	{
		// The gravity argument is not used: the base class is shown centered at 0,0, and the popup
		// is then shown again centered on the current activity's decor view, offset by the
		// caller's x and y.
		super.showAtLocation(Gravity.CENTER,0,0);
		pop.showAtLocation(GameApp.instance().currentAct.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}

	@Override
	protected void initView(View view)
	{
		// Order matters: initBaseView sets root, which every later step adds children to, and
		// views added later draw on top. Both lists occupy the same rectangle, so only their
		// visibility decides which one is seen.
		initBaseView(view);
		initHorizonGroup(view);
		initActivity(view);
		initMsg(view);
		initMyMsg(view);
	}
	
	private void initMyMsg(View view)
	{
		// Same geometry as the notice list (871x424 design units at 193,211); the transparent
		// selector and a cache hint of 0 keep rows from showing a highlight.
		mymsg_list = new ListView(GameApp.instance().currentAct);
		mymsg_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		mymsg_list.setCacheColorHint(0);
		mymsg_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		mymsg_list.setVerticalScrollBarEnabled(false);
		setPositionAndWH(root, mymsg_list, 871, 424, 193, 211, true);
	}
	private void initMsg(View view)
	{
		msg_list = new ListView(GameApp.instance().currentAct);
		msg_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		msg_list.setCacheColorHint(0);
		msg_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		msg_list.setVerticalScrollBarEnabled(false);
		setPositionAndWH(root, msg_list, 871, 424, 193, 211, true);
	}

	private void initActivity(View view)
	{
		initvertricGroup(view);
		// The activity image and time label are placed relative to this frame (isRoot false), so
		// they move with it.
		lay_activity = new FrameLayout(GameApp.instance().currentAct);
		setPositionAndWH(root, lay_activity, 777, 424, 342, 211, true);
		pop_msg_img = new WebTextView(GameApp.instance().currentAct);
		pop_msg_img.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// price stays 0 when the entry has no amount field or nothing has loaded yet, and
				// then the click is ignored.
				if (price != 0) 
				{
					new RechargeCenterPop(hall, price, desc, 2).show();
				}
			}
		});
		setPositionAndWH(lay_activity, pop_msg_img, 777, 424, 0, 0, false);
		activity_time = new TextView(GameApp.instance().currentAct);
		activity_time.setEllipsize(TextUtils.TruncateAt.END);
		activity_time.setSingleLine(true);
		activity_time.setTextColor(0xffffffff);
		activity_time.setPadding(0, 0, 0, 0);
		// Time label sits over the lower part of the image, at 280,385 inside the 777x424 frame,
		// with text size 22 scaled by radio.
		setPositionAndWH(lay_activity, activity_time, 500, 40, 280, 385, 22, false);
		
	}
	
	private void initBaseView(View view)
	{
		// root comes from the inflated layout; every other view in the popup is created here in
		// code and added to it at design coordinates.
		root = (FrameLayout)view.findViewById(R.id.root);
		bg = new ImageView(GameApp.instance().currentAct);
		bg.setImageResource(R.drawable.new_common_pop_bg_big);
		setPositionAndWH(root, bg, 1003, 632, 138, 44, true);
		
		pop_title_border = new ImageView(GameApp.instance().currentAct);
		pop_title_border.setImageResource(R.drawable.pop_title_border);
		setPositionAndWH(root, pop_title_border, 438, 99, 421, 30, true);
		
		pop_activity_title = new ImageView(GameApp.instance().currentAct);
		pop_activity_title.setImageResource(R.drawable.pop_activity_title);
		setPositionAndWH(root, pop_activity_title, 232, 112, 524, 20, true);
		
		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setId(POP_CLOSE_ID);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(this);
		setPositionAndWH(root, pop_close, 71, 72, 1085, 30, true);
		
		no_msg = new TextView(GameApp.instance().currentAct);
		no_msg.setText("没有新的消息！");
		no_msg.setTextColor(Color.argb(255, 80, 80, 203));
		no_msg.setVisibility(View.GONE);
		// Shared by both message tabs; it stays hidden until one of them finds its list empty.
		setPositionAndWH(root, no_msg, 200, 40, 555, 350, 25, true);
	}
	
	private void initvertricGroup(View view)
	{
		// Vertical column of up to five activity buttons. Invisible 1x5 RadioButtons between them
		// act as spacing and get ids 100 to 103, so they cannot clash with the 0 to 4 entry
		// indexes.
		radio_group_act = new RadioGroup(GameApp.instance().currentAct);
		radio_group_act.setOrientation(LinearLayout.VERTICAL);
		radio_group_act.setGravity(Gravity.CENTER_HORIZONTAL);
		radio_group_act.setId(ACT_GROUP);
		setPositionAndWH(root, radio_group_act, 179, 410, 161, 222, true);
		
		act1 = new RadioButton(GameApp.instance().currentAct);
		// act1 starts checked so entry 0 is the selected one. All five buttons stay hidden until
		// setTimeActData reveals one per entry.
		act1.setChecked(true);
		setRadioBtnStyle(act1, 0xffffffff, "", 4);
		act1.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		act1.setVisibility(View.GONE);
		act1.setId(ACT1);
		// Passing a text size of 25 to this overload also sets the label bold.
		setPositionAndWH(radio_group_act, act1, 179, 78, 0, 0, 25, true);
		
		RadioButton gap1 = new RadioButton(GameApp.instance().currentAct);
		gap1.setVisibility(View.INVISIBLE);
		gap1.setId(100);
		setPositionAndWH(radio_group_act, gap1, 1, 5, 0, 0, true);
		
		act2 = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(act2, Color.argb(255, 72, 73, 185), "活动二", 5);
		act2.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		act2.setVisibility(View.GONE);
		act2.setId(ACT2);
		setPositionAndWH(radio_group_act, act2, 179, 78, 0, 0, 25, true);
		
		RadioButton gap2 = new RadioButton(GameApp.instance().currentAct);
		gap2.setVisibility(View.INVISIBLE);
		gap2.setId(101);
		setPositionAndWH(radio_group_act, gap2, 1, 5, 0, 0, true);
		
		act3 = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(act3, Color.argb(255, 72, 73, 185), "活动三", 6);
		act3.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		act3.setId(ACT3);
		act3.setVisibility(View.GONE);
		setPositionAndWH(radio_group_act, act3, 179, 78, 0, 0, 25, true);
		
		RadioButton gap3 = new RadioButton(GameApp.instance().currentAct);
		gap3.setVisibility(View.INVISIBLE);
		gap3.setId(102);
		setPositionAndWH(radio_group_act, gap3, 1, 5, 0, 0, true);
		
		act4 = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(act4, Color.argb(255, 72, 73, 185), "活动三", 7);
		act4.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		act4.setId(ACT4);
		act4.setVisibility(View.GONE);
		setPositionAndWH(radio_group_act, act4, 179, 78, 0, 0, 25, true);
		
		RadioButton gap4 = new RadioButton(GameApp.instance().currentAct);
		gap4.setVisibility(View.INVISIBLE);
		gap4.setId(103);
		setPositionAndWH(radio_group_act, gap4, 1, 5, 0, 0, true);
		
		act5 = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(act5, Color.argb(255, 72, 73, 185), "活动三", 8);
		act5.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		act5.setId(ACT5);
		act5.setVisibility(View.GONE);
		setPositionAndWH(radio_group_act, act5, 179, 78, 0, 0, 25, true);
		
		radio_group_act.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Re-reads the cached activity string and uses checkedId as the array index, so
				// act3 with id 2 shows entry 2. If the cache is missing or shorter than that, the
				// exception is caught and the panel keeps its previous contents.
				String str = SharedPreferenceUtil.getTimeAct();
				try
				{
					JSONArray jsonArray = new JSONArray(str);
					JSONObject jsonObject = jsonArray.getJSONObject(checkedId);
					String image = jsonObject.optString("new_image", "");
					setUIcon(pop_msg_img, image);
					price = jsonObject.optDouble("amount", 0);
					desc = jsonObject.optString("title", "");
					// A missing time yields null, and the substring call then throws into the
					// catch. The image, price and desc already set for this entry stay in place.
					String expire_time = jsonObject.optString("expire_time", null);
					String effect_time = jsonObject.optString("effect_time", null);
					StringBuffer sb = new StringBuffer();
					sb.append("活动时间：");
					sb.append(effect_time.substring(5).replace('-', '月'));
					sb.append(" 至 ");
					sb.append(expire_time.substring(5).replace('-', '月'));
					activity_time.setText(sb.toString());
					
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	private void initHorizonGroup(View view)
	{
		// The background starts at x 262 while the group starts at 265, so the tabs sit 3 design
		// units inside it.
		pop_horizon_btn_bg = new ImageView(GameApp.instance().currentAct);
		pop_horizon_btn_bg.setImageResource(R.drawable.pop_horizon_btn_bg);
		setPositionAndWH(root, pop_horizon_btn_bg, 775, 64, 262, 123, true);
		
		radio_group = new RadioGroup(GameApp.instance().currentAct);
		radio_group.setOrientation(LinearLayout.HORIZONTAL);
		radio_group.setGravity(Gravity.CENTER_VERTICAL);
		radio_group.setId(POP_GROUP);
		setPositionAndWH(root, radio_group, 775, 64, 265, 123, true);
		
		// The tabs are added in the order activity, notice, mine; the constructors' child index
		// follows this order.
		sys_activity = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(sys_activity, Color.argb(255, 72, 73, 185), "精彩活动", 1);
		sys_activity.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		sys_activity.setId(SYS_ACT);
		setPositionAndWH(radio_group, sys_activity, 191, 59, 0, 0, 25, true);
		
		sys_notice = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(sys_notice, Color.argb(255, 72, 73, 185), "系统公告", 2);
		sys_notice.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		sys_notice.setId(SYS_NOTICE);
		setPositionAndWH(radio_group, sys_notice, 191, 59, 0, 0, 25, true);
		
		sys_mymsg = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(sys_mymsg, Color.argb(255, 72, 73, 185), "我的消息", 3);
		sys_mymsg.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		sys_mymsg.setId(SYS_MYMSG);
		setPositionAndWH(radio_group, sys_mymsg, 191, 59, 0, 0, 25, true);
		
		radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// The visible panel is switched first, then each case loads the data for it.
				setGroupVisiable(checkedId);
				switch (checkedId)
				{
					case SYS_ACT:
						// The activity tab never shows no_msg; with no data its buttons simply
						// stay hidden.
						getTimeActLocal();
						no_msg.setVisibility(View.GONE);
						break;
					case SYS_NOTICE:
						// getSysMsg may start a fetch that finishes later, so this check only sees
						// what came synchronously from the cache. The fetch callback shows the
						// list once data arrives.
						getSysMsg();
						if(items != null && items.size() > 0)
						{
							msg_list.setVisibility(View.VISIBLE);
							no_msg.setVisibility(View.GONE);
						}else
						{
							msg_list.setVisibility(View.GONE);
							no_msg.setVisibility(View.VISIBLE);
						}
						break;
					case SYS_MYMSG:
						// My messages are loaded synchronously, so this check reflects the fresh
						// result.
						SysMsgGetList();
						if(myitems.size() == 0||myitems.isEmpty()||myitems == null)
						{
							mymsg_list.setVisibility(View.GONE);
							no_msg.setVisibility(View.VISIBLE);
						}else
						{
							mymsg_list.setVisibility(View.VISIBLE);
							no_msg.setVisibility(View.GONE);
						}
						break;

					default:
						break;
				}
			}
		});
	}
	
	/**
	 * At every call site the id set here is replaced by a later setId. Registering this class as
	 * check listener lets onCheckedChanged recolor the text.
	 */
	private void setRadioBtnStyle(RadioButton radioBtn, int color, String text, int id)
	{
		// A transparent button drawable hides the radio circle, so only the background selector
		// shows the checked state.
		radioBtn.setButtonDrawable(android.R.color.transparent);
		radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
		radioBtn.setGravity(Gravity.CENTER);
		radioBtn.setTextColor(color);
		radioBtn.setText(text);
		radioBtn.setId(id);
		radioBtn.setOnCheckedChangeListener(this);
	}
	
	public void setPositionAndWH(ViewGroup container, View view, int w, int h, int leftMargin, int topMargin,Boolean isRoot)
	{
		// Converts design units to pixels by multiplying by radio and truncating: at radio 0.5,
		// 871x424 becomes 435x212. Views placed directly on root also get the deltaX/deltaY
		// offset; children of inner containers get bare scaled margins. FrameLayout.LayoutParams
		// are used for every container, RadioGroups included.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(w*radio), (int)(h*radio));
		if (isRoot) 
		{
			layoutParams.leftMargin = (int)(leftMargin*radio)+deltaX;
			layoutParams.topMargin =(int)(topMargin*radio)+deltaY;
		}else 
		{
			layoutParams.leftMargin = (int)(leftMargin*radio);
			layoutParams.topMargin =(int)(topMargin*radio);
		}
		container.addView(view, layoutParams);
	}
	
	public void setPositionAndWH(ViewGroup container, View view, int w, int h, int leftMargin, int topMargin, int textSize,Boolean isRoot)
	{
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(w*radio), (int)(h*radio));
		if (isRoot) 
		{
			layoutParams.leftMargin = (int)(leftMargin*radio)+deltaX;
			layoutParams.topMargin =(int)(topMargin*radio)+deltaY;
		}else 
		{
			layoutParams.leftMargin = (int)(leftMargin*radio);
			layoutParams.topMargin =(int)(topMargin*radio);
		}
		// Text size scales like geometry: 25 at radio 0.5 gives 12.5 px. RadioButton is a subclass
		// of TextView, so radio buttons take the first branch and are set bold as well.
		if (textSize > 0) 
		{
			if (view instanceof TextView) 
			{
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * radio);
				((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}else if (view instanceof RadioButton) 
			{
				((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * radio);
			}
		}
		container.addView(view, layoutParams);
	}
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Checked buttons get white text; unchecked ones return to the same blue (72,73,185) the
		// tabs start with.
		if (buttonView.isChecked()) 
		{
			buttonView.setTextColor(0xffffffff);
		}else 
		{
			buttonView.setTextColor(Color.argb(255, 72, 73, 185));
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the close button is matched here, by its id 20.
		switch (v.getId()) 
		{
			case POP_CLOSE_ID:
			{
				dismiss();
			}
			break;
			default:
				break;
		}
	}
	
	/**
	 * Also checks the matching tab. Checking a button that is already checked changes nothing, so
	 * calling this from the group listener does not fire it again.
	 */
	public void setGroupVisiable(int which)
	{
		switch (which)
		{
			case SYS_ACT:
				radio_group_act.setVisibility(View.VISIBLE);
				lay_activity.setVisibility(View.VISIBLE);
				msg_list.setVisibility(View.GONE);
				mymsg_list.setVisibility(View.GONE);
				sys_activity.setChecked(true);
				break;
			case SYS_NOTICE:
				radio_group_act.setVisibility(View.GONE);
				lay_activity.setVisibility(View.GONE);
				msg_list.setVisibility(View.VISIBLE);
				mymsg_list.setVisibility(View.GONE);
				sys_notice.setChecked(true);
				break;
			case SYS_MYMSG:
				radio_group_act.setVisibility(View.GONE);
				lay_activity.setVisibility(View.GONE);
				msg_list.setVisibility(View.GONE);
				mymsg_list.setVisibility(View.VISIBLE);
				sys_mymsg.setChecked(true);
				break;
	
			default:
				break;
		}
	}
	
	/**
	 * Rebuilds my messages. Each stored key is a time string in "MM-dd HH:mm:ss" form and each
	 * value is the text, and timeStamp holds the seconds elapsed since that time. The list is
	 * cleared only when the store is non-empty, so an empty store leaves the old rows. An
	 * exception from one record stops the loop and keeps the records added so far.
	 */
	private void SysMsgGetList() 
	{
		try 
		{
			Map<String, ?> map = SystemMsgRecode.Get();
			if (map.size() > 0) 
			{
				myitems.clear();
			}
			for (Map.Entry<String, ?> entry : map.entrySet()) 
			{
				MyMsgEntity item = new MyMsgEntity();
				JSONObject jitem = new JSONObject();
				jitem.put("time", String.valueOf(entry.getKey()));
				jitem.put("value", entry.getValue());
				jitem.put("timeStamp",distanceBetweenCurren(String.valueOf(entry.getKey())));
				mymsgItem(item, jitem);
				myitems.add(item);
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Ascending elapsed seconds puts the newest message first.
		Collections.sort(myitems,Comparator);
		// keep at most 30 messages
		if (myitems.size()>30) 
		{
			// Trace with 35 items: len is 34, the loop runs for i 29 to 33, five times, each time
			// removing index 29. Items 0 to 29 remain, which are the thirty newest.
			int len = myitems.size()-1;
			for (int i = 29; i < len; i++) 
			{
				myitems.remove(29);
			}
		}
		
       // Tells the list to redraw from the refilled myitems.
       mymsgadapter.notifyDataSetInvalidated();
	}
	
	Comparator<MyMsgEntity> Comparator =  new Comparator<MyMsgEntity>() 
	{  
		  @Override
		  public int compare(MyMsgEntity f1, MyMsgEntity f2) 
		  {  
		   // The difference in elapsed seconds is cast to int, and the smaller elapsed time sorts
		   // first.
		   return (int)(f1.timeStamp - f2.timeStamp);  
		  }  
	};
	
	@SuppressLint("SimpleDateFormat")
	public long distanceBetweenCurren(String dateString)
	{
		// The pattern has no year, so SimpleDateFormat fills in 1970 in the default time zone.
		// Every entry is shifted by the same amount, so only the differences used for ordering
		// carry meaning. An unparseable string leaves date1 null, and getTime then throws to the
		// caller.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
		Date date1 = null;
		try
		{
			date1 = sdf.parse(dateString);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		long temp = date1.getTime();
		long current = System.currentTimeMillis();
		long second = (current-temp)/1000L;
		return second;
	}

	private void mymsgItem(MyMsgEntity item,JSONObject jitem)
	{
		item.mymsgtext = jitem.optString("value", "");
		// Keeps the first five characters of the key, the MM-dd part; a key shorter than five
		// characters throws.
		item.mymsgtime = jitem.optString("time", "").substring(0, 5);
		item.timeStamp = jitem.optLong("timeStamp", 0);
	}
	
	private void getSysMsg()
	{
		// Only a null cache triggers the network fetch; any cached string is passed to setSysMsg,
		// even one that does not parse.
		String msg = SharedPreferenceUtil.getSysMsg();
		if (msg == null)
		{
			getNoticeList();
			return;
		}
		setSysMsg(msg);
	}

	private void getNoticeList()
	{
		// A null result shows a load-failure tip. Otherwise the list is refilled, the raw string
		// is cached and the fetch time is stored.
		AsyncTaskNet.start(GameApp.instance().currentAct, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity()
		{
			
			@Override
			public void onAfterUIRun(String result)
			{
				if (result == null) 
				{
					new CommTipPop(GameApp.instance().currentAct, "数据加载失败", true).show();
				}else
				{
					setSysMsg(result);
					// The tab was switched while the list was still empty: show what arrived.
					if (sys_notice.isChecked() && items.size() > 0)
					{
						msg_list.setVisibility(View.VISIBLE);
						no_msg.setVisibility(View.GONE);
					}
					// The string is cached whether or not setSysMsg could parse it.
					SharedPreferenceUtil.setSysMsg(result);
					NewSysMsgPop.saveSysMsgTime();
				}
			}
			
			@Override
			public String onThreadRun()
			{
				// The request body carries the uid and token. A JSONException leaves notice null,
				// which leads to the failure tip.
				String addr = HttpConfig.LOGIN_ADDR + "/notice/get_notice";
				JSONObject req = new JSONObject();
				String notice = null;
				try
				{
					req.put("uid", SelfInfo.instance().getUID());
					req.put("token", SelfInfo.instance().token);
					
					notice = HttpSender.post(addr, null, req.toString());
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				return notice;
			}
		});
	}
	
	public void setSysMsg(String msg)
	{
		try
		{
			// Expects an array of objects with title and msg. The list is cleared only for a
			// non-empty array, so bad JSON keeps the previous rows. Elements parsed before a bad
			// element stay in the list.
			JSONArray json = new JSONArray(msg);
			if (json != null && json.length() > 0) 
			{
				items.clear();
			}
			for (int i = 0; i < json.length(); i++) 
			{
				MsgEntity item = new MsgEntity();
				JSONObject jitem = json.getJSONObject(i);
				parseItem(item, jitem);
				items.add(item);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		sysmsgAdapter.notifyDataSetInvalidated();
	}

	public static void saveSysMsgTime()
	{
		// Stores the day of year (0 to 365) and the hour (0 to 23) as strings under the notice
		// keys.
		Time t = new Time();
		t.setToNow();
		long hour = t.hour;
		long day = t.yearDay;
		SharedPreferenceUtil.setSysMsgDay(String.valueOf(day));
		SharedPreferenceUtil.setSysMsgHour(String.valueOf(hour));
	}
	
	private void parseItem(MsgEntity item, JSONObject jitem)
	{
		// Missing fields become empty strings.
		item.mtitile = jitem.optString("title", "");
		item.mreminder = jitem.optString("msg", "");
	}
	
	public static void saveActTime()
	{
		// Same as saveSysMsgTime, but under the activity keys.
		Time t = new Time();
		t.setToNow();
		long hour = t.hour;
		long day = t.yearDay;
		SharedPreferenceUtil.setTimeActDay(String.valueOf(day));
		SharedPreferenceUtil.setTimeActHour(String.valueOf(hour));
	}

	public void getTimeActLocal()
	{
		// A fetch is started first in every case. The cached string then fills the tabs right
		// away, and one more fetch is started when there is no cache or the cache does not parse.
		getActContent();
		String str = SharedPreferenceUtil.getTimeAct();
		if (str != null)
		{
			if (!setTimeActData(str)) 
			{
				getActContent();
			}
		}else
		{
			getActContent();
		}
	}
	
	private void getActContent() 
	{
		AsyncTaskNet.start(hall, null, true, new AsyncTaskNet.AsyncTaskEneity() 
		{
			@Override
			public void onAfterUIRun(String result)
			{
				// A null result leaves the cache untouched. A non-empty array that parses is
				// cached with its time; anything else clears the cache.
				if (result != null) 
				{
					if (setTimeActData(result)) 
					{
						NewSysMsgPop.saveActTime();
						SharedPreferenceUtil.setTimeAct(result);
					}else
					{
						SharedPreferenceUtil.setTimeAct(null);
					}
				}
			}
			
			@Override
			public String onThreadRun()
			{
				String addr = HttpConfig.LOGIN_ADDR + "/activityex/pull";
				JSONObject req = new JSONObject();
				String notice = null;
				try
				{
					req.put("uid", SelfInfo.instance().getUID());
					req.put("token", SelfInfo.instance().token);
					// The app version is sent so the server can tailor the activity list.
					req.put("vercode", GetVersionCode.getAppVersion(hall));
					notice = HttpSender.post(addr, null, req.toString());
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				return notice;
			}
		});
	}
	
	public boolean setTimeActData(String result)
	{
		try
		{
			JSONArray jsonArray = new JSONArray(result);
			// An empty array returns false, which makes getActContent clear the cache.
			if (jsonArray.length()<1)
			{
				return false;
			}
			for (int i = 0; i < jsonArray.length(); i++) 
			{
				JSONObject json = jsonArray.getJSONObject(i);
				// desc is reset to the title of entry 0 after the loop, and the tab listener
				// updates it for the selected entry.
				desc = json.optString("title","");
				switch (i) 
				{
				case 0:
				{
					// Tab labels keep at most four characters: the title "ABCDEF" becomes "ABCD",
					// and shorter titles stay whole. Entries past the fifth get no tab.
					act1.setText(desc.substring(0, Math.min(4, desc.length())));
					act1.setVisibility(View.VISIBLE);
				}
					break;
				case 1:
				{
					act2.setText(desc.substring(0, Math.min(4, desc.length())));
					act2.setVisibility(View.VISIBLE);
				}
					break;
				case 2:
				{
					act3.setText(desc.substring(0, Math.min(4, desc.length())));
					act3.setVisibility(View.VISIBLE);
				}
					break;
				case 3:
				{
					act4.setText(desc.substring(0, Math.min(4, desc.length())));
					act4.setVisibility(View.VISIBLE);
				}
					break;
				case 4:
				{
					act5.setText(desc.substring(0, Math.min(4, desc.length())));
					act5.setVisibility(View.VISIBLE);
				}
					break;
	
				default:
					break;
				}
			}
			// The panel shows entry 0, matching act1 being the checked button.
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			String image = jsonObject.optString("new_image", "");
			price = jsonObject.optDouble("amount", 0);
			desc = jsonObject.optString("title", "");
			setUIcon(pop_msg_img, image);
			String expire_time = jsonObject.optString("expire_time", null);
			String effect_time = jsonObject.optString("effect_time", null);
			// Drops the first 5 characters and turns each '-' into 月, so "YYYY-MM-DD" becomes
			// "MM月DD". A missing or short time throws, and the catch below returns false.
			StringBuffer sb = new StringBuffer();
			sb.append("活动时间：");
			sb.append(effect_time.substring(5).replace('-', '月'));
			sb.append(" 至 ");
			sb.append(expire_time.substring(5).replace('-', '月'));
			activity_time.setText(sb.toString());
			
			return true;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	public static void setUIcon(WebTextView icon,String url)
	{
		// The placeholder background is set every time. A url of four characters or fewer keeps
		// only the placeholder; otherwise the image loads from iconPre plus url, using the cache
		// file path from FileUtils.
		icon.setBackgroundResource(R.drawable.new_act_bg);
		if (url != null && url.length() > 4) 
		{
			try 
			{
				String cacheFile = FileUtils.getIconPath(url);
				icon.setImageUrl(iconPre+url, new File(cacheFile));
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * One row of the notice list: mtitile holds the title, mreminder the message.
	 */
	public static class MsgEntity
	{
		public String 		mtitile;
		public String 		mreminder;
	}
	
	/**
	 * One row of my messages: mymsgtime holds the MM-dd label, and timeStamp holds the elapsed
	 * seconds used for sorting.
	 */
	public static class MyMsgEntity implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public String mymsgtime;
		public String mymsgtext;
		public long timeStamp;
	}
}
