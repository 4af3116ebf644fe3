/*
 * Fetches update info through the main module's update model and tells a callback whether the
 * published number is higher than the installed version code. getInfo parses a successful response
 * and hands it to docheck, which chooses the callback method.
 */
package com.zenvetia.meiyu.utils;

import android.content.Context;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.MainJsonUtils;
import com.zenvetia.meiyu.modules.main.model.CheckUpdateModelImpl;
import com.zenvetia.meiyu.modules.main.vo.response.UpdateInfo;

import java.util.StringTokenizer;

public final class CheckUpdateUtil{
    private CheckVersionCallback callback = null;

    public void setCheckVersionListen(CheckVersionCallback f){
        this.callback = f;
    }

    /**
     * Uses only params[0], so a call with no arguments throws ArrayIndexOutOfBoundsException.
     */
    public void getInfo(String... params) {
        CheckUpdateModelImpl model = new CheckUpdateModelImpl();
        // Only onSuccess is overridden here, so this code calls the callback only after a
        // successful response.
        model.checkUpdate(params[0], new TransactionListener() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                UpdateInfo info = MainJsonUtils.readUpdateInfo(content);
                docheck(info);
            }
        });
    }

    public void docheck(UpdateInfo info){
        if (info == null) {
            callback.noversion();
            return;
        }
        // Takes the text before the first ':' of info.number, so "25:2.3" gives 25; a token that
        // is not a number makes parseInt throw.
        StringTokenizer s = new StringTokenizer(info.number, ":");
        String newversion = s.nextElement().toString();

        if (Integer.parseInt(newversion) > TDevice.getVersionCode()) {
            callback.newversion(info);
        } else {
            callback.noversion();
        }
    }

    public void doCheckNetVersion(final Context context, String url, CheckVersionCallback callback){
        // Works on a new instance, so this object's own callback stays unchanged.
        CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil();
        checkUpdateUtil.setCheckVersionListen(callback);
        checkUpdateUtil.getInfo(url);
    }

    public interface CheckVersionCallback {
        abstract void newversion(UpdateInfo info);
        abstract void noversion();
    }

}
