/*
 * Holds the server host, base addresses built from it with a scheme and port, and endpoint paths
 * that callers append to a base, as HttpExchange does with MARKET_ADDR and HttpFeedback with
 * WEB_ADDR. Paths such as EXCHANGE_VERSION start with a slash and bases such as MARKET_ADDR end
 * without one, so plain concatenation yields a full URL. The strings built from IP, including the
 * ADDRESS list, are made once when the class initializes, so assigning a new IP later leaves them
 * on the old host unless each is reassigned too.
 */
package com.teltania.ttznm.net.http;

public class HttpConfig {

	/**
	 * Not final; the fields below copy it only during class initialization.
	 */
	public static String IP = "game-server.example";
	
	//连接路由地址  
	public static String[] ADDRESS = new String[]{
		"http://" + IP,
		"http://" + IP + ":19701",
		"http://" + IP + ":19701",
		"http://" + IP + ":19701",
	};

	
	/**
	 * Complete address not built from IP, so it is unaffected by the host fields.
	 */
	public static String DIZ_URL = "http://forum.example"; //论坛地址
	
	/**
	 * Bare port numbers kept apart from the address strings; IM_ADDR carries only the host.
	 */
	public static int IM_SOCKET_PORT = 19400;
	public static int IM_HTTP_PORT = 19999;
	/**
	 * Same value as the last three ADDRESS entries; the first entry has no port.
	 */
	public static String DEFAULT_URL = "http://"+IP+":19701";
	public static String USER_PRI_PORT_ADDR = "";
	public static String LOTTERY_ADDR = "";
	public static String MAIN_URL = "";
	/**
	 * Base for both HttpFeedback requests and for iconPre and sharePre.
	 */
	public static String WEB_ADDR = "http://"+IP;//web服务器地址
	public static String LOGIN_ADDR = "http://"+IP+":8888";//登陆服务器
	public static String TASK_ADDR = "http://"+IP+":8889";//任务服务器
	/**
	 * Base for every HttpExchange call; WALLET_ADDR and TEST_BUY hold the same host and port but
	 * are separate fields, so reassigning one leaves the others as they were.
	 */
	public static String MARKET_ADDR = "http://"+IP+":7777";
	public static String WALLET_ADDR = "http://"+IP+":7777";
	/**
	 * Bare host without scheme or port, unlike the other addresses.
	 */
	public static String IM_ADDR = IP;
	
	/**
	 * Final and built from WEB_ADDR during class initialization, as is sharePre, so reassigning
	 * WEB_ADDR later does not move them; both end with a slash, so a name is appended directly.
	 */
	public static final String iconPre = WEB_ADDR + "/image/";
	public static final String sharePre = WEB_ADDR + "/image/activity/";
	/**
	 * Built from IP like the others but on its own port and final, so like iconPre it never
	 * changes after class initialization.
	 */
	public static final String SMS_MARKET_URL = "http://"+IP+":8088";
	
	// IM的地址
	public static String GET_FRIENDS = "/im/friend";  //获取好友信息
	public static String GET_FRIEND_INFO = "/friendinfo"; //获取好友详细资料
	public static String GET_USER_STATUS = "/im/status"; //获取好友在线及游戏状态列表

	//获取手机短信充值通道  
	public static final String GET_SMS_CHANNEL = "/get_channel";

	public static String TEST_BUY = "http://"+IP+":7777";
	//增加用户vip接口  
	public static String ADD_VIPS = "/add_vips"; 
	//我们这边的登陆地址 
	public static final String LOGIN_URL = "/login";
	
	// 我们的注册地址
	public static final String LOGIN_TYPE_REGIST = "";
	public static final String REGIST_URL = "/register";
	public static final String REGIST_FAST_URL = "/quick_register";
	// 通道拿用户数据的地址
	public static final String ACCOUNT_BIND = "/bind_account";
	
	public static final String REQUEST_VERIFY_CODE = "/get_phone_code";

	public static final String GET_RANK = "/getranks";
	public static final String GET_RANK_SUPERIOR = "/rank/getrank_coins";
	public static final String GET_RANK_STARS = "/rank/getrank_stars";
	public static final String GET_RANK_MORAL = "/rank/getrank_renpin";

	public static final String GET_USER_PART_INFO = "/getinfo";

	
	//修改密码地址 
	public static final String MODIFY_PSD = "/update_password";
	//找回密码 
	public static final String FIND_PASSWORD = "/find_lost_password";
	//创建私人房间 
	public static final String USER_CREATE_PRI_ROOM = "/create_private_room";
	//获取私人房间列表 
	public static final String GET_PRI_ROOM = "/get_private_room_list";
	//获取私人房间租费列表 
	public static final String GET_PRI_ROOM_RENT = "/get_private_rent";
	//修改用户上传图片/update_photo 
	public static final String MODIFY_ICON = "/update_photo";
	//修改用户的信息 
	public static final String MODIFY_INFO = "/modify_info";
	
	//赠送礼物 
	public static final String SEND_GIFT = "/add_gifts";
	
