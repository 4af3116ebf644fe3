package com.zenvetia.meiyu.modules.practice.beans;

import android.widget.ImageView;

/**
 * A puzzle piece waiting to be dragged, with the place it was first laid out at.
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
