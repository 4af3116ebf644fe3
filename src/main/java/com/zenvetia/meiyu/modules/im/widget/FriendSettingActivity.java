/*
 * Settings screen for one friend. It shows the friend's name and avatar, toggles message
 * shielding, clears chat history, and opens search, chat, discussion creation and the profile.
 * initData copies the friend's details from the intent's "bundle" extra, takes the user id from
 * the login info and opens the IM database. initView uses these to choose which rows are visible.
 * The toggle sends its new value through RemoveFriendImp.setFirendAttr. The success callback saves
 * it to the local friend row, and the error callback reloads the toggle from that row. Bus events
 * close the screen or refresh the shown name.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.ChatType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.CreatDisFromFriendSettingEvent;
import com.zenvetia.meiyu.event.DeleteFriendEvent;
import com.zenvetia.meiyu.event.MessageRefreshEvent;
import com.zenvetia.meiyu.event.ModifyMarkEvent;
import com.zenvetia.meiyu.event.functionEvent.UpdateFriendListEvent;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.friendsdbutil.FriendDBUtil;
import com.zenvetia.meiyu.modules.im.presenter.RemoveFriendImp;
import com.zenvetia.meiyu.modules.im.view.RemoveFriendView;
import com.zenvetia.meiyu.modules.im.vo.request.SetFirendAttrRequest;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import widget.togglebutton.ToggleButton;

public class FriendSettingActivity extends StudentBaseActivity implements RemoveFriendView {

    /**
     * Assigned by the view binder, which is why these fields are package-private.
     */
    AppBarLayout al_main;
    TextView tv_name;
    ToggleButton tb_vibration;
    RelativeLayout rl_no_disturbing;
    RelativeLayout rl_search_message;
    RelativeLayout rl_clear_message;
    CircleImageView iv_head;
    TextView tv_send;
    ImageView sdv_add_chat;
    private RemoveFriendImp removeFriendImp;

    /**
     * Every string except is_shield comes from the launching bundle. is_shield holds the value the
     * toggle last sent, so the success callback can persist it.
     */
    private String fname
            , mark_name
            , fid
            , f_head_url
            , schoolName
            , vip_id
            , gender
            , grade
            , is_shield;
    /**
     * Only 1 shows the send button. Bundle.getInt returns 0 when the key is absent, which hides
     * it.
     */
    private int comeFromType;
    /**
     * Holds the friend row last loaded by setToggleButton.
     */
    private FriendsBean friendsBean;
    private DbUtils imDB;
    private String uid;

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // When comeFromType is 1 the chat button is shown. Any other value, including a missing
        // key, hides it.
        if (comeFromType == 1) {
            tv_send.setVisibility(View.VISIBLE);
        } else {
            tv_send.setVisibility(View.GONE);
        }
        // The remark name wins over the friend's own name when both exist.
        if (!StringUtils.isEmpty(mark_name)) {
            tv_name.setText(mark_name);
        } else {
            tv_name.setText(fname);
        }
        ImageLoaderUtils.displayPhotoByGlide(this, f_head_url, gender, iv_head);
        setToggleButton();
        boolean friendExists = FriendDBUtil.friendIsExist(fid, imDB);
        // Compares the ids as strings. For the user's own entry, the disturb, clear and search
        // rows are all hidden. Otherwise the disturb and clear rows are shown only if the friend
        // row exists locally, and the search row keeps its layout visibility.
        if (uid.equals(fid)) {
            rl_no_disturbing.setVisibility(View.GONE);
            rl_clear_message.setVisibility(View.GONE);
            rl_search_message.setVisibility(View.GONE);
        } else {
            if (friendExists) {
                rl_no_disturbing.setVisibility(View.VISIBLE);
                rl_clear_message.setVisibility(View.VISIBLE);
            } else if (!friendExists) {
                rl_no_disturbing.setVisibility(View.GONE);
                rl_clear_message.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event) {
        finish();
    }

    /**
     * Closes this screen once a discussion created from it is reported on the bus.
     */
    @Subscribe
    public void subscribeCreatDisFromFriendSettingEvent(CreatDisFromFriendSettingEvent event) {
        finish();
    }

    /**
     * A fresh Bundle is built for each click. fid goes to the chat screen as an int but to the
     * search screen as a String, so each receiver must read the matching type.
     */
    public void click(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_send:
                bundle.putString("mark_name", mark_name);
                bundle.putInt("fid", Integer.parseInt(fid));
                bundle.putString("fname", fname);
                bundle.putString("img_head", f_head_url);
                bundle.putString("f_sex", gender);
                // Marks the chat as one-to-one.
                bundle.putInt("chatType", ChatType.CHAT_SINGLE);
                toActivity(ChatDemoActivity.class, bundle);
                break;
            case R.id.rl_search_message:
                bundle.putString("fid", fid);
                bundle.putString("img_head", f_head_url);
                toActivity(SearchMessageActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void initEvent() {
        sdv_add_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Opens the member picker in discussion-creation mode, seeded with this friend's
                // id.
                bundle.putInt("type", Select4DiscussionActivity.SELECT_CREATE_DIS);
                bundle.putString("fid", fid);
                toActivity(Select4DiscussionActivity.class, bundle);
            }
        });

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The profile screen receives the avatar under "f_head_url", while the chat and
                // search screens receive it under "img_head".
                bundle.putString("mark_name", mark_name);
                bundle.putString("fname", fname);
                bundle.putString("fid", fid);
                bundle.putString("f_head_url", f_head_url);
                bundle.putString("schoolName", schoolName);
                bundle.putString("vip_id", vip_id);
                bundle.putString("gender", gender);
                bundle.putString("grade", grade);
                toActivity(FriendInformationActivity.class, bundle);

            }
        });
        rl_clear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelp.getConfirmDialog(FriendSettingActivity.this, "清空聊天记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The progress indicator is hidden on both the success and the DbException
                        // path.
                        showProgress("正在清理");
                        FriendDBUtil.deleteFriendMessage(imDB, Integer.valueOf(fid));
                        try {
                            // Removes the conversation entry "uid_fid_0", for example "12_34_0".
                            // Unlike the delete path in the remark screen, there is no extra uid
                            // condition.
                            imDB.delete(MessageListBean.class, WhereBuilder.b("id", "=", AppContext.getStudentUserId() + "_" + fid + "_" + 0));
                            BusProvider.getBusInstance().post(new MessageRefreshEvent());
                            hideProgress();
                            showToast("清空聊天记录成功");
                        } catch (DbException e) {
                            e.printStackTrace();
                            hideProgress();
                            showToast("清空聊天记录失败");
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
            }
        });


        tb_vibration.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // is_shield is set before the request so SetFirendAttrCallBack can write that same
                // value. "1" is sent for on and "0" for off.
                if (on) {
                    SetFirendAttrRequest request = new SetFirendAttrRequest();
                    request.uid = Integer.valueOf(uid);
                    request.fid = Integer.valueOf(fid);
                    request.fields = "is_shield";
                    request.vals = "1";
                    is_shield = "1";
                    removeFriendImp.setFirendAttr(request);
                } else {
                    SetFirendAttrRequest request = new SetFirendAttrRequest();
                    request.uid = Integer.valueOf(uid);
                    request.fid = Integer.valueOf(fid);
                    request.fields = "is_shield";
                    request.vals = "0";
                    is_shield = "0";
                    removeFriendImp.setFirendAttr(request);
                }
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        // uid comes from the login info, while requests elsewhere use
        // AppContext.getStudentUserId().
        uid = mLoginInfo.uid;
        // The launching intent must carry this "bundle" extra, or the getInt call below throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        comeFromType = bundle.getInt("comeFromType");
        fname = bundle.getString("fname");
        mark_name = bundle.getString("mark_name");
        fid = bundle.getString("fid");
        f_head_url = bundle.getString("f_head_url");
        schoolName = bundle.getString("schoolName");
        vip_id = bundle.getString("vip_id");
        gender = bundle.getString("gender");
        grade = bundle.getString("grade");
    }

    /**
     * Reads the friend row keyed "uid_fid", for example "12_34". Only "1" and "0" move the toggle;
     * any other value, or a missing row, leaves it as it is. After a DbException, friendsBean
     * keeps whatever it held before.
     */
    public void setToggleButton() {
        try {
            friendsBean = imDB.findById(FriendsBean.class, uid + "_" + fid);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (friendsBean != null) {

            if ("1".equals(friendsBean.getIs_shield())) {
                tb_vibration.setToggleOn();
            }
            if ("0".equals(friendsBean.getIs_shield())) {
                tb_vibration.setToggleOff();
            }

        }


    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_friend_setting);
    }

    @Override
    public void initPresenter() {
        removeFriendImp = new RemoveFriendImp(this);
    }

    /**
     * Deletes the friend row and messages locally first.
     */
    @Override
    public void removeFriendCallBack(String content) {
        FriendDBUtil.deleteFriendInLocal(fid, imDB);
        try {
            FriendDBUtil.deleteFriendMessage(imDB, Integer.valueOf(fid));
            // When logging out, the method returns here. That skips the conversation-entry delete,
            // both events and finish.
            if (BaseApplication.isLogOut) {
                return;
            }
            //删除消息列表中这条数据
            imDB.delete(MessageListBean.class,
                    WhereBuilder.b("id", "=", AppContext.getStudentUserId() + "_" + fid + "_" + 0));

        } catch (DbException e) {
            e.printStackTrace();
        }
        // Unlike the remark screen, no DeleteFriendEvent or unread event is posted here.
        BusProvider.getBusInstance().post(new MessageRefreshEvent(1));
        BusProvider.getBusInstance().post(new UpdateFriendListEvent(2));


        finish();
    }

    @Override
    public void SetFirendAttrCallBack(String content) {
        // Writes the shield value the toggle last sent onto the stored friend row. A DbException
        // is only printed.
        try {
            FriendsBean bean = imDB.findById(FriendsBean.class, uid + "_" + fid);
            bean.setIs_shield(is_shield);
            imDB.saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if ("1".equals(is_shield)) {
        }
        if ("0".equals(is_shield)) {
        }
    }


    @Override
    public void SetFirendAttrError(String content) {
        // The stored row still holds the previous value because the success path never ran, so
        // reloading it moves the toggle back.
        setToggleButton();
    }

    @Subscribe
    public void subscribeModifyMarkEvent(ModifyMarkEvent event) {
        // An empty remark falls back to the friend's own name, the same rule initView uses.
        if (!StringUtils.isEmpty(event.markname)) {
            tv_name.setText(event.markname);
        } else {
            tv_name.setText(fname);
        }
    }

}
