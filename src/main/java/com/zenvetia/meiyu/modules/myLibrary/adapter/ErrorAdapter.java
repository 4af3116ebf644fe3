/*
 * Fills rows of the error-question list from PracticeBean items, showing each question's processed
 * text and either a picture or a selection icon. setShowCheckBox switches every row between the
 * two modes at once and redraws the list. In selection mode the icon mirrors each bean's isSelect
 * flag.
 */
package com.zenvetia.meiyu.modules.myLibrary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.adapter.MainAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ErrorAdapter extends MainAdapter {
    private Context mContext;
    public boolean isShowCheckBox = false;
    private List<PracticeBean> practiceBeanList;

    public ErrorAdapter(Context mContext, List<?> mList, int Xml_item) {
        super(mContext, mList, Xml_item);
        this.mContext = mContext;
        // The list passed in must be an ArrayList of PracticeBean, or this cast fails; rows are
        // read through this reference by position.
        practiceBeanList = (ArrayList<PracticeBean>) mList;
    }


    public void setShowCheckBox(boolean isShow) {
        this.isShowCheckBox = isShow;
        notifyDataSetChanged();
    }

    @Override
    public void onSetView(ObjectViewHolder mHolder, int position) {
        TextView content = mHolder.getTextView(R.id.tv_content);
        ImageView photo = mHolder.getImageView(R.id.image);
        ImageView check = mHolder.getImageView(R.id.imageView1);
        content.setText(StringUtils.dealImg(practiceBeanList.get(position).content));
        photo.setBackgroundResource(R.mipmap.image_error_test);
        if (isShowCheckBox) {
            check.setVisibility(View.VISIBLE);
            photo.setVisibility(View.GONE);
        } else {
            check.setVisibility(View.GONE);
            photo.setVisibility(View.VISIBLE);
        }
        // The icon is set even while hidden, so it is already correct when selection mode is
        // turned on.
        if (practiceBeanList.get(position).isSelect()) {
            check.setImageResource(R.mipmap.icon_errorlibrary_check);
        } else {
            check.setImageResource(R.mipmap.icon_errorlibrary_uncheck);
        }

    }
}
