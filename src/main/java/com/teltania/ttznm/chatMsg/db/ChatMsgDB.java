package com.teltania.ttznm.chatMsg.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltania.ttznm.chatMsg.ChatActivity;
import com.teltania.ttznm.chatMsg.ChatEntity;
import com.teltania.ttznm.chatMsg.GetSysTimeDate;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.recode.FriendRecode;
import com.tortator.GameApp;
import com.tortator.util.ToastBroUtil;
import com.garsanex.bwysz.NewActBaseHall;
import com.garsanex.bwysz.NewActMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/*
 * 对数据的一些简单操作
 */
public class ChatMsgDB  {

	
	
	/**
	 * Every query, count and update also filters on COLUMN_MY_UID, so one database file holds the
	 * chats of several logged-in accounts without mixing them.
	 */
	private static final String TABLE_NAME = "MSGCHAT";
	private static final String COLUMN_ID = "_id";
	private static final String COLUMN_MSGTIME = "msg_time";	// 聊天时间
	private static final String COLUMN_ISCOMMSG = "isComMsg";	// 0是对方， 1是自己
	private static final String COLUMN_MSGTEXT = "msg_text";	// 聊天内容
	private static final String COLUMN_ISREAD = "isRead";	// 0为未读， 1为已读
	private static final String COLUMN_FRIENDS_UID = "friends_uid";	// 好友uid
	private static final String COLUMN_MY_UID = "my_uid";// 自己uid
	
