/*
 * Shows one row per academic record, with grade, total score and semester, and reports taps on a
 * row. The list is supplied by the caller. Each tap passes that row's raw grade and semester
 * strings to the registered listener.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.vo.response.AcademicRecordsResponse;
import com.zenvetia.meiyu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AcademicRecordsGradeAdapter extends RecyclerView.Adapter<AcademicRecordsGradeAdapter.ViewHolder> {
    List<AcademicRecordsResponse> dataBeans = new ArrayList<>();
    OnAcdemicRecordsGradeItemClickListener onAcdemicRecordsGradeItemClickListener;

    public AcademicRecordsGradeAdapter(List<AcademicRecordsResponse> listData) {
        // The caller's list is kept by reference, replacing the initial empty list, so later
        // changes to it show after a notify call.
        this.dataBeans = listData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 创建一个View
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.academic_content1_item, viewGroup, false);
        // 创建一个ViewHolder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // 绑定数据到ViewHolder上
        viewHolder.tvGrade.setText(CommonUtils.getGradeByIndex(Integer.parseInt(dataBeans.get(i).getGrade()) ));
        // Displayed as "score/pf", for example 85 and 100 give "85/100".
        viewHolder.tvTotal.setText(dataBeans.get(i).getMy_total_score() + "/" + dataBeans.get(i).getPf());
        viewHolder.tvSemester.setText(CommonUtils.getSemesterByIndex(Integer.parseInt(dataBeans.get(i).getSemester())));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so
                // setOnAcdemicRecordsGradeItemClickListener must be called before any row can be
                // tapped.
                onAcdemicRecordsGradeItemClickListener.onItemClick(dataBeans.get(i).getGrade(), dataBeans.get(i).getSemester());
            }
        });
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGrade;
        TextView tvTotal;
        TextView tvSemester;

        public ViewHolder(View view) {
            super(view);
            tvGrade = (TextView) view.findViewById(R.id.text1);
            tvTotal = (TextView) view.findViewById(R.id.text2);
            tvSemester = (TextView) view.findViewById(R.id.text3);
        }
    }

    public void setOnAcdemicRecordsGradeItemClickListener(OnAcdemicRecordsGradeItemClickListener onAcdemicRecordsGradeItemClickListener) {
        this.onAcdemicRecordsGradeItemClickListener = onAcdemicRecordsGradeItemClickListener;
    }

    public interface OnAcdemicRecordsGradeItemClickListener {
        void onItemClick(String grade, String semester);
    }

}
