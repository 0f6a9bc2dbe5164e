/*
 * Supplies the grid of 21 VIP chat-expression images to an AdapterView. The constructor copies
 * each drawable id from vip_buttons into a GalleryInfo in array order, and getView sets the entry
 * at the requested position as the background of the icon in a recycled or newly inflated
 * chat_gif_item row. Item and item id are just the position.
 */
package com.teltania.ttznm.pop.chat;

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
 * 说明：vip表情
 */
public class ChatGifVipAdapter extends BaseAdapter {
	private ArrayList<GalleryInfo> vipfaceslist;                     // vip用户表情列表
	
	// vip 表情
	public static final int[] vip_buttons = {R.drawable.baobei_1, R.drawable.baobei_2, R.drawable.baobei_3, R.drawable.baobei_4, R.drawable.baobei_5, 
		R.drawable.baobei_6, R.drawable.baobei_7, R.drawable.baobei_8, R.drawable.baobei_9, R.drawable.baobei_10, 
		R.drawable.baobei_11, R.drawable.baobei_12, R.drawable.baobei_13, R.drawable.baobei_15, R.drawable.baobei_16, 
		R.drawable.baobei_17, R.drawable.baobei_19, R.drawable.baobei_20,R.drawable.baobei_21, 
		R.drawable.baobei_22, R.drawable.baobei_23};

	/**
	 * Copies the 21 ids of vip_buttons in order, so grid position i shows vip_buttons[i].
	 */
	public ChatGifVipAdapter() {
		vipfaceslist = new ArrayList<GalleryInfo>();
		for (int i = 0; i < vip_buttons.length; i++) {
			GalleryInfo gInfo = new GalleryInfo();
			gInfo.vipfaces = vip_buttons[i];
			vipfaceslist.add(gInfo);
		}
	}

	@Override
	public int getCount() {
		// The count is read from ResConst.GIF_ASSETS_VIP, while getView indexes vipfaceslist, so
		// each position below this count must also exist in the 21-entry list.
		return ResConst.GIF_ASSETS_VIP.length;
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
		// Inflate only when nothing is offered for reuse; the ViewHolder kept in the tag saves a
		// findViewById on every later bind.
		if (convertView == null) {
			convertView=inf.inflate(R.layout.chat_gif_item, null);
			holder=new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(com.baidu.gamesdk.lib.R.id.icon);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		holder.icon.setBackgroundResource(vipfaceslist.get(position).vipfaces);
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
	}

	private class GalleryInfo {
		public int vipfaces;
	}
}
