/*
 * Shows a SchoolBean as one list row: setData hands the bean to the base holder first, then puts
 * the school's name into the holder's TextView.
 */
package com.zenvetia.meiyu.modules.personal.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.personal.beans.SchoolBean;

public class SchoolViewHolder extends BaseViewHolder<SchoolBean> {
    /**
     * Resolved once per holder as a field initializer, so later binds only change the text.
     */
    TextView tv_school_name = (TextView) $(R.id.tv_school_name);

    public SchoolViewHolder(ViewGroup itemView, int res) {
        super(itemView, res);
    }

    @Override
    public void setData(SchoolBean data) {
        super.setData(data);
        tv_school_name.setText(data.name);
    }
}
