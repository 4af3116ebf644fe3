/*
 * Shows a grid or list of image URLs or paths with rounded corners. Tapping one opens
 * ActiveApplyActivity's static preview, starting at that image. The list comes from the caller and
 * is kept by reference, not copied.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.widget.ActiveApplyActivity;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.ArrayList;

public class ActiveApplyInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> dataBeans = new ArrayList<>();
    private Context mContext;

    public ActiveApplyInfoAdapter(Context context, ArrayList<String> listData) {
        mContext = context;
        // Replaces the initial empty list with the caller's list, so edits the caller makes to it
        // appear here after a notify call.
        this.dataBeans = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 创建一个View
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_comm_group_detail, viewGroup, false);
        // 创建一个ViewHolder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast is valid only because onCreateViewHolder always returns this adapter's own
        // ViewHolder.
        ViewHolder viewHolder1 = (ViewHolder) viewHolder;
        // Each string is loaded through Glide with a corner radius of 5.
        ImageLoaderUtils.displayImageByGlideByCorner(mContext, dataBeans.get(i), viewHolder1.imageView, 5);
        viewHolder1.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole list and the tapped index, so the preview can page through
                // every image from the tapped one.
                ActiveApplyActivity.showPreviewDialog(dataBeans, i);
            }
        });
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView1);
        }
    }


}
