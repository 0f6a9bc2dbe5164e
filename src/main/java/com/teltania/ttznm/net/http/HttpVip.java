/*
 * Buys a VIP type for the signed-in user through the wallet server. It posts vtype with a client
 * tag, an MMdd date and a sequence number, and returns the raw reply, or null after logging if
 * anything throws.
 */
package com.teltania.ttznm.net.http;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.LogUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class HttpVip {

    public static String buyVip(int vtype) {

        String httpResult = null;
        JSONObject jb = new JSONObject();

        // One timestamp feeds both date and sn, so the day-of-year date and the millisecond sn
        // always describe the same moment.
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("MMdd");
        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            jb.put("atype", "client");
            // java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it. In the debug
            // log it prints in yyyy-mm-dd form.
            Date date = new Date(time);
            jb.put("date", format.format(date));
            jb.put("vtype", vtype);
            jb.put("sn", time);

            StringBuffer url = new StringBuffer(HttpConfig.WALLET_ADDR).append(HttpConfig.ADD_VIPS);
            LogUtil.d("vip"," uid:"+SelfInfo.instance().getUID()+" date:"+date+" sn:"+time);
            httpResult = HttpSender.post(url.toString(), null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("vip", "购买vip时出错,HttpVip.buyVip");
        }

        return httpResult;
    }
}
