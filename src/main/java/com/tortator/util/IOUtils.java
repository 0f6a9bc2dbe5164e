package com.tortator.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

	private static final int BUFFER_SIZE = 4 * 1024;

	/**
	 * Copies until the end of input and flushes output. Neither stream is closed.
	 * @return the number of bytes copied
	 */
	public static int copy(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		int count = 0;
		int n;
		while ((n = input.read(buffer)) != -1) {
			output.write(buffer, 0, n);
			count += n;
		}
		output.flush();
		return count;
	}

	/**
	 * Reads the whole stream as text in the given charset. The stream is not closed.
	 */
	public static String toString(InputStream input, String encoding) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		copy(input, bos);
		return bos.toString(encoding);
	}

	/** 关闭流: null is allowed and errors are ignored. */
	public static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
		}
	}
}
