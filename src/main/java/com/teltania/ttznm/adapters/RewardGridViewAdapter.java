/*
 * Fills a six-cell grid of daily login rewards, building each cell's views in code and sizing them
 * by scaling a 1280×720 design to the screen size in BaseCommond.sW and sH. The consecutive-day
 * count read from SelfInfo at construction, together with SelfInfo's dayReward, decides which
 * cells look passed, current or upcoming. The current cell can spin its coin background using one
 * shared rotation animation. setUIcon is a separate static helper that loads a remote icon into a
 * WebTextView.
 */
package com.teltania.ttznm.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpConfig;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz_new.R;

import java.io.File;

public class RewardGridViewAdapter extends BaseAdapter{

	/**
	 * Reward and day labels are indexed by position, so both must hold at least getCount()
	 * entries.
	 */
	private String[] moneys = new String[] { "1500金币", "8000金币", "10000金币", "12000金币", "15000金币", "20000金币" };
	private String[] days = new String[] { "第一天", "第二天", "第三天", "第四天", "第五天", "第六天" };

	/**
	 * Read once in the constructor, so a later change in SelfInfo needs a new adapter.
	 */
	private int condays = 0;
	/**
	 * These fields are reassigned for each newly inflated cell; the ViewHolder keeps the per-cell
	 * references that binding uses.
	 */
	private FrameLayout root;
	private FrameLayout border;
	private ImageView bg;

	private TextView reward_how_day;
	private TextView reward_how_money;
	private ImageView reward_img;
	private ImageView reward_coin;
	private ImageView reward_coin_bg;

	private Animation rotate;

	public RewardGridViewAdapter() {
		condays = SelfInfo.instance().condays;
		// The linear interpolator keeps the rotation at a constant speed instead of easing in and
		// out.
		rotate = AnimationUtils.loadAnimation(GameApp.instance().currentAct, R.anim.daylogin_reward_rotate_animation);
		LinearInterpolator lir = new LinearInterpolator();
		rotate.setInterpolator(lir);
	}

