/*
 * Stand-in for the game's dice (骰宝) room server, site "21" of /gw/addr_list (port 19500), that the
 * client's DiceSockerPro talks to and DiceReader reads: one room for everyone, whose rounds run
 * while anyone is in it: betting opens (1541), bets are taken (1538 → 50690) or cleared (1539 →
 * 50691), betting stops with the two dice (1543), and the bets are settled (1544). A player whose
 * connection drops with bets down is kept until the round settles: his next hall login calls him
 * back (50708), and back in the room he has his bets and sees their result.
 *
 * The areas win as the client lights them (EnterDiceParse.getWinArea): a sum area on its sum; 小
 * on 3-6 and 大 on 7-11, neither on a double; 围骰n on the double n; 全围 on any double. The
 * client shows no odds; this stand-in pays the stake back plus ODDS times it.
 * -Dstubs.dice.betSeconds=N shortens the betting time (the client counts 20 s down).
 */
package stubs.server;

import com.tortator.net.socket.coder.DataPacket;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class DiceService {

	/** Room status as EnterDiceParse reads it: 1 betting, 2 waiting for the result, 3 waiting for the next round. */
	static final int BETTING = 1, ROLLING = 2, WAITING = 3;
	/** The betting cap of a round (EnterDiceParse "top", the client's own default). */
	static final int TOP = 100000;
	static final int ROLL_SECONDS = 4;
	static final int REST_SECONDS = 6;
	static final int HISTORY = 10;

	/** Pour code (DiceCommand) → name, as the result list shows it. */
	static final Map<Integer, String> NAMES = new LinkedHashMap<>();
	/** Pour code → what a winning bet gains per coin staked. */
	static final Map<Integer, Integer> ODDS = new LinkedHashMap<>();

	static {
		int[] sumOdds = {17, 11, 8, 6, 5, 6, 8, 11, 17};
		for (int sum = 3; sum <= 11; sum++) {
			int code = sumCode(sum);
			NAMES.put(code, sum + "点");
			ODDS.put(code, sumOdds[sum - 3]);
		}
		NAMES.put(12, "小");
		ODDS.put(12, 1);
		NAMES.put(13, "大");
		ODDS.put(13, 1);
		for (int n = 1; n <= 6; n++) {
			NAMES.put(13 + n, "围骰" + n);
			ODDS.put(13 + n, 30);
		}
		NAMES.put(20, "全围");
		ODDS.put(20, 5);
	}

	private static final Random RND = new Random();
	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "GameServer dice");
		t.setDaemon(true);
		return t;
	});

	/** The room: who is in it and what each has bet this round (pour code → coins). */
	private static final Object LOCK = new Object();
	private static final Map<SocketService.Session, Map<Integer, Integer>> IN = new LinkedHashMap<>();
	/** Bets of players who left during the round; they still ride. */
	private static final Map<Player, Map<Integer, Integer>> LEFT = new LinkedHashMap<>();
	/** Those of them whose connection dropped (not 1540): they may come back to their bets. */
	private static final Set<Player> AWAY = new HashSet<>();
	private static final List<int[]> history = new ArrayList<>();
	private static int status = WAITING;
	private static boolean running;
	/** Counts the room's runs; a step scheduled for an earlier run (the room emptied since) does nothing. */
	private static int run;
	private static int d1, d2;

	private DiceService() {
	}

	static void register() {
		GameServer.DICE.on(1537, DiceService::login)
				.on(1538, DiceService::pour)
				.on(1539, DiceService::clear)
				.on(1540, (s, dp) -> leave(s, false))
				// heartbeat; and a coin change the client made itself (a purchase the shop
				// already booked on the server): nothing to answer
				.on(1545, (s, dp) -> { })
				.on(1568, (s, dp) -> { })
				.onClose(s -> leave(s, true));
	}

	/** The pour code of a sum area 3-11 (DiceCommand: 1-5, then 8-11). */
	static int sumCode(int sum) {
		return sum <= 7 ? sum - 2 : sum;
	}

	/** Whether the bet on this pour code wins with these dice. */
	static boolean wins(int code, int a, int b) {
		int sum = a + b;
		boolean pair = a == b;
		if (code == 12) {
			return sum >= 3 && sum <= 6 && !pair;
		}
		if (code == 13) {
			return sum >= 7 && sum <= 11 && !pair;
		}
		if (code >= 14 && code <= 19) {
			return pair && a == code - 13;
		}
		if (code == 20) {
			return pair;
		}
		return sum >= 3 && sum <= 11 && code == sumCode(sum);
	}

	/**
	 * 1537 {uid, name, token} → 50689 {result, msg, gems, coins, status, allcoins, number, total,
	 * history [[d1, d2] newest first], top, havepour}: a player back from a drop has his bets of the
	 * round again (havepour). A stale token gets result 1.
	 */
	private static void login(SocketService.Session s, DataPacket dp) throws Exception {
		JSONObject req = new JSONObject(dp.readContentString());
		Player p = Player.get(req.optInt("uid"));
		if (p == null || !p.tokenOk(req.optString("token"))) {
			s.send(50689, new JSONObject().put("result", 1).put("msg", "登录已失效,请重新登录").toString());
			return;
		}
		s.player = p;
		boolean start;
		int r;
		JSONObject o = new JSONObject().put("result", 0).put("msg", "");
		synchronized (LOCK) {
			Map<Integer, Integer> bets = AWAY.remove(p) ? LEFT.remove(p) : new LinkedHashMap<>();
			IN.put(s, bets);
			r = run;
			start = !running;
			if (start) {
				running = true;
				status = WAITING;
			}
			JSONArray h = new JSONArray();
			for (int[] d : history) {
				h.put(new JSONArray().put(d[0]).put(d[1]));
			}
			synchronized (p) {
				o.put("gems", p.gems).put("coins", p.coins);
			}
			o.put("status", status).put("allcoins", pot()).put("number", IN.size()).put("total", hands())
					.put("history", h).put("top", TOP).put("havepour", sum(bets));
		}
		s.send(50689, o.toString());
		if (start) {
			// a room that stood empty opens its next round shortly
			TIMER.schedule(() -> openBetting(r), 2, TimeUnit.SECONDS);
		}
	}

	/**
	 * 1538 bin {int coins, byte code} → 50690 bin {byte 0} when taken: betting is open, the code is
	 * an area, the coins are in hand and the player's round total stays within TOP. Otherwise
	 * {byte 1}. Everyone then gets 1542 with the others' area totals.
	 */
	private static void pour(SocketService.Session s, DataPacket dp) throws Exception {
		int coins = dp.readInt();
		int code = dp.readByte();
		Player p = s.player;
		boolean ok = false;
		synchronized (LOCK) {
			Map<Integer, Integer> bets = IN.get(s);
			if (p != null && bets != null && status == BETTING && NAMES.containsKey(code) && coins > 0
					&& sum(bets) + coins <= TOP) {
				synchronized (p) {
					if (p.coins >= coins) {
						p.coins -= coins;
						ok = true;
					}
				}
				if (ok) {
					bets.merge(code, coins, Integer::sum);
				}
			}
		}
		s.sendBin(50690, (byte) (ok ? 0 : 1));
		if (ok) {
			update();
		}
	}

	/** 1539 → 50691 bin {byte 0, int coins} with the round's bets given back, or {byte 1} when betting is over. */
	private static void clear(SocketService.Session s, DataPacket dp) {
		Player p = s.player;
		int coins = 0;
		boolean ok = false;
		synchronized (LOCK) {
			Map<Integer, Integer> bets = IN.get(s);
			if (p != null && bets != null && status == BETTING) {
				synchronized (p) {
					p.coins += sum(bets);
					coins = p.coins;
				}
				bets.clear();
				ok = true;
			}
		}
		if (ok) {
			s.sendBin(50691, (byte) 0, coins);
			update();
		} else {
			s.sendBin(50691, (byte) 1);
		}
	}

	/**
	 * 1540, or the connection ends (dropped): out of the room; bets placed this round still ride.
	 * A room left empty with no bets riding rests until someone comes.
	 */
	private static void leave(SocketService.Session s, boolean dropped) {
		synchronized (LOCK) {
			Map<Integer, Integer> bets = IN.remove(s);
			if (bets != null && !bets.isEmpty() && s.player != null) {
				LEFT.merge(s.player, bets, (a, b) -> {
					b.forEach((k, v) -> a.merge(k, v, Integer::sum));
					return a;
				});
				if (dropped) {
					AWAY.add(s.player);
				}
			}
			if (IN.isEmpty() && LEFT.isEmpty() && running) {
				running = false;
				run++;
			}
		}
	}

	private static void openBetting(int r) {
		synchronized (LOCK) {
			if (r != run) {
				return;
			}
			status = BETTING;
		}
		broadcast(1541, null);
		TIMER.schedule(() -> stopBetting(r), Integer.getInteger("stubs.dice.betSeconds", 20), TimeUnit.SECONDS);
	}

	/** 1543 bin {int number, int total, byte d1, byte d2, int allcoins}; the result follows after the roll. */
	private static void stopBetting(int r) {
		int number, total, all;
		synchronized (LOCK) {
			if (r != run) {
				return;
			}
			status = ROLLING;
			d1 = 1 + RND.nextInt(6);
			d2 = 1 + RND.nextInt(6);
			number = IN.size();
			total = hands();
			all = pot();
		}
		for (SocketService.Session s : sessions()) {
			s.sendBin(1543, number, total, (byte) d1, (byte) d2, all);
		}
		TIMER.schedule(() -> settle(r), ROLL_SECONDS, TimeUnit.SECONDS);
	}

	/**
	 * 1544 {res [d1, d2], userlist [[name, title, win]] (the round's winners, best first),
	 * wincoins (the player's net), resultlist [[area, odds, stake, won]], balance}.
	 */
	private static void settle(int r) {
		Map<SocketService.Session, JSONObject> out = new LinkedHashMap<>();
		List<Object[]> winners = new ArrayList<>();
		boolean again;
		synchronized (LOCK) {
			if (r != run) {
				return;
			}
			status = WAITING;
			history.add(0, new int[]{d1, d2});
			while (history.size() > HISTORY) {
				history.remove(history.size() - 1);
			}
			Map<Player, Map<Integer, Integer>> all = new LinkedHashMap<>(LEFT);
			Map<Player, SocketService.Session> seen = new LinkedHashMap<>();
			for (Map.Entry<SocketService.Session, Map<Integer, Integer>> e : IN.entrySet()) {
				Map<Integer, Integer> bets = all.computeIfAbsent(e.getKey().player, k -> new LinkedHashMap<>());
				e.getValue().forEach((k, v) -> bets.merge(k, v, Integer::sum));
				seen.put(e.getKey().player, e.getKey());
			}
			for (Map.Entry<Player, Map<Integer, Integer>> e : all.entrySet()) {
				Player p = e.getKey();
				JSONArray list = new JSONArray();
				int net = 0;
				int back = 0;
				for (Map.Entry<Integer, Integer> b : e.getValue().entrySet()) {
					int stake = b.getValue();
					int won = wins(b.getKey(), d1, d2) ? stake * ODDS.get(b.getKey()) : 0;
					back += won > 0 ? stake + won : 0;
					net += won > 0 ? won : -stake;
					list.put(new JSONArray().put(NAMES.get(b.getKey())).put("1:" + ODDS.get(b.getKey()))
							.put(stake).put(won));
				}
				int balance;
				synchronized (p) {
					p.coins += back;
					balance = p.coins;
				}
				if (net > 0) {
					winners.add(new Object[]{p.name, net});
				}
				SocketService.Session s = seen.get(p);
				if (s != null) {
					out.put(s, json(list, net, balance));
				}
			}
			for (SocketService.Session s : IN.keySet()) {
				if (!out.containsKey(s) && s.player != null) {
					int balance;
					synchronized (s.player) {
						balance = s.player.coins;
					}
					out.put(s, json(new JSONArray(), 0, balance));
				}
				IN.get(s).clear();
			}
			LEFT.clear();
			AWAY.clear();
			again = !IN.isEmpty();
			running = again;
			if (!again) {
				run++;
			}
		}
		winners.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
		JSONArray users = new JSONArray();
		for (Object[] w : winners) {
			users.put(new JSONArray().put(w[0]).put("").put(w[1]));
		}
		for (Map.Entry<SocketService.Session, JSONObject> e : out.entrySet()) {
			try {
				e.getKey().send(1544, e.getValue().put("res", new JSONArray().put(d1).put(d2))
						.put("userlist", users).toString());
			} catch (Exception ex) {
				GameServer.log("dice: " + ex);
			}
		}
		if (again) {
			TIMER.schedule(() -> openBetting(r), REST_SECONDS, TimeUnit.SECONDS);
		}
	}

	/** The dice room when the player's bets wait for him (HallService.callBack), else null. */
	static String awaiting(int uid) {
		synchronized (LOCK) {
			return AWAY.contains(Player.get(uid)) ? HallService.room(GameServer.DICE_PORT, 21) : null;
		}
	}

	private static JSONObject json(JSONArray list, int net, int balance) {
		try {
			return new JSONObject().put("wincoins", net).put("resultlist", list).put("balance", balance);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 1542 {number, total, allcoins, area {code: totals / 1000}} to each player, with the area
	 * totals of the others' bets (the client draws its own chips itself).
	 */
	private static void update() {
		Map<SocketService.Session, String> out = new LinkedHashMap<>();
		synchronized (LOCK) {
			int number = IN.size(), total = hands(), all = pot();
			for (SocketService.Session s : IN.keySet()) {
				Map<Integer, Integer> others = new LinkedHashMap<>();
				for (Map.Entry<SocketService.Session, Map<Integer, Integer>> e : IN.entrySet()) {
					if (e.getKey() != s) {
						e.getValue().forEach((k, v) -> others.merge(k, v, Integer::sum));
					}
				}
				JSONObject area = new JSONObject();
				try {
					for (Map.Entry<Integer, Integer> e : others.entrySet()) {
						area.put(String.valueOf(e.getKey()), e.getValue() / 1000);
					}
					out.put(s, new JSONObject().put("number", number).put("total", total).put("allcoins", all)
							.put("area", area).toString());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}
		out.forEach((s, j) -> s.send(1542, j));
	}

	private static void broadcast(int cmd, String body) {
		for (SocketService.Session s : sessions()) {
			s.send(cmd, body);
		}
	}

	private static List<SocketService.Session> sessions() {
		synchronized (LOCK) {
			return new ArrayList<>(IN.keySet());
		}
	}

	private static int sum(Map<Integer, Integer> bets) {
		int n = 0;
		for (int v : bets.values()) {
			n += v;
		}
		return n;
	}

	/** All coins bet this round (caller holds LOCK). */
	private static int pot() {
		int n = 0;
		for (Map<Integer, Integer> b : IN.values()) {
			n += sum(b);
		}
		return n;
	}

	/** The number of areas bet on this round, over all players (caller holds LOCK). */
	private static int hands() {
		int n = 0;
		for (Map<Integer, Integer> b : IN.values()) {
			n += b.size();
		}
		return n;
	}
}
