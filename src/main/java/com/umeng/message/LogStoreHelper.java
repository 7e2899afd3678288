/*
 * Opens the MsgLogStore.db database and creates its five tables. onUpgrade simply reruns onCreate,
 * because every statement there is "create if not exists". The MsgConfigInfo table is handled
 * specially: a fresh table is seeded with one row from stored preferences, while an existing one
 * only gains a missing column.
 */
package com.umeng.message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

class LogStoreHelper extends SQLiteOpenHelper{
    
    final MessageLogStore owner;
    
    public LogStoreHelper(MessageLogStore owner,Context context) {
        // Schema version 4. Opening a database written at a lower version triggers onUpgrade.
        super(context, "MsgLogStore.db", null, 4);
        this.owner = owner;
    }
    
    /**
     * Returns false for an empty name, for a query error, or when sqlite_master counts zero
     * matching tables. The cursor is closed in every case.
     */
    private boolean tableExists(SQLiteDatabase db, String name) {
        boolean b = false;
        if (!TextUtils.isEmpty(name)) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(
                        "select count(*) as c from sqlite_master where type = 'table' and name = ?",
                        new String[]{name.trim()});
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0){
                        b = true;
                    }
                }
            } catch (Exception e) {
                return b;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return b;
    }
    
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists MsgLogStore (MsgId varchar, ActionType Integer, Time long, PRIMARY KEY(MsgId, ActionType))");

        db.execSQL("create table if not exists MsgLogIdTypeStore (MsgId varchar, MsgType varchar, PRIMARY KEY(MsgId))");

        db.execSQL("create table if not exists MsgLogStoreForAgoo (MsgId varchar, TaskId varchar, MsgStatus varchar, Time long, PRIMARY KEY(MsgId, MsgStatus))");

        db.execSQL("create table if not exists MsgLogIdTypeStoreForAgoo (MsgId varchar, TaskId varchar, MsgStatus varchar, PRIMARY KEY(MsgId))");

        // Must run before the create statement below, since afterwards the table always exists and
        // a fresh table could not be told apart.
        boolean b = this.tableExists(db, "MsgConfigInfo");

        db.execSQL("create table if not exists MsgConfigInfo (SerialNo integer default 1, AppLaunchAt long default 0, UpdateResponse varchar default NULL)");

        // Only a newly created config table gets its single seed row, so reruns through onUpgrade
        // never add duplicate rows.
        if(!b){
            Object[] arrayOfObject = new Object[2];
            int serialNo = MessagePreferences.getInstance(owner.context).getSerialNo();
            arrayOfObject[0] = Integer.valueOf(serialNo);
            long appLaunch =  MessagePreferences.getInstance(owner.context).getAppLaunchAt();
            arrayOfObject[1] = appLaunch;
            
            db.execSQL("insert into MsgConfigInfo(SerialNo, AppLaunchAt) values (?, ?)",arrayOfObject);
        }else{
            // the config table existed before this schema, so add the newer column if it is missing
            Cursor columns = db.rawQuery("select * from MsgConfigInfo limit 0", null);
            try {
                if (columns.getColumnIndex("UpdateResponse") < 0) {
                    db.execSQL("alter table MsgConfigInfo add column UpdateResponse varchar");
                }
            } finally {
                columns.close();
            }
        }
        Log.d(MessageLogStore.TAG, "onCreate");
    }
    
    /**
     * Nothing is dropped, so rows in existing tables survive an upgrade while missing tables and
     * the config column are added.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.onCreate(db);

        Log.d(MessageLogStore.TAG, "onUpgrade");
    }

}
