/*
 * Shows a feedback form with a text box capped at 100 characters, a live character count, and a
 * done button that sends the text through the feedback presenter. initData reads the login info
 * and creates the presenter that the click handler later uses, so a click only works after
 * initData has run. The text watcher trims any over-length input and keeps the cursor inside the
 * shortened text. The presenter reports back through submitFeedbackCallback, which only shows a
 * success toast.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.personal.presenter.FeedbackPresenterImpl;
import com.zenvetia.meiyu.modules.personal.presenter.IFeedbackPresenter;
import com.zenvetia.meiyu.modules.personal.view.IFeedbackView;
import com.zenvetia.meiyu.modules.personal.vo.request.FeedbackRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.FeedbackResponse;
import com.zenvetia.meiyu.utils.SimpleTextWatcher;
import com.zenvetia.meiyu.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

public class FeedbackFragment extends StudentBaseFragment implements IFeedbackView {

    private IFeedbackPresenter iFeedbackPresenter;
    /**
     * The counter strings "100/100" and "/100" are written out literally, so they must change
     * together with this limit.
     */
    private static final int MAX_TEXT_LENGTH = 100;//最大可输入的字数
    private LoginInfo mLoginInfo;
    EditText et_content;
    TextView tv_count;
    TextView tv_done;
    TextView tv_version;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void initView() {
        tv_version.setText("设备：Android系统     \n版本：v" + TDevice.getVersionName());
    }

    @Override
    public void initData() {
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        iFeedbackPresenter = new FeedbackPresenterImpl(this);
    }

    @Override
    public void initEvent() {
        et_content.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                MyLogUtil.e(TAG, "onTextChanged: \n" + "s:" + s + "start:" + start + "before:"
                        + before + "count:" + count);
                Editable editable = et_content.getText();
                int len = editable.length();
                // Example: pasting 5 characters into 98 gives len 103. The text is cut to its
                // first 100 characters, and the old cursor end of 103 is clamped to 100. setText
                // here fires this watcher again with len 100, which takes the else branch and sets
                // the same counter text.
                if (len > MAX_TEXT_LENGTH) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    // 截取新字符串
                    String newStr = editable.toString().substring(0, MAX_TEXT_LENGTH);
                    et_content.setText(newStr);
                    Editable newEditable = et_content.getText();

                    // 新字符串的长度
                    int newLen = newEditable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = newLen;
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(newEditable, selEndIndex);
                    tv_count.setText("100/100");
                    showToast("已经达到可输入字数上限");
                } else {
                    tv_count.setText(s.length() + "/100");
                }
            }
        });
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty box is refused, so whitespace-only text still counts as content
                // and is sent.
                if (et_content.getText().toString().length() != 0) {
                    int systemType = 2;
                    String versionname = TDevice.getVersionName();
                    // mLoginInfo must be non-null and its uid must be a decimal integer string, or
                    // this line throws before anything is submitted.
                    FeedbackRequest feedbackRequest = new FeedbackRequest(systemType, et_content.getText().toString(), Integer.parseInt(mLoginInfo.uid), TDevice.getSDK(), versionname);
                    iFeedbackPresenter.submitFeedback(feedbackRequest);
                } else
                    showToast("请填写反馈内容");
            }
        });

    }

    @Override
    public void submitFeedbackCallback(FeedbackResponse feedbackResponse) {
        showToast("提交成功");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
