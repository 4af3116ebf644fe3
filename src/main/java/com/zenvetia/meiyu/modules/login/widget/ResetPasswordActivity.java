/*
 * Screen where a user types a new password twice and submits it either as a reset or as a change,
 * chosen by the flag read from the launch bundle. initEvent wires a submit button, a show/hide
 * toggle and text watchers. The submit handler validates the input, hashes it with MD5 and sends
 * it to one of two presenters: by phone number for flag 1, by the stored user id for flag 2. Each
 * presenter answers through a success or error callback. After a delay, the success callback opens
 * LoginActivity.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.CustomeEditText;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.presenter.IResetPasswordPresenter;
import com.zenvetia.meiyu.modules.login.presenter.ResetPasswordPresenterIpml;
import com.zenvetia.meiyu.modules.login.view.IResetPasswordView;
import com.zenvetia.meiyu.modules.login.vo.request.ResetPasswordRequest;
import com.zenvetia.meiyu.modules.personal.presenter.IModifyPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.ModifyPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyPasswordView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyPasswordRequest;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 密码重置页面
 */

public class ResetPasswordActivity extends StudentBaseActivity implements IResetPasswordView, IModifyPasswordView, CustomeEditText.OnClearCallback, TextWatcher {
    /**
     * Package-visible so the binder can assign these views from the layout; unbind sets them back
     * to null.
     */
    AppBarLayout al_main;
    CustomeEditText et_password_new;
    CustomeEditText et_password_re;
    TextView tv_unsure;
    TextView toolbar_title;
    TextView tv_pass_visiable;

    private IResetPasswordPresenter iResetPasswordPresenter;

    private String tel;               //用户手机号
    private String code;              //验证码
    private int flag;                 // 1  重置   2 修改
    private IModifyPresenter iModifyPresenter;

    /**
     * Starts true, so the first tap on the toggle reveals both fields; each tap flips it after the
     * fields are switched.
     */
    private boolean isHidden = true;

    /**
     * Set on every text change, together with the flag below. The submit button is enabled only
     * when both are false.
     */
    private boolean isPassWordNewEmpty=true;

    private boolean isPassWordReEmpty=true;


