/*
 * Accepts only file names carrying the log-cache prefix, for directory listings.
 */
package com.umeng.message;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

class LogCacheFilter implements FilenameFilter{
    
    final MessageLogStore owner;
    
    LogCacheFilter(MessageLogStore owner){
        super();
        this.owner = owner;
    }
    
    public boolean accept(File dir, String filename) {
        // Null or empty names are rejected before the prefix test.
        return (!TextUtils.isEmpty(filename)) && (filename.startsWith("umeng_message_log_cache_"));
    }

}
