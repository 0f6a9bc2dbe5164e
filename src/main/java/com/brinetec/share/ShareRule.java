/*
 * Shows a full-screen help popup with a title, a rule image panel and a close button, centered
 * over the given Activity. A tap that no child view consumes reaches the root view and dismisses
 * the popup, while the panel's own empty handler keeps taps on it from doing so. The close button
 * also dismisses. showAtLocation ignores its arguments and always centers the popup with no
 * offset.
 */
package com.brinetec.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class ShareRule extends BasePop implements View.OnClickListener, View.OnLongClickListener {
    public FrameLayout root;
    private Activity ctx;
    
    /**
     * Passes fixed flags to BasePop; ctx supplies the window the popup is anchored to in
     * showAtLocation.
     */
    public ShareRule(Activity ctx){
    	super(false, true);
    	this.ctx = ctx;
    }
    
    @Override
    protected void setWH() {
        width = LayoutParams.MATCH_PARENT;
        height = LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayout() {
        return R.layout.new_pop_layout;
    }

    @Override
    protected void initView(View view) {
        root = (FrameLayout)view.findViewById(com.baidu.gamesdk.lib.R.id.root);
        // Taps outside every clickable child land on root and close the popup.
        root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
        
        View bg = new View(GameApp.instance().currentAct);
        bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
        bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// swallow clicks on the panel so they don't reach root and dismiss it
			}
		});
        BaseCommond.setPositionAndWH(root, bg, 643, 433, 318, 143,true);
        
        TextView name_title = new TextView(GameApp.instance().currentAct);
        name_title.setText("分享帮助");
        name_title.setGravity(Gravity.CENTER);
        name_title.setTextColor(Color.WHITE);
        name_title.setSingleLine(true);
        name_title.setEllipsize(TextUtils.TruncateAt.END);
        name_title.setTypeface(Typeface.DEFAULT_BOLD);
        BaseCommond.setPositionAndWH(root, name_title, 643, 44, 309, 151,30,true);
        
        View content = new View(GameApp.instance().currentAct);
        content.setBackgroundResource(R.drawable.new_share_rule);
        BaseCommond.setPositionAndWH(root, content, 532, 214, 377, 234,true);
        
        // Like the close button in ShareLookRecordPop, this one gets GameApp's shared touch
        // listener alongside its click listener.
        Button close = new Button(GameApp.instance().currentAct);
        close.setBackgroundResource(R.drawable.pop_close);
        close.setOnTouchListener(GameApp.instance().getTouchListener());
        close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareRule.this.dismiss();
			}
		});
        BaseCommond.setPositionAndWH(root, close, 71, 72, 925, 125,true);
    }

    @Override
    public void show() {
    	super.show();
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // The caller's gravity and offsets are discarded; both BasePop and the popup window
        // receive CENTER with offsets 0, 0.
        super.showAtLocation(Gravity.CENTER, 0, 0);
        pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }


}
