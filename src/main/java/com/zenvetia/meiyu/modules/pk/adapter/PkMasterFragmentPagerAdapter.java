/*
 * Serves BasePkMasterFragment pages to a FragmentStatePagerAdapter from a public list filled
 * through addFragment, in insertion order. getItemPosition always returns POSITION_NONE, so every
 * notifyDataSetChanged makes the pager drop and recreate its current pages instead of keeping
 * them.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenvetia.meiyu.modules.pk.fragment.BasePkMasterFragment;

import java.util.ArrayList;
import java.util.List;

public class PkMasterFragmentPagerAdapter extends FragmentStatePagerAdapter {
	@SuppressWarnings("unused")
	private static final String TAG = "PracticeFragmentPagerAdapter";
	/**
	 * Page order is the order in which fragments were added; the pager learns of changes to this
	 * list only through notifyDataSetChanged.
	 */
	public List<BasePkMasterFragment> mFragments = new ArrayList<>();

	public PkMasterFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addFragment(BasePkMasterFragment fragment) {
		mFragments.add(fragment);
	}

	@Override
	public BasePkMasterFragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return FragmentStatePagerAdapter.POSITION_NONE;
	}
}
