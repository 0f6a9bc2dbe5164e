/*
 * Stand-in for the game's lottery socket server (site "51", game.example:19600) that the client's
 * LotterySockerPro opens from the hall and LotteryReader reads. It serves the login and the
 * logout; the lottery rounds (1538 data, 1539 bets, 1569 trend, the 1541/1543 pushes) are not served.
 */
package stubs.server;

import com.tortator.net.socket.coder.DataPacket;

import org.json.JSONObject;

final class LotteryService {

	static SocketService create() {
		return new SocketService("lottery", GameServer.LOTTERY_PORT)
				.on(1537, LotteryService::login)
				.on(1540, (s, dp) -> s.player = null);
	}

	/**
	 * 1537 {name, uid, token, version} → 50689 {result}: 0 when the token is the player's
	 * (LotteryReaderPro.lotteryStart; non-zero keeps betting off).
	 */
	private static void login(SocketService.Session s, DataPacket dp) throws Exception {
		JSONObject req = new JSONObject(dp.readContentString());
		Player p = Player.get(req.optInt("uid"));
		boolean ok = p != null && p.tokenOk(req.optString("token"));
		if (ok) {
			s.player = p;
		}
		s.send(50689, new JSONObject().put("result", ok ? 0 : 1).toString());
	}
}
