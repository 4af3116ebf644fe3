/*
 * Lists score change records in a plain RecyclerView, one row per ScoreInfoChangeRecordResponse.
 * Each row shows the score, time and remark in three text views, which each ViewHolder looks up
 * once when it is created.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoChangeRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class ScoreInfoAdapter extends RecyclerView.Adapter<ScoreInfoAdapter.ViewHolder> {

    /**
     * The empty default is replaced by the constructor argument, so passing null there makes
     * getItemCount throw.
     */
    private List<ScoreInfoChangeRecordResponse> scoreInfoBeans = new ArrayList<>();


    public ScoreInfoAdapter(List<ScoreInfoChangeRecordResponse> scoreInfoBeans) {
        this.scoreInfoBeans = scoreInfoBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // from the list without adding it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_info_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the record by position, so the list must not change size between getItemCount and
        // binding without a notify call.
        holder.tvScore.setText(scoreInfoBeans.get(position).getScore());
        holder.tvTime.setText(scoreInfoBeans.get(position).getAdd_time());
        holder.tvInfo.setText(scoreInfoBeans.get(position).getRemark());
    }

    @Override
    public int getItemCount() {
        return scoreInfoBeans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvScore;
        TextView tvInfo;


        public ViewHolder(View view) {
            super(view);
            // The ids map in order: textView1 to score, textView2 to time, textView3 to remark.
            tvScore = (TextView) view.findViewById(R.id.textView1);
            tvTime = (TextView) view.findViewById(R.id.textView2);
            tvInfo = (TextView) view.findViewById(R.id.textView3);
        }
    }
}
