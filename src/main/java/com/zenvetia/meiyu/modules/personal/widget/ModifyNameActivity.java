/*
 * Edits one text value of the logged-in user, which is either the name or the student number. The
 * choice comes from the "flag" int in the launching intent's "bundle" extra. initData reads the
 * flag and picks the length limit, and initView sets the title and hint. initEvent wires a watcher
 * that trims input to the limit and a confirm button that sends a ModifyInfo through the
 * presenter. On success, modifyCallback copies the result into mLoginInfo, stores it through
 * AppContext, posts an event and closes the screen.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.CustomeEditText;
import com.zenvetia.meiyu.event.ModifyNameEvent;
import com.zenvetia.meiyu.event.ModifyStudentNoEvent;
import com.zenvetia.meiyu.modules.personal.presenter.IModifyInfoPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyInfoView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;
import com.zenvetia.meiyu.utils.SimpleTextWatcher;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * @describe : 修改姓名
 */

public class ModifyNameActivity extends StudentBaseActivity implements IModifyInfoView, CustomeEditText.OnClearCallback {

    /**
     * Flag values from the intent; any other value, including 0 when the key is absent, matches no
     * case, so nothing is sent and no title or hint is set.
     */
    private static final int NAME = 1;
    private static final int STUDENT_NO = 2;
    AppBarLayout al_main;
    TextView toolbar_title;
    CustomeEditText et_modify;
    TextView tv_ensure;
    TextView tv_count;
    private int flag;
    private IModifyInfoPresenter iModifyInfoPresenter;

    /**
     * Character limit for the input; initData sets it to 16 for a name and 32 for a student
     * number.
     */
    private int MAX_TEXT_LENGTH = 16;

    @Override
    protected void initEvent() {
        et_modify.setOnClearCallback(this);
        // Shows the limit as it stands when initEvent runs, so it reflects the flag only if
        // initData has already run.
        tv_count.setText("0/" + MAX_TEXT_LENGTH);

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断输入的内容为空
                String input_content = et_modify.getText().toString();
                // All whitespace is removed only for this check, so "  " is rejected, while "  Li
                // " passes and is sent with its spaces kept.
                if (input_content.replaceAll("\\s", "").length() == 0) {
                    showToast("输入的内容不能为空");
                } else {
                    switch (flag) {
                        case NAME:
                            // The second ModifyInfo argument tells the two modes apart: 1 here and
                            // 5 for a student number. The uid string must parse as an int, or
                            // parseInt throws.
                            iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 1, input_content));
                            break;
                        case STUDENT_NO:
                            iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 5, input_content));
                            break;
                    }
                }
            }
        });

        et_modify.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole buffer instead of only the changed range, so a paste that
                // crosses the limit is caught as well as typing.
                Editable editable = et_modify.getText();
                int len = editable.length();

                // With a limit of 16, pasting to reach 20 chars with the caret at 20 cuts the text
                // to its first 16 chars and clamps the caret to 16. The setText inside this method
                // fires the watcher again, with length 16, which takes the else branch.
                if (len > MAX_TEXT_LENGTH) {
                    // The caret is read before setText, because replacing the text loses the old
                    // selection.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MAX_TEXT_LENGTH);
                    et_modify.setText(newStr);
                    editable = et_modify.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    tv_count.setText(MAX_TEXT_LENGTH + "/" + MAX_TEXT_LENGTH);
                    showToast("已经达到可输入字数上限");
                } else {
                    // s is the full new text here, so its length is the current count, for example
                    // "5/16".
                    tv_count.setText(s.length() + "/" + MAX_TEXT_LENGTH);
                }
            }
        });
    }

    /**
     * Must run before initView and the click handler, since both branch on flag and the watcher
     * uses the limit.
     */
    @Override
    protected void initData() {
        super.initData();

        //判断是单纯的修改姓名还是绑定学号
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing "bundle" extra makes bundle null and this line throws.
        flag = bundle.getInt("flag");

        switch (flag) {
            case NAME:
                MAX_TEXT_LENGTH = 16;
                break;
            case STUDENT_NO:
                MAX_TEXT_LENGTH = 32;
                break;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_name);
    }

    @Override
    public void initPresenter() {
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    /**
     * Applies the mode-specific title and hint before handing off to the base class's initView.
     */
    @Override
    protected void initView() {
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        switch (flag) {
            case NAME:
                toolbar_title.setText(getResources().getString(R.string.modify_name));
                et_modify.setHint(getResources().getString(R.string.name_hint));
                break;
            case STUDENT_NO:
                toolbar_title.setText(getResources().getString(R.string.bound_stu_number));
                et_modify.setHint(getResources().getString(R.string.bound_stu_number_hint));
                break;
        }
        super.initView();
    }

    @Override
    public void onClear() {

    }

    /**
     * Stores whatever the field holds when the response arrives, not a copy taken at submit time.
     * For a student number, the room, name and both teacher fields come from the response, and the
     * event carries the new values.
     */
    @Override
    public void modifyCallback(ModifyInfoResponse modifyInfo) {
        String info = et_modify.getText().toString();
        switch (flag) {
            case NAME:
                mLoginInfo.name = info;
                sendEvent(new ModifyNameEvent(info));
                break;
            case STUDENT_NO:
                mLoginInfo.student_no = info;
                mLoginInfo.room_id = String.valueOf(modifyInfo.room_id);
                mLoginInfo.room_name = modifyInfo.room_name;
                mLoginInfo.name = modifyInfo.name;
                mLoginInfo.admin_id = modifyInfo.admin_id;
                mLoginInfo.teacher_name = modifyInfo.teacher_name;
                mLoginInfo.art_admin_id = modifyInfo.art_admin_id;
                mLoginInfo.art_teacher_name = modifyInfo.art_teacher_name;
                AppContext.getInstance().updateLoginInfo(mLoginInfo);
                sendEvent(new ModifyStudentNoEvent(info,modifyInfo.room_id,modifyInfo.room_name,modifyInfo.name,modifyInfo.teacher_name));
                break;
        }
        // Persists mLoginInfo in both modes and then closes the screen.
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        finish();
    }

    @Override
    public void modifyErrorCallback(int code, String msg) {
        // An empty or missing message shows no toast, so the user gets no feedback for that
        // failure.
        if (!StringUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }
}
