package com.tortator.net.http;

import com.tortator.net.socket.coder.RC4Socket;
import com.tortator.util.IOUtils;
import com.tortator.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Blocking HTTP POST; call it off the UI thread. Every method returns the reply body, or null on
 * any failure, including a status outside 2xx.
 */
public class HttpSender {

	public static final String TAG = HttpSender.class.getSimpleName();

	private static final int CONNECT_TIMEOUT = 10 * 1000;
	private static final int READ_TIMEOUT = 15 * 1000;
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * The UTF-8 body is RC4-coded (RC4Socket.RC4Base) before sending, and the reply is RC4-decoded
	 * before it is read as UTF-8.
	 */
	public static String post(String url, Map<String, String> headers, String body) {
		return send(url, headers, body, true);
	}

	/** 不加密: sends and reads plain UTF-8. */
	public static String noRc4Post(String url, Map<String, String> headers, String body) {
		return send(url, headers, body, false);
	}

	/** 充值到账通知, coded as in post. */
	public static String postAddcoin(String url, Map<String, String> headers, String body) {
		return send(url, headers, body, true);
	}

	private static String send(String url, Map<String, String> headers, String body, boolean rc4) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			byte[] data = (body == null ? "" : body).getBytes(UTF8);
			if (rc4) {
				RC4Socket.RC4Base(data, 0, data.length);
			}
			
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type",
					rc4 ? "application/octet-stream" : "application/json; charset=utf-8");
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			conn.setFixedLengthStreamingMode(data.length);
			
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				LogUtil.e(TAG, "http " + code + " " + url);
				return null;
			}
			
			in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			IOUtils.copy(in, bos);
			byte[] res = bos.toByteArray();
			if (rc4) {
				RC4Socket.RC4Base(res, 0, res.length);
			}
			return new String(res, UTF8);
		} catch (Exception e) {
			LogUtil.e(TAG, e);
			return null;
		} finally {
			IOUtils.closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
