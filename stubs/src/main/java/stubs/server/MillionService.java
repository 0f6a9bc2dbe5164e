/*
 * Stand-in for the game's million room (百万大赢家) server, HttpConfig.IP:19990, that the client's
 * MillionRoomSocketPro talks to and MillionRoomReader reads. One room; its rounds run while anyone
 * is in it and keep the client's own clock (MillionActionMgr, MillionCardDealMgr): POUR seconds of
 * betting, then the hands and the award (50774, 50775), then the client's 10 s to the next deal.
 * Eight seats (0-7) to sit on, and the banker's seat 8: the system's, or a player's from the
 * banker queue for LOOP rounds while the player keeps MIN_MASTER coins. A seated player whose
 * connection drops keeps his seat and bets until the round is awarded: his next hall login calls
 * him back (50708), and back in the room he sits there again and sees the award.
 *
 * The rules are the client's: five three-card hands, the banker's and one for each area ♠ ♥ ♣ ♦,
 * ranked 2 豹子, 3 顺金, 4 金花, 5 顺子, 6 对子, 7 散牌 (lower is better; equal types by rank; a
 * tie is the banker's). An area wins or loses its bets times the multiplier of the better of the
 * two hands (MillionResultSelfAdapter: 5, 4, 3, 2, 1, 1); a player may bet while four times all
 * his bets stay within the coins left (MillionTableMgr.whichChipBet).
 * -Dstubs.million.pourSeconds=N shortens the betting time (default 30, as the client's default).
 */
package stubs.server;

