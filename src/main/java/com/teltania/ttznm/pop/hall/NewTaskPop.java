/*
 * Keeps the lobby's two task lists, twelve one-off system tasks and eight daily tasks, whose
 * states and counters live in the app's SharedPreferences as AES-encrypted strings of the form
 * prefix_N, read back by taking the text after the last underscore. Game code calls the static
 * setSystemN, setDayTask, setSystemOverN and setDayOverN methods to move a task from in progress
 * (-1) to done (0) to claimed (1). Building a NewTaskPop loads the system states, resets the daily
 * counters when the calendar day has advanced, and binds adapters to the inherited sys_list and
 * day_list. Tapping a task either opens the screen that performs it or asks the base class to
 * claim its reward.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.Time;
import android.view.View;

import com.teltania.ttznm.adapters.DayTasksAdapter;
import com.teltania.ttznm.adapters.TasksAdapter;
import com.teltania.ttznm.game.moneytree.NewMoneytreePop;
import com.teltania.ttznm.game.privateroom.PriRoomPop;
import com.teltania.ttznm.pop.AccountSecurityPop;
import com.teltania.ttznm.pop.RechargeCenterPop;
import com.teltania.ttznm.recode.SystemMsgRecode;
import com.teltania.ttznm.utils.AESEncryptor;
import com.teltania.ttznm.utils.FastInRoom;
import com.tortator.GameApp;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

/**
 * The adapters and flag lists are static and shared by all instances, so the static update methods
 * refresh the adapter that the most recently built popup assigned.
 */
public class NewTaskPop extends NewBaseTaskPop {

	/**系统任务*/
	static TasksAdapter adapter;

	public static final int SYSTEM_FLAGE = 1;
	String taskItemNames[];
	String taskDetailed[];
	String taskGo[];
	/**日常任务*/
	String day_taskItemNames[];
	String day_taskDetailed[];
	static String day_taskGo[];
	static DayTasksAdapter day_adapter;
	public static final int DAY_FLAGE = 2;
	public static final int EVERY_DAY_FLAGE = 2;
	
	/**
	 * One key serves both encrypt and decrypt, so every stored task value is written and read with
	 * it.
	 */
	private static final String KEY = "YOUR_AES_KEY";

	/**
	 * Status of each system task, index 0 for system_1 through 11 for system_12, rebuilt in place
	 * by getTaskstatus and handed to TasksAdapter.
	 */
	public static ArrayList<Integer> systemFlages = new ArrayList<Integer>();
	/**
	 * Daily task statuses, index 0 for DAY_1 through 7 for DAY_8, rebuilt in place by
	 * day_getTaskstatus.
	 */
	public static ArrayList<Integer> dayStateFlages = new ArrayList<Integer>();
	
	/**系统任务*/
	public static final String system_1 = "System_1";
	public static final String system_2 = "System_2";
	public static final String system_3 = "System_3";
	public static final String system_4 = "System_4";
	public static final String system_5 = "System_5";
	public static final String system_6 = "System_6";
	public static final String system_7 = "System_7";
	public static final String system_8 = "System_8";
	public static final String system_9 = "System_9";
	public static final String system_10 = "System_10";
	public static final String system_11 = "System_11";
	public static final String system_12 = "System_12";
	
	public static final String system_friend_3 = "System_friend_3";
	
	/**日常任务：上次记录的年份和天数*/
	public static final String YEAR = "year";
	public static final String DAY = "day";
	
	/**任务进度记录*/
	public static final String DAY_WIN_1 = "day_win_1_";
	/**
	 * Each counter prefix ends in an underscore, so a stored value such as day_win_2_37 reads back
	 * as 37 through getTaskValue.
	 */
	public static final String DAY_WIN_2 = "day_win_2_";
	public static final String DAY_WIN_3 = "day_win_3_";
	/**
	 * Stored without a prefix, as 1 or 0; getTaskValue returns the whole string when it finds no
	 * underscore.
	 */
	public static final String LAST_IS_WIN = "last_is_win";
	public static final String DAY_WIN_4 = "day_win_4_";
	public static final String DAY_WIN_5 = "day_win_5_";
	public static final String DAY_WIN_6 = "day_win_6_";
	public static final String DAY_WIN_7 = "day_win_7_";
	public static final String DAY_WIN_8 = "day_win_8_";
	   
