package com.teltania.ttznm.utils;

import android.app.Activity;

import com.obdeno.activity.BaseCommond;

public class GetVersionCode {

	/**
	 * 应用版本号 (versionCode). Uses BaseCommond.getDeviceInfo, which reads it once and keeps it in
	 * BaseCommond.verCode.
	 */
	public static int getAppVersion(Activity activity) {
		BaseCommond.getDeviceInfo(activity);
		return BaseCommond.verCode;
	}
}
