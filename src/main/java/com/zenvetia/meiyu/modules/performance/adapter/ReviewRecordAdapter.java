/*
 * Binds ReviewListResponse.DataBean items to rows inflated from item_review_record, and gives each
 * ReviewRecordViewHolder the type chosen when the adapter was built.
 */
package com.zenvetia.meiyu.modules.performance.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.performance.holder.ReviewRecordViewHolder;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewListResponse;

public class ReviewRecordAdapter extends RecyclerArrayAdapter<ReviewListResponse.DataBean> {
    int type;

    public ReviewRecordAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * viewType is ignored, so every row uses the same layout and holder whatever its position.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewRecordViewHolder(parent, R.layout.item_review_record, type);
    }
}