import com.tortator.net.socket.coder.DataPacket;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class MillionService {

	/** Phases as MillionEnterRoomParse reads them. */
	static final int BETTING = 1, WAIT_RESULT = 2, WAIT_NEXT = 3;
	/** Coins a player needs to queue for the bank, the least a banker may keep, the rounds a banker holds. */
	static final int MASTER_COST = 5000000, MIN_MASTER = 1000000, LOOP = 5;
	/** Seconds from the hands to the award (the client turns the cards), and from the award to the next deal. */
	static final int REVEAL_SECONDS = 3, NEXT_SECONDS = 10;
	static final int BANKER_SEAT = 8, STANDING = 9;

	private static final Random RND = new Random();
	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "GameServer million");
		t.setDaemon(true);
		return t;
	});

	/** A player in the room. */
	static final class In {
		SocketService.Session session;
		final Player player;
		int seat = STANDING;
		/** His connection dropped; the seat waits for him until the award. */
		boolean away;
		final int[] bets = new int[4];

		In(SocketService.Session s, Player p) {
			session = s;
			player = p;
		}

		int total() {
			return bets[0] + bets[1] + bets[2] + bets[3];
		}
	}

	private static final Object LOCK = new Object();
	private static final Map<SocketService.Session, In> IN = new LinkedHashMap<>();
	private static final In[] SEATS = new In[8];
	private static final List<Player> QUEUE = new ArrayList<>();
	private static final long[] AREAS = new long[4];
	/** The banker, null for the system; rounds held; asked to step down. */
	private static Player banker;
	private static int held;
	private static boolean down;
	private static int phase = WAIT_NEXT;
	private static long phaseEnd;
	private static boolean running;
	private static int round;

	private MillionService() {
	}

	static void register() {
		GameServer.MILLION.on(1616, MillionService::login)
				.on(1618, MillionService::bet)
				.on(1619, (s, dp) -> applyBanker(s))
				.on(1620, (s, dp) -> downBanker(s))
				.on(1621, (s, dp) -> bankerList(s))
				.on(1624, MillionService::sitDown)
				.on(1625, (s, dp) -> stand(s))
				.on(1632, (s, dp) -> leave(s))
				.on(1635, MillionService::chat)
				.onClose(MillionService::closed);
	}

	static int pourSeconds() {
		return Integer.getInteger("stubs.million.pourSeconds", 30);
	}

	/**
	 * 1616 {pground, bid, uid, token, roomid?, fid?} → 50768 {code, msg, phase, time, pourtime,
	 * standnum, upnum, loop, mastercost, minmastercost, applymaster, sys, master?, sitplayers,
	 * areas}; a player whose seat waits for him (away) has it again. A stale token gets code 1.
	 */
	private static void login(SocketService.Session s, DataPacket dp) throws Exception {
		JSONObject req = new JSONObject(dp.readContentString());
		Player p = Player.get(req.optInt("uid"));
		if (p == null || !p.tokenOk(req.optString("token"))) {
			s.send(50768, new JSONObject().put("code", 1).put("msg", "登录已失效,请重新登录").toString());
			return;
		}
		s.player = p;
		boolean start;
		int r;
		JSONObject o = new JSONObject().put("code", 0).put("msg", "");
		synchronized (LOCK) {
			In me = find(p);
			if (me != null && me.away) {
				IN.remove(me.session);
				me.session = s;
				me.away = false;
			} else {
				me = new In(s, p);
			}
			IN.put(s, me);
			r = round;
			start = !running;
			if (start) {
				running = true;
				phase = BETTING;
				phaseEnd = System.currentTimeMillis() + pourSeconds() * 1000L;
				Arrays.fill(AREAS, 0);
			}
			int left = (int) Math.max(0, (phaseEnd - System.currentTimeMillis() + 500) / 1000);
			o.put("phase", phase).put("time", left).put("pourtime", pourSeconds()).put("standnum", standing())
					.put("upnum", QUEUE.size()).put("loop", LOOP).put("mastercost", MASTER_COST)
					.put("minmastercost", MIN_MASTER).put("applymaster", QUEUE.contains(p) ? 1 : 0)
					.put("sys", banker == null ? 1 : 0).put("sitplayers", sitPlayers())
					.put("areas", new JSONArray().put(AREAS[0]).put(AREAS[1]).put(AREAS[2]).put(AREAS[3]));
			if (banker != null) {
				o.put("master", master());
			}
		}
		s.send(50768, o.toString());
		GameServer.log("million: uid " + p.uid + " in, phase " + o.optInt("phase") + ", " + o.optInt("time") + " s left");
		counts();
		if (start) {
			TIMER.schedule(() -> reveal(r), pourSeconds(), TimeUnit.SECONDS);
		}
	}

	/**
	 * 1618 {area 0-3, coins}: taken while betting, from a player who is not the banker, within the
	 * limit → 50770 {code 0, areas [4 totals], detail []} to him; the others get the bet: 50770
	 * detail [{seatid, coins [4]}] from a seat, 50786 {standnum, upnum, areas [4]} from those
	 * standing. Refused → 50770 {code 1, area, coins (given back), msg}.
	 */
	private static void bet(SocketService.Session s, DataPacket dp) throws Exception {
		JSONObject req = new JSONObject(dp.readContentString());
		int area = req.optInt("area", -1);
		int coins = req.optInt("coins");
		String fail = null;
		In me;
		JSONArray areas = new JSONArray();
		synchronized (LOCK) {
			me = IN.get(s);
			if (me == null || phase != BETTING) {
				fail = "亲,下注时间已过";
			} else if (me.player == banker) {
				fail = "亲,庄家不能下注";
			} else if (area < 0 || area > 3 || coins <= 0) {
				fail = "亲,下注无效";
			} else {
				synchronized (me.player) {
					if (4L * (me.total() + coins) > me.player.coins - coins) {
						fail = "亲,押注超限";
					} else {
						me.player.coins -= coins;
					}
				}
			}
			if (fail == null) {
				me.bets[area] += coins;
				AREAS[area] += coins;
			}
			for (long a : AREAS) {
				areas.put(a);
			}
		}
		if (fail != null) {
			s.send(50770, new JSONObject().put("code", 1).put("area", area).put("coins", coins).put("msg", fail)
					.toString());
			return;
		}
		s.send(50770, new JSONObject().put("code", 0).put("areas", areas).put("detail", new JSONArray()).toString());
		int[] delta = new int[4];
		delta[area] = coins;
		JSONArray d = new JSONArray().put(delta[0]).put(delta[1]).put(delta[2]).put(delta[3]);
		String other = me.seat == STANDING
				? new JSONObject().put("standnum", standingNow()).put("upnum", queueSize()).put("areas", d).toString()
				: new JSONObject().put("code", 0).put("areas", areas)
						.put("detail", new JSONArray().put(new JSONObject().put("seatid", me.seat).put("coins", d)))
						.toString();
		for (In x : others(s)) {
			x.session.send(me.seat == STANDING ? 50786 : 50770, other);
		}
	}

	/** Betting is over: the hands → 50774 {mcard, res [4], cards [4]} to all, the award after REVEAL_SECONDS. */
	private static void reveal(int r) {
		int[][] hands = new int[5][];
		List<Integer> deck = new ArrayList<>();
		for (int suit = 1; suit <= 4; suit++) {
			for (int rank = 2; rank <= 14; rank++) {
				deck.add(suit << 4 | rank);
			}
		}
		Collections.shuffle(deck, RND);
		for (int i = 0; i < 5; i++) {
			hands[i] = new int[]{deck.remove(0), deck.remove(0), deck.remove(0)};
		}
		int[] res = new int[4];
		JSONArray cards = new JSONArray();
		JSONArray resJ = new JSONArray();
		for (int i = 0; i < 4; i++) {
			res[i] = beats(hands[i + 1], hands[0]) ? 1 : 0;
			resJ.put(res[i]);
			cards.put(pack(hands[i + 1]));
		}
		synchronized (LOCK) {
			if (r != round) {
				return;
			}
			phase = WAIT_RESULT;
			phaseEnd = System.currentTimeMillis() + REVEAL_SECONDS * 1000L;
		}
		GameServer.log("million: round " + r + " hands, areas won " + Arrays.toString(res));
		try {
			String look = new JSONObject().put("mcard", pack(hands[0])).put("res", resJ).put("cards", cards).toString();
			for (In x : others(null)) {
				x.session.send(50774, look);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		TIMER.schedule(() -> award(r, hands, res), REVEAL_SECONDS, TimeUnit.SECONDS);
	}

	/**
	 * Settles every bet → 50775 {rank [{coins, nickname}], master {coins}, self {area [4 bets],
	 * res [4 won or lost], coin}, sitplayers [{uid, seatid, coins}]} to each; then the banker
	 * changes if due, and the next round begins NEXT_SECONDS later (the client's countdown).
	 * Seats that waited for their players (away) are then given up.
	 */
	private static void award(int r, int[][] hands, int[] res) {
		Map<In, JSONObject> out = new LinkedHashMap<>();
		List<In> away = new ArrayList<>();
		List<Object[]> rank = new ArrayList<>();
		JSONObject master;
		JSONArray sit;
		boolean again;
		try {
			synchronized (LOCK) {
				if (r != round) {
					return;
				}
				long bank = 0;
				Map<In, int[]> won = new LinkedHashMap<>();
				for (In x : IN.values()) {
					int[] w = new int[4];
					int net = 0;
					for (int i = 0; i < 4; i++) {
						int times = times(Math.min(type(hands[i + 1]), type(hands[0])));
						w[i] = res[i] == 1 ? x.bets[i] * times : -x.bets[i] * times;
						net += w[i];
					}
					synchronized (x.player) {
						// the bets were taken when placed
						x.player.coins += x.total() + net;
					}
					bank -= net;
					if (net > 0) {
						rank.add(new Object[]{x.player.name, net});
					}
					won.put(x, w);
				}
				if (banker != null) {
					synchronized (banker) {
						banker.coins += (int) bank;
					}
				}
				for (Map.Entry<In, int[]> e : won.entrySet()) {
					In x = e.getKey();
					JSONArray bets = new JSONArray(), w = new JSONArray();
					for (int i = 0; i < 4; i++) {
						bets.put(x.bets[i]);
						w.put(e.getValue()[i]);
					}
					if (x.away) {
						away.add(x);
					} else {
						out.put(x, new JSONObject().put("area", bets).put("res", w).put("coin", coinsOf(x.player)));
					}
					Arrays.fill(x.bets, 0);
				}
				Arrays.fill(AREAS, 0);
				master = new JSONObject().put("coins", banker == null ? 0 : coinsOf(banker));
				sit = sitPlayers();
				phase = WAIT_NEXT;
				phaseEnd = System.currentTimeMillis() + NEXT_SECONDS * 1000L;
				again = IN.size() > away.size();
				running = again;
				round++;
			}
			rank.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
			JSONArray ranks = new JSONArray();
			for (int i = 0; i < rank.size() && i < 5; i++) {
				ranks.put(new JSONObject().put("coins", rank.get(i)[1]).put("nickname", rank.get(i)[0]));
			}
			for (Map.Entry<In, JSONObject> e : out.entrySet()) {
				e.getKey().session.send(50775, new JSONObject().put("rank", ranks).put("master", master)
						.put("self", e.getValue()).put("sitplayers", sit).toString());
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		GameServer.log("million: round " + r + " award to " + out.size());
		for (In x : away) {
			leave(x.session);
		}
		nextBanker();
		if (again) {
			int next = round;
			TIMER.schedule(() -> {
				synchronized (LOCK) {
					if (next != round) {
						return;
					}
					phase = BETTING;
					phaseEnd = System.currentTimeMillis() + pourSeconds() * 1000L;
				}
				TIMER.schedule(() -> reveal(next), pourSeconds(), TimeUnit.SECONDS);
			}, NEXT_SECONDS, TimeUnit.SECONDS);
		}
	}

	/**
	 * After a round: a banker who held LOOP rounds, fell under MIN_MASTER or asked to step down
	 * goes (told by 50772); the first of the queue who still has MASTER_COST coins takes seat 8,
	 * or the system does → 50785 {master {sys, seatid, nickname, icon, coins, sex, vip, upnum,
	 * uid, standnum}} to all.
	 */
	private static void nextBanker() {
		Player old = null;
		boolean change = false;
		try {
			synchronized (LOCK) {
				if (banker != null) {
					held++;
					if (down || held >= LOOP || coinsOf(banker) < MIN_MASTER || !present(banker)) {
						old = down ? null : banker;
						In was = find(banker);
						if (was != null) {
							was.seat = STANDING;
						}
						banker = null;
						change = true;
					}
				}
				if (banker == null) {
					while (!QUEUE.isEmpty()) {
						Player p = QUEUE.remove(0);
						if (present(p) && coinsOf(p) >= MASTER_COST) {
							banker = p;
							held = 0;
							down = false;
							change = true;
							break;
						}
					}
				}
			}
			if (old != null) {
				In x = find(old);
				if (x != null) {
					x.session.send(50772, new JSONObject().put("code", 0).put("msg", "亲,您已下庄").put("upnum", queueSize())
							.toString());
				}
			}
			if (change) {
				JSONObject m;
				synchronized (LOCK) {
					if (banker == null) {
						m = new JSONObject().put("sys", 1);
					} else {
						In b = find(banker);
						int from = b.seat;
						if (from != STANDING) {
							SEATS[from] = null;
						}
						b.seat = BANKER_SEAT;
						m = master().put("sys", 0).put("seatid", from).put("upnum", QUEUE.size())
								.put("standnum", standing());
					}
				}
				String msg = new JSONObject().put("master", m).toString();
				for (In x : others(null)) {
					x.session.send(50785, msg);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 1619 → 50771 {code, msg}: into the banker queue with MASTER_COST coins; then 50786 counts to all. */
	private static void applyBanker(SocketService.Session s) {
		String fail = null;
		synchronized (LOCK) {
			In me = IN.get(s);
			if (me == null) {
				return;
			}
			if (me.player == banker || QUEUE.contains(me.player)) {
				fail = "亲,您已经在上庄列表中了";
			} else if (coinsOf(me.player) < MASTER_COST) {
				fail = "亲,上庄需要" + MASTER_COST / 10000 + "万金币";
			} else {
				QUEUE.add(me.player);
			}
		}
		try {
			s.send(50771, new JSONObject().put("code", fail == null ? 0 : 1).put("msg", fail == null ? "" : fail)
					.toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		counts();
	}

	/** 1620 → 50772 {code, msg, upnum}: out of the queue, or off the bank after this round. */
	private static void downBanker(SocketService.Session s) {
		String msg;
		int code = 0;
		synchronized (LOCK) {
			In me = IN.get(s);
			if (me == null) {
				return;
			}
			if (me.player == banker) {
				down = true;
				msg = "亲,本局结束后下庄";
			} else if (QUEUE.remove(me.player)) {
				msg = "亲,已取消上庄申请";
			} else {
				code = 1;
				msg = "亲,您不在上庄列表中";
			}
		}
		try {
			s.send(50772, new JSONObject().put("code", code).put("msg", msg).put("upnum", queueSize()).toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		counts();
	}

	/** 1621 → 50773 {code 0, players [{nickname, coins}]}: the banker queue. */
	private static void bankerList(SocketService.Session s) {
		JSONArray a = new JSONArray();
		try {
			synchronized (LOCK) {
				for (Player p : QUEUE) {
					a.put(new JSONObject().put("nickname", p.name).put("coins", coinsOf(p)));
				}
			}
			s.send(50773, new JSONObject().put("code", 0).put("players", a).toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 1624 {seatid 0-7} → 50776 {code 0, players {seatid, sex, uid, vip, coins, nickname, icon},
	 * standnum} to all; a taken seat, or a player already seated or banking, gets 50776 {code 1, msg}.
	 */
	private static void sitDown(SocketService.Session s, DataPacket dp) throws Exception {
		int seat = new JSONObject(dp.readContentString()).optInt("seatid", -1);
		String fail = null;
		JSONObject o = null;
		synchronized (LOCK) {
			In me = IN.get(s);
			if (me == null) {
				return;
			}
			if (me.seat != STANDING) {
				fail = "亲,你已经有座位了！";
			} else if (seat < 0 || seat >= SEATS.length || SEATS[seat] != null) {
				fail = "亲,该座位已经有人了";
			} else {
				SEATS[seat] = me;
				me.seat = seat;
				o = new JSONObject().put("code", 0).put("players", player(me.player).put("seatid", seat))
						.put("standnum", standing());
			}
		}
		if (fail != null) {
			s.send(50776, new JSONObject().put("code", 1).put("msg", fail).toString());
			return;
		}
		String out = o.toString();
		for (In x : others(null)) {
			x.session.send(50776, out);
		}
	}

	/** 1625 → 50777 {code 0, seatid, standnum} to all, from a player on seats 0-7. */
	private static void stand(SocketService.Session s) {
		int seat;
		int standnum;
		synchronized (LOCK) {
			In me = IN.get(s);
			if (me == null || me.seat == STANDING || me.seat == BANKER_SEAT) {
				return;
			}
			seat = me.seat;
			SEATS[seat] = null;
			me.seat = STANDING;
			standnum = standing();
		}
		try {
			String out = new JSONObject().put("code", 0).put("seatid", seat).put("standnum", standnum).toString();
			for (In x : others(null)) {
				x.session.send(50777, out);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 1632, or the connection ends: out of the room and the queue; the others get 50784 {code 0,
	 * uid, master (1 when the system takes the bank), seatid}. Bets of the round are lost.
	 */
	private static void leave(SocketService.Session s) {
		In me;
		boolean wasBanker;
		synchronized (LOCK) {
			me = IN.remove(s);
			if (me == null) {
				return;
			}
			QUEUE.remove(me.player);
			if (IN.isEmpty() && running) {
				// the room rests until someone comes
				running = false;
				round++;
			}
			wasBanker = me.player == banker;
			if (wasBanker) {
				banker = null;
			} else if (me.seat != STANDING && me.seat != BANKER_SEAT) {
				SEATS[me.seat] = null;
			}
		}
		try {
			String out = new JSONObject().put("code", 0).put("uid", me.player.uid).put("master", wasBanker ? 1 : 0)
					.put("seatid", me.seat == STANDING ? -1 : me.seat).toString();
			for (In x : others(s)) {
				x.session.send(50784, out);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		counts();
	}

	/**
	 * The connection ends: a seated player's seat (seats 0-7) waits for him until the round's
	 * award (HallService.callBack); anyone else leaves.
	 */
	private static void closed(SocketService.Session s) {
		synchronized (LOCK) {
			In me = IN.get(s);
			if (me != null && me.seat < SEATS.length && phase != WAIT_NEXT) {
				me.away = true;
				QUEUE.remove(me.player);
				GameServer.log("million: uid " + me.player.uid + " away from seat " + me.seat);
				return;
			}
		}
		leave(s);
	}

	/** The million room when the player's seat waits for him (HallService.callBack), else null. */
	static String awaiting(int uid) {
		synchronized (LOCK) {
			In x = find(Player.get(uid));
			return x != null && x.away ? HallService.room(GameServer.MILLION_PORT, 81) : null;
		}
	}

	/** 1635 {type, msg} → 50787 {type, seatid (8 the banker, 9 standing), msg, uid, nickname, sex} to all. */
	private static void chat(SocketService.Session s, DataPacket dp) throws Exception {
		JSONObject req = new JSONObject(dp.readContentString());
		In me;
		synchronized (LOCK) {
			me = IN.get(s);
		}
		if (me == null) {
			return;
		}
		String out = new JSONObject().put("type", req.optInt("type")).put("seatid", me.seat)
				.put("msg", req.optString("msg")).put("uid", me.player.uid).put("nickname", me.player.name)
				.put("sex", me.player.sex).toString();
		for (In x : others(null)) {
			x.session.send(50787, out);
		}
	}

	// ---------------------------------------------------------------- the rules

	/** The type of a three-card hand (cards suit << 4 | rank 2-14): 2 豹子 … 7 散牌. */
	static int type(int[] hand) {
		int[] r = ranks(hand);
		boolean flush = (hand[0] >> 4) == (hand[1] >> 4) && (hand[1] >> 4) == (hand[2] >> 4);
		boolean straight = (r[0] == r[1] + 1 && r[1] == r[2] + 1) || (r[0] == 14 && r[1] == 3 && r[2] == 2);
		if (r[0] == r[2]) {
			return 2;
		}
		if (flush && straight) {
			return 3;
		}
		if (flush) {
			return 4;
		}
		if (straight) {
			return 5;
		}
		if (r[0] == r[1] || r[1] == r[2]) {
			return 6;
		}
		return 7;
	}

	/** Whether an area's hand beats the banker's: the better type, then rank by rank; a tie is the banker's. */
	static boolean beats(int[] area, int[] bank) {
		int ta = type(area), tb = type(bank);
		if (ta != tb) {
			return ta < tb;
		}
		int[] a = order(area, ta), b = order(bank, tb);
		for (int i = 0; i < 3; i++) {
			if (a[i] != b[i]) {
				return a[i] > b[i];
			}
		}
		return false;
	}

	/** The multiplier of a hand type (MillionResultSelfAdapter.getTime). */
	static int times(int type) {
		switch (type) {
			case 2:
				return 5;
			case 3:
				return 4;
			case 4:
				return 3;
			case 5:
				return 2;
			default:
				return 1;
		}
	}

	/** Ranks high to low; a pair first; A-2-3 as the lowest straight. */
	private static int[] order(int[] hand, int type) {
		int[] r = ranks(hand);
		if (type == 6 && r[1] == r[2]) {
			return new int[]{r[1], r[2], r[0]};
		}
		if ((type == 3 || type == 5) && r[0] == 14 && r[1] == 3) {
			return new int[]{3, 2, 1};
		}
		return r;
	}

	private static int[] ranks(int[] hand) {
		int[] r = {hand[0] & 0x0F, hand[1] & 0x0F, hand[2] & 0x0F};
		Arrays.sort(r);
		return new int[]{r[2], r[1], r[0]};
	}

	/** A hand as 50774 carries it: type << 24 | c1 << 16 | c2 << 8 | c3. */
	private static int pack(int[] hand) {
		return type(hand) << 24 | hand[0] << 16 | hand[1] << 8 | hand[2];
	}

	// ---------------------------------------------------------------- the room

	/** 50786 {standnum, upnum} to all: the counts under the table and at the bank. */
	private static void counts() {
		try {
			String out = new JSONObject().put("standnum", standingNow()).put("upnum", queueSize()).toString();
			for (In x : others(null)) {
				x.session.send(50786, out);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONArray sitPlayers() throws Exception {
		JSONArray a = new JSONArray();
		for (In x : SEATS) {
			if (x != null) {
				a.put(player(x.player).put("seatid", x.seat));
			}
		}
		return a;
	}

	private static JSONObject master() throws Exception {
		return player(banker);
	}

	private static JSONObject player(Player p) throws Exception {
		synchronized (p) {
			return new JSONObject().put("uid", p.uid).put("coins", p.coins).put("icon", p.photo)
					.put("nickname", p.name).put("sex", p.sex).put("vip", p.vip);
		}
	}

	private static int coinsOf(Player p) {
		synchronized (p) {
			return p.coins;
		}
	}

	/** Players in the room on no seat (caller holds LOCK). */
	private static int standing() {
		int n = 0;
		for (In x : IN.values()) {
			n += x.seat == STANDING ? 1 : 0;
		}
		return n;
	}

	private static int standingNow() {
		synchronized (LOCK) {
			return standing();
		}
	}

	private static int queueSize() {
		synchronized (LOCK) {
			return QUEUE.size();
		}
	}

	private static boolean present(Player p) {
		return find(p) != null;
	}

	private static In find(Player p) {
		synchronized (LOCK) {
			for (In x : IN.values()) {
				if (x.player == p) {
					return x;
				}
			}
			return null;
		}
	}

	/** Everyone connected in the room but the given session (null: everyone). */
	private static List<In> others(SocketService.Session s) {
		List<In> l = new ArrayList<>();
		synchronized (LOCK) {
			for (In x : IN.values()) {
				if (x.session != s && !x.away) {
					l.add(x);
				}
			}
		}
		return l;
	}
}
