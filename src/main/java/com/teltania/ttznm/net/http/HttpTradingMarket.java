/*
 * Client side of a player market for game coins and zuojia items: sell, list, buy and withdraw.
 * Each call posts to a /service/transactions path on WEB_ADDR with the signed-in uid and token
 * from SelfInfo. Sell calls create listings and list calls page through them. Buy and cancel calls
 * refer to a listing by the id sent as mid. Every method returns the raw response text, or null
 * after printing the stack trace if building or posting throws. RechargeUpdate follows the same
 * pattern for a top-up status check on a different path.
 */
package com.teltania.ttznm.net.http;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.LogUtil;

import org.json.JSONObject;

public class HttpTradingMarket extends HttpConfig {
    /**
     * 出售游戏币
     *
     * @param    coins  以万为单位
     * @param    gems   出售价格
     */
    public static String sellGolds(int coins,int gems) {
        String httpResult =null;
        JSONObject jb = new JSONObject();

            try {
                jb.put("uid", SelfInfo.instance().getUID());
                jb.put("token", SelfInfo.instance().token);
                // coins is given in units of ten thousand, so 5 sends 50000. The product is
                // computed in int arithmetic, so coins above 214748 overflow and wrap before
                // reaching the JSON.
                jb.put("coins", coins*10000);
                jb.put("gems", gems);
                StringBuffer url = new StringBuffer(WEB_ADDR).append("/service/transactions/sell_coins");


                httpResult = HttpSender.post(url.toString(), null, jb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        return httpResult;
    }

    /**
     * 出售座驾
     *  params:
     * @param id	     座驾id
     * @param gems       座驾出售单价
     * @param number     座驾数量
     */
    public static String sellZuojia(int id,int gems,int number) {
        String httpResult =null;
        JSONObject jb = new JSONObject();

        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            // The item id goes out as trans_id, and gems is the unit price for each of the number
            // items, per the parameter notes.
            jb.put("trans_id",id);
            jb.put("gems",gems);
            jb.put("number",number);
            // Logs the three sell values under the trading tag before the request is sent.
            LogUtil.d("trading","  id:"+id+" gems:"+gems+" number:"+number+"=============");
            StringBuffer url = new StringBuffer(WEB_ADDR).append("/service/transactions/sell_trans");

            httpResult = HttpSender.post(url.toString(), null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResult;
    }

    /**
     * 获取游戏币列表
     *
     */
    public static String getGoldsList(int page) {
        String httpResult =null;
        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            // page is passed through as given, with no bounds check here.
            jb.put("page", page);
            StringBuffer url = new StringBuffer(WEB_ADDR).append("/service/transactions/get_coins_list");
            httpResult = HttpSender.post(url.toString(), null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResult;
    }

    /**
     * 座驾列表
     *
     *
     * @param page    分页
     */
    public static String getZuojiaList(int page) {
        String httpResult =null;
        JSONObject jb = new JSONObject();

        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            jb.put("page", page);
            StringBuffer url = new StringBuffer(WEB_ADDR).append("/service/transactions/get_trans_list");

            httpResult = HttpSender.post(url.toString(), null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return httpResult;
    }

    /**
     * 买入游戏币
     *  params:
     * @param id		挂单id
     */
    public static String buyGold(int id) {
        String httpResult =null;
        JSONObject jb = new JSONObject();

            try {
                jb.put("uid", SelfInfo.instance().getUID());
                jb.put("token", SelfInfo.instance().token);
                // The listing id is sent as mid, the same key the buy and cancel calls for both
                // coins and zuojia use.
                jb.put("mid", id);

                StringBuffer url = new StringBuffer(WEB_ADDR).append("/service/transactions/buy_coins");

                httpResult = HttpSender.post(url.toString(), null, jb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return httpResult;
    }

    /**
     *
     * 买入座驾
     * params:
     * @param id		挂单id
     */
    public static String buyZuojia(int id) {
        String httpResult =null;
        JSONObject jb = new JSONObject();

        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            jb.put("mid", id);

            StringBuffer url = new StringBuffer(WEB_ADDR).append("/service/transactions/buy_trans");

            httpResult = HttpSender.post(url.toString(), null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  httpResult;
    }

    /**
     *
     * 撤销游戏币
     *  params:
     * @param id		游戏币的id
     */
    public static String cancleGold(int id) {
        String httpResult =null;
        JSONObject jb = new JSONObject();

        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            jb.put("mid", id);

            // off_coins withdraws a coin listing by its mid; off_trans below does the same for a
            // zuojia listing.
            StringBuffer url = new StringBuffer(WEB_ADDR).append("/service/transactions/off_coins");

            httpResult = HttpSender.post(url.toString(), null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return httpResult;
    }

    /**
     *
     * 撤销座驾
     *  params:
     * @param id 		座驾id
     */
    public static String cancleZuojia(int id) {
        String httpResult =null;
        JSONObject jb = new JSONObject();

        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            jb.put("mid", id);

            StringBuffer url = new StringBuffer(WEB_ADDR).append("/service/transactions/off_trans");

            httpResult = HttpSender.post(url.toString(), null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return httpResult;
    }

    //充值游戏币的更新状态接口
    public static String RechargeUpdate(String orderid) {
        // Reports an order id to the charge-status path, which, unlike the market calls, is not
        // under /service/transactions.
        String httpResult =null;
        JSONObject jb = new JSONObject();

        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            jb.put("orderid",orderid);
            String url = HttpConfig.WEB_ADDR + "/service/charge_status";
            httpResult = HttpSender.post(url, null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResult;
    }

}
