/*
 * Shows up to four thumbnails from a list of image strings, loading each through ImageLoaderUtils
 * with a corner argument of 5. When the list holds more than four, the fourth cell is labelled
 * with how many images it stands for. Tapping a thumbnail sends its position and the whole list to
 * the OnApeciaCertifyClickListener, which must be set before any tap.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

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

/**
 * 特长证书里面的图片适配器
 */
public class SpeciaCertifyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> dataBeans = new ArrayList<>();
    private Context mContext;
    private OnApeciaCertifyClickListener mOnApeciaCertifyClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumberOfSheets;
        ImageView imageView;
        public ViewHolder(View view) {
            super(view);
            tvNumberOfSheets = (TextView)view.findViewById(R.id.textView1) ;
            imageView = (ImageView) view.findViewById(R.id.imageView1);
        }
    }
    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public SpeciaCertifyItemAdapter(Context context, ArrayList<String> dataBeans) {
        this.mContext = context;
        this.dataBeans = dataBeans;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_active_partake_img, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoaderUtils.displayImageByGlideByCorner(mContext, dataBeans.get(position), holder.imageView, 5);
        // 超过四张时，在第四张上显示剩余张数
        if(dataBeans.size()>4){
            if(position==3){
                holder.tvNumberOfSheets.setVisibility(View.VISIBLE);
                holder.tvNumberOfSheets.setText("+"+(dataBeans.size()-3));
            }
        }else {
            holder.tvNumberOfSheets.setVisibility(View.GONE);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full list, not just the four shown cells, so the receiver can reach
                // every image.
                mOnApeciaCertifyClickListener.onSpeciaItemClick(position,dataBeans);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the grid at four cells: 2 images give 2 cells, 7 images give 4.
        return dataBeans.size()<=4?dataBeans.size():4;
    }

    public void setOnSpeciaItemClickListener(OnApeciaCertifyClickListener onApeciaCertifyClickListener) {
        this.mOnApeciaCertifyClickListener = onApeciaCertifyClickListener;
    }
    //图片点击事件
    public interface OnApeciaCertifyClickListener{
        void onSpeciaItemClick(int position, ArrayList<String> datas);
    }
}
