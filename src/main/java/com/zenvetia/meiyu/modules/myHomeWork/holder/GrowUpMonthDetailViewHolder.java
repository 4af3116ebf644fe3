/*
 * Binds one monthly growth entry to a row, showing the period it covers and the growth value for
 * it.
 */
package com.zenvetia.meiyu.modules.myHomeWork.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public class GrowUpMonthDetailViewHolder extends BaseViewHolder<GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean> {
	TextView tv_time = $(R.id.tv_time);
	TextView tv_growth = $(R.id.tv_growth);

	public GrowUpMonthDetailViewHolder(ViewGroup parent, int res) {
		super(parent, res);
	}

	@Override
	public void setData(GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean vo) {
		// The period is the start and end times joined with a hyphen. Unlike the other holders
		// here, neither value is checked for emptiness first.
		super.setData(vo);
		//时间
		tv_time.setText(vo.getStart_time()+"-"+vo.getEnd_time());
		//成长值
		tv_growth.setText(vo.getGrow_val());

	}
}
