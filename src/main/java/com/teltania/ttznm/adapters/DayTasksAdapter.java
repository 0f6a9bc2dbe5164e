package com.teltania.ttznm.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.pop.NewDropCoinPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class DayTasksAdapter extends BaseAdapter {
	String[] taskName;
	String[] taskDetailed;
	int taskFlage ;
	Context context ;
	String[] taskGo;
	LayoutInflater mInflater ;
	ArrayList<Integer> taskStateFlages ;
	/**
	 * 1 keeps the default blue button for unstarted tasks; any other value also forces white text.
	 */
	int currin = 1 ;
	
	public DayTasksAdapter(ArrayList<Integer> taskStateFlages,
			Context context, String[] taskName, String[] taskDetailed,
			String[] taskGo, int taskFlage,int currin) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.taskName = taskName;
		this.taskDetailed = taskDetailed;
		this.taskGo = taskGo;
		this.taskFlage = taskFlage;
		this.context = context;
		this.taskStateFlages = taskStateFlages;
		this.currin = currin ;
	}

	@Override
	public int getCount() {
		// A null name array gives an empty list; taskDetailed, taskGo and taskStateFlages must
		// hold at least as many entries as taskName.
		return taskName==null?0:taskName.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Child views are built by code into the inflated root only on first use; reused rows must not
	 * add them again or they would stack.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(GameApp.instance());
			convertView = mInflater.inflate(R.layout.new_item, null);
			FrameLayout root = (FrameLayout) convertView
					.findViewById(com.baidu.gamesdk.lib.R.id.root);
			// 背景条
			View bg = new View(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, bg, 1, 100, 0, 0, false);
			// 金币icon
			View coin_icon = new View(GameApp.instance().currentAct);
			coin_icon.setBackgroundResource(R.drawable.new_task_coin);
			BaseCommond.setPositionAndWH(root, coin_icon, 90, 89, 0, 5, false);
			// 任务名称
			TextView taskName = new TextView(GameApp.instance().currentAct);
			taskName.setGravity(Gravity.CENTER_VERTICAL);
			taskName.setTextColor(Color.WHITE);
			taskName.setSingleLine();
			BaseCommond.setPositionAndWH(root, taskName, 261, 37, 120, 14, 25,
					false);
			// 任务描述
			TextView taskDetailed = new TextView(GameApp.instance().currentAct);
			taskDetailed.setGravity(Gravity.CENTER_VERTICAL);
			taskDetailed.setTextColor(Color.argb(255, 255, 236, 134));
			taskDetailed.setEllipsize(TruncateAt.END);
			taskDetailed.setSingleLine();
			BaseCommond.setPositionAndWH(root, taskDetailed, 610, 37, 120, 54,
					21, false);

			// 开始任务
			Button bt = new Button(GameApp.instance().currentAct);
			bt.setBackgroundResource(R.drawable.new_common_blue_btn_short);

			bt.setOnTouchListener(GameApp.instance().getTouchListener());
			bt.setTextColor(Color.WHITE);
			bt.setPadding(0, 0, 0, 0);
			BaseCommond.setPositionAndWH(root, bt, 167, 61, 750, 17, 25, false);
			
			holder = new ViewHolder();
			holder.taskName = taskName ;
			holder.taskDetailed = taskDetailed ;
			holder.button = bt ;
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.taskName.setText(taskName[position]);
		holder.taskDetailed.setText(taskDetailed[position]);
		// State -1 shows the go text, 0 offers the reward, 1 shows it as claimed; any other value
		// leaves the button as it was on the recycled row.
		if (taskStateFlages.get(position)==-1) {
			holder.button.setText(taskGo[position]);
			if(currin==1){
				holder.button.setBackgroundResource(R.drawable.new_common_blue_btn_short);
			}else{
				holder.button.setTextColor(Color.WHITE);
				holder.button.setBackgroundResource(R.drawable.new_common_blue_btn_short);
			}
		}else if (taskStateFlages.get(position)==0){
			holder.button.setText("领取奖励");
			holder.button.setTextColor(Color.WHITE);
			holder.button.setBackgroundResource(R.drawable.new_common_green_btn_short);
		}else if (taskStateFlages.get(position)==1) {
			holder.button.setText("已经领取");
			holder.button.setTextColor(Color.GRAY);
			holder.button.setBackgroundResource(R.drawable.new_common_gray_btn_short);
		}
		// Every row carries the same adapter-wide flag, so all buttons in one list act alike.
		holder.button.setTag(taskFlage);
		holder.button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int flage = (Integer) v.getTag() ;
				if (flage==1) {
					
					// The context must be a NewActMain; any other activity makes this cast throw.
					int receiveFlage = ((NewActMain)context).taskPop.day_startTask(position);
					if (receiveFlage==1) {
						// Replacing at the same index keeps the list size and the positions of
						// other rows unchanged.
						taskStateFlages.remove(position);
						taskStateFlages.add(position,1);
						notifyDataSetChanged();
					}
				}else if (flage==2) {
					int receiveFlage = ((NewActMain)context).taskPop.day_startTask(position);
					if (receiveFlage==1) {
						taskStateFlages.remove(position);
						taskStateFlages.add(position,1);
						notifyDataSetChanged();
						new NewDropCoinPop((Activity) context,null).show();
					}else {
						// A claim's answer comes after the return (its tip and coin drop show then),
						// so in this mode a claim, like a go-to, closes the task popup.
						((NewActMain)context).taskPop.dismiss();
					}
				}
				
			}
		});
		return convertView;
	}
	public class ViewHolder{
		TextView taskName ;
		TextView taskDetailed ;
		Button button ;
	}
}
