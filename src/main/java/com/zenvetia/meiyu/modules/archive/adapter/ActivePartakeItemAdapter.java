/*
 * Shows at most four rounded thumbnails from a list of image strings, loading each one through
 * ImageLoaderUtils. getItemCount caps the row count, and onBindViewHolder puts a "+N" overlay on
 * the fourth tile when there are more images than tiles. Tapping any tile hands its position and
 * the full list, hidden images included, to the OnActivePartakeClickListener.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.ArrayList;

public class ActivePartakeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private ArrayList<String> dataBeans = new ArrayList<>();

    public ActivePartakeItemAdapter(Context context, ArrayList<String> strings) {
        mContext = context;
        dataBeans = strings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_partake_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        // The overlay is only made visible for position 3 of a list longer than four, and
        // hidden in every other case.
        if (dataBeans.size() > 4) {
            if (position == 3) {
                holder.tvNumberOfSheets.setVisibility(View.VISIBLE);
                // N counts the fourth image plus the hidden ones: with 6 images, tiles 0 to 3 are
                // shown and position 3 reads "+3" for images 3, 4 and 5.
                holder.tvNumberOfSheets.setText("+" + (dataBeans.size() - 3));
            } else {
                holder.tvNumberOfSheets.setVisibility(View.GONE);
            }
        } else {
            holder.tvNumberOfSheets.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayImageByGlideByCorner(mContext, dataBeans.get(position), holder.imageView,5);
        // The listener must be set before any tap, since it is called directly. It receives the
        // whole list, not just the four images shown.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnActivePartakeClickListener.onPartakeClick(position, dataBeans);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at four: 3 images give 3 tiles and 7 give 4, so positions above 3 are
        // never bound.
        return dataBeans.size() <= 4 ? dataBeans.size() : 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumberOfSheets;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNumberOfSheets = (TextView) itemView.findViewById(R.id.textView1);
            imageView = (ImageView) itemView.findViewById(R.id.imageView1);
        }
    }

    OnActivePartakeClickListener mOnActivePartakeClickListener;

    public void setOnActivePartakeClickListener(OnActivePartakeClickListener onActivePartakeClickListener) {
        mOnActivePartakeClickListener = onActivePartakeClickListener;
    }

    public interface OnActivePartakeClickListener {
        void onPartakeClick(int position, ArrayList<String> dataBeans);
    }

}
