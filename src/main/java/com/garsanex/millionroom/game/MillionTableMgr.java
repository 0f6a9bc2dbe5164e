/*
 * Builds the table's four betting areas and handles taps on them. Each area has a clickable
 * background, a win animation, a label for the player's own stake and a label for the area total.
 * A tap during status 0 by a non-banker is matched to area 0–3 and passed to whichChipBet. That
 * method checks the bet limit, deducts the selected chip value, draws chips through mg.chips,
 * updates both labels and reports the bet through room.event. reset clears all stakes between
 * rounds. setAreaBetCoins and setSelfBetCoins load amounts from arrays, and showWinAnim plays the
 * animations for areas that won.
 */
package com.garsanex.millionroom.game;

import android.widget.Toast;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.pop.base.MillionGameExitPop;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.NewMillionAreaAnim;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;
import com.garsanex.million.game.widget.MillionChipareaBg;
import com.garsanex.million.game.widget.MillionOutMoneyText;
import com.garsanex.million.game.widget.MillionTextSprite;
import com.garsanex.millionroom.MillionRoomActivity;

public class MillionTableMgr extends Group implements IClickListener
{
	/**
	 * Fields numbered 1–4 correspond to areas 0–3 in every switch and array in this class.
	 */
	public MillionChipareaBg chip_area_bg1 ,chip_area_bg2,
	chip_area_bg3 ,chip_area_bg4 ;
	public NewMillionAreaAnim chip_area_anim1 ,chip_area_anim2 ,
	chip_area_anim3 ,chip_area_anim4 ;
	
