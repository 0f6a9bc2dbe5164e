/*
 * Binds parallel arrays of task names, descriptions and go-button labels, plus a list of per-task
 * states, to rows built in code with one action button each. The button text and colour follow the
 * state. A click calls taskPop.startTask on the hosting NewActMain, and a return of 1 marks that
 * task claimed in the state list and refreshes the list. context must therefore be a NewActMain;
 * it is also cast to Activity.
 */
package com.teltania.ttznm.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class TasksAdapter extends BaseAdapter {

	LayoutInflater mInflater;

	String[] taskName;
	String[] taskDetailed;
	String[] taskGo;

	Context context;
	/**
	 * This mode is shared by every row; it is stored as each button's tag and read back on click
	 * to choose the click branch.
	 */
	int taskFlage;// 1:领取 前往 err 2：完成 领取 done
	/**
	 * One state per row: -1 shows the go label, 0 the claim-reward label and 1 the already-claimed
	 * label; any other value leaves the button as it was.
	 */
	ArrayList<Integer> taskStateFlages;
	/**
	 * With 1, the go state also forces white text; otherwise only the background is set.
	 */
	int currin = 1;

	public TasksAdapter(ArrayList<Integer> taskStateFlages, Context context, String[] taskName, String[] taskDetailed,
			String[] go, int taskFlage, int currin) {

		mInflater = LayoutInflater.from(context);
		this.taskName = taskName;
		this.taskDetailed = taskDetailed;
		this.taskGo = go;
		this.taskFlage = taskFlage;
		this.context = context;
		this.taskStateFlages = taskStateFlages;
		this.currin = currin;
	}

	@Override
	public int getCount() {
		// The row count comes from taskName alone, so taskDetailed, taskGo and taskStateFlages
		// need at least as many entries.
		return taskName == null ? 0 : taskName.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Rows are built once and cached in a ViewHolder through the tag; later calls only rebind
		// the text, state and listener.
		if (convertView == null) {

			LayoutInflater mInflater = LayoutInflater.from(GameApp.instance());
			convertView = mInflater.inflate(R.layout.new_item, null);

			FrameLayout root = (FrameLayout) convertView.findViewById(com.baidu.gamesdk.lib.R.id.root);

			View bg = new View(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, bg, 1, 100, 0, 0.0F, false);

			View coin_icon = new View(GameApp.instance().currentAct);
			coin_icon.setBackgroundResource(R.drawable.new_task_coin);
			BaseCommond.setPositionAndWH(root, coin_icon, 90, 89, 0, 5.0F, false);

			TextView taskName = new TextView(GameApp.instance().currentAct);
			taskName.setGravity(Gravity.CENTER_VERTICAL);
			taskName.setTextColor(Color.WHITE);
			taskName.setSingleLine();
			BaseCommond.setPositionAndWH(root, taskName, 261, 37, 120, 14, 25, false);

			TextView taskDetailed = new TextView(GameApp.instance().currentAct);
			taskDetailed.setGravity(Gravity.CENTER_VERTICAL);
			taskDetailed.setTextColor(Color.argb(0xff, 0xff, 0xec, 0x86));
			taskDetailed.setEllipsize(TextUtils.TruncateAt.END);
			taskDetailed.setSingleLine();
			BaseCommond.setPositionAndWH(root, taskDetailed, 610, 37, 120, 54, 21, false);

			Button bt = new Button(GameApp.instance().currentAct);
			bt.setBackgroundResource(R.drawable.new_common_blue_btn_short);
			bt.setOnTouchListener(GameApp.instance().getTouchListener());
			bt.setTextColor(Color.WHITE);
			bt.setPadding(0, 0, 0, 0);
			BaseCommond.setPositionAndWH(root, bt, 167, 61, 750, 17, 25, false);

			holder = new ViewHolder();
			holder.taskName = taskName;
			holder.taskDetailed = taskDetailed;
			holder.button = bt;

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.taskName.setText(taskName[position]);
		holder.taskDetailed.setText(taskDetailed[position]);

		// For example, state 0 gives a green "领取奖励" button and state 1 a grey "已经领取" one.
		if (taskStateFlages.get(position) == -1) {
			holder.button.setText(taskGo[position]);
			if (currin == 1) {
				holder.button.setTextColor(Color.WHITE);
				holder.button.setBackgroundResource(R.drawable.new_common_blue_btn_short);
			} else {
				holder.button.setBackgroundResource(R.drawable.new_common_blue_btn_short);
			}

		} else if (taskStateFlages.get(position) == 0) {
			holder.button.setText("领取奖励");
			holder.button.setTextColor(Color.WHITE);
			holder.button.setBackgroundResource(R.drawable.new_common_green_btn_short);
		} else if (taskStateFlages.get(position) == 1) {
			holder.button.setText("已经领取");
			holder.button.setTextColor(Color.GRAY);
			holder.button.setBackgroundResource(R.drawable.new_common_gray_btn_short);
		}

		holder.button.setTag(taskFlage);
		// A new listener is set on every bind so that a recycled button acts on its current
		// position.
		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int flage = (Integer) v.getTag();
				if (flage == 1) {
					// 领取 前往
					int receiveFlage = ((NewActMain) context).taskPop.startTask(position);
					if (receiveFlage == 1) {
						// position is an int, so remove drops the entry at that index; adding 1
						// there replaces the state with claimed and keeps the list order.
						taskStateFlages.remove(position);
						taskStateFlages.add(position, 1);
						TasksAdapter.this.notifyDataSetChanged();
						// Only mode 1 shows the coin-drop popup after a successful claim; mode 2
						// just refreshes.
						new NewDropCoinPop((Activity) context, null).show();
					}
				} else if (flage == 2) {
					// 完成 领取
					int receiveFlage = ((NewActMain) context).taskPop.startTask(position);
					if (receiveFlage == 1) {
						taskStateFlages.remove(position);
						taskStateFlages.add(position, 1);
						TasksAdapter.this.notifyDataSetChanged();
					}
				}
			}
		});

		return convertView;
	}

	public class ViewHolder {
		TextView taskName;
		TextView taskDetailed;
		Button button;
	}
}
