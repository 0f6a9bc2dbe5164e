/*
 * Static logging front end over Android Logcat, gated by the bit mask in debug_level. Each
 * overload tests one level bit, builds the message with catInfo or genStackTrace, sends it to Log
 * under a tag, and for error, info and warning also passes it to LogFile. Tags come from a given
 * name, from the runtime class of a passed object, or are empty or "sysout". init must run before
 * file logging to reset the counters and resolve the log path through FileUtils.getLogPath.
 */
package com.tortator.util;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;

public class LogUtil {
	/**
	 * Level flags are distinct bits (1, 2, 4, 8, 16, and 256 for FOR_DEBUG), so they can be ORed
	 * together, e.g. 24 turns on debug and error.
	 */
	public final static int LOG_LEVEL_VERBOSE = 1<<0;
	public final static int LOG_LEVEL_INFO = 1<<1;
	public final static int LOG_LEVEL_WARNING = 1<<2;
	public final static int LOG_LEVEL_DEBUG = 1<<3;
	public final static int LOG_LEVEL_ERROR = 1<<4;
	public final static int FOR_DEBUG = 1<<8;

	private static final int maxSequence = 8 * 1000;

	private static int sequence = 0;
	private static int num = 0;
	private static String logPath;
	private final static SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");

	private static final String LOG_SUFFIX = ".log";
	private static final String LOG_STRIP = " ";
	
	private static byte[] sync = new byte[0];
	
	/**
	 * Each log method tests its own bit against this mask; at 0 no bit is set, so every level test
	 * fails and nothing is output.
	 */
	private static int debug_level = 0;
	
	public static int getDebug(){
		return debug_level;
	}
	
	/**
	 * getLogPath also creates the log directory and log.txt on the card as a side effect.
	 */
	public static void init(Context pContext) {
		sequence = 0;
		num = 0;
		logPath = FileUtils.getLogPath(pContext);			
	}
	
	/**
	 * The tag is obj's runtime class name, so obj must not be null.
	 */
	public static void v(Object obj, String info) {
		if ((debug_level & LOG_LEVEL_VERBOSE) != 0) {
			String ans = catInfo(info);
			Log.v(obj.getClass().getName(), ans);			
		}
	}

	public static void e(Object obj, String info) {
		if ((debug_level & LOG_LEVEL_ERROR) != 0) {
			String ans = catInfo(info);
			Log.e(obj.getClass().getName(), ans);
			LogFile(obj.getClass().getName() + " " + ans);
		}
	}

	public static void i(Object obj, String info) {
		if ((debug_level & LOG_LEVEL_INFO) != 0) {
			String ans = catInfo(info);
			Log.i(obj.getClass().getName(), ans);
			LogFile(obj.getClass().getName() + " " + ans);
		}
	}

	public static void d(Object obj, String info) {
		if ((debug_level & LOG_LEVEL_DEBUG) != 0) {
			String ans = catInfo(info);
			Log.d(obj.getClass().getName(), ans);
		}
	}

	public static void w(Object obj, String info) {
		if ((debug_level & LOG_LEVEL_WARNING) != 0) {
			String ans = catInfo(info);
			Log.w(obj.getClass().getName(), ans);
			LogFile(obj.getClass().getName() + " " + ans);
		}
	}

	public static void v(String name, String info) {
		if ((debug_level & LOG_LEVEL_VERBOSE) != 0) {
			Log.v(name, catInfo(info));
		}
	}

	public static void e(String name, String info) {
		if ((debug_level & LOG_LEVEL_ERROR) != 0) {
			String ans = catInfo(info);
			Log.e(name, ans);
			LogFile(name + " " + ans);
		}
	}

	public static void i(String name, String info) {
		if ((debug_level & LOG_LEVEL_INFO) != 0) {
			String ans = catInfo(info);
			Log.i(name, ans);
			LogFile(name + " " + ans);
		}
	}

	/**
	 * A null argument returns before the level test; the message is tagged "sysout".
	 */
	public static void i(Object info) {
		if(info==null)return;
		if ((debug_level & LOG_LEVEL_INFO) != 0) {
			String ans = catInfo(info);
			Log.i("sysout", ans.toString());
			LogFile("sysout" + ans);
		}
	}

	public static void d(String name, String info) {
		if ((debug_level & LOG_LEVEL_DEBUG) != 0) {
			Log.d(name, catInfo(info));
		}
	}

