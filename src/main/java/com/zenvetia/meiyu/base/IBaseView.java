package com.zenvetia.meiyu.base;

/**
 * 视图基础接口：进度框、提示和事件，页面、对话框片段和服务都实现它。
 */
public interface IBaseView {

    void showProgress();

    void showProgress(String message);

    void showProgress(boolean isCancel);

    void showProgress(boolean isCancel, String message);

    void hideProgress();

    void hideProgressSuccess(String message);

    void hideProgressFailure(String message);

    void showToast(String msg);

    void showToast(int resId);

    void showErrorToast(String msg);

    void showRightToast(String msg);

    void cancelToast();

    void close();

    <T extends BaseEvent> void sendEvent(T event);
}
