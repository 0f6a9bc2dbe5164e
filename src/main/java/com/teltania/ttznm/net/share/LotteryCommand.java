/*
 * Numeric codes for the lottery room: type flags, main codes, and request codes with their
 * matching response codes.
 */
package com.teltania.ttznm.net.share;

public interface LotteryCommand {

	  /**
     * request type
     */
    byte TYPE_REQUEST = 1;
    
    byte TYPE_RESPOSE = 2;
    
    /**
     * request main code
     */
    int MAIN_REQUEST = 6;
    
    int MAIN_RESPOSE = 198;
    
    /**
     * lottery room code
     */
    int LOTTERY_IN_ROOM_REQUEST = 1537;
    
    int LOTTERY_DATA_REQUEST = 1538;
    
    int LOTTERY_POUR_REQUEST = 1539;
    
    int LOTTERY_UPDATE_REQUEST = 1542;
    
    int LOTTERY_START_POUR_REQUEST = 1541;
    
    int LOTTERY_RESULT_REQUEST = 1543;
    
    int LOTTERY_EXIT_REQUEST = 1540;
    
    int LOTTERY_TREND_RESULT = 1569;
    
    /**
     * lottery room resp code
     */
    int LOTTERY_IN_ROOM_RESPONSE = 50689;
    
    /**
     * A response matches its request by sub number: data is 6*256+2 = 1538 and 198*256+2 = 50690,
     * and trend uses 33, giving 1569 and 50721.
     */
    int LOTTERY_DATA_RESPONSE = 50690;
    
    int LOTTERY_TREND_RESPONSE = 50721;
    
    int LOTTERY_POUR_RESPONSE = 50691;
    
    int LOTTERY_EXIT_RESPONSE = 50692;
}
