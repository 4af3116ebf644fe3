/*
 * Shows homework records in a list and forwards each row's remark button press to one outside
 * listener. Each holder it creates gets this adapter as its click listener. onClick then hands the
 * position on to the OnReMarkButtonClickListener given through setOnReMarkButtonClickListener, so
 * that setter has to be called before any row can be clicked.
 */
package com.zenvetia.meiyu.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.modules.myHomeWork.holder.HomeWorkRecordViewHolder;

public class HomeWorkRecordAdapter extends RecyclerArrayAdapter<HomeWorkRecordBean> implements HomeWorkRecordViewHolder.OnButtonClickListener {

    public OnReMarkButtonClickListener onReMarkButtonClickListener;
    /**
     * Refers only to the holder created most recently; each new row replaces it, and earlier
     * holders are not kept here.
     */
    private HomeWorkRecordViewHolder homeWorkRecordViewHolder;


    public HomeWorkRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        homeWorkRecordViewHolder = new HomeWorkRecordViewHolder(parent, R.layout.item_homework_record);
        homeWorkRecordViewHolder.setOnButtonClickListener(this);
        return homeWorkRecordViewHolder;
    }

    public void setOnReMarkButtonClickListener(OnReMarkButtonClickListener onReMarkButtonClickListener) {
        this.onReMarkButtonClickListener = onReMarkButtonClickListener;
    }

    @Override
    public void onClick(int position) {
        // A listener must be set before any click, or this line throws. The holder's position
        // counts the header rows; the listener takes the item's position.
        onReMarkButtonClickListener.onRemarkButtonClick(position - getHeaderCount());
    }

    /**
     * Implemented by the code that reacts to a row's remark button; it receives the item's index
     * within the adapter's data.
     */
    public interface OnReMarkButtonClickListener {
        void onRemarkButtonClick(int position);
    }
}
