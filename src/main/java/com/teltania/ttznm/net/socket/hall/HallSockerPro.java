/*
 * Hall-server connection built on NIOSocket. Every outgoing request is a DataPacket made with
 * writeBegin(command, 1), an optional JSON string body, writeEnd, and then write. Incoming packets
 * go straight to the HallReader given at construction. After each connect, while isReconnect is
 * still true, a pool thread sends the login with the stored uid and token and then calls
 * sendOnline. Most public senders build and write their packet on ThreadPoolFactory's pool so the
 * caller returns at once.
 */
package com.teltania.ttznm.net.socket.hall;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.socket.NIOSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.DeviceInfo;
import com.tortator.util.LogUtil;
import com.tortator.util.ThreadPoolFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class HallSockerPro extends NIOSocket {

    public static final String TAG = HallSockerPro.class.getSimpleName();
    /**
     * Starts true. HallReader clears it when told the account logged in elsewhere, and from then
     * on onConnected sends nothing.
     */
    public boolean isReconnect = true;
    private HallReader reader;

    public HallSockerPro(String ip, int port, HallReader reader) {
        super(ip, port);
        this.reader = reader;
    }

    /**
     * Only starts the connection. The login waits for onConnected.
     */
    public void open() {
        super.connect();
    }

    @Override
    protected void onConnected() throws Exception {
        // Both steps run in one pool task, so the login packet is written before the sendOnline
        // packet.
        if (isReconnect) {
            ThreadPoolFactory.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    hall_login(SelfInfo.instance().getUID());
                    sendOnline();
                }
            });
        }
    }

    @Override
    protected void handCMD(DataPacket dp) {
        reader.handCMD(dp);
    }

    @Override
    protected void onDisconnected() {
    }

    /**
     * The body carries uid, SelfInfo's token and DeviceInfo's netmode. A JSONException from put is
     * only printed, and the packet is still sent with the fields added so far.
     */
    private void hall_login(int uid) {
        final int cmd = 1537;
        final DataPacket dp = DataPacket.allocPacket();
        dp.writeBegin(cmd, (byte) 1);
        JSONObject jb = new JSONObject();
        try {
            jb.put("brandid", "");
            jb.put("uid", uid);
            jb.put("token", SelfInfo.instance().token);
            jb.put("nm", DeviceInfo.instance().netmode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dp.writeStringContent(jb.toString());
        dp.writeEnd();
        write(dp);
    }

    /**
     * Sends a header-only packet with no body, written on the calling thread rather than the pool.
     */
    public void sendOnline() {
        int cmd = 1542;
        DataPacket dp = DataPacket.allocPacket();
        dp.writeBegin(cmd, (byte) 1);
        dp.writeEnd();
        write(dp);
    }

    /**
     * Sends the same two fields, addr and pg, that HallReader.onExcept reads from incoming
     * packets.
     */
    public void updateLocal(final int pg, final String addr) {
        LogUtil.e(TAG, "updateLocal");
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int cmd = 1550;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                JSONObject jb = new JSONObject();
                try {
                    jb.put("addr", addr);
                    jb.put("pg", pg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dp.writeStringContent(jb.toString());
                dp.writeEnd();
                write(dp);
            }
        });
    }

    /**
     * Sends a header-only packet on the pool.
     */
    public void userExit() {
        LogUtil.e(TAG, "userExit");
        ThreadPoolFactory.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                int cmd = 1555;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                dp.writeEnd();
                write(dp);
            }
        });
    }

    public void hall_logout(final int uid) {
    }

    /**
     * Sends the sender's vip level and name from SelfInfo along with the target uid, gift id and
     * count.
     */
    public void addFriend(final int uid, final int giftid, final int number) {
        ThreadPoolFactory.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                int cmd = 1545;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                JSONObject jb = new JSONObject();
                try {
                    jb.put("uid", uid);
                    jb.put("giftid", giftid);
                    jb.put("vip", SelfInfo.instance().vip);
                    jb.put("number", number);
                    jb.put("name", SelfInfo.instance().name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("add", jb.toString());
                dp.writeStringContent(jb.toString());
                dp.writeEnd();
                write(dp);
            }
        });
    }

    /**
     * The friend's id goes under the key fuid, not the uid key that addFriend uses.
     */
    public void delFriend(final int uid) {
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int cmd = 1546;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                JSONObject jb = new JSONObject();
                try {
                    jb.put("fuid", uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("删除好友", jb.toString());
                dp.writeStringContent(jb.toString());
                dp.writeEnd();
                write(dp);
            }
        });
    }

    /**
     * Sends the text together with the session token from SelfInfo.
     */
    public void sendBroadcast(final String text) {

        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int cmd = 1539;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                JSONObject jb = new JSONObject();
                try {
                    jb.put("msg", text);
                    jb.put("token", SelfInfo.instance().token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dp.writeStringContent(jb.toString());
                dp.writeEnd();
                write(dp);
            }
        });
    }

    /**
     * Uses command 1547, the same code HallReader routes to tipMsg for incoming packets. The type
     * field is fixed at 2.
     */
    public void sendFriendMsg(final int uid, final String msg) {
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int cmd = 1547;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                JSONObject jb = new JSONObject();
                try {
                    jb.put("uid", uid);
                    jb.put("msg", msg);
                    jb.put("type", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("发送好友消息", jb.toString());
                dp.writeStringContent(jb.toString());
                dp.writeEnd();
                write(dp);
            }
        });
    }
}
