/*
 * Binds a list of PanioMasterBill entries to a RecyclerView using list_item_panio_master_game_bill
 * rows held in MyHolder. Each bind highlights the row belonging to the student id given at
 * construction, picks a medal image for ranks "1" to "3" or shows the rank as text otherwise, and
 * fills name and score. Tapping a row's background passes that row's bean to the
 * OnItemBillClickListener registered through setClickListener. That listener must be set before
 * any row is tapped, because the click handler calls it directly.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.PanioMasterBillBean;

import java.util.List;

public class PanioMasterBillAdapter extends RecyclerView.Adapter<PanioMasterBillAdapter.MyHolder> {

    List<PanioMasterBillBean.PanioMasterBill> mList;
    private OnItemBillClickListener listener;
    String mineId;


    public PanioMasterBillAdapter(List<PanioMasterBillBean.PanioMasterBill> mList, String id) {
        this.mList = mList;
        mineId = id;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_panio_master_game_bill, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // bean is final so the click listener created below can capture it; each bind replaces the
        // previous listener, so a recycled holder reports the bean of its current position.
        final PanioMasterBillBean.PanioMasterBill bean = mList.get(position);

        // The current user's row gets a translucent white background and every other row a
        // translucent black one.
        if (mineId.equals(bean.m_student_id)) {
            holder.itemBg.setBackgroundColor(Color.parseColor("#4cFFFFFF"));
        } else {
            holder.itemBg.setBackgroundColor(Color.parseColor("#4c000000"));
        }
        // Both rank views have their visibility set in every branch because holders are recycled;
        // a holder that last showed a medal must hide it when rebound to, say, rank "7".
        if ("1".equals(bean.ranking)) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankNum.setVisibility(View.GONE);
            holder.rankImg.setBackgroundResource(R.mipmap.image_panio_1);
        } else if ("2".equals(bean.ranking)) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankNum.setVisibility(View.GONE);
            holder.rankImg.setBackgroundResource(R.mipmap.image_panio_2);

        } else if ("3".equals(bean.ranking)) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankNum.setVisibility(View.GONE);
            holder.rankImg.setBackgroundResource(R.mipmap.image_panio_3);
        } else {
            holder.rankNum.setText(bean.ranking);
            holder.rankNum.setVisibility(View.VISIBLE);
            holder.rankImg.setVisibility(View.GONE);
        }
        holder.playerName.setText(bean.student_name);
        holder.playerScore.setText(bean.score);

        // The listener field is read at click time, not at bind time, so setClickListener may also
        // be called after rows are bound.
        holder.itemBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnItemClickListener(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBg;
        ImageView rankImg;
        TextView rankNum;
        TextView playerName;
        TextView playerScore;

        public MyHolder(View itemView) {
            super(itemView);
            itemBg = (LinearLayout) itemView.findViewById(R.id.lin_item_panio_master_bill);
            rankImg = (ImageView) itemView.findViewById(R.id.img_item_panio_master_bill_rankImg);
            rankNum = (TextView) itemView.findViewById(R.id.tv_item_panio_master_bill_rankNum);
            playerName = (TextView) itemView.findViewById(R.id.tv_item_panio_master_bill_name);
            playerScore = (TextView) itemView.findViewById(R.id.tv_item_panio_master_bill_score);
        }
    }

    public void setClickListener(OnItemBillClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the bean of the tapped row.
     */
    public interface OnItemBillClickListener {
        void setOnItemClickListener(PanioMasterBillBean.PanioMasterBill bill);
    }
}
