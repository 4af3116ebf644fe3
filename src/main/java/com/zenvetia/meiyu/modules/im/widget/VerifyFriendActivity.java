/*
 * One screen serves three flows, chosen by verify_type: sending a friend request with a message
 * (1), accepting a request with a remark name (2), and refusing one with a reason (3). initData
 * reads the ids, mode and optional NewFriendBean from the intent and opens the contact and
 * new-friend databases. initPresenter creates the shared request and presenter. initView adapts
 * the labels to the mode, and the click handler builds a request and calls the presenter. The
 * presenter's callbacks update the local databases, post bus events and close the screen. initView
 * and the click handler depend on state that initData and initPresenter set.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.event.AgreeEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.functionEvent.UpdateFriendListEvent;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.NewFriendBean;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.modules.im.friendsdbutil.FriendDBUtil;
import com.zenvetia.meiyu.modules.im.presenter.SendAddFriendMessageImp;
import com.zenvetia.meiyu.modules.im.view.SendAddFriendMessageView;
import com.zenvetia.meiyu.modules.im.vo.SendAddFriendMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyFriendActivity extends StudentBaseActivity implements SendAddFriendMessageView {
    AppBarLayout al_main;
    TextView send_apply_message;     //发送申请信息
    TextView toolbar_title;
    TextView tv_title;
    TextView text_size;
    RelativeLayout rl_send_apply_message;

    EditText et_apply_message;       //申请信息内容
    private DbUtils imDB;    //联系人数据库
    private DbUtils dbUtils;    //新朋友数据库
    private int uid;        //自己的id
    private int fid;        //朋友的id
    private SendAddFriendMessageRequest request;
    private SendAddFriendMessageImp sendAddFriendMessageImp;
    private String reason;
    private String friendName; //朋友的名字
    /**
     * Stays 1 when the intent carries no verify_type extra.
     */
    private int verify_type = 1;  //验证类型  1:添加好友,2：同意好友,3：拒绝好友
    /**
     * Used only to delay finish after a successful send.
     */
    Handler handler = new Handler();
    /**
     * Set only when the intent has the extra, yet modes 2 and 3 read it in the click handler and
     * in agreeOrRefuseCallBack, so those modes need it.
     */
    private NewFriendBean newFriendBean;


    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        //添加好友验证
        if (verify_type == 1) {
            // Moving the cursor to the end makes typing append to the prefilled greeting.
            et_apply_message.setText("我是" + mLoginInfo.name);
            et_apply_message.setSelection(et_apply_message.getText().length());
        }

        if (verify_type == 2) {  //好友备注 设置为好友名称
            toolbar_title.setText("好友备注");
            tv_title.setText("请输入好友备注名");
            // Falls back to a generic hint when no bean was passed.
            et_apply_message.setHint(newFriendBean == null ? "请输入备注名" : newFriendBean.getName());
            send_apply_message.setText("完成");
        } else if (verify_type == 3) { //拒绝原因
            toolbar_title.setText("拒绝原因");
            tv_title.setText("请输入拒绝原因");
            et_apply_message.setHint("请输入原因");
        }
        //显示字数
        text_size.setText(et_apply_message.getText().toString().length() + "/16");
    }

    @Override
    protected void initEvent() {
        et_apply_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Uses the new text's length on every edit, so the counter tracks pastes and
                // deletions alike.
                text_size.setText(s.length() + "/16");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rl_send_apply_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because the callbacks read it later, as the stored reason in
                // mode 1 and as the remark name when accepting.
                reason = et_apply_message.getText().toString();
                //添加好友
                if (verify_type == 1) {
                    // Reuses the single request built in initPresenter, overwriting its fields on
                    // each click.
                    request.fid = fid;
                    request.uid = uid;
                    request.reason = reason;
                    try {
                        // The contact key joins the two ids, e.g. uid 12 and fid 34 give "12_34".
                        // A match stops before any network call. A DbException is only printed,
                        // and the send still goes ahead.
                        FriendsBean friendsBean = imDB.findById(FriendsBean.class, uid + "_" + fid);
                        if (friendsBean != null) {
                            showToast("已有该好友，请勿重复添加");
                            hideProgress();
                            return;
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    showProgress("发送中");
                    sendAddFriendMessageImp.sendAddFriendMessage(request);
                }
                //好友备注
                if (verify_type == 2) {
                    // A local request that shadows the field, so the shared add-friend request is
                    // left untouched.
                    RefuseOrAgreeNewFriendRequest request = new RefuseOrAgreeNewFriendRequest();
                    request.fid = newFriendBean.getFrom_id();
                    request.uid = newFriendBean.getU_id();
                    if (StringUtils.isEmpty(reason)) {
                        reason = "";
                    }
                    // The remark goes out as markname, while mode 3 fills reason instead.
                    request.markname = reason;
                    // state 1 accepts and the refuse branch sends 2. The bean's status changes in
                    // memory now but is saved only in the callback.
                    request.state = 1;
                    newFriendBean.setStatus("1");//1 同意
                    showProgress(getResources().getString(R.string.waiting_moment));
                    sendAddFriendMessageImp.agreeOrRefuse(request);
                }

                //拒绝原因
                if (verify_type == 3) {
                    RefuseOrAgreeNewFriendRequest request = new RefuseOrAgreeNewFriendRequest();
                    request.fid = newFriendBean.getFrom_id();
                    request.uid = newFriendBean.getU_id();
                    if (StringUtils.isEmpty(reason)) {
                        reason = "";
                    }
                    request.reason = reason;
                    request.state = 2;
                    newFriendBean.setStatus("2");
                    showProgress(getResources().getString(R.string.waiting_moment));
                    sendAddFriendMessageImp.agreeOrRefuse(request);
                }
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        dbUtils = DBUtil.initNew_Friend_DB(this);
        Intent it = getIntent();
        // fid must be a numeric string. Integer.valueOf throws on a missing or non-numeric extra,
        // which aborts initialisation.
        fid = Integer.valueOf(it.getStringExtra("fid"));
        if (it.hasExtra("friendName")) {
            friendName = it.getStringExtra("friendName");
        }
        if (it.hasExtra("verify_type")) {
            verify_type = it.getIntExtra("verify_type", 1);
        }

        if (it.hasExtra("newFriendBean")) {
            newFriendBean = (NewFriendBean) it.getSerializableExtra("newFriendBean");
        }
        // Same numeric rule for the logged-in uid.
        uid = Integer.valueOf(mLoginInfo.uid);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_verify_friend);
    }

    @Override
    public void initPresenter() {
        // Must exist before a mode-1 click, which writes into this object.
        request = new SendAddFriendMessageRequest();
        sendAddFriendMessageImp = new SendAddFriendMessageImp(this);
    }

    @Override
    public void sendAddFriendMessageCallBack() {
        hideProgressSuccess("发送成功");

        // When the screen was opened with a bean, it is saved with the typed reason, status "5"
        // and the current time in milliseconds as text, then announced by an AgreeEvent.
        if (newFriendBean != null) {
            newFriendBean.setReason(reason);
            newFriendBean.setStatus("5");
            newFriendBean.setCreate_time(System.currentTimeMillis() + "");
            try {
                dbUtils.saveOrUpdate(newFriendBean);
                BusProvider.getBusInstance().post(new AgreeEvent(newFriendBean, true, 2));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Leaves the success message visible for 500 ms before closing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VerifyFriendActivity.this.finish();
            }
        }, 500);
    }

    @Override
    public void sendAddFriendMessageError() {

    }

    @Override
    public void agreeOrRefuseCallBack(String result) {
        // Runs first, so the progress indicator clears on every outcome, including a parse
        // failure.
        hideProgress();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(result);
            // getJSONObject throws JSONException when "data" is absent, which leads to the error
            // toast and return below.
            JSONObject object = jsonObj.getJSONObject("data");
            //拒绝
            if (object.has("state")) {
                MyLogUtil.e("拒绝好友申请");
                newFriendBean.setStatus("2");
                dbUtils.saveOrUpdate(newFriendBean);
                BusProvider.getBusInstance().post(new AgreeEvent(newFriendBean, true, 2));
            }
            //同意
            else {
                try {
                    //1.创建聊天窗口的聊天会话msList
                    MessageListBean messageListBean = new MessageListBean();
                    // For example, a bean id of 57 gives the session id "57_0".
                    messageListBean.id = newFriendBean.getId() + "_0";//上一次代表消息的stateType，0表示正常，1表示屏蔽
                    messageListBean.uid = newFriendBean.getU_id();//我的uid
                    messageListBean.fid = newFriendBean.getFrom_id();//上一次申请我的人的uid
                    messageListBean.name = newFriendBean.getName();//昵称
                    if (!StringUtils.isEmpty(reason)) {
                        messageListBean.mark_name = reason;
                    }
                    messageListBean.imagePath = newFriendBean.getHead_img();//头像
                    // The server time is in seconds, and multiplying by 1000L makes it long
                    // arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 ms without int
                    // overflow.
                    messageListBean.time = object.getInt("time") * 1000L;//通过时间
                    messageListBean.isRed = 0;

                    MsgData msgData = new MsgData();
                    SimpleData simpleData = new SimpleData("你已经添加了" + messageListBean.name + "为好友，现在可以开始聊天了");
                    ArrayList<BaseData> arrayList = new ArrayList<>();
                    arrayList.add(simpleData);
                    msgData.datas = arrayList;
                    // The content is built from a one-item list holding the greeting text.
                    messageListBean.content = MessageUtil.generateMessageContent(msgData);//消息内容
                    imDB.saveOrUpdate(messageListBean);

                    //创建聊天消息
                    ChatBean chatBean = new ChatBean();
                    chatBean.content = messageListBean.content;//消息内容
                    chatBean.type = 0;//消息类型 0 公告消息  1普通消息
                    chatBean.uid = newFriendBean.getU_id();//我的uid
                    chatBean.fromId = newFriendBean.getFrom_id();//上一次申请我的人的uid
                    chatBean.id = newFriendBean.getId();

                    // xUtils' orderBy with true sorts descending, so findFirst returns the newest
                    // message between these two users.
                    Selector selector = Selector.from(ChatBean.class)
                            .where("uid", "=", Integer.valueOf(newFriendBean.getU_id()))
                            .and("fromId", "=", Integer.valueOf(newFriendBean.getFrom_id()))
                            .orderBy("createTime", true);
                    ChatBean bean = imDB.findFirst(selector);

                    //说明没有已有消息
                    if (bean == null) {
                        // Subtracts 86,400 ms, about a minute and a half, from the current time,
                        // since currentTimeMillis is in milliseconds.
                        chatBean.createTime = System.currentTimeMillis() - 24 * 3600L;
                    } else {
                        // One millisecond after the newest existing message, so the greeting sorts
                        // directly after it.
                        chatBean.createTime = bean.createTime + 1L;
                    }
                    imDB.saveOrUpdate(chatBean);
                    newFriendBean.setCreate_time(System.currentTimeMillis() + "");
                    dbUtils.saveOrUpdate(newFriendBean);
                    BusProvider.getBusInstance().post(new AgreeEvent(newFriendBean, true, 2));

                } catch (DbException e) {
                    e.printStackTrace();
                }
                //2.通讯录联系人
                FriendDBUtil.saveFriendToDB(result, this, et_apply_message.getText().toString());
                //刷新联系人列表
                BusProvider.getBusInstance().post(new UpdateFriendListEvent(1));
            }
        } catch (JSONException e) {
            // Returns before finish, so the screen stays open after a malformed response.
            e.printStackTrace();
            showToast(getResources().getString(R.string.net_error));
            return;
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Runs on every outcome except parse errors, including database errors.
        finish();


    }

    @Override
    public void agreeOrRefuseError() {
        // Leaves the screen open so the user can try again.
        showToast(getResources().getString(R.string.net_error));
        hideProgress();
    }
}
