package com.teltania.ttznm.net.share;

/**
 * Result codes in a response body. Zero is the only success value.
 */
public class ResponseCode {

	/**
	 * response ok
	 */
	public static final int RESPONSE_SUCESS = 0;
	
	
	/**
	 * response cannot be found
	 */
	public static final int RESPONSE_NO_EXIST = 1;
	
	/**
	 * response format error
	 */
	public static final int RESPONSE_FORMAT_ERROR = 2;
	
	/**
	 * response server exception
	 */	
	public static final int RESPONSE_SERVER_EXCEPTION = 3;
	
	/**
	 * response database error
	 */
	public static final int RESPONSE_DB_ERROR = 4;
	
	/**
	 * response are overload
	 */
	public static final int RESPONSE_SERVER_OVERLOAD = 5;
	
	/**
	 * response validate fail
	 */
	public static final int RESPONSE_VALIDATE_FAIL = 6;
	
	/**
	 * response exception,but maybe achieve,you should
	 * check client data/server data
	 */
	public static final int	RESPONSE_CLIENT_NO_ACHIEVE = 7;
	
	/**
	 * response exception,but maybe achieve,you should
	 * check server data
	 */
	public static final int RESPONSE_SERVER_NO_ACHIEVE = 8;
}
