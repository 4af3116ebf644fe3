package com.zenvetia.meiyu.modules.pk.bean;

import android.graphics.Bitmap;

/**
 * A piece cut by ImageSpliterUtils; index is its row-major position in the whole picture.
 */
public class ImagePiece {
    private int index;
    private Bitmap bitmap;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
