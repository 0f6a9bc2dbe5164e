/*
 * Holds a player's profile and statistics, filled from a JSON response by parse and read through
 * getters. Some getters clamp negative amounts to zero. The gift, tool and transaction JSON
 * objects are never left null after parse. When the parsed profile is the current user's, those
 * same objects are assigned to SelfInfo. Gift counts are keyed by the gift id as a string.
 */
package com.teltania.ttznm.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserExtendInfo {
	public int accu = 0;			// 牛人认证 0 : 否, 1:是
	protected int charm;			// 玩家魅力
	protected int coin;				// 玩家金币
	protected int gem;				// 玩家钻石
	protected int vip;				// 玩家等级
	protected int wins;				// 玩家胜利数
	protected int inning;			// 玩家出局数
	protected int faileds;			// 玩家失败数
	protected int plays;			// 玩家平局数
	protected int level;			// 玩家级别
	protected JSONObject rgifts;	// 玩家礼物
	protected JSONObject props; 	// 道具
	/**
	 * -1 means no profile has been parsed yet; infoReset restores it.
	 */
	protected int result = -1;
	protected JSONObject trans;
	protected int sex;
	protected String remark = "";
	protected String phone = "";
	protected String address = "";
	protected int vt;
	protected int infop;
	protected int medal;
	protected int max_wins;
	public JSONArray mcards;

	public void infoReset() {
		this.result = -1;
	}
	
	/**
	 * Throws JSONException if data is not a JSON object. "result" defaults to 1, "sex" to 1 and
	 * "infop" to 100 when absent. remark, phone and address come from the keys "userinfo",
	 * "contact" and "area".
	 */
	public void parse(String data , int uid) throws JSONException{
		JSONObject json = new JSONObject(data);
    	vip = json.optInt("vip",0);
    	vt = json.optInt("vt",0);
		charm=json.optInt("charm",0);
		level=json.optInt("level",0);
		coin=json.optInt("coin",0);
		gem=json.optInt("gem",0);
		wins=json.optInt("wins",0);
		inning=json.optInt("inning",0);
		faileds=json.optInt("faileds",0);
		rgifts=json.optJSONObject("rgifts");
		props=json.optJSONObject("props");
		trans=json.optJSONObject("trans");
		max_wins = json.optInt("max_wins", 0);
		result = json.optInt("result", 1);
		accu = json.optInt("accu", 0);
		sex=json.optInt("sex", 1);
    	remark = json.optString("userinfo", "");
    	phone = json.optString("contact", "");
    	address = json.optString("area", ""); 
    	infop =json.optInt("infop", 100);
    	medal = json.optInt("medal", 0);
    	mcards = json.optJSONArray("mcards");
    	// Replacing missing objects with empty ones lets getGiftNum, addGiftNum and SelfInfo read
    	// them without null checks.
    	if(rgifts==null)
    		rgifts=new JSONObject();
    	if(trans==null)
    		trans=new JSONObject();
    	if(props==null)
    		props=new JSONObject();
    	// SelfInfo receives these same object references, not copies. For the current user, later
    	// changes made through addGiftNum also show in SelfInfo.gifts.
    	if(uid==SelfInfo.instance().getUID())
    	{
    		SelfInfo.instance().trans=trans;
    		SelfInfo.instance().tools=props;
    		SelfInfo.instance().gifts=rgifts;
    		SelfInfo.instance().sex=sex;
    	}
	}
	public int getAccu() {
		// Negative values read as 0; for example, accu -1 returns 0.
		return accu >= 0 ?accu : 0;
	}

	public void setAccu(int accu) {
		this.accu = accu;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getCoin() {
		// A coin value of -5 from the server is reported as 0.
		return coin >= 0 ?coin : 0;
	}
	public int getSex() {
		return sex;
	}
	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getGem() {
		return gem >= 0 ?gem : 0;
	}

	public void setGem(int gem) {
		this.gem = gem;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getWins() {
		return wins;
	}

	public void setWins(int wins) {
		this.wins = wins;
	}

	public int getFaileds() {
		return faileds;
	}

	public void setFaileds(int faileds) {
		this.faileds = faileds;
	}

	public int getPlays() {
		return plays;
	}

	public void setPlays(int plays) {
		this.plays = plays;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getCharm() {
		return charm;
	}

	public void setCharm(int charm) {
		this.charm = charm;
	}

	public JSONObject getRgifts() {
		return rgifts;
	}

	public void setRgifts(JSONObject rgifts) {
		this.rgifts = rgifts;
	}

	public JSONObject getProps() {
		return props;
	}
	
	public JSONObject getTrans() {
		return trans;
	}

	public void setProps(JSONObject props) {
		this.props = props;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getVt() {
		return vt;
	}

	public void setVt(int vt) {
		this.vt = vt;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	public int getInfop() {
		return infop;
	}

	public void setInfop(int infop) {
		this.infop = infop;
	}

	public int getMedal() {
		return medal;
	}

	public void setMedal(int medal) {
		this.medal = medal;
	}

	public int getGiftNum(int pid)
	{
		// Returns 0 when the gift id key is absent. For example, pid 12 looks up key "12".
		return rgifts!=null && rgifts instanceof JSONObject ? rgifts.optInt(pid+"",0) : 0;
	}
	/**
	 * Adds num to the stored count for key pid, starting from 0 when absent. For example, a count
	 * of 3 plus num 2 stores 5. A negative num lowers the count.
	 */
	public void addGiftNum(int pid,int num)
	{
		if(rgifts!=null && rgifts instanceof JSONObject)
		{
			int nums=rgifts.optInt(pid+"",0);
			try {
				rgifts.put(pid+"",nums+num);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
