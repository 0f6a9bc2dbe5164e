/*
 * Applies server messages to the shared NewActBaseDic room state and its UI. Login and settlement
 * JSON go to EnterDiceParse, and round start and stop set room.status to 1 and 2. Bet and clear
 * replies adjust the player's coins, and a disconnect sets status 4. The per-area amounts in
 * diceUpdate depend on DiceInfo.Nextjs holding the totals last seen; overResult resets it to an
 * empty object so the next round's first update counts from zero.
 */
package com.teltania.ttznm.net.socket.dice;

import com.teltania.ttznm.entity.DiceInfo;
import com.teltania.ttznm.entity.EnterDiceParse;
import com.teltania.ttznm.entity.NewDiceChipInfo;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.NewActBaseDic;

import org.json.JSONException;
import org.json.JSONObject;

public class DiceReaderPro {
    public static final String TAG = DiceReader.class.getSimpleName();
    private NewActBaseDic room;

    public DiceReaderPro(NewActBaseDic actBaseDic) {
        room = actBaseDic;
    }

    /**
     * 登陆
     */
    public void diceRoomLoginResult(DataPacket dp) {
        String json = dp.readContentString();
        new EnterDiceParse(room, json, true);
    }

    /**
     * 开始投注
     */
    public void startBetting() {
        // Only the animation stop is posted to the UI thread. The resets below run on the calling
        // thread, so they may take effect before it.
        room.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A zero pair is taken to mean there is no earlier winning area, so no animation
                // is stopped.
                if (room.firstPour != 0 || room.secondPour != 0) {
                    room.stopAreaAnim( EnterDiceParse.getWinArea(room.firstPour, room.secondPour));
                }
            }
        });

        room.setMaskVisiable(false);
        // The list is emptied so that diceUpdate builds the chips for the new round from nothing.
        room.chips.clear();
        room.pourOk = true;
        room.isCountTime = true;
        room.isOneShowTime = true;
        NewActBaseDic.countMaiDing = 1;
        room.countDiceTiem = 1;
        NewActBaseDic.diceResultCountGold = 1;
        room.status = 1;


        SoundManager.play("audio/dice/lottery_xz_start.ogg");
        SoundManager.play("audio/dice/dnc_start.mp3");

    }

    /**
     * 停止投注
     */
    public void stopBetting(DataPacket dp) {
        room.isResultPop = true;
        NewActBaseDic.countTouzhu = 1;
        room.status = 2;
        // Fields are read in wire order: int number, int total, byte, byte, int allcoins. Changing
        // the order of these reads would misparse the packet.
        room.number = dp.readInt();
        room.total = dp.readInt();
        // Both bytes are kept so the next startBetting can stop the winning-area animation they
        // select.
        room.firstPour = dp.readByte();
        room.secondPour = dp.readByte();
        room.allcoins = dp.readInt();
        room.setRoomInfo(room.number, room.total, room.allcoins);
        SoundManager.play("audio/dice/3shakedice.ogg");
        room.setMaskVisiable(true);
    }


    /**
     * 骰子动画结束跑分结算
     */
    public void overResult(DataPacket dp) {
        String jsStr = dp.readContentString();
        // The constructed parser is not kept; the settlement is handled by its constructor.
        new EnterDiceParse(room, jsStr);
        SoundManager.play("audio/dice/pkwin.mp3");
        room.setCountText("等待下一轮投注");
        // This empties the baseline used by diceUpdate, so next round's first totals are taken in
        // full.
        DiceInfo.Nextjs = new JSONObject();
        room.setMaskVisiable(true);
    }

    /**
     * 骰子玩家刷新当前信息
     */
    public void diceUpdate(DataPacket dp) {

        String jsStr = dp.readContentString();
        try {
			JSONObject js = new JSONObject(jsStr);
			// Missing keys default to 0.
			room.number = js.optInt("number", 0);
			room.total = js.optInt("total", 0);
			room.allcoins = js.optInt("allcoins", 0);
			room.setRoomInfo(room.number, room.total, room.allcoins);
			String strArea = js.optString("area");
			// The area field is a JSON string parsed a second time. If it is not valid JSON, the
			// catch below skips all later steps, including the Nextjs update, but room info has
			// already been set.
			JSONObject jsobj = new JSONObject(strArea);

			// Area values are running totals, so subtracting the previous update's value gives
			// only the new amount, which is then scaled by 1000. Example: area "1" was 3 and is
			// now 5, so DiceInfo.three = (5 - 3) * 1000 = 2000.
			DiceInfo.three = (jsobj.optInt("1", 0) - DiceInfo.Nextjs.optInt("1", 0)) * 1000;
			DiceInfo.four = (jsobj.optInt("2", 0) - DiceInfo.Nextjs.optInt("2", 0)) * 1000;
			DiceInfo.five = (jsobj.optInt("3", 0) - DiceInfo.Nextjs.optInt("3", 0)) * 1000;
			DiceInfo.six = (jsobj.optInt("4", 0) - DiceInfo.Nextjs.optInt("4", 0)) * 1000;
			DiceInfo.sevent = (jsobj.optInt("5", 0) - DiceInfo.Nextjs.optInt("5", 0)) * 1000;
			DiceInfo.eight = (jsobj.optInt("8", 0) - DiceInfo.Nextjs.optInt("8", 0)) * 1000;
			DiceInfo.nine = (jsobj.optInt("9", 0) - DiceInfo.Nextjs.optInt("9", 0)) * 1000;
			DiceInfo.ten = (jsobj.optInt("10", 0) - DiceInfo.Nextjs.optInt("10", 0)) * 1000;
			DiceInfo.eleven = (jsobj.optInt("11", 0) - DiceInfo.Nextjs.optInt("11", 0)) * 1000;
			DiceInfo.twelve = (jsobj.optInt("12", 0) - DiceInfo.Nextjs.optInt("12", 0)) * 1000;
			DiceInfo.thirteen = (jsobj.optInt("13", 0) - DiceInfo.Nextjs.optInt("13", 0)) * 1000;
			DiceInfo.fourteen = (jsobj.optInt("14", 0) - DiceInfo.Nextjs.optInt("14", 0)) * 1000;
			DiceInfo.fifteen = (jsobj.optInt("15", 0) - DiceInfo.Nextjs.optInt("15", 0)) * 1000;
			DiceInfo.sixteen = (jsobj.optInt("16", 0) - DiceInfo.Nextjs.optInt("16", 0)) * 1000;
			DiceInfo.seventeen = (jsobj.optInt("17", 0) - DiceInfo.Nextjs.optInt("17", 0)) * 1000;
			DiceInfo.eighteen = (jsobj.optInt("18", 0) - DiceInfo.Nextjs.optInt("18", 0)) * 1000;
			DiceInfo.nineteen = (jsobj.optInt("19", 0) - DiceInfo.Nextjs.optInt("19", 0)) * 1000;
			DiceInfo.twenty = (jsobj.optInt("20", 0) - DiceInfo.Nextjs.optInt("20", 0)) * 1000;
			// This update's totals become the baseline for the next delta.
			DiceInfo.Nextjs = jsobj;

			// Each delta becomes chips in room.chips at a fixed slot index. The slots do not
			// follow key order ("13" goes to 9, "12" to 8, "20" to 7), so check this table when
			// editing rather than assuming an order.
			NewDiceChipInfo.nextChips(DiceInfo.fourteen, room.chips, 0);
			NewDiceChipInfo.nextChips(DiceInfo.fifteen, room.chips, 1);
			NewDiceChipInfo.nextChips(DiceInfo.sixteen, room.chips, 2);
			NewDiceChipInfo.nextChips(DiceInfo.seventeen, room.chips, 3);
			NewDiceChipInfo.nextChips(DiceInfo.eighteen, room.chips, 4);
			NewDiceChipInfo.nextChips(DiceInfo.nineteen, room.chips, 5);
			NewDiceChipInfo.nextChips(DiceInfo.thirteen, room.chips, 9);
			NewDiceChipInfo.nextChips(DiceInfo.twelve, room.chips, 8);
			NewDiceChipInfo.nextChips(DiceInfo.twenty, room.chips, 7);

			NewDiceChipInfo.nextChips(DiceInfo.three, room.chips, 10);
			NewDiceChipInfo.nextChips(DiceInfo.four, room.chips, 11);
			NewDiceChipInfo.nextChips(DiceInfo.five, room.chips, 12);
			NewDiceChipInfo.nextChips(DiceInfo.six, room.chips, 13);
			NewDiceChipInfo.nextChips(DiceInfo.sevent, room.chips, 14);
			NewDiceChipInfo.nextChips(DiceInfo.eight, room.chips, 15);
			NewDiceChipInfo.nextChips(DiceInfo.nine, room.chips, 16);
			NewDiceChipInfo.nextChips(DiceInfo.ten, room.chips, 17);
			NewDiceChipInfo.nextChips(DiceInfo.eleven, room.chips, 18);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /**
     * 投注的返回
     */
    public void bettingResp(DataPacket dp) {
        // This flag is set before the result is checked, so it is also set when the bet fails.
        room.isBrokenPop = true;
        int boo = dp.readByte();
        if (boo == 0) {  // 0 表示成功
            // On success the amount is the room's selected chip, not a value from the packet.
            // Example: havepour 500 and chip 100 give 600, and coins drop by 100.
            room.havepour += room.chip;
            room.setNowText("当前下注：" + room.havepour);
            room.coins -= room.chip;
            // This keeps the global player record in step with the room's balance.
            SelfInfo.instance().coin = room.coins;
            room.setCoinText(room.coins);
            SoundManager.play("audio/game/g_addchip.ogg");

            try {
                // Any failure in the task update is swallowed, so it cannot stop pourOk from being
                // set.
                NewTaskPop.setSystem5();
            } catch (Exception e) {
            }

            room.pourOk = true;
        }
    }

    /**
     * 清除下注信息
     */
    public void clearPourResp(DataPacket dp) {
        // A status byte of 0 means the bets were cleared; only in that case is the new coin
        // balance read after it.
        int result = dp.readByte();
        if (result == 0) {
            room.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The refunded total is shown before havepour is zeroed. Both steps run
                    // together on the UI thread.
                    ToastUtil.showMessage("亲，本局总下注" + room.havepour + "金币，已归还！");
                    room.havepour = 0;
                    room.setNowText("当前下注：" + room.havepour);
                }
            });

            // The balance is read and shown on the calling thread, possibly before the posted
            // toast runs.
            room.coins = dp.readInt();
            room.setCoinText(room.coins);
        } else {
            room.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showMessage("清除下注失败！");
                }
            });
        }

    }

    /**
     * 强制退出房间
     */
    public void forceExit() {
        // Status is set to the command code itself rather than a small state number like 1, 2 or
        // 4.
        room.status = 1546;
    }


    /**
     * Called from the socket's disconnect callback. The null check guards a reader built without a
     * room.
     */
    public void brokenSocket() {
        if (room != null) {
            room.status = 4;
        }
    }
}
