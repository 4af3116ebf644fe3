package com.zenvetia.meiyu.modules.im.beans;

/**
 * A built-in face in a chat message (type 2), written as "[face_N]" in the text.
 */
public class FaceData extends BaseData {
    public int sysfaceindex;

    public FaceData() {
        type = 2;
    }

    public FaceData(int type, int sysfaceindex) {
        this.type = type;
        this.sysfaceindex = sysfaceindex;
    }
}
