/*
 * Base renderer that fits a fixed design-size scene into the surface, keeps its aspect ratio and
 * centres it. setWH computes one uniform scale and an offset and stores them in static fields.
 * drawFrame applies them around the subclass's onDraw, and TouchDispacher reads the same statics
 * to map touches back into scene coordinates.
 */
package com.tortator.surface;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;

import com.teltania.ttznm.game.data.RoomPos;
import com.tortator.surface.scene.Group;
import com.tortator.util.LogUtil;

/**
 * 
 * 基本渲染器
 * 
 */
@SuppressLint("WrongCall")
public abstract class BaseRenender implements CanvasSurfaceView.Renderer {

	/**
	 * radio is the uniform scale, and dX and dY are the centring offsets in surface pixels.
	 */
	public static float radio = 1;
	public static float dX = 0;
	public static float dY = 0;

	private int width;
	private int height;
	protected Group stage = new Group(true);// 场景根组
	public static PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(
			Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG);
	public static float scaleX;
	public static float scaleY;

	/**
	 * Binding stage to the dispatcher here means touches reach the same root group that gets
	 * drawn.
	 */
	public BaseRenender(TouchDispacher dispacher) {
		// 设置触笔派发器得 RooGroup
		dispacher.setTouchGroup(stage);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		// The surface is transparent, so each frame first clears the last one to transparent.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.save();
		canvas.setDrawFilter(filter);
		canvas.translate(dX, dY);
		canvas.scale(radio, radio);
		onDraw(canvas, deltaTime);
		canvas.restore();
	}

	public abstract void onDraw(Canvas canvas, float deltaTime);

	@Override
	public void setWH(int width, int height) {
		this.width = width;
		this.height = height;
		init();
	}

	private void init() {
		scaleX = (float) width / RoomPos.FULL_W;
		scaleY = (float) height / RoomPos.FULL_H;

		// The smaller scale is used so the whole design fits. For example, scaleX 2 and scaleY 1.5
		// give radio 1.5 and dX = (width - FULL_W*1.5)/2, which leaves equal bars on the left and
		// right.
		radio = scaleX >= scaleY ? scaleY : scaleX;
		if (scaleX >= scaleY) {
			dX = Math.abs(RoomPos.FULL_W * radio - width) / 2;
			dY = 0;
		} else {
			dX = 0;
			dY = Math.abs(RoomPos.FULL_H * radio - height) / 2;
		}
		LogUtil.d("init", "radio * " + radio + "dx * " + dX + "dy * " + dY);
	}

	/**
	 * 获取根组
	 * 
	 * @return 场景根组
	 */
	public Group getStage() {
		return stage;
	}

}
