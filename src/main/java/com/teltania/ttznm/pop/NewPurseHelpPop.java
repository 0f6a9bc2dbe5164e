/*
 * Shows a read-only help popup that lists wallet capacity for each VIP level. initView first
 * builds the frame (background, title and close button) and then the content: a two-column header,
 * a divider and a scroll view with one row per level. The level names and capacities come from two
 * parallel arrays paired by index. The only control is the close button, which dismisses the
 * popup.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class NewPurseHelpPop extends BasePop {
	public FrameLayout root;
	public View bg;
	public TextView name_title;
	public Button pop_close;
	Activity act;
	public NewPurseHelpPop(Activity act) {
		super(false, true);
		this.act = act;
	}

	@Override
	protected void setWH() {
			this.width = LayoutParams.MATCH_PARENT;
	        this.height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// These are parallel arrays of 11 entries each. Row i shows vip[i] beside money[i], so
		// both arrays must keep the same length and order.
		String[] vip = new String[]{"普通","VIP1","VIP2","VIP3","VIP4","VIP5","VIP6","VIP7","VIP8","VIP9","VIP10"};
		String[] money = new String[]{"50万","100万","300万","500万","1000万","3000万","5000万","1亿","2亿","5亿","10亿以上"};
		
		// initBaseView assigns root, so it must run before initContent uses it.
		initBaseView(view);
		initContent(root,vip,money);
	}
	private void initContent(FrameLayout root, String[] vip, String[] money) {
		TextView title1 = new TextView(GameApp.instance().currentAct);
		title1.setTextColor(Color.WHITE);
		title1.setText("等  级");
		title1.setTypeface(Typeface.DEFAULT_BOLD);
		// The column headers sit at left 457 and 733 on top 201, just above the divider at top
		// 243.
		BaseCommond.setPositionAndWH(root, title1, 100, 39, 457, 201, 27,true);
		TextView title2 = new TextView(GameApp.instance().currentAct);
		title2.setTextColor(Color.WHITE);
		title2.setText("容  量");
		title2.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, title2, 100, 39, 733, 201, 27,true);
		
		View view = new View(GameApp.instance().currentAct);
		view.setBackgroundResource(R.drawable.new_purse_divider);
		BaseCommond.setPositionAndWH(root, view, 509, 3, 385, 243,true);
		
		ScrollView scollView = new ScrollView(GameApp.instance().currentAct);
		// The scroll view is 320 tall, while 11 rows of 40 need 440, so the list overflows and
		// scrolls.
		BaseCommond.setPositionAndWH(root, scollView, 645, 320, 307, 245,true);
		scollView.setVerticalScrollBarEnabled(false);
		
		FrameLayout content = new FrameLayout(GameApp.instance().currentAct);
		// content is 645 scaled by radio wide and WRAP_CONTENT high, so it grows with its rows and
		// the scroll view can scroll it.
		scollView.addView(content, (int)(645*radio), LayoutParams.WRAP_CONTENT);
		
		// The loop is bounded by vip.length, so money must be at least as long as vip.
		for (int i = 0; i < vip.length; i++) {
			TextView vipLevel = new TextView(GameApp.instance().currentAct);
			vipLevel.setText(vip[i]);
			vipLevel.setTextColor(Color.WHITE);
			vipLevel.setSingleLine();
			// Rows go into content, not root, so false is passed for isRoot. A top of i*40 stacks
			// the rows with no gaps.
			BaseCommond.setPositionAndWH(content, vipLevel, 100,
					40, 153, i*40, 25, false);
			
			TextView std = new TextView(GameApp.instance().currentAct);
			std.setText(money[i]);
			std.setTextColor(Color.WHITE);
			std.setSingleLine();
			BaseCommond.setPositionAndWH(content, std, 200,
					40, 425, i*40, 25, false);
		}
	}

	private void initBaseView(View view) {
		root = (FrameLayout) view
				.findViewById(com.baidu.gamesdk.lib.R.id.root);

		bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		// The title below uses the same left edge and width (309, 643), and the close button sits
		// at the panel's top-right corner.
		BaseCommond.setPositionAndWH(root, bg, 643, 433, 309, 141, true);

		name_title = new TextView(GameApp.instance().currentAct);
		name_title.setText("钱包容量");
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(Color.WHITE);
		name_title.setSingleLine();
		name_title.setEllipsize(TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, name_title, 643, 44, 309, 151, 30,true);

		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 895, 131, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The popup is shown over act's decor view with the caller's gravity and offsets.
		pop.showAtLocation(act.getWindow().getDecorView(),
				gravity, x, y);
	}
}
