package com.zenvetia.meiyu.base;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zenvetia.meiyu.common.constants.G;

import java.io.File;

/**
 * 学生端页面的基类。回到前台时补上在后台时被记下的提示：被顶下线、账号或密码失效。
 */
public abstract class StudentBaseActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginOther) {
            isLoginOther = false;
            showHint();
        } else if (isUserPwChange) {
            isUserPwChange = false;
            showPwChange(pwOrAccount);
        }
    }

    /**
     * 安装已下载到存储目录的安装包。
     */
    protected void installProcess(String fileName) {
        File apk = new File(G.STORAGEPATH, fileName);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
