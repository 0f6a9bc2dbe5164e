/*
 * Feeds a list of coin sale offers from NewTradingMarketPop into rows built by hand inside the
 * root FrameLayout of new_item. getView creates the child views only when no recycled view is
 * given, caches them in a ViewHolder tag, and then on every bind fills in the seller name, coin
 * amount, gem price and a coins-per-gem rate. Rows whose Uid equals the player's own UID get a
 * green recall button that calls pop.cancleGolds; all other rows get a blue buy button that calls
 * pop.buyGolds. The list is read directly, so any change made to it shows only after
 * notifyDataSetChanged.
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
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.entity.TradingmarketGold;
import com.teltania.ttznm.pop.hall.NewTradingMarketPop;
import com.teltania.ttznm.utils.MoneyToType;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class TradingmarketGoldListAdapter extends BaseAdapter{

	/**
	 * Assigned by reference in the constructor, so the row count and row contents follow whatever
	 * the caller later puts into this list.
	 */
	ArrayList<TradingmarketGold> arrayList;
	NewTradingMarketPop pop;
	public TradingmarketGoldListAdapter(ArrayList<TradingmarketGold> arrayList,NewTradingMarketPop pop) {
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
			// Each child below is created against the current activity and attached to this root
			// through BaseCommond.setPositionAndWH; the seven-argument calls, used only for the
			// text views and the button, pass one more number before the final false.
			FrameLayout root=(FrameLayout) convertView.findViewById(com.baidu.gamesdk.lib.R.id.root);
			
			// bg and the two icons are added to root but not kept in the holder, so later binds
			// never change them.
			View bg=new View(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, bg,1, 95, 0, 0, false);
			
			View coin_icon=new View(GameApp.instance().currentAct);
			coin_icon.setBackgroundResource(R.drawable.reward_coin);
			BaseCommond.setPositionAndWH(root, coin_icon, 62, 63, 0, 18, false);
			
			
			TextView trading_goldsell_name=new TextView(GameApp.instance().currentAct);
			trading_goldsell_name.setGravity(Gravity.CENTER_VERTICAL);
			trading_goldsell_name.setTextColor(Color.WHITE);
			trading_goldsell_name.setEllipsize(TruncateAt.END);
			trading_goldsell_name.setSingleLine();
			BaseCommond.setPositionAndWH(root, trading_goldsell_name,241, 37, 130, 17, 22, false);
			
			TextView trading_gold_coins=new TextView(GameApp.instance().currentAct);
			trading_gold_coins.setGravity(Gravity.CENTER_VERTICAL);
			trading_gold_coins.setTextColor(Color.argb(0xff, 0xff, 0xec, 0x86));
			trading_gold_coins.setEllipsize(TruncateAt.END);
			trading_gold_coins.setSingleLine();
			BaseCommond.setPositionAndWH(root, trading_gold_coins,241, 37, 130, 54,22, false);

			
			
			
			View gem_icon=new View(GameApp.instance().currentAct);
			gem_icon.setBackgroundResource(R.drawable.new_common_gem);
			BaseCommond.setPositionAndWH(root, gem_icon, 47, 47, 585, 31, false);
			
			TextView trading_gold_gems=new TextView(GameApp.instance().currentAct);
			trading_gold_gems.setGravity(Gravity.CENTER_VERTICAL);
			trading_gold_gems.setTextColor(Color.WHITE);
			trading_gold_gems.setEllipsize(TruncateAt.END);
			trading_gold_gems.setSingleLine();
			BaseCommond.setPositionAndWH(root, trading_gold_gems,241, 37, 639, 35,22, false);
			
			TextView trading_gold_onezuan=new TextView(GameApp.instance().currentAct);
			trading_gold_onezuan.setGravity(Gravity.CENTER_VERTICAL);
			trading_gold_onezuan.setTextColor(Color.WHITE);
			trading_gold_onezuan.setEllipsize(TruncateAt.END);
			trading_gold_onezuan.setSingleLine();
			BaseCommond.setPositionAndWH(root, trading_gold_onezuan, 261, 37, 329, 39,22, false);
			
			
			final Button buyOrCancel=new Button(GameApp.instance().currentAct);
			buyOrCancel.setBackgroundResource(R.drawable.new_common_blue_btn_short);
			// Touch handling comes from GameApp's shared listener and is set once here; click
			// handling is set again on each bind below.
			buyOrCancel.setOnTouchListener(GameApp.instance().getTouchListener());
			buyOrCancel.setTextColor(Color.WHITE);
			buyOrCancel.setPadding(0, 0, 0, 0);
			BaseCommond.setPositionAndWH(root, buyOrCancel, 167, 61, 750, 17, 23, false);
			
			// Only the views whose content changes per item go into the holder.
			holder = new ViewHolder();
			holder.trading_goldsell_name=trading_goldsell_name;
			holder.trading_gold_coins=trading_gold_coins;
			holder.trading_gold_gems=trading_gold_gems;
			holder.trading_gold_onezuan=trading_gold_onezuan;
			holder.buyOrCancel=buyOrCancel;
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// Any exception while binding is logged and swallowed. The row then keeps whatever the
			// earlier steps of this bind, or the previous item shown in it, had set.
			final TradingmarketGold entity = arrayList.get(position);
			holder.trading_gold_coins.setText(MoneyToType.money2W(entity.Coins));
			holder.trading_gold_gems.setText(" "+entity.Gems);
			holder.trading_gold_onezuan.setText(countGoldAndZuan(entity.Coins,entity.Gems));
			holder.trading_goldsell_name.setText(entity.Name);
			// The branch rewrites the background, text and click listener every time because a
			// recycled row may still hold the other kind of offer.
			if (entity.Uid==SelfInfo.instance().getUID()) {
				holder.buyOrCancel.setBackgroundResource(R.drawable.new_common_green_btn_short);
				holder.buyOrCancel.setTextColor(Color.WHITE);
				holder.buyOrCancel.setTypeface(null,Typeface.BOLD);
				holder.buyOrCancel.setText("收  回");
				holder.buyOrCancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// entity and position are captured per bind, so the click acts on the
						// offer the row shows now.
						pop.cancleGolds(entity,position);
						
					}
				});
				
			}else {
				holder.buyOrCancel.setText("购  买");
				holder.buyOrCancel.setBackgroundResource(R.drawable.new_common_blue_btn_short);
				holder.buyOrCancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						pop.buyGolds(entity,position);
						LogUtil.d("trading", "点击了购买："+position+"  "+entity.toString());
					}
				});	
			  
		    }	
		} catch (Exception e) {
			Log.d("dice", "设置适配器设置值出错");
		}
		return convertView;
	}
	/*
	 * 钻石换金币比例
	 * */
	public String countGoldAndZuan(int coins,int gems){
		int duihuanbili=0;
		// Uses integer division, which truncates: 50000 coins for 3 gems gives 16666, so the text
		// reads 1钻石=16666金币, and 2 coins for 5 gems gives 0. A gems value of 0 skips the division
		// and also yields 0 instead of throwing.
		if (gems != 0) {
			duihuanbili=coins/gems;
		}
		return new StringBuffer("1钻石=").append(duihuanbili).append("金币").toString();
		
	}
	
	/**
	 * Per-row cache of the views rebound on each call, stored as the row view's tag.
	 */
	class ViewHolder{
		TextView trading_goldsell_name;//出售人名称
		TextView trading_gold_coins;//金币的
		TextView trading_gold_gems;//钻石的
		/**
		 * Shows the rate text built by countGoldAndZuan.
		 */
		TextView trading_gold_onezuan;
		Button buyOrCancel;//购买或收回按钮
	}
  
}
