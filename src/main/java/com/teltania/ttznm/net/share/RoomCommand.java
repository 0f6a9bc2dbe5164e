/*
 * Numeric codes for the card room and its million and niu variants: type flags, add-friend answer
 * flags, main codes, and request and response codes. Many client and server names share one value,
 * and some names from different groups also collide. Code that branches on the number alone
 * therefore sees each of these as one message.
 */
package com.teltania.ttznm.net.share;

public interface RoomCommand {

	 /**
     * request type
     */
    byte TYPE_REQUEST = 1;
    
    byte TYPE_RESPOSE = 2;
    
    /**
     * Answer flags for an add-friend request: 0 refuses and 1 agrees.
     */
    public static final int REFUSE_ADD_FRIEND = 0;
    
    public static final int AGREE_ADD_FRIEND = 1;
    
    /**
     * request main code
     */
    int MAIN_REQUEST = 6;
    
    int MAIN_RESPOSE = 198;
    
    /**
     * room code
     */
    int CLIENT_ROOM_LOGIN = 1537;
    
    /**
     * Request codes sit above 6*256 = 1536 and replies above 198*256 = 50688. Two names with one
     * value, such as the ready pair at 1539, cannot be separate case labels in one switch.
     */
    int SERVER_BROADCAST_LOGIN = 1538;
    
    int CLIENT_ROOM_USER_READY =  1539;
    
    int SERVER_BROADCAST_USER_READY = 1539;
    
    int CLIENT_ROOM_USER_LOOK = 1541;
    
    int SERVER_ROOM_LOOK_CARD = 1541;
    
    int CLIENT_ROOM_CHANGE = 1542;
    
    int CLIENT_ROOM_LOGOUT = 1540;
    
    int SERVER_BROADCAST_LOGOUT = 1540;
    
    int SERVER_BROADCAST_FIX_OUT = 1543;
    
    int CLIENT_ROOM_USER_CMP = 1544;
    
    int SERVER_ROOM_COMP_CARD = 1544;
    
    int CLIENT_ROOM_USER_GIVEUP = 1546;
    
    int SERVER_ROOM_GIVEUP_CARD = 1546;
    
    int CLIENT_ROOM_USER_CHANGE = 1547;
    
    int SERVER_ROOM_USER_CHANGE = 1547;
    
    int CLIENT_ROOM_USER_TICK = 1548;
    
    int SERVER_ROOM_USER_TICK = 1548;
    
    int SERVER_ROOM_GAME_OVER = 1549;
    
    int CLIENT_ROOM_USER_CHAT = 1550;
    
    int SERVER_ROOM_USER_CHAT = 1550;
    
    int SERVER_HALL_FIX_UNLINE = 1551;
    
    int SERVER_ROOM_DEAL_CARD = 1552;
    
    /**
     * nm  msg
     */
    int SERVER_ROOM_RESP_USER_CHANGE = 50699;
    
    /**
     * user item look
     */
    int CLIENT_ROOM_USER_INFO_LOOK = 1559;
    
    /**
     * 50693 is 50688+5, the same sub number as CLIENT_ROOM_USER_LOOK (1536+5), not
     * CLIENT_ROOM_USER_INFO_LOOK (1536+23).
     */
    int SERVER_ROOM_USER_LOOK = 50693;
    
    int SERVER_ROOM_CHIP_IN = 1566;
    
    /**
     * use lottery chip code
     */
    int CLIENT_ROOM_USER_POUR_LOTTERY = 1601;
    
    /**
     * Pairs with CLIENT_ROOM_USER_POUR_LOTTERY by sub number: 1601 = 1536+65 and 50753 = 50688+65.
     */
    int SERVER_ROOM_USER_LOTTERY_POUR = 50753;
    
    /**
     * money changed code
     */
    int SERVER_ROOM_MONEY_CHANGED = 1568;
    
    int CLIENT_HALL_MONEY_CHANGED = 1568;
    
    /**
     * item over code
     */
    int SERVER_ROOM_ITEM_OVER = 1570;
    
    int CLIENT_ROOM_USER_OUT_CHIP = 1566;
    
    int SERVER_ROOM_MATCH_OVER = 1569;
    
    int CLIENT_HALL_ONLINE = 1562;
    
    int CLIENT_HALL_LOGOUT = 1667;
    
    /**
     * hall online resp
     */
    int SERVER_HALL_ONLINE = 50714;
    
	int CLIENT_ROOM_USER_FOLLOW_CHIP = 1567;

	int SERVER_ROOM_PRE_ACTION = 1565;
	
	/**
	 * server resp no cmp
	 */
	int SERVER_ROOM_RESP_USER_NO_CMP = 50724;
	/**
	 * server resp cmp 6
	 */
	int SERVER_ROOM_RESP_USER_CMP_6 = 50723;
	
	int SERVER_ROOM_SEND_GIFT = 1574;

	int CLIENT_ROOM_USER_ALLIN = 1590;
	int SERVER_ROOM_ALL_IN = 1590;

	/**
	 * 1572 = 1536+36 pairs with SERVER_ROOM_RESP_USER_NO_CMP 50724 = 50688+36, a value
	 * NIU_SYNC_BET_START also uses.
	 */
	int CLIENT_ROOM_USER_NO_CMP = 1572;;
	int SERVER_ROOM_USER_NO_CMP = 1572;
	
	int CLIENT_ROOM_USER_CMP_6 = 1571;
	int SERVER_ROOM_USER_CMP_6 = 1571;

	int CLIENT_ROOM_SEND_ADD_FRIEND = 1593;
	
	int CLIENT_ROOM_SEND_ADD_RESP = 1600;
	
