/*
 * Stand-in for the game's Niu-Niu (牛牛) room server, HttpConfig.IP:19001, that the client's
 * NiuRoomSocketPro talks to and NiuRoomReader reads. One table of five seats per tier (the login's
 * tag: 0 primary, 1 mid, 2 high); the server seats two players of its own at each table so a hand
 * always has someone to play against. A hand: start (50722), banker (50723), multipliers (50724,
 * 0x612 → 50725), deal (50726), each declares (0x613 → 50727), open and settle (50728), again.
 *
 * Hands as the client names them (NiuResultSprite): 0 没牛, 1-9 牛一..牛九, 10 牛牛, 11 四炸,
 * 12 五花牛, 13 五小牛; a higher type wins, equal types by the highest card rank, a tie to the
 * banker. Each player plays the banker for BASE[tag] times the multiplier the player chose.
 */
package stubs.server;

import com.tortator.net.socket.coder.DataPacket;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class NiuService {

	/** The stake of a tier, per multiplier; a player needs ten times it to sit (the top multiplier). */
	static final int[] BASE = {1000, 10000, 100000};
	static final int SEATS = 5;
	/** Room status as NiuRoomReaderPro shows it: 0 waiting for players, 1-3 a hand running. */
	static final int IDLE = 0, RATIO = 1, CARDS = 2, OPEN = 3;

	private static final Random RND = new Random();
	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "GameServer niu");
		t.setDaemon(true);
		return t;
	});
	private static final Table[] TABLES = {new Table(0), new Table(1), new Table(2)};
	private static int nextBot = 1;

	/** One seat: a player (with a session) or one of the server's own players (session null). */
	static final class Seat {
		final int seat;
		final Player player;
		SocketService.Session session;
		String name;
		int coins;
		int sex;
		int betx = 1;
		int[][] cards;
		boolean ratioIn, done, inHand, left;

		Seat(int seat, Player p, SocketService.Session s) {
			this.seat = seat;
			this.player = p;
			this.session = s;
			if (p != null) {
				synchronized (p) {
					name = p.name;
					coins = p.coins;
					sex = p.sex;
				}
			}
		}

		boolean bot() {
			return player == null;
		}

		/** The seat as 50690 and 50721 carry it. */
		JSONObject json() throws Exception {
			return new JSONObject().put("status", inHand ? 1 : 0).put("vip", player == null ? 0 : player.vip)
					.put("betx", betx).put("name", name).put("balance", coins).put("seat", seat).put("sex", sex)
					.put("photo", player == null ? "" : player.photo).put("id", player == null ? 0 : player.uid)
					.put("calc", done);
		}
	}

	static final class Table {
		final int tag;
		final Seat[] seats = new Seat[SEATS];
		int status = IDLE;
		int banker = -1;
		int hand;

		Table(int tag) {
			this.tag = tag;
		}
	}

	private NiuService() {
	}

	static void register() {
		GameServer.NIU.on(1538, NiuService::login)
				.on(0x0603, (s, dp) -> leave(s))
				.on(0x0612, NiuService::ratio)
				.on(0x0613, NiuService::complete)
				.onClose(NiuService::leave);
	}

	/**
	 * 0x602 {brandid, uid, token, roomid, tag, modus} → 50690 {result, msg, room {status, banker,
	 * id, selfseat, seat [5: seat or null]}}; the others get 50721 with the new seat. Refused
	 * (result 1): a stale token, a full table, coins under ten stakes of the tier.
	 */
	private static void login(SocketService.Session s, DataPacket dp) throws Exception {
		JSONObject req = new JSONObject(dp.readContentString());
		Player p = Player.get(req.optInt("uid"));
		int tag = Math.max(0, Math.min(2, req.optInt("tag")));
		Table t = TABLES[tag];
		String fail = null;
		Seat me = null;
		boolean start = false;
		JSONObject room = new JSONObject();
		synchronized (t) {
			if (p == null || !p.tokenOk(req.optString("token"))) {
				fail = "登录已失效,请重新登录";
			} else if (coins(p) < BASE[tag] * 10) {
				fail = "亲,您的金币不足" + BASE[tag] * 10 + ",不能进入该场次";
			} else {
				fillBots(t);
				int free = -1;
				for (int i = 0; i < SEATS && free < 0; i++) {
					if (t.seats[i] == null) {
						free = i;
					}
				}
				if (free < 0) {
					fail = "房间已满,请稍后再试";
				} else {
					s.player = p;
					s.state = t;
					me = t.seats[free] = new Seat(free, p, s);
					JSONArray seats = new JSONArray();
					for (Seat x : t.seats) {
						seats.put(x == null ? JSONObject.NULL : x.json());
					}
					room.put("status", t.status).put("banker", t.status == IDLE ? -1 : t.banker).put("id", tag + 1)
							.put("selfseat", free).put("seat", seats);
					start = t.status == IDLE;
				}
			}
		}
		if (fail != null) {
			s.send(50690, new JSONObject().put("result", 1).put("msg", fail).toString());
			return;
		}
		s.send(50690, new JSONObject().put("result", 0).put("msg", "").put("room", room).toString());
		String in = me.json().toString();
		for (Seat x : seats(t)) {
			if (x != me) {
				x.session.send(50721, in);
			}
		}
		if (start) {
			int h;
			synchronized (t) {
				t.status = RATIO;
				h = t.hand;
			}
			TIMER.schedule(() -> startHand(t, h), 2, TimeUnit.SECONDS);
		}
	}

	/**
	 * 0x603, or the connection ends: the seat goes (at the end of a hand it is in; the server plays
	 * it until then). A table left with none of the players rests: the hand is dropped.
	 */
	private static void leave(SocketService.Session s) {
		Table t = (Table) s.state;
		if (t == null) {
			return;
		}
		s.state = null;
		Seat gone = null;
		synchronized (t) {
			for (Seat x : t.seats) {
				if (x != null && x.session == s) {
					if (x.inHand) {
						x.left = true;
						x.session = null;
					} else {
						t.seats[x.seat] = null;
						gone = x;
					}
				}
			}
		}
		if (gone != null) {
			seatGone(t, gone.seat);
		}
		if (people(t) == 0) {
			synchronized (t) {
				t.hand++;
				t.status = IDLE;
				for (Seat x : t.seats) {
					if (x != null && x.left) {
						t.seats[x.seat] = null;
					} else if (x != null) {
						x.inHand = false;
					}
				}
			}
		} else if (gone == null) {
			// the server plays on for the player: any step still owed is done now
			doneIfLeft(t);
		}
	}

	/** 0x612 {betx}: the multiplier (1, 2, 5 or 10; else 1) → 50725 {seat, betx} to the others. */
	private static void ratio(SocketService.Session s, DataPacket dp) throws Exception {
		int betx = new JSONObject(dp.readContentString()).optInt("betx", 1);
		Table t = (Table) s.state;
		if (t == null) {
			return;
		}
		Seat me = null;
		synchronized (t) {
			for (Seat x : t.seats) {
				if (x != null && x.session == s && x.inHand && t.status == RATIO && x.seat != t.banker && !x.ratioIn) {
					x.betx = (betx == 1 || betx == 2 || betx == 5 || betx == 10) ? betx : 1;
					x.ratioIn = true;
					me = x;
				}
			}
		}
		if (me != null) {
			ratioIn(t, me);
		}
	}

	/** 0x613: the player has declared → 50727 {seat} to the others; the hand opens when all have. */
	private static void complete(SocketService.Session s, DataPacket dp) {
		Table t = (Table) s.state;
		if (t == null) {
			return;
		}
		Seat me = null;
		synchronized (t) {
			for (Seat x : t.seats) {
				if (x != null && x.session == s && x.inHand && t.status == CARDS && !x.done) {
					x.done = true;
					me = x;
				}
			}
		}
		if (me != null) {
			done(t, me);
		}
	}

	// ---------------------------------------------------------------- a hand

	/**
	 * The hand after the given one (none if the table moved on or rested since): 50722 start;
	 * then 50723 {banker, btype 0, seat [the others in the hand]}; then 50724.
	 */
	private static void startHand(Table t, int after) {
		List<Seat> in;
		int hand;
		synchronized (t) {
			if (t.hand != after) {
				return;
			}
			if (people(t) == 0) {
				t.status = IDLE;
				return;
			}
			fillBots(t);
			in = new ArrayList<>();
			for (Seat x : t.seats) {
				if (x != null) {
					x.inHand = true;
					x.ratioIn = x.done = false;
					x.betx = 1;
					x.cards = null;
					in.add(x);
				}
			}
			t.banker = in.get(RND.nextInt(in.size())).seat;
			t.status = RATIO;
			hand = ++t.hand;
		}
		send(t, 50722, null);
		JSONArray others = new JSONArray();
		for (Seat x : in) {
			if (x.seat != t.banker) {
				others.put(x.seat);
			}
		}
		try {
			String b = new JSONObject().put("banker", t.banker).put("btype", 0).put("seat", others).toString();
			TIMER.schedule(() -> {
				if (current(t, hand)) {
					send(t, 50723, b);
				}
			}, 2200, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		TIMER.schedule(() -> {
			if (!current(t, hand)) {
				return;
			}
			send(t, 50724, null);
			for (Seat x : in) {
				if (x.seat != t.banker && (x.bot() || x.left)) {
					TIMER.schedule(() -> {
						synchronized (t) {
							if (t.hand != hand || x.ratioIn) {
								return;
							}
							x.betx = new int[]{1, 2, 5, 10}[RND.nextInt(4)];
							x.ratioIn = true;
						}
						ratioIn(t, x);
					}, 500 + RND.nextInt(1500), TimeUnit.MILLISECONDS);
				}
			}
			// a player who never answers plays at ×1
			TIMER.schedule(() -> {
				List<Seat> late = new ArrayList<>();
				synchronized (t) {
					if (t.hand != hand || t.status != RATIO) {
						return;
					}
					for (Seat x : in) {
						if (x.seat != t.banker && !x.ratioIn) {
							x.ratioIn = true;
							late.add(x);
						}
					}
				}
				for (Seat x : late) {
					ratioIn(t, x);
				}
			}, 8, TimeUnit.SECONDS);
		}, 3200, TimeUnit.MILLISECONDS);
	}

	/** A multiplier is in: 50725 to the others; when all are, the deal. */
	private static void ratioIn(Table t, Seat who) {
		try {
			String r = new JSONObject().put("seat", who.seat).put("betx", who.betx).toString();
			for (Seat x : seats(t)) {
				if (x != who) {
					x.session.send(50725, r);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		synchronized (t) {
			for (Seat x : t.seats) {
				if (x != null && x.inHand && x.seat != t.banker && !x.ratioIn) {
					return;
				}
			}
			if (t.status != RATIO) {
				return;
			}
			t.status = CARDS;
		}
		deal(t);
	}

	/** 50726 {ctype, cards [5 × [rank, 0, suit]]} to each player in the hand. */
	private static void deal(Table t) {
		List<int[]> deck = new ArrayList<>();
		for (int suit = 1; suit <= 4; suit++) {
			for (int rank = 1; rank <= 13; rank++) {
				deck.add(new int[]{rank, suit});
			}
		}
		Collections.shuffle(deck, RND);
		List<Seat> in = new ArrayList<>();
		int hand;
		synchronized (t) {
			hand = t.hand;
			for (Seat x : t.seats) {
				if (x != null && x.inHand) {
					x.cards = new int[5][];
					for (int i = 0; i < 5; i++) {
						x.cards[i] = deck.remove(deck.size() - 1);
					}
					in.add(x);
				}
			}
		}
		for (Seat x : in) {
			if (x.session != null) {
				try {
					x.session.send(50726, new JSONObject().put("ctype", type(x.cards)).put("cards", cards(x.cards))
							.toString());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			} else {
				// the server's own players (and one who left) think it over, then declare
				TIMER.schedule(() -> {
					synchronized (t) {
						if (t.hand != hand || x.done) {
							return;
						}
						x.done = true;
					}
					done(t, x);
				}, 2000 + RND.nextInt(2000), TimeUnit.MILLISECONDS);
			}
		}
		// the client declares by itself when its 15 s run out; a silent one is declared for
		TIMER.schedule(() -> {
			List<Seat> late = new ArrayList<>();
			synchronized (t) {
				if (t.hand != hand || t.status != CARDS) {
					return;
				}
				for (Seat x : t.seats) {
					if (x != null && x.inHand && !x.done) {
						x.done = true;
						late.add(x);
					}
				}
			}
			for (Seat x : late) {
				done(t, x);
			}
		}, 20, TimeUnit.SECONDS);
	}

	/** A declaration is in: 50727 to the others; when all are, the hand opens. */
	private static void done(Table t, Seat who) {
		try {
			String r = new JSONObject().put("seat", who.seat).toString();
			for (Seat x : seats(t)) {
				if (x != who) {
					x.session.send(50727, r);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		synchronized (t) {
			for (Seat x : t.seats) {
				if (x != null && x.inHand && !x.done) {
					return;
				}
			}
			if (t.status != CARDS) {
				return;
			}
			t.status = OPEN;
		}
		open(t);
	}

	/** Steps a player who left still owed in this hand are done for them. */
	private static void doneIfLeft(Table t) {
		List<Seat> ratio = new ArrayList<>(), decl = new ArrayList<>();
		synchronized (t) {
			for (Seat x : t.seats) {
				if (x != null && x.left) {
					if (t.status == RATIO && x.seat != t.banker && !x.ratioIn) {
						x.ratioIn = true;
						ratio.add(x);
					} else if (t.status == CARDS && !x.done) {
						x.done = true;
						decl.add(x);
					}
				}
			}
		}
		ratio.forEach(x -> ratioIn(t, x));
		decl.forEach(x -> done(t, x));
	}

	/**
	 * Settles every player against the banker and sends each 50728 {result 0, data {banker,
	 * bresult, winseat [], failseat [], wresult [], fresult [], self (1 won, 0 lost), seat [5:
	 * {balance, ctype, seat, cards} or null]}}. Then the next hand, while a player sits.
	 */
	private static void open(Table t) {
		JSONObject data;
		List<Seat> in = new ArrayList<>();
		List<Seat> broke = new ArrayList<>();
		List<Seat> gone = new ArrayList<>();
		int[] net = new int[SEATS];
		int hand;
		try {
			synchronized (t) {
				hand = t.hand;
				Seat bank = t.seats[t.banker];
				JSONArray winseat = new JSONArray(), failseat = new JSONArray(), wresult = new JSONArray(),
						fresult = new JSONArray();
				for (Seat x : t.seats) {
					if (x != null && x.inHand) {
						in.add(x);
					}
				}
				for (Seat x : in) {
					if (x == bank) {
						continue;
					}
					int amount = BASE[t.tag] * x.betx;
					if (beats(x.cards, bank.cards)) {
						winseat.put(x.seat);
						wresult.put(amount);
					} else {
						amount = -amount;
						failseat.put(x.seat);
						fresult.put(amount);
					}
					net[x.seat] = amount;
					net[bank.seat] -= amount;
					pay(x, amount);
				}
				pay(bank, net[bank.seat]);
				JSONArray seats = new JSONArray();
				for (int i = 0; i < SEATS; i++) {
					Seat x = t.seats[i];
					seats.put(x == null || !x.inHand ? JSONObject.NULL
							: new JSONObject().put("balance", x.coins).put("ctype", type(x.cards)).put("seat", i)
									.put("cards", cards(x.cards)));
				}
				data = new JSONObject().put("banker", t.banker).put("bresult", net[bank.seat]).put("winseat", winseat)
						.put("failseat", failseat).put("wresult", wresult).put("fresult", fresult).put("seat", seats);
				for (Seat x : in) {
					x.inHand = false;
					if (!x.left && !x.bot() && x.coins < BASE[t.tag] * 10) {
						broke.add(x);
						x.session.state = null;
					}
					if (x.left || broke.contains(x)) {
						t.seats[x.seat] = null;
						gone.add(x);
					}
				}
			}
			for (Seat x : in) {
				if (x.session != null) {
					x.session.send(50728, new JSONObject().put("result", 0)
							.put("data", new JSONObject(data.toString()).put("self", net[x.seat] > 0 ? 1 : 0))
							.toString());
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		for (Seat x : gone) {
			seatGone(t, x.seat);
		}
		TIMER.schedule(() -> {
			for (Seat x : broke) {
				try {
					x.session.send(50729, new JSONObject().put("msg", "亲,您的金币不足" + BASE[t.tag] * 10
							+ ",不能继续游戏").toString());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
			startHand(t, hand);
		}, 7, TimeUnit.SECONDS);
	}

	/** Books a win (or a loss, amount < 0) on the seat and on its player. */
	private static void pay(Seat x, int amount) {
		x.coins += amount;
		if (x.player != null) {
			synchronized (x.player) {
				x.player.coins += amount;
				x.coins = x.player.coins;
			}
		}
	}

	// ---------------------------------------------------------------- the rules

	/** The point of a card (rank 1-13): A 1, 2-10, J Q K 10. */
	static int point(int rank) {
		return Math.min(rank, 10);
	}

	/** The hand's type, 0-13 (see the top). */
	static int type(int[][] cards) {
		int sum = 0;
		boolean small = true, flower = true;
		int[] count = new int[14];
		for (int[] c : cards) {
			sum += point(c[0]);
			small &= c[0] < 5;
			flower &= c[0] > 10;
			count[c[0]]++;
		}
		if (small && sum <= 10) {
			return 13;
		}
		if (flower) {
			return 12;
		}
		for (int n : count) {
			if (n == 4) {
				return 11;
			}
		}
		for (int i = 0; i < 5; i++) {
			for (int j = i + 1; j < 5; j++) {
				for (int k = j + 1; k < 5; k++) {
					if ((point(cards[i][0]) + point(cards[j][0]) + point(cards[k][0])) % 10 == 0) {
						int rest = sum % 10;
						return rest == 0 ? 10 : rest;
					}
				}
			}
		}
		return 0;
	}

	/** Whether hand a beats hand b (the banker's): the higher type, then the higher top rank; a tie is b's. */
	static boolean beats(int[][] a, int[][] b) {
		int ta = type(a), tb = type(b);
		if (ta != tb) {
			return ta > tb;
		}
		return top(a) > top(b);
	}

	private static int top(int[][] cards) {
		int m = 0;
		for (int[] c : cards) {
			m = Math.max(m, c[0]);
		}
		return m;
	}

	/** Cards as the client reads them: [rank, 0, suit]. */
	private static JSONArray cards(int[][] cards) {
		JSONArray a = new JSONArray();
		for (int[] c : cards) {
			a.put(new JSONArray().put(c[0]).put(0).put(c[1]));
		}
		return a;
	}

	// ---------------------------------------------------------------- seats

	/** Seats the server's own two players at a table that lacks them (caller holds the table). */
	private static void fillBots(Table t) {
		int bots = 0;
		for (Seat x : t.seats) {
			if (x != null && x.bot()) {
				bots++;
				if (x.coins < BASE[t.tag] * 10) {
					x.coins = BASE[t.tag] * 100;
				}
			}
		}
		for (int i = SEATS - 1; i >= 0 && bots < 2; i--) {
			if (t.seats[i] == null) {
				Seat b = t.seats[i] = new Seat(i, null, null);
				b.name = "牛友" + nextBot++;
				b.coins = BASE[t.tag] * 100;
				b.sex = RND.nextInt(2);
				bots++;
			}
		}
	}

	/** 50691 {seat} to those still at the table. */
	private static void seatGone(Table t, int seat) {
		try {
			String r = new JSONObject().put("seat", seat).toString();
			for (Seat x : seats(t)) {
				x.session.send(50691, r);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The seats with a connected player. */
	private static List<Seat> seats(Table t) {
		List<Seat> l = new ArrayList<>();
		synchronized (t) {
			for (Seat x : t.seats) {
				if (x != null && x.session != null) {
					l.add(x);
				}
			}
		}
		return l;
	}

	private static boolean current(Table t, int hand) {
		synchronized (t) {
			return t.hand == hand;
		}
	}

	private static int people(Table t) {
		return seats(t).size();
	}

	private static void send(Table t, int cmd, String body) {
		for (Seat x : seats(t)) {
			x.session.send(cmd, body);
		}
	}

	private static int coins(Player p) {
		synchronized (p) {
			return p.coins;
		}
	}
}
