package com.teltania.ttznm.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of UTF-8 text to upper-case hex and back. The 128-bit AES key is the MD5 of the key text, so
 * a key of any length works. decrypt throws for text that is not such a hex cipher.
 */
public class AESEncryptor {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public static String encrypt(String key, String clear) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
		return toHex(cipher.doFinal(clear.getBytes(UTF8)));
	}

	public static String decrypt(String key, String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
		return new String(cipher.doFinal(toBytes(encrypted)), UTF8);
	}

	private static SecretKeySpec keySpec(String key) throws Exception {
		byte[] raw = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
		return new SecretKeySpec(raw, "AES");
	}

	private static String toHex(byte[] b) {
		char[] out = new char[b.length * 2];
		for (int i = 0; i < b.length; i++) {
			out[i * 2] = HEX[(b[i] >> 4) & 0x0F];
			out[i * 2 + 1] = HEX[b[i] & 0x0F];
		}
		return new String(out);
	}

	private static byte[] toBytes(String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("odd hex length");
		}
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			int hi = Character.digit(hex.charAt(i * 2), 16);
			int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not hex: " + hex);
			}
			b[i] = (byte) ((hi << 4) | lo);
		}
		return b;
	}
}
