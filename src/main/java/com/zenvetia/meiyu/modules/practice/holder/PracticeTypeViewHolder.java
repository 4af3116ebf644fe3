/*
 * Binds one row of the test-type list, putting the bean's name in the right label and choosing the
 * left label by position.
 */
package com.zenvetia.meiyu.modules.practice.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.PracticeTypeBean;

/**
 * <p>
 * 试卷类型分类viewholder
 */
public class PracticeTypeViewHolder extends BaseViewHolder<PracticeTypeBean> {

    public TextView tv_left;
    TextView tv_right;
    private final CharSequence defaultLeftText;

    public PracticeTypeViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        tv_left = $(R.id.tv_left);
        tv_right = $(R.id.tv_right);
        // Captured at construction, before any bind changes it, so recycled holders can restore
        // the layout's label; without it, a holder once used at position 1 would keep showing the
        // grade text.
        defaultLeftText = tv_left.getText();
    }

    @Override
    public void setData(PracticeTypeBean item) {
        super.setData(item);
        // Only the item at position 1 relabels tv_left with the grade string. Other positions
        // restore the label from the layout.
        if (getAdapterPosition() == 1) {
            tv_left.setText(getContext().getResources().getString(R.string.grade));
        } else {
            tv_left.setText(defaultLeftText);
        }
        tv_right.setText(item.name);
    }
}
