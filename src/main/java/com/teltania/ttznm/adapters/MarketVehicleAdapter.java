/*
 * Lists the shop items named by GameConfig.zuojiaImg as rows built in code, scaled from a 1280x720
 * design. The constructor works out one scale factor, and setPositionAndWH applies it to every
 * child it adds to the row's root FrameLayout. getView creates a row's children only once, keeps
 * them in a ViewHolder, and refills them on every bind from arrays indexed by position. Each buy
 * button checks SelfInfo's coin balance against a per-position threshold, then shows the msg tip
 * or calls NewShopPop.buyzuojia with the 1-based position.
 */
package com.teltania.ttznm.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz_new.R;

public class MarketVehicleAdapter extends BaseAdapter implements OnClickListener{
	/**
	 * Single scale factor used on every size, margin and text size. It stays 1 until the
	 * constructor replaces it with the smaller of the two axis ratios.
	 */
	float radio = 1;
	/**
	 * Centring offsets, added to margins only when isroot is true; every call in this file passes
	 * false.
	 */
	int deltaX = 0;
	int deltaY = 0;
					
	/**
	 * Badge drawable per position, where 0 means no badge; getView indexes this by position, so it
	 * needs at least getCount() entries (it has 12).
	 */
	private int[] vip = {
			0,R.drawable.vip_level_big_icon_1,R.drawable.vip_level_big_icon_3,R.drawable.vip_level_big_icon_5,R.drawable.vip_level_big_icon_7,
			R.drawable.vip_level_big_icon_10,R.drawable.vip_level_big_icon_10,R.drawable.vip_level_big_icon_10,R.drawable.vip_level_big_icon_10,R.drawable.vip_level_big_icon_10,
			R.drawable.vip_level_big_icon_10,R.drawable.vip_level_big_icon
	};

	/**
	 * Label text drawn on each buy button, indexed by position like vip.
	 */
	private String[] zuojiaMoneyBtns = {
		"200w","1w","5w","15w","30w","65w","2千万","2亿","1亿","1.3亿","1.5亿","9999亿？"					
	};
	private NewShopPop market;
	public MarketVehicleAdapter(NewShopPop toolPop){
		// scale from the 1280x720 design size, centring along the axis with spare room
		radioH = BaseCommond.sH / 720.0F;
		radioW = BaseCommond.sW / 1280.0F;
		// Example at 1280x800: radioH = 800/720 ≈ 1.11 and radioW = 1.0, so this branch runs,
		// deltaY = (800 - 720)/2 = 40 and radio = 1.0.
		if(radioH > radioW){
			deltaY = (int)((BaseCommond.sH - radioW * 720.0F) / 2.0F);
			radio = radioW;
		}else{
			deltaX = (int)((BaseCommond.sW - radioH * 1280.0F) / 2.0F);
			radio = radioH;
		}
		this.market = toolPop;
	}
	@Override
	public int getCount() {
		// The row count comes from the shared GameConfig array, while vip, zuojiaMoneyBtns and
		// GameConfig.zuojiaName are read at the same positions.
		return GameConfig.zuojiaImg.length;
	}

