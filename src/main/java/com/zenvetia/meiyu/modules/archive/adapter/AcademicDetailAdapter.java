/*
 * Lists the detail entries of one score record in an EasyRecyclerView adapter. Each row is built
 * by AcademicDetailViewHolder from item_academic_detail. The element type is the nested DetailBean
 * of StudentArchivesScoreResponse.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.holders.AcademicDetailViewHolder;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse;

public class AcademicDetailAdapter extends RecyclerArrayAdapter<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> {
    public AcademicDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return new AcademicDetailViewHolder(viewGroup, R.layout.item_academic_detail);
    }
}
