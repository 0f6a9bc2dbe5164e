/*
 * Application subclass that, on creation, stores a main-thread Handler and a static self
 * reference, records the screen size in landscape order, installs itself as the process-wide
 * uncaught-exception handler and initializes the game SDK. Other code reaches this shared state
 * through instance(), which returns null until onCreate has run; dip2px and px2dip depend on it as
 * well. The preference, socket, chat database and lottery fields are left unset here.
 */
package com.tortator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.teltania.ttznm.chatMsg.db.ChatMsgDB;
import com.teltania.ttznm.entity.LotteryInfo;
import com.teltania.ttznm.net.socket.dice.DiceSockerPro;
import com.teltania.ttznm.net.socket.hall.HallSockerPro;
import com.teltania.ttznm.net.socket.lottery.LotterySockerPro;
import com.tortator.widget.AlphaTouch;
import com.garsanex.bwysz.ActZhajinhua;
import com.garsanex.bwysz.NewActMain;

import java.util.ArrayList;

public class GameApp extends Application implements Thread.UncaughtExceptionHandler{
	
	/**调试模式*/
	public static boolean DEBUG = true;
	
	
	/**升级标识*/
	public static Boolean update_is = false;

	
	private static GameApp instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	public static ActZhajinhua actZjh;
	public Handler handler = null;
	private AlphaTouch touch;
	public SharedPreferences sp; 
	public SharedPreferences system_msg;
	public SharedPreferences friendfile;
	public SharedPreferences emyfile;
	public ChatMsgDB chatMsgDB;
	public NewActMain Hall;
	public DiceSockerPro diceSoc;	//摇色子
	public HallSockerPro hallSoc;	//大厅
	public LotterySockerPro lotterySoc;//开奖
	public LotteryInfo lotteryInfo;
	/**
	 * 640 is only the initial capacity; the list starts empty.
	 */
	public ArrayList<String> broads = new ArrayList<String>(640);  //全局广播信息
	public Activity currentAct;
	
	//手机分辨率信息
	public WindowInfo wInfo = null;

	@Override
	public void onCreate() {
		super.onCreate();
		this.handler = new Handler();
		instance = this;
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		// 宽取较长边, 高取较短边
		if(w < h){
			int temp = w;
			w = h;
			h = temp;
		}
		wInfo = new WindowInfo(w, h);
		
		// The previous default handler is saved before replacing it, so uncaughtException can pass
		// the crash on to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);//捕捉全局异常
		
		BDGameSDK.initApplication(this); 
	}
	
	public static GameApp instance() {
		return instance;
	}
	
	/**
	 * 手机分辨率宽高信息 
	 */
	public static class WindowInfo{
		public int widthPixels;
		public int heightPixels;
		
		public WindowInfo(int _width, int _height) {
			widthPixels = _width;
			heightPixels = _height;
		}
	}
	
	
	/**
	 * Creates one AlphaTouch on first use and returns that same object on later calls.
	 */
	public AlphaTouch getTouchListener(){
		if(touch == null)
			touch = new AlphaTouch();
		return touch;
	}
	
	public void initTaskObj() {
	}
	
	
  	/** 
	    * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	    */  
	   public static int dip2px(float dpValue) {  
	       final float scale = instance().getResources().getDisplayMetrics().density;  
	       // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 11dp at
	       // density 1.5 gives 16.5 + 0.5 = 17.
	       return (int) (dpValue * scale + 0.5f);  
	   }  
	   /** 
	    * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
	    */  
	   public static int px2dip(float pxValue) {  
	       final float scale = instance().getResources().getDisplayMetrics().density;  
	       // Same rounding in reverse: 17px at density 1.5 gives 11.33 + 0.5 = 11.83, truncated to
	       // 11.
	       return (int) (pxValue / scale + 0.5f);  
	   }  


	@Override
	public void uncaughtException(Thread arg0, Throwable arg1) {
		// Logs the throwable and shows a long toast, then delegates to the saved handler if there
		// was one, and ends the process with status 1.
		Log.e("GameApp", "Uncaught exception in thread " + arg0.getName(), arg1);
		Toast.makeText(this, "程序异常退出, 即将退出程序", Toast.LENGTH_LONG).show();
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(arg0, arg1);
		}
		System.exit(1);
		
		 Intent intent = new Intent(this, ActZhajinhua.class);
		 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		 startActivity(intent);
	}
}
