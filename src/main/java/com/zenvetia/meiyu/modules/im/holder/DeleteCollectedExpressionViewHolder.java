/*
 * Binds one collected expression to a grid cell with a delete checkbox, and keeps the bean's
 * checked flag (0 or 1) and the checkbox in step in both directions. The checkbox is set from the
 * bean before any listener is attached. The image is then loaded with Glide. Finally a tap on the
 * image is routed to the checkbox, whose listener writes the new state back into the bean.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;
import com.zenvetia.meiyu.utils.StringUtils;

public class DeleteCollectedExpressionViewHolder extends BaseViewHolder<CollectExpressionBean.IdsBean> {

    ImageView image_collected_expression = $(R.id.image_collected_expression);

    CheckBox cb_delete = $(R.id.cb_delete);

    public DeleteCollectedExpressionViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(final CollectExpressionBean.IdsBean data) {
        super.setData(data);

        // 复用时先解除旧监听，避免改动上一条数据
        cb_delete.setOnCheckedChangeListener(null);
        // Any nonzero checked value, not only 1, shows as checked.
        if (data.getChecked() == 0) {
            cb_delete.setChecked(false);
        } else {
            cb_delete.setChecked(true);
        }

        // 没图片时停止
        if (StringUtils.isEmpty(data.getUrl())) {
            // Returning here also skips attaching both listeners below, so a cell without a URL
            // has no checked listener.
            return;
        }

        // A URL containing "gif" anywhere, in any case, is loaded as is; asBitmap makes Glide show
        // a still image instead of animating it.
        if (data.getUrl().toLowerCase().contains("gif")) {
            Glide.with(getContext())
                    .load(data.getUrl())
                    .asBitmap()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_chat_picture_default)
                    .into(image_collected_expression);
        } else {
            // Other images are requested at a sized variant: for a URL u with w 120 and h 80 the
            // request is u_120x80.jpg.
            Glide.with(getContext())
                    .load(data.getUrl() + "_" + data.getW() + "x" + data.getH() + ".jpg")
                    .asBitmap()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_chat_picture_default)
                    .into(image_collected_expression);
        }

        image_collected_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox, so the checked listener below updates the
                // bean exactly as a direct tap would.
                cb_delete.performClick();
            }
        });

        cb_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    data.setChecked(1);
                } else {
                    data.setChecked(0);
                }
            }
        });
    }
}
