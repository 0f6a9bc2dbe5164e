/*
 * Shows a list of NewShopPop.ZuanEntity rows, each with a built-in-code layout scaled from a
 * 1280x720 design. The constructor computes the scale, and setPositionAndWH places each child of a
 * row's root FrameLayout with it. getView builds children once per row, caches them in a
 * ViewHolder, and on every bind uses the entity's 1-based zuanId to pick image, label, price text,
 * charge amount and description from parallel eight-entry arrays. Its hot and first flags toggle
 * two overlays, and the buy button opens a RechargeCenterPop for that entry.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltania.ttznm.pop.RechargeCenterPop;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class MarketZuanAdapter extends BaseAdapter implements OnClickListener{
	/**
	 * Owner passed to every RechargeCenterPop opened from a buy button.
	 */
	private NewActMain hall;
	private ArrayList<NewShopPop.ZuanEntity> list;
	/**
	 * Amount passed to RechargeCenterPop, indexed by zuanId - 1 like the other per-id arrays.
	 */
	private int[] pValues = {6, 10, 30, 50, 100, 300, 500, 1000};

	/**
	 * Image per zuanId, so a valid zuanId is 1 to 8; any other value indexes out of range.
	 */
	private int[] shopMoneyImgs = {
			R.drawable.shop_zuanshi_01,
			R.drawable.shop_zuanshi_02,
			R.drawable.shop_zuanshi_03,
			R.drawable.shop_zuanshi_04,
			R.drawable.shop_zuanshi_05,
			R.drawable.shop_zuanshi_06,
			R.drawable.shop_zuanshi_07,
			R.drawable.shop_zuanshi_08
	};
	
	private String[] zuanS = {
			"6钻石","10钻石","30钻石","50钻石",
			"100钻石","300钻石","500钻石","1000钻石"
	};
	
	private int[] zuanVipRid = {
			0,0,0,
			R.drawable.vip_card1,R.drawable.vip_card2,R.drawable.vip_card3,R.drawable.vip_card3,R.drawable.vip_card3
	};
	
	/**
	 * Description text handed to RechargeCenterPop alongside the pValues amount.
	 */
	private String[] zuanchongzhiDescribe = {
			"购买6颗钻石","购买10颗钻石","购买30颗钻石","购买50颗钻石",
			"购买100颗钻石","购买300颗钻石","购买500颗钻石","购买1000颗钻石"
	};
	
	/**
	 * Price text drawn over the buy button.
	 */
	private String[] zuanMoney = {
			"6元","10元","30元","50元",
			"100元","300元","500元","1000元"
	};
	
	public MarketZuanAdapter(NewActMain hall, NewShopPop toolPop, ArrayList<NewShopPop.ZuanEntity> list) {
		// scale from the 1280x720 design size, centring along the axis with spare room
		radioH = BaseCommond.sH / 720.0F;
		radioW = BaseCommond.sW / 1280.0F;
		// Example at 1440x720: radioH = 1.0 and radioW = 1.125, so the else branch runs, deltaX =
		// (1440 - 1280)/2 = 80 and radio = 1.0.
		if(radioH > radioW){
			deltaY = (int)((BaseCommond.sH - radioW * 720.0F) / 2.0F);
			radio = radioW;
		}else{
			deltaX = (int)((BaseCommond.sW - radioH * 1280.0F) / 2.0F);
			radio = radioH;
		}
		this.hall = hall;
		// The list reference itself is kept, so getCount and getItem always read its current
		// contents.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public NewShopPop.ZuanEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row creates and adds children; recycled rows reuse them through the tag.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater
					.from(GameApp.instance());
			convertView = mInflater.inflate(R.layout.new_item, null);
			
			FrameLayout root = (FrameLayout)convertView.findViewById(com.baidu.gamesdk.lib.R.id.root);

			View bg = new View(GameApp.instance().currentAct);
			bg.setBackgroundResource(R.drawable.shop_divider01);
			// Full-width strip near the row's bottom edge, used as the row separator.
			setPositionAndWH(root, bg, 1100, 66, 0, 105, false);
			
			View shop_zuanshi_img = new View(GameApp.instance().currentAct);
			setPositionAndWH(root, shop_zuanshi_img, 176, 137, 30, 1, false);
			
			TextView shop_zuan_text = new TextView(GameApp.instance().currentAct);
			shop_zuan_text.setTextColor(Color.argb(222, 0xff, 0xc3, 0x61));
			shop_zuan_text.setSingleLine(true);
			setPositionAndWH(root, shop_zuan_text, 200, 40, 214, 30, 22, false);
			
			TextView shop_describe = new TextView(GameApp.instance().currentAct);
			shop_describe.setTextColor(Color.WHITE);
			shop_describe.setSingleLine(true);
			setPositionAndWH(root, shop_describe, 500, 40, 214, 69, 22, false);

			View shop_hot = new View(GameApp.instance().currentAct);
			shop_hot.setBackgroundResource(R.drawable.new_shop_hot);
			// The hot and first markers are always added; each bind only switches their
			// visibility.
			setPositionAndWH(root, shop_hot, 53, 51, 330, 22, false);

			View shop_first = new View(GameApp.instance().currentAct);
			shop_first.setBackgroundResource(R.drawable.shop_first);
			setPositionAndWH(root, shop_first, 55, 43, 285, 25, false);
			
			Button buy_lay = new Button(GameApp.instance().currentAct);
			buy_lay.setBackgroundResource(R.drawable.shop_buy_btn);
			buy_lay.setOnTouchListener(GameApp.instance().getTouchListener());
			setPositionAndWH(root, buy_lay, 188, 60, 720, 35, false);
			
			TextView p_value = new TextView(GameApp.instance().currentAct);
			p_value.setTextColor(Color.WHITE);
			p_value.setSingleLine(true);
			p_value.setGravity(Gravity.CENTER);
			// Drawn over nearly the same rectangle as buy_lay and added after it, so FrameLayout
			// draws the price text on top of the button.
			setPositionAndWH(root, p_value, 187, 60, 720, 33, 24, false);

			
			holder = new ViewHolder();
			holder.bg = bg;
			holder.shop_zuan_img = shop_zuanshi_img;
			holder.shop_zuan_text = shop_zuan_text;
			holder.shop_describe = shop_describe;
			holder.buy_lay = buy_lay;
			holder.p_value = p_value;
			holder.shop_hot = shop_hot;
			holder.shop_first = shop_first;
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener below reads this bind's entity, not a later one's.
		final NewShopPop.ZuanEntity entity = getItem(position);
		
		// Example: zuanId 3 selects index 2, so the third image, the "30元" price text and a charge
		// of 30 are used.
		holder.shop_zuan_img.setBackgroundResource(shopMoneyImgs[entity.zuanId-1]);
		holder.shop_zuan_text.setText(zuanS[entity.zuanId-1]);
		// Description is a prefix, then zuanGvalue, then a unit suffix chosen by zuanGtype (1
		// picks one, any other value the other), then zuanTime.
		holder.shop_describe.setText("赠送"+entity.zuanGvalue+(entity.zuanGtype==1?"颗钻石,":"金币,")+entity.zuanTime);
		holder.p_value.setText(zuanMoney[entity.zuanId-1]);
		
		// INVISIBLE keeps the marker's space; both flags are set on every bind so a recycled row
		// never keeps stale markers.
		holder.shop_hot.setVisibility(entity.zuanIshot==1?View.VISIBLE:View.INVISIBLE);
		holder.shop_first.setVisibility(entity.zuanIsfrist==1?View.VISIBLE:View.INVISIBLE);
		
		// Replaced on every bind so the button always acts for the currently bound entity.
		holder.buy_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println("pValues[entity.zuanId - 1] = "+pValues[entity.zuanId-1]);
				new RechargeCenterPop(hall, pValues[entity.zuanId-1], zuanchongzhiDescribe[entity.zuanId-1],2).show();
			}
		});

		return convertView;
	}
	
	class ViewHolder {
		View bg, shop_zuan_img, shop_hot, shop_first;
		TextView shop_zuan_text,shop_describe;
		TextView p_value;
		Button buy_lay;
		
		public RelativeLayout market_give;
		public TextView shop_zuan_time;
		public TextView shop_zuan_describe;
		public TextView shop_zuan_zuan;
		public TextView shop_zuan_zeng_describe;
		public ImageView shop_zuan_vip_img;
		public ImageView shop_zuan_type;
		public ImageView shop_zuan_hot;
		public ImageView shop_zuan_first;
		public Button shop_zuan_btn;
	}
	
	/**
	 * Single scale factor for all sizes and margins, set in the constructor to the smaller axis
	 * ratio.
	 */
	float radio = 1.0F;
	int deltaX = 0;
	int deltaY = 0;
	
	float radioH;
	float radioW;
	
	/**
	 * Scales design values by radio and truncates to int; the offsets apply only when isroot is
	 * true, and every call here passes false.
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
	 * Same placement; a positive size also sets a text size of size * radio pixels.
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
	 * No-op; buy clicks are handled by the per-row listeners.
	 */
	@Override
	public void onClick(View v) {
		
	}
}
