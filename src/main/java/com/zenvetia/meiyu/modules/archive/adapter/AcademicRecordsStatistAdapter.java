/*
 * Shows one row per academic record, with the grade label and a progress bar set from the record's
 * pf letter. The list is supplied by the caller and kept by reference. Rows have no click
 * handling.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.vo.response.AcademicRecordsResponse;
import com.zenvetia.meiyu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AcademicRecordsStatistAdapter extends RecyclerView.Adapter<AcademicRecordsStatistAdapter.ViewHolder> {
    List<AcademicRecordsResponse> dataBeans = new ArrayList<>();

    public AcademicRecordsStatistAdapter(List<AcademicRecordsResponse> listData) {
        this.dataBeans = listData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 创建一个View
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.academic_content2_item, viewGroup, false);
        // 创建一个ViewHolder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // 绑定数据到ViewHolder上
        viewHolder.tvGrade.setText(CommonUtils.getGradeByIndex(Integer.parseInt(dataBeans.get(i).getGrade())));
        // Maps pf to a level: "A" gives 4, "B" 3, "C" 2, and anything else, including null or
        // lowercase, gives 1. Constant-first equals keeps a null pf from throwing.
        if ("A".equals(dataBeans.get(i).getPf())) {
            viewHolder.progressBar.setProgress(4);

        } else if ("B".equals(dataBeans.get(i).getPf())) {
            viewHolder.progressBar.setProgress(3);
        } else if ("C".equals(dataBeans.get(i).getPf())) {
            viewHolder.progressBar.setProgress(2);
        } else {
            viewHolder.progressBar.setProgress(1);
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGrade;
        ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            tvGrade = (TextView) view.findViewById(R.id.text1);
            // The id is spelled "progresss" and must match the layout exactly.
            progressBar = (ProgressBar) view.findViewById(R.id.progresss);
        }
    }
}
