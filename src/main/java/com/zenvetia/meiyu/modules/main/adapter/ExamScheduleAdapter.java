/*
 * Shows an exam schedule in a RecyclerView, with one exam_schedule_item row per ExamScheduleModel
 * in datas. Each row turns the type and state codes into labels and shows the name, start time,
 * duration in minutes and classroom. getDatas returns the live list itself, so a caller that
 * changes it must notify the adapter afterwards.
 */
package com.zenvetia.meiyu.modules.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.main.beans.ExamScheduleModel;

import java.util.ArrayList;
import java.util.List;

public class ExamScheduleAdapter extends RecyclerView.Adapter<ExamScheduleAdapter.ViewHolder>{

    /**
     * Starts empty and is never replaced, so getItemCount is just its size.
     */
    List<ExamScheduleModel> datas = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_schedule_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //0普通 1模考 2抽考
        if("0".equals(datas.get(position).type)){
            holder.tag.setText("普通");
        }else if("1".equals(datas.get(position).type)){
            holder.tag.setText("模考");
        }else if("2".equals(datas.get(position).type)){
            holder.tag.setText("抽考");
        }

        holder.title.setText(datas.get(position).name);

        //0未开始 1进行中 2已结束
        if("0".equals(datas.get(position).state)){
            holder.tip.setText("未开始");
        }else if("1".equals(datas.get(position).state)){
            holder.tip.setText("进行中");
        }else if("2".equals(datas.get(position).state)){
            holder.tip.setText("已结束");
        }

        holder.exam_time.setText(datas.get(position).start_time);

        // The value is concatenated as it is, so 90 becomes "90分钟".
        holder.time.setText(datas.get(position).time+"分钟");

        holder.location.setText(datas.get(position).classroom);
    }

    private void addDatas(List<ExamScheduleModel> datas) {
        this.datas.addAll(datas);
    }

    public List<ExamScheduleModel> getDatas() {
        return datas;
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tag;
        public TextView title;
        public TextView exam_time;
        public TextView time;
        public TextView location;
        public TextView tip;


        /**
         * The six TextViews are looked up once when the holder is created, so onBindViewHolder
         * only sets text.
         */
        public ViewHolder(View v) {
            super(v);
            tag = (TextView)v.findViewById(R.id.tag);
            title = (TextView)v.findViewById(R.id.title);
            exam_time = (TextView)v.findViewById(R.id.exam_time);
            time = (TextView)v.findViewById(R.id.time);
            location = (TextView)v.findViewById(R.id.location);
            tip = (TextView)v.findViewById(R.id.tip);
        }
    }


}
