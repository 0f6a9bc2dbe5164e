/*
 * Fetches rankings, profile and friend data and sends offline gifts over HTTP. Most calls go to
 * WALLET_ADDR, while the friend-list and status calls go to an IM host built by getHttpIm. Each
 * method builds a JSON body and returns the raw reply. A JSONException while filling the body is
 * printed, but the post still goes out with whatever keys were already set.
 */
package com.teltania.ttznm.net.http;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.http.HttpSender;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUser {

    /**
     * Formats a date as month then day, so 7 March becomes 0307, for the date field of gift
     * requests.
     */
    private final static SimpleDateFormat dformat = new SimpleDateFormat("MMdd");

    /**
     * 排行榜
     *
     */
    public static String getRankList(int rtype) {
        String httpResult = null;
        // No request is made until a positive uid is known; otherwise null is returned.
        if (SelfInfo.instance().getUID() > 0) {
            JSONObject jb = new JSONObject();
            try {
                jb.put("uid", SelfInfo.instance().getUID());
                jb.put("type", rtype);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            httpResult = HttpSender.post(HttpConfig.WALLET_ADDR + "/getranks", null, jb.toString());
        }
        return httpResult;
    }

    public static String getUserPartInfo(int uid) {
        String content = null;

        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        content = HttpSender.post(HttpConfig.WALLET_ADDR + "/getinfo", null, jb.toString());

        return content;
    }

    /**
     * 发送离线礼物
     *
     * @param recvid 接收者id
     * @param gifId  礼物id
     */
    public static String sendUnlineGift(int recvid, int gifId) {
        String content = null;
        JSONObject jb = new JSONObject();
        try {
            String date = dformat.format(new Date());
            jb.put("recvid", recvid);
            jb.put("sendid", SelfInfo.instance().getUID());
            // sn is the current time in milliseconds.
            jb.put("sn", System.currentTimeMillis());
            jb.put("token", SelfInfo.instance().token);
            // atype is the literal cli here, while HttpVip sends client.
            jb.put("atype", "cli");
            jb.put("gid", gifId);
            jb.put("date", date);
            jb.put("status", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        content = HttpSender.post(HttpConfig.WALLET_ADDR + "/add_gifts", null, jb.toString());

        return content;
    }

    /**
     * 获取用户好友列表
     *
     */

    public static String getFriends() {
        String rets = null;

        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        rets = HttpSender.post(getHttpIm() + HttpConfig.GET_FRIENDS, null, jb.toString());

        return rets;
    }


    /**
     * 获取用户在线状态
     *
     */

    public static String getUserStatus(final int uid) {
        String rets = null;
        //需要token

        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", uid);
            // The token belongs to the signed-in user even when uid is another user's.
            jb.put("token", SelfInfo.instance().token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        rets = HttpSender.post(getHttpIm() + HttpConfig.GET_USER_STATUS, null, jb.toString());

        return rets;
    }

    private static String getHttpIm() {
        return "http://" + HttpConfig.IM_ADDR + ":" + HttpConfig.IM_HTTP_PORT;
    }

    /**
     * 获取用户好友详细信息
     *
     */
    public static String getFriendInfo(int uid, int bid) {

        String content = null;

        JSONObject jb = new JSONObject();
        try {
            // Only uid goes in the body, with no token.
            jb.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        content = HttpSender.post(HttpConfig.WALLET_ADDR + HttpConfig.GET_FRIEND_INFO, null, jb.toString());

        return content;
    }

}
