/*
 * Turns decoded room-socket packets into updates of the card-table screen held by the ActGameLand
 * activity given to the constructor. Each public handler reads its fields from a DataPacket in a
 * fixed order, either raw bytes and ints or one JSON content string, and then drives the
 * activity's ManagerSurface: seats, table totals, chips, dealing, comparing, chat, gifts and the
 * game-over view. Seat numbers arrive 1-based and are shifted to 0-based before SeatMgr lookups,
 * so a byte of 3 addresses server seat 2. Work that shows dialogs or toasts is posted to the UI
 * thread, while the other scene updates run on the calling thread. All handlers share one
 * StringBuilder through getLog for their log lines.
 */
package com.teltania.ttznm.net.socket.room;

import android.app.Activity;

import com.teltania.ttznm.entity.EnterRoomParse;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.ManagerEvent;
import com.teltania.ttznm.game.ManagerSurface;
import com.teltania.ttznm.game.SeatMgr;
import com.teltania.ttznm.game.data.ResConst;
import com.teltania.ttznm.game.widget.Self;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.net.socket.hall.HallSockerPro;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.room.FriendAdd;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatch target for room protocol messages; it holds only the activity reference and a log
 * buffer, so game state lives in the activity and its managers.
 */
public class RoomReaderPro {
	
	/**
	 * Log tag for every entry this class writes.
	 */
	public static final String TAG = RoomReader.class.getSimpleName();

	/**
	 * Activity whose manager, flags and money fields every handler reads and changes.
	 */
	private ActGameLand room;
	
	/**
	 * The activity must already have its manager built, because the handlers reach it through
	 * room.manager.
	 */
	public RoomReaderPro(ActGameLand room) {
		this.room = room;
	}

	//-------------------------------------协议处理部分-----------------------------------------------
	
	private StringBuilder builder = new StringBuilder();


	/** 进入房间 */
	public void roomLoginResult(DataPacket dp){
		// Any exception here is swallowed silently, so a malformed login payload leaves the room
		// in whatever state room.reset() and the partial parse reached.
		try {
			String json = dp.readContentString();
            LogUtil.i(TAG, getLog("进入房间 * ", json));
			room.reset();
			EnterRoomParse parse = new EnterRoomParse(room , json);

			ManagerSurface gm = room.manager;
			
			gm.table.setRoomInfo(room);

            // A status above zero means a hand is in progress; status minus one is passed to each
            // user as the seat currently acting.
            room.setInPlaying(parse.status > 0);
            int selfSId = parse.seat;
            gm.seats.setSelfSId(selfSId);
			
			int length = parse.users.size();
            LogUtil.i(TAG, getLog("用户个数  ", length));
			gm.actions.joinRoom(!room.isPlaying());
			
			// The pot shown after joining is rebuilt as the system chip plus every seated user's
			// outMoney; for example sysChip 100 with users who put in 50 and 200 gives 350.
			int total = room.sysChip;
			
			//服务器给的操作状态中表示谁拿到的操作
			int currInAction = parse.status - 1;
			
			// Each parsed user is placed by its server seat id, so the seat table must already
			// know the self seat set just above.
			for (int i = 0; i < length; i++) {
				EnterRoomParse.UserEnterInfo info = parse.users.get(i);
				User user = gm.seats.getUserByServerId(info .serverSeatId);
				user.userEnter(info, currInAction, parse.curAllinSeat);
				total += user.outMoney;
				boolean self = user.isSelf();
				
				//如果自己发起了交互道具,则会收到自己位置的交互道具Id
				//服务器给的是位置号
				if(parse.tranId > 0 & self){
					user.transGif.reset();
					user.transGif.addTrans(parse.tranId, user.uIndex);
				}else{
					if(info.tranId >= 0){//初始化的时候可以带出当前用户的交互道具号
						user.setTrans(info.tranId);
					}
					user.visiable = true;
				}
			}
			
			// The rebuilt total and round number are applied only while playing; otherwise the
			// round is set to 0 and the total is not added.
			if(parse.status > 0 ){
				gm.table.setTurn(parse.round);
				gm.table.addTotal(total);
			}else{
				gm.table.setTurn(0);
			}
		} catch (Exception e) {
		}
	}
	
	/** 其他人进入房间 */
	
