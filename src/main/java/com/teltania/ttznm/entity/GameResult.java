/*
 * Parses one round's settlement message into per-seat results and applies its side effects as it
 * goes. The self profile's accu and tool count grow, the tool panel is refreshed in tool rooms,
 * and the money of seated users is synced. Seat entries live under the keys "1" to "5". Each is a
 * JSON array turned into a UserGameResult whose serverSid is the loop index. getWinnerSid and
 * getResultList then read the built list.
 */
package com.teltania.ttznm.entity;

import com.teltania.ttznm.game.SeatMgr;
import com.teltania.ttznm.game.widget.BaseCard;
import com.teltania.ttznm.game.widget.User;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.ActGameLand;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameResult {
	public ArrayList<UserGameResult> list;
	public int over;
	private int type;
	public int wseate;
	public int accu;
	public int propid;
	public int cardType;//结果中最后解析到的牌型
	public int happy;//欢乐场豆子个数
	public boolean selfPlayFlag;//玩家自己是否选择进入游戏，true是玩家选择，false为玩家自己观牌
	
	public GameResult(String data,SeatMgr sm) {
		try {
			JSONObject js = new JSONObject(data);
			list = new ArrayList<UserGameResult>();
			over = js.optInt("over",0);
			type = js.optInt("type",1);
			wseate = js.optInt("wseat",-1);
			accu = js.optInt("accu",0);
			propid = js.optInt("propid",0);
			happy = js.optInt("happy",0);
			SelfInfo.instance().accu += accu;
			SelfInfo.instance().addToolNum(propid, 1);
			if (sm.getRoom().isTool()) {
				sm.getRoom().manager.table.tools.setToolNumber();
			}
			// A key counts as present when optString does not fall back to "-1". Key "1" yields
			// serverSid 0 and key "5" yields serverSid 4.
			String[] us = { "1", "2", "3", "4", "5" };
			for (int i = 0; i < us.length; i++) {
				String s = js.optString(us[i], "-1");
				if (!"-1".equals(s)) {
					JSONArray jsa = js.optJSONArray(us[i]);
					UserGameResult ugr = new UserGameResult(jsa,i);
					list.add(ugr);
					User u = sm.getUserByServerId(ugr.serverSid);
					if (u != null) {
						ActGameLand room = sm.getRoom();
						if(room.isMatch()){
							u.setUserMoney(ugr.money);//比赛场需要通过输赢后的金币值来同步用户自身的金币数
						}else{
							if(u.inGame){//观战用户不应该根据新输赢值来去改变台面上的筹码数量
								u.setUserMoney(ugr.money);
							}
						}
						
						// selfPlayFlag stays false when the self user is absent from the results.
						if (u.isSelf()) {
							selfPlayFlag = u.inGame;
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 单个用户的比牌输赢结果：输赢金额、输赢类型、三张牌及结算后的金币数
	 */
	public class UserGameResult {
		public int winMoney;
		public int winType; // 0为输，1位赢，2为和
		public int[] cards;
		//增加输赢后的某人身上钱的大小数量
		public int money;
		public int serverSid = -1;

		/**
		 * Expects [winMoney, winType, [card, card, card], money], and absent entries read as 0. A
		 * missing card array leaves cards all 0 and cardType untouched.
		 */
		public UserGameResult(JSONArray array, int serverSid) {
			this.serverSid = serverSid;
			winMoney = array.optInt(0, 0);
			winType = array.optInt(1, 0);
			this.cards = new int[3];
			JSONArray cards = array.optJSONArray(2);
			if (cards != null) {
				this.cards[0] = cards.optInt(0, 0);
				this.cards[1] = cards.optInt(1, 0);
				this.cards[2] = cards.optInt(2, 0); 
				GameResult.this.cardType = BaseCard.getCardType(this.cards);
			}
			money = array.optInt(3, 0);
			LogUtil.d("UserGameResult", toString());
		}
		
		@Override
		public String toString() {
			return "UserGameResult [winMoney=" + winMoney + ", winType="
					+ winType + ", cards=" + Arrays.toString(cards)
					+ ", money=" + money + ", serverSid=" + serverSid + "]";
		}
	}
	
	/**
	 * 获取赢的那方
	 */
	public int getWinnerSid(){
		// Returns the serverSid of the first entry with winType 1, or -1 when the list is empty or
		// no entry won, as with a tie.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).winType == 1) {
				return list.get(i).serverSid;
			}
		}
		return -1;
	}
	/**
	 * 获得比赛结果集合
	 */
	public ArrayList<UserGameResult> getResultList(){
		return list;
	}
}