	@Override
	public int getCount() {
		// There are always six cells, one per day.
		return 6;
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
		// New cells are assembled in code: the two backgrounds go into the inflated root, the
		// texts and images are layered inside border, and the holder is stored as the tag for
		// reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(GameApp.instance().currentAct).inflate(R.layout.pop_reward_day_item, null);

			root = (FrameLayout) convertView.findViewById(com.baidu.gamesdk.lib.R.id.root);
			border = new FrameLayout(GameApp.instance().currentAct);
			border.setBackgroundResource(R.drawable.reward_bg_no);
			setPositionAndWH(root, border, 134, 148, 0, 0, false);
			holder.border = border;

			bg = new ImageView(GameApp.instance().currentAct);
			bg.setBackgroundResource(R.drawable.reward_bg_yes);
			// bg sits over border and starts hidden; binding shows it for days drawn as passed.
			bg.setVisibility(View.GONE);
			setPositionAndWH(root, bg, 134, 148, 0, 0, false);
			holder.bg = bg;

			reward_how_day = new TextView(GameApp.instance().currentAct);
			reward_how_day.setGravity(Gravity.CENTER);
			setPositionAndWH(border, reward_how_day, 134, 30, 0, 10, 20, false);

			reward_how_money = new TextView(GameApp.instance().currentAct);
			reward_how_money.setGravity(Gravity.CENTER);
			setPositionAndWH(border, reward_how_money, 134, 30, 0, 120, 20, false);

			reward_coin_bg = new ImageView(GameApp.instance().currentAct);
			reward_coin_bg.setBackgroundResource(R.drawable.reward_coin_bg);
			setPositionAndWH(border, reward_coin_bg, 98, 98, 18, 25, false);

			reward_coin = new ImageView(GameApp.instance().currentAct);
			reward_coin.setBackgroundResource(R.drawable.reward_coin);
			setPositionAndWH(border, reward_coin, 62, 63, 36, 46, false);

			reward_img = new ImageView(GameApp.instance().currentAct);
			reward_img.setBackgroundResource(R.drawable.reward_img);
			setPositionAndWH(border, reward_img, 110, 75, 15, 40, false);

			holder.reward_how_day = reward_how_day;
			holder.reward_how_money = reward_how_money;
			holder.reward_img = reward_img;
			holder.reward_coin = reward_coin;
			holder.reward_coin_bg = reward_coin_bg;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Three cases by one-based day: earlier than condays, equal to it, or later. For example,
		// with condays = 3, positions 0 and 1 use the passed look, position 2 uses the current
		// look, and positions 3 to 5 use the upcoming look.
		if (position + 1 < condays) {
			// When the count has gone beyond the sixth cell, that cell is treated like the current
			// day: it is highlighted with the rotating coin background if dayReward is positive,
			// and otherwise drawn as passed.
			if (condays >= 6 && position + 1 == 6) {
				if (SelfInfo.instance().dayReward > 0) {
					holder.bg.setVisibility(View.GONE);
					holder.reward_how_day.setText(days[position]);
					holder.reward_how_day.setTextColor(Color.WHITE);
					holder.reward_how_money.setText(moneys[position]);
					holder.reward_how_money.setTextColor(Color.argb(0xff, 0xd7, 0x9c, 0x58));
					holder.reward_img.setVisibility(View.GONE);
					holder.reward_coin_bg.setVisibility(View.VISIBLE);
					holder.reward_coin_bg.startAnimation(rotate);
				} else {
					holder.bg.setVisibility(View.VISIBLE);
					holder.reward_how_day.setText(days[position]);
					holder.reward_how_day.setTextColor(Color.argb(0xff, 0x64, 0x63, 0x69));
					holder.reward_how_money.setText(moneys[position]);
					holder.reward_how_money.setTextColor(Color.argb(0xff, 0x6d, 0x4c, 0x2b));
					holder.reward_coin.setAlpha(0.6F);
					holder.reward_img.setVisibility(View.VISIBLE);
					holder.reward_coin_bg.setVisibility(View.GONE);
				}

			} else {
				// Passed look: the bg overlay is shown, text colours are muted, the coin fades to
				// 0.6 alpha, reward_img is shown and the coin background is hidden.
				holder.bg.setVisibility(View.VISIBLE);
				holder.reward_how_day.setText(days[position]);
				holder.reward_how_day.setTextColor(Color.argb(0xff, 0x64, 0x63, 0x69));
				holder.reward_how_money.setText(moneys[position]);
				holder.reward_how_money.setTextColor(Color.argb(0xff, 0x6d, 0x4c, 0x2b));
				holder.reward_coin.setAlpha(0.6F);
				holder.reward_img.setVisibility(View.VISIBLE);
				holder.reward_coin_bg.setVisibility(View.GONE);
			}

		} else if (position + 1 == condays) {

			// For the current day with a positive dayReward: no overlay, bright text and the
			// spinning coin background. Otherwise it gets the passed look, and the animation is
			// cleared so a reused cell stops spinning.
			if (SelfInfo.instance().dayReward > 0) {
				holder.bg.setVisibility(View.GONE);
				holder.reward_how_day.setText(days[position]);
				holder.reward_how_day.setTextColor(Color.WHITE);
				holder.reward_how_money.setText(moneys[position]);
				holder.reward_how_money.setTextColor(Color.argb(0xff, 0xd7, 0x9c, 0x58));
				holder.reward_img.setVisibility(View.GONE);
				holder.reward_coin_bg.setVisibility(View.VISIBLE);
				holder.reward_coin_bg.startAnimation(rotate);
			} else {
				holder.bg.setVisibility(View.VISIBLE);
				holder.reward_how_day.setText(days[position]);
				holder.reward_how_day.setTextColor(Color.argb(0xff, 0x64, 0x63, 0x69));
				holder.reward_how_money.setText(moneys[position]);
				holder.reward_how_money.setTextColor(Color.argb(0xff, 0x6d, 0x4c, 0x2b));
				holder.reward_coin.setAlpha(0.6F);
				holder.reward_img.setVisibility(View.VISIBLE);
				holder.reward_coin_bg.setVisibility(View.GONE);
				holder.reward_coin_bg.clearAnimation();
			}

		} else {
			// Upcoming look: no overlay, bright text and the coin at full alpha, with reward_img
			// and the coin background hidden.
			holder.bg.setVisibility(View.GONE);
			holder.reward_how_day.setText(days[position]);
			holder.reward_how_day.setTextColor(Color.WHITE);
			holder.reward_how_money.setText(moneys[position]);
			holder.reward_how_money.setTextColor(Color.argb(0xff, 0xd7, 0x9c, 0x58));
			holder.reward_coin.setAlpha(1.0F);
			holder.reward_img.setVisibility(View.GONE);
			holder.reward_coin_bg.setVisibility(View.GONE);
		}

		return convertView;
	}

