package com.teltania.ttznm.pop.chat;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

/**
 * 说明：常用语列表。位置就是发出去的常用语编号，收到的一方用同一个 R.array.common_language
 * 按编号取文字，所以这里必须按数组原顺序列出。getItem 返回该条文字。
 */
public class ChatMsgAdapter extends BaseAdapter {
	private String[] commonLanguage;

	public ChatMsgAdapter() {
		commonLanguage = GameApp.instance().getResources().getStringArray(R.array.common_language);
	}

	@Override
	public int getCount() {
		return commonLanguage.length;
	}

	@Override
	public String getItem(int position) {
		return commonLanguage[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text;
		if (convertView == null) {
			text = new TextView(GameApp.instance());
			text.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, (int) (50 * BaseCommond.radio_s)));
			text.setTextColor(Color.WHITE);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26 * BaseCommond.radio_s);
			text.setSingleLine(true);
			text.setGravity(Gravity.CENTER_VERTICAL);
			text.setPadding((int) (20 * BaseCommond.radio_s), 0, 0, 0);
			convertView = text;
		} else {
			text = (TextView) convertView;
		}
		text.setText(commonLanguage[position]);
		return convertView;
	}

}
