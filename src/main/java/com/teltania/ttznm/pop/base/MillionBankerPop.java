/*
 * Shows the banker list for a million room. initView, called from the BasePop constructor, builds
 * the panel, list, labels and two overlapping buttons. The constructor then fills the labels from
 * the room's seat manager and attaches an adapter over an empty list. refresh swaps in new
 * entries, and showAtLocation picks which button is visible before displaying. onClick sends a
 * banker or step-down request through the room's event object and closes the popup.
 */
package com.teltania.ttznm.pop.base;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.adapters.MillionBankerAdapter;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.MillionBankerInfo;
import com.garsanex.millionroom.MillionRoomActivity;

import java.util.ArrayList;

public class MillionBankerPop extends BasePop implements View.OnClickListener {
		
	/**
	 * Compile-time constants, so they work both as view ids and as case labels in onClick, which
	 * requires constant expressions.
	 */
	final int CLOSE = 0;
	final int SZ = 1;
	final int XZ = 2;
	
	/**
	 * These view fields have no initializer, so the values assigned during the superclass
	 * constructor are not overwritten when this class's field initializers run.
	 */
	public FrameLayout root;

	public ListView banker_list;
	public Button close_btn;
	public TextView minBankerCoin;
	public TextView loop;
	
	public Button sz_btn;
	public Button xz_btn;
	
	
	private MillionRoomActivity ctx;
	
	public ArrayList<MillionBankerInfo> bankerInfo;
	
    MillionBankerAdapter adapter;
	
	public MillionBankerPop(MillionRoomActivity ctx) {
		 super(false, true);
		 
		 this.ctx = ctx;
		 
		 // The views exist by now because super already ran initView. Dividing by 10000 expresses
		 // the amounts in units of 万. These labels are set once here; showAtLocation only toggles
		 // button visibility.
		 sz_btn.setText(ctx.manager.seatMgr.maxBankerCoin/10000 + "万上庄");
		 minBankerCoin.setText("小于" + ctx.manager.seatMgr.minBankerCoin/10000 + "万");
		 loop.setText(ctx.manager.seatMgr.loop + "轮");
		 
		 
		 bankerInfo = new ArrayList<MillionBankerInfo>();
		 adapter = new MillionBankerAdapter(bankerInfo, ctx);
		 banker_list.setAdapter(adapter);
		 
	}
	
	
	/**
	 * The adapter was built with the list from the constructor, so it is handed the new list too.
	 */
	public void refresh(ArrayList<MillionBankerInfo> bankerInfo) {
		this.bankerInfo = bankerInfo;
		adapter.bankerInfo = bankerInfo;
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void setWH(){
		this.width = -1;
		this.height = -1;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}
	
	
	@Override
	protected void initView(View view) {
		
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		// A tap on the root outside the panel dismisses the popup, while bg below swallows taps
		// inside it.
		root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		View bg=new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		BaseCommond.setPositionAndWH(root, bg, 643, 433, 309, 141.0F, true);
		// 拦截弹出框内的点击，避免触发外层关闭
		bg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		
		// 关闭按钮  
		close_btn = new Button(GameApp.instance().currentAct);
		close_btn.setId(CLOSE);
		close_btn.setBackgroundResource(R.drawable.pop_close);
		close_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		close_btn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, close_btn, 71, 72, 900, 127.0F, true);
		
		// 上庄列表标题
		TextView name_title = new TextView(GameApp.instance().currentAct);
		name_title.setText("上庄列表");
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(0xFFFFFFFF);
		name_title.setSingleLine(true);
		name_title.setEllipsize(TextUtils.TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, name_title, 643, 44, 309, 151, 30, true);

		banker_list = new ListView(GameApp.instance().currentAct);
		banker_list.setCacheColorHint(0x00000000);
		// A transparent cache hint and selector keep rows from drawing a highlight or a solid
		// background while the list scrolls.
		banker_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		banker_list.setVerticalScrollBarEnabled(false);
		Drawable divide = GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider);
		banker_list.setDivider(divide);
		BaseCommond.setPositionAndWH(root, banker_list, 599, 217, 340, 205.0F, true);
		
		TextView tv1 = new TextView(GameApp.instance().currentAct);
		tv1.setGravity(Gravity.CENTER);
		tv1.setSingleLine(true);
		tv1.setEllipsize(TextUtils.TruncateAt.END);
		tv1.setTextColor(0xFFFFFFFF);
		tv1.setText("自动下庄：");
		tv1.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(root, tv1, 150, 40, 347, 433, 22, true);
		
		
		minBankerCoin = new TextView(GameApp.instance().currentAct);
		minBankerCoin.setGravity(Gravity.CENTER);
		minBankerCoin.setSingleLine(true);
		minBankerCoin.setEllipsize(TextUtils.TruncateAt.END);
		minBankerCoin.setTextColor(Color.argb(255, 242, 201, 33));
		minBankerCoin.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(root, minBankerCoin, 150, 40, 483, 433, 22, true);
		
		
		TextView tv2 = new TextView(GameApp.instance().currentAct);
		tv2.setGravity(Gravity.CENTER);
		tv2.setSingleLine(true);
		tv2.setEllipsize(TextUtils.TruncateAt.END);
		tv2.setTextColor(0xFFFFFFFF);
		tv2.setText("连庄轮数：");
		tv2.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(root, tv2, 150, 40, 711, 433, 22, true);
		
		
		loop = new TextView(GameApp.instance().currentAct);
		loop.setGravity(Gravity.CENTER);
		loop.setSingleLine(true);
		loop.setEllipsize(TextUtils.TruncateAt.END);
		loop.setTextColor(Color.argb(255, 242, 201, 33));
		loop.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(root, loop, 150, 40, 810, 433, 22, true);
		
		
		
		// 上庄按钮
		sz_btn = new Button(GameApp.instance().currentAct);
		sz_btn.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		sz_btn.setPadding(0, 0, 0, 0);
		sz_btn.setTextColor(0xFFFFFFFF);
		sz_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		sz_btn.setId(SZ);
		sz_btn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, sz_btn, 354, 70, 463, 479, 25, true);
		
		// 下庄按钮
		xz_btn = new Button(GameApp.instance().currentAct);
		xz_btn.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		xz_btn.setText("我要下庄");
		xz_btn.setPadding(0, 0, 0, 0);
		xz_btn.setTextColor(0xFFFFFFFF);
		xz_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		xz_btn.setId(XZ);
		xz_btn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, xz_btn, 354, 70, 463, 479, 25, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// sz_btn and xz_btn share the same position, so exactly one of them is made visible; on
		// each showing, as the room reuses the pop after the player queued or took the bank
		if( ! ctx.manager.seatMgr.isBanker && !ctx.manager.seatMgr.isBanking ) {
			sz_btn.setVisibility(View.VISIBLE);
			xz_btn.setVisibility(View.INVISIBLE);
		} else {
			sz_btn.setVisibility(View.INVISIBLE);
			xz_btn.setVisibility(View.VISIBLE);
		}
		super.showAtLocation(gravity, x, y);
		// super only sets focusable; this call actually shows the window over the room activity's
		// decor view.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case CLOSE:
			dismiss();
			break;
		case SZ:
			// Sends the banker request through the room's event object, then closes; the next
			// showing picks the button from seatMgr again.
			ctx.event.requestBanker();
			dismiss();
			break;
			
		case XZ:
			// Sends the step-down request and closes; the case then ends at default's break.
			ctx.event.requestDownBanker();
			dismiss();
		default:
			break;
		}
	}
	
}
