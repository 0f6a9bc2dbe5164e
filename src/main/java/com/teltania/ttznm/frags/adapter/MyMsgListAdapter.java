/*
 * Shows a list of MyMsgEntity items as rows inflated from mymsg_sysnotice, each with a message
 * text and its time, and reuses rows through a ViewHolder kept in the view tag.
 */
package com.teltania.ttznm.frags.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltania.ttznm.pop.hall.NewSysMsgPop.MyMsgEntity;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class MyMsgListAdapter extends BaseAdapter {
	private ArrayList<MyMsgEntity> list;
	/**
	 * A scale factor for both text views: radio*25 pixels, so 1.2 gives 30 px.
	 */
	float radio;
	private Activity context;
	public MyMsgListAdapter(Activity context,ArrayList<MyMsgEntity> list,float radio) {
		this.list=list;
		this.context=context;
		this.radio=radio;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MyMsgEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			// The layout is inflated with the GameApp instance and no parent, and sizes are
			// applied only when a row is first built.
			LayoutInflater i=LayoutInflater.from(GameApp.instance());
			view = i.inflate(R.layout.mymsg_sysnotice, null);
			holder=new ViewHolder();
			holder.mymsgtext=(TextView) view.findViewById(R.id.mymsgtext);
			holder.mymsgtime=(TextView) view.findViewById(R.id.mymsgtime);
			holder.mymsgtext.setTextSize(TypedValue.COMPLEX_UNIT_PX,radio*25);
			holder.mymsgtime.setTextSize(TypedValue.COMPLEX_UNIT_PX,radio*25);
			view.setTag(holder);
		}else {
			holder=(ViewHolder) view.getTag();
		}
		
        // Text and time are set on every bind, so a reused row shows the current item.
        MyMsgEntity entity = getItem(position);
		holder.mymsgtext.setText(entity.mymsgtext);
		holder.mymsgtime.setText(entity.mymsgtime);
		return view;
	}
	
	class ViewHolder{
		TextView mymsgtext;
		TextView mymsgtime;
	}
	
}
