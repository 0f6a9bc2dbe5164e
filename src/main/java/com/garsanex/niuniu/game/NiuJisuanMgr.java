/*
 * Shows the local player's card-sum panel: up to three chosen card values and their total, drawn
 * as digit sprites, plus two buttons to declare that the hand has or lacks a niu. showNum fills
 * the digits and records the total and the entry count. onCLick checks that record against the
 * seat manager's state, then either completes the player's own judgement or shows a tip. reset
 * hides and clears everything. The panel starts hidden with both buttons disabled, so show must be
 * called before clicks have any effect.
 */
package com.garsanex.niuniu.game;

import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;

import java.util.Arrays;
import java.util.HashMap;

public class NiuJisuanMgr extends Group implements IClickListener{

	public Sprite bg;
	public PaintButton youNiu;
	public PaintButton meiNiu;
	public Sprite num1;
	public Sprite num1_1;
	public Sprite num1_2;
	public Sprite num2;
	public Sprite num2_1;
	public Sprite num2_2;
	public Sprite num3;
	public Sprite num3_1;
	public Sprite num3_2;
	public Sprite result;
	public Sprite result_1;
	public Sprite result_2;
	/**
	 * niu_num holds the last total from showNum and niu_size the number of entries passed to it;
	 * onCLick reads both and reset zeroes them.
	 */
	public int niu_num;
	public int niu_size;
	
	/**
	 * Used to reach seatMgr, comtipMgr and room, but only on click or reset, so the surface may
	 * build this panel before its sibling managers.
	 */
	NiuManagerSurface manger;

	public NiuJisuanMgr(boolean touchAble,NiuManagerSurface manger) {
		super(touchAble);
		this.manger = manger;
		this.visiable = false;
		this.setPosition(513, 485);
		init();
	}
	
	public void show(){
		visiable = true;
		youNiu.setDisable(false);
		meiNiu.setDisable(false);
	}
	
