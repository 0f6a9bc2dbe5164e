/*
 * Shows a full-screen lucky-wheel popup. On creation it asks the server for the player's free-draw
 * count and coin balance. Pressing the start view asks the server for a draw result, spins the
 * wheel group to the winning segment, and then shows the server's message. Both network callbacks
 * write into the shared SelfInfo singleton, and setUserCoins reads the values back into the coin
 * and remaining-draw labels. The status field ties the steps together: it is set to 1 before a
 * result request and reset to 0 on each failure path or after the spin ends, and both the start
 * click and exit() refuse to act while it is 1.
 */
package com.teltania.ttznm.pop;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpLucky;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.teltania.ttznm.sound.SoundManager;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.Random;

import org.json.JSONObject;

public class NewCirclePop extends BasePop implements OnClickListener {
    public FrameLayout root;
    public Activity act;
    public FrameLayout rotate_group;//放转盘灯光、奖品
    public View lucky_bg,lucky_light,lucky_point;
    private AnimationDrawable lucky_light_anim;
    public View lucky_go;//开始抽奖按钮
    public View lucky_panel_bg, lucky_title_border, lucky_title, lucky_coin_bg, lucky_coin;//普通标题等组件
    public TextView lucky_rule;
    public Button lucky_coin_add, lucky_close;//购买金币、退出
    public TextView coins, rule_title;//金币显示、规则面板

    public static final int LUCKY_START = 0;
    public static final int CLOSE = 1;
    public static final int ADD = 2;

    int status = 0;//状态标示：0-抽奖结束,可以退出大转盘抽奖，1-正在抽奖中，不能退出大转盘
    /**
     * Set to 3..5 by ActGetLuckyResult before each spin; luckDraw adds three more turns, so the
     * wheel turns 6 to 8 full circles plus the segment offset.
     */
    int circle = 0;//当前转盘要旋转的圈数
    /**
     * Holds the last server message, which the result popups show. The exception path of
     * ActGetLuckyResult shows whatever it holds, which is this default until a reply replaces it.
     */
    public String msg = "对不起， 还不可以抽奖";
    private TextView time;
    /**
     * Angle the next spin starts from. After a spin it is set to the bare segment angle (0 to
     * 337.5). That looks the same as the large end angle, because the two differ only by whole
     * turns.
     */
    private float startDegree = 0;