	/**任务完成状态*/
	public static final String DAY_1 = "day_1";
	public static final String DAY_2 = "day_2";
	public static final String DAY_3 = "day_3";
	public static final String DAY_4 = "day_4";
	public static final String DAY_5 = "day_5";
	public static final String DAY_6 = "day_6";
	public static final String DAY_7 = "day_7";
	public static final String DAY_8 = "day_8";
	
	public static ArrayList<Integer> day_systemFlages = new ArrayList<Integer>();
	/**
	 * The system list is set up before the daily one; both read SharedPreferences through
	 * GameApp.instance(), which must already exist.
	 */
	public NewTaskPop(Activity act) {
		super(act);
		initSys();
		initDay();
	}

	private void initDay() {
		// Time gives the calendar year and yearDay, the day's index within that year.
		Time time = new Time();
		time.setToNow();
		long year = time.year;
		long day = time.yearDay;
		long olyear = 0;
		long oldday = 0;
		// The defaults passed here are today's year and day, used when no key is stored.
		olyear = Long.parseLong(getTaskValue(YEAR,year+""));
		oldday = Long.parseLong(getTaskValue(DAY,day+""));
		// 进入新的一天时重置每日任务进度
		if(year > olyear || day > oldday){
			taskPut(DAY_WIN_1,DAY_WIN_1+"0");
			taskPut(DAY_WIN_2,DAY_WIN_2+"0");
			taskPut(DAY_WIN_3,DAY_WIN_3+"0");
			taskPut(DAY_WIN_4,DAY_WIN_4+"0");
			taskPut(DAY_WIN_5,DAY_WIN_5+"0");
			taskPut(DAY_WIN_6,DAY_WIN_6+"0");
			taskPut(DAY_WIN_7,DAY_WIN_7+"0");
			taskPut(DAY_WIN_8,DAY_WIN_8+"0");
			// The statuses start the new day in progress.
			taskPut(DAY_1,"day_1_-1");
			taskPut(DAY_2,"day_2_-1");
			taskPut(DAY_3,"day_3_-1");
			taskPut(DAY_4,"day_4_-1");
			taskPut(DAY_5,"day_5_-1");
			taskPut(DAY_6,"day_6_-1");
			taskPut(DAY_7,"day_7_-1");
			taskPut(DAY_8,"day_8_-1");
		}
		// Today is saved on every construction, so the next popup compares against it.
		taskPut(YEAR, year+"");
		taskPut(DAY, day+"");
		// Statuses and progress text are read after the possible reset, so they reflect the new
		// day.
		day_getTaskstatus();
		day_getTaskFinish();
		Resources res = act.getResources();
		day_taskItemNames = res.getStringArray(R.array.taskDayName);
		day_taskDetailed = res.getStringArray(R.array.taskDayDetailed);
		day_taskGo = res.getStringArray(R.array.taskDayGo);
		day_list.setAdapter(day_adapter = new DayTasksAdapter(dayStateFlages,act, day_taskItemNames, day_taskDetailed,
				day_taskGo, DAY_FLAGE,EVERY_DAY_FLAGE));
	}

