/*
 * Stand-in for the game's servers, which can't be had: the HTTP gateway, login, task, wallet,
 * shop, web, IM and private-room servers (HttpApi), the hall socket (HallService), the lottery
 * socket (LotteryService) and the game-room sockets, all in one process on 127.0.0.1. The app's
 * host names (game-server.example, game.example) reach it through the hosts file the JVM is given
 * (-Djdk.net.hosts.file=stubs/hosts). Plain JDK plus org.json; players live in memory (Player).
 *
 * Run alone: java -Djdk.net.hosts.file=stubs/hosts -cp <app classes + deps> stubs.server.GameServer
 * In a test: GameServer.start() (idempotent; returns once every port listens), GameServer.stop().
 * -Dstubs.server.quiet=true silences the one-line log of each request.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GameServer {

	/** HttpConfig.IP. */
	public static final String HOST = "game-server.example";
	/** The host of NewActBaseHall's lottery and private-room defaults. */
	public static final String HOST2 = "game.example";
	static final String BIND = "127.0.0.1";

	// HTTP: the gateway at HttpConfig.ADDRESS (80, 19701); what /gw/check names, which are also
	// ActZhajinhua's defaults (login 8888, task 8889, wallet and shop 7777, web 8088); the IM HTTP
	// port (HttpConfig.IM_HTTP_PORT 19999); the private-room HTTP of site "31".
	public static final int GATEWAY_PORT = 80;
	public static final int GATEWAY_PORT2 = 19701;
	public static final int LOGIN_PORT = 8888;
	public static final int TASK_PORT = 8889;
	public static final int WALLET_PORT = 7777;
	public static final int WEB_PORT = 8088;
	public static final int IM_HTTP_PORT = 19999;
	public static final int PRIVATE_PORT = 17888;
	static final int[] HTTP_PORTS = {GATEWAY_PORT, GATEWAY_PORT2, LOGIN_PORT, TASK_PORT, WALLET_PORT,
			WEB_PORT, IM_HTTP_PORT, PRIVATE_PORT};

	// Sockets: the hall (HttpConfig.IM_SOCKET_PORT); lottery (site "51"); the card rooms (sites
	// 1-4, 11, and ActGameLand's default); dice (site "21", NewActBaseDic's default); niu-niu and
	// million (fixed in NewActBaseHall).
	public static final int HALL_PORT = 19400;
	public static final int LOTTERY_PORT = 19600;
	public static final int ROOM_PORT = 18701;
	public static final int DICE_PORT = 19500;
	public static final int NIU_PORT = 19001;
	public static final int MILLION_PORT = 19990;

	static final SocketService HALL = HallService.create();
	static final SocketService LOTTERY = LotteryService.create();
	// The game rooms accept connections; their own service classes register their commands
	// (ROOM.on(cmd, handler) ...).
	static final SocketService ROOM = new SocketService("room", ROOM_PORT);
	static final SocketService DICE = new SocketService("dice", DICE_PORT);
	static final SocketService NIU = new SocketService("niu", NIU_PORT);
	static final SocketService MILLION = new SocketService("million", MILLION_PORT);
	static final SocketService[] SOCKETS = {HALL, LOTTERY, ROOM, DICE, NIU, MILLION};

	/** Set while a GameServer of any class loader in this JVM (e.g. a Robolectric sandbox) runs. */
	private static final String RUNNING = "stubs.server.running";

	private static final List<HttpServer> https = new ArrayList<>();
	private static ExecutorService httpPool;
	private static boolean running;

	private GameServer() {
	}

	/**
	 * Opens every port on daemon threads and returns once they listen. A port that can't be bound
	 * is logged and skipped (port 80 needs privileges; the client then retries on 19701).
	 */
	public static synchronized void start() {
		if (running || Boolean.getBoolean(RUNNING)) {
			return;
		}
		// HttpServer's dispatcher thread takes the daemon flag of the thread that starts it.
		Thread t = daemon("GameServer start", GameServer::open);
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		running = true;
		System.setProperty(RUNNING, "true");
	}

	public static synchronized void stop() {
		if (!running) {
			return;
		}
		for (HttpServer h : https) {
			h.stop(0);
		}
		https.clear();
		httpPool.shutdownNow();
		for (SocketService s : SOCKETS) {
			s.stop();
		}
		HallService.ONLINE.clear();
		running = false;
		System.clearProperty(RUNNING);
		log("stopped");
	}

	private static void open() {
		httpPool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "GameServer http");
			t.setDaemon(true);
			return t;
		});
		HttpApi api = new HttpApi();
		List<Integer> failed = new ArrayList<>();
		for (int port : HTTP_PORTS) {
			try {
				HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getByName(BIND), port), 0);
				h.createContext("/", api);
				h.setExecutor(httpPool);
				h.start();
				https.add(h);
			} catch (IOException e) {
				failed.add(port);
				log("http :" + port + " not opened: " + e);
			}
		}
		for (SocketService s : SOCKETS) {
			try {
				s.start();
			} catch (IOException e) {
				failed.add(s.port);
				log(s.name + " :" + s.port + " not opened: " + e);
			}
		}
		log("listening on " + BIND + (failed.isEmpty() ? "" : ", except " + failed));
	}

	static Thread daemon(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
		return t;
	}

	static void log(String s) {
		if (!Boolean.getBoolean("stubs.server.quiet")) {
			System.out.println("[GameServer] " + s);
		}
	}

	/** What the server holds for a player, as its login reply shows it; null for an unknown uid. */
	public static org.json.JSONObject player(int uid) throws org.json.JSONException {
		Player p = Player.get(uid);
		return p == null ? null : p.loginJson();
	}

	/** The sign-in captcha the server last gave the player and awaits, 0 for none (HallInfoApi). */
	public static int signCode(int uid) {
		return HallInfoApi.signCode(uid);
	}

	/** A system broadcast (1538, type 2) to every hall connection, as the game's operators send. */
	public static void broadcast(String msg) throws org.json.JSONException {
		HallInfoApi.broadcast(msg, 2);
	}

	/** Whether the player's hall connection is logged in (HallService; 1555 ends it). */
	public static boolean inHall(int uid) {
		return HallService.ONLINE.containsKey(uid);
	}

	/** Whether a lottery connection is logged in as the player (LotteryService; 1540 ends it). */
	public static boolean inLottery(int uid) {
		for (SocketService.Session s : LOTTERY.sessions) {
			if (s.uid() == uid) {
				return true;
			}
		}
		return false;
	}

	/** The code /get_phone_code sent to the phone, as its SMS shows it; null for none (AccountApi). */
	public static String phoneCode(String phone) {
		return AccountApi.CODES.get(phone);
	}

	/** What the server holds of the player's account: {bound: {account, phone} or null, feedback: [...]}. */
	public static org.json.JSONObject account(int uid) throws org.json.JSONException {
		return AccountApi.state(uid);
	}

	/** The file that /download/check offers (AccountApi). */
	public static byte[] updateFile() {
		return AccountApi.APK.clone();
	}

	/** The player's pay orders, oldest first: [{amount, buyType, credited}] (ShopApi). */
	public static org.json.JSONArray payOrders(int uid) {
		return ShopApi.orders(uid);
	}

	/** Whether a room connection of the dice, Niu-Niu or million server ("dice", "niu", "million") is the player's. */
	public static boolean inRoom(String room, int uid) {
		SocketService service = "dice".equals(room) ? DICE : "niu".equals(room) ? NIU : MILLION;
		for (SocketService.Session s : service.sessions) {
			if (s.uid() == uid) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The game's operators credit a player coins (e.g. a top-up made elsewhere): the server books
	 * them and tells the player's hall connection, 1551 {gem 0, coins} (HallReader adds it).
	 */
	public static void grantCoins(int uid, int coins) throws org.json.JSONException {
		Player p = Player.get(uid);
		synchronized (p) {
			p.coins += coins;
		}
		HallService.push(uid, 1551, new org.json.JSONObject().put("gem", 0).put("coins", coins)
				.toString());
	}

	/**
	 * What the card room holds for a player (CardRoomService): {table, pg, rid, seat, players,
	 * playing, turn, inGame, out, looked, stake, pot, chip, away, noCmp, cmp6, cards}; null when
	 * not seated.
	 */
	public static org.json.JSONObject cardSeat(int uid) throws org.json.JSONException {
		return CardRoomService.describe(uid);
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		new CountDownLatch(1).await();
	}
}
