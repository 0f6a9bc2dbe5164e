/*
 * Loads drawable resources and assets scaled by BaseCommond.radio_s, and downloads images over
 * HTTP. DiceBitmapPool is a lazily created single instance that caches scaled bitmaps in one map,
 * keyed by the resource id as a string or by the asset path. Map access locks on sync, and
 * recycled entries are decoded again. Failed decodes fall back to one shared 1x1 RGB_565 bitmap,
 * and freeAllCache recycles and drops every entry.
 */
package com.teltania.ttznm.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltania.ttznm.net.http.HttpConfig;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class BitmapUtil {
	/**
	 * Scales both sides by radio_s, so width 100 at 1.5 gives 150 pixels. The decoded source is
	 * recycled only when createScaledBitmap made a new bitmap, because it hands back the source
	 * itself when the size is unchanged.
	 */
	public static Bitmap getBitmap(Context context, int id, int width,
			int hight) {
		Resources re = context.getResources();
		Bitmap bits = BitmapFactory.decodeResource(re, id);
		Bitmap bitmap = Bitmap.createScaledBitmap(bits, (int) (width * BaseCommond.radio_s),
				(int) (hight * BaseCommond.radio_s), true);
		if (bitmap != bits)
			bits.recycle();// 回收内存
		return bitmap;
	}

	/**
	 * Fetches HttpConfig.WALLET_ADDR + "/image" + imgurl with a 5 second connect timeout, so
	 * imgurl must supply its own leading separator. Returns null for any status other than 200,
	 * for any exception, or when the bytes do not decode.
	 */
	public static Bitmap getBitmapURL(String imgurl) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(HttpConfig.WALLET_ADDR + "/image" + imgurl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				bis.available();
				// 将输入流转成字节数组
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) != -1) {
					baos.write(buffer, 0, len);
				}
				baos.close();
				is.close();
				byte[] im = baos.toByteArray();
				bitmap = BitmapFactory.decodeByteArray(im, 0, im.length);
				return bitmap;
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * 
	 * 加载Bitmap单例类
	 * 
	 */
	public final static class DiceBitmapPool {

		private static DiceBitmapPool pool;
		private byte[] sync = new byte[] {};
		private Bitmap nullBmp = null;

		public static DiceBitmapPool instance() {
			if (pool == null) {
				pool = new DiceBitmapPool();
			}
			return pool;
		}

		private HashMap<String, Bitmap> cacheBitmaps = new HashMap<String, Bitmap>();

		private Bitmap getNullBmp() {
			if (nullBmp == null) {
				nullBmp = Bitmap
						.createBitmap(1, 1, Bitmap.Config.RGB_565);
			}
			return nullBmp;
		}

		/**
		 * The first request for an id fixes the cached size. Later calls with another width or
		 * height get that same bitmap until it is recycled or the cache is freed. An id of -1
		 * returns null without touching the cache.
		 */
		public Bitmap getBitmapRes(int resId, int width, int height) {
			if (resId == -1)
				return null;
			Bitmap bmp;
			synchronized (sync) {
				bmp = cacheBitmaps.get(resId + "");
			}
			if (bmp == null || bmp.isRecycled()) {
				bmp = getBitmap(resId, width, height);
				synchronized (sync) {
					cacheBitmaps.put(resId + "", bmp);
				}
			}
			return bmp;
		}

		public Bitmap getBitmapAsset(String resAsset, int width, int height) {
			if (resAsset == null || resAsset.length() == 0)
				return null;
			Bitmap bmp;
			synchronized (sync) {
				bmp = cacheBitmaps.get(resAsset);
			}
			if (bmp == null || bmp.isRecycled()) {
				bmp = getBitmap(resAsset, width, height);
				synchronized (sync) {
					cacheBitmaps.put(resAsset, bmp);
				}
			}
			return bmp;
		}

		private Bitmap getBitmap(int resId, int width, int height) {
			synchronized (sync) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				// With inScaled false the resource is decoded at its stored pixel size and scaled
				// only once, below. Subtracting 0.5 before truncating turns 100 at radio_s 1.5
				// into 149.5, so 149 pixels.
				option.inScreenDensity = 0;
				option.inScaled = false;

				Bitmap bmp = BitmapFactory.decodeResource(GameApp.instance()
						.getResources(), resId, option);
				Bitmap bm = Bitmap.createScaledBitmap(bmp,
						(int) (width * BaseCommond.radio_s - 0.5f),
						(int) (height * BaseCommond.radio_s - 0.5f),
						true);
				if (bm != bmp)
					bmp.recycle();// 回收内存

				if (bm == null) {
					LogUtil.v("BitmapPool", "loadBitmapRes null " + resId);
					bm = getNullBmp();
				}
				return bm;
			}
		}

		private Bitmap getBitmap(String resAsset, int width, int height) {
			Bitmap bmp = null;

			try {
				Bitmap src = BitmapFactory.decodeStream(GameApp.instance()
						.getResources().getAssets().open(resAsset));
				bmp = Bitmap.createScaledBitmap(src,
						(int) (width * BaseCommond.radio_s),
						(int) (height * BaseCommond.radio_s),
						true);
				if (bmp != src)
					src.recycle();// 回收内存
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (bmp == null) {
				bmp = getNullBmp();
			}
			return bmp;
		}

		/**
		 * Every bitmap the pool has handed out is recycled here, so callers must not draw earlier
		 * results afterwards. The next request decodes afresh.
		 */
		public void freeAllCache() {
			synchronized (sync) {
				for (String resId : cacheBitmaps.keySet()) {
					Bitmap bmp = cacheBitmaps.get(resId);
					if (bmp != null && !bmp.isRecycled()) {
						bmp.recycle();// 回收内存
					}
				}
				cacheBitmaps.clear();
			}
		}

	}

}
