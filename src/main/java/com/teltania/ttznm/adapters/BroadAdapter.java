package com.teltania.ttznm.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class BroadAdapter extends BaseAdapter {

	private ArrayList<BroadEntity> broads = new ArrayList<BroadEntity>();

	public BroadAdapter() {
		super();
			// The list is copied once here, so later changes to NewActMain.broads are not shown
			// until a new adapter is built.
			broads = new ArrayList<BroadAdapter.BroadEntity>(NewActMain.broads);
		
	}

	/**
	 * Only builds and returns the entity; nothing is added to any list.
	 */
	public static BroadEntity addBroadItem(int colorId, String msg, int btype) {
		BroadEntity be = new BroadEntity();
		be.colorId = colorId;
		be.btype = btype;
		be.msg = msg;
		return be;
	}

	/**
	 * Defaults apply when a field is not set: green text, the welcome message and type 1.
	 */
	public static class BroadEntity {
		public int colorId = Color.GREEN;
		public String msg = "祝大家在这里玩的愉快";
		public int btype = 1;
	}

	class ViewHolder {
		TextView item;
	}

	@Override
	public int getCount() {
		return broads.size();
	}

	@Override
	public BroadEntity getItem(int position) {
		return broads.get(position);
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
					R.layout.broad_item, null);
			vh = new ViewHolder();
			vh.item = (TextView) convertView.findViewById(R.id.item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		BroadEntity be = broads.get(position);
		vh.item.setText(be.msg);
		vh.item.setTextColor(be.colorId);
		return convertView;

	}

}
