package com.smartRefreshLayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh header: a turning wheel beside a note and "正在刷新…", shown by SmartRefreshLayout while
 * a refresh runs. The colours come from the layout's setPrimaryColorsId.
 */
public class MusicSwipeRefreshHeader extends LinearLayout implements RefreshHeader {
    private final TextView title;

    public MusicSwipeRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        ProgressBar wheel = new ProgressBar(context);
        wheel.setIndeterminate(true);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(wheel, new LayoutParams(size, size));
        title = new TextView(context);
        title.setText("♪ 正在刷新…");
        title.setPadding(pad, 0, 0, 0);
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
    }
}
