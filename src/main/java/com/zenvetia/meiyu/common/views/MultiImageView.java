package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 九宫格图片：一张图时显示大图，多张时每行三张。审核没通过的图（序号在 failureList 里）盖上“未通过”标记。
 * 点图片回调 OnItemClickListener。
 */
public class MultiImageView extends LinearLayout {

    private static final int COLUMNS = 3;
    private OnItemClickListener onItemClickListener;
    private final int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * @param urls        图片地址
     * @param failureList 审核没通过的图片序号（从 0 起，可为 null）
     */
    public void setList(List<String> urls, List<String> failureList) {
        removeAllViews();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        int side = (int) (getResources().getDisplayMetrics().density * (urls.size() == 1 ? 200 : 96));
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                rowLp.bottomMargin = gap;
                addView(row, rowLp);
            }
            LayoutParams lp = new LayoutParams(side, side);
            lp.rightMargin = gap;
            row.addView(cell(i, urls.get(i), failureList != null && failureList.contains(String.valueOf(i))), lp);
        }
    }

    private View cell(final int position, String url, boolean failed) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageLoaderUtils.displayImageByGlide(getContext(), url, image);
        if (failed) {
            ImageView mark = new ImageView(getContext());
            mark.setImageResource(R.mipmap.img_unapprove);
            cell.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return cell;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
