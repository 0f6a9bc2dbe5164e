/*
 * A full-screen popup showing a lottery win amount over a dimmed backdrop. The constructor sets
 * the backdrop and puts the amount text into textView. initView lays out the win background, a
 * close button, a fixed congratulation line and the amount label. Tapping outside the background
 * image or tapping the close button dismisses the popup.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class LotteryWinResultPop extends BasePop {
    private String          text;
    private Activity        ctx;
    private TextView        textView;
    private Button          close;
    public FrameLayout      root;

    public LotteryWinResultPop(Activity ctx, String text) {
        super(false, true);
        // Black at alpha 100 of 255 dims whatever lies behind the full-screen popup without hiding
        // it.
        ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));
        pop.setBackgroundDrawable(dw);
        this.ctx = ctx;
        this.text = text;
        // The coin suffix is appended here, so callers pass only the bare amount. For example,
        // "5000" is shown as "5000金币".
        textView.setText(this.text + "金币");
       
    }

    @Override
    protected void setWH() {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayout() {
        return R.layout.new_pop_layout;
    }

    @Override
    protected void initView(View view) {
        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
        // The root fills the screen, so any tap that reaches it dismisses the popup. Taps on bg do
        // not reach it because bg has its own empty listener.
        root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LotteryWinResultPop.this.dismiss();
            }
        });
        View bg = new View(GameApp.instance().currentAct);
        bg.setBackgroundResource(R.drawable.lottert_bg_win);
        // 吞掉点击，避免点到背景图时关闭弹窗
        bg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
              
            }
        });
        BaseCommond.setPositionAndWH(root, bg, 480, 280, 400, 220.0F,
                Boolean.TRUE);

        // btn 关闭
        close = new Button(GameApp.instance().currentAct);
        close.setBackgroundResource(R.drawable.new_lottery_close);
        close.setOnTouchListener(GameApp.instance().getTouchListener());
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LotteryWinResultPop.this.dismiss();
            }
        });
        BaseCommond.setPositionAndWH(root, close, 71, 72, 840, 205.0F,
                Boolean.TRUE);

        TextView name_title = new TextView(GameApp.instance().currentAct);
        name_title.setText("恭喜您,在时时乐中了");
        name_title.setGravity(Gravity.CENTER);
        name_title.setTextColor(Color.argb(255, 255, 239, 153));
        // Single line with end ellipsis keeps the title within its 44-unit-high slot instead of
        // wrapping.
        name_title.setSingleLine(true);
        name_title.setEllipsize(TruncateAt.END);
        name_title.setPadding(0, 0, 0, 0);
        name_title.setTypeface(Typeface.DEFAULT_BOLD);
        BaseCommond.setPositionAndWH(root, name_title, 480, 44, 400, 245, 35,
                Boolean.TRUE);

        // 中奖金币数
        textView = new TextView(GameApp.instance().currentAct);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.argb(255, 255, 239, 153));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(0, 0, 0, 0);
        BaseCommond.setPositionAndWH(root, textView, 480, 65, 400, 340, 55,
                Boolean.TRUE);

    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        super.showAtLocation(gravity, x, y);
        // The popup is shown over the activity's decor view after the base class has done its
        // part.
        pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
