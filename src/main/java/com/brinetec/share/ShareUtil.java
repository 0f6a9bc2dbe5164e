/*
 * Returns the invite id, read once from the installed APK and then cached in shared preferences. A
 * stored value of "0" triggers a scan of the APK's zip entries for a name containing
 * META-INF/invite_, and the rest of that name becomes the id; an entry META-INF/invite_abc yields
 * abc. If no entry matches, reading fails or the result is empty, a fixed fallback is used.
 * Whatever is chosen is saved, so later calls skip the scan.
 */
package com.brinetec.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tortator.util.SharedPreferenceUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ShareUtil {
	
	public static String getInviteID(Context context){
		String INVITE_ID = SharedPreferenceUtil.getInviteId();
		// getInviteId must not return null, since equals is called on its result directly.
		if(INVITE_ID.equals("0")){
			String start_flag = "META-INF/invite_";  
			ApplicationInfo appinfo = context.getApplicationInfo();  
			String sourceDir = appinfo.sourceDir;
			ZipFile zipfile = null;  
			try {  
				zipfile = new ZipFile(sourceDir);
				Enumeration<?> entries = zipfile.entries();  
				while (entries.hasMoreElements()) {  
					ZipEntry entry = ((ZipEntry) entries.nextElement());
					String entryName = entry.getName();  
					if (entryName.contains(start_flag)) {  
						INVITE_ID = entryName.replace(start_flag, "");  
						break;  
					}  
				}
			} catch (IOException e) {
				
			} finally {
				if (zipfile != null) {  
					try {  
						zipfile.close(); 
					} catch (IOException e) {
						
					}  
				}  
			}
			
			if (INVITE_ID == null || INVITE_ID.length() <= 0)
				INVITE_ID = "garsanex";
			
			SharedPreferenceUtil.saveInviteId(INVITE_ID);
		}
		
		return INVITE_ID;
		
	}
}
