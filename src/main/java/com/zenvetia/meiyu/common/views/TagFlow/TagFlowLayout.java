package com.zenvetia.meiyu.common.views.TagFlow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.meiyu.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 可选的标签流：标签按行排开，点一下选中。最多可选 tag_max_select 个（默认 1，-1 不限）：
 * 只能选一个时点别的标签就换成它，可选多个时再点一次取消，已选满时再点未选的标签不起作用。
 * 选中的标签视图处于 selected 状态，每次有效的点击都回调 OnSelectListener。
 */
public class TagFlowLayout extends FlowLayout1 {

    private TagAdapter<?> adapter;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private int maxSelect = 1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = ta.getInt(R.styleable.TagFlowLayout_tag_max_select, 1);
        ta.recycle();
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        selected.clear();
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                buildTags();
            }
        });
        buildTags();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildTags() {
        removeAllViews();
        final TagAdapter a = adapter;
        selected.removeIf(p -> p >= a.getCount());
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            tag.setSelected(selected.contains(i));
            addView(tag);
        }
    }

    private void onTagClick(int position) {
        if (maxSelect == 1) {
            selected.clear();
            selected.add(position);
        } else if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        } else {
            selected.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(position);
        }
    }

    public interface OnSelectListener {
        void onSelected(int position);
    }
}
