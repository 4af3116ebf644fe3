/*
 * Lets the logged-in user change their password. Three fields take the old, new and confirm
 * passwords, and two toggles show or hide them. The shared TextWatcher enables the confirm button
 * only while all three fields hold non-blank text. On click, the input is checked against the
 * password stored in SharedPreferences and against the new-password rules, and the presenter
 * receives MD5 hashes of all three values. On success, modifyCallback stores the new password,
 * logs out and opens the login screen after a 500 ms delay. On error, the self-change flag set
 * before the request is cleared.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.personal.presenter.IModifyPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.ModifyPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyPasswordView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyPasswordRequest;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * @describe : 修改密码
 */

public class ModifyPasswordActivity extends StudentBaseActivity implements View.OnClickListener,
        IModifyPasswordView, TextWatcher {

    AppBarLayout al_main;
    EditText et_password_old;
    EditText et_password_new;
    EditText et_password_re;
    TextView tv_unsure;
    TextView tv_old_pass_visiable;
    TextView tv_pass_visiable;
    private IModifyPresenter iModifyPresenter;

    /**
     * isHidden drives the old-password toggle, and isHidden_old drives the shared toggle for the
     * new and confirm fields. Each starts true, meaning masked.
     */
    private boolean isHidden = true;
    private boolean isHidden_old = true;
    /**
     * Empty flags for the three fields, recomputed on every text change; the confirm button is
     * enabled only when all three are false.
     */
    private boolean isPassOldEmpty = true;
    private boolean isPassNewEmpty = true;
    private boolean isPassAgainEmpty = true;

    @Override
    protected void initEvent() {

        // One watcher serves all three fields, so any edit re-evaluates the button from all three
        // at once.
        et_password_old.addTextChangedListener(this);
        et_password_new.addTextChangedListener(this);
        et_password_re.addTextChangedListener(this);
        tv_unsure.setOnClickListener(this);
        tv_old_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While masked, a tap switches to plain text; the next tap masks again, and the
                // flag flips after each tap.
                if (isHidden) {
                    et_password_old.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password_old.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                et_password_old.postInvalidate();
                // Changing the transformation can move the caret, so it is put back at the end of
                // the old-password text.
                CharSequence charSequence = et_password_old.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new and confirm fields always switch together, so both are shown or both
                // masked.
                if (isHidden_old) {
                    et_password_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden_old = !isHidden_old;
                et_password_new.postInvalidate();
                et_password_re.postInvalidate();
                CharSequence charSequence1 = et_password_new.getText();
                if (charSequence1 instanceof Spannable) {
                    Spannable spanText1 = (Spannable) charSequence1;
                    Selection.setSelection(spanText1, charSequence1.length());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_password);
    }

    @Override
    public void initPresenter() {
        iModifyPresenter = new ModifyPresenterImpl(this);
    }

    /**
     * Runs the base setup first and then sets the toolbar colour and the starting button state.
     */
    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // The button starts disabled only when all three fields are empty; if any field already
        // has text, it starts enabled and all three flags are set false.
        if (TextUtils.isEmpty(et_password_new.getText()) && TextUtils.isEmpty(et_password_re.getText()) && TextUtils.isEmpty(et_password_old.getText())) {
            isPassNewEmpty = true;
            isPassAgainEmpty = true;
            isPassOldEmpty = true;
            tv_unsure.setEnabled(false);
            tv_unsure.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));
        } else {
            isPassNewEmpty = false;
            isPassAgainEmpty = false;
            isPassOldEmpty = false;
            tv_unsure.setEnabled(true);
            tv_unsure.setBackground(getResources().getDrawable(R.drawable.v6));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order and stop at the first failure, each with its own toast. The
            // old password must match the stored "password" preference, whose default is "".
            case R.id.tv_unsure:
                String oldPass = et_password_old.getText().toString();
                String newPass = et_password_new.getText().toString();
                String againPass = et_password_re.getText().toString();
                if (StringUtils.isEmpty(oldPass)) {
                    showToast("请输入旧密码");
                    return;
                }
                String password = (String) SharedPreferencesUtils.getParam(this, "password", "");
                if (!oldPass.equals(password)) {
                    showToast("旧密码错误，请重新输入");
                    return;
                }
                if (StringUtils.isEmpty(newPass)) {
                    showToast("请输入新密码");
                    return;
                }
                // The new password needs at least 6 chars, so "abc12" is rejected and "abc123"
                // passes.
                if (newPass.length() < 6) {
                    showToast("请输入6位或以上新密码");
                    return;
                }
                if (StringUtils.isEmpty(againPass)) {
                    showToast("请输入确认密码");
                    return;
                }
                if (!newPass.equals(againPass)) {
                    showToast("两次输入的密码不一致");
                    return;
                }
                // Marked before the request is sent; modifyErrorCallback sets it back to false if
                // the change fails.
                setSelfChangePw(true);

                //把密码MD5加密后传送给后台
                iModifyPresenter.modify(new ModifyPasswordRequest(mLoginInfo.uid, MD5.getMD5Code(newPass),
                        MD5.getMD5Code(againPass), MD5.getMD5Code(oldPass)));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // trim makes whitespace-only input count as empty, so "   " keeps the button disabled.
        if ("".equals(et_password_new.getText().toString().trim())) {
            isPassNewEmpty = true;
        } else {
            isPassNewEmpty = false;
        }

        if ("".equals(et_password_re.getText().toString().trim())) {
            isPassAgainEmpty = true;
        } else {
            isPassAgainEmpty = false;
        }
        if ("".equals(et_password_old.getText().toString().trim())) {
            isPassOldEmpty = true;
        } else {
            isPassOldEmpty = false;
        }
        // Uses the flags just computed, so the button and its background change together on every
        // edit.
        if (isPassNewEmpty || isPassAgainEmpty || isPassOldEmpty) {
            tv_unsure.setEnabled(false);
            tv_unsure.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));
        } else {
            tv_unsure.setEnabled(true);
            tv_unsure.setBackground(getResources().getDrawable(R.drawable.v6));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The new password is saved in plain text before logout, so the stored value used for the
     * old-password check matches the next time the screen opens.
     */
    @Override
    public void modifyCallback() {
        showProgress("密码修改成功");
        SharedPreferencesUtils.setParam(this, "password", et_password_new.getText().toString());
        AppContext.getInstance().logout();
        // After 500 ms, the progress indicator is hidden and the login screen is opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                toActivity(LoginActivity.class);
            }
        }, 500);
    }

    /**
     * Clears the self-change flag so a failed attempt does not leave it set, then shows the server
     * message.
     */
    @Override
    public void modifyErrorCallback(String msg) {
        setSelfChangePw(false);
        showErrorToast(msg);
    }
}