    @Override
    protected void initEvent() {

        tv_unsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, mismatch, then the password rule. Only input that
                // passes all three reaches a presenter.
                String newPass = et_password_new.getText().toString();
                String rePass = et_password_re.getText().toString();
                //判断输入是否符合规则
                if (StringUtils.isEmpty(newPass)) {
                    showToast("密码不能为空");
                } else if (StringUtils.isEmpty(newPass)) {
                    showToast("请输入确认密码");
                } else {
                    if (!newPass.equals(rePass)) {
                        showToast("两次输入的密码不一致");
                    } else {
                        if (!StringUtils.isPasswordValid(newPass)) {
                            showToast("密码需要符合规则");
                        } else {
                            // Any flag other than 1 or 2 passes validation but sends no request.
                            if (flag == 1) {
                                // Both passwords are hashed before sending. Because they were just
                                // found equal, the two hashes are the same.
                                iResetPasswordPresenter.reset(new ResetPasswordRequest(tel, MD5.getMD5Code(newPass), MD5.getMD5Code(rePass)));
                            } else if (flag == 2) {
                                // Uses the uid of mLoginInfo, which initData loads only when the
                                // flag is 2.
                                iModifyPresenter.modify(new ModifyPasswordRequest(mLoginInfo.uid, MD5.getMD5Code(newPass), MD5.getMD5Code(rePass)));
                            }

                        }
                    }
                }
            }
        });

        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHidden) {
                    //设置EditText文本为可见的
                    et_password_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(HideReturnsTransformationMethod.getInstance());


                } else {
                    //设置EditText文本为隐藏的
                    et_password_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                isHidden = !isHidden;
                et_password_new.postInvalidate();
                et_password_re.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_password_new.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        et_password_re.setOnClearCallback(this);
        et_password_new.setOnClearCallback(this);
        et_password_new.addTextChangedListener(this);
        et_password_re.addTextChangedListener(this);

        // Disabled until both fields hold non-blank text, which onTextChanged detects.
        tv_unsure.setEnabled(false);
    }

    @Override
    protected void initData() {
        // The launching intent must carry a Bundle under "bundle". If it is missing,
        // getBundleExtra returns null and the next line fails.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing "flag" key reads as 0, which matches neither branch in the submit handler or
        // in initView.
        flag = bundle.getInt("flag");
        if (flag == 2) {
            mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        }
        tel = bundle.getString("tel");
        code = bundle.getString("code");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    public void initPresenter() {
        iResetPasswordPresenter = new ResetPasswordPresenterIpml(this);
        iModifyPresenter = new ModifyPresenterImpl(this);

    }


    @Override
    protected void initView() {
        super.initView();
        // initView picks the toolbar title from flag, which only initData sets.
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        if (flag == 1) {
            toolbar_title.setText(getResources().getString(R.string.reset));
        } else if (flag == 2) {
            toolbar_title.setText(getResources().getString(R.string.modify_password));
        }


    }


    /**
     * 重置密码的回调
     */
    @Override
    public void resetCallback() {
        // Stores the new password as typed and the phone number in preferences under "password"
        // and "account", then logs the user out before leaving.
        showProgress("密码修改成功");
        SharedPreferencesUtils.setParam(this, "password", et_password_new.getText().toString());
        SharedPreferencesUtils.setParam(this, "account", tel);
        AppContext.getInstance().logout();
        // Waits 500 ms so the progress message stays visible before it is hidden and the login
        // screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity.this.hideProgress();
                toActivity(LoginActivity.class);
            }
        }, 500);

    }

    @Override
    public void resetErrorCallback(String errorMsg) {

        // Shows a generic failure text when the server message is empty, otherwise the server's
        // message.
        if (StringUtils.isEmpty(errorMsg)) {
            showToast("数据请求失败");
        } else {
            showToast(errorMsg);
        }

    }

    /**
     * 修改密码的回调
     */
    @Override
    public void modifyCallback() {
        showProgress("密码重置成功");
        LoginInfo loginInfo = mLoginInfo;
        // Keeps the stored login record in step with the server by saving the MD5 of the new
        // password. At the same time, the saved "password" preference is removed.
        loginInfo.password = MD5.getMD5Code(et_password_new.getText().toString());
        AppContext.getInstance().updateLoginInfo(loginInfo);
        BaseApplication.getPreferences().edit().remove("password").commit();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity.this.hideProgress();
                toActivity(LoginActivity.class);
            }
        }, 500);
    }

    @Override
    public void modifyErrorCallback(String errorMsg) {
        if (StringUtils.isEmpty(errorMsg)) {
            showErrorToast("数据请求失败");
        } else {
            showErrorToast(errorMsg);
        }
    }

    @Override
    public void onClear() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are re-read on every change, because this watcher is shared and the changed
        // text alone does not say which field changed. Trimming makes input of only spaces count
        // as empty.
        if("".equals(et_password_new.getText().toString().trim())){
            isPassWordNewEmpty=true;
        }else{
            isPassWordNewEmpty=false;
        }
        if("".equals(et_password_re.getText().toString().trim())){
            isPassWordReEmpty=true;
        }else{
            isPassWordReEmpty=false;
        }
        // Example: new "abc12" and confirm "  " leaves isPassWordReEmpty true, so the button stays
        // disabled with the normal background.
        if(isPassWordNewEmpty||isPassWordReEmpty){
            tv_unsure.setEnabled(false);
            tv_unsure.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));
        }else{
            tv_unsure.setEnabled(true);
            tv_unsure.setBackground(getResources().getDrawable(R.drawable.v6));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
