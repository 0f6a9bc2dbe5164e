/*
 * Stand-in for the game's hall (IM) socket server, port 19400, that the client's HallSockerPro
 * talks to and HallReader reads: the hall login and its offline messages, the online count, where
 * each player is, horn broadcasts and private messages.
 */
package stubs.server;

import com.tortator.net.socket.coder.DataPacket;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HallService {

	/** The pause between a hall login and the 50708 that calls the player back to his room. */
	static final long CALL_BACK_MS = 1500;
	/** The hall connection of each logged-in player, by uid. */
	static final Map<Integer, SocketService.Session> ONLINE = new ConcurrentHashMap<>();

	static SocketService create() {
		return new SocketService("hall", GameServer.HALL_PORT)
				.on(1537, HallService::login)
				.on(1542, HallService::online)
				.on(1550, HallService::updateLocal)
				.on(1555, HallService::exit)
				.on(1539, HallService::broadcast)
				.on(1547, HallService::friendMsg)
				.onClose(s -> {
					if (s.player != null) {
						ONLINE.remove(s.player.uid, s);
					}
				});
	}

	/**
	 * Sends a packet to a player's hall connection; false when the player is not connected. For
	 * the other services, e.g. 1551 {gem, coins, msg} (deltas the client adds to its own).
	 */
	static boolean push(int uid, int cmd, String content) {
		SocketService.Session s = ONLINE.get(uid);
		if (s == null) {
			return false;
		}
		s.send(cmd, content);
		return true;
	}

	/**
	 * 1537 {brandid, uid, token, nm} → 50689, the player's offline messages as a JSON array
	 * [{uid, msg, dateline}] (HallReader.onStart). A wrong token gets no answer. Another
	 * connection of the same player is left alone: telling it (1553) makes that client exit.
	 * When a room keeps the player's place since his room connection dropped, 50708 {addr, pg}
	 * follows (callBack).
	 */
	private static void login(SocketService.Session s, DataPacket dp) throws Exception {
		JSONObject req = new JSONObject(dp.readContentString());
		Player p = Player.get(req.optInt("uid"));
		if (p == null || !p.tokenOk(req.optString("token"))) {
			GameServer.log("hall: login refused for uid " + req.optInt("uid"));
			return;
		}
		s.player = p;
		ONLINE.put(p.uid, s);
		GameServer.log("hall: uid " + p.uid + " logged in");
		s.send(50689, p.takeMessages().toString());
		callBack(s, p.uid);
	}

	/**
	 * CALL_BACK_MS after a hall login: when a room keeps the player's place since his room
	 * connection dropped (a card seat; dice bets or a million seat until the round settles), the
	 * hall gets 50708 {addr, pg} of that room; HallReader.onExcept takes him back there once the
	 * hall is in front.
	 */
	private static void callBack(SocketService.Session s, int uid) {
		CardRoomService.later(CALL_BACK_MS, () -> {
			String room = CardRoomService.awaiting(uid);
			room = room != null ? room : DiceService.awaiting(uid);
			room = room != null ? room : MillionService.awaiting(uid);
			if (room != null) {
				s.send(50708, room);
			}
		});
	}

	/** 50708's body: {addr (the room server on port), pg}. */
	static String room(int port, int pg) {
		try {
			return new JSONObject().put("addr", GameServer.HOST + ":" + port).put("pg", pg).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 1542 → 50694 {online}: the number of players on the hall socket (HallReader.setOnline). */
	private static void online(SocketService.Session s, DataPacket dp) throws Exception {
		s.send(50694, new JSONObject().put("online", ONLINE.size()).toString());
	}

	/** 1550 {addr, pg}: the room the player is in; (0, "") when back in the hall. No answer. */
	private static void updateLocal(SocketService.Session s, DataPacket dp) throws Exception {
		Player p = s.player;
		if (p != null) {
			JSONObject req = new JSONObject(dp.readContentString());
			synchronized (p) {
				p.pg = req.optInt("pg");
				p.addr = req.optString("addr", "");
			}
		}
	}

	/** 1555: the player leaves the game. No answer. */
	private static void exit(SocketService.Session s, DataPacket dp) {
		if (s.player != null) {
			ONLINE.remove(s.player.uid, s);
			GameServer.log("hall: uid " + s.player.uid + " left");
		}
	}

	/**
	 * 1539 {msg, token} → 1538 {msg, type 1} to everyone on the hall socket (HallReader.onBroast),
	 * for one of the sender's horns (prop HallInfoApi.HORN); without a horn nothing goes out.
	 */
	private static void broadcast(SocketService.Session s, DataPacket dp) throws Exception {
		if (s.player == null || !HallInfoApi.takeHorn(s.player)) {
			return;
		}
		JSONObject req = new JSONObject(dp.readContentString());
		HallInfoApi.broadcast(req.optString("msg"), 1);
	}

	/**
	 * 1547 {uid (to), msg, type} → 1547 {uid (from), msg} to the receiver (HallReader.tipMsg), or
	 * kept for the receiver's next hall login when not connected.
	 */
	private static void friendMsg(SocketService.Session s, DataPacket dp) throws Exception {
		Player from = s.player;
		if (from == null) {
			return;
		}
		JSONObject req = new JSONObject(dp.readContentString());
		Player to = Player.get(req.optInt("uid"));
		if (to == null) {
			return;
		}
		String msg = req.optString("msg");
		if (!push(to.uid, 1547, new JSONObject().put("uid", from.uid).put("msg", msg).toString())) {
			to.addMessage(from.uid, msg);
		}
	}
}
