package com.garsanex.bwysz;

import com.teltania.ttznm.net.http.HttpConfig;
import com.tortator.net.http.HttpSender;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.TypeConvert;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import stubs.server.GameServer;

/**
 * A second player at the card table, on another device: it signs up and logs in over HTTP and
 * talks to the room server as RoomSockerPro does (same packets), keeping what the server sends it.
 */
final class SecondPlayer implements AutoCloseable {

	/** A packet the server sent: its cmd and its body (decoded). */
	static final class Packet {
		final int cmd;
		final byte[] body;

		Packet(int cmd, byte[] body) {
			this.cmd = cmd;
			this.body = body;
		}

		String text() {
			return new String(body, java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	final int uid;
	final String token;
	final String name;
	private final Socket socket;
	private final OutputStream out;
	private final List<Packet> got = new ArrayList<>();

	/** Registers the account (first login), logs in and opens a room connection. */
	SecondPlayer(String account) throws Exception {
		JSONObject acc = new JSONObject().put("account", account).put("password", account).put("email", "");
		HttpSender.post(HttpConfig.LOGIN_ADDR + "/register", null, acc.toString());
		JSONObject login = new JSONObject(HttpSender.post(HttpConfig.LOGIN_ADDR + "/login", null,
				new JSONObject().put("account", account).put("password", account).toString()));
		uid = login.getInt("uid");
		token = login.getString("token");
		name = login.getString("name");
		socket = new Socket(GameServer.HOST, GameServer.ROOM_PORT);
		out = socket.getOutputStream();
		Thread t = new Thread(this::read, "second player");
		t.setDaemon(true);
		t.start();
	}

	/** 0x0601: enters the room of the type, following friend fid or into private room roomid. */
	void enter(int pground, int fid, int roomid) throws Exception {
		JSONObject o = new JSONObject().put("pground", pground).put("bid", 4).put("uid", uid).put("token", token);
		if (fid > 0)
			o.put("fid", fid);
		if (roomid > 0)
			o.put("roomid", roomid);
		send(0x0601, o.toString());
	}

	void send(int cmd, String content) throws IOException {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		if (content != null)
			dp.writeStringContent(content);
		write(dp);
	}

	void sendBytes(int cmd, byte... bytes) throws IOException {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		for (byte b : bytes)
			dp.writeByte(b);
		write(dp);
	}

	void sendInt(int cmd, int value) throws IOException {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		dp.writeInt(value);
		write(dp);
	}

	private void write(DataPacket dp) throws IOException {
		dp.writeEnd();
		synchronized (out) {
			out.write(dp.getBuffer(), 0, dp.getLength());
			out.flush();
		}
		dp.Recycle();
	}

	private void read() {
		TypeConvert tc = new TypeConvert();
		byte[] head = new byte[DataPacket.HEADER_SIZE];
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				in.readFully(head);
				int len = tc.byte2short(head, 3) & 0xFFFF;
				DataPacket dp = DataPacket.allocPacket();
				dp.setReadLength(DataPacket.HEADER_SIZE + len);
				byte[] buf = dp.getBuffer();
				System.arraycopy(head, 0, buf, 0, DataPacket.HEADER_SIZE);
				in.readFully(buf, DataPacket.HEADER_SIZE, len);
				dp.readBegin();
				byte[] body = new byte[len];
				System.arraycopy(dp.getBuffer(), DataPacket.HEADER_SIZE, body, 0, len);
				dp.Recycle();
				int cmd = ((head[2] == 1) ? 0x0600 : 0xC600) | (head[1] & 0xFF);
				synchronized (got) {
					got.add(new Packet(cmd, body));
				}
			}
		} catch (IOException e) {
			// closed
		}
	}

	/** The packets of the cmd received so far. */
	List<Packet> got(int cmd) {
		List<Packet> l = new ArrayList<>();
		synchronized (got) {
			for (Packet p : got)
				if (p.cmd == cmd)
					l.add(p);
		}
		return l;
	}

	/** Runs the app until a packet of the cmd has come, and returns the last one (or null). */
	Packet await(int cmd, long ms) {
		AppHost.runWhile(() -> got(cmd).isEmpty(), ms);
		List<Packet> l = got(cmd);
		return l.isEmpty() ? null : l.get(l.size() - 1);
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
