package com.zenvetia.meiyu.common.views;

/**
 * 钢琴大师里金币不足的提示，同 DialogByGoldFragment。
 */
public class DialogByGoldFragmentForPanioMaster extends DialogByGoldFragment {

    public static DialogByGoldFragmentForPanioMaster newInstance(String... params) {
        DialogByGoldFragmentForPanioMaster fragment = new DialogByGoldFragmentForPanioMaster();
        fragment.setArguments(messageArgs(params));
        return fragment;
    }

    @Override
    protected String title() {
        return "金币不足";
    }
}
