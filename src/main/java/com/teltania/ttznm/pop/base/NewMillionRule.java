/*
 * Shows the game rules from a bundled HTML asset in a WebView inside a centred, full-screen popup
 * over the activity given to the constructor. initView first builds the panel on root and then
 * adds the web view on top of it. Tapping root outside the panel or pressing the close button
 * dismisses the popup.
 */
package com.teltania.ttznm.pop.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class NewMillionRule extends BasePop implements View.OnClickListener, View.OnLongClickListener {
	
	public FrameLayout root;
	private Button pop_close;
	private WebView viphelp_web;
	private Activity ctx;


	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
		
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}
	
	public NewMillionRule(Activity act)
	{	
		super(false, true);
		ctx = act;
	}

	@Override
	protected void initView(View view)
	{
		initBaseView(view);
		initWebview(root);
	}
	
	/**
	 * The web view covers most of the background panel, so taps on the page do not reach root. A
	 * background colour of 0 makes it fully transparent, so the panel art shows through.
	 */
	private void initWebview(FrameLayout root){
		
		viphelp_web = new WebView(GameApp.instance().currentAct);
		viphelp_web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		viphelp_web.setHorizontalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, viphelp_web, 930, 523,175, 125, true);
		//这里设置webview加载的链接  
		viphelp_web.loadUrl("file:///android_asset/millionroomrule.html");
		// 设置长按无菜单  
		viphelp_web.setOnLongClickListener(this);
		viphelp_web.setBackgroundColor(0); //设置背景色 
	}

	private void initBaseView(View view)
	{
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		// A tap on root that no child catches closes the popup.
		root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44, true);
		bg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 拦截点击，避免点到背景时关闭弹窗
			}
		});
		
		View pop_title_border = new View(GameApp.instance().currentAct);
		pop_title_border.setBackgroundResource(R.drawable.pop_title_border);
		BaseCommond.setPositionAndWH(root, pop_title_border, 438, 99,421, 30, true);
		
		View pop_activity_title = new View(GameApp.instance().currentAct);
		pop_activity_title.setBackgroundResource(R.drawable.new_hall_help_title);
		BaseCommond.setPositionAndWH(root, pop_activity_title, 203, 97, 515, 36, true);
		
		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		BaseCommond.setPositionAndWH(root, pop_close, 71, 72,1085, 30, true);
	}
	
	@Override
	public void show() {
		super.show();
	}
	

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		super.showAtLocation(Gravity.CENTER,0,0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v)
	{
		dismiss();
	}

	@Override
	public boolean onLongClick(View arg0) {
		return true;
	}

 

}
