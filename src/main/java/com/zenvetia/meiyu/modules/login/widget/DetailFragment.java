/*
 * Collects a new user's name, password, grade and sex, checks them when the done button is
 * clicked, and sends a registration request through the detail presenter, then reacts to the
 * presenter's result. initData creates the presenter and reads the phone number from the fragment
 * arguments. initEvent wires listeners that keep selectGrade, sex and the password visibility flag
 * up to date. The done click reads those fields, and one of the two doneCallback overloads
 * finishes the flow by saving the account and opening the login screen.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.views.CustomeEditText;
import com.zenvetia.meiyu.common.views.MyRadioGroup;
import com.zenvetia.meiyu.modules.login.presenter.DetailPresenterImpl;
import com.zenvetia.meiyu.modules.login.presenter.IDetailPresenter;
import com.zenvetia.meiyu.modules.login.view.IDetailView;
import com.zenvetia.meiyu.modules.login.vo.request.RegistRequest;
import com.zenvetia.meiyu.modules.login.vo.response.PRegistResponse;
import com.zenvetia.meiyu.modules.login.vo.response.RegistResponse;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.Calendar;
import java.util.Locale;

public class DetailFragment extends StudentBaseFragment implements IDetailView, CustomeEditText.OnClearCallback {

    private IDetailPresenter iDetailPresenter;

    /**
     * True while the password field is masked; the visibility toggle flips it after each click.
     */
    private boolean isHidden=true;
    /**
     * Grade code sent in the request; -1 means no grade has been chosen yet and blocks submission.
     */
    private int selectGrade=-1;
    CustomeEditText et_password;
    CustomeEditText et_confirm_password;
    CustomeEditText et_name;
    TextView tv_done;
    MyRadioGroup rg_grade_selector;
    TextView tv_pass_visiable;
    ViewGroup layout_grade;
    LinearLayout ll_name;
    TextView tv_name_left;
    /**
     * Phone number from the arguments, sent in the request and saved as the account name after
     * success.
     */
    private String tel;
    private String code;
    RadioGroup rg_sex;
    /**
     * Sex code sent in the request: 1 for the male button, 0 for the female button, and 0 until a
     * button is picked.
     */
    private int sex=0;

    @Override
    public void initEvent() {

        et_password.setOnClearCallback(this);
        et_confirm_password.setOnClearCallback(this);
        et_name.setOnClearCallback(this);

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both passwords are hashed up front so the later match check compares hashes;
                // identical raw texts give identical hashes.
                String name = et_name.getText().toString();
                String password = MD5.getMD5Code(et_password.getText().toString());
                String confirm = MD5.getMD5Code(et_confirm_password.getText().toString());

                // Checks run in a fixed order: name, password, password length, confirmation,
                // grade, then match. The first failure shows its message and returns without
                // sending anything.
                if(StringUtils.isEmpty(name)){
                    showToast("请输入姓名");
                    return;
                }
                if(StringUtils.isEmpty(et_password.getText().toString())){
                    showToast("请填写密码");
                    return;
                }
                // Length is checked on trimmed text, so "abc12 " counts as 5 characters and is
                // rejected, while the hash still uses the untrimmed text.
                if (et_password.getText().toString().trim().length() < 6) {
                    showToast("请输入6位或以上密码");
                    return;
                }

                if(StringUtils.isEmpty(et_confirm_password.getText().toString())){
                    showToast("请确认密码");
                    return;
                }
                if(selectGrade==-1){
                    showToast("请选择年级");
                    return;
                }

                if(!password.equals(confirm)){
                    showToast("两次输入的密码不一致");
                    return;
                }

                if(!StringUtils.isEmpty(name)&&!StringUtils.isEmpty(password)&&!StringUtils.isEmpty(confirm)&&password.equals(confirm)){
                    if(selectGrade==-1){
                        showToast("请选择年级");
                    }else{
                        // The progress dialog stays up until doneCallback hides it with a success
                        // or failure message.
                        showProgress(getResources().getString(R.string.waiting_moment));
                        // The semester is worked out at click time from the current month, not
                        // when the screen opens.
                        int semester =getSemester();
                        RegistRequest request = new RegistRequest(sex,tel,name,password,confirm,selectGrade,semester);
                        iDetailPresenter.done(request);
                    }

                }
            }
        });

        rg_grade_selector.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                dealSelectedGrade(checkedId);
            }
        });

        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // HideReturnsTransformationMethod shows the text plainly and
                // PasswordTransformationMethod masks it, so the first click on a fresh screen
                // reveals the password.
                if (isHidden) {
                    // 设置EditText文本为可见的
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 设置EditText文本为隐藏的
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                et_password.postInvalidate();
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = et_password.getText();
                // Moves the cursor to the end of the text so typing continues after the last
                // character once the display mode has switched.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }

            }
        });
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons leave sex unchanged.
                switch (checkedId) {
                    case R.id.rb_male://男
                        sex = 1;
                        break;
                    case R.id.rb_female://女
                        sex = 0;
                        break;
                }

            }
        });
    }

    /**
     * Maps the checked button id to the grade code used in the request. Buttons 1 to 6 give 4 to
     * 9, buttons 7 to 9 give 1 to 3, and buttons 10 to 15 keep their own number; an unknown id
     * keeps the previous value.
     */
    private void dealSelectedGrade(int checkId) {

        switch (checkId) {
            case R.id.rb_grade_1:
                selectGrade = 4;
                break;
            case R.id.rb_grade_2:
                selectGrade = 5;
                break;
            case R.id.rb_grade_3:
                selectGrade = 6;
                break;
            case R.id.rb_grade_4:
                selectGrade = 7;
                break;
            case R.id.rb_grade_5:
                selectGrade = 8;
                break;
            case R.id.rb_grade_6:
                selectGrade = 9;
                break;
            case R.id.rb_grade_7:
                selectGrade = 1;
                break;
            case R.id.rb_grade_8:
                selectGrade = 2;
                break;
            case R.id.rb_grade_9:
                selectGrade = 3;
                break;
            case R.id.rb_grade_10:
                selectGrade = 10;
                break;
            case R.id.rb_grade_11:
                selectGrade = 11;
                break;
            case R.id.rb_grade_12:
                selectGrade = 12;
                break;
            case R.id.rb_grade_13:
                selectGrade = 13;
                break;
            case R.id.rb_grade_14:
                selectGrade = 14;
                break;
            case R.id.rb_grade_15:
                selectGrade = 15;
                break;

        }

    }

    /**
     * Returns 1 for August through January and 2 for February through July. Calendar.MONTH counts
     * from 0, hence the +1: in January it yields 0, which becomes 1, passes the < 2 test and
     * returns 1; in February it becomes 2 and returns 2.
     */
    private int getSemester(){
        //学期:8月至次年1月为1,其余为2
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);

        int currentMonth = calendar.get(Calendar.MONTH)+1;
        if(currentMonth>=8||currentMonth<2){
            return 1;
        }
        return 2;
    }

    @Override
    public void initData() {
        // The presenter must exist before any click, since the done listener calls it directly.
        iDetailPresenter=new DetailPresenterImpl(this);

        Bundle bundle = getArguments();
        // Bundle.getString gives null for a missing key, so tel and code are null when the
        // arguments lack them.
        tel = bundle.getString("tel");
        code = bundle.getString("code");
    }

    @Override
    public void initView() {
        tv_name_left.setText("姓名");
        et_name.setHint("例：张三");

    }

    /**
     * Handles a RegistResponse result, where code 0 counts as success. On success it clears the
     * stored password, stores tel as the username in the application preferences, and opens
     * LoginActivity after 500 ms so the success message can show. Any other code shows a failure
     * message.
     */
    @Override
    public void doneCallback(RegistResponse detail) {
        //注册完成
        if(detail.code==0){
            hideProgressSuccess("注册成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseApplication.getPreferences().edit().putString("password", "").commit();
                    BaseApplication.getPreferences().edit().putString("username", tel).commit();
                    toActivity(LoginActivity.class);
                }
            },500);
        }else {
            hideProgressFailure("注册失败");
        }
    }

    /**
     * Same flow for a PRegistResponse, but tel is saved under the account key through
     * SharedPreferencesUtils rather than as username in the application preferences.
     */
    @Override
    public void doneCallback(PRegistResponse response) {
        if(response.code==0){
            hideProgressSuccess("注册成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    SharedPreferencesUtils.setParam(getActivity(), "account",tel);
                    SharedPreferencesUtils.setParam(getActivity(), "password","");
                    toActivity(LoginActivity.class);
                }
            },500);
        }else {
            hideProgressFailure("注册失败");
        }
    }
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    /**
     * Called by the three CustomeEditText fields registered in initEvent when they are cleared; it
     * does nothing here.
     */
    @Override
    public void onClear() {

    }
}
