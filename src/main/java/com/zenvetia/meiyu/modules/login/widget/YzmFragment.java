/*
 * A screen that takes a phone number and a code, asks for the code to be sent, and then checks it.
 * The int "flag" from the arguments picks one of three flows. It changes the screen in initView,
 * goes with both requests, and decides where a successful check leads. Clicks validate the fields
 * and call the presenter, which answers through the ILoginView callbacks. A sent code starts the
 * btn_getyzm countdown, and a passed check moves on to DetailFragment or ResetPasswordActivity.
 * One TextWatcher on both fields keeps tv_next enabled only while neither field is blank.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.views.CustomeEditText;
import com.zenvetia.meiyu.common.views.TimeButton;
import com.zenvetia.meiyu.modules.login.presenter.ILoginPresenter;
import com.zenvetia.meiyu.modules.login.presenter.LoginPresenterImpl;
import com.zenvetia.meiyu.modules.login.view.ILoginView;
import com.zenvetia.meiyu.modules.login.vo.request.CheckYzmRequest;
import com.zenvetia.meiyu.modules.login.vo.request.GetYzmRequest;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.Native2AsciiUtils;

public class YzmFragment extends StudentBaseFragment implements View.OnClickListener, ILoginView, TimeButton.TimeCallback, CustomeEditText.OnClearCallback, TextWatcher {


    TextView tv_next;
    TimeButton btn_getyzm;
    CustomeEditText et_tel_number;
    EditText et_yzm;
    TextView tv_remark;
    /**
     * Expected to be 1, 2 or 3; any other value matches no case in initView or checkYzmCallback,
     * so nothing happens there after a passed check.
     */
    private int flag;
    private ILoginPresenter iLoginPresenter;
    /**
     * Starts as the "tel" argument, but every click overwrites it with the current field text, so
     * checkYzmCallback sends the number from the last click.
     */
    private String tel;

    /**
     * Both start true, so tv_next counts as blocked until initView or onTextChanged looks at the
     * real field contents.
     */
    private boolean isTelNumberEmpty = true;
    private boolean isVerCodeEmpty = true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_yzm;
    }

    @Override
    public void initEvent() {
        tv_next.setOnClickListener(this);
        btn_getyzm.setOnClickListener(this);
        btn_getyzm.setTimeCallback(this);
        et_tel_number.setOnClearCallback(this);
        et_tel_number.addTextChangedListener(this);
        et_yzm.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        //  presenter初始化
        iLoginPresenter = new LoginPresenterImpl(this);
        // getArguments() must be non-null here; if "flag" is absent, Bundle.getInt gives 0, which
        // no switch below handles.
        flag = getArguments().getInt("flag");
        tel = getArguments().getString("tel");

    }

    @Override
    public void initView() {
        //  计时器的显示设置
        btn_getyzm.setClickbefore("获取验证码");
        btn_getyzm.setTimebefore("");
        btn_getyzm.setTimeafter("s后重新获取");
        btn_getyzm.initText();
        // Flag 2 only shows tv_remark. Flag 3 fills the number from the stored login info and
        // makes the field unfocusable, so the user cannot change it.
        switch (flag) {
            case 1: //  注册
                break;
            case 2: //  忘记密码
                tv_remark.setVisibility(View.VISIBLE);

                break;
            case 3: //  重设密码
                //   显示用户手机号码，不可编辑
                et_tel_number.setFocusable(false);
                et_tel_number.setText(AppContext.getInstance().getLoginInfoFromDb().mobile);
                break;

        }

        // Sets the starting state of tv_next with the same rule as onTextChanged, so a number
        // prefilled in case 3 still leaves the button off until a code is typed. This check uses
        // untrimmed text.
        if (TextUtils.isEmpty(et_tel_number.getText()) || TextUtils.isEmpty(et_yzm.getText())) {
            isTelNumberEmpty = TextUtils.isEmpty(et_tel_number.getText());
            isVerCodeEmpty = TextUtils.isEmpty(et_yzm.getText());
            tv_next.setEnabled(false);
            tv_next.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));
        } else {
            isTelNumberEmpty = false;
            isVerCodeEmpty = false;
            tv_next.setEnabled(true);
            tv_next.setBackground(getResources().getDrawable(R.drawable.v6));
        }
    }

    @Override
    public void getYzmCallback(String info) {
        // 验证码获取成功
        btn_getyzm.initTimer();
        showToast("验证码已发送,请注意查收");
    }

    @Override
    public void getYzmErrorCallback(String info) {
        // 验证码获取失败
        if (StringUtils.isEmpty(info)) {
            showToast("获取验证码失败");
        } else {
            // A non-empty message from the server is passed through Native2AsciiUtils.ascii2Native
            // before it is shown. An empty one falls back to a fixed text.
            showToast(Native2AsciiUtils.ascii2Native(info));
        }
    }

    @Override
    public void checkYzmCallback() {
        // 验证码验证成功
        //   携带手机号 验证码  到下一个界面
        Bundle bundle = new Bundle();
        bundle.putString("tel", tel);
        bundle.putString("code", et_yzm.getText().toString());
        // 判断当前是哪一个界面
        switch (flag) {
            case 1:
                //  注册进入输入昵称界面。
                ((RegistActivity) getActivity()).setFragmentType("detail");
                DetailFragment fragment = new DetailFragment();
                fragment.setArguments(bundle);
                mActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frag_content, fragment)
                        .commitAllowingStateLoss();
                break;
            case 2:
                //   跳转到忘记密码 去设置
                bundle.putInt("flag", 1);
                bundle.putString("tel", et_tel_number.getText().toString());
                toActivity(ResetPasswordActivity.class, bundle);
                break;
            case 3:
                //   进入重设密码
                bundle.putInt("flag", 2);
                toActivity(ResetPasswordActivity.class, bundle);
                break;
        }
    }

    @Override
    public void checkYzmErrorCallback(String info) {
        // 验证码验证失败
        showToast(getResources().getString(R.string.yzm_error));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read before the id is checked, so any click refreshes tel, even one that fails
        // validation.
        tel = et_tel_number.getText().toString();
        String yzm = et_yzm.getText().toString();
        switch (id) {
            case R.id.btn_getyzm:
                // For example, "138" is not empty but has length 3, so tel_error is shown and no
                // request is made. Only exactly 11 characters reach getYzm.
                if (!StringUtils.isEmpty(tel)) {
                    // 判断手机号长度是否为11位
                    if (tel.length() != 11) {
                        showToast(R.string.tel_error);
                    } else {
                        // 获取验证码
                        iLoginPresenter.getYzm(new GetYzmRequest(tel, flag));
                    }
                } else {
                    showToast(R.string.tel_none);
                }
                break;
            case R.id.tv_next:

                //  判断手机号码是否为空
                if (StringUtils.isEmpty(tel)) {
                    showToast(R.string.tel_none);
                } else {
                    // The checks run in order: number present, number length 11, code present,
                    // code length 4. For example, an 11-character number with a 6-character code
                    // stops at yzm_lenght_error. The check request goes out only when all four
                    // pass.
                    if (tel.length() != 11) {
                        showToast(R.string.tel_error);
                    } else {
                        //  判断验证码是否为空
                        if (!StringUtils.isEmpty(yzm)) {
                            // 判断验证码长度
                            if (yzm.length() != 4) {
                                showToast(R.string.yzm_lenght_error);
                            } else {
                                iLoginPresenter.check(new CheckYzmRequest(tel, yzm, flag));//验证
                            }
                        } else {
                            showToast("请把信息填写完整");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //  类似于clearInterval
        btn_getyzm.onDestroy();
    }

    @Override
    public void timeStart() {

    }

    @Override
    public void timeGo(long time) {

    }

    /**
     * Clears the timer and restores the label through initText, the same call initView made after
     * setting "获取验证码", so a new code can be requested.
     */
    @Override
    public void timeEnd() {
        //   结束的话  时间归零
        btn_getyzm.clearTimer();
        btn_getyzm.initText();
    }

    @Override
    public void onClear() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //  每一次变化都调用。
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //  判断手机号是否为空
        if ("".equals(et_tel_number.getText().toString().trim())) {
            isTelNumberEmpty = true;
        } else {
            isTelNumberEmpty = false;
        }
        //  判断验证码是否为空
        if ("".equals(et_yzm.getText().toString().trim())) {
            isVerCodeEmpty = true;
        } else {
            isVerCodeEmpty = false;
        }
        //  两者有其一为空
        if (isTelNumberEmpty || isVerCodeEmpty) {
            tv_next.setEnabled(false);
            tv_next.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));
        } else {    //   两者都不为空
            tv_next.setEnabled(true);
            tv_next.setBackground(getResources().getDrawable(R.drawable.v6));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
