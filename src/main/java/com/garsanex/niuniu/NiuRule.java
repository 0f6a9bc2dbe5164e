/*
 * Full-screen help popup: a large background panel with title art and a close button, holding a
 * WebView that loads the bundled bull_help.html asset. Tapping the close button, or tapping root
 * outside the panel, dismisses it. The panel's empty click listener swallows taps inside it so
 * they do not close the popup. Long presses on the page are consumed.
 */
package com.garsanex.niuniu;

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

public class NiuRule extends BasePop implements View.OnClickListener,View.OnLongClickListener{
    public FrameLayout root;
    private Button pop_close;
    private WebView viphelp_web;
    private Activity ctx;
    public NiuRule(Activity act){
        super(false, true);
        ctx = act;
    }
    @Override
    protected void setWH() {
        width = FrameLayout.LayoutParams.MATCH_PARENT;
        height = FrameLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayout() {
        return R.layout.new_pop_layout;
    }

    @Override
    protected void initView(View view) {
        // initBaseView assigns root, so it must run before initWebview, which adds the page into
        // root.
        initBaseView(view);
        initWebview(root);

    }

    private void initWebview(FrameLayout root) {
        viphelp_web = new WebView(GameApp.instance().currentAct);
        viphelp_web.setLayerType(View.LAYER_TYPE_SOFTWARE , null);
        viphelp_web.setHorizontalScrollBarEnabled(false); //水平
        BaseCommond.setPositionAndWH(root, viphelp_web, 930, 523, 175, 125.0F, Boolean.valueOf(true));
        viphelp_web.loadUrl("file:///android_asset/bull_help.html");
        // The long-click listener returns true, consuming long presses so the WebView's default
        // long-press handling does not run.
        viphelp_web.setOnLongClickListener(this);
        // Colour 0 is fully transparent, so the panel art shows behind the page.
        viphelp_web.setBackgroundColor(0);
    }

    private void initBaseView(View view) {
        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View bg = new View(GameApp.instance().currentAct);
        bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
        BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44.0F, Boolean.valueOf(true));
        // The empty listener makes the panel clickable, so taps on it stop here instead of
        // reaching root's dismiss listener.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //pop_title_border
        View pop_title_border = new View(GameApp.instance().currentAct);
        pop_title_border.setBackgroundResource(R.drawable.pop_title_border);
        BaseCommond.setPositionAndWH(root, pop_title_border, 438, 99, 421, 30.0F, Boolean.valueOf(true));
        //标题
        View pop_activity_title = new View(GameApp.instance().currentAct);
        pop_activity_title.setBackgroundResource(R.drawable.new_hall_help_title);
        BaseCommond.setPositionAndWH(root, pop_activity_title, 203, 97, 515, 36.0F, Boolean.valueOf(true));
        //pop_close
        pop_close = new Button(GameApp.instance().currentAct);
        pop_close.setBackgroundResource(R.drawable.pop_close);
        pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
        pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        BaseCommond.setPositionAndWH(root,pop_close,71,72,1085,30.0f,true);
    }
    public void show() {
        super.show();

    }
    @Override
    public void showAtLocation(int gravity, int x, int y) {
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
