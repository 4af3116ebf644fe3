package com.zenvetia.meiyu.common.views;

/**
 * 闯关规则说明，标题随当前页签（setType：0 音乐，1 美术）。
 */
public class DialogByChuangguanFragment extends TipDialogFragment {

    private int type;

    public static DialogByChuangguanFragment newInstance(String... params) {
        DialogByChuangguanFragment fragment = new DialogByChuangguanFragment();
        fragment.setArguments(messageArgs(params));
        return fragment;
    }

    public void setType(int type) {
        this.type = type;
        if (text_title != null) {
            text_title.setText(title());
        }
    }

    @Override
    protected String title() {
        return type == 1 ? "美术闯关规则" : "音乐闯关规则";
    }
}
