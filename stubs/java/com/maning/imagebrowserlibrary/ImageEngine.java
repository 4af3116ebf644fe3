/*
 * Replaces MNImageBrowser's image engine (com.maning.imagebrowserlibrary, not served): how a page loads its picture.
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
