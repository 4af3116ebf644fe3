package com.zenvetia.meiyu.modules.im.beans;

/**
 * A built-in face of the face keyboard: its drawable (index, -1 for the delete key) and name.
 */
public class FaceBean {
    public int index;
    public String id;

    public FaceBean(int index, String id) {
        this.index = index;
        this.id = id;
    }
}
