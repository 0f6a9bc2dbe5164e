/*
 * Tracks five seats whose client index 0 is always the local player, with others numbered by
 * rotating server seats through getOtherClientSeatId. It also keeps the local player's banker,
 * niu, multiplier and in-game flags, which the panels read.
 */
package com.garsanex.niuniu.game;

import com.tortator.surface.scene.Group;
import com.garsanex.entity.NiuEnterRoomInfo;
import com.garsanex.niuniu.widget.NiuUser;

import java.util.ArrayList;

public class NiuSeatMgr extends Group{
	
	public final int userNo = 5;
	public NiuUser[] users;
	private NiuManagerSurface manager;
	public ArrayList<Integer> join_seat;//有人的位置
	public boolean selfIsBanker = false;
	public int selfIsNiu = -1;
	public int selfRatio = 1;
	public boolean selfInGame = false;
	public NiuSeatMgr(NiuManagerSurface m,boolean touchAble) {
		super(touchAble);
		this.manager = m;
		users = new NiuUser[userNo];
		join_seat = new ArrayList<Integer>();
		init();
		
    }
	
	public void addSeat(int other_surver_seat){
		// Needs users[0].server_seat to be set already.
		int client_seat = getOtherClientSeatId(users[0].server_seat,
				other_surver_seat);
		join_seat.add(client_seat);
		if (client_seat==0) {
			selfIsBanker = true;
			this.selfInGame = true;
		}else{
			selfIsBanker = false;
		}
	}
	
	private void init(){
		for (int i = 0; i < userNo; i++) {
			users[i] = new NiuUser(i,manager);
			this.addSprite(users[i]);
		}
	}
	
	public int getOtherClientSeatId(int my_server_seat,int other_server_seat){
		// Rotates so the own seat becomes 0, assuming server seats 0–4: mine 3, other 4 gives 1;
		// other 1 gives 5-3+1=3.
		if(other_server_seat>my_server_seat){
			return other_server_seat-my_server_seat;
		}else if(other_server_seat<my_server_seat){
			return 5-my_server_seat+other_server_seat;
		}else{
			return 0;
		}
	}
	
	public void userEnterRoom(int my_server_seat,int other_server_seat,NiuEnterRoomInfo info,int zhuang_seat){
		int client_seat = getOtherClientSeatId(my_server_seat,other_server_seat);
		users[client_seat].enterRoomUser(info);
		
		// A negative zhuang_seat skips banker marking; selfIsBanker is only ever set true here,
		// never cleared.
		if (zhuang_seat>=0) {
			int actual_seat = getOtherClientSeatId(my_server_seat,zhuang_seat);
			users[actual_seat].setZhuang(actual_seat);
			if (actual_seat==0) {//自己是庄
				selfIsBanker = true;
			}
		}
	}
	
	public void userLeaveRoom(int my_server_seat,int other_server_seat){
		int client_seat = getOtherClientSeatId(my_server_seat,other_server_seat);
		
		users[client_seat].userLeaveRoom();
	}


}
