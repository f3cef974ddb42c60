package com.iflytek.cloud.im.entity.group;

/** A group the user belongs to; a dismissed group is kept with that mark. */
public class Group {
    private final String gid;
    private final String name;
    private final String intro;
    private final boolean dismissed;

    public Group(String gid, String name, String intro, boolean dismissed) {
        this.gid = gid;
        this.name = name;
        this.intro = intro;
        this.dismissed = dismissed;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
