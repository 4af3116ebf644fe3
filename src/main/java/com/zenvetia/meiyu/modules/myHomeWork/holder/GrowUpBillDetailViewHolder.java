/*
 * Binds one growth-detail record to a list row, showing its description, growth amount and
 * creation time. Each value is checked with StringUtils.isEmpty and the view is set to an empty
 * string when the value is empty, so a recycled row never keeps text from the item it showed
 * before.
 */
package com.zenvetia.meiyu.modules.myHomeWork.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthDetailResponse;
import com.zenvetia.meiyu.utils.StringUtils;

public class GrowUpBillDetailViewHolder extends BaseViewHolder<GetGrowthDetailResponse.DataBeanX.ListBean> {
    TextView tv_name=$(R.id.tv_name);
    TextView tv_growth=$(R.id.tv_growth);
    TextView tv_time=$(R.id.tv_time);

    public GrowUpBillDetailViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(GetGrowthDetailResponse.DataBeanX.ListBean vo) {
        super.setData(vo);
        //描述
        if (StringUtils.isEmpty(vo.getDescription())){
            tv_name.setText("");
        }else {
            tv_name.setText(vo.getDescription());
        }
        //成长值
        if (StringUtils.isEmpty(vo.getGrowth())){
            tv_growth.setText("");
        }else {
            // A non-empty growth value gets a leading plus and the growth-value suffix, so a
            // growth of 5 shows as "+5成长值".
            tv_growth.setText("+"+vo.getGrowth()+"成长值");
        }
        //时间
        if (StringUtils.isEmpty(vo.getCreate_time())){
            tv_time.setText("");
        }else {
            tv_time.setText(vo.getCreate_time());
        }
    }
}
