/*
 * Manages nine MillionRoomUser seat sprites, with index 8 used as the banker seat. seat fills a
 * seat from player data. When the uid is the local player's, it also records selfSeat and the
 * banker flags and sets whether standing up is disabled. initSeat empties a seat and undoes those
 * flags if it was the player's own. reset clears the banker flags and calls initSeat on all nine
 * seats. Other managers read selfSeat and isBanking to decide whether and how the player may bet.
 */
package com.garsanex.millionroom.game;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.surface.scene.Group;
import com.garsanex.million.game.widget.MillionRoomUser;
import com.garsanex.millionroom.MillionRoomActivity;

public class MillionSeatMgr extends Group
{
	public final int userNo = 9;
	public MillionRoomUser[] users;
    private MillionRoomActivity room;
    public boolean isBanker = false;
    public boolean isBanking = false;
    public int maxBankerCoin;
    public int minBankerCoin;
	public boolean isSelfSeat =false;
	public int selfSeat =-1;
	public int loop;
	
	public MillionSeatMgr(MillionRoomActivity activity,boolean touchAble)
	{
		super(touchAble);
		users = new MillionRoomUser[userNo];
		this.room = activity;
		init();
	}

	private void init()
	{
		for(int i=0;i<userNo;i++)
		{
			users[i] = new MillionRoomUser(i,room);
			addSprite(users[i]);
		}
	}
	public void seat(int no,int sex,String icon,String nickname,int coin,int vipLevel,int uid)
	{
		// Only the local player's uid touches selfSeat, isSelfSeat and the banker flags. Sitting
		// in seat 8 makes the player the banker.
		if(uid==SelfInfo.instance().getUID())
		{
			room.manager.seatMgr.users[no].self_seat =true;
			isSelfSeat =true;
			
			if(no == 8)
			{
				selfSeat = 8;
				isBanker =true;
				isBanking =true;
				room.setStandDisable(true);//上庄的时候不能退出房间
			}else
			{
				selfSeat = no;
				room.setStandDisable(false);//自己坐下的时候可以退出房间
			}
		}
		// The "sys" icon always writes the system banker into users[8], whatever no is. It never
		// sets isSeat.
		if(icon.equals("sys"))
		{
			users[8].money.setText("系统" + " "+ "999亿");
			users[8].nick.setText("百万大赢家");
			users[8].vipSprite.setvip(-1);
			users[8].iconSprite.setSystIcon();
			
			users[8].coin = 0;
			users[8].uid = 0;
			users[8].vip = 0;
		    users[8].icon ="";
		}else
		{
			// Values above 10000 in magnitude are shown in 万 using integer division. For example,
			// 25000 shows "2万" and -15000 shows "-1万".
			if(Math.abs(coin)>10000)
				users[no].money.setText(coin/10000+"万");
			else
				users[no].money.setText(coin+"");
			// A name longer than four characters keeps its first four plus "..". That shortened
			// form is also what gets stored in name.
			if(nickname.length()>4)
				nickname = nickname.substring(0,4)+"..";
			users[no].nick.setText(nickname);
			users[no].vipSprite.setvip(vipLevel);
			users[no].iconSprite.setUserIcon(users[no].iconSprite, sex, icon);
			users[no].isSeat = true;
			users[no].name = nickname;
			users[no].coin = coin;
			users[no].vip = vipLevel;
			
			users[no].uid = uid;
			users[no].sex = sex;
			users[no].icon = icon;
		}
	}
	public void initSeat(int no)
	{
		// Only the player's own seat resets selfSeat. Leaving seat 8 also drops the banker flags.
		if(room.manager.seatMgr.users[no].self_seat)
		{
			room.setStandDisable(true);
			room.manager.seatMgr.users[no].self_seat =false;
			isSelfSeat =false;
			selfSeat = -1;
			if(no == 8)
			{
				isBanker =false;
				isBanking =false;
			}
		}
		users[no].isSeat = false;
		users[no].money.setText("");
		users[no].nick.setText("");
		users[no].vipSprite.setvip(-1);
		users[no].iconSprite.setSitIcon();
		
		users[no].name = "";
		users[no].coin = 0;
		users[no].vip = 0;
		
		users[no].uid = 0;
		users[no].icon = "";
	}
    public void reset()
    {
    	isBanker =false;
    	isBanking =false;
    	// The fixed 9 matches userNo, so every seat, including the banker seat, is cleared.
    	for(int i=0;i<9;i++)
    	{
    		initSeat(i);
    	}
    }
}
