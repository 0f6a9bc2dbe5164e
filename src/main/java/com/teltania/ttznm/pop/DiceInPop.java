/*
 * Shows a full-screen confirm-or-cancel prompt whose confirm action depends on type. initView
 * builds the panel, title, message and two buttons. A tap on the area around the panel dismisses
 * the dialog, while the panel itself swallows taps. On confirm the dialog dismisses and then acts
 * on type: 0 opens a gold-buying dialog chosen by the player's zuan count, and 1 sets the dice
 * exit flag and asks the dice activity to exit. Any other type only dismisses.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.teltania.ttznm.pop.room.RoomZuanBuyGoldPop;
import com.teltania.ttznm.utils.DiceBaseView;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActBaseDic;
import com.garsanex.bwysz_new.R;

/**
 * 信息提示对话框
 **/
public class DiceInPop extends BasePop implements View.OnClickListener {

    public FrameLayout root;

    private TextView msg;
    private Button cancel;
    private Button sure;

    /**
     * Selects the confirm action in onClick; only the second constructor changes it from 0, so
     * dialogs built by the other two go to chongzhi on confirm.
     */
    int type = 0;

    private String text;
    public final int SURE = 0;
    public final int CANCEL = 1;

    @SuppressWarnings("deprecation")
    private Activity ctx;

    public DiceInPop(Activity ctx, String text) {
        super(true, true);
        this.ctx = ctx;
        this.text = text;
    }

    public DiceInPop(Activity ctx, String text, int type) {
        super(true, true);
        this.text = text;
        this.ctx = ctx;
        this.type = type;
    }

    /**
     * isOut is passed to the base constructor instead of true; type stays 0.
     */
    public DiceInPop(Activity ctx, String text, boolean isOut) {
        super(isOut, true);
        this.ctx = ctx;
        this.text = text;
    }

    @Override
    protected void setWH() {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    protected int getLayout() {
        return R.layout.new_pop_layout;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView(View view) {

        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
        // A tap that reaches root, meaning one that no clickable child consumed, dismisses the
        // dialog.
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        View pop_bg = new View(GameApp.instance().currentAct);
        pop_bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
        pop_bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // consumes taps on the dialog body so they do not reach root and dismiss it
            }
        });

        BaseCommond.setPositionAndWH(root, pop_bg, 579, 390, 350, 141.0F, true);

        TextView name_title = new TextView(GameApp.instance().currentAct);
        name_title.setText("提  示");
        name_title.setGravity(Gravity.CENTER);
        name_title.setTextColor(Color.WHITE);
        name_title.setSingleLine();
        name_title.setEllipsize(TextUtils.TruncateAt.END);
        name_title.setTypeface(Typeface.DEFAULT_BOLD);
        BaseCommond.setPositionAndWH(root, name_title, 579, 60, 350, 151, 40, true);

        msg = new TextView(GameApp.instance().currentAct);
        msg.setGravity(Gravity.CENTER_VERTICAL);
        msg.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, msg, 554, 180, 363, 220, 30, true);

        sure = new Button(GameApp.instance().currentAct);
        sure.setBackgroundResource(R.drawable.new_common_blue_btn_short);
        sure.setOnTouchListener(GameApp.instance().getTouchListener());
        sure.setOnClickListener(this);
        sure.setId(SURE);
        sure.setText("确  定");
        sure.setTextColor(Color.WHITE);
        sure.setPadding(0, 0, 0, 0);
        // sure carries SURE and cancel carries CANCEL; onClick tells the two buttons apart only by
        // these ids.
        BaseCommond.setPositionAndWH(root, sure, 167, 61, 690, 441, 25, true);

        cancel = new Button(GameApp.instance().currentAct);
        cancel.setId(CANCEL);
        cancel.setBackgroundResource(R.drawable.new_common_blue_btn_short);
        cancel.setOnTouchListener(GameApp.instance().getTouchListener());
        cancel.setOnClickListener(this);
        cancel.setText("取 消");
        cancel.setPadding(0, 0, 0, 0);
        cancel.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, cancel, 167, 61, 420, 441, 25, true);

    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // A null text leaves msg empty when the dialog appears.
        if (text != null) {
            msg.setText(text);
        }
        super.showAtLocation(gravity, x, y);
        pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case SURE:
                this.dismiss();
                // Types other than 0 and 1 match no case, so the dialog is only dismissed.
                switch (type) {
                    case 0:
                        chongzhi();
                        break;
                    case 1:
                        // The flag is set before exitDice runs, and it is set even when ctx is not
                        // a NewActBaseDic, in which case exitDice does nothing.
                        DiceBaseView.isExit = true;
                        exitDice();
                        break;
                }
                break;
            case CANCEL:
                this.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void chongzhi() {
        // For example, zuan 2 or more opens RoomZuanBuyGoldPop, while zuan 1 or 0 opens
        // FastBuyGoldPop with false.
        if (SelfInfo.instance().zuan >= 2) {
            new RoomZuanBuyGoldPop(ctx).show();
        } else {
            new FastBuyGoldPop(ctx, false).show();
        }
    }

    /**
     * 退出骰子游戏
     */
    public void exitDice() {
        // The instanceof test keeps the cast from throwing when the prompt is shown over some
        // other activity.
        if (ctx instanceof NewActBaseDic) {
            ((NewActBaseDic) ctx).exit();
        }
    }
}
