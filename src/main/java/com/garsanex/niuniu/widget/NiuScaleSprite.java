/*
 * Pops a bitmap in at enlarged size and shrinks it toward 1× over TOTAL_TIME after startAnim. For
 * example, at the start the scale is 1 + 0.3 / 0.3 * 0.8, which is 1.8×. Halfway through it is
 * 1.4×.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.tortator.surface.scene.Sprite;

public class NiuScaleSprite extends Sprite{

	private float COMP_SCALE_FACTOR = 0.8f;
	public float TOTAL_TIME = 0.3f;
	public float ANIM_TIME;

	float scale = 0f;

	private Matrix matrix = new Matrix();
	
	public NiuScaleSprite(int drawId){
		super(drawId);
		visiable = false;
	}
	
	@Override
	public void drawFrame(Canvas canvas,float deltaTime){
		
		if(visiable && bmp!=null && !bmp.isRecycled()){
			// Once ANIM_TIME reaches 0, scale keeps the last value computed, a small positive
			// amount, so the end size stays slightly above 1×.
			if(ANIM_TIME>0){
				scale = (ANIM_TIME / TOTAL_TIME) * COMP_SCALE_FACTOR;
				ANIM_TIME -= deltaTime;
				
			}
			// The pivot is the bitmap's bottom-right corner, and the matrix is reset after drawing
			// so the next frame starts from identity.
			matrix.preScale(1f + scale, 1f + scale,  bmp.getWidth(),  bmp.getHeight());
			matrix.postTranslate(sX,  sY);
			canvas.drawBitmap(bmp, matrix, null);
			matrix.reset();
		}
	}
	
	public void startAnim(){
		ANIM_TIME = TOTAL_TIME;
		visiable = true;
	}
	
	public void stopAnim(){
		visiable = false;
	}
}
