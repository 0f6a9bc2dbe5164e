/*
 * Shows the exchange help text in a scrollable panel. initView builds the panel, a bold title, a
 * ScrollView holding the R.string.exchangehelp text and a close button on the new_pop_layout root.
 * A tap on the dimmed area around the panel or on the close button dismisses it, while the panel
 * consumes its own taps. showAtLocation lets the base class handle the call first, then anchors
 * the popup to the activity's decor view.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class ExchangeHelpPop extends BasePop implements OnClickListener {

	private Activity ctx;
	public FrameLayout root;

	public ExchangeHelpPop(Activity ctx) {
		super(false, true);
		this.ctx = ctx;
	}

	@Override
	protected void setWH() {
		width = LinearLayout.LayoutParams.MATCH_PARENT;
		height = LinearLayout.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		root.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		// The empty listener makes the panel consume taps, so they don't reach root's dismiss
		// listener.
		bg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		BaseCommond.setPositionAndWH(root, bg, 643, 433, 318, 143, true);

		TextView name_title = new TextView(GameApp.instance().currentAct);
		name_title.setText("兑换帮助");
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(Color.WHITE);
		name_title.setSingleLine(true);
		name_title.setEllipsize(TextUtils.TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, name_title, 643, 44, 309, 151, 30,
				true);

		// The content TextView goes inside the ScrollView rather than on root, so long help text
		// scrolls within the panel's fixed area.
		ScrollView scoll = new ScrollView(GameApp.instance().currentAct);

		BaseCommond.setPositionAndWH(root, scoll, 562, 340, 362, 204, true);
		TextView content = new TextView(GameApp.instance().currentAct);
		content.setText(R.string.exchangehelp);
		content.setTextColor(Color.WHITE);
		BaseCommond
				.setPositionAndWH(scoll, content, 552, 340, 0, 0, 23, true);

		Button close = new Button(GameApp.instance().currentAct);
		close.setBackgroundResource(R.drawable.pop_close);
		close.setOnTouchListener(GameApp.instance().getTouchListener());
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		BaseCommond.setPositionAndWH(root, close, 71, 72, 920, 125, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Anchoring to the decor view places the popup over the whole activity window, so ctx must
		// still have its window when this is called.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

}
