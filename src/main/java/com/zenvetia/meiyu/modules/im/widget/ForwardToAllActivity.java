/*
 * Lets the user pick friends, plus targets handed in through the intent, and forwards one chat
 * message to each of them in turn. initData loads this user's friends with state 0 from the local
 * IM database, sorts them by pinyin and restores any preselected ForwardBeans. initView and
 * initEvent then wire up the list, sidebar, search popup and confirm button, so both rely on
 * initData having run first. Every pick or removal is mirrored in forwardList, in the avatar strip
 * and in the confirm label. A ForwardEvent with fromType 2 starts a chain in which each server
 * callback saves its result and sends to the next target, until the last one closes the screen.
 */
package com.zenvetia.meiyu.modules.im.widget;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.MessageSendStatus;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.ForwordPopWindow;
import com.zenvetia.meiyu.common.views.SideBar;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ForwardBeanEvent;
import com.zenvetia.meiyu.event.ForwardEvent;
import com.zenvetia.meiyu.event.ForwardSuccessEvent;
import com.zenvetia.meiyu.event.ForwardToAllCheckEvent;
import com.zenvetia.meiyu.event.MessageForwardCallbackEvent;
import com.zenvetia.meiyu.modules.im.adapter.ForWardFriendListAdapter;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.ForwardBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.popwindow.SearchFriendPopWindow;
import com.zenvetia.meiyu.modules.im.presenter.ISendMessagePresenter;
import com.zenvetia.meiyu.modules.im.presenter.SendMessagePresenterImpl;
import com.zenvetia.meiyu.modules.im.view.ISendMessageView;
import com.zenvetia.meiyu.modules.im.vo.request.SendGMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SendMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.response.SendMessageResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.utils.CharacterParser;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.PinyinComparator;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择转发的好友
 */
public class ForwardToAllActivity extends StudentBaseActivity implements SectionIndexer, ISendMessageView {


    /**
     * Filled by the view binder in the same package, which is why these fields are not private.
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
    CoordinatorLayout parent_view;
    RelativeLayout rl_qunzu;


    private ForWardFriendListAdapter adapter;
    // 汉字名称转换成拼音的类
    private CharacterParser characterParser;
    // 根据拼音来排列ListView里面的数据类
    private PinyinComparator comparator;
    /**
     * Friends loaded in initData and sorted by pinyin. Its order drives the section lookups and
     * the sticky header, and its checked flags are toggled by search picks and avatar clicks.
     */
    private List<FriendsBean> SourceDateList = new ArrayList<>();
    /**
     * Chosen targets in the order they were picked. Forwarding walks it by index forwardPositon,
     * and the confirm label shows its size.
     */
    private List<ForwardBean> forwardList = new ArrayList<>();

    // 顶部栏移动时候的悬浮状态
    private int lastFirstVisibleItem = -1;
    private DbUtils imDB;

    private String uid;
    // 搜索框相关
    private SearchFriendPopWindow popWindow;
    private InputMethodManager inputMethodManager;
    String editString = "";
    /**
     * Counts avatars added to the strip, separately from forwardList. Above 5 the strip gets a
     * fixed width so that it scrolls instead of growing.
     */
    private int total = 0;
    /**
     * Index into forwardList of the target currently being sent. It is reset to 0 when a forward
     * starts.
     */
    int forwardPositon = 0;
    private ISendMessagePresenter iSendMessagePresenter;
    private ChatBean chatBean;

    /**
     * Outgoing messages waiting for an answer, keyed by the id that is also passed as the request
     * tag, so a callback can find its ChatBean. Each entry is removed once its answer arrives.
     */
    private Map<String, ChatBean> messages;
    private ForwordPopWindow mForwordPopWindow;

    private String content;
    /**
     * Read from the intent bundle; the value 1 switches the title to 分享.
     */
    int fromType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Created on the main thread. It delays scrolling the avatar strip until a newly added avatar
     * has been laid out.
     */
    Handler handler = new Handler();