	/**
	 * The coins field of each holds the player's own stake in that area. The sum of all four feeds
	 * the bet limit in whichChipBet.
	 */
	public MillionOutMoneyText outMoneySprite1 ,outMoneySprite2,outMoneySprite3,outMoneySprite4;
	/**
	 * The coins field of each holds the total staked in that area.
	 */
	public MillionTextSprite area_bet_coins1,area_bet_coins2,area_bet_coins3,area_bet_coins4;
	public MillionRoomActivity room;
	public MillionManagerSurface mg;
	public MillionTableMgr(MillionManagerSurface mg,MillionRoomActivity room)
	{
		super(true);
		this.mg = mg;
		this.room = room;
		touchable = true;
		outMoneySprite1 = new MillionOutMoneyText("room/million_bet_self.png", 50, 15);
		outMoneySprite2 = new MillionOutMoneyText("room/million_bet_self.png", 50, 15);
		outMoneySprite3 = new MillionOutMoneyText("room/million_bet_self.png", 50, 15);
		outMoneySprite4 = new MillionOutMoneyText("room/million_bet_self.png", 50, 15);
		
		outMoneySprite1.setText("点击下注");
		outMoneySprite2.setText("点击下注");
		outMoneySprite3.setText("点击下注");
		outMoneySprite4.setText("点击下注");
		
		area_bet_coins1 = new MillionTextSprite("",22,0xffffff00);
		area_bet_coins2 = new MillionTextSprite("",22,0xffffff00);
		area_bet_coins3 = new MillionTextSprite("",22,0xffffff00);
		area_bet_coins4 = new MillionTextSprite("",22,0xffffff00);
		
		// The second argument numbers the areas 1–4, one higher than the index used by
		// whichChipBet.
		chip_area_bg1 = new MillionChipareaBg(R.drawable.new_million_bet_area1,1);
		chip_area_bg2 = new MillionChipareaBg(R.drawable.new_million_bet_area2,2);
		chip_area_bg3 = new MillionChipareaBg(R.drawable.new_million_bet_area3,3);
		chip_area_bg4 = new MillionChipareaBg(R.drawable.new_million_bet_area4,4);
		
		chip_area_anim1 = new NewMillionAreaAnim(R.drawable.new_million_bet_area1_anim);
		chip_area_anim2 = new NewMillionAreaAnim(R.drawable.new_million_bet_area2_anim);
		chip_area_anim3 = new NewMillionAreaAnim(R.drawable.new_million_bet_area3_anim);
		chip_area_anim4 = new NewMillionAreaAnim(R.drawable.new_million_bet_area4_anim);
		
		addSprite(chip_area_bg1);
		addSprite(chip_area_bg2);
		addSprite(chip_area_bg3);
		addSprite(chip_area_bg4);
		
		addSprite(chip_area_anim1);
		addSprite(chip_area_anim2);
		addSprite(chip_area_anim3);
		addSprite(chip_area_anim4);
		

		addSprite(outMoneySprite1);
	    addSprite(outMoneySprite2);
		addSprite(outMoneySprite3);
		addSprite(outMoneySprite4);
		
		addSprite(area_bet_coins1);
		addSprite(area_bet_coins2);
		addSprite(area_bet_coins3);
		addSprite(area_bet_coins4);
		
		// Own-stake labels sit 165 from the area corner on Y, with X offsets of 40, 50, 65 and 80
		// that differ per area.
		outMoneySprite1.setPosition(getChipX(0)+40,getChipY()+165);
		outMoneySprite2.setPosition(getChipX(1)+50,getChipY()+165);
		outMoneySprite3.setPosition(getChipX(2)+65,getChipY()+165);
		outMoneySprite4.setPosition(getChipX(3)+80,getChipY()+165);
		
		chip_area_bg1.setPosition(getChipX(0),getChipY());
		chip_area_bg2.setPosition(getChipX(1),getChipY());
		chip_area_bg3.setPosition(getChipX(2),getChipY());
		chip_area_bg4.setPosition(getChipX(3),getChipY());
		
		
		chip_area_anim1.setPosition(getChipX(0),getChipY());
		chip_area_anim2.setPosition(getChipX(1),getChipY());
		chip_area_anim3.setPosition(getChipX(2),getChipY());
		chip_area_anim4.setPosition(getChipX(3),getChipY());
		
		area_bet_coins1.setPosition(getChipX(0)+138,getChipY());
		area_bet_coins2.setPosition(getChipX(1)+120,getChipY());
		area_bet_coins3.setPosition(getChipX(2)+90,getChipY());
		area_bet_coins4.setPosition(getChipX(3)+85,getChipY());
		
		// Only the four backgrounds get this listener, so onCLick always receives one of them.
		chip_area_bg1.setClickListener(this);
		chip_area_bg2.setClickListener(this);
		chip_area_bg3.setClickListener(this);
		chip_area_bg4.setClickListener(this);
	}
	
	//筹码左下角
	private float getChipX(int index)
	{
		return RoomPos.MILLION_CHIP_AREA_X_BG[index];
	}

	private float getChipY()
	{
		return RoomPos.MILLION_CHIP_AREA_Y_BG;
	}
	@Override
	public void onCLick(Sprite sprite)
	{
		// The area is found by comparing asset names, so each background needs a distinct asset.
		// The chain tests areas 1 to 4 in order.
		String bgname = sprite.getAsset();
		if(room.roomStatus == 0)//-- 下注时间
		{
			// Taps outside status 0, or while the player is the banker, are ignored with no
			// feedback.
			if (!room.manager.seatMgr.isBanking)//当前下注的不是庄家
			{
				if (chip_area_bg1.getAsset().equals(bgname))
					whichChipBet(0);
				else  if (chip_area_bg2.getAsset().equals(bgname))
					whichChipBet(1);
				else  if (chip_area_bg3.getAsset().equals(bgname))
					whichChipBet(2);
				else if (chip_area_bg4.getAsset().equals(bgname))
					whichChipBet(3);
			}
		}
	}
	
