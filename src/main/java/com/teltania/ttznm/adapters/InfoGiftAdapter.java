package com.teltania.ttznm.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Lays out gift cells scaled from a 1280 by 720 design to the current screen, keeping the aspect
 * ratio.
 */
public class InfoGiftAdapter extends BaseAdapter implements OnClickListener {
	float radio = 1;
	int deltaX = 0;
	int deltaY = 0;
	private Activity ctx;
	/**
	 * Names are read by position, so this array must be at least as long as GameConfig.GiftIds.
	 */
	String[] name = new String[] { "鲜花", "鸡蛋", "炸弹", "戒指", "城堡" };

	private JSONObject nums = new JSONObject();

	private class GiftsGalleryInfo {
		public int gifts;
	};

	private ArrayList<GiftsGalleryInfo> giftslist;

	float radioH = BaseCommond.sH / 720f;
	float radioW = BaseCommond.sW / 1280f;

	/**
	 * The smaller scale wins and the leftover space on the other axis is split evenly; at 1920 by
	 * 1200, radioW is 1.5, radioH is about 1.67, so radio is 1.5 and deltaY is (1200 - 1080) / 2 =
	 * 60.
	 */
	public InfoGiftAdapter(Activity ctx) {
		if (radioH > radioW) {
			deltaY = (int) ((BaseCommond.sH - radioW * 720) / 2);
			radio = radioW;
		} else {
			deltaX = (int) ((BaseCommond.sW - radioH * 1280) / 2);
			radio = radioH;
		}
		this.ctx = ctx;
		giftslist = new ArrayList<GiftsGalleryInfo>();
		for (int i = 0; i < GameConfig.GiftDrawIDs.length; i++) {
			GiftsGalleryInfo info = new GiftsGalleryInfo();
			info.gifts = GameConfig.GiftDrawIDs[i];
			giftslist.add(info);
		}
	}

	@Override
	public int getCount() {
		// The count comes from GiftIds, but icons come from GiftDrawIDs and names from the name
		// array, so all three must line up by index.
		return GameConfig.GiftIds.length;
	}

	@Override
	public Integer getItem(int position) {
		return GameConfig.GiftIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The row's view: the one given, or a new one with its holder as the tag. */
	View row(View view) {
		ViewHolder holder;
		if (view == null) {
			LayoutInflater mInflater = LayoutInflater.from(GameApp.instance());
			view = mInflater.inflate(R.layout.new_item, null);
			FrameLayout root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
			View bg = new View(ctx);
			bg.setBackgroundResource(R.drawable.new_userinfo_common_bg01);
			setPositionAndWH(root, bg, 195, 191, 0, 0, false);

			View icon = new View(ctx);
			setPositionAndWH(root, icon, 157, 116, 19, 37, false);
			TextView num = new TextView(GameApp.instance().currentAct);
			num.setTextColor(Color.WHITE);
			num.setSingleLine(true);
			num.setGravity(Gravity.CENTER);
			setPositionAndWH(root, num, 195, 39, 0, 150, 25, false);
			TextView name = new TextView(GameApp.instance().currentAct);
			name.setTextColor(Color.WHITE);
			name.setSingleLine(true);
			name.setGravity(Gravity.CENTER);
			setPositionAndWH(root, name, 195, 39, 0, 0, 25, false);
			holder = new ViewHolder();
			holder.icon = icon ;
			holder.num = num ;
			holder.name = name ;
			view.setTag(holder);
		}
		return view;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = row(view);
		ViewHolder holder = (ViewHolder) view.getTag();
		// 通过View控件int[]数组绑定背景
		holder.icon.setBackgroundResource(this.giftslist.get(position).gifts);
		// Missing or non-positive counts show as X0.
		if (nums.optInt(GameConfig.GiftIds[position] + "") > 0) {
			holder.num.setText("X"
					+ nums.optInt(GameConfig.GiftIds[position] + "", 0));
		} else {
			holder.num.setText("X" + "0");
		}
		holder.name.setText(name[position]);

		return view;
	}

	/**
	 * Replaces the counts keyed by gift id as a string and redraws every row.
	 */
	public void refresh(JSONObject nums) {
		this.nums = nums;
		this.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

	}

	public void setPositionAndWH(ViewGroup container, View view, int w, int h,
			int leftMargin, int topMargin, Boolean isRoot) {
		android.widget.FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * radio), (int) (h * radio));
		// Only root views get the centering offsets; children are placed relative to their already
		// offset parent.
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}
		container.addView(view, layoutParams);
	}

	public void setPositionAndWH(ViewGroup container, View view, int w, int h,
			int leftMargin, int topMargin, int textSize, Boolean isRoot) {

		android.widget.FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * radio), (int) (h * radio));
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}
		// A size of zero or less leaves the text size and style untouched; a TextView also gets
		// bold.
		if (textSize > 0) {
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * radio);
				((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton) {
				((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * radio);
			}
		}
		container.addView(view, layoutParams);
	}
	class ViewHolder{
		View icon ;
		TextView num;
		TextView name ;
	}
}