	private void init(){
		youNiu = new PaintButton(R.drawable.niu_youniu_btn);
		meiNiu = new PaintButton(R.drawable.niu_meiniu_btn);
		youNiu.setClickListener(this);
		meiNiu.setClickListener(this);
		youNiu.setDisable(true);
		meiNiu.setDisable(true);
		this.addSprite(youNiu);
		this.addSprite(meiNiu);
		this.youNiu.setPosition(551, 53);
		this.meiNiu.setPosition(551, 155);
		bg = new Sprite(R.drawable.new_niu_jisuan_bg);;
		num1 = new Sprite();
		num1_1 = new Sprite();
		num1_2 = new Sprite();
		num2 = new Sprite();
		num2_1 = new Sprite();
		num2_2 = new Sprite();
		num3 = new Sprite();
		num3_1 = new Sprite();
		num3_2 = new Sprite();
		result = new Sprite();
		result_1 = new Sprite();
		result_2 = new Sprite();
		this.addSprite(bg);
		this.addSprite(num1);
		this.addSprite(num1_1);
		this.addSprite(num1_2);
		this.addSprite(num2);
		this.addSprite(num2);
		this.addSprite(num2_1);
		this.addSprite(num2_2);
		this.addSprite(num3);
		this.addSprite(num3_1);
		this.addSprite(num3_2);
		this.addSprite(result);
		this.addSprite(result_2);
		this.addSprite(result_1);

		bg.setPosition(0, 0);
		// Each slot has three sprites: a middle one for a single digit and a pair 10 px either
		// side for two digits; slots sit 95 px apart, with the total at 320.
		num1.setPosition(20, 10);
		num1_1.setPosition(10, 10);
		num1_2.setPosition(30, 10);
		num2.setPosition(115, 10);
		num2_1.setPosition(105, 10);
		num2_2.setPosition(125, 10);
		num3.setPosition(210, 10);
		num3_1.setPosition(200, 10);
		num3_2.setPosition(220, 10);
		result.setPosition(320, 10);
		result_1.setPosition(310, 10);
		result_2.setPosition(330, 10);
	}
	/**
	 * 获取数字图片
	 */
	public int getNumImg(int num){
		// Digits 0–9 map to their drawable; any other value, negative or 10 and up, returns -1,
		// the same id showNum uses to blank a sprite.
		int num_id = -1;
		switch (num) {
		case 0:
			num_id = R.drawable.niu_jisuan_0;
			break;
		case 1:
			num_id = R.drawable.niu_jisuan_1;
			break;
		case 2:
			num_id = R.drawable.niu_jisuan_2;
			break;
		case 3:
			num_id = R.drawable.niu_jisuan_3;
			break;
		case 4:
			num_id = R.drawable.niu_jisuan_4;
			break;
		case 5:
			num_id = R.drawable.niu_jisuan_5;
			break;
		case 6:
			num_id = R.drawable.niu_jisuan_6;
			break;
		case 7:
			num_id = R.drawable.niu_jisuan_7;
			break;
		case 8:
			num_id = R.drawable.niu_jisuan_8;
			break;
		case 9:
			num_id = R.drawable.niu_jisuan_9;
			break;
		default:
			break;
		}
		return num_id;
	}
	/**
	 * 设置数字
	 */
	public void setNum(int num,int which) {
		// which 1–3 picks a card slot, 4 the total, anything else is ignored; 27 puts 2 in the
		// left sprite and 7 in the right, 123 has tens 12, which maps to -1 so only the 3 shows,
		// and a negative value takes this branch and blanks the middle sprite.
		if (num<10) {//个位数
			switch (which) {
			case 1:
				num1.setDrableId(getNumImg(num));
				break;
			case 2:
				num2.setDrableId(getNumImg(num));
				break;
			case 3:
				num3.setDrableId(getNumImg(num));
				break;
			case 4:
				result.setDrableId(getNumImg(num));
				break;
			default:
				break;
			}
		}else{//十位数
			
			switch (which) {
			case 1:
				num1_1.setDrableId(getNumImg(num/10));
				num1_2.setDrableId(getNumImg(num%10));
				break;
			case 2:
				num2_1.setDrableId(getNumImg(num/10));
				num2_2.setDrableId(getNumImg(num%10));
				break;
			case 3:
				num3_1.setDrableId(getNumImg(num/10));
				num3_2.setDrableId(getNumImg(num%10));
				break;
			case 4:
				result_1.setDrableId(getNumImg(num/10));
				result_2.setDrableId(getNumImg(num%10));
				break;
			default:
				break;
			}
			
		}
		
	}
	/**
	 * 设置显示的计算数字集合
	 * @param num_list
	 */
	public void showNum(HashMap<Integer, Integer> num_list){
		//先让所有的sprite都为空
		num1.setDrableId(-1);
		// All twelve sprites are cleared first because setNum writes only the sprites for one
		// digit count, so an earlier two-digit value would otherwise stay beside a new single
		// digit.
		num2.setDrableId(-1);
		num3.setDrableId(-1);
		num1_1.setDrableId(-1);
		num2_1.setDrableId(-1);
		num3_1.setDrableId(-1);
		num1_2.setDrableId(-1);
		num2_2.setDrableId(-1);
		num3_2.setDrableId(-1);
		result.setDrableId(-1);
		result_1.setDrableId(-1);
		result_2.setDrableId(-1);
		int num_tatal = 0;
		niu_size = num_list.size();
		// Keys are sorted ascending so values fill slots 1, 2, 3 in key order rather than HashMap
		// iteration order.
		Object[] arr = num_list.keySet().toArray();
		Arrays.sort(arr);
		num_list.entrySet().iterator();
		int index = 1;
		for (int i=0;i<arr.length;i++) {
			int pai = num_list.get(arr[i]);
			setNum(pai, index);
			index++;
			num_tatal+=pai;
		}
		
		// A total of 0 passes -1, which blanks the result; values 3, 7 and 10 give 20, shown as 2
		// and 0.
		if (num_tatal==0) {//无牛
			setNum(-1, 4);
		}else{
			setNum(num_tatal, 4);
		}
		
		niu_num = num_tatal;
		
	}
	/**
	 * Have-niu completes at once when selfIsNiu is above 10; otherwise the total must be a nonzero
	 * multiple of 10 (3+7+10=20 passes, 3+7+5=15 fails), and a failure tips about picking three
	 * cards when fewer than three values were given, else about multiples of ten.
	 */
	@Override
	public void onCLick(Sprite s) {
		String asset = s.getAsset();
		if (asset==youNiu.getAsset()) {
			//点击了有牛
			SoundManager.play("audio/niuniu/bx_openbox.mp3");
			if (manger.seatMgr.selfIsNiu>10) {//自己是有牛的,不进行选牌
				manger.seatMgr.users[0].cards.selfJudgeComplete();
			}else{
				if (niu_num%10==0&&niu_num!=0) {//有牛，通知liang牌
					
					manger.seatMgr.users[0].cards.selfJudgeComplete();
				}else{
					if (niu_size<3) {
						manger.comtipMgr.showComtip("亲,未选择满3张牌，没法有牛哟！", false);
					}else{
						manger.comtipMgr.showComtip("亲,“有牛”需要是10的整数倍哟!", false);
					}
				}
			}
		}
		if (asset==meiNiu.getAsset()) {
			SoundManager.play("audio/niuniu/bx_openbox.mp3");
			// No-niu is refused with a tip whenever selfIsNiu is positive; the default -1 or 0
			// lets the judgement complete.
			if (manger.seatMgr.selfIsNiu>0) {
				//是牛，提示
				manger.comtipMgr.showComtip("亲,你的牌有牛哟，再看看!", false);
			}else{
				//没牛
				manger.seatMgr.users[0].cards.selfJudgeComplete();
			}
		}
	}
	
	public void reset() {
		visiable = false;
		youNiu.setDisable(true);
		meiNiu.setDisable(true);
		niu_num = 0;
		niu_size = 0;
		num1.setDrableId(-1);
		num2.setDrableId(-1);
		num3.setDrableId(-1);
		num1_1.setDrableId(-1);
		num2_1.setDrableId(-1);
		num3_1.setDrableId(-1);
		num1_2.setDrableId(-1);
		num2_2.setDrableId(-1);
		num3_2.setDrableId(-1);
		result.setDrableId(-1);
		result_1.setDrableId(-1);
		result_2.setDrableId(-1);
		// Closing the panel also hides the activity's ratio pane.
		manger.room.showRatioPane(false);
	}

}
