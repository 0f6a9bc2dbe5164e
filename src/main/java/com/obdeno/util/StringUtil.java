package com.obdeno.util;

import java.util.Locale;

public class StringUtil {

	/**
	 * Appends name=value with '?' or '&' as needed. A null value is appended as empty; value is
	 * not encoded, callers encode it first when needed.
	 */
	public static String appendNameValue(String url, String name, String value) {
		StringBuilder sb = new StringBuilder(url);
		if (url.indexOf('?') < 0) {
			sb.append('?');
		} else if (!url.endsWith("?") && !url.endsWith("&")) {
			sb.append('&');
		}
		sb.append(name).append('=');
		if (value != null) {
			sb.append(value);
		}
		return sb.toString();
	}

	/** 系统语言, for example "zh" or "en". */
	public static String getLocaleLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