	public final class ViewHolder {
		public FrameLayout border;
		public ImageView bg;

		private TextView reward_how_day;
		private TextView reward_how_money;
		private ImageView reward_img;
		private ImageView reward_coin;
		private ImageView reward_coin_bg;
	}

	/**
	 * Loads only when url is non-null and longer than four characters. The full address is
	 * HttpConfig.iconPre plus url, and the cache file comes from FileUtils.getIconPath. Any
	 * exception is printed and ignored.
	 */
	public static void setUIcon(WebTextView icon, String url) {
		try {
			if (url != null && url.length() > 4) {
				String cacheFile = FileUtils.getIconPath(url);
				icon.setImageUrl(HttpConfig.iconPre + url, new File(cacheFile));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void buttonOnClick(int productId) {

	}

	/**
	 * @parem ViewGroup container 放置的容器控件
	 * @parem View view 需要放置的子控件
	 * @parem int w 需要将该控件在大小为1280*720的情况下的宽
	 * @parem int h 需要将该控件在大小为1280*720的情况下的高
	 * @parem int leftMargin 需要将该控件在大小为1280*720的情况下的左边距
	 * @parem int topMargin 需要将该控件在大小为1280*720的情况下的上边距
	 * @parem Boolean isRoot 是否要相对于根部设置边距
	 */
	public void setPositionAndWH(ViewGroup container, View view, int w, int h, int leftMargin, int topMargin, Boolean isRoot) {
		// Scales by the smaller of the height and width ratios so the 1280×720 design fits inside
		// the screen, then centres it on the other axis. For example, a 2400×1080 screen gives
		// radioH 1.5 and radioW 1.875, so radio is 1.5 and deltaX is (2400 − 1920) / 2 = 240; a
		// 134×148 view becomes 201×222.
		int deltaX = 0;
		int deltaY = 0;
		float radioH = BaseCommond.sH / 720f;
		float radioW = BaseCommond.sW / 1280f;
		float radio;
		if (radioH > radioW) {
			deltaY = (int) ((BaseCommond.sH - 720f * radioW) / 2);
			radio = radioW;
		}
		else {
			deltaX = (int) ((BaseCommond.sW - 1280f * radioH) / 2);
			radio = radioH;
		}

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * radio), (int) (h * radio));

		// The centring offset is added only when isRoot is true; a child placed inside an already
		// scaled container is positioned relative to that container.
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}

		container.addView(view, layoutParams);
	}

	public void setPositionAndWH(ViewGroup container, View view, int w, int h, int leftMargin, int topMargin,
			int textSize, Boolean isRoot) {

		// Uses the same scaling and margins as the overload above, plus an optional scaled text
		// size.
		int deltaX = 0;
		int deltaY = 0;
		float radioH = BaseCommond.sH / 720f;
		float radioW = BaseCommond.sW / 1280f;
		float radio;
		if (radioH > radioW) {
			deltaY = (int) ((BaseCommond.sH - 720f * radioW) / 2);
			radio = radioW;
		}
		else {
			deltaX = (int) ((BaseCommond.sW - 1280f * radioH) / 2);
			radio = radioH;
		}

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * radio), (int) (h * radio));

		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}

		// A textSize of zero or less leaves the text unchanged. Otherwise the size is set in
		// pixels (unit 0) as textSize × radio, so 20 becomes 30 at radio 1.5, and TextViews are
		// also made bold.
		if (textSize > 0) {
			if (view instanceof TextView) {
				((TextView) view).setTextSize(0, textSize * radio);
				((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton) {
				((RadioButton) view).setTextSize(0, textSize * radio);
			}
		}

		// The view is added to container here, so each view must be passed only once, because
		// addView fails for a view that already has a parent.
		container.addView(view, layoutParams);
	}

}