	public void whichChipBet(int whatbg)
	{
		//********************************************************
		//检测超限
		//********************************************************
		long betlimit;
		int isSelfSeatNO = room.manager.seatMgr.selfSeat;
		// room.coins is the selected chip value. The player's stake across all areas, plus this
		// chip, times 4 must not exceed the coins left after paying it. With a 1000 chip and 2000
		// already staked, the limit is 12000. A balance of 15000 passes, since 12000 <= 14000. A
		// balance of 12500 fails, since 12000 > 11500.
		betlimit = (room.coins+room.manager.tableMgr.outMoneySprite1.coins+
				room.manager.tableMgr.outMoneySprite2.coins+
				room.manager.tableMgr.outMoneySprite3.coins+
				room.manager.tableMgr.outMoneySprite4.coins)*4L;
		
		if(betlimit<=(SelfInfo.instance().coin - room.coins))
		{
				//下注
				if(isSelfSeatNO > -1)
				{
					// The seat's coin and the global balance are deducted only when the seat's uid
					// is still the player's.
					if(room.manager.seatMgr.users[isSelfSeatNO].uid == SelfInfo.instance().getUID())
					{
						room.manager.seatMgr.users[isSelfSeatNO].coin-=room.coins;
						SelfInfo.instance().coin-=room.coins;
						// room.money is an Android view, so it is updated on the UI thread. The
						// sprite labels below are set directly.
						room.runOnUiThread(new Runnable()
						{
							public void run()//实时刷新自己的钱
							{
								room.money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
							}
						});
						// Seat balances above 10000 are shown in 万. Smaller balances are shown as
						// plain numbers.
						if(room.manager.seatMgr.users[isSelfSeatNO].coin>10000)
							room.manager.seatMgr.users[isSelfSeatNO].money.setText(room.manager.seatMgr.users[isSelfSeatNO].coin/10000+"万");
						else
							room.manager.seatMgr.users[isSelfSeatNO].money.setText(room.manager.seatMgr.users[isSelfSeatNO].coin+"");
					}
				}else
				{
					SelfInfo.instance().coin-=room.coins;
					room.runOnUiThread(new Runnable()
					{
						public void run()
						{
							room.money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
						}
					});
				}
				// Chips are drawn before the labels change, using room.which together with the
				// chip value and the area.
				mg.chips.chipIn(room.which,room.coins,whatbg);
				
				// Each case adds the chip to both the player's stake and the area total, then
				// shows both in 万.
				switch (whatbg) {
				case 0:
					mg.tableMgr.outMoneySprite1.coins += room.coins;
					mg.tableMgr.area_bet_coins1.coins += room.coins;
					mg.tableMgr.area_bet_coins1.setText((mg.tableMgr.area_bet_coins1.coins)/10000+"万");
					mg.tableMgr.outMoneySprite1.setText(mg.tableMgr.outMoneySprite1.coins/10000+"万");
					break;
				case 1:
					mg.tableMgr.outMoneySprite2.coins += room.coins;
					mg.tableMgr.outMoneySprite2.setText(mg.tableMgr.outMoneySprite2.coins/10000+"万");
					mg.tableMgr.area_bet_coins2.coins += room.coins;
					mg.tableMgr.area_bet_coins2.setText((mg.tableMgr.area_bet_coins2.coins)/10000+"万");
					break;
				case 2:
					mg.tableMgr.outMoneySprite3.coins += room.coins;
					mg.tableMgr.outMoneySprite3.setText(mg.tableMgr.outMoneySprite3.coins/10000+"万");
					mg.tableMgr.area_bet_coins3.coins += room.coins;
					mg.tableMgr.area_bet_coins3.setText((mg.tableMgr.area_bet_coins3.coins)/10000+"万");
					break;
				case 3:
					mg.tableMgr.outMoneySprite4.coins += room.coins;
					mg.tableMgr.outMoneySprite4.setText(mg.tableMgr.outMoneySprite4.coins/10000+"万");
					mg.tableMgr.area_bet_coins4.coins += room.coins;
					mg.tableMgr.area_bet_coins4.setText((mg.tableMgr.area_bet_coins4.coins)/10000+"万");
					break;

				default:
					break;
				}
				// The bet is reported only after the local balance and labels have been updated.
				room.event.betting(whatbg,room.coins);
		}else
		{
			// The duration 0 equals Toast.LENGTH_SHORT.
			Toast.makeText(room, "亲，押注超限！请使用小额筹码押注或下局继续押注！", 0).show();
		}
	}
	
