/*
 * Lists practice records in a RecyclerView, showing a subject tag, the record name, the submit
 * time and two minute counts per row. Tapping a row builds an AppreciationDetailsRequest from that
 * record's item_id and record_id and passes it to the hosting activity's getItem. The list starts
 * empty and addDatas is private, so rows come from callers that fill the live list returned by
 * getDatas.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.performance.model.GetPracticeBean;
import com.zenvetia.meiyu.modules.pk.vo.request.AppreciationDetailsRequest;
import com.zenvetia.meiyu.modules.pk.widget.AppreciationRecordActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppreciationRecordAdapter extends RecyclerView.Adapter<AppreciationRecordAdapter.ViewHolder>{

    /**
     * Must be an AppreciationRecordActivity, because the row click casts it to that type.
     */
    private Context context;
    /**
     * Backs getItemCount and every bind; callers reach it only through getDatas.
     */
    List<GetPracticeBean> datas = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appreciation_record_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout root;
        public TextView tag;
        public TextView title;
        public TextView exam_time;
        public TextView time;
        public TextView location;

        public ViewHolder(final View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.root);
            tag = (TextView) itemView.findViewById(R.id.tag);
            title = (TextView) itemView.findViewById(R.id.title);
            exam_time = (TextView) itemView.findViewById(R.id.exam_time);
            time = (TextView) itemView.findViewById(R.id.time);
            location = (TextView) itemView.findViewById(R.id.location);
        }

    }

    public AppreciationRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // stype "0" to "3" pick the tag text; any other value, or null, leaves the tag's current
        // text unchanged.
        if("0".equals(datas.get(position).stype)){
            holder.tag.setText("全部");
        }else if("1".equals(datas.get(position).stype)){
            holder.tag.setText("音乐");
        }else if("2".equals(datas.get(position).stype)){
            holder.tag.setText("美术");
        }else if("3".equals(datas.get(position).stype)){
            holder.tag.setText("综合");
        }
        holder.title.setText(datas.get(position).name);
        // The "a" pattern letter puts the AM/PM marker before the 12-hour "hh", formatted in the
        // default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ahh:mm:ss");
        // submit_time holds whole seconds as a string and is scaled to milliseconds, so "60"
        // becomes 60000 ms; a null or non-numeric value makes parseLong throw.
        String time = sdf.format(new Date(Long.parseLong(datas.get(position).submit_time)*1000)).toString();
        holder.exam_time.setText(datas.get(position).duration+"分钟");
        holder.time.setText(time);
        holder.location.setText(datas.get(position).use_time+"分钟");
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppreciationDetailsRequest request = new AppreciationDetailsRequest();
                // position is the one captured when this row was bound.
                request.item_id = datas.get(position).item_id;
                request.record_id = datas.get(position).record_id;
                ((AppreciationRecordActivity)context).getItem(request);
            }
        });
    }

    private void addDatas(List<GetPracticeBean> datas){
        this.datas.addAll(datas);
    }

    /**
     * Returns the list itself, so a caller's changes are what the adapter shows after it is
     * notified.
     */
    public List<GetPracticeBean> getDatas(){
        return datas;
    }

}
