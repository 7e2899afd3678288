/*
 * Holds one row of the MsgLogStore action log (message id, action type, timestamp). It is built
 * either from a database cursor or from explicit values. It is turned back into ContentValues
 * under the same three column names.
 */
package com.umeng.message;

import android.content.ContentValues;
import android.database.Cursor;

public class ActionLogRecord{
    public String msgId;
    public long time;
    public int actionType;
    
    final MessageLogStore owner;
    
    /**
     * Reads whichever row the cursor currently points at, so the caller must already have moved it
     * onto a row. A missing column gives index -1 and makes the getter fail.
     */
    public ActionLogRecord(MessageLogStore owner,Cursor cursor){
        super();
        this.owner = owner;
        int columnIndex = cursor.getColumnIndex("MsgId");
        this.msgId = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("Time");
        this.time = cursor.getLong(columnIndex);
        columnIndex = cursor.getColumnIndex("ActionType");
        this.actionType = cursor.getInt(columnIndex);
    }
    
    public  ActionLogRecord(MessageLogStore owner,String msgId,int actionType,long time) {
        super();
        this.owner = owner;
        this.msgId = msgId;
        this.actionType = actionType;
        this.time = time;
    }
    
    /**
     * The keys equal the cursor column names, so a saved record reads back unchanged.
     */
    public ContentValues toContentValues(){
        ContentValues values = new ContentValues();
        values.put("MsgId", this.msgId);
        values.put("Time", time);
        values.put("ActionType", actionType);
        return values;
    }
}
