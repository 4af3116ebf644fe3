/*
 * Renames a discussion group. It reads the group id and current name from the intent's "bundle"
 * extra, relabels the shared layout's title and hint, and prefills the field. Confirming posts a
 * discussion request that carries the new topic. On a zero result code it updates the cached group
 * row and, if one exists, the group's message-list entry. It then saves them, posts an event with
 * the updated group and closes. Empty input closes without a request.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.TextView;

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
import com.zenvetia.meiyu.event.ModifyDisNameEvent;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.vo.request.DiscussionRequest;
import com.zenvetia.meiyu.modules.im.vo.response.SetDisMarkNameResponse;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class ModifyDisNameActivity extends StudentBaseActivity {

    AppBarLayout al_main;

    CustomeEditText et_modify;

    TextView toolbar_title;

    TextView text_detail;

    private DbUtils im_db;
    private int disId;
    private String disName;

    /**
     * Holds the entered name between the click and the asynchronous reply, which writes it into
     * the cached rows.
     */
    private String dis_name_mofify;

    @Override
    protected void initData() {
        super.initData();
        im_db = DBUtil.initIM_DB(this);
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        disName = getIntent().getBundleExtra("bundle").getString("disName");
        // Writes to views inside initData, so view binding must already be done when initData
        // runs.
        toolbar_title.setText("群名称");
        text_detail.setText("请输入群名称");
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Unlike the member-name screen, this screen does not move the cursor to the end.
        et_modify.setText(disName);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        // Reuses the member-name layout. The title and hint set in initData make it read as a
        // group-name form.
        setContentView(R.layout.activity_modify_dis_mark_name);
    }

    @Override
    public void initPresenter() {

    }


    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_ensure:
                dealModify();
                break;
        }
    }

    private void dealModify() {
        dis_name_mofify = et_modify.getText().toString();
        if (!StringUtils.isEmpty(dis_name_mofify)) {
            showProgress("正在处理中...请稍后");
            DiscussionRequest request = new DiscussionRequest();
            request.disc_id = disId;
            request.topic = dis_name_mofify;
            // uids carries only the current user's id as a string. For example, 345 becomes "345".
            request.uids = AppContext.getStudentUserId() + "";
            // is_open is sent as 1 and is_classroom as 0 on every rename.
            request.is_open = 1;
            request.is_classroom = 0;

            OkHttpNetCenter.getInstance().post(URLs.SETDISCUSSION, request, new TransactionOkHttpStringHandler(new TransactionListener() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    hideProgress();
                    // The reply is parsed with the member-name response type, and only code and
                    // msg are read from it here.
                    SetDisMarkNameResponse response = JsonUtils.deserialize(content, SetDisMarkNameResponse.class);
                    if (response.code == 0) {
                        //成功
                        showToast("修改群名称成功");
                        try {
                            // Group rows are keyed userId_disId, the reverse of the member key
                            // order. For example, user 345 and group 12 give "345_12".
                            DiscussionBean discussionBean = im_db.findById(DiscussionBean.class, AppContext.getStudentUserId() + "_" + disId);
                            discussionBean.dis_name = dis_name_mofify;

                            //更新消息列表
                            MessageListBean messageListBean = im_db.findById(MessageListBean.class, AppContext.getStudentUserId() + "_" + discussionBean.dis_id + "_1");

                            // A group with no conversation entry has no message-list row, so only
                            // the group row is saved.
                            if (messageListBean != null) {
                                messageListBean.mark_name = dis_name_mofify;
                                im_db.saveOrUpdate(messageListBean);
                            }

                            im_db.saveOrUpdate(discussionBean);
                            // The event carries the whole updated group bean, not only the name.
                            sendEvent(new ModifyDisNameEvent(discussionBean));
                            finish();
                        } catch (DbException e) {
                            e.printStackTrace();
                            // The server already accepted the rename, but the screen stays open
                            // and a toast reports that the local save failed.
                            showToast("本地保存群名称失败");
                        }
                    } else {
                        //失败
                        showToast(response.msg);
                    }
                }

                @Override
                public void onFailure(NetWorkException e) {
                    hideProgress();
                    showToast("修改群名片失败");

                }
            }));
        } else {
            // Empty input closes the screen with nothing sent.
            finish();
        }

    }
}
