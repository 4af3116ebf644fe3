package com.yongchun.library.model;

import java.io.Serializable;

/**
 * 选图页里的一张图片或一段视频：本地路径、类型（1 图片，2 视频）、宽高（像素）和大小（字节）。
 * 作为 "outputList" 随结果返回，所以可序列化。
 */
public class LocalMedia implements Serializable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private String path;
    private int mediaType = TYPE_IMAGE;
    private int width;
    private int height;
    private int size;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
