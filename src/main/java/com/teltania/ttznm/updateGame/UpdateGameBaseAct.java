/*
 * Shows an update dialog built in code from intent extras (title, content, url, type, i). On
 * request it downloads an APK with MultiDownloader and starts the package installer. A type of 2
 * means a forced update: only one update button shows, and closing also finishes GameApp.actZjh.
 * Other types show "update now" and "later". Progress travels from the download threads as
 * DOWLOADER_UPDATE_DATA messages to updateHandler, then to setProgressBar, which reads
 * MultiDownloader's static counters. The static shopThread flag is shared with those threads: the
 * update buttons set it true before starting, and close sets it false and deletes the partial
 * file. When i is 0, leaving the dialog opens ActBDLogin.
 */
package com.teltania.ttznm.updateGame;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.ActBDLogin;
import com.garsanex.bwysz_new.R;

import java.io.File;

/**
 * 下载游戏的bae类
 * 
 * 
 */
public class UpdateGameBaseAct extends Activity implements View.OnClickListener {
	public FrameLayout root;
	public TextView titleTxt, contentTxt;
	public ProgressBar updatePB;

	/**
	 * Keys for the intent extras read in onCreate.
	 */
	public static final String URL = "url";
	public static final String VERSION = "version";
	public static final String CONTENT = "content";
	public static final String I = "i";
	public static final String TITLE = "title";
	public static final String TYPE = "type";
	/**
	 * A value of 2 selects forced-update mode. onCreate defaults it to 1 when the extra is
	 * missing.
	 */
	public int  type;
	// 点击事件id用
	public final int CLOSE = 0;
	/**
	 * These ids are given to the buttons through setId and matched in onClick. QIANGZHI is the
	 * forced-mode update button, FEIQIANGZHI the optional update button, and SHAOHOU the "later"
	 * button.
	 */
	public final int QIANGZHI = 1;
	public final int FEIQIANGZHI = 2;
	public final int SHAOHOU = 3;

