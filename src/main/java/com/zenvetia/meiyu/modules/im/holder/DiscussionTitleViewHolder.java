/*
 * Shows a section header in the discussion list, picking its text from the bean's titleType.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;

public class DiscussionTitleViewHolder extends BaseViewHolder<DiscussionBean> {

    TextView tv_dis_title=$(R.id.tv_dis_title);

    public DiscussionTitleViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(DiscussionBean object) {
        super.setData(object);

        // 0 is the multi-person chat section and 1 the user's class section. Any other value sets
        // no text, so a reused holder keeps its previous title.
        switch (object.titleType){
            case 0:
                tv_dis_title.setText("多人聊天");
                break;
            case 1:
                tv_dis_title.setText("我的班级");
                break;
        }

    }
}
