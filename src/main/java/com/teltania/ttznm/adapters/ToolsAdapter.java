/*
 * Binds a fixed list of three tool drawables into tools_item rows, each showing how many of that
 * tool RoomToolPop reports and either a use or a buy button. The drawable resource id doubles as
 * the tool key: getToolNo, useTool and buyTool all receive drawId[position], so RoomToolPop has to
 * recognise these ids.
 */
package com.teltania.ttznm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltania.ttznm.pop.room.RoomToolPop;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

/**
 * 道具商城adapter
 * 
 */
public class ToolsAdapter extends BaseAdapter {
	/**
	 * Array order fixes row order; getCount, getItem and every click callback index into it, so
	 * adding an entry here adds a row keyed by its drawable id.
	 */
	private int[] drawId = new int[] {
			R.drawable.tool_huanpai,
			R.drawable.tool_fan6,
			R.drawable.tool_jin5
	};
	private RoomToolPop toolPop;

	public ToolsAdapter(RoomToolPop toolPop) {
		this.toolPop = toolPop;
	}
	
	@Override
	public int getCount() {
		return drawId.length;
	}

	@Override
	public Integer getItem(int position) {
		return drawId[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.tools_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.tool_icon);
			holder.num = (TextView) convertView.findViewById(R.id.tool_num);
			holder.use = (Button) convertView.findViewById(R.id.use_button);
			holder.buy = (Button) convertView.findViewById(R.id.buy_button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置当前道具数量
		int tNum = toolPop.getToolNo(drawId[position]);
		holder.num.setText(tNum + "");
		// 如果有道具没有则显示购买,有则显示使用
		boolean isUse = tNum > 0;
		// Exactly one button is visible: for example, tNum 0 shows "0" with only buy visible, and
		// tNum 3 shows "3" with only use visible.
		holder.buy.setVisibility(isUse ? View.GONE : View.VISIBLE);
		holder.use.setVisibility(isUse ? View.VISIBLE : View.GONE);
		holder.icon.setBackgroundResource(drawId[position]);

		// Listeners are replaced on every bind, so a recycled row acts on the position it
		// currently shows, not the one it was first inflated for.
		holder.use.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toolPop.useTool(drawId[position]);
			}
		});
		holder.buy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toolPop.buyTool(drawId[position]);
			}
		});

		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView num;
		Button buy, use;
	}
}
