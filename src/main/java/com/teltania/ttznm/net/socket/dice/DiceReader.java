/*
 * Routes each incoming dice-room packet by its command code to a handler inherited from
 * DiceReaderPro. handCMD reads the code first and then calls readBegin, so each handler that takes
 * the packet can read its body fields in order. Codes not listed in the switch are ignored.
 */
package com.teltania.ttznm.net.socket.dice;

import com.teltania.ttznm.net.share.DiceCommand;
import com.tortator.net.socket.coder.DataPacket;
import com.garsanex.bwysz.NewActBaseDic;

public class DiceReader extends DiceReaderPro implements DiceCommand {
    public static final String TAG = DiceReader.class.getSimpleName();
    /**
     * Holds the same room object that the superclass keeps in its private field.
     */
    NewActBaseDic actBaseDic;

    public DiceReader(NewActBaseDic room) {
        super(room);
        actBaseDic = room;
    }

    public void handCMD(DataPacket dp) {
        int cmd = dp.getCmd();
        // This must run before any handler reads body fields, because every handler that receives
        // dp reads from it.
        dp.readBegin();
        switch (cmd) {
            case 1541:
			    startBetting();
                break;
            case 1542:
			    diceUpdate(dp);
                break;
            case 1543:
                stopBetting(dp);
                break;
            case 1544:
                overResult(dp);
                break;
            case 1546:
                forceExit();
                break;
            case 50690:  //投注
                bettingResp(dp);
                break;
            case 50691: //清除下注信息
                clearPourResp(dp);
                break;
            case 50689: //登陆
                diceRoomLoginResult(dp);
                break;
        }
    }
}
