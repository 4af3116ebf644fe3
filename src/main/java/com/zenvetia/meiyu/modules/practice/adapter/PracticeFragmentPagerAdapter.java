/*
 * Pages through BaseTestingFragment instances that are added with addFragment, giving
 * FragmentStatePagerAdapter the same stored instance for each position. addFragment does not
 * notify, so callers must call notifyDataSetChanged after adding. Because getItemPosition returns
 * POSITION_NONE, every notify makes the pager discard and recreate all of its current pages.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenvetia.meiyu.base.BaseTestingFragment;

import java.util.ArrayList;
import java.util.List;

public class PracticeFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "PracticeFragmentPagerAdapter";
    public List<BaseTestingFragment> mFragments = new ArrayList<>();

    public PracticeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(BaseTestingFragment baseTestingFragment) {
        mFragments.add(baseTestingFragment);
    }

    @Override
    public BaseTestingFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
