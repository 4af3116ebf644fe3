/*
 * Binds a system-message search result by copying the bean's title and contents into two text
 * views.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;

public class SearchSystemMessageViewHolder  extends BaseViewHolder<SystemMessageBean> {

    TextView text_content;
    TextView text_title;

    /**
     * Both text views are assigned once here and reused on each bind.
     */
    public SearchSystemMessageViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);


        text_content = $(R.id.text_content);
        text_title = $(R.id.text_title);
    }

    @Override
    public void setData(SystemMessageBean data) {
        super.setData(data);
        text_title.setText(data.getTitle());
        text_content.setText(data.getContents());

    }
}
