/*
 * Turns a record's image URLs into a small grid that shows at most three rounded thumbnails and,
 * when more exist, a "+N" count over the third. Tapping a thumbnail reports its index and the full
 * URL list to the listener set through setOnActivePartakeClickListener, which has to be set before
 * any tap.
 */
package com.zenvetia.meiyu.modules.roadToLearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.ArrayList;

public class PracticeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> dataBeans = new ArrayList<>();
    private Context mContext;
    OnParcticeItemClickListener mOnParcticeItemClickListener;

    /**
     * The given list is kept as passed and replaces the empty default; a null list makes
     * getItemCount throw.
     */
    public PracticeItemAdapter(Context mContext, ArrayList<String> mImgs) {
        this.mContext = mContext;
        this.dataBeans = mImgs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campus_practive_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        ImageLoaderUtils.displayImageByGlideByCorner(mContext, dataBeans.get(position), mHolder.imageView, 5);
        // With more than three images the third cell shows the remaining count: for 5 images, 5 -
        // 2 = 3 gives "+3", which counts the covered third image plus the two hidden ones.
        if (dataBeans.size() > 3) {
            if (position == 2) {
                mHolder.tvNumberOfSheets.setVisibility(View.VISIBLE);
                mHolder.tvNumberOfSheets.setText("+" + (dataBeans.size() - 2));
            }
        } else {
            mHolder.tvNumberOfSheets.setVisibility(View.GONE);
        }
        mHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so it always lies between 0 and 2.
                mOnParcticeItemClickListener.onParcticeItemClick(position, dataBeans);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the cell count at three: 2 images give 2 cells, 7 images give 3.
        return dataBeans.size() > 3 ? 3 : dataBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvNumberOfSheets;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            tvNumberOfSheets = (TextView) itemView.findViewById(R.id.textView1);
        }

    }


    public void setOnActivePartakeClickListener(OnParcticeItemClickListener mOnParcticeItemClickListener) {
        this.mOnParcticeItemClickListener = mOnParcticeItemClickListener;
    }

    public interface OnParcticeItemClickListener {
        void onParcticeItemClick(int position, ArrayList<String> mImgs);
    }
}
