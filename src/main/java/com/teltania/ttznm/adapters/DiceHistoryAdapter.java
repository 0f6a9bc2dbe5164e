package com.teltania.ttznm.adapters;

import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.DiceHistoryInfo;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class DiceHistoryAdapter extends BaseAdapter {
	
	/**
	 * The list is held, not copied, so the caller must call notifyDataSetChanged after changing
	 * it.
	 */
	ArrayList<DiceHistoryInfo> historyInfos ;
	
	/**
	 * Indexed by die value minus one, so a face of 1 maps to index 0 and 6 to index 5; values
	 * outside 1 to 6 throw.
	 */
	int[] res = new int[]{R.drawable.new_dice_one,
			R.drawable.new_dice_two,
			R.drawable.new_dice_three,
			R.drawable.new_dice_four,
			R.drawable.new_dice_five,
			R.drawable.new_dice_six};

	public DiceHistoryAdapter( ArrayList<DiceHistoryInfo> historyInfos) {
		super();
		this.historyInfos = historyInfos;
	}

	@Override
	public int getCount() {
		return historyInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return historyInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Child views are added only when a row is first built; recycled rows reuse them through the
	 * ViewHolder tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
		if (convertView==null) {
			LayoutInflater mInflater = LayoutInflater.from(GameApp.instance());
			convertView = mInflater.inflate(R.layout.new_item, null);
			FrameLayout root = (FrameLayout) convertView
					.findViewById(com.baidu.gamesdk.lib.R.id.root);
			// 骰子1
			View dice1 = new View(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, dice1, 37, 37, 3, 0,false);
			// 骰子2
			View dice2 = new View(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, dice2, 37, 37, 43, 0,false);
			// 点数
			TextView num = new TextView(GameApp.instance().currentAct);
			num.setGravity(Gravity.CENTER);
			num.setSingleLine(true);
			num.setEllipsize(TruncateAt.END);
			num.setTextColor(Color.WHITE);
			BaseCommond.setPositionAndWH(root, num, 60, 37, 75, 0, 20, false);
			// 大小
			TextView da_xiao = new TextView(GameApp.instance().currentAct);
			da_xiao.setGravity(Gravity.CENTER);
			da_xiao.setTextColor(Color.argb(255, 255, 236, 134));
			da_xiao.setSingleLine(true);
			da_xiao.setEllipsize(TruncateAt.END);
			// This later call overrides the yellow color set above, so the text shows white.
			da_xiao.setTextColor(Color.WHITE);
			BaseCommond.setPositionAndWH(root, da_xiao, 60, 37, 115, 0, 20, false);
			// 新
			TextView xin = new TextView(GameApp.instance().currentAct);
			xin.setGravity(Gravity.TOP);
			xin.setSingleLine(true);
			xin.setEllipsize(TruncateAt.END);
			xin.setTextColor(Color.GREEN);
			xin.setText("新");
			BaseCommond.setPositionAndWH(root, xin, 50, 45, 158, 0, 20, false);

			holder = new ViewHolder();
			holder.dice1 = dice1 ;
			holder.dice2 = dice2 ;
			holder.num = num ;
			holder.da_xiao = da_xiao ;
			holder.xin = xin ;
			convertView.setTag(holder);

		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the first row shows the "new" mark; it must be hidden again on recycled rows, since
		// a reused view keeps its last visibility.
		if (position==0) {
			holder.xin.setVisibility(View.VISIBLE);
		}else {
			holder.xin.setVisibility(View.INVISIBLE);
		}
		holder.dice1.setBackgroundResource(res[historyInfos.get(position).getDice1()-1]);
		holder.dice2.setBackgroundResource(res[historyInfos.get(position).getDice2()-1]);
		holder.num.setText(historyInfos.get(position).getNum()+"");
		holder.da_xiao.setText(historyInfos.get(position).getDa_xiao());
		
		return convertView;
	}
	
	 public  class ViewHolder {
		View dice1 ;
		View dice2 ;
		TextView num ;
		TextView da_xiao ;
		TextView xin ;
	}

}
