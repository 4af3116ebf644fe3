/*
 * Shows the detail screen for one discussion group. It reads the group row and the user's own
 * member row from the local IM database, fills a four-column member grid, asks the presenter to
 * load members locally, and fetches fresh details from the server. The server callback clears this
 * user's stored member rows for the group, maps the response into beans, saves them through the
 * presenter and reloads the grid. Taps reach a single click(View) entry, and Otto events trigger
 * member reloads or label updates. The discussionBean and adapter set up in initData are used by
 * every later step, and the del flag "1" both blocks actions and decides whether leaving needs a
 * server call.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.easyrecyclerview.decoration.SpaceItemDecoration;
import com.easyrecyclerview.manager.NoScroolGridManager;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.event.AddDisMemberEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.DeleteAndExitDisEvent;
import com.zenvetia.meiyu.event.DeleteDisMemberEvent;
import com.zenvetia.meiyu.event.DisDetailClickFunctionEvent;
import com.zenvetia.meiyu.event.GetDiscussionDetailEvent;
import com.zenvetia.meiyu.event.MessageRefreshEvent;
import com.zenvetia.meiyu.event.ModifyDisMarkNameEvent;
import com.zenvetia.meiyu.event.ModifyDisNameEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.im.adapter.DiscussionDetailAdapter;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionLastUpdateBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.presenter.DiscussionDetailPresenterImpl;
import com.zenvetia.meiyu.modules.im.presenter.IDiscussionDetailPresenter;
import com.zenvetia.meiyu.modules.im.view.IDiscussionDetailView;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscussionDetailRequest;
import com.zenvetia.meiyu.modules.im.vo.response.DeleteAndExitDisResponse;
import com.zenvetia.meiyu.modules.im.vo.response.GetDiscussionDetailResponse;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import widget.togglebutton.ToggleButton;

/**
 * The activity is also the OK and cancel listener of its own exit/delete confirmation dialog.
 */
public class DiscussionDetailActivity extends StudentBaseActivity implements IDiscussionDetailView, OnClickCancleListener, OnClickOkListener {

    /**
     * These view fields are package-private so the ViewBinder in this package can assign them and
     * null them.
     */
    AppBarLayout al_main;
    EasyRecyclerView easyRecyclerView;
    TextView tv_delete_dis;
    ToggleButton tb_shield;
    TextView tv_all_member;
    TextView tv_dis_name;
    TextView tv_dis_mark_name;


    private DbUtils im_db;

    /**
     * The group id comes from the intent. It is combined with user ids to form the database keys
     * used throughout.
     */
    private int disId;
    /**
     * This is the stored group row with key "<login uid>_<disId>". Its del, is_shield,
     * classroom_id and createUid fields drive what this screen allows.
     */
    private DiscussionBean discussionBean;
    private IDiscussionDetailPresenter iDiscussionDetailPresenter;
    private DiscussionDetailAdapter adapter;
    /**
     * This is the current user's member row in this group. It may be null, and initView then falls
     * back to the login name.
     */
    private DiscussionMemberBean me;
    /**
     * The confirmation dialog is built on first use and then reused.
     */
    private DialogFragmentWithConfirm delete;

