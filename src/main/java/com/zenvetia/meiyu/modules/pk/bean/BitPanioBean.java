/*
 * Holds the state of one bubble: its type, timing strings, index, paodao_position, height, and the
 * views that draw it and take clicks and long-clicks. Every field is public and also has a getter
 * and setter, and both paths read and write the same field. Click state starts cleared, with
 * clicked and longClicked false and longClick_Score 0.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class BitPanioBean {
    public int type;
    public int bitType;//泡的类型 0正常数字泡 1有颜色的泡泡
    /**
     * endTime and time are kept as strings; converting them to numbers is left to callers.
     */
    public String endTime;
    public String time;
    public int index;
    /**
     * Despite its name this is a LinearLayout, and getImageView and setImageView use that type.
     */
    public LinearLayout imageView;
    /**
     * Two further ImageViews, each null until its setter is called.
     */
    public ImageView imageViewLongClick;
    public ImageView imageViewClick;
    /**
     * paodao_position and height are plain ints that default to 0.
     */
    public int paodao_position;
    public int height;
    public boolean clicked = false;
    public int longClick_Score = 0;
    public boolean longClicked = false;

    public ImageView getImageViewClick() {
        return imageViewClick;
    }

    public void setImageViewClick(ImageView imageViewClick) {
        this.imageViewClick = imageViewClick;
    }

    public ImageView getImageViewLongClick() {
        return imageViewLongClick;
    }

    public void setImageViewLongClick(ImageView imageViewLongClick) {
        this.imageViewLongClick = imageViewLongClick;
    }

    public boolean isLongClicked() {
        return longClicked;
    }

    public void setLongClicked(boolean longClicked) {
        this.longClicked = longClicked;
    }

    public int getLongClick_Score() {
        return longClick_Score;
    }

    public void setLongClick_Score(int longClick_Score) {
        this.longClick_Score = longClick_Score;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPaodao_position() {
        return paodao_position;
    }

    public void setPaodao_position(int paodao_position) {
        this.paodao_position = paodao_position;
    }

    public LinearLayout getImageView() {
        return imageView;
    }

    public void setImageView(LinearLayout imageView) {
        this.imageView = imageView;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getBitType() {
        return bitType;
    }

    public void setBitType(int bitType) {
        this.bitType = bitType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
