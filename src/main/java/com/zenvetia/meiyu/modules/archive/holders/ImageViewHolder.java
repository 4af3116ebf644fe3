/*
 * Cell for an image picker grid laid out four to a row. Each bind sizes the cell as a square from
 * the screen width. A bean with del set is a chosen image: it is loaded with Glide and shows a
 * delete badge. A bean without it is the add placeholder. Media type 2 gets a video marker. Clicks
 * post delete, view or add events on the shared bus.
 */
package com.zenvetia.meiyu.modules.archive.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.AddImageClickEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ImageClickEvent;
import com.zenvetia.meiyu.event.ImageDelEvent;
import com.zenvetia.meiyu.modules.archive.beans.ImageBean;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class ImageViewHolder extends BaseViewHolder<ImageBean> {
    ImageView image = $(R.id.image);
    ImageView video = $(R.id.video);
    ImageView image_del = $(R.id.image_del);
    RelativeLayout rel_image = $(R.id.rel_image);
    RelativeLayout rel_grow_up_media = $(R.id.rel_grow_up_media);

    public ImageViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(final ImageBean data) {
        super.setData(data);
        // Screen width minus 30dp of margin and four 4dp gaps, split four ways with integer
        // division. For example, 1080px with 30dp = 90px and 4dp = 12px gives (1080 - 90 - 48) / 4
        // = 235.
        int max_width = (DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 30) - DisplayUtil.dp2px(getContext(), 4) * 4) / 4;
        LinearLayout.LayoutParams re_params = (LinearLayout.LayoutParams) rel_image.getLayoutParams();
        re_params.width = max_width;
        re_params.height = max_width;
        rel_image.setLayoutParams(re_params);

        // The inner media area is 10dp smaller than the cell on each axis, so it stays square.
        RelativeLayout.LayoutParams re_params_media = (RelativeLayout.LayoutParams) rel_grow_up_media.getLayoutParams();
        re_params_media.width = max_width - DisplayUtil.dp2px(getContext(), 10);
        re_params_media.height = max_width - DisplayUtil.dp2px(getContext(), 10);
        rel_grow_up_media.setLayoutParams(re_params_media);

        // Clears the image and background left by an earlier bind before the branch below sets one
        // of them.
        image.setBackgroundResource(0);
        image.setImageDrawable(null);


        if (data.del) {
            Glide.with(getContext())
                    .load(data.image_path)
                    .asBitmap()
                    .into(image);
            image_del.setVisibility(View.VISIBLE);
        } else {
            image.setBackgroundResource(R.drawable.selector_grow_add_image);
            image_del.setVisibility(View.GONE);
        }

        if(data.getMedie_type()==2){
            video.setVisibility(View.VISIBLE);
        }else{
            video.setVisibility(View.GONE);
        }

        image_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the cell is bound, so it
                // matches the item's current place in the list.
                BusProvider.getBusInstance().post(new ImageDelEvent(data, getAdapterPosition()));
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same view either opens a chosen image or, for the placeholder, asks to add
                // one.
                if (data.del) {
                    BusProvider.getBusInstance().post(new ImageClickEvent(data, getAdapterPosition(), image));
                } else {
                    BusProvider.getBusInstance().post(new AddImageClickEvent());
                }
            }
        });

    }
}