    /**
     * Starts the info request at once. Its callback calls setUserCoins, which writes into the
     * coins and time views, so those views must exist by the time the reply arrives.
     */
    public NewCirclePop(Activity act) {
        super(false, true,false);
        this.act = act;
        ActGetLuckyInfo();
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

    @SuppressWarnings("deprecation")
    @Override
    protected void initView(View view) {
        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
        // Alpha 150 of 255 gives a partly see-through black backdrop behind the wheel and panel.
        root.setBackgroundColor(Color.argb(150, 0, 0, 0));
        initLucky(root);
        initPanel(root);
    }

    private void initPanel(FrameLayout root) {
        lucky_panel_bg = new View(GameApp.instance().currentAct);
        lucky_panel_bg.setBackgroundResource(R.drawable.lucky_panel_bg);
        BaseCommond.setPositionAndWH(root, lucky_panel_bg, 508, 539, 618, 113, true);

        lucky_title_border = new View(GameApp.instance().currentAct);
        lucky_title_border.setBackgroundResource(R.drawable.pop_title_border);
        BaseCommond.setPositionAndWH(root, lucky_title_border, 438, 99, 675, 85, true);

        lucky_title = new View(GameApp.instance().currentAct);
        lucky_title.setBackgroundResource(R.drawable.lucky_title);
        BaseCommond.setPositionAndWH(root, lucky_title, 223, 101, 760, 88, true);

        lucky_rule = new TextView(GameApp.instance().currentAct);
        lucky_rule.setText("每日赠送一次免费抽奖机会，如需继续使用，按一万金币/次计费，所获得实物奖励,请联系客服发货。");
        lucky_rule.setTextColor(Color.WHITE);
        BaseCommond.setPositionAndWH(root, lucky_rule, 261, 209, 821, 264, 26, true);

        lucky_coin_bg = new View(GameApp.instance().currentAct);
        lucky_coin_bg.setBackgroundResource(R.drawable.lucky_coin_bg);
        BaseCommond.setPositionAndWH(root, lucky_coin_bg, 236, 47, 799, 541, true);

        lucky_coin = new View(GameApp.instance().currentAct);
        lucky_coin.setBackgroundResource(R.drawable.new_common_coin);
        BaseCommond.setPositionAndWH(root, lucky_coin, 42, 44, 803, 544, true);

        lucky_coin_add = new Button(GameApp.instance().currentAct);
        lucky_coin_add.setBackgroundResource(R.drawable.new_common_add);
        // These ids are the LUCKY_START, CLOSE and ADD constants that onClick switches on, so each
        // clickable view needs its own distinct value.
        lucky_coin_add.setId(ADD);
        lucky_coin_add.setOnClickListener(this);
        lucky_coin_add.setOnTouchListener(GameApp.instance().getTouchListener());
        BaseCommond.setPositionAndWH(root, lucky_coin_add, 59, 60, 989, 535, true);

        coins = new TextView(GameApp.instance().currentAct);
        coins.setTextColor(Color.WHITE);
        coins.setEllipsize(TruncateAt.END);
        coins.setSingleLine(true);
        coins.setPadding(0, 0, 0, 0);
        coins.setGravity(Gravity.CENTER_VERTICAL);
        BaseCommond.setPositionAndWH(root, coins, 127, 46, 859, 541, 27, true);

        rule_title = new TextView(GameApp.instance().currentAct);
        rule_title.setTextColor(Color.argb(255, 104, 197, 255));
        rule_title.setBackgroundResource(R.drawable.rule_title);
        rule_title.setEllipsize(TruncateAt.END);
        rule_title.setSingleLine(true);
        rule_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rule_title.setGravity(Gravity.CENTER);
        rule_title.setText("精彩大轮盘规则");
        BaseCommond.setPositionAndWH(root, rule_title, 313, 61, 775, 185, 35, true);

        lucky_close = new Button(GameApp.instance().currentAct);
        lucky_close.setBackgroundResource(R.drawable.pop_close);
        lucky_close.setId(CLOSE);
        lucky_close.setOnClickListener(this);
        lucky_close.setOnTouchListener(GameApp.instance().getTouchListener());
        BaseCommond.setPositionAndWH(root, lucky_close, 71, 72, 1090, 91, true);
    }

    private void initLucky(ViewGroup root) {
        lucky_bg = new View(GameApp.instance().currentAct);
        lucky_bg.setBackgroundResource(R.drawable.new_lucky_bg);
        BaseCommond.setPositionAndWH(root, lucky_bg, 620, 620, 155, 57, true);

        // rotate_group gets the same size and position arguments as lucky_bg, so the spinning
        // layer lies exactly over the still background.
        rotate_group = new FrameLayout(GameApp.instance().currentAct);
        BaseCommond.setPositionAndWH(root, rotate_group, 620, 620, 155, 57, true);
        
        // Views added to rotate_group, unlike those on root, turn with it when performRotateAnim
        // rotates the group.
        lucky_light = new View(GameApp.instance().currentAct);
        lucky_light.setBackgroundResource(R.drawable.lucky_light);
        BaseCommond.setPositionAndWH(rotate_group, lucky_light, 218, 297, 155, 26, false);

        lucky_point = new View(GameApp.instance().currentAct);
        lucky_point.setBackgroundResource(R.drawable.lucky_point);
        BaseCommond.setPositionAndWH(rotate_group, lucky_point, 218, 297, 155, 26, false);

        // The start view and the time label go on root rather than on rotate_group, so they stay
        // upright while the wheel spins.
        lucky_go = new View(GameApp.instance().currentAct);
        lucky_go.setBackgroundResource(R.drawable.lucky_btn);
        lucky_go.setOnClickListener(this);
        lucky_go.setId(LUCKY_START);
        BaseCommond.setPositionAndWH(root, lucky_go, 220, 220, 355, 257, true);
        
        time = new TextView(GameApp.instance().currentAct);
        time.setEllipsize(TruncateAt.END);
        time.setGravity(Gravity.CENTER);
        time.setTextColor(Color.argb(255, 100, 28, 3));
        BaseCommond.setPositionAndWH(root, time, 128, 36, 405, 396, 25, true);
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // The passed gravity and offsets are ignored; the popup is centred on the activity's decor
        // view with no offset.
        super.showAtLocation(Gravity.CENTER, 0, 0);
        pop.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the info request through AsyncTaskNet with the onThreadRun body and handles the reply
     * in onAfterUIRun. A null reply shows a connection tip and leaves SelfInfo as it was; a parse
     * error is only printed.
     */
    private void ActGetLuckyInfo() {
        AsyncTaskNet.start(act, null, false,
                new AsyncTaskEneity() {

                    @Override
                    public String onThreadRun() {
                        // 获取幸运大转盘信息
                        return HttpLucky.get_lucky_info(SelfInfo.instance().getUID(), SelfInfo.instance().token);
                    }

                    @Override
                    public void onAfterUIRun(String back) {
                        try {
                            if (back == null) {
                                new CommTipPop(GameApp.instance().currentAct, "与服务器的连接有问题，请稍后再试！",
                                        true).show();
                            } else {
                                JSONObject luckinfo = new JSONObject(back);
                                // Missing keys default to 0, so a reply without free or coin shows
                                // zero draws or zero coins.
                                SelfInfo.instance().free = luckinfo.optInt("free", 0);//抽奖次数
                                SelfInfo.instance().coin = luckinfo.optInt("coin", 0);//金币数

                                setUserCoins();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Reads both values from SelfInfo, so callers must update SelfInfo first. It runs after the
     * info reply and again when a spin finishes.
     */
    public void setUserCoins() {
        coins.setText(String.valueOf(SelfInfo.instance().coin));
        time.setText("剩余："+SelfInfo.instance().free+"次");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case LUCKY_START:
            // Presses are ignored while a draw is in progress, so a second request cannot start
            // until status is reset.
            if (status == 1) {
                break;
            }
            // A draw is refused only when both checks fail. For example, coin 20000 with free 0
            // shows the tip, while coin 20000 with free 1, or coin 30000 with free 0, goes ahead;
            // the server reply still decides the outcome.
            if ( (SelfInfo.instance().coin < 30000) && (SelfInfo.instance().free <= 0) ) {
                new CommTipPop(GameApp.instance().currentAct, "亲，金币3万以上才能参与抽奖，请充值后再来！", true).show();
            } else {
                //播放音效
                SoundManager.play("audio/dice/dnc_start.mp3");

                // Set before the request so that further taps and exit() stay blocked until a
                // failure branch or the spin's end resets it.
                status = 1;
                ActGetLuckyResult();
            }
            break;
        case CLOSE:
            exit();
            break;
        case ADD:
        {
            new NewShopPop(act,0).show();
        }
        break;
        }
    }

    /**
     * Requests a draw result and, on success, stores the new free count, coins and props in
     * SelfInfo before starting the spin. Each non-spinning branch (null reply, non-zero result,
     * parse error) resets status to 0 itself, because no animation callback will.
     */
    private void ActGetLuckyResult() {
        AsyncTaskNet.start(act, null, false,
                new AsyncTaskEneity() {

                    @Override
                    public String onThreadRun() {
                        //获取抽奖结果
                        return HttpLucky.get_lucky_result(SelfInfo.instance().getUID(), SelfInfo.instance().token);
                    }

                    @Override
                    public void onAfterUIRun(String back) {
                        try {
                            if (back == null) {
                                new CommTipPop(GameApp.instance().currentAct, "与服务器的连接中断，请稍后再试！",
                                        true).show();
                                // Reset so the player can press start again after a dropped
                                // connection.
                                status = 0;
                            } else {
                                JSONObject luckinfo = new JSONObject(back);
                                int result = luckinfo.optInt("result", 0);
                                // Only result 0 leads to a spin, and a reply without result also
                                // counts as 0. A reply without bid gives place -1, which
                                // getRoteCenter maps to angle 0.
                                if (result == 0) {
                                    int bid = luckinfo.optInt("bid", 0);// 1-16 bidc从1开始
                                    SelfInfo.instance().free = luckinfo.optInt("free", 0);//抽奖次数
                                    SelfInfo.instance().coin = luckinfo.optInt("coin", 0);
                                    JSONObject props = luckinfo.optJSONObject("props");
                                    // tools is replaced only when props is a JSON object;
                                    // otherwise the earlier value stays.
                                    if (props!=null){
                                    	SelfInfo.instance().tools =  props;
                                    }                                    
                                    // bid runs 1 to 16 and the segments run 0 to 15; for example,
                                    // bid 5 becomes place 4.
                                    int place = bid - 1;

                                    Random random = new Random();
                                    // nextInt(3) returns 0, 1 or 2, so circle is 3, 4 or 5.
                                    circle = 3 + random.nextInt(3);//随机旋转3~5圈
                                    msg = luckinfo.optString("msg", "精彩稍后就来......");
                                    luckDraw(place);
                                } else {
                                    msg = luckinfo.optString("msg", "亲，您还没有抽奖机会哟...");
                                    new CommTipPop(GameApp.instance().currentAct, msg, true).show();
                                    status = 0;
                                }
                            }
                        } catch (Exception e) {
                            // The tip shown here uses msg as it stood before this reply, which may
                            // be the default or an earlier server message.
                            status = 0;
                            new CommTipPop(GameApp.instance().currentAct, msg, true).show();
                        }
                    }

                });
    }

    /**
     * Maps segment index 0..15 to place * 22.5 degrees, sixteen equal slices of a full turn; for
     * example, place 9 gives 202.5. Any index outside 0..15 falls through and returns 0.
     */
    float getRoteCenter(int place){//根据转盘停止的位置计算要旋转的角度
        float roter = 0;
        switch (place) {
        case 0:
            roter = 0;
            break;
        case 1:
            roter = 22.5f;
            break;
        case 2:
            roter = 45;
            break;
        case 3:
            roter = 67.5f;
            break;
        case 4:
            roter = 90;
            break;
        case 5:
            roter = 112.5f;
            break;
        case 6:
            roter = 135;
            break;
        case 7:
            roter = 157.5f;
            break;
        case 8:
            roter = 180;
            break;
        case 9:
            roter = 202.5f;
            break;
        case 10:
            roter = 225f;
            break;
        case 11:
            roter = 247.5f;
            break;
        case 12:
            roter = 270;
            break;
        case 13:
            roter = 292.5f;
            break;
        case 14:
            roter = 315;
            break;
        case 15:
            roter = 337.5f;
            break;
        }
        return roter;
    }

    public void luckDraw(final int place) {//大转盘抽奖

        // End angle = segment angle + circle turns + 3 more turns. For example, place 4 with
        // circle 3 gives 90 + 1080 + 1080 = 2250 degrees over 4000 ms, which comes to rest in the
        // same pose as 90.
        performRotateAnim(rotate_group, startDegree, getRoteCenter(place)+circle*360+3*360, 4000, new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                // The start view is disabled and dimmed for the whole property-animation spin.
                lucky_go.setClickable(false);
                lucky_go.setBackgroundResource(R.drawable.lucky_btn_off);

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Keeps only the segment angle, so the next spin starts from a small value that
                // matches where the wheel now rests.
                startDegree=getRoteCenter(place);
                //运行打光动画
                lucky_light.setBackgroundResource(R.anim.lucky_light_anim);
                lucky_light_anim = (AnimationDrawable) lucky_light.getBackground();
                lucky_light_anim.start();

                // status stays 1 during this delay, so both the start click and exit() remain
                // blocked until the finally block below.
                rotate_group.postDelayed(new Runnable() {//停止旋转1.5s后，更新用户信息，金币显示等
                    @Override
                    public void run() {
                        lucky_light_anim.stop();
                        lucky_light.setBackgroundResource(R.drawable.lucky_light);

                        lucky_go.setClickable(true);
                        lucky_go.setBackgroundResource(R.drawable.lucky_btn);

                        try {
                            setUserCoins();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally{
                            status = 0;

                            //显示结果
                            new NewDropCoinPop(GameApp.instance().currentAct, msg).show();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                try {
                    setUserCoins();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally{
                    status = 0;
                    //显示动画
                    new NewDropCoinPop(GameApp.instance().currentAct, msg).show();
                }
            }
        }, new AnimationListener() {
            // Used only on the RotateAnimation path, when canPerformPropertyAnim returns false. At
            // the end it re-enables the start view and shows both a tip and the drop-coin popup
            // with msg.
            @Override
            public void onAnimationStart(Animation arg0) {
                lucky_go.setClickable(false);
                lucky_go.setAlpha(0.5f);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                lucky_go.setClickable(true);
                lucky_go.setAlpha(1f);

                try {
                    new CommTipPop(GameApp.instance().currentAct, msg, true).show();
                    setUserCoins();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally{
                    status = 0;
                    //显示动画
                    new NewDropCoinPop(GameApp.instance().currentAct, msg).show();
                }
            }
        });
    }

    /**
     * Uses an ObjectAnimator on the view's rotation property when available, otherwise a
     * RotateAnimation around the view's centre. Only the listener for the chosen path fires, so
     * callers pass both.
     */
    public void performRotateAnim(View view, float fromDegree, float toDegree, int duration, final AnimatorListener listener1,
            final AnimationListener listener2) {
        if (canPerformPropertyAnim()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view,"rotation", new float[]{fromDegree, toDegree});
            animator.setDuration(duration);
            animator.addListener(listener1);
            // With auto-cancel, starting another rotation animator on the same view cancels this
            // one, which triggers onAnimationCancel in luckDraw.
            animator.setAutoCancel(true);
            animator.start();
        } else {
            RotateAnimation ra = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // fillAfter keeps the final angle drawn after the tween ends, because a
            // RotateAnimation does not change the view's own rotation value.
            ra.setFillAfter(true);
            ra.setDuration(duration);
            ra.setRepeatCount(0);
            ra.setInterpolator(new AccelerateDecelerateInterpolator());
            ra.setRepeatMode(Animation.REVERSE);
            ra.setAnimationListener(listener2);
            view.startAnimation(ra);
        }
    }

    /**
     * Returns true from API level 11, where ObjectAnimator and the view rotation property exist,
     * and logs the level on each call.
     */
    public boolean canPerformPropertyAnim() {
        boolean flag = false;
        try {
            int API_LEVEL = Build.VERSION.SDK_INT;
            Log.i("ACT00", API_LEVEL + "");
            if (API_LEVEL >= 11) {
                flag = true;
            } else {
                flag=false;
            }
        } catch (Exception e) {
            flag = false;
        }

        return flag;
    }

    /**
     * Closes only when status is 0. When the host is NewActMain, it copies the coin balance into
     * that screen's label, formatted by SelfInfo.money2Thround. While a draw is running it shows a
     * toast instead.
     */
    private void exit() {
        if (status == 0) {
            dismiss();
            if (act instanceof NewActMain) {
                ((NewActMain) act).coins.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
            }
        } else {
            ToastUtil.showMessage("正在抽奖中,不能退出大转盘,请稍候...");
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back acts only on key-up, so one press calls exit() once; both its down and up events
        // are consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                exit();
            }
            return true;
        }
        // Every other key is consumed as well, because this branch also returns true.
        return true;
    }
}
