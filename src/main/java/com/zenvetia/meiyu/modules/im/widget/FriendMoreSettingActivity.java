/*
 * Lets the user change a friend's remark name or delete the friend. initData reads the friend id
 * and current remark from the intent's "bundle" extra and opens the IM database. The view and
 * event setup then use those fields and the presenters. The confirm button sends a remark request,
 * and its callback rewrites the remark in the local friend and conversation rows, then posts a
 * ModifyMarkEvent. Deleting asks for confirmation and calls RemoveFriendImp. Its callback purges
 * the friend's local rows, posts refresh events on the Otto bus and closes the screen.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CustomeEditText;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.DeleteFriendEvent;
import com.zenvetia.meiyu.event.MessageRedEvent;
import com.zenvetia.meiyu.event.MessageRefreshEvent;
import com.zenvetia.meiyu.event.ModifyMarkEvent;
import com.zenvetia.meiyu.event.functionEvent.UpdateFriendListEvent;
import com.zenvetia.meiyu.modules.archive.db.ZoneDbUtil;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.friendsdbutil.FriendDBUtil;
import com.zenvetia.meiyu.modules.im.presenter.IModifyMarkPresenter;
import com.zenvetia.meiyu.modules.im.presenter.ModifyMarkPresenterImpl;
import com.zenvetia.meiyu.modules.im.presenter.RemoveFriendImp;
import com.zenvetia.meiyu.modules.im.view.IModifyMarkView;
import com.zenvetia.meiyu.modules.im.view.RemoveFriendView;
import com.zenvetia.meiyu.modules.im.vo.request.ModifyMarkRequest;
import com.zenvetia.meiyu.modules.im.vo.request.RemoveFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.response.ModifyMarkResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;

public class FriendMoreSettingActivity extends StudentBaseActivity implements RemoveFriendView, IModifyMarkView {
    /**
     * These view fields stay package-private so the view binder can assign them.
     */
    AppBarLayout al_main;
    CustomeEditText et_modify;
    TextView tv_ensure;
    /**
     * The friend id arrives as a String and is parsed to an int at each request. A non-numeric
     * value throws NumberFormatException there.
     */
    private String mark_name,fid;
    private DbUtils imDB;
    RemoveFriendImp removeFriendImp;
    private IModifyMarkPresenter iModifyMarkPresenter;



    @Override
    protected void initEvent() {
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace is stripped only for this check, so "  " gives length 0 and is
                // rejected. The request still sends the text as typed.
                if (et_modify.getText().toString().replaceAll("\\s","").length() == 0) {
                    showToast("输入的内容不能为空");
                    return;
                }
                // The result arrives in modifyMarkNameCallback.
                iModifyMarkPresenter.modifyMark(new ModifyMarkRequest(Integer.parseInt(fid), AppContext.getStudentUserId(), et_modify.getText().toString()));
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        // The editor is prefilled only when a remark exists. setSelection puts the cursor after
        // the text, so for "Tom" the cursor sits at 3.
        if (!StringUtils.isEmpty(mark_name)) {
            et_modify.requestFocus();
            et_modify.setText(mark_name);
            et_modify.setSelection(mark_name.length());
        }
    }

    @Override
    protected void initData() {
        super.initData();
       iModifyMarkPresenter=new ModifyMarkPresenterImpl(this);
        // The intent must carry a Bundle under "bundle", or getBundleExtra returns null and this
        // line throws.
        fid = getIntent().getBundleExtra("bundle").getString("fid");
        mark_name = getIntent().getBundleExtra("bundle").getString("mark_name");
        imDB = DBUtil.initIM_DB(this);

    }
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_friend_more_setting);
    }

    @Override
    public void initPresenter() {
        removeFriendImp = new RemoveFriendImp(this);
    }

    /**
     * Only the delete view is handled here. The dialog's negative listener does nothing, so
     * cancelling only closes the dialog.
     */
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_delete_friend:
                DialogHelp.getConfirmDialog(this, "删除好友？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        RemoveFriendRequest removeFriendRequest = new RemoveFriendRequest();
                        removeFriendRequest.fid = Integer.valueOf(fid);
                        removeFriendRequest.uid = AppContext.getStudentUserId();
                        removeFriendImp.removeFriend(removeFriendRequest);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
                break;
        }
    }
    /**
     * Closes this screen whenever a DeleteFriendEvent reaches the bus, including the one posted in
     * removeFriendCallBack.
     */
    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event) {
        finish();
    }

    @Override
    public void removeFriendCallBack(String content) {

        // Local cleanup runs in this order: zone data, friend row, messages, then the
        // conversation-list entry. That entry's id is "uid_fid_0", so uid 12 and fid 34 give
        // "12_34_0", and it must also match uid. A DbException is only printed, and the events and
        // finish still follow.
        ZoneDbUtil.delFriendZone(imDB, AppContext.getStudentUserId(), Integer.valueOf(fid));
        FriendDBUtil.deleteFriendInLocal(fid, imDB);
        try {
            FriendDBUtil.deleteFriendMessage(imDB, Integer.valueOf(fid));

           //删除消息列表中这条数据
            imDB.delete(MessageListBean.class,
                    WhereBuilder.b("id", "=", AppContext.getStudentUserId() + "_" + fid + "_" + 0)
                            .and("uid", "=", AppContext.getStudentUserId()));

        } catch (DbException e) {
            e.printStackTrace();
        }
        // These events tell other subscribers to refresh the unread marker, the message list and
        // the friend list, and to close screens for the deleted friend.
        BusProvider.getBusInstance().post(new MessageRedEvent());
        BusProvider.getBusInstance().post(new MessageRefreshEvent(1));
        BusProvider.getBusInstance().post(new UpdateFriendListEvent(2));
        BusProvider.getBusInstance().post(new DeleteFriendEvent());

        finish();
    }

    @Override
    public void SetFirendAttrCallBack(String content) {

    }
    /**
     * 修改好友备注
     */
    @Override
    public void modifyMarkNameCallback(ModifyMarkResponse response) {
        // Only code 0 counts as success. Any other code shows the failure toast and changes
        // nothing locally.
        if(response.code==0){
            try {
                showToast("修改备注名成功");
                // Finds the first friend row whose friend_id equals fid.
                Selector selector=Selector.from(FriendsBean.class);
                selector.where("friend_id","=",fid);
                FriendsBean friendsBean= (FriendsBean) imDB.findFirst(selector);
                friendsBean.setMark_name(et_modify.getText().toString());
                // Only the mark_name column is written.
                imDB.update(friendsBean,"mark_name");
                // The conversation entry uses the same "userID_fid_0" id form. It is updated only
                // when such an entry exists.
                MessageListBean messageListBean=imDB.findById(MessageListBean.class,friendsBean.getUserID()+"_"+fid+"_0");
                if (messageListBean!=null){
                    messageListBean.mark_name=et_modify.getText().toString();
                    imDB.update(messageListBean,"mark_name");
                }
                // Subscribers such as the friend settings screen show the new remark from this
                // event.
                sendEvent(new ModifyMarkEvent(et_modify.getText().toString()));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }else {
            showToast("修改备注名失败");
        }    }


    @Override
    public void SetFirendAttrError(String content) {

    }
}
