package com.zenvetia.meiyu.modules.im.beans;

/**
 * A picture in a chat message (type 1): its uploaded address and size.
 */
public class PictureData extends BaseData {
    public String filepath;
    public int image_height;
    public int image_width;
    public int image_size;

    public PictureData() {
        type = 1;
    }

    public PictureData(String filepath, int image_height, int image_width, int image_size) {
        this();
        this.filepath = filepath;
        this.image_height = image_height;
        this.image_width = image_width;
        this.image_size = image_size;
    }
}
