package com.teltania.ttznm.verifycode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 验证码图片：把服务器给的验证码逐字画成带随机偏移、颜色和干扰线的图，
 * 显示在签到验证框里（184x47），由用户照着输入。
 */
public class MyVerifyCode {

	/** 与显示验证码的 ImageView 同宽高 */
	private static final int WIDTH = 184;
	private static final int HEIGHT = 47;
	private static final int LINE_NUMBER = 3;

	private Random random = new Random();

	/**
	 * @param fontSize 字号（像素）
	 * @param code 要画的验证码
	 * @param paddingLeft 每个字相对前一个字的基本横向间距
	 * @param paddingTop 基线的基本纵向位置
	 * @param rangeLeft 横向间距的随机增量范围
	 * @param rangeTop 纵向位置的随机增量范围
	 */
	public Bitmap createVerifyCode(int fontSize, String code, int paddingLeft,
			int paddingTop, int rangeLeft, int rangeTop) {
		// 字多时加宽，保证每个字都画得下
		int width = Math.max(WIDTH, (code.length() + 1) * (paddingLeft + rangeLeft));
		Bitmap bp = Bitmap.createBitmap(width, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bp);
		c.drawColor(Color.rgb(238, 238, 238));

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		paint.setFakeBoldText(true);

		int x = 0;
		for (int i = 0; i < code.length(); i++) {
			x += paddingLeft + random.nextInt(rangeLeft + 1);
			int y = paddingTop + random.nextInt(rangeTop + 1);
			paint.setColor(randomColor());
			paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
			c.drawText(String.valueOf(code.charAt(i)), x, y, paint);
		}

		// 干扰线
		paint.setTextSkewX(0);
		paint.setStrokeWidth(2);
		for (int i = 0; i < LINE_NUMBER; i++) {
			paint.setColor(randomColor());
			c.drawLine(random.nextInt(width), random.nextInt(HEIGHT),
					random.nextInt(width), random.nextInt(HEIGHT), paint);
		}
		return bp;
	}

	private int randomColor() {
		// 偏深的颜色，在浅色底上看得清
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}

}