    /**
     * The adapter must already exist from initData. Expanding the search view keeps its input
     * field open instead of showing only an icon.
     */
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        friendListView.setAdapter(adapter);
        sidrbar.setTextView(dialog);
        search.onActionViewExpanded();
    }

    /**
     * 生成内容
     *
     * @param bean
     */
    private String getContent(MsgData bean) {

        return MessageUtil.generateMessageContent(bean);
    }

    private void hideSoftInput() {
        if (this.inputMethodManager != null) {
            View localView = getCurrentFocus();

            // With no focused view there is no window token to hide the keyboard from.
            if (localView == null) {
                return;
            }

            // Focus is cleared afterwards so the SearchView does not reopen the keyboard.
            this.inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }

    /**
     * Bus handler for check toggles on friend rows. The FriendsBean is converted to a ForwardBean
     * and the avatar strip is updated; the rebroadcast ForwardBeanEvent carries 0 for an add and 1
     * for a removal.
     */
    @Subscribe
    public void checkFriendEvent(ForwardToAllCheckEvent event) {
        FriendsBean localBean = event.friendsBean;

        boolean add = event.isChecked;
        ForwardBean localForwardBean = new ForwardBean();
        changeToForWardBean(localBean, localForwardBean);
        if (add) {//添加
            showCheckImage(localForwardBean);
            sendEvent(new ForwardBeanEvent(localForwardBean, 0));
        } else {//删除
            deleteImage(localForwardBean);
            sendEvent(new ForwardBeanEvent(localForwardBean, 1));
        }
    }

    /**
     * Maps a friend to a friend-type target (type 0, discussion id 0). The id is the friend's id
     * plus "_0", so "7_42" becomes "7_42_0", which is the same form deleteImage rebuilds from uid
     * and fid. Integer.valueOf throws NumberFormatException if friend_id is not numeric.
     */
    private void changeToForWardBean(FriendsBean bean, ForwardBean forwardBean) {
        forwardBean.id = bean.getId() + "_0";
        forwardBean.name = bean.getFriend_name();
        forwardBean.markName = bean.getMark_name();
        forwardBean.head_url = bean.getUrl();
        forwardBean.type = 0;//默认好友
        forwardBean.sex = bean.getGender();
        forwardBean.dis_id = 0;
        forwardBean.fid = Integer.valueOf(bean.getFriend_id());
        forwardBean.uid = AppContext.getStudentUserId();
    }

    /**
     * Removes the first entry whose id equals the rebuilt key (uid_fid_0 for a friend,
     * uid_dis_id_1 for a discussion), together with its avatar. The break right after remove stops
     * the loop from iterating further over the modified list. total is decremented whether or not
     * an entry matched.
     */
    private void deleteImage(ForwardBean bean) {
        for (ForwardBean checkBean : this.forwardList) {
            if (bean.type == 0) {
                String constructId = bean.uid + "_" + bean.fid + "_0";
                if (!checkBean.id.equals(constructId)) {
                    continue;
                }
                this.forwardList.remove(checkBean);
                // showCheckImage tags each avatar with its ForwardBean id, which is how the view
                // is found here.
                View localView = linearLayoutMenu.findViewWithTag(checkBean.id);
                linearLayoutMenu.removeView(localView);
                break;
            }


            if (bean.type == 1) {
                String constructId = bean.uid + "_" + bean.dis_id + "_1";
                if (!checkBean.id.equals(constructId)) {
                    continue;
                }
                this.forwardList.remove(checkBean);

                View localView = linearLayoutMenu.findViewWithTag(checkBean.id);
                linearLayoutMenu.removeView(localView);
                break;
            }

        }

        --total;

        // With more than 5 avatars still present the strip keeps its current width; at 5 or fewer
        // it wraps its content again.
        if (total > 5) {
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(this.horizonMenu.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.horizonMenu.setLayoutParams(localLayoutParams);
        } else {
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(localLayoutParams);
        }
        // An empty selection shows the plain label without a count.
        if (forwardList.size() == 0) {
            tv_confirm.setText("确定");
        } else {
            tv_confirm.setText("确定(" + forwardList.size() + ")");
        }
    }

    /**
     * Adds one target: appends it to forwardList, bumps total, resizes the strip, inflates a
     * tagged avatar and updates the confirm count. Nothing here checks for an existing id, so
     * callers decide whether the target is new.
     */
    private void showCheckImage(final ForwardBean delF) {
        forwardList.add(delF);
        ++total;
        if (total > 5) {
            // Fixed width for five avatars: five 36 dp slots converted to pixels, plus 5 × 12 px
            // to cover the 6 px left and right margins of each. At density 2 that is 360 + 60 =
            // 420 px.
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(getApplicationContext(), 36 * 5) + 12 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.horizonMenu.setLayoutParams(localLayoutParams);
        } else {
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(localLayoutParams);
        }

        // A fixed 36 dp square with weight 1; its margins are set below in raw pixels.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(getApplicationContext(), 36), DisplayUtil.dp2px(getApplicationContext(), 36), 1.0f);
        View view = LayoutInflater.from(this).inflate(R.layout.header_item, null);
        CircleImageView image = (CircleImageView) view.findViewById(R.id.iv_avatar);
        // Tapping an avatar removes that target. For a friend, the matching row is unchecked and
        // the list refreshed first; a ForwardBeanEvent with 1 then reports the removal.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                if (delF.type == 0) {
                    for (FriendsBean localBean : SourceDateList) {

                        // Friend ids take the form uid_fid, which is the ForwardBean id without
                        // its _0 suffix.
                        if (localBean.getId().equals(delF.uid + "_" + delF.fid)) {
                            localBean.setChecked(false);
                            adapter.updateListView(SourceDateList);
                            break;
                        }
                    }
                    deleteImage(delF);
                } else {
                    deleteImage(delF);
                }
                sendEvent(new ForwardBeanEvent(delF, 1));
            }
        });
        ImageLoaderUtils.displayFriendHeaderByGlide(this, delF.head_url, delF.sex, image);
        localLayoutParams.setMargins(6, 16, 6, 6);
        view.setTag(delF.id);
        linearLayoutMenu.addView(view, localLayoutParams);

        showImageAnimation(view);
        // The 100 ms delay lets the new avatar be measured before the strip scrolls to its right
        // end, so the avatar ends up visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonMenu.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);

        tv_confirm.setText("确定(" + forwardList.size() + ")");
    }

    private void showImageAnimation(View paramView) {
        // Grows from 0 to full size around its own centre over 200 ms.
        ScaleAnimation localScaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        localScaleAnimation.setDuration(200L);
        paramView.setAnimation(localScaleAnimation);
        localScaleAnimation.start();
    }

    /**
     * Wires up every listener. It uses popWindow, adapter and mForwordPopWindow, so initData must
     * have run before it.
     */
    protected void initEvent() {


        rl_qunzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                // Passes the same message on so that it can be forwarded to a discussion instead.
                bundle.putParcelable("chatBean", chatBean);
                toActivity(ForwardToDiscussionActivity.class, bundle);
            }
        });
        popWindow.setItemClick(new SearchFriendPopWindow.ItemClick() {
            @Override
            public void itemClick(FriendsBean friendsBean) {
                // Caps picks at 10: once 10 are chosen, only an already-checked friend gets past
                // this check, and that friend just gets the 已选中 toast.
                if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                    showToast("最多选择10位好友");
                } else {
                    if (friendsBean.isChecked()) {
                        showToast("已选中");
                    } else {
                        ForwardBean localForwardBean = new ForwardBean();
                        changeToForWardBean(friendsBean, localForwardBean);
                        showCheckImage(localForwardBean);
                        friendsBean.setChecked(true);
                        adapter.updateListView(SourceDateList);
                        // After a pick the popup closes and the keyboard hides, so the new avatar
                        // and the list can be seen.
                        popWindow.dismiss();
                        hideSoftInput();
                        sendEvent(new ForwardBeanEvent(localForwardBean, 0));
                    }
                }
            }
        });
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideSoftInput();
                // Returning true consumes the close, so the search view stays expanded.
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                hideSoftInput();
                filterData(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke filters again and reshows the popup; returning false leaves
                // default handling to the SearchView.
                editString = s;
                filterData(editString);
                return false;
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, stop before opening the confirmation popup.
                if (forwardList.size() <= 0) {
                    showToast("请选择好友");
                    return;
                }

                // The popup receives the current selection; sending starts only when a
                // ForwardEvent with fromType 2 reaches subscribeForwardPop.
                mForwordPopWindow.updateForwardList(forwardList);
                mForwordPopWindow.show(parent_view);
            }
        });
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                int i = 0;

                if (adapter != null) {

                    // Maps the touched letter's char to the first friend row in that section. A
                    // result of -1 means no friend starts with that letter, so the list does not
                    // move.
                    i = adapter.getPositionForSection(s.charAt(0));
                }
                if (i != -1) {

                    friendListView.setSelection(i);
                }
            }
        });
        friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            // Keeps a pinned letter header above the list. It shows the section of the top row and
            // is pushed up as the first row of the next section approaches.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only done when there are more than two friends.
                if (SourceDateList.size() > 2) {
                    // firstVisibleItem:显示在最上面的Item的position值
                    int section = getSectionForPosition(firstVisibleItem);
                    int nextSection = getSectionForPosition(firstVisibleItem + 1);
                    int nextSecPosition = getPositionForSection(+nextSection);
                    // When the top row changes, the header returns to its normal position and
                    // takes that section's letter.
                    if (firstVisibleItem != lastFirstVisibleItem) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title_layout.getLayoutParams();
                        params.topMargin = 0;
                        title_layout.setLayoutParams(params);
                        title_layout_catalog.setText(SourceDateList.get(getPositionForSection(section)).getSortLetters());
                    }
                    // The row just below the top row starts a new section, so the header may need
                    // to slide.
                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = title_layout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title_layout
                                    .getLayoutParams();

                            // The top row's bottom edge has moved inside the header, so shift the
                            // header up by the overlap: titleHeight 40 and bottom 25 give
                            // topMargin −15.
                            if (bottom < titleHeight) {

                                float pushedDistance = bottom - titleHeight;
                                layoutParams.topMargin = (int) pushedDistance;
                                title_layout.setLayoutParams(layoutParams);
                            } else {
                                // Reset only when the header is displaced, which avoids a layout
                                // request on every scroll.
                                if (layoutParams.topMargin != 0) {
                                    layoutParams.topMargin = 0;
                                    title_layout.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                }
            }
        });
    }

    /**
     * Collects matches from SourceDateList and shows the popup under the search bar every time,
     * with an empty list when the query is empty.
     */
    private void filterData(String filterStr) {
        List<FriendsBean> filterDateList = new ArrayList<>();
        if (!TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            for (FriendsBean sortModel : SourceDateList) {
                String markName;
                // The remark name takes priority over the friend name when it is set.
                if (StringUtils.isEmpty(sortModel.getMark_name())) {
                    markName = sortModel.getFriend_name();
                } else {
                    markName = sortModel.getMark_name();
                }
                // A friend with no name is skipped.
                if (markName == null) {
                    continue;
                }
                String pinyin = sortModel.getAllPinyin();
                String pinyinHead = sortModel.getFirstPinyin();
                // A friend matches when the display name contains the query, when the full pinyin
                // starts with or contains the query as typed or lowercased, or when the pinyin
                // initials start with it as typed or lowercased.
                if (markName.indexOf(filterStr.toString()) != -1
                        || pinyin.startsWith(filterStr.toString())
                        || pinyin.startsWith(filterStr.toString().toLowerCase()) ||
                        pinyin.contains(filterStr.toString().toLowerCase()) ||
                        pinyin.contains(filterStr.toString()) ||
                        pinyinHead.startsWith(filterStr.toString()) ||
                        pinyinHead.startsWith(filterStr.toString().toLowerCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        popWindow.upDatePop(filterDateList);
        popWindow.show(rl_search);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing focus on return stops the expanded search view from raising the keyboard.
        search.clearFocus();
    }

    protected void initData() {
        super.initData();
        this.inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // The intent must carry a "bundle" extra. Without it getBundleExtra returns null and these
        // calls throw.
        chatBean = getIntent().getBundleExtra("bundle").getParcelable("chatBean");
        fromType = getIntent().getBundleExtra("bundle").getInt("fromType", 0);
        // Built with 2; subscribeForwardPop starts sending only for events whose fromType is 2.
        mForwordPopWindow = new ForwordPopWindow(this, 2, chatBean);
        mForwordPopWindow.initPopWindow();
        if (fromType == 1) {
            toolbar_title.setText("分享");
        }
        messages = new HashMap<>();
        characterParser = CharacterParser.getInstance();
        comparator = new PinyinComparator();
        uid = mLoginInfo.uid;
        imDB = DBUtil.initIM_DB(this);
        try {
            // Loads only this user's friends with state 0. On a DbException the list stays the
            // empty list from its initializer.
            SourceDateList = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Sorting happens before selections are restored and the adapter is built, so row
        // positions agree with the section lookups.
        Collections.sort(SourceDateList, comparator);
        // Must run before the adapter is created, so forwardList already holds the preselected
        // targets.
        fromForwardActivity();
        adapter = new ForWardFriendListAdapter(this, SourceDateList, forwardList);
        popWindow = new SearchFriendPopWindow(this);
        popWindow.initPopWindow();
    }

    /**
     * Restores the targets passed under forList. A friend is restored only if it appears in
     * SourceDateList, and its row is checked; targets of other types are added back directly.
     */
    private void fromForwardActivity() {
        if (getIntent().getBundleExtra("bundle").containsKey("forList")) {
            List<ForwardBean> list = getIntent().getBundleExtra("bundle").getParcelableArrayList("forList");
            for (ForwardBean bean : list) {

                if (bean.type == 0) {
                    for (FriendsBean localBean : SourceDateList) {
                        if (localBean.getId().equals(bean.uid + "_" + bean.fid)) {
                            localBean.setChecked(true);
                            showCheckImage(bean);
                            break;
                        }
                    }
                } else {
                    showCheckImage(bean);
                }
            }
        }
    }

    protected void initContentView() {
        setContentView(R.layout.activity_forward_to_all);
    }

    @Override
    public void initPresenter() {
        iSendMessagePresenter = new SendMessagePresenterImpl(this);
    }

    public Object[] getSections() {
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {

        // The section is the char value of the first sort letter, so 'B' gives 66. Unlike
        // getPositionForSection, the letter is not upper-cased here.
        return SourceDateList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans linearly for the first row whose upper-cased sort letter equals the section char,
        // and returns -1 when there is none.
        for (int i = 0; i < SourceDateList.size(); i++) {
            String sortStr = SourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);

            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Called once per send with tag o, which is the ChatBean id used as the key in messages. On
     * success the bean takes the server msgid and the server time multiplied by 1000 to get
     * milliseconds. It is then saved, its conversation row is upserted through mapper2Message, and
     * the chain moves on; a database error also moves the chain on. On a server error the chain
     * moves on unless this was the last target, in which case it only hides the progress.
     */
    @Override
    public void sendMessageCallback(SendMessageResponse response, Object o) {

        if (response.code == 0) {
            try {
                ChatBean tempBean = messages.get(String.valueOf(o));
                tempBean.msgId = response.data.msgid;
                tempBean.message_send_status = MessageSendStatus.SENDED;
                tempBean.createTime = response.data.time * 1000L;
                imDB.save(tempBean);
                imDB.saveOrUpdate(mapper2Message(tempBean, forwardList.get(forwardPositon)));
                messages.remove(String.valueOf(o));
                BusProvider.getBusInstance().post(new MessageForwardCallbackEvent(tempBean));
                gotoFoeward();
            } catch (DbException e) {
                e.printStackTrace();
                messages.remove(String.valueOf(o));
                gotoFoeward();
            }
        } else {
            ChatBean tempBean = messages.get(String.valueOf(o));
            messages.remove(String.valueOf(o));
            // If the last target fails, forwardSuccess never runs, so the screen stays open.
            if (forwardPositon == forwardList.size() - 1) {
                hideProgress();
            } else {
                gotoFoeward();
            }
            showToast(response.msg);
        }
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse response, Object o) {

    }

    @Override
    public void sendImageMessageCallbackFailed(Object o) {

    }


    /**
     * A transport failure stops the chain outright, and no further targets are tried.
     */
    @Override
    public void sendMessageErrorCallback(Object o) {

        hideProgress();
        showToast("转发失败");
    }


    /**
     * 转发到下一个
     */
    private void gotoFoeward() {

        // After the last index the forward is complete; otherwise the index is advanced before
        // sending. With 3 targets, positions 0, 1 and 2 are sent, and finishing 2 triggers
        // forwardSuccess.
        if (forwardPositon == forwardList.size() - 1) {
            forwardSuccess();
        } else {
            forwardToFriend(forwardList.get(++forwardPositon));
        }
    }

    /**
     * Posts ForwardSuccessEvent of type 1 before finishing, so every subscriber to that type
     * reacts too, this class's own handler included.
     */
    private void forwardSuccess() {
        hideProgress();
        showRightToast("转发成功");
        BusProvider.getBusInstance().post(new ForwardSuccessEvent(1));
        this.finish();
    }

    /**
     * Any type 1 success event posted on the bus closes this activity.
     */
    @Subscribe
    public void forwardSuccess(ForwardSuccessEvent event) {
        if (event.forwardType == 1) {
            this.finish();
        }
    }

    /**
     * 转发的接口
     */
    private void forwardToFriend(ForwardBean forwardBean) {
        // Builds a copy of chatBean for one target and sends it. The id uid_target_timeLog, for
        // example 7_42_<timeLog>, is stored in messages and passed as the request's last argument
        // so that the callback can find it.
        int fid = forwardBean.fid;
        content = chatBean.content;
        ChatBean bean = new ChatBean();
        bean.content = content;
        bean.content_type = chatBean.content_type;
        bean.fromId = fid;
        if (!StringUtils.isEmpty(forwardBean.markName)) {
            bean.friend_name = forwardBean.markName;
        } else {
            bean.friend_name = forwardBean.name;
        }
        bean.imagePath = chatBean.imagePath;
        bean.image_height = chatBean.image_height;
        bean.image_width = chatBean.image_width;
        bean.image_size = chatBean.image_size;
        bean.uid = AppContext.getStudentUserId();
        bean.timeLog = System.currentTimeMillis();
        bean.id = AppContext.getStudentUserId() + "_" + fid + "_" + bean.timeLog;
        // For a discussion target the sender becomes this user's own uid and the discussion id
        // takes the friend id's place in the key. The tag is built from uid, content type and
        // content.
        if (forwardBean.type == 1) {
            bean.is_dis = true;
            bean.disId = forwardBean.dis_id;
            bean.id = AppContext.getStudentUserId() + "_" + forwardBean.dis_id + "_" + bean.timeLog;
            bean.fromId = AppContext.getStudentUserId();
            bean.mark_name = forwardBean.markName;
            messages.put(bean.id, bean);
            String tagStr = SendGMessageRequest.generateUniquMessageTag(AppContext.getStudentUserId(), chatBean.content_type, chatBean.content);

            SendGMessageRequest request = new SendGMessageRequest(forwardBean.dis_id, tagStr, chatBean.content, bean.id);
            iSendMessagePresenter.sendGMessage(request);
        } else {
            messages.put(bean.id, bean);
            iSendMessagePresenter.sendMessage(new SendMessageRequest(AppContext.getStudentUserId(), fid, chatBean.content, bean.id));
        }
    }

    /**
     * Turns a sent message into its conversation-list row. The id is uid_disId_1 for a discussion
     * or uid_fromId_0 for a friend, so uid 7 and friend 42 give 7_42_0. The avatar and gender come
     * from the target, and the time from the local timeLog.
     */
    private MessageListBean mapper2Message(ChatBean bean, ForwardBean forwardBean) {
        MessageListBean listBean = new MessageListBean();
        listBean.id = AppContext.getStudentUserId() + "_" + (bean.is_dis ? bean.disId + "_1" : bean.fromId + "_0");
        listBean.content = bean.content;
        listBean.dis_id = bean.disId;
        listBean.isRed = 0;
        listBean.type = bean.is_dis ? 1 : 0;
        listBean.uid = AppContext.getStudentUserId();
        listBean.fid = bean.fromId;
        listBean.time = bean.timeLog;
        listBean.name = bean.friend_name;
        listBean.mark_name = bean.mark_name;
        listBean.imagePath = forwardBean.head_url;
        listBean.gender = forwardBean.getSex();
        return listBean;
    }

    /**
     * Starts forwarding from the first target and ignores other fromType values. The progress
     * stays up until forwardSuccess runs or sending stops on a failure.
     */
    @Subscribe
    public void subscribeForwardPop(ForwardEvent event) {
        if (event.fromType == 2) {
            showProgress("正在转发");
            forwardPositon = 0;
            forwardToFriend(forwardList.get(0));
        }
    }

}