	public static final String SHOP_CHONGZHI_Data = "/chongzhi/get_products";
	public static final String SHOP_CHONGZHI_VERSION = "/chongzhi/get_version";

	//两个存取钱相关地址 
	public static final String PURSE_SAVEMONEY = "/save_money";
	public static final String PURSE_DRAWMONEY = "/draw_money";
	//购买  
	public static final String VIP_BUY	= "/store/buy_vip";
	public static final String VIP_BUY_GO = "/store/buy_vip_new";
	public static final String MONEY_BUY = "/store/buy_coins";
	public static final String TOOL_BUY = "/store/buy_prop";
	public static final String UPDATE_BUY = "/wallet/get_gems";
	public static final String ACT_LIMITED_TIME = "/activityex/pull";
	

	public static final String LUCKY_RESULT = "/game/lucky_draw";
	
	public static final String LUCKY_TIME_ADDR = "/game/get_lucky_time";
	
	public static final String UPDATE_GAME_DOWNLOAD = "/download/check";
	
	public static final String UPDATE_GAME_DOWNLOAD_HAND = "/download/check_hand";
	
	//检查网关地址更新
	public static final String ADDR_LIST = "/gw/check";
	//获取网关地址列表
	public static final String SITE_LIST = "/gw/addr_list";
	
	
	public static final String EPAY_ADD_COIN = "/service/epay";
	//EJ-SMS上报 
	public static final String EJ_ADD_DB_COIN = "/payment/wpaysms/notify";
	//获取充值状态上报地址
	public static final String PAY_UPDATE = "/service/charge_status";
	//获取SHOP 
	public static final String SHOP_MARKET = "/wallet/sale_gift";
	public static final String SHOP_ZUOJIA = "/wallet/buy_trans";
	//赠送分享的id 的地址 
	public static final String BIND_INVITE_ID = "/share/bind_invite";
	public static final String GET_FRIEND_NUM = "/share/get_friend_num";
	public static final String GET_INVITE_LOG = "/share/get_invite_log";
	public static final String GET_INVITE_WEEK_RANK = "/share/get_invite_week_rank";
	// 抽奖接口
	public static final String GET_DRAW_INVITE_AWARD = "/share/draw_invite_award";
	// 领取奖励接口
	public static final String GET_INVITE_AWARD = "/share/get_invite_award";
	// 领取邀请排行
	public static final String GET_INVITE_RANK = "/share/get_invite_rank";
	//分享随机内容 
	public static final String GET_SHARE_INFO = "/share/rand_info";
	//交易语句 
	public static final String HTTP_TRADING_ZUOJIALIST = "/service/transactions/get_trans_list";
	public static final String HTTP_TRADING_BUY_ZUOJIA = "/service/transactions/buy_trans";
	public static final String HTTP_TRADING_SELL_ZUOJIA = "/service/transactions/sell_trans";
	
	public static final String HTTP_MARKET_GOLDLIST = "/service/transactions/get_coins_list";
	public static final String HTTP_TRADING_BUY_GOLD = "/service/transactions/buy_coins";
	public static final String HTTP_MARKET_SELLGOLD = "/service/transactions/sell_coins";
	
	public static final String HTTP_TRADUBF_CANCEL_ZUOJIA = "/service/transactions/off_trans";
	public static final String HTTP_TRADING_CANCEL_GOLD = "/service/transactions/off_coins";
	
	
	public static final String GET_NOTICE = "/notice/get_notice";
	//领取救济金的地址 
	public static final String BANK_BUZHU = "/mission/subsidy";
	//赠送分享的id 的地址 
	public static final String GET_USER_SHARE_REWARD = "/service/invite_reward";
	//获取订单号 
	public static final String GET_ORDER = "/payment/abpay/getorder";
	
	//获取登陆奖励汇总  
	public static final String DAY_REWARD = "/mission/login_bounty";
	//获取VIP登陆奖励汇总  
	public static final String VIP_REWARD = "/mission/vip_bounty";
	//获取任务奖励汇总  
	public static final String TASK_REWARD = "/mission/get_mission_bounty";
	//获取宝箱奖励汇总  
	public static final String TASK_CHEST = "/mission/get_online";
	
	//任务相关地址 
	public static final String TASK_STATUS = "/task/get_status";
	public static final String TASK_RECEIVE_REWARD = "/task/get_bounty";
	// 摇钱树
	public static final String MONEYTREE_CHECK = "/tree/get_money_tree";
	public static final String MONEYTREE_HARVEST = "/tree/harvest_money";

	//反馈的地址 
	public static final String USER_FEEDBACK = "/service/feedback";
	/**
	 * Used by HttpExchange, each appended to MARKET_ADDR rather than WEB_ADDR.
	 */
	public static final String EXCHANGE_PRODUCTS = "/exchange/get_products";
	public static final String EXCHANGE_VERSION = "/exchange/get_version";
	public static final String EXCHANGE_MESSAGE = "/exchange/exchange_product";
}
