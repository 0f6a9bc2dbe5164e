/*
 * Binds a list of MillionResultRankInfo entries to ranking rows that show the rank, nickname and
 * coins. The list is held by reference, so callers that change it must call notifyDataSetChanged.
 */
package com.teltania.ttznm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.MillionResultRankInfo;

import java.util.ArrayList;

public class MillionResultAdapter extends BaseAdapter {
	
	/**
	 * Caches the three TextViews of a row so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView		top;
		TextView		nickname;
		TextView		coins;
	}
	
	public Context                         ctx;
	public  ArrayList<MillionResultRankInfo>  resultInfo;
	
	public MillionResultAdapter(ArrayList<MillionResultRankInfo> resultInfo,Context ctx) {
		this.resultInfo    = resultInfo;
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		return resultInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return resultInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so rows have no stable ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View		view			= convertView;
		
		ViewHolder	vh;
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// holder is stored as the tag; otherwise the holder from that tag is reused.
		if (view == null) {
			view				= LayoutInflater.from(GameApp.instance()).inflate(R.layout.millionresultitem, null);

			vh					= new ViewHolder();
			
			vh.top       		= (TextView)view.findViewById(R.id.top);
			vh.nickname         = (TextView)view.findViewById(R.id.nickname);
			vh.coins            = (TextView)view.findViewById(R.id.coins);
			
			view.setTag(vh);
		} else {
			vh					= (ViewHolder)view.getTag();
		}
		// The rank is one-based: position 0 shows "1".
		vh.top.setText((position+1)+"");
		vh.nickname.setText(resultInfo.get(position).getNickname());
		vh.coins.setText(resultInfo.get(position).getCoins());
		return view;
	}

}
