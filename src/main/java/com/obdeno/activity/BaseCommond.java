package com.obdeno.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obdeno.util.StringUtil;
import com.tortator.widget.ScrollTextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.WeakHashMap;

public class BaseCommond {

	public static float radio = 1.0f;
	
	public static String phone;
	public static String sim;
	public static int verCode;// 开发版本号
	public static String verName, pkg; // 开发版本名称
	public static String imei, imsi, model;
	public static int osver;
	public static String duoapp_channelid, sdkVercode;// 多盟id，渠道号
	
		public static int sW;// 屏幕宽
		public static int sH;// 屏幕高

		public static float radio_s = 1f, radioH, radioW;//放大倍数，以较小比例来放大
		
		public static int deltaX = 0;//偏移量
		public static int deltaY = 0;
		
		public static float W = 1280; //UI界面宽度
		public static float H = 720;//UI界面高度
	
		public static float radio1 = 1.0f; // 以800x480为基准的缩放比例
	
	public static void getDeviceInfo(Activity activity) {
		if(!TextUtils.isEmpty(verName)) {
			return;
		}
		
		PackageManager pm = activity.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
			pkg = pi.applicationInfo.packageName;
			verName = pi.versionName;
			verCode = pi.versionCode;
			
			TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);

			imei = tm.getDeviceId();	// IMEI 手机的唯一识别码
			imsi = tm.getSubscriberId();// 移动用户识别码
			phone = tm.getLine1Number();// 手机号码，有的可得，有的不可得
			sim = tm.getSimSerialNumber();// SIM号
			osver = android.os.Build.VERSION.SDK_INT; // 系统版本号
			model = android.os.Build.MODEL; // 手机型号
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			sW = dm.widthPixels;
			sH = dm.heightPixels;
			
			float w = sW/1280f;
			float h = sH/720f;
			radio = (w<h) ? w : h;
			
			duoapp_channelid = DuoCommond.duoapp_channelid;
			sdkVercode = DuoCommond.sdkVercode;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void getScreenScale(final Activity context) {
		Display display = context.getWindowManager().getDefaultDisplay();  
		Point outPoint = new Point();  
		display.getSize(outPoint);
		float w = outPoint.x/1280f;
		float h = outPoint.y/720f;
		
		float w1 = outPoint.x/800f;
		float h1 = outPoint.y/480f;
		radio1 = (w1<h1) ? w1 : h1;
		
		radio = (w<h) ? w : h;
	}
	
	public static void getDeviceInfo(Service service) {
		if(!TextUtils.isEmpty(verName)) {
			return;
		}
		
		PackageManager pm = service.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(service.getPackageName(), 0);
			pkg = pi.applicationInfo.packageName;
			verName = pi.versionName;
			verCode = pi.versionCode;
			TelephonyManager tm = (TelephonyManager)service.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();	 // IMEI 手机的唯一识别码
			imsi = tm.getSubscriberId(); // 移动用户识别码
			phone = tm.getLine1Number(); // 手机号码，有的可得，有的不可得
			sim = tm.getSimSerialNumber();// SIM号
			osver = android.os.Build.VERSION.SDK_INT; // 系统版本号
			model = android.os.Build.MODEL; // 手机型号
			WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			sW = dm.widthPixels;
			sH = dm.heightPixels;
			duoapp_channelid = DuoCommond.duoapp_channelid;
			sdkVercode = DuoCommond.sdkVercode;	
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static String getMeataStringData(Context context, String meataName) {
		String result = "";
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			result = bundle.getString(meataName);
		} catch (Exception ex) {
			
		}
		return result;
	}
	
