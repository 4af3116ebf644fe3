/*
 * Shows a dialog with a numeric progress bar that tracks progress as a percentage. initView finds
 * the bar in rootView, and initEvent then registers this fragment as the bar's listener, so
 * initView must run first. onProgressChange converts a current/max pair to a whole percent. A done
 * listener can be stored with setOnDoneListener.
 */
package com.zenvetia.meiyu.common.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;

public class DialogProgressFragment extends BaseFragment implements OnProgressBarListener {
    NumberProgressBar npb_download_progress;

    private OnDoneListener mOnDoneListener;

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before super inflates the content, because requestWindowFeature must run before
        // content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        npb_download_progress.setOnProgressBarListener(this);
    }

    @Override
    public void initView() {
        npb_download_progress = (NumberProgressBar) rootView.findViewById(R.id.npb_download_progress);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_progress;
    }

    @Override
    public void onProgressChange(long current, long max) {
        // The value is multiplied by 100 while still a long, before dividing. For example, current
        // 3 and max 7 gives 300/7 = 42, where dividing first would give 0. max must be positive,
        // because 0 makes the long division throw ArithmeticException.
        npb_download_progress.setProgress((int) (current*100 / max));
    }

    public void setOnDoneListener(OnDoneListener onDoneListener) {
        mOnDoneListener = onDoneListener;
    }

    public interface OnDoneListener{
        void onDone();
    }
}
