/*
 * Binds a plain string into the single TextView of a RecyclerView row and keeps no other state.
 */
package com.zenvetia.meiyu.modules.practice.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;

public class PrimaryPracticeViewHolder extends BaseViewHolder<String> {

    TextView tv_primary_practice;

    public PrimaryPracticeViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        tv_primary_practice = $(R.id.tv_primary_practice);
    }

    @Override
    public void setData(String item) {
        super.setData(item);
        // The string is shown as given, with no formatting.
        tv_primary_practice.setText(item);
    }
}
