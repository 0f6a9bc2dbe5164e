package com.tortator.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;

/**
 * Device fields sent with login, feedback and payment requests. It fills itself on first use, so
 * no caller has to initialise it. version, imei and imsi come from BaseCommond.getDeviceInfo,
 * which ActZhajinhua runs in onCreate; until it has run they are read again on each instance().
 */
public class DeviceInfo {

	/** Manifest meta-data holding the channel id sent as unionid / brandid. */
	public static final String META_UNIONID = "UNIONID";

	private static DeviceInfo instance;

	public String unionid = "";	// 渠道号
	public String netmode = "";	// 网络类型: wifi, mobile, ...
	public String pv;			// 手机型号
	public String system;		// 系统版本
	public String version;		// 应用版本名
	public String mac;
	public String imei;
	public String imsi;
	public String nickname;		// 默认昵称

	public static synchronized DeviceInfo instance() {
		if (instance == null) {
			instance = new DeviceInfo();
			instance.readDevice();
		}
		if (TextUtils.isEmpty(instance.version)) {
			instance.version = BaseCommond.verName;
			instance.imei = BaseCommond.imei;
			instance.imsi = BaseCommond.imsi;
		}
		return instance;
	}

	private DeviceInfo() {
		pv = Build.MODEL;
		system = Build.VERSION.RELEASE;
		nickname = Build.MODEL;
	}

	// Called during class initialisation of DuoCommond as well, possibly before GameApp exists.
	private void readDevice() {
		Context ctx = GameApp.instance();
		if (ctx == null) {
			return;
		}
		String id = BaseCommond.getMeataStringData(ctx, META_UNIONID);
		if (id != null) {
			unionid = id;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				netmode = info.getTypeName().toLowerCase();
			}
		} catch (Exception e) {
			LogUtil.e("DeviceInfo", e);
		}
		try {
			WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wi = wm.getConnectionInfo();
			if (wi != null) {
				mac = wi.getMacAddress();
			}
		} catch (Exception e) {
			LogUtil.e("DeviceInfo", e);
		}
	}
}
