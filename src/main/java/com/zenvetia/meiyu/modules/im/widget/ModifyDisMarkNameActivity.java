/*
 * Lets the user change their own display name inside a discussion group. initData reads the group
 * id and current name from the intent's "bundle" extra and opens the IM database, and initView
 * prefills the edit field with that name. Confirming sends the new name with a GET request. On a
 * zero result code it stores the server time as the user's last-update record, writes the name
 * into the cached member row, posts an event carrying the new name and closes. An empty entry
 * closes the screen without a request.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.TransactionOkHttpStringHandler;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.views.CustomeEditText;
import com.zenvetia.meiyu.event.ModifyDisMarkNameEvent;
import com.zenvetia.meiyu.modules.im.beans.DiscussionLastUpdateBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.vo.request.SetDisMarkNameRequest;
import com.zenvetia.meiyu.modules.im.vo.response.SetDisMarkNameResponse;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class ModifyDisMarkNameActivity extends StudentBaseActivity {

    /**
     * al_main and et_modify are set by the view binder from the layout and are null again after
     * unbind.
     */
    AppBarLayout al_main;

    CustomeEditText et_modify;

    private DbUtils im_db;

    /**
     * The group id is combined with the user id to build the cached member row key.
     */
    private int disId;
    private String disMarkName;

    @Override
    protected void initData() {
        super.initData();
        im_db = DBUtil.initIM_DB(this);
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        disMarkName = getIntent().getBundleExtra("bundle").getString("disMarkName");
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        et_modify.setText(disMarkName);
        // Places the cursor after the prefilled text so that typing appends to it.
        et_modify.setSelection(disMarkName.length());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_dis_mark_name);
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Receives clicks on the confirm row through the binder's debouncing listener. Other ids are
     * ignored.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_ensure:
                dealModify();
                break;
        }
    }

    private void dealModify() {

        // content is final because the network callback reads it later to store and broadcast the
        // name.
        final String content = et_modify.getText().toString();
        if (!StringUtils.isEmpty(content)) {
            showProgress("正在处理中...请稍后");
            SetDisMarkNameRequest request = new SetDisMarkNameRequest(disId, AppContext.getStudentUserId(), content);
            OkHttpNetCenter.getInstance().get(URLs.SETDISCUSSIONUSER, request, new TransactionOkHttpStringHandler(new TransactionListener() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    // Progress is hidden before parsing, so the dialog goes away on every server
                    // answer, whether the code is zero or not.
                    hideProgress();
                    SetDisMarkNameResponse nameResponse = JsonUtils.deserialize(s, SetDisMarkNameResponse.class);
                    if (nameResponse.code == 0) {
                        showToast("修改群名片成功");
                        try {
                            DiscussionLastUpdateBean lastUpdateBean = new DiscussionLastUpdateBean();
                            // The last-update record is keyed by the user id alone, so
                            // saveOrUpdate replaces the earlier timestamp instead of adding a row.
                            lastUpdateBean.id = AppContext.getStudentUserId();
                            lastUpdateBean.lastUpdateTime = String.valueOf(nameResponse.data.time);
                            im_db.saveOrUpdate(lastUpdateBean);

                            // Member rows are keyed as disId_userId. For example, group 12 and
                            // user 345 give "12_345".
                            DiscussionMemberBean discussionMemberBean = im_db.findById(DiscussionMemberBean.class, disId + "_" + AppContext.getStudentUserId());
                            discussionMemberBean.disMakeName = content;
                            im_db.saveOrUpdate(discussionMemberBean);
                            // The event and finish come after both writes. A DbException skips
                            // them, and the screen stays open with the progress already hidden.
                            sendEvent(new ModifyDisMarkNameEvent(content));
                            finish();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A nonzero code shows the server's message and keeps the screen open for
                        // another try.
                        showToast(nameResponse.msg);
                    }
                }

                @Override
                public void onFailure(NetWorkException e) {
                    hideProgress();
                    showToast("修改群名片失败");
                }
            }));
        } else {
            // Empty text is treated as a cancel: nothing is sent and the screen closes.
            finish();
        }

    }
}
