/*
 * Lists CityBean city names and, when show_catalog is true, shows a letter header above the first
 * city of each sort-letter group. getView stores a ViewHolder in each new row's tag and reads it
 * back when a row is recycled. To decide on the header, getView asks getSectionForPosition for the
 * character code of the row's first sort letter. It then asks getPositionForSection for the first
 * row that has that letter. The row gets a header only when the two positions are the same, which
 * groups the rows correctly only if the list is sorted by sort letter.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
	private List<CityBean> friendsBeanList = new ArrayList<>();
	Context context;
	/**
	 * Stays true with the two-argument constructor; false hides every header.
	 */
	private boolean show_catalog = true;

	public CityListAdapter(Context context, List<CityBean> list) {
		this.context = context;
		this.friendsBeanList = list;
	}

	public CityListAdapter(Context context, List<CityBean> list, boolean show_catalog) {
		this.context = context;
		this.friendsBeanList = list;
		this.show_catalog = show_catalog;
	}

	@Override
	public int getCount() {
		return this.friendsBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return friendsBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 数据源更新的方法
	 */
	public void updateListView(List<CityBean> list) {
		this.friendsBeanList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		final CityBean mContactBean = friendsBeanList.get(position);
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.city_list_item, null);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.catalog = (TextView) view.findViewById(R.id.catalog);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_name.setText(mContactBean.getCity_name());
		// 根据position获取首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 当前位置等于同类字母表的第一个得位置，说明是当前字母表的第一个
		if (show_catalog) {
			// For example, with sort letters A, A, B: row 2 has section 66 ('B'), whose first
			// match is row 2, so it shows the header "B". Row 1 has section 65 ('A'), whose first
			// match is row 0, so its header is hidden.
			if (position == getPositionForSection(section)) {
				holder.catalog.setVisibility(View.VISIBLE);
				holder.catalog.setText(mContactBean.getSortLetters());
			} else {
				holder.catalog.setVisibility(View.GONE);
			}
		} else {
			holder.catalog.setVisibility(View.GONE);
		}

		return view;
	}

	final static class ViewHolder {
		TextView tv_name;
		TextView catalog;
	}

	/**
	 *
	 * SectionIndexer接口方法之一
	 *
	 * 1.因为我们位置是A->Z排序的，所以根据section获取指定首字母第一次在listview中出现的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// Scans from the top on every call, so each getView does a linear search. It compares the
		// upper-cased first character with section as a char code and returns -1 when no row
		// matches, which never equals a real position.
		for (int i = 0; i < getCount(); i++) {
			CityBean contact = friendsBeanList.get(i);
			char firstChar = contact.getSortLetters().toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 *
	 * SectionIndexer接口方法之一
	 *
	 * 1.根据position获取该位置的首字母ASCII值
	 */
	@Override
	public int getSectionForPosition(int position) {
		CityBean contact = friendsBeanList.get(position);
		// Returns the first character as an int, so each bean's sort letters must be non-empty;
		// charAt(0) on an empty string throws.
		return contact.getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Takes the first character after trimming, upper-cased, so " beijing" gives "B". Anything
	 * outside A-Z gives "#", and a blank string makes substring throw.
	 */
	private String getAlpha(String str) {
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
}