	public void reset()
	{
		outMoneySprite1.setText("点击下注");
		outMoneySprite2.setText("点击下注");
		outMoneySprite3.setText("点击下注");
		outMoneySprite4.setText("点击下注");
		
		outMoneySprite1.coins = 0;
		outMoneySprite2.coins = 0;
		outMoneySprite3.coins = 0;
		outMoneySprite4.coins = 0;
		
		area_bet_coins1.setText("");
		area_bet_coins2.setText("");
		area_bet_coins3.setText("");
		area_bet_coins4.setText("");
		
		area_bet_coins1.coins = 0;
		area_bet_coins2.coins = 0;
		area_bet_coins3.coins = 0;
		area_bet_coins4.coins = 0;
		
		room.setCanBet(true);
		room.setCanBet(false);
	}
	
	
	//筹码选取
	public void isShowAddGroup(boolean flag)
	{
		// The banker can never pick chips. Anyone else gets the passed flag.
		if(!room.manager.seatMgr.isBanking)
		{
			room.setCanBet(flag);
		}else
		{
			room.setCanBet(false);
		}
	}
	/**
	 * arr needs at least four entries. Every coins field is set, but a label changes only when its
	 * total exceeds 10000. A smaller total leaves the previous text in place, for example 25000
	 * shows "2万" while 8000 keeps the old text.
	 */
	public void setAreaBetCoins(long[] arr)
	{
		area_bet_coins1.coins = arr[0];
		area_bet_coins2.coins = arr[1];
		area_bet_coins3.coins = arr[2];
		area_bet_coins4.coins = arr[3];
		
		if(arr[0]>10000)
		area_bet_coins1.setText((arr[0]/10000)+"万");
		if(arr[1]>10000)
		area_bet_coins2.setText((arr[1]/10000)+"万");
		if(arr[2]>10000)
		area_bet_coins3.setText((arr[2]/10000)+"万");
		if(arr[3]>10000)
		area_bet_coins4.setText((arr[3]/10000)+"万");
	}
	
	public void setSelfBetCoins(int[] arr)
	{
		// An array shorter than four entries is ignored entirely. Labels follow the same
		// over-10000 rule as setAreaBetCoins.
		if(arr.length>=4)
		{
			outMoneySprite1 .coins = arr[0];
			outMoneySprite2 .coins = arr[1];
			outMoneySprite3 .coins = arr[2];
			outMoneySprite4 .coins = arr[3];
			
			
			if(arr[0]>10000)
			outMoneySprite1.setText((arr[0]/10000)+"万");
			if(arr[1]>10000)
			outMoneySprite2.setText((arr[1]/10000)+"万");
			if(arr[2]>10000)
			outMoneySprite3.setText((arr[2]/10000)+"万");
			if(arr[3]>10000)
			outMoneySprite4.setText((arr[3]/10000)+"万");
		}
	}
	
	public void showExitPop()
	{
		// The dialog is created and shown on the UI thread, because this can be called from the
		// surface's thread.
		room.runOnUiThread(new Runnable()
		{
			public void run()
			{
				new MillionGameExitPop(room).show();
			}
		});
	}
    
    public void showWinAnim(int[] wins)
    {
    	// wins[i] maps to area i. Entries past index 3 start nothing, and any non-zero value,
    	// including a negative one, starts that area's animation.
    	for(int i=0;i<wins.length;i++)
    	{
    		if (wins[i]!=0)
			{
    			switch (i) {
				case 0:
					chip_area_anim1.start();
					break;
				case 1:
					chip_area_anim2.start();
					break;
				case 2:
					chip_area_anim3.start();
					break;
				case 3:
					chip_area_anim4.start();
					break;
				default:
					break;
				}
			}
    	}
    }
}