	public void broadcastOtherUserIn(DataPacket dp){
		// The JSON keeps the entering user's data under one of the keys 1 to 5; the first key
		// holding an array wins and its loop index becomes the seat passed to UserEnterInfo.
		String data = dp.readContentString();
		LogUtil.i(TAG, getLog(" 其他玩家进入房间 " , data));
		try {
			JSONObject jsc = new JSONObject(data);
            int tranId = jsc.optInt("tran", 0);

            EnterRoomParse.UserEnterInfo info = null;
			final String [] us = new String [] {"1","2","3","4","5"};
			for (int i = 0; i < us.length ; i++) {
				JSONArray s = jsc.optJSONArray(us[i]);
				if(!"-1".equals(s) && s != null){
					info = new EnterRoomParse.UserEnterInfo(s , jsc , i);
					info.havepour = 0;
					break;
				}
			}
            User user = null;
			if(info != null){
				user = room.manager.seats.getUserByServerId(info.serverSeatId);
				if(user != null){
					// A newcomer enters with -1 as the acting seat, so the newcomer is never
					// marked as the one acting.
					user.userEnter(info, -1,0);
				}
			}
			
			// A positive top-level tran value plays the prop animation on the newcomer instead of
			// simply showing the seat.
			if(tranId > 0 ){
				user.transGif.reset();
				user.transGif.addTrans(tranId, user.uIndex);
			}else{
				user.visiable = true;
			}
            LogUtil.i(TAG, getLog("其他人进入 *  座位id * ", info.serverSeatId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/** 用户离开房间 */
	public void broadcastOtherUserOut(DataPacket dp){
		// One byte gives the leaving seat; the prop animation is cleared before the user is logged
		// out of that seat.
		int sSeatId = dp.readByte() - 1;

        LogUtil.i(TAG, getLog("其他玩家退出房间  *  座位id * ", sSeatId));

		User user = room.manager.seats.getUserByServerId(sSeatId);
		user.transGif.reset();
		user.userLogout();
	}
	
	/** 用户强制退出*/
	public void broadcastSelfFixOut(DataPacket dp){
		// Only reacts when the kicked seat is the own seat and the activity is not already
		// finishing; the room is closed first, then a tip is shown whose confirm action finishes
		// the activity.
		int sSeatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("强制退出房间  ", "座位号 * ", sSeatId));
		User user = room.manager.seats.getUserByServerId(sSeatId);
		if (user != null && user.isSelf() && !room.isFinishing()) {
			room.close();
			room.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					CommTipPop tip = new CommTipPop(room, room.getString(R.string.time_whaste), false, 
							new Runnable() {
								
								@Override
								public void run() {
									room.finish();
								}
							});
					tip.show();
				}
			});
		}
	}
	
