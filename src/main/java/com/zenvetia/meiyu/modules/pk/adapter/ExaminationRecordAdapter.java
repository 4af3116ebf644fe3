/*
 * Recycler adapter for exam records. It binds each record's type, name, score, start time,
 * duration and classroom into a row. Tapping a row opens ExaminationAnalysis for that record.
 * Records live in an internal list that callers reach through getDatas and fill themselves, so
 * they must notify the adapter after changing it.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.ExaminationRecordBean;
import com.zenvetia.meiyu.modules.pk.widget.ExaminationAnalysis;

import java.util.ArrayList;
import java.util.List;

public class ExaminationRecordAdapter extends RecyclerView.Adapter<ExaminationRecordAdapter.ViewHolder> {
    /**
     * Starts empty and stays the same list instance, so references obtained from getDatas remain
     * valid.
     */
    List<ExaminationRecordBean> datas = new ArrayList<>();
    Context context;

    public ExaminationRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.examination_record_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Each field is read from the record at the bound position; score and start_time go
        // straight into setText, so they must be strings, not ints, or setText would treat them as
        // resource ids.
        viewHolder.tag.setText(datas.get(position).exam_type);
        viewHolder.title.setText(datas.get(position).name);
        viewHolder.tip.setText(datas.get(position).score);
        viewHolder.exam_time.setText(datas.get(position).start_time);
        // The duration value gets a fixed unit suffix appended.
        viewHolder.time.setText(datas.get(position).time + "分钟");
        viewHolder.location.setText(datas.get(position).classroom_name);
        // A new listener replaces any earlier one on the recycled row, so the click always uses
        // the position captured at this bind.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context ,ExaminationAnalysis.class);
                // The id is converted to a String by concatenation, and the school id is read from
                // the stored login info at click time, not at bind time.
                intent.putExtra("id",""+datas.get(position).id);
                intent.putExtra("school_id",AppContext.getInstance().getLoginInfoFromDb().school_id);
                context.startActivity(intent);
            }
        });
    }

    private void addDatas(List<ExaminationRecordBean> list) {
        datas.addAll(list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tag;//测试类型
        public TextView title;//课程名
        public TextView exam_time;//考试时间
        public TextView time;//用时
        public TextView location;//地点
        public TextView tip;//分数
        public LinearLayout root;

        /**
         * Views are looked up once per holder, so binding only sets text and listeners.
         */
        public ViewHolder(View v) {
            super(v);
            tag = (TextView) v.findViewById(R.id.tag);
            title = (TextView) v.findViewById(R.id.title);
            exam_time = (TextView) v.findViewById(R.id.exam_time);
            time = (TextView) v.findViewById(R.id.time);
            location = (TextView) v.findViewById(R.id.location);
            tip = (TextView) v.findViewById(R.id.tip);
            root = (LinearLayout) v.findViewById(R.id.root);
        }
    }


    /**
     * Returns the live list, not a copy, so additions made through it change what the adapter
     * shows.
     */
    public List<ExaminationRecordBean> getDatas() {
        return datas;
    }
}
