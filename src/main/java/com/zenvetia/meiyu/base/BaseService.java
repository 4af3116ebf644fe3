package com.zenvetia.meiyu.base;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvetia.meiyu.event.BusProvider;

/**
 * 服务的基类。服务没有界面：进度框不显示，提示用系统 Toast，事件在主线程发到事件总线。
 */
public abstract class BaseService extends Service implements IBaseView {

    protected final String TAG = getClass().getSimpleName();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void showProgress() {
    }

    @Override
    public void showProgress(String message) {
    }

    @Override
    public void showProgress(boolean isCancel) {
    }

    @Override
    public void showProgress(boolean isCancel, String message) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void hideProgressSuccess(String message) {
    }

    @Override
    public void hideProgressFailure(String message) {
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showRightToast(String msg) {
        showToast(msg);
    }

    @Override
    public void cancelToast() {
    }

    @Override
    public void close() {
        stopSelf();
    }

    @Override
    public <T extends BaseEvent> void sendEvent(final T event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BusProvider.getBusInstance().post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getBusInstance().post(event);
                }
            });
        }
    }
}
