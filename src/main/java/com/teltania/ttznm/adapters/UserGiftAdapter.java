/*
 * Shows a fixed gift catalogue: each row takes its icon from a GalleryInfo list that the
 * constructor builds once from GameConfig.GiftDrawIDs, and its name and price from the gift_names
 * and gift_moneys string arrays at the same position. Items and the row count come from
 * GameConfig.GiftIds. refresh only calls notifyDataSetChanged, so rows are rebound from these same
 * static sources.
 */
package com.teltania.ttznm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.GameApp;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 物品展示
 *
 */
public class UserGiftAdapter extends BaseAdapter implements View.OnClickListener {

	private ArrayList<GalleryInfo> l = new ArrayList<GalleryInfo>();
	
	/**
	 * Copies each drawable id into its own GalleryInfo in GiftDrawIDs order, so list index i
	 * matches gift position i.
	 */
	public UserGiftAdapter() {
		for(int i=0;i<GameConfig.GiftDrawIDs.length;++i){
			GalleryInfo tmp =  new GalleryInfo();
			tmp.gifts  = GameConfig.GiftDrawIDs[i];
			l.add(tmp);
		}
	}

	@Override
	public int getCount() {
		
		return GameConfig.GiftIds.length;
	}

	@Override
	public Integer getItem(int position) {
		return GameConfig.GiftIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void refresh(JSONObject nums){
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.gift_tool_item, null);
			holder = new ViewHolder();
			holder.icon=(ImageView) convertView.findViewById(R.id.gift_icon);
			holder.num=(TextView) convertView.findViewById(R.id.gift_num);
			holder.name=(TextView) convertView.findViewById(R.id.gift_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(l.get(position).gifts);
		// Both arrays are read from resources on every bind. Each gift_moneys entry must parse as
		// an int, or parseInt throws NumberFormatException, and the parsed value goes through
		// SelfInfo.priMoney2Thround before display.
		String[] names=GameApp.instance().getResources().getStringArray(R.array.gift_names);
		String[] moneys=GameApp.instance().getResources().getStringArray(R.array.gift_moneys);
		holder.num.setText(SelfInfo.priMoney2Thround(Integer.parseInt(moneys[position])));
		// The colour is set on every bind; 0xffffff00 is opaque yellow.
		holder.num.setTextColor(0xffffff00);
		holder.name.setText(names[position]);
		return convertView;
	}

	@Override
	public void onClick(View v) {
	}
	
	private class GalleryInfo {
		public int gifts;
	}
	class ViewHolder{
		ImageView icon;
		TextView num;
		TextView name;
		
	}
}
