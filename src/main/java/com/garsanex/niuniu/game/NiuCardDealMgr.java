/*
 * Runs the card-dealing animation and what follows it. startDealCard stores the local hand and
 * gives every listed seat five fresh face-down cards that fly from one deck point to that seat,
 * each with its own delay. While the group is visible, drawFrame adds up elapsed time. After
 * dismissTime it writes the stored values into the local player's cards once and makes them
 * touchable. Half a second later it hides itself, shows jisuanMgr and starts the countdown through
 * actionMgr.
 */
package com.garsanex.niuniu.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Group;
import com.garsanex.niuniu.widget.NiuCard;
import com.garsanex.niuniu.widget.NiuUser;
import com.garsanex.niuniu.widget.NiuUserCards;

import java.util.ArrayList;

public class NiuCardDealMgr extends Group{

	NiuManagerSurface mgr;
	public int[] selfCards;
	private ArrayList<Integer> seats;
	private int initCardX = 620;
	private int moveCardY = 305;
	private float dealTime = 0f;
	/**
	 * Only a default; dealCard replaces it with 11*0.06 = 0.66 s.
	 */
	private float dismissTime = 5f;
	private final float downTime = 0f;
	private final float dealTimeDeta = 0.06f;
	public boolean showCard = false;
	
	public NiuCardDealMgr(NiuManagerSurface manager,boolean touchAble) {
		super(touchAble);
		mgr = manager;
		reset();
	}
	
	public void setSelfCard(int[] cards){
		selfCards = cards;
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime){
		if(visiable){
			dealTime+=deltaTime;
			// showCard is cleared after the first pass, so card values are written once per deal.
			// selfCards needs at least five entries when the local player is in the game.
			if(dealTime>dismissTime&&showCard){
				if(mgr.seatMgr.selfInGame){
					mgr.seatMgr.users[0].cards.card1.setCardValue(selfCards[0]);
					mgr.seatMgr.users[0].cards.card2.setCardValue(selfCards[1]);
					mgr.seatMgr.users[0].cards.card3.setCardValue(selfCards[2]);
					mgr.seatMgr.users[0].cards.card4.setCardValue(selfCards[3]);
					mgr.seatMgr.users[0].cards.card5.setCardValue(selfCards[4]);
					mgr.seatMgr.users[0].cards.touchable = true;
				}
				showCard = false;
			}
			//发牌动画结束
			if(dealTime>dismissTime+0.5f){
				visiable = false;
				mgr.jisuanMgr.show();
				mgr.actionMgr.showProgress();
			}
		}
		super.drawFrame(canvas, deltaTime);
	}
	
	public void dealCard(ArrayList<Integer> _seats){
		// reset zeroes dealTime, so each deal is timed from its own start.
		reset();
		dismissTime = 11*0.06f;
		visiable = true;
		seats = _seats;
		showCard = true;
		
		setDealTime();
	}
	
	int deltaX = 0;
	private void setDealTime(){
		final int size = seats.size();
		float scale;
		for(int i=0;i<size;i++){
			final NiuUser user = mgr.seatMgr.users[seats.get(i)];
			
			if(user.seat==0)
				scale = 1.4f;
			else
				scale = 1.0f;
			final NiuUserCards uCards = user.cards;
			uCards.visiable = true;
			
			// These reduce to i*(size-1)+k for card k. With three seats, seat entry 1 gets delay
			// slots 2 to 6, each worth dealTimeDeta seconds.
			final int index0 = i+(size-2)*i;
			final int index1 = i+1+(size-2)*i;
			final int index2 = i+2+(size-2)*i;
			final int index3 = i+3+(size-2)*i;
			final int index4 = i+4+(size-2)*i;
			
			// The card name is the seat number followed by the card digit, e.g. seat 2 card 3
			// gives "23".
			final NiuCard cs0 = new NiuCard(-1,scale,user.seat+"0",0);
			final NiuCard cs1 = new NiuCard(-1,scale,user.seat+"1",1);
			final NiuCard cs2 = new NiuCard(-1,scale,user.seat+"2",2);
			final NiuCard cs3 = new NiuCard(-1,scale,user.seat+"3",3);
			final NiuCard cs4 = new NiuCard(-1,scale,user.seat+"4",4);
			
			cs0.setPosition(initCardX, moveCardY);
			cs1.setPosition(initCardX, moveCardY);
			cs2.setPosition(initCardX, moveCardY);
			cs3.setPosition(initCardX, moveCardY);
			cs4.setPosition(initCardX, moveCardY);
			
			cs0.visiable = false;
			cs1.visiable = false;
			cs2.visiable = false;
			cs3.visiable = false;
			cs4.visiable = false;
			
			// Each card stays hidden until its move callback runs. Only the first card of a seat
			// plays the deal sound.
			cs0.setOnMove(new Runnable() {
				@Override
				public void run() {
					cs0.visiable =true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});
			cs1.setOnMove(new Runnable() {
				@Override
				public void run() {
					cs1.visiable =true;	
				}
			});
			cs2.setOnMove(new Runnable() {
				@Override
				public void run() {
					cs2.visiable =true;
				}
			});
			cs3.setOnMove(new Runnable() {
				@Override
				public void run() {
					cs3.visiable =true;
				}
			});
			cs4.setOnMove(new Runnable() {
				@Override
				public void run() {
					cs4.visiable =true;
				}
			});
			
			uCards.setCard(1, cs0);
			uCards.setCard(2, cs1);
			uCards.setCard(3, cs2);
			uCards.setCard(4, cs3);
			uCards.setCard(5, cs4);
			
			final int x_init = RoomPos.niu_deal_x[user.seat];
			final int y = RoomPos.niu_deal_y[user.seat];
			// The local seat uses wider spacing to match its 1.4 scale; other seats are laid out
			// 37 px apart.
			if(user.seat == 0){
				deltaX = 125;
			}else{
				deltaX = 37;
			}
			cs0.move(x_init, y,downTime+dealTimeDeta*index0);
			cs1.move(deltaX+x_init, y, downTime+dealTimeDeta*index1);
			cs2.move(deltaX*2+x_init, y, downTime+dealTimeDeta*index2);
			cs3.move(deltaX*3+x_init, y, downTime+dealTimeDeta*index3);
			cs4.move(deltaX*4+x_init, y, downTime+dealTimeDeta*index4);
		}//end for
	}
	
	public void reset(){
		visiable = false;
		showCard = false;
		dealTime = 0;
	}

	public void startDealCard(int[] cards,ArrayList<Integer> seats) {
		setSelfCard(cards);
		dealCard(seats);
	}
}
