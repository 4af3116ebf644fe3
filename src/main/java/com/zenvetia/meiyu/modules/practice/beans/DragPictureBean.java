package com.zenvetia.meiyu.modules.practice.beans;

import android.widget.ImageView;

/**
 * 等待拖动的拼块，以及它最初摆放的位置。
 */
public class DragPictureBean {
    public int initialX;
    public int initialY;
    private ImageView imageView;

    public void setInitialX(int initialX) {
        this.initialX = initialX;
    }

    public void setInitialY(int initialY) {
        this.initialY = initialY;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
