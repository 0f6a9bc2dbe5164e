/*
 * Draws a bitmap at a position and tests touches against its rectangle, with bitmaps loaded from
 * Android resource ids or asset paths through one shared cache keyed by the id text or asset path.
 * Loading by id or asset takes width and height from the bitmap, while the sized variants take
 * them from the caller. The nested pool decodes again when an entry is missing or was recycled,
 * and puts in a shared 1x1 placeholder when decoding fails. So a load returns null only for
 * resource id -1 or a null or empty asset path. freeAllCache recycles every cached bitmap and
 * empties the map.
 */
package com.tortator.surface.scene;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.GameApp;
import com.tortator.surface.interfaces.IDrawable;
import com.tortator.surface.interfaces.IHitable;
import com.tortator.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public abstract class SurfaceDrawable implements IDrawable, IHitable {
	public boolean visiable = true;
	public boolean touchable = false;
	public float sX, sY;
	public float width, height;
	public Bitmap bmp;
	protected String asset;

	public static final Paint paint = new Paint();
	
	public SurfaceDrawable() {
	}
	
	public SurfaceDrawable(int drawId) {
		setDrableId(drawId);
	}
	
	public SurfaceDrawable(int drawId,int w,int h) {
		setDrableId(drawId,w,h);
	}
	
	public SurfaceDrawable(String asset) {
		this.asset = asset;
		setDrawAsset(asset);
	}

	public void setDrawAsset(String asset) {
		// Width and height are set to the loaded bitmap's pixel size.
		this.bmp = getBitmap(asset);
		initWH();
	}

	/**
	 * 设置需要绘制的图片
	 * */
	public void setDrableId(int drawId) {
		// The id is kept as text even when no bitmap loads; for ids of zero or below the bitmap is
		// cleared but width and height keep their old values.
		asset = drawId + "";
		if(drawId<=0){
			bmp = null;
			return;
		}
		bmp = getBitmap(drawId);
		initWH();
	}

	/**
	 * 设置需要绘制的图片
	 * */
	public void setDrableId(int drawId,int w,int h) {
		asset = drawId + "";
		if(drawId<=0){
			bmp = null;
			return;
		}
		bmp = getBitmap(drawId);
		// Unlike the one-argument form, the size comes from w and h, not from the bitmap.
		setBitmap(bmp, w,h);
	}
	
	/**
	 * 设置需要绘制的图片
	 * */
	public void setBitmap(Bitmap bmp) {
		this.bmp = bmp;
		// A null or recycled bitmap is still stored, but width and height keep their previous
		// values.
		if(bmp!=null&&!bmp.isRecycled()){
			initWH();
		}
	}

	/**
	 * 设置需要绘制的图片 并指定宽高
	 * */
	public void setBitmap(Bitmap bmp,int w,int h) {
		this.bmp = bmp;
		if(bmp!=null&&!bmp.isRecycled()){
			this.width = w;
			this.height = h;
		}
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			if (bmp != null && !bmp.isRecycled()) {
				// The bitmap is drawn at its own pixel size, so a width and height given to
				// setBitmap change only the hit area, not the drawing.
				canvas.drawBitmap(bmp, sX, sY, null);
			}
		}
	}

	private void initWH() {
		width = bmp.getWidth();
		height = bmp.getHeight();
	}

	public void setPosition(float x, float y) {
		this.sX = x;
		this.sY = y;
	}

	@Override
	public IHitable hit(float x, float y) {
		if (touchable && visiable) {
			// The test is half-open: with sX 10 and width 50, x from 10 up to but not including 60
			// hits.
			if (x >= sX && x < sX + width && y >= sY && y < sY + height) {
				return this;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	public Bitmap getBitmap(){
		return this.bmp;
	}
	
	public void recycle(){
		// A live bitmap is recycled but stays in the field; the field is cleared only when it was
		// already null or recycled. Because the pool hands out shared bitmaps, this also recycles
		// the cached copy, which the pool decodes again on the next request.
		if(bmp!=null&&!bmp.isRecycled()){
			bmp.recycle();
		}else{
			bmp = null;
		}
	}

	public String getAsset() {
		return asset;
	}

	public void setAsset(String asset) {
		this.asset = asset;
		setDrawAsset(asset);
	}

	public static Bitmap getBitmap(int resId) {
		return BitmapPool.instance().getBitmapRes(resId);
	}

	public static Bitmap getBitmap(String resAsset) {
		return BitmapPool.instance().getBitmapAsset(resAsset);
	}

	public static final class BitmapPool {
		private static BitmapPool pool = null;
		/**
		 * The zero-length array serves only as the lock for the map and for resource decoding.
		 */
		private byte[] sync = new byte[0];
		private Bitmap nullBmp = null;
		private HashMap<String, Bitmap> cacheBitmaps = new HashMap<String, Bitmap>();

		public static BitmapPool instance() {
			if (pool == null) {
				pool = new BitmapPool();
			}
			return pool;
		}

		private Bitmap getNullBmp() {
			if (nullBmp == null) {
				// One placeholder is made and shared by every failed load.
				nullBmp = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
			}
			return nullBmp;
		}

		public Bitmap getBitmapRes(int resId) {
			Bitmap bmp = null;
			// Only -1 skips loading; 0 and other ids go on to decoding.
			if (resId == -1) {
				bmp = null;
			} else {
				synchronized (sync) {
					bmp = cacheBitmaps.get(resId + "");
				}
				// A recycled cache entry counts as a miss and is replaced.
				if (bmp == null || bmp.isRecycled()) {
					bmp = getBitmap(resId);
					synchronized (sync) {
						cacheBitmaps.put(resId + "", bmp);
					}
				}
			}
			return bmp;
		}

		public Bitmap getBitmapAsset(String resAsset) {
			Bitmap bmp = null;
			if (resAsset == null || resAsset.length() == 0) {
				bmp = null;
			} else {
				synchronized (sync) {
					bmp = cacheBitmaps.get(resAsset);
				}
				if (bmp == null || bmp.isRecycled()) {
					bmp = getBitmap(resAsset);
					synchronized (sync) {
						cacheBitmaps.put(resAsset, bmp);
					}
				}
			}

			return bmp;
		}

		private Bitmap getBitmap(int resId) {
			Bitmap bmp = null;
			synchronized (sync) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inScreenDensity = 0;
				// With scaling off, the image decodes at its stored pixel size, without density
				// scaling.
				option.inScaled = false;
				bmp = BitmapFactory.decodeResource(GameApp.instance().getResources(), resId, option);
				if (bmp == null) {
					LogUtil.v("BitmapPool", "loadBitmapRes null " + resId);
					bmp = getNullBmp();
				}
			}
			return bmp;
		}

		private Bitmap getBitmap(String resAsset) {
			Bitmap bmp = null;
			AssetManager am = GameApp.instance().getResources().getAssets();
			try {
				InputStream is = am.open(resAsset);
				bmp = BitmapFactory.decodeStream(is);
			} catch (IOException e) {
				// A failed open is printed and falls through to the placeholder below.
				e.printStackTrace();
			}
			if (bmp == null) {
				bmp = getNullBmp();
			}
			return bmp;
		}

		public void freeAllCache() {
			synchronized (sync) {
				// Every live entry is recycled, including the shared placeholder if it was cached.
				for (String resId : cacheBitmaps.keySet()) {
					Bitmap bmp = cacheBitmaps.get(resId);
					if (bmp != null && !bmp.isRecycled()) {
						bmp.recycle();
					}
				}
				cacheBitmaps.clear();
			}
		}
	}
}