	public String url, content, title;
	public Button instantlyBtn, laterBtn, closeBtn, update_game_btn_instantly;
	public TextView updateTV, update_game_length;
	public ContextWrapper contextWrapper;
	public File file;
	public MultiDownloader multiDownloader;
	private int i;
	public static final int DOWLOADER_UPDATE_DATA = 1;
	/**
	 * Read by every DownloadThread on each loop. Setting it false stops them and skips
	 * installation.
	 */
	public static boolean shopThread = true;
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * UI thread even though the messages come from download threads.
	 */
	public Handler updateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int id = msg.what;
			LogUtil.d("UpdateGameBaseAct", "=========id" + id);
			switch (id) {
			case DOWLOADER_UPDATE_DATA:
				// downloaderLenght is a float, so the division is fractional. For example, 524288
				// of 2097152 bytes gives 25.0, and the cast yields 25.
				float prog = MultiDownloader.downloaderLenght/MultiDownloader.length*100; 
				int proc =(int) prog;

				try {
					LogUtil.d("UpdateGameBaseAct", "=========schedule" + proc);
					setProgressBar(proc);
				} catch (Exception e) {

					Log.d("UpdateGameBaseAct1", "设置进度失败===========");
				}

				break;

			}

		}
	};
	/**
	 * Last percentage recorded by setProgressBar. It is static, so it keeps its value across
	 * instances of this activity.
	 */
	public static int nowI=0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_layout);
		Intent it = getIntent();
		String url = it.getStringExtra(URL);
		String content = it.getStringExtra(CONTENT);
		String title = it.getStringExtra(TITLE);
		int type = it.getIntExtra(TYPE, 1);
		i = it.getIntExtra(I, 0);

		this.url = url;
		this.content = content;
		this.title = title;
		this.type = type;

		contextWrapper = this;

		initView();

	}

	@Override
	public void onBackPressed() {
		// In forced mode, backing out also finishes GameApp.actZjh and clears the reference.
		// Otherwise it goes to login when i is 0.
		super.onBackPressed();
		if (type == 2) {
			finish();
			GameApp.actZjh.finish();
			GameApp.actZjh = null;
		} else {
			if (i == 0) {

				toLogin();
			}

			this.finish();
		}
	}

	@SuppressWarnings("deprecation")
	public void initView() {
		root = (FrameLayout) this.findViewById(com.baidu.gamesdk.lib.R.id.root);

		// 背景黑色区域

		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);

		// Positions use a 1280-wide design layout. For example, x = (1280 - 1003) / 2 = 138
		// centres the 1003-wide background.
		BaseCommond.setPositionAndWH(root, bg, 1003, 632, (1280 - 1003) / 2, 44,
				true);
		TextView name_title = new TextView(GameApp.instance().currentAct);
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(Color.WHITE);
		name_title.setSingleLine(true);
		name_title.setText("版本更新");
		name_title.setEllipsize(TextUtils.TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, name_title, 1003, 44,
				(1280 - 1003) / 2, 55, 30, true);
		closeBtn = new Button(GameApp.instance().currentAct);
		closeBtn.setId(CLOSE);

		closeBtn.setBackgroundResource(R.drawable.pop_close);
		closeBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		closeBtn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, closeBtn, 71, 72, 1085, 30, true);
		titleTxt = new TextView(GameApp.instance().currentAct);
		titleTxt.setTextColor(Color.YELLOW);
		titleTxt.setSingleLine(true);
		titleTxt.setEllipsize(TextUtils.TruncateAt.END);
		BaseCommond.setPositionAndWH(root, titleTxt, 937, 40, 171, 137, 28,
				false);
		ScrollView scrooll = new ScrollView(GameApp.instance().currentAct);
		BaseCommond.setPositionAndWH(root, scrooll, 937, 265, 171, 230, false);
		contentTxt = new TextView(GameApp.instance().currentAct);
		contentTxt.setTextColor(Color.WHITE);
		contentTxt.setSingleLine(false);

		BaseCommond.setPositionAndWH(scrooll, contentTxt, 937, 265, 0, 0, 25,
				true);

		// A horizontal bar whose front image is a ClipDrawable revealed from the left as progress
		// rises. It stays hidden until an update button is pressed.
		updatePB = new ProgressBar(GameApp.instance().currentAct, null,
				android.R.attr.progressBarStyleHorizontal);

		ClipDrawable clipDrawable = new ClipDrawable(GameApp.instance()
				.currentAct.getResources()
				.getDrawable(R.drawable.new_hall_vip_progress_front),
				Gravity.LEFT, ClipDrawable.HORIZONTAL);
		updatePB.setProgressDrawable(clipDrawable);
		// 初次隐藏更新
		updatePB.setVisibility(View.GONE);

		updatePB.setBackgroundResource(R.drawable.new_hall_vip_progress_behind);
		updatePB.setProgress(100);
		BaseCommond.setPositionAndWH(root, updatePB, 517, 44, 381, 477, false);
		updateTV = new TextView(GameApp.instance().currentAct);
		updateTV.setTextColor(Color.argb(255, 26, 27, 68));
		updateTV.setGravity(Gravity.CENTER);
		updateTV.setSingleLine(true);
		// 初次隐藏更新
		updatePB.setVisibility(View.GONE);
		updateTV.setEllipsize(TextUtils.TruncateAt.END);
		BaseCommond.setPositionAndWH(root, updateTV, 400, 44, 440, 472, 25,
				false);

		update_game_length = new TextView(GameApp.instance().currentAct);
		update_game_length.setTextColor(Color.WHITE);
		update_game_length.setGravity(Gravity.CENTER);
		update_game_length.setSingleLine(true);
		// 初次隐藏更新
		update_game_length.setVisibility(View.GONE);
		update_game_length.setEllipsize(TextUtils.TruncateAt.END);
		BaseCommond.setPositionAndWH(root, update_game_length, 400, 44, 440,
				505, 25, false);

		update_game_btn_instantly = new Button(GameApp.instance()
				.currentAct);
		update_game_btn_instantly
				.setBackgroundResource(R.drawable.new_common_blue_btn_mid);
		update_game_btn_instantly.setOnTouchListener(GameApp.instance()
				.getTouchListener());

		update_game_btn_instantly.setPadding(0, 0, 0, 0);
		update_game_btn_instantly.setOnClickListener(this);
		update_game_btn_instantly.setTextColor(Color.WHITE);
		update_game_btn_instantly.setId(QIANGZHI);
		update_game_btn_instantly.setText("立即更新");
		BaseCommond
				.setPositionAndWH(root, update_game_btn_instantly, 167, 61,
						556, 557, 25, false);

		instantlyBtn = new Button(GameApp.instance().currentAct);

		instantlyBtn.setBackgroundResource(R.drawable.new_common_blue_btn_mid);

		instantlyBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		instantlyBtn.setPadding(0, 0, 0, 0);

		instantlyBtn.setTextColor(Color.WHITE);
		instantlyBtn.setId(FEIQIANGZHI);
		instantlyBtn.setText("立即更新");

		instantlyBtn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, instantlyBtn, 167, 61, 373, 557, 25,
				false);

		laterBtn = new Button(GameApp.instance().currentAct);
		laterBtn.setBackgroundResource(R.drawable.new_common_blue_btn_mid);
		laterBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		laterBtn.setPadding(0, 0, 0, 0);
		laterBtn.setTextColor(Color.WHITE);
		laterBtn.setId(SHAOHOU);
		laterBtn.setText("稍后更新");
		laterBtn.setOnClickListener(this);

		BaseCommond.setPositionAndWH(root, laterBtn, 167, 61, 740, 557, 25,
				false);

		// Forced mode shows only update_game_btn_instantly, and "later" is both hidden and
		// disabled, so the only exits are update or close.
		if (type == 2) {
			update_game_btn_instantly.setVisibility(View.VISIBLE);
			laterBtn.setEnabled(false);
			laterBtn.setClickable(false);

			instantlyBtn.setVisibility(View.GONE);
			instantlyBtn.setClickable(false);

			laterBtn.setVisibility(View.GONE);

		} else {
			
			update_game_btn_instantly.setVisibility(View.GONE);
			laterBtn.setVisibility(View.VISIBLE);
			instantlyBtn.setVisibility(View.VISIBLE);
		}

		titleTxt.setText(title);
		contentTxt.setText(content);
		// The APK always has the same fixed name under a download folder, on external storage when
		// it is mounted and in internal files otherwise. mkdirs creates that folder if it is
		// missing.
		file = new File(getSDPath()+ "/download" + "/" + "2200126314.apk");
		file.getParentFile().mkdirs();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case CLOSE:
			// The flag is cleared before the delete, so running threads stop writing while the
			// partial file is removed.
			shopThread = false;
			deleteFile(file);

			if (type == 2) {

				this.finish();
				GameApp.actZjh.finish();
				GameApp.actZjh = null;
			} else {

				if (i == 0) {

					toLogin();
				}
			}

			this.finish();

			break;

		case QIANGZHI:

			// Swaps the buttons for the progress views. shopThread is set back to true because an
			// earlier close may have left it false.
			instantlyBtn.setVisibility(View.GONE);
			laterBtn.setVisibility(View.GONE);
			update_game_btn_instantly.setVisibility(View.GONE);
			updatePB.setVisibility(View.VISIBLE);
			updateTV.setVisibility(View.VISIBLE);
			update_game_length.setVisibility(View.VISIBLE);
			shopThread = true;
			updateGame();

			break;
		case FEIQIANGZHI:

			instantlyBtn.setVisibility(View.GONE);
			laterBtn.setVisibility(View.GONE);
			updatePB.setVisibility(View.VISIBLE);
			updateTV.setVisibility(View.VISIBLE);
			update_game_length.setVisibility(View.VISIBLE);
			shopThread = true;
			updateGame();

			break;

		case SHAOHOU:
			if (i == 0) {
				toLogin();
			}

			this.finish();

			break;

		}
	}

	public void updateGame() {

		// Uses a single thread, so MultiDownloader also accepts a plain 200 response that ignores
		// the Range header.
		multiDownloader = new MultiDownloader(url, file, 1, this);
		// download() opens its connection on the calling thread, which must not be the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				multiDownloader.download();
			}
		}).start();

	}

	/**
	 * While nowI is 0, a call only records the value without drawing. After that, only a change in
	 * percentage updates the views. For example, the calls 3, 3, 4 draw only 4.
	 */
	public void setProgressBar(int progress) {
		if(nowI==0){
			nowI = progress;
		}else if(nowI!=progress){
			nowI = progress;
			updatePB.setProgress(progress);
			updateTV.setText(progress + "%");
			
			// Shows bytes done over total, for example "1.50M/20.00M", using getUnitSize.
			update_game_length.setText(MultiDownloader.getUnitSize(MultiDownloader.downloaderLenght)+"/"+MultiDownloader.getUnitSize(MultiDownloader.length));
		}
	}

	private void toLogin() {

		Intent it = new Intent(this, ActBDLogin.class);

		startActivity(it);
		finish();
	}

	/**
	 * 删除文件夹 递归删除 文件夹
	 * 
	 * @param file
	 */
	public void deleteFile(File file) {
		// Deletes a file directly. For a directory, it deletes the children depth-first, then the
		// now-empty directory.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			file.delete();
		}
	}

	/**
	 * 安装apk的方法
	 */
	public void openFile(File file) {
		// Called from the last download thread. It opens the APK with ACTION_VIEW and the
		// package-archive MIME type, which starts the system installer.
		Log.d("UpdateGameBaseAct", "下载完成，开始安装");
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	public String getSDPath() {

		// 判断sd卡是否存在
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState());
		File sdDir = null;
		if (sdCardExist) {
			// 获取根目录
			sdDir = Environment.getExternalStorageDirectory();
		} else {
			sdDir = contextWrapper.getFilesDir();
		}
		return sdDir.toString();
	}

	protected void onDestroy() {
		Log.d("UpdateGameBaseAct", "onDestroy");
		super.onDestroy();
	};

}
