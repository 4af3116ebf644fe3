package com.zenvetia.meiyu.modules.im.beans;

import com.lidroid.xutils.db.annotation.Id;
import pl.droidsonroids.gif.GifDrawable;

/**
 * One face of a GIF expression package ("tag_N"), stored in the IM database under its name; the
 * file is in the unpacked zip.
 */
public class GifFaceBean {
    @Id
    private String name;
    private String url;
    private String type;
    private int faceIndex;
    private String fileName;
    private String filePath;
    private transient GifDrawable gifDrawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public void setGifDrawable(GifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }
}
