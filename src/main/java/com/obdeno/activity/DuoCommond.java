package com.obdeno.activity;

import android.content.Context;

import com.tortator.util.DeviceInfo;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class DuoCommond {

	public static String PackName = "com.teltania.ttznm";
	
	public static String duoapp_channelid = "teltania_"+DeviceInfo.instance().unionid;
	public static String sdkVercode ="1";

	public static String host="http://client0.appserver.example:7700/";// 网络请求地址
	public static String fileSizeUrl = host+"client/app/getfilesize?url=";// 获取文件长度地址
	public static String verUpdateUrl = host+"client/installed/sync";// 上报版本号更新地址
	public static String messageUrl = host+"client/message/index";// 获取通知数据地址
	public static String downloadedCountUrl = host+"client/app/downloadedcount";//app下载计数
	public static String xunYouName = "社区组件";//apk名
	public static String xunYouPkg = "com.xunyou.android";//apk包名
	public static String xunYouUrl = host+"client/app/download?id=2";//APK下载地址
	
	public static String getHost(Context context) {
		return host;
	}
	
	
	
	public static String getXunYouName(Context context) {
		return xunYouName;
	}
	public static String getXunYouPkg(Context context) {
		return xunYouPkg;
	}
	public static String getXunYouUrl(Context context) {
		return xunYouUrl;
	}
	
	public static void urlToFile(final Context context, String strURL, String tmpFilePath) {
		try {
			HttpGet httpRequest = new HttpGet(strURL);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpRequest);
			HttpEntity entity = response.getEntity();
			BufferedHttpEntity b_entity = new BufferedHttpEntity(entity);
			InputStream input = b_entity.getContent();

			FileOutputStream fos = new FileOutputStream(tmpFilePath);
			byte[] buffer = new byte[10240];
			int len = input.read(buffer);
			while (len > 0) {
				fos.write(buffer, 0, len);
				len = input.read(buffer);
			}
			fos.flush();
			fos.close();
			
			input.close();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
