/*
 * Seat widget for the local player, built on User: it reports itself as self, is never a compare
 * target and keeps the compare chooser hidden. Coin changes made through the base class are copied
 * into SelfInfo outside match rooms. canFollow gates a follow bet, and when coins fall short it
 * posts work to the UI thread that resets the robot, opens payMMS and calls inAction.
 */
package com.teltania.ttznm.game.widget;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.SeatMgr;

public class Self extends User {
    public Self(SeatMgr seats, int position) {
        super(seats, position);
    }

    @Override
    public boolean isSelf() {
        return true;
    }

    @Override
    public void userLogout() {
        // Hides the shared turn timer only when its current seat is this one.
        if (seatMgr.timer.getCurrSeatIndex() == uIndex)
            seatMgr.timer.visiable = false;
        cards.reset();
        changes.reset();
        cmps.setDrableId(-1);
        setReady(false);
        setZhuang(false);
        outMoneySprite.setText("");
        allin.visiable = false;
    }

    public void selfUseChange(int value) {
        changes.lastValue = value;
    }

    @Override
    public boolean canBeCmp(boolean isGiveUp) {

        return false;

    }

    /**
     * Returns true when coin covers curMoney, equal included; for example coin 500 and curMoney
     * 500 gives true.
     */
    public boolean canFollow(int curMoney) {
        if (coin >= curMoney) {
            return true;
        } else {
            //金币不足让其弹钻石对话框

            seatMgr.getRoom().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seatMgr.getRoom().manager.table.robot.reset();
                    seatMgr.getRoom().payMMS();
                    seatMgr.getRoom().manager.actions.inAction();
                }
            });
            return false;
        }
    }


    @Override
    public void setUserMoney(int money) {
        super.setUserMoney(money);
        // In match rooms SelfInfo.coin is left untouched; elsewhere it takes the coin value just
        // set by the super call.
        if (!seatMgr.getRoom().isMatch()) {
            SelfInfo.instance().coin = coin;
        }
    }

    @Override
    public void outMoney(int outMoney) {
        super.outMoney(outMoney);
        if (!seatMgr.getRoom().isMatch()) {
            SelfInfo.instance().coin = coin;
        }
    }

    @Override
    public void showCmp(boolean compare) {
        cmp_choose.visiable = false;
    }
}
