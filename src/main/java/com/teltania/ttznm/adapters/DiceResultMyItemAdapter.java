package com.teltania.ttznm.adapters;

import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltania.ttznm.entity.DiceResultMyHistory;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

/**
 * Shows the player's own results, one row per entry, with bold text in all four columns.
 */
public class DiceResultMyItemAdapter extends BaseAdapter {
	
	/**
	 * The list is held by reference; changes made by the caller appear after notifyDataSetChanged.
	 */
	ArrayList<DiceResultMyHistory> resultMyHistories  ;

	public DiceResultMyItemAdapter(ArrayList<DiceResultMyHistory> resultMyHistories) {
		super();
		this.resultMyHistories = resultMyHistories;
	}

	@Override
	public int getCount() {
		return resultMyHistories.size();
	}

	@Override
	public Object getItem(int position) {
		return resultMyHistories.get(position);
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
					R.layout.pop_dice_result_myitem, null);
			vh = new ViewHolder();
			
			vh.jiangxiang = (TextView) convertView
					.findViewById(R.id.my_jiangxiang);
			TextPaint tp = vh.jiangxiang.getPaint();
			tp.setFakeBoldText(true);
			vh.beilv = (TextView) convertView
					.findViewById(R.id.my_beilv);
			vh.beilv.getPaint().setFakeBoldText(true);
			vh.chouma = (TextView) convertView
					.findViewById(R.id.my_chouma);
			vh.chouma.getPaint().setFakeBoldText(true);
			vh.jiangjin = (TextView) convertView
					.findViewById(R.id.my_jiangjin);
			vh.jiangjin.getPaint().setFakeBoldText(true);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Any error while filling the row is logged and the row keeps whatever text it had before,
		// which on a recycled view belongs to another entry.
		try {
			vh.beilv.setText(resultMyHistories.get(position).odds+"");
			vh.chouma.setText(resultMyHistories.get(position).downMoney+"");
			vh.jiangxiang.setText(resultMyHistories.get(position).winName+"");
			vh.jiangjin.setText(resultMyHistories.get(position).winMoney+"");
		} catch (Exception e) {
			Log.d("dice", "设置适配器设置值出错");
		}
		return convertView;
		
	}
	
	class ViewHolder {
		TextView jiangxiang ;
		TextView beilv ;
		TextView chouma ;
		TextView jiangjin ;
	}

}
