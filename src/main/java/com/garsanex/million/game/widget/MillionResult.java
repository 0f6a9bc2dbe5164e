/*
 * Result badge that maps a result code to an image. It draws the image only after flopTime seconds
 * of accumulated frame time, then pops it in from enlarged to natural size.
 */
package com.garsanex.million.game.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;

public class MillionResult extends Sprite {

	public static final byte LOSE = 0;// 输
	public static final byte WIN = 1;// 赢
	public static final byte BAOZI = 2; // 豹子
	public static final byte SHUNJIN = 3; // 顺金
	public static final byte JINHUA = 4; // 金花
	public static final byte SHUNZI = 5; // 顺子
	public static final byte DUIZI = 6; // 对子
	public static final byte SANPAI = 7; // 散牌
	
	private float flopTime = 0; // 翻牌时间
	public float TOTAL_TIME = 0;
	public float ANIM_TIME = 0.3f;
	private Matrix matrix;

	public MillionResult(float flopTime) {
		super();
		this.flopTime = flopTime;
		matrix = new Matrix();
	}

	public MillionResult(int drawId,float flopTime) {
		super(drawId);
		matrix = new Matrix();
		this.flopTime = flopTime;
	}

	public MillionResult(int drawId, int dw, int dh,float flopTime) {
		super(drawId, dw, dh);
		matrix = new Matrix();
		this.flopTime = flopTime;
	}

	public MillionResult(String asset,float flopTime) {
		super(asset);
		matrix = new Matrix();
		this.flopTime = flopTime;
	}
	
	public void setResultValue(int result){
		// Codes 2 to 7 map in reverse order to the card-type images, so BAOZI (2) shows type 5 and
		// SANPAI (7) shows type 0. -1 passes -1 through, and unknown codes leave the image
		// unchanged.
		switch (result) {
		case LOSE:
			this.setDrableId(R.drawable.million_lose_result);
			break;
		case WIN:
			this.setDrableId(R.drawable.million_win_result);
			break;
		case SANPAI:
			this.setDrableId(R.drawable.million_cardtype_0);
			break;
		case DUIZI:
			this.setDrableId(R.drawable.million_cardtype_1);
			break;
		case SHUNZI:
			this.setDrableId(R.drawable.million_cardtype_2);
			break;
		case JINHUA:
			this.setDrableId(R.drawable.million_cardtype_3);
			break;
		case SHUNJIN:
			this.setDrableId(R.drawable.million_cardtype_4);
			break;
		case BAOZI:
			this.setDrableId(R.drawable.million_cardtype_5);
			break;
		case -1:			
			this.setDrableId(-1);
			break;
		default:
			break;
		}
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {

		if (visiable && bmp != null && !bmp.isRecycled()) {
			
			// TOTAL_TIME advances only while waiting or animating, so after ANIM_TIME it stops and
			// scale stays 0. For example, with flopTime 1 and ANIM_TIME 0.3, reaching 1.15 gives
			// radio 0.5 and scale 0.7, so the badge is drawn at 1.7 times its size.
			if(TOTAL_TIME > flopTime){ 
				float scale = 0f;
				if(TOTAL_TIME - flopTime < ANIM_TIME ){
					TOTAL_TIME += deltaTime;
					
					float radio = 1 - (TOTAL_TIME - flopTime)/ANIM_TIME;
					scale = radio * 1.4f;
				}
				
				if(matrix==null) return ;
				// Scaling pivots on the bitmap's bottom-right corner. The reset() afterwards keeps
				// scales from piling up across frames.
				matrix.preScale(1 + scale, 1 + scale, bmp.getWidth(), bmp.getHeight());
				matrix.postTranslate(sX, sY);

				canvas.drawBitmap(bmp, matrix, null);
				matrix.reset();
			}else{ 
				TOTAL_TIME += deltaTime;
			}

		}
	}
}
