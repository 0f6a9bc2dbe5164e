package com.tortator.net.socket.coder;

import java.nio.charset.Charset;

/**
 * RC4 over a byte range. Every call starts a fresh key schedule, so the same call both encrypts
 * and decrypts, and calls from several sockets and threads never share state.
 */
public class RC4Socket {

	/** 通讯密钥: the socket packets and the HTTP bodies of HttpSender.post use the same key. */
	private static final String KEY = "tortator#zjh@2015";

	private static final byte[] KEY_BYTES = KEY.getBytes(Charset.forName("UTF-8"));

	/**
	 * Transforms buf[from..to) in place; to is an end index, not a length.
	 */
	public static void RC4Base(byte[] buf, int from, int to) {
		int[] s = new int[256];
		int i, j, t;
		for (i = 0; i < 256; i++) {
			s[i] = i;
		}
		
		j = 0;
		for (i = 0; i < 256; i++) {
			j = (j + s[i] + (KEY_BYTES[i % KEY_BYTES.length] & 0xFF)) & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		
		i = 0;
		j = 0;
		for (int k = from; k < to; k++) {
			i = (i + 1) & 0xFF;
			j = (j + s[i]) & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
			buf[k] ^= (byte) s[(s[i] + s[j]) & 0xFF];
		}
	}
}