	private void initSys() {
		Resources res = act.getResources();
		taskItemNames = res.getStringArray(R.array.taskSysNames);
		taskDetailed = res.getStringArray(R.array.taskSysDetailed);
		taskGo = res.getStringArray(R.array.taskSysGo);
		// Statuses are loaded before the adapter is built, so the new adapter receives a filled
		// list.
		getTaskstatus();
		sys_list.setAdapter(adapter = new TasksAdapter(systemFlages,act, taskItemNames, taskDetailed,
				taskGo, SYSTEM_FLAGE,SYSTEM_FLAGE));
	}
	/**0代表该任务已完成，但未领取，1代表该任务已领取，完全完成，-1代表进行中**/
	public static void getTaskstatus() {
		// Clearing first keeps exactly twelve entries in task order, which startTask indexes by
		// row position.
		systemFlages.clear();
		systemFlages.add(Integer.parseInt(getTaskValue(system_1,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_2,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_3,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_4,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_5,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_6,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_7,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_8,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_9,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_10,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_11,"-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_12,"-1")));
		// Skips the refresh while the static field holds no adapter yet.
		if(adapter!=null){
			adapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * Looks up the key, decrypts it and returns the text after the last underscore, e.g.
	 * system_3_0 gives 0 and day_win_1_12 gives 12; text with no underscore comes back whole. The
	 * second argument is both the SharedPreferences default and the result if anything in the try
	 * block throws, so callers can parse it as a number.
	 */
	public static String getTaskValue(String account_extra_1, String i) {
		String value = i;
		SharedPreferences sp = GameApp.instance().sp;
		String extra = sp.getString(account_extra_1, i);
		try {
			String decrypt = decrypt(extra);
			int indexOf = decrypt.lastIndexOf("_");
			value = decrypt.substring(indexOf+1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	private static String encrypt(String sSrc) throws Exception {
		return AESEncryptor.encrypt(KEY, sSrc);
	}
	
	private static String decrypt(String sSrc) throws Exception {
		return AESEncryptor.decrypt(KEY, sSrc);
	}
	
	/**新手-自定义头像*/
	public static void setSystem1() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_1,"-1"));
		// Only a task in progress (-1 or any other value) gets the message and is marked done (0);
		// a done or claimed task (0 or 1) stays as it is.
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成自定义头像任务，可以去领取奖励啦");
			taskPut(system_1, "system_1_0");
		}
	}
	/**新手-送花给他人*/
	public static void setSystem2() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_2,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成送花给他人任务，可以去领取奖励啦");
			taskPut(system_2, "system_2_0");
		}
	}
	/**新手-添加5位好友，每次调用计数加一*/
	public static void setSystem3() {
		// Counts friend additions in system_friend_3: calls one to four store counts 1 to 4, and
		// the fifth (stored 4, plus one is 5) marks system_3 done instead of storing 5, so every
		// later call repeats that check. Any exception, such as a non-numeric stored value, is
		// only logged.
		try {
			LogUtil.d("vip", "完成了一次添加好友的任务。。。。。");
			String getFriendValue = getTaskValue(system_friend_3,"0");
			String VALUSystem = (Integer.parseInt(getFriendValue)+1)+"";
			LogUtil.d("vip", "完成了一次添加好友的任务。。。。。1："+VALUSystem);
			if((Integer.parseInt(getFriendValue)+1)<5){
				taskPut(system_friend_3,system_friend_3+"_"+VALUSystem);
			}else{
				int getTaskValue = Integer.parseInt(getTaskValue(system_3,"-1"));
				if(getTaskValue!=0&&getTaskValue!=1){
					SystemMsgRecode.Put("您已完成添加5位好友任务，可以去领取奖励啦");
					taskPut(system_3, "system_3_0");
				}
			}
		} catch (Exception e) {
			LogUtil.d("vip", "添加好友任务出错。。。。。。。");
		}
	}
	/**新手-申请账户安全保护*/
	public static void setSystem4() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_4,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成申请账户安全保护，可以去领取奖励啦");
			taskPut(system_4, "system_4_0");
		}
	}
	/**新手-申请账户安全保护，不发送提示消息*/
	public static void setSystem4_2() {
			// Marks the task done without a reminder unless it is already claimed; a task already
			// at 0 is simply rewritten as 0.
			if(Integer.parseInt(getTaskValue(system_4,"-1"))!=1){
				taskPut(system_4, "system_4_0");
			}
		}
	/**新手-娱乐城游戏一次*/
	public static void setSystem5() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_5,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成娱乐城游戏1次任务，可以去领取奖励啦");
			taskPut(system_5, "system_5_0");
		}
	}
	/**新手-兑换奖品一次*/
	public static void setSystem6() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_6,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成兑换奖品1次任务，可以去领取奖励啦");
			taskPut(system_6, "system_6_0");
		}
	}
	/**新手-赠送座驾*/
	public static void setSystem7() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_7,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成赠送座驾任务，可以去领取奖励啦");
			taskPut(system_7, "system_7_0");
		}
	}
	/**新手-私人场开房*/
	public static void setSystem8() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_8,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成私人场开房任务，可以去领取奖励啦");
			taskPut(system_8, "system_8_0");
		}
	}
	/**新手-道具购买*/
	public static void setSystem9() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_9,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成道具购买任务，可以去领取奖励啦");
			taskPut(system_9, "system_9_0");
		}
	}
	/**新手-获得vip勋章*/
	public static void setSystem10(double price) {
		// Below 6 nothing happens; at 6 or more both the VIP task and the money-tree task
		// (setSystem12) are checked, each sending its own reminder only if not yet done or
		// claimed.
		if(price>=6){
		int getTaskValue = Integer.parseInt(getTaskValue(system_10,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成获得vip勋章任务，可以去领取奖励啦");
			taskPut(system_10, "system_10_0");
		}
		setSystem12();
		}
	}
	/**新手-购买座驾*/
	public static void setSystem11() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_11, "-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成购买座驾任务，可以去领取奖励啦");
			taskPut(system_11, "system_11_0");
		}
	}
	/**新手-获得摇钱树奖励*/
	public static void setSystem12() {
		int getTaskValue = Integer.parseInt(getTaskValue(system_12, "-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您已完成获得摇钱树任务，可以去领取奖励啦");
			taskPut(system_12, "system_12_0");
		}
	}
	/**在领到系统任务奖励后使用，标记为已领取*/

	public static void setSystemOver1() {
		// Each setSystemOverN writes status 1, claimed, unconditionally; after it the matching
		// setSystemN no longer changes anything.
		taskPut(system_1, "system_1_1");
	}
	public static void setSystemOver2() {
		taskPut(system_2, "system_2_1");
	}
	public static void setSystemOver3() {
		taskPut(system_3, "system_3_1");
	}
	public static void setSystemOver4() {
		taskPut(system_4, "system_4_1");
	}
	public static void setSystemOver5() {
		taskPut(system_5, "system_5_1");
	}
	public static void setSystemOver6() {
		taskPut(system_6, "system_6_1");
	}
	public static void setSystemOver7() {
		taskPut(system_7, "system_7_1");
	}
	public static void setSystemOver8() {
		taskPut(system_8, "system_8_1");
	}
	public static void setSystemOver9() {
		taskPut(system_9, "system_9_1");
	}
	public static void setSystemOver10() {
		taskPut(system_10, "system_10_1");
	}
	public static void setSystemOver11() {
		taskPut(system_11, "system_11_1");
	}
	public static void setSystemOver12() {
		taskPut(system_12, "system_12_1");
	}
	/**加密后保存任务状态到本地*/
	public static void taskPut(String account_extra_1, String value) {
		// Same shared preferences that getTaskValue reads, so writes here are what the popups
		// display.
		SharedPreferences sp = GameApp.instance().sp;
		SharedPreferences.Editor edit = sp.edit();
		// If encryption throws, nothing is put for this key and the commit below saves no change
		// for it.
		try {
			edit.putString(account_extra_1, encrypt(value));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// commit writes synchronously, so a getTaskValue call right after sees the new value.
		edit.commit();
	}

	/**
	 * 系统任务：进行中则跳转到对应界面，已完成则领取奖励
	 */
	public int startTask(int position) {
		// Returns the base class's reward result for status 0 and 0 for every other status;
		// position must be a valid index of systemFlages.
		int getHttpTaskReward = 0;
		int type = systemFlages.get(position);
			switch (type) {
			case -1:
				goTask(position);// 跳转界面
				// The popup closes only on navigation; claiming a reward leaves it open.
				dismiss();
				break;
			case 0:
				getHttpTaskReward = getHttpSystemTaskReward(position);// 领取奖励
				break;
			case 1:
				break;
			}
		return getHttpTaskReward;
	}
	

	public void goTask(int token) {
		// token is the zero-based row, so row 0 maps to case 1 (system_1) and row 11 to case 12
		// (system_12), matching the order of systemFlages.
		switch (token + 1) {
		case 1:
			GameApp.instance().Hall.showSelfPic();
			break;
		case 2:
			FastInRoom.fastInRoom();
			break;
		case 3:
			FastInRoom.fastInRoom();
			break;
		case 4:
			new AccountSecurityPop(GameApp.instance().Hall).show();
			break;
		case 5:
			NewActMain.toDic(GameApp.instance().Hall, 21);
			break;
		case 6:
			new NewShopPop(act, 10).show();
			break;
		case 7:
			ToastUtil.showMessage("很抱歉，此功能暂未开放!");
			break;
		case 8:
			new PriRoomPop(GameApp.instance().Hall).show();
			break;
		case 9:
			new NewShopPop(GameApp.instance().Hall, 4).show();
			break;
		case 10:
			// The 6.00 amount equals the threshold that setSystem10 compares against.
			new RechargeCenterPop(GameApp.instance().Hall, 6.00,"快速购买60,000金币",1).show();
			break;
		case 11:
			new NewShopPop(GameApp.instance().Hall, 2).show();
			break;
		case 12:
			new NewMoneytreePop(GameApp.instance().Hall).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 每日任务：进行中则直接进入房间，已完成则领取奖励
	 */
	public int day_startTask(int token) {
		// Every in-progress daily task leads to the same quick room entry; status 0 asks the base
		// class to claim and returns its result.
		int getHttpTaskReward = 0;
		int type = dayStateFlages.get(token);
			switch (type) {
			case -1:
				FastInRoom.fastInRoom();// 直接进入房间
				break;
			case 0:
				getHttpTaskReward = getHttpDayTaskReward(token);// 领取奖励
				break;
			case 1:
				break;
			}
		return getHttpTaskReward;
	}
	public static void day_getTaskstatus() {
		// Eight entries with DAY_1 first, matching the indexes day_startTask reads.
		dayStateFlages.clear();
		dayStateFlages.add(Integer.parseInt(getTaskValue(DAY_1,"-1")));
		dayStateFlages.add(Integer.parseInt(getTaskValue(DAY_2,"-1")));
		dayStateFlages.add(Integer.parseInt(getTaskValue(DAY_3,"-1")));
		dayStateFlages.add(Integer.parseInt(getTaskValue(DAY_4,"-1")));
		dayStateFlages.add(Integer.parseInt(getTaskValue(DAY_5,"-1")));
		dayStateFlages.add(Integer.parseInt(getTaskValue(DAY_6,"-1")));
		dayStateFlages.add(Integer.parseInt(getTaskValue(DAY_7,"-1")));
		dayStateFlages.add(Integer.parseInt(getTaskValue(DAY_8,"-1")));
	}
	public static void day_getTaskFinish() {
		// Builds fresh progress strings, count over target, e.g. stored day_win_1_7 yields 7/20;
		// the targets match the limits in setWinDay1 to setWinDay8.
		day_taskGo = new String[8];
		day_taskGo[0] = getTaskValue(DAY_WIN_1,"0")+"/20";
		day_taskGo[1] = getTaskValue(DAY_WIN_2,"0")+"/100";
		day_taskGo[2] = getTaskValue(DAY_WIN_3,"0")+"/3";
		day_taskGo[3] = getTaskValue(DAY_WIN_4,"0")+"/8";
		day_taskGo[4] = getTaskValue(DAY_WIN_5,"0")+"/10";
		day_taskGo[5] = getTaskValue(DAY_WIN_6,"0")+"/5";
		day_taskGo[6] = getTaskValue(DAY_WIN_7,"0")+"/5";
		day_taskGo[7] = getTaskValue(DAY_WIN_8,"0")+"/5";
	}
	/**
	 * 每日任务-结算后更新任务进度
	 * @param player_group 为2时计入第5项任务
	 * @param result 是否赢牌，赢牌用1
	 * @param cardType 赢牌的牌型，3、1、2分别计入第8、6、7项任务
	 */
	public static void setDayTask(int player_group, int result, int cardType) {
		// Every settlement advances counters 1 and 2 and updates the streak whatever the result;
		// an exception in any step is swallowed, skipping the remaining updates without reaching
		// the caller.
		try {
			setWinDay1();
			setWinDay2();
			setLianXu(result);
			if(player_group==2){
				setWinDay5();
			}
			if(result==1){
				if(cardType==3){
					setWinDay8();
				}else if(cardType==1){
					setWinDay6();
				}else if(cardType==2){
					setWinDay7();
				}
			}
		} catch (Exception e) {
		}
	}
	public static void setWinDay1() {
		// Adds one to the stored count; the step that would reach 20 marks DAY_1 done instead of
		// saving, so the count stays at 19 and each later game only calls setDay1 again. E.g.
		// stored 18 becomes 19, stored 19 triggers setDay1.
		String value = getTaskValue(DAY_WIN_1,"0");
		String value1 = (Integer.parseInt(value)+1)+"";
		if((Integer.parseInt(value)+1)<20){
			taskPut(DAY_WIN_1,DAY_WIN_1+value1);
		}else{
			setDay1();
		}
	}
	public static void setWinDay2() {
		// Same scheme with a limit of 100.
		String value = getTaskValue(DAY_WIN_2,"0");
		String value1 = (Integer.parseInt(value)+1)+"";
		if((Integer.parseInt(value)+1)<100){
			taskPut(DAY_WIN_2,DAY_WIN_2+value1);
		}else{
			setDay2();
		}
	}
	private static void setLianXu(int result) {
		// A win advances counters 3 and 4; a loss stores 0 for LAST_IS_WIN and for the streak
		// counter DAY_WIN_3.
		if(result==1){
			taskPut(LAST_IS_WIN,1+"");
			String last_is_win = getTaskValue(LAST_IS_WIN,"0");
			if(last_is_win.equals("1")){
				//这次赢加
				setWinDay3();
			}
			setWinDay4();
		}else{
			taskPut(LAST_IS_WIN, 0+"");
			// Stored as plain 0 with no prefix; getTaskValue returns it whole, and the next
			// setWinDay3 counts from it to 1.
			taskPut(DAY_WIN_3,"0");
		}
	}
	public static void setWinDay3() {
		String value = getTaskValue(DAY_WIN_3,"0");
		String value1 = (Integer.parseInt(value)+1)+"";
		// The call that would reach 3 consecutive wins marks DAY_3 done instead of saving.
		if((Integer.parseInt(value)+1)<3){
			taskPut(DAY_WIN_3,DAY_WIN_3+value1);
		}else{
			setDay3();
		}
	}
	public static void setWinDay4() {
		String value = getTaskValue(DAY_WIN_4,"0");
		String value1 = (Integer.parseInt(value)+1)+"";
		// Counts every win; the call that would reach 8 marks DAY_4 done.
		if((Integer.parseInt(value)+1)<8){
			taskPut(DAY_WIN_4,DAY_WIN_4+value1);
		}else{
			setDay4();
		}
	}
	public static void setWinDay5() {
		String value = getTaskValue(DAY_WIN_5,"0");
		String value1 = (Integer.parseInt(value)+1)+"";
		// Counts games with player_group 2; the call that would reach 10 marks DAY_5 done.
		if((Integer.parseInt(value)+1)<10){
			taskPut(DAY_WIN_5,DAY_WIN_5+value1);
		}else{
			setDay5();
		}
	}
	public static void setWinDay6() {
		// Only this counter has its own try block, so an exception here is dropped before
		// setDayTask sees it.
		try {
			String value = getTaskValue(DAY_WIN_6,"0");
			String value1 = (Integer.parseInt(value)+1)+"";
			if((Integer.parseInt(value)+1)<5){
				taskPut(DAY_WIN_6,DAY_WIN_6+value1);
			}else{
				setDay6();
			}
		} catch (Exception e) {
		}
	}
	public static void setWinDay7() {
		String value = getTaskValue(DAY_WIN_7,"0");
		String value1 = (Integer.parseInt(value)+1)+"";
		// Same scheme as setWinDay6 with a limit of 5, without its own try block.
		if((Integer.parseInt(value)+1)<5){
			taskPut(DAY_WIN_7,DAY_WIN_7+value1);
		}else{
			setDay7();
		}
	}
	public static void setWinDay8() {
		String value = getTaskValue(DAY_WIN_8,"0");
		String value1 = (Integer.parseInt(value)+1)+"";
		if((Integer.parseInt(value)+1)<5){
			taskPut(DAY_WIN_8,DAY_WIN_8+value1);
		}else{
			setDay8();
		}
	}
	public static void setDay1() {
		// Completion (0) is written, with the reminder, only when the task was not already 0 or
		// 1, so a claimed task stays claimed.
		int getTaskValue = Integer.parseInt(getTaskValue(DAY_1,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您完成了一项每日任务，可以去领取奖励啦");
			taskPut(DAY_1, "day_1_0");
		}
	}
	public static void setDay2() {
		int getTaskValue = Integer.parseInt(getTaskValue(DAY_2,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您完成了一项每日任务，可以去领取奖励啦");
			taskPut(DAY_2, "day_2_0");
		}
	}
	public static void setDay3() {
		int getTaskValue = Integer.parseInt(getTaskValue(DAY_3,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您完成了一项每日任务，可以去领取奖励啦");
			taskPut(DAY_3, "day_3_0");
		}
	}
	public static void setDay4() {
		int getTaskValue = Integer.parseInt(getTaskValue(DAY_4,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您完成了一项每日任务，可以去领取奖励啦");
			taskPut(DAY_4, "day_4_0");
		}
	}
	public static void setDay5() {
		int getTaskValue = Integer.parseInt(getTaskValue(DAY_5,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您完成了一项每日任务，可以去领取奖励啦");
			taskPut(DAY_5, "day_5_0");
		}
	}
	public static void setDay6() {
		int getTaskValue = Integer.parseInt(getTaskValue(DAY_6,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您完成了一项每日任务，可以去领取奖励啦");
			taskPut(DAY_6, "day_6_0");
		}
	}
	public static void setDay7() {
		int getTaskValue = Integer.parseInt(getTaskValue(DAY_7,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您完成了一项每日任务，可以去领取奖励啦");
			taskPut(DAY_7, "day_7_0");
		}
	}
	public static void setDay8() {
		int getTaskValue = Integer.parseInt(getTaskValue(DAY_8,"-1"));
		if(getTaskValue!=0&&getTaskValue!=1){
			SystemMsgRecode.Put("您完成了一项每日任务，可以去领取奖励啦");
			taskPut(DAY_8, "day_8_0");
		}
	}

	/**
	 * Each setDayOverN writes claimed (1) unconditionally; initDay sets it back to -1 on the next
	 * new day.
	 */
	public static void setDayOver1() {
		taskPut(DAY_1, "day_1_1");
	}
	public static void setDayOver2() {
		taskPut(DAY_2, "day_2_1");
	}
	public static void setDayOver3() {
		taskPut(DAY_3, "day_3_1");
	}
	public static void setDayOver4() {
		taskPut(DAY_4, "day_4_1");
	}
	public static void setDayOver5() {
		taskPut(DAY_5, "day_5_1");
	}
	public static void setDayOver6() {
		taskPut(DAY_6, "day_6_1");
	}
	public static void setDayOver7() {
		taskPut(DAY_7, "day_7_1");
	}
	public static void setDayOver8() {
		taskPut(DAY_8, "day_8_1");
	}
	@Override
	public void onClick(View v) {
		// Only a view whose id is 0 closes the popup; every other click is ignored.
		switch (v.getId()) {
		case 0:
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// act is cast to NewActMain, so this popup must be created from that activity or dismiss
		// throws ClassCastException.
		if (((NewActMain) act).taskPop != null) {
			((NewActMain) act).taskPop = null;
		}
	}
}
