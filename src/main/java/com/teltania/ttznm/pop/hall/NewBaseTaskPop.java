/*
 * Builds a full-screen task popup with two tabs, one list of system tasks and one of daily tasks,
 * laid over the same area so the RadioGroup listener can show one and hide the other. Construction
 * selects the first tab and starts loading: the system-task request runs first, and the daily-task
 * request is sent only if TaskParse accepts the system answer. The two reward methods send a claim
 * for a list position and report the result in a tip popup. On success they refresh the task data
 * held by NewTaskPop and play a coin-drop effect. Both claims write the static
 * TASK_ACHIEVE_SUCCESS_OR_LOSE flag, which all instances share.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltania.ttznm.coin.drop.DropCoin;
import com.teltania.ttznm.entity.TaskParse;
import com.teltania.ttznm.net.http.HttpTask;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.NewDropCoinPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.garsanex.bwysz_new.R;

public class NewBaseTaskPop extends BasePop implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {
	public Button pop_close;
	public FrameLayout root;
	public RadioGroup radio_group;

	public RadioButton sys_task;
	public RadioButton day_task;
	public TextView taskTxt;

	public ListView sys_list;
	public ListView day_list;

	/**
	 * Static, so it is shared by every instance and written by both reward methods: 1 after a
	 * claim that TaskParse reports as YES, 0 when a claim starts or fails.
	 */
	public static int TASK_ACHIEVE_SUCCESS_OR_LOSE = 1;

	public static final int TASK_LABLE_START = -1;// 任务未开始
	public static final int TASK_LABLE_RECEIVE = 0;// 任务领取
	public static final int TASK_LABLE_OVER = 1;// 任务完成

	public static final int SYS_TASK = 2;// 系统任务
	public static final int DAY_TASK = 3;// 每日任务

	public static final int POP_CLOSE_ID = 0;
	
	public static final int POP_GROUP = 1;
	
	/**
	 * Context for the loading tasks, the tip popups and the DropCoin intent that the network
	 * callbacks create.
	 */
	Activity act;
	public NewBaseTaskPop(Activity act) {
		super(false, true);
		this.act = act;
		((RadioButton) radio_group.getChildAt(0)).setChecked(true);
		// Starts the chained load: daily tasks are requested only from inside the system-task
		// callback.
		getHttpSystemTaskState();
	}
	
	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// initBaseView must run first because it assigns root, which the other three builders
		// place their views into.
		initBaseView(view);
		initHorizonGroup(root);
		initSysGroup(root);
		initDayGroup(root);
	}

	private void initDayGroup(FrameLayout container) {
		 // 每日任务
		day_list = new ListView(GameApp.instance().currentAct);
		day_list.setCacheColorHint(0);
		day_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		day_list.setVerticalScrollBarEnabled(false);
		day_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		// Gets the same placement arguments as sys_list, so the two lists overlap and only their
		// visibility decides which one is seen.
		BaseCommond.setPositionAndWH(root, day_list, 923, 420, 178, 197,true);
	}

	private void initSysGroup(FrameLayout container) {
		  // 系统任务
		sys_list = new ListView(GameApp.instance().currentAct);
		sys_list.setCacheColorHint(0);
		sys_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		sys_list.setVerticalScrollBarEnabled(false);
		sys_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		BaseCommond.setPositionAndWH(root, sys_list, 923, 420, 178, 197,true);
	}

	private void initHorizonGroup(FrameLayout root) {
		
		 View pop_horizon_btn_bg = new View(GameApp.instance().currentAct);//标签按钮背景
		 pop_horizon_btn_bg.setBackgroundResource(R.drawable.pop_horizon_btn_bg);
		 BaseCommond.setPositionAndWH(root, pop_horizon_btn_bg, 775, 64, 262, 123,true);
		
		radio_group = new RadioGroup(GameApp.instance().currentAct);
		radio_group.setOrientation(RadioGroup.HORIZONTAL);
		radio_group.setGravity(Gravity.CENTER_VERTICAL);
		radio_group.setId(POP_GROUP);
		radio_group.setOnCheckedChangeListener(this);
		BaseCommond.setPositionAndWH(root, radio_group, 775, 64, 265, 123,true);

		sys_task = new RadioButton(GameApp.instance().currentAct);
		// The id 1 passed here is replaced by setId(SYS_TASK) two lines below, so the id that
		// onCheckedChanged receives for this button is 2.
		setRadioBtnStyle(sys_task,Color.argb(255, 72, 73, 185), "系统任务",1);
		sys_task.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		sys_task.setId(SYS_TASK);
		BaseCommond.setPositionAndWH(radio_group, sys_task, 191, 59, 0, 0,25,true);
		
		day_task = new RadioButton(GameApp.instance().currentAct);
		// Likewise the id 2 is replaced by DAY_TASK, so this button reports 3.
		setRadioBtnStyle(day_task,Color.argb(255, 72, 73, 185), "每日任务",2);
		day_task.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		day_task.setId(DAY_TASK);
		BaseCommond.setPositionAndWH(radio_group, day_task, 191, 59, 0, 0,25,true);
		

		taskTxt = new TextView(GameApp.instance().currentAct);
		taskTxt.setTextColor(Color.WHITE);
		taskTxt.setSingleLine(true);
		taskTxt.setEllipsize(TextUtils.TruncateAt.END);
		taskTxt.setText("加载数据失败！");
		taskTxt.setGravity(Gravity.CENTER);
		// Starts hidden; the system-task callback makes it visible when the request returns null
		// or TaskParse rejects the answer.
		taskTxt.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(root, taskTxt, 280, 42, 500, 371 ,25,true);
	}
	
	private void initBaseView(View view){
		 root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		 View bg = new View(GameApp.instance().currentAct); 
		 bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		 BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44,true);
		 
		 View pop_title_border = new View(GameApp.instance().currentAct);//任务标题框
		 pop_title_border.setBackgroundResource(R.drawable.pop_title_border);
		 BaseCommond.setPositionAndWH(root, pop_title_border, 438, 99, 421, 30,true);
			
		 View pop_activity_title = new View(GameApp.instance().currentAct);//任务标题
		 pop_activity_title.setBackgroundResource(R.drawable.new_task_title);
		 BaseCommond.setPositionAndWH(root, pop_activity_title, 191, 95, 503, 29,true);
		
		 pop_close = new Button(GameApp.instance().currentAct);
		 pop_close.setId(POP_CLOSE_ID);
		 pop_close.setBackgroundResource(R.drawable.pop_close);
		 pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		 pop_close.setOnClickListener(this);
		 BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 1085, 30,true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity argument is not used. The super call gets CENTER with offsets 0,0, then the
		// PopupWindow is shown over the current activity's decor view with CENTER and the caller's
		// x and y.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(GameApp.instance().currentAct.getWindow().getDecorView(), Gravity.CENTER, x,y);
	}
	
	/*
	 * (non-Javadoc) 选中的状态
	 * 
	 * @see
	 * android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android
	 * .widget.RadioGroup, int)
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the id set on the checked button, SYS_TASK (2) or DAY_TASK (3); any other
		// value leaves both lists as they are.
		switch (checkedId) {
		case SYS_TASK:// 系统任务
			sys_list.setVisibility(View.VISIBLE);
			day_list.setVisibility(View.GONE);
			break;
		case DAY_TASK://每日任务
			sys_list.setVisibility(View.GONE);
			day_list.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @param radioBtn 所操作的选择按钮
	 * @param color 按钮文字颜色
	 * @param text 按钮文字内容
	 * @param id 按钮的控件ID
	 */
	private void setRadioBtnStyle(RadioButton radioBtn, int color,
			String text, int id) {
		// A transparent button drawable hides the radio circle, so only the selector background
		// set by the caller marks the checked tab.
		radioBtn.setButtonDrawable(android.R.color.transparent);
		radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
		radioBtn.setGravity(Gravity.CENTER);
		radioBtn.setTextColor(color);
		radioBtn.setText(text);
		radioBtn.setId(id);
		radioBtn.setOnCheckedChangeListener(this);
	}

	/*
	 * 选中的按钮文字变白，未选中的恢复原色 (non-Javadoc)
	 * 
	 * @see
	 * android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged
	 * (android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The checked tab gets white text, and the other goes back to the same blue that
		// initHorizonGroup passes to setRadioBtnStyle.
		if (buttonView.isChecked()) {
			buttonView.setTextColor(Color.WHITE);
		} else {
			buttonView.setTextColor(Color.argb(255, 72, 73, 185));
		}
	}

	/** 加载网络数据----系统任务 */
	public void getHttpSystemTaskState() {
		AsyncTaskNet.start(act, R.string.tip_loading, false,
				new AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						String taskSystemState = null;
						// Any exception is printed and the result stays null, which onAfterUIRun
						// treats as a failed load.
						try {
							taskSystemState = HttpTask.getTaskSystemState();
						} catch (Exception e) {
							e.printStackTrace();
						}

						return taskSystemState;
					}

					@Override
					public void onAfterUIRun(String res) {
						// A null answer or a parse result other than YES shows taskTxt. A good
						// answer goes on to the daily request, so the daily tasks never load when
						// this step fails.
						if (res == null) {
							taskTxt.setVisibility(View.VISIBLE);
						} else {
							int resInt = TaskParse.taskSysPase(res);
							if (resInt == TaskParse.YES) {
								getHttpDayTaskState();
							} else {
								taskTxt.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}
	/** 加载网络数据----每日任务 */
	public void getHttpDayTaskState() {
		
		AsyncTaskNet.start(act, R.string.tip_loading, false,
				new AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						String taskDayState = null;
						try {
							taskDayState = HttpTask.getTaskDayState();
						} catch (Exception e) {
							e.printStackTrace();
						}

						return taskDayState;
					}

					@Override
					public void onAfterUIRun(String res) {
						// Needs a non-null, non-empty answer. Failures here show a CommTipPop
						// instead of taskTxt, with one message for a rejected parse and another
						// for no data.
						if (res != null && !res.equals("")
								&& !res.isEmpty()) {
							int resInt = TaskParse.taskDayPase(res);
							if (resInt != TaskParse.YES) {
								CommTipPop cpt = new CommTipPop(act,
										"加载任务失败", true);
								cpt.show();
							}
						} else {
							CommTipPop cpt = new CommTipPop(act,
									"亲,加载任务失败,请稍后再试噢！！", true);
							cpt.show();
						}
					}
				});
	}
	/**系统任务领取奖励
	 * @param position 条目号
	 * @return 当前的领取结果标记
	 */
	public int getHttpSystemTaskReward(final int position) {

		// The request finishes after this method has already returned, so the flag is 0 (not yet
		// taken) here; the answer refreshes the task list.
		TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
		AsyncTaskNet.start(act, R.string.tip_loading, false,
				new AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						String taskSystemReward = null;
						try {
							// The same position is sent with the request and later passed to
							// TaskParse.paseSysResult together with the answer.
							taskSystemReward = HttpTask.getTaskSystemReward(position);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return taskSystemReward;
					}

					@Override
					public void onAfterUIRun(String res) {
						if (res == null || res.equals("")||res.isEmpty()) {
							CommTipPop cpt = new CommTipPop(act,
									"亲,加载失败,请稍后再试噢！！",true);
							cpt.show();
							// A failed claim leaves the shared flag at 0.
							NewBaseTaskPop.TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
							return;
						}
						int result = TaskParse.paseSysResult(
								res, position);
						// Any result other than TaskParse.YES is reported with the same
						// already-claimed message, whatever the parser's reason.
						if (result != TaskParse.YES) {
							CommTipPop cpt = new CommTipPop(
									act, "您已经领取过奖励",
									true);
							cpt.show();
							NewBaseTaskPop.TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
						} else {
							// On success the flag is set to 1 and system task status is reloaded
							// through NewTaskPop. The coin drop then plays as a NewDropCoinPop
							// when BaseCommond.canPerformPropertyAnim() allows it, otherwise as
							// the DropCoin activity.
							if (result == TaskParse.YES) {
								CommTipPop cpt = new CommTipPop(
										act, "领取奖励成功",true);
								cpt.show();
								NewBaseTaskPop.TASK_ACHIEVE_SUCCESS_OR_LOSE = 1;
								NewTaskPop.getTaskstatus();
								if(BaseCommond.canPerformPropertyAnim()){
									new NewDropCoinPop(act,null).show();
								}else{
									Intent intent = new Intent(act, DropCoin.class);
									act.startActivity(intent);
								}
							}
						}
					}
				});
		return TASK_ACHIEVE_SUCCESS_OR_LOSE;
	}
	/**
	 * 每日任务领取奖励
	 * @param position 条目号
	 * @return 当前的领取结果标记
	 */
	public int getHttpDayTaskReward(final int position) {

		// Same asynchronous pattern as the system claim.
		TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
		AsyncTaskNet.start(act, R.string.tip_loading, false,
				new AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						String taskDayReward = null;
						try {
							taskDayReward = HttpTask.getTaskDayReward(position);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return taskDayReward;
					}

					@Override
					public void onAfterUIRun(String res) {
						// The branch order is the reverse of the system claim: the valid-answer
						// case comes first, and the null or empty case is the else at the end.
						if (res != null && !res.equals("")&& !res.isEmpty()) {
							int result = TaskParse.paseDayResult(
									res, position);
							if (result != TaskParse.YES) {
								CommTipPop cpt = new CommTipPop(
										act, "您已经领取过奖励了！",
										true);
								cpt.show();
								NewBaseTaskPop.TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
							} else {
								if (result == TaskParse.YES) {
									CommTipPop cpt = new CommTipPop(
											act, "领取奖励成功！",
											true);
									cpt.show();
									NewBaseTaskPop.TASK_ACHIEVE_SUCCESS_OR_LOSE = 1;
									// Unlike the system claim, this path also calls
									// notifyDataSetChanged on NewTaskPop.day_adapter after
									// day_getTaskstatus() reloads the daily status.
									NewTaskPop.day_getTaskstatus();
									NewTaskPop.day_adapter.notifyDataSetChanged();
									if(BaseCommond.canPerformPropertyAnim()){
										new NewDropCoinPop(act,null).show();
									}else{
										Intent intent = new Intent(act, DropCoin.class);
										act.startActivity(intent);
									}
								}
							}
						} else {
							CommTipPop cpt = new CommTipPop(act,
									"亲,加载失败,请稍后再试噢！！", true);
							cpt.show();
							NewBaseTaskPop.TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
						}
					}
				});
		return TASK_ACHIEVE_SUCCESS_OR_LOSE;
	}
	
	@Override
	public void onClick(View v) {
		
		
	}
}
