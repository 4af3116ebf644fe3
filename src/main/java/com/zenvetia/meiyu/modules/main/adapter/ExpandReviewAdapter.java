/*
 * Shows ExpandReviewResponse items through MainAdapter. Each row sets textView1 to the item's name
 * and makes imageView1 report taps through OnExpandReviewItemClick. Taps pass the row position
 * together with the item's grade, semester, paper_range and stype, so the receiver does not have
 * to look up the item.
 */
package com.zenvetia.meiyu.modules.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.adapter.MainAdapter;
import com.zenvetia.meiyu.modules.main.vo.response.ExpandReviewResponse;

import java.util.ArrayList;
import java.util.List;

public class ExpandReviewAdapter extends MainAdapter {

    private ImageView imageView;
    private TextView tvName;
    private Context mContext;
    private ArrayList<ExpandReviewResponse> expandReviewBeans;

    public ExpandReviewAdapter(Context context, List<?> objects, int idLayout) {
        super(context, objects, idLayout);
        mContext = context;
        // The list passed in is cast and kept, so objects must really be an ArrayList. Items are
        // read from this same list, so changes the caller makes to it are seen when rows are
        // bound.
        expandReviewBeans = (ArrayList<ExpandReviewResponse>) objects;
    }

    @Override
    public void onSetView(ObjectViewHolder holder, final int position) {
        holder.getTextView(R.id.textView1).setText(expandReviewBeans.get(position).getName());
        holder.getImageView(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnExpandReviewItemClick.expandReviewClick(position,
                        expandReviewBeans.get(position).getGrade(),
                        expandReviewBeans.get(position).getSemester(),
                        expandReviewBeans.get(position).getPaper_range(),
                        expandReviewBeans.get(position).getStype());
            }
        });
    }

    public interface OnExpandReviewItemClick {
        void expandReviewClick(int position, int grade, int semester, int paper_range,int stype);
    }


    private OnExpandReviewItemClick mOnExpandReviewItemClick;

    public void setOnExpandReviewItemClickListener(OnExpandReviewItemClick mOnExpandReviewItemClick) {
        this.mOnExpandReviewItemClick = mOnExpandReviewItemClick;
    }
}
