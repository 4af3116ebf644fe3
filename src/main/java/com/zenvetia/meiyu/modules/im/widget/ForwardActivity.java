/*
 * Lets the user pick up to ten conversations, friends or groups, from the locally stored message
 * list and forward one chat message to each of them in turn. Selections arrive from list rows, the
 * search popup and bus events, and all go through showCheckImage and deleteImage, which keep
 * forwardList, the avatar strip, headMap and total in step. A ForwardEvent starts the send at
 * index 0, and each presenter callback moves forwardPositon on by one until the last recipient,
 * after which the screen closes. Rows and selections are matched by ids of the form uid_fid_0 for
 * friends and uid_disId_1 for groups.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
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
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ForwardBeanEvent;
import com.zenvetia.meiyu.event.ForwardCheckEvent;
import com.zenvetia.meiyu.event.ForwardEvent;
import com.zenvetia.meiyu.event.ForwardSuccessEvent;
import com.zenvetia.meiyu.event.MessageForwardCallbackEvent;
import com.zenvetia.meiyu.modules.im.adapter.ForWardAdapter;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.ForwardBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.popwindow.SearchMessageBeanPopWindow;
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
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForwardActivity extends StudentBaseActivity implements ISendMessageView {


    AppBarLayout al_main;
    RelativeLayout rel_tool_bar;
    EasyRecyclerView recyclerView_forward;
    TextView tv_confirm;
    RelativeLayout rl_clear_message;
    SearchView search;
    HorizontalScrollView horizonMenu;
    LinearLayout linearLayoutMenu;
    RelativeLayout rl_search;
    CoordinatorLayout parent_view;
    private ForWardAdapter adapter;
    /**
     * Rows loaded from the database in initData; the adapter shows copies added with addAll, so
     * changing a check flag here needs a clear and addAll before the list redraws.
     */
    private List<MessageListBean> messageList = new ArrayList<>();
    private DbUtils imDB;
    /**
     * Sends still waiting for a server reply, keyed by the ChatBean id that also goes into the
     * request and comes back as the callback tag.
     */
    private Map<String, ChatBean> messages;
    private ISendMessagePresenter iSendMessagePresenter;
    private ChatBean chatBean;
    private String content;
    /**
     * Recipients in selection order; forwardPositon indexes into it while sending, and its size
     * drives the ten-recipient limit and the confirm button count.
     */
    private ArrayList<ForwardBean> forwardList = new ArrayList<>();
    private SearchMessageBeanPopWindow popWindow;
    Handler handler = new Handler();
    /**
     * Counts the avatars in the strip; it is raised in showCheckImage and lowered in deleteImage,
     * and decides whether the strip has a fixed width.
     */
    private int total = 0;
    /**
     * Avatar view per selected id, so deleteImage can remove the exact view that showCheckImage
     * added.
     */
    private Map<String, View> headMap;
    ForwordPopWindow mForwordPopWindow;
    String editString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mToolbar comes from the base activity; turning off system window fitting keeps it from
        // being padded under the status bar.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Opens the SearchView as an expanded field at once rather than as a collapsed icon.
        search.onActionViewExpanded();
        recyclerView_forward.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_forward.setItemAnimator(new DefaultItemAnimator());
        recyclerView_forward.setAdapter(adapter);
        // The adapter was built before messageList was replaced with the database rows, so the
        // loaded rows are added here.
        adapter.addAll(messageList);

    }


    /**
     * Closes the screen when a forward finishes elsewhere, but only for forwardType 1; other
     * values are ignored.
     */
    @Subscribe
    public void forwardSuccess(ForwardSuccessEvent pay) {
        if (pay.forwardType == 1) {
            this.finish();
        }
    }

    private String getContent(MsgData messageBean) {
        return MessageUtil.generateMessageContent(messageBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears focus each time the screen returns so the expanded search field does not hold
        // focus.
        search.clearFocus();
    }

    /**
     * Hiding the keyboard needs the window token of the focused view, so with no focused view it
     * returns without doing anything.
     */
    private void hideSoftInput() {
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }

    /**
     * Builds the popup's list from scratch on every call; an empty or null query skips the loop,
     * so the popup is still shown, just with no rows.
     */
    private void filterData(String query) {
        List<MessageListBean> filterDateList = new ArrayList<>();
        if (!TextUtils.isEmpty(query)) {
            filterDateList.clear();
            for (MessageListBean sortModel : messageList) {
               String name = "";
                // The mark name is preferred as the name to match, with the plain name used only
                // when no mark name is set.
                if (StringUtils.isEmpty(sortModel.getMark_name())) {
                    name = sortModel.getName();
                } else {
                    name = sortModel.getMark_name();
                }
                // A row with no display name is skipped.
                if (name == null) {
                    continue;
                }
                // getSelling gives the converted spelling of the whole name and getFistSpelling
                // the spelling of its first letters, so a query can match either form as well as
                // the raw name.
                String selling = characterParser.getSelling(name);
                String fistSpelling = characterParser.getFistSpelling(name);
                // A row matches when the name contains the query, the full spelling starts with or
                // contains it in either the typed or lowercase form, or the initials start with
                // it. For query "Ab" the spelling is tested with startsWith "Ab", startsWith "ab",
                // contains "ab" and contains "Ab".
                if (name.indexOf(query.toString()) != -1 ||
                        selling.startsWith(query.toString()) || selling.startsWith(query.toString().toLowerCase()) || selling.contains(query.toString().toLowerCase()) || selling.contains(query.toString()) || fistSpelling.startsWith(query.toString()) || fistSpelling.startsWith(query.toString().toLowerCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // The popup is anchored under rl_search each time, so typing refreshes its contents in
        // place.
        popWindow.upDatePop(filterDateList);
        popWindow.show(rl_search);
    }

    /**
     * Needs popWindow, adapter and the bound views to exist already, so initData and view binding
     * must have run before this.
     */
    @Override
    protected void initEvent() {
        popWindow.setItemClick(new SearchMessageBeanPopWindow.ItemClick() {
            @Override
            public void itemClick(MessageListBean sortModel) {
                // With ten already chosen, a further pick from the search popup is refused, even
                // though only unchecked rows would get past the next check.
                if (forwardList.size() > 9) {
                    showToast("最多选择10位好友");
                    return;
                }
                // An already checked row is ignored so the same recipient is never added twice.
                if (sortModel != null && !sortModel.isCheck()) {
                    ForwardBean forwardBean = new ForwardBean();
                    changeToForwardBean(sortModel, forwardBean);
                    showCheckImage(forwardBean);
                    sortModel.setCheck(true);
                    // Refreshes the list so the row now shows as checked, then closes the popup
                    // and keyboard.
                    adapter.clear();
                    sortModel.setCheck(true);
                    adapter.addAll(messageList);
                    popWindow.dismiss();
                    hideSoftInput();
                }
            }
        });
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideSoftInput();
                return true;
            }
        });
        // Submitting hides the keyboard and filters; typing filters on every change without hiding
        // it.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
                // Returning false leaves the SearchView to run its own default handling of the
                // change.
                return false;
            }
        });

        // Opens ForwardToAllActivity with the message and the current selection, so that screen
        // starts from what was picked here.
        rl_clear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("chatBean", chatBean);
                bundle.putParcelableArrayList("forList", forwardList);
                toActivity(ForwardToAllActivity.class, bundle);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The limit applies only when the tapped row is unchecked, so a row can still be
                // unchecked with ten selected.
                if (forwardList.size() > 9 && !adapter.getItem(position).isCheck()) {
                    showToast("最多选择10位好友");
                    return;
                }
                // Clicking the row's checkbox makes a tap anywhere on the row take the same path
                // as a tap on the box itself.
                CheckBox checbox = view.findViewById(R.id.checbox);
                checbox.performClick();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent with no recipients; the confirm popup only shows the selection,
                // and sending starts later from a ForwardEvent.
                if (forwardList.size() <= 0) {
                    showToast("请选择转发好友");
                    return;
                }
                ArrayList<MsgData> dataList = new ArrayList<>();
                mForwordPopWindow.updateForwardList(forwardList);
                mForwordPopWindow.show(parent_view);
            }
        });

    }


    /**
     * Bridges a row's checkbox change to the avatar strip: checked adds a recipient, unchecked
     * removes the matching one.
     */
    @Subscribe
    public void checkEvent(ForwardCheckEvent checkEvent) {
        MessageListBean messageListBean = checkEvent.messageListBean;
        boolean isCheck = checkEvent.isChecked;
        ForwardBean forwardBean = new ForwardBean();
        changeToForwardBean(messageListBean, forwardBean);
        if (isCheck) {
            showCheckImage(forwardBean);
        } else {
            deleteImage(forwardBean);
        }
    }

    /**
     * Copies only the fields the strip and the send need; id keeps the row's key, so it matches
     * headMap and the ids built from uid with fid or dis_id.
     */
    private void changeToForwardBean(MessageListBean sortModel, ForwardBean forwardBean) {
        forwardBean.id = sortModel.getId();
        forwardBean.sex = sortModel.getGender();
        forwardBean.name = sortModel.getName();
        forwardBean.markName = sortModel.getMark_name();
        forwardBean.head_url = sortModel.getImagePath();
        forwardBean.type = sortModel.type;
        forwardBean.fid = sortModel.fid;
        forwardBean.uid = sortModel.uid;
        forwardBean.dis_id = sortModel.dis_id;
    }

    /**
     * Removes at most one entry: the first one whose id matches the key built from the bean's
     * type, uid and fid or dis_id.
     */
    private void deleteImage(ForwardBean delF) {//取消选中回调

        for (ForwardBean forwardBean : forwardList) {
            if (delF.type == 0) {
                if (forwardBean.id.equals(delF.uid + "_" + delF.fid + "_" + "0")) {
                    // The loop breaks straight after removing, because going on through a for-each
                    // after a remove would throw ConcurrentModificationException.
                    forwardList.remove(forwardBean);
                    View layout = headMap.get(forwardBean.id);
                    linearLayoutMenu.removeView(layout);
                    break;
                }
            } else if (delF.type == 1) {
                if (forwardBean.id.equals(delF.uid + "_" + delF.dis_id + "_" + "1")) {
                    forwardList.remove(forwardBean);
                    View layout = headMap.get(forwardBean.id);
                    linearLayoutMenu.removeView(layout);
                    break;
                }
            }

        }
        total--;
        // Above five avatars the strip keeps its current measured width and scrolls; at five or
        // fewer it wraps its content again.
        if (total > 5) {
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(horizonMenu.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(linearLayoutParams);
        } else {
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(linearLayoutParams);
        }
        // The button shows the count only while something is selected, for example "确定(3)" with
        // three recipients.
        if (forwardList.size() == 0) {
            tv_confirm.setText("确定");
        } else {
            tv_confirm.setText("确定(" + forwardList.size() + ")");
        }
    }

    /**
     * Lets another screen select or deselect a recipient: event type 0 checks the matching row and
     * adds its avatar, type 1 unchecks it and removes the avatar.
     */
    @Subscribe
    public void subscribeCheckForwardBeanEvent(ForwardBeanEvent checkEvent) {
        final ForwardBean delF = checkEvent.mForwardBean;
        String uid_fid_type;
        // Rebuilds the row key from the bean, using fid for friends and dis_id for any other type,
        // so it can be compared with each row's id.
        if (delF.type == 0) {
            uid_fid_type = delF.uid + "_" + delF.fid + "_" + delF.type;
        } else {
            uid_fid_type = delF.uid + "_" + delF.dis_id + "_" + delF.type;
        }
        // Even when no row has that key, the avatar is still added or removed.
        if (checkEvent.type == 0) {
            for (MessageListBean sortModel : messageList) {
                if (sortModel.getId().equals(uid_fid_type)) {
                    adapter.clear();
                    sortModel.setCheck(true);
                    adapter.addAll(messageList);
                    break;
                }
            }
            showCheckImage(delF);
        } else if (checkEvent.type == 1) {
            for (MessageListBean sortModel : messageList) {
                if (sortModel.getId().equals(uid_fid_type)) {
                    adapter.clear();
                    sortModel.setCheck(false);
                    adapter.addAll(messageList);
                    break;
                }
            }
            deleteImage(delF);
        }

    }

    /**
     * 动态增加已选好友的头像view
     */
    private void showCheckImage(ForwardBean delF) {
        // Adds the recipient to forwardList and appends a 36dp avatar to the strip, then updates
        // the strip width, scroll position and button count.
        forwardList.add(delF);
        total++;
        // From the sixth avatar on, the strip is given a fixed width of 180dp in pixels plus 60
        // pixels so further avatars scroll instead of widening the layout.
        if (total > 5) {
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(getApplicationContext(), 180) + 60, LinearLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(linearLayoutParams);
        } else {
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(linearLayoutParams);
        }

        // The weight of 1 shares spare strip width evenly among avatars.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(getApplicationContext(), 36), DisplayUtil.dp2px(getApplicationContext(), 36), 1);
        View layout = LayoutInflater.from(this).inflate(R.layout.header_item, null);
        CircleImageView iv_avatar = layout.findViewById(R.id.iv_avatar);
        // Tapping an avatar unchecks its row, if one matches, and removes the avatar, the same as
        // unticking the checkbox.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (MessageListBean sortModel : messageList) {
                    if (delF.type == 0) {
                        if (sortModel.getId().equals(delF.uid + "_" + delF.fid + "_" + delF.type)) {
                            sortModel.setCheck(false);
                            adapter.clear();
                            adapter.addAll(messageList);
                            break;
                        }
                    } else {
                        if (sortModel.getId().equals(delF.uid + "_" + delF.dis_id + "_" + delF.type)) {
                            sortModel.setCheck(false);
                            adapter.clear();
                            adapter.addAll(messageList);
                            break;
                        }
                    }

                }
                deleteImage(delF);
            }
        });
        // Friend avatars are loaded with the gender-aware loader and group avatars with the group
        // loader; any other type gets no image.
        if (delF.type == 0) {
            ImageLoaderUtils.displayFriendHeaderByGlide(this, delF.head_url, delF.sex, iv_avatar);
        } else if (delF.type == 1) {
            ImageLoaderUtils.displayDisHeaderByGlide(this, delF.head_url, iv_avatar);
        }

        layoutParams.setMargins(6, 16, 6, 6);
        // Keyed by id so deleteImage can find this view again; a second bean with the same id
        // would replace the earlier entry.
        headMap.put(delF.id, layout);

        linearLayoutMenu.addView(layout, layoutParams);
        showImageAnimation(layout);
        // The scroll waits 100 ms so the new avatar has been laid out before the strip scrolls to
        // its right end.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonMenu.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
        tv_confirm.setText("确定(" + forwardList.size() + ")");
    }

    /**
     * Shrinks the view from full size to nothing over 200 ms around its centre.
     */
    private void hideImageAnimation(View iv) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        iv.setAnimation(animation);
        animation.start();
    }

    /**
     * Grows the view from nothing to full size over 200 ms around its centre, the reverse of
     * hideImageAnimation.
     */
    private void showImageAnimation(View iv) {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        iv.setAnimation(animation);
        animation.start();
    }


    /**
     * 汉字转换成拼音的类
     */
    CharacterParser characterParser;
    private InputMethodManager inputMethodManager;

    @Override
    protected void initData() {
        super.initData();
        headMap = new HashMap<>();
        characterParser = CharacterParser.getInstance();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The intent must carry a "bundle" extra holding a "chatBean" parcel; that message is what
        // gets forwarded to every recipient.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        chatBean = bundle.getParcelable("chatBean");
        mForwordPopWindow = new ForwordPopWindow(this, 1, chatBean);
        mForwordPopWindow.initPopWindow();
        imDB = DBUtil.initIM_DB(this);
        messages = new HashMap<String, ChatBean>();
        // Created with the initial empty list; the rows loaded next are handed to it in initView.
        adapter = new ForWardAdapter(this, messageList);
        try {
            // Loads the signed-in user's conversation rows of type 0 or 1; if the query throws,
            // the list stays empty.
            messageList = imDB.findAll(Selector.from(MessageListBean.class).where("uid", "=", getLoginInfo().uid).expr("AND(type = 0 OR type = 1)"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        popWindow = new SearchMessageBeanPopWindow(this);
        popWindow.initPopWindow();

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_forward);
    }

    @Override
    public void initPresenter() {
        iSendMessagePresenter = new SendMessagePresenterImpl(this);
    }


    /**
     * Each callback finishes one send: the pending ChatBean is found by its tag, then either
     * stored or dropped, and the chain moves to the next recipient.
     */
    @Override
    public void sendMessageCallback(SendMessageResponse response, Object tag) {
        if (response.code == 0) {
            try {
                ChatBean chatBean = messages.get(String.valueOf(tag));
                chatBean.msgId = response.data.msgid;
                chatBean.message_send_status = MessageSendStatus.SENDED;
                // The server time is scaled by 1000 into milliseconds, like timeLog; the L suffix
                // makes the product long.
                chatBean.createTime = response.data.time * 1000L;
                imDB.save(chatBean);
                // The conversation row is rebuilt for the recipient at forwardPositon, the one
                // whose send just finished, and saved over any row with the same id.
                MessageListBean messageListBean = mapper2Message(chatBean,forwardList.get(forwardPositon));
                imDB.saveOrUpdate(messageListBean);
                messages.remove(String.valueOf(tag));
                BusProvider.getBusInstance().post(new MessageForwardCallbackEvent(chatBean));
                gotoForward();
            } catch (DbException e) {
                e.printStackTrace();
                messages.remove(String.valueOf(tag));
                gotoForward();
            }
        } else if (response.code != 0) {
            ChatBean chatBean = messages.get(String.valueOf(tag));
            messages.remove(String.valueOf(tag));
            advanceAfterFailure();
            showToast(response.msg);
        }
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse response, Object tag) {

    }

    @Override
    public void sendMessageErrorCallback(Object tag) {
        // Network errors also advance the chain, so one failure does not stall the others, but a
        // failed last entry stops without reporting success.
        advanceAfterFailure();
    }

    /**
     * After the last recipient fails, the index goes back to 0 and the progress is hidden, but the
     * screen stays open; otherwise the next recipient is tried.
     */
    private void advanceAfterFailure() {
        if (forwardPositon == forwardList.size() - 1) {
            forwardPositon = 0;
            hideProgress();
        } else {
            gotoForward();
        }
    }

    @Override
    public void sendImageMessageCallbackFailed(Object tag) {

    }

    /**
     * Only reached once the send chain has handled the last recipient.
     */
    private void forwardSuccess() {
        hideProgress();
        showToast("转发成功");
        this.finish();
    }

    public void gotoForward() {
        // With three recipients, positions 0, 1 and 2 are sent in turn; the callback at position 2
        // equals size minus 1 and ends the chain.
        if (forwardPositon == forwardList.size() - 1) {
            forwardSuccess();
        } else {
            forwardPositon++;
            forwardToFriend(forwardList.get(forwardPositon));
        }
    }

    /**
     * Index in forwardList of the send now in flight; it must be 0 when a new chain starts.
     */
    private int forwardPositon = 0;

    /**
     * Builds a local copy of the forwarded message for one recipient, records it as pending and
     * sends it through the presenter.
     */
    private void forwardToFriend(ForwardBean forwardBean) {
        int fid = forwardBean.fid;
        content = chatBean.content;
        ChatBean chatBean2 = new ChatBean();
        chatBean2.content = content;
        chatBean2.content_type = this.chatBean.content_type;
        chatBean2.fromId = fid;
        chatBean2.imagePath = chatBean.imagePath;
        chatBean2.image_height = chatBean.image_height;
        chatBean2.image_width = chatBean.image_width;
        chatBean2.image_size = chatBean.image_size;
        chatBean2.friend_name = forwardBean.name;
        chatBean2.uid = AppContext.getStudentUserId();
        chatBean2.timeLog = System.currentTimeMillis();
        chatBean2.createTime = System.currentTimeMillis();
        // The id is uid_fid_timeLog for a friend, and the group branch replaces fid with dis_id;
        // it is both the messages key and the tag returned in the callback.
        chatBean2.id = AppContext.getStudentUserId() + "_" + fid + "_" + chatBean2.timeLog;
        chatBean2.headerUrl = forwardBean.head_url;
        // Group messages mark the copy as a group message, set the sender to the current user and
        // go through sendGMessage; everything else is sent with sendMessage.
        if (forwardBean.type == 1) {
            chatBean2.is_dis = true;
            chatBean2.disId = forwardBean.dis_id;
            chatBean2.id = AppContext.getStudentUserId() + "_" + forwardBean.dis_id + "_" + chatBean2.timeLog;
            chatBean2.fromId = AppContext.getStudentUserId();
            chatBean2.mark_name = forwardBean.markName;
            messages.put(chatBean2.id, chatBean2);
            // The message tag is generated from the sender, content type and content of the
            // original message.
            String uuid = SendGMessageRequest.generateUniquMessageTag(AppContext.getStudentUserId(), this.chatBean.content_type, this.chatBean.content);
            SendGMessageRequest sendMessageRequest = new SendGMessageRequest(forwardBean.dis_id, uuid, chatBean.content, chatBean2.id);
            iSendMessagePresenter.sendGMessage(sendMessageRequest);
        } else {
            messages.put(chatBean2.id, chatBean2);
            SendMessageRequest sendMessageRequest = new SendMessageRequest(AppContext.getStudentUserId(), fid, chatBean.content, chatBean2.id);
            iSendMessagePresenter.sendMessage(sendMessageRequest);
        }
    }
    /**
     * Turns a sent copy into the conversation list row for that recipient, taking the avatar and
     * gender from the selection.
     */
    private MessageListBean mapper2Message(ChatBean chatBean,ForwardBean forwardBean) {
        MessageListBean messageListBean = new MessageListBean();
        // Rebuilds the row key: uid_disId_1 for a group, uid_fromId_0 for a friend, where fromId
        // holds the friend's fid.
        messageListBean.id = AppContext.getStudentUserId() + "_" + (chatBean.is_dis ? (chatBean.disId + "_1") : (chatBean.fromId + "_0"));
        messageListBean.content = chatBean.content;
        messageListBean.isRed = 0;
        messageListBean.type = chatBean.is_dis ? 1 : 0;
        messageListBean.uid = AppContext.getStudentUserId();
        messageListBean.fid = chatBean.fromId;
        messageListBean.time = chatBean.timeLog;
        messageListBean.name = chatBean.friend_name;
        messageListBean.mark_name = chatBean.mark_name;
        messageListBean.imagePath = forwardBean.head_url;
        messageListBean.dis_id = chatBean.disId;
        messageListBean.gender = forwardBean.getSex();
        return messageListBean;

    }

    /**
     * Only events with fromType 1 start the send; forwarding begins with the first recipient, and
     * the callbacks then carry on to the others.
     */
    @Subscribe
    public void subscribeForwardMessage(ForwardEvent checkEvent) {
        if (checkEvent.fromType == 1) {
            showProgress("正在转发");
            forwardToFriend(forwardList.get(0));
        }
    }

}
