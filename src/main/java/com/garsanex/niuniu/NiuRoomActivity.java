/*
 * Runs the card-room screen. onCreate computes screen scaling, then builds the top bar, the table
 * art and a hidden bet-ratio panel by hand over a canvas surface. It wires a TouchDispacher into
 * NiuManagerSurface and then opens the room socket with the host and port from the launching
 * intent. Button clicks and ratio picks go through the activity's own listeners into the manager's
 * seat state. A full wake lock is held between onResume and onPause, and exit tears down the
 * socket and the bitmap cache before finishing.
 */
package com.garsanex.niuniu;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltania.ttznm.entity.RoomInfo;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.hall.BroadPop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.teltania.ttznm.sound.MusicMgr;
import com.teltania.ttznm.sound.SoundManager;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.socket.niu.NiuRoomReader;
import com.tortator.net.socket.niu.NiuRoomSocketPro;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.SharedPreferenceUtil;
import com.garsanex.bwysz_new.R;
import com.garsanex.niuniu.game.NiuManagerSurface;

public class NiuRoomActivity extends NiuBaseRoomActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
    /**
     * Window width and height divided by RoomPos.FULL_W and FULL_H, set in init; they are static,
     * so the most recently created activity's values are shared process-wide.
     */
    public static float scaleX;
    public static float scaleY;
    /**
     * Letterbox offsets from init: half the spare width or height left after scaling the design
     * canvas by the smaller factor; one of the two is always 0.
     */
    public int dX;
    public int dY;
    public TextView broad;
    public TextView tishi;
    public FrameLayout root;
    public RadioGroup radio_group;
    public TextView timePaint;
    public TextView battery;
    public Button recharge;
    public Button back;
    public Button help;
    public String ip;
    public int port;
    private View room_type;
    /**
     * Full wake lock created in onCreate, acquired in onResume and released in onPause, so the
     * screen is kept on only while the room is in the foreground.
     */
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        setContentView(R.layout.activity_niuroom);
        // Host, port and room type tag come from the launching intent; a missing port or tag reads
        // as 0, and tag 0 selects the primary room badge in setRoomType.
        ip = getIntent().getStringExtra("ip");
        port = getIntent().getIntExtra("port", 0);
        tag = getIntent().getIntExtra("tag", 0);
        init();
        // The activity is registered as current before the views are built and the socket opens,
        // because several views and pops build themselves from currentAct.
        GameApp.instance().currentAct = this;
        initView();
        // The dispatcher must exist before the manager, which receives it, and before the base
        // onTouchEvent forwards any touch to it.
        disPacher = new TouchDispacher();
        manager = new NiuManagerSurface(this, disPacher);
        // Relies on initView having looked up the surface view; before that, view is null.
        view.setRender(manager);
        // The socket opens last, once the views, dispatcher and manager are all in place.
        socket = new NiuRoomSocketPro(this, ip, port, new NiuRoomReader(this));
        socket.open();
        // Runs after initTable's call with the static RoomInfo.roomType, so the intent's tag
        // decides which badge is finally shown.
        setRoomType(tag);
    }

    private void initView() {
        view = (CanvasSurfaceView) findViewById(R.id.surface);
        root = (FrameLayout) findViewById(com.baidu.gamesdk.lib.R.id.root);
        initTopView();
        initTable();
        initRadioPanel();
    }

    private void initRadioPanel() {
        radio_group = new RadioGroup(this);
        radio_group.setOrientation(RadioGroup.HORIZONTAL);
        radio_group.setGravity(Gravity.CENTER_VERTICAL);
        radio_group.setId(POP_GROUP);
        radio_group.setOnCheckedChangeListener(this);
        // The group's 706 matches the children added below: four 169-wide ratio buttons plus three
        // 10-wide gaps, 4 × 169 + 3 × 10 = 706.
        BaseCommond.setPositionAndWH(root, radio_group, 706, 69, 287, 393.0F, Boolean.valueOf(true));
        RadioButton ratio1 = new RadioButton(this);
        ratio1.setButtonDrawable(android.R.color.transparent);
        ratio1.setBackgroundResource(R.drawable.niu_ratio1_seletor);
        ratio1.setId(RATIA1);
        BaseCommond.setPositionAndWH(radio_group, ratio1, 169, 69, 0, 0.0F, Boolean.valueOf(false));

        // Invisible spacer buttons with ids 20 to 22 sit between the ratio buttons; these ids
        // match no RATIA constant, so checking one leaves selfRatio unchanged.
        RadioButton gap = new RadioButton(this);
        gap.setId(20);
        gap.setButtonDrawable(android.R.color.transparent);
        BaseCommond.setPositionAndWH(radio_group,gap,10, 0, 0, 0, false);

        RadioButton ratio2 = new RadioButton(this);
        ratio2.setButtonDrawable(android.R.color.transparent);
        ratio2.setBackgroundResource(R.drawable.niu_ratio2_seletor);
        ratio2.setId(RATIA2);
        BaseCommond.setPositionAndWH(radio_group, ratio2, 169, 69, 0, 0.0F, Boolean.valueOf(false));

        RadioButton gap1 = new RadioButton(this);
        gap1.setButtonDrawable(android.R.color.transparent);
        gap1.setId(21);
        BaseCommond.setPositionAndWH(radio_group,gap1,10, 0, 0, 0, false);

        // The third and fourth buttons carry RATIA3 and RATIA4, which onCheckedChanged maps to
        // ratios 5 and 10, not 3 and 4.
        RadioButton ratio5 = new RadioButton(this);
        ratio5.setButtonDrawable(android.R.color.transparent);
        ratio5.setBackgroundResource(R.drawable.niu_ratio5_seletor);
        ratio5.setId(RATIA3);
        BaseCommond.setPositionAndWH(radio_group, ratio5, 169, 69, 0, 0.0F, Boolean.valueOf(false));

        RadioButton gap2 = new RadioButton(this);
        gap2.setButtonDrawable(android.R.color.transparent);
        gap2.setId(22);
        BaseCommond.setPositionAndWH(radio_group,gap2,10, 0, 0, 0, false);

        RadioButton ratio10 = new RadioButton(this);
        ratio10.setButtonDrawable(android.R.color.transparent);
        ratio10.setBackgroundResource(R.drawable.niu_ratio10_seletor);
        ratio10.setId(RATIA4);
        BaseCommond.setPositionAndWH(radio_group, ratio10, 169, 69, 0, 0.0F, Boolean.valueOf(false));
        // The tip sits in root rather than in the group, but showRatioPane shows and hides it
        // together with the group.
        tishi = new TextView(GameApp.instance().currentAct);
        tishi.setTextColor(Color.WHITE);
        tishi.setGravity(Gravity.CENTER);
        tishi.setBackgroundResource(R.drawable.niu_comtip_bg);
        BaseCommond.setPositionAndWH(root, tishi, 388, 38, 446, 340, 25, true);
        // Starts hidden; because onCreate runs on the UI thread, runOnUiThread executes this
        // immediately rather than queuing it.
        showRatioPane(false);
    }

    private void initTable() {
        View table = new View(this);
        table.setBackgroundResource(R.drawable.new_niu_room_table);
        BaseCommond.setPositionAndWH(root, table, 1185, 689, 56, 31.0F, Boolean.valueOf(true));
        View logo = new View(this);
        logo.setBackgroundResource(R.drawable.niu_logo);
        BaseCommond.setPositionAndWH(root, logo, 244, 86, 519, 303.0F, Boolean.valueOf(true));
        // Badge view whose background setRoomType swaps; it must exist before setRoomType is first
        // called just below.
        room_type = new View(this);
        BaseCommond.setPositionAndWH(root, room_type, 68, 23, 693, 321.0F, Boolean.valueOf(true));
        setRoomType(RoomInfo.roomType);
    }
    /**
     * Picks the badge art for levels 0, 1 and 2; any other value leaves the current background as
     * it is.
     */
    public void setRoomType(int roomType){
        switch (roomType){
            case 0:
                room_type.setBackgroundResource(R.drawable.niu_primary);
                break;
            case 1:
                room_type.setBackgroundResource(R.drawable.niu_mid);
                break;
            case 2:
                room_type.setBackgroundResource(R.drawable.niu_high);
            break;
        }


    }
    /**
     * Builds the top bar. The help, recharge and back buttons share the app's touch listener and
     * send clicks to onClick by view id. The broadcast strip, clock and battery views sit beside
     * them.
     */
    private void initTopView() {
        //help
        help = new Button(GameApp.instance().currentAct);
        help.setBackgroundResource(R.drawable.new_common_help);
        help.setOnTouchListener(GameApp.instance().getTouchListener());
        help.setOnClickListener(this);
        help.setId(HELP);
        BaseCommond.setPositionAndWH(root, help, 65, 69, 1193, 7.0F, Boolean.valueOf(true));
        //充值
        recharge = new Button(GameApp.instance().currentAct);
        recharge.setBackgroundResource(R.drawable.new_gameroom_recharge);
        recharge.setOnTouchListener(GameApp.instance().getTouchListener());
        recharge.setOnClickListener(this);
        recharge.setId(RECHARGE);
        BaseCommond.setPositionAndWH(root, recharge, 65, 69, 1103, 7.0F, Boolean.valueOf(true));
        //broadcast bg
        View broadcast_bg = new View(this);
        broadcast_bg.setBackgroundResource(R.drawable.hall_bottom_broad_bg);
        BaseCommond.setPositionAndWH(root, broadcast_bg, 834, 45, 223, 2.0F, Boolean.valueOf(true));
        //broadcast
        broad = new TextView(this);
        broad.setGravity(Gravity.CENTER);
        broad.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        broad.setMarqueeRepeatLimit(-1);//无限重复
        // A marquee scrolls only while its view is selected, so setSelected(true) keeps the
        // broadcast text moving.
        broad.setSelected(true);
        broad.setSingleLine();
        broad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BroadPop(NiuRoomActivity.this).show();
            }
        });
        BaseCommond.setPositionAndWH(root, broad, 700, 45, 286, 2, 25, true);
        //返回
        back = new Button(GameApp.instance().currentAct);
        back.setBackgroundResource(R.drawable.new_common_back);
        back.setOnTouchListener(GameApp.instance().getTouchListener());
        back.setOnClickListener(this);
        back.setId(BACK);
        BaseCommond.setPositionAndWH(root, back, 72, 65, 15, 3.0F, Boolean.valueOf(true));
        //时间
        timePaint = new TextView(this);
        timePaint.setGravity(Gravity.CENTER);
        timePaint.setTextColor(Color.WHITE);
        timePaint.setSingleLine();
        BaseCommond.setPositionAndWH(root, timePaint, 84, 44, 113, 42, 22, true);
        //电池
        battery = new TextView(this);
        battery.setGravity(Gravity.CENTER);
        battery.setText("100%");
        battery.setPadding(0, 0, 0, 0);
        battery.setTextColor(Color.WHITE);
        battery.setBackgroundResource(R.drawable.new_gameroom_battery);
        battery.setSingleLine();
        BaseCommond.setPositionAndWH(root,battery,84,44,115,3,25,true);

    }

    /**
     * Fits the design canvas into the window using the smaller scale factor and centres it. For
     * example, with scaleX 1.5 and scaleY 1.2, radio is 1.2, dY is 0, and dX is half of
     * windowWidth minus FULL_W × 1.2. radio itself is local and not kept.
     */
    private void init() {
        Display display = getWindowManager().getDefaultDisplay();
        final int windowWidth = display.getWidth();
        final int windwHigh = display.getHeight();
        scaleX = (float) windowWidth / RoomPos.FULL_W;
        scaleY = (float) windwHigh / RoomPos.FULL_H;
        float radio;
        if (scaleX >= scaleY) {
            radio = scaleY;
        } else {
            radio = scaleX;
        }
        if (scaleX >= scaleY) {
            // Because radio is the smaller factor, the scaled canvas never exceeds the window on
            // this axis, so the difference is the spare space; the int cast truncates any half
            // pixel.
            dX = (int) (Math.abs(RoomPos.FULL_W * radio - windowWidth) / 2.0f);
            dY = 0;
        } else {
            dX = 0;
            dY = (int) (Math.abs(RoomPos.FULL_H * radio - windwHigh) / 2.0f);

        }
    }

    /**
     * View ids given to the buttons and group built above and matched in onClick and
     * onCheckedChanged; the spacer ids 20 to 22 stay clear of them.
     */
    public final int HELP = 0;
    public final int RECHARGE = 1;
    public final int BACK = 2;
    public final int POP_GROUP = 3;
    public final int RATIA1 =4;
    public final int RATIA2 =5;
    public final int RATIA3 =6;
    public final int RATIA4 =7;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case HELP:
                new NiuRule(this).show();
                break;
            case RECHARGE:
                // Builds a new pop on every tap and passes true, unlike the base
                // showMoneyBuyGoldPop, which reuses one pop built with false.
                new FastBuyGoldPop(this,true).show();
                break;
            case BACK:
               // While the player is seated in a hand, leaving needs confirmation; the message
               // warns that the seat passes to system auto-play, cancel does nothing and confirm
               // calls exit.
               if(manager.seatMgr.selfInGame){
                   new CommTipPop(this, "亲，您正在游戏中，离开房间后会进入系统托管模式", null,"取消","确定", new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {

                       }
                   }, new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           exit();
                       }
                   }).show();
               }else{
                   exit();
               }
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Turns the checked button into the seat's bet multiplier of 1, 2, 5 or 10; spacer ids
        // fall through and leave selfRatio as it was.
        switch (checkedId){
            case RATIA1:
                manager.seatMgr.selfRatio = 1;
                break;
            case RATIA2:
                manager.seatMgr.selfRatio = 2;
                break;
            case RATIA3:
                manager.seatMgr.selfRatio = 5;
                break;
            case RATIA4:
                manager.seatMgr.selfRatio = 10;
                break;
        }
    }

    /**
     * Shows or hides the ratio group and its tip together, posting to the UI thread so callers off
     * the main thread can use it.
     */
    public void showRatioPane(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isShow){
                    radio_group.setVisibility(View.GONE);
                    tishi.setVisibility(View.GONE);
                }else{
                    radio_group.setVisibility(View.VISIBLE);
                    tishi.setVisibility(View.VISIBLE);
                    // Showing checks the first child, the ×1 button; if this changes the
                    // selection, onCheckedChanged sets selfRatio to 1.
                    RadioButton child = (RadioButton) radio_group.getChildAt(0);
                    child.setChecked(true);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The system back key leaves at once, without the in-game confirmation that the on-screen
        // back button shows.
        exit();
    }
    /**
     * Replaces the base exit without calling it. This path clears the manager's roomDisconnet
     * visiable flag, leaves and closes the socket, frees the bitmap cache and finishes. It makes
     * no hall-socket update.
     */
    public void exit() {
        manager.roomDisconnet.visiable = false;
        socket.leaveRoom();
        socket.close();
        SurfaceDrawable.BitmapPool.instance().freeAllCache();
        finish();

    }

    /**
     * Sets the broadcast text and colour on the UI thread; color is a packed ARGB int, as
     * TextView.setTextColor expects.
     */
    public void setHornText(final String Text, final int color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                broad.setText(Text);
                broad.setTextColor(color);
            }
        });
    }
    @Override
    protected void onResume() {
        // super.onResume already resumes sound and may start room music, so music is started here
        // only when isRoomPlay reports it is not playing, avoiding a second start.
        super.onResume();
        wakeLock.acquire();
        SoundManager.soundResume();
        if(SharedPreferenceUtil.getYinyueValue()&&!MusicMgr.isRoomPlay()){
            MusicMgr.playRoom();
        }
    }

    @Override
    protected void onPause() {
        // The base onPause also stops sound and clears room music before the wake lock is released
        // below.
        super.onPause();
        wakeLock.release();
        SoundManager.soundStop();
        MusicMgr.clearRoom();

    }
}
