/*
 * Feeds TestingActivity.Upload items to a RecyclerArrayAdapter, and every row's holder is an
 * UploadMusicViewHolder built on the item_upload_music layout.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.holder.UploadMusicViewHolder;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

public class UploadMusicAdapter extends RecyclerArrayAdapter<TestingActivity.Upload> {


    public UploadMusicAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row uses the same holder type and layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadMusicViewHolder(parent, R.layout.item_upload_music);
    }

}