	/** 小号重复登录被T掉*/
	public void broadcastSelfDumpFixOut(DataPacket dp){
        // Carries no seat field; it always targets this client and follows the same close, tip,
        // finish sequence as broadcastSelfFixOut.
        LogUtil.i(TAG, "强制退出房间  座位号 *  自己");
		if (!room.isFinishing()) {
			room.close();
			room.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommTipPop tip = new CommTipPop(room, room.getString(R.string.acc_dump), false, 
							new Runnable() {
								@Override
								public void run() {
									room.finish();
								}
							});
					tip.show();
				}
            });
        }
	}
	
	/**用户准备*/
	public void broadcastUserReady(DataPacket dp){
		// Unknown seats are ignored, so a ready flag for an empty seat changes nothing.
		byte sSeatId = (byte) (dp.readByte() - 1);
        LogUtil.i(TAG, getLog("用户准备  *座位号* ", sSeatId));
		SeatMgr sm = room.manager.seats;
		User user = sm.getUserByServerId(sSeatId);
		if(user != null){
			user.setReady(true);
		}
	}

	/**用户金额变化*/
	public void userMoneyChanged(DataPacket dp){
		// The packet order is the int amount first, then the seat byte.
		int money = dp.readInt();
		int seat = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("有人换币金额 * ", money, "*座位号*  ", seat));
		User u = room.manager.seats.getUserByServerId(seat);
		if(u != null){
			u.setUserMoney(money);
			u.outMoney(0);
		}
	}

	/** 广播发牌[收到该协议表示游戏可以开始了] */
	public void broadcastDealCard(DataPacket dp){
		// Five seat bytes follow; a byte of 0 becomes -1 and marks an unused slot, so only
		// occupied seats are kept, with the first kept seat treated as the banker.
		ArrayList <Integer> sids = new ArrayList <Integer>();
        for (int i = 0; i < 5; i++) {
			int s = dp.readByte();
            LogUtil.d(TAG, getLog("发牌的座位号:   * ", s));
			s -= 1;
			if(s >= 0 ){
				sids.add(s);
			}
		}
        LogUtil.i(TAG, getLog("开始发牌 * 庄家座位号 *   ", sids.get(0)));
		// The room and the previous game-over view are reset before seats are marked, so leftover
		// end-of-hand state does not mix with the new deal.
		room.resetStart();
		//清除游戏结束的窗口
		room.manager.over.reset();
		
		SeatMgr sm = room.manager.seats;
		//玩家自己的座位号
		Self self = sm.getSelf();
        LogUtil.i(TAG, getLog("玩家自己的座位号 *   ", self.seat));
		// The own seat is cleared from inGame first; if it never readied, the ready buttons are
		// shown again.
		self.inGame = false;
		if(!self.isReady()){
			room.manager.actions.showReady(true , false , true);
		}
		
		ArrayList <Integer> dealCards = new ArrayList <Integer>();
		dealCards.add(sids.get(0));
		// Orders dealing clockwise from the banker by walking seats modulo 5; for kept seats [3,
		// 0, 4] the walk checks 4, 0, 1, 2 and yields [3, 4, 0].
		for (int i = 1; i < 5; i++) {
			int sid = (sids.get(0) + i)%5;
			if(sids.contains(sid)){
				dealCards.add(sid);
                LogUtil.d(TAG, getLog("客户端排序的座位号  * ", sid));
			}
		}
		
		// In the ordered list the first entry gets the banker mark and the second gets the deal
		// mark; every other seat has both cleared.
		final int plays = dealCards.size();
		for (int i = 0; i < plays; i++) {
			User user = sm.getUserByServerId(dealCards.get(i));
			user.setDeal(user.seat == dealCards.get(1));
			user.setZhuang(user.seat == dealCards.get(0));
            LogUtil.i(TAG, getLog("客户端发牌的座位号  * ", user.seat));
		}
		
		// Base chips, the deal animation and round 1 all use the same ordered list, so chips and
		// cards follow the banker-first order.
		room.manager.chips.addBaseChip(dealCards);
		room.manager.deal.dealCard(dealCards);
		room.manager.table.setTurn(1);
	}
	
	/** 广播轮到用户下注 */
	public void broadcasePreAction(DataPacket dp){
		// The compare manager is given the next user even when the seat lookup returns null.
		int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("轮到用户下注  * 座位号 * ", seatId));
		SeatMgr sm = room.manager.seats;
		User next = sm.getUserByServerId(seatId);
		room.manager.cmp.setNextUser(next);
		if(next != null){
			next.inAction();
		}
	}
	
	/** 广播用户看牌 */
	public void broadcastUserSeeCard(DataPacket dp){
		// Marks the seat's cards as seen with state 1, the state broadcastUserChipIn later uses to
		// halve that player's bet.
		int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("用户看牌 * 座位号 * ", seatId));
		SeatMgr sm = room.manager.seats;
		User user = sm.getUserByServerId(seatId);
		room.manager.chatMgr.showChat(user.uIndex, "看牌咯！");
        user.cards.setCardState(1);
		//音效
		SoundManager.play(user.sex == 0 ? "audio/game/m_watch.ogg" : "audio/game/f_watch.ogg");
	}
	
	/**用户看到的牌*/
	public void userSeeCard(DataPacket dp){
		// Reply to the own look: a result byte, which is only logged, then three card values that
		// are written into the own hand.
		int result = dp.readByte();
		byte c1 = dp.readByte();
		byte c2 = dp.readByte();
		byte c3 = dp.readByte();
        LogUtil.i(TAG, getLog("用户看到的牌的值 ", result, " * ", c1, "* ", c2, "* ", c3));
		Self user = room.manager.seats.getSelf();
		user.cards.setCardValue(c1, c2, c3);
		room.manager.chatMgr.showChat(user.uIndex,  "看牌");
		//音效
		SoundManager.play(user.sex == 0 ? "audio/game/m_watch.ogg" : "audio/game/f_watch.ogg");
	}
	
	
	/**用户放弃*/
	public void broadcastUserGiveUp(DataPacket dp){
		// Chat text, give-up state and sound are all skipped when the seat is not found.
		int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("用户放弃  * 座位号 *", seatId));
		SeatMgr sm = room.manager.seats;
		User user = sm.getUserByServerId(seatId);
		if(user != null){
			room.manager.chatMgr.showChat(user.uIndex, "我还是放弃吧！");
			user.setGiveUp();
			//音效
			SoundManager.play(user.sex == 0 ? "audio/game/m_giveup.ogg" : "audio/game/f_giveup.ogg");
		}
	}
	
	/** 用户下注 */
	public void broadcastUserChipIn(DataPacket dp){
		// Field order is seat byte, bet int, next seat byte, round byte; reading them out of order
		// would shift every later value.
		int seatId = dp.readByte() - 1;
		int money = dp.readInt();
		int nextId = dp.readByte() - 1;
		int turns = (int) dp.readByte();
		SeatMgr sm = room.manager.seats;
		User user = sm.getUserByServerId(seatId);
		
		boolean hasMoney = false;
		// A player who has seen the cards pays double, so the bet is divided by 2 before comparing
		// it with the current unit bet; for example 400 from a seen player against a current 150
		// gives 200, which counts as a raise and becomes the new current bet.
		int p = user.cards.state == 1 ? 2 : 1;
		// Equal or smaller normalised bets count as a follow, and the round number then picks the
		// follow text and sound.
		hasMoney = money/p > room.currMoney;
		room.currMoney = hasMoney ? money/p : room.currMoney;
		boolean man = user.sex == 0;  
		playAddFollow(hasMoney, man, turns);
		if (hasMoney) {
			room.manager.chatMgr.showChat(user.uIndex, "加注");
		} else {
			if (turns == 1) {
				room.manager.chatMgr.showChat(user.uIndex, "跟注");
			} else if (turns == 2) {
				room.manager.chatMgr.showChat(user.uIndex, "我还跟");
			} else {
				room.manager.chatMgr.showChat(user.uIndex, "我还要跟");
			}
		}
		room.manager.table.setTurn(turns);
		room.manager.chips.chipIn(user.uIndex, money);
		room.manager.table.addTotal(money);
		User next = sm.getUserByServerId(nextId);
		room.manager.cmp.setNextUser(next);
		if(next != null){
			next.inAction();
		}
	}

	/**广播用户比牌*/
	public void broadcastUserCompare(DataPacket dp){
		// Four seat bytes and one int are read; all seats are shifted to 0-based, including the
		// winner, whose shifted id goes straight to startCompare.
		int sid = dp.readByte() - 1;
		int beCompSid = dp.readByte() - 1;
		int winnerSid = dp.readByte() - 1;
		int money = dp.readInt();
		int nextId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("用户比牌   座位", sid, "*比*座位*", beCompSid, "*胜者*", winnerSid, "*下注* ", money, " *下个玩家* ", nextId));
		SeatMgr sm = room.manager.seats;
		User user = sm.getUserByServerId(sid);
		User beUser = sm.getUserByServerId(beCompSid);
		room.manager.chips.chipIn(user.uIndex, money);
		room.manager.table.addTotal(money);
		User next = sm.getUserByServerId(nextId);
		// The compare animation receives the next user and handles handing over the turn, so this
		// handler does not call inAction itself.
		room.manager.cmp.startCompare(winnerSid, user, beUser, next);
		//音效
		SoundManager.play(user.sex == 0 ? "audio/game/m_cmp.ogg" : "audio/game/f_cmp.ogg");
		SoundManager.play("audio/game/g_cmp_light.ogg");
	}

	
	/**广播游戏结束*/
	public void broadcastGameOver(DataPacket dp){
		// The over view is started with the raw JSON, the room type and the compare time still
		// left, read before the deal, timer, actions, room and each user are reset.
		String json = dp.readContentString();
        LogUtil.i(TAG, getLog("游戏结束", json));
		ManagerSurface gm = room.manager;
		gm.over.start(json , ActGameLand.roomType, gm.cmp.getLeftCmpTime());

		// 重置发牌信息
		gm.deal.reset();
		gm.seats.timer.visiable = false;
		gm.actions.actionOver(false);
		room.resetOver();
		for (User u : gm.seats.users) {
			u.resetOver();
		}
		//秒结界面
		room.manager.burnning.stopBurnning();
        
	}

	/**用户全压*/
	public void broadcastUserAllin(DataPacket dp){
		// Same field layout as a normal bet: seat, amount, next seat, round.
		int seatId = dp.readByte() - 1;
		int money = dp.readInt();
		int nextId = dp.readByte() - 1;
        int turns = (int) dp.readByte();
        LogUtil.i(TAG, getLog("用户全压  座位号*", seatId, "  *下注金额* ", money, "* 下个玩家*", nextId, " *当前轮数* ", turns));
		SeatMgr sm = room.manager.seats;
		User user = sm.getUserByServerId(seatId);
		// The next player gets allInAction rather than inAction, so after an all-in the next turn
		// uses the all-in action set.
		user.allIn(money);
        room.manager.table.setTurn(turns);
        room.manager.chips.chipIn(user.uIndex, money);
        room.manager.table.addTotal(money);
        // Resets the table's robot object before the next player is told to act.
        room.manager.table.robot.reset();

        User next = sm.getUserByServerId(nextId);
        if(next != null){
            next.allInAction();
        }
        // When the all-in player had not seen the cards, the look button is disabled.
        if (user.cards.state != 1) {
        	room.manager.actions.atnLook.setDisable(true);
		}
        LogUtil.d("quanya", user.name+"用户全压了。user.cards.state"+user.cards.state+" 下个玩家："
                + (next != null ? next.name + " " + next.cards.state : "null"));
		room.manager.chatMgr.showChat(user.uIndex, "全压！");
        //音效
        SoundManager.play(user.sex == 0 ? "audio/game/act_allin_man.ogg" : "audio/game/act_allin_woman.ogg");
        
        //秒结界面
        room.manager.burnning.startBurnning();
        
        user.allInUserAnim.start();
	}

	/**比赛场新一轮开始*/
	public void broadcastItemStart(DataPacket dp){
		// The int is the system base stake added to the pot and shown as base chips; the byte is
		// the round number inside the match.
		int money = dp.readInt();
		byte times = dp.readByte();
        LogUtil.i(TAG, getLog("比赛场新一轮开始 *", "系统底注* ", money, " *当前轮数* ", times));
		room.manager.table.addTotal(money);
		room.manager.chips.addSysBaseChip(money);
		// The match fee comes off the stored coin balance only on round 1, so it is charged once
		// per match.
		if(times == 1){
			//比赛费用在这里结算
			SelfInfo.instance().coin -= room.needMoney;
		}
        // The round and base stake toast is built here and shown on the UI thread.
        final String s1 = "第 " + times+"局, 系统底注 "+ money;
        room.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage(s1);
            }
        });
    }
    /**比赛场赛后结算*/
    public void broadcastJifenOver(DataPacket dp){
        // Settlement arrives as JSON; the seat value is shifted like the byte seats, so a missing
        // seat (default -1) becomes -2.
        String data = dp.readContentString();
        LogUtil.i(TAG, getLog("比赛场结束 *  ", data));
        try {
            JSONObject res = new JSONObject(data);
            int seat = res.optInt("seat", -1) - 1;
            // A balance of -1 means no balance was sent, and then neither coins nor gems are
            // updated.
            int money = res.optInt("balance", -1);
            res.optInt("accu", 0);
            int gem = res.optInt("gem", 0);
            LogUtil.i(TAG, getLog("balance  ", money, "  seat ", seat));

            final int s1 = seat;
            User user =  room.manager.seats.getUserByServerId(s1);
            // Only the own settlement overwrites the stored coins and adds the gem reward; other
            // seats' results change no local values.
            if (user.isSelf() && money != -1) {
            	SelfInfo.instance().coin = money;
            	SelfInfo.instance().zuan += gem;
            }
            final User user2 = user;
            Runnable run1 = new Runnable() {
                @Override
                public void run() {
                    if(user2.isSelf()){
                        SoundManager.play("audio/game/winner_tip.ogg");
                    }
                }
            };
            // The winner tip sound is delayed by 2000 ms through the app handler, and the room is
            // closed without waiting for it.
            GameApp.instance().handler.postDelayed(run1,2000);
            room.close();
        } catch (Exception e) {
            LogUtil.e("broadcastMatchOver",e);
        }

    }

	/**
	 * Handles chat broadcasts sent as a JSON array of type, message and 1-based seat; messages
	 * from the own seat are skipped entirely.
	 */
	public void broadcastCommonMsg(DataPacket dp ) {
		String data = dp.readContentString();
		try {
			JSONArray jsa = new JSONArray(data);
			LogUtil.i(TAG, getLog("broadcastCommonMsg " + jsa.toString()));
			// Type 1 is an animated emoji, 2 a preset phrase by index, 3 free text; types 4, 5 and
			// 6 do nothing here.
			final int type = jsa.getInt(0);
			
			int seat = jsa.getInt(2) - 1;
		    final User u = room.manager.seats.getUserByServerId(seat);
		    
		    // 自己发的特殊处理
			if (!u.isSelf()) {
				final String msg = jsa.getString(1);
				switch (type) {
				/* * 动画表情 * 1 to all */
				case 1:

					// The emoji id picks its sound offset: ids from 1000 to 1999 subtract 1000 and
					// all others subtract 2000, so 1005 gives 5 and 2003 gives 3.
					room.manager.gifs.addGif(Integer.parseInt(msg), u.uIndex);
                    int msgIdGif = Integer.parseInt(msg);
                    int m1 = msgIdGif < 2000? 1 : 0;
                    int m2 = msgIdGif >= 1000? 1 : 0;
                    m1 = m1 & m2;
                    if (m1 == 1 ) {
                        
                        ManagerEvent.showChatSound(type, msgIdGif, msgIdGif-1000, u.sex);
                    }else{
                        ManagerEvent.showChatSound(type, msgIdGif, msgIdGif-2000, u.sex);
                    }
					break;
				/* * 固定文字 * 1 to all */
				case 2:  
	                // Preset text is shown only for an index inside the common_language array, but
	                // the sound call is made with the index even when it is out of range.
	                String[] ss = GameApp.instance().getResources().getStringArray(R.array.common_language);
	                int postion = Integer.parseInt(msg);
	                if(postion >= 0 && postion < ss.length){
	                	room.manager.chatMgr.showChat(u.uIndex, ss[postion]);
	                }
	                ManagerEvent.showChatSound(type, postion, postion, u.sex);  
					break;
				/* * 自由文字 * 1 to all */
				case 3: 
					// Free text is posted to the current activity's UI thread, where it is shown
					// as a bubble, logged in the chat record with the sender's name and VIP value,
					// and a message sound is played.
					Activity act = GameApp.instance().currentAct;
					act.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
                            boolean isSelf = false;
                            if(u.isSelf()){
                                isSelf = true;
                            }
							room.manager.chatMgr.showChat(u.uIndex, msg);
                            System.out.println("name="+u.name);
							room.manager.table.getChatPop().addMsgRecode(msg ,u.name,  u.vip, isSelf ? 1 : 0);
	                        SoundManager.play("audio/mess_sound.mp3");
						}
					});
					break;
				/* * 自由文字 * 1 to 1 */
				case 4:break;
				/* * 固定文字 * 1 to 1 */
				case 5:break;
				//表情给特定人发送
				case 6:
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//道具：踢人
	public void toolUseKickout(DataPacket dp){
		// The first byte is the kicker's seat and the second the kicked seat; nothing happens when
		// the kicked seat is not found.
		int kickSeatId = dp.readByte() - 1;
		int beKickedSeatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("用户  ", kickSeatId, "  踢人  ", beKickedSeatId));
		
		SeatMgr sm = room.manager.seats;
		
		User kick = sm.getUserByServerId(kickSeatId);
		User beKicked = sm.getUserByServerId(beKickedSeatId);
		sm.getSelf();
		if(beKicked != null){
            final String msg;
            // When this client is kicked, the room is closed immediately and the tip's confirm
            // action finishes the activity.
            if(beKicked.isSelf()){
                msg = "您被玩家  ["+kick.name+"] 狠狠得踢出房间了!";
                if (!room.isFinishing()) {
                    room.close();
                    room.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommTipPop tip = new CommTipPop(room, msg, false,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            room.finish();
                                        }
                                    });
                            tip.show();
                        }
                    });
                }
            }else{
                // For another player the seat is emptied only when the local tip is confirmed, not
                // when the packet arrives.
                msg = "玩家["+beKicked.name+"] 被 ["+kick.name+"]踢出房间!";
                if (!room.isFinishing()) {
                    room.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommTipPop tip = new CommTipPop(room, msg, false,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                        					beKicked.userLogout();
                                        }
                                    });
                            tip.show();
                        }
                    });
                }
			}
			//音效
			SoundManager.play("audio/game/kick_tip.ogg");
		}
	}
	
	/**
	 * 比赛场退出
	 */
	public Runnable userExit(){
		// Exits the room unless the activity is already finishing; the return value is always
		// null.
		if (!room.isFinishing()) {
			room.exit();
		}
		return null;
	}
	

	/*道具：禁比*/
	public void toolUseCmpNo(DataPacket dp){
		// Applies the no-compare prop state to the seat named in the packet.
		int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("用户  禁比  ", seatId));
		User user = room.manager.seats.getUserByServerId(seatId);

		if(user != null){
            user.toolNoCMP();
		}
	}
	
	
	/*道具：禁比翻五倍*/
	public void toolUseCmp6(DataPacket dp){
		// Plays the gendered prop sound before switching the seat to the multiplied compare state.
		int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("用户  翻5倍  ", seatId));
		User user = room.manager.seats.getUserByServerId(seatId);

		if(user != null){
			SoundManager.play(user.sex == 0 ? "audio/game/tool_m_5.ogg" : "audio/game/tool_f_5.ogg");
            user.toolCMP6();
		}
	}
	
	//使用换牌
	public void toolUseChange(DataPacket dp){
		// The new card value comes before the seat byte in this packet.
		byte value = dp.readByte();
		int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("用户  换牌  ", seatId, " *换的牌值 ", value));
		User user = room.manager.seats.getUserByServerId(seatId);
		if(user != null){
            user.toolChange(value);
		}
	}

	
	//##############################################------------>房间道具---------<########################################################
	
	
	/*用户使用踢人的响应*/
	public void toolUseRespKickout(DataPacket dp){
		// A positive result is a refusal; the explanatory tip is shown only when
		// ActGameLand.roomType is 31.
		int res = dp.readByte();
        LogUtil.i(TAG, getLog(" 响应  用户  踢人 ", res));
		if(res >0){
            LogUtil.i(TAG, getLog("房主不能踢 ", res));
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(room!=null && ActGameLand.roomType == 31){
    					CommTipPop tip = new CommTipPop(GameApp.instance().currentAct, "亲，私人房里只有房主可以踢人哦！", false);
    					tip.show();
                    }
                }
            });
		}else{
			// On success the kick sound plays and the local count of tool 2 is lowered by one.
			SoundManager.play("audio/game/kick_tip.ogg");
			SelfInfo.instance().addToolNum(2, -1);
		}
	}

	/**道具：用户使用禁比响应*/
	public void toolUseRespCmpNo(DataPacket dp){
		// A nonzero result changes nothing; on zero the no-compare state is set only on the own
		// seat.
		int res = dp.readByte();
        LogUtil.i(TAG, getLog(" 响应 用户  禁比  ", res));
		if(res == 0  ){//防止---->全桌都收到该协议
			User user = room.manager.seats . getSelf();	
			if(res == 0 && user != null){
            user.toolNoCMP();
			}
		}
	}
	
	//比赛场自己的禁比卡解禁
	public void jinbiOver(DataPacket dp){
		// Clears the no-compare state on the named seat.
		int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("用户禁比卡解禁 ", seatId));
		User user = room.manager.seats.getUserByServerId(seatId);
		if(user != null){
            user.jinbiOver();
		}
	}
	
	/*用户使用禁比翻五倍*/
	public void toolUseRespCmp6(DataPacket dp){
		// Same rule as toolUseRespCmpNo: only result 0 changes state, and only for the own seat.
		int res = dp.readByte();
        LogUtil.i(TAG, getLog(" 响应 用户  翻6倍  ", res));
		if(res == 0  ){
			Self user = room.manager.seats . getSelf();			
				if(res == 0 && user != null){
                    user.toolCMP6();
				}
		}
	}

	/*用户使用替换*/
	public void toolUseRespChange(DataPacket dp){
		// The result byte comes first, then the new card value applied to the own hand on success.
		int res = dp.readByte();
		int value = dp.readByte();
        LogUtil.i(TAG, getLog(" 响应 用户  换牌  res ", res, " *换的牌值 ", value));
		if(res == 0 ){
			User self = room.manager.seats.getSelf();
            self.toolChange(value);
		}
	}

	/**赠送礼物*/
	public void sendGift(DataPacket dp){
		// Gift ids are 1-based, so GiftMoneys and GIFT_NAMES are indexed with giftId minus 1; for
		// example gift 1 uses index 0.
		int giftId = dp.readByte();
		int send = dp.readByte() - 1;
		int beSend = dp.readByte() - 1;
        LogUtil.i(TAG, getLog("玩家 ", send, " 赠送礼物  ", giftId, " 给玩家", beSend));
		SeatMgr sm = room.manager.seats;
		User user = sm.getUserByServerId(send);
		User beUser = sm.getUserByServerId(beSend);
		// The receiver's gift count is raised even when the sender's seat is not found.
		if(beUser != null){
			beUser.addGiftNum(giftId, 1);
		}
        // Any exception from the sender's money update is ignored, so a bad gift id still lets the
        // count and animation steps run.
        try {
        	user.updateMoney(GameConfig.GiftMoneys[giftId - 1]);
		} catch (Exception e) {
			
		}
		// Animation and chat record need both seats, so they are skipped when either lookup fails.
		if(user != null && beUser != null){
			room.manager.gifts.addGift(giftId,user.uIndex, beUser.uIndex);
			addGiftMsg(giftId,user, beUser);
		}
	}

	/**
	 * Reads the payload and parses it, so malformed JSON surfaces as a JSONException to the
	 * caller; nothing is kept from the parsed object.
	 */
	public void addFriend(DataPacket dp) throws JSONException {
		String json = dp.readContentString();
		new JSONObject(json);

	}

	/**
	 * Runs on the current activity's UI thread; the record is flagged as own when the receiver is
	 * this client.
	 */
	public void addGiftMsg(final int giftId,final User user, final User beUser) {
		Activity act = GameApp.instance().currentAct;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 需要区分是不是自己
                boolean isSelf = false;

                if (beUser.isSelf()) {
                    isSelf = true;
                }
				// The gift template gets the receiver's name first and the sender's second.
				String msg = String.format(ResConst.GIFT_NAMES[giftId - 1], beUser.name, user.name);
				room.manager.table.getChatPop().addMsgRecode(msg, "房间消息", beUser.vip , isSelf ? 1 : 0);
			}
		});

	}
	/**彩票投注*/
	public void lotteryPour(DataPacket dp){
		byte result = dp.readByte();//0为成功，非0失败
		byte pourNum = dp.readByte();
		byte pourWhere = dp.readByte();
		// On success the bet count is stored in the lottery down_list at pourWhere minus 1, then
		// the raw pourWhere is forwarded to the lottery socket.
		if (result == 0) {
			try {
				GameApp.instance().lotteryInfo.down_list.put(pourWhere - 1, pourNum);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LogUtil.d("lottery", " 1彩票投注收到游戏服务器的响应："+room.manager.seats.getSelf().coin);
			LogUtil.d("lottery", " 2彩票投注收到游戏服务器的响应："+room.manager.seats.getSelf().coin);
			LogUtil.d("lottery"," 3彩票投注收到游戏服务器的响应： pourWhere:"+pourWhere+"  pourNum:"+pourNum);
			GameApp.instance().lotterySoc.pour(pourWhere, pourNum);
			SoundManager.play("audio/game/g_addchip.ogg");
		}else{
			ToastUtil.showMessage("对不起,投注失败.");
		}
		
	}
	
	/**
	 * sexFlag true selects the male clips; callers pass it as sex == 0. Raises play one clip, and
	 * follows pick clip 1, 2 or 3 by round, with every round above 2 using clip 3.
	 */
	public static void playAddFollow(boolean addFlag, boolean sexFlag, int turn){
        if(addFlag){
            //加注
            SoundManager.play(sexFlag ? "audio/game/m_add.ogg" : "audio/game/f_add.ogg");
        }else{
            if(turn == 1){
                SoundManager.play(sexFlag ? "audio/game/m_follow1.ogg" : "audio/game/f_follow1.ogg");
            }else if(turn == 2){
                SoundManager.play(sexFlag ? "audio/game/m_follow2.ogg" : "audio/game/f_follow2.ogg");
            }else{
                SoundManager.play(sexFlag ? "audio/game/m_follow3.ogg" : "audio/game/f_follow3.ogg");
            }
        }
    }
	
	/**
	 * Clears and refills the one shared builder each call, so every call returns a fresh String
	 * and overwrites the buffer contents from the previous call.
	 */
	private String getLog(Object... parms) {
		builder.delete(0, builder.length());
		for (Object o : parms) {
			builder.append(o);
		}
		return builder.toString();
	}
	
	
	
	//好友添加申请
	public void broadcastAddFriend(DataPacket dp) {
		// A request dialog opens only when uid is positive and name is non-empty; otherwise the
		// request is dropped.
		String data = dp.readContentString();
		try {
			JSONObject jsc = new JSONObject(data);
			final int uid = jsc.optInt("uid", 0);
			final String name = jsc.optString("name", "");
			final String msg = "[" + name + "] 请求添加您为好友";
			// Both sides of the non-short-circuit & are evaluated, which is harmless here because
			// neither side has side effects.
			boolean flag = uid > 0  & !name.equals("");
			if (flag) {
				room.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						FriendAdd adddlg = new FriendAdd(room, msg, uid);
						adddlg.show();
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**好友添加的广播*/
	public void broadcastAddFriendRep(DataPacket dp) {
		// The reply carries the requester uid, the friend id under guid, a name and a status.
		String data = dp.readContentString();
		try {
			JSONObject jsc = new JSONObject(data);
			final int uid = jsc.optInt("uid", 0);
			final int friend_uid = jsc.optInt("guid", 0);
			final String name = jsc.optString("name", "");
			final int status = jsc.optInt("status", 0);
			
			boolean flag = uid > 0  & !name.equals("");
			// Replies without a positive uid or a name are ignored.
			if (flag) {
				room.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Status 1 adds the friend through the hall socket when one exists; any
						// other status shows a refusal tip with the name.
						if (status == 1) {
							HallSockerPro pro = GameApp.instance().hallSoc;
							if (pro != null) {
								pro.addFriend(friend_uid, 0, 0);								
							}
						} else {
							String msg = "[" + name + "] 拒绝添加您为好友";
							CommTipPop tip = new CommTipPop(room, msg, false);
							tip.show();
						}
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
}
