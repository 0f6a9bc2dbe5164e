package com.tortator.net.socket.coder;

/**
 * Numbers in a packet (the body length at offset 3 and every binary body field) are big-endian
 * (network order).
 */
public class TypeConvert {

	private static final char[] HEX = "0123456789abcdef".toCharArray();
	private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

	// Only the low 16 bits of v are written, so the int length from writeEnd fits as well.
	public void short2byte(int v, byte[] b, int off) {
		b[off] = (byte) (v >> 8);
		b[off + 1] = (byte) v;
	}

	public void int2byte(int v, byte[] b, int off) {
		b[off] = (byte) (v >> 24);
		b[off + 1] = (byte) (v >> 16);
		b[off + 2] = (byte) (v >> 8);
		b[off + 3] = (byte) v;
	}

	public void long2byte(long v, byte[] b, int off) {
		for (int i = 0; i < 8; i++) {
			b[off + i] = (byte) (v >> (56 - i * 8));
		}
	}

	public short byte2short(byte[] b, int off) {
		return (short) (((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF));
	}

	public int byte2int(byte[] b, int off) {
		return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16)
				| ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
	}

	public long byte2long(byte[] b, int off) {
		long v = 0;
		for (int i = 0; i < 8; i++) {
			v = (v << 8) | (b[off + i] & 0xFF);
		}
		return v;
	}

	/**
	 * b[from..to) as lower-case hex without separators, for example "2001c6".
	 */
	public String toHexString(byte[] b, int from, int to) {
		StringBuilder sb = new StringBuilder();
		for (int i = from; i < to; i++) {
			sb.append(HEX[(b[i] >> 4) & 0x0F]).append(HEX[b[i] & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * b[from..to) as upper-case hex, each byte preceded by a space, for example " 20 01 C6".
	 */
	public String toHexString2(byte[] b, int from, int to) {
		StringBuilder sb = new StringBuilder();
		for (int i = from; i < to; i++) {
			sb.append(' ').append(HEX_UPPER[(b[i] >> 4) & 0x0F]).append(HEX_UPPER[b[i] & 0x0F]);
		}
		return sb.toString();
	}
}
