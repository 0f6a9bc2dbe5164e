package com.teltania.ttznm.pay;

import android.app.Activity;

/**
 * entry point for starting a payment
 */
public class PayInterface {
    /**
     * Not used by the shown pay path, which always sets ratio 1.
     */
    public static int PAY_RATIO = 1;
    public static void startPay(final PayEntity entity, final int uid, final Activity act) {
        // Every payment goes through BaiduPay.
        BaiduPay.startPay(entity, uid, act);
    }

}
