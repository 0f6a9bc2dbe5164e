package com.teltania.ttznm.net.share;

/**
 * Command codes for the hall. The numbers overlap with the room interfaces, so a code is read
 * together with the connection it arrives on.
 */
public interface HallCommand {

	 /**
     * request type
     */
    byte TYPE_REQUEST = 1;
    
    /**
     * Type byte carried by replies, as against TYPE_REQUEST.
     */
    byte TYPE_RESPOSE = 2;
    
    /**
     * request main code
     */
    int MAIN_REQUEST = 6;
    
    int MAIN_RESPOSE = 198;
    
    /**
     * hall code
     */
    int HALL_LOGIN = 1537;
    
    
    /**
     * hall broadcast code
     */
    int SERVER_RESP_BROADCAST = 1538;
    
    /**
     * client heart code
     */
    int CLIENT_HEART = 1541;
    
    /**
     * Has the same value as GET_ONLINE, so a handler that switches on the code cannot tell the two
     * apart.
     */
    int SERVER_REQ_ACTIVE = 1542;
    
    int CLIENT_REQ_BROAD = 1539;
    
    int GET_ONLINE = 1542;
    int GET_SERVER_IP = 1543;
    
    
    /**
     * client exit
     */
    int CLIENT_EXIT = 1555;
    
    /**
     * Sent to a session when the same account logs in somewhere else.
     */
    int SERVER_OTHER_LOGIN = 1553;
    
    /**
     * client send msg
     */
    int CLIENT_SEND_MSG = 1547;
    
    /**
     * server send msg
     */
    int SERVER_FRIEND_SYS_MSG = 1547;
    
    /**
     * ask add friend
     */
    int CLIENT_ADD_FRIEND = 1545;
    
    /**
     * Shares 1545 with CLIENT_ADD_FRIEND; which one applies depends on which side sends it.
     */
    int SERVER_FRIEND_ADD_OK = 1545;
    
    /**
     * server resp add friend 
     */
    int CLIENT_ADD_FRIEND_RESP = 50697;
    
    /**
     * client resp delete friend
     */
    int CLIENT_DEL_FRIEND_RESP = 50698;
    
    /**
     * The reply to this is CLIENT_DEL_FRIEND_RESP, which is this code plus 49152.
     */
    int CLIENT_DEL_FRIEND = 1546;
    
    /**
     * firend request 
     */
    int SERVER_FRIEND_REQ = 1548;
    
    /**
     * Same value as SERVER_FRIEND_REQ; the meaning depends on direction.
     */
    int CLIENT_REQ_FRIEND = 1548;
    
    /**
     * server update uinfo
     */
    int SERVER_UINFO_ADD = 1551;
    
    int CLIENT_UPDATE = 1550;
    
    /**
     * server about code
     */
    int SERVER_RESP_LOGIN = 50689;    
    /**
     * Responses are the request code plus 49152, for example 1539 + 49152 = 50691.
     */
    int SERVER_RESP_BROAD = 50691;
    int SERVER_RESP_IP = 50695;
    
    int SERVER_RESP_ONLINE = 50694;
    
    /**
     * request hall to create room
     */
    
    int CLIENT_CREATE_ROOM = 1563;
    
    /**
     * exception exit code
     */
    int SERVER_EXC_EXIT = 50708;
}
