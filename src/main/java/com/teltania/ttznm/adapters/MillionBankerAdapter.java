/*
 * Shows a ranking list of MillionBankerInfo entries, one row per entry with rank, nickname and
 * coins columns. getView builds the three TextViews once per row through
 * BaseCommond.setPositionAndWH and caches them in a ViewHolder tag, then each bind fills them from
 * the list entry at that position.
 */
package com.teltania.ttznm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.MillionBankerInfo;

import java.util.ArrayList;

public class MillionBankerAdapter extends BaseAdapter {
	public Context ctx;
	/**
	 * Held by reference, so getCount and getView always see the list's current contents.
	 */
	public ArrayList<MillionBankerInfo> bankerInfo;
	public MillionBankerAdapter(ArrayList<MillionBankerInfo> bankerInfo , Context ctx) {
		this.ctx = ctx;
		this.bankerInfo = bankerInfo;
	}

	@Override
	public int getCount() {
		return bankerInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return bankerInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Children are created only for fresh rows; recycled rows reuse them from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp
					.instance()).inflate(R.layout.new_item,
							null);
			FrameLayout root = (FrameLayout)convertView.findViewById(com.baidu.gamesdk.lib.R.id.root);
			
			TextView rank = new TextView(GameApp.instance().currentAct);
			rank.setGravity(Gravity.CENTER);
			rank.setSingleLine(true);
			// Together with single-line mode, long text is cut at the end with an ellipsis instead
			// of wrapping.
			rank.setEllipsize(TruncateAt.END);
			rank.setTextColor(Color.WHITE);
			// The columns are added left to right, with x arguments 10, 190 and 410 and the same
			// height and size arguments.
			BaseCommond.setPositionAndWH(root, rank, 100, 50, 10, 0, 25 ,false);
			
			TextView nickname = new TextView(GameApp.instance().currentAct);
			nickname.setGravity(Gravity.CENTER);
			nickname.setSingleLine(true);
			nickname.setEllipsize(TruncateAt.END);
			nickname.setTextColor(Color.WHITE);
			BaseCommond.setPositionAndWH(root, nickname, 200, 50, 190, 0,  25, false);
			
			TextView coins = new TextView(GameApp.instance().currentAct);
			coins.setGravity(Gravity.CENTER);
			coins.setSingleLine(true);
			coins.setEllipsize(TruncateAt.END);
			coins.setTextColor(Color.argb(255, 242, 201, 33));
			BaseCommond.setPositionAndWH(root, coins, 200, 50, 410, 0, 25, false);
		
			holder = new ViewHolder();
			holder.rank  = rank;
			holder.nickname = nickname;
			holder.coins = coins;
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// The rank is the 1-based list position, so the order of bankerInfo alone decides the rank
		// shown.
		holder.rank.setText(new StringBuilder(String.valueOf(position+1)).toString());
		holder.nickname.setText(new StringBuilder(String.valueOf(bankerInfo.get(position).getNickName())).toString());
		holder.coins.setText(new StringBuilder(String.valueOf(bankerInfo.get(position).getCoins())).toString());
		return convertView;
	}
	/**
	 * Holds one row's three column views so each rebind only sets their text.
	 */
	class ViewHolder{
		TextView rank,nickname,coins;
	}
}