	@Override
	public Integer getItem(int position) {
		return GameConfig.zuojiaImg[position]; 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * One tip text shared by every insufficient-balance case in the buy listener.
	 */
	String msg = "亲，您的金币不够!";
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Children are created and added only for a fresh row; a recycled row already holds them,
		// so adding them again would stack duplicates in root.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater mInflater = LayoutInflater
					.from(GameApp.instance());
			convertView = mInflater.inflate(R.layout.new_item, null);
			
			// All children are laid out inside this FrameLayout by absolute margins in design
			// units.
			FrameLayout root = (FrameLayout)convertView.findViewById(com.baidu.gamesdk.lib.R.id.root);
			
			View divider = new View(GameApp.instance().currentAct);
			divider.setBackgroundResource(R.drawable.shop_divider01);
			// Its background is set again on every bind, so the drawable set here only applies
			// until the first bind.
			setPositionAndWH(root, divider, 320, 66, 0, 263, false);
			
			View bg = new View(GameApp.instance().currentAct);
			bg.setBackgroundResource(R.drawable.shop_box_bg);
			setPositionAndWH(root, bg, 217, 268, 78, 25, false);
			
			View shop_img_zuojia = new View(GameApp.instance().currentAct);
			setPositionAndWH(root, shop_img_zuojia, 186, 161, 78, 55, false);
			
			View shop_img_vip = new View(GameApp.instance().currentAct);
			setPositionAndWH(root, shop_img_vip, 52, 44, 60, 10, false);
			
			TextView shop_zuojia_name = new TextView(GameApp.instance().currentAct);
			shop_zuojia_name.setTextColor(Color.WHITE);
			shop_zuojia_name.setSingleLine(true);
			shop_zuojia_name.setGravity(Gravity.CENTER);
			// The 8-argument overload also sets a bold text size of 22 design units (33 px when
			// radio is 1.5).
			setPositionAndWH(root, shop_zuojia_name, 179, 36, 82, 210, 22, false);
			
			Button buy_lay = new Button(GameApp.instance().currentAct);
			buy_lay.setBackgroundResource(R.drawable.shop_buy_btn);
			// The shared touch listener handles touches, while the click listener is attached on
			// each bind further down.
			buy_lay.setOnTouchListener(GameApp.instance().getTouchListener());
			setPositionAndWH(root, buy_lay, 188, 60, 80, 263, 23, false);
			
			TextView shop_name_btn = new TextView(GameApp.instance().currentAct);
			shop_name_btn.setTextColor(Color.WHITE);
			shop_name_btn.setSingleLine(true);
			shop_name_btn.setGravity(Gravity.CENTER_VERTICAL);
			setPositionAndWH(root, shop_name_btn, 123, 57, 150, 260, 24, false);
			
			View icon = new View(GameApp.instance().currentAct);
			icon.setBackgroundResource(R.drawable.new_common_coin);
			setPositionAndWH(root, icon, 42, 44, 100, 267, false);
			
			holder.divider = divider;
			holder.bg = bg;
			holder.shop_img_zuojia = shop_img_zuojia;
			holder.shop_img_zuojia = shop_img_zuojia;
			holder.shop_img_vip = shop_img_vip;
			holder.shop_zuojia_name = shop_zuojia_name;
			holder.shop_name_btn = shop_name_btn;
			holder.buy_lay = buy_lay;
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Everything below runs for both fresh and recycled rows, so every per-position field must
		// be set here or a recycled row keeps the previous item's content.
		holder.shop_name_btn.setText(zuojiaMoneyBtns[position]);
		holder.shop_img_zuojia.setBackgroundResource(GameConfig.zuojiaImg[position]);
		holder.shop_zuojia_name.setText(GameConfig.zuojiaName[position]);
		// Divider style alternates in groups of three: positions 0, 3, 6 and 9 use divider01.
		// Position 4 gives 4 % 3 = 1, so it uses divider02.
		if((position) % 3 == 0){
			holder.divider.setBackgroundResource(R.drawable.shop_divider01);
		}else{
			holder.divider.setBackgroundResource(R.drawable.shop_divider02);
		}
		
		// GONE hides the badge and frees its space; position 0 has vip[0] = 0, so it never shows a
		// badge. The else branch sets VISIBLE explicitly because a recycled row may have been
		// hidden.
		if(vip[position]==0)
			holder.shop_img_vip.setVisibility(View.GONE);
		else{
			holder.shop_img_vip.setVisibility(View.VISIBLE);
			holder.shop_img_vip.setBackgroundResource(vip[position]);
		}
			
		// A new listener replaces the old one on each bind and captures this bind's final
		// position, so a recycled button buys the row now shown.
		holder.buy_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cases use 1-based numbers; position 0 is case 1 and needs at least 2000000
				// coins. Positions 8 and beyond have no case and fall straight through to the
				// purchase with no balance check.
				switch (position+1) {
				case 1:
					if(SelfInfo.instance().coin<2000000)
					{
						new CommTipPop(GameApp.instance().Hall, msg, true).show();
						return;
					}
					break;
				case 2:
					if(SelfInfo.instance().coin< 10000){
						new CommTipPop(GameApp.instance().Hall, msg, true).show();
						return;
					}
					break;
				case 3:
					if(SelfInfo.instance().coin< 50000){
						new CommTipPop(GameApp.instance().Hall, msg, true).show();
						return;
					}
					break;
				case 4:
					if(SelfInfo.instance().coin< 150000){
						new CommTipPop(GameApp.instance().Hall, msg, true).show();
						return;
					}
					break;
				case 5:
					if(SelfInfo.instance().coin< 300000)
					{
						new CommTipPop(GameApp.instance().Hall, msg, true).show();
						return;
					}
					break;
				case 6:
					if(SelfInfo.instance().coin< 650000){
						new CommTipPop(GameApp.instance().Hall, msg, true).show();
						return;
					}
					break;
				case 7:
					if(SelfInfo.instance().coin< 20000000){
						new CommTipPop(GameApp.instance().Hall, msg, true).show();
						return;
					}
					break;
				case 8:
					if(SelfInfo.instance().coin< 20000000){
						new CommTipPop(GameApp.instance().Hall, msg, true).show();
						return;
					}
					break;
				}
				// Receives the same 1-based number as the switch.
				market.buyzuojia(position+1);
			}
		});
		return convertView;
	}
	
	/**
	 * Cached children of one row, stored in the row's tag so recycled rows skip findViewById and
	 * view creation.
	 */
	class ViewHolder {
		View divider,bg,shop_img_zuojia,shop_img_vip,icon;
		TextView shop_zuojia_name,shop_name_btn;
		Button buy_lay;
	}
	
	/**
	 * Raw per-axis ratios from the constructor; layout uses only radio.
	 */
	float radioH;
	float radioW;
	
	/**
	 * Scales each design value by radio and truncates to int. For example, w = 217 at radio 1.5
	 * gives 325. A null isroot throws NullPointerException when the Boolean is unboxed.
	 */
	public void setPositionAndWH(ViewGroup container, View view, int w, int h, int left, int top, Boolean isroot) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(w * radio),(int)(h * radio));
		if (isroot) {
			lp.leftMargin = (int) (left * radio) + deltaX;
			lp.topMargin = (int) (top * radio) + deltaY;
		} else {
			lp.leftMargin = (int) (left * radio);
			lp.topMargin = (int) (top * radio);
		}
		container.addView(view, lp);
	}
	
	/**
	 * Same placement, plus a text size of size * radio pixels when size is positive; a size of 0
	 * or less leaves the view's text size unchanged.
	 */
	public void setPositionAndWH(ViewGroup container, View view, int w, int h, int left, int top,int size, Boolean isroot) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(w * radio),(int)(h * radio));
		if (isroot) {
			lp.leftMargin = (int) (left * radio) + deltaX;
			lp.topMargin = (int) (top * radio) + deltaY;
		}else {
			lp.leftMargin = (int) (left * radio);
			lp.topMargin = (int) (top * radio);
		}
		if(size > 0){
			if(view instanceof TextView){
				((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size * radio);
				((TextView)view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}else if(view instanceof RadioButton){
				((RadioButton)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size * radio);
			}
		}
		container.addView(view, lp);
	}
	/**
	 * The adapter's own click handler does nothing; purchases go through the per-row listeners set
	 * in getView.
	 */
	@Override
	public void onClick(View v) {
		
	}
}
