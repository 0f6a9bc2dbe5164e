/*
 * A chest button that counts down a static stage length. drawFrame adds delta time, draws the
 * bitmap and prints the remaining mm:ss below it. When the countdown reaches zero, secToString
 * sets isauto, and state 2 then swaps between the closed and open images every 0.3 s. chestReward
 * either shows the remaining time in a toast or asks the server for the current stage's reward. It
 * then calls reset, which restarts the count and moves to the next stage length.
 */
package com.teltania.ttznm.game.widget.table;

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

public class Chest extends PaintButton {
	private String closeId = "room/new_gameroom_chest_close.png";
	private String openId = "room/new_gameroom_chest_open.png";
	/**
	 * This field is static, so every Chest instance shares the stage length. reset does not
	 * restore it; only setTotal moves it forward.
	 */
	private static int totalTime = 5*60 ; // s 5分钟
	public boolean isauto = false;
	private float dtime = 0 ;
	private float  DTIME = 0.3f;
	/**
	 * Seconds passed since the last reset, built up from each frame's deltaTime.
	 */
	private float time = 0;// 秒开始计时
	private int index = 0;
	private String[] anim_list = {closeId,openId};
	
	
	public Chest() {
		super("room/new_gameroom_chest_close.png");
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
	paint.reset();
			
			if (bmp != null && !bmp.isRecycled()) {
				switch (state) {
				case 0:
					paint.setAlpha(100);
					canvas.drawBitmap(bmp, sX, sY, paint);
					break;
				case 1:

					paint.setColorFilter(getGrayColorFilter());
					canvas.drawBitmap(bmp, sX, sY, paint);
					break;
				case 2:
					if (isauto) {
						if (dtime > DTIME) {
							if (index >= anim_list.length-1) {
								index = 0 ;
							}else {
								index ++ ;
							}
							setAsset(anim_list[index]);
							dtime = 0 ;
						}
						dtime += deltaTime ;
					}
					
					break;
				default:
					break;
				}
			}

			// This call matters for its side effect: it sets isauto once time reaches totalTime.
			// Its returned string is not used here.
			time += deltaTime;
			secToString();
			// The bitmap is drawn here whatever the state, with any alpha or gray filter set in
			// the switch still on the paint.
			canvas.drawBitmap(bmp, sX, sY, paint);
			paint.reset();
			//画时间
			paint.setTextSize(20);
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			canvas.drawText(secToString(), sX + 18f, sY+92f, paint);
		}
	}
	
	
	private String secToString(){

		String time ;
		// Worked example: totalTime 300 and time 75.4 leave 224.6 s, so m = 3 and s = 44, giving
		// "03:44". At zero or below, the result is an empty string.
		if ((totalTime - this.time) <= 0) {
			isauto = true;
			time = "";
		}else {
			int m = (int) ((totalTime - this.time)/60f);
			int s = (int) ((totalTime - this.time)%60);
			if (m<10) {
				if (s<10) {
					time =""+"0"+m+":"+"0"+s;
				}else {
					time =""+"0"+m+":"+s;
				}
			}else {
				if (s<10) {
					time =""+m+":"+"0"+s;
				}else {
					time =""+m+":"+s;
				}
			}

		}

		return time;
	}
	
	public boolean canReward(){
		return isauto;
	}
	
	public int getPre() {
		return (int) ((totalTime - this.time)/60);
	}
	
	public int getSec(){
		return (int) ((totalTime - this.time)%60);
	}
	
	public void reset(){
		time = 0 ;
		dtime = 0 ;
		isauto = false;
		index = 0 ;
		setAsset(closeId);
		setTotal();
	}
	
	/**
	 * 当前阶段对应的分钟数
	 * @return
	 */
	public int getCurrentTime(){
		int time = 1;
		// This turns the stage length in seconds back into minutes. Any value that matches no case
		// returns 1.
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
		// Stages move 5 → 7 → 10 → 15 → 30 minutes and then stay at 30. Any value not listed also
		// becomes 30.
		switch (totalTime) {
		case 5*60:
			totalTime = 7*60 ;
			break;
		case 7*60:
			totalTime = 10*60 ;
			break;
		case 10*60:
			totalTime = 15*60 ;
			break;
		case 15*60:
			totalTime = 30*60 ;
			break;
		case 30*60:
			totalTime = 30*60 ;
			break;
		default:
			totalTime = 30*60 ;
			break;
		}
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
		
		// This is read before reset moves totalTime forward, so the request reports the stage that
		// just finished.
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
	                            // On success, the granted coins are passed on through the room
	                            // socket and shown in a toast.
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
		// This runs on the calling thread right after the work is posted. The countdown restarts
		// without waiting for the server's reply.
		reset();
	}

}
