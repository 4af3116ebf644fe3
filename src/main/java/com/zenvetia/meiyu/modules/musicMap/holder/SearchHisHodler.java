/*
 * Binds one search-history entry into a list row: the constructor finds text_his once, and each
 * setData call shows that entry's search text.
 */
package com.zenvetia.meiyu.modules.musicMap.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.SearchShopHisBean;

public class SearchHisHodler extends BaseViewHolder<SearchShopHisBean> {

    TextView text_his;

    public SearchHisHodler(ViewGroup parent, int item_layout) {
        super(parent, item_layout);
        text_his = $(R.id.text_his);

    }

    @Override
    public void setData(SearchShopHisBean object) {
        super.setData(object);
        text_his.setText(object.getSearch_content());
    }
}
