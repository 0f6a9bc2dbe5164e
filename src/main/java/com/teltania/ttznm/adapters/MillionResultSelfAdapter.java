/*
 * Binds a player's per-area results to rows: the row position picks a suit symbol, and each row
 * shows a payout multiplier, the bet and the win, with amounts in units of 万 (10000). getTimes
 * caps the area's card type at the master's type before getTime maps it to a multiplier.
 */
package com.teltania.ttznm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.MillionResultSelfInfo;
import com.garsanex.millionroom.MillionRoomActivity;

import java.util.ArrayList;

public class MillionResultSelfAdapter extends BaseAdapter {
	
	class ViewHolder {
		TextView		area;
		TextView		times;
		TextView		betcoins;
		TextView		wincoins;
	}
	
	public Context                ctx;
	public ArrayList<MillionResultSelfInfo> resultSelfInfo;
	/**
	 * Card type of the master's hand, passed to getTimes for every row.
	 */
	public int		          mastertype;
	public MillionResultSelfAdapter(ArrayList<MillionResultSelfInfo> resultSelfInfo,Context ctx,int mastertype) {
		this.resultSelfInfo = resultSelfInfo;
		this.ctx            = ctx;
		this.mastertype     = mastertype;
	}

	@Override
	public int getCount() {
		return resultSelfInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return resultSelfInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View		view			= convertView;
		
		ViewHolder	vh;
		if (view == null) {
			view				= LayoutInflater.from(GameApp.instance()).inflate(R.layout.millionresultselfitem, null);

			vh					= new ViewHolder();
			
			vh.area       		= (TextView)view.findViewById(R.id.area);
			// The area text colour is set once at inflation, since nothing below changes it.
			vh.area.setTextColor(Color.argb(0xff, 0xff, 0xd6, 0x67));
			vh.times            = (TextView)view.findViewById(R.id.times);
			vh.betcoins            = (TextView)view.findViewById(R.id.betcoins);
			vh.wincoins            = (TextView)view.findViewById(R.id.wincoins);
			
			view.setTag(vh);
		} else {
			vh					= (ViewHolder)view.getTag();
		}
		// Only positions 0 to 3 get a suit symbol (♠, ♥, ♣, ♦); other positions get none here.
		switch(position){
		case 0:
			vh.area.setText("♠");
			break;
		case 1:
			vh.area.setText("♥");
			break;
		case 2:
			vh.area.setText("♣");
			break;
		case 3:
			vh.area.setText("♦");
			break;
		}
		vh.times.setText(getTimes(resultSelfInfo.get(position).CardTypes,mastertype)+"倍");
		// Amounts are divided by 10000 and tagged 万, so 50000 shows as "5万".
		vh.betcoins.setText((resultSelfInfo.get(position).betCoins/10000)+"万");
		// Positive winnings are yellow, and zero or negative ones are grey. Both colours are set
		// on every bind so a recycled row never keeps the previous row's colour.
		if(resultSelfInfo.get(position).winCoins>0){
			vh.wincoins.setTextColor(Color.YELLOW);
		}else{
			vh.wincoins.setTextColor(Color.GRAY);
		}
		vh.wincoins.setText((resultSelfInfo.get(position).winCoins/10000)+"万");
		return view;
	}
	
	/**
	 * Takes the smaller of the area's and the master's card type and maps it through getTime; for
	 * example, area 3 and master 5 give getTime(3) = 4, shown as "4倍". Returns 0 unless ctx is a
	 * MillionRoomActivity.
	 */
	public int getTimes(int areaType,int masterType){
		if(ctx instanceof MillionRoomActivity){
			if(areaType<=masterType){
				return getTime(areaType);
			}else{
				return getTime(masterType);
			}
		}
		return  0;
	}
	
	public int getTime(int areaType){
		// Lower card types give larger multipliers: 2→5, 3→4, 4→3, 5→2, and 6 or 7→1; any other
		// value gives 0.
		switch(areaType){
		case 2:
			return 5;
		case 3:
			return 4;
		case 4:
			return 3;
		case 5:
			return 2;
		case 6:
		case 7:
			return 1;
		}
		return  0;
	}

}
