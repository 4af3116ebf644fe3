/*
 * Row holder for an error question. It shows the processed question text plus either a picture or
 * a checkbox, chosen by the isShowCheckBox flag given at construction.
 */
package com.zenvetia.meiyu.modules.myLibrary.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.utils.StringUtils;

public class ErrorViewHolder extends BaseViewHolder<PracticeBean> {

    TextView tv_content;
    ImageView image;
    CheckBox checkBox;
    /**
     * Fixed for the holder's lifetime, since only the constructor writes it; showing the other
     * mode needs new holders.
     */
    private boolean isShowCheckBox = false;

    public ErrorViewHolder(ViewGroup parent, int res, boolean isShowCheckBox) {
        super(parent, res);
        tv_content = $(R.id.tv_content);
        image = $(R.id.image);
        checkBox = $(R.id.checbox);
        this.isShowCheckBox = isShowCheckBox;
    }

    @Override
    public void setData(com.zenvetia.meiyu.modules.practice.beans.PracticeBean data) {
        super.setData(data);
        tv_content.setText(StringUtils.dealImg(data.content));
        // Every question gets the same fixed picture resource, set even when the picture is
        // hidden.
        image.setBackgroundResource(R.mipmap.image_error_test);
        if (isShowCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
        }
    }

}
