/*
 * Forwards each game-effect request to the sub-manager that plays it, such as seat widgets,
 * results, coins, ratio, deal, progress or the start animation, all reached through the shared
 * NiuManagerSurface. It also turns server seat numbers into client seat indices relative to the
 * local player at users[0]. The banker animation uses those indices to pick seat widgets.
 */
package com.garsanex.niuniu.game;

import com.tortator.surface.scene.Group;
import com.garsanex.entity.NiuCoinInfo;
import com.garsanex.entity.NiuUserCardInfo;

import java.util.ArrayList;

//游戏效果播放接口
public class NiuActionMgr extends Group{

	NiuManagerSurface manager;
	/**
	 * Step in seconds between consecutive hand results. It also sets when the win/fail animation
	 * starts.
	 */
	public float result_wait_time = 0.7f;
	
	public NiuActionMgr(NiuManagerSurface mgr) {
		super(false);
		manager = mgr;
	}
	
	/**
	 * Each entry's seat indexes users directly. With 0.7 and three entries, results appear at 0.7,
	 * 1.4 and 2.1 s, and the win/fail animation is scheduled one step later at 2.8 s.
	 */
	public void showUserCardsAndType(ArrayList<NiuUserCardInfo> cards,int self,NiuCoinInfo coin_info){
		for(int i=0;i<cards.size();i++){
			manager.seatMgr.users[cards.get(i).seat].cards.showCard(cards.get(i).cards, cards.get(i).isNiu);
			manager.seatMgr.users[cards.get(i).seat].cards.showResult(cards.get(i).cardType,result_wait_time*(i+1),manager.seatMgr.users[cards.get(i).seat].sex);
		}
		showWinOrFailAnim(self,result_wait_time*(cards.size()+1),coin_info,cards);
	}
	
	public void showWinOrFailAnim(int self,float transWait,NiuCoinInfo coin_info,ArrayList<NiuUserCardInfo> cards){
		manager.niuResultMgr.startAnim(self,transWait,coin_info,cards);
	}
	
	public void showCoinAnim(NiuCoinInfo coinInfo,ArrayList<NiuUserCardInfo> cards){
		manager.coinMgr.startAnims(coinInfo.zhuang, coinInfo.wins, coinInfo.fails, coinInfo.zhuangCoin, coinInfo.winCoins, coinInfo.failCoins,cards);
	}
	
	public void showRatioPane(){
		manager.niuRatioMgr.showRatioPanel();
	}
	
	public void showDealCard(int[] cards,ArrayList<Integer> seats){
		manager.dealMgr.startDealCard(cards,seats);
	}
	
	public void showProgress(){
		manager.niuProgressMgr.startCountDown();
	}
	
	//播放开局动画
	public void showStartAnim(){
		manager.startAnimMgr.startAnim();
	}
	
	//移除所有牌和奖励信息
	public void dismissCardsAndResult(){
		for(int i=0;i<manager.seatMgr.join_seat.size();i++){
			manager.seatMgr.users[manager.seatMgr.join_seat.get(i)].cards.reset();
			manager.seatMgr.users[manager.seatMgr.join_seat.get(i)].s_ratio.setDrableId(-1);
		}
	}
	
	//隐藏牌上的遮罩层
	public void dismissComplete(){
		for(int i=0;i<manager.seatMgr.join_seat.size();i++){
			manager.seatMgr.users[manager.seatMgr.join_seat.get(i)].cards.overSprite.visiable = false;
		}
	}
	
	/**
	 * param seats 为包括庄在内所有加入游戏的用户
	 * */
	public void showBankerAnim(int banker,int catchType,int[] seats){
		// Client indices 1 and 4 get isFar false; every other index, including 0, gets true. Any
		// catchType other than 0 or 2 changes nothing.
		boolean isFar;
		int server_seat;
		int client_seat;
		switch(catchType){
		case 0://无人抢庄，随机
			//重置所有的人为非抢庄
			for(int i=0;i<manager.seatMgr.join_seat.size();i++){
				manager.seatMgr.users[manager.seatMgr.join_seat.get(i)].zhuang.visiable = false;
			}
			// Each listed seat gets a type-0 marker animation staggered by 0.1 s. The banker's
			// type-1 animation then starts after all of them, e.g. 0.3 s for three seats.
			for(int i=0;i<seats.length;i++){
				server_seat = seats[i];
				client_seat = getOtherClientSeatId(manager.seatMgr.users[0].server_seat, server_seat);
				isFar = client_seat==1||client_seat==4?false:true; 
				manager.seatMgr.users[client_seat].zhuang.startAnim(isFar, i*0.1f, 0);
			}
			server_seat = banker;
			client_seat = getOtherClientSeatId(manager.seatMgr.users[0].server_seat, server_seat);
			if(client_seat == 0){//自己抢庄
				manager.seatMgr.selfIsBanker = true;
			}else{
				manager.seatMgr.selfIsBanker = false;
			}
			isFar = client_seat==1||client_seat==4?false:true; 
			
			manager.seatMgr.users[client_seat].zhuang.startAnim(isFar, seats.length*0.1f, 1);
			break;
		// Only the banker is animated here, with the same seats.length*0.1 delay as case 0.
		case 2://所有人抢庄
			for(int i=0;i<manager.seatMgr.join_seat.size();i++){
				manager.seatMgr.users[manager.seatMgr.join_seat.get(i)].zhuang.visiable = false;
			}
			server_seat = banker;
			client_seat = getOtherClientSeatId(manager.seatMgr.users[0].server_seat, server_seat);
			if(client_seat == 0){//自己抢庄
				manager.seatMgr.selfIsBanker = true;
			}else{
				manager.seatMgr.selfIsBanker = false;
			}
			isFar = client_seat==1||client_seat==4?false:true; 
			
			manager.seatMgr.users[client_seat].zhuang.startAnim(isFar, seats.length*0.1f, 1);
			break;
		}
	}
	
	//0-4
	public int getOtherClientSeatId(int myServerSeat,int otherServerSeat){
		if(otherServerSeat>myServerSeat)
			return otherServerSeat - myServerSeat;
		else if(otherServerSeat<myServerSeat){
			return 5 - myServerSeat + otherServerSeat;
		}
		return 0;
	}
	
}
