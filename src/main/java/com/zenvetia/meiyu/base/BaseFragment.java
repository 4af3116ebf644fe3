package com.zenvetia.meiyu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.event.BusProvider;

/**
 * 片段的基类，也可作对话框显示（DialogFragment）。onCreateView 载入 getLayoutId() 的布局、绑定视图，
 * onActivityCreated 再依次调用 initData、initView、initEvent。进度框和提示交给所在的 BaseActivity。
 */
public abstract class BaseFragment extends DialogFragment implements IBaseView {

    protected final String TAG = getClass().getSimpleName();

    protected BaseActivity mActivity;

    protected View rootView;

    /** 作对话框弹出时收起页面上的提示；要保留提示的对话框置为 false。 */
    public boolean needHideToast = true;

    public boolean isPause;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
        BusProvider.getBusInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /** 在子类的 onViewCreated（填好 initView 要读的视图列表）之后执行。 */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needHideToast && getShowsDialog() && mActivity != null) {
            mActivity.cancelToast();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getBusInstance().unregister(this);
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    protected void toActivity(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    /**
     * bundle 放在 "bundle" 键下，与 BaseActivity 相同。
     */
    protected void toActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    // ------------------------------------------------------------------ IBaseView：交给所在页面

    @Override
    public void showProgress() {
        if (mActivity != null) mActivity.showProgress();
    }

    @Override
    public void showProgress(String message) {
        if (mActivity != null) mActivity.showProgress(message);
    }

    @Override
    public void showProgress(boolean isCancel) {
        if (mActivity != null) mActivity.showProgress(isCancel);
    }

    @Override
    public void showProgress(boolean isCancel, String message) {
        if (mActivity != null) mActivity.showProgress(isCancel, message);
    }

    @Override
    public void hideProgress() {
        if (mActivity != null) mActivity.hideProgress();
    }

    @Override
    public void hideProgressSuccess(String message) {
        if (mActivity != null) mActivity.hideProgressSuccess(message);
    }

    @Override
    public void hideProgressFailure(String message) {
        if (mActivity != null) mActivity.hideProgressFailure(message);
    }

    @Override
    public void showToast(String msg) {
        if (mActivity != null) mActivity.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        if (mActivity != null) mActivity.showToast(resId);
    }

    @Override
    public void showErrorToast(String msg) {
        if (mActivity != null) mActivity.showErrorToast(msg);
    }

    @Override
    public void showRightToast(String msg) {
        if (mActivity != null) mActivity.showRightToast(msg);
    }

    @Override
    public void cancelToast() {
        if (mActivity != null) mActivity.cancelToast();
    }

    /**
     * 作对话框时关闭对话框，否则关闭所在页面。
     */
    @Override
    public void close() {
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
        } else if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        BusProvider.getBusInstance().post(event);
    }
}
