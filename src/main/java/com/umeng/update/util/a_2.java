/*
 * Builds a notification two ways at once. Each setter writes its value into a
 * Notification.Builder, which exists only on API 14 and above, and into a plain Notification
 * object on every version. Setters return this for chaining. e clears the builder's actions
 * through reflection on API 16 and above.
 */
package com.umeng.update.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import java.lang.reflect.Field;

public class a_2 {
    protected Context a;

    protected Notification.Builder c_3;

    protected Notification b_3;

    public a_2(Context context) {

        b_3 = new Notification();
        // Keeps the application context, while the builder is created with the context passed in.
        a = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            c_3 = new Notification.Builder(context);
        }
    }

    @SuppressLint("NewApi")
    public a_2 a(int icon) {
        // Every builder call sits behind this API check, because the builder is null below API 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            c_3.setSmallIcon(icon);
        }
        b_3.icon = icon;
        return this;
    }

    @SuppressLint("NewApi")
    public a_2 a(long when) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            c_3.setWhen(when);
        }
        b_3.when = when;
        return this;
    }

    @SuppressLint("NewApi")
    public a_2 a(PendingIntent contentIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            c_3.setContentIntent(contentIntent);
        }
        b_3.contentIntent = contentIntent;
        return this;
    }

    @SuppressLint("NewApi")
    public a_2 a(boolean ongoing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            c_3.setOngoing(ongoing);
        }
        if(ongoing){
            b_3.flags |=Notification.FLAG_ONGOING_EVENT;
        }else{
            // Only the ongoing bit changes and other flags keep their values. Example: flags
            // holding ongoing and auto-cancel hold just auto-cancel after a(false).
            b_3.flags &= ~Notification.FLAG_ONGOING_EVENT;
        }
        return this;
    }

    @SuppressLint("NewApi")
    public a_2 b(RemoteViews contentView) {
        // The builder gets the custom view only on API 14 and 15, while the Notification field is
        // set on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            c_3.setContent(contentView);
        }
        b_3.contentView = contentView;
        return this;
    }

    @SuppressLint("NewApi")
    public a_2 b(boolean autoCancel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            c_3.setAutoCancel(autoCancel);
        }
        if(autoCancel){
            b_3.flags |= Notification.FLAG_AUTO_CANCEL;
        }else{
            b_3.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }

        return this;
    }

    @SuppressLint("NewApi")
    public a_2 c(CharSequence ticker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            c_3.setTicker(ticker);
        }
        b_3.tickerText = ticker;
        return this;
    }

    /**
     * 通过反射清空 Builder 中的 mActions
     */
    @SuppressLint("NewApi")
    public void e() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field actionField = Notification.Builder.class.getDeclaredField("mActions");
                actionField.setAccessible(true);
                Object actions = actionField.get(c_3);
                // Replaces mActions with a newly constructed instance of the same class. Any
                // exception is caught and ignored, and a failure before the set leaves the field
                // unchanged.
                actionField.set(c_3, actions.getClass().newInstance()); //set 空list
            }catch (Exception e){
            }
        }
    }
}
