/*
 * Routes each incoming hall-server packet to a handler by its command code. Each handler parses
 * the packet's single string content as JSON. Any screen or database work is then handed to
 * GameApp's handler or to an activity's runOnUiThread. The handlers share state through the
 * GameApp singleton (currentAct, Hall, handler, chatMsgDB) and through SelfInfo. Some handlers
 * change SelfInfo's coin or zuan before they refresh the money shown on screen. handCMD must be
 * the entry point, because it calls readBegin before any handler reads content.
 */
package com.teltania.ttznm.net.socket.hall;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;

import com.teltania.ttznm.adapters.BroadAdapter;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.Self;
import com.teltania.ttznm.net.share.HallCommand;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastBroUtil;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActBaseDic;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.millionroom.MillionRoomActivity;
import com.garsanex.niuniu.NiuRoomActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the activity passed in at construction, but only onExcept uses it, as the context for
 * NewActMain.toRoom. Every other handler looks up GameApp.instance().currentAct when its message
 * arrives.
 */
public class HallReader implements HallCommand {

    public static final String TAG = HallReader.class.getSimpleName();
    private Activity context;

    public HallReader(Activity ctx) {
        context = ctx;
    }

    /**
     * The command is read before readBegin, and each handled case then reads exactly one content
     * string. Codes with no case are ignored. The cases for 50695 and 50698 only log their string
     * and change no state.
     */
    public void handCMD(DataPacket dp) {
        int cmd = dp.getCmd();
        dp.readBegin();
        switch (cmd) {
            case 50694:// 在线人数
                String online = dp.readContentString();
                setOnline(online);
                break;
            case 50695:
                String servers = dp.readContentString();
                LogUtil.i(TAG, servers);
                break;
            case 50708:
                String online1 = dp.readContentString();
                onExcept(online1);
                break;
            case 50697:
                String tip = dp.readContentString();
                tipAddOk(tip);
                break;
            case 50698:
                String del = dp.readContentString();
                LogUtil.d("CLIENT_DEL_FRIEND_RESP", del);
                break;
            case 1538:
                String bro = dp.readContentString();
                onBroast(bro);
                break;
            case 1547:
                String fmsg = dp.readContentString();
                tipMsg(fmsg);
                break;
            case 1553:
                String otherMsg = dp.readContentString();
                OtherLogin(otherMsg);
                break;
            case 50689:
                String msg = dp.readContentString();
                onStart(msg);
                break;
            case 1551:
                String info = dp.readContentString();
                onUpdateUser(info);
                break;
        }
    }

