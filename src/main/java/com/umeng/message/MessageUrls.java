package com.umeng.message;

public class MessageUrls {
    
    private static String host = "msg.push.example";
    private static String apiHost = new StringBuilder().append(host).append("/v2").toString();
    private static String scheme = "https";
    
    static  {
        // Static initializers run in textual order, so host, apiHost and scheme above are already
        // set here.
        String str = new StringBuilder().append(scheme).append("://").append(apiHost).append("/").toString();
        pushLogsUrl = new StringBuilder().append(str).append("push_logs").toString();
        registerUrl = new StringBuilder().append(str).append("register").toString();
        aliasUrl = new StringBuilder().append(str).append("alias").toString();
        aliasSetUrl = new StringBuilder().append(str).append("alias/set").toString();
        // Depends on aliasUrl, assigned just above, giving .../v2/alias/delete.
        aliasDeleteUrl = new StringBuilder().append(MessageUrls.aliasUrl).append("/delete").toString();
        launchUrl = new StringBuilder().append(str).append("launch").toString();
        tagUrl = new StringBuilder().append(str).append("tag").toString();
        intentServiceName = UmengIntentService.class.getName();
        // 300000 ms is five minutes.
        syncIntervalMillis = 300000L;
    }
    
    public MessageUrls() {}
    
    /**
     * Declared after the static block but without initializers, so the values assigned there
     * persist.
     */
    public static String pushLogsUrl;
    public static String registerUrl;
    public static String tagUrl;
    public static String aliasUrl;
    public static String aliasSetUrl;
    public static String aliasDeleteUrl;
    public static String launchUrl;
    public static final String intentServiceName;
    static long syncIntervalMillis;
}
