/*
 * Shows a full-screen broadcast dialog, built in code on top of new_pop_layout, with a list of
 * past broadcasts, an input field and a send button. Sending by button or by the keyboard's send
 * action goes through sendBorad. That needs at least one of tool 4 and non-empty filtered text; it
 * then lowers the tool count, sends "name: text" over the hall socket and closes the dialog. The
 * list gets a new BroadAdapter on each show and is scrolled toward its end shortly after
 * construction.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.adapters.BroadAdapter;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.EditTextFilter;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

/**
 * 广播界面
 */
public class BroadPop extends BasePop implements View.OnClickListener {

    // 控件
    public FrameLayout root;

    // 消息
    private ListView broad_list;
    private Button send_bt;
    private EditText broad_edit;

    private Activity act;

    public BroadPop(Activity act) {
        // send_bt and broad_list are used right below, so they must already exist when the base
        // constructor returns, meaning initView has run inside it.
        super(false, true);

        this.act = act;

        send_bt.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The target index is the size of NewActMain.broads plus 10, past the last entry,
                // so the list is asked to land at its end. The 500 ms delay runs this after
                // construction has returned.
                broad_list.setSelectionFromTop(NewActMain.broads.size() + 10, 0);
            }
        }, 500);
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
    public void showAtLocation(int gravity, int x, int y) {

        // The gravity passed in is ignored, and the base call always gets CENTER at 0,0. Only x
        // and y reach the popup, which is anchored to the current activity's decor view.
        super.showAtLocation(Gravity.CENTER, 0, 0);
        pop.showAtLocation(GameApp.instance().currentAct.getWindow().getDecorView(), Gravity.CENTER, x, y);
    }

    @Override
    public void show() {
        super.show();

        // A new adapter is set on every show, so each opening starts from a fresh one.
        broad_list.setAdapter(new BroadAdapter());

    }

    @Override
    protected void initView(View view) {
        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

        // 弹框的背景图
        View bg = new View(GameApp.instance().currentAct);
        bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
        BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44.0F, true);

        // Taps on root that no child consumes close the dialog.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 关闭按钮

        Button pop_close = new Button(GameApp.instance().currentAct);
        pop_close.setBackgroundResource(R.drawable.pop_close);
        pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
        pop_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 1085, 30.0F, true);

        // ————————大标题——————————//

        TextView pop_title_border = new TextView(GameApp.instance().currentAct);
        pop_title_border.setSingleLine(true);
        pop_title_border.setGravity(Gravity.CENTER);
        pop_title_border.setPadding(0, 0, 0, 0);
        pop_title_border.setEllipsize(TextUtils.TruncateAt.END);
        pop_title_border.setText("广播消息");
        pop_title_border.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, pop_title_border, 250, 99, 515, 30, 38, true);
        /**
         * 广播输入框
         */
        broad_edit = new EditText(GameApp.instance().currentAct);
        broad_edit.setSingleLine(true);
        broad_edit.setPadding(0, 0, 0, 0);
        broad_edit.setEllipsize(TextUtils.TruncateAt.END);
        broad_edit.setBackgroundResource(R.drawable.new_broad_edit_bg);
        broad_edit.setHint("请输入广播内容，20字以内");
        broad_edit.setTextColor(Color.BLACK);

        BaseCommond.setPositionAndWH(root, broad_edit, 752, 63, 162, 576, 25, true);

        /**
         * 广播发送按钮
         */
        send_bt = new Button(GameApp.instance().currentAct);
        send_bt.setPadding(0, 0, 0, 0);
        send_bt.setBackgroundResource(R.drawable.new_common_blue_btn_short);
        send_bt.setTextColor(Color.WHITE);
        send_bt.setText("发  送");
        // onClick switches on id 0 to recognise this button.
        send_bt.setId(0);

        send_bt.setOnClickListener(this);

        send_bt.setOnTouchListener(GameApp.instance().getTouchListener());

        BaseCommond.setPositionAndWH(root, send_bt, 167, 61, 937, 576, 25, true);

        broad_list = new ListView(GameApp.instance().currentAct);
        broad_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.transparent));
        broad_list.setDividerHeight(5);

        broad_list.setCacheColorHint(0);
        broad_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
        broad_list.setVerticalScrollBarEnabled(false);
        BaseCommond.setPositionAndWH(root, broad_list, 962, 444, 159, 120.0F, true);

        broad_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Sends on the IME send action, or when a key event arrives whose key code equals
                // 6. Returning false leaves the event unconsumed, so default editor handling still
                // runs.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (event != null && event.getKeyCode() == 6)) {
                    sendBorad();
                }
                return false;

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case 0: {
            // 发送广播

            sendBorad();

            break;
        }

        default:
            break;
        }

    }

    /**
     * The card count is checked before the text, so with no cards the purchase hint shows even for
     * empty input. The text goes through EditTextFilter.StringFilter first. With one card and text
     * "hi", the count drops to 0 and the socket gets the player's name followed by ": hi".
     */
    public void sendBorad() {
        String text = broad_edit.getText().toString();
        text = EditTextFilter.StringFilter(text);
        if (SelfInfo.instance().getToolNum(4) > 0) {
            if (text != null && text.length() > 0) {
                SelfInfo.instance().addToolNum(4, -1);
                GameApp.instance().hallSoc.sendBroadcast(SelfInfo.instance().name + "" + ": " + text);
                // The dialog closes only on success; on either error a toast explains and the
                // dialog stays open.
                dismiss();
                ToastUtil.showMessage("发送广播成功");
            } else {
                ToastUtil.showMessage("请输入广播内容");
            }
        } else {
            ToastUtil.showMessage("您当前没有喇叭卡,请前往商城购买");
        }

    }

}
