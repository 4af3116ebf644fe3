package com.zenvetia.meiyu.modules.im.beans;

import java.io.Serializable;

/**
 * A system message (UDP 210 and getSudentSystemMsg), stored in the IM database; uid and sys_id (the
 * numeric id) are set by the app.
 */
public class SystemMessageBean implements Serializable {
    public String id;
    public String uid;
    public int sys_id;
    public String title;
    public String contents;
    public String time;
    public String image;
    public String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSys_id(int sys_id) {
        this.sys_id = sys_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
