package com.zenvetia.meiyu.common.views.pitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 音准图：横轴是时间（每毫秒 0.4 像素，随播放用 scrollTo 滚动），纵轴是音名行。
 * 标准音符画成横条，同一乐句里相邻音符用细线连起来；学生唱准的点画成圆点。
 */
public class PitchView extends View {

    /** 每毫秒多少像素，和 PitchActivity 的滚动速度一致 */
    private static final float PX_PER_MS = 0.4f;

    private long duration;
    private List<String> pitchNames = new ArrayList<>();
    private final List<DrawLineBean> noteLines = new ArrayList<>();
    private final List<DrawGapLineBean> gapLines = new ArrayList<>();
    private final List<MusicPitchUserBean> userPoints = new ArrayList<>();
    private List<MusicSystemJBean> systems = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public PitchView(Context context) {
        this(context, null);
    }

    public PitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCanvasData(long duration, List<String> pitchNames, List<MusicSystemJBean> systems,
                              List<MusicPitchUserBean> users) {
        this.duration = duration;
        this.pitchNames = pitchNames == null ? new ArrayList<String>() : pitchNames;
        this.systems = systems == null ? new ArrayList<MusicSystemJBean>() : systems;
        userPoints.clear();
        if (users != null) {
            userPoints.addAll(users);
        }
        buildLines();
        invalidate();
    }

    /** 整段音乐的画布长度（像素） */
    public float getTotalCanvasLength() {
        return duration * PX_PER_MS;
    }

    private float rowY(int n) {
        int rows = Math.max(1, pitchNames.size());
        float rowH = getHeight() / (float) rows;
        int row = ((n % rows) + rows) % rows;
        // 低音在下
        return getHeight() - rowH * row - rowH / 2f;
    }

    private float timeX(long t) {
        return getWidth() / 2f + t * PX_PER_MS;
    }

    private void buildLines() {
        noteLines.clear();
        gapLines.clear();
        if (getHeight() == 0) {
            return;
        }
        for (MusicSystemJBean group : systems) {
            if (group.PList == null) {
                continue;
            }
            MusicPitchSystemBean last = null;
            for (MusicPitchSystemBean note : group.PList) {
                DrawLineBean line = new DrawLineBean();
                line.setLineStartX((int) timeX(note.ts));
                line.setLineEndX((int) timeX(note.te));
                line.setLineY(rowY(note.n));
                noteLines.add(line);
                if (last != null) {
                    DrawGapLineBean gap = new DrawGapLineBean();
                    gap.setLineStartX(timeX(last.te));
                    gap.setLineStartY(rowY(last.n));
                    gap.setLineStopX(timeX(note.ts));
                    gap.setLineStopY(rowY(note.n));
                    gapLines.add(gap);
                }
                last = note;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildLines();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = pitchNames.size();
        paint.setStrokeWidth(1);
        paint.setTextSize(12 * density);
        for (int i = 0; i < rows; i++) {
            float y = rowY(i);
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(pitchNames.get(i), getScrollX() + 4 * density, Math.max(y - 2 * density, -paint.ascent()), paint);
        }
        paint.setColor(Color.parseColor("#8CC0EC"));
        paint.setStrokeWidth(density);
        for (DrawGapLineBean gap : gapLines) {
            canvas.drawLine(gap.getLineStartX(), gap.getLineStartY(), gap.getLineStopX(), gap.getLineStopY(), paint);
        }
        paint.setColor(Color.parseColor("#3F8FD2"));
        paint.setStrokeWidth(6 * density);
        for (DrawLineBean line : noteLines) {
            canvas.drawLine(line.getLineStartX(), line.getLineY(), line.getLineEndX(), line.getLineY(), paint);
        }
        paint.setColor(Color.parseColor("#F08A24"));
        for (MusicPitchUserBean point : userPoints) {
            canvas.drawCircle(timeX(point.t), rowY(point.n), 3 * density, paint);
        }
        // 当前播放位置
        paint.setColor(Color.RED);
        paint.setStrokeWidth(density);
        float now = getScrollX() + getWidth() / 2f;
        canvas.drawLine(now, 0, now, getHeight(), paint);
    }
}
