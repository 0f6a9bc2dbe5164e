/*
 * A full-screen popup for listing coins for sale on the trading market in exchange for diamonds.
 * The player picks a coin amount (in units of 万) from a list dialog and types the diamond price
 * into a numeric field. Submit parses both values and calls HttpTradingMarket.sellGolds off the UI
 * thread. The UI-thread callback then shows any server message, overwrites the local coin and
 * diamond balances with the server's values, and on a plain success makes the owning
 * NewTradingMarketPop reload its first page of gold listings. Both buttons share one click handler
 * and are told apart by their view ids.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpTradingMarket;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.hall.NewTradingMarketPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

public class MarketSellGoldPop extends BasePop implements
        View.OnClickListener {
    public FrameLayout       root;
    
    /**
     * These values are set as view ids on the close and submit buttons, so onClick can route each
     * button by id in its switch.
     */
    private static final int CLOSE        = 0;
    private static final int SUBMIT       = 1;
    private Button msg_close;
    private Activity         ctx;
    private EditText         editText;
    private Button           submit;
    private TextView         selectGolds;
    private NewTradingMarketPop tm;
    /**
     * Last amount picked in the dialog; it feeds the displayed text and a log line, while the
     * value sent is parsed back from selectGolds.
     */
    private int goldsInt = 0;
    /**
     * The dialog's which index maps into this array, so the entries of R.array.market_golds must
     * follow the same order. More than seven entries would index past its end.
     */
    private int[] select = {10,20,50,100,200,500,1000};
    public MarketSellGoldPop(Activity ctx,NewTradingMarketPop tm) {
        super(true, true);
        // A fully transparent background, unlike the dimmed backdrop of the lottery popup.
        ColorDrawable dw = new ColorDrawable(0);
        pop.setBackgroundDrawable(dw);
        this.ctx = ctx;
        this.tm = tm;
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

    /**
     * 底背景
     */
    private void initBaseView(View view) {

        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
        View bg = new View(GameApp.instance().currentAct);
        bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
        BaseCommond.setPositionAndWH(root, bg, 643, 433, 318, 145.0F,
                Boolean.TRUE);

        TextView title = new TextView(GameApp.instance().currentAct);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, 0);
        title.setTextColor(Color.WHITE);
        title.setText("出售金币");
        BaseCommond.setPositionAndWH(root, title, 195, 50, 542, 155, 30,
                Boolean.TRUE);

        msg_close = new Button(GameApp.instance().currentAct);
        msg_close.setId(CLOSE);
        msg_close.setBackgroundResource(R.drawable.pop_close);
        msg_close
                .setOnTouchListener(GameApp.instance().getTouchListener());
        msg_close.setOnClickListener(this);
        BaseCommond.setPositionAndWH(root, msg_close, 71, 72, 905, 127.0F,
                Boolean.TRUE);
    }

    @Override
    protected void initView(View view) {
        initBaseView(view);

        initOtherView(root);
        // A plain TextView does not react to taps by default; making it clickable lets it act as
        // the dropdown that opens the amount dialog.
        selectGolds.setClickable(true);
        selectGolds.setFocusable(true);
        selectGolds.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                menuDialog();
            }
        });
    }

    /**
     * 其它功能
     */
    private void initOtherView(FrameLayout root) {

        TextView t1 = new TextView(GameApp.instance().currentAct);
        t1.setGravity(Gravity.CENTER_VERTICAL);
        t1.setPadding(0, 0, 0, 0);
        t1.setTextColor(Color.WHITE);
        t1.setText("出售金币数量：");
        BaseCommond.setPositionAndWH(root, t1, 195, 50, 363, 243, 25,
                Boolean.TRUE);

        TextView t4 = new TextView(GameApp.instance().currentAct);
        t4.setGravity(Gravity.CENTER_VERTICAL);
        t4.setPadding(0, 0, 0, 0);
        t4.setTextColor(Color.WHITE);
        t4.setText("万");
        BaseCommond.setPositionAndWH(root, t4, 50, 50, 840, 243, 25,
                Boolean.TRUE);

        TextView t2 = new TextView(GameApp.instance().currentAct);
        t2.setGravity(Gravity.CENTER_VERTICAL);
        t2.setPadding(0, 0, 0, 0);
        t2.setTextColor(Color.WHITE);
        t2.setText("兑换钻石数量：");
        BaseCommond.setPositionAndWH(root, t2, 195, 50, 363, 340, 25,
                Boolean.TRUE);

        TextView t3 = new TextView(GameApp.instance().currentAct);
        t3.setGravity(Gravity.CENTER);
        t3.setPadding(0, 0, 0, 0);
        t3.setTextColor(Color.argb(255, 110, 114, 201));
        t3.setText("出售成功将收取3%的服务费(最低一颗钻石)");
        BaseCommond.setPositionAndWH(root, t3, 643, 50, 318, 415, 25,
                Boolean.TRUE);

        submit = new Button(GameApp.instance().currentAct);
        submit.setId(SUBMIT);
        submit.setPadding(0, 0, 0, 0);
        submit.setTextColor(Color.WHITE);
        submit.setText("确  定");
        submit.setBackgroundResource(R.drawable.new_common_blue_btn_long);
        submit.setOnTouchListener(GameApp.instance().getTouchListener());
        submit.setOnClickListener(this);
        BaseCommond.setPositionAndWH(root, submit, 354, 70, 463, 479, 25,
                Boolean.TRUE);
        
        View gold_input = new View(GameApp.instance().currentAct);
        gold_input.setBackgroundResource(R.drawable.new_common_trad_short_input);
        BaseCommond.setPositionAndWH(root, gold_input, 265, 49, 555, 242, 30, Boolean.TRUE);
        
        View gold = new View(GameApp.instance().currentAct);
        gold.setBackgroundResource(R.drawable.new_common_coin);
        BaseCommond.setPositionAndWH(root, gold, 42, 44, 560, 244.0F,Boolean.TRUE);
        
        View downList = new View(GameApp.instance().currentAct);
        downList.setBackgroundResource(R.drawable.new_trading_down_icon);
        BaseCommond.setPositionAndWH(root, downList, 19, 35, 782, 248.0F,
                Boolean.TRUE);
        
        View gem_input = new View(GameApp.instance().currentAct);
        gem_input.setBackgroundResource(R.drawable.new_common_trad_long_input);
        BaseCommond.setPositionAndWH(root, gem_input, 344, 49, 558, 343.0F, Boolean.TRUE);
        
        // It shows the hint until an amount is chosen. While the hint shows, getText is empty,
        // which the submit check treats as no selection.
        selectGolds = new TextView(GameApp.instance().currentAct);
        selectGolds.setGravity(Gravity.CENTER_VERTICAL);
        selectGolds.setPadding(0, 0, 0, 0);
        selectGolds.setHint("点击选择");
        selectGolds.setTextColor(Color.WHITE);
        selectGolds.setHintTextColor(Color.argb(255, 33, 41, 103));
        selectGolds.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, selectGolds, 240, 49, 608, 242, 25, Boolean.TRUE);
        
        
        editText = new EditText(GameApp.instance().currentAct);
        editText.setSingleLine(true);
        editText.setTextColor(Color.WHITE);
        editText.setHintTextColor(Color.argb(255, 36, 40, 104));
        editText.setHint("兑换的数量");
        editText.setBackgroundResource(R.drawable.transparent);
        editText.setPadding(0, 0, 0, 0);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A limit of 9 digits caps input at 999,999,999, below Integer.MAX_VALUE (2,147,483,647),
        // so parsing the number cannot overflow. The number input type brings up a digit keyboard.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
        BaseCommond.setPositionAndWH(root, editText, 240, 49, 608, 341, 25, Boolean.TRUE);
        
        View gem = new View(GameApp.instance().currentAct);
        gem.setBackgroundResource(R.drawable.new_common_gem);
        BaseCommond.setPositionAndWH(root, gem, 47, 47, 560, 341.0F, Boolean.TRUE);
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        super.showAtLocation(gravity, x, y);
        pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through to default and does nothing.
        switch (v.getId()) {
        case CLOSE:
            dismiss();
            break;
        case SUBMIT:
            suerSell();
            break;
        default:
            break;
        }
    }

    /**
     * 弹出框选择选择出售的不同的金币数
     */
    private void menuDialog() {
        // setItems delivers the tapped row index as which, and the list dialog closes after the
        // pick.
        new AlertDialog.Builder(ctx)
                .setTitle("请选择要出售的金币")
                .setItems(R.array.market_golds,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                LogUtil.d("trading", "dialogwhich:"+which);
                                // For example, which = 3 gives select[3] = 100, so the field shows
                                // "100", which next to the "万" label means 100万 coins.
                                MarketSellGoldPop.this.goldsInt = select[which];
                                selectGolds.setText(goldsInt+"");
                            }
                        }).create().show();

    }

    /**
     * 确定出售选中的金币
     */
    private void suerSell() {
        // The typed value is the diamond price and the selected text is the coin amount. Trimming
        // makes whitespace-only input count as empty.
        String str = editText.getText().toString().trim();
        String num = selectGolds.getText().toString().trim();
        LogUtil.d("trading", "===" + (str==null) + "=======" + str.equals(""));
        try {
            // If either value is missing, only a tip popup is shown and no request is sent.
            if (str == null || str.equals("") || num == null || num.equals("")) {
                new CommTipPop(ctx, "亲，您没输入有效的数值或没有选择出售的金币",
                        false).show();
            } else {
                // If parsing throws, the empty catch below swallows it, so nothing is sent and no
                // message appears.
                int zuan = Integer.valueOf(str);
                int goldnum = Integer.valueOf(num);
                getSellGolds(goldnum, zuan);
                LogUtil.d("trading", "出售的金币为：" + goldsInt + "万   兑换钻石数量:"
                        + zuan);
            }
        } catch (Exception e) {
        }
    }

    /**
     * coins is the amount in 万 units and gems is the asking price. The task shows a progress
     * message while the request runs.
     */
    public void getSellGolds(final int coins, final int gems) {
        AsyncTaskNet.start(ctx, "正在提交交易", true, new AsyncTaskEneity() {

            @Override
            public String onThreadRun() {
                LogUtil.d("trading", "确定售卖金币，开始连接");
                return HttpTradingMarket.sellGolds(coins, gems);
            }

            @Override
            public void onAfterUIRun(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int result = jsonObject.optInt("result", -1);
                    // Any server info text is shown whether the result is success or failure, so
                    // the server can explain a rejection.
                    String info = jsonObject.optString("info", null);
                    if (info != null) {
                        new CommTipPop(ctx, info.toString(), false).show();
                    }
                    if (result == 0) {
                        int coins = jsonObject.optInt("coins", 0);
                        int gems = jsonObject.optInt("gems", 0);
                        // Balances are replaced by the server's totals rather than reduced
                        // locally, which keeps the client in step with the held coins. A missing
                        // field sets the balance to 0.
                        SelfInfo.instance().coin = coins;
                        SelfInfo.instance().zuan = gems;
                        ((NewActMain) ctx).updateUMoney();
                        LogUtil.d("trading", "售卖成功:" + res.toString());
                        // The default tip and the market refresh happen only when the server sent
                        // no info. The list is cleared and goldPage is reset to 1 before page 1 is
                        // fetched, so the new listing appears at the top without duplicates.
                        if (info == null) {
                            new CommTipPop(ctx, "您好，您的商品已经上架，暂时扣除您的金币!", false)
                                    .show();
                            tm.setCoinsGems();
                            tm.goldsEntityList.clear();
                            NewTradingMarketPop pop = tm;
                            tm.goldPage = 1;
                            pop.getGoldList(1, 0);
                            
                        }
                    }
                } catch (Exception e) {
                    // Any exception in this block ends up here, including a non-JSON reply, and is
                    // only logged.
                    LogUtil.d("trading", "售卖金币后解析json失败");
                }
            }

        });
    }
}