	public static void w(String name, String info) {
		if ((debug_level & LOG_LEVEL_WARNING) != 0) {
			String ans = catInfo(info);
			Log.w(name, ans);
			LogFile(name + " " + ans);
		}
	}

	public static void v(String name, Exception ex) {
		if ((debug_level & LOG_LEVEL_VERBOSE) != 0) {
			String ans = genStackTrace(ex);
			Log.v(name, ans);
		}
	}

	public static void e(String name, Exception ex) {
		if ((debug_level & LOG_LEVEL_ERROR) != 0) {
			String ans = genStackTrace(ex);
			Log.e(name, ans);
			LogFile(name + " " + ans);
		}
	}

	public static void i(String name, Exception ex) {
		if ((debug_level & LOG_LEVEL_INFO) != 0) {
			String ans = genStackTrace(ex);
			Log.i(name, ans);
			LogFile(name + " " + ans);
		}
	}

	public static void d(String name, Exception ex) {
		if ((debug_level & LOG_LEVEL_DEBUG) != 0) {
			String ans = genStackTrace(ex);
			Log.d(name, ans);
		}
	}

	/**
	 * The two values are joined with no separator, and both must be non-null because toString is
	 * called on each.
	 */
	public static void d(String name, Object obj_1, Object obj_2) {
		if ((debug_level & LOG_LEVEL_DEBUG) != 0) {
			Log.d(name, obj_1.toString() + obj_2.toString());
		}
	}

	public static void d(String name, int info) {
		if ((debug_level & LOG_LEVEL_DEBUG) != 0) {
			Log.d(name, String.valueOf(info));
		}
	}

	public static void d(String info) {
		if ((debug_level & LOG_LEVEL_DEBUG) != 0) {
			Log.d("", info);
		}
	}

	public static void d(String name, Object obj) {
		if ((debug_level & LOG_LEVEL_WARNING) != 0) {
			Log.d("", obj.toString());
			LogFile(" " + obj.toString());
		}
	}

	public static void w(String name, Exception e) {
		if ((debug_level & LOG_LEVEL_WARNING) != 0) {
			String ans = genStackTrace(e);
			Log.w(name, ans);
			LogFile(name + " " + ans);
		}
	}

	public static void w(String info) {
		if ((debug_level & LOG_LEVEL_WARNING) != 0) {
			Log.w("", info);
			LogFile(" " + info);
		}
	}

	public static void e(String info) {
		if ((debug_level & LOG_LEVEL_WARNING) != 0) {
			Log.e("", info);
			LogFile(" " + info);
		}
	}

	public static void w(String name, Object obj) {
		if ((debug_level & LOG_LEVEL_WARNING) != 0) {
			Log.w("", obj.toString());
			LogFile(" " + obj.toString());
		}
	}

	public static void w(String name, Object obj, Exception e) {
		if ((debug_level & LOG_LEVEL_WARNING) != 0) {
			Log.w("", obj.toString());
			LogFile(" " + obj.toString());
		}
	}

	public static void w(String name, Throwable e) {
		if ((debug_level & LOG_LEVEL_WARNING) != 0) {
			String ans = genStackTrace(e);
			Log.w(name, ans);
			LogFile(name + " " + ans);
		}
	}

	/**
	 * printStackTrace already writes the "Caused by" chain, and the loop then writes each cause's
	 * own trace again, e.g. A caused by B caused by C gives A's full trace, then B's, then C's.
	 */
	public static String genStackTrace(Throwable e) {
		Writer wr = new StringWriter();
		PrintWriter printInfo = new PrintWriter(wr);
		e.printStackTrace(printInfo);
		Throwable cause = e.getCause();
		while (cause != null) {
			cause.printStackTrace(printInfo);
			cause = cause.getCause();
		}
		printInfo.close();
		String str = wr.toString();
		return str;
	}

	private static void LogFile(String info) {
	}

	/**
	 * Each argument is turned into text by String.valueOf, so null gives "null", and every
	 * argument is followed by one space.
	 */
	private static String catInfo(Object... objects) {
		StringBuilder sb = new StringBuilder();
		// The thread id is zero-padded to at least four digits, e.g. thread 7 gives
		// "[ThreadID=0007] msg ".
		sb.append(String.format("[ThreadID=%04d]", Thread.currentThread().getId()));
		sb.append(LOG_STRIP);
		for (Object o : objects) {
			sb.append(String.valueOf(o)).append(LOG_STRIP);
		}
		return sb.toString();
	}
}
