/*
 * Reads one row of the MsgLogIdTypeStoreForAgoo table, which has message id, task id and status
 * but no timestamp.
 */
package com.umeng.message;

import android.database.Cursor;

public class AgooTypeRecord {

    final MessageLogStore owner;
    
    /**
     * Requires a cursor positioned on a row that includes all three named columns.
     */
    public AgooTypeRecord(MessageLogStore owner,Cursor cursor){
        super();
        this.owner = owner;
        int columnIndex = cursor.getColumnIndex("MsgId");
        this.msgId = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("TaskId");
        this.taskId = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("MsgStatus");
        this.msgStatus = cursor.getString(columnIndex);
    }
    
    public String msgId;
    public String taskId;
    public String msgStatus;
}
