/*
 * Shows a full-screen popup listing the current user's invite records. The constructor starts a
 * background request for SelfInfo's UID. When the reply comes back on the UI thread, it is parsed
 * into ShareLookRecordEntity objects in records, and the list view is bound to a new
 * ShareLookRecordAdapter over that list. initView builds the frame first, assigning root, and then
 * adds the column headers and the list view to that root. The parse step needs lv_share_record to
 * exist already, so it relies on initView having run before the reply arrives.
 */
package com.brinetec.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpShare;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareLookRecordPop extends BasePop {
    /**
     * Assigned in initBaseView and passed to initListTitle; every view in this popup is attached
     * to it.
     */
    public FrameLayout root;
    private ListView lv_share_record;
    private ArrayList<ShareLookRecordEntity> records;
    /**
     * Must be an Activity, because showAtLocation casts it to reach the window's decor view; it is
     * also the context for the network task and the adapter.
     */
    private Context context;
	private Button bt_share_back;
    public ShareLookRecordPop(boolean isOut, boolean touch,Context context) {
		super(isOut, touch);	
		this.context=context;
		records=new ArrayList<ShareLookRecordEntity>();
		// Runs from the constructor, so the request is in flight before the popup is shown;
		// records starts empty and is filled only by this call.
		getInviteRecord(SelfInfo.instance().getUID());
	}
		
	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
        height = LayoutParams.MATCH_PARENT;	
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		initBaseView(view);
		// Order matters here: initBaseView assigns root, and without it initListTitle would
		// receive null.
		initListTitle(root);
	}

	private void initListTitle(FrameLayout root) {
		View bg = new View(GameApp.instance().currentAct);
        bg.setBackgroundResource(R.drawable.new_private_room_title_bg);
        BaseCommond.setPositionAndWH(root, bg, 921, 46, 179, 113,true);
        lv_share_record=new ListView(GameApp.instance().currentAct);
        // A cache color hint of 0 and a transparent selector keep the list from painting a solid
        // background while scrolling, or a highlight when a row is pressed.
        lv_share_record.setCacheColorHint(0);
	    lv_share_record.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
	    lv_share_record.setVerticalScrollBarEnabled(false);
	    lv_share_record.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
        BaseCommond.setPositionAndWH(root, lv_share_record, 911, 387, 184, 160,true);     
        
        // The four headers share width, height and the second offset argument. Their fifth
        // arguments, 184, 465, 638 and 865, are the row cells' values in ShareLookRecordAdapter
        // plus 184.
        TextView tv1 = new TextView(GameApp.instance().currentAct);
		tv1.setGravity(Gravity.CENTER);
		tv1.setTextColor(Color.argb(255,72,73,185));
		tv1.setEllipsize(TextUtils.TruncateAt.END);
		tv1.setSingleLine();
		tv1.setText("受邀日期");
		BaseCommond.setPositionAndWH(root, tv1, 227, 50, 184, 112,25, true);
	
		TextView tv2 = new TextView(GameApp.instance().currentAct);
		tv2.setGravity(Gravity.CENTER);
		tv2.setTextColor(Color.argb(255,72,73,185));
		tv2.setEllipsize(TextUtils.TruncateAt.END);
		tv2.setSingleLine();
		tv2.setText("好友昵称");		
		BaseCommond.setPositionAndWH(root, tv2, 227, 50, 465, 112,25, true);
		
    	TextView tv3 = new TextView(GameApp.instance().currentAct);
		tv3.setGravity(Gravity.CENTER);
		tv3.setTextColor(Color.argb(255,72,73,185));
		tv3.setEllipsize(TextUtils.TruncateAt.END);
		tv3.setSingleLine();
		tv3.setText("充值金额(元)");	
		BaseCommond.setPositionAndWH(root, tv3, 227, 50, 638, 112,25, true);
		
    	TextView tv4 = new TextView(GameApp.instance().currentAct);
		tv4.setGravity(Gravity.CENTER);
		tv4.setTextColor(Color.argb(255,72,73,185));
		tv4.setEllipsize(TextUtils.TruncateAt.END);
		tv4.setSingleLine();
		tv4.setText("获取一级/二级奖励");	
		BaseCommond.setPositionAndWH(root, tv4, 227, 50, 865, 112,25, true);
	
		// The tip states a 20-record limit, but nothing here trims the list; it shows every
		// element of the returned array.
		TextView tishi = new TextView(GameApp.instance().currentAct);
		tishi.setTextColor(Color.argb(255,254, 255, 193));
		tishi.setEllipsize(TextUtils.TruncateAt.END);
		tishi.setSingleLine();
		tishi.setText("提示：最多保存最近的20条记录");	
		BaseCommond.setPositionAndWH(root, tishi, 550, 40, 184, 634,25, true);
		
	}

	private void initBaseView(View view) {
		 root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		 View bg = new View(GameApp.instance().currentAct);
		 bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		 BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44,true);
		
		 View pop_title_border = new View(GameApp.instance().currentAct);
		 pop_title_border.setBackgroundResource(R.drawable.pop_title_border);
		 BaseCommond.setPositionAndWH(root, pop_title_border, 438, 99, 421, 30,true);
		
		 View  pop_activity_title = new View(GameApp.instance().currentAct);
		 pop_activity_title.setBackgroundResource(R.drawable.new_share_record_title);
		 BaseCommond.setPositionAndWH(root, pop_activity_title, 160, 92, 532, 28,true);
		 
		 // The close button dismisses the popup; GameApp's shared touch listener is attached
		 // alongside the click listener.
		 bt_share_back=new Button(GameApp.instance().currentAct);
		 bt_share_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLookRecordPop.this.dismiss();
			}
		 });
		 bt_share_back.setBackgroundResource(R.drawable.pop_close);
		 bt_share_back.setOnTouchListener(GameApp.instance().getTouchListener());
		 BaseCommond.setPositionAndWH(root, bt_share_back, 71,72, 1085,30, true);
		
	}
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// After BasePop's own handling, the popup window is anchored to the decor view of
		// context's window.
		pop.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, x, y);
	}
    
	 /**
	  * 根据id获取邀请记录
	  */
	private void getInviteRecord(final int uid){
			AsyncTaskNet.start(context, "正在刷新数据，请稍后~", false, new AsyncTaskNet.AsyncTaskEneity() {
				@Override
				public String onThreadRun() {
					// Stays null if the request throws JSONException; onAfterUIRun treats null as
					// no data and leaves the list empty.
					String res_str = null;			
					try {
						res_str=HttpShare.get_Invite_Log(uid);						
					} catch (JSONException e) {
					}
					return res_str;
				}
				@Override
				public void onAfterUIRun(String result) {	
					// A null result leaves the list without an adapter, so it stays blank.
					if(result!=null){
						JSONArray array;
						try {
							// The reply must be a JSON array of objects; anything else throws into
							// the catch below, which only logs it, so the list gets no adapter.
							// Entries parsed before a failing element stay in records.
							array = new JSONArray(result);
							for(int i=0;i<array.length();i++){
								JSONObject  obj=array.getJSONObject(i);
								ShareLookRecordEntity  lookRecordEntity=new ShareLookRecordEntity();
								// Each missing field falls back to a fixed default: a fixed date
								// string, a placeholder nickname, "0" for the amount and 0 for
								// both awards.
								lookRecordEntity.setInviteDate(obj.optString("inviteTime", "2016-03-20"));
								lookRecordEntity.setFriendNickName(obj.optString("nickname", "无名氏"));
								lookRecordEntity.setRechargeAmount(obj.optString("rmb", "0"));
								lookRecordEntity.setAward1(obj.optInt("award1", 0));
								lookRecordEntity.setAward2(obj.optInt("award2", 0));					
								records.add(lookRecordEntity);
							}
							// The adapter is given this same records list and reads the parsed
							// entries from it directly; one adapter is created per successful
							// reply.
							lv_share_record.setAdapter(new ShareLookRecordAdapter(records,context));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
}
