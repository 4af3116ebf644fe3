package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvetia.meiyu.base.BaseFragment;

import java.util.List;

/**
 * 表情键盘的各页：静态表情、收藏的表情，然后每个 GIF 表情包一页。
 * 之后加入列表的页在 notifyDataSetChanged 后显示。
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
