package com.teltania.ttznm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltania.ttznm.entity.DiceResultPlayer;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class DiceResultOtherItemAdapter extends BaseAdapter {
	/**
	 * Ranks run only from 1 to 10, so a list longer than ten entries throws at position 10.
	 */
	int[] paihang = new int[]{1,2,3,4,5,6,7,8,9,10} ;
	ArrayList<DiceResultPlayer> resultPlayers ;
	

	public DiceResultOtherItemAdapter(ArrayList<DiceResultPlayer> resultPlayers) {
		super();
		this.resultPlayers = resultPlayers;
	}

	@Override
	public int getCount() {
		return resultPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.pop_dice_result_otheritem, null);
			vh = new ViewHolder();
			vh.otherName = (TextView) convertView.findViewById(R.id.other_name);
			vh.otherPaihang = (TextView) convertView.findViewById(R.id.other_paiming);
			vh.otherPaihang.getPaint().setFakeBoldText(true);;
			vh.otherWin = (TextView) convertView.findViewById(R.id.other_win);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The rank comes from the row position, so the list must already be sorted in ranking
		// order.
		vh.otherPaihang.setText(paihang[position]+"");
		vh.otherName.setText(resultPlayers.get(position).name+"");
		vh.otherWin.setText(resultPlayers.get(position).winMoney+"");
		return convertView;
	}

	class ViewHolder {
		TextView otherPaihang ;
		TextView otherName ;
		TextView otherWin ;
	}
	
}
