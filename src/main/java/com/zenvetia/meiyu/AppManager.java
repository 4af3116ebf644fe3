package com.zenvetia.meiyu;

import android.app.Activity;
import android.content.Context;

import com.zenvetia.meiyu.base.BaseActivity;

import java.util.Stack;

/**
 * 页面栈：BaseActivity 创建时入栈、销毁时出栈，栈顶是当前页面。
 */
public class AppManager {

    private static final Stack<BaseActivity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前页面（最后入栈的），没有时为 null。
     */
    public BaseActivity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭当前页面。
     */
    public void finishActivity() {
        BaseActivity activity = currentActivity();
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭某一类的所有页面。
     */
    public void finishActivity(Class<?> cls) {
        for (BaseActivity activity : activityStack.toArray(new BaseActivity[0])) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (BaseActivity activity : activityStack.toArray(new BaseActivity[0])) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 栈中某一类的页面，没有时为 null。
     */
    public static BaseActivity getActivity(Class<?> cls) {
        for (BaseActivity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 应用在前台（有页面处于 resumed 状态）。
     */
    public static boolean isTopActivity() {
        return !activityStack.isEmpty() && BaseActivity.isForeground;
    }

    /**
     * 退出应用：关闭所有页面。
     */
    public void appExit(Context context) {
        finishAllActivity();
    }
}
