/*
 * Feeds a list of mount sale offers from NewTradingMarketPop into hand-built rows inside the root
 * FrameLayout of new_item, creating the children once per recycled view and caching them in a
 * ViewHolder tag. Each bind shows the seller name, remaining count and gem price, and looks up the
 * mount's name and image in GameConfig arrays by tranid. Offers whose uid equals the player's UID
 * get a green recall button that calls pop.cancleZuojia; other offers get a blue buy button that
 * calls pop.buyZuojia. A failed bind is caught and the looked-up fields are blanked, so the list
 * keeps drawing.
 */
package com.teltania.ttznm.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.entity.TradingmarketZuojia;
import com.teltania.ttznm.pop.hall.NewTradingMarketPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class TradingmarketZuojiaListAdapter extends BaseAdapter{

	/**
	 * Assigned by reference, so the row count and contents follow the caller's list; changes show
	 * only after notifyDataSetChanged.
	 */
	ArrayList<TradingmarketZuojia> arrayList;
	NewTradingMarketPop pop;
	public TradingmarketZuojiaListAdapter(ArrayList<TradingmarketZuojia> arrayList,NewTradingMarketPop pop) {
		this.arrayList = arrayList;
		this.pop=pop;
	}
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(GameApp.instance());
			convertView = mInflater.inflate(R.layout.new_item,null);
			// Children are created against the current activity and attached to this root by
			// BaseCommond.setPositionAndWH; bg and gem_icon stay fixed because they are not cached
			// in the holder.
			FrameLayout root=(FrameLayout) convertView.findViewById(com.baidu.gamesdk.lib.R.id.root);
			
			View bg=new View(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, bg,1, 95, 0, 0, false);
			
			// Kept in the holder so each bind can swap its background to the current entity's
			// mount image.
			ImageView tradging_img_zuojia=new ImageView(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, tradging_img_zuojia, 103, 90, 0, 18, false);
			
			
			TextView trading_zuojiasell_name=new TextView(GameApp.instance().currentAct);
			trading_zuojiasell_name.setGravity(Gravity.CENTER_VERTICAL);
			trading_zuojiasell_name.setTextColor(Color.WHITE);
			trading_zuojiasell_name.setEllipsize(TruncateAt.END);
			trading_zuojiasell_name.setSingleLine();
			BaseCommond.setPositionAndWH(root, trading_zuojiasell_name,241, 37, 130, 17, 22, false);
			
			TextView trading_zuojia_name=new TextView(GameApp.instance().currentAct);
			trading_zuojia_name.setGravity(Gravity.CENTER_VERTICAL);
			trading_zuojia_name.setTextColor(Color.argb(0xff, 0xff, 0xec, 0x86));
			trading_zuojia_name.setEllipsize(TruncateAt.END);
			trading_zuojia_name.setSingleLine();
			BaseCommond.setPositionAndWH(root, trading_zuojia_name,241, 37, 130, 54,22, false);

			
			
			
			View gem_icon=new View(GameApp.instance().currentAct);
			gem_icon.setBackgroundResource(R.drawable.new_common_gem);
			BaseCommond.setPositionAndWH(root, gem_icon, 47, 47, 585, 31, false);
			
			TextView trading_zuojia_gems=new TextView(GameApp.instance().currentAct);
			trading_zuojia_gems.setGravity(Gravity.CENTER_VERTICAL);
			trading_zuojia_gems.setTextColor(Color.WHITE);
			trading_zuojia_gems.setEllipsize(TruncateAt.END);
			trading_zuojia_gems.setSingleLine();
			BaseCommond.setPositionAndWH(root, trading_zuojia_gems,241, 37, 639, 35,22, false);
			
			TextView trading_zuojia_num=new TextView(GameApp.instance().currentAct);
			trading_zuojia_num.setGravity(Gravity.CENTER_VERTICAL);
			trading_zuojia_num.setTextColor(Color.WHITE);
			trading_zuojia_num.setEllipsize(TruncateAt.END);
			trading_zuojia_num.setSingleLine();
			BaseCommond.setPositionAndWH(root, trading_zuojia_num, 261, 37, 385, 39,22, false);
			
			
			// Only the touch listener, padding and initial look are fixed here; the text,
			// background and click action are reassigned on every bind.
			final Button trading_zuojia_btn=new Button(GameApp.instance().currentAct);
			trading_zuojia_btn.setBackgroundResource(R.drawable.new_common_blue_btn_short);
			trading_zuojia_btn.setOnTouchListener(GameApp.instance().getTouchListener());
			trading_zuojia_btn.setTextColor(Color.WHITE);
			trading_zuojia_btn.setPadding(0, 0, 0, 0);
			BaseCommond.setPositionAndWH(root, trading_zuojia_btn, 167, 61, 750, 17, 23, false);
			
			holder = new ViewHolder();
			holder.trading_zuojia_gems=trading_zuojia_gems;
			holder.trading_zuojia_name=trading_zuojia_name;
			holder.trading_zuojia_num=trading_zuojia_num;
			holder.trading_zuojiasell_name=trading_zuojiasell_name;
			holder.trading_zuojia_btn=trading_zuojia_btn;
			holder.tradging_img_zuojia=tradging_img_zuojia;
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		try {
			// tranid is 1-based: tranid 1 reads index 0 of GameConfig.zuojiaName and zuojiaImg. A
			// tranid of 0 or past the array end throws; the row's name, price, image and button action are cleared.
			final TradingmarketZuojia entity = arrayList.get(position);
			holder.trading_zuojiasell_name.setText(entity.name);
			// The seller name and remaining count are set before any GameConfig lookup, so they
			// still show this entity's values when a lookup throws. With number 4 the text reads
			// 剩余4辆.
			holder.trading_zuojia_num.setText(new StringBuffer("剩余").append(entity.number).append("辆"));
		
			holder.trading_zuojia_name.setText(GameConfig.zuojiaName[entity.tranid-1]);
			holder.trading_zuojia_gems.setText("  "+entity.gems);
			
			// The log repeats the same tranid-1 lookup as the name, so it reads the same array
			// entry.
			LogUtil.d("trading", entity.tranid+"=========="+GameConfig.zuojiaName[entity.tranid-1]);
			
			holder.tradging_img_zuojia.setBackgroundResource(GameConfig.zuojiaImg[entity.tranid-1]);
			// Background, text and listener are reassigned on every bind because a recycled row
			// may carry the opposite own/other state.
			if (entity.uid==SelfInfo.instance().getUID()) {
				
				holder.trading_zuojia_btn.setBackgroundResource(R.drawable.new_common_green_btn_short);
				holder.trading_zuojia_btn.setTextColor(Color.WHITE);
				holder.trading_zuojia_btn.setText("收回");
				holder.trading_zuojia_btn.setTypeface(null,Typeface.BOLD);
				holder.trading_zuojia_btn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// entity and position are captured per bind, so recall targets the offer
						// the row currently shows.
						pop.cancleZuojia(entity,position);
						LogUtil.d("trading", "点击收回："+position+"  "+entity.toString());
					}
				});
				
			}else {
				 holder.trading_zuojia_btn.setText("购买");
				 holder.trading_zuojia_btn.setBackgroundResource(R.drawable.new_common_blue_btn_short);
				 
				 holder.trading_zuojia_btn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						pop.buyZuojia(entity,position);
						LogUtil.d("trading", "点击了购买："+position+"  "+entity.toString());
					}
				});	 
			  
		 }	} catch (Exception e) {
			Log.d("trading", "设置适配器设置值出错");
			// Clearing the listener stops a reused row from firing the previous item's buy or
			// recall after a failed bind, and a background resource of 0 removes the old mount
			// image.
			holder.trading_zuojia_name.setText("");
			holder.trading_zuojia_gems.setText("");
			holder.tradging_img_zuojia.setBackgroundResource(0);
			holder.trading_zuojia_btn.setOnClickListener(null);
		}
		return convertView;
	}
	
	/**
	 * Per-row view cache stored as the row's tag and filled once, when the row is created.
	 */
	class ViewHolder{
		TextView trading_zuojiasell_name;//出售人名称
		TextView trading_zuojia_num;//座驾剩余数量
		TextView trading_zuojia_name;//座驾名称
		TextView trading_zuojia_gems;//座驾钻石价格
		ImageView tradging_img_zuojia;//座驾图片
		Button trading_zuojia_btn;//座驾按钮       收回还是购买
	}
  
}
