package com.zenvetia.meiyu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.common.views.DialogFragmentAuthTip;
import com.zenvetia.meiyu.common.views.DialogFragmentNotification;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogTips;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;

/**
 * 对话框的创建与显示。
 */
public class DialogHelp {

    /** 显示对话框 Fragment；已经显示着或正待添加（已有 FragmentManager）的不再重复添加，页面保存状态后也能提交。 */
    public static void showSpecifiedFragmentDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        if (dialog == null || fragmentManager == null || dialog.isAdded() || dialog.getFragmentManager() != null
                || fragmentManager.isDestroyed()) {
            return;
        }
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /** 在当前最上层的页面上显示。 */
    public static void showSpecifiedFragmentDialog(DialogFragment dialog) {
        Activity top = AppManager.getAppManager().currentActivity();
        if (top instanceof FragmentActivity && !top.isFinishing()) {
            showSpecifiedFragmentDialog(dialog, ((FragmentActivity) top).getSupportFragmentManager(),
                    dialog == null ? null : dialog.getClass().getSimpleName());
        }
    }

    /** PK 大师对局中的提示框：立即提交，以便随后的游戏状态判断能看到它已显示。 */
    public static void showPkMasterNetFragmentDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        showSpecifiedFragmentDialog(dialog, fragmentManager, tag);
        if (fragmentManager != null && !fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
            fragmentManager.executePendingTransactions();
        }
    }

    /** 确认框：message 正文，ok 右边按钮，cancel 左边按钮，两个监听器收到 tag。 */
    public static DialogFragmentWithConfirm newInstance(String message, String ok, String cancel,
                                                        OnClickOkListener okListener,
                                                        OnClickCancleListener cancelListener, String tag) {
        DialogFragmentWithConfirm dialog = new DialogFragmentWithConfirm();
        dialog.setMessage(message);
        dialog.setOk(ok);
        dialog.setCancel(cancel);
        dialog.setTag(tag);
        dialog.setOnClickOkListener(okListener);
        dialog.setOnClickCancleListener(cancelListener);
        return dialog;
    }

    /** 推送通知框。 */
    public static DialogFragmentNotification newInstance(Context context, String title, String message, String extras,
                                                         OnClickOkListener okListener) {
        DialogFragmentNotification dialog = new DialogFragmentNotification(context);
        dialog.setDialogInfo(title, message, extras);
        dialog.setOnClickOkListener(okListener);
        return dialog;
    }

    /** 认证须知提示框。 */
    public static DialogFragmentAuthTip newInstance(OnClickOkListener okListener, String tag) {
        DialogFragmentAuthTip dialog = new DialogFragmentAuthTip();
        dialog.setTag(tag);
        dialog.setOnClickOkListener(okListener);
        return dialog;
    }

    /** 创建确认框并立即在当前页面显示（确定、取消两个按钮用布局里的文字）。 */
    public static DialogFragmentWithConfirm showFragmentDialog(String message, OnClickOkListener okListener,
                                                               OnClickCancleListener cancelListener, String tag) {
        DialogFragmentWithConfirm dialog = newInstance(message, null, null, okListener, cancelListener, tag);
        showSpecifiedFragmentDialog(dialog);
        return dialog;
    }

    /** 图片缩放操作的提示框。 */
    public static DialogTips showDialogTips() {
        return new DialogTips();
    }

    /** 系统确认框：确定时回调 onOkClickListener，取消只关闭。 */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkClickListener) {
        return getConfirmDialog(context, message, onOkClickListener, null);
    }

    /** 系统确认框：确定、取消各自回调。 */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", onCancelClickListener);
    }

    /** 系统列表选择框。 */
    public static AlertDialog.Builder getSelectDialog(Context context, String[] items,
                                                      DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setItems(items, onClickListener);
    }
}
