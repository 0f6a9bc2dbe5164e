/*
 * Stand-in for one table of the card room server ("炸金花", Zha-Jin-Hua): five seats, the round
 * (ante, deal, turns of follow / raise / look / compare / give up / all-in, the result) and the
 * plain player the server seats itself (a bot) so that one client can play a round to its end.
 * Seats are 0-based here and 1-based on the wire, as RoomReaderPro reads them. A human seat's
 * coins are its Player's coins: stakes leave them as they are bet, the pot joins the winner's.
 * Every method runs under CardRoomService.LOCK.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class CardTable {

	static final int SEATS = 5;
	/** The bot's pause before it acts, and the wait after a compare while the client shows it. */
	static final long BOT_MS = 800;
	static final long COMPARE_MS = 3500;
	/** Coins the bot is topped up to before a round when it runs low. */
	static final int BOT_COINS = 5_000_000;

	private static final AtomicInteger IDS = new AtomicInteger(1);
	private static final AtomicInteger BOT_NAMES = new AtomicInteger(1);
	/** Bots not seated anywhere, reused before new ones are made. */
	private static final List<Player> FREE_BOTS = new ArrayList<>();

	/** One seat: a client's player (session null while away) or the bot. */
	static final class Seat {
		final CardTable table;
		final int index;
		final Player player;
		final boolean bot;
		SocketService.Session session;
		boolean ready;
		boolean inGame;
		boolean out;      // gave up or lost a compare
		boolean looked;
		boolean noCmp;    // 禁比卡: others can't compare with this seat this round
		boolean cmp6;     // 翻倍卡: a compare with this seat costs double this round
		int stake;
		int[] cards;

		Seat(CardTable table, int index, Player player, boolean bot, SocketService.Session session) {
			this.table = table;
			this.index = index;
			this.player = player;
			this.bot = bot;
			this.session = session;
		}

		boolean active() {
			return inGame && !out;
		}

		int coins() {
			return player.coins;
		}
	}

	final int id;
	final int pg;
	/** The private room this table is, or null. */
	final CardRoomService.PrivateRoom room;
	/** pinfo: compare, fold, wtimes, bpour, tpour, limit, wheel, rtimes, multipy (RoomInfo). */
	final int compare;
	final int wtimes = 15;
	final int bpour;
	final int tpour;
	final int wheel;
	final int multipy;
	final int wlook;
	final Seat[] seats = new Seat[SEATS];

	boolean playing;
	int banker = -1;
	int actor = -1;
	int turn;
	int currMoney;
	int pot;
	/** The seat that went all-in and waits for the other's answer, or -1; and what it put in. */
	int allIn = -1;
	private int allInMoney;
	private List<Integer> deck;
	/** Bumped on every change of turn; a scheduled bot move for an older one is dropped. */
	private int step;

	CardTable(int pg, CardRoomService.PrivateRoom room) {
		this.id = IDS.getAndIncrement();
		this.pg = pg;
		this.room = room;
		if (room != null) {
			compare = room.comt;
			bpour = room.bpour;
			tpour = room.tpour;
			multipy = room.bpour;
			wlook = room.look;
			wheel = Math.max(20, room.look + 1);
		} else {
			// tiers 1-4 (初级, 中级, 高级, 富豪) and the tool room 11 (千王场)
			int base = pg == 2 ? 200 : pg == 3 ? 1000 : pg == 4 ? 5000 : pg == 11 ? 100 : 50;
			compare = 2;
			bpour = base;
			tpour = base * 10;
			multipy = base;
			wlook = 0;
			wheel = 10;
		}
	}

	// ---------------------------------------------------------------- seats

	int free() {
		for (int i = 0; i < SEATS; i++) {
			if (seats[i] == null) {
				return i;
			}
		}
		return -1;
	}

	int count() {
		int n = 0;
		for (Seat s : seats) {
			if (s != null) {
				n++;
			}
		}
		return n;
	}

	boolean hasHuman() {
		for (Seat s : seats) {
			if (s != null && !s.bot) {
				return true;
			}
		}
		return false;
	}

	Seat seatOf(int uid) {
		for (Seat s : seats) {
			if (s != null && s.player.uid == uid) {
				return s;
			}
		}
		return null;
	}

	Seat sit(Player p, SocketService.Session session) {
		int i = free();
		Seat s = new Seat(this, i, p, false, session);
		seats[i] = s;
		return s;
	}

	/** Seats the server's own player when a client would otherwise sit alone (1538 if announced). */
	void seatBot(boolean announce) {
		if (count() != 1 || free() < 0) {
			return;
		}
		Player b;
		synchronized (FREE_BOTS) {
			b = FREE_BOTS.isEmpty() ? null : FREE_BOTS.remove(FREE_BOTS.size() - 1);
		}
		if (b == null) {
			int n = BOT_NAMES.getAndIncrement();
			b = Player.register("stand-in-bot-" + n, "bot" + n);
			b.name = "牌友" + n;
		}
		synchronized (b) {
			if (b.coins < BOT_COINS) {
				b.coins = BOT_COINS;
			}
		}
		int i = free();
		seats[i] = new Seat(this, i, b, true, null);
		if (announce) {
			sendOthers(i, 1538, userIn(seats[i]));
		}
	}

	/** Takes a seat off the table (a leave, a kick, a change of table); 1540 to the others. */
	void remove(Seat s) {
		if (s.active() && playing) {
			giveUp(s);
			if (seats[s.index] != s) {
				return;
			}
		}
		seats[s.index] = null;
		sendBinOthers(s.index, 1540, (byte) (s.index + 1));
		if (s.bot) {
			synchronized (FREE_BOTS) {
				FREE_BOTS.add(s.player);
			}
		}
		if (!hasHuman()) {
			for (Seat b : seats) {
				if (b != null) {
					remove(b);
				}
			}
			playing = false;
		}
	}

	// ---------------------------------------------------------------- what the client reads

	/** A seat as 50689's players read it (EnterRoomParse.UserEnterInfo). */
	JSONArray playerArray(Seat s) {
		Player p = s.player;
		return new JSONArray().put(p.name).put(p.uid).put(0).put(s.coins()).put(p.photo).put(p.vip)
				.put(s.ready ? 1 : 0).put(s.inGame && s.looked ? 1 : 0).put(s.inGame && s.out ? 1 : 0)
				.put(s.inGame ? s.stake : 0).put(p.sex).put(0);
	}

	/** 50689 for the seat's client: the table, every seat and the room's pinfo. */
	String enterJson(Seat self) throws JSONException {
		JSONObject players = new JSONObject();
		for (Seat s : seats) {
			if (s != null) {
				players.put(String.valueOf(s.index + 1), playerArray(s));
			}
		}
		JSONArray pinfo = new JSONArray().put(compare).put(0).put(wtimes).put(bpour).put(tpour).put(0)
				.put(wheel).put(0).put(multipy);
		JSONObject o = HttpApi.ok()
				.put("status", playing ? actor + 1 : 0)
				.put("seat", self.index + 1)
				.put("round", turn)
				.put("tran", 0)
				.put("cur_all_in", allIn + 1)
				.put("all_in", 1)
				.put("wlook", wlook)
				.put("cur_chip", playing ? currMoney : bpour)
				.put("pg", pg)
				.put("fee", 0)
				.put("rid", room == null ? 0 : room.rid)
				.put("players", players)
				.put("pinfo", pinfo);
		if (room != null) {
			o.put("suprtime", room.secondsLeft());
		}
		return o.toString();
	}

	/** 1538 for the others when a seat fills (broadcastOtherUserIn: no havepour; sex at 9). */
	String userIn(Seat s) {
		try {
			Player p = s.player;
			JSONArray a = new JSONArray().put(p.name).put(p.uid).put(0).put(s.coins()).put(p.photo)
					.put(p.vip).put(s.ready ? 1 : 0).put(0).put(0).put(p.sex);
			return new JSONObject().put("tran", 0).put(String.valueOf(s.index + 1), a).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- sending

	void send(Seat s, int cmd, String content) {
		if (s != null && s.session != null) {
			s.session.send(cmd, content);
		}
	}

	void sendBin(Seat s, int cmd, Object... fields) {
		if (s != null && s.session != null) {
			s.session.sendBin(cmd, fields);
		}
	}

	/** To every client at the table but seat `except` (-1 for all). */
	void sendOthers(int except, int cmd, String content) {
		for (Seat s : seats) {
			if (s != null && s.index != except) {
				send(s, cmd, content);
			}
		}
	}

	void sendBinOthers(int except, int cmd, Object... fields) {
		for (Seat s : seats) {
			if (s != null && s.index != except) {
				sendBin(s, cmd, fields);
			}
		}
	}

	void sendAll(int cmd, Object... fields) {
		sendBinOthers(-1, cmd, fields);
	}

	// ---------------------------------------------------------------- the round

	/**
	 * 0x0603: a ready (1539 to all). A client alone at the table gets the bot, which readies with
	 * him; with two clients or more the bot sits out. Two ready seats start the round.
	 */
	void ready(Seat s) {
		if (playing || s.ready || s.coins() < multipy) {
			return;
		}
		s.ready = true;
		sendAll(1539, (byte) (s.index + 1));
		seatBot(true);
		int humans = 0;
		for (Seat h : seats) {
			if (h != null && !h.bot) {
				humans++;
			}
		}
		for (Seat b : seats) {
			if (b != null && b.bot && !b.ready && humans == 1) {
				b.ready = true;
				sendAll(1539, (byte) (b.index + 1));
			}
		}
		int ready = 0;
		for (Seat r : seats) {
			if (r != null && r.ready) {
				ready++;
			}
		}
		if (ready >= 2) {
			start();
		}
	}

	/**
	 * The ante (multipy) from each ready seat, three cards each, 1552 (the banker's seat first)
	 * and 1565 for the seat after the banker.
	 */
	private void start() {
		deck = new ArrayList<>();
		for (int suit = 1; suit <= 4; suit++) {
			for (int rank = 2; rank <= 14; rank++) {
				deck.add(suit << 4 | rank);
			}
		}
		Collections.shuffle(deck);
		playing = true;
		pot = 0;
		turn = 1;
		currMoney = bpour;
		allIn = -1;
		for (Seat s : seats) {
			if (s == null) {
				continue;
			}
			s.inGame = s.ready;
			s.ready = false;
			s.out = false;
			s.looked = false;
			s.noCmp = false;
			s.cmp6 = false;
			s.stake = 0;
			s.cards = null;
			if (s.inGame) {
				s.cards = new int[] {deck.remove(0), deck.remove(0), deck.remove(0)};
				pay(s, multipy);
			}
		}
		banker = nextActive(banker < 0 ? SEATS - 1 : banker);
		Object[] deal = new Object[SEATS];
		int k = 0;
		for (int i = 0; i < SEATS; i++) {
			int seat = (banker + i) % SEATS;
			if (seats[seat] != null && seats[seat].inGame) {
				deal[k++] = (byte) (seat + 1);
			}
		}
		while (k < SEATS) {
			deal[k++] = (byte) 0;
		}
		sendAll(1552, deal);
		actor = nextActive(banker);
		sendAll(1565, (byte) (actor + 1));
		botTurn();
	}

	private void pay(Seat s, int money) {
		synchronized (s.player) {
			s.player.coins -= money;
		}
		s.stake += money;
		pot += money;
	}

	int activeCount() {
		int n = 0;
		for (Seat s : seats) {
			if (s != null && s.active()) {
				n++;
			}
		}
		return n;
	}

	/** The next seat clockwise after `from` that is still in the round. */
	int nextActive(int from) {
		for (int i = 1; i <= SEATS; i++) {
			Seat s = seats[(from + i) % SEATS];
			if (s != null && s.active()) {
				return s.index;
			}
		}
		return -1;
	}

	/** A seat's place in the round's order: 0 for the one after the banker, 4 for the banker. */
	private int order(int seat) {
		return (seat - banker - 1 + 2 * SEATS) % SEATS;
	}

	/** Passes the turn on from the actor; a pass back round the banker starts the next round. */
	private int advance() {
		int next = nextActive(actor);
		if (next >= 0 && order(next) <= order(actor)) {
			turn++;
		}
		return next;
	}

	private boolean mine(Seat s) {
		return playing && s.active() && s.index == actor;
	}

	/** 0x061F follow, 0x061E raise (the amount as the client's chip button gives it): 1566. */
	void chipIn(Seat s, int raise) {
		if (!mine(s) || allIn >= 0) {
			return;
		}
		int times = s.looked ? 2 : 1;
		int chip = raise / times > currMoney && raise / times <= tpour ? raise / times : currMoney;
		int money = chip * times;
		if (s.coins() < money) {
			return;
		}
		currMoney = chip;
		pay(s, money);
		int next = advance();
		sendAll(1566, (byte) (s.index + 1), money, (byte) (next + 1), (byte) turn);
		actor = next;
		step++;
		if (turn > wheel) {
			showdown();
		} else {
			botTurn();
		}
	}

	/** 0x0605: 1541 to all, 50693 (result, three cards) to the looker. */
	void look(Seat s) {
		if (!playing || !s.active() || s.looked) {
			return;
		}
		s.looked = true;
		sendBin(s, 50693, (byte) 0, (byte) s.cards[0], (byte) s.cards[1], (byte) s.cards[2]);
		sendAll(1541, (byte) (s.index + 1));
	}

	/** 0x060A: 1546 to all; the last seat left wins, else the turn passes on (1565). */
	void giveUp(Seat s) {
		if (!playing || !s.active()) {
			return;
		}
		boolean wasActor = s.index == actor;
		s.out = true;
		sendAll(1546, (byte) (s.index + 1));
		if (activeCount() == 1) {
			over(nextActive(s.index));
			return;
		}
		if (wasActor) {
			actor = advance();
			step++;
			sendAll(1565, (byte) (actor + 1));
			if (turn > wheel) {
				showdown();
			} else {
				botTurn();
			}
		}
	}

	/** 0x0608: the actor pays a follow and compares with seat opp; 1544, and the loser is out. */
	void compare(Seat s, int opp) {
		Seat o = opp >= 0 && opp < SEATS ? seats[opp] : null;
		if (!mine(s) || allIn >= 0 || o == null || o == s || !o.active() || o.noCmp || turn < compare) {
			return;
		}
		int money = currMoney * (s.looked ? 2 : 1) * (s.cmp6 || o.cmp6 ? 2 : 1);
		if (s.coins() < money) {
			return;
		}
		pay(s, money);
		Seat winner = score(s.cards) > score(o.cards) ? s : o;
		Seat loser = winner == s ? o : s;
		loser.out = true;
		boolean last = activeCount() == 1;
		int next = last ? -1 : advance();
		sendAll(1544, (byte) (s.index + 1), (byte) (o.index + 1), (byte) (winner.index + 1), money,
				(byte) (last ? 0 : next + 1));
		if (last) {
			over(winner.index);
			return;
		}
		actor = next;
		int at = ++step;
		CardRoomService.later(COMPARE_MS, () -> {
			if (step == at) {
				if (turn > wheel) {
					showdown();
				} else {
					botTurn();
				}
			}
		});
	}

	/**
	 * 0x0636, when two seats are left: the actor puts in as much as the poorer of the two holds
	 * (1590); the other answers with an all-in of its own (then the cards decide) or gives up.
	 */
	void allIn(Seat s) {
		if (!playing || !s.active() || s.index != actor || activeCount() != 2) {
			return;
		}
		Seat o = seats[nextActive(s.index)];
		if (allIn < 0) {
			int money = Math.min(s.coins(), o.coins());
			pay(s, money);
			allIn = s.index;
			allInMoney = money;
			actor = o.index;
			step++;
			sendAll(1590, (byte) (s.index + 1), money, (byte) (o.index + 1), (byte) turn);
			botTurn();
		} else {
			Seat first = seats[allIn];
			int money = Math.min(s.coins(), allInMoney);
			pay(s, money);
			sendAll(1590, (byte) (s.index + 1), money, (byte) 0, (byte) turn);
			Seat winner = score(s.cards) > score(first.cards) ? s : first;
			(winner == s ? first : s).out = true;
			sendAll(1544, (byte) (s.index + 1), (byte) (first.index + 1), (byte) (winner.index + 1), 0,
					(byte) 0);
			over(winner.index);
		}
	}

	/** The last round is played out: the best hand still in wins. */
	private void showdown() {
		Seat best = null;
		for (Seat s : seats) {
			if (s != null && s.active() && (best == null || score(s.cards) > score(best.cards))) {
				best = s;
			}
		}
		over(best.index);
	}

	/**
	 * 1549: the pot to the winner, and for each seat of the round [won or lost, 1 win / 0 lose,
	 * its cards, its coins after] (GameResult), counted in each player's record (wins, faileds).
	 * Away seats are then taken off.
	 */
	private void over(int winner) {
		Seat w = seats[winner];
		synchronized (w.player) {
			w.player.coins += pot;
		}
		JSONObject o = new JSONObject();
		try {
			o.put("over", 1).put("type", 1).put("wseat", winner + 1).put("accu", 0).put("propid", 0)
					.put("happy", 0);
			for (Seat s : seats) {
				if (s != null && s.inGame) {
					synchronized (s.player) {
						s.player.wins += s == w ? 1 : 0;
						s.player.faileds += s == w ? 0 : 1;
					}
					int won = s == w ? pot - s.stake : -s.stake;
					o.put(String.valueOf(s.index + 1), new JSONArray().put(won).put(s == w ? 1 : 0)
							.put(new JSONArray().put(s.cards[0]).put(s.cards[1]).put(s.cards[2]))
							.put(s.coins()));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		GameServer.log("card: table " + id + " round over, seat " + (winner + 1) + " (uid " + w.player.uid
				+ ") wins " + pot);
		playing = false;
		actor = -1;
		allIn = -1;
		pot = 0;
		step++;
		String json = o.toString();
		for (Seat s : seats) {
			if (s != null) {
				send(s, 1549, json);
				s.inGame = false;
				s.ready = false;
				s.stake = 0;
			}
		}
		for (Seat s : seats) {
			if (s != null && !s.bot && s.session == null) {
				remove(s);
			}
		}
	}

	/** The bot's answer when the turn is its own: a follow, or a give-up against an all-in. */
	private void botTurn() {
		if (!playing || actor < 0 || !seats[actor].bot) {
			return;
		}
		int at = step;
		CardRoomService.later(BOT_MS, () -> {
			Seat b = playing && actor >= 0 ? seats[actor] : null;
			if (step != at || b == null || !b.bot) {
				return;
			}
			if (allIn >= 0) {
				giveUp(b);
			} else {
				chipIn(b, 0);
			}
		});
	}

	/** An away seat whose turn it is gives up when its player has not come back. */
	void awayTimeout(Seat s) {
		if (seats[s.index] == s && s.session == null) {
			if (playing && s.active()) {
				giveUp(s);
			}
			if (seats[s.index] == s && !playing) {
				remove(s);
			}
		}
	}

	// ---------------------------------------------------------------- tools (千王场)

	/** Takes one of a prop from the player; false when there is none. */
	static boolean spend(Player p, int prop) {
		synchronized (p) {
			Integer n = p.props.get(String.valueOf(prop));
			if (n == null || n <= 0) {
				return false;
			}
			p.props.put(String.valueOf(prop), n - 1);
			return true;
		}
	}

	/** 0x060B: the chosen card goes for a new one (换牌卡 #1): 50699 (0, new) / 1547 (old, seat). */
	void changeCard(Seat s, int value) {
		int i = -1;
		if (playing && s.active() && s.cards != null) {
			for (int k = 0; k < 3; k++) {
				if ((byte) s.cards[k] == (byte) value) {
					i = k;
				}
			}
		}
		if (i < 0 || !spend(s.player, 1)) {
			GameServer.log("card: change card " + value + " refused");
			sendBin(s, 50699, (byte) 1, (byte) value);
			return;
		}
		int old = s.cards[i];
		s.cards[i] = deck.remove(0);
		sendBin(s, 50699, (byte) 0, (byte) s.cards[i]);
		sendBinOthers(s.index, 1547, (byte) old, (byte) (s.index + 1));
	}

	/** 0x0624 禁比卡 (#3) → 50724 / 1572; 0x0623 翻倍卡 (#5) → 50723 / 1571. */
	void tool(Seat s, int prop) {
		boolean ok = playing && s.active() && spend(s.player, prop);
		if (ok && prop == 3) {
			s.noCmp = true;
		} else if (ok) {
			s.cmp6 = true;
		}
		sendBin(s, prop == 3 ? 50724 : 50723, (byte) (ok ? 0 : 1));
		if (ok) {
			sendBinOthers(s.index, prop == 3 ? 1572 : 1571, (byte) (s.index + 1));
		}
	}

	// ---------------------------------------------------------------- hands

	/** The hand's strength: 豹子 > 顺金 > 金花 > 顺子 > 对子 > 单张, then by ranks. */
	static int score(int[] cards) {
		int[] r = new int[3];
		for (int i = 0; i < 3; i++) {
			r[i] = cards[i] & 0x0F;
		}
		java.util.Arrays.sort(r);
		int a = r[2], b = r[1], c = r[0];
		boolean flush = (cards[0] >> 4) == (cards[1] >> 4) && (cards[1] >> 4) == (cards[2] >> 4);
		boolean straight = a - b == 1 && b - c == 1;
		if (a == 14 && b == 3 && c == 2) {
			straight = true;
			a = 3;
			b = 2;
			c = 1;
		}
		int kind;
		if (a == b && b == c) {
			kind = 5;
		} else if (straight && flush) {
			kind = 4;
		} else if (flush) {
			kind = 3;
		} else if (straight) {
			kind = 2;
		} else if (a == b || b == c) {
			kind = 1;
			int pair = b;
			int kicker = a == b ? c : a;
			a = pair;
			b = pair;
			c = kicker;
		} else {
			kind = 0;
		}
		return ((kind * 16 + a) * 16 + b) * 16 + c;
	}
}
