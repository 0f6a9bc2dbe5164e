package com.obdeno.util;

/**
 * Plain holder for one line of content; fields start as an empty string, zero height and a null
 * tag.
 */
public class LineInfo {
	public String content = "";
	public int height = 0;
	public Object tag = null;
	public LineInfo()
	{
	}
}
