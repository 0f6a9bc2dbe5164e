/*
 * Shows a full-screen pawn popup where the player picks how many of gift 4 or gift 5 to pawn for
 * coins. initView resets the pending counts, builds absolutely positioned views and reads the
 * owned counts from SelfInfo. onClick then routes each button by its view id: the add and subtract
 * buttons move a pending count between 0 and the owned count. Each pawn button parses its edit
 * field and calls getHttpDiandangJiezhi, which sends the request off the UI thread and, on
 * success, credits coins, lowers the owned count and notifies the host activity. All four counters
 * are static, so every instance of the popup shares them.
 */
package com.teltania.ttznm.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpMarket;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActBaseDic;
import com.garsanex.bwysz_new.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间典当
 */
public class RoomDiandangPop extends BasePop implements OnClickListener {

    /**
     * Host activity: it anchors the popup window and is the context for the network task and the
     * tip popups, and its type decides how the coin update is forwarded.
     */
    public Activity act;

    /**
     * Id of the close button; onClick matches it against this constant, so it must not clash with
     * the literal ids 1 to 6 used for the other buttons.
     */
    private static final int POP_CLOSE_ID = 0;

    /**
     * Pending pawn counts for gift 4 and gift 5, changed by the add and subtract buttons. They are
     * static, so initView resets them to keep a value from an earlier popup from carrying over.
     */
    private static int jiezhiNumDiandang = 0;
    private static int chengbaoNumDiandang = 0;

    public FrameLayout root;

    private Button vip_know;

    private Button shopJiezhiSubtract;
    private Button shopJiezhiAdd;
    private Button shopChengbaoSubtract;
    private Button shopChengbaoAdd;

    private TextView shopJiezhiNumber;
    private TextView shopChengbaoNumber;
    /**
     * Owned counts read from SelfInfo in initView and reread after a successful pawn. The add
     * buttons and the pawn buttons check against these values.
     */
    private static int jiezhiNum;
    private static int chengbaoNum;

    private EditText jiezhiText;
    private EditText chengbaoText;

    /**
     * Left package-private, unlike the other buttons.
     */
    Button btnJIezhi;
    private Button btnChengbao;
    private Button room_rule_close;


    public RoomDiandangPop(Activity act) {
        super(false, true);
        this.act = act;
    }

