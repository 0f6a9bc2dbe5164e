/*
 * A group of three number labels placed over tool icons. They show the counts of tools 1, 5 and 3
 * from the SelfInfo singleton. setToolNumber refreshes the text and then repositions each label,
 * so single-digit counts sit a little further right to stay centred. Call it again whenever the
 * tool counts change.
 */
package com.teltania.ttznm.game.widget.table;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.RoomToolSprite;
import com.tortator.surface.scene.Group;

public class RoomTool extends Group{

	protected RoomToolSprite tool_change_text;
	protected RoomToolSprite tool_jinbi_text;
    protected RoomToolSprite tool_fanbei_text;

    public RoomTool() {
    	   super(false);
        init();
    }
    
    public void init(){
        // Each label starts at a fixed offset from TOOL_L_X. initPos then moves it to its final
        // position.
        tool_change_text = new RoomToolSprite("room/tools/tool_show_number.png", RoomPos.TOOL_L_X + 36, RoomPos.TOOL_L_Y - 10);
        tool_jinbi_text = new RoomToolSprite("room/tools/tool_show_number.png", RoomPos.TOOL_L_X + 78, RoomPos.TOOL_L_Y - 10);
        tool_fanbei_text = new RoomToolSprite("room/tools/tool_show_number.png", RoomPos.TOOL_L_X + 118, RoomPos.TOOL_L_Y - 10);
        addSprite(tool_change_text);
        addSprite(tool_fanbei_text);
        addSprite(tool_jinbi_text);
        setToolNumber();
    }
    
    public void setToolNumber() {
    	// tool_change_text shows tool 1, tool_fanbei_text shows tool 5, and tool_jinbi_text shows
    	// tool 3.
    	tool_change_text.setText(""+SelfInfo.instance().getToolNum(1));
    	tool_fanbei_text.setText(""+SelfInfo.instance().getToolNum(5));
    	tool_jinbi_text.setText(""+SelfInfo.instance().getToolNum(3));
    	initPos();
    }
    
    private void initPos(){
    	// Worked example: a count of 7 places the label at TOOL_L_X + 43, while a count of 12
    	// places it at + 40.
    	if (SelfInfo.instance().getToolNum(1) < 10) {
    		tool_change_text.setPosition(RoomPos.TOOL_L_X + 43, RoomPos.TOOL_L_Y + 5);
    	}else {
    		tool_change_text.setPosition(RoomPos.TOOL_L_X + 40, RoomPos.TOOL_L_Y + 5);
    	}
    	
    	if (SelfInfo.instance().getToolNum(5) < 10) {
    		tool_jinbi_text.setPosition(RoomPos.TOOL_L_X + 90, RoomPos.TOOL_L_Y + 5);
    	}else {
    		tool_jinbi_text.setPosition(RoomPos.TOOL_L_X + 85, RoomPos.TOOL_L_Y + 5);
    	}
    	
    	if (SelfInfo.instance().getToolNum(3) < 10) {
    		tool_fanbei_text.setPosition(RoomPos.TOOL_L_X + 120, RoomPos.TOOL_L_Y + 5);
    	}else {
    		tool_fanbei_text.setPosition(RoomPos.TOOL_L_X + 118, RoomPos.TOOL_L_Y + 5);
    	}
    }

}
