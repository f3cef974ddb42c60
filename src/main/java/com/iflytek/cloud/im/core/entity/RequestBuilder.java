/*
 * A request to the IM server: the path under the server's URL and the JSON it posts.
 */
package com.iflytek.cloud.im.core.entity;

import com.iflytek.cloud.im.entity.User;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    private final String path;
    private final JSONObject params;

    private RequestBuilder(String path, JSONObject params) {
        this.path = path;
        this.params = params;
    }

    public String getPath() {
        return path;
    }

    public JSONObject getParams() {
        return params;
    }

    /** Tells the server that a message to title was not taken, with its type, sub-type and network type. */
    public static RequestBuilder buildSystemNotifyRequest(String title, int type, int subType, int netType)
            throws JSONException {
        return new RequestBuilder("notify", new JSONObject().put("title", title).put("type", type)
                .put("subType", subType).put("netType", netType));
    }

    public static RequestBuilder buildLoginRequest(User user, String token) throws JSONException {
        return new RequestBuilder("login", user.toJson().put("token", token));
    }

    public static RequestBuilder buildLogoutRequest(String uid) throws JSONException {
        return new RequestBuilder("logout", new JSONObject().put("uid", uid));
    }

    /** Asks for the packets waiting for uid. */
    public static RequestBuilder buildPollRequest(String uid) throws JSONException {
        return new RequestBuilder("poll", new JSONObject().put("uid", uid));
    }

    /** Posts a message in its wire form. */
    public static RequestBuilder buildSendRequest(String content) throws JSONException {
        return new RequestBuilder("send", new JSONObject(content));
    }
}
