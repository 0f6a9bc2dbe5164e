/*
 * Shows a full-screen tip dialog with a fixed title, a message, and either one wide confirm button
 * or a pair of short buttons. initView builds the frame and title first, then the message and
 * three buttons; each constructor then picks which buttons are visible and what they say. Taps
 * reach onClick through shared ids unless a constructor replaces a listener: sure and twoBtn both
 * carry SURE, which dismisses and may then open sharing or the shop. CANCEL only dismisses.
 * Constructors taking a Runnable also run it whenever the window is dismissed.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltania.ttznm.net.http.HttpShare;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

/**
 * 信息提示对话框
 **/
public class CommTipPop extends BasePop implements View.OnClickListener {

    public FrameLayout root;

    private TextView msg;
    private Button sure;
    private Button oneBtn;
    private Button twoBtn;
    /**
     * Callback run from the window's dismiss listener; only the constructors that take a Runnable
     * set it.
     */
    private Runnable onDismiss;
    private String sure_text;
    private boolean mIsChongZhi = false;
    /**
     * Stays -1 unless the five-argument constructor sets it; a value of SHARE selects the
     * single-button layout and the share action in onClick.
     */
    private int mMarketIndex = -1;

    /**
     * Compared against mMarketIndex; it is public, static and not final, so an assignment anywhere
     * changes the check for every dialog.
     */
    public static int SHARE = 8;

    /**
     * Message held back until showAtLocation, where it replaces the msg text and left-aligns it;
     * only the first constructor sets it.
     */
    private String text;
    /**
     * Instance fields, but final with constant initializers, so Java accepts them as case labels
     * in onClick.
     */
    public final int SURE = 0;
    public final int CANCEL = 1;

    @SuppressWarnings("deprecation")
    private Activity ctx;