	private SQLiteDatabase sqliteDataBase;
	private SQLiteDBHelper sqliteDBHelper;
	private Context mContext;
	private ChatActivity chatPop;
	/**
	 * If opening the database throws, the exception is only printed and sqliteDataBase stays null,
	 * so every later call on this object throws a NullPointerException.
	 */
	public ChatMsgDB(Context cxt) {
		try {
			mContext = cxt;
			sqliteDBHelper = new SQLiteDBHelper(mContext);
			sqliteDataBase = sqliteDBHelper.getWritableDatabase();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void insertMsg(ChatEntity entity){
		// Only time and text are bound as parameters; the three integers are spliced straight into
		// the SQL text, which is safe for them only because they are numeric.
		String INSERT_SQL = "INSERT INTO " + TABLE_NAME + " (" 
				+ COLUMN_MSGTIME +"," 
				+ COLUMN_ISCOMMSG + "," 
				+ COLUMN_MSGTEXT + "," 
				+ COLUMN_ISREAD + "," 
				+ COLUMN_FRIENDS_UID + ","
				+ COLUMN_MY_UID
				+ ") VALUES" 
				+ " (?,"
				+ entity.getIsComMeg() + ","
				+ "?,"
				+ entity.getIsRead() + ","
				+ entity.getFriends_uid() + ","
				+ SelfInfo.instance().getUID()
				+ ")";
		// 时间和内容作为参数绑定，避免文本中的引号破坏语句
		sqliteDataBase.execSQL(INSERT_SQL, new Object[] { entity.getMsgTime(), entity.getMsg_text() });
	}
	
	/**
	 * Stores an incoming message as from the other side (isComMsg 0) and unread, stamped with the
	 * local clock, then either refreshes the open chat window or raises a toast and the unread
	 * badge.
	 */
	public void addmsg(int uid,String msg)
	{
		ChatEntity entity = new ChatEntity();
		entity.setFriends_uid(uid);
		entity.setMsg_text(msg);
		entity.setIsComMeg(0);
		entity.setIsRead(0);
		entity.setMsgTime(GetSysTimeDate.getDateCN());
		insertMsg(entity);
		Activity act =  GameApp.instance().currentAct;
		// With a chat window open, every message of the friend shown in it is marked read, even
		// when the new message came from a different uid.
		if(NewActBaseHall.chatPop!=null)
		{
		NewActBaseHall.chatPop.updateMsg();
		this.updateIsRead(1,NewActBaseHall.chatPop.getFriendUid());
		}
		else
		{
			String name = "系统消息:";
			// uid 10000 is treated as the system sender and keeps the "系统消息:" prefix instead of a
			// friend-name lookup.
			if(uid!=10000)
			{
				JSONObject uinfo = FriendRecode.Get(uid);
				name =  (uinfo == null ? new JSONObject() : uinfo).optString("name", "好友消息")+":";
			}
			ToastBroUtil.showMessage(name+msg);
			
			long notread = this.getIsReadCount(0);
			((NewActMain)act).setFriendMsg(notread>0?true:false);
			NewActMain mainact =GameApp.instance().Hall;
			if(mainact.friendPop!=null)
			{
				mainact.friendPop.friendadapter.notifyDataSetInvalidated();
			}
		}
	}

	/**
	 * Converts "yyyy-MM-dd hh:mm:ss" into the Chinese display form; on a parse failure it returns
	 * "" and the message is stored with an empty time.
	 */
	public String dateFormat(String date)
	{
		String s = "";
		// "hh" is the 1-12 hour field, so with no AM/PM marker an input of "2014-01-01 15:30:00"
		// is read leniently and still comes out as 15:30:00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date d;
		try {
			d = sdf.parse(date);
			Long time = d.getTime();
			
			 SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss"); 
			 s = format.format(time);
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		return s;
	}
	/**
	 * Same flow as addmsg(int, String) but with a server-supplied time, and no toast is shown: the
	 * name built below is never used.
	 */
	public void addmsg(int uid,String msg,String strdate)
	{
		ChatEntity entity = new ChatEntity();
		entity.setFriends_uid(uid);
		entity.setMsg_text(msg);
		entity.setIsComMeg(0);
		entity.setIsRead(0);
		entity.setMsgTime(dateFormat(strdate));
		insertMsg(entity);
		Activity act =  GameApp.instance().currentAct;
		if(NewActBaseHall.chatPop!=null)
		{
		NewActBaseHall.chatPop.updateMsg();
		this.updateIsRead(1,NewActBaseHall.chatPop.getFriendUid());
		}
		else
		{
			String name = "";
			if(uid!=10000)
			{
				JSONObject uinfo = FriendRecode.Get(uid);
				name =  (uinfo == null ? new JSONObject() : uinfo).optString("name", "好友消息")+":";
			}
			
			long notread = this.getIsReadCount(0);
			((NewActMain)act).setFriendMsg(notread>0?true:false);
			NewActMain mainact =GameApp.instance().Hall;
			if(mainact.friendPop!=null)
			{
				mainact.friendPop.friendadapter.notifyDataSetInvalidated();
			}
		}
	}
	/*
	 * 删除
	 */
	public void deleteMsg(int id){
		// Deletes by row _id regardless of owner, unlike the other statements here, which are
		// scoped to the current user.
		String DELETE_SQL = "DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + " = " + id;
		sqliteDataBase.execSQL(DELETE_SQL);
	}
	
	/*
	 * 通过好友的ID来获取信息
	 */
	public ArrayList<ChatEntity> getFriendMsg(int f_id){
		ArrayList<ChatEntity> personList = new ArrayList<ChatEntity>();
		// Newest first: _id is an INTEGER PRIMARY KEY (the rowid), so it grows with insertion
		// order and stands in for message time.
		String sql = "SELECT * FROM "+ TABLE_NAME + " WHERE " 
								+ COLUMN_FRIENDS_UID +" = " + f_id 
								+ " AND " + COLUMN_MY_UID +" = " + SelfInfo.instance().getUID()
								+ " ORDER BY " + COLUMN_ID +" DESC ";
		System.out.println("sql" + sql);
		Cursor cursor = sqliteDataBase.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			String msg_Time =cursor.getString(cursor.getColumnIndex(COLUMN_MSGTIME));
			int isComMeg = cursor.getInt(cursor.getColumnIndex(COLUMN_ISCOMMSG));
			String msg_text =cursor.getString(cursor.getColumnIndex(COLUMN_MSGTEXT));
			int isRead = cursor.getInt(cursor.getColumnIndex(COLUMN_ISREAD));
			int friends_uid = cursor.getInt(cursor.getColumnIndex(COLUMN_FRIENDS_UID));
			
			ChatEntity entity = new ChatEntity();
			entity.setMsgTime(msg_Time);
			entity.setIsComMeg(isComMeg);
			entity.setMsg_text(msg_text);
			entity.setIsRead(isRead);
			entity.setFriends_uid(friends_uid);
			
			personList.add(entity);
			
		}
		cursor.close();
		return personList;	
	}
	
	
	/*
	 * 查询好友未读的信息
	 */
	public ArrayList<ChatEntity> getNotReadMsg(int f_id){
		ArrayList<ChatEntity> personList = new ArrayList<ChatEntity>();
		String sql = "SELECT * FROM "+ TABLE_NAME + " WHERE " 
								+ COLUMN_FRIENDS_UID +" = " + f_id 
								+ " AND " + COLUMN_MY_UID +" = " + SelfInfo.instance().getUID()
								+ " AND " + COLUMN_ISREAD + " = 0"
								+ " ORDER BY " + COLUMN_ID +" DESC ";
		System.out.println("sql" + sql);
		
		Cursor cursor = sqliteDataBase.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			String msg_Time =cursor.getString(cursor.getColumnIndex(COLUMN_MSGTIME));
			int isComMeg = cursor.getInt(cursor.getColumnIndex(COLUMN_ISCOMMSG));
			String msg_text =cursor.getString(cursor.getColumnIndex(COLUMN_MSGTEXT));
			int isRead = cursor.getInt(cursor.getColumnIndex(COLUMN_ISREAD));
			int friends_uid = cursor.getInt(cursor.getColumnIndex(COLUMN_FRIENDS_UID));
			
			ChatEntity entity = new ChatEntity();
			entity.setMsgTime(msg_Time);
			entity.setIsComMeg(isComMeg);
			entity.setMsg_text(msg_text);
			entity.setIsRead(isRead);
			entity.setFriends_uid(friends_uid);
			
			personList.add(entity);
			
		}
		cursor.close();
		return personList;
		
	}
	
	/*
	 * 统计自己所有指定isRead状态的信息条数
	 */
	public long getIsReadCount(int isRead){
		
		// Counts across all friends of the current user; addmsg uses isRead 0 to decide whether
		// the unread badge should show.
		String sql = " SELECT COUNT(1) FROM " + TABLE_NAME + " WHERE "
				+ COLUMN_ISREAD + " = " + isRead + " AND "
				+ COLUMN_MY_UID + " = " + SelfInfo.instance().getUID();
		
		Cursor cursor = sqliteDataBase.rawQuery(sql, null);
		// COUNT always yields exactly one row, so moveToFirst is never false here and an empty
		// table gives 0.
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}
	
	/*
	 * 统计该好友指定isRead状态的信息条数
	 */
	public long getNotReadCount(int i,int friend_uid){
		
		String sql = " SELECT COUNT(1) FROM " + TABLE_NAME + " WHERE "
				+ COLUMN_ISREAD + " = " + i + " AND "
				+ COLUMN_FRIENDS_UID + " = " + friend_uid + " AND "
				+ COLUMN_MY_UID + " = " + SelfInfo.instance().getUID();
		
		Cursor cursor = sqliteDataBase.rawQuery(sql, null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}
	
	/*
	 * 更新该好友信息的isRead字段
	 */
	public void updateIsRead(int isRead,int friend_uid){
		
		// Sets the flag on every message with this friend, not only the unread ones.
		String update_sql = " UPDATE " + TABLE_NAME + " SET "
				+ COLUMN_ISREAD + " = " + isRead +" WHERE "
				+ COLUMN_FRIENDS_UID + " = " + friend_uid + " AND "
				+ COLUMN_MY_UID + " = " + SelfInfo.instance().getUID();
		
		sqliteDataBase.execSQL(update_sql);
		
	}
	
	/**
	 * After close, any further call on this object fails because the handle is not reopened.
	 */
	public void close(){
		if (sqliteDataBase != null) {
			sqliteDataBase.close();
		}
	}
	
	
	class SQLiteDBHelper extends SQLiteOpenHelper {
		private static final String DB_NAME = "msg_friend_1.db";
		/**
		 * onUpgrade is empty, so raising VERSION keeps the old table schema unchanged.
		 */
		private static final int VERSION = 1;
	    public SQLiteDBHelper(Context context) {
	        super(context, DB_NAME, null, VERSION);
	    }

	    @Override
        public void onCreate(SQLiteDatabase sqlitedatabase) {
            try {
	            // IF NOT EXISTS keeps a repeated onCreate harmless; onCreate itself runs only when
	            // the file is first made.
	            String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " 
	        			+ TABLE_NAME + " (" 
	        			+ COLUMN_ID + " INTEGER PRIMARY KEY,"
	        			+ COLUMN_MSGTIME + " TEXT,"
	        			+ COLUMN_ISCOMMSG + " INTEGER,"
	        			+ COLUMN_MSGTEXT + " TEXT,"
	        			+ COLUMN_ISREAD + " INTEGER,"
	        			+ COLUMN_FRIENDS_UID + " INTEGER,"
	        			+ COLUMN_MY_UID + " INTEGER"
	        			+")";
	        	sqlitedatabase.execSQL(CREATE_TABLE_SQL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion,
                int newVersion) {
        }
	}
}
