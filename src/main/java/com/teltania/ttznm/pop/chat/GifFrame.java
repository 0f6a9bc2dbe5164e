/*
 * Holds one GIF frame's bitmap and delay, chained to the following frame through nextFrame, which
 * the constructor leaves null.
 */
package com.teltania.ttznm.pop.chat;

import android.graphics.Bitmap;

/**
 * 说明：类似于"帧"
 */
public class GifFrame {
	public Bitmap image;  
    public int delay;  
    public GifFrame nextFrame;  
    
    public GifFrame(Bitmap image, int delay) {  
        this.image = image;  
        this.delay = delay;  
    }
}
