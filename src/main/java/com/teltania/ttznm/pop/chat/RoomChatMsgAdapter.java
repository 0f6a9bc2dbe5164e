/*
 * Feeds a ListView with room chat lines from a RoomChatEntity list that the caller owns. Each row
 * is built from pop_room_chat_item, and its two TextViews are cached in a ViewHolder tag so
 * recycled rows skip the lookups. Colours depend on status first and vip second.
 */
package com.teltania.ttznm.pop.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class RoomChatMsgAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show once the view
     * is told the data changed.
     */
    private ArrayList<RoomChatEntity> list;
    private Activity context;

    public RoomChatMsgAdapter(Activity context, ArrayList<RoomChatEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RoomChatEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null convertView means there is no row to reuse, so a new one is inflated with no
            // parent and its holder stored in the tag. Otherwise the tag already holds the holder.
            convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.pop_room_chat_item, null);
            viewHolder = new ViewHolder();
            viewHolder.croomuname = (TextView) convertView.findViewById(R.id.room_chat_uname);
            viewHolder.croomutext = (TextView) convertView.findViewById(R.id.room_chat_utext);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RoomChatEntity mMentity = getItem(position);
        
        // Name colour: status 0 with vip 0 gives bluepri, status 0 with any other vip gives red,
        // and any nonzero status gives gold. The name always gets a trailing colon, so "abc" shows
        // as "abc:".
        if(mMentity.getCroomistatus()==0){
        	if(mMentity.getVip()==0){
        		viewHolder.croomuname.setText(mMentity.getCroomuname()+":");
    			viewHolder.croomuname.setTextColor(context.getResources().getColor(R.color.bluepri));
        	}else{
        		viewHolder.croomuname.setText(mMentity.getCroomuname()+":");
        		viewHolder.croomuname.setTextColor(context.getResources().getColor(R.color.red));
        	}
        }else{
        	viewHolder.croomuname.setText(mMentity.getCroomuname()+":");
        	viewHolder.croomuname.setTextColor(context.getResources().getColor(R.color.gold));
        }
        
        // Text is white for status 0 and gold otherwise, so a nonzero-status line is entirely
        // gold.
        if(mMentity.getCroomistatus()==0){
        	viewHolder.croomutext.setText(mMentity.getCroomutext());
        	viewHolder.croomutext.setTextColor(context.getResources().getColor(R.color.white));
        }else{
        	viewHolder.croomutext.setText(mMentity.getCroomutext());
        	viewHolder.croomutext.setTextColor(context.getResources().getColor(R.color.gold));
        }
        
        return convertView;
    }


    class ViewHolder {
    	public TextView croomuname;
        public TextView croomutext;
        public int roomvip;
        public int croomuid;
        public int croomistatus;
        
    }


}
