/*
 * Base room activity that forwards every touch to a shared TouchDispacher, shows a fast-buy-gold
 * pop on the UI thread, and ties sound and room music to the activity's resume and pause.
 * Subclasses assign the dispatcher and surface view. Exit frees cached bitmaps, leaves and closes
 * the room socket, reports a cleared location to the hall socket, then finishes.
 */
package com.garsanex.niuniu;

import android.view.Gravity;
import android.view.MotionEvent;

import com.teltania.ttznm.pop.chat.ChatMsgPop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.teltania.ttznm.sound.MusicMgr;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.GameApp;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.SharedPreferenceUtil;
import com.garsanex.niuniu.game.NiuManagerSurface;

public class NiuBaseRoomActivity extends NiuRoomInfo {
    public NiuManagerSurface manager;
    public ChatMsgPop chatMsgPop;
    TouchDispacher disPacher;
    CanvasSurfaceView view;
    FastBuyGoldPop fastBuyGoldPop =null;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns whatever the dispatcher reports, so disPacher must be assigned before the first
        // touch arrives.
        return disPacher.onTouchEvent(event);
    }

    public void showMoneyBuyGoldPop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // Built once against the current activity and then reused, so later calls show
                    // the same pop instance.
                    if(fastBuyGoldPop==null){
                        fastBuyGoldPop = new FastBuyGoldPop(GameApp.instance().currentAct, false);
                    }
                    fastBuyGoldPop.showAtLocation(Gravity.CENTER,0,0);
            }
        });
    }

    public void exit(){
        SurfaceDrawable.BitmapPool.instance().freeAllCache();
        socket.leaveRoom();
        socket.close();
        GameApp.instance().hallSoc.updateLocal(0, "");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.soundResume();
        if(SharedPreferenceUtil.getYinyueValue()){
            MusicMgr.playRoom();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.soundStop();
        MusicMgr.clearRoom();
    }
}
