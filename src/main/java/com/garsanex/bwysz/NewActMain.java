/*
 * Runs the game hall screen. On creation it registers itself as the app's hall, loads tasks and
 * binds the frame animations, and one second later it shows either the daily reward or the system
 * notice popup. Each resume holds a screen wake lock, checks the login token, plays hall music,
 * refreshes the coin, gem and VIP display, asks for a low-coin subsidy and updates the unread chat
 * badge; pause undoes the lock, animations and music. Background requests through AsyncTaskNet
 * fetch activity and notice data and store results in SharedPreferenceUtil and the shared SelfInfo
 * singleton. Clicks and the hall entry methods open popups or rooms, and each room entry is gated
 * on the player's coin count.
 */
package com.garsanex.bwysz;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.text.format.Time;
import android.view.View;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.OnGameExitListener;
import com.teltania.ttznm.db.TaskSqlDao;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.entity.UserExtendInfo;
import com.teltania.ttznm.game.moneytree.NewMoneytreePop;
import com.teltania.ttznm.game.privateroom.PriRoomPop;
import com.teltania.ttznm.net.http.HttpConfig;
import com.teltania.ttznm.net.http.HttpMarket;
import com.teltania.ttznm.net.http.HttpUser;
import com.teltania.ttznm.pay.BaiduPay;
import com.teltania.ttznm.pay.PayUtil;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.GameRoomInPop;
import com.teltania.ttznm.pop.NewPursePop;
import com.teltania.ttznm.pop.NewSelfInfoPop;
import com.teltania.ttznm.pop.PlaySettingPop;
import com.teltania.ttznm.pop.Rule;
import com.teltania.ttznm.pop.hall.BroadPop;
import com.teltania.ttznm.pop.hall.FriendsPop;
import com.teltania.ttznm.pop.hall.NewDayLoginRewardPop;
import com.teltania.ttznm.pop.hall.NewHallDNPop;
import com.teltania.ttznm.pop.hall.NewHallJDPop;
import com.teltania.ttznm.pop.hall.NewHallYLCPop;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.teltania.ttznm.pop.hall.NewSysMsgPop;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.teltania.ttznm.pop.hall.NewTradingMarketPop;
import com.teltania.ttznm.pop.hall.RankPop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.teltania.ttznm.sound.MusicMgr;
import com.teltania.ttznm.utils.FastInRoom;
import com.teltania.ttznm.utils.GetVersionCode;
import com.teltania.ttznm.utils.UserUtil;
import com.obdeno.activity.BaseCommond;
import com.brinetec.share.ShareInfoPop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.net.http.HttpSender;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.garsanex.bwysz_new.R;
import com.garsanex.niuniu.NiuRoomInfo;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewActMain extends NewActBaseHall{
	/**
	 * Static handle to the live hall; onCreate sets it and exit clears it to null, so code that
	 * reads it after exit sees null.
	 */
	public static NewActMain instance;
	/**
	 * Task popup, created on the first click with id 24 and reused on later clicks.
	 */
	public NewTaskPop taskPop;
	/**
	 * Friends popup, created lazily by getFriendPop and reused; sethallFriendMsg refreshes its
	 * adapter when it exists.
	 */
	public FriendsPop friendPop;
	PowerManager powerManager = null;
	/**
	 * Acquired in onResume and released in onPause, so the screen is held on only while the hall
	 * is in the foreground; the two calls must stay paired.
	 */
	PowerManager.WakeLock wakeLock = null;
	//初始化界面动画效果
	private AnimationDrawable niu_start;
	private AnimationDrawable hall_shop;
	private AnimationDrawable hall_jd_anim;
	private AnimationDrawable hall_yl_anim;
	private AnimationDrawable hall_fast_anim;
	private AnimationDrawable hall_eye_anim;
	
	/**
	 * Registers this activity as both the static instance and GameApp's Hall first, since refresh
	 * and onExceptionDo reach the hall through GameApp. The popups are posted with a one-second
	 * delay on the name view so they appear after the layout is attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		powerManager = (PowerManager) getSystemService(this.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on at full brightness while held; the lock is only
		// created here, not acquired.
		wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
		instance = this;
		GameApp.instance().Hall = this;
		tasks = TaskSqlDao.instance().getTaskBeans();
		// Must run before onPause or onStop, because their stopAnima dereferences the drawables
		// set here.
		initAnim();
		name.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// On the very first launch only the first-run flag is cleared; later launches call
				// setSystem4 unless SelfInfo.isFast is set, and a failure there is only logged.
				if(SharedPreferenceUtil.IsFrist()){
					SharedPreferenceUtil.saveNoFrist();
				}else{
					if(!SelfInfo.instance().isFast){
						try {
							NewTaskPop.setSystem4();
						} catch (Exception e) {
							LogUtil.e("actmain", "Actmain.hall_rank出错");
						}
					}
					
				}
				// A pending daily reward takes precedence: when dayReward is above zero, the
				// notice popup and the notice fetch are skipped for this launch.
				if(SelfInfo.instance().dayReward>0){
					new NewDayLoginRewardPop(NewActMain.this).show();
				}else{
					new NewSysMsgPop(NewActMain.this,0).show();
					LogUtil.d("msgpop", "调用显示系统公告");
					NewActMain.this.getSysMsg();
				}
			}
		}, 1000);
		// Fetches the activity data at startup without caching the raw reply; getTimeActContent
		// does the same parsing and also caches it.
		getTenActContent();
		BDGameSDK.getAnnouncementInfo(this);
		BaiduPay.setSessionInvalidListener(this);
	}
	/**
	 * Each view's background must be an AnimationDrawable, otherwise the cast throws
	 * ClassCastException and onCreate fails.
	 */
	private void initAnim(){
		niu_start =(AnimationDrawable) hall_start_niuniu.getBackground();
		hall_shop = (AnimationDrawable) hall_shop_anim.getBackground();
		hall_jd_anim = (AnimationDrawable) hall_jd.getBackground();
		hall_yl_anim = (AnimationDrawable) hall_yl.getBackground();
		hall_fast_anim = (AnimationDrawable) hall_fast.getBackground();
		hall_eye_anim = (AnimationDrawable) eye_anim.getBackground();
	}
	/**
	 * Order matters: onExceptionDo may send the user to ActZhajinhua when the token is empty, and
	 * the money, subsidy and badge steps still run on this activity afterwards.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		if(BaseCommond.canPerformPropertyAnim()){
			inAnima();
		}
		onExceptionDo();
		if(SharedPreferenceUtil.getYinyueValue()){
			// Music plays only when the music setting is on; onPause clears it either way.
			MusicMgr.playHall();
		}
		updateUMoney();
		getBankBuzhu();
		sethallFriendMsg();
	}
	@Override
	protected void onStart() {
		super.onStart();
	
	}
	@Override
	protected void onStop() {
		super.onStop();
		stopAnima();
	}
	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
		stopAnima();
		MusicMgr.clearHall();
	}
	/**
	 * 开启动画
	 */
	@Override
	public void startAnima() {
		// Makes the animated views visible before starting each frame animation; stopAnima undoes
		// both steps.
		this.isVisiableAnim(true);
		niu_start.start();
		hall_shop.start();
		hall_jd_anim.start();
		hall_yl_anim.start();
		hall_fast_anim.start();
		hall_eye_anim.start();
	}
	/**
	 * 停止动画
	 */
	@Override
	public void stopAnima() {
		// Hides the animated views and stops every frame animation; it runs from both onPause and
		// onStop.
		this.isVisiableAnim(false);
		niu_start.stop();
		hall_shop.stop();
		hall_jd_anim.stop();
		hall_yl_anim.stop();
		hall_fast_anim.stop();
		hall_eye_anim.stop();
	}

	
	/**
	 * Tears down shared state in order: the static instance, the bouncer, the hall socket session,
	 * the chat database, the lottery session and the bitmap cache. It then finishes and ends the
	 * process with System.exit(0), so nothing after this call runs. It is reached from
	 * onBackPressed once the SDK exit callback fires.
	 */
	@Override
	public void exit() {
		instance = null;
		if(yBouncer != null){
			yBouncer.cancel();
			yBouncer=null;
		}
		GameApp.instance().hallSoc.userExit();
		GameApp.instance().chatMsgDB.close();
		GameApp.instance().lotterySoc.exitLottery();
		SurfaceDrawable.BitmapPool.instance().freeAllCache();
		finish();
		System.exit(0);
	}
	/**
	 * 获取限时活动
	 */
	public void getActContent(){
		Time t = new Time();
		t.setToNow();
		getTimeActContent();	
	}
	/**
	 * Posts uid, token and app version code to the activity pull endpoint on a worker thread. On
	 * the UI thread it caches the raw reply with setTimeAct and copies the entry whose amount is
	 * exactly 10 into SelfInfo's act_ten fields. When several entries match, the last one wins; a
	 * JSONException stops the loop but keeps any fields already set.
	 */
	private void getTimeActContent(){
		AsyncTaskNet.start(this, null, true, new AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				String notice = null;
				try {
					String addr = HttpConfig.LOGIN_ADDR + "/activityex/pull";
					JSONObject req = new JSONObject();
					req.put("uid", SelfInfo.instance().getUID());
					req.put("token", SelfInfo.instance().token);
					req.put("vercode", GetVersionCode.getAppVersion(NewActMain.this));
					// notice stays null if building the request throws, and onAfterUIRun then does
					// nothing.
					notice = HttpSender.post(addr, null, req.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return notice;
			}
			
			@Override
			public void onAfterUIRun(String result) {
				if(result != null){
					LogUtil.d("msg", "从网络上获取限时活动消息："+result);
					SharedPreferenceUtil.setTimeAct(result);
					try {
						JSONArray jsonArray = new JSONArray(result);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							double amount = jsonObject.optDouble("amount", 0);
							// optDouble turns an integer 10 into 10.0, so both number forms match.
							if(amount==10){
								String desc = jsonObject.optString("title", "");
								String effect_time = jsonObject.optString("effect_time", null);
								String expire_time = jsonObject.optString("expire_time", null);
								// Cuts the last 9 characters, e.g. "2015-01-01 00:00:00" becomes
								// "2015-01-01". An entry whose effect_time or expire_time is
								// missing or shorter than 9 characters is skipped.
								if(!hasTime(effect_time)||!hasTime(expire_time)){
									continue;
								}
								String startTime = effect_time.substring(0, effect_time.length()-9);
								String endTime = expire_time.substring(0, expire_time.length()-9);
								String give = jsonObject.optString("give","");
								// An absent give yields the empty string, which JSONArray rejects
								// with JSONException, ending the parse of all remaining entries.
								JSONArray array = new JSONArray(give);
								for(int j =0;j<array.length();j++){
									String tem = array.optString(j);
									// Drops the first two characters of each of the first two give
									// items, e.g. ["ab500","cd20"] gives coins "500" and gems
									// "20". An item of two or fewer characters leaves the previous
									// SelfInfo value in place, and the break after index 1 ignores
									// further items.
									if(j==0&&tem.length()>2){
										SelfInfo.instance().act_ten_coins = array.optString(j).substring(2);
									}
									if(j==1&&tem.length()>2){
										SelfInfo.instance().act_ten_gems = array.optString(j).substring(2);
										break;
									}
								}
								SelfInfo.instance().act_ten_title =desc;
								// Joins the two trimmed times with a tilde, in the form
								// "start~end".
								SelfInfo.instance().act_ten_time = startTime+"~"+endTime;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		});
	}
	
	/** A time such as "2015-01-01 00:00:00": present and long enough to cut its last 9 characters. */
	private static boolean hasTime(String time){
		return time!=null&&time.length()>=9;
	}

	/**
	 * Sends the same request and does the same parsing as getTimeActContent, but the raw reply is
	 * neither logged nor stored with setTimeAct.
	 */
	private void getTenActContent(){
		AsyncTaskNet.start(this, null, true, new AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				String notice = null;
				try {
					String addr = HttpConfig.LOGIN_ADDR + "/activityex/pull";
					JSONObject req = new JSONObject();
					req.put("uid", SelfInfo.instance().getUID());
					req.put("token", SelfInfo.instance().token);
					req.put("vercode", GetVersionCode.getAppVersion(NewActMain.this));
					notice = HttpSender.post(addr, null, req.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return notice;
			}
			
			@Override
			public void onAfterUIRun(String result) {
				if(result != null){
					try {
						JSONArray jsonArray = new JSONArray(result);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							double amount = jsonObject.optDouble("amount", 0);
							if(amount==10){
								String desc = jsonObject.optString("title", "");
								String effect_time = jsonObject.optString("effect_time", null);
								String expire_time = jsonObject.optString("expire_time", null);
								// Cuts the last 9 characters, e.g. "2015-01-01 00:00:00" becomes
								// "2015-01-01". An entry with a missing or short time field is
								// skipped.
								if(!hasTime(effect_time)||!hasTime(expire_time)){
									continue;
								}
								String startTime = effect_time.substring(0, effect_time.length()-9);
								String endTime = expire_time.substring(0, expire_time.length()-9);
								String give = jsonObject.optString("give","");
								JSONArray array = new JSONArray(give);
								for(int j =0;j<array.length();j++){
									String tem = array.optString(j);
									if(j==0&&tem.length()>2){
										SelfInfo.instance().act_ten_coins = array.optString(j).substring(2);
									}
									if(j==1&&tem.length()>2){
										SelfInfo.instance().act_ten_gems = array.optString(j).substring(2);
										break;
									}
								}
								SelfInfo.instance().act_ten_title =desc;
								SelfInfo.instance().act_ten_time = startTime+"~"+endTime;
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		});
	}
	/**
	 * Fetches notices for the current uid and token and stores a non-null reply with setSysMsg; a
	 * null reply leaves any earlier cached copy in place.
	 */
	public void getSysMsgContent(){
		AsyncTaskNet.start(this, null, true, new AsyncTaskEneity() {
			
			@Override
			public String onThreadRun() {
				String notice = null;
				try {
					String addr = HttpConfig.LOGIN_ADDR + "/notice/get_notice";
					JSONObject req = new JSONObject();
					req.put("uid", SelfInfo.instance().getUID());
					req.put("token", SelfInfo.instance().token);
					notice = HttpSender.post(addr, null, req.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return notice;
			}
			
			@Override
			public void onAfterUIRun(String result) {
				if(result != null){
						SharedPreferenceUtil.setSysMsg(result);
				}
			}
		});
	}
	/**
	 * Refetches when the day of year is later than the stored day or when the hour is at least
	 * five past the stored hour; otherwise it refetches only if no notice is cached. E.g. with
	 * stored day 40 and hour 9, at day 40 hour 13 the test 13 >= 14 fails and the cache is used,
	 * while at hour 14 it refetches.
	 */
	public void getSysMsg(){
		Time t = new Time();
		t.setToNow();
		long hour = t.hour;
		long day = t.yearDay;
		long oldDay = SharedPreferenceUtil.getSysMsgDay();
		long oldHour = SharedPreferenceUtil.getSysMsgHour();
		
		if(day>oldDay||hour>=oldHour+5){
			getSysMsgContent();
		}else{
			if(SharedPreferenceUtil.getSysMsg() == null ){
				getSysMsgContent();
			}
		}
	}
	
	/**
	 * 更新用户的信息
	 */
	public void updateUMoney()
	{
		// Reads from SelfInfo only, so callers must update SelfInfo first, as getBankBuzhu and
		// refresh do.
		name.setText(SelfInfo.instance().name);
		coins.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		gems.setText(SelfInfo.instance().zuan+"");
		UserUtil.setVip(vip);
	}
	/**
	 * 异常情况时操作
	 */
	private void onExceptionDo()
	{
		//token为空时强制跳转到上一个页面
		if(SelfInfo.instance().token == null || SelfInfo.instance().token.equals(""))
		{
			// hallSoc may be null here, in which case the exit and the reconnect flag are skipped.
			if(GameApp.instance().hallSoc != null)
			{
				GameApp.instance().hallSoc.userExit();
				GameApp.instance().hallSoc.isReconnect = false;
			}
			SurfaceDrawable.BitmapPool.instance().freeAllCache();
			// Finishes the hall registered in GameApp, which onCreate set to this activity, then
			// opens ActZhajinhua and finishes this one.
			GameApp.instance().Hall.finish();
			Intent intent = new Intent(this,ActZhajinhua.class);
			this.startActivity(intent);
			this.finish();
		}
	}
	/**
	 * 金币不足时领取补助
	 */
	public void getBankBuzhu() {
		// Asks for a subsidy only when coin is 1000 or less. The returned addcoins (0 if absent)
		// is added to the local balance, e.g. 800 + 2000 = 2800, and the quick-buy popup opens
		// whenever the reply parses, even when addcoins is 0. A null reply or a parse failure
		// shows nothing.
		if (SelfInfo.instance().coin <= 1000) {
			AsyncTaskNet.start(this, null, true, new AsyncTaskEneity() {

				@Override
				public String onThreadRun() {
					return HttpMarket.bankBuzhu();
				}

				@Override
				public void onAfterUIRun(String res) {
					if (res != null) {

						try {
							JSONObject object = new JSONObject(res);
							int addcoins = object
									.optInt("addcoins", 0);
							SelfInfo.instance().coin += addcoins;
							NewActMain.this.updateUMoney();
							new FastBuyGoldPop(NewActMain.this, true).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} 
					
				}
				
			});
		}
	
	}
	
	/**
	 * 通过DB获取数据库是否有未读信息设置msg_read
	 */
	public void sethallFriendMsg(){
		// Counts chat messages with getIsReadCount(0): 1 to 99 shows the number, above 99 shows
		// "99+", and zero or less clears the text and sets a transparent background. E.g. 150
		// shows "99+".
		long notread = GameApp.instance().chatMsgDB.getIsReadCount(0);
		if(notread>0&&notread<100){
			msg_read.setText(String.valueOf(notread));
			msg_read.setBackgroundResource(R.drawable.friends_msgbg);
		}else if(notread>99){
			msg_read.setText("99+");
			msg_read.setBackgroundResource(R.drawable.friends_msgbg);
		}else{
			msg_read.setText("");
			msg_read.setBackgroundResource(R.drawable.transparent);
		}
		if(friendPop!=null){
			// Invalidates the friends list so it redraws with the new read state while the popup
			// exists.
			friendPop.friendadapter.notifyDataSetInvalidated();
		}
	}
	/**
	 * 根据是否有未读信息更新msg_read
	 */
	public void setFriendMsg(Boolean isRead){
		// With isRead false the badge is cleared whatever the count; with true and a count of zero
		// the badge is left as it was.
		long notread = GameApp.instance().chatMsgDB.getIsReadCount(0);
		if(isRead){
			if(notread>0&&notread<100){
				msg_read.setText(String.valueOf(notread));
				msg_read.setBackgroundResource(R.drawable.friends_msgbg);
			}else if(notread>99){
				msg_read.setText("99+");
				msg_read.setBackgroundResource(R.drawable.friends_msgbg);
			}
		}else{
			msg_read.setText("");
			msg_read.setBackgroundResource(R.drawable.transparent);
		}
	}
	
	public void showSelfPic(){
		// Creates a fresh profile popup each time, replacing any one held in selfPop, and goes
		// straight to picture selection.
		selfPop = new NewSelfInfoPop(this);
		selfPop.showSelf();
		selfPop.selectPic();
	}
	public void updateUIcon(Drawable dr){
		icon.setBackgroundDrawable(dr);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 crops the returned content Uri, 2 crops icon.jpg from external storage, 3
		// applies the cropped picture, and 4 updates the user for PayUtil.orderId only when
		// resultCode is 20. super still runs for every code.
		switch (requestCode) {
		case 1:
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;

		case 2:
			try {
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/icon.jpg");
				startPhotoZoom(Uri.fromFile(temp));

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			if (data != null) {
				setPicToView(data);
			}
			break;
		case 4:
			if(resultCode==20){
				PayUtil.updateUser(this, PayUtil.orderId);
			}
			break;

		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onBackPressed() {
		// Back does not finish the activity directly; the Baidu SDK's exit flow decides, and only
		// its onGameExit callback logs out and calls exit.
		BDGameSDK.gameExit(this, new OnGameExitListener() {
			
			@Override
			public void onGameExit() {
				BDGameSDK.logout();
				exit();
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Regaining focus, such as after a dialog closes, refreshes the unread badge.
		if(hasFocus){
			sethallFriendMsg();
		}
		
	}
	/**
	 * 控件单机响应事件、侦听事件
	 */
	@Override
	public void onClick(View v) {
		 // Dispatches on the clicked view's id, and ids that are not listed do nothing. Ids 17,
		 // 21, 24 and 26 reuse a cached popup, while most other ids build a new popup on each
		 // click.
		 switch (v.getId()) {
		 	case 0:
		 		this.inAnima();	 		
		 		break;
		 	case 2:
		 		// Uses the same coin floor as hallJDElementary: below 100 coins the recharge
		 		// prompt opens instead of a quick match.
		 		if(SelfInfo.instance().coin < 100)
		 		{
		 			new GameRoomInPop(this,"对不起,您当前财富值为" + SelfInfo.instance().coin +"金币,不能进入初级场。是否立即充值6元购买60,000金币.",true,2,6,60).show();
		 		}else
		 		{
		 			FastInRoom.fastInRoom();
		 		}
		 		break;
		 	case 3:
		 		new NewHallJDPop(this).show();
		 		break;
		 	case 16:
		 		new NewSysMsgPop(this,0).show();
		 		break;
		 	case 15:
		 		this.toDic(this, 21);
		 		break;
		 	case 5:
		 		new NewHallYLCPop(this).show();
		 		break;
		 	case 17:
		 		if(moneytreePop==null)
		 		{
		 			moneytreePop = new NewMoneytreePop(this);
		 		}
		 		moneytreePop.show();
		 		break;
		 	case 18:
		 		new ShareInfoPop(this).show();
		 		break;
		 	case 20:
		 		new NewShopPop(this).show();
		 		break;
		 	case 21:
		 		if(selfPop==null)
		 		{
		 			selfPop = new NewSelfInfoPop(this);
		 		}
		 		selfPop.showSelf();
		 		break;
		 	case 22:
		 		new NewPursePop(this).show();
		 		break;
		 	case 23:
		 		new NewTradingMarketPop(this).show();
		 		break;
		 	case 24:
		 		if(taskPop==null)
		 		{
		 			taskPop = new NewTaskPop(this);
		 		}
		 		taskPop.show();
		 		break;
		 	case 25:
		 		new BroadPop(this).show();
		 		break;
		 	case 26:
		 		getFriendPop();
		 		break;
		 	case 27:
		 		// Toggles the extra panel; id 32 only closes it.
		 		if(isShowMore)
		 		{
		 			showMore(false);
		 		}else
		 		{
		 			showMore(true);
		 		}
		 		break;
		 	case 28:
		 		new Rule(this).show();
		 		break;
		 	case 29:
		 		new PlaySettingPop(this).show();
		 		break;
		 	case 30:
		 		new RankPop(this).show();
		 		break;
		 	case 31:
		 		new NewShopPop(this,8).show();
		 		break;
		 	case 32:
		 		showMore(false);
		 		break;
		 	case 33:
		 		new NewShopPop(this,0).show();
		 		break;
		 	case 34:
		 		new NewShopPop(this,6).show();
		 		break;
		 	case 35:
		 		new NewHallDNPop(this).show();
		 		break;
		 	default:
			 break;
		}
	}
	
	
	/**
	 * Creates the friends popup on first use, shows it and returns it for callers that need the
	 * instance.
	 */
	public FriendsPop getFriendPop() {
		if(friendPop==null)
		{
			friendPop = new FriendsPop(this);
		}
		friendPop.show();
		return friendPop;
	}
	/**
	 * Middle room 2 needs at least 100,000 coins; below that the recharge prompt opens.
	 */
	public void hallJDMiddle() {
		if (SelfInfo.instance().coin < 100000) {
			new GameRoomInPop(this, "对不起,您当前财富值为"+ SelfInfo.instance().coin
					+ "金币,不能进入中级场。是否立即充值.", 
					true, 2, 10, 100).show();
		}else {
			this.toRoom(this,2);
		}
	}
	/**
	 * Elementary room 1 accepts 100 to 99,999 coins. Below 100 the recharge prompt opens, and at
	 * 100,000 or more a tip refuses entry, e.g. 150,000 coins gets the tip.
	 */
	public void hallJDElementary() {
		if (SelfInfo.instance().coin < 100) {
			new GameRoomInPop(this, "对不起,您当前财富值为"+ SelfInfo.instance().coin
					+ "金币,不能进入初级场。是否立即充值6元购买60,000金币.", 
					true, 2, 6, 60).show();
		} else if (SelfInfo.instance().coin < 100000) {
			this.toRoom(this,1);
		} else if (SelfInfo.instance().coin >= 100000) {
			new CommTipPop(this, "亲，您的金币数量大于10w不要欺负别人噢！", true).show();;
		}
	}

	/**
	 * Room 3 needs at least 500,000 coins; below that the recharge prompt opens.
	 */
	public void hallJDElhight() {
		if (SelfInfo.instance().coin < 500000) {
			new GameRoomInPop(this, "对不起,您当前财富值为"+ SelfInfo.instance().coin
					+ "金币,不能进入高级场。是否立即充值.", 
					true, 2, 10, 500).show();
		} else {
			this.toRoom(this,3);
		}
	}

	/**
	 * Room 4 needs at least 1,000,000 coins; below that the recharge prompt opens.
	 */
	public void hallGameRich() {
		if (SelfInfo.instance().coin < 1000000) {
			new GameRoomInPop(this, "对不起,您当前财富值为"+ SelfInfo.instance().coin
					+ "金币,不能进入富豪场。是否立即充值100元购买1,000,000金币.", 
					true, 2, 100, 1000).show();
		} else {
			this.toRoom(this,4);
		}
	}
	/**
	 * The million room needs at least 100,000 coins; below that the recharge prompt opens.
	 */
	public void hallGamePeople() {
		if (SelfInfo.instance().coin < 100000) {
			new GameRoomInPop(this, "对不起,您当前财富值为" + SelfInfo.instance().coin
					+ "金币,不能进入万人场。是否立即充值.", 
					true, 2, 10, 100).show();;
		} else {
			this.toMillionRoom(this);
		}
	}
	public void hallGamePriv() {
		new PriRoomPop(this).show();
	}

	/**
	 * Room 11 has no coin check here.
	 */
	public void hallGameQw() {
		this.toRoom(this,11);
	}
	/**
	 * 按金币数量进入对应的牛牛场
	 */
	public void hallGameNiuPrimary() {
		// Picks the highest tier the balance reaches: 2,000,000 coins goes to NIU_HIGH, 60,000 to
		// NIU_MID and 5,000 to NIU_PRIMARY, while under 1,000 opens the recharge prompt.
		if (SelfInfo.instance().coin >= 1000000)
		{
			this.toNiuNiuRoom(this,NiuRoomInfo.NIU_HIGH);
		}
		else if (SelfInfo.instance().coin >= 50000)
		{
			this.toNiuNiuRoom(this,NiuRoomInfo.NIU_MID);
		}
		else if (SelfInfo.instance().coin >=1000)
		{
			this.toNiuNiuRoom(this,NiuRoomInfo.NIU_PRIMARY);
		}
		else 
		{
			new GameRoomInPop(this, "对不起,您当前财富值为" + SelfInfo.instance().coin + "金币,不能进入牛牛初级场。是否立即充值.", true, 2, 10, 100).show();;
		}
		
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Loads part of the user's info for the current uid, copies coin, gem and vip into SelfInfo
	 * and redraws through GameApp's Hall. Any exception while parsing or updating is swallowed, so
	 * the display may keep old values.
	 */
	public void refresh(Activity act) {
		AsyncTaskNet.start(act, null, false, new AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				return HttpUser.getUserPartInfo(SelfInfo.instance().getUID());
			}

			@Override
			public void onAfterUIRun(String content) {

				if (content != null) {
					try {
						UserExtendInfo info = new UserExtendInfo();
						info.parse(content, SelfInfo.instance().getUID());
						SelfInfo.instance().coin = info.getCoin();
						SelfInfo.instance().zuan = info.getGem();
						SelfInfo.instance().vip = info.getVip();
						GameApp.instance().Hall.updateUMoney(); // 增加对 vip刷新
					} catch (Exception e) {
					}
					
				} 


			}
		});
	}
}
