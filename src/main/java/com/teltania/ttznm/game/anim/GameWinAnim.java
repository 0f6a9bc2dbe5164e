/*
 * Popup that shows a round's winnings for about three seconds, then calls
 * GameResultMgr.showPopRes. start stores the voucher count accu and the prop id, lays out sprites
 * from them and picks a sound. drawFrame then shows one of four views: the coin-and-purse
 * animation when both are 0, a voucher count, a single prop card, or both rewards side by side.
 * end, reached by timeout or by dismissal while running, hides the popup and reports the result.
 */
package com.teltania.ttznm.game.anim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.teltania.ttznm.game.GameResultMgr;
import com.teltania.ttznm.game.data.ResConst;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class GameWinAnim extends SurfacePop {
	private boolean startFlag;
	private final float ANIM_TIME = 3.0f;

	private float delta = 0.0f;
	private float deltaGold = 0.0f;
	private GameResultMgr resMgr;
	private ArrayList<GoldSprite> goldes;

	private Sprite bg;
	private Sprite bg2;

	private int index;

	private Sprite touming;
	private Sprite duihuanquan;
	private Sprite fan6;
	private Sprite huan;
	private Sprite jin5;
	private Sprite laba;
	private Sprite ti;
	private  Sprite xuanzhuan1;
	private Sprite xuanzhuan2;
	private  Sprite xuanzhuan3;
	private Sprite xuanzhuan4;
	/**
	 * Each flag flips on every frame drawn, so its two paired sprites alternate frame by frame.
	 * xuanzhuanFlage drives xuanzhuan1/2 and xuanzhuanFlage1 drives xuanzhuan3/4.
	 */
	private boolean xuanzhuanFlage = true;
	private boolean xuanzhuanFlage1 = true;
	private Paint paint;
	/**
	 * Vouchers won, where 0 means none; together with propid it selects both the view and the
	 * layout.
	 */
	private int accu;
	/**
	 * Prop card won, matched as 1 to 5 in drawFrame, with 0 meaning none. Any other nonzero value
	 * draws the headline and spinning sprite but no card.
	 */
	private int propid;
	public GameWinAnim(GameResultMgr resMgr) {
		super(true);
		visiable = false;
		this.resMgr = resMgr;
		goldes = new ArrayList<GoldSprite>();
		bg = new Sprite("room/anim/game_tx_purse1.png");
		bg2 = new Sprite("room/anim/game_tx_purse2.png");

		touming = new Sprite(R.drawable.touming);
		duihuanquan = new Sprite(R.drawable.duihuanquan_big);
		fan6 = new Sprite(R.drawable.market_tool_fan6,10,10);
		huan = new Sprite(R.drawable.market_tool_huan,10,10);
		jin5 = new Sprite(R.drawable.market_tool_jin5,10,10);
		laba = new Sprite(R.drawable.market_tool_laba,10,10);
		ti = new Sprite(R.drawable.market_tool_ti,10,10);
		xuanzhuan1 = new Sprite(R.drawable.dice_xuanzhuan1,400,400);
		xuanzhuan2 = new Sprite(R.drawable.dice_xuanzhuan_2,400,400);
		xuanzhuan3 = new Sprite(R.drawable.dice_xuanzhuan1,400,400);
		xuanzhuan4 = new Sprite(R.drawable.dice_xuanzhuan_2,400,400);

		paint= new Paint();
		initGolds();
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {

		if (startFlag) {

			// No reward: the same coin reveal as the dice animation, adding two coins every 0.1 s
			// to the 10 set by start, drawn between bg2 and bg.
			if(this.accu == 0&&this.propid == 0){
				delta += deltaTime;
				bg2.drawFrame(canvas, deltaTime);
				int size = goldes.size();
				deltaGold += deltaTime;
				if (deltaGold > 0.1f) {
					index += 2;
					deltaGold = 0;
				}
				if (index >= size) {
					index = size;
				}
				for (int i = 0; i < index; i++) {
					GoldSprite gold = goldes.get(i);
					gold.drawFrame(canvas, deltaTime);
				}
				bg.drawFrame(canvas, deltaTime);
			}else{
				// touming is drawn first, at 0,0, beneath every reward view.
				touming.drawFrame(canvas,deltaTime);

				// Voucher only: the count text and voucher image sit at the centred layout.
				if (this.propid == 0) {
					delta += deltaTime;
					paint.setColor(Color.RED);
					paint.setTextSize(60);
					canvas.drawText("恭喜您",545,150,paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(40);
					canvas.drawText("获得兑换卷"+this.accu +"张",500,210,paint);
					if (xuanzhuanFlage) {
						xuanzhuan1.drawFrame(canvas, deltaTime);
						xuanzhuanFlage = false;
					}else {
						xuanzhuan2.drawFrame(canvas, deltaTime);
						xuanzhuanFlage = true;
					}

					duihuanquan.drawFrame(canvas,deltaTime);
				}else if(this.accu == 0){
					delta += deltaTime;
					paint.setColor(Color.RED);
					paint.setTextSize(60);
					canvas.drawText("恭喜您",540,150,paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(40);
					if (xuanzhuanFlage) {
						xuanzhuan1.drawFrame(canvas, deltaTime);
						xuanzhuanFlage = false;
					}else{
						xuanzhuan2.drawFrame(canvas, deltaTime);
						xuanzhuanFlage = true;
					}
					switch(propid){
						case 1:
							canvas.drawText("获得换牌卡1张",500,210,paint);
							huan.drawFrame(canvas,deltaTime);
							break;
						case 2:
							canvas.drawText("获得踢人卡1张",500,210,paint);
							ti.drawFrame(canvas,deltaTime);
							break;
						case 3:
							canvas.drawText("获得禁比卡1张",500,210,paint);
							jin5.drawFrame(canvas,deltaTime);
							break;
						case 4:
							canvas.drawText("获得喇叭卡1张",500,210,paint);
							laba.drawFrame(canvas,deltaTime);
							break;
						case 5:
							canvas.drawText("获得翻倍卡1张",500,210,paint);
							fan6.drawFrame(canvas,deltaTime);
							break;
					}

				}else{
					delta += deltaTime;
					paint.setColor(Color.RED);
					paint.setTextSize(60);
					canvas.drawText("恭喜您",570,150,paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(30);
					if (xuanzhuanFlage1) {
						xuanzhuan3.drawFrame(canvas, deltaTime);
						xuanzhuanFlage1 = false;
					}else {
						xuanzhuan4.drawFrame(canvas, deltaTime);
						xuanzhuanFlage1 = true;
					}
					canvas.drawText("获得兑换卷"+this.accu +"张",330,200,paint);
					duihuanquan.drawFrame(canvas,deltaTime);
					if (xuanzhuanFlage) {
						xuanzhuan1.drawFrame(canvas, deltaTime);
						xuanzhuanFlage = false;
					}else {
						xuanzhuan2.drawFrame(canvas, deltaTime);
						xuanzhuanFlage = true;
					}
					switch(propid){
						case 1:
							canvas.drawText("获得换牌卡1张",730,200,paint);
							huan.drawFrame(canvas,deltaTime);
							break;
						case 2:
							canvas.drawText("获得踢人卡1张",730,200,paint);
							ti.drawFrame(canvas,deltaTime);
							break;
						case 3:
							canvas.drawText("获得禁比卡1张",730,200,paint);
							jin5.drawFrame(canvas,deltaTime);
							break;
						case 4:
							canvas.drawText("获得喇叭卡1张",730,200,paint);
							laba.drawFrame(canvas,deltaTime);
							break;
						case 5:
							canvas.drawText("获得翻倍卡1张",730,200,paint);
							fan6.drawFrame(canvas,deltaTime);
							break;
					}
				}
			}
			// delta is advanced inside each branch, so every view ends after 3.0 s of drawn
			// frames.
			if (delta >= ANIM_TIME) {
				end();
			}
		}
	}

	public void start(int accu,int  propid,int windowWidth ,int windowHigh){
		startFlag = true;
		visiable = true;
		index = 10;
		delta = 0.0f;
		// accu and propid must be stored before resetPositions, which picks the layout from them.
		this.accu = accu;
		this.propid = propid;
		this.resetPositions();
		this.setDealXY();
		// The coin sound goes with the plain coin view, and the win sound with any reward view.
		if(this.accu == 0&&this.propid == 0){
			SoundManager.play("audio/game/g_static_gold.ogg");
		}else{
			SoundManager.play("audio/game/g_win.ogg");
		}

	}

	public void end() {
		startFlag = false;
		visiable = false;
		index = 0;
		delta = 0;
		resMgr.showPopRes();
	}

	public boolean isStart() {
		return startFlag;
	}

	private void initGolds() {
		for (int i = 0; i < 40; i++) {
			// Adding 0.5 before truncating yields index 0 or 1 of RESULT_GOLD with about equal
			// odds.
			int x = (int) (Math.random() + 0.5);
			goldes.add(new GoldSprite(ResConst.RESULT_GOLD[x]));
		}
	}

	private void resetPositions() {
		bg.setPosition(RoomPos.seat_x[4], RoomPos.seat_y[4] + 20);
		bg2.setPosition(RoomPos.seat_x[4], RoomPos.seat_y[4] - 60);
		// Two rewards side by side, otherwise a single centered reward
		if(this.accu != 0&&this.propid != 0){
			touming.setPosition(0,0);
			xuanzhuan1.setPosition(660,180);
			xuanzhuan2.setPosition(660,180);
			xuanzhuan3.setPosition(270,180);
			xuanzhuan4.setPosition(270,180);
			duihuanquan.setPosition(330,220);
			fan6.setPosition(730,220);
			huan.setPosition(730,220);
			jin5.setPosition(730,220);
			laba.setPosition(730,220);
			ti.setPosition(730,220);
		}else{
			// This single layout also applies when both values are 0, though no reward sprite is
			// drawn then.
			touming.setPosition(0,0);
			xuanzhuan1.setPosition(470,180);
			xuanzhuan2.setPosition(470,180);

			duihuanquan.setPosition(540,220);
			fan6.setPosition(540,220);
			huan.setPosition(540,220);
			jin5.setPosition(540,220);
			laba.setPosition(540,220);
			ti.setPosition(540,220);
		}
		
		// Coins are placed and armed in every mode, though only the no-reward view draws them.
		for (GoldSprite gold : goldes) {
			gold.resetPosition(getGoldX(), getGoldY());
		}
	}

	private void setDealXY() {
		for (GoldSprite gold : goldes) {
			// Each coin heads for a random x between seat_x[4]+50 and seat_x[4]+100, at
			// seat_y[4]+10. Its start from getGoldX/getGoldY lies between seat_x[4] and
			// seat_x[4]+150 across, and 20 to 80 down.
			gold.setDealAnim((float) (RoomPos.seat_x[4] + 50) + (float) (50
					* Math.random()), RoomPos.seat_y[4] + 10);
		}
	}

	private float getGoldX() {
		return RoomPos.seat_x[4] + (float) (150 * Math.random());
	}

	private float getGoldY() {
		return 20 + (float) (60 * Math.random());
	}

	@Override
	public void onDismiss() {
		// Ending only while running keeps dismissal of an idle popup from calling showPopRes.
		if (this.startFlag) {
			end();
		}
	}

}
