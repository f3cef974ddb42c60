package com.iflytek.cloud.im.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** The account a client logs in with. */
public class User {
    private final String uid;
    private final String name;
    private final String props;
    private final String icon;

    public User(String uid, String name, String props, String icon) {
        this.uid = uid;
        this.name = name;
        this.props = props;
        this.icon = icon;
    }

    public String getUid() {
        return uid;
    }

    /** The user as the login request carries it. */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("uid", uid).put("name", name).put("props", props).put("icon", icon);
    }
}
