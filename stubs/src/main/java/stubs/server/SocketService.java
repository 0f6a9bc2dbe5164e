/*
 * Stand-in for one of the game's TCP socket servers (hall, lottery, card room, dice, niu-niu,
 * million): it accepts connections on 127.0.0.1, frames packets exactly as the client's
 * com.tortator.net.socket.coder.DataPacket does (and as NIOSocket reads them), and hands each
 * packet to the handler registered for its cmd. The packets themselves are built and read with
 * the project's DataPacket.
 */
package stubs.server;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.TypeConvert;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * One listening port and its table of cmd → handler. Frame, both ways: [0] ver 32, [1] cmd & 0xFF,
 * [2] 1 for a 0x06xx cmd else 2 (0xC6xx), [3..4] body length (big-endian, TypeConvert), then the
 * body RC4-coded over itself (RC4Socket.RC4Base). A connection is read on its own thread and its
 * packets are handled in arrival order; idle connections are never dropped.
 */
final class SocketService {

	/** Handles one packet; dp is already decoded (readBegin done), so read its fields directly. */
	interface Handler {
		void handle(Session s, DataPacket dp) throws Exception;
	}

	final String name;
	final int port;
	final Set<Session> sessions = ConcurrentHashMap.newKeySet();
	private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
	private volatile Consumer<Session> onClose;
	private ServerSocket server;

	SocketService(String name, int port) {
		this.name = name;
		this.port = port;
	}

	SocketService on(int cmd, Handler h) {
		handlers.put(cmd, h);
		return this;
	}

	/** Called once when a connection ends, on its thread. */
	SocketService onClose(Consumer<Session> c) {
		onClose = c;
		return this;
	}

	synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByName(GameServer.BIND), port));
		server = ss;
		GameServer.daemon(name + " :" + port, () -> accept(ss));
	}

	synchronized void stop() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
			}
			server = null;
		}
		for (Session s : sessions) {
			s.close();
		}
	}

	private void accept(ServerSocket ss) {
		while (!ss.isClosed()) {
			try {
				Socket c = ss.accept();
				c.setTcpNoDelay(true);
				Session s = new Session(this, c);
				sessions.add(s);
				GameServer.daemon(name + " :" + port + " <- " + c.getPort(), s::run);
			} catch (IOException e) {
				if (!ss.isClosed()) {
					GameServer.log(name + ": accept: " + e);
				}
			}
		}
	}

	private void dispatch(Session s, DataPacket dp) {
		Handler h = handlers.get(dp.getCmd());
		if (h == null) {
			GameServer.log(name + ": cmd " + dp.getCmd() + " not handled ("
					+ (dp.getReadLength() - DataPacket.HEADER_SIZE) + " body bytes)");
			return;
		}
		try {
			h.handle(s, dp);
		} catch (Exception e) {
			GameServer.log(name + ": cmd " + dp.getCmd() + ": " + e);
		}
	}

	/** One client connection. */
	static final class Session {
		final SocketService service;
		final Socket socket;
		private final OutputStream out;
		private final AtomicBoolean closed = new AtomicBoolean();
		/** Set by the service's login handler. */
		volatile Player player;
		/** Free for the service: whatever it keeps per connection (a room, a seat ...). */
		volatile Object state;

		Session(SocketService service, Socket socket) throws IOException {
			this.service = service;
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		int uid() {
			Player p = player;
			return p == null ? 0 : p.uid;
		}

		/** Sends cmd with a content-string body (usually JSON; null or "" for none). */
		void send(int cmd, String content) {
			DataPacket dp = DataPacket.allocPacket();
			try {
				dp.writeBegin(cmd, (byte) 1);
				if (content != null && !content.isEmpty()) {
					dp.writeStringContent(content);
				}
				write(cmd, dp);
			} finally {
				dp.Recycle();
			}
		}

		/**
		 * Sends cmd with binary fields in order: Byte → writeByte, Short → writeShort, Integer →
		 * writeInt, Long → writeInt64, String → writeString (u16 length, bytes, NUL).
		 */
		void sendBin(int cmd, Object... fields) {
			DataPacket dp = DataPacket.allocPacket();
			try {
				dp.writeBegin(cmd, (byte) 1);
				for (Object f : fields) {
					if (f instanceof Byte) {
						dp.writeByte((Byte) f);
					} else if (f instanceof Short) {
						dp.writeShort((Short) f);
					} else if (f instanceof Integer) {
						dp.writeInt((Integer) f);
					} else if (f instanceof Long) {
						dp.writeInt64((Long) f);
					} else if (f instanceof String) {
						dp.writeString((String) f);
					} else {
						throw new IllegalArgumentException("field " + f);
					}
				}
				write(cmd, dp);
			} finally {
				dp.Recycle();
			}
		}

		private void write(int cmd, DataPacket dp) {
			if (dp.getLength() - DataPacket.HEADER_SIZE > DataPacket.MAX_BODY_LENGTH) {
				GameServer.log(service.name + ": cmd " + cmd + " body too long, not sent");
				return;
			}
			dp.writeEnd();
			try {
				synchronized (out) {
					out.write(dp.getBuffer(), 0, dp.getLength());
					out.flush();
				}
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			if (!closed.compareAndSet(false, true)) {
				return;
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
			service.sessions.remove(this);
			Consumer<Session> c = service.onClose;
			if (c != null) {
				try {
					c.accept(this);
				} catch (RuntimeException e) {
					GameServer.log(service.name + ": close: " + e);
				}
			}
		}

		private void run() {
			TypeConvert tc = new TypeConvert();
			byte[] head = new byte[DataPacket.HEADER_SIZE];
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				while (!closed.get()) {
					in.readFully(head);
					int len = tc.byte2short(head, 3) & 0xFFFF;
					if (len > DataPacket.MAX_BODY_LENGTH) {
						throw new IOException("bad body length " + len);
					}
					DataPacket dp = DataPacket.allocPacket();
					try {
						dp.setReadLength(DataPacket.HEADER_SIZE + len);
						byte[] buf = dp.getBuffer();
						System.arraycopy(head, 0, buf, 0, DataPacket.HEADER_SIZE);
						in.readFully(buf, DataPacket.HEADER_SIZE, len);
						dp.setCmd(((head[2] == 1) ? 0x0600 : 0xC600) | (head[1] & 0xFF));
						dp.readBegin();
						service.dispatch(this, dp);
					} finally {
						dp.Recycle();
					}
				}
			} catch (EOFException e) {
				// the client hung up
			} catch (IOException e) {
				if (!closed.get()) {
					GameServer.log(service.name + ": " + e);
				}
			} finally {
				close();
			}
		}
	}
}
