/*
 * Turns a shop product-list JSON response into a list of NewShopPop.ZuanEntity objects. The
 * response comes either from the network text passed in or from a built-in JSON string. Both
 * methods read each product as a positional array and build a display label for its sale period.
 * The network path also stores the raw response through SharedPreferenceUtil.
 */
package com.teltania.ttznm.entity;

import com.teltania.ttznm.pop.hall.NewShopPop;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopParse {

    /**
     * Returns null if the text is not valid JSON, if "result" is missing or non-zero, or if any
     * step throws. An empty "products" array gives an empty list.
     */
    public static ArrayList<NewShopPop.ZuanEntity> shopHttpDataPase(String res)
    {
        ArrayList<NewShopPop.ZuanEntity> zuans = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(res);
            int result = jsonObject.optInt("result", -1);
            if (result == 0) {
                // The raw response is stored before "products" is read. If that array is missing
                // or malformed, the text is already saved even though the method returns null.
                SharedPreferenceUtil.setMarketPopData(res);
                JSONArray array = jsonObject.getJSONArray("products");
                for (int i = 0; i < array.length(); i++) {
                    // Each product must itself be a JSON array; a product given as an object
                    // throws, and the whole parse returns null. Missing positions fall back to -1
                    // or "".
                    JSONArray product = array.getJSONArray(i);
                    NewShopPop.ZuanEntity entity = new NewShopPop.ZuanEntity();
                    entity.zuanId = product.optInt(0, -1); //钻石id
                    entity.zuanIsfrist = product.optInt(1, -1); //是否首冲，0，否，1，是
                    entity.zuanIshot = product.optInt(2, -1); //是否热卖,0,否，1，是
                    entity.zuanGtype = product.optInt(3, -1); //付款方式{int},1-代币,2-RMB
                    entity.zuanGvalue = product.optInt(4, -1); //付款数值{int}，单位人民币是分
                    String starttime = product.optString(5, "");
                    String endtime = product.optString(6, "");
                    // For example, end "" gives the permanent label whatever the start is. Start
                    // "" with a non-empty end gives the "until" form. Two non-empty values give
                    // "start-end".
                    if ("".equals(endtime)) {//容错处理
                        entity.zuanTime = "活动时间:永久";
                    } else {
                        if ("".equals(starttime)) {
                            entity.zuanTime = "活动时间：截至-" + endtime;
                        } else {
                            entity.zuanTime = "活动时间:" + starttime + "-" + endtime;
                        }
                    }
                    zuans.add(entity);
                }

            }else {
                return null;
            }

        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return zuans;
    }


    /**
     * Parses a fixed JSON string holding eight products with the same positional layout. It throws
     * JSONException instead of returning null on a parse error.
     */
    public static ArrayList<NewShopPop.ZuanEntity> shopLocalDataPase() throws JSONException {
        // Every product here has empty start and end times, so each entity gets the permanent
        // label. Product 1 is the only first-charge entry (position 1 = 1), and product 5 is the
        // only hot one.
        String res = "{\"version\": 6, " +
                "\"products\": " +
                "[[1, 1, 0, 1, 10, \"\", \"\"], " +
                "[2, 0, 0, 2, 20000, \"\", \"\"], " +
                "[3, 0, 0, 2, 70000, \"\", \"\"], " +
                "[4, 0, 0, 2, 150000, \"\", \"\"], " +
                "[5, 0, 1, 2, 500000, \"\", \"\"], " +
                "[6, 0, 0, 2, 1800000, \"\", \"\"], " +
                "[7, 0, 0, 2, 3500000, \"\", \"\"], " +
                "[8, 0, 0, 2, 10000000, \"\", \"\"]], " +
                "\"result\": 0} ";
        LogUtil.d("marketpop", "本地获取了数据:" + res);
        ArrayList<NewShopPop.ZuanEntity> zuans = new ArrayList<>();

        JSONObject jsonObject = new JSONObject(res);
        int result = jsonObject.optInt("result", -1);
        // The literal sets "result" to 0, so this branch always runs and the null return below is
        // not reached with this string.
        if (result == 0) {
            JSONArray array = jsonObject.getJSONArray("products");
            for (int i = 0; i < array.length(); i++) {
                JSONArray product = array.getJSONArray(i);
                NewShopPop.ZuanEntity entity = new NewShopPop.ZuanEntity();
                entity.zuanId = product.optInt(0, -1); //钻石id
                entity.zuanIsfrist = product.optInt(1, -1); //是否首冲，0，否，1，是
                entity.zuanIshot = product.optInt(2, -1); //是否热卖,0,否，1，是
                entity.zuanGtype = product.optInt(3, -1); //付款方式{int},1-代币,2-RMB
                entity.zuanGvalue = product.optInt(4, -1); //付款数值{int}，单位人民币是分
                String starttime = product.optString(5, "");
                String endtime = product.optString(6, "");
                if ("".equals(endtime)) {//容错处理
                    entity.zuanTime = "活动时间:永久";
                } else {
                    if ("".equals(starttime)) {
                        entity.zuanTime = "活动时间：截至-" + endtime;
                    } else {
                        entity.zuanTime = "活动时间:" + starttime + "-" + endtime;
                    }
                }
                zuans.add(entity);
            }

        }else {
            return null;
        }
        return zuans;
    }
}
