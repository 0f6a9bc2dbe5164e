/*
 * Holds one task's fields, read from a JSON object with the short keys tid, ttype, tname, ticon,
 * tdesc, treward and tstate.
 */
package com.teltania.ttznm.entity;

import org.json.JSONObject;

public class TaskEntity {
	public int taskId;
	public int taskType;
	public String taskName;
	public String taskIcon;
	public int taskDesc;
	public int taskReward;
	public int taskState;
	/**
	 * Absent int keys become 0 and absent string keys become "", so a partial object still fills
	 * every field. taskDesc is read as an int.
	 */
	public void parse(JSONObject json){
    	taskId=json.optInt("tid");
    	taskType=json.optInt("ttype");      
        taskName=json.optString("tname");
        taskIcon=json.optString("ticon");
        taskDesc=json.optInt("tdesc");
        taskReward=json.optInt("treward");
        taskState=json.optInt("tstate");
        
    }
}
