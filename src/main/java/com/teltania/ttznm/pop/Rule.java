/*
 * Builds a full-screen help popup on the root FrameLayout of the shared popup layout. It holds a
 * large background panel, a title border, a title image, a close button and a WebView that shows a
 * bundled HTML page. BasePop's constructor runs setWH and initView before this constructor's body,
 * so ctx is still null while the views are built. ctx is only read later, in showAtLocation.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

/**
 * 规则POP
 */
public class Rule extends BasePop implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Assigned after super returns; only showAtLocation reads it, to get the window the popup is
	 * shown over.
	 */
	private Activity ctx;

	private WebView viphelp_web;
	private Button pop_close;

	public FrameLayout root;

	public Rule(final Activity act) {

		super(false, true);
		this.ctx = act;
		
	}

	@Override
	protected void setWH(){
		
		// -1 is MATCH_PARENT for both sides, so the PopupWindow covers the whole screen.
		this.width = -1;
		this.height = -1;
		
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		initBaseView(view);
		// Relies on root having been set by initBaseView; swapping the two calls would pass null
		// here.
		initWebview(root);
	}

	private void initWebview(FrameLayout root) {
		viphelp_web = new WebView(GameApp.instance().currentAct);
		// 1 is View.LAYER_TYPE_SOFTWARE, so the page is drawn without hardware acceleration.
		viphelp_web.setLayerType(1, null);
		viphelp_web.setHorizontalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, viphelp_web, 930, 523, 175, 125.0F, true);
		viphelp_web.loadUrl("file:///android_asset/bangzhu.html");
		// onLongClick returns true, which consumes long presses on the page so no default
		// long-press handling follows.
		viphelp_web.setOnLongClickListener(this);
		viphelp_web.setBackgroundColor(0);
	}

	private void initBaseView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

		// 设置弹出框
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44.0F, true);
		

		View pop_title_border = new View(GameApp.instance().currentAct);
		pop_title_border.setBackgroundResource(R.drawable.pop_title_border);
		BaseCommond.setPositionAndWH(root, pop_title_border, 438, 99, 421, 30.0F, true);
		

		// 设置标题前缀
		View pop_activity_title = new View(GameApp.instance().currentAct);
		pop_activity_title.setBackgroundResource(R.drawable.new_hall_help_title);
		BaseCommond.setPositionAndWH(root, pop_activity_title, 203, 97, 515, 36.0F, true);

		// 关闭按钮
		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dismiss();

			}
		});
		BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 1085, 30.0F, true);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// Ignores the caller's gravity and offsets and always centers; super only makes the popup
		// focusable, and the next line is what actually shows it.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public boolean onLongClick(View arg0) {
		return true;
	}
}