    @Override
    protected void setWH() {
        // Both dimensions match the parent, so the popup covers the whole screen behind the
        // centred panel.
        this.width = LayoutParams.MATCH_PARENT;
        this.height = LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayout() {
        return R.layout.new_pop_layout;
    }

    private void initBaseView(View view) {
        // The root container comes from a resource id in another library's R class, not the app's
        // own R.
        root = (FrameLayout) view
                .findViewById(com.baidu.gamesdk.lib.R.id.root);

        View diandang_bg = new View(GameApp.instance().currentAct);


        diandang_bg.setBackgroundResource(R.drawable.new_gameroom_diandang_bg);


        // Every view is placed with literal sizes and coordinates. Items line up by sharing
        // values: the header labels sit at y 211, the first gift row at y 293 and the second at y
        // 445 (443 for its plus and minus buttons).
        BaseCommond.setPositionAndWH(root, diandang_bg, 915, 432, 199, 141f, true);

        TextView tv_rule = new TextView(GameApp.instance().currentAct);
        tv_rule.setGravity(Gravity.CENTER);
        tv_rule.setPadding(0, 0, 0, 0);
        tv_rule.setTextColor(Color.WHITE);
        tv_rule.setText("典 当");
        BaseCommond.setPositionAndWH(root, tv_rule, 195, 50, 542, 153, 30, true);

        room_rule_close = new Button(GameApp.instance().currentAct);
        // The id set here is what onClick switches on, which closes the popup.
        room_rule_close.setId(POP_CLOSE_ID);
        room_rule_close.setBackgroundResource(R.drawable.pop_close);
        // Every button shares the touch listener from GameApp, and the click listener is set
        // separately.
        room_rule_close.setOnTouchListener(GameApp.instance().getTouchListener());
        room_rule_close.setOnClickListener(this);
        BaseCommond.setPositionAndWH(root, room_rule_close, 71, 72, 1065, 127f, true);


        TextView tv_gift_name = new TextView(GameApp.instance().currentAct);

        tv_gift_name.setGravity(Gravity.CENTER_VERTICAL);
        tv_gift_name.setPadding(0, 0, 0, 0);
        tv_gift_name.setTextColor(Color.WHITE);
        tv_gift_name.setText("典当商品");
        BaseCommond.setPositionAndWH(root, tv_gift_name, 120, 40, 233, 211, 25, true);

        // 礼品拥有数量
        TextView tv_gift_count = new TextView(GameApp.instance().currentAct);

        tv_gift_count.setGravity(Gravity.CENTER_VERTICAL);
        tv_gift_count.setPadding(0, 0, 0, 0);
        tv_gift_count.setTextColor(Color.WHITE);
        tv_gift_count.setText("拥有");
        BaseCommond.setPositionAndWH(root, tv_gift_count, 120, 40, 389, 211, 25, true);

        TextView tv_gift_price = new TextView(GameApp.instance().currentAct);

        tv_gift_price.setGravity(Gravity.CENTER_VERTICAL);
        tv_gift_price.setPadding(0, 0, 0, 0);
        tv_gift_price.setTextColor(Color.WHITE);
        tv_gift_price.setText("单价");
        BaseCommond.setPositionAndWH(root, tv_gift_price, 120, 40, 497, 211, 25, true);

        TextView tv_gift_add = new TextView(GameApp.instance().currentAct);

        tv_gift_add.setGravity(Gravity.CENTER_VERTICAL);
        tv_gift_add.setPadding(0, 0, 0, 0);
        tv_gift_add.setTextColor(Color.WHITE);
        tv_gift_add.setText("典当数量");
        BaseCommond.setPositionAndWH(root, tv_gift_add, 120, 40, 685, 211, 25, true);

        TextView tv_gift_action = new TextView(GameApp.instance().currentAct);
        tv_gift_action.setGravity(Gravity.CENTER_VERTICAL);
        tv_gift_action.setPadding(0, 0, 0, 0);
        tv_gift_action.setTextColor(Color.WHITE);
        tv_gift_action.setText("操作");
        BaseCommond.setPositionAndWH(root, tv_gift_action, 120, 40, 980, 211, 25, true);

        View line1 = new View(GameApp.instance().currentAct);
        line1.setBackgroundResource(R.drawable.divider);

        // The two dividers at y 251 and y 401 separate the header from the first row and the first
        // row from the second.
        BaseCommond.setPositionAndWH(root, line1, 891, 3, 209, 251f, true);
        View line2 = new View(GameApp.instance().currentAct);
        line2.setBackgroundResource(R.drawable.divider);

        BaseCommond.setPositionAndWH(root, line2, 891, 3, 209, 401f, true);

    }

    private void initContentView(FrameLayout root) {

        jiezhiText = new EditText(GameApp.instance().currentAct);
        jiezhiText.setGravity(Gravity.CENTER);
        jiezhiText.setPadding(0, 0, 0, 0);
        jiezhiText.setTextColor(Color.WHITE);
        jiezhiText.setBackgroundResource(R.drawable.new_gameroom_num_bg);
        jiezhiText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits only, at most five of them, so the largest value is 99999. That is well inside
        // int range, so the parseInt in onClick cannot overflow.
        jiezhiText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        BaseCommond.setPositionAndWH(root, jiezhiText, 98, 62, 685, 293, 25, true);

        chengbaoText = new EditText(GameApp.instance().currentAct);
        chengbaoText.setGravity(Gravity.CENTER);
        chengbaoText.setPadding(0, 0, 0, 0);
        chengbaoText.setTextColor(Color.WHITE);
        chengbaoText.setInputType(InputType.TYPE_CLASS_NUMBER);
        chengbaoText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        chengbaoText.setBackgroundResource(R.drawable.new_gameroom_num_bg);
        BaseCommond.setPositionAndWH(root, chengbaoText, 98, 62, 685, 445, 25, true);

        shopJiezhiNumber = new TextView(GameApp.instance().currentAct);
        shopJiezhiNumber.setGravity(Gravity.CENTER);
        shopJiezhiNumber.setPadding(0, 0, 0, 0);
        shopJiezhiNumber.setTextColor(Color.WHITE);
        // Owned-count labels stay empty until initView fills them from SelfInfo.
        BaseCommond.setPositionAndWH(root, shopJiezhiNumber, 98, 62, 357, 293, 25, true);

        shopChengbaoNumber = new TextView(GameApp.instance().currentAct);
        shopChengbaoNumber.setGravity(Gravity.CENTER);
        shopChengbaoNumber.setPadding(0, 0, 0, 0);
        shopChengbaoNumber.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, shopChengbaoNumber, 98, 62, 357, 445, 25, true);

        TextView shopJiezhiPrice = new TextView(GameApp.instance().currentAct);
        shopJiezhiPrice.setGravity(Gravity.CENTER);
        shopJiezhiPrice.setPadding(0, 0, 0, 0);
        shopJiezhiPrice.setTextColor(Color.WHITE);
        // The unit prices are fixed text. The coins actually credited come from the server's
        // addcoins field.
        shopJiezhiPrice.setText("4.8万");
        BaseCommond.setPositionAndWH(root, shopJiezhiPrice, 98, 62, 477, 293, 25, true);

        TextView shopChengbaoPrice = new TextView(GameApp.instance().currentAct);
        shopChengbaoPrice.setGravity(Gravity.CENTER);
        shopChengbaoPrice.setPadding(0, 0, 0, 0);
        shopChengbaoPrice.setTextColor(Color.WHITE);
        shopChengbaoPrice.setText("24万");
        BaseCommond.setPositionAndWH(root, shopChengbaoPrice, 98, 62, 477, 445, 25, true);

        shopJiezhiSubtract = new Button(GameApp.instance().currentAct);
        shopJiezhiSubtract.setBackgroundResource(R.drawable.new_common_sub);
        // Literal ids map the buttons to onClick cases: 1 and 2 are add and subtract for gift 4, 3
        // and 4 are the same for gift 5, and 5 and 6 are the two pawn buttons.
        shopJiezhiSubtract.setId(2);
        shopJiezhiSubtract.setOnTouchListener(GameApp.instance().getTouchListener());
        BaseCommond.setPositionAndWH(root, shopJiezhiSubtract, 65, 69, 801, 293, 25, true);

        shopJiezhiAdd = new Button(GameApp.instance().currentAct);
        shopJiezhiAdd.setBackgroundResource(R.drawable.new_common_add);
        shopJiezhiAdd.setOnTouchListener(GameApp.instance().getTouchListener());
        shopJiezhiAdd.setId(1);
        BaseCommond.setPositionAndWH(root, shopJiezhiAdd, 65, 69, 605, 293, 25, true);

        shopChengbaoSubtract = new Button(GameApp.instance().currentAct);
        shopChengbaoSubtract.setBackgroundResource(R.drawable.new_common_sub);
        shopChengbaoSubtract.setId(4);
        shopChengbaoSubtract.setOnTouchListener(GameApp.instance().getTouchListener());
        BaseCommond.setPositionAndWH(root, shopChengbaoSubtract, 65, 69, 801, 443, 25, true);

        shopChengbaoAdd = new Button(GameApp.instance().currentAct);
        shopChengbaoAdd.setBackgroundResource(R.drawable.new_common_add);
        shopChengbaoAdd.setId(3);
        shopChengbaoAdd.setOnTouchListener(GameApp.instance().getTouchListener());
        BaseCommond.setPositionAndWH(root, shopChengbaoAdd, 65, 69, 605, 443, 25, true);

        btnJIezhi = new Button(GameApp.instance().currentAct);
        btnJIezhi.setBackgroundResource(R.drawable.new_common_blue_btn_short);
        btnJIezhi.setPadding(0, 0, 0, 0);
        btnJIezhi.setText("典 当");
        btnJIezhi.setId(5);
        btnJIezhi.setTextColor(Color.WHITE);
        btnJIezhi.setOnTouchListener(GameApp.instance().getTouchListener());
        BaseCommond.setPositionAndWH(root, btnJIezhi, 167, 61, 925, 297, 23, true);

        btnChengbao = new Button(GameApp.instance().currentAct);
        btnChengbao.setBackgroundResource(R.drawable.new_common_blue_btn_short);
        btnChengbao.setPadding(0, 0, 0, 0);
        btnChengbao.setTextColor(Color.WHITE);
        btnChengbao.setText("典 当");
        btnChengbao.setId(6);
        btnChengbao.setOnTouchListener(GameApp.instance().getTouchListener());
        BaseCommond.setPositionAndWH(root, btnChengbao, 167, 61, 925, 445, 23, true);

        View jiezhi = new View(GameApp.instance().currentAct);
        jiezhi.setBackgroundResource(R.drawable.new_gift_04);
        // The gift pictures use drawables new_gift_04 and new_gift_05, matching gift ids 4 and 5
        // in the requests.
        BaseCommond.setPositionAndWH(root, jiezhi, 157, 116, 215, 270f, true);

        View chengbao = new View(GameApp.instance().currentAct);
        chengbao.setBackgroundResource(R.drawable.new_gift_05);
        BaseCommond.setPositionAndWH(root, chengbao, 157, 116, 215, 415f, true);
    }

