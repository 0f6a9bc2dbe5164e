/*
 * Plays a queue of GIF assets one after another in a fixed 125-pixel square, showing each for a
 * single pass and then dropping it. addView decodes an asset into a wrapper and queues it.
 * drawSelf draws the head wrapper's current frame and advances a frame every 0.15 seconds of
 * accumulated delta. After frameCount advances it frees that decoder and removes the head.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.teltania.ttznm.pop.chat.GifAction;
import com.teltania.ttznm.pop.chat.GifDecoder;
import com.teltania.ttznm.pop.chat.GifFrame;
import com.tortator.GameApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class GifView {
	public static final int GIFVIEW_WIDTH = 125;
	/**
	 * Queue of wrappers; index 0 is the one playing.
	 */
	private Vector <GifWrapper> giflist;
	private Rect rect;
	private GifWrapper currentWrapper;
	private float perDelta = 0;
	/**
	 * Seconds each frame stays on screen.
	 */
	private float eachDelta = 0.15f;

	public GifView(int x,int y) {
		giflist = new Vector<GifWrapper>();
		rect = new Rect();
		rect.left = x;
		rect.top = y;
		rect.right = x + GIFVIEW_WIDTH;
		rect.bottom = y + GIFVIEW_WIDTH;
	}
	
	public void addView(String resAsset) {
		GifWrapper gif = new GifWrapper(resAsset);
		// A wrapper whose asset failed to open has a null decoder and is not queued.
		if(gif.decoder != null)
			giflist.add(gif);
	}
	
	public void drawSelf(Canvas canvas, float delta) {
		if(giflist.size() == 0)
			return;
		if(currentWrapper == null) {
			currentWrapper = giflist.get(0);
		} 
		
		// The frame stays null until decoding completes, so nothing is drawn and no time
		// accumulates before then.
		if(currentWrapper.currentFrame == null)
			return;
		perDelta += delta;
		canvas.drawBitmap(currentWrapper.currentFrame.image, rect.left, rect.top, null);
		currentWrapper.count++;
		if(perDelta >= eachDelta) {
			currentWrapper.currentFrame = currentWrapper.decoder.next();
			currentWrapper.count = 0;
			currentWrapper.past++;
			// Example: a 4-frame GIF is removed on its fourth advance, about 0.6 seconds after its
			// first frame appeared.
			if(currentWrapper.past >= currentWrapper.frameCount) {
				currentWrapper.past = 0;
				currentWrapper.playtimes++;
				int us = 8 / currentWrapper.frameCount;
				if(currentWrapper.playtimes >= 1) {
					currentWrapper.decoder.free();
					giflist.remove(0);
					currentWrapper = null;
					return;
				}
			}
			perDelta = 0;
		}
	}
	
	public int getBuffGifCount() {
		return giflist.size();
	}
	
	/**
	 * Clears the queue without freeing decoders and stops showing the current GIF.
	 */
	public void clearAll() {
		giflist.clear();
		currentWrapper = null;
		perDelta = 0;
	}
	
	class GifWrapper{
		GifDecoder decoder;
		String resAsset;
		GifFrame currentFrame;
		InputStream in;
		int count = 0;
		int frameCount = 0;
		int past = 0;
		int playtimes = 0;

		public GifWrapper(String resAsset) {
			this.resAsset = resAsset;
			try {
				in = GameApp.instance().getResources().getAssets().open(resAsset);
				decoder = new GifDecoder(in, new GifAction() {
		            @Override  
		            /**
		             * Index -1 represents the end of the decoding 
		             */
		            public void parseOk(boolean parseStatus, int frameIndex) {  
		                // Only then are the stream closed and the frame count and first frame
		                // filled in, which drawSelf waits for.
		                if (frameIndex == -1) {  
		                	try {
								in.close();
							} catch (IOException e) {
							}
		                	frameCount = decoder.getFrameCount();
		                	currentFrame = decoder.next();   
		                }  
		            }  
		        });  
		        decoder.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
}
