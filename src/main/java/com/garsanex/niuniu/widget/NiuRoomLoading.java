/*
 * Draws a loading indicator made of a background, a bitmap that turns slowly about the sprite's
 * centre, and a text line that cycles through three states. Every DTIME (0.3 s), the rotation
 * advances by D_DEGREE and the text moves to the next state. When the sprite has a parent, the
 * parent's paint is used for all three draws.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;

public class NiuRoomLoading extends Sprite{

	private float DTIME = 0.3f;
	private float D_DEGREE = 1f;
	private String[] tips = {"正在加载中 .  ","正在加载中 . .","正在加载中 . . ."};
	private int bg = com.garsanex.bwysz_new.R.drawable.new_loading_bg;
	private Matrix matrix = new Matrix();
	private Paint defaultPaint = new Paint();
	protected float rotateDegrees = 0;
	private float time = 0;
	private int index = 0;
	
	public NiuRoomLoading(String res) {
		super(res);
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable && bmp!=null && !bmp.isRecycled() && matrix!=null){
			if(time > DTIME){
				time =0;
				// The reset happens only after the angle exceeds 365, so the angle climbs to 366
				// before returning to 0 and then to 1.
				if(rotateDegrees > 365){
					rotateDegrees = 0;
				}
				rotateDegrees += D_DEGREE;
				
				index ++;
				// Wraps the text index back to 0 after the three states, so tips[index] never goes
				// out of bounds.
				if(index >= tips.length){
					index = 0;
				}
			}
			matrix.reset();
			matrix.postRotate(rotateDegrees, width / 2.0f, height / 2.0f);
			matrix.postTranslate(sX, sY);
			
			Paint paint = null;
			if(parent != null){
				paint = parent.paint;
			}
			canvas.drawBitmap(getBitmap(bg), sX, sY, paint);
			canvas.drawBitmap(bmp, matrix, paint);
			canvas.drawText(tips[index], sX, sY, paint != null ? paint : defaultPaint);
			time += deltaTime;
		}
	}
	

}
