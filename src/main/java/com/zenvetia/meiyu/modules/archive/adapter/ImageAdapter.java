/*
 * Holds ImageBean items for a recycler list and handles drag and swipe callbacks from
 * MyItemTouchCallback. It reorders or removes entries in a separate list handed in through
 * setImageBeanList, then notifies the view.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyItemTouchCallback;
import com.zenvetia.meiyu.modules.archive.beans.ImageBean;
import com.zenvetia.meiyu.modules.archive.holders.ImageViewHolder;

import java.util.Collections;
import java.util.List;

public class ImageAdapter extends RecyclerArrayAdapter<ImageBean> implements MyItemTouchCallback.ItemTouchAdapter{

    /**
     * Null until setImageBeanList runs, and onMove and onSwiped read it, so neither may be called
     * before then.
     */
    List<ImageBean> imageBeanList;

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent, R.layout.item_add_image);
    }

    @Override
    public void onMove(int srcPosition, int tarPosition) {
        // Any move from or onto the last index is ignored, so the last item stays in place.
        if(srcPosition == imageBeanList.size()-1|| tarPosition == imageBeanList.size()-1){
            return;
        }
        //交换List<Data> mDataList中两个索引的Data数据
        if (srcPosition < tarPosition) {
            for (int i = srcPosition; i < tarPosition; i++) {
                Collections.swap(imageBeanList, i, i + 1);
            }
        } else {
            for (int i = srcPosition; i > tarPosition; i--) {
                Collections.swap(imageBeanList, i, i - 1);
            }
        }
        //更新recyclerView的item显示顺序
        notifyItemMoved(srcPosition, tarPosition);
    }

    @Override
    public void onSwiped(int i) {
        imageBeanList.remove(i);
        // Removes from the separate list only, and the index must be valid in that list.
        notifyItemRemoved(i);
    }


    public void setImageBeanList(List<ImageBean> imageBeanList){
            this.imageBeanList = imageBeanList;
    }
}
