/*
 * Shows a full-screen dialog for changing the password. It displays the player's nickname and UID
 * and takes the old password plus the new one entered twice. initView builds every widget in code
 * inside the root frame of the shared popup layout, and fills the nickname and UID once from
 * SelfInfo. A tap on the submit button runs onClick, then changePsd, then modify. Both static
 * checks must pass before HttpLogin.modifyPsd is called through AsyncTaskNet. The JSON reply then
 * decides between toasting, storing the new password and closing, or showing the server message in
 * a CommTipPop.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

public class ChangePasswordPop extends BasePop implements View.OnClickListener {
    public FrameLayout root;

    private TextView changePsdName;
    private TextView changepsd_id;

    private Button pop_close;
    private Button changePsdBtn;

    private EditText oldpsd, psd1, psd2;

    /**
     * Button ids set with setId and matched in onClick; a view carrying any other id is ignored
     * there.
     */
    private static final int CLOSE = 0;
    private static final int SUBMIT = 1;

    /**
     * Activity whose decor view anchors the popup in showAtLocation; the widgets themselves are
     * built on GameApp's current activity instead.
     */
    private Activity ctx;

    public ChangePasswordPop(Activity ctx) {
        super(true, true);
        // Alpha 0 makes the window background fully transparent, so only the views placed in
        // initView show over the activity.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        pop.setBackgroundDrawable(dw);
        this.ctx = ctx;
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
        // The root id comes from the Baidu game SDK's R class, not the app's; every widget below
        // is placed into this frame, so it has to be looked up before anything else.
        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

        View bj = new View(GameApp.instance().currentAct);
        bj.setBackgroundResource(R.drawable.new_common_pop_bg_small);
        BaseCommond.setPositionAndWH(root, bj, 683, 463, 296, 130.0F, true);

        TextView t0 = new TextView(GameApp.instance().currentAct);
        t0.setGravity(Gravity.CENTER);
        t0.setPadding(0, 0, 0, 0);
        t0.setTextColor(Color.WHITE);
        t0.setText("修改密码");
        BaseCommond.setPositionAndWH(root, t0, 195, 50, 542, 155, 30, true);

        pop_close = new Button(GameApp.instance().currentAct);
        pop_close.setId(CLOSE);
        pop_close.setBackgroundResource(R.drawable.pop_close);
        pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
        pop_close.setOnClickListener(this);
        BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 927, 112.0F, true);

        changePsdBtn = new Button(GameApp.instance().currentAct);
        changePsdBtn.setId(SUBMIT);
        changePsdBtn.setPadding(0, 0, 0, 0);
        changePsdBtn.setTextColor(Color.WHITE);
        changePsdBtn.setText("修改密码");
        changePsdBtn.setBackgroundResource(R.drawable.new_common_blue_btn_long);
        changePsdBtn.setOnTouchListener(GameApp.instance()
                .getTouchListener());
        changePsdBtn.setOnClickListener(this);
        BaseCommond.setPositionAndWH(root, changePsdBtn, 354, 70, 463, 509, 25, true);


        // t0 is reused for each fixed caption; only the value and input views are kept in fields,
        // because they are filled or read later.
        t0 = new TextView(GameApp.instance().currentAct);
        t0.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        t0.setPadding(0, 0, 0, 0);
        t0.setTextColor(Color.WHITE);
        t0.setText("用户 UID：");
        BaseCommond.setPositionAndWH(root, t0, 195, 49, 333, 205, 25, true);

        changepsd_id = new TextView(GameApp.instance().currentAct);
        changepsd_id.setGravity(Gravity.CENTER_VERTICAL);
        changepsd_id.setPadding(5, 0, 0, 0);
        changepsd_id.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, changepsd_id, 195, 50, 538, 205, 25, true);

        t0 = new TextView(GameApp.instance().currentAct);
        t0.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        t0.setPadding(0, 0, 0, 0);
        t0.setTextColor(Color.WHITE);
        t0.setText("用户昵称：");
        BaseCommond.setPositionAndWH(root, t0, 195, 49, 333, 255, 25, true);

        changePsdName = new TextView(GameApp.instance().currentAct);
        changePsdName.setGravity(Gravity.CENTER_VERTICAL);
        changePsdName.setPadding(5, 0, 0, 0);
        changePsdName.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, changePsdName, 195, 50, 538, 255, 25, true);

        t0 = new TextView(GameApp.instance().currentAct);
        t0.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        t0.setPadding(0, 0, 0, 0);
        t0.setTextColor(Color.WHITE);
        t0.setText("旧  密  码：");
        BaseCommond.setPositionAndWH(root, t0, 195, 49, 333, 315, 25, true);

        oldpsd = new EditText(GameApp.instance().currentAct);
        oldpsd.setSingleLine();
        oldpsd.setTextColor(Color.WHITE);
        oldpsd.setHintTextColor(Color.argb(255, 36, 40, 104));
        oldpsd.setHint("旧密码");
        oldpsd.setBackgroundResource(R.drawable.new_common_trad_long_input);
        oldpsd.setPadding(5, 0, 0, 0);
        // LengthFilter(10) stops typing at 10 characters; the old password gets no other check
        // before it is sent.
        oldpsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        BaseCommond.setPositionAndWH(root, oldpsd, 344, 49, 538, 315, 25, true);

        t0 = new TextView(GameApp.instance().currentAct);
        t0.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        t0.setPadding(0, 0, 0, 0);
        t0.setTextColor(Color.WHITE);
        t0.setText("新  密  码：");
        BaseCommond.setPositionAndWH(root, t0, 195, 49, 333, 375, 25, true);

        psd1 = new EditText(GameApp.instance().currentAct);
        psd1.setSingleLine();
        psd1.setTextColor(Color.WHITE);
        psd1.setHintTextColor(Color.argb(255, 36, 40, 104));
        psd1.setHint("6-10位字母或数字的新密码");
        psd1.setBackgroundResource(R.drawable.new_common_trad_long_input);
        psd1.setPadding(5, 0, 0, 0);
        // With this 10-character cap, a new password typed here passes checkRegPsd only at 6 to 10
        // characters, matching the hint, even though that check would allow up to 15.
        psd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        BaseCommond.setPositionAndWH(root, psd1, 344, 49, 538, 375, 25, true);

        t0 = new TextView(GameApp.instance().currentAct);
        t0.setGravity(Gravity.RIGHT);
        t0.setPadding(0, 0, 0, 0);
        t0.setTextColor(Color.WHITE);
        t0.setText("确认密码：");
        BaseCommond.setPositionAndWH(root, t0, 195, 50, 333, 435, 25, true);

        psd2 = new EditText(GameApp.instance().currentAct);
        psd2.setSingleLine();
        psd2.setTextColor(Color.WHITE);
        psd2.setHintTextColor(Color.argb(255, 36, 40, 104));
        psd2.setHint("请输入确认密码");
        psd2.setBackgroundResource(R.drawable.new_common_trad_long_input);
        psd2.setPadding(5, 0, 0, 0);
        psd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        BaseCommond.setPositionAndWH(root, psd2, 344, 49, 538, 435, 25, true);

        // Nickname and UID are read once, when the view is built, so a later change in SelfInfo is
        // not shown until a new dialog is created.
        changePsdName.setText(SelfInfo.instance().name);
        // Appending "" turns the value into a String, so setText treats it as text; a bare int
        // would select the setText(int) overload, which takes a resource id.
        changepsd_id.setText(SelfInfo.instance().getUID() + "");
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // The base class call comes first, then the PopupWindow is actually displayed against the
        // decor view of the activity given to the constructor.
        super.showAtLocation(gravity, x, y);
        pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case CLOSE:
                this.dismiss();
                break;
            case SUBMIT:
                changePsd();
                break;
        }
    }

    private void changePsd() {
        // Each field is trimmed, so "  abc123 " counts as the 6-character "abc123" in the length
        // check and is sent that way.
        String oldPsdStr = oldpsd.getText().toString().trim();
        String psd1Str = psd1.getText().toString().trim();
        String psd2Str = psd2.getText().toString().trim();
        // changePsd only collects the field text; modify works on plain strings, so it can also be
        // called without the form.
        modify(oldPsdStr, psd1Str, psd2Str);
    }

    public void modify(String oldPsdStr, String psd1Str, String psd2Str) {
        // Final copies let the anonymous task below capture the values; the confirm value needs no
        // copy because only the checks read it.
        final String old_pw = oldPsdStr;
        final String new_pw = psd1Str;
        String new_pw_confirm = psd2Str;

        // Short-circuiting runs the match check only after the length check passes, so a bad entry
        // produces at most one toast and no request.
        if (!this.checkRegPsd(new_pw) || !this.checkRegConfirm(new_pw, new_pw_confirm)) {
            return;
        }

        // onThreadRun supplies the raw reply from HttpLogin.modifyPsd, and onAfterUIRun parses the
        // reply string it gets as JSON.
        AsyncTaskNet.start(ctx, R.string.tip_wait, true, new AsyncTaskNet.AsyncTaskEneity() {
            @Override
            public String onThreadRun() {
                return HttpLogin.modifyPsd(old_pw, new_pw);
            }

            @Override
            public void onAfterUIRun(String res) {
                try {
                    JSONObject ret = new JSONObject(res);
                    // A reply without a result field counts as -1 and takes the failure branch;
                    // only 0 means success.
                    int result = ret.optInt("result", -1);

                    if (result == 0) {
                        String msg = ret.optString("msg", "修改成功");
                        ToastUtil.showMessage(msg);
                        // On success the new password is stored through
                        // SharedPreferenceUtil.saveLastLogin before the dialog closes.
                        SharedPreferenceUtil.saveLastLogin(new_pw);
                        ChangePasswordPop.this.dismiss();
                    } else {
                        String msg = ret.optString("msg", "修改失败");
                        // If msg is absent, the default failure text is shown; if msg is present
                        // but empty, nothing is shown and the dialog stays open.
                        if (msg != null && msg.length() > 0) {
                            new CommTipPop(ChangePasswordPop.this.ctx, msg, true).show();
                        }
                    }

                } catch (Exception e) {
                    // A null or non-JSON reply ends here: the trace is printed, no message appears
                    // and the dialog stays open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Accepts 6 to 15 characters inclusive. For example, 5 characters toasts a length message and
     * returns false, 15 returns true, and null returns false with no toast.
     */
    public static boolean checkRegPsd(String psd) {
        if (psd != null) {
            if (psd.length() >= 6 && psd.length() <= 15) {
                return true;
            } else {
                ToastUtil.showMessage("密码输入长度不正确");
            }
        }
        return false;
    }

    /**
     * 确认密码
     */
    public static boolean checkRegConfirm(String psd1, String psd2) {
        // Both values must be non-null and exactly equal, case included, after the caller's trim;
        // a mismatch toasts and returns false, and a null returns false silently.
        if (psd1 != null && psd2 != null) {
            if (!psd1.equals(psd2)) {
                ToastUtil.showMessage("两次密码确认不一样");
            } else {
                return true;
            }
        }
        return false;
    }

}
