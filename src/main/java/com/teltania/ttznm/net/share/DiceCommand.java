/*
 * Numeric codes for the dice room: request or response type flags, main codes, request codes, room
 * state values, bet option numbers and response codes.
 */
package com.teltania.ttznm.net.share;

public interface DiceCommand {

    byte TYPE_REQUEST = 1;
    
    byte TYPE_RESPOSE = 2;
    
    /**
     * request main code
     */
    int MAIN_REQUEST = 6;
    
    int MAIN_RESPOSE = 198;
    
    /**
     * server room code
     */
    int DICE_IN_ROOM = 1537;
    
    /**
     * Request codes are MAIN_REQUEST times 256 plus a sub number, so DICE_POUR is 6*256+2 = 1538.
     */
    int DICE_POUR	= 1538;
    
    /**
     * Room state values run from 1 to 6 and reuse numbers the bet options also use, so a value
     * alone does not show which set it belongs to.
     */
    int DICE_ROOMSTYTLE_BETTING = 1;
    int DICE_ROOMSTYTLE_REMOVE	 = 2;
    int DICE_ROOMSTYTLE_RESULT = 3;
    int DICE_ROOMTYTLE_BROKENSOCKET = 4;
    int DICE_ROOMTYTLE_ENTER_REMOVE = 5;
    int DICE_ROOMTYTLE_ENTER_RESULTE = 6;
    
    
    int DICE_CLEAR = 1539;
    
    int DICE_EXIT_ROOM = 1540;
    
    int DICE_SEND_HEARTBEAT = 1545;
    
    int DICE_EXIT_QIANGZHI = 1546;
    
    /**
     * room broadcaster code
     */
     int SERVER_RESP_BETTING = 1541;
    
     int SERVER_RESP_UPDATE = 1542;
     
     int SERVER_RESP_DTOP = 1543;
     
     int SERVER_RESP_RESULT = 1544;
     
     /**
      * bet number
      */
     
     int DICE_THREE = 1;
     
     int DICE_FOUR = 2;
     
     int DICE_FIVE = 3;
     
     int DICE_SIX = 4;
     
     int DICE_SEVEN = 5;
     
     /**
      * Bet numbers skip 6 and 7, jumping from DICE_SEVEN at 5 to 8.
      */
     int DICE_EIGHT = 8;
     
     int DICE_NINE = 9;
     
     int DICE_TEN = 10;
     
     int DICE_ELEVEN = 11;
     
     int DICE_SMALL = 12;
     
     int DICE_BIG = 13;
     
     int DICE_DOUBLE_ONE = 14;
     
     int DICE_DOUBLE_TWO = 15;
     
     int DICE_DOUBLE_THREE = 16;
     
     int DICE_DOUBLE_FOUR = 17;
     
     int DICE_DOUBLE_FIVE = 18;
     
     int DICE_DOUBLE_SIX = 19;
     
     int DICE_ALL = 20;
     
     /**
      * server room resp code
      */
     
     int SERVER_RESP_IN_ROOM = 50689;
     
     /**
      * A response reuses its request's sub number over MAIN_RESPOSE: 198*256+2 = 50690 answers
      * DICE_POUR.
      */
     int SERVER_RESP_POUR = 50690;
     
     int SERVER_RESP_DICE_CLEAR = 50691;
}
