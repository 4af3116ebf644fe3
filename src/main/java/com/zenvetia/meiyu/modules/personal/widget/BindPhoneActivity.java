/*
 * Phone binding screen: the user types a number, asks for a code, types the code, then submits
 * both. initPresenter builds the presenter and two request objects that the click handlers in
 * initEvent fill and send, and presenter callbacks then start the countdown or record the new
 * number. This activity is the single TextWatcher for both inputs and enables the submit button
 * only when both hold text.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.CountDownButton;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.event.BindPhoneEvent;
import com.zenvetia.meiyu.modules.personal.presenter.BindPhonePresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IBindPhoneView;
import com.zenvetia.meiyu.modules.personal.vo.request.BindPhoneRequest;
import com.zenvetia.meiyu.modules.personal.vo.request.MobileSendMessageRequest;
import com.zenvetia.meiyu.utils.StringUtils;

public class BindPhoneActivity extends StudentBaseActivity implements IBindPhoneView, TextWatcher {
    AppBarLayout al_main;
    EditText et_tel_number;
    CountDownButton btn_getyzm;
    EditText et_yzm;
    TextView tv_complete;
    MyToolBar mToolbar;
    BindPhonePresenterImpl presenter;
    MobileSendMessageRequest request;
    BindPhoneRequest bindPhoneRequest;
    // 是否有输入
    private boolean isPhoneEmpty = true;
    /**
     * These flags start true to match the submit button being disabled in initView; onTextChanged
     * recomputes both on each edit.
     */
    private boolean isCodeEmpty = true;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts disabled because both inputs are empty; onTextChanged enables it later.
        tv_complete.setEnabled(false);
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initEvent() {
        btn_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tel = et_tel_number.getText().toString();
                if (StringUtils.isEmpty(tel)) {
                    showToast("请输入手机号");
                    return;
                }

                // Only length is checked: a 10-digit entry such as 1380013800 is refused, while
                // any 11 characters pass.
                if (tel.length() != 11) {
                    showToast(R.string.tel_error);
                    return;
                }
                request.phone = tel;
                // Step 0 marks the send-code request; the bind request uses step 1.
                request.step = 0;
                // The countdown starts only in sendYZMCallBack, so a failed send leaves the button
                // usable.
                presenter.sendYZM(request);

            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_tel_number.getText().toString();
                String code = et_yzm.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    showToast(R.string.tel_error);
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }

                // The code must be exactly four characters; a three-character entry such as 123
                // stops here with a toast.
                if (code.length() != 4) {
                    showToast(R.string.yzm_lenght_error);

                    return;
                }

                bindPhoneRequest.code = code;
                bindPhoneRequest.phone = phone;
                bindPhoneRequest.step = 1;
                presenter.bindPhone(bindPhoneRequest);

            }
        });
        // The same listener serves both fields, which is why onTextChanged checks both inputs
        // rather than the edited text s.
        et_tel_number.addTextChangedListener(this);
        et_yzm.addTextChangedListener(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initPresenter() {
        // The click handlers use these three objects, so this must run before any click; each
        // request object is reused and overwritten per click.
        presenter = new BindPhonePresenterImpl(this);
        request = new MobileSendMessageRequest();

        bindPhoneRequest = new BindPhoneRequest();

    }

    @Override
    public void sendYZMCallBack() {
        // Runs after a successful send to start the button's countdown.
        btn_getyzm.startCountdown();
    }

    @Override
    public void sendYZMCallBackError() {

    }

    @Override
    public void bindPhoneCallBack() {
        // 此前是否已经绑定手机号
        boolean isBindPhone = false;
        //如果已经绑定。
        if (!StringUtils.isEmpty(mLoginInfo.mobile) && !mLoginInfo.mobile.equals("0")) {
            // A stored mobile that is neither empty nor 0 counts as already bound; 0 is treated
            // like no number.
            isBindPhone = true;
        }
        //如果成功，要修改本地保存的属性

        mLoginInfo.mobile = bindPhoneRequest.phone;
        // The stored mobile was overwritten just above, so the event and the local login info both
        // carry the new number.
        sendEvent(new BindPhoneEvent(bindPhoneRequest.phone));

        // Only a first-time bind closes the screen, after 700 ms; replacing an existing number
        // keeps the user here.
        if (!isBindPhone) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 700);
        }
    }

    @Override
    public void bindPhoneCallBackError() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input counts as empty because of trim.
        if ("".equals(et_tel_number.getText().toString().trim())) {
            isPhoneEmpty = true;
        } else {
            isPhoneEmpty = false;
        }
        if ("".equals(et_yzm.getText().toString().trim())) {
            isCodeEmpty = true;
        } else {
            isCodeEmpty = false;
        }

        // The button is enabled only when both fields hold non-blank text; enabling does not check
        // lengths, which the click handler still enforces.
        if (isPhoneEmpty || isCodeEmpty) {
            tv_complete.setEnabled(false);
            tv_complete.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));
        } else {
            tv_complete.setEnabled(true);
            tv_complete.setBackground(getResources().getDrawable(R.drawable.v6));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
