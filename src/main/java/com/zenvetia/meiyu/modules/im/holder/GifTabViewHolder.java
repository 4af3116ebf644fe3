/*
 * Draws one tab in the expression package bar. The icon's size depends on the adapter position.
 * The icon comes either from a bundled resource or from one of two remote URLs, chosen by whether
 * the package's GIFs are on the device. The background marks the selected tab.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.PackageBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

public class GifTabViewHolder extends BaseViewHolder<PackageBean> {

    ImageView mSimpleDraweeView = $(R.id.image_tab);

    RelativeLayout rl_tab=$(R.id.rl_tab);

    public GifTabViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(PackageBean object) {
        super.setData(object);

        // Tab 0 is 22x22 dp, tab 1 is 22 wide by 20 high, and all others are 23 wide by 25 high.
        // NO_POSITION (-1) falls to the default size.
        int position = getAdapterPosition();

        ViewGroup.LayoutParams layoutParams = mSimpleDraweeView.getLayoutParams();



        switch (position){
            case 0:
                layoutParams.height = DisplayUtil.dp2px(getContext(), 22);
                layoutParams.width = DisplayUtil.dp2px(getContext(),22);
                break;
            case 1:
                layoutParams.height = DisplayUtil.dp2px(getContext(), 20);
                layoutParams.width = DisplayUtil.dp2px(getContext(), 22);
                break;
            default:
                layoutParams.height = DisplayUtil.dp2px(getContext(), 25);
                layoutParams.width = DisplayUtil.dp2px(getContext(), 23);
                break;
        }

        // Overwritten by the selection check at the end, which sets the final color either way.
        rl_tab.setBackgroundColor(Color.parseColor("#ffffff"));

        // A nonzero gifTabRes is a bundled drawable. The image drawable is cleared so that a URL
        // image from an earlier binding does not sit over the background.
        if(object.getGifTabRes() != 0){
            mSimpleDraweeView.setImageDrawable(null);
            mSimpleDraweeView.setBackgroundResource( object.getGifTabRes());
        }else{
            // Packages with local GIFs use the yes icon and others the no icon, both with the same
            // placeholder.
            if (object.isHasLocalGif()){

                ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(),object.getPng().getYes(),
                        mSimpleDraweeView,R.mipmap.image_place_express);
                }else{
                ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(),object.getPng().getNo(),
                        mSimpleDraweeView,R.mipmap.image_place_express);
                }
        }

        // Light grey marks the checked tab; all others are white.
        if (object.isCheck()){
            rl_tab.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }else {
            rl_tab.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}
