/*
 * Plays the end-of-round money animations. The constructor builds four pools of ten hidden coin
 * sprites and five hidden amount sprites, one per seat, placed by offsets from RoomPos
 * coordinates. startAnims clears cards and results and updates each player's balance. It then
 * pairs each losing seat with the next free pool, flying coins to the banker seat, and each
 * winning seat with a pool flying coins from the banker. Every amount is shown through
 * addOrSubCoin. The num field counts pools used across both loops, so at most four flights run per
 * round.
 */
package com.garsanex.niuniu.game;

import com.teltania.ttznm.game.data.RoomPos;
import com.tortator.surface.scene.Group;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.NiuUserCardInfo;
import com.garsanex.niuniu.widget.NiuAddCoinSprite;
import com.garsanex.niuniu.widget.NiuCoinMoveSprite;

import java.util.ArrayList;
import java.util.Random;

public class NiuCoinMgr extends Group{

	NiuManagerSurface manager;
	public NiuCoinMgr(NiuManagerSurface mgr) {
		super(false);
		manager = mgr;
		add_coin0 = new NiuAddCoinSprite();
		add_coin1 = new NiuAddCoinSprite();
		add_coin2 = new NiuAddCoinSprite();
		add_coin3 = new NiuAddCoinSprite();
		add_coin4 = new NiuAddCoinSprite();
		
		coins1 = new NiuCoinMoveSprite[10];
		coins2 = new NiuCoinMoveSprite[10];
		coins3 = new NiuCoinMoveSprite[10];
		coins4 = new NiuCoinMoveSprite[10];
		
		for(int i=0;i<coins1.length;i++){
			coins1[i] = new NiuCoinMoveSprite(R.drawable.niu_coin);
			coins2[i] = new NiuCoinMoveSprite(R.drawable.niu_coin);
			coins3[i] = new NiuCoinMoveSprite(R.drawable.niu_coin);
			coins4[i] = new NiuCoinMoveSprite(R.drawable.niu_coin);
			addSprite(coins1[i]);
			addSprite(coins2[i]);
			addSprite(coins3[i]);
			addSprite(coins4[i]);
			coins1[i].visiable = false;
			coins2[i].visiable = false;
			coins3[i].visiable = false;
			coins4[i].visiable = false;
		}
		children.add(add_coin0);
		children.add(add_coin1);
		children.add(add_coin2);
		children.add(add_coin3);
		children.add(add_coin4);
		
		add_coin0.visiable = false;
		add_coin1.visiable = false;
		add_coin2.visiable = false;
		add_coin3.visiable = false;
		add_coin4.visiable = false;
		
		random1 = new Random();
		add_coin0.setPosition(RoomPos.niu_coin_x[0]-50, RoomPos.niu_coin_y[0]-5);
		add_coin1.setPosition(RoomPos.niu_coin_x[1]-110, RoomPos.niu_coin_y[1]-30);
		add_coin2.setPosition(RoomPos.niu_coin_x[2]-100, RoomPos.niu_coin_y[2]-5);
		add_coin3.setPosition(RoomPos.niu_coin_x[3]-100, RoomPos.niu_coin_y[3]-5);
		add_coin4.setPosition(RoomPos.niu_coin_x[4]-120, RoomPos.niu_coin_y[4]-30);
	}
	/**
	 * Pools are handed out in order by startAnims. Each holds ten coins, so move staggers them
	 * over 0.36 s.
	 */
	NiuCoinMoveSprite[] coins1;
	NiuCoinMoveSprite[] coins2;
	NiuCoinMoveSprite[] coins3;
	NiuCoinMoveSprite[] coins4;
	private int num;
	public Random random1;
	/**
	 * Seat values outside 0 to 4 leave the start or target at 0. Each coin starts at the offset
	 * start point and lands at the target plus a random 0 to 4 px on each axis, so the pile looks
	 * scattered.
	 */
	public void move(int who,int where,NiuCoinMoveSprite[] coins,boolean isWinAnim){
		int startX = 0;
		int startY = 0;
		int toX = 0;
		int toY = 0;
		switch(who){
		case 0:
			startX = RoomPos.niu_coin_x[0];
			startY = RoomPos.niu_coin_y[0]-100;
			break;
		case 1:
			startX = RoomPos.niu_coin_x[1]-30;
			startY = RoomPos.niu_coin_y[1];
			break;
		case 2:
			startX = RoomPos.niu_coin_x[2]-20;
			startY = RoomPos.niu_coin_y[2]-20;
			break;
		case 3:
			startX = RoomPos.niu_coin_x[3]-20;
			startY = RoomPos.niu_coin_y[3]-20;
			break;
		case 4:
			startX = RoomPos.niu_coin_x[4];
			startY = RoomPos.niu_coin_y[4];
			break;
		}
		switch(where){
		case 0:
			toX = RoomPos.niu_coin_x[0];
			toY = RoomPos.niu_coin_y[0];
			break;
		case 1:
			toX = RoomPos.niu_coin_x[1];
			toY = RoomPos.niu_coin_y[1];
			break;
		case 2:
			toX = RoomPos.niu_coin_x[2];
			toY = RoomPos.niu_coin_y[2];
			break;
		case 3:
			toX = RoomPos.niu_coin_x[3];
			toY = RoomPos.niu_coin_y[3];
			break;
		case 4:
			toX = RoomPos.niu_coin_x[4];
			toY = RoomPos.niu_coin_y[4];
			break;
		}
		for(int i=0;i<coins.length;i++){
			coins[i].setPosition(startX, startY);
			// Loss coins leave at 0.04*i. Win coins wait an extra 0.04*length + 0.8, which is 1.2
			// s for ten coins, so they move after the losses are collected.
			if(!isWinAnim)
				coins[i].move(toX+random1.nextInt(5),toY+random1.nextInt(5), 0.04f*i);
			else
				coins[i].move(toX+random1.nextInt(5),toY+random1.nextInt(5), 0.04f*i+0.04f*coins.length+0.8f);
		}
	}
	
