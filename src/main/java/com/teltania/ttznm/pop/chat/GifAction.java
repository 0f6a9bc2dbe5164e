package com.teltania.ttznm.pop.chat;

/**
 * 说明：Gif动作
 */
public interface GifAction {  
	/**
	 * 动画线程解析动画成功
	 */
    public void parseOk(boolean parseStatus ,int frameIndex);   
}
