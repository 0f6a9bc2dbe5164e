/*
 * Parses dice-room server messages and writes the values straight into a NewActBaseDic room. The
 * three-argument constructor handles the entry reply: it copies balances, status, cap and dice
 * history into the room, updates texts and mask, then calls onEnterOK. The two-argument
 * constructor handles a round result: it updates the balance, resets the current bet, animates the
 * areas from getWinArea, prepends the rolled pair to the history and rebuilds the winner and
 * own-bet lists before setting status 3. Both lock room.diceHistorys itself while changing it.
 */
package com.teltania.ttznm.entity;

import com.teltania.ttznm.pop.CommTipPop;
import com.garsanex.bwysz.NewActBaseDic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入场解析
 *
 */
public class EnterDiceParse
{
	/**
	 * These are the JSON keys of the entry reply; the *_ERROR constants below are the defaults
	 * used when a key is absent.
	 */
	public static final String MSG = "msg";
	public static final String RESULT = "result";
	public static final String GEMS = "gems";
	public static final String COINS = "coins";
	public static final String STATUS = "status";
	public static final String ALLCOINS = "allcoins";
	public static final String NUMBER = "number";
	public static final String TOTAL = "total";
	public static final String HISTORY = "history";
	public static final String POUR_LIST = "pour_list";
	public static final String TOP = "top";
	public static final String HAVEPOUR = "havepour";

	public static final String MSG_ERROR = "亲, 进入房间失败,请稍后再试试吧";
	public static final int RESULT_ERROR = 3;
	public static final int GEMS_ERROR = 0;
	public static final int COINS_ERROR = 0;
	public static final int STATUS_ERROR = 1;
	public static final int ALLCOINS_ERROR = 0;
	public static final int NUMBER_ERROR = 0;
	public static final int TOTAL_ERROR = 0;
	
	public String msg;
	public int result;
	public int gems;
	public int coins;
	public int status;
	public int allcoins;
	public int number;
	public int total;
	public JSONArray history;
	public JSONArray pour_list;
	public int top;
	public int havepour;
	
