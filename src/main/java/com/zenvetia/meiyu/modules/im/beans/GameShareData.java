package com.zenvetia.meiyu.modules.im.beans;

/**
 * A shared game result or page in a chat message (type 3; 6 for a PK invitation).
 */
public class GameShareData extends BaseData {
    public String name;
    public String id;
    public String content;
    public String image_url;
    public String url;

    public GameShareData() {
        type = 3;
    }

    public GameShareData(String name, String id, String content, String image_url, String url) {
        this();
        this.name = name;
        this.id = id;
        this.content = content;
        this.image_url = image_url;
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
