/*
 * Lets the user pick friends or discussion members and then, by the intent's "type", create a
 * discussion (or open a single chat when one friend is picked), add members to disId, or remove
 * them. initData loads the candidates from the local IM database and sorts them by pinyin.
 * initView and initEvent then wire the list, side bar, pinned header and search popup. The
 * selection lives in forwardList and is mirrored by avatar chips in linearLayoutMenu through
 * showCheckImage and deleteImage. Confirm sends a presenter request, and each callback, on code 0,
 * writes the result to the database, posts a bus event and finishes.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.ChatType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.SideBar;
import com.zenvetia.meiyu.event.AddDisMemberEvent;
import com.zenvetia.meiyu.event.CreatDisFromFriendSettingEvent;
import com.zenvetia.meiyu.event.CreateDiscussionEvent;
import com.zenvetia.meiyu.event.DeleteDisMemberEvent;
import com.zenvetia.meiyu.event.ForwardToAllCheckEvent;
import com.zenvetia.meiyu.modules.im.adapter.ForWardFriendListInDiscussionAdapter;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionLastUpdateBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.modules.im.popwindow.SearchFriendPopWindow;
import com.zenvetia.meiyu.modules.im.presenter.CreateOrSetDiscussionPresenterImpl;
import com.zenvetia.meiyu.modules.im.presenter.ICreateOrSetDiscussionPresenter;
import com.zenvetia.meiyu.modules.im.view.ICreateDiscussionView;
import com.zenvetia.meiyu.modules.im.vo.request.AddDiscussionUserRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DiscussionRequest;
import com.zenvetia.meiyu.modules.im.vo.response.AddDiscussionUserResponse;
import com.zenvetia.meiyu.modules.im.vo.response.DeleteAndExitDisResponse;
import com.zenvetia.meiyu.modules.im.vo.response.DiscussionResponse;
import com.zenvetia.meiyu.utils.CharacterParser;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.PinyinComparator;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Select4DiscussionActivity extends StudentBaseActivity implements SectionIndexer, ICreateDiscussionView {

    /**
     * Fields filled by the generated view binder; they stay null until binding runs, so initView
     * and initEvent need them bound first.
     */
    AppBarLayout al_main;
    ListView friendListView;
    TextView dialog;
    TextView tv_confirm;
    SideBar sidrbar;
    LinearLayout title_layout;
    TextView title_layout_catalog;
    SearchView search;
    HorizontalScrollView horizonMenu;
    LinearLayout linearLayoutMenu;
    RelativeLayout rl_search;
    TextView toolbar_title;

    /**
     * The first three are values of the "type" key in the intent's "bundle" extra, read into
     * comeInType; the fourth is only ever assigned to createType, by fromFriendSetting.
     */
    public static final int SELECT_CREATE_DIS = 400001;
    public static final int SELECT_ADD_DISMEMBER = 400002;
    public static final int SELECT_DEL_DISMEMBER = 400003;
    public static final int SELECT_CREATE_DIS_FROM_FRIENDSETTING = 400004;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator comparator;

    /**
     * Candidates shown in the list, sorted in initData; the section lookups, the search filter and
     * the chip click handler all index into this list.
     */
    private List<FriendsBean> SourceDateList = new ArrayList<>();

    /**
     * Friends who are already members of the discussion, filled only in add-member mode by
     * loadFriendInDisMember and handed to the adapter.
     */
    private List<FriendsBean> fDisMember = new ArrayList<>();

    /**
     * Current selection in pick order; each entry has a chip in linearLayoutMenu tagged with the
     * same bean, and its size drives the confirm label and the uid list sent on confirm.
     */
    private List<FriendsBean> forwardList = new ArrayList<>();

    /**
     * comeInType picks the action on confirm, createType only marks a create started from friend
     * settings, and disId is the target discussion for add and delete.
     */
    private int comeInType;
    private int createType;
    private int disId;

    private ForWardFriendListInDiscussionAdapter adapter;
    private InputMethodManager inputMethodManager;
    /**
     * Starts at -1 so the first qualifying onScroll always resets the pinned header and sets its
     * letter.
     */
    private int lastFirstVisibleItem = -1;
    private String uid;
    private DbUtils imDB;
    private String content;
    /**
     * Built in initData, given its name and del flag in createDis, then completed and saved in
     * createDiscussionCallback.
     */
    private DiscussionBean createDiscussionBean;
    private SearchFriendPopWindow popWindow;

    /**
     * Count of chips in linearLayoutMenu, kept in step with forwardList by showCheckImage and
     * deleteImage; above 5 the chip strip stops growing and scrolls instead.
     */
    private int total = 0;
    String editString = "";
    int forwardPositon = 0;
    /**
     * Handler bound to the thread that creates the activity; used to delay the scroll after a chip
     * is added.
     */
    Handler handler = new Handler();

    private ICreateOrSetDiscussionPresenter iCreateOrSetDiscussionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        // adapter is created in initData, so initData must have run before this line for the list
        // to get one.
        friendListView.setAdapter(adapter);
        sidrbar.setTextView(dialog);

        // Expands the search field at once instead of showing only its icon.
        search.onActionViewExpanded();

        // Only delete mode changes the title; every other mode keeps the title from the layout.
        if (comeInType == SELECT_DEL_DISMEMBER) {
            toolbar_title.setText("删除成员");
        }
    }

    private String getContent(MsgData msgData) {
        return MessageUtil.generateMessageContent(msgData);
    }

    // 隐藏软键盘并让搜索框失去焦点
    private void hideSoftInput() {
        // Does nothing without the service or a focused view, since the window token comes from
        // the focused view.
        if (inputMethodManager != null) {
            View view = getCurrentFocus();
            if (view == null) return;
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }


    /**
     * Bus callback for a friend row's check change: a check adds the bean to forwardList with a
     * chip, an uncheck removes both.
     */
    @Subscribe
    public void checkFriendEvent(ForwardToAllCheckEvent forwardToAllCheckEvent) {
        FriendsBean friendsBean = forwardToAllCheckEvent.friendsBean;
        if (forwardToAllCheckEvent.isChecked) {
            showCheckImage(friendsBean);
        } else {
            deleteImage(friendsBean);
        }
    }

    /**
     * Undoes showCheckImage: it drops the bean from forwardList, removes the chip tagged with it,
     * decrements total and resizes the strip. The chip is found by its tag, so the bean passed in
     * must match the one used when the chip was added.
     */
    private void deleteImage(FriendsBean delF) {
        //移除选中列表
        forwardList.remove(delF);
        //删除UI
        View delView = linearLayoutMenu.findViewWithTag(delF);
        linearLayoutMenu.removeView(delView);
        total--;
        //设置滚动距离
        if (total > 5) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(horizonMenu.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(layoutParams);
        }

        // With nothing selected the label drops the count: 3 selected gives 确定(3), none gives 确定.
        if (forwardList.size() == 0) {
            tv_confirm.setText("确定");
        } else {
            tv_confirm.setText("确定(" + forwardList.size() + ")");
        }
    }

    /**
     * Adds a bean to forwardList and a 36dp avatar chip to the strip; it does not set the bean's
     * checked flag, which callers set where needed. Callers keep out duplicates, e.g. the search
     * popup path skips beans already checked.
     */
    private void showCheckImage(FriendsBean delF) {
        //添加到选中列表
        forwardList.add(delF);

        total++;
        //设置滚动距离
        if (total > 5) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(horizonMenu.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(layoutParams);
        }
        //添加UI
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DisplayUtil.dp2px(
                        getApplicationContext(), 36f)
                , DisplayUtil.dp2px(getApplicationContext(), 36f), 1f);
        // Inflated without a parent; the LinearLayout params built above are applied when the chip
        // is added to the strip.
        final View view = LayoutInflater.from(this).inflate(R.layout.header_item, null);
        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
        // Tapping a chip unchecks the matching row in SourceDateList, refreshes the adapter and
        // removes the chip. delF must be in SourceDateList, since the result of indexOf is passed
        // straight to get.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除UI
                int i = SourceDateList.indexOf(delF);
                FriendsBean friendsBean = SourceDateList.get(i);
                friendsBean.setChecked(false);
                adapter.updateListView(SourceDateList);

                deleteImage(delF);

            }
        });
        ImageLoaderUtils.displayFriendHeaderByGlide(this, delF.getUrl(), delF.getGender(), avatar);
        // These margins are raw pixels, unlike the 36dp size above.
        layoutParams.setMargins(6, 16, 6, 6);
        // The tag is the bean itself, which deleteImage uses to find this chip again.
        view.setTag(delF);
        linearLayoutMenu.addView(view, layoutParams);
        showImageAnimation(view);
        // Scrolls to the end 100 ms later, after the chip has been added, so the newest chip shows
        // at the right edge.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonMenu.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
        tv_confirm.setText("确定(" + forwardList.size() + ")");
    }

    /**
     * Shrinks a view from full size to nothing about its centre over 200 ms; showImageAnimation
     * does the reverse, growing a new chip from zero.
     */
    private void hideImageAnimation(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    private void showImageAnimation(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();


    }


    @Override
    protected void initEvent() {
        // A tap on a search result that is already checked only shows a toast. Otherwise the
        // friend gets a chip and is marked checked, the list redraws, and the popup and keyboard
        // close.
        popWindow.setItemClick(new SearchFriendPopWindow.ItemClick() {
            @Override
            public void itemClick(FriendsBean friendsBean) {
                if (friendsBean.isChecked()) {
                    showToast("已选中");
                } else {
                    showCheckImage(friendsBean);
                    friendsBean.setChecked(true);
                    adapter.updateListView(SourceDateList);
                    popWindow.dismiss();
                    hideSoftInput();

                }
            }
        });
        // Returning true from onClose overrides SearchView's default of clearing and collapsing
        // itself; the handler only hides the keyboard.
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideSoftInput();
                return true;
            }
        });
        // 设置查询监听事件
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submit and every text change both rerun filterData, so the popup follows the query
            // as it is typed; submit also hides the keyboard.
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideSoftInput();
                filterData(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                editString = newText;
                filterData(editString);
                return false;
            }
        });
        // The touched letter's first char is matched against each row's first letter through the
        // adapter; -1 means no row has that letter, and the list stays where it is.
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter != null ? adapter.getPositionForSection(s.charAt(0)) : 0;
                if (position != -1) {
                    friendListView.setSelection(position);
                }

            }
        });

        // Drives the pinned letter header: it shows the section of the top row and, when the next
        // row starts a new section, slides up as that row reaches it.
        friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 这里的FirstVisibleItem为整个ListView第一个可见子项的编号
                int section;
                // 取出当前屏幕最顶端项对应的分类的section值
                if (SourceDateList.size() > 2) {
                    // Runs only for lists with more than two rows. Sections are the first char of
                    // a row's sort letters, so section and nextSection are char codes such as 'A',
                    // and getPositionForSection turns one back into the first row of that section.
                    section = getSectionForPosition(firstVisibleItem);

                    // nextSection表示该页面下一项的section
                    int nextSection = getSectionForPosition(firstVisibleItem + 1);
                    // nextSecPosition表示该页面下一项所在的ListView或Adapter里的position
                    int nextSecPosition = getPositionForSection(nextSection);

                    // On each change of the top row the header margin is reset to 0 and the header
                    // shows the letter of the top row's section.
                    if (firstVisibleItem != lastFirstVisibleItem) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title_layout
                                .getLayoutParams();
                        params.topMargin = 0;
                        title_layout.setLayoutParams(params);

                        // 设置显示区域中顶部那项的分类首字母
                        title_layout_catalog.setText(SourceDateList.get(getPositionForSection(section)).getSortLetters());
                    }

                    // When the next row opens a new section, the header is pushed up by as much as
                    // the first child's bottom sits above the header height. Example: header 40 px
                    // and child bottom 25 px give topMargin -15.
                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = title_layout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title_layout
                                    .getLayoutParams();

                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                layoutParams.topMargin = (int) pushedDistance;
                                title_layout.setLayoutParams(layoutParams);
                            } else {
                                // Resets the margin only when it is not already 0.
                                if (layoutParams.topMargin != 0) {
                                    layoutParams.topMargin = 0;
                                    title_layout.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }

                    // Stored so the reset block above runs once per change of the top row rather
                    // than on every scroll call.
                    lastFirstVisibleItem = firstVisibleItem;
                }

            }
        });

    }

    /**
     * Maps comeInType to an action; any other value, such as the friend-setting constant, does
     * nothing.
     */
    private void dealClickEnsure() {
        switch (comeInType) {
            case SELECT_CREATE_DIS:
                createDis();
                break;
            case SELECT_ADD_DISMEMBER:
                addMember();
                break;
            case SELECT_DEL_DISMEMBER:
                delMember();
                break;
        }
    }

    /**
     * Handles both confirm views bound by the view binder. An empty selection stops here with a
     * toast, which also keeps generateUids and generateTopic from getting an empty list.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
            case R.id.rl_confirm:
                if (forwardList.size() <= 0) {
                    showToast("请选择好友");
                    return;
                }
                dealClickEnsure();
                break;
        }
    }

    /**
     * Sends a removal request with the discussion id and the selected uids; the result comes back
     * in deleteDisMembersCallback.
     */
    private void delMember() {
        DeleteAndExitDisRequest deleteAndExitDisRequest =new DeleteAndExitDisRequest(disId,generateUids(forwardList));
        iCreateOrSetDiscussionPresenter.deleteDisMembers(deleteAndExitDisRequest);
    }

    /**
     * Sends an add request with the discussion id and the selected uids; the result comes back in
     * addDiscussionUserCallback.
     */
    private void addMember() {
        AddDiscussionUserRequest addDiscRequest = new AddDiscussionUserRequest(disId,generateUids(forwardList));
        iCreateOrSetDiscussionPresenter.addDiscussionUser(addDiscRequest);
    }

    /**
     * 只选一人时直接进入单聊，否则创建讨论组
     */
    private void createDis() {
        // A size of 0 never gets here because click checks for it, so the else branch always has
        // two or more friends.
        if (forwardList.size() == 1) {
            Bundle bundle = new Bundle();
            try {
                FriendsBean selectBean = forwardList.get(0);
                // Reloads the friend from the database by id to get its stored record; a database
                // error shows a toast and keeps the screen open.
                selectBean = imDB.findById(FriendsBean.class, selectBean.getId());
                String friendName = selectBean.getFriend_name();
                bundle.putInt("chatType", ChatType.CHAT_SINGLE);
                // friend_id must be an integer string here, since parseInt throws otherwise.
                bundle.putInt("fid", Integer.parseInt(selectBean.getFriend_id()));
                bundle.putString("img_head", selectBean.getUrl());
                bundle.putString("fname", friendName);
                bundle.putString("mark_name", selectBean.getMark_name());
                bundle.putString("f_sex", selectBean.getGender());
                // The friend-setting event is posted before opening the chat and finishing.
                if (createType == SELECT_CREATE_DIS_FROM_FRIENDSETTING) {
                    sendEvent(new CreatDisFromFriendSettingEvent());
                }
                toActivity(ChatDemoActivity.class, bundle);
                finish();
            } catch (DbException e) {
                e.printStackTrace();
                showToast("创建聊天失败");
            }
        } else {
            // disc_id 0 is sent for a new discussion; the answer arrives in
            // createDiscussionCallback, which fills in the rest of createDiscussionBean.
            DiscussionRequest discussionRequest = new DiscussionRequest();
            discussionRequest.disc_id = 0;
            discussionRequest.uids = generateUids(forwardList);
            // The topic is the user's own login name followed by the first two picks only.
            // Example: login A with picks B, C and D gives A、B、C.
            discussionRequest.topic = generateTopic(forwardList, true);
            iCreateOrSetDiscussionPresenter.createOrSetDiscussion(discussionRequest);
            // dis_name is the same topic sent in the request, so the saved discussion and its
            // message list entry carry it.
            createDiscussionBean.dis_name = discussionRequest.topic;
            createDiscussionBean.del = "0";
        }
    }


    /**
     * Joins friend ids with commas and removes the trailing one, so ids 12 and 34 give "12,34". An
     * empty list has no comma to remove, so callers must pass a non-empty selection.
     */
    private String generateUids(List<FriendsBean> forwardList) {
        StringBuilder str = new StringBuilder();
        for (FriendsBean f : forwardList) {
            str.append(f.getFriend_id()).append(",");
        }
        str.deleteCharAt(str.lastIndexOf(","));
        return str.toString();
    }

    /**
     * With isSelf the user's own name comes first and exactly two picks follow; without it every
     * pick is listed. Each pick uses its mark name, else its friend name, else an empty string,
     * and the last 、 is removed.
     */
    private String generateTopic(List<FriendsBean> forwardList, boolean isSelf) {
        StringBuilder strTopic = new StringBuilder(isSelf ? mLoginInfo.name + "、" : "");
        int size = forwardList.size();
        for (int i = 0; i < (isSelf ? 2 : size); i++) {
            strTopic.append(StringUtils.isEmpty(forwardList.get(i).getMark_name()) ? (StringUtils.isEmpty(forwardList.get(i).getFriend_name()) ? "" : forwardList.get(i).getFriend_name()) : forwardList.get(i).getMark_name()).append("、");

        }
        strTopic.deleteCharAt(strTopic.lastIndexOf("、"));
        return strTopic.toString();
    }

    /**
     * Builds the popup list from SourceDateList and always shows the popup under rl_search, with
     * an empty list when the query is empty or nothing matches.
     */
    private void filterData(String filterStr) {

        List<FriendsBean> filterDateList = new ArrayList<>();

        if (!TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            for (FriendsBean fb : SourceDateList) {
                String name = fb.getFriend_name();
                // The mark name takes priority over the friend name; friends with neither are
                // skipped.
                if (!StringUtils.isEmpty(fb.getMark_name())) {
                    name = fb.getMark_name();
                }
                if (name == null) {
                    continue;
                }
                String allPinyin = fb.getAllPinyin();
                String firstPinyin = fb.getFirstPinyin();
                // A row matches when its name contains the query as typed, when its full pinyin
                // starts with or contains the query as typed or in lower case, or when its
                // initials start with the query as typed or in lower case. Example: "Zh" matches
                // the full pinyin "zhangsan" through the lower-case prefix test.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        allPinyin.startsWith(filterStr.toString()) ||
                        allPinyin.startsWith(filterStr.toString().toLowerCase()) ||
                        allPinyin.contains(filterStr.toString().toLowerCase()) ||
                        allPinyin.contains(filterStr.toString()) ||
                        firstPinyin.startsWith(filterStr.toString()) ||
                        firstPinyin.startsWith(filterStr.toString().toLowerCase())
                ) {
                    filterDateList.add(fb);
                }

            }
        }
        popWindow.upDatePop(filterDateList);
        popWindow.show(rl_search);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the search focus each time the screen returns, since initView expands the search
        // view.
        search.clearFocus();
    }


    @Override
    protected void initData() {
        super.initData();
        createDiscussionBean = new DiscussionBean();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        characterParser = CharacterParser.getInstance();
        comparator = new PinyinComparator();
        // Needs an intent extra "bundle" holding "type"; "disId" is read in every mode but used
        // only by add and delete.
        comeInType = getIntent().getBundleExtra("bundle").getInt("type");
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        uid = mLoginInfo.uid;

        imDB = DBUtil.initIM_DB(this);

        try {
            switch (comeInType) {
                case SELECT_CREATE_DIS:
                    // Create mode lists the user's friends with state 0, then fromFriendSetting
                    // may preselect one before the adapter is built.
                    SourceDateList = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
                    fromFriendSetting();
                    adapter = new ForWardFriendListInDiscussionAdapter(this, SourceDateList, forwardList, null);
                    break;
                case SELECT_ADD_DISMEMBER:
                    // Add mode loads the current members first so the adapter receives them
                    // together with the full friend list.
                    loadFriendInDisMember();
                    SourceDateList = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
                    adapter = new ForWardFriendListInDiscussionAdapter(this, SourceDateList, forwardList, fDisMember);
                    break;
                case SELECT_DEL_DISMEMBER:
                    // Delete mode lists the discussion's members that are not marked deleted,
                    // excludes the user, and converts them to FriendsBean rows.
                    SourceDateList = mapper2FriendList(imDB.findAll(Selector.from(DiscussionMemberBean.class).where("dis_id", "=", disId).and("del", "=", 0).and("uid","<>",uid)));
                    adapter = new ForWardFriendListInDiscussionAdapter(this, SourceDateList, forwardList);
                    break;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, comparator);

        // The popup is created here, so initEvent, which sets its click handler, must run after
        // initData.
        popWindow = new SearchFriendPopWindow(this);
        popWindow.initPopWindow();
    }

    /**
     * 从好友设置添加成员进入
     */
    private void fromFriendSetting() throws DbException {
        // Only when the bundle has "fid", which must be a String: it marks the create as coming
        // from friend settings and preselects the friend whose id equals uid + "_" + fid. Example:
        // uid 7 and fid 42 match id "7_42".
        if (getIntent().getBundleExtra("bundle").containsKey("fid")){
            String fid = (String) getIntent().getBundleExtra("bundle").get("fid");
            createType = SELECT_CREATE_DIS_FROM_FRIENDSETTING;
            for(FriendsBean f : SourceDateList){
                if(f.getId().equals(uid+"_"+fid)){
                    f.setChecked(true);
                    showCheckImage(f);
                    break;
                }
            }
        }

    }

    /**
     * Runs a raw join that returns the student user's friends who are undeleted members of disId,
     * joining friend_id to the member uid, with state 0 and del 0. Each cursor row is copied field
     * by field into a new FriendsBean in fDisMember; firstPinyin is not copied.
     */
    private  void loadFriendInDisMember(){
        String imFriendTable = TableUtils.getTableName(FriendsBean.class);
        String disMemberTable = TableUtils.getTableName(DiscussionMemberBean.class);
        StringBuilder sb = new StringBuilder("select f.* from ");
        sb.append(disMemberTable+" d,");
        sb.append(imFriendTable+" f");
        sb.append(" where dis_id = "+disId+" and UserId = "+AppContext.getStudentUserId()+" and state = 0 and f.[friend_id] = d.uid and del = 0");


        try {
            Cursor cursor = imDB.execQuery(sb.toString());
            while (cursor.moveToNext()){
                FriendsBean friendsBean = new  FriendsBean();
                friendsBean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                friendsBean.setSortLetters(cursor.getString(cursor.getColumnIndex("sortLetters")));
                friendsBean.setFriend_id(cursor.getString(cursor.getColumnIndex("friend_id")));
                friendsBean.setGender(cursor.getString(cursor.getColumnIndex("gender")));
                friendsBean.setAllPinyin(cursor.getString(cursor.getColumnIndex("allPinyin")));
                friendsBean.setChecked(cursor.getInt(cursor.getColumnIndex("isChecked"))==1);
                friendsBean.setFriend_name(cursor.getString(cursor.getColumnIndex("friend_name")));
                friendsBean.setMark_name(cursor.getString(cursor.getColumnIndex("mark_name")));
                friendsBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                fDisMember.add(friendsBean);
            }
            cursor.close();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    /**
     * Converts members to FriendsBean rows and appends them to SourceDateList itself, returning
     * that same list. Pinyin and the sort letter come from the mark name if it is set, else from
     * the friend name. The sort letter is the first pinyin letter upper-cased, or # if it is not
     * A–Z: pinyin "li" gives L and "3abc" gives #. With neither name, pinyin and sort letter stay
     * unset.
     */
    private List<FriendsBean> mapper2FriendList(List<DiscussionMemberBean> discussionMemberBeanList) {
        for (DiscussionMemberBean disMember : discussionMemberBeanList) {
            FriendsBean friendsBean = new FriendsBean();
            friendsBean.setFriend_id(String.valueOf(disMember.uid));
            friendsBean.setFriend_name(disMember.name);
            friendsBean.setMark_name(disMember.disMakeName);
            friendsBean.setGender(String.valueOf(disMember.sex));
            friendsBean.setUrl(disMember.head_img);
            if (!StringUtils.isEmpty(friendsBean.getMark_name())) {
                friendsBean.setAllPinyin(characterParser.getSelling(friendsBean.getMark_name()));
                friendsBean.setFirstPinyin(characterParser.getFistSpelling(friendsBean.getMark_name()));
                String pinyin = characterParser.getSelling(friendsBean.getMark_name());
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    friendsBean.setSortLetters(sortString.toUpperCase());
                } else {
                    friendsBean.setSortLetters("#");
                }
            } else if (!StringUtils.isEmpty(friendsBean.getFriend_name())) {
                String name = friendsBean.getFriend_name();
                if (StringUtils.isEmpty(name)) name = "";
                friendsBean.setFriend_name(name);
                friendsBean.setAllPinyin(characterParser.getSelling(name));
                friendsBean.setFirstPinyin(characterParser.getFistSpelling(name));
                //存放拼音
                String pinyin = characterParser.getSelling(name);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    friendsBean.setSortLetters(sortString.toUpperCase());
                } else {
                    friendsBean.setSortLetters("#");
                }
            }
            SourceDateList.add(friendsBean);
        }
        return SourceDateList;
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_select4dis);
    }

    @Override
    public void initPresenter() {
        iCreateOrSetDiscussionPresenter = new CreateOrSetDiscussionPresenterImpl(this);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * sectionIndex is a char code; returns the first row whose upper-cased sort letter equals it,
     * or -1 if none does. Example: 'B' returns the index of the first B row.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < SourceDateList.size(); i++) {
            String sortStr = SourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the first char of the row's sort letters as an int, the value getPositionForSection
     * takes back.
     */
    @Override
    public int getSectionForPosition(int position) {
        return SourceDateList.get(position).getSortLetters().charAt(0);
    }


    /**
     * Builds a single-chat message list entry with id studentUserId_fromId_0, unread flag 0 and
     * the friend's avatar.
     */
    private MessageListBean mapper2Message(ChatBean chatBean, FriendsBean friendsBean) {
        MessageListBean messageListBean = new MessageListBean();
        messageListBean.id = AppContext.getStudentUserId() + "_" + chatBean.fromId + "_0";
        messageListBean.content = chatBean.content;
        messageListBean.isRed = 0;
        messageListBean.uid = AppContext.getStudentUserId();
        messageListBean.fid = chatBean.fromId;
        messageListBean.time = chatBean.timeLog;
        messageListBean.name = chatBean.friend_name;
        messageListBean.mark_name = chatBean.mark_name;
        messageListBean.imagePath = friendsBean.getUrl();
        return messageListBean;
    }

    /**
     * On code 0 it completes createDiscussionBean from the response and saves it with its members.
     * It then adds the message list and chat entries, posts CreateDiscussionEvent and opens the
     * discussion chat. Any other code shows the server message.
     */
    @Override
    public void createDiscussionCallback(DiscussionResponse discussionResponse) {
        if (discussionResponse.code == 0) {//成功
            createDiscussionBean.dis_id = discussionResponse.data.id;
            createDiscussionBean.create_time = String.valueOf(discussionResponse.data.time);
            createDiscussionBean.headerUrl = discussionResponse.data.head;
            createDiscussionBean.createUid = AppContext.getStudentUserId();
            // The size counts the picks plus the user; the id is uid_disId, so uid 7 and
            // discussion 90 give 7_90.
            createDiscussionBean.dis_size = forwardList.size() + 1;
            createDiscussionBean.uid = Integer.parseInt(uid);
            createDiscussionBean.id = createDiscussionBean.uid + "_" + createDiscussionBean.dis_id;
            try {
                imDB.save(createDiscussionBean);
                // A database error in any write skips the event and the navigation and keeps the
                // screen open.
                imDB.saveAll(generateDiscussionMemberBeanList());
                inset();
                sendEvent(new CreateDiscussionEvent(createDiscussionBean));
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
                bundle.putParcelable("disBean", createDiscussionBean);
                if (createType == SELECT_CREATE_DIS_FROM_FRIENDSETTING) {
                    sendEvent(new CreatDisFromFriendSettingEvent());
                }
                toActivity(ChatDemoActivity.class, bundle);
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            showToast(discussionResponse.msg);
        }

    }

    /**
     * On success it records the response time as the last update for the student user id, upserts
     * the picks as members of disId, posts AddDisMemberEvent and finishes. Otherwise it shows the
     * server message.
     */
    @Override
    public void addDiscussionUserCallback(AddDiscussionUserResponse response) {
        if(response.code == 0){
            try {
                DiscussionLastUpdateBean discussionLastUpdateBean = new DiscussionLastUpdateBean();
                discussionLastUpdateBean.id = AppContext.getStudentUserId();
                discussionLastUpdateBean.lastUpdateTime = String.valueOf(response.data.time);
                imDB.saveOrUpdate(discussionLastUpdateBean);
                imDB.saveOrUpdateAll(mapper2DisMember(forwardList));
                sendEvent(new AddDisMemberEvent());
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }else {
            showToast(response.msg);
        }
    }

    /**
     * On success it records the response time as the last update, deletes the picked members' rows
     * for disId, posts DeleteDisMemberEvent and finishes. Otherwise it shows the server message.
     */
    @Override
    public void deleteDisMembersCallback(DeleteAndExitDisResponse response) {
        if(response.code == 0){
            try {
                DiscussionLastUpdateBean discussionLastUpdateBean = new DiscussionLastUpdateBean();
                discussionLastUpdateBean.id = AppContext.getStudentUserId();
                discussionLastUpdateBean.lastUpdateTime = String.valueOf(response.data.time);
                imDB.saveOrUpdate(discussionLastUpdateBean);
                // The uid list from generateUids is appended as a raw SQL fragment, e.g. " and uid
                // in (12,34)" for ids 12 and 34.
                imDB.delete(DiscussionMemberBean.class, WhereBuilder.b("dis_id","=",disId).expr(" and uid in ("+generateUids(forwardList)+")"));
                // The event carries the discussion key studentUserId_disId.
                sendEvent(new DeleteDisMemberEvent(AppContext.getStudentUserId()+"_"+disId));
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }else {
            showToast(response.msg);
        }
    }

    /**
     * Member ids take the form disId_uid, the same form generateDiscussionMemberBeanList uses; ids
     * and genders are parsed through StringUtils.parseInt.
     */
    private List<DiscussionMemberBean> mapper2DisMember(List<FriendsBean> friendsBeanList){
        List<DiscussionMemberBean> resultList = new ArrayList<>();
        for(FriendsBean friendsBean:friendsBeanList){
            DiscussionMemberBean discussionMemberBean = new DiscussionMemberBean();
            discussionMemberBean.disMakeName = friendsBean.getMark_name();
            discussionMemberBean.name = friendsBean.getFriend_name();
            discussionMemberBean.uid = StringUtils.parseInt( friendsBean.getFriend_id());
            discussionMemberBean.dis_id = disId;
            discussionMemberBean.head_img = friendsBean.getUrl();
            discussionMemberBean.sex = StringUtils.parseInt(friendsBean.getGender());
            discussionMemberBean.id = disId+"_"+discussionMemberBean.uid;
            discussionMemberBean.uuid = AppContext.getStudentUserId();
            resultList.add(discussionMemberBean);
        }
        return resultList;
    }

    /**
     * Writes the new discussion's message list entry (id createUid_disId_1, type 1) with a line
     * inviting every pick, then a chat row with the same content.
     */
    private void inset() {
        try {
            MessageListBean mlb = new MessageListBean();
            mlb.id = createDiscussionBean.createUid + "_" + createDiscussionBean.dis_id + "_1";
            mlb.uid = createDiscussionBean.createUid;
            mlb.fid = createDiscussionBean.dis_id;
            mlb.name = createDiscussionBean.dis_name;
            mlb.type = 1;
            mlb.imagePath = createDiscussionBean.headerUrl;
            mlb.time = System.currentTimeMillis();
            mlb.isRed = 0;
            mlb.dis_id = createDiscussionBean.dis_id;
            MsgData msgData = new MsgData();
            // Names every pick, unlike the topic, which stops after two: picks B, C and D give
            // 你邀请了B、C、D加入群聊.
            SimpleData simpleData = new SimpleData("你邀请了" + generateTopic(forwardList, false) + "加入群聊");
            ArrayList<BaseData> baseDataList = new ArrayList<>();
            baseDataList.add(simpleData);
            msgData.datas = baseDataList;
            mlb.content = getContent(msgData);
            imDB.saveOrUpdate(mlb);
            {
                ChatBean chatBean = new ChatBean();
                chatBean.content = mlb.content;
                chatBean.type = 0;
                chatBean.is_dis = true;
                chatBean.disId = createDiscussionBean.dis_id;
                chatBean.uid = createDiscussionBean.createUid;
                chatBean.fromId = createDiscussionBean.createUid;
                // Gets the newest chat row for this user and discussion, ordered by createTime
                // descending.
                Selector selector = Selector.from(ChatBean.class).where("uid", "=", createDiscussionBean.createUid).and("fromId", "=", createDiscussionBean.dis_id).orderBy("createTime", true);
                ChatBean c = imDB.findFirst(selector);
                // With no earlier row, the new one gets a createTime 86,400 less than now, a
                // timeLog of now and the id studentUserId_disId_timeLog. Otherwise its createTime
                // is one past the newest row's, and no id or timeLog is set here.
                if (c == null) {
                    chatBean.createTime = (System.currentTimeMillis() - (24 * 60 * 60));
                    chatBean.timeLog = System.currentTimeMillis();
                    chatBean.id = AppContext.getStudentUserId() + "_" + createDiscussionBean.dis_id + "_" + chatBean.timeLog;
                } else {
                    chatBean.createTime = c.createTime + 1;
                }
                imDB.saveOrUpdate(chatBean);

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one member per pick plus one for the user; names fall back from mark name to friend
     * name to empty, and ids are disId_uid. Each pick's friend_id and the login uid and sex go
     * through Integer.parseInt, so they must be numeric.
     */
    private List<DiscussionMemberBean> generateDiscussionMemberBeanList() {
        List<DiscussionMemberBean> list = new ArrayList<>();

        for (FriendsBean f : forwardList) {
            DiscussionMemberBean disMemberBean = new DiscussionMemberBean();
            disMemberBean.dis_id = createDiscussionBean.dis_id;
            disMemberBean.disMakeName = (f.getMark_name());
            disMemberBean.head_img = f.getUrl();
            disMemberBean.uid = Integer.parseInt(f.getFriend_id());
            disMemberBean.id = disMemberBean.dis_id + "_" + disMemberBean.uid;
            disMemberBean.name = (StringUtils.isEmpty(f.getMark_name()) ? (StringUtils.isEmpty(f.getFriend_name()) ? "" : f.getFriend_name()) : f.getMark_name());
            disMemberBean.sex = StringUtils.parseInt((f.getGender()));
            list.add(disMemberBean);
        }
        DiscussionMemberBean discussionMemberBean = new DiscussionMemberBean();
        discussionMemberBean.sex = Integer.parseInt(mLoginInfo.sex);
        discussionMemberBean.name = mLoginInfo.name;
        discussionMemberBean.uid = Integer.parseInt(mLoginInfo.uid);
        discussionMemberBean.head_img = mLoginInfo.head_img;
        discussionMemberBean.dis_id = createDiscussionBean.dis_id;
        discussionMemberBean.disMakeName = mLoginInfo.name;
        discussionMemberBean.id = discussionMemberBean.dis_id+"_"+discussionMemberBean.uid;
        list.add(discussionMemberBean);

        return list;
    }


}
