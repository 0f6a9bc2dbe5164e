/*
 * Base activity for the room screen. It sends every touch to the touch dispatcher, and it creates
 * two popups on first use and reuses them after that: the system-message popup and the
 * quick-buy-gold popup. It stops sound and room music when the activity pauses and starts them
 * again when it resumes. It also gives the player a default avatar when none is set.
 */
package com.garsanex.millionroom;

import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.NewUserInfoPop;
import com.teltania.ttznm.pop.base.NewMillionChatMsgPop;
import com.teltania.ttznm.pop.hall.NewSysMsgPop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.teltania.ttznm.sound.MusicMgr;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.GameApp;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.MillionRoomInfo;
import com.garsanex.millionroom.game.MillionManagerSurface;

public class MillionBaseRoomActivity extends MillionRoomInfo{

	
	CanvasSurfaceView view;
	public MillionManagerSurface manager;
	TouchDispacher disPacher;
	
	
	public TextView name;
	public TextView money;
	public TextView gem;
	public WebTextView icon;
	
	public ImageView u_vip;
	protected NewUserInfoPop selfPop;
	public NewMillionChatMsgPop chatMsgPop;
	
	/**
	 * Depends on disPacher being assigned before the first touch arrives, because the event is
	 * passed straight to it.
	 */
	public boolean onTouchEvent(MotionEvent event){
		return disPacher.onTouchEvent(event);
	}
	
	
	//系统信息弹出框
	NewSysMsgPop sysmsgpop = null;
	FastBuyGoldPop fastBuyGoldPop = null;

	public void showSysMsgPop (){
		// The popup is built and shown inside runOnUiThread, so this method can be called from a
		// non-UI thread such as the drawing code. The popup is created only on the first call and
		// reused after that.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(sysmsgpop==null){
					sysmsgpop = new NewSysMsgPop(GameApp.instance().currentAct,0);
				}
				sysmsgpop.showAtLocation(Gravity.CENTER,0,0);
			}
		});
	}
	
	/**
	 * 快捷买金币弹出框
	 */
	public void showMoneyBuyGoldPop () {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The popup is created lazily with false as its second argument and then reused on
				// every later call.
				if(fastBuyGoldPop==null){
					fastBuyGoldPop = new FastBuyGoldPop(GameApp.instance().currentAct,false);
				}
				fastBuyGoldPop.showAtLocation(Gravity.CENTER,0,0);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sound effects always resume, but room music restarts only when the stored music setting
		// is on.
		SoundManager.soundResume();
		
		if (SharedPreferenceUtil.getYinyueValue()) {
			MusicMgr.playRoom();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Music is cleared here whatever the setting, so onResume must start it again.
		SoundManager.soundStop();
		MusicMgr.clearRoom();
	}
	


	public void updataNewsUserIcon() {
		// A default image is set only when the icon string is empty. A sex of 0 picks the male
		// default and any other value picks the female one. A non-empty icon is left unchanged.
		if (SelfInfo.instance().icon.length() <= 0) {
			if (SelfInfo.instance().sex==0) {
				icon.setBackgroundResource(R.drawable.user_icon_default_m);
			}else{
				icon.setBackgroundResource(R.drawable.user_icon_default_w);
			}
		}
	}
}
