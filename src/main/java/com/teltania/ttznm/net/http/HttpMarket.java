/*
 * Wraps the store, task reward, payment and subsidy endpoints. Each method builds a small JSON
 * body, usually uid and token from SelfInfo, and posts it to MARKET_ADDR, WALLET_ADDR, TASK_ADDR
 * or WEB_ADDR inherited from HttpConfig. The three buy methods share marketBuy and differ only in
 * path and count. Each method returns the raw response string, or null when an exception is
 * caught.
 */
package com.teltania.ttznm.net.http;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**商城购买相关*/
public class HttpMarket extends HttpConfig {
	// 购买VIP
	public static String buyVIP(int proId) {
		// Passing -1 as the count means marketBuy leaves the count field out.
		return marketBuy("/store/buy_vip", proId, -1);
	}

	// 购买游戏币
	public static String buyMoney(int proId) {
		return marketBuy("/store/buy_coins", proId, -1);
	}

	// 购买游戏道具
	public static String buyTool(int proId, int count) {
		// A count of 0 or less is also left out of the request, the same way buyVIP omits it.
		return marketBuy("/store/buy_prop", proId, count);
	}

	// 商城出售物品回收
	public static String shopDiandang(int productId, int count) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			content.put("number", count);
			content.put("giftid", productId);
			String url = MARKET_ADDR + "/wallet/sale_gift";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 商城兑换奖券
	public static String shopZuojia(int productId) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			// The product id is sent under the "tranid" key, not "item_id".
			content.put("tranid", productId);
			String url = MARKET_ADDR + "/wallet/buy_trans";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 查询充值渠道
	public static String getChannel() {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("brandid", DeviceInfo.instance().unionid);
			// epay is always sent as the constant 1.
			content.put("epay", 1);

			String url = WEB_ADDR + "/get_channel";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 查询商城版本 */
	public static String shopVersion() {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			String url = MARKET_ADDR + "/chongzhi/get_version";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	//商城道具网络请求
	public static String shopHttpData() {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			String url = MARKET_ADDR + "/chongzhi/get_products";
			result = HttpSender.post(url, null, content.toString());
		} catch (JSONException e) {
			// Only JSONException is caught, so an unchecked exception from post reaches the
			// caller.
			e.printStackTrace();
		}
		return result;
	}

	private static String marketBuy(String urlText, int proId, int count) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("item_id", proId);
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			// Only a positive count is sent: buyTool(5, 3) adds "count":3, while buyVIP's -1 or a
			// count of 0 leaves the key out.
			if(count > 0)
			{
				content.put("count", count);
			}
			String url = MARKET_ADDR + urlText;
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 任务面板上领取奖励按钮领取当天签到奖励金币
	public static String taskReward(int typeID) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("item_id", typeID);
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);

			String url = TASK_ADDR + "/mission/get_mission_bounty";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 任务面板上宝箱领取按钮点击领取奖
	public static String taskChest(int times) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("minutes", times);
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);

			// Posts to WALLET_ADDR, while taskReward posts to TASK_ADDR, even though both paths
			// sit under /mission.
			String url = WALLET_ADDR + "/mission/get_online";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 执行快充请求，通知服务器增加系统币
	public static String requst_add_coin(String orderid, int exchageID,
			int chargeNum) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			content.put("orderId", orderid);
			content.put("unionid", DeviceInfo.instance().unionid);
			// exchageID is sent as "fast" and chargeNum as "realAmount".
			content.put("fast", exchageID);
			content.put("realAmount", chargeNum);
			String url = WEB_ADDR + "/service/epay";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 通知服务器再次添加游戏币
	public static String requst_DB_add_coin(String payCode) {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			String url = WEB_ADDR + "/payment/wpaysms/notify";

			// Only the pay code is sent, with no uid or token, and it goes through
			// HttpSender.postAddcoin rather than post.
			content.put("cporderid", payCode);

			result = HttpSender.postAddcoin(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 银行补助
	public static String bankBuzhu() {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);

			String url = WALLET_ADDR + "/mission/subsidy";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 每日登陆奖励
	public static String dayReward() {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);
			content.put("check_code", SelfInfo.instance().code);

			String url = WALLET_ADDR + "/mission/login_bounty";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block clears the check code even when the request fails, so a second
			// call sends an empty check_code unless SelfInfo.code is set again.
			SelfInfo.instance().code = "";
		}
		return result;
	}

	// vip
	public static String vipReward() {
		String result = null;
		JSONObject content = new JSONObject();
		try {
			content.put("uid", SelfInfo.instance().getUID());
			content.put("token", SelfInfo.instance().token);

			String url = WALLET_ADDR + "/mission/vip_bounty";
			result = HttpSender.post(url, null, content.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    //充值结果
    public static String RechargeUpdate(String orderid) {
        String result = null;
        JSONObject content = new JSONObject();
        try {
            content.put("uid", SelfInfo.instance().getUID());
            content.put("token", SelfInfo.instance().token);
            content.put("orderid", orderid);
            String url = WEB_ADDR + "/service/charge_status";
            result = HttpSender.post(url, null, content.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
