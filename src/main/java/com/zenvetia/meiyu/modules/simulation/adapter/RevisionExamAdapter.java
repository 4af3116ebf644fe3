/*
 * Binds a list of exam items to a recycler view and builds every row from the same revision exam
 * layout.
 */
package com.zenvetia.meiyu.modules.simulation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.simulation.beans.ExamBean;
import com.zenvetia.meiyu.modules.simulation.holder.RevisionExamViewHolder;

public class RevisionExamAdapter extends RecyclerArrayAdapter<ExamBean> {
    public RevisionExamAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RevisionExamViewHolder(viewGroup, R.layout.item_revision_exam);
    }

}
