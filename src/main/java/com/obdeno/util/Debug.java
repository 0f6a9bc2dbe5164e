package com.obdeno.util;

public class Debug {

	/**
	 * Has an empty body, so calls to it never print or log anything.
	 */
	public static final void d(String msg)
	{
	}
}
