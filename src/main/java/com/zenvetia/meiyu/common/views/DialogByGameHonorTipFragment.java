package com.zenvetia.meiyu.common.views;

import com.zenvetia.meiyu.modules.pk.bean.GameHonorTipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏荣誉说明：两列表格（setType 1 为各版块的荣誉，2 为荣誉榜的等级），下面是说明文字。
 */
public class DialogByGameHonorTipFragment extends TipDialogFragment {

    private int type;

    public static DialogByGameHonorTipFragment newInstance(String... params) {
        DialogByGameHonorTipFragment fragment = new DialogByGameHonorTipFragment();
        fragment.setArguments(messageArgs(params));
        return fragment;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHonorTipBeans(List<GameHonorTipBean> beans) {
        List<String[]> rows = new ArrayList<>();
        for (GameHonorTipBean bean : beans) {
            rows.add(new String[]{bean.row_1, bean.row_2});
        }
        setRows(rows);
    }

    @Override
    protected String title() {
        return type == 2 ? "等级说明" : "荣誉说明";
    }
}
