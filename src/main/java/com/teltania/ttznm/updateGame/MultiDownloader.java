/*
 * Downloads one HTTP resource into a local file by splitting it into byte ranges, with one thread
 * for each range. download() first sends a plain GET to learn the length and sizes the target file
 * to match. It then starts one DownloadThread per range. Each thread writes its range at that
 * range's own offset and adds its bytes to the static downloaderLenght, which UpdateGameBaseAct
 * reads to draw progress. Threads stop early once UpdateGameBaseAct.shopThread becomes false. The
 * last thread to finish passes the file to act.openFile and closes the activity, and any exception
 * ends in showFail.
 */
package com.teltania.ttznm.updateGame;

import android.os.Message;
import android.util.Log;

import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 多线程下载文件
 *
 */
public class MultiDownloader   
{   
    private String url;// 定义下载地址   
    
    private int threadCount;// 下载线程数   
    private File file;// 下载的文件   
    public UpdateGameBaseAct act;
    /**
     * Bytes written so far by all threads together. The constructor resets it to 0, and the
     * activity's handler divides it by length to get a percentage.
     */
    public static float downloaderLenght=0;
    /**
     * Comes from getContentLength() on the first response, which returns -1 when the server sends
     * no Content-Length header.
     */
    public static int length;// 下载的文件长度
    // 剩余线程   
    private static int threadingCount;   
       
