/*
 * Shows the signed-in user's friend requests, read from a local database by u_id and sorted newest
 * first, and lets the user open a chat, go to the add-friend screen or clear all requests.
 * initData loads the requests and fills the adapter, initView attaches that adapter and picks
 * which header icon to show, and initEvent wires clicks and search. Bus events reload the list
 * (NewFriendEvent, or AgreeEvent with fromType 2), open VerifyFriendActivity for other
 * AgreeEvents, or close the screen on DeleteFriendEvent. On destroy the stored new-friend flag is
 * reset to 0, the badge count is lowered and a CheckNewFriendEvent is posted.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.event.AgreeEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.DeleteFriendEvent;
import com.zenvetia.meiyu.event.NewFriendEvent;
import com.zenvetia.meiyu.event.functionEvent.CheckNewFriendEvent;
import com.zenvetia.meiyu.modules.im.adapter.NewFriendAdapter;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.HaveNewFriend;
import com.zenvetia.meiyu.modules.im.beans.NewFriendBean;
import com.zenvetia.meiyu.modules.im.friendsdbutil.FriendDBUtil;
import com.zenvetia.meiyu.modules.im.presenter.FriendApplyPresenterImp;
import com.zenvetia.meiyu.modules.im.view.NewFriendView;
import com.zenvetia.meiyu.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;
import com.zenvetia.meiyu.modules.main.beans.DesktopRedBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewFriendActivity extends StudentBaseActivity implements NewFriendView {
    /**
     * Used both as the tag when showing the not-a-friend dialog and as the value matched in its
     * confirm handler.
     */
    private static final String newFriend = "newFriend";
    /**
     * Created on the first click on a request whose sender is missing from the friends table, then
     * reused for later clicks.
     */
    DialogFragmentWithSingleConfirm isNotYourFriend;
    AppBarLayout al_main;
    SearchView search;
    EasyRecyclerView recyclerView_add_friend;
    ImageView iv_show_dialog;
    ImageView sdv_add_friend;
    private NewFriendAdapter newFriendAdapter;
    /**
     * imDB holds current friends, friend_DB the friend requests, have_new_friend_DB the per-user
     * new-friend flag and desktop_red_DB the per-user badge counts. All four are opened in
     * initData.
     */
    private DbUtils imDB, friend_DB, have_new_friend_DB, desktop_red_DB;
    /**
     * Mirrors what the adapter shows. Each reload replaces it with a fresh query result, which is
     * then added to the cleared adapter. setImageDialog decides which header icon to show from its
     * size.
     */
    private List<NewFriendBean> newFriendBeenList = new ArrayList<>();
    private int uid;
    private FriendApplyPresenterImp presenterImp;
    private RefuseOrAgreeNewFriendRequest request;
    private InputMethodManager inputMethodManager;
    /**
     * Expects initData to have run already, since it uses newFriendAdapter as well as the bound
     * views.
     */
    @Override
    protected void initEvent() {
        newFriendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                NewFriendBean bean = newFriendAdapter.getItem(position);
                FriendsBean friendsBean = null;
                // Requests with any other status are ignored here, so clicking a pending request
                // does nothing.
                if ("1".equals(bean.getStatus()) || "3".equals(bean.getStatus())) {
                    //1说明已经是好友了
                    //3也可以聊天
                    try {
                        // The request id is the key into the friends table. A hit means the sender
                        // is still a friend, so the chat opens with the request's name, avatar,
                        // from_id and sex.
                        friendsBean = imDB.findById(FriendsBean.class, bean.getId());
                        if (friendsBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mark_name", bean.getName());
                            bundle.putString("img_head", bean.getHead_img());
                            bundle.putInt("fid", bean.getFrom_id());
                            bundle.putString("fname", bean.getName());
                            bundle.putString("f_sex", bean.getSex());
                            toActivity(ChatDemoActivity.class, bundle);
                        } else {
                            if (isNotYourFriend == null) {
                                isNotYourFriend = DialogFragmentWithSingleConfirm.newInstance("对方已经不是你的好友，需要添加对方为好友，才能给对方发送对话消息");
                                isNotYourFriend.setOnSingleConfirmClickListener(new DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(String tag) {
                                        // The base activity's handler runs first. The dialog is
                                        // then dismissed only when the tag is newFriend.
                                        NewFriendActivity.super.onConfirmClick(tag);
                                        switch (tag) {
                                            case newFriend:
                                                isNotYourFriend.dismiss();
                                                break;
                                        }
                                    }
                                });
                                // Not cancelable, so the confirm button is the only way to close
                                // it.
                                isNotYourFriend.setCancelable(false);
                            }
                            DialogHelp.showSpecifiedFragmentDialog(isNotYourFriend, fragmentManager, newFriend);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        sdv_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(AddFriendActivity.class);
            }
        });
        iv_show_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelp.getConfirmDialog(NewFriendActivity.this, "清空好友申请？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the stored requests, then empties both the list and the adapter
                        // so no stale rows remain. Adding the now-empty list keeps the adapter in
                        // step, and setImageDialog swaps the clear icon for the add icon.
                        FriendDBUtil.deleteNewFriendList(friend_DB);
                        showToast("清除成功");
                        newFriendBeenList.clear();
                        newFriendAdapter.clear();
                        newFriendAdapter.addAll(newFriendBeenList);
                        setImageDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        // Returning true tells SearchView the close is handled, so its default clearing and
        // collapsing does not run.
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
        //设置搜索文本监听
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Submitting only hides the keyboard, and returning true stops SearchView's
                // default submit handling. Text changes return false and keep the default
                // behaviour.
                hideSoftInput();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
    }

    /**
     * hideSoftInputFromWindow needs the window token of a focused view. With no focus there is
     * nothing to hide, so the method returns; otherwise the search box also drops focus
     * afterwards.
     */
    private void hideSoftInput() {
        if (inputMethodManager != null) {
            // 隐藏软键盘
            View v = getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }

    /**
     * 删除好友的事件
     *
     * @param deleteFriendEvent
     */
    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent deleteFriendEvent) {
        // Any friend deletion closes this screen rather than updating the list in place.
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // mLoginInfo.uid must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException here.
        uid = Integer.valueOf(mLoginInfo.uid);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        newFriendAdapter = new NewFriendAdapter(this);
        imDB = DBUtil.initIM_DB(this);
        have_new_friend_DB = DBUtil.initHave_Newfriend_Db(this);
        friend_DB = DBUtil.initNew_Friend_DB(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        // If the query throws, the list keeps its initial empty ArrayList. If it returns null, the
        // check below puts an empty list in its place.
        try {
            newFriendBeenList = friend_DB.findAll(Selector.from(NewFriendBean.class).where("u_id", "=", "" + uid));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (newFriendBeenList == null) {
            newFriendBeenList = new ArrayList<>();
        }
        for (NewFriendBean newFriendBean : newFriendBeenList) { //已是好友但状态仍为0的申请改为1
            try {
                // Each promoted request is saved right away. A DbException skips only that one
                // request and the loop goes on.
                FriendsBean friendsBean = imDB.findById(FriendsBean.class, newFriendBean.getId());
                if (friendsBean != null && "0".equals(newFriendBean.getStatus())) {
                    newFriendBean.setStatus("1");
                    friend_DB.saveOrUpdate(newFriendBean);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // Sorting before addAll fixes the order the adapter shows: newest first, with requests
        // lacking a create_time ahead of all others.
        Collections.sort(newFriendBeenList, new NewFriendComparator());
        newFriendAdapter.addAll(newFriendBeenList);
    }

    @Subscribe
    public void showNewFriendView(NewFriendEvent newFriendEvent) {
        try {
            newFriendBeenList.clear();
            newFriendAdapter.clear();
            // If this query throws, the list and adapter stay cleared, and setImageDialog below
            // then shows the add icon.
            newFriendBeenList = friend_DB.findAll(Selector.from(NewFriendBean.class).where("u_id", "=", "" + uid));
            // As in initData and agreeEvent, a null query result becomes an empty list.
            if (newFriendBeenList == null) {
                newFriendBeenList = new ArrayList<>();
            }
            Collections.sort(newFriendBeenList, new NewFriendComparator());
            newFriendAdapter.addAll(newFriendBeenList);
        } catch (DbException e) {
            e.printStackTrace();
        }
        setImageDialog();
    }

    @Subscribe
    public void agreeEvent(AgreeEvent agreeEvent) {
        boolean flag = agreeEvent.isAgree;
        int fromType = agreeEvent.fromType;
        NewFriendBean newFriendBean = agreeEvent.newFriendBean;
        // fromType 2 only reloads and re-sorts the list, then returns without calling
        // setImageDialog. Any other fromType opens VerifyFriendActivity for the request's sender.
        if (fromType == 2) {
            try {
                newFriendBeenList.clear();
                newFriendAdapter.clear();
                newFriendBeenList = friend_DB.findAll(Selector.from(NewFriendBean.class)
                        .where("u_id", "=", "" + uid));
                if (newFriendBeenList == null) {
                    newFriendBeenList = new ArrayList<>();
                }
                Collections.sort(newFriendBeenList, new NewFriendComparator());
                newFriendAdapter.addAll(newFriendBeenList);
            } catch (DbException e) {
                e.printStackTrace();
            }
            return;
        }

        // verify_type is 2 when isAgree is true and 3 when it is false. In both cases fid is sent
        // as a string and the bean itself as an extra.
        if (flag) {
            Intent verifyIntent = new Intent(NewFriendActivity.this, VerifyFriendActivity.class);
            verifyIntent.putExtra("fid", "" + newFriendBean.getFrom_id());
            verifyIntent.putExtra("verify_type", 2);
            verifyIntent.putExtra("newFriendBean", newFriendBean);
            startActivity(verifyIntent);
        } else {
            Intent verifyIntent = new Intent(NewFriendActivity.this, VerifyFriendActivity.class);
            verifyIntent.putExtra("fid", "" + newFriendBean.getFrom_id());
            verifyIntent.putExtra("verify_type", 3);
            verifyIntent.putExtra("newFriendBean", newFriendBean);
            startActivity(verifyIntent);
        }

        setImageDialog();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // The search view is expanded and then set to GONE, so it stays out of sight on this
        // screen.
        search.onActionViewExpanded();
        search.setVisibility(View.GONE);
        // Reads the list loaded in initData, so the icon matches the stored requests before any
        // event arrives.
        setImageDialog();
        recyclerView_add_friend.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_add_friend.setItemAnimator(new DefaultItemAnimator());
        // Attaches the adapter built and filled in initData, so initData must run before this
        // method.
        recyclerView_add_friend.setAdapter(newFriendAdapter);
    }

    /**
     * A non-empty list shows the clear-all icon and hides the add-friend icon. An empty list does
     * the reverse, and a null list leaves both unchanged.
     */
    private void setImageDialog() {
        if (newFriendBeenList != null) {
            if (newFriendBeenList.size() > 0) {
                iv_show_dialog.setVisibility(View.VISIBLE);
                sdv_add_friend.setVisibility(View.GONE);
            } else {
                iv_show_dialog.setVisibility(View.GONE);
                sdv_add_friend.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.content_new_friend);
    }

    @Override
    public void initPresenter() {
        presenterImp = new FriendApplyPresenterImp(this);
        request = new RefuseOrAgreeNewFriendRequest();
    }

    @Override
    public void agreeOrRefuseCallBack(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is saved as 0 before CheckNewFriendEvent is posted, so the stored value is
        // already cleared when the event goes out.
        setHaveFriendData(0);
        //获取是否有添加好友的红点
        BusProvider.getBusInstance().post(new CheckNewFriendEvent());
    }

    /**
     * Loads the HaveNewFriend row keyed by uid as a string, or creates one if none exists.
     * setLunchRed runs before hasNewFriend is assigned, so it subtracts the count held until now,
     * not the new value. saveOrUpdate then stores the new value.
     */
    private void setHaveFriendData(int hasNewFriend) {
        try {
            HaveNewFriend haveNewFriend = have_new_friend_DB.findById(HaveNewFriend.class, "" + uid);
            if (haveNewFriend != null) {
                haveNewFriend.id = "" + uid;
                setLunchRed(haveNewFriend);
                haveNewFriend.hasNewFriend = hasNewFriend;
            } else {
                haveNewFriend = new HaveNewFriend();
                haveNewFriend.id = "" + uid;
                setLunchRed(haveNewFriend);
                haveNewFriend.hasNewFriend = hasNewFriend;
            }
            if (have_new_friend_DB == null) {
                have_new_friend_DB = DBUtil.initHave_Newfriend_Db(NewFriendActivity.this);
            }
            have_new_friend_DB.saveOrUpdate(haveNewFriend);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void setLunchRed(HaveNewFriend haveNewFriend) {
        try {
            // Looks up the badge row by the numeric uid, and does nothing if none exists. Example:
            // friendRed 3 with a held hasNewFriend of 3 gives friendRed 0. With messageRed 2 and
            // examRed 1, the total passed to CommonUtils.setLunchRed is 0+2+1+0+0 = 3, and the
            // lowered friendRed is saved.
            DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, uid);
            if (desktopRedBean != null) {
                desktopRedBean.friendRed -= haveNewFriend.hasNewFriend;
                CommonUtils.setLunchRed(desktopRedBean.friendRed + desktopRedBean.messageRed +
                        desktopRedBean.examRed + desktopRedBean.practiceRed + desktopRedBean.homeworkRed, NewFriendActivity.this);
                desktop_red_DB.saveOrUpdate(desktopRedBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders requests newest first by comparing t1 against the first argument. A null bean or
     * create_time is placed before requests that have one.
     */
    class NewFriendComparator implements Comparator<NewFriendBean> {
        @Override
        public int compare(NewFriendBean newFriendBean, NewFriendBean t1) {
            // The arguments are reversed to sort in descending order. If t1's create_time compares
            // greater than the first bean's, the result is positive and t1 is placed first.
            if (newFriendBean != null && t1 != null && t1.getCreate_time() != null && newFriendBean.getCreate_time() != null) {
                return t1.getCreate_time().compareTo(newFriendBean.getCreate_time());
            } else {
                boolean firstMissing = newFriendBean == null || newFriendBean.getCreate_time() == null;
                boolean secondMissing = t1 == null || t1.getCreate_time() == null;
                // Two beans that both lack a time compare equal, so the stable Collections.sort
                // keeps them in query order.
                return firstMissing == secondMissing ? 0 : (firstMissing ? -1 : 1);
            }
        }
    }
}
