/*
 * Builds the shop list of five tools, each row showing an icon, a name, a one-line description and
 * a price in zuan, with a buy button. Scaling from a 1280x720 design works the same way: the
 * constructor picks radio and offsets, and setPositionAndWH places each hand-made child view
 * inside an inflated row. Row data comes from parallel arrays indexed by position, and toolIds
 * maps each position to the product id. A buy click checks SelfInfo's zuan against the row's price
 * and either opens a CommTipPop with msg or calls buyTool on the NewShopPop passed in.
 */
package com.teltania.ttznm.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

/**
 * 商场中道具列表
 */
public class MarketToolAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Shown in a CommTipPop whenever the zuan check fails; unlike the coin list, no dismiss action
	 * is attached.
	 */
	String msg = "亲，您的钻石数量不够,请前往充值界面购买钻石!";

	private NewShopPop market;
	/**
	 * Parallel row arrays: getCount uses the length of items, so pValues, pNames, tooljieshao and
	 * toolIds need at least five entries each.
	 */
	private int[] items = { R.drawable.tool_fan6, R.drawable.tool_tiren,
			R.drawable.tool_jin5, R.drawable.tool_broad,R.drawable.tool_huanpai };
	/**
	 * Prices per position; the click handler repeats 2, 1, 1, 2 and 1 as hard-coded thresholds in
	 * the same order.
	 */
	private int[] pValues = { 2, 1, 1, 2,1 };
	private String[] pNames = { "翻6倍卡", "踢人卡", "禁五轮卡", "喇叭卡","换牌卡" };
	private String[] tooljieshao = {"玩家和你比牌需付当前注码6倍", "可以踢出任意玩家(VIP)除外",
			"禁止玩家和自己比牌5轮","可以发全服广播让大家都知道你","可以替换手中的任意一张牌" };

	/**
	 * Position-to-product map passed to buyTool, e.g. position 0 sends id 5 and position 4 sends
	 * id 1.
	 */
	public static int[] toolIds = { 5, 2, 3,4,1 };

	public MarketToolAdapter(NewShopPop toolPop) {

		// Field initializers have already set radioH and radioW here; the smaller ratio becomes
		// radio and half the spare space on the other axis becomes deltaX or deltaY.
		if (radioH > radioW) {
			deltaY = (int) ((BaseCommond.sH - (radioW * 720)) / 2);
			radio = radioW;
		} else {
			deltaX = (int) ((BaseCommond.sW - (radioH * 1280)) / 2);
			radio = radioH;
		}

		market = toolPop;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Integer getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	float radio = 1.0f;
	int deltaX = 0;
	int deltaY = 0;
	float radioH = BaseCommond.sH / 720f;
	float radioW = BaseCommond.sW / 1280f;

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder = null;
		// Child views are created once per inflated row and found again through the tag on reuse.
		if (view == null) {
			final LayoutInflater mInflater = LayoutInflater
					.from(GameApp.instance());
			view = mInflater.inflate(R.layout.new_item, null);
			FrameLayout root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

			View bg = new View(GameApp.instance().currentAct);
			bg.setBackgroundResource(R.drawable.shop_divider01);
			// Design-unit sizes scaled by radio; all calls pass false, so no letterbox offset is
			// added.
			setPositionAndWH(root, bg, 1100, 66, 0, 105, false);

			View tool = new View(GameApp.instance().currentAct);
			setPositionAndWH(root, tool, 118, 85, 63, 35, false);

			TextView tool_name = new TextView(GameApp.instance().currentAct);
			tool_name.setTextColor(Color.argb(222, 255, 195, 97));
			tool_name.setSingleLine(true);
			setPositionAndWH(root, tool_name, 200, 40, 215, 30, 22, false);

			TextView tool_introduce = new TextView(
					GameApp.instance().currentAct);
			tool_introduce.setTextColor(Color.WHITE);
			tool_introduce.setSingleLine(true);
			setPositionAndWH(root, tool_introduce, 380, 40, 215, 69, 22, false);

			Button buy_lay = new Button(GameApp.instance().currentAct);
			buy_lay.setBackgroundResource(R.drawable.shop_buy_btn);
			buy_lay.setOnTouchListener(GameApp.instance().getTouchListener());
			setPositionAndWH(root, buy_lay, 188, 60, 720, 35, 24, false);

			TextView p_value = new TextView(GameApp.instance().currentAct);
			p_value.setTextColor(Color.WHITE);
			p_value.setSingleLine(true);
			p_value.setGravity(Gravity.CENTER);
			setPositionAndWH(root, p_value, 135, 60, 720, 33, 24, false);

			View buy_icon = new View(GameApp.instance().currentAct);
			buy_icon.setBackgroundResource(R.drawable.new_shop_gem);
			setPositionAndWH(root, buy_icon, 47, 38, 839, 44, false);

			holder = new ViewHolder();
			holder.tool = tool;
			holder.buy_lay = buy_lay;
			holder.p_value = p_value;
			holder.tool_name = tool_name;
			holder.tool_introduce = tool_introduce;
			holder.buy_icon = buy_icon;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.tool_name.setText(pNames[position]);
		holder.tool.setBackgroundResource(items[position]);
		holder.tool_introduce.setText(tooljieshao[position]);

		// The price is shown with a trailing space appended to the number.
		holder.p_value.setText(pValues[position] + " ");

		final int proId = toolIds[position];
		// Set on every bind so a recycled button acts for its current position.
		holder.buy_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The switch is keyed by position rather than product id, so its cases follow the
				// order of pValues. Example: position 3 with zuan 1 gives 1 < 2, so the tip opens
				// and buyTool is not called.
				switch (position) {
				case 0:
					if (SelfInfo.instance().zuan < 2) {
						new CommTipPop(GameApp.instance().Hall, msg, true)
								.show();
						return;
					}
					break;
				case 1:
					if (SelfInfo.instance().zuan < 1) {
						new CommTipPop(GameApp.instance().Hall, msg, true)
								.show();
						return;
					}
					break;
				case 2:
					if (SelfInfo.instance().zuan < 1) {
						new CommTipPop(GameApp.instance().Hall, msg, true)
								.show();
						return;
					}
					break;
				case 3:
					if (SelfInfo.instance().zuan < 2) {
						new CommTipPop(GameApp.instance().Hall, msg, true)
								.show();
						return;
					}
					break;
				case 4:
					if (SelfInfo.instance().zuan < 1) {
						new CommTipPop(GameApp.instance().Hall, msg, true)
								.show();
						return;
					}

					break;
				default:
					break;
				}
				// Reached only when the balance covers the price, or for a position with no case.
				market.buyTool(proId);

			}
		});
		return view;
	}

	/**
	 * Empty; purchases go through the per-row listeners.
	 */
	@Override
	public void onClick(View v) {

	}


	public void setPositionAndWH(ViewGroup Container, View view, int w, int h,
			int leftMargin, int topMargin, Boolean isRoot) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * radio), (int) (h * radio));
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + this.deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + this.deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}

		Container.addView(view, layoutParams);
	}

	/**
	 * Same scaling as the overload above, plus text size in pixels as textSize times radio, e.g.
	 * 24 at radio 1.5 gives 36 px, and bold for TextView; zero or less leaves the text alone.
	 */
	public void setPositionAndWH(ViewGroup Container, View view, int w, int h,
			int leftMargin, int topMargin, int textSize, Boolean isRoot) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (w * radio), (int) (h * radio));
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + this.deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + this.deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}
		if (textSize > 0) {
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * radio);
				((TextView) view).setTypeface(Typeface
						.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton) {
				((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize * radio);
			}
		}
		Container.addView(view, layoutParams);
	}

	/**
	 * Caches the child views of one row between getView calls.
	 */
	class ViewHolder {

		View bg, tool, buy_icon;
		TextView tool_name;
		TextView tool_introduce;
		Button buy_lay;
		TextView p_value;

	}

}
