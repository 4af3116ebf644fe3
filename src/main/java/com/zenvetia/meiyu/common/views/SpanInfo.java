/*
 * Public mutable fields only: a bitmap frame list, a delay, current frame index, frame count, and
 * start and end values.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class SpanInfo {

    public ArrayList<Bitmap> mapList = new ArrayList<>();
    public int delay = 0;

    public int currentFrameIndex = 0;
    public int frameCount = 0;

    public int end = 0;
    public int start = 0;

}
