/*
 * Holds one chat line for a room list: a numeric id, a display name, the message text, a status
 * and a vip flag. They can be set all at once through the five-argument constructor or one by one
 * through the setters.
 */
package com.teltania.ttznm.pop.chat;

public class RoomChatEntity {
	
	private int croomuid;
    private String croomuname;
    private String croomutext;
    /**
     * RoomChatMsgAdapter only tests this against 0: at zero the vip flag picks the name colour,
     * and any other value paints both name and text gold.
     */
    private int croomistatus;
    private int vip;
    
    public RoomChatEntity() {
    	
    }
	public RoomChatEntity(int croomuid, String croomuname, String croomutext,
			int croomistatus, int vip) {
		super();
		this.croomuid = croomuid;
		this.croomuname = croomuname;
		this.croomutext = croomutext;
		this.croomistatus = croomistatus;
		this.vip = vip;
	}
	public int getCroomuid() {
		return croomuid;
	}
	public void setCroomuid(int croomuid) {
		this.croomuid = croomuid;
	}
	public String getCroomuname() {
		return croomuname;
	}
	public int getVip() {
		return vip;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public void setCroomuname(String croomuname) {
		this.croomuname = croomuname;
	}
	public String getCroomutext() {
		return croomutext;
	}
	public void setCroomutext(String croomutext) {
		this.croomutext = croomutext;
	}
	public int getCroomistatus() {
		return croomistatus;
	}
	public void setCroomistatus(int croomistatus) {
		this.croomistatus = croomistatus;
	}
    
    
}
