/*
 * Plain holder for one invite record: three display strings and two integer awards, filled from
 * the server's JSON by ShareLookRecordPop and shown by ShareLookRecordAdapter.
 */
package com.brinetec.share;

public class ShareLookRecordEntity {
	private String  inviteDate;//日期
    private String friendNickName;//好友昵称
    private String rechargeAmount;//充值金额
    /**
     * award1 and award2 are rendered together as award1/award2 in one cell; both default to 0 when
     * the JSON omits them.
     */
    private int award1;
    private int award2;
    public int getAward1() {
		return award1;
	}
	public void setAward1(int award1) {
		this.award1 = award1;
	}
	public int getAward2() {
		return award2;
	}
	public void setAward2(int award2) {
		this.award2 = award2;
	}
	public String getInviteDate() {
		return inviteDate;
	}
	public void setInviteDate(String inviteDate) {
		this.inviteDate = inviteDate;
	}
	public String getFriendNickName() {
		return friendNickName;
	}
	public void setFriendNickName(String friendNickName) {
		this.friendNickName = friendNickName;
	}
	public String getRechargeAmount() {
		return rechargeAmount;
	}
	public void setRechargeAmount(String rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}
}
