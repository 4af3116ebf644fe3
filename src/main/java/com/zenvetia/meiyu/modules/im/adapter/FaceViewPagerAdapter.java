package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvetia.meiyu.base.BaseFragment;

import java.util.List;

/**
 * Pages of the face keyboard: the static faces, the collected ones, then one page per GIF
 * package. Pages added to the list later show after notifyDataSetChanged.
 */
public class FaceViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragmentList;

    public FaceViewPagerAdapter(FragmentManager fm, Context context, List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
