/*
 * Tracks per-round tool use: a change-card count and three flags. The can-use checks read these
 * values, and reset clears them all.
 */
package com.teltania.ttznm.entity;

public class UserToolInfo {
	public  int usedChange=0;//换牌
	public boolean usedCMP6=false;
	public boolean usedCMPNO=false;//牛家
	public boolean useCMPNO=false;//闲家
	
	
	public boolean canUseChange()
	{
		// True while usedChange is 0, 1 or 2; a count of 3 or more blocks the change.
		return usedChange<=2;
	}
	
	public boolean canBeCMP()//是否可以使用闲家比鸟
	{
		return !useCMPNO;
	}
	
	
	public boolean canUseCmp()//是否可以使用牛家比鸟
	{
		// Blocked once either usedCMPNO or usedCMP6 has been set.
		return !usedCMPNO&&!usedCMP6;
	}
	
    public void reset()
    {
    	usedChange=0;
    	usedCMP6=false;
    	usedCMPNO=false;
    	useCMPNO=false;
    }
}