	int SERVER_ROOM_ADD_FRIEND = 1593;
	int CLIENT_ROOM_SEND_GIFT = 1574;
	
	int SERVER_ROOM_ADD_RESP = 1600;
	
	int SERVER_ROOM_RESP_USER_TICK = 50700;
	
	/**
	 * heart code
	 */
	int SERVER_HEART = 1577;
	
	/**
	 * Heartbeat codes pair across directions: SERVER_HEART 1577 (1536+41) with CLIENT_RESP_HEART
	 * 50729, and CLIENT_HEART 1584 (1536+48) with SERVER_RESP_HEART 50736.
	 */
	int CLIENT_HEART = 1584;
	
	int SERVER_RESP_HEART = 50736;
	
	int CLIENT_RESP_HEART = 50729;
	
	int SERVER_ROOM_UNLINE_CHANGE = 1588;

	
	/**
	 * jinbi over code
	 */
	int SERVER_ROOM_JINBI_OVER = 1592;
	
	/**
	 * server dissvoer room
	 */
	int SERVER_ROOM_DISSOVER = 1587;
	
	/**
	 * server resp login code
	 */
	int SERVER_ROOM_LOGIN_RESULT = 50689;
	
	
	/**
	 * million room code
	 */
	int MILLION_CLIENT_ROOM_LOGIN = 1616;
	/**
	 * 1616 = 1536+80 and 50768 = 50688+80, the same pairing the million banker, seat and chat
	 * codes below follow.
	 */
	int MILLION_CLIENT_ROOM_LOGIN_REPOSE = 50768; 
	
	/**
	 * The niu seed codes reuse 1538 and 1539, already taken by SERVER_BROADCAST_LOGIN and the
	 * ready codes.
	 */
	int NIU_SEED_JOINROOM_CODE = 1538;
	int NIU_SEED_LEAVEROOM_CODE = 1539;
	
	int NIU_SEED_BET_MULTIPLY = 1554;
	int NIU_SEED_CALC_END = 1555;
	
	/**
	 * million room banker
	 */
	int MILLION_REQUEST_DOWN_BANKER = 1620;
	/**
	 * Each banker request pairs with its result by sub number: 1619 gives 50771, 1620 gives 50772
	 * and 1621 gives 50773.
	 */
	int MILLION_REQUEST_BANKER = 1619;
	int MILLION_RECIVE_BANKER_RESULT = 50771;
	int MILLION_RECIVE_DOWN_BANKER_RESULT = 50772;
	int MILLION_BANKER_LIST = 1621;
	int MILLION_RECIVE_BANKER_LIST = 50773;
	
	/**
	 * million others bet
	 */
	int MILLION_BET = 1618;
	int MILLION_SEAT_BETTING = 50770;
	int MILLION_OTHERS_BETTING = 50786;
	
	/**
	 * million others leave
	 */
	int MILLION_OTHERS_LEAVEROOM = 50784;
	
	int MILLION_CHANGE_BANKER = 50785;
	
	/**
	 * million award
	 */
	int MILLION_AWARD_RESULT = 50775;
	
	/**
	 * million sit down
	 */
	int MILLION_SITDOWN = 1624;
	/**
	 * 50776 = 50688+88 answers MILLION_SITDOWN 1624 = 1536+88, and MILLION_STAND_RESPONSE 50777
	 * answers MILLION_LEAVE_SEAT 1625 the same way.
	 */
	int MILLION_SIT_DOWN_RESPONSE = 50776;
	
	int MILLION_LEAVE_ROOM = 1632;
	
	int MILLION_LEAVE_SEAT = 1625;
	
	int MILLION_STAND_RESPONSE = 50777;
	
	int MILLION_LOOK_CARD = 50774;
	
	int NIU_RECIVE_JOINROOM_CODE = 50690;
	
	int NIU_SYNC_CALC_CODE = 50727;
	int NIU_SYNC_CARDS_CODE = 50726;
	int NIU_SYNC_START_CODE = 50722;
	int NIU_SYNC_BET_MULTIPLY = 50725;
	int NIU_SYNC_BET_START = 50724;
	
	int NIU_SYNC_BANKER_CODE = 50723;
	
	/**
	 * 50729 is also CLIENT_RESP_HEART, and NIU_SYNC_BANKER_CODE and NIU_SYNC_BET_START share 50723
	 * and 50724 with the compare responses.
	 */
	int NIU_SYNC_NO_MONEY = 50729;
	
	int NIU_SEED_OTHER_LEAVEROOM_CODE = 50691;
	
	int NIU_SYNC_JOINROOM_OTHER_CODE = 50721;
	
	int NIU_SYNC_OPEN_CODE = 50728;
	
	int MILLION_OTHERS_ENTERROOM = 50800;
	
	/**
	 * million room chat, kick and friend code
	 */
	int CLIENT_MILLION_ROOM_USER_CHAT_RESPONSE = 50787;
	
	/**
	 * Chat 1635 pairs with 50787, kick 1636 with 50788 and add friend 1637 with 50789, sub numbers
	 * 99 to 101.
	 */
	int CLIENT_MILLION_ROOM_USER_CHAT = 1635;
	
	int CLIENT_MILLION_ROOM_KICK_USER_REQUEST = 1636;
	
	int CLIENT_MILLION_ROOM_KICK_USER_RESPONSE = 50788;
	
	int CLIENT_MILLION_ROOM_SEND_ADD_FRIEND = 1637;
	
	int CLIENT_MILLION_ROOM_SEND_ADD_FRIEND_RESPONSE = 50789;
	
	int CLIENT_MILLION_ROOM_RECIVE_ADD_FRIEND_RESPONSE = 50790;
	
	int CLIENT_MILLION_ROOM_SEND_ADD_RESP = 1638;
	
}
