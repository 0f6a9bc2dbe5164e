package com.brinetec.share;

import android.app.Activity;

import com.teltania.ttznm.net.http.HttpShare;
import com.tortator.GameApp;
import com.tortator.util.IOUtils;
import com.tortator.util.ThreadPoolFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class GetShaerImage {

    /**
     * 获取分享图片下载URL并且分享
     */
	public static void setImageUrlAndShowShare(final String url, final File cacheFile, final Activity ctx,
			final String title, final String titleUrl, final String text, final String s_url, final String comment,
			final String site, final String siteUrl) {
		// A null url does nothing; a non-empty cached file is shared at once without any download.
		if (url != null) {
			File parentFile = cacheFile.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			if (cacheFile.exists()
					&& cacheFile.length() > 0) {
                HttpShare.showShare(ctx, title,
                        titleUrl, text, cacheFile.getAbsolutePath(), s_url,
                        comment, site, siteUrl);
			} else {
				if (cacheFile.getParentFile().exists()) {
					ThreadPoolFactory.getInstance().execute(new Runnable() {

						@Override
						public void run() {
							// 下载
							InputStream is = null;
							int netLenth = -1;
							try {
								java.net.URL mUrl = new java.net.URL(url);
								HttpURLConnection conn = (HttpURLConnection) mUrl
										.openConnection();
								netLenth = conn.getContentLength();
								is = conn.getInputStream();
								// Downloads smaller than about 60 KB are saved; an unknown length
								// (-1) also passes, and larger images are never shared.
								if (netLenth < 60 * 1024) {// 下载大小限制60K左右
									IOUtils.copy(is,
											new FileOutputStream(cacheFile));
									if (cacheFile.length() > 0) {

                                        // The download runs on a pool thread, so the share is
                                        // posted back to the app handler.
                                        GameApp.instance().handler.post(new Runnable() {

											@Override
											public void run() {
                                                HttpShare.showShare(ctx, title,
														titleUrl, text,
														cacheFile.getAbsolutePath(),
														s_url, comment, site,
														siteUrl);
											}
										});
									}
								}

							} catch (Exception e) {
								// On failure, a partial file whose size differs from the announced
								// length is removed so it is not later taken as a valid cache.
								if (netLenth != -1
										&& cacheFile.length() != netLenth) {
									cacheFile.delete();
								}
							} finally {
								IOUtils.closeQuietly(is);
							}
						}
					});
				}
			}
		}
	}
}
