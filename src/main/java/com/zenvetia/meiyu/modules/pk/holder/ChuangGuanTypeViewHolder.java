/*
 * Renders one level-challenge category card showing gold earned, levels cleared and a Glide-loaded
 * image. Every code except four exempt ones shows a lock icon and a cleared count of zero when
 * AppContext.isBounded() is false. Touching the card shrinks it to 98% for feedback; lifting the
 * finger restores the size and posts a ChuangguanItemClickEvent with the row position and category
 * code.
 */
package com.zenvetia.meiyu.modules.pk.holder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ChuangguanItemClickEvent;
import com.zenvetia.meiyu.modules.pk.bean.ChuangGuanTypeBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

public class ChuangGuanTypeViewHolder extends BaseViewHolder<ChuangGuanTypeBean> {
    public ImageView imageView;
    public TextView text_gold;
    public TextView tv_guanka;
    public RelativeLayout rl_item;
    public ImageView iv_chuanguan_cant;
    /**
     * Used as the Glide context for the card image.
     */
    public Context context;

    public ChuangGuanTypeViewHolder(ViewGroup parent, int layout, Context context) {
        super(parent, layout);
        this.context = context;
        imageView = $(R.id.imageView);
        text_gold = $(R.id.text_gold);
        tv_guanka = $(R.id.tv_guanka);
        rl_item = $(R.id.rl_item);
        iv_chuanguan_cant = $(R.id.iv_chuanguan_cant);

    }

    @Override
    public void setData(final ChuangGuanTypeBean data) {
        super.setData(data);
        text_gold.setText("已获取:" + data.getAdd_gold_num());
        tv_guanka.setText("已闯关卡：" + data.getMine_level() + "关");
        ImageLoaderUtils.displayPlaceholderImageByGlide(context, data.getImage(), imageView, R.mipmap.image_loading_new, R.mipmap.image_load_failure_new);

        // Exempt codes never lock; all other codes lock only while isBounded() is false.
        if (needCheckLock(data.getUniqueu_code())) {
            if (AppContext.isBounded()) {
                iv_chuanguan_cant.setVisibility(View.GONE);
            } else {
                iv_chuanguan_cant.setVisibility(View.VISIBLE);
                // Overwrites the real count set above, so a locked card always reads 0 levels.
                tv_guanka.setText("已闯关卡：" + 0 + "关");
            }
        } else {
            iv_chuanguan_cant.setVisibility(View.GONE);

        }
        // A new listener is set on each bind so it captures the current data and code.
        rl_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rl_item.setScaleX(0.98f);//x轴缩小
                        rl_item.setScaleY(0.98f);//y轴缩小
                        break;

                    case MotionEvent.ACTION_UP:
                        rl_item.setScaleX(1.0f);//x轴恢复
                        rl_item.setScaleY(1.0f);//y轴恢复
                        // The holder posts the event whether or not the lock is shown, so the
                        // receiver has to handle locked categories.
                        BusProvider.getBusInstance().post(new ChuangguanItemClickEvent(getAdapterPosition(), data.getUniqueu_code()));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        rl_item.setScaleX(1.0f);//x轴恢复
                        rl_item.setScaleY(1.0f);//y轴恢复
                        break;
                }
                // Returning true consumes every touch, so this listener alone drives both the
                // scale feedback and the click event.
                return true;
            }
        });
    }

    /**
     * 判断是否需要锁定
     *
     * @param uniqueu_code
     * @return
     */
    private boolean needCheckLock(String uniqueu_code) {
        // Calling equals on the argument means a null code throws NullPointerException.
        if (uniqueu_code.equals("xinzhigame_through_yichui")) {
            return false;
        } else if (uniqueu_code.equals("xinzhigame_through_shensi")) {
            return false;
        } else if (uniqueu_code.equals("xinzhigame_through_art_yichui")) {
            return false;
        } else if (uniqueu_code.equals("xinzhigame_through_art_shensi")) {
            return false;
        } else return true;
    }

}
