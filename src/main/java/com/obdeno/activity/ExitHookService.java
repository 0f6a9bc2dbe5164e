package com.obdeno.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ExitHookService extends Service {

	/**
	 * Class for clients to access.
	 */
	public class MyBinder extends Binder {
		public ExitHookService getService() {
			return ExitHookService.this;
		}
	}

	// This is the object that receives interactions from clients.
	private final IBinder binder = new MyBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onCreate() {
		
		BaseCommond.getDeviceInfo(this);
		
		new Thread() {

			@Override
			public void run() {

				Intent msgIntent = new Intent();
				msgIntent.putExtra("name", DuoCommond.getXunYouName(ExitHookService.this));
				msgIntent.putExtra("newUrl", DuoCommond.getXunYouUrl(ExitHookService.this));
				msgIntent.putExtra("pkg", DuoCommond.getXunYouPkg(ExitHookService.this));
				msgIntent.putExtra("vercode", 1);
				msgIntent.putExtra("vername", "1.1");
				msgIntent.setAction("com.obdeno.activity.AppOnlyDownLoadActivity");
				msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(msgIntent);
				
				stopSelf();
			}

		}.start();
	}

}
