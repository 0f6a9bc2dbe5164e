package com.garsanex.bwysz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.teltania.ttznm.utils.BitmapUtil;
import com.tortator.net.socket.NIOSocket;
import com.tortator.surface.scene.SurfaceDrawable;

import stubs.server.GameServer;

/**
 * The host's part of running the app under Robolectric: it starts each activity that the app asks
 * for, runs the main looper while the app's own threads work, and draws what the screen shows.
 */
public final class AppHost {

	public static ActivityController<? extends Activity> controller;
	public static boolean shots = Boolean.getBoolean("app.shots");

	private AppHost() {
	}

	/** Starts the stand-in server and the launcher, and runs the app until the hall opens. */
	public static NewActMain startToHall() {
		GameServer.start();
		launch(ActZhajinhua.class);
		return runUntil(NewActMain.class, 60000);
	}

	public static Activity launch(Class<? extends Activity> cls) {
		warmUpImageDecoding();
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		endPreviousProcess();
		return start(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	private static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> prev = controller;
			controller = Robolectric.buildActivity(cls, intent).setup();
			System.out.println("activity: " + cls.getName());
			if (prev != null) {
				closeSurfaces(prev.get());
				prev.pause().stop();
				if (prev.get().isFinishing())
					prev.destroy();
			}
			shot(cls.getSimpleName());
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Decodes one picture file on the main thread before the app does: Robolectric's native
	 * graphics abort the JVM when its first decode of a file runs on another thread.
	 */
	private static void warmUpImageDecoding() {
		try {
			File f = File.createTempFile("warmup", ".png");
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			BitmapFactory.decodeFile(f.getPath());
			f.delete();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * What the end of the previous test's process does on a device: its screen goes and its
	 * sockets close, so they don't reconnect into this test.
	 */
	private static void endPreviousProcess() {
		if (controller == null || controller.get().getApplication() == RuntimeEnvironment.getApplication())
			return;
		Activity act = controller.get();
		controller = null;
		closeSurfaces(act);
		closeSockets(act);
		closeSockets(act.getApplication());
	}

	private static void closeSockets(Object owner) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				if (!NIOSocket.class.isAssignableFrom(f.getType()) || java.lang.reflect.Modifier.isStatic(f.getModifiers()))
					continue;
				try {
					f.setAccessible(true);
					NIOSocket socket = (NIOSocket) f.get(owner);
					if (socket != null)
						socket.close();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Runs the looper (and the activities the app starts) until the condition holds. */
	public static boolean runWhile(BooleanSupplier notYet, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (notYet.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			step();
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T runUntil(Class<T> cls, long timeoutMs) {
		runWhile(() -> !cls.isInstance(current()), timeoutMs);
		if (!cls.isInstance(current()))
			throw new AssertionError("never reached " + cls.getSimpleName() + ", at " + current());
		return (T) current();
	}

	/** Lets the app run for the given time. */
	public static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end)
			step();
	}

	private static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		openSurfaces(current());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null && next.getComponent() != null)
			start(next);
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static Activity current() {
		return controller == null ? null : controller.get();
	}

	/** Writes NAME.png into screens.dir (target/screens) of every window on screen, when app.shots is set. */
	public static void shot(String name) {
		if (!shots)
			return;
		Bitmap bmp = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		int[] at = new int[2];
		for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (v.getWidth() == 0 || v.getVisibility() != View.VISIBLE)
				continue;
			v.getLocationOnScreen(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			v.draw(canvas);
			canvas.restore();
		}
		for (Map.Entry<SurfaceView, BitmapSurface> e : surfaces.entrySet()) {
			if (e.getKey().isAttachedToWindow()) {
				e.getKey().getLocationOnScreen(at);
				canvas.drawBitmap(e.getValue().bitmap, at[0], at[1], null);
			}
		}
		File dir = new File(System.getProperty("screens.dir", "target/screens"));
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			System.out.println("screen: " + name + ".png");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The device's media provider, as far as the app reaches it: for an app that targets below 30,
	 * Android hands an activity a file:// output (the camera's) as the content URI that
	 * MediaStore.scanFile answers, and the activity writes the file through it.
	 */
	public static final class MediaProvider extends ContentProvider {
		private final List<File> files = new ArrayList<>();

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			files.add(new File(path));
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri("external", files.size()));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static final Map<SurfaceView, BitmapSurface> surfaces = new IdentityHashMap<>();

	/**
	 * The device's part of each SurfaceView on screen: gives it a surface (its getHolder() too,
	 * which views that draw through it use), and creates and sizes it.
	 */
	private static void openSurfaces(Activity act) {
		if (act == null || act.getWindow() == null)
			return;
		for (SurfaceView sv : surfaceViews(act.getWindow().getDecorView(), new ArrayList<>())) {
			if (surfaces.containsKey(sv) || sv.getWidth() == 0)
				continue;
			BitmapSurface holder = new BitmapSurface(sv.getWidth(), sv.getHeight());
			for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks())
				holder.addCallback(cb);
			try {
				java.lang.reflect.Field f = ShadowSurfaceView.class.getDeclaredField("fakeSurfaceHolder");
				f.setAccessible(true);
				f.set(shadowOf(sv), holder);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			surfaces.put(sv, holder);
			for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
				cb.surfaceCreated(holder);
				cb.surfaceChanged(holder, PixelFormat.RGBA_8888, sv.getWidth(), sv.getHeight());
			}
		}
	}

	private static void closeSurfaces(Activity act) {
		for (SurfaceView sv : surfaceViews(act.getWindow().getDecorView(), new ArrayList<>())) {
			BitmapSurface holder = surfaces.remove(sv);
			if (holder == null)
				continue;
			for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks()))
				cb.surfaceDestroyed(holder);
		}
	}

	private static List<SurfaceView> surfaceViews(View v, List<SurfaceView> out) {
		if (v instanceof SurfaceView)
			out.add((SurfaceView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				surfaceViews(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** A surface backed by a bitmap, which the screen shots draw. */
	private static final class BitmapSurface extends ShadowSurfaceView.FakeSurfaceHolder {
		final Bitmap bitmap;

		BitmapSurface(int w, int h) {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}

		@Override
		public Canvas lockCanvas() {
			return new SurfaceCanvas(bitmap);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
	}

	/**
	 * A canvas on a surface's bitmap. The rooms free their cached pictures while their draw thread
	 * may still draw them; a device's canvas refuses a freed picture, but Robolectric's native
	 * graphics can crash the JVM when one is freed in the middle of a draw. So each picture is
	 * drawn under the app's picture pools' locks (which their freeing takes), and a freed one is
	 * left out, as the device would.
	 */
	private static final class SurfaceCanvas extends Canvas {

		SurfaceCanvas(Bitmap bitmap) {
			super(bitmap);
		}

		private static Object lockOf(Object pool) {
			try {
				java.lang.reflect.Field f = pool.getClass().getDeclaredField("sync");
				f.setAccessible(true);
				return f.get(pool);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}

		private void draw(Bitmap b, Runnable draw) {
			synchronized (lockOf(SurfaceDrawable.BitmapPool.instance())) {
				synchronized (lockOf(BitmapUtil.DiceBitmapPool.instance())) {
					if (!b.isRecycled())
						draw.run();
				}
			}
		}

		@Override
		public void drawBitmap(Bitmap b, float left, float top, Paint paint) {
			draw(b, () -> super.drawBitmap(b, left, top, paint));
		}

		@Override
		public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint paint) {
			draw(b, () -> super.drawBitmap(b, src, dst, paint));
		}

		@Override
		public void drawBitmap(Bitmap b, Rect src, RectF dst, Paint paint) {
			draw(b, () -> super.drawBitmap(b, src, dst, paint));
		}

		@Override
		public void drawBitmap(Bitmap b, Matrix matrix, Paint paint) {
			draw(b, () -> super.drawBitmap(b, matrix, paint));
		}
	}
}