    @Override
    protected void initView(View view) {
        // The reset must come before any click can read the static counters left by an earlier
        // popup.
        jiezhiNumDiandang = 0;
        chengbaoNumDiandang = 0;
        initBaseView(view);
        // Must run after initBaseView, because that method assigns root, the container every
        // content view is added to.
        initContentView(root);

        // Listeners are attached only after both build steps, because the button fields are null
        // until initContentView runs.
        shopJiezhiSubtract.setOnClickListener(this);
        shopJiezhiAdd.setOnClickListener(this);
        shopChengbaoSubtract.setOnClickListener(this);
        shopChengbaoAdd.setOnClickListener(this);
        btnJIezhi.setOnClickListener(this);
        btnChengbao.setOnClickListener(this);
        try {


            // The assignment inside the expression stores the owned count in the static field and
            // displays it in one step.
            shopJiezhiNumber.setText(String.valueOf(jiezhiNum = SelfInfo.instance().getGiftNum(4)));
            shopChengbaoNumber.setText(String.valueOf(chengbaoNum = SelfInfo.instance().getGiftNum(5)));


        } catch (Exception e) {
            jiezhiNum = 0;
            chengbaoNum = 0;
        }
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // The base class runs its own step first, and then the window is attached to the host
        // activity's decor view at the given gravity and offset.
        super.showAtLocation(gravity, x, y);
        pop.showAtLocation(act.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case POP_CLOSE_ID:
                this.dismiss();
                break;
            case 1:
                // Caps the pending count at the owned count. For example, with 3 owned, pending 2
                // becomes 3, and a further tap only shows the toast.
                if (jiezhiNumDiandang >= jiezhiNum) {
                    ToastUtil.showMessage("亲,你没有多余的戒指可典当");
                } else if (jiezhiNumDiandang < jiezhiNum) {
                    jiezhiNumDiandang++;
                    jiezhiText.setText("" + jiezhiNumDiandang);

                }
                break;
            case 2:
                // Decrements only above zero, so the pending count never goes negative from this
                // button.
                if (jiezhiNumDiandang > 0 && jiezhiNumDiandang > 0) {

                    jiezhiNumDiandang--;
                    jiezhiText.setText("" + jiezhiNumDiandang);

                }
                break;
            case 3:

                if (chengbaoNumDiandang >= chengbaoNum) {
                    ToastUtil.showMessage("亲,你没有多余的城堡可典当");
                } else if (chengbaoNumDiandang < chengbaoNum) {
                    chengbaoNumDiandang++;
                    chengbaoText.setText("" + chengbaoNumDiandang);

                }
                break;
            case 4:
                if (chengbaoNumDiandang > 0 && chengbaoNumDiandang > 0) {
                    chengbaoNumDiandang--;
                    chengbaoText.setText("" + chengbaoNumDiandang);
                }
                break;
            case 5:

                // Checks the owned count loaded in initView, not the pending counter. With none
                // owned, nothing is sent.
                if (jiezhiNum == 0) {

                    ToastUtil.showMessage("亲,你没有多余的戒指可典当");
                } else {

                    // An empty field gets a prompt instead of reaching parseInt, which would throw
                    // on an empty string.
                    if (jiezhiText.getText().length() < 1) {

                        ToastUtil.showMessage("亲,请选择典当个数");
                    } else {
                        // The typed value overwrites the pending counter, so a number typed by
                        // hand is what gets sent. That same counter is later subtracted in the
                        // success handler.
                        jiezhiNumDiandang = Integer.parseInt(jiezhiText.getText().toString());
                        if (jiezhiNumDiandang != 0) {
                            // Gift id 4 is passed, and the success handler uses it to pick which
                            // counters and labels to update.
                            getHttpDiandangJiezhi(4, jiezhiNumDiandang);
                        } else {
                            ToastUtil.showMessage("亲,请选择典当个数");
                        }
                    }


                }

                break;

            case 6:
                if (chengbaoNum == 0) {
                    ToastUtil.showMessage("亲,你没有多余的城堡可典当");


                } else {
                    if (chengbaoText.getText().length() < 1) {

                        ToastUtil.showMessage("亲,请选择典当个数");
                    } else {

                        // Same flow as case 5, for gift 5 and its own field and counters.
                        chengbaoNumDiandang = Integer.parseInt(chengbaoText.getText().toString());
                        if (chengbaoNumDiandang != 0) {
                            getHttpDiandangJiezhi(5, chengbaoNumDiandang);
                        } else {
                            ToastUtil.showMessage("亲,请选择典当个数");
                        }
                    }
                }
                break;
        }
    }

