/*
 * Shows a grade and semester picker as a dialog whose window is transparent, untitled, full-width,
 * content-height and animated with AnimBottom. onCreateView styles the dialog window before the
 * base class inflates getLayoutId(). initView then reveals the three bound views and applies the
 * window layout.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;

/**
 *
 * 年级学期选择器
 *
 */
public class GradeSemesterFragment extends BaseFragment {

    /**
     * Set by windowDeploy to the dialog's window.
     */
    private Window window = null;

    /**
     * Assigned by the generated view binder; the fields are null before binding and after unbind.
     */
    View v_line;
    TextView tv_grade;
    RadioGroup rg_semester_selector;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grade_semester;
    }

    @Override
    public void initView() {
        v_line.setVisibility(View.VISIBLE);
        tv_grade.setVisibility(View.VISIBLE);
        rg_semester_selector.setVisibility(View.VISIBLE);

        windowDeploy(100, 100);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getDialog() must be non-null here, so the fragment has to be shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Requested before the super call builds the content, because window features cannot be
        // requested after content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 布局参数：底部动画，宽度铺满，高度自适应
     *
     * @param x 未使用
     * @param y 未使用
     */
    public void windowDeploy(int x, int y) {
        window = getDialog().getWindow(); // 得到对话框的窗口．
        window.setWindowAnimations(R.style.AnimBottom);
        // Clearing the decor padding lets a MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0,0,0,0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;

        // The edited attributes take effect only once they are written back to the window.
        window.setAttributes(lp);
    }
}
