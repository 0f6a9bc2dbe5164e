/*
 * Handles lottery server packets: each method reads its fields from a DataPacket, writes them into
 * LotteryInfo (directly or through LotteryParse), and, while ActGameLand is the current activity,
 * posts a refresh of its lotteryPop on the UI thread. The static RoomLotteryPop.onTrueClick flag
 * is shared state: a nonzero connect result clears it, while a betting start and an accepted bet
 * set it. Winnings flow from lotteryGameResult into updateUMoney, which credits the seat or
 * SelfInfo depending on the activity.
 */
package com.teltania.ttznm.net.socket.lottery;

import android.app.Activity;
import android.view.View;

import com.teltania.ttznm.chart.AverageTemperatureChart;
import com.teltania.ttznm.entity.LotteryInfo;
import com.teltania.ttznm.entity.LotteryParse;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.LotteryWinResultPop;
import com.teltania.ttznm.pop.room.ChartPop;
import com.teltania.ttznm.pop.room.RoomLotteryPop;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActMain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryReaderPro{
	/**
	 * 请求连接后的回调
	 * @param dp
	 */
	public void lotteryStart(DataPacket dp) {
		try {
			
			JSONObject jb = new JSONObject(dp.readContentString());
	
			// optInt gives 0 when "result" is absent, so a missing field counts as success and
			// leaves onTrueClick unchanged.
			int result = jb.optInt("result");
			if(result != 0){
				RoomLotteryPop.onTrueClick = false;
			}
			LogUtil.d("lottery", "开始连接，resylt："+result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 游戏进入者数据
	 * @param dp
	 */
	public void lotteryData(DataPacket dp, LotteryInfo info){
		LotteryParse.analyzeLotteryData(dp.readContentString(),info);
		// currentAct is read again inside the Runnable, where a different activity may be current
		// by the time it runs, so it is checked there too.
		if(GameApp.instance().currentAct instanceof ActGameLand){
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(!(GameApp.instance().currentAct instanceof ActGameLand)) return;
					ActGameLand actGameLand = (ActGameLand) GameApp.instance().currentAct;
					if(actGameLand.lotteryPop != null){
						actGameLand.lotteryPop.updataLottery();
					}
					
				}
			});
		}
	}
	
	/*
	 * 获取投注时间啊
	 */
	public void startPour(DataPacket dp, LotteryInfo info){
		// Resets the status and reads the betting time as a single byte; it is copied to a final
		// local so the UI Runnable can use it.
		info.now_status = 0;
		info.pour_time = dp.readByte();
		
		final int time = info.pour_time;
		
		RoomLotteryPop.onTrueClick = true;
		if(GameApp.instance().currentAct instanceof ActGameLand){
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(!(GameApp.instance().currentAct instanceof ActGameLand)) return;
					ActGameLand actGameLand = (ActGameLand) GameApp.instance().currentAct;
					if(actGameLand.lotteryPop != null){
						actGameLand.lotteryPop.updataStart();
					}
					actGameLand.setLotteryTime(time);
				}
			});
		}
		
		LogUtil.d("lottery", "收到可以开始投注的请求");
	}
	
	/**
	 * 收到游戏结果
	 * @param dp
	 */
	public void lotteryGameResult(DataPacket dp, LotteryInfo info){
		LotteryParse.analyzeGameResult(dp.readContentString(), info);
		LogUtil.d("lottery", "收到彩票开奖结果");
		
		// Read from GameApp's lotteryInfo, which is the same object LotteryReader passes in as
		// info, so it already holds the value just parsed.
		final int win_coins = GameApp.instance().lotteryInfo.win_coins;
		
		// Coins are credited before the UI Runnable is posted; a zero or negative win credits
		// nothing.
		if(win_coins >0) updateUMoney(GameApp.instance().currentAct, win_coins);
		
		if(GameApp.instance().currentAct instanceof ActGameLand){
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(!(GameApp.instance().currentAct instanceof ActGameLand)) return;
					ActGameLand actGameLand = (ActGameLand) GameApp.instance().currentAct;
					// With the lottery pop open it shows the result itself; otherwise a separate
					// win pop appears only for a positive win.
					if(actGameLand.lotteryPop != null){
						actGameLand.lotteryPop.updataResult();
					}else{
						if(win_coins > 0){
							new LotteryWinResultPop(actGameLand,win_coins+"").show();
						
						}
					}
				}
			});
		}
	}
	
	/**
	 * 趋势图数据请求 
	 * @param dp
	 */
	public void lotteryTrend(DataPacket dp){
		List<double[]> x = new ArrayList<double[]>();
		List<double[]> values = new ArrayList<double[]>();
		
		String trend = dp.readContentString();
		// Content is a bracketed comma list; null or two characters or fewer, such as "[]", yields
		// no chart.
		if(trend == null || trend.length() <= 2) return;
		trend = trend.substring(1, trend.length()-1);
		String[] record = trend.split(",");
		
		// A body of only commas, such as "[,]", splits to an empty array and is skipped.
		if(record.length > 0){
			double[] xx = new double[record.length+2];
			double[] yy = new double[record.length+2];
			// Two fixed points, (-1,0) and (0,7), precede the data, and each value v becomes 8 - v
			// at x = i; for "[3,5]" this gives xx = [-1,0,0,1] and yy = [0,7,5,3].
			xx[0]=-1;			xx[1]=0;
			yy[0]=0;			yy[1]=7;
			for (int i = 0; i < record.length; i++) {
				xx[i+2]=i;
				yy[i+2] =  7 - Double.parseDouble(record[i]) +1;
			}
			x.add(xx);
			values.add(yy);
			
			if(GameApp.instance().currentAct instanceof ActGameLand){
				GameApp.instance().currentAct.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(!(GameApp.instance().currentAct instanceof ActGameLand)) return;
						ActGameLand actGameLand = (ActGameLand) GameApp.instance().currentAct;
						if(actGameLand.lotteryPop != null){
							
							AverageTemperatureChart chart = new AverageTemperatureChart();
							//控件主体
							View mView = chart.execute(GameApp.instance().currentAct,values,x,31);
							ChartPop chartPop = new ChartPop(GameApp.instance().currentAct,false,true,mView);
							chartPop.show();
							
						}
						
					}
				});
			}

		}
		
	}

	public void updata(DataPacket dp, LotteryInfo info){
		// The two ints are read in this order, people count first and then money total.
		info.now_peoples = dp.readInt();
		info.now_moneys = dp.readInt();
		
		if(GameApp.instance().currentAct instanceof ActGameLand){
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(!(GameApp.instance().currentAct instanceof ActGameLand)) return;
					ActGameLand actGameLand = (ActGameLand) GameApp.instance().currentAct;
					if(actGameLand.lotteryPop != null){
						actGameLand.lotteryPop.updataViewText();
					}
					
				}
			});
		}
		
	}

	public void updateUMoney(Activity act,final int money){
		// In the room, the amount is sent to the room socket and the seat is updated with its
		// absolute value; on the main screen it is added to SelfInfo.coin, and the refresh and win
		// pop run on the UI thread.
		if(act instanceof ActGameLand){
			((ActGameLand)act).manager.room.socket.sendUpdateMoney(money);
			((ActGameLand)act).manager.seats.getSelf().updateMoney(Math.abs(money));
			LogUtil.d("lottery", " 11111111更新了座位上的金币： "+money);
		}else if(act instanceof NewActMain){
			SelfInfo.instance().coin += money;
			// The Runnable is posted through currentAct but works on the captured act; an
			// exception while refreshing or showing the pop is logged, not thrown.
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						((NewActMain)act).updateUMoney();
						new LotteryWinResultPop(act,money+"").show();
					} catch (Exception e) {
						LogUtil.e("lottery","中奖更新座位上的金币出错。LotteryReaderPro.updateUMoney");
					}
					
				}
			});
		}
	}
	
	/**
	 * 是否可以投注
	 */
	public void pour(DataPacket dp, LotteryInfo info){
		// Three single bytes in order: result flag, one-based region, bet count; only a zero flag
		// is acted on.
		int cut = dp.readByte();
		final int target_index = dp.readByte();
		final int count = dp.readByte();
		if(cut == 0){
			try {
				LogUtil.d("lottery", "lottery===pour():  响应了彩票的投注 投注区："+(target_index-1)+" 投注数量:"+count);
				
				// The region is stored zero-based, so region 3 with count 5 stores 5 at index 2.
				info.down_list.put(target_index-1, count);
				
				if(GameApp.instance().currentAct instanceof ActGameLand){
					GameApp.instance().currentAct.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(!(GameApp.instance().currentAct instanceof ActGameLand)) return;
							ActGameLand actGameLand = (ActGameLand) GameApp.instance().currentAct;
							if(actGameLand.lotteryPop != null){
								actGameLand.lotteryPop.updataBtnImg();
								
								// Betting clicks are re-enabled only when the lottery pop is open.
								RoomLotteryPop.onTrueClick = true;
							}
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				
				LogUtil.d("lottery", "解析投注响应失败:"+e.getLocalizedMessage());
			}
		}
		
	}
}
