/*
 * Picks a room level from the player's coin count and opens it from the hall. Below 100000 gives
 * 1, below 500000 gives 2, below 1000000 gives 3 and anything higher gives 4, so 250000 enters
 * room 2.
 */
package com.teltania.ttznm.utils;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActMain;

public class FastInRoom {
	/**
	 * 快速加入房间
	 */
	public static void fastInRoom(){
		int userCoin = SelfInfo.instance().coin;
		if(userCoin<100000){
			NewActMain.toRoom(GameApp.instance().Hall, 1);
		}else if(userCoin < 500000){
			NewActMain.toRoom(GameApp.instance().Hall, 2);
		}else if(userCoin < 1000000){
			NewActMain.toRoom(GameApp.instance().Hall, 3);
		}else if(userCoin >= 1000000){
			NewActMain.toRoom(GameApp.instance().Hall, 4);
		}
	}
}
