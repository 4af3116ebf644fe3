/*
 * PagerAdapter whose page count follows practiceBeens, but each page is a fresh
 * item_practice_option layout with no bean data bound to it. instantiateItem returns the inflated
 * view itself as the page key. That is why isViewFromObject compares by identity, and why
 * destroyItem can cast the key back to a View and remove it from the container.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.List;

public class PracticeViewPagerAdapter extends PagerAdapter {
    Context mContext;
    List<PracticeBean> practiceBeens;
    List<View> views;

    public PracticeViewPagerAdapter(Context context, List<PracticeBean> practiceBeens) {
        this.mContext = context;
        this.practiceBeens = practiceBeens;
        this.views = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return practiceBeens.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // the page object is the view added in instantiateItem
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent means the layout's root XML layout params are not applied.
        // The container must be a ViewPager, since it is cast before addView.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_practice_option,null);
        ((ViewPager) container).addView(layout);
        return layout;
    }
}
