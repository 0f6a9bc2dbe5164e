/*
 * Shows a dialog for adding a friend by UID along with a greeting gift picked from three options.
 * Three CheckBoxes act as one radio group: each click checks the tapped box, clears the other two
 * and sets the giftid and number pair that addFriend later sends. Confirming reads the UID field,
 * sends it with that pair over the hall socket and closes the dialog, while the close button
 * closes without sending. All views are built in code inside initView, and the UID constructor
 * fills the field after they exist.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltania.ttznm.net.socket.hall.HallSockerPro;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class FriendsAddPop extends BasePop implements View.OnClickListener {

    public FrameLayout root;
    /**
     * 用户id输入框
     */
    EditText uid_edit;
    Button friend_sure;
    Button back_bt;
    CheckBox checkflower;
    CheckBox checkdiamond;
    CheckBox checktower;
    public static int temp = -1;
    private int giftid = 1;// 礼物id
    private int number = 3;// 赠送数量

    /**
     * These values are both the view ids set in initBaseView and the case labels in onClick. As
     * final ints with constant initialisers they are constant expressions, which a switch
     * requires.
     */
    public final int CLOSE = 0;
    public final int EDIT = 1;
    public final int SURE = 2;
    public final int FLOWER = 3;
    public final int DIAMOND = 4;
    public final int TOWER = 5;

    Activity ctx;
    FriendsPop fp;

    /**
     * Prefills the UID field with the given number and removes the hint. uid_edit must already
     * have been created by initView during the base constructor.
     */
    public FriendsAddPop(Activity act, int uid) {

        super(true, true);
        ctx = act;
        uid_edit.setHint(null);
        uid_edit.setText(uid + "");

    }

    /**
     * Stores the FriendsPop reference and leaves the UID field empty, showing its hint.
     */
    public FriendsAddPop(Activity act, FriendsPop fp) {

        super(true, true);
        ctx = act;
        this.fp = fp;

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

    // 显示
    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // All three arguments are ignored: the base call always gets CENTER at 0,0, and the popup
        // is centred on ctx's decor view, so ctx must be set before this runs.
        super.showAtLocation(Gravity.CENTER, 0, 0);
        pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Creates root and every control, so it must run before initContentView and before listeners
     * or checked states are set on the CheckBoxes.
     */
    private void initBaseView(View view) {

        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
        // 弹框的背景图
        View bg = new View(GameApp.instance().currentAct);
        bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
        BaseCommond.setPositionAndWH(root, bg, 643, 433, 318, 141.0F, true);
        // 大标题名称标题

        TextView name_title = new TextView(GameApp.instance().currentAct);
        name_title.setText("添加好友");
        (name_title).setGravity(Gravity.CENTER);
        name_title.setTextColor(Color.WHITE);
        name_title.setSingleLine(true);
        name_title.setEllipsize(TextUtils.TruncateAt.END);
        name_title.setTypeface(Typeface.DEFAULT_BOLD); // 字体 加粗

        BaseCommond.setPositionAndWH(root, name_title, 643, 44, 309, 151, 30, true);

        TextView tishi = new TextView(GameApp.instance().currentAct);
        tishi.setText("请选择您要赠送给好友的见面礼");
        (tishi).setGravity(Gravity.CENTER);
        tishi.setTextColor(Color.WHITE);
        tishi.setSingleLine(true);
        tishi.setEllipsize(TextUtils.TruncateAt.END);
        BaseCommond.setPositionAndWH(root, tishi, 400, 44, 440, 443, 20, true);

        // ——————————————关闭按钮————————————————————//
        back_bt = new Button(GameApp.instance().currentAct);
        back_bt.setId(CLOSE);
        back_bt.setBackgroundResource(R.drawable.pop_close);
        back_bt.setOnTouchListener(GameApp.instance().getTouchListener());
        back_bt.setOnClickListener(this);
        BaseCommond.setPositionAndWH(root, back_bt, 71, 72, 900, 127.0F, true);

        // ——————————————用户UID编辑框——————————————————//

        uid_edit = new EditText(GameApp.instance().currentAct);
        uid_edit.setId(EDIT);
        uid_edit.setBackgroundResource(R.drawable.new_friend_add_friend_edit_bg);
        // uid_edit gets id EDIT and this listener, but onClick has no EDIT case, so taps on it
        // fall to default and do nothing.
        uid_edit.setOnClickListener(this);

        uid_edit.setHintTextColor(Color.argb(255, 35, 38, 91));
        uid_edit.setHint("请输入对方UID");
        uid_edit.setTextColor(Color.WHITE);
        uid_edit.setPadding(0, 0, 0, 0);
        uid_edit.setGravity(Gravity.CENTER);
        BaseCommond.setPositionAndWH(root, uid_edit, 539, 49, 370, 199, 25, true);

        friend_sure = new Button(GameApp.instance().currentAct);
        friend_sure.setId(SURE);
        friend_sure.setBackgroundResource(R.drawable.new_common_blue_btn_long);
        friend_sure.setOnTouchListener(GameApp.instance().getTouchListener());
        friend_sure.setTextColor(Color.WHITE);
        friend_sure.setPadding(0, 0, 0, 0);
        friend_sure.setText("确 定");
        friend_sure.setOnClickListener(this);
        BaseCommond.setPositionAndWH(root, friend_sure, 354, 70, 463, 485, 25, true);

        // ———————单选框按钮——————————//

        checkflower = new CheckBox(GameApp.instance().currentAct);
        checkflower.setId(FLOWER);
        checkflower.setText(" 3x3K");
        checkflower.setTextColor(Color.WHITE);
        checkflower.setButtonDrawable(R.drawable.friend_radiobutton);
        BaseCommond.setPositionAndWH(root, checkflower, 354, 70, 375, 387.0F, true);
        checkdiamond = new CheckBox(GameApp.instance().currentAct);
        checkdiamond.setId(DIAMOND);
        checkdiamond.setText(" 60K");
        checkdiamond.setTextColor(Color.WHITE);
        checkdiamond.setButtonDrawable(R.drawable.friend_radiobutton);
        BaseCommond.setPositionAndWH(root, checkdiamond, 354, 70, 590, 387.0F, true);
        checktower = new CheckBox(GameApp.instance().currentAct);
        checktower.setId(TOWER);
        checktower.setText(" 300K");
        checktower.setTextColor(Color.WHITE);
        checktower.setButtonDrawable(R.drawable.friend_radiobutton);

        BaseCommond.setPositionAndWH(root, checktower, 354, 70, 789, 387.0F, true);
    }

    @Override
    protected void initView(View view) {

        initBaseView(view);
        initContentView(root);

        this.checkflower.setOnClickListener(this);
        this.checkdiamond.setOnClickListener(this);
        this.checktower.setOnClickListener(this);

        // 默认选择玫瑰
        this.checkflower.setChecked(true);
        this.checkdiamond.setChecked(false);
        this.checktower.setChecked(false);
        // These match the field initialisers and the flower box checked above, so confirming
        // without touching a box sends giftid 1 with number 3.
        giftid = 1;
        number = 3;

    }

    private void initContentView(FrameLayout root) {
        // The three images use gift drawables numbered 01, 04 and 05, the same numbers the FLOWER,
        // DIAMOND and TOWER cases send as giftid.
        ImageView flower = new ImageView(GameApp.instance().currentAct);
        flower.setBackgroundResource(R.drawable.new_friend_add_friend_goods_bg);
        flower.setImageResource(R.drawable.new_gift_01);
        BaseCommond.setPositionAndWH(root, flower, 133, 128, 369, 257.0F, true);

        ImageView jiezhi = new ImageView(GameApp.instance().currentAct);
        jiezhi.setBackgroundResource(R.drawable.new_friend_add_friend_goods_bg);
        jiezhi.setImageResource(R.drawable.new_gift_04);
        BaseCommond.setPositionAndWH(root, jiezhi, 133, 128, 573, 257.0F, true);

        ImageView house = new ImageView(GameApp.instance().currentAct);
        house.setBackgroundResource(R.drawable.new_friend_add_friend_goods_bg);
        house.setImageResource(R.drawable.new_gift_05);
        BaseCommond.setPositionAndWH(root, house, 133, 128, 777, 257.0F, true);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        // 关闭
        case CLOSE: {

            dismiss();
        }
            break;
        // 发送。好友
        case SURE: {

            addFriend();

        }
            break;
        // 点击玫瑰
        case FLOWER: {
            // A CheckBox toggles itself before its click listener runs, so tapping an already
            // checked box would uncheck it. Forcing it back to true keeps exactly one box checked.
            this.checkflower.setChecked(true);
            this.checkdiamond.setChecked(false);
            this.checktower.setChecked(false);
            this.giftid = 1;
            this.number = 3;
        }
            break;
        // 点击钻石
        case DIAMOND: {
            this.checkdiamond.setChecked(true);
            this.checkflower.setChecked(false);
            this.checktower.setChecked(false);
            // Diamond and tower send one unit each, against three for the flower: DIAMOND gives
            // (4, 1) and TOWER gives (5, 1).
            this.giftid = 4;
            this.number = 1;
        }
            break;
        // 点击爱情塔
        case TOWER: {
            this.checktower.setChecked(true);
            this.checkflower.setChecked(false);
            this.checkdiamond.setChecked(false);
            this.giftid = 5;
            this.number = 1;
        }
            break;
        default:
            break;
        }

    }

    /**
     * 点击确定..
     */
    private void addFriend() {
        // With no hall socket or an empty field nothing is sent, yet the dialog still closes at
        // the end.
        HallSockerPro hall = GameApp.instance().hallSoc;
        if (hall != null) {
            String uid = uid_edit.getText().toString();
            if (uid != null && !"".equals(uid)) {
                try {
                    System.out.println(uid + "  " + giftid + "  " + number);
                    // Text that is not a plain int, such as "12a" or a value beyond int range,
                    // makes parseInt throw; the catch prints the trace and the dialog closes
                    // without sending. With "12345" and the default choice the call is
                    // addFriend(12345, 1, 3).
                    hall.addFriend(Integer.parseInt(uid), giftid, number);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        dismiss();
    }
}
