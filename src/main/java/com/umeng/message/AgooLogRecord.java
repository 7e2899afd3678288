/*
 * Holds one row of the MsgLogStoreForAgoo table: message id, task id, status string and timestamp.
 * It can be loaded from a cursor row or built from values. It is converted back to ContentValues
 * with the table's four column names.
 */
package com.umeng.message;

import android.content.ContentValues;
import android.database.Cursor;

public  class AgooLogRecord{
    public String msgId;
    public String taskId;
    public long time;
    public String msgStatus;
    
    final MessageLogStore owner;
    
    /**
     * The cursor must be positioned on a row. Columns are looked up by name, so their order in the
     * query does not matter.
     */
    public AgooLogRecord(MessageLogStore owner,Cursor cursor) {
        super();
        this.owner = owner;
        int columnIndex = cursor.getColumnIndex("MsgId");
        this.msgId = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("TaskId");
        this.taskId = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("MsgStatus");
        this.msgStatus = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("Time");
        this.time = cursor.getLong(columnIndex);
    }
    
    public  AgooLogRecord(MessageLogStore owner,String msgId,String taskId,String msgStatus,long time) {
        super();
        this.owner = owner;
        this.msgId = msgId;
        this.taskId = taskId;
        this.msgStatus = msgStatus;
        this.time = time;
    }
    
    /**
     * The table's primary key is (MsgId, MsgStatus), so one message can hold one row per distinct
     * status.
     */
    public ContentValues toContentValues(){
        ContentValues values = new ContentValues();
        values.put("MsgId", this.msgId);
        values.put("TaskId", this.taskId);
        values.put("MsgStatus", this.msgStatus);
        values.put("Time", time);
        return values;
    }
}
