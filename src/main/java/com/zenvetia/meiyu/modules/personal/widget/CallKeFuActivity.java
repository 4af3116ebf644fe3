/*
 * Shows the contact data passed in as a KeFuInfoBean and offers three actions. One opens the
 * dialer with the phone number. One opens a chat uri built from the qq value, but only when the
 * checked package is installed. One launches a fixed app component for the wechat entry. initData
 * reads the bean, initView closes the screen when it is missing, and the click handlers in
 * initEvent read its fields.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.modules.personal.beans.KeFuInfoBean;
import com.zenvetia.meiyu.utils.Toast;

public class CallKeFuActivity extends BaseActivity {

    TextView tv_phone;
    TextView tv_qq;
    TextView tv_wechat;
    TextView tv_call_phone;
    TextView tv_call_qq;
    TextView tv_call_wechat;
    private KeFuInfoBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the bean under the key "kefu" inside the Bundle extra named "bundle".
        // CallCenterActivity stores it under "kefu".
        mData = (KeFuInfoBean) getIntent().getBundleExtra("bundle").getSerializable("kefu");
    }

    @Override
    protected void initView() {
        super.initView();
        // Without the bean, the screen closes and returns before any label is filled.
        if (mData == null) {
            finish();
            return;
        }
        tv_phone.setText("官方电话: " + mData.phone);
        tv_qq.setText("官方QQ: " + mData.qq);
        tv_wechat.setText("官方微信服务号: " + mData.wechat);
    }

    @Override
    protected void initEvent() {
        tv_call_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                callPhone(mData.phone);
            }
        });
        tv_call_qq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkApkExist(CallKeFuActivity.this,"com.tencent.mobileqq")) {
                    // The qq value is inserted into the uri as it is, without encoding.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+mData.qq+"&version=1" ));
                    startActivity(intent);
                }else {
                    Toast.makeText(CallKeFuActivity.this,"本机未安装QQ应用",Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_call_wechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try {
                    Intent intent= new Intent();
                    ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    // Any failure to start the fixed component, such as when it is not installed,
                    // is caught and shown as a toast.
                    startActivityForResult(intent, 0);
                } catch(Exception e){
                    Toast.makeText(CallKeFuActivity.this,"无法跳转到微信，请检查您是否安装了微信！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_call_ke_fu);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 拨打电话（打开拨号界面）
     */
    private void callPhone(String phoneNum){
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed until
        // the user confirms it.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * android 上检测一个包是否存在
     *
     * @param packageName 包名
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, and the
            // catch turns that into false. The flag also matches packages that were removed but
            // kept their data.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
