/*
 * Replaces android-gif-drawable's GifImageView (native code in the served one): an ImageView that starts the
 * GifDrawables it shows as background or image.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        startGif(drawable);
    }

    /** setBackground comes here too. */
    @Override
    @SuppressWarnings("deprecation")
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        startGif(background);
    }

    private static void startGif(Drawable d) {
        if (d instanceof GifDrawable) {
            ((GifDrawable) d).start();
        }
    }
}
