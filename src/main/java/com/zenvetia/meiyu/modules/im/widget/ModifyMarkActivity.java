/*
 * Edits the remark name shown for a friend. The friend id and current remark come from the
 * intent's "bundle" extra. A text watcher caps input at 16 characters and keeps a live counter.
 * Confirming text that has a non-whitespace character hands a request to the presenter, which
 * answers through modifyMarkNameCallback. On a zero code, that callback updates the cached friend
 * row's mark_name and any message-list entry for that friend, then posts an event with the new
 * name and closes.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CustomeEditText;
import com.zenvetia.meiyu.event.ModifyMarkEvent;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.presenter.IModifyMarkPresenter;
import com.zenvetia.meiyu.modules.im.presenter.ModifyMarkPresenterImpl;
import com.zenvetia.meiyu.modules.im.view.IModifyMarkView;
import com.zenvetia.meiyu.modules.im.vo.request.ModifyMarkRequest;
import com.zenvetia.meiyu.modules.im.vo.response.ModifyMarkResponse;
import com.zenvetia.meiyu.utils.SimpleTextWatcher;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 修改备注名
 */

public class ModifyMarkActivity extends StudentBaseActivity implements CustomeEditText.OnClearCallback, IModifyMarkView {

    /**
     * This cap is enforced by the text watcher. The counter strings hard-code the same 16, so the
     * two must change together.
     */
    private static final int MAX_TEXT_LENGTH = 16;
    AppBarLayout al_main;

    CustomeEditText et_modify;

    TextView tv_ensure;

    TextView tv_count;


    /**
     * fid stays a string from the intent and is parsed to int only when the request is built. A
     * non-numeric value throws NumberFormatException at that point.
     */
    private String fid;
    private String mark_name;
    private IModifyMarkPresenter iModifyMarkPresenter;

    private DbUtils imDB;

    @Override
    protected void initData() {
        super.initData();
        fid = getIntent().getBundleExtra("bundle").getString("fid");
        mark_name = getIntent().getBundleExtra("bundle").getString("mark_name");
        imDB = DBUtil.initIM_DB(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        // With an empty or missing remark, the field is left blank and is not given focus.
        if (!StringUtils.isEmpty(mark_name)) {
            et_modify.requestFocus();
            et_modify.setText(mark_name);
            et_modify.setSelection(mark_name.length());
        }

    }

    @Override
    protected void initEvent() {
        et_modify.setOnClearCallback(this);
        et_modify.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Editable editable = et_modify.getText();
                int len = editable.length();
                // Over the cap, the text is cut back to its first 16 characters. For example, a
                // paste that makes 20 characters with the cursor at 20 keeps 16 characters, and
                // because 20 > 16 the cursor moves to 16.
                if (len > MAX_TEXT_LENGTH) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MAX_TEXT_LENGTH);
                    // setText fires this watcher again. The nested call sees length 16, takes the
                    // else branch and sets the counter to "16/16" before this branch sets the same
                    // text.
                    et_modify.setText(newStr);
                    // The editable is re-read because setText replaced the field's text.
                    editable = et_modify.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    tv_count.setText("16/16");
                    showToast("已经达到可输入字数上限");
                } else {
                    // Shows the current character count. For example, "abc" shows "3/16".
                    tv_count.setText(charSequence.length() + "/16");
                }
            }
        });

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All whitespace is stripped only for the emptiness test. The request sends the
                // text exactly as typed, spaces included.
                if (et_modify.getText().toString().replaceAll("\\s", "").length() != 0) {
                    iModifyMarkPresenter.modifyMark(new ModifyMarkRequest(Integer.parseInt(fid), AppContext.getStudentUserId(), et_modify.getText().toString()));
                } else {
                    showToast("输入的内容不能为空");
                }
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_mark);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view so it can deliver modifyMarkNameCallback.
        iModifyMarkPresenter = new ModifyMarkPresenterImpl(this);
    }

    @Override
    public void onClear() {

    }

    @Override
    public void modifyMarkNameCallback(ModifyMarkResponse response) {
        if (response.code == 0) {
            try {
                showToast("修改备注名成功");
                // The friend row is found by friend_id rather than by primary key, and only the
                // first match is updated.
                Selector selector = Selector.from(FriendsBean.class);
                selector.where("friend_id", "=", fid);
                FriendsBean friendsBean = imDB.findFirst(selector);
                if (friendsBean != null) {
                    friendsBean.setMark_name(et_modify.getText().toString());
                    // Only the mark_name column is written, so the friend row's other fields stay
                    // untouched.
                    imDB.update(friendsBean, "mark_name");

                    // The message-list key is the friend row's user id, the friend id and the
                    // suffix "_0". For example, "345_678_0".
                    MessageListBean messageListBean = imDB.findById(MessageListBean.class, friendsBean.getUserID() + "_" + fid + "_0");

                    if (messageListBean != null) {
                        messageListBean.mark_name = et_modify.getText().toString();
                        imDB.update(messageListBean, "mark_name");
                    }
                }

                // The event and finish run even when no friend row is cached. Only a DbException
                // skips them.
                sendEvent(new ModifyMarkEvent(et_modify.getText().toString()));
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            // A nonzero code shows a fixed failure toast instead of the server's message.
            showToast("修改备注名失败");
        }
    }
}
