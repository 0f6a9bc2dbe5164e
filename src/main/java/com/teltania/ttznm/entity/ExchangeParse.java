/*
 * Exchange-shop helpers: read the version from a JSON reply and load a server icon into a
 * WebTextView.
 */
package com.teltania.ttznm.entity;

import com.teltania.ttznm.net.http.HttpConfig;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;

import java.io.File;

import org.json.JSONObject;

public class ExchangeParse
{
	public static int parseVersion(String res)
	{
		int version = 0;
		try
		{
			JSONObject js = new JSONObject(res);
			// Malformed JSON or a missing version key both yield 0.
			version = js.optInt(ExchangeInfo.EXCHANGE_VERSION, 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("兑换商城vresion的json解析失败");
		}
		
		return version;
	}
	
	//图标下载
	public static void setUIcon(WebTextView icon, String photo)
	{
		try
		{
			// Names of four or fewer characters are skipped. The URL is HttpConfig.iconPre plus
			// the name, cached at the path FileUtils derives from the name.
			if(photo != null && photo.length() > 4)
			{
				String cacheFile = FileUtils.getIconPath(photo);
				icon.setImageUrl(HttpConfig.iconPre+photo, new File(cacheFile));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
