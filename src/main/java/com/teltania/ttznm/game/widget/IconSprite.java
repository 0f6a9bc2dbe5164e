/*
 * Avatar button that scales any supplied bitmap to 96 by 96 pixels and re-keys itself by player id
 * after setBitmap.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Bitmap;

import com.tortator.surface.scene.PaintButton;

public class IconSprite extends PaintButton{

	public static final String TAG = IconSprite.class.getSimpleName();
	private int cid;
	
	public IconSprite(int uid, int resId) {
		super(resId);
		cid = uid;
		asset = uid + "" + resId;
	}
	
	public void setBitmap(Bitmap bmp)
	{	
		try{
			if(bmp != null){
				Bitmap uIcon = Bitmap.createScaledBitmap(bmp, 96, 96, true);
				// createScaledBitmap can return the source when no scaling is needed, so the
				// source is recycled only when a new bitmap was made; callers must not reuse it.
				if(null != bmp && bmp != uIcon && !bmp.isRecycled()){
					bmp.recycle();
				}
				super.setBitmap(uIcon);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		asset = TAG + cid;
	}
}
