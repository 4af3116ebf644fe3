package com.zenvetia.meiyu.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 上传图片的网格：每格一张图（本地路径或网址）带删除按钮；值为 “默认” 的格子是添加按钮。
 * 点格子回调 MainAdapter 的 onItemOnclickListener，点删除回调 OnUploadImgLinstener。
 * 条目布局里图片的 id 为 image，删除按钮为 image_del。
 */
public class ImageUploadAdapter extends MainAdapter {

    /** 添加按钮的占位值 */
    private static final String ADD = "默认";
    private OnUploadImgLinstener onUploadImgLinstener;

    public ImageUploadAdapter(Context context, List<String> images, int idLayout) {
        super(context, images, idLayout);
    }

    public void setOnUploadImgLinstener(OnUploadImgLinstener onUploadImgLinstener) {
        this.onUploadImgLinstener = onUploadImgLinstener;
    }

    @Override
    public void onSetView(final ObjectViewHolder holder, int position) {
        String path = (String) objects.get(position);
        ImageView image = holder.getImageView(R.id.image);
        ImageView delete = holder.getImageView(R.id.image_del);
        image.setImageDrawable(null);
        if (ADD.equals(path)) {
            image.setImageResource(R.drawable.selector_grow_add_image);
            delete.setVisibility(View.GONE);
        } else {
            ImageLoaderUtils.displayImageByGlide(context, path, image);
            delete.setVisibility(View.VISIBLE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
                if (onUploadImgLinstener != null && p >= 0) {
                    onUploadImgLinstener.onDeleteClick(p);
                }
            }
        });
    }

    /**
     * Keeps the first count images (those that got an uploaded URL), then the add button while
     * fewer than max are shown. An upload error takes the others off the grid with it.
     */
    @SuppressWarnings("unchecked")
    public void keepFirst(int count, int max) {
        List<String> images = (List<String>) objects;
        images.remove(ADD);
        while (images.size() > count) {
            images.remove(images.size() - 1);
        }
        if (images.size() < max) {
            images.add(ADD);
        }
        notifyDataSetChanged();
    }

    public interface OnUploadImgLinstener {
        void onDeleteClick(int position);
    }
}