	public EnterDiceParse(final NewActBaseDic room, final String data, boolean enter)
	{
		try
		{
			JSONObject js = new JSONObject(data);
			// A reply with no result key yields 3, so it counts as a failure.
			result = js.optInt(RESULT, RESULT_ERROR);

			// The room is finished here, but parsing does not stop; the fields below are still
			// read and applied to the finishing room.
			if (result != 0)
			{
				msg = js.optString(MSG, MSG_ERROR);
				room.msg = msg;
				CommTipPop dialog = new CommTipPop(room, msg, true);
				dialog.show();
				room.finish();
			}

			gems = js.optInt(GEMS, GEMS_ERROR);
			coins = js.optInt(COINS, COINS_ERROR);
			status = js.optInt(STATUS, STATUS_ERROR);
			allcoins = js.optInt(ALLCOINS, ALLCOINS_ERROR);
			number = js.optInt(NUMBER, NUMBER_ERROR);
			total = js.optInt(TOTAL, TOTAL_ERROR);
			history = js.optJSONArray(HISTORY);
			pour_list = js.optJSONArray(POUR_LIST);
			top = js.optInt(TOP, 100000);
			havepour = js.optInt(HAVEPOUR, 0);
			
			if(status == 1)
			{
				room.setMaskVisiable(false);
			}
			else
			{
				room.setMaskVisiable(true);
			}
			// This compares room.coins as it stood before this message; the new coins value is
			// stored further down.
			if(room.coins>=100000)
			{
				room.isTen=true;
			}
			else
			{
				room.isTen=false;
			}
			// On entry the server status is remapped for the room: 3 becomes 6, 2 becomes 5, 1
			// stays 1, and others are copied. Without enter, the raw value is copied.
			if(enter)
			{
				if(status == 3)
				{
					room.status = 6;
					room.setCountText("等待下一轮投注");
				}
				else if(status == 2)
				{
					room.setCountText("等待开奖结果");
					room.status = 5;
				}
				else if(status == 1)
				{
					room.status = status;
					room.setCountText("投注进行中...");
				}
				else
				{
					room.status = status;
				}
			}
			else
			{
				room.status = status;
			}
			
			room.result = result;
			room.gems = gems;
			room.coins = coins;
			room.setCoinText(room.coins);
			room.allcoins = allcoins;
			room.number = number;
			room.total = total;
			room.history = history;
			room.pour_list = pour_list;
			room.top = top;
			room.havepour = havepour;

			room.setCoinText(room.coins);
			room.setTopText("当前封顶："+room.top);
			
			// Each history element must be a two-number array; pairs are flattened in order, so
			// [[3,4],[1,6]] becomes 3,4,1,6.
			if(history != null)
			{
				int length = history.length();
				room.diceHistorys.clear();
				for(int i=0; i<length; i++)
				{
					JSONArray jsObj = (JSONArray)history.get(i);
					int one = jsObj.getInt(0);
					int two = jsObj.getInt(1);
					synchronized (room.diceHistorys)
					{
						room.diceHistorys.add(one);
						room.diceHistorys.add(two);
					}
				}
			}
			
 			room.onEnterOK();
		}
		catch (JSONException e)
		{
			// On a JSON error the remaining steps are skipped, so onEnterOK is not called.
			e.printStackTrace();
		}
	}
	
	
    //房间信息result广播
	public EnterDiceParse(final NewActBaseDic room, final String data)
	{
		try
		{
			JSONObject js = new JSONObject(data);
			// res, userlist and resultlist are required; getJSONArray throws if any of them is
			// missing.
			JSONArray res = js.getJSONArray("res");
			JSONArray userlist = js.getJSONArray("userlist");
			room.nowWinMoney = js.optInt("wincoins", 0);
			JSONArray resultlist = js.getJSONArray("resultlist");
			// A missing balance gives 0, and that value is also written to SelfInfo's shared coin
			// field.
			room.coins =  js.optInt("balance"); 
			SelfInfo.instance().coin=room.coins;
			room.setCoinText(room.coins);
			room.havepour = 0;
			room.setNowText("当前下注："+room.havepour);
			// The first two values of res are passed to getWinArea as the two dice.
			room.firstPour = res.getInt(0);
			room.secondPour = res.getInt(1);
			
			//显示动画
			room.startAreaAnim(getWinArea(room.firstPour, room.secondPour));
			
			//记录走势
			try
			{
				synchronized (room.diceHistorys)
				{
					// The newest pair always goes to the front. From 20 entries, remove(18) twice
					// drops the pair at 18 and 19, leaving 18, and adding two restores 20.
					if(room.diceHistorys.size() >= 20)
					{
						//删除两位保存最新的两位
						room.diceHistorys.remove(18);
						room.diceHistorys.remove(18);
						
						room.diceHistorys.add(0, room.firstPour);
						room.diceHistorys.add(1, room.secondPour);
					}
					else
					{
						room.diceHistorys.add(0, room.firstPour);
						room.diceHistorys.add(1, room.secondPour);
					}
					
					// The popup refresh is posted to the UI thread and runs later, and only if the
					// history popup exists.
					room.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if(room.diceHistoryPop != null)
							{
								room.diceHistoryPop.refresh(room.diceHistorys);
							}
						}
					});
				}
			}
			catch (Exception e)
			{
			}
			
			//胜者记录
			if(room.resultPlayers != null)
			{
				room.resultPlayers.clear();
			}
			int userlistSize = userlist.length();
			for (int i = 0; i < userlistSize; i++)
			{
				JSONArray jsPlayer = userlist.getJSONArray(i);
				DiceResultPlayer player = new DiceResultPlayer();
				player.name = jsPlayer.getString(0);
				player.title = jsPlayer.getString(1);
				player.winMoney = jsPlayer.getInt(2);
				room.resultPlayers.add(player);
			}
			
			//我的下注历史
			if(room.resultMyHistories != null)
			{
				room.resultMyHistories.clear();
			}
			int myHistorySize = resultlist.length();
			for (int i = 0; i < myHistorySize; i++)
			{
				JSONArray jsMyHistory = resultlist.getJSONArray(i);
				DiceResultMyHistory myHistory = new DiceResultMyHistory();
				myHistory.winName = jsMyHistory.getString(0);
				myHistory.odds = jsMyHistory.getString(1);
				myHistory.downMoney = jsMyHistory.getInt(2);
				myHistory.winMoney = jsMyHistory.getInt(3);
				room.resultMyHistories.add(myHistory);
			}
			
			room.status = 3;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//计算中奖区域
	public static  int[] getWinArea(int dice1, int dice2)
	{
		int[] places = null;
		// Maps the dice sum to the ids of winning areas and returns null for any sum outside 2 to
		// 12. Unequal dice give {21, 21+sum} for sums 3 to 6 and {20, 21+sum} for 7 to 11. An
		// equal pair adds 19 and puts 12 plus the face value first: 2 and 2 gives {14, 25, 19},
		// and 6 and 6 gives {18, 19}.
		switch (dice1+dice2)
		{
		case 2:
			places = new int[2];
			places[0] = 13;
			places[1] = 19;
			break;
			
		case 3:
			places = new int[2];
			places[0] = 21;
			places[1] = 24;
			break;

		case 4:
			if(dice1 == dice2)
			{
				places = new int[3];
				places[0] = 14;
				places[1] = 25;
				places[2] = 19;
			}
			else
			{
				places = new int[2];
				places[0] = 21;
				places[1] = 25;
			}
			break;

		case 5:
			places = new int[2];
			places[0] = 21;
			places[1] = 26;
			break;

		case 6:
			if(dice1 == dice2)
			{
				places = new int[3];
				places[0] = 15;
				places[1] = 27;
				places[2] = 19;
			}
			else
			{
				places = new int[2];
				places[0] = 21;
				places[1] = 27;
			}
			break;

		case 7:
			places = new int[2];
			places[0] = 20;
			places[1] = 28;
			break;

		case 8:
			if(dice1 == dice2)
			{
				places = new int[3];
				places[0] = 16;
				places[1] = 29;
				places[2] = 19;
			}
			else
			{
				places = new int[2];
				places[0] = 20;
				places[1] = 29;
			}
			break;

		case 9:
			places = new int[2];
			places[0] = 20;
			places[1] = 30;
			break;

		case 10:
			if(dice1 == dice2)
			{
				places = new int[3];
				places[0] = 17;
				places[1] = 31;
				places[2] = 19;
			}
			else
			{
				places = new int[2];
				places[0] = 20;
				places[1] = 31;
			}
			break;

		case 11:
			places = new int[2];
			places[0] = 20;
			places[1] = 32;
			break;

		case 12:
			places = new int[2];
			places[0] = 18;
			places[1] = 19;
			break;

		default:
			break;
		}
		
		return places;
	}
}
