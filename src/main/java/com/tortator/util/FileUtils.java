/*
 * Builds file paths on external storage and in the app's private storage, and creates, deletes,
 * reads and writes the files behind them. Storage-root paths come from getRoot, which returns null
 * when the card is not fully mounted; getOggPath and getRootCache pass that null on. getLogPath
 * joins getRootCache with a log directory and creates a log.txt in it through the two-argument
 * createFile. The private read and write methods go through GameApp.instance(), so the app object
 * must exist before they are called.
 */
package com.tortator.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tortator.GameApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class FileUtils {
	
	public final static String zjhRoot = "/.zjh/";
	public static String oggPath="miusc/";
	
	/**
	 * Both cache roots are fixed once, when the class loads, from the external storage directory
	 * and without a mount check; getIconPath and getShareImgPath prepend them to the names they
	 * build.
	 */
	public final static String ICON_CACHE = Environment.getExternalStorageDirectory() + "/union/";
	public final static String SHARE_CACHE = Environment.getExternalStorageDirectory() + "/unions/";
	
	

	/**
	 * Returns null when the card is not mounted; otherwise the result is root + "/.zjh/" +
	 * "miusc/" and ends in a slash.
	 */
	public static final String getOggPath() {
		String rs = null;
		if (isSDCardMounted()) {
			rs = getRoot() + zjhRoot + oggPath;
		}
		return rs;
	}
	
	public static String getShareImgPath(String imgName){
		String path = "";
		try{
			// Swaps the last extension for ".png", e.g. "a.b.jpg" gives SHARE_CACHE + "a.b.png"; a
			// name with no dot makes substring(0, -1) throw, and a null name also throws, so the
			// result stays "".
			path = FileUtils.SHARE_CACHE+imgName.substring(0, imgName.lastIndexOf("."))+".png";
		}catch(Exception e){
		}
		return path;
	}
	
	public static String getIconPath(String iconURL){
		String path = "";
		try{
			// Takes the text between the last "/" and the last ".", e.g. "a/b/c.jpg" gives
			// ICON_CACHE + "c.png"; if there is no dot, or the last dot comes before the last
			// slash, substring throws and "" is returned.
			path = FileUtils.ICON_CACHE+iconURL.substring(iconURL.lastIndexOf("/")+1, iconURL.lastIndexOf("."))+".png";
		}catch(Exception e){
		}
		return path;
	}
	
	/**
	 * 判断 SD卡是否被挂载
	 */
	public static boolean isSDCardMounted() {
		String state = Environment.getExternalStorageState();
		// Only the fully mounted state counts, so a read-only mount is treated as no card.
		return Environment.MEDIA_MOUNTED.equals(state);
	}
	
	/**
	 * 获取年月日的整型
	 * for 20121219 return 20121219
	 */
	public static int getCurrTime(){
		Calendar calendar  = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, so January comes back as 0 and becomes 1 here.
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String smonth = null;
		String sday = null;
		// Pads month and day to two digits so the value always has eight digits, e.g. month 3 and
		// day 9 become "03" and "09".
		if(month>=10){
			smonth = String.valueOf(month);
		}else{
			smonth = "0" + month;
		}
		
		if(day>=10){
			sday = String.valueOf(day);
		}else{
			sday = "0" + day;
		}
		String time = String.valueOf(year)+smonth+sday;
		try{
			// An eight-digit year-month-day value stays below the int maximum of 2147483647.
			return Integer.parseInt(time);
		}catch (Exception e) {
			LogUtil.e("getCurrTime", e);
			return year+month+day;
		}
	}
	
	
	/**
	 * 获得sd卡存储根目录，如果sd无效则返回空
	 * 
	 * @return
	 */
	public static String getRoot() {
		String root = null;
		if (isSDCardMounted()) {
			root = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return root;
	}
	/**
	 * 创建文件
	 * @param filePath
	 * @param content
	 */
	public static void createFile(String filePath,byte[] content){
		try{
			FileOutputStream outputStream = new FileOutputStream(filePath);
			outputStream.write(content);
			outputStream.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 如图片过多并在300以上，删除icon缓存
	 */
	public static void deleteIcons(String cachePath){
		boolean isSDCard = FileUtils.isSDCardMounted();
		try{
			if(isSDCard){
				File f = new File(cachePath);
				File[] files = f.listFiles();
				// Only regular files are touched, and only when the directory holds more than 300
				// entries; with exactly 300 nothing is marked.
				int length = files.length;
				if(files != null && length > 300){
					for(int i=0; i< length; i++){
						if(files[i].isFile()){
							// deleteOnExit does not delete now; the file is removed only when the
							// VM ends normally.
							files[i].deleteOnExit();
						}
					}
				}
			}
		}catch(Exception e){
			LogUtil.e("FileUtil deleteIcons", e);
		}
	}

	/**
	 * 获得sd卡上的缓存主目录,如果sd无效则返回空 /00cloud/pName
	 * @param pContext
	 * @return
	 */
	public static String getRootCache(Context pContext) {
		String path = null;
		if (isSDCardMounted()) {
			// The result is root + "/00cloud/" + the package name, with no trailing separator.
			path = getRoot() + "/00cloud/" + pContext.getPackageName();
		}
		return path;
	}
	/**
	 * 获得log内容存放路径
	 * @param pContext
	 * @return
	 */
	public static String getLogPath(Context pContext) {
		// Creates the log directory and an empty log.txt inside it, but returns the directory path
		// rather than the file path.
		String logPath = getRootCache(pContext) + File.separator + "/zhajinhua";
		try {
			createFile(logPath, "log.txt");
		} catch (Exception e){
			e.printStackTrace();
		}
		return logPath;
	}
	/**
	 * 清除log文件
	 */
	public static void clearLog(Context pContext) {
		String logPath = getRootCache(pContext) + File.separator + "/zhajinhua";
		try {
			File file = new File(logPath);
			// Deletes each entry directly inside the log directory; File.delete fails on a
			// directory that is not empty.
			if (file.exists() && file.isDirectory()) {
				File[] fs = file.listFiles();
				for (File f : fs) {
					f.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 创建文件, 返回是否成功
	 * @param pPath
	 * @param pName
	 * @return
	 * @throws IOException
	 */
	public static boolean createFile(String pPath, String pName) throws IOException {
		if (TextUtils.isEmpty(pPath) || TextUtils.isEmpty(pName)) {
			return false;
		}
		boolean isSuccess = false;
		File f = new File(pPath);
		// Succeeds only if the directory already exists or mkdirs makes it, and the file already
		// exists or createNewFile makes it; empty path or name returns false before touching disk.
		if (f.isDirectory() || f.mkdirs()) {
			String tFullPath = pPath + "/" + pName;
			File file = new File(tFullPath);
			if (file.exists() || file.createNewFile()) {
				isSuccess = true;
			}
		}
		return isSuccess;
	}
	
	/**
	 * 创建文件
	 * @param name
	 * @throws IOException
	 */
	public static void createFile(String name) throws IOException {
		File file = new File(name);
		if (!file.exists()) {
			// An existing file is left as it is; this method does not create missing parent
			// directories.
			file.createNewFile();
		}
	}

	/*
	 * 将写入私有文件
	 */
	public static void writePrivateContent(String fname, String content) {
		try {
			LogUtil.d("FileUtils writePrivateContent", content);
			// MODE_PRIVATE replaces any earlier content of the file rather than appending to it.
			FileOutputStream fos = GameApp.instance().openFileOutput(fname,
					Context.MODE_PRIVATE);
			fos.write(content.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 读私有文件
	 */
	public static String readPrivateContent(String fname) {
		String result = null;
		try {
			FileInputStream fis = GameApp.instance().openFileInput(fname);
			// Any failure, such as a missing file, is caught and gives null instead of an
			// exception.
			result = IOUtils.toString(fis, "UTF-8");
			fis.close();
			LogUtil.d("FileUtils readPrivateContent", result);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;

	}

	/**
	 * 写数据到文件，属性为私有
	 */
	public void writeExchange(String filename, String body) throws Exception {
		// Instance method, so a FileUtils object is needed; failures reach the caller, and the
		// stream is closed in the finally block even when write throws.
		FileOutputStream fos = null;
		try {
			fos = GameApp.instance().openFileOutput(filename, Context.MODE_PRIVATE);
			fos.write(body.getBytes());

		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * 根据文件名，读取里面的数据
	 */
	public String readExchange(String filename) throws Exception {
	
		// Reads in 1024-byte chunks until read returns -1, then decodes all bytes at once with the
		// platform default charset.
		FileInputStream fis = GameApp.instance().openFileInput(filename);
		// 建立一个字节数组输出流,这个数组专门用来存放读取到的内容:
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 设置读取数据缓存大小:
		byte[] buffer = new byte[1024];
		// 读取数据的长度:
		int len = 0;
		// 循环从输入流中取出数据
		// 注意:len=fis.read(buffer)是从fis中读取数据并存储在buffer数组中,存储的数据长度等于len
		while ((len = fis.read(buffer)) != -1) {
			// 将读取到的数据写入到内存中:
			baos.write(buffer, 0, len);
		}
		baos.close();
		fis.close();

		return baos.toString();
	}

}