    /**
     * Two-button dialog with caller captions and listeners. sure, oneBtn and twoBtn are used right
     * after super, so they must already exist when the base constructor returns. The message is
     * only stored here and is written in showAtLocation.
     */
    public CommTipPop(Activity ctx, String text, Runnable onDismiss,
                      String oneTextBtn, String twoTextBtn,
                      final View.OnClickListener oneListener, View.OnClickListener twoListener) {
        super(true, true);
        this.ctx = ctx;
        this.text = text;
        this.onDismiss = onDismiss;
        // The null check means passing null for onDismiss simply gives no callback.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (CommTipPop.this.onDismiss != null) {
                    CommTipPop.this.onDismiss.run();
                }
            }
        });
        // Field initializers run after super returns, so mMarketIndex is -1 at this point and the
        // two-button branch is taken.
        if (mMarketIndex == CommTipPop.SHARE) {
            sure.setVisibility(View.VISIBLE);
            oneBtn.setVisibility(View.GONE);
            twoBtn.setVisibility(View.GONE);
        } else {
            sure.setVisibility(View.GONE);
            oneBtn.setVisibility(View.VISIBLE);
            twoBtn.setVisibility(View.VISIBLE);

            // Captions are replaced only when both are given; otherwise the default cancel and
            // confirm captions stay.
            if (oneTextBtn != null && twoTextBtn != null) {
                oneBtn.setText(oneTextBtn);

                twoBtn.setText(twoTextBtn);
            }
        }
        // This replaces the class listener on oneBtn, so the left button dismisses and then runs
        // the caller's listener, if any. twoBtn takes the caller's listener, which may be null.
        oneBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (oneListener != null) {
                    oneListener.onClick(v);
                }
            }
        });
        twoBtn.setOnClickListener(twoListener);
    }

    /**
     * One-button dialog: the text goes straight into msg and the text field stays null, so
     * showAtLocation keeps the centered gravity.
     */
    public CommTipPop(Activity ctx, String text, boolean isOut) {
        super(isOut, true);
        this.ctx = ctx;
        msg.setText(text);
        sure.setVisibility(View.VISIBLE);
        oneBtn.setVisibility(View.GONE);
        twoBtn.setVisibility(View.GONE);
    }

    /**
     * With marketIndex equal to SHARE only sure shows; otherwise oneBtn (CANCEL) and twoBtn (SURE)
     * show, both handled by onClick. Example: isChongZhi true with marketIndex 3 makes a twoBtn
     * tap dismiss and open NewShopPop, since 3 is not 4.
     */
    public CommTipPop(Activity ctx, String text, boolean isOut,
                      boolean isChongZhi, int marketIndex) {
        super(isOut, true);
        this.ctx = ctx;
        msg.setText(text);
        mIsChongZhi = isChongZhi;
        mMarketIndex = marketIndex;
        if (mMarketIndex == CommTipPop.SHARE) {
            sure.setVisibility(View.VISIBLE);
            oneBtn.setVisibility(View.GONE);
            twoBtn.setVisibility(View.GONE);
        } else {
            sure.setVisibility(View.GONE);
            oneBtn.setVisibility(View.VISIBLE);
            twoBtn.setVisibility(View.VISIBLE);
        }
    }

    public CommTipPop(Activity ctx, String text, boolean isOut,
                      Runnable onDismiss) {
        // Builds the one-button dialog first, then attaches the dismiss callback.
        this(ctx, text, isOut);
        this.onDismiss = onDismiss;
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Unlike the first constructor, this one does no null check, so it expects a
                // non-null onDismiss, which runs on every dismissal.
                CommTipPop.this.onDismiss.run();
            }
        });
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

    @Override
    protected void initView(View view) {
        // initBaseView must run first because it looks up root, which initContentView places its
        // views into.
        initBaseView(view);
        initContentView(root);
        sure.setOnClickListener(this);
    }

    private void initContentView(FrameLayout root) {
        msg = new TextView(GameApp.instance().currentAct);
        msg.setGravity(Gravity.CENTER);
        msg.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, msg, 590, 180, 340, 250, 30, true);

        sure = new Button(GameApp.instance().currentAct);
        sure.setId(SURE);
        sure.setBackgroundResource(R.drawable.new_common_blue_btn_long);
        sure.setOnTouchListener(GameApp.instance().getTouchListener());
        sure.setOnClickListener(this);
        sure.setTextColor(Color.WHITE);
        sure.setText("确  定");
        sure.setPadding(0, 0, 0, 0);
        BaseCommond.setPositionAndWH(root, sure, 354, 70, 458, 441, 25, true);

        oneBtn = new Button(GameApp.instance().currentAct);
        // oneBtn is the only view given CANCEL, so its class-listener tap only dismisses.
        oneBtn.setId(CANCEL);
        oneBtn.setBackgroundResource(R.drawable.new_common_blue_btn_short);
        oneBtn.setOnTouchListener(GameApp.instance().getTouchListener());
        oneBtn.setOnClickListener(this);
        oneBtn.setText("取  消");
        oneBtn.setTextColor(Color.WHITE);
        oneBtn.setPadding(0, 0, 0, 0);
        BaseCommond.setPositionAndWH(root, oneBtn, 167, 61, 694, 441, 25, true);

        twoBtn = new Button(GameApp.instance().currentAct);
        // twoBtn also gets the SURE id, so wherever it keeps this class as listener, its tap runs
        // the same confirm logic as sure.
        twoBtn.setId(SURE);
        twoBtn.setBackgroundResource(R.drawable.new_common_blue_btn_short);
        twoBtn.setOnTouchListener(GameApp.instance().getTouchListener());
        twoBtn.setOnClickListener(this);
        twoBtn.setText("确  定");
        twoBtn.setPadding(0, 0, 0, 0);
        twoBtn.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, twoBtn, 167, 61, 418, 441, 25, true);
    }

    @SuppressWarnings("deprecation")
    private void initBaseView(View view) {
        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

        View pop_bg = new View(GameApp.instance().currentAct);
        pop_bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
        BaseCommond.setPositionAndWH(root, pop_bg, 643, 433, 309, 141.0F, true);

        TextView name_title = new TextView(GameApp.instance().currentAct);
        name_title.setText("提  示");
        name_title.setGravity(Gravity.CENTER);
        name_title.setTextColor(Color.WHITE);
        name_title.setSingleLine();
        name_title.setEllipsize(TextUtils.TruncateAt.END);
        name_title.setTypeface(Typeface.DEFAULT_BOLD);
        BaseCommond.setPositionAndWH(root, name_title, 643, 60, 309, 151, 40, true);

    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // Only text stored by the first constructor is applied here, and it switches the message
        // to left alignment.
        if (text != null) {
            msg.setText(text);
            msg.setGravity(Gravity.LEFT);
        }
        if (sure_text != null) {
            sure.setText(sure_text);
        }
        super.showAtLocation(gravity, x, y);
        pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case SURE:
                // Dismisses first, then runs the follow-up. SHARE fetches share info for ctx. A
                // recharge dialog with any index other than 4 opens NewShopPop, and ctx must then
                // be a NewActMain because of the cast.
                this.dismiss();
                if (mMarketIndex == CommTipPop.SHARE) {
                    HttpShare.getShareInfoAndShowShare(ctx);
                } else if (mIsChongZhi && mMarketIndex != 4) {
                    new NewShopPop((NewActMain) ctx, 6).show();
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
}
