/*
 * Collects free-text feedback of up to 100 characters and submits it through a presenter, closing
 * the screen once the presenter calls back with a response. A text watcher keeps the length capped
 * and the counter label current. tv_done sends the text along with the user's id, the SDK level
 * and the app version, and initView shows device and version info. initPresenter must have run
 * before tv_done is tapped.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.modules.personal.presenter.FeedbackPresenterImpl;
import com.zenvetia.meiyu.modules.personal.presenter.IFeedbackPresenter;
import com.zenvetia.meiyu.modules.personal.view.IFeedbackView;
import com.zenvetia.meiyu.modules.personal.vo.request.FeedbackRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.FeedbackResponse;
import com.zenvetia.meiyu.utils.SimpleTextWatcher;
import com.zenvetia.meiyu.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

public class FeedbackActivity extends StudentBaseActivity implements IFeedbackView {

    private static final int MAX_TEXT_LENGTH = 100;

    AppBarLayout al_main;
    EditText et_content;
    TextView tv_count;
    TextView tv_done;
    private IFeedbackPresenter iFeedbackPresenter;

    @Override
    protected void initEvent() {
        et_content.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                MyLogUtil.e(TAG, "onTextChanged: \ns:" + s +"start:"+start+"before:"+before+"count:"+count);
                Editable editable = et_content.getText();
                int len = editable.length();

                // Input longer than the limit, such as a 105-character paste, is cut to its first
                // 100 characters; the setText call re-enters this watcher with length 100, which
                // takes the else branch.
                if (len > MAX_TEXT_LENGTH) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MAX_TEXT_LENGTH);
                    et_content.setText(newStr);
                    editable = et_content.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // Clamps a caret that sat beyond the new end, so position 105 becomes 100
                        // and setSelection gets an index inside the text.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    tv_count.setText(MAX_TEXT_LENGTH + "/" + MAX_TEXT_LENGTH);

                    showToast("已经达到可输入字数上限");
                } else {
                    // Uses s, the current text, so the counter matches what is shown.
                    tv_count.setText( s.length() + "/" + MAX_TEXT_LENGTH);
                }
            }
        });

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; text made only of whitespace is still
                // submitted.
                if (et_content.getText().toString().length() != 0) {
                    // parseInt throws NumberFormatException if the stored uid is not a plain
                    // integer.
                    iFeedbackPresenter.submitFeedback(new FeedbackRequest(2, et_content.getText().toString(), Integer.parseInt(mLoginInfo.uid), TDevice.getSDK(), TDevice.getVersionName()));

                } else {
                    showToast("请填写反馈内容");
                }
            }
        });
    }

    TextView tv_version;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initPresenter() {
        iFeedbackPresenter = new FeedbackPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        tv_version.setText("设备：Android系统     客户端版本：v" + TDevice.getVersionName());

    }

    @Override
    public void submitFeedbackCallback(FeedbackResponse feedbackResponse) {
        // Reached through the presenter's callback; finish closes the screen after the toast.
        showToast("提交成功");
        finish();
    }
}
