/*
 * Replaces android-gif-drawable's GifDrawable (the served one needs Android-only native code): an animated drawable
 * over the platform's GIF decoder (android.graphics.Movie); a picture that Movie can't read is shown still, decoded
 * by BitmapFactory.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    /** Movie knows times, not frames: a frame is taken as this long, a common GIF delay. */
    private static final int FRAME_MS = 100;

    private final Movie movie;
    private final Bitmap still;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private long startedAt = -1;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        this(read(res.openRawResource(id)));
    }

    public GifDrawable(File file) throws IOException {
        this(read(new FileInputStream(file)));
    }

    private GifDrawable(byte[] data) throws IOException {
        Movie m = Movie.decodeByteArray(data, 0, data.length);
        movie = m != null && m.width() > 0 && m.height() > 0 ? m : null;
        still = movie == null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if (movie == null && still == null) {
            throw new IOException("Not a picture");
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The picture at the given frame (frames taken as FRAME_MS apart), as a new bitmap. */
    public Bitmap seekToFrameAndGet(int frame) {
        if (movie == null) {
            return still.copy(Bitmap.Config.ARGB_8888, false);
        }
        Bitmap b = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        movie.setTime(movie.duration() > 0 ? frame * FRAME_MS % movie.duration() : 0);
        movie.draw(new Canvas(b), 0, 0);
        return b;
    }

    /** Frees the picture: the drawable is not drawn again. */
    public void recycle() {
        stop();
        if (still != null) {
            still.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        if (movie == null) {
            canvas.drawBitmap(still, null, r, paint);
            return;
        }
        int time = startedAt < 0 || movie.duration() <= 0 ? 0 : (int) ((SystemClock.uptimeMillis() - startedAt) % movie.duration());
        movie.setTime(time);
        canvas.save();
        canvas.translate(r.left, r.top);
        canvas.scale(r.width() / (float) movie.width(), r.height() / (float) movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restore();
        if (isRunning()) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        startedAt = -1;
    }

    @Override
    public boolean isRunning() {
        return startedAt >= 0 && movie != null && movie.duration() > 0;
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : still.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : still.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