	public static int getMeataIntData(Context context, String meataName) {
		int result = 0;
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			result = bundle.getInt(meataName, 0);
		} catch (Exception ex) {
			
		}
		return result;
	}
	
	/**
	 * 获取缓存目录：SD卡可用时在SD卡下，否则在内部缓存目录
	 * @param dirName SD卡下的目录名，为空时使用包名
	 */
	public static String getCachePath(final Context context, String dirName) {
		if (TextUtils.isEmpty(dirName)) {
			dirName = context.getPackageName();
		}
		String state = Environment.getExternalStorageState();

		String dirPath = null;
		
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// 使用SD卡
			dirPath = Environment.getExternalStorageDirectory().getPath()
						+ "/" + dirName + "/";
			File file = new File(dirPath);
			if (!file.exists()) {
				file.mkdir();
			}
		} else {
			// 使用内存
			dirPath = context.getCacheDir().getAbsolutePath() + File.separator;
		}
		
		return dirPath;
	}
	
	public static String appendUrl(String url) {
		String newurl = url;
		newurl = StringUtil.appendNameValue(newurl, "duoid", BaseCommond.duoapp_channelid);
		newurl = StringUtil.appendNameValue(newurl, "sdkVercode", BaseCommond.sdkVercode);
		newurl = StringUtil.appendNameValue(newurl, "lang", StringUtil.getLocaleLanguage());
		newurl = StringUtil.appendNameValue(newurl, "width", String.valueOf(BaseCommond.sW));
		newurl = StringUtil.appendNameValue(newurl, "height", String.valueOf(BaseCommond.sH));
		newurl = StringUtil.appendNameValue(newurl, "ver", BaseCommond.verName);
		newurl = StringUtil.appendNameValue(newurl, "vercode", String.valueOf(BaseCommond.verCode));
		newurl = StringUtil.appendNameValue(newurl, "imei", BaseCommond.imei);
		newurl = StringUtil.appendNameValue(newurl, "imsi", BaseCommond.imsi);
		newurl = StringUtil.appendNameValue(newurl, "osver", String.valueOf(BaseCommond.osver));
		newurl = StringUtil.appendNameValue(newurl, "pkg", BaseCommond.pkg);
		if(!TextUtils.isEmpty(BaseCommond.model)) {
			newurl = StringUtil.appendNameValue(newurl, "model", URLEncoder.encode(BaseCommond.model));
		}
		newurl = StringUtil.appendNameValue(newurl, "phone", BaseCommond.phone==null ? "" : URLEncoder.encode(BaseCommond.phone));
		newurl = StringUtil.appendNameValue(newurl, "sim", BaseCommond.sim==null ? "" : URLEncoder.encode(BaseCommond.sim));
		return newurl;
	}
	
	static WeakHashMap<String, WeakReference<Bitmap>> bmpCacheMap = new WeakHashMap<String, WeakReference<Bitmap>>();
	public static String getMd5Hash(String input) {
		String md5 = null;
	    try {
	        //Create MessageDigest object for MD5
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        //Converts message digest value in base 16 (hex)
	        md5 = new BigInteger(1, digest.digest(input.getBytes())).toString(16);
	    } catch (NoSuchAlgorithmException e) {
	    }
	    return md5;
	}
	
	public static void sendProcessingMessage(final Handler handler) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("result", 0);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	public static void sendProcessedMessage(final Handler handler, int pageid, String url, boolean isClear, boolean isRefresh, boolean isRemote) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("result", 1);
		bundle.putString("url", url);
		bundle.putInt("pageid", pageid);
		bundle.putBoolean("isclear", isClear);
		bundle.putBoolean("isrefresh", isRefresh);
		bundle.putBoolean("ir", isRemote);
		msg.setData(bundle);
	    handler.sendMessage(msg);
	}
	
	public static void clearSavedFile(String rootPath, int deleteDayNum) {
		File file;
		String[] dateattrs;
		long dateattr;
		long deleteMillions;
		long currTimeMillions;
		File dir = new File(rootPath);
		String[] filenames = dir.list();
		if(null != filenames) {
			deleteMillions = deleteDayNum;
			deleteMillions = deleteMillions*24*60*60*1000;
			currTimeMillions = System.currentTimeMillis();
			deleteMillions = currTimeMillions-deleteMillions;
			for(String filename : filenames) {
				
				dateattrs = filename.split("_");
				
				if(dateattrs.length==2 && TextUtils.isDigitsOnly(dateattrs[1])) {
					
					dateattr = Long.parseLong(dateattrs[1]);
					
					if(deleteMillions>dateattr) {
						file = new File(rootPath+filename);
						file.delete();
					}
				} else {
					if(!filename.toLowerCase().endsWith(".apk") && !filename.toLowerCase().endsWith(".ap0")) { // 保留APK相关文件，删除其余文件
						file = new File(rootPath+filename);
						file.delete();
					}
				}
			}
		}
	}
	
	/**
	 * 删除下载的临时文件
	 * @param context
	 */
	public static void clearDownedTempFile(final Context context) {

		File appDir = new File(context.getFilesDir().getPath());
		
		String[] fileNames = appDir.list();
		
		for(String name : fileNames) {
			if(name.startsWith("sharetemp_")) {
				context.deleteFile(name);
			}
		}
	}

	public static void setViewWH(View view, float w, float h) {
		ViewGroup.LayoutParams para = view.getLayoutParams();
		
		float width = w*radio_s;
		float height = h*radio_s;

	    para.width = (int)width;
		para.height = (int)height;
		view.setLayoutParams(para);
	}
	
	public static void setPositionAndWH(ViewGroup container, View view, int W, int H, int X, float Y, Boolean isRoot) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(W*radio_s), (int)(H*radio_s));
		if (isRoot) {
			layoutParams.leftMargin = (int)(X * radio_s) + deltaX;
			layoutParams.topMargin = (int)(Y * radio_s) + deltaY;
		} else {
			layoutParams.leftMargin = (int)(X * radio_s);
			layoutParams.topMargin = (int)(Y * radio_s);
		}
		container.addView(view, layoutParams);
	}
	
	public static void setPositionAndWH(ViewGroup container, View view, int W, int H, int X, int Y, int fontSize, Boolean isRoot) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(W*radio_s), (int)(H*radio_s));
		if (isRoot) {
			layoutParams.leftMargin = (int)(X * radio_s) + deltaX;
			layoutParams.topMargin = (int)(Y * radio_s) + deltaY;
		} else {
			layoutParams.leftMargin = (int)(X * radio_s);
			layoutParams.topMargin = (int)(Y * radio_s);
		}
		
		if (fontSize > 0) {
			if (view instanceof TextView) {
				((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * radio_s);
				((TextView)view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton) {
				((RadioButton)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * radio_s);
			} else if (view instanceof EditText) {
				((EditText)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * radio_s);
			} else if (view instanceof ScrollTextView) {
				((ScrollTextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * radio_s);
			}
		}
		
		container.addView(view, layoutParams);
	}
	
	public static void initScreenParam(Activity act) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		sW = dm.widthPixels;
		sH = dm.heightPixels;
		radioH = sH / H;
		radioW = sW / W;
		if (radioH > radioW) {//Select the lower radio
			deltaY = (int)((sH - (radioW * H)) / 2);// 居中的纵向偏移
			radio_s = radioW;
		} else {
			deltaX = (int)((sW - (radioH * W)) / 2);// 居中的横向偏移
			radio_s = radioH;
		}
	}
	
	public static boolean canPerformPropertyAnim() {
		boolean result = false;
		try {
			int API_LEVEL = Build.VERSION.SDK_INT;
			Log.i("ACT00", API_LEVEL+"");
			if (API_LEVEL >= 11) { // Build.VERSION_CODES.HONEYCOMB
				result = true;
			}
		} catch (Exception ex) {
			
		}
		return result;
	}
}