    /**
     * Expects a JSON array. Each element's uid (default 0), msg and dateline (default empty) are
     * stored through chatMsgDB.addmsg, with one Runnable posted per element. A bad element ends
     * the loop at that index, but the elements already posted are still stored.
     */
    private void onStart(String data) {
        try {

            System.out.println("offline msg" + data);
            JSONArray offline_msg = new JSONArray(data);
            for (int i = 0; i < offline_msg.length(); i++) {
                JSONObject msg = offline_msg.getJSONObject(i);
                System.out.println("offline msg" + msg.toString());
                final int uid = msg.optInt("uid", 0);
                final String sysmsg = msg.optString("msg", "");
                final String dateline = msg.optString("dateline", "");
                Activity hall = GameApp.instance().currentAct;
                hall.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameApp.instance().chatMsgDB.addmsg(uid, sysmsg, dateline);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads msg and type (default 1) and maps the type to a colour. On the main handler it then
     * updates the hall banner, appends to the shared NewActMain.broads history, and shows the text
     * on whichever screen is current. An empty msg is dropped inside the posted Runnable, so
     * nothing changes.
     */
    private void onBroast(String data) {
        try {
            JSONObject json = new JSONObject(data);
            final String msg = json.optString("msg", "");
            final int btype = json.optInt("type", 1);

            final int colorId = getBroadColor(btype);

            GameApp.instance().handler.post(new Runnable() {
                @Override
                public void run() {
                    if (msg.length() > 0) {
                        try {
                            GameApp.instance().Hall.updateBroad(msg, colorId);
                            ArrayList<BroadAdapter.BroadEntity> broads = NewActMain.broads;
                            // Trimming starts only past 250 entries. The loop removes indices 0
                            // through 40, which is 41 of the oldest entries: a list of 251 falls
                            // to 210, and the new item then makes 211.
                            if (broads.size() > 250) {
                                // drop the oldest entries
                                for (int i = 0; i <= 40; i++) {
                                    broads.remove(0);
                                }
                            }
                            broads.add(BroadAdapter.addBroadItem(colorId, msg,
                                    btype));
                            // Each game screen has its own banner method. Only ActGameLand's call
                            // is posted again to its UI thread; the others run directly in this
                            // Runnable. NewActMain gets only the banner and history updates above,
                            // and any other screen gets a toast.
                            if (GameApp.instance().currentAct instanceof ActGameLand) {
                                final ActGameLand game = (ActGameLand) GameApp
                                        .instance().currentAct;
                                game.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        game.setHornText(msg, colorId);
                                    }
                                });
                            } else if (GameApp.instance().currentAct instanceof MillionRoomActivity) {
                                final MillionRoomActivity game = (MillionRoomActivity) GameApp
                                        .instance().currentAct;
                                game.setHornText(msg, colorId);
                            } else if (GameApp.instance().currentAct instanceof NewActBaseDic) {
                                final NewActBaseDic game = (NewActBaseDic) GameApp
                                        .instance().currentAct;
                                game.setBroadtext(msg, colorId);
                            } else if (GameApp.instance().currentAct instanceof NiuRoomActivity) {
                                final NiuRoomActivity game = (NiuRoomActivity) GameApp
                                        .instance().currentAct;
                                game.setHornText(msg, colorId);
                            } else if (!(GameApp.instance().currentAct instanceof NewActMain)) {
                                ToastBroUtil.showMessage(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the user to a room only when addr is non-empty and NewActMain is the current screen. A
     * missing pg becomes 0.
     */
    private void onExcept(String data) {
        LogUtil.i(TAG, "onExcept");
        try {
            JSONObject jb = new JSONObject(data);
            String addr = jb.optString("addr", "");
            int pg = jb.optInt("pg", 0);
            if ((!addr.equals("")) & (GameApp.instance().currentAct instanceof NewActMain)) {
                NewActMain.toRoom(context, addr, pg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the gem and coins deltas (each default 0) to SelfInfo's zuan and coin at once, even
     * when no activity is current, because the addition comes before the activity checks. For
     * example, coin 1000 with coins 200 becomes 1200. The display refresh and the optional tip are
     * then posted to the main handler.
     */
    private void onUpdateUser(String data) {
        try {
            JSONObject jb = new JSONObject(data);
            System.out.println("jb=" + jb.toString());
            int gem = jb.optInt("gem", 0);
            final int coin = jb.optInt("coins", 0);// 游戏币数量
            final String msg = jb.optString("msg", null);
            SelfInfo.instance().zuan += gem;
            SelfInfo.instance().coin += coin;

            final Activity act = GameApp.instance().currentAct;
            if (act != null) {
                if (!act.isFinishing()) {
                    GameApp.instance().handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // ActGameLand's seat takes the new total, while its game socket is
                            // sent only the delta. Any screen other than NewActMain or ActGameLand
                            // refreshes through GameApp's Hall.
                            if (act != null && (act instanceof NewActMain)) {
                                NewActMain ma = NewActMain.instance;
                                ma.updateUMoney();
                            } else if (act != null
                                    && (act instanceof ActGameLand)) {
                                Self self = ((ActGameLand) act).manager.seats
                                        .getSelf();
                                self.setUserMoney(SelfInfo.instance().coin);
                                ((ActGameLand) act).socket
                                        .sendUpdateMoney(coin);
                            } else {
                                GameApp.instance().Hall.updateUMoney();
                            }
                            // msg is null when the update carries no message, and then no tip shows.
                            if (msg != null) {
                                new CommTipPop(act, msg, false).show();
                            }
                        }

                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Type 1 gives green and type 2 gives yellow. Any other type returns -1, which as an ARGB int
     * is 0xFFFFFFFF, the same value as Color.WHITE.
     */
    private int getBroadColor(int btype) {
        int colorId = -1;
        switch (btype) {
            case 1:
                colorId = Color.GREEN;
                break;
            case 2:
                colorId = Color.YELLOW;
                break;
            default:
                break;
        }
        return colorId;
    }

    /**
     * Parses the content as a JSON object and logs it. Text that is not a JSON object is caught
     * and only printed.
     */
    private void setOnline(String online) {
        try {
            JSONObject jb = new JSONObject(online);
            jb.optInt("online", 1000 + (int) (500 * Math.random()));

            final Activity hall = GameApp.instance().currentAct;
            if (hall != null && (hall instanceof NewActMain)) {
                hall.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            LogUtil.i(TAG, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除好友返回
    private void tipDelOk(String result) {
        // result defaults to 1, so a reply without the key shows the failure tip. A result of 0
        // shows nothing, and a negative result posts nothing at all.
        try {
            JSONObject res = new JSONObject(result);
            LogUtil.e("del friend ", res.toString());
            final int isOk = res.optInt("result", 1);
            final Activity act = GameApp.instance().currentAct;
            if (act != null) {
                if (!act.isFinishing()) {
                    if (isOk >= 0) {
                        GameApp.instance().handler.post(new Runnable() {
                            @Override
                            public void run() {
                                String msg = null;
                                switch (isOk) {
                                    case 0:
                                        break;
                                    default:
                                        msg = "对不起,删除好友失败";
                                        new CommTipPop(act, msg, true).show();
                                        break;
                                }
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 返回添加好友的信息
    private void tipAddOk(String result) {
        // Result 0 charges dcoins, refreshes the friend list and the money display, and calls
        // NewTaskPop.setSystem3. Results 9 and 10 have their own tips. Any other non-negative
        // result, or a missing key (default 1), shows a general failure. A negative result posts
        // nothing.
        try {
            JSONObject res = new JSONObject(result);
            LogUtil.e("add friend tipAddOk", res.toString());
            System.out.println(res.toString());
            final int isOk = res.optInt("result", 1);
            final int dcoins = res.optInt("dcoins", 0);
            final Activity act = GameApp.instance().currentAct;
            System.out.println("1");
            if (act != null) {
                if (!act.isFinishing()) {
                    if (isOk >= 0) {
                        GameApp.instance().handler.post(new Runnable() {
                            @Override
                            public void run() {
                                String msg = null;
                                switch (isOk) {
                                    case 0:
                                        msg = "添加好友成功";
                                        // For example, coin 5000 with dcoins 300 leaves 4700, and
                                        // ActGameLand's socket is then sent -300 so the game side
                                        // applies the same delta.
                                        SelfInfo.instance().coin -= dcoins;
                                        // currentAct is read again when the Runnable runs, so the
                                        // refresh targets the screen current at that moment. The
                                        // tip below still uses the act captured when the reply
                                        // arrived.
                                        Activity ctx = GameApp.instance().currentAct;

                                        if (ctx != null
                                                && (ctx instanceof NewActMain)) {
                                            NewActMain ma = NewActMain.instance;
                                            if (ma.friendPop != null) {
                                                ma.friendPop.getFriendList();
                                            }
                                            ma.updateUMoney();
                                        } else if (ctx != null
                                                && (ctx instanceof ActGameLand)) {
                                            Self self = ((ActGameLand) ctx).manager.seats
                                                    .getSelf();
                                            self.setUserMoney(SelfInfo
                                                    .instance().coin);
                                            ((ActGameLand) ctx).socket
                                                    .sendUpdateMoney(-dcoins);
                                        }

                                        // Any exception from setSystem3 is swallowed so that the
                                        // success tip below still shows.
                                        try {
                                            NewTaskPop.setSystem3();
                                        } catch (Exception e) {
                                        }
                                        break;
                                    case 9:
                                        msg = "对方已经是您的好友";
                                        break;
                                    case 10:
                                        msg = "好友个数已达上限,无法添加";
                                        break;
                                    default:
                                        msg = "好友添加失败";
                                        break;
                                }
                                // Every branch of the switch sets msg, so each non-negative result
                                // ends in a tip on the captured act.
                                new CommTipPop(act, msg, true).show();
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A uid above 0 stores the text as a chat message from that user. A uid of 0 or a missing uid
     * shows the text as a tip instead. Nothing happens if the captured activity is null or
     * finishing by the time the Runnable runs.
     */
    private void tipMsg(String data) {
        LogUtil.e("tipMsg ", data);
        try {
            JSONObject json = new JSONObject(data);
            final String msg = json.optString("msg", "");
            final int uid = json.optInt("uid", 0);

            final Activity act = GameApp.instance().currentAct;

            GameApp.instance().handler.post(new Runnable() {
                @Override
                public void run() {
                    if (act != null && !act.isFinishing()) {
                        if (uid > 0) {
                            try {
                                GameApp.instance().chatMsgDB.addmsg(uid, msg);
                            } catch (Exception e) {
                            }
                        } else {
                            new CommTipPop(act, msg, false).show();
                        }
                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void OtherLogin(String data) {
        LogUtil.e("OtherLogin ", data);
        try {

            // Clearing this flag first means HallSockerPro.onConnected skips its automatic login
            // on any later connect, even before the tip appears.
            GameApp.instance().hallSoc.isReconnect = false;
            // Uses GameApp's Hall as the tip's host rather than currentAct.
            final Activity act = GameApp.instance().Hall;

            GameApp.instance().handler.post(new Runnable() {
                @SuppressWarnings("deprecation")
                @Override
                public void run() {
                    if (act != null && !act.isFinishing()) {
                        // The tip's callback kills background processes of this package and then
                        // ends the VM through System.exit.
                        new CommTipPop(act, "账号在其他地方登陆,请重新进入游戏.", false,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityManager manager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
                                        manager.killBackgroundProcesses(act.getPackageName());
                                        System.exit(0);
                                    }
                                }
                        ).show();
                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the process at once through System.exit. The declared Runnable result is only ever
     * null.
     */
    public Runnable close() {
        System.exit(0);
        return null;
    }
}
