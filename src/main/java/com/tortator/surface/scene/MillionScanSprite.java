/*
 * Draws a countdown ring: the bitmap is clipped to a sector from a moving start angle to 270°,
 * which shrinks as time passes. When the countdown ends it hides itself, calls waitResult on the
 * room's action manager, starts the maiDingLiShou sprite and sets roomStatus to 1. Hiding stops
 * further draws, so this runs once per start.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;

import com.garsanex.millionroom.MillionRoomActivity;

/**
 * 扫描精灵
 */
public class MillionScanSprite extends Sprite {

	public float startDegree;
	public float endDegree;
	private float totalTime = 27f;
	private float time;
	private int pourTime;
	MillionRoomActivity room;

	public MillionScanSprite(int drawId, MillionRoomActivity room) {
		super(drawId);
		visiable = false;
		this.room = room;
		endDegree = 270f;
	}

	public void start(int pourTime) {
		this.pourTime = pourTime;
		visiable = true;
		startDegree = -90f;
		time = 0f;
		// A full turn takes 27 s, so the ring starts partly used up: pourTime 18 gives -90 +
		// (9/27)×360 = 30°.
		startDegree = startDegree + ((totalTime - pourTime) / totalTime) * 360;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			// Ends on whichever comes first: pourTime counting down to 0 or the angle passing
			// 270°.
			if (pourTime > 0 && startDegree <= 270f) {
				startDegree = startDegree + (deltaTime / totalTime) * 360;
				canvas.save();
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
						| Paint.FILTER_BITMAP_FLAG));
				getSectorClip(canvas, sX + (bmp.getWidth() / 2), sY + (bmp.getHeight() / 2),
						bmp.getWidth() / 2 + 20, startDegree, endDegree);
				canvas.drawBitmap(bmp, sX, sY, null);
				canvas.restore();
			} else {
				visiable = false;
				room.manager.millionActionMgr.waitResult();
				room.manager.maiDingLiShou.start();
				room.roomStatus = 1;
			}
			// pourTime drops by one each time more than 1 s of frame time has accumulated.
			if (time > 1) {
				pourTime--;
				time = 0f;
			} else {
				time = time + deltaTime;
			}
		}
	}

	/**
	 * 
	 * 设置扇形裁减
	 * 
	 * @param canvas
	 * @param center_X
	 * @param center_Y
	 * @param r
	 * @param startAngle
	 * @param sweepAngle
	 */
	private void getSectorClip(Canvas canvas, float center_X, float center_Y, float r,
			float startAngle, float sweepAngle) {
		// A triangle from the center to both angle points, plus the arc between them, so the clip
		// covers the whole sector.
		Path path = new Path();
		path.moveTo(center_X, center_Y);
		path.lineTo((float) (center_X + r * Math.cos(startAngle * Math.PI / 180)),
				(float) (center_Y + r * Math.sin(startAngle * Math.PI / 180)));
		path.lineTo((float) (center_X + r * Math.cos(sweepAngle * Math.PI / 180)),
				(float) (center_Y + r * Math.sin(sweepAngle * Math.PI / 180)));

		path.close();
		RectF rectF = new RectF(center_X - r, center_Y - r, center_X + r, center_Y + r);
		path.addArc(rectF, startAngle, (sweepAngle - startAngle));
		canvas.clipPath(path);
	}

}
