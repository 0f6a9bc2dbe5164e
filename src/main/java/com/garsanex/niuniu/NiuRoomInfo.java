/*
 * Holds per-room state for the room activities: id, a status starting at -1, start mode, type tag
 * and socket, plus level constants 0 to 2 matching setRoomType.
 */
package com.garsanex.niuniu;

import com.tortator.net.socket.niu.NiuRoomSocketPro;
import com.garsanex.bwysz.RootActivity;

public class NiuRoomInfo extends RootActivity{
    public static int NIU_PRIMARY = 0;
    public static int NIU_MID = 1;
    public static int NIU_HIGH = 2;

    //房间id
    public int roomId = 0;
    //房间状态
    public int roomStatus= -1;
    public int brandId = 4;
    //房间启动模式
    public String modus= "random";
    //房间类型
    public int tag =0;
    //房间网络通道
    public NiuRoomSocketPro socket;
}
