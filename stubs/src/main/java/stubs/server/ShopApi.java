/*
 * Stand-in for the economy servers: pay orders and their charge check (/payment/abpay/getorder,
 * /service/charge_status, web server); the shop's gold packs, props, vehicles and VIP cards
 * (/store/buy_coins, /store/buy_prop, /wallet/buy_trans, /add_vips); the voucher exchange
 * (/exchange/exchange_product); the wallet's bank (/save_money, /draw_money); the trading market
 * between players (/service/transactions/...); the money tree (/tree/...); the lucky wheel's
 * state (/game/get_lucky_time; its draw is HallInfoApi's /game/lucky_draw); the task rewards
 * (/task/get_status, /task/get_bounty, task server). Prices and goods are the ones the client's
 * shop lists show. An order is credited once, when the client asks /service/charge_status after
 * the Baidu SDK answered paid.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class ShopApi {

	// ---------------------------------------------------------------- tables (the client's lists)

	/** PayConfig.ROOM_QUICK_BUY: coins, COINS_PER_YUAN a yuan; PayConfig.BUY_ZUAN: a gem a yuan. */
	static final int BUY_COINS = 1;
	static final int BUY_GEMS = 2;
	static final int COINS_PER_YUAN = 10000;
	/** Vouchers (兑换券) a paid yuan brings (PayUtil adds add_accus). */
	static final int ACCUS_PER_YUAN = 10;
	/**
	 * The gift of each gem pack by price, {gems, coins} (MarketZuanAdapter / ShopParse: 6 yuan
	 * gives 10 gems, the rest coins); 10 yuan is also the running activity's pack that
	 * FastBuyGoldPop sells (HttpApi.activities: 金币100000, 钻石10), which gives its coins instead.
	 */
	static final Map<Integer, int[]> GEM_PACK_GIFT = new HashMap<>();
	/** The money tree is the 5-yuan coin pack (NewMoneytreePop: "5元购买摇钱树+5万金币"). */
	static final int TREE_PRICE = 5;
	/** MarketMoneyAdapter: gold pack item_id 1-6 → {gems, coins}. */
	static final int[][] GOLD_PACKS = {{2, 20000}, {5, 50000}, {10, 100000}, {50, 500000}, {100, 1000000},
			{200, 2000000}};
	/** MarketToolAdapter: prop id → gems (1 换牌卡, 2 踢人卡, 3 禁五轮卡, 4 喇叭卡, 5 翻6倍卡). */
	static final int[] PROP_PRICE = {0, 1, 1, 1, 2, 2};
	/** MarketVehicleAdapter: vehicle id 1-11 → coins (its labels; 12 is "敬请期待"). */
	static final long[] VEHICLE_PRICE = {0, 2000000, 10000, 50000, 150000, 300000, 650000, 20000000, 200000000,
			100000000, 130000000, 150000000};
	/** NewShopPop's VIP cards, vtype 1-3: {gems, coins, count of each of props 1, 2, 4, 5, VIP score}. */
	static final int[][] VIP_CARDS = {{10, 10000, 3, 10}, {30, 100000, 5, 40}, {300, 1000000, 50, 500}};
	static final String[] VIP_CARD_PROPS = {"1", "2", "4", "5"};
	/** NewShopPop.nowScoreInPb: the score where VIP level 1-25 starts. */
	static final int[] VIP_SCORE = {6, 50, 101, 201, 501, 1001, 3001, 5001, 7001, 9001, 11001, 13001, 15001,
			20001, 30001, 40001, 50001, 70001, 100001, 500001, 1000001, 5000001, 10000001, 20000001, 50000001};
	/**
	 * MarketExchangeAdapter's products as its rows show them (GameConfig.rewardName): pid →
	 * {vouchers, kind, id, count, name}; kind 0 a prop, 1 a vehicle, 2 coins, 3 a prize sent by the
	 * service staff.
	 */
	static final Map<Integer, Object[]> EXCHANGE = new HashMap<>();
	/** Market fee: 3%, at least one gem (MarketSellGoldPop / MarketSellZuojiaPop). */
	static final int FEE_PERCENT = 3;
	static final int MARKET_PAGE = 20;
	/** The tree yields TREE_COINS every TREE_HOURS hours, up to TREE_TOP_HOURS (level A). */
	static final int TREE_COINS = 1000;
	static final int TREE_HOURS = 2;
	static final int TREE_TOP_HOURS = 24;
	/** A task's reward: system tasks (1-12), daily tasks (1-8). */
	static final int SYSTEM_BOUNTY = 2000;
	static final int DAY_BOUNTY = 1000;

	static {
		GEM_PACK_GIFT.put(6, new int[] {10, 0});
		GEM_PACK_GIFT.put(10, new int[] {0, 100000});
		GEM_PACK_GIFT.put(30, new int[] {0, 70000});
		GEM_PACK_GIFT.put(50, new int[] {0, 150000});
		GEM_PACK_GIFT.put(100, new int[] {0, 500000});
		GEM_PACK_GIFT.put(300, new int[] {0, 1800000});
		GEM_PACK_GIFT.put(500, new int[] {0, 3500000});
		GEM_PACK_GIFT.put(1000, new int[] {0, 10000000});
		EXCHANGE.put(11, new Object[] {100, 0, "2", 1, "踢人卡"});
		EXCHANGE.put(10, new Object[] {100, 1, "2", 1, "时尚摩托"});
		EXCHANGE.put(9, new Object[] {100, 0, "4", 1, "喇叭卡"});
		EXCHANGE.put(8, new Object[] {200, 0, "2", 1, "踢人卡"});
		EXCHANGE.put(6, new Object[] {1200, 3, "", 0, "10元话费"});
		EXCHANGE.put(12, new Object[] {5500, 2, "", 6000000, "600万金币"});
		EXCHANGE.put(5, new Object[] {5500, 3, "", 0, "50元话费"});
		EXCHANGE.put(13, new Object[] {10000, 2, "", 13000000, "1300万金币"});
		EXCHANGE.put(4, new Object[] {10000, 3, "", 0, "100元话费"});
		EXCHANGE.put(3, new Object[] {33000, 3, "", 0, "300元话费"});
		EXCHANGE.put(2, new Object[] {430000, 3, "", 0, "三星 S6"});
		EXCHANGE.put(1, new Object[] {600000, 3, "", 0, "iPhone 6S"});
	}

	// ---------------------------------------------------------------- state

	/** A pay order: who, how much (yuan), what (buyType), and whether charge_status credited it. */
	static final class Order {
		final int uid;
		final int amount;
		final int buyType;
		boolean credited;

		Order(int uid, int amount, int buyType) {
			this.uid = uid;
			this.amount = amount;
			this.buyType = buyType;
		}
	}

	/** What a player put up on the market: coins for gems, or vehicles at gems apiece. */
	static final class Offer {
		final int mid;
		final int uid;
		final String name;
		final int coins;      // coin offers
		final String tranid;  // vehicle offers, else null
		int number;           // vehicles left
		final int gems;       // the price: of the coins, or of one vehicle

		Offer(int mid, Player seller, int coins, String tranid, int number, int gems) {
			this.mid = mid;
			this.uid = seller.uid;
			this.name = seller.name;
			this.coins = coins;
			this.tranid = tranid;
			this.number = number;
			this.gems = gems;
		}
	}

	/** The pay orders by id, in the order they were made. */
	static final Map<String, Order> ORDERS = Collections.synchronizedMap(new LinkedHashMap<>());
	/** The market's offers, oldest first; guarded by itself. */
	static final List<Offer> OFFERS = new ArrayList<>();
	/** When each player's tree last gave its coins (ms), by uid; no entry: no tree. */
	static final Map<Integer, Long> TREES = new ConcurrentHashMap<>();
	/** System tasks whose reward each player took, by uid. */
	static final Map<Integer, Set<Integer>> SYSTEM_TAKEN = new ConcurrentHashMap<>();
	/** Daily tasks whose reward each player took, with the day, by uid. */
	static final Map<Integer, Map<Integer, LocalDate>> DAY_TAKEN = new ConcurrentHashMap<>();
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	private ShopApi() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
		HttpApi.ROUTES.put("/payment/abpay/getorder", ShopApi::getOrder);
		HttpApi.ROUTES.put("/service/charge_status", ShopApi::chargeStatus);
		HttpApi.ROUTES.put("/store/buy_coins", ShopApi::buyCoins);
		HttpApi.ROUTES.put("/store/buy_prop", ShopApi::buyProp);
		HttpApi.ROUTES.put("/wallet/buy_trans", ShopApi::buyVehicle);
		HttpApi.ROUTES.put("/add_vips", ShopApi::buyVip);
		HttpApi.ROUTES.put("/exchange/exchange_product", ShopApi::exchange);
		HttpApi.ROUTES.put("/save_money", req -> bank(req, true));
		HttpApi.ROUTES.put("/draw_money", req -> bank(req, false));
		String market = "/service/transactions/";
		HttpApi.ROUTES.put(market + "sell_coins", ShopApi::sellCoins);
		HttpApi.ROUTES.put(market + "sell_trans", ShopApi::sellVehicles);
		HttpApi.ROUTES.put(market + "get_coins_list", req -> offers(req, false));
		HttpApi.ROUTES.put(market + "get_trans_list", req -> offers(req, true));
		HttpApi.ROUTES.put(market + "buy_coins", ShopApi::buyOffer);
		HttpApi.ROUTES.put(market + "buy_trans", ShopApi::buyOffer);
		HttpApi.ROUTES.put(market + "off_coins", ShopApi::takeBack);
		HttpApi.ROUTES.put(market + "off_trans", ShopApi::takeBack);
		HttpApi.ROUTES.put("/tree/get_money_tree", ShopApi::tree);
		HttpApi.ROUTES.put("/tree/harvest_money", ShopApi::harvest);
		HttpApi.ROUTES.put("/game/get_lucky_time", ShopApi::luckyTime);
		HttpApi.ROUTES.put("/task/get_status", ShopApi::taskStatus);
		HttpApi.ROUTES.put("/task/get_bounty", ShopApi::taskBounty);
	}

	/** The player's balances and goods as the shop replies carry them. */
	private static JSONObject wealth(Player p) throws JSONException {
		return HttpApi.ok().put("coins", p.coins).put("gems", p.gems).put("accu", p.accu)
				.put("props", new JSONObject(p.props)).put("trans", new JSONObject(p.trans));
	}

	private static void add(Map<String, Integer> goods, String id, int n) {
		int left = goods.getOrDefault(id, 0) + n;
		if (left > 0) {
			goods.put(id, left);
		} else {
			goods.remove(id);
		}
	}

	// ---------------------------------------------------------------- pay

	/**
	 * /payment/abpay/getorder {token, customParam (Base64 of {uid, unionid, buyType}), amount} →
	 * {result, order}: an order for the player, to be paid through the Baidu SDK.
	 */
	private static Object getOrder(JSONObject req) throws JSONException {
		JSONObject custom;
		try {
			custom = new JSONObject(new String(Base64.getDecoder().decode(req.optString("customParam")),
					StandardCharsets.UTF_8));
		} catch (IllegalArgumentException e) {
			throw new HttpApi.Fail(1, "订单参数错误");
		}
		Player p = HttpApi.user(new JSONObject().put("uid", custom.optInt("uid")).put("token", req.optString("token")));
		int amount = req.optInt("amount");
		int buyType = custom.optInt("buyType");
		if (amount <= 0 || (buyType != BUY_COINS && buyType != BUY_GEMS)) {
			throw new HttpApi.Fail(1, "订单参数错误");
		}
		String id = "BD" + System.currentTimeMillis() + "_" + NEXT_ID.getAndIncrement();
		ORDERS.put(id, new Order(p.uid, amount, buyType));
		GameServer.log("pay: order " + id + " of uid " + p.uid + ": " + amount + " yuan, buyType " + buyType);
		return HttpApi.ok().put("order", id);
	}

	/**
	 * /service/charge_status {uid, token, orderid} → {result, add_coins, add_gems, add_accus, info}:
	 * the paid order's goods, once; asked again, it adds nothing. buyType 1 gives coins (the 5-yuan
	 * one also the money tree), 2 gems and the pack's gift.
	 */
	private static Object chargeStatus(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		Order o = ORDERS.get(req.optString("orderid"));
		if (o == null || o.uid != p.uid) {
			throw new HttpApi.Fail(1, "订单不存在");
		}
		int coins = 0;
		int gems = 0;
		int accus = 0;
		String info;
		synchronized (p) {
			if (o.credited) {
				return HttpApi.ok().put("add_coins", 0).put("add_gems", 0).put("add_accus", 0);
			}
			o.credited = true;
			if (o.buyType == BUY_COINS) {
				coins = o.amount * COINS_PER_YUAN;
				info = "充值成功,获得" + coins + "金币";
				if (o.amount == TREE_PRICE && !TREES.containsKey(p.uid)) {
					// the new tree bears its first coins at once
					TREES.put(p.uid, System.currentTimeMillis() - TREE_HOURS * 3600000L);
					info += "和摇钱树";
				}
			} else {
				int[] gift = GEM_PACK_GIFT.getOrDefault(o.amount, new int[2]);
				gems = o.amount + gift[0];
				coins = gift[1];
				info = "充值成功,获得" + gems + "钻石" + (coins > 0 ? "和" + coins + "金币" : "");
			}
			accus = o.amount * ACCUS_PER_YUAN;
			p.coins += coins;
			p.gems += gems;
			p.accu += accus;
		}
		GameServer.log("pay: order " + req.optString("orderid") + " credited to uid " + p.uid);
		return HttpApi.ok().put("add_coins", coins).put("add_gems", gems).put("add_accus", accus).put("info", info);
	}

	/** The player's orders, oldest first: [{amount, buyType, credited}] (GameServer.payOrders). */
	static JSONArray orders(int uid) {
		JSONArray out = new JSONArray();
		synchronized (ORDERS) {
			for (Order o : ORDERS.values()) {
				if (o.uid == uid) {
					out.put(new JSONObject(Map.of("amount", o.amount, "buyType", o.buyType, "credited", o.credited)));
				}
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- shop

	/** /store/buy_coins {uid, token, item_id 1-6} → {result, msg, gems, coins}: a gold pack for gems. */
	private static Object buyCoins(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		int item = req.optInt("item_id");
		if (item < 1 || item > GOLD_PACKS.length) {
			throw new HttpApi.Fail(1, "没有这个商品");
		}
		int[] pack = GOLD_PACKS[item - 1];
		synchronized (p) {
			if (p.gems < pack[0]) {
				throw new HttpApi.Fail(2, "亲，您的钻石数量不够,您可以去充值界面购买!");
			}
			p.gems -= pack[0];
			p.coins += pack[1];
			return HttpApi.ok().put("gems", p.gems).put("coins", p.coins);
		}
	}

	/** /store/buy_prop {uid, token, item_id, count} → {result, msg, gems, props}. */
	private static Object buyProp(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		int item = req.optInt("item_id");
		int count = Math.max(1, req.optInt("count", 1));
		if (item < 1 || item >= PROP_PRICE.length) {
			throw new HttpApi.Fail(1, "没有这个道具");
		}
		synchronized (p) {
			if (p.gems < PROP_PRICE[item] * count) {
				throw new HttpApi.Fail(2, "亲，您的钻石数量不够,请前往充值界面购买钻石!");
			}
			p.gems -= PROP_PRICE[item] * count;
			add(p.props, String.valueOf(item), count);
			return wealth(p);
		}
	}

	/** /wallet/buy_trans {uid, token, tranid} → {result, dcoins (coins taken), msg}: one vehicle. */
	private static Object buyVehicle(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		int id = req.optInt("tranid");
		if (id < 1 || id >= VEHICLE_PRICE.length) {
			throw new HttpApi.Fail(1, "该座驾暂未开放");
		}
		synchronized (p) {
			if (p.coins < VEHICLE_PRICE[id]) {
				throw new HttpApi.Fail(2, "亲，您的金币不够!");
			}
			p.coins -= (int) VEHICLE_PRICE[id];
			add(p.trans, String.valueOf(id), 1);
			return HttpApi.ok().put("dcoins", VEHICLE_PRICE[id]).put("coins", p.coins);
		}
	}

	/**
	 * /add_vips {uid, token, atype, date, vtype 1-3, sn} → {result, msg, gems, coins, vlevel, score,
	 * props}: a VIP card for gems; its coins, props and VIP score, the level the score reaches.
	 */
	private static Object buyVip(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		int vtype = req.optInt("vtype");
		if (vtype < 1 || vtype > VIP_CARDS.length) {
			throw new HttpApi.Fail(1, "没有这种VIP卡");
		}
		int[] card = VIP_CARDS[vtype - 1];
		synchronized (p) {
			if (p.gems < card[0]) {
				throw new HttpApi.Fail(2, "对不起,您的钻石不够,请购买钻石后再升级VIP");
			}
			p.gems -= card[0];
			p.coins += card[1];
			for (String prop : VIP_CARD_PROPS) {
				add(p.props, prop, card[2]);
			}
			p.score += card[3];
			int level = 0;
			while (level < VIP_SCORE.length && p.score >= VIP_SCORE[level]) {
				level++;
			}
			p.vip = Math.max(p.vip, level);
			return wealth(p).put("msg", "恭喜您,购买成功,当前VIP" + p.vip).put("vlevel", p.vip).put("score", p.score);
		}
	}

	/**
	 * /exchange/exchange_product {uid, token, pid} → {result, msg, accu, coins, gems, props, trans,
	 * free}: the product for vouchers.
	 */
	private static Object exchange(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		Object[] prod = EXCHANGE.get(req.optInt("pid"));
		if (prod == null) {
			throw new HttpApi.Fail(1, "没有这个奖品");
		}
		int cost = (Integer) prod[0];
		int kind = (Integer) prod[1];
		synchronized (p) {
			if (p.accu < cost) {
				throw new HttpApi.Fail(2, "亲，您的兑换券不足" + cost + "张，暂时不能兑换" + prod[4]);
			}
			p.accu -= cost;
			if (kind == 0) {
				add(p.props, (String) prod[2], (Integer) prod[3]);
			} else if (kind == 1) {
				add(p.trans, (String) prod[2], (Integer) prod[3]);
			} else if (kind == 2) {
				p.coins += (Integer) prod[3];
			}
			String msg = "恭喜您,成功兑换" + prod[4] + (kind == 3 ? ",客服将尽快与您联系发放奖品" : "");
			return wealth(p).put("msg", msg).put("free", p.free);
		}
	}

	// ---------------------------------------------------------------- wallet

	/**
	 * /save_money {uid, atype, date, sn, token, money} and /draw_money {uid, sn, token, money} →
	 * {result, msg, coins, balance}: moves the coins from hand to bank or back.
	 */
	private static Object bank(JSONObject req, boolean save) throws JSONException {
		Player p = HttpApi.user(req);
		int money = req.optInt("money");
		synchronized (p) {
			if (money <= 0) {
				throw new HttpApi.Fail(1, "请输入正确的金额");
			}
			if (save ? money > p.coins : money > p.bank) {
				throw new HttpApi.Fail(2, save ? "当前金币不足,无法存入" : "银行存款不足,无法取出");
			}
			p.coins += save ? -money : money;
			p.bank += save ? money : -money;
			return HttpApi.ok().put("coins", p.coins).put("balance", p.bank);
		}
	}

	// ---------------------------------------------------------------- trading market

	private static int fee(int gems) {
		return Math.max(1, gems * FEE_PERCENT / 100);
	}

	/** /sell_coins {uid, token, coins, gems} → {result, info?, coins, gems}: the coins go on offer. */
	private static Object sellCoins(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		int coins = req.optInt("coins");
		int gems = req.optInt("gems");
		if (coins <= 0 || gems <= 0) {
			throw new HttpApi.Fail(1, "请输入正确的数量");
		}
		synchronized (OFFERS) {
			synchronized (p) {
				if (p.coins < coins) {
					return new JSONObject().put("result", 2).put("info", "亲，您的金币不够出售");
				}
				p.coins -= coins;
				OFFERS.add(new Offer(NEXT_ID.getAndIncrement(), p, coins, null, 0, gems));
				return HttpApi.ok().put("coins", p.coins).put("gems", p.gems);
			}
		}
	}

	/** /sell_trans {uid, token, trans_id, gems (apiece), number} → {result, info?, coins, gems, trans}. */
	private static Object sellVehicles(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		String id = String.valueOf(req.optInt("trans_id"));
		int number = req.optInt("number");
		int gems = req.optInt("gems");
		if (number <= 0 || gems <= 0) {
			throw new HttpApi.Fail(1, "请输入正确的数量");
		}
		synchronized (OFFERS) {
			synchronized (p) {
				if (p.trans.getOrDefault(id, 0) < number) {
					return new JSONObject().put("result", 2).put("info", "亲，您没有这么多座驾");
				}
				add(p.trans, id, -number);
				OFFERS.add(new Offer(NEXT_ID.getAndIncrement(), p, 0, id, number, gems));
				return wealth(p);
			}
		}
	}

	/**
	 * /get_coins_list, /get_trans_list {uid, token, page (from 1)} → {result, products}: the newest
	 * offers first, MARKET_PAGE a page; coins [{coins, gems, mid, name, uid}], vehicles [{number,
	 * gems, mid, name, uid, tranid}].
	 */
	private static Object offers(JSONObject req, boolean vehicles) throws JSONException {
		HttpApi.user(req);
		int skip = (Math.max(1, req.optInt("page", 1)) - 1) * MARKET_PAGE;
		JSONArray products = new JSONArray();
		synchronized (OFFERS) {
			for (int i = OFFERS.size() - 1; i >= 0 && products.length() < MARKET_PAGE; i--) {
				Offer o = OFFERS.get(i);
				if ((o.tranid != null) != vehicles || skip-- > 0) {
					continue;
				}
				JSONObject j = new JSONObject().put("gems", o.gems).put("mid", o.mid).put("name", o.name)
						.put("uid", o.uid);
				products.put(vehicles ? j.put("number", o.number).put("tranid", Integer.parseInt(o.tranid))
						: j.put("coins", o.coins));
			}
		}
		return HttpApi.ok().put("products", products);
	}

	private static Offer offer(int mid) {
		for (Offer o : OFFERS) {
			if (o.mid == mid) {
				return o;
			}
		}
		return null;
	}

	/**
	 * /buy_coins, /buy_trans {uid, token, mid} → {result, info, coins, gems, trans}: the buyer pays
	 * the gems (a vehicle offer sells one vehicle) and the seller gets them less the fee, told on
	 * the hall socket (1551 {gem, coins, msg}, deltas).
	 */
	private static Object buyOffer(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		int sellerUid;
		int got;
		String what;
		JSONObject reply;
		synchronized (OFFERS) {
			Offer o = offer(req.optInt("mid"));
			if (o == null) {
				return new JSONObject().put("result", 1).put("info", "该商品已经售出或下架");
			}
			if (o.uid == p.uid) {
				return new JSONObject().put("result", 2).put("info", "不能购买自己出售的商品");
			}
			Player seller = Player.get(o.uid);
			synchronized (p) {
				if (p.gems < o.gems) {
					return new JSONObject().put("result", 3).put("info", "亲，您的钻石不够");
				}
				p.gems -= o.gems;
				if (o.tranid == null) {
					p.coins += o.coins;
					OFFERS.remove(o);
					what = o.coins + "金币";
				} else {
					add(p.trans, o.tranid, 1);
					if (--o.number <= 0) {
						OFFERS.remove(o);
					}
					what = "一辆座驾";
				}
				reply = wealth(p).put("info", "恭喜您，购买成功");
			}
			sellerUid = o.uid;
			got = o.gems - fee(o.gems);
			if (seller != null) {
				synchronized (seller) {
					seller.gems += got;
				}
			}
		}
		HallService.push(sellerUid, 1551, new JSONObject().put("gem", got).put("coins", 0)
				.put("msg", "您出售的" + what + "已成交,获得" + got + "钻石").toString());
		return reply;
	}

	/** /off_coins, /off_trans {uid, token, mid} → {result, info, coins, gems, trans}: the offer comes back. */
	private static Object takeBack(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		synchronized (OFFERS) {
			Offer o = offer(req.optInt("mid"));
			if (o == null || o.uid != p.uid) {
				return new JSONObject().put("result", 1).put("info", "该商品已经售出或下架");
			}
			OFFERS.remove(o);
			synchronized (p) {
				if (o.tranid == null) {
					p.coins += o.coins;
				} else {
					add(p.trans, o.tranid, o.number);
				}
				return wealth(p);
			}
		}
	}

	// ---------------------------------------------------------------- money tree

	/** {curhours, tophours, tlevel ("0": no tree), coins (ripe)} of the player's tree. */
	private static JSONObject treeState(Player p) throws JSONException {
		Long since = TREES.get(p.uid);
		if (since == null) {
			return HttpApi.ok().put("tlevel", "0").put("curhours", 0).put("tophours", 0).put("coins", 0);
		}
		int hours = (int) Math.min(TREE_TOP_HOURS, (System.currentTimeMillis() - since) / 3600000L);
		return HttpApi.ok().put("tlevel", "A").put("curhours", hours).put("tophours", TREE_TOP_HOURS)
				.put("coins", hours / TREE_HOURS * TREE_COINS);
	}

	/** /tree/get_money_tree {uid, token} → {result, tlevel, curhours, tophours, coins, msg}. */
	private static Object tree(JSONObject req) throws JSONException {
		return treeState(HttpApi.user(req));
	}

	/** /tree/harvest_money {uid, token} → {result, coins (harvested), curhours, tophours}. */
	private static Object harvest(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		synchronized (p) {
			JSONObject t = treeState(p);
			int coins = t.getInt("coins");
			if (coins <= 0) {
				throw new HttpApi.Fail(1, "摇钱树还没有结出金币");
			}
			p.coins += coins;
			TREES.put(p.uid, System.currentTimeMillis());
			return t.put("curhours", 0);
		}
	}

	// ---------------------------------------------------------------- lucky wheel

	/** /game/get_lucky_time {uid, token} → {result, free (draws left), coin}. */
	private static Object luckyTime(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		synchronized (p) {
			return HttpApi.ok().put("free", p.free).put("coin", p.coins);
		}
	}

	// ---------------------------------------------------------------- tasks

	/**
	 * /task/get_status {uid, token, tasktype 1 system, 2 daily} → {result, "1".."12" (or "1".."8")}:
	 * 1 for a task whose reward the player took (today, for a daily one), else 0.
	 */
	private static Object taskStatus(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		boolean daily = req.optInt("tasktype") == 2;
		JSONObject out = HttpApi.ok();
		for (int id = 1; id <= (daily ? 8 : 12); id++) {
			out.put(String.valueOf(id), taken(p, daily, id) ? 1 : 0);
		}
		return out;
	}

	private static boolean taken(Player p, boolean daily, int id) {
		if (daily) {
			return LocalDate.now().equals(DAY_TAKEN.getOrDefault(p.uid, Map.of()).get(id));
		}
		return SYSTEM_TAKEN.getOrDefault(p.uid, Set.of()).contains(id);
	}

	/**
	 * /task/get_bounty {uid, token, tasktype, taskid} → {result, bounty}: the task's reward, once
	 * (a daily task's once a day).
	 */
	private static Object taskBounty(JSONObject req) throws JSONException {
		Player p = HttpApi.user(req);
		boolean daily = req.optInt("tasktype") == 2;
		int id = req.optInt("taskid");
		if (id < 1 || id > (daily ? 8 : 12)) {
			throw new HttpApi.Fail(1, "没有这个任务");
		}
		synchronized (p) {
			if (taken(p, daily, id)) {
				throw new HttpApi.Fail(2, "您已经领取过奖励");
			}
			if (daily) {
				DAY_TAKEN.computeIfAbsent(p.uid, k -> new ConcurrentHashMap<>()).put(id, LocalDate.now());
			} else {
				SYSTEM_TAKEN.computeIfAbsent(p.uid, k -> ConcurrentHashMap.newKeySet()).add(id);
			}
			int bounty = daily ? DAY_BOUNTY : SYSTEM_BOUNTY;
			p.coins += bounty;
			return HttpApi.ok().put("bounty", bounty).put("coins", p.coins);
		}
	}
}
