/*
 * Shows a list of MsgEntity items as rows inflated from msg_sysnotice, each with a title and a
 * text line, and reuses rows through a ViewHolder kept in the view tag.
 */
package com.teltania.ttznm.frags.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltania.ttznm.pop.hall.NewSysMsgPop.MsgEntity;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class MsgListAdapter extends BaseAdapter {
	private ArrayList<MsgEntity> list;
	/**
	 * A scale factor: both text views get radio*25 pixels, so 0.8 gives 20 px.
	 */
	float radio;
	private Activity context;
	public MsgListAdapter(Activity context,ArrayList<MsgEntity> list,float radio) {
		this.list=list;
		this.context=context;
		this.radio=radio;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MsgEntity getItem(int position) {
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
			// The layout is inflated with the GameApp instance and no parent, and text sizes are
			// set only on this first build of a row.
			LayoutInflater i=LayoutInflater.from(GameApp.instance());
			view = i.inflate(R.layout.msg_sysnotice, null);
			holder=new ViewHolder();
			holder.mtitle=(TextView) view.findViewById(R.id.msgtitle);
			holder.mtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,radio*25);
			holder.mreminder=(TextView) view.findViewById(R.id.msgtext);
			holder.mreminder.setTextSize(TypedValue.COMPLEX_UNIT_PX,radio*25);
			view.setTag(holder);
		}else {
			holder=(ViewHolder) view.getTag();
		}
		
        // Title and text are set on every bind, so a reused row shows the current item.
        MsgEntity entity = getItem(position);
		holder.mtitle.setText(entity.mtitile);
		holder.mreminder.setText(entity.mreminder);
		return view;
	}
	
	class ViewHolder{
		TextView mtitle;
		TextView mreminder;
	}
	
}
