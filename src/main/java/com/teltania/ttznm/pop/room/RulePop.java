/*
 * A full-window popup that darkens the screen and shows the room's rule picture on a small panel
 * with a close button. Tapping the dark backdrop or the close button dismisses it, while taps on
 * the panel are swallowed by an empty listener so they don't reach the backdrop. It takes no
 * activity and attaches to GameApp's current activity's decor view.
 */
package com.teltania.ttznm.pop.room;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class RulePop extends BasePop implements View.OnClickListener{

	public FrameLayout root;
	
	
	public RulePop() {
		super(false, true);
		// Alpha 150 out of 255 dims the room behind the popup.
		ColorDrawable dw = new ColorDrawable(Color.argb(150, 0, 0, 0));
		pop.setBackgroundDrawable(dw);
	}

	@Override
	protected void setWH() {
		// -1 is MATCH_PARENT, so the backdrop covers the whole window.
		this.width = -1;
		this.height = -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		root= (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		
		// Any tap on the backdrop outside the panel closes the popup.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		// 背景
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		// The empty listener makes the panel consume its own taps, so touching the panel does not
		// fall through to root and close the popup.
		bg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 屏蔽
			}
		});
		BaseCommond.setPositionAndWH(root, bg, 643, 433,
				318,
				143,
				true); // 摆放位置
		
		// 内容
		View content = new View(GameApp.instance().currentAct);
		content.setBackgroundResource(R.drawable.new_room_rule_content);
		// The rule picture sits inside the panel, inset from its edges.
		BaseCommond.setPositionAndWH(root, content, 500, 397,
				390,
				161,
				true); // 摆放位置
		
		// 关闭按钮
		Button close=new Button(GameApp.instance().currentAct);
		close.setBackgroundResource(R.drawable.pop_close);
		close.setOnTouchListener(GameApp.instance().getTouchListener());
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		BaseCommond.setPositionAndWH(root, close, 71, 72,
				925,
				125,
				true);
	}
	
	public void showAtLocation(int gravity, int x, int y){
		super.showAtLocation(gravity, x, y);
		// The decor view comes from GameApp's current activity, since this popup is built without
		// one.
		pop.showAtLocation(GameApp.instance().currentAct.getWindow().getDecorView(),
				gravity, x,
				y);
	}
	
	

	@Override
	public void onClick(View v) {
		dismiss();
	}

}
