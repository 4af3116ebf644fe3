/*
 * Draws a list of RedLine entries and, when dragging is enabled, lets the user move them by touch.
 * Horizontal and vertical types are drawn as red strokes that slide along one axis. Random types
 * are drawn as a dot, plus a drag bitmap when draggable, and can be placed anywhere inside the
 * bounds. onDraw recomputes each entry's padded hit box (the j fields), which judgeOnLine reads on
 * ACTION_DOWN, so line hit-testing uses the box from the last draw. onTouchEvent and the two judge
 * methods share x_down, y_down and selectLine.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;

public class ClickLineView extends View {

    /**
     * Values compared against RedLine.type. An entry with any other type is not drawn, and it is
     * not moved even if judgeOnLine selects it.
     */
    static final int HORIZONTAL_SCROLL = 1;  //水平滚动
    static final int VERTICAL_SCROLL = 2;   //垂直滚动
    static final int RANDOM_SCROLL = 3;  //随机滚动
    ArrayList<RedLine> redLines;
    float lineW = 10f;
    /**
     * Drag bounds in pixels. A move is accepted only when the moved points stay strictly inside
     * them.
     */
    int minXP;
    int maxXP;
    int minYP;
    int maxYP;
    Paint paint;
    float cLineW = 10f;
    int radius;
    /**
     * Padding in pixels added outward at both ends of a line's bounding box for hit-testing. For
     * example, x from 50 to 200 gives a hit range of -50 to 300.
     */
    float wucha = 100f;
    boolean canDrag = false;
    Bitmap dragBitmap;
    int bitmapW;
    int tranRadius;
    int whiteRadius;

    public boolean isCanDrag() {
        return canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public ClickLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ClickLineView(Context context) {
        this(context, null);
    }

    public ClickLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * All sizes are converted from dp. maxXP defaults to the screen width and maxYP to 300dp.
     * bitmapW is half the drag bitmap's width and is used both to centre the bitmap and as the
     * half-size of the circle hit square.
     */
    public void init(Context context) {
        lineW = DisplayUtil.dp2px(context, 5f);
        cLineW = DisplayUtil.dp2px(context, 1f);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(lineW);
        paint.setAntiAlias(true);
        minXP = 0;
        minYP = 0;
        maxXP = DisplayUtil.getWidthInPx(context);
        maxYP = DisplayUtil.dp2px(context, 300f);

        radius = DisplayUtil.dp2px(context, 5f);
        tranRadius = DisplayUtil.dp2px(context, 20f);
        whiteRadius = DisplayUtil.dp2px(context, 21f);

        dragBitmap = BitmapFactory
                .decodeResource(getResources(), R.mipmap.image_drag_line);
        bitmapW = (int) (dragBitmap.getWidth() / 2f);

        redLines = new ArrayList<>();
    }

    public void setMaxYP(int maxYP) {
        this.maxYP = maxYP;
    }

    public void setMaxXP(int maxXP) {
        this.maxXP = maxXP;
    }


    /**
     * The list is held by reference, and dragging changes the coordinates of its RedLine objects
     * in place, so the caller's objects see the moves.
     */
    public void setRedLines(ArrayList<RedLine> redLines) {
        this.redLines = redLines;
        invalidate();
    }

    public ArrayList<RedLine> getRedLines() {
        return redLines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        for (RedLine rl : redLines) {
            // The padding is always applied away from the line, whatever its direction. For
            // example, startX 200 and stopX 50 give jStartX 300 and jStopX -50.
            if (rl.startX <= rl.stopX) {
                rl.jStartX = rl.startX - wucha;
                rl.jStopX = rl.stopX + wucha;
            } else {
                rl.jStartX = rl.startX + wucha;
                rl.jStopX = rl.stopX - wucha;
            }
            if (rl.startY <= rl.stopY) {
                rl.jStartY = rl.startY - wucha;
                rl.jStopY = rl.stopY + wucha;
            } else {
                rl.jStartY = rl.startY + wucha;
                rl.jStopY = rl.stopY - wucha;
            }
            if (rl.type == HORIZONTAL_SCROLL || rl.type == VERTICAL_SCROLL) {
                canvas.drawLine(rl.startX, rl.startY, rl.stopX, rl.stopY, paint);
            } else if (rl.type == RANDOM_SCROLL) {
                //拖动图片
                if (canDrag) {
                    // Centres the bitmap on the start point, using half its width as the offset on
                    // both axes.
                    canvas.drawBitmap(dragBitmap, rl.startX - bitmapW,
                            rl.startY - bitmapW, paint);
                }
                canvas.drawCircle(rl.startX, rl.startY, radius, paint);
            }
        }
    }

    boolean isOnLine = false;
    boolean isOnCircle = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while dragging is disabled leaves the events unconsumed.
        if (!canDrag) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x_down = event.getX();
                y_down = event.getY();
                isOnLine = false;
                isOnCircle = false;
                // judgeOnCircle runs after judgeOnLine and also sets selectLine on a match. When
                // both hit, the circle's entry is the one selected, and ACTION_MOVE checks
                // isOnCircle first.
                isOnLine = judgeOnLine();
                isOnCircle = judgeOnCircle();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOnCircle) {
                    if (selectLine.type == RANDOM_SCROLL) {
                        float tx = event.getX();
                        float ty = event.getY();
                        // The start point is set to the finger's absolute position. Positions
                        // outside the bounds are ignored rather than clamped, so the dot stays
                        // where it last was.
                        if (tx > 0 && ty > 0 && tx < maxXP && ty < maxYP) {
                            selectLine.startX = tx;
                            selectLine.startY = ty;
                            invalidate();
                        }
                    }
                } else {
                    if (isOnLine) {
                        float changX = event.getX() - x_down;
                        float changY = event.getY() - y_down;
                        // The anchor updates on every move even when the move below is rejected,
                        // so a rejected delta is dropped rather than carried into the next event.
                        x_down = event.getX();
                        y_down = event.getY();
                        // A horizontal line moves only in X, and only if both ends stay inside the
                        // bounds. For example, ends at 10 and 110 with changX -15 give a minimum
                        // of -5, which is not above minXP 0, so the move is rejected.
                        if (selectLine.type == HORIZONTAL_SCROLL
                                && Math.min(selectLine.startX + changX,
                                selectLine.stopX + changX) > minXP
                                && Math.max(selectLine.startX + changX,
                                selectLine.stopX + changX) < maxXP) {
                            selectLine.startX = selectLine.startX + changX;
                            selectLine.stopX = selectLine.stopX + changX;
                            invalidate();
                        }
                        if (selectLine.type == VERTICAL_SCROLL
                                && Math.min(selectLine.startY + changY,
                                selectLine.stopY + changY) > minYP
                                && Math.max(selectLine.startY + changY,
                                selectLine.stopY + changY) < maxYP) {
                            selectLine.startY = selectLine.startY + changY;
                            selectLine.stopY = selectLine.stopY + changY;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only the anchor resets here. isOnLine and isOnCircle keep their values until the
                // next ACTION_DOWN.
                x_down = 0;
                y_down = 0;
                break;
        }
        return true;
    }

    float x_down = 0;
    float y_down = 0;
    RedLine selectLine;  //选中的

    /**
     * Returns the first entry, in list order, that passes both tests: getMianji below getMianji2,
     * and the touch inside the padded box computed in onDraw.
     */
    boolean judgeOnLine() {
        for (RedLine rl : redLines) {
            if (getMianji(rl) < getMianji2(rl) && x_down >= Math.min(rl.jStartX, rl.jStopX)
                    && x_down <= Math.max(rl.jStartX, rl.jStopX) && y_down >=
                    Math.min(rl.jStartY, rl.jStopY) && y_down <= Math.max(rl.jStartY, rl.jStopY)) {
                selectLine = rl;
                return true;
            }
        }
        return false;
    }

    boolean judgeOnCircle() {
        for (RedLine rl : redLines) {
            if (rl.type == RANDOM_SCROLL && x_down > rl.startX - bitmapW
                    && x_down < rl.startX + bitmapW && y_down > rl.startY - bitmapW
                    && y_down < rl.startY + bitmapW) {
                selectLine = rl;
                return true;
            }
        }
        return false;
    }

    /**
     * Combines the touch offset and line extents into an area-like value. For a horizontal line
     * from (0,100) to (200,100), the first term is 0 and the result is 200·|y−100|. Against
     * getMianji2 of 400·lineW, this means the touch must be within 2·lineW of y=100.
     */
    float getMianji(RedLine redLine) {
        float sj = (Math.abs((x_down - redLine.startX) * (redLine.startY - redLine.stopY)) - Math
                .abs((redLine.startX - redLine.stopX) * (y_down - redLine.startY)));
        return Math.abs(sj);
    }

    /**
     * Twice lineW times the line's length. A zero-length line gives 0, which getMianji can never
     * be below, so such a line is never selected as a line.
     */
    float getMianji2(RedLine redLine) {
        return (float) ((lineW * Math.sqrt(Math.abs((redLine.stopX - redLine.startX) * (redLine
                .stopX - redLine.startX)) + Math.abs((redLine.stopY - redLine.startY) * (redLine
                .stopY - redLine.startY)))) * 2f);
    }

}
