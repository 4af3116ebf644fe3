/*
 * Decodes a whole GIF stream up front into an AnimationDrawable, with one BitmapDrawable per frame
 * and the decoder's delay as that frame's duration. It keeps its own current index, which
 * nextFrame advances before calling the update listener. getDrawable and getFrameDuration read the
 * frame at that index, so a caller drives the animation by calling them in turn.
 */
package com.zenvetia.meiyu.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.InputStream;

public class AnimatedGifDrawable extends AnimationDrawable {
    /**
     * Kept apart from AnimationDrawable's own position, which nextFrame does not change.
     */
    private int                 mCurrentIndex = 0;
    private UpdateListener mListener;

    public AnimatedGifDrawable(InputStream inputStream,
                               UpdateListener listener) {
        mListener = listener;

        GifDecoder decoder   = new GifDecoder();

        decoder.read(inputStream);
        int n = decoder.getFrameCount();

        for (int i = 0; i < n; i++) {
            Bitmap     frame  = decoder.getFrame(i);
            BitmapDrawable currentImage = new BitmapDrawable(
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                            ? frame.copy(Bitmap.Config.ARGB_8888, false) : frame);
            currentImage.setBounds(0, 0, frame.getWidth(), frame.getHeight());
            int duration = decoder.getDelay(i);
            addFrame(currentImage, duration);
            if (i == 0) {
                // The whole drawable takes the size of the first frame.
                setBounds(0, 0, frame.getWidth(), frame.getHeight());
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                frame.recycle();
            }
        }
    }

    public void nextFrame() {
        // Wraps to frame 0 after the last one. With zero frames there is nothing to advance.
        if (getNumberOfFrames() == 0) {
            return;
        }
        // For example, with 3 frames, index 2 becomes (2 + 1) % 3 = 0.
        mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();
        if (null != mListener) {
            this.mListener.update();
        }
    }

    public int getFrameDuration() {
        return getDuration(mCurrentIndex);
    }

    public Drawable getDrawable() {
        return getFrame(mCurrentIndex);
    }

    public interface UpdateListener {
        void update();
    }
}
