/*
 * Holds a music name, a category type and an image_id int, set together by the constructor but
 * left public and writable.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

public class MusicTypeBean {

    public MusicTypeBean(String music_name, String music_type, int image_id) {
        this.music_name = music_name;
        this.music_type = music_type;
        this.image_id = image_id;
    }

    public String music_name;

    public String music_type; //分类

    public int image_id;

}
