/*
 * Shows the signed-in student's system messages from the local IM database, and lets the user page
 * through, search and clear them. initView shows cached rows first. A pull-to-refresh then asks
 * GetSysMessagePresenter for server data, and its callback stamps each message with the user id
 * and a numeric sys_id, stores it and reloads the newest 20 rows. Older pages are read from the
 * database by sys_id, and the search box queries titles and contents into a popup. Marking
 * messages read goes through ReadSysMsgPresenterImp, and the shared isClean flag tells
 * readSysMsgCallBack whether that call was a clear-all that must also delete local rows.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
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
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.SearchSystemMessagePop;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.MessageRedEvent;
import com.zenvetia.meiyu.event.ReceiveSysMessageEvent;
import com.zenvetia.meiyu.event.SysMsgItemClickEvent;
import com.zenvetia.meiyu.event.SysMsgPopItemClickEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.im.adapter.SystemMessageAdapter;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;
import com.zenvetia.meiyu.modules.im.presenter.GetSysMessagePresenter;
import com.zenvetia.meiyu.modules.im.presenter.ReadSysMsgPresenterImp;
import com.zenvetia.meiyu.modules.im.view.IGetSysMessageView;
import com.zenvetia.meiyu.modules.im.view.IReadSysMsgView;
import com.zenvetia.meiyu.modules.im.vo.request.GetSysMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.ReadSysMsgRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetSysMessageResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageActivity extends StudentBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, IReadSysMsgView,IGetSysMessageView {


    /**
     * SystemMessageActivity$$ViewBinder writes these view fields directly, so they must stay
     * non-private for that code to compile.
     */
    EasyRecyclerView recyclerView_chat;
    RelativeLayout rl_clear_message;
    RelativeLayout rl_search_sys_message;
    EditText edit_search;
    TextView textView;


    /**
     * 删除
     */
    private LinearLayout ll_delete;
    /**
     * 复制
     */
    private LinearLayout ll_copy;
    /**
     * 转发
     */
    private LinearLayout ll_forward;
    /**
     * 收藏表情
     */
    private LinearLayout ll_collect_expression;

    /**
     * Messages currently loaded into the adapter, newest first. onLoadMore reads the last element
     * as its paging cursor, and item-click events index into it by position, so it must keep the
     * same order as the adapter.
     */
    private List<SystemMessageBean> allSysMessageBeanList;
    SystemMessageAdapter sysMessageAdapter;
    private DbUtils imDB;
    private DbUtils desktop_red_DB;
    private InputMethodManager inputMethodManager;

    private SearchSystemMessagePop systemMessagePop;

    /**
     * Created on the first clear click and reused after that. readSysMsgCallBack dismisses it once
     * a clear-all finishes.
     */
    private DialogFragmentWithConfirm clearDialog;

    /**
     * Set to true when clear-all is confirmed. Item clicks reset it before their own read
     * requests, so their callbacks delete nothing.
     */
    private boolean isClean = false;

    /**
     * Used by onLoadMore to delay the page query by 500 ms.
     */
    Handler handler = new Handler();
    private GetSysMessagePresenter presenterImp;
    private ReadSysMsgPresenterImp readSysMsgPresenterImp;

    private LinearLayout popView;

    private static final int WINDOW_CORNERS_RADIUS = 8;
    private static final int ARROW_HEIGHT = 7;
    private static final int ARROW_WIDTH = 15;

    AppBarLayout al_main;
    RelativeLayout rel_tool_bar;

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void initEvent() {
        // The hint textView is hidden while the search box has focus. It comes back only when
        // focus is lost with the box empty, so the hint never overlays typed text.
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.setVisibility(View.GONE);
                } else if (StringUtils.isEmpty(edit_search.getText().toString())) {
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Touching the list pulls focus away from the search box, which fires the focus listener
        // above. Returning false leaves the touch to the list, so scrolling still works.
        recyclerView_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                recyclerView_chat.requestFocus();
                return false;
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchWord = s.toString();

                // Clearing the box, including the setText("") in onBackPressed, hides the popup
                // instead of running a query.
                if (StringUtils.isEmpty(searchWord)) {
                    systemMessagePop.hidePop();
                } else {
                    try {
                        // escape quotes so the search text stays a string literal
                        String escapedWord = searchWord.replace("'", "''");
                        // The clause is appended after the uid filter, so only this user's rows
                        // match. For input ab it becomes title LIKE '%ab%' OR contents LIKE
                        // '%ab%'.
                        String where = "AND ( title LIKE '%" + escapedWord + "%' OR contents LIKE '%" + escapedWord + "%' )";

                        Selector selector = Selector.from(SystemMessageBean.class).where("uid", "=", "" + AppContext.getStudentUserId()).expr(where);

                        List<SystemMessageBean> systemMessageBeanList = imDB.findAll(selector);

                        systemMessagePop.updateList(systemMessageBeanList);
                        systemMessagePop.showPop(rl_search_sys_message);

                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rl_clear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When nothing is shown, the dialog is skipped and only a toast appears.
                if (sysMessageAdapter.getCount() == 0) {
                    showToast("暂无可清除消息");
                } else {
                    if (clearDialog == null) {
                        clearDialog = DialogHelp.newInstance("所有当前显示的系统消息将被清除，是否继续清除？", "确定", "取消", new OnClickOkListener() {
                            @Override
                            public void onCLickOk(String tag) {

                                try {
                                    isClean = true;

                                    ReadSysMsgRequest readSysMsgRequest = new ReadSysMsgRequest();

                                    // Ids are taken from all of this user's stored messages, not
                                    // just the loaded pages, so older rows that were never loaded
                                    // are included in the request too.
                                    List<SystemMessageBean> DBList = imDB.findAll(Selector.from(SystemMessageBean.class).where("uid", "=", "" + AppContext.getStudentUserId()));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    if (DBList != null && DBList.size() > 0) {
                                        for (SystemMessageBean bean : DBList) {
                                            stringBuilder.append(bean.getId());
                                            stringBuilder.append(",");
                                        }
                                        // Each id is followed by a comma, so the last character is
                                        // dropped: ids 5 and 7 give "5,7," and then "5,7".
                                        readSysMsgRequest.ids = stringBuilder.substring(0, stringBuilder.length() - 1);

                                        showProgress("正在清除");
                                        readSysMsgPresenterImp.readSysMsg(readSysMsgRequest);
                                    }else{
                                        // With no stored rows, no request is sent and the dialog
                                        // simply closes.
                                        clearDialog.dismiss();
                                    }
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }


                            }
                        }, new OnClickCancleListener() {
                            @Override
                            public void onClickCancle(String tag) {
                                clearDialog.dismiss();
                            }
                        }, "clear");
                    }

                    // The same dialog instance is shown on every click, under the tag clear.
                    clearDialog.show(getSupportFragmentManager(), "clear");
                }
            }
        });


    }


    /**
     * Delegates to MessageUtil to turn parsed message data into the preview text stored on the
     * conversation row.
     */
    private String getContent(MsgData msgData) {
        return MessageUtil.generateMessageContent(msgData);

    }

    @Override
    protected void initData() {
        super.initData();
        // Opens both databases and creates the adapter, popup and presenters. initView and the
        // listeners in initEvent use these fields, so they must exist before those run.
        imDB = DBUtil.initIM_DB(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        allSysMessageBeanList = new ArrayList<>();
        sysMessageAdapter = new SystemMessageAdapter(this);
        systemMessagePop = new SearchSystemMessagePop(this);
        systemMessagePop.initPopWindow();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        presenterImp = new GetSysMessagePresenter(this);
        readSysMsgPresenterImp = new ReadSysMsgPresenterImp(this);
        // Pull-to-refresh on the list calls onRefresh below.
        recyclerView_chat.setRefreshListener(this);
    }

    private List<SystemMessageBean> desc(List<SystemMessageBean> list) {
        Collections.sort(list, new Comparator<SystemMessageBean>() {
            @Override
            public int compare(SystemMessageBean o1, SystemMessageBean o2) {

                return StringUtils.parseInt(o2.id) - StringUtils.parseInt(o1.id);
            }
        });
        return list;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_system_message);
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView_chat.setLayoutManager(layoutManager);
        recyclerView_chat.setItemAnimator(new DefaultItemAnimator());
        recyclerView_chat.setAdapterWithProgress(sysMessageAdapter);

        sysMessageAdapter.setMore(R.layout.view_more, this);
        sysMessageAdapter.setNoMore(R.layout.view_nomore);

        try {
            // First page from the cache: this user's rows, at most 20, ordered by sys_id
            // descending so the newest come first. They are shown before any server response
            // arrives.
            allSysMessageBeanList = imDB.findAll(Selector.from(SystemMessageBean.class).where("uid", "=", "" + AppContext.getStudentUserId()).limit(20).orderBy("sys_id", true));
            if (allSysMessageBeanList == null) {
                allSysMessageBeanList = new ArrayList<>();
            }
            if (allSysMessageBeanList.size() > 0) {
                sysMessageAdapter.addAll(allSysMessageBeanList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        recyclerView_chat.startRefresh();//上拉下拉

    }

    @Override
    public void onRefresh() {
        // Sends an empty request. The result arrives in getSysMessageCallBack or
        // getSysMessageError.
        presenterImp.getSysMessage(new GetSysMessageRequest());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 取消桌面系统红点
         */
        try {
            // The system-message conversation row uses the id <uid>_0_2. Its isRed flag is cleared
            // if the row exists, and MessageRedEvent is posted on the shared bus either way.
            MessageListBean mlBean = imDB.findById(MessageListBean.class, AppContext.getStudentUserId() + "_0_2");
            if (mlBean != null) {
                mlBean.isRed = 0;
                imDB.saveOrUpdate(mlBean);
            }


            BusProvider.getBusInstance().post(new MessageRedEvent());
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }

    @Override
    public void getSysMessageCallBack(GetSysMessageResponse response) {
        // The list and adapter are emptied first, so the reload below replaces the page instead of
        // appending to it.
        allSysMessageBeanList.clear();
        sysMessageAdapter.clear();
        List<SystemMessageBean> tempList = response.getData();

        try {
            // Each server message gets the current user id and a numeric sys_id parsed from its
            // string id; for example, id "42" gives sys_id 42. The uid filters and the sys_id
            // ordering and paging all rely on these two values.
            for (SystemMessageBean temBean : tempList) {
                temBean.uid = "" + AppContext.getStudentUserId();
                temBean.setSys_id(StringUtils.parseInt(temBean.id));
            }

            imDB.saveOrUpdateAll(tempList);

            // After saving, the first page is read back from the database rather than taken from
            // the response. It therefore includes older cached rows and keeps the same 20-row,
            // newest-first order as initView.
            allSysMessageBeanList = imDB.findAll(Selector.from(SystemMessageBean.class).where("uid", "=", "" + AppContext.getStudentUserId()).limit(20).orderBy("sys_id", true));

            //更新adapter
            sysMessageAdapter.addAll(allSysMessageBeanList);
            if (allSysMessageBeanList.size() == 0) {
                recyclerView_chat.showEmpty();
            }


            // The system conversation row is rebuilt from the newest message only when at least
            // one message exists.
            if (allSysMessageBeanList.size() > 0) {

                try {

                    //插入消息列表
                    MessageListBean mlBean = imDB.findById(MessageListBean.class, AppContext.getStudentUserId() + "_0_2");
                    if (mlBean == null) {
                        mlBean = new MessageListBean();
                    }
                    // The row is keyed <uid>_0_2 with type 2, and isRed is set to 0.
                    mlBean.setId(AppContext.getStudentUserId() + "_0_2");
                    mlBean.type = 2;
                    mlBean.setUid(AppContext.getStudentUserId());

                    mlBean.isRed = 0;
                    //列表内容赋值
                    //最新系统消息
                    SystemMessageBean newSysMessageBean = allSysMessageBeanList.get(0);
                    // fid holds the newest message's numeric id. Its title becomes both the name
                    // and the mark name, and the preview content is generated from the parsed
                    // title.
                    mlBean.fid = StringUtils.parseInt(newSysMessageBean.id);

                    newSysMessageBean.uid = "" + AppContext.getStudentUserId();
                    newSysMessageBean.setSys_id(StringUtils.parseInt(newSysMessageBean.id));


                    mlBean.setName(newSysMessageBean.getTitle());
                    mlBean.setMark_name(newSysMessageBean.getTitle());

                    MsgData msgData = new MsgData();
                    msgData.datas = MessageUtil.parseEtContentStr(newSysMessageBean.getTitle());


                    mlBean.setContent(getContent(msgData));

                    // The time is parsed as seconds and scaled to milliseconds: "60" becomes
                    // 60000.
                    mlBean.setTime(StringUtils.parseLong(newSysMessageBean.getTime()) * 1000);
                    imDB.saveOrUpdate(mlBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }


        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSysMessageError() {

        // Stops the refresh spinner. If the adapter is still empty, a new Handler shows the empty
        // view 500 ms later.
        recyclerView_chat.setRefreshing(false);
        if (sysMessageAdapter.getCount() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView_chat.showEmpty();
                }
            }, 500);
        }
    }

    @Subscribe
    public void subscribeSysMessageEvent(ReceiveSysMessageEvent messageEvent) {
        // Only type 0 events are handled. The new message goes to the front of the list, and the
        // adapter is refilled from that list, keeping positions aligned with
        // allSysMessageBeanList.
        if (messageEvent.type == 0) {
            SystemMessageBean bean = messageEvent.systemMessageBean;
            allSysMessageBeanList.add(0, bean);
            sysMessageAdapter.clear();
            sysMessageAdapter.addAll(allSysMessageBeanList);
        }

    }

    @Override
    public void onBackPressed() {
        // An open search popup is closed and the search text cleared. The activity finishes only
        // on a later back press, once no popup is showing.
        if (systemMessagePop.popupWindow != null && systemMessagePop.popupWindow.isShowing()) {
            systemMessagePop.popupWindow.dismiss();
            edit_search.setText("");
        } else {
            finish();
        }

    }

    @Override
    public void onLoadMore() {
        // The query runs 500 ms later, and nothing happens while the list is empty. It fetches up
        // to 20 rows with a sys_id below the last loaded one, newest first: with ids 100 to 81
        // loaded, the next page is 80 to 61. An empty page stops the load-more footer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    if (allSysMessageBeanList != null && allSysMessageBeanList.size() > 0) {

                        List<SystemMessageBean> sysMsgList = imDB.findAll(Selector.from(SystemMessageBean.class).where("uid", "=", "" + AppContext.getStudentUserId()).and("sys_id", "<", allSysMessageBeanList.get(allSysMessageBeanList.size() - 1).sys_id).limit(20).orderBy("sys_id", true));
                        if (sysMsgList != null && sysMsgList.size() > 0) {
                            allSysMessageBeanList.addAll(sysMsgList);
                            sysMessageAdapter.addAll(sysMsgList);
                        } else {
                            sysMessageAdapter.stopMore();
                        }


                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        }, 500);

    }

    @Override
    public void readSysMsgCallBack() {
        // Only a confirmed clear-all deletes local data. It removes all of this user's system
        // messages and the <uid>_0_2 conversation row, posts MessageRedEvent, and shows the empty
        // view. Reads started by item clicks leave local data as it is.
        if (isClean) {
            hideProgress();
            try {
                imDB.delete(SystemMessageBean.class, WhereBuilder.b("uid", "=", "" + AppContext.getStudentUserId()));
                imDB.deleteById(MessageListBean.class, AppContext.getStudentUserId() + "_0_2");
                BusProvider.getBusInstance().post(new MessageRedEvent());
                allSysMessageBeanList.clear();
                sysMessageAdapter.clear();
                clearDialog.dismiss();
                isClean = false;
                recyclerView_chat.showEmpty();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void readSysMsgCallBackError() {

    }

    @Subscribe
    public void sysMsgItemClickEvent(SysMsgItemClickEvent itemClickEvent) {
        isClean = false;
        ReadSysMsgRequest request = new ReadSysMsgRequest();
        // The clicked position indexes allSysMessageBeanList, which mirrors the adapter's order,
        // and only that one id is sent. isClean is cleared first so the callback deletes nothing.
        request.ids = allSysMessageBeanList.get(itemClickEvent.position).getId();
        readSysMsgPresenterImp.readSysMsg(request);
    }

    @Subscribe
    public void sysMsgPopItemClickEvent(SysMsgPopItemClickEvent itemClickEvent) {
        isClean = false;
        ReadSysMsgRequest request = new ReadSysMsgRequest();
        // Clicks in the search popup carry the message id directly, so no position lookup is
        // needed.
        request.ids = itemClickEvent.id;
        readSysMsgPresenterImp.readSysMsg(request);
    }
}
