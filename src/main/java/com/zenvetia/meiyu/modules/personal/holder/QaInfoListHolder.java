/*
 * Shows a QaInfoBean as one list row: setData hands the bean to the base holder first, then writes
 * the bean's title into the holder's single TextView.
 */
package com.zenvetia.meiyu.modules.personal.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.personal.beans.QaInfoBean;

public class QaInfoListHolder extends BaseViewHolder<QaInfoBean> {
    /**
     * Looked up once per holder as a field initializer, so each rebind only replaces the text.
     */
    TextView tv_item_qa_info = $(R.id.tv_item_qa_info);

    public QaInfoListHolder(ViewGroup parent, int i) {
        super(parent, i);
    }

    @Override
    public void setData(QaInfoBean object) {
        super.setData(object);
        tv_item_qa_info.setText(object.title);
    }
}
