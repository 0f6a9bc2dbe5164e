package com.tortator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.IOUtils;
import com.tortator.util.ThreadPoolFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 显示网络图片的控件：图片作为背景（BitmapDrawable）。有本地缓存就直接用，
 * 否则在线程池里下载到缓存文件，再回到主线程显示。下载流程同 GetShaerImage。
 */
public class WebTextView extends TextView {

	/** 最后一次请求的地址；列表复用控件时，旧地址下载完成后不再覆盖新图 */
	private String url;

	public WebTextView(Context context) {
		super(context);
	}

	public WebTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 把 url 指向的图片设为背景，cacheFile 为本地缓存。
	 */
	public void setImageUrl(final String url, final File cacheFile) {
		this.url = url;
		Bitmap bmp = readCache(cacheFile);
		if (bmp != null) {
			setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
			return;
		}
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				final Bitmap bmp = download(url, cacheFile);
				if (bmp != null) {
					// 下载在线程池里，显示要回到主线程
					GameApp.instance().handler.post(new Runnable() {

						@Override
						public void run() {
							if (url.equals(WebTextView.this.url)) {
								setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
							}
						}
					});
				}
			}
		});
	}

	/**
	 * 把 url 指向的图片交给画布上的精灵（target.setBitmap），cacheFile 为本地缓存。
	 */
	public static void getNetImage(final String url, final File cacheFile, final SurfaceDrawable target) {
		Bitmap bmp = readCache(cacheFile);
		if (bmp != null) {
			target.setBitmap(bmp);
			return;
		}
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				Bitmap bmp = download(url, cacheFile);
				if (bmp != null) {
					target.setBitmap(bmp);
				}
			}
		});
	}

	/**
	 * 缓存文件存在且非空时解码返回，否则返回 null。
	 */
	private static Bitmap readCache(File cacheFile) {
		if (cacheFile.exists() && cacheFile.length() > 0) {
			return BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
		}
		return null;
	}

	/**
	 * 下载到缓存文件并解码；失败返回 null。先写临时文件再改名，
	 * 同一图片被同时下载时缓存文件不会写坏。
	 */
	private static Bitmap download(String url, File cacheFile) {
		InputStream is = null;
		OutputStream os = null;
		File tmp = null;
		try {
			File parentFile = cacheFile.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			tmp = File.createTempFile("icon", ".tmp", parentFile);
			java.net.URL mUrl = new java.net.URL(url);
			HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
			is = conn.getInputStream();
			os = new FileOutputStream(tmp);
			IOUtils.copy(is, os);
			os.close();
			os = null;
			if (tmp.length() > 0 && tmp.renameTo(cacheFile)) {
				tmp = null;
				return readCache(cacheFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(os);
			if (tmp != null) {
				tmp.delete();
			}
		}
		return null;
	}

}
