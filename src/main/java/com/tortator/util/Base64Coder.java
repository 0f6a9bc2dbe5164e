package com.tortator.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Standard Base64 alphabet with padding and no line breaks.
 */
public class Base64Coder {

	public static char[] encode(byte[] in) {
		return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
	}

	/** Encodes the UTF-8 bytes of s. */
	public static String encodeString(String s) {
		return new String(encode(s.getBytes(Charset.forName("UTF-8"))));
	}
}
