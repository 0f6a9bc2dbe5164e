package com.tortator.net.socket;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.TypeConvert;
import com.tortator.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One TCP connection with its own I/O thread. The thread connects, calls onConnected, then reads
 * packets and hands each to handCMD in arrival order on that same thread; the readers move their
 * UI work to the UI thread themselves. When the connection fails or drops, onDisconnected is
 * called and the thread connects again after RECONNECT_DELAY, until close().
 */
public abstract class NIOSocket {

	private static final String TAG = "NIOSocket";
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	private static final int RECONNECT_DELAY = 3 * 1000;
	/** 关闭前等待: writes queued just before close(), such as leaveRoom, still go out. */
	private static final int CLOSE_DELAY = 500;

	protected String ip;
	protected int port;

	private TypeConvert tc = new TypeConvert();
	private byte[] sync = new byte[0];
	private byte[] writeSync = new byte[0];
	private Thread thread;
	private Socket socket;
	private volatile OutputStream out;
	private volatile boolean closed = false;

	public NIOSocket(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	protected abstract void onConnected() throws Exception;

	protected abstract void handCMD(DataPacket dp);

	protected abstract void onDisconnected();

	/**
	 * Returns at once; connecting and reading run on the socket's own thread. A second call
	 * while that thread runs does nothing.
	 */
	protected void connect() {
		synchronized (sync) {
			if (closed || thread != null) {
				return;
			}
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					loop();
				}
			}, TAG + " " + ip + ":" + port);
			thread.start();
		}
	}

	/**
	 * Sends a packet already finished by writeEnd, then recycles it. Without a connection the
	 * packet is dropped. Safe to call from several threads.
	 */
	protected void write(DataPacket dp) {
		if (dp == null) {
			return;
		}
		try {
			synchronized (writeSync) {
				OutputStream os = out;
				if (os != null) {
					os.write(dp.getBuffer(), 0, dp.getLength());
					os.flush();
				}
			}
		} catch (IOException e) {
			LogUtil.e(TAG, e);
		} finally {
			dp.Recycle();
		}
	}

	/**
	 * Stops reading and reconnecting at once; the connection itself is closed CLOSE_DELAY later
	 * on the socket thread. onDisconnected is not called for a close.
	 */
	public void close() {
		synchronized (sync) {
			if (closed) {
				return;
			}
			closed = true;
			if (socket != null) {
				try {
					socket.shutdownInput();
				} catch (IOException e) {
					LogUtil.e(TAG, e);
				}
			}
			// Only wakes a wait between attempts; a connected thread still waits CLOSE_DELAY.
			if (socket == null && thread != null) {
				thread.interrupt();
			}
		}
	}

	public boolean canUse() {
		return !closed && out != null;
	}

	private void loop() {
		while (!closed) {
			Socket s = new Socket();
			try {
				s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
				synchronized (sync) {
					if (closed) {
						break;
					}
					socket = s;
					out = s.getOutputStream();
				}
				try {
					onConnected();
				} catch (Throwable e) {
					LogUtil.w(TAG, e);
				}
				read(new DataInputStream(new BufferedInputStream(s.getInputStream())));
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			} finally {
				if (closed) {
					sleep(CLOSE_DELAY);
				}
				synchronized (sync) {
					socket = null;
					out = null;
				}
				try {
					s.close();
				} catch (IOException e) {
				}
			}
			
			if (closed) {
				break;
			}
			try {
				onDisconnected();
			} catch (Throwable e) {
				LogUtil.w(TAG, e);
			}
			sleep(RECONNECT_DELAY);
		}
	}

	/**
	 * Frames the stream into packets until it ends or close() is called. Header: [0] ver,
	 * [1] low byte of cmd, [2] type (1 for a 0x06xx cmd, 2 for 0xC6xx), [3..4] body length; the
	 * body follows and is still RC4-coded (the readers call readBegin).
	 */
	private void read(DataInputStream in) throws IOException {
		byte[] head = new byte[DataPacket.HEADER_SIZE];
		while (!closed) {
			in.readFully(head);
			int len = tc.byte2short(head, 3) & 0xFFFF;
			if (len > DataPacket.MAX_BODY_LENGTH) {
				throw new IOException("bad body length " + len + ":" + tc.toHexString2(head, 0, head.length));
			}
			
			DataPacket dp = DataPacket.allocPacket();
			dp.setReadLength(DataPacket.HEADER_SIZE + len);
			byte[] buf = dp.getBuffer();
			System.arraycopy(head, 0, buf, 0, DataPacket.HEADER_SIZE);
			try {
				in.readFully(buf, DataPacket.HEADER_SIZE, len);
			} catch (IOException e) {
				dp.Recycle();
				throw e;
			}
			if (closed) {
				dp.Recycle();
				break;
			}
			
			dp.setCmd(((head[2] == 1) ? 0x0600 : 0xC600) | (head[1] & 0xFF));
			try {
				handCMD(dp);
			} catch (Throwable e) {
				LogUtil.w(TAG, e);
			} finally {
				dp.Recycle();
			}
		}
	}

	private void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
