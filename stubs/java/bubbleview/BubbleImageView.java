/*
 * Replaces the chat bubble image view (bubbleview, not served): an ImageView cut to a rounded bubble with a small
 * tail on the left.
 */
package bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BubbleImageView extends AppCompatImageView {
    private final Path bubble = new Path();

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float dp = getResources().getDisplayMetrics().density, tail = 6 * dp, r = 8 * dp;
        bubble.reset();
        bubble.addRoundRect(new RectF(tail, 0, w, h), r, r, Path.Direction.CW);
        bubble.moveTo(tail, 10 * dp);
        bubble.lineTo(0, 14 * dp);
        bubble.lineTo(tail, 18 * dp);
        bubble.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(bubble);
        super.onDraw(canvas);
        canvas.restore();
    }
}
