package com.belbetor.sdk.verify;

/** The verify server's answer to a login: a failed token has isSuccess false and no values. */
public class BelbeTorToken {
    private final boolean success;
    private final String userId;
    private final String channelUserID;
    private final String token;
    private final String appId;

    public BelbeTorToken(boolean success, String userId, String channelUserID, String token, String appId) {
        this.success = success;
        this.userId = userId;
        this.channelUserID = channelUserID;
        this.token = token;
        this.appId = appId;
    }

    public boolean isSuccess() { return success; }
    public String getUserId() { return userId; }
    public String getChannelUserID() { return channelUserID; }
    public String getToken() { return token; }
    public String getAppId() { return appId; }
}
