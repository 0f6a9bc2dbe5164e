/*
 * Wraps wallet and private-room server calls. Each static method builds a JSON object, posts it to
 * an HttpConfig address plus a fixed path, and returns the raw response body as a String. The
 * wallet methods take the user id and token from the caller. The room methods read them from the
 * SelfInfo singleton, so that singleton must be filled before they are called. Any exception
 * thrown while building or posting is printed and turned into a null return, so callers treat null
 * as failure.
 */
package com.teltania.ttznm.net.http;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpPurse extends HttpConfig {


    /**
     * 存入钱包
     */
    public static String get_purse_in(int uid, String atype, String date, long sn, String token, int money) {
        try {
            JSONObject jb = new JSONObject();
            StringBuffer urlBuffer = new StringBuffer(WALLET_ADDR);
            urlBuffer.append("/save_money");
            jb.put("uid", uid);
            jb.put("atype", atype);
            jb.put("date", date);
            jb.put("sn", sn);
            jb.put("token", token);
            jb.put("money", money);
            // The header argument is null and the body is the JSON text. The response string is
            // returned unchanged.
            String httpResult = HttpSender.post(urlBuffer.toString(), null, jb.toString());
            return httpResult;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 钱包到游戏币
     *
     * @param money 增加的金币
     */
    public static String get_purse_to(int uid, long sn, String token, int money) {
        try {
            JSONObject jb = new JSONObject();
            StringBuffer urlBuffer = new StringBuffer(WALLET_ADDR);
            urlBuffer.append("/draw_money");
            jb.put("uid", uid);
            jb.put("sn", sn);
            jb.put("token", token);
            jb.put("money", money);
            String httpResult = HttpSender.post(urlBuffer.toString(), null, jb.toString());
            return httpResult;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 购买vip
     *
     * @param vlevel 等级
     */
    public static String get_vipbuy_to(int uid, String atype, String date, String vlevel, long sn, String token) {
        try {
            JSONObject jb = new JSONObject();
            StringBuffer urlBuffer = new StringBuffer(WALLET_ADDR);
            urlBuffer.append("/store/buy_vip_new");
            jb.put("uid", uid);
            jb.put("atype", atype);
            jb.put("date", date);
            jb.put("vlevel", vlevel);
            jb.put("sn", sn);
            jb.put("token", token);
            String httpResult = HttpSender.post(urlBuffer.toString(), null, jb.toString());
            return httpResult;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建私人房的POST 构造JSON数据
     *
     * @param name 房间名称
     * @param pw   密码
     */
    public static String post_create_room_to(String name, int bpour, int tpour, String pw, int comt, int carry, int ttime, int way, int look,
                                             int payType, int expense) {
        try {
            JSONObject jobj = new JSONObject();
            StringBuffer urlbuffer = new StringBuffer(USER_PRI_PORT_ADDR);
            urlbuffer.append("/create_private_room");
            //这里写post传递的参数
            jobj.put("name", name);
            jobj.put("bpour", bpour);
            jobj.put("tpour", tpour);
            jobj.put("pw", pw);
            jobj.put("comt", comt);
            jobj.put("carry", carry);
            jobj.put("ttime", ttime);
            jobj.put("way", way);
            jobj.put("look", look);
            jobj.put("payType", payType);
            jobj.put("expense", expense);
            jobj.put("uid", SelfInfo.instance().getUID());
            jobj.put("username", SelfInfo.instance().name);
            jobj.put("vip", SelfInfo.instance().vip);
            jobj.put("uid", SelfInfo.instance().getUID());
            jobj.put("token", SelfInfo.instance().token);
            String url = urlbuffer.toString();
            String json = jobj.toString();
            return HttpSender.post(url, null, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //-----------------
    //== 获取私人房
    //-----------------
    public static String get_pri_room() {
        try {
            JSONObject jobj = new JSONObject();
            StringBuffer urlbuffer = new StringBuffer(USER_PRI_PORT_ADDR);
            urlbuffer.append("/get_private_room_list");
            //这里写post传递的参数
            jobj.put("uid", SelfInfo.instance().getUID());
            String url = urlbuffer.toString();
            String json = jobj.toString();
            return HttpSender.post(url, null, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //-----------------
    //== 获取房间租赁者信息
    //-----------------
    public static String get_pri_rent() {
        // Starts as null so an exception inside the try block yields null, matching the explicit
        // null returns of the other methods.
        String sinfo = null;
        try {
            JSONObject jobj = new JSONObject();
            StringBuffer urlbuffer = new StringBuffer(USER_PRI_PORT_ADDR);
            urlbuffer.append("/get_private_rent");
            //这里写post传递的参数
            jobj.put("uid", SelfInfo.instance().getUID());
            jobj.put("token", SelfInfo.instance().token);
            String url = urlbuffer.toString();
            String json = jobj.toString();
            sinfo = HttpSender.post(url, null, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sinfo;
    }

}
