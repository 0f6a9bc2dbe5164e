package com.teltania.ttznm.db;

/**
 * table_day 的一行：任务 id、日期、次数、领奖状态（TaskSqlDao.REWARD_*）。
 */
public class TaskBean {

	private int taskId;
	private int tday;
	private int time;
	private int reward;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getTday() {
		return tday;
	}

	public void setTday(int tday) {
		this.tday = tday;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

}
