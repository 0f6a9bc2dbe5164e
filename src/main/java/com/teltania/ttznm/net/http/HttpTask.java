/*
 * Queries task status and claims task rewards on the task server, acting as the signed-in user
 * from SelfInfo. The four methods differ only in tasktype, 1 or 2, and in whether they send a
 * taskid to the bounty path instead of calling the status path. An exception is printed and leaves
 * the result null.
 */
package com.teltania.ttznm.net.http;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpTask extends HttpConfig{

    /**
     * 获取系统任务状态
     */
    public static String getTaskSystemState(){
        String httpResult =null;
        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            // tasktype 1 selects the system tasks; the daily variant sends 2 to the same path.
            jb.put("tasktype", 1);
            String url = TASK_ADDR+"/task/get_status";
            httpResult = HttpSender.post(url, null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResult;
    }

    /**
     * 获取每日任务状态
     */
    public static String getTaskDayState() {
        String httpResult =null;
        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            jb.put("tasktype", 2);
            String url = TASK_ADDR+"/task/get_status";
            httpResult = HttpSender.post(url, null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResult;
    }

    /**
     * 获取系统任务所发奖励
     */
    public static String getTaskSystemReward(int position) {
        String httpResult =null;
        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            jb.put("tasktype", 1);
            // position is shifted up by one before sending: position 0 sends taskid 1, and
            // position 3 sends taskid 4.
            jb.put("taskid", position+1);
            String url = TASK_ADDR+"/task/get_bounty";
            httpResult = HttpSender.post(url, null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResult;
    }
    /**
     * 获取每日任务所发奖励
     */
    public static String getTaskDayReward(int position) {
        String httpResult =null;
        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("token", SelfInfo.instance().token);
            // Same request as the system reward call except that tasktype is 2.
            jb.put("tasktype", 2);
            jb.put("taskid", position+1);
            String url = TASK_ADDR+"/task/get_bounty";
            httpResult = HttpSender.post(url, null, jb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResult;
    }
}
