/*
 * Appointment form for one course at one shop. initData reads shop_id and subject_id from the
 * launching intent and pre-fills the name and phone from the login info. Tapping text_yue reads
 * all three inputs, and when none is empty it builds a GetCourseComprimRequest and passes it to
 * the presenter. A success callback shows a toast and closes the screen.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.modules.musicMap.presenter.GetCourseApplyPresentImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetCourseComView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetCourseComprimRequest;
import com.zenvetia.meiyu.utils.StringUtils;

public class AppointmentActivity extends StudentBaseActivity implements GetCourseComView {
    EditText edit_name;
    EditText edit_num;
    EditText edit_content;
    TextView text_yue;
    /**
     * Created in initPresenter, with this activity acting as its view, so that results come back
     * through applyCourseCallBack and applyCourseError.
     */
    GetCourseApplyPresentImp presentImp;
    GetCourseComprimRequest request;
    /**
     * Each of these is overwritten from the inputs on every tap, so the request always carries the
     * current text.
     */
    public String content, tel, name;
    /**
     * Filled from the intent in initData; they are copied into every request as they are.
     */
    public String shop_id, subject_id;

    @Override
    protected void initEvent() {
        text_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read at tap time, so any edits made to the pre-filled name or
                // phone are used.
                content = edit_content.getText().toString();
                tel = edit_num.getText().toString();
                name = edit_name.getText().toString();
                // All three fields must be non-empty; for example, an empty phone with a filled
                // name and content shows the toast, and no request is sent.
                if(!StringUtils.isEmpty(content) && !StringUtils.isEmpty(tel)
                    && !StringUtils.isEmpty(name)){
                    // A new request object is built for each submit instead of reusing the
                    // previous one.
                    request = new GetCourseComprimRequest();
                    request.content = content;
                    request.shop_id = shop_id;
                    request.subject_id = subject_id;
                    request.tel = tel;
                    request.name = name;
                    presentImp.getCourseApply(request);
                }else {
                    showToast("请将信息输入完整");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The ids arrive inside a Bundle stored under the extra key "bundle", not as top-level
        // extras.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        shop_id = bundle.getString("shop_id");
        subject_id = bundle.getString("subject_id");
        // The name and phone are pre-filled from the logged-in user's info, and the user can still
        // edit them.
        edit_name.setText(mLoginInfo.name);
        edit_num.setText(mLoginInfo.mobile);


    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_appointment);
    }

    @Override
    public void initPresenter() {
        presentImp = new GetCourseApplyPresentImp(this);
    }

    @Override
    public void applyCourseCallBack() {
        showToast("提交成功");
        // Finishing after the toast returns the user to the previous screen once the appointment
        // has been accepted.
        finish();
    }

    @Override
    public void applyCourseError() {

    }
}
