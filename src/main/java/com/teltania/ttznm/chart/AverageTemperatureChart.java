package com.teltania.ttznm.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.tortator.GameApp;

import java.util.List;

/**
 * 折线图（开奖走势）。坐标范围取自所有给定的点，调用方可以借额外的点把范围撑开。
 */
public class AverageTemperatureChart {

	/** 每条折线的颜色，多于此数时循环使用 */
	private static final int[] COLORS = { Color.rgb(255, 204, 0), Color.CYAN,
			Color.GREEN, Color.MAGENTA };

	/**
	 * @param context 上下文
	 * @param values 每条折线的 y 值
	 * @param x 每条折线的 x 值，与 values 一一对应
	 * @param xLabels x 轴刻度数
	 * @return 画出这些折线的 View
	 */
	public View execute(Context context, List<double[]> values, List<double[]> x, int xLabels) {
		return new ChartView(context, values, x, xLabels);
	}

	private static class ChartView extends View {
		private List<double[]> values;
		private List<double[]> x;
		private int xLabels;

		private double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		private double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;

		private Paint axisPaint = new Paint();
		private Paint gridPaint = new Paint();
		private Paint textPaint = new Paint();
		private Paint linePaint = new Paint();
		private Paint pointPaint = new Paint();
		private Path path = new Path();

		public ChartView(Context context, List<double[]> values, List<double[]> x, int xLabels) {
			super(context);
			this.values = values;
			this.x = x;
			this.xLabels = xLabels;

			for (int s = 0; s < values.size(); s++) {
				double[] xs = x.get(s);
				double[] ys = values.get(s);
				for (int i = 0; i < xs.length && i < ys.length; i++) {
					minX = Math.min(minX, xs[i]);
					maxX = Math.max(maxX, xs[i]);
					minY = Math.min(minY, ys[i]);
					maxY = Math.max(maxY, ys[i]);
				}
			}

			axisPaint.setColor(Color.WHITE);
			axisPaint.setStrokeWidth(GameApp.dip2px(1));
			gridPaint.setColor(Color.argb(60, 255, 255, 255));
			textPaint.setColor(Color.WHITE);
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(GameApp.dip2px(10));
			linePaint.setAntiAlias(true);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(GameApp.dip2px(2));
			pointPaint.setAntiAlias(true);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (minX > maxX) {
				return; // 没有点
			}
			// 只有一个值时给出宽度为 1 的范围
			double spanX = maxX > minX ? maxX - minX : 1;
			double spanY = maxY > minY ? maxY - minY : 1;

			// 左边留出返回按钮和 y 轴刻度的位置
			float left = GameApp.dip2px(60);
			float top = GameApp.dip2px(30);
			float right = getWidth() - GameApp.dip2px(20);
			float bottom = getHeight() - GameApp.dip2px(30);
			float w = right - left;
			float h = bottom - top;
			if (w <= 0 || h <= 0) {
				return;
			}

			// y 轴刻度：跨度不大时每个整数一格，否则分 10 格
			int yDiv = (int) Math.round(spanY);
			if (yDiv < 1 || yDiv > 20) {
				yDiv = 10;
			}
			for (int i = 0; i <= yDiv; i++) {
				float py = bottom - h * i / yDiv;
				canvas.drawLine(left, py, right, py, gridPaint);
				canvas.drawText(format(minY + spanY * i / yDiv), left - GameApp.dip2px(24),
						py + textPaint.getTextSize() / 3, textPaint);
			}
			// x 轴刻度
			int xDiv = xLabels > 1 ? xLabels - 1 : 1;
			for (int i = 0; i <= xDiv; i++) {
				float px = left + w * i / xDiv;
				canvas.drawLine(px, top, px, bottom, gridPaint);
				canvas.drawText(format(minX + spanX * i / xDiv), px - textPaint.getTextSize() / 3,
						bottom + textPaint.getTextSize() + GameApp.dip2px(4), textPaint);
			}
			canvas.drawLine(left, bottom, right, bottom, axisPaint);
			canvas.drawLine(left, top, left, bottom, axisPaint);

			// 折线和点
			float radius = GameApp.dip2px(3);
			for (int s = 0; s < values.size(); s++) {
				double[] xs = x.get(s);
				double[] ys = values.get(s);
				int color = COLORS[s % COLORS.length];
				linePaint.setColor(color);
				pointPaint.setColor(color);
				path.reset();
				for (int i = 0; i < xs.length && i < ys.length; i++) {
					float px = (float) (left + w * (xs[i] - minX) / spanX);
					float py = (float) (bottom - h * (ys[i] - minY) / spanY);
					if (i == 0) {
						path.moveTo(px, py);
					} else {
						path.lineTo(px, py);
					}
					canvas.drawCircle(px, py, radius, pointPaint);
				}
				canvas.drawPath(path, linePaint);
			}
		}

		private String format(double v) {
			// 整数不带小数点
			if (v == Math.rint(v)) {
				return String.valueOf((long) v);
			}
			return String.valueOf(Math.round(v * 10) / 10.0);
		}
	}

}
