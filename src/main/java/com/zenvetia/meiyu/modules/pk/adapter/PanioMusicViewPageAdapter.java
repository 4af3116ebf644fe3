/*
 * Pages through a fixed list of prebuilt views in a ViewPager, with the page count equal to the
 * list size. Instantiating a page adds the view at that position to the pager and returns the view
 * itself as the page key. Destroying a page removes that same view again.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PanioMusicViewPageAdapter extends PagerAdapter {
    private List<View> viewList;// 数据源

    public PanioMusicViewPageAdapter(List<View> list) {
        this.viewList = list;
    }

    @Override
    public int getCount() {
        // 返回数据总个数
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the view object itself as the
        // key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(viewList.get(position));
        return viewList.get(position);
    }

}