	NiuAddCoinSprite add_coin0;
	NiuAddCoinSprite add_coin1;
	NiuAddCoinSprite add_coin2;
	NiuAddCoinSprite add_coin3;
	NiuAddCoinSprite add_coin4;
	public void startAnims(int zhuang,int[] wins,int[] fails,int zhuang_coin,int[] wins_coin,int[] fails_coin,
			ArrayList<NiuUserCardInfo> infos){
		manager.actionMgr.dismissCardsAndResult();
		manager.comtipMgr.showComtip("等待下一局游戏开始", false);
		// Pools are reused each round, so the counter must restart before either loop.
		num = 0;
		for(NiuUserCardInfo info:infos){
			manager.seatMgr.users[info.seat].setUserMoney(info.balance);
		}
		manager.seatMgr.selfInGame = false;
		addOrSubCoin(zhuang,zhuang_coin);
		// fails_coin and wins_coin are read at the same index as fails and wins and must be at
		// least as long. A fifth payer or receiver matches no case and gets no coin flight, but
		// its amount is still shown.
		if(fails!=null){
			for(int i=0;i<fails.length;i++){
				switch(num){
				case 0:
					move(fails[i],zhuang,coins1,false);
					num++;
					break;
				case 1:
					move(fails[i],zhuang,coins2,false);
					num++;
					break;
				case 2:
					move(fails[i],zhuang,coins3,false);
					num++;
					break;
				case 3:
					move(fails[i],zhuang,coins4,false);
					num++;
					break;
				}
				addOrSubCoin(fails[i],fails_coin[i]);
			}
		}
		if(wins!=null){
			for(int i=0;i<wins.length;i++){
				switch(num){
				case 0:
					move(zhuang,wins[i],coins1,true);
					num++;
					break;
				case 1:
					move(zhuang,wins[i],coins2,true);
					num++;
					break;
				case 2:
					move(zhuang,wins[i],coins3,true);
					num++;
					break;
				case 3:
					move(zhuang,wins[i],coins4,true);
					num++;
					break;
				}
				addOrSubCoin(wins[i],wins_coin[i]);
			}
		}
	}
	
	/**
	 * The parameter shadows the num field, so the pool counter is not touched. Zero counts as a
	 * win. A negative amount is shown by its magnitude with isWin false, e.g. -300 becomes 300.
	 * Seats outside 0 to 4 show nothing.
	 */
	public void addOrSubCoin(int who,int num){
		Boolean isWin;
		if(num>=0){
			isWin = true;
		}else{
			isWin = false;
			num = Math.abs(num);
		}
		
		switch(who){
		case 0:
			add_coin0.startAnim(num,isWin,1.0f);
			break;
		case 1:
			add_coin1.startAnim(num,isWin,1.0f);
			break;
		case 2:
			add_coin2.startAnim(num,isWin,1.0f);
			break;
		case 3:
			add_coin3.startAnim(num,isWin,1.0f);
			break;
		case 4:
			add_coin4.startAnim(num,isWin,1.0f);
			break;			
		}
	
	}
	
}
