package com.teltania.ttznm.net.socket.hall;

import com.teltania.ttznm.net.http.HttpConfig;
import com.teltania.ttznm.net.http.HttpLogin;
import com.tortator.net.socket.coder.RC4Socket;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Another player's own client, for the tests where a friend takes part: it signs in through the
 * app's HttpLogin (registering the account the first time, as ActBDLogin does) and keeps a hall
 * connection framed as HallSockerPro frames it, reading what the hall sends it.
 */
public final class FriendClient implements AutoCloseable {
	public final int uid;
	public final String token;
	private final Socket socket;
	private final OutputStream out;
	private final LinkedBlockingQueue<Object[]> received = new LinkedBlockingQueue<>();

	/** Signs the account in (password = account, as a Baidu login does) and logs in to the hall. */
	public static FriendClient login(String account) throws Exception {
		JSONObject me = new JSONObject(HttpLogin.login("", account, account));
		if (me.optInt("result", -1) != 0) {
			HttpLogin.regist(account, account, "");
			me = new JSONObject(HttpLogin.login("", account, account));
		}
		return new FriendClient(me.getInt("uid"), me.getString("token"));
	}

	private FriendClient(int uid, String token) throws Exception {
		this.uid = uid;
		this.token = token;
		socket = new Socket(HttpConfig.IM_ADDR, HttpConfig.IM_SOCKET_PORT);
		out = socket.getOutputStream();
		Thread reader = new Thread(this::read, "friend " + uid);
		reader.setDaemon(true);
		reader.start();
		send(1537, new JSONObject().put("brandid", "").put("uid", uid).put("token", token).put("nm", ""));
		next(50689, 5000);
	}

	public void send(int cmd, JSONObject body) throws IOException {
		byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
		byte[] frame = new byte[5 + b.length];
		frame[0] = 32;
		frame[1] = (byte) cmd;
		frame[2] = (byte) ((cmd >> 8) == 6 ? 1 : 2);
		frame[3] = (byte) (b.length >> 8);
		frame[4] = (byte) b.length;
		System.arraycopy(b, 0, frame, 5, b.length);
		RC4Socket.RC4Base(frame, 5, frame.length);
		synchronized (out) {
			out.write(frame);
			out.flush();
		}
	}

	/** The body of the next packet cmd that the hall sends, or null after ms; other packets are skipped. */
	public String next(int cmd, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		for (long left = ms; left > 0; left = end - System.currentTimeMillis()) {
			Object[] p = received.poll(left, TimeUnit.MILLISECONDS);
			if (p != null && (int) p[0] == cmd) {
				return (String) p[1];
			}
		}
		return null;
	}

	private void read() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] head = new byte[5];
			while (true) {
				in.readFully(head);
				byte[] body = new byte[((head[3] & 0xFF) << 8) | (head[4] & 0xFF)];
				in.readFully(body);
				RC4Socket.RC4Base(body, 0, body.length);
				int n = 0;
				while (n < body.length && body[n] != 0) {
					n++;
				}
				int cmd = (head[2] == 1 ? 0x0600 : 0xC600) | (head[1] & 0xFF);
				received.add(new Object[] {cmd, new String(body, 0, n, StandardCharsets.UTF_8)});
			}
		} catch (IOException e) {
			// closed
		}
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