    @Override
    protected void initEvent() {
        // adapter is assigned only in initData, after the group row is found. If it is null, the
        // row was missing or reading it failed, so the screen closes instead of wiring listeners.
        if (adapter == null) {
            finish();
            return;
        }
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Non-classroom groups end with two placeholder items, so only positions before
                // count minus 2 are members. For example, 5 members plus 2 placeholders give a
                // count of 7, so taps at 0 to 4 open a profile and taps at 5 and 6 are ignored
                // here.
                int lastPosition;
                if (discussionBean.classroom_id > 0) {
                    lastPosition = adapter.getCount();
                } else {
                    lastPosition = adapter.getCount() - 2;
                }
                if (position < lastPosition) {
                    DiscussionMemberBean member = adapter.getItem(position);
                    final Bundle bundle = new Bundle();
                    try {
                        // Friend rows are keyed "<student user id>_<member uid>". A match opens
                        // the friend settings screen with stored profile data; otherwise the
                        // member's own fields open the public profile.
                        FriendsBean friendsBean = im_db.findById(FriendsBean.class, AppContext.getStudentUserId() + "_" + member.uid);
                        if (friendsBean != null) {
                            bundle.putString("mark_name", friendsBean.getMark_name());
                            bundle.putString("fname", member.name);
                            bundle.putString("fid", member.uid + "");
                            bundle.putString("f_head_url", friendsBean.getUrl());
                            bundle.putString("schoolName", friendsBean.getSchool());
                            bundle.putString("vip_id", friendsBean.getVip_id());
                            bundle.putString("gender", friendsBean.getGender());
                            bundle.putString("grade", friendsBean.getGrade());
                            bundle.putInt("comeFromType", 1);
                            toActivity(FriendSettingActivity.class, bundle);
                        } else {
                            bundle.putString("fid", String.valueOf(member.uid));
                            bundle.putString("fname", member.name);
                            bundle.putString("f_head_url", member.head_img);
                            bundle.putString("gender", String.valueOf(member.sex));
                            toActivity(FriendInformationActivity.class, bundle);
                        }
                    } catch (DbException e) {
                        // If the database read fails, nothing opens.
                        e.printStackTrace();
                    }
                }
            }
        });

        tb_shield.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

                try {
                    // The shield state is stored as the text "1" or "0", the same values initView
                    // compares against.
                    if (on) {
                        discussionBean.is_shield = "1";
                    } else {
                        discussionBean.is_shield = "0";
                    }
                    im_db.saveOrUpdate(discussionBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void click(View v) {
        Bundle bundle = new Bundle();
        // Every bound view reports to this one method, so the view id selects the action.
        switch (v.getId()) {


            case R.id.rl_all_member:
                bundle.putInt("disId", disId);
                bundle.putInt("size", discussionBean.dis_size);
                toActivity(AllDisMemberActivity.class, bundle);
                break;
            case R.id.rl_dis_name:
                // Classroom groups return without any message, so they cannot be renamed here.
                if (discussionBean.classroom_id > 0) return;
                // A del value of "1" marks a group the user has been removed from. Renaming is
                // then refused with a toast.
                if ("1".equals(discussionBean.del)) {
                    showToast("你已被移出群");
                    return;
                }
                bundle.putInt("disId", disId);
                bundle.putString("disName", tv_dis_name.getText().toString());
                toActivity(ModifyDisNameActivity.class, bundle);
                break;
            case R.id.rl_my_card:
                if ("1".equals(discussionBean.del)) {
                    showToast("你已被移出群组");
                    return;
                }
                bundle.putInt("disId", disId);
                bundle.putString("disMarkName", tv_dis_mark_name.getText().toString());
                toActivity(ModifyDisMarkNameActivity.class, bundle);
                break;
            // The toggle itself and its row share one action: flip whatever state the toggle
            // currently shows.
            case R.id.tb_shield:
            case R.id.rl_shield:
                if (tb_shield.isToggleOn()) {
                    tb_shield.toggleOff();
                } else {
                    tb_shield.toggleOn();
                }
                break;
            case R.id.rl_chat_record:
                bundle.putInt("disId", disId);
                toActivity(SearchMessageActivity.class, bundle);
                break;
            case R.id.rl_clear_message:
                clearMessage();
                break;
            case R.id.tv_delete_dis:
                deleteAndExitDis();
                break;
        }
    }

    private void deleteAndExitDis() {
        // The message is chosen from del when the dialog is first created; later taps reuse that
        // dialog unchanged. Passing this twice routes the buttons to onClickCancle and onCLickOk
        // under the tag "deletes".
        if (delete == null) {
            delete = DialogHelp.newInstance("1".equals(discussionBean.del) ? "删除后将删除此群的所有记录" : "退出后不会通知群聊中的其他成员，且不会再收到此群聊消息", "", "", this, this, "deletes");
        }
        DialogHelp.showSpecifiedFragmentDialog(delete, fragmentManager, "deletes");

    }

    private String generateUids() {
        // Returns only the current user's id as text, so the exit request names just this user.
        return AppContext.getStudentUserId() + "";
    }

    private void clearMessage() {
        DialogHelp.getConfirmDialog(this, "清空聊天记录？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgress("正在清理");
                try {
                    // Removes this user's chat rows for the group, then the message-list row keyed
                    // "<student id>_<disId>_1". The refresh event is posted only if both deletes
                    // succeed.
                    im_db.delete(ChatBean.class, WhereBuilder.b("disId", "=", disId).and("uid", "=", mLoginInfo.uid));
                    im_db.delete(MessageListBean.class, WhereBuilder.b("id", "=", AppContext.getStudentUserId() + "_" + disId + "_1"));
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
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Sets up a four-column grid whose item spacing is 10dp converted to pixels for this
        // display.
        easyRecyclerView.setLayoutManager(new NoScroolGridManager(this, 4));
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(this, 10)));
        // The recycler is set up first, but the screen closes if initData could not build the
        // adapter.
        if (adapter == null) {
            finish();
            return;
        }
        easyRecyclerView.setAdapter(adapter);
        if ("1".equals(discussionBean.is_shield)) {
            tb_shield.setToggleOn();
        } else {
            tb_shield.setToggleOff();
        }
        // Shows the user's group nickname when one is stored, and otherwise the login name.
        if (me != null && !StringUtils.isEmpty(me.disMakeName)) {
            tv_dis_mark_name.setText(me.disMakeName);
        } else {
            tv_dis_mark_name.setText(mLoginInfo.name);
        }

        // Classroom groups hide the exit/delete button.
        if (discussionBean.classroom_id > 0) {
            tv_delete_dis.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        im_db = DBUtil.initIM_DB(this);
        // The intent must carry a "bundle" extra. getInt gives 0 when "disId" is absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        disId = bundle.getInt("disId");
        try {
            // The group key is "<login uid>_<disId>". A missing row closes the screen before the
            // adapter is built, which initView and initEvent check for.
            discussionBean = im_db.findById(DiscussionBean.class, mLoginInfo.uid + "_" + disId);
            if (discussionBean == null) {
                finish();
                return;
            }
            // The member key puts the group id first, "<disId>_<uid>", the reverse of the group
            // key.
            me = im_db.findById(DiscussionMemberBean.class, disId + "_" + mLoginInfo.uid);
            // The adapter's flag is true when the stored row's creator is the row's own user.
            adapter = new DiscussionDetailAdapter(this, (discussionBean.createUid == discussionBean.uid));
            // Members are requested from local data before the server fetch below. The server
            // callback requests them again after saving.
            iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid), (discussionBean.classroom_id > 0), (discussionBean.createUid == StringUtils.parseInt(mLoginInfo.uid)));
            tv_dis_name.setText(discussionBean.dis_name);
            iDiscussionDetailPresenter.getDiscussionDetail(new GetDiscussionDetailRequest(disId));
        } catch (DbException e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_discussion_detail);
    }

    @Override
    public void initPresenter() {
        iDiscussionDetailPresenter = new DiscussionDetailPresenterImpl(this);
    }

    @Override
    public void loadDidMemberCallback(List<DiscussionMemberBean> discussionMemberBeans) {
        // The grid is rebuilt from scratch on each load.
        adapter.clear();

        tv_all_member.setText(getResources().getText(R.string.all_member).toString() + "(" + discussionMemberBeans.size() + ")");
        // The header and dis_size use the full member count, taken before the list is trimmed
        // below.
        discussionBean.dis_size = discussionMemberBeans.size();

        int size = discussionMemberBeans.size();
        // Classroom groups show up to 40 members. Other groups show 39 for the creator and 38 for
        // anyone else, then add 2 placeholders. For example, 45 members seen by a non-creator give
        // 38 + 2 = 40 grid items, while the header still reads 45.
        if (discussionBean.classroom_id > 0) {
            if (size > 40) {
                discussionMemberBeans = discussionMemberBeans.subList(0, 40);
            }
        } else {
            if (discussionBean.createUid == StringUtils.parseInt(mLoginInfo.uid)) {
                if (size > 39) {
                    discussionMemberBeans = discussionMemberBeans.subList(0, 39);
                }
            } else {
                if (size > 38) {
                    discussionMemberBeans = discussionMemberBeans.subList(0, 38);
                }
            }

            // The two placeholder items added here are the last two positions that onItemClick
            // skips for non-classroom groups.
            if (discussionBean.classroom_id <= 0) {
                discussionMemberBeans.add(new DiscussionMemberBean(true, 1));
                discussionMemberBeans.add(new DiscussionMemberBean(true, 2));
            }
        }

        adapter.addAll(discussionMemberBeans);

    }


    @Override
    public void getDiscussionDetailCallback(GetDiscussionDetailResponse response) {


        // All member rows this user holds for the group are deleted before the response's members
        // are saved, so members absent from the response do not stay stored.
        String sql = "delete from " + TableUtils.getTableName(DiscussionMemberBean.class) + " where dis_id = " + disId + " and uuid = " + mLoginInfo.uid;
        try {
            im_db.execNonQuery(sql);
            // This local variable shadows the field; the field is not reassigned by this callback.
            DiscussionBean discussionBean = mapper2Dis(response);
            tv_dis_name.setText(discussionBean.dis_name);
            // Without a user list, the callback stops after updating the name, and nothing is
            // saved or reloaded.
            if (response.data == null || response.data.user == null) return;
            // The group id arrives as text and is parsed with Integer.parseInt.
            List<DiscussionMemberBean> discussionMemberBeans = mapper2DisMember(response.data.user, Integer.parseInt(response.data.id));
            iDiscussionDetailPresenter.saveOrUpdateDiscussionBean(discussionBean);
            iDiscussionDetailPresenter.saveOrUpdateDisMembers(discussionMemberBeans);
            iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid), (discussionBean.classroom_id > 0), discussionBean.createUid == AppContext.getStudentUserId());
            // The event carries the group id taken from the response.
            sendEvent(new GetDiscussionDetailEvent(discussionBean.dis_id));
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void deleteAndExitDis(DeleteAndExitDisResponse response) {
        // Local state changes only when the server confirms with code 0.
        if (response.code == 0) {
            hideProgress();
            try {
                // The row is keyed by the student user id, so each user has one last-update
                // record, holding the server's time from this response.
                DiscussionLastUpdateBean discussionLastUpdateBean = new DiscussionLastUpdateBean();
                discussionLastUpdateBean.id = AppContext.getStudentUserId();
                discussionLastUpdateBean.lastUpdateTime = String.valueOf(response.data.time);
                im_db.saveOrUpdate(discussionLastUpdateBean);
                im_db.deleteById(MessageListBean.class, AppContext.getStudentUserId() + "_" + disId + "_1");
                // Reloads the stored row so the update writes current values, falling back to the
                // in-memory bean if the row is gone.
                DiscussionBean stored = im_db.findById(DiscussionBean.class, discussionBean.id);
                if (stored != null) discussionBean = stored;
                // The group row is marked del "1" rather than deleted, so a later delete from this
                // screen takes the local-only path in onCLickOk.
                discussionBean.del = "1";
                im_db.update(discussionBean);
                sendEvent(new DeleteAndExitDisEvent());
                toActivity(RevisionMainActivity.class);
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            // Any non-zero code leaves local data untouched and shows a failure toast.
            hideProgress();
            showToast("退出失败");
        }
    }

    private DiscussionBean mapper2Dis(GetDiscussionDetailResponse response) {
        // Starts from the presenter's stored row for the current id. If the response has no data,
        // that row comes back unchanged.
        DiscussionBean discussionBean = iDiscussionDetailPresenter.loadDisById(DiscussionDetailActivity.this.discussionBean.id);
        if (response.data != null) {
            discussionBean.headerUrl = response.data.head;
            discussionBean.create_time = response.data.create_time;
            discussionBean.del = response.data.del;
            discussionBean.dis_id = Integer.parseInt(response.data.id);
            // The flag fields arrive as text. They are parsed and compared with 1, so "1" becomes
            // true and any other number becomes false.
            discussionBean.is_classroom_dis = Integer.parseInt(response.data.is_classroom) == 1;
            discussionBean.is_open = Integer.parseInt(response.data.is_open) == 1;
            discussionBean.dis_size = Integer.parseInt(response.data.size);
            discussionBean.dis_name = response.data.topic;
            discussionBean.createUid = Integer.parseInt(response.data.uid);
            discussionBean.update_time = response.data.update_time;
            discussionBean.uid = AppContext.getStudentUserId();
            // The id is rebuilt as "<student id>_<dis_id>", the same format used for the lookup in
            // initData.
            discussionBean.id = discussionBean.uid + "_" + discussionBean.dis_id;
        }

        return discussionBean;
    }

    private List<DiscussionMemberBean> mapper2DisMember(List<GetDiscussionDetailResponse.DataBean.UserBean> users, int dis_id) {
        List<DiscussionMemberBean> discussionMemberBeans = new ArrayList<>();
        // Each member gets id "<dis_id>_<uid>" and is stamped with the current user's uuid. The
        // per-user deletes in getDiscussionDetailCallback and onCLickOk match on that uuid.
        for (GetDiscussionDetailResponse.DataBean.UserBean user : users) {
            DiscussionMemberBean member = new DiscussionMemberBean();
            member.uid = user.uid;
            member.sex = user.sex;
            member.name = user.name;
            member.head_img = user.head_img;
            member.dis_id = dis_id;
            member.disMakeName = user.markname;
            member.id = dis_id + "_" + user.uid;
            member.del = StringUtils.parseInt(user.del);
            member.uuid = StringUtils.parseInt(mLoginInfo.uid);
            discussionMemberBeans.add(member);
        }
        return discussionMemberBeans;
    }

    @Subscribe
    public void subscribeModifyDisMarkNameEvent(ModifyDisMarkNameEvent modifyDisMarkNameEvent) {
        // Members are reloaded so the grid reflects the new nickname, while the label takes the
        // new value straight from the event.
        iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid), (discussionBean.classroom_id > 0), discussionBean.createUid == AppContext.getStudentUserId());
        tv_dis_mark_name.setText(modifyDisMarkNameEvent.disMarkName);
    }

    @Override
    public void onClickCancle(String tag) {
        // Cancel only closes the confirmation dialog.
        delete.dismiss();
    }

    @Override
    public void onCLickOk(String tag) {
        delete.dismiss();
        // Progress is shown before branching. On the server path it is hidden when the response
        // reaches deleteAndExitDis(DeleteAndExitDisResponse).
        showProgress("正在删除...请稍后");
        // Already removed: only local rows are cleared, with no server call. The member delete
        // matches dis_id and this user's uuid.
        if ("1".equals(discussionBean.del)) {
            try {
                im_db.deleteById(MessageListBean.class, AppContext.getStudentUserId() + "_" + disId + "_1");
                im_db.delete(discussionBean);
                im_db.delete(DiscussionMemberBean.class, WhereBuilder.b("dis_id", "=", disId).and("uuid", "=", mLoginInfo.uid));
                sendEvent(new DeleteAndExitDisEvent());
                hideProgress();
                toActivity(RevisionMainActivity.class);
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            // For a group the user still belongs to, the exit goes to the presenter as a request
            // carrying the group id and this user's id.
            DeleteAndExitDisRequest deleteAndExitDisRequest = new DeleteAndExitDisRequest(disId, generateUids());
            iDiscussionDetailPresenter.deleteAndExitDis(deleteAndExitDisRequest);
        }


    }

    @Subscribe
    public void subscribeDisDetailClickFunctionEvent(DisDetailClickFunctionEvent disDetailClickFunctionEvent) {
        // Adding or removing members is refused once the user has been removed from the group.
        if ("1".equals(discussionBean.del)) {
            showToast("你已被移出群组");
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("disId", disId);
        // Plus and minus open the member selector in add or delete mode. Any other click type does
        // nothing.
        switch (disDetailClickFunctionEvent.clickType) {
            case DisDetailClickFunctionEvent.CLICK_PLUS:
                bundle.putInt("type", Select4DiscussionActivity.SELECT_ADD_DISMEMBER);
                toActivity(Select4DiscussionActivity.class, bundle);
                break;
            case DisDetailClickFunctionEvent.CLICK_MINUS:
                bundle.putInt("type", Select4DiscussionActivity.SELECT_DEL_DISMEMBER);
                toActivity(Select4DiscussionActivity.class, bundle);
                break;
        }

    }

    @Subscribe
    public void subscribeAddDisMemberEvent(AddDisMemberEvent addDisMemberEvent) {
        // After members are added or removed, the grid is reloaded from the presenter.
        iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid), (discussionBean.classroom_id > 0), discussionBean.createUid == AppContext.getStudentUserId());
    }

    @Subscribe
    public void subscribeDeleteDisMemberEvent(DeleteDisMemberEvent deleteDisMemberEvent) {
        iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid), (discussionBean.classroom_id > 0), discussionBean.createUid == AppContext.getStudentUserId());
    }

    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent modifyDisNameEvent) {
        // Renames of other groups are ignored, and only a matching group id updates the title.
        if (modifyDisNameEvent.discussionBean.dis_id == disId) {
            tv_dis_name.setText(modifyDisNameEvent.discussionBean.dis_name);
        }
    }

}
