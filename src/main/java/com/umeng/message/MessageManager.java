/*
 * Acts as a process-wide singleton that gives access to push settings, the two message handlers
 * and identifiers. Most getters read values fresh from the MessagePreferences instance on each
 * call rather than caching them. The device token and registration id fall back to DeviceInfo when
 * the stored value is empty. A Handler bound to the main looper is created for every instance.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

public class MessageManager {

    /**
     * Created lazily under the class lock in getInstance and kept for the life of the process.
     */
    private static MessageManager instance = null;
    private com.umeng.message.store.MessageStore settings;

    private MessageListener listener;
    private MessageObserver observer;
    private MessageHandler primaryHandler;
    private MessageHandler secondaryHandler;
    private Context context;

    private boolean started = false;
    private Handler mainHandler;
    private static boolean initialized = false;
    private boolean active = true;
    
    /**
     * Public and mutable, so any caller can switch it at any time.
     */
    public static boolean debugEnabled = false;
    
    private static final String className = MessageManager.class.getName();
    
    /**
     * If building the store or the handlers throws, the error is logged and those fields stay
     * null. mainHandler is assigned outside the try, so it is created either way.
     */
    private MessageManager(Context context){
        try{
            this.context = context;
            this.settings = com.umeng.message.store.MessageStore.getInstance(context);
            this.primaryHandler = new PrimaryMessageHandler();
            this.secondaryHandler = new SecondaryMessageHandler();
        }catch(Exception e){
            com.umeng.common.util.Logger.error(className, e.getMessage());
        }
        this.mainHandler = new ManagerHandler(this,context.getMainLooper());
    }
    
    /**
     * Stores the application context rather than the caller's, so the long-lived singleton does
     * not keep an Activity alive. Every later call returns the first instance, whatever context it
     * passes.
     */
    public static MessageManager getInstance(Context context){
        synchronized(MessageManager.class){
            if(instance == null){
                instance = new MessageManager(context.getApplicationContext());
            }
            return instance;
        }
    }
    
    public MessageHandler getPrimaryHandler() {
        return this.primaryHandler;
    }

    /**
     * Replaces the handler with no null check, so callers of getPrimaryHandler may then receive
     * null.
     */
    public void setPrimaryHandler(MessageHandler primaryHandler) {
        this.primaryHandler = primaryHandler;
    }
    
    public boolean checkAlias(String alias, String type) {
        return AliasStore.getInstance(context).checkAlias(alias, type);
    }
    
    public MessageHandler getSecondaryHandler() {
        return this.secondaryHandler;
    }
    
    /**
     * The stored preference takes priority. DeviceInfo is consulted only when that value is null
     * or empty.
     */
    public String getDeviceToken(){
        String deviceToken = MessagePreferences.getInstance(context).getDeviceToken();
        if(TextUtils.isEmpty(deviceToken)){
            deviceToken = com.umeng.common.util.DeviceInfo.getDeviceToken(context);
        }
        return deviceToken;
    }
    
    /**
     * Same fallback order as getDeviceToken: preferences first, then DeviceInfo.
     */
    public String getRegistrationId(){
        String registrationId = MessagePreferences.getInstance(context).getRegistrationId();
        if(TextUtils.isEmpty(registrationId)){
            registrationId = com.umeng.common.util.DeviceInfo.getRegistrationId(context);
        }
        return registrationId;
    }
    
    public String getAlias(){
        return MessagePreferences.getInstance(context).getAlias();
    }
    
    public int getLaunchCount(){
        return MessagePreferences.getInstance(context).getLaunchCount();
    }
    
    public int getMaxRetryCount(){
        return MessagePreferences.getInstance(context).getMaxRetryCount();
    }
    
    public int getRetryCount(){
        return MessagePreferences.getInstance(context).getRetryCount();
    }
    
    public int getBatchSize(){
        return MessagePreferences.getInstance(context).getBatchSize();
    }
    
    public boolean isPushEnabled(){
        return MessagePreferences.getInstance(context).isPushEnabled();
    }
    
    public MessageListener getListener() {
        return this.listener;
    }
    
    public MessageObserver getObserver() {
        return this.observer;
    }
    
    /**
     * Reports whether the named class can be loaded. A ClassNotFoundException is printed and
     * yields false instead of propagating.
     */
    public boolean isUpdateSdkPresent() {
        Class cls = null;

        try {
            cls = Class.forName("com.umeng.update.c");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        boolean result = false;

        if (cls != null) {
            result = true;
        }

        return result;
    }
    
    public boolean isNotificationEnabled() {
        return MessagePreferences.getInstance(this.context).isNotificationEnabled();
    }
    
    public String getPushSecret() {
        return MessagePreferences.getInstance(this.context).getPushSecret();
    }
}
