/*
 * Describes one image entry with a local path, a remote URL, a flag for showing the delete button
 * and a media type. The constructors choose which of these are filled.
 */
package com.zenvetia.meiyu.modules.archive.beans;

public class ImageBean {
    public String image_path;        //本地路径

    public ImageBean() {
    }

    /**
     * Fills path, URL and delete flag, and leaves medie_type at its default of 0.
     */
    public ImageBean(String image_path, String image_url, boolean del) {
        this.image_path = image_path;
        this.image_url = image_url;
        this.del = del;
    }

    /**
     * Sets only path and delete flag; image_url stays null.
     */
    public ImageBean(String image_path, boolean del) {
        this.image_path = image_path;
        this.del = del;
    }

    public String image_url;
    /**
     * Defaults to true, so an instance from the no-argument constructor shows the delete button.
     */
    public boolean del = true;   //删除标志，true为显示删除按钮，false为隐藏删除按钮
    public int getMedie_type() {
        return medie_type;
    }

    public void setMedie_type(int medie_type) {
        this.medie_type = medie_type;
    }

    /**
     * Default 0 marks an image; no constructor sets this field, so any other type needs
     * setMedie_type.
     */
    public int medie_type;                    // 0 图片
}
