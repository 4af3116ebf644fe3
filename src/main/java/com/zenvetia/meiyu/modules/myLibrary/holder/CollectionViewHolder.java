/*
 * Row holder for a collected practice question that shows only the question text, passed through
 * StringUtils.dealImg before display.
 */
package com.zenvetia.meiyu.modules.myLibrary.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.utils.StringUtils;

public class CollectionViewHolder extends BaseViewHolder<PracticeBean> {

    TextView tv_content;

    public CollectionViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        // Looks the view up inside this row's layout once, so setData can reuse it on every bind.
        tv_content = $(R.id.tv_content);
    }

    @Override
    public void setData(com.zenvetia.meiyu.modules.practice.beans.PracticeBean data) {
        super.setData(data);
        tv_content.setText(StringUtils.dealImg(data.content));
    }
}
