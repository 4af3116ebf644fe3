/*
 * Shows homework records as rows with a subject tag, the name, the accuracy and the submit time.
 * Tapping a row opens the practice analysis screen with the record's ids and the logged-in user's
 * school and student ids. Rows come from the datas list. addDatas is private, so outside code
 * fills the adapter through the live list that getDatas returns. It must then notify the adapter
 * itself. ViewHolder looks up the row's views once per inflated row.
 */
package com.zenvetia.meiyu.modules.performance.adapter;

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
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.modules.pk.widget.PracticeAnalysisActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExerciseNotesAdapter extends RecyclerView.Adapter<ExerciseNotesAdapter.ViewHolder> {

    List<HomeWorkRecordBean> datas = new ArrayList<>();
    private Context context;

    public ExerciseNotesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ExerciseNotesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exercise_notes_item, parent, false);

        return new ExerciseNotesAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // stype is turned into a string before comparing, so 1, 2 and 3 map to music, art and
        // general; any other value leaves the tag text as it already was on this holder.
        if ("1".equals("" + datas.get(position).stype)) {
            holder.tag.setText("音乐");
        } else if ("2".equals("" + datas.get(position).stype)) {
            holder.tag.setText("美术");
        } else if ("3".equals("" + datas.get(position).stype)) {
            holder.tag.setText("综合");
        }
        holder.title.setText(datas.get(position).name);
        holder.tip.setText("正确率："+datas.get(position).accuracy);

        // The pattern puts the AM/PM marker before a 12-hour hour. submit_time holds seconds and
        // is multiplied by 1000 for Date, so "1500000000" becomes 1500000000000 ms. parseLong
        // throws on a null or non-numeric value.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ahh:mm:ss");
        String formattedDate = formatter.format(
                new Date(Long.parseLong(datas.get(position).submit_time)*1000L) ).toString();

        holder.exam_time.setText(formattedDate);

        // The listener keeps the position from bind time and reads the record at that index only
        // when tapped.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itt = new Intent(context, PracticeAnalysisActivity.class);
                itt.putExtra("id",""+datas.get(position).id);
                itt.putExtra("score",""+datas.get(position).score);
                itt.putExtra("accuracy",""+datas.get(position).accuracy);
                itt.putExtra("school_id",AppContext.getInstance().getLoginInfoFromDb().school_id);
                itt.putExtra("student_id",AppContext.getInstance().getLoginInfoFromDb().student_id);
                itt.putExtra("homeworks_id",datas.get(position).homeworks_id);
                itt.putExtra("homeworks_record_id",datas.get(position).homeworks_record_id);

                context.startActivity(itt);
            }
        });
    }

    private void addDatas(List<HomeWorkRecordBean> datas){
        this.datas.addAll(datas);
    }

    /**
     * Returns the backing list itself, so changes made through it show up in getItemCount at once.
     */
    public List<HomeWorkRecordBean> getDatas(){
        return this.datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tag;
        public TextView title;
        public TextView exam_time;
        public TextView tip;
        public LinearLayout root;

        public ViewHolder(View itemView) {
            super(itemView);

            tag = (TextView) itemView.findViewById(R.id.tag);
            title = (TextView) itemView.findViewById(R.id.title);
            exam_time = (TextView) itemView.findViewById(R.id.exam_time);
            tip = (TextView) itemView.findViewById(R.id.tip);
            root = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }
}