    /**
     * 礼品典当
     */
    public void getHttpDiandangJiezhi(final int giftId,
                                      final int giftNumber) {
        // onThreadRun performs the request and returns the raw response, and onAfterUIRun receives
        // that string. Any exception during the request becomes null, so network failures and
        // errors end in the same failure tip.
        AsyncTaskNet.start(act, R.string.tip_loading, false,
                new AsyncTaskNet.AsyncTaskEneity() {
                    @Override
                    public String onThreadRun() {
                        String html = null;
                        try {
                            html = HttpMarket.shopDiandang(giftId, giftNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                            html = null;
                        }
                        return html;
                    }

                    @Override
                    public void onAfterUIRun(String html) {
                        // A null response, whether from an exception or from the request itself,
                        // shows the generic failure tip.
                        if (html == null) {
                            new CommTipPop(act, "对不起，典当失败", false).show();
                        } else {
                            try {
                                JSONObject json = new JSONObject(html);
                                // A missing result field defaults to 0, and 0 is the only value
                                // treated as success.
                                int result = json.optInt("result", 0);
                                if (result == 0) {
                                    // A missing addcoins defaults to 0, so a success reply without
                                    // it leaves the coin total unchanged.
                                    int addcoins = json.optInt("addcoins", 0);
                                    SelfInfo.instance().coin = SelfInfo
                                            .instance().coin + addcoins;
                                    // Uses the pending counter set when the pawn button was
                                    // clicked. If it was changed before the reply arrived, the
                                    // changed value is what gets applied.
                                    if (giftId == 4) {
                                        // The local subtraction is overwritten a few lines later
                                        // by the value reread from SelfInfo after reduceGiftNum.
                                        // The displayed count therefore always reflects SelfInfo.
                                        jiezhiNum = jiezhiNum - jiezhiNumDiandang;
                                        SelfInfo.instance().reduceGiftNum(4, jiezhiNumDiandang);
                                        // Resetting the pending count and clearing the field to 0
                                        // means another pawn needs a fresh selection.
                                        jiezhiNumDiandang = 0;

                                        jiezhiText.setText("" + jiezhiNumDiandang);
                                        shopJiezhiNumber.setText(String.valueOf(jiezhiNum = SelfInfo.instance().getGiftNum(4)));
                                    } else if (giftId == 5) {
                                        chengbaoNum = chengbaoNum - chengbaoNumDiandang;
                                        SelfInfo.instance().reduceGiftNum(5, chengbaoNumDiandang);
                                        chengbaoNumDiandang = 0;

                                        chengbaoText.setText("" + chengbaoNumDiandang);
                                        shopChengbaoNumber.setText(String.valueOf(chengbaoNum = SelfInfo.instance().getGiftNum(5)));
                                    }

                                    // Only the two known activity types are told about the gain.
                                    // ActGameLand only sends it over its socket, while
                                    // NewActBaseDic also adds it to its own coin field and
                                    // refreshes the coin text. Any other host gets neither.
                                    if (act instanceof ActGameLand) {
                                        ((ActGameLand) act).socket.sendUpdateMoney(addcoins);

                                    } else if (act instanceof NewActBaseDic) {
                                        ((NewActBaseDic) act).socket.sendUpdateMoney(addcoins);
                                        ((NewActBaseDic) act).coins=((NewActBaseDic) act).coins+addcoins;
                                        ((NewActBaseDic) act).setCoinText(((NewActBaseDic) act).coins);
                                    }

                                    // The success tip reports the addcoins value from the reply,
                                    // not a figure worked out from the displayed unit prices.
                                    new CommTipPop(act, "恭喜您，典当" + addcoins
                                            + "金币成功", false).show();
                                } else {
                                    new CommTipPop(act, "对不起，典当失败", false).show();
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON is reported the same way as a
                                // failed request.
                                new CommTipPop(act, "对不起，典当失败", false).show();
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
