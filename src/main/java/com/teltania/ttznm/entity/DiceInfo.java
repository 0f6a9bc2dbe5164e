/*
 * Holds dice-room state as public fields on an activity subclass. The static fields are shared by
 * every instance for the life of the process. The instance fields hold coins, status, bet lists,
 * dice history and result lists.
 */
package com.teltania.ttznm.entity;

import com.garsanex.bwysz.RootActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiceInfo extends RootActivity {
	public static final int WINDOW_WIDTH = 800;
	public static final int WINDOW_HIGH = 480;

	public static final String ROOM_TYPE = "roomType";
	/**
	 * Static default of 21, read and written through every instance.
	 */
	public static int roomType = 21;

	public static int countMaiDing = 1;
	public static int countTouzhu = 1;

	public static int three = 0;
	public static int four = 0;
	public static int five = 0;
	public static int six = 0;
	public static int sevent = 0;
	public static int eight = 0;
	public static int nine = 0;
	public static int ten = 0;
	public static int eleven = 0;
	public static int twelve = 0;
	public static int thirteen = 0;
	public static int fourteen = 0;
	public static int fifteen = 0;
	public static int sixteen = 0;
	public static int seventeen = 0;
	public static int eighteen = 0;
	public static int nineteen = 0;
	public static int twenty = 0;

	public static int diceResultCountGold = 1;
	//圆盘标志
	public static boolean iszhuanpan = true;
	//心跳标志
	public static boolean issendHeartbeat = true;
	
    /**
     * Static and mutable, so whatever is stored here is seen by every instance until it is
     * replaced.
     */
    public static JSONObject Nextjs = new JSONObject();

	public int result;
	public String msg;
	public int gems;
	public int coins;
	public int status;
	public int allcoins;
	public int number;
	public int total;
	public JSONArray history;
	public JSONArray pour_list;
	public int top;
	public int havepour;
	public boolean isOneShowTime;
	public boolean isCountTime;
	public int firstPour;
	public int secondPour;
	public int nowWinMoney;
	public int chip = 1000;

	public boolean pourOk;
	/**
	 * These lists are created with each instance, so they start empty and not null.
	 */
	public ArrayList<DiceResultPlayer> resultPlayers = new ArrayList<DiceResultPlayer>();
	public ArrayList<DiceResultMyHistory> resultMyHistories = new ArrayList<DiceResultMyHistory>();
	public boolean isResultPop;
	public ArrayList<Integer> diceHistorys = new ArrayList<Integer>();
	public int countDiceTiem = 1;

	public boolean isTen;
	public boolean isBrokenPop = true;
	public ArrayList<NewDiceChipInfo> chips = new ArrayList<NewDiceChipInfo>();

	
}
