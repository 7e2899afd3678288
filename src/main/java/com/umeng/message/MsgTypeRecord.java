/*
 * Reads one MsgLogIdTypeStore row, which maps a message id to its type string.
 */
package com.umeng.message;

import android.database.Cursor;

public  class MsgTypeRecord{
    
    final MessageLogStore owner;
    
    /**
     * The cursor must be positioned on a row containing the MsgId and MsgType columns.
     */
    public MsgTypeRecord(MessageLogStore owner,Cursor cursor){
        super();
        this.owner = owner;
        int columnIndex = cursor.getColumnIndex("MsgId");
        this.msgId = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("MsgType");
        this.msgType = cursor.getString(columnIndex);
    }
    
    public String msgId;
    public String msgType;
}
