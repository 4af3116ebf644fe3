package com.zenvetia.meiyu.common.views;

/**
 * 金币的说明（点顶部金币时弹出）：金币的用处和得法，点 “知道了” 关闭并回调 OnSingleConfirmClickListener。
 */
public class DialogByGoldFragment extends TipDialogFragment {

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    public static DialogByGoldFragment newInstance(String... params) {
        DialogByGoldFragment fragment = new DialogByGoldFragment();
        fragment.setArguments(messageArgs(params));
        return fragment;
    }

    @Override
    protected String title() {
        return "金币";
    }

    @Override
    protected void onConfirm() {
        if (onSingleConfirmClickListener != null) {
            onSingleConfirmClickListener.onConfirmClick(getTag());
        }
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }
}
