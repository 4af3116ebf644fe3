package com.zenvetia.meiyu.common.views;

import com.zenvetia.meiyu.modules.pk.bean.ChuangGuanHonorTipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 闯关称号说明：表格列出各称号的升星要求和失败降星，下面是说明文字。
 */
public class DialogByChuangguanHonorTipFragment extends TipDialogFragment {

    public static DialogByChuangguanHonorTipFragment newInstance(String... params) {
        DialogByChuangguanHonorTipFragment fragment = new DialogByChuangguanHonorTipFragment();
        fragment.setArguments(messageArgs(params));
        return fragment;
    }

    public void setHonorTipBeans(List<ChuangGuanHonorTipBean> beans) {
        List<String[]> rows = new ArrayList<>();
        for (ChuangGuanHonorTipBean bean : beans) {
            rows.add(new String[]{bean.honhrName, bean.upHonor, bean.dropHonor});
        }
        setRows(rows);
    }

    @Override
    protected String title() {
        return "称号说明";
    }
}
