/*
 * A button that shows a countdown from a static 3-hour total. Each frame, drawFrame adds delta
 * time and prints a caption line with the remaining hh:mm:ss below it. canReward compares the
 * current asset with openId. chestReward follows the same steps as the chest: it either shows the
 * remaining time in a toast or requests the reward, and then it resets. reset sets elapsed time to
 * zero and shows the closed image again. setTotal leaves totalTime unchanged.
 */
package com.teltania.ttznm.game.widget.table;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;

import com.teltania.ttznm.net.http.HttpMarket;
import com.teltania.ttznm.pop.CommTipPop;
import com.tortator.net.AsyncTaskNet;
import com.tortator.surface.scene.PaintButton;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

public class PrivateTime extends PaintButton {
	private String closeId = "room/new_gameroom_chest_close.png";
	private String openId ;
	
	Activity act;
	
	/**
	 * This value is static, so every instance shares it. It stays at 10800 s unless changed
	 * elsewhere.
	 */
	private static int totalTime =  3*60*60 ; // s 3小时
	/**
	 * Seconds passed since the last reset. Java sets it to 0 on construction.
	 */
	private float time ;// 秒开始计时
	
	
	public PrivateTime() {
		super("room/new_gameroom_chest_close.png");
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
	paint.reset();
			
			if (bmp != null && !bmp.isRecycled()) {
				switch (state) {
				default:
					break;
				}
			}

			time += deltaTime;
			paint.reset();
			//画时间
			paint.setTextSize(18);
			paint.setColor(Color.YELLOW);
			paint.setAntiAlias(true);
			canvas.drawText("剩余时长:", sX + 22f, sY + 15f, paint);
			canvas.drawText(secToString(), sX + 22f, sY + 35f, paint);
		}
	}
	
	
	private String secToString(){

			// Worked example: time 3725.6 gives s = 7074. That splits into ss = 54, m = 117, h = 1
			// and then m = 57, so the result is "01:57:54".
			int s =(int) (totalTime - this.time);
			int ss = s%60;
			int m = s/60;
						    int h = m/60;
						    m = m -h*60;
			
			
			
			String temp_m = null ;
			if (m>=10) {
				temp_m = ""+m;
			}else{
				temp_m = "0"+m;
			}
			String temp_ss = null ;
			if (ss>=10) {
				temp_ss = ""+ss;
			}else{
				temp_ss = "0"+ss;
			}
			String temp_h = null ;
			if (h>=10) {
				temp_h = ""+h;
			}else{
				temp_h = "0"+h;
			}
			return temp_h +":"+ temp_m + ":"+ temp_ss ;
	}
	
	
	
	public boolean canReward(){
		return asset.equals(openId);
	}
	
	/**
	 * This gives the total whole minutes left, not minutes within the hour. For 7074 s it returns
	 * 117.
	 */
	public int getPre() {
		return (int) ((totalTime - this.time)/60);
	}
	
	public int getSec(){
		return (int) ((totalTime - this.time)%60);
	}
	
	public void reset(){
		time = 0 ;
		asset = closeId; 
		setAsset(asset);
		setTotal();
	}
	
	/**
	 * 当前阶段对应的分钟数
	 * @return
	 */
	public int getCurrentTime(){
		int time = 1;
		// The default total of 10800 s matches none of these cases, so this returns 1.
		switch (totalTime) {
		case 5*60:
			time = 5 ;
			break;
		case 7*60:
			time = 7 ;
			break;
		case 10*60:
			time = 10 ;
			break;
		case 15*60:
			time = 15 ;
			break;
		case 30*60:
			time = 30 ;
			break;
		}
		return time ;
	}
	
	private void setTotal(){
			totalTime = totalTime;
	}
	
	public void chestReward(final ActGameLand room){
		if (!canReward()) {
			room.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					ToastUtil.showMessage("宝箱还需"+secToString()+"才能打开,请耐心等候.");
				}
			});
			return ;
		}
		
		// This is read before the reset at the end of the method.
		final int min =getCurrentTime();
		room.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AsyncTaskNet.start(room, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
	                @Override
	                public String onThreadRun() {
	                    return HttpMarket.taskChest(min);
	                }

	                @Override
	                public void onAfterUIRun(String res) {
	                    try {
	                        JSONObject ret = new JSONObject(res);
	                        int result = ret.optInt("result", -1);
	                        if (result == 0) {
	                            int add = ret.optInt("addcoins", 0);
	                            room.socket.sendUpdateMoney(add);
	                            ToastUtil.showMessage(room.getString(R.string.chest_tip, add));
	                        } else {
	                            String msg = ret.optString("msg","领取宝箱奖励失败");
	                            new CommTipPop(room, msg, true).show();
	                        }
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }

	                }
	            });
				
			}
		});
		// This runs as soon as the network work is posted, before any reply arrives.
		reset();
	}

}
