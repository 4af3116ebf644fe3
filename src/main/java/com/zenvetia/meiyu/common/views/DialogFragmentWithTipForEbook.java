/*
 * Shows a simple reward dialog for an ebook. onCreateView styles and sizes the dialog window, and
 * initData reads the growth value from the app-wide config held by AppContext. initView puts the
 * button text, title and growth line into the views that the matching binder assigns. Tapping the
 * right button passes the stored tag to the listener and then closes the dialog.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

public class DialogFragmentWithTipForEbook extends BaseFragment {
    protected TextView tv_right;
    protected TextView tv_ebook_reward;
    protected TextView text_title;
    private String ebookReward;
    private String tag;
    private String ok;
    private String title;
    private String growth;


    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A transparent background and no title leave only the inflated layout visible; the title
        // request has to come before the dialog's content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        //设置距离左右30dp
        int padding = (int) getResources().getDimension(R.dimen.space_30);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        //判断是否是平板
        if (displayUtil.getWidthInDp(getContext()) >= 800) {
            // 540dp, converted to pixels, on screens of 800dp or more.
            wl.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initData() {
        // Each link in this chain is dereferenced directly, so the config must already be loaded
        // with its data and growth parts, or this throws.
        growth = AppContext.getInstance().getGoldPowerConfBean().data.growth.teaching_score;
    }

    @Override
    public void initView() {
        if (!StringUtils.isEmpty(ok)) {
            tv_right.setText(ok);
        }
        if (!StringUtils.isEmpty(title)) {
            text_title.setText(title);
        }
        // growth comes only from initData, so this line is filled only if initData ran before
        // initView; otherwise the layout's own text stays and the view remains visible.
        if (!StringUtils.isEmpty(growth)) {
            tv_ebook_reward.setText("增加成长值：" + growth);
        }
    }

    /**
     * The listener is told first, and dismiss follows only while the fragment is visible.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (null != onClickOkListener) {
                    onClickOkListener.onCLickOk(tag);
                }
                if (isVisible()) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_ebook;
    }

    @Override
    public void initEvent() {

    }

    public String getebookReward() {
        return ebookReward;
    }

    public void setebookReward(String ebookReward) {
        this.ebookReward = ebookReward;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    /**
     * Overwrites the reference the binder assigned; click routing is unaffected because the
     * listener sits on the bound view itself.
     */
    public void setTv_right(TextView tv_right) {
        this.tv_right = tv_right;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
