/*
 * Reads task-related JSON responses and pushes the results into NewTaskPop's static task state.
 * Each numbered key set to 1 marks one system or daily task. The two result parsers credit the
 * "bounty" to SelfInfo's coins and then mark the task at a zero-based position. Every method
 * returns a status code, where YES (0) means success and NO (1) means failure.
 */
package com.teltania.ttznm.entity;

import com.teltania.ttznm.pop.hall.NewTaskPop;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskParse {  
	public final static int NO = 1;
	/**
	 * YES is not final, while every success check in this class compares against it as 0.
	 */
	public static int YES = 0;
	
	/**
	 * Keys "1" to "12" whose value is 1 each record the matching System_n task through taskPut,
	 * then refresh through getTaskstatus. If res is not valid JSON, jsObj stays null, and the
	 * NullPointerException on the next optInt call lands in the catch, which returns NO.
	 */
	public static int taskSysPase(String res) {
		int state = NO;
		JSONObject jsObj=null;
		try {
			jsObj = new JSONObject(res);
		} catch (Exception e) {
		}
		try {
			// A missing "result" reads as 0, so it counts as YES.
			int result = jsObj.optInt("result");
			if (result == YES) {
				int a1 = jsObj.optInt("1",0);
				int a2 = jsObj.optInt("2",0);
				int a3 = jsObj.optInt("3",0);
				int a4 = jsObj.optInt("4",0);
				int a5 = jsObj.optInt("5",0);
				int a6 = jsObj.optInt("6",0);
				int a7 = jsObj.optInt("7",0);
				int a8 = jsObj.optInt("8",0);
				int a9 = jsObj.optInt("9",0);
				int a10 = jsObj.optInt("10",0); 
				int a11 = jsObj.optInt("11",0); 
				int a12 = jsObj.optInt("12",0); 
				
				if (a1 == 1) {
					NewTaskPop.taskPut("System_1", "system_1_1");
					NewTaskPop.getTaskstatus();
				} 
				if(a2 == 1){
					NewTaskPop.taskPut("System_2", "system_2_1");
					NewTaskPop.getTaskstatus();
				}
				if(a3 == 1){
					NewTaskPop.taskPut("System_3", "system_3_1");
					NewTaskPop.getTaskstatus();
				}
				if(a4 == 1){
					NewTaskPop.taskPut("System_4", "system_4_1");
					NewTaskPop.getTaskstatus();
				}	
				if(a5 == 1){
					NewTaskPop.taskPut("System_5", "system_5_1");
					NewTaskPop.getTaskstatus();
				}	
				if(a6 == 1){
					NewTaskPop.taskPut("System_6", "system_6_1");
					NewTaskPop.getTaskstatus();
				}	
				if(a7 == 1){
					NewTaskPop.taskPut("System_7", "system_7_1");
					NewTaskPop.getTaskstatus();
				}	
				if(a8 == 1){
					NewTaskPop.taskPut("System_8", "system_8_1");
					NewTaskPop.getTaskstatus();
				}	
				if(a9 == 1){
					NewTaskPop.taskPut("System_9", "system_9_1");
					NewTaskPop.getTaskstatus();
				}	
				if(a10 == 1){
					NewTaskPop.taskPut("System_10", "system_10_1");
					NewTaskPop.getTaskstatus();
				}	
				if(a11 == 1){
					NewTaskPop.taskPut("System_11", "system_11_1");
					NewTaskPop.getTaskstatus();
				}	
				if(a12 == 1){
					NewTaskPop.taskPut("System_12", "system_12_1");
					NewTaskPop.getTaskstatus();
				}		
			}
			// This is reached whenever nothing threw, including when "result" was non-zero. For
			// example, {"result":1} returns YES without marking any task.
			state = YES;
		} catch (Exception e) {
			System.out.println("TaskParse：taskSysPase-系统任务解析失败");
			e.printStackTrace();
			state = NO;
		}
		return state;
	}

	/**
	 * Daily counterpart of taskSysPase, covering keys "1" to "8". Here a missing or non-zero
	 * "result" returns NO, because the default is NO rather than 0.
	 */
	public static int taskDayPase(String res) {
		int state=NO;
		JSONObject jsObj=null;		
		try {
			jsObj=new JSONObject(res);
		} catch (Exception e) {
			System.out.println("TaskParse:taskDayPase:jsObj解析失败");
			return state;
		}
		// A JSON parse failure returns NO above, so jsObj is not null here.
		int result = jsObj.optInt("result", NO);
		if (result == 0) {
			int a1 = jsObj.optInt("1",0);
			int a2 = jsObj.optInt("2",0);
			int a3 = jsObj.optInt("3",0);
			int a4 = jsObj.optInt("4",0);
			int a5 = jsObj.optInt("5",0);
			int a6 = jsObj.optInt("6",0);
			int a7 = jsObj.optInt("7",0);
			int a8 = jsObj.optInt("8",0);
			
			if (a1 == 1) {
				NewTaskPop.setDayOver1();
				NewTaskPop.getTaskstatus();
			} 
			if(a2 == 1){
				NewTaskPop.setDayOver2();
				NewTaskPop.getTaskstatus();
			}
			if(a3 == 1){
				NewTaskPop.setDayOver3();
				NewTaskPop.getTaskstatus();
			}
			if(a4 == 1){
				NewTaskPop.setDayOver4();
				NewTaskPop.getTaskstatus();
			}	
			if(a5 == 1){
				NewTaskPop.setDayOver5();
				NewTaskPop.getTaskstatus();
			}	
			if(a6 == 1){
				NewTaskPop.setDayOver6();
				NewTaskPop.getTaskstatus();
			}	
			if(a7 == 1){
				NewTaskPop.setDayOver7();
				NewTaskPop.getTaskstatus();
			}	
			if(a8 == 1){
				NewTaskPop.setDayOver8();
				NewTaskPop.getTaskstatus();
			}			
			state = YES;
		} else {
			state = NO;
		}
		
		return  state;	
	}
	/**
	 * position is zero-based. For example, position 0 becomes case 1 and calls setSystemOver1. Any
	 * position outside 0 to 11 only calls getTaskstatus.
	 */
	public static int paseSysResult(String res , int position){
		int state = 1;//任务失败
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(res);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return state;
		}
		// An unparsable response returns failure state 1 above, so jsonObject is not null here.
		int resInt = jsonObject.optInt("result",-1);
		int bounty = jsonObject.optInt("bounty",0);
		if(resInt == YES){//成功
			// The bounty (0 when absent) is credited before the switch, so the coins are added
			// even when position matches no task.
			SelfInfo.instance().coin=SelfInfo.instance().coin+bounty;
			state = 0;
			switch(position+1){
				case 1:
					NewTaskPop.setSystemOver1();
					break;
				case 2:
					NewTaskPop.setSystemOver2();
					break;
				case 3:
					NewTaskPop.setSystemOver3();
					break;
				case 4:
					NewTaskPop.setSystemOver4();
					break;
				case 5:
					NewTaskPop.setSystemOver5();
					break;
				case 6:
					NewTaskPop.setSystemOver6();
					break;
				case 7:
					NewTaskPop.setSystemOver7();
					break;
				case 8:
					NewTaskPop.setSystemOver8();
					break;
				case 9:
					NewTaskPop.setSystemOver9();
					break;
				case 10:
					NewTaskPop.setSystemOver10();
					break;
				case 11:
					NewTaskPop.setSystemOver11();
					break;
				case 12:
					NewTaskPop.setSystemOver12();
					break;
				default:
					NewTaskPop.getTaskstatus();
					break;
			}
		}
		return state;
	}
	/**
	 * Same flow as paseSysResult for daily tasks, covering positions 0 to 7. Other positions
	 * credit the bounty but change no task state. An unparsable response returns 1.
	 */
	public static int paseDayResult(String res , int position){
		int state = 1;//任务失败
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(res);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return state;
		}
		int resInt = jsonObject.optInt("result",-1);
		int bounty = jsonObject.optInt("bounty",0);
		if(resInt == YES){//成功
			SelfInfo.instance().coin=SelfInfo.instance().coin+bounty;
			state = YES;
			switch(position+1){
				case 1:
					NewTaskPop.setDayOver1();
					break;
				case 2:
					NewTaskPop.setDayOver2();
					break;
				case 3:
					NewTaskPop.setDayOver3();
					break;
				case 4:
					NewTaskPop.setDayOver4();
					break;
				case 5:
					NewTaskPop.setDayOver5();
					break;
				case 6:
					NewTaskPop.setDayOver6();
					break;
				case 7:
					NewTaskPop.setDayOver7();
					break;
				case 8:
					NewTaskPop.setDayOver8();
					break;
				default:
					break;
			}
		}
		return state;
	}
	
}
