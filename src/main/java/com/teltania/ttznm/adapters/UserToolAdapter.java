package com.teltania.ttznm.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

/**
 * 用户信息"道具"页：与 InfoGiftAdapter 同样的格子（底图、图标、"X数量"、名称）和缩放，
 * 只是换成道具的 id、图标和名称。数量 JSON 以 id 字符串为键，如 {"4":2}。
 * 顺序与商城（MarketToolAdapter.toolIds）一致。
 */
public class UserToolAdapter extends InfoGiftAdapter {

	private Activity ctx;

	/** ids、icons、names 按位置一一对应 */
	private int[] ids;
	private int[] icons;
	private String[] names;

	private JSONObject nums = new JSONObject();

	public UserToolAdapter(Activity ctx) {
		this(ctx, MarketToolAdapter.toolIds, new int[] { R.drawable.tool_fan6,
				R.drawable.tool_tiren, R.drawable.tool_jin5,
				R.drawable.tool_broad, R.drawable.tool_huanpai }, new String[] {
				"翻6倍卡", "踢人卡", "禁五轮卡", "喇叭卡", "换牌卡" });
	}

	UserToolAdapter(Activity ctx, int[] ids, int[] icons, String[] names) {
		super(ctx);
		this.ctx = ctx;
		this.ids = ids;
		this.icons = icons;
		this.names = names;
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	public Integer getItem(int position) {
		return ids[position];
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = row(view);
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.icon.setBackgroundResource(icons[position]);
		// 没有或不大于 0 的数量显示为 X0
		int count = nums.optInt(ids[position] + "", 0);
		holder.num.setText("X" + (count > 0 ? count : 0));
		holder.name.setText(names[position]);

		return view;
	}

	/**
	 * 替换以 id 字符串为键的数量并刷新。
	 */
	@Override
	public void refresh(JSONObject nums) {
		this.nums = nums;
		this.notifyDataSetChanged();
	}

}
