/*
 * Extends NIOSocket for the dice room. On connect it sends the entry packet, and it passes each
 * incoming packet to the DiceReader. pour, sendUpdateMoney, clearAll and exitRoom each queue a
 * command packet on the shared thread pool. A CountDownTimer started in the constructor sends a
 * bare command 1545 once when it expires. pour, sendUpdateMoney and clearAll restart that timer at
 * 15 minutes, so the packet goes out only after that long without any of them being called.
 */
package com.teltania.ttznm.net.socket.dice;

import android.os.CountDownTimer;

import com.tortator.GameApp;
import com.tortator.net.socket.NIOSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.ThreadPoolFactory;
import com.garsanex.bwysz.ActGameLand;

public class DiceSockerPro extends NIOSocket {
    public static final String TAG = DiceSockerPro.class.getSimpleName();
    private DiceReader reader;
    /**
     * 15 * 60 * 1000 = 900000 ms, the same length the constructor uses for the first timer.
     */
    private static final int SEND_HEART_TIME = 15 * 60 * 1000;  //长时间小心跳
    private TimeCount timeCount;

    public DiceSockerPro(String inetAddress, int port, DiceReader r) {
        super(inetAddress, port);
        reader = r;
        // onTick is empty, so the 15000 ms interval does nothing; only onFinish after 900000 ms
        // has an effect.
        timeCount = new TimeCount(900000, 15000);
        timeCount.start();
    }

    public void open() {
        super.connect();
    }

    @Override
    protected void handCMD(DataPacket dp) {
        reader.handCMD(dp);
    }

    @Override
    protected void onConnected() throws Exception {
        // The entry packet is queued as soon as the connection opens.
        room_login();
    }

    @Override
    protected void onDisconnected() {
        // This marks the room state as broken before the hall socket is told.
        reader.brokenSocket();
        if (GameApp.instance().hallSoc != null
                && GameApp.instance().hallSoc.canUse()) {
            GameApp.instance().hallSoc.updateLocal(0, "");
        }
    }

    public void room_login() {
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            public void run() {
                // The room type is narrowed to short, and the two int arguments are passed as 0.
                DataPacket dp = CMDSend.getEnterRoomPacket((short) ActGameLand.roomType,
                        0, 0);
                write(dp);
            }
        });
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // The packet is sent once, and the timer is not restarted here, so another send needs
            // one of the calls that restart it.
            ThreadPoolFactory.getInstance().execute(new Runnable() {
                public void run() {
                    int cmd = 1545;
                    DataPacket dp = DataPacket.allocPacket();
                    dp.writeBegin(cmd, (byte) 1);
                    dp.writeEnd();
                    write(dp);
                }
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    // 此函数为投注接口
    public void pour(final int money, final int type) {
        // The old timer is cancelled first; otherwise it would keep running and still fire its
        // onFinish alongside the new one.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
            timeCount = new TimeCount(SEND_HEART_TIME, 10000);
            timeCount.start();
        }

        ThreadPoolFactory.getInstance().execute(new Runnable() {
            public void run() {
                int cmd = 1538;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                // The payload is an int amount followed by one byte of type; type is cut to its
                // low 8 bits.
                dp.writeInt(money);
                dp.writeByte((byte) type);
                dp.writeEnd();
                write(dp);
            }
        });
    }

    //此函数为玩家金币变化时通知服务器
    public void sendUpdateMoney(final int money) {
        // This restarts the idle timer the same way pour does.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = new TimeCount(SEND_HEART_TIME, 10000);
            timeCount.start();
        }

        ThreadPoolFactory.getInstance().execute(new Runnable() {
            public void run() {
                int cmd = 1568;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                dp.writeInt(money);
                dp.writeEnd();
                write(dp);
            }
        });
    }

    public void clearAll() {
        if (timeCount != null) {
            timeCount.cancel();
            // Clearing bets also counts as activity and restarts the idle timer.
            timeCount = new TimeCount(SEND_HEART_TIME, 10000);
            timeCount.start();
        }

        ThreadPoolFactory.getInstance().execute(new Runnable() {
            public void run() {
                int cmd = 1539;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                dp.writeEnd();
                write(dp);
            }
        });
    }

    public void exitRoom() {
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            public void run() {
                int cmd = 1540;
                DataPacket dp = DataPacket.allocPacket();
                dp.writeBegin(cmd, (byte) 1);
                dp.writeEnd();
                write(dp);

                // The cancel runs on the pool thread after the exit packet is written, and the
                // timer field is left set rather than nulled.
                if (timeCount != null) {
                    timeCount.cancel();
                }
            }
        });
    }
}