    public MultiDownloader(String url, File file,int thCount,UpdateGameBaseAct act)   
    {   
       Log.d("UpdateGameBaseAct", "初始化下载的类");
       
       this.url = url;   
       this.file = file;   
       // Clamps the thread count to at least 1, so 0 or a negative count becomes 1 and the block
       // size below never divides by zero.
       this.threadCount = thCount<1?1:thCount;// 设置下载的线程线，至少1条   
       // threadingCount is static, so each new downloader restarts the countdown at its own thread
       // count.
       threadingCount = this.threadCount;   
       this.act = act;
       downloaderLenght = 0;
       Log.d("UpdateGameBaseAct", "初始化下载的类完成");
         
   }   
     
   
    public void download()   
    {   
    	  Log.d("UpdateGameBaseAct","准备开启线程");
        try  
        {   
           URL getUrl = new URL(url);   
           HttpURLConnection conn = (HttpURLConnection)getUrl.openConnection();   
           // Fails with an exception, and so reaches showFail, if no connection is made within 5
           // seconds.
           conn.setConnectTimeout(5000);   
           conn.setRequestMethod("GET");   
              
           // 判断返回的响应是正确的信息，信息含有的文件的大小   
           if (conn.getResponseCode() == 200 || conn.getResponseCode() == 206)   
           {   
        	   length = conn.getContentLength();
               Log.d("UpdateGameBaseAct", "获得文件长度:" + length);
               try{
               // "rwd" makes every write to the file's content synchronous. Sizing the file up
               // front lets each thread seek straight to its own start offset. If this fails it is
               // only logged, and the threads are still started.
               RandomAccessFile randOut = new RandomAccessFile(file, "rwd");   
               randOut.setLength(length); 
               randOut.close();
               }catch(Exception e){

                   Log.d("UpdateGameBaseAct", "生成一个跟网络文件一样等长度的文件失败");
               }
               // 计算每条线程的下载的数据长度   
               int block = length % threadCount == 0 ? length / threadCount: length/ threadCount + 1;   
                 
               for (int threadId = 0; threadId < threadCount; threadId++)   
               {   
                  // The block size is length / threadCount rounded up. For example, length 10 with
                  // 3 threads gives block 4, so the threads start at 0, 4 and 8 and their end
                  // values are 4, 8 and 12.
                  int startIndex = threadId * block;   
                  int endIndex = startIndex + block; 
                  new DownloadThread(threadId, startIndex, endIndex).start();// 开启线程进行下载  
                  Log.d("UpdateGameBaseAct", "线程" + threadId + "开始");

               }   
           }   
        }   
        catch (Exception e)   
        {   

            // Reached for malformed URLs, timeouts and I/O errors. A response other than 200 or
            // 206 skips the if body, so it starts no thread and shows no message.
            Log.d("UpdateGameBaseAct", "开始下载失败");
        	
            e.printStackTrace();   
            showFail();
           
        }   
    }   
      
   
	/**
	 * Downloads the byte range from start to end of the shared url into the shared file. It
	 * reports progress through act.updateHandler.
	 */
	private class DownloadThread extends Thread{
        int id, start, end;
        public DownloadThread(int id, int start, int end) {
            this.id = id;
            this.start = start;
            this.end = end;
 
            Log.d("UpdateGameBaseAct", "实例化下载数据的线程,"
                    + "线程id:" + id + "开始下载位置：" + start + "结束的下载位置:" + end);
        }

        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile randOut = null;
            InputStream inStream = null;
            byte[] buffer = new byte[2048];
            int offset = 0;
            int progress = 0;
            float dlf = 0;
            try {
                Log.d("UpdateGameBaseAct", "开始链接下载数据");
                URL reqUrl = new URL(url);
                conn = (HttpURLConnection) reqUrl.openConnection();
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                // Requests only this thread's range. The server answers 206 when it honours the
                // Range header.
                conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
                randOut = new RandomAccessFile(file, "rwd");
                randOut.seek(start);
                // A 206 is always accepted. A 200 returns the whole body, so it is accepted only
                // when there is a single thread, whose start is 0.
                if (conn.getResponseCode() == 206 || (conn.getResponseCode() == 200 && threadCount == 1)) {
                        inStream = conn.getInputStream();
                        
                        // Ends at end of stream, or as soon as the close button clears shopThread.
                        while ((offset = inStream.read(buffer)) != -1&&UpdateGameBaseAct.shopThread==true) {
                            randOut.write(buffer, 0, offset);
                            downloaderLenght+=offset;
                            progress+=offset;
                           
                            LogUtil.d("UpdateGameBaseAct", "==========------------");
                            // 每读取20次通知一次界面刷新进度
                            dlf++;
                            // dlf counts reads, not bytes. With the 2048-byte buffer, one message
                            // goes out for every 20 reads, which is at most about 40 KB.
                            if(dlf>=20){
                            dlf=0;
                            Message msg = new Message();
                            msg.what = UpdateGameBaseAct.DOWLOADER_UPDATE_DATA;

                            act.updateHandler.sendMessage(msg);
                            
    						}
                            
                        
                        }
                        
                
                    inStream.close();
                    randOut.close();

                    // After a cancel, the thread returns without decrementing threadingCount, so
                    // the install step is never reached.
                    if(UpdateGameBaseAct.shopThread==false){

                    	return;
                    }
                    
                    int remaining;
                    // The pre-decrement runs under the class lock, so exactly one thread sees the
                    // count reach 0.
                    synchronized (MultiDownloader.class) {
                        remaining = --threadingCount;
                    }

                    Log.d("UpdateGameBaseAct", "线程" + id + "下载完毕 progress:"
                            + progress + "========");
                    // Only the last thread to finish gets here. It launches the installer for the
                    // file, then finishes the activity.
                    if (remaining == 0) {
                    	act.openFile(file);
                    	act.finish();
                    }

                }
            } catch (Exception e) {

                e.printStackTrace();
                showFail();
            }

        }
    }

    /** Tells the player that the download stopped; the screen's close button stays. */
    private void showFail() {
        // showFail is called from worker threads, so the toast is posted to the activity's UI
        // thread.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage("亲,更新包下载失败,请稍后再试！");
            }
        });
    }
   
	public static void getDownloadSpeed() {
	}
	
	/**
	 * 获取能看得懂的文件大小
	 * @param size
	 * @return
	 */
	public static String getUnitSize(float size){
		// Picks a unit by the thresholds 1048576 and 1024, and "###.00" keeps two decimals. For
		// example, 1536 gives "1.50K" and 3145728 gives "3.00M". Sizes under 1024 use
		// String.valueOf(float), so 512 gives "512.0B".
		DecimalFormat df = new DecimalFormat("###.00");
		String sSize = "";
		if(size >= 1048576){
			sSize = String.valueOf(df.format(size/1048576));
			sSize = sSize + "M";
		}else if (size >= 1024){
			sSize = String.valueOf(df.format(size/1024));
			sSize = sSize + "K";
		}else{
			sSize = String.valueOf(size);
			sSize = sSize + "B";
		}
		return sSize;
	}
}
