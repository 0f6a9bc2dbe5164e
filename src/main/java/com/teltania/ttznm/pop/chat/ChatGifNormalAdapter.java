/*
 * Supplies the grid of 17 normal chat-expression images to an AdapterView. The constructor wraps
 * each drawable id from expression_Q_buttons in a GalleryInfo and keeps them in array order.
 * getView looks up the entry at the requested position and sets it as the background of the icon
 * in a recycled or freshly inflated chat_gif_item row. Both getItem and getItemId simply return
 * the position.
 */
package com.teltania.ttznm.pop.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltania.ttznm.game.data.ResConst;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

/**
 * 说明：普通表情
 */
public class ChatGifNormalAdapter extends BaseAdapter {
	private ArrayList<GalleryInfo> notVipfaceslist;                  // 普通用户表情列表
	private Activity ctx;
	/**
	 * Drawable ids in display order, so index i is what grid position i shows; ChatMsgPop sends a
	 * tap on the normal grid as chat id 1000 + position, so reordering entries changes which id
	 * each image sends.
	 */
	public static final int[] expression_Q_buttons = {
		 R.drawable.normal_gif_1, R.drawable.normal_gif_2, R.drawable.normal_gif_3, R.drawable.normal_gif_4, R.drawable.normal_gif_5, 
		 R.drawable.normal_gif_6, R.drawable.normal_gif_7, R.drawable.normal_gif_8, R.drawable.normal_gif_9, R.drawable.normal_gif_10, 
		 R.drawable.normal_gif_11, R.drawable.normal_gif_12, R.drawable.normal_gif_13, R.drawable.normal_gif_14, R.drawable.normal_gif_15,
		 R.drawable.normal_gif_16, R.drawable.normal_gif_17};   	

	public ChatGifNormalAdapter() {
		notVipfaceslist = new ArrayList<GalleryInfo>();
		for (int i = 0; i < expression_Q_buttons.length; i++) {
			GalleryInfo gInfo = new GalleryInfo();
			gInfo.notVipfaces = expression_Q_buttons[i];
			notVipfaceslist.add(gInfo);
		}
	}

	@Override
	public int getCount() {
		// The row count comes from ResConst.GIF_ASSETS_NORMAL, while getView reads
		// notVipfaceslist, so every position below this count must also exist in the 17-entry
		// list.
		return ResConst.GIF_ASSETS_NORMAL.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inf = LayoutInflater.from(GameApp.instance());
		ViewHolder holder =null;
		// A new row is inflated only when no view is offered for reuse; its ViewHolder rides in
		// the tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = inf.inflate(R.layout.chat_gif_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(com.baidu.gamesdk.lib.R.id.icon);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.icon.setBackgroundResource(notVipfaceslist.get(position).notVipfaces);
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
	}

	private class GalleryInfo {
		public int notVipfaces;
	}
}
