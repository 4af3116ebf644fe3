/*
 * Shows a timeline of growth-record entries for one of three zone types, caching them in a local
 * database and syncing with the server through presenters. initData builds the adapter, requests
 * and presenters and preloads cached entries, then initView and initEvent wire the list, header
 * and send button. Server pages come back through getArchivesCallBack, are saved, read back and
 * applied to zoneBeanList and the adapter, which must stay in step. Likes, comments and deletions
 * arrive as Otto events, go to a presenter, and on success update the list, database and sibling
 * zone fragments through refresh events.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.views.ChatEditText;
import com.zenvetia.meiyu.common.views.CustomErrorToast;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.event.GrewUpCommintEvent;
import com.zenvetia.meiyu.event.GrewUpCommintReplayEvent;
import com.zenvetia.meiyu.event.GrewUpDelCommintEvent;
import com.zenvetia.meiyu.event.GrewUpToInformationEvent;
import com.zenvetia.meiyu.event.HideInputEvent;
import com.zenvetia.meiyu.event.ReadZoneMessageEvent;
import com.zenvetia.meiyu.event.ReceiveZoneMessageEvent;
import com.zenvetia.meiyu.event.SupportEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.archive.adapter.ZoneRecordAdapter;
import com.zenvetia.meiyu.modules.archive.baseview.AddCommentView;
import com.zenvetia.meiyu.modules.archive.baseview.DelArchivesView;
import com.zenvetia.meiyu.modules.archive.baseview.DelCommentView;
import com.zenvetia.meiyu.modules.archive.baseview.GetNewArchivesView;
import com.zenvetia.meiyu.modules.archive.baseview.SupportArchivesView;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneDbUtil;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneUpdateTimeBean;
import com.zenvetia.meiyu.modules.archive.event.DelZoneEvent;
import com.zenvetia.meiyu.modules.archive.event.PublishZoneEvent;
import com.zenvetia.meiyu.modules.archive.event.RefreshCommentEvent;
import com.zenvetia.meiyu.modules.archive.event.RefreshSupportEvent;
import com.zenvetia.meiyu.modules.archive.event.RefreshZoneAfterDelEvent;
import com.zenvetia.meiyu.modules.archive.presenter.AddCommentPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.DelArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.DelCommentPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.GetNewStudentArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.SupportArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentRequest;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentResponse;
import com.zenvetia.meiyu.modules.archive.vo.DelArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.DelArchivesResponse;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentRequest;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentResponse;
import com.zenvetia.meiyu.modules.archive.vo.GetNewStudentArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesResponse;
import com.zenvetia.meiyu.modules.im.widget.FriendInformationActivity;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长档案-个人大成长/好友档案/学校档案
 */
public class ZoneFragment extends StudentBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        GetNewArchivesView, SupportArchivesView, AddCommentView, DelCommentView, DelArchivesView {


    //-----------------------评价区域-----------------------------------------
    //输入框所在的布局
    LinearLayout ll_input;

    /**
     * List index, not adapter position, of the entry whose comment is being deleted.
     * subscribeDelComment sets it and delCommentCallBack reads it, adding one back for the MY_ZONE
     * header.
     */
    public int delCommentPosition;

    //输入框
    ChatEditText et_content;


    //发送按钮
    ImageView ib_send;

    //发送评价的类型
    //2-评论
    //3-回复
    int send_type;

    //目标评价的位置
    int comment_position;

    //------------------------------------------------------------------


    EasyRecyclerView recyclerView;

    /**
     * Displays zoneBeanList. In MY_ZONE it has one header view in front, so adapter position =
     * list index + 1 everywhere below; for example, list index 4 is notified as item 5.
     */
    private ZoneRecordAdapter zoneRecordAdapter;

    /**
     * Zone type values come in through newInstance. They are matched against each bus event's type
     * so only the fragment of that type reacts, and initData maps them to the request type.
     */
    public static int MY_ZONE = 3;       //个人大成长
    public static int FRIEND_ZONE = 1;   //好友档案
    public static int SCHOOL_ZONE = 2;   //学校大成长

    /**
     * Created on first use in showDelDialog and reused after that.
     */
    private DialogFragmentWithConfirm delDialog;

    private int type;                     //当前成长档案的类型


    @Override
    public int getLayoutId() {
        return R.layout.fragment_zone;
    }

    /**
     * 获取最新的档案时间
     */
    private int last_time;
    /**
     * Database row holding the server time of the last fetch for this student and type. Its id is
     * uid_type, so student 42 in MY_ZONE gives "42_3".
     */
    private ZoneUpdateTimeBean zoneUpdateTimeBean;
    private int m_student_id;//学生id
    /**
     * Database handle shared by the cached entries, the update-time row and the zone message rows.
     */
    private DbUtils imDb;
    /**
     * Stores the zone type in the arguments, where initData reads it back with getInt("type").
     */
    public static ZoneFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        ZoneFragment zoneRecordFragment = new ZoneFragment();
        zoneRecordFragment.setArguments(bundle);
        return zoneRecordFragment;
    }

    @Override
    public void initEvent() {
        // Pull-to-refresh calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);
        zoneRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only MY_ZONE entries whose source is 1 open the detail screen, passing the entry
                // id parsed to an int and its type string. Every other click does nothing.
                if (type == MY_ZONE){
                    if (zoneRecordAdapter.getItem(position).getSource() == 1){
                        Bundle bundle = new Bundle();
                        bundle.putInt("action_id", StringUtils.parseInt(zoneRecordAdapter.getItem(position).getId()));
                        bundle.putString("action_type", zoneRecordAdapter.getItem(position).getType());
                        toActivity(ActionDetailActivity.class,bundle);
                    }
                }
            }
        });
        // Returning false leaves the touch to the list, so it still scrolls while a move event
        // closes the comment input.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE){
                    //滚动的时候隐藏输入框
                    hideInputLayout();
                }
                return false;
            }
        });

        // Submission happens on ACTION_DOWN. Returning true consumes every touch event, so the
        // button's own touch handling never runs and each press sends at most once.
        ib_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    String content = et_content.getText().toString();
                    // Blank input is refused with a toast before any request is built, and the
                    // event is still consumed.
                    if (StringUtils.isEmpty(content)){
                        CustomErrorToast.getToast(getActivity(), "请输入内容").show();
                        return true;
                    }
                    showProgress("请稍等");
                    // comment_position is the list index stored when the input was opened, so the
                    // comment attaches to that entry. addCommentCallBack reads the same index.
                    final ZoneBean zoneBean = zoneBeanList.get(comment_position);
                    //提交评论
                    addCommentRequest.content = content;
                    addCommentRequest.evaluation_id = StringUtils.parseInt(zoneBean.getId());
                    addCommentRequest.type = send_type;
                    // Type 3 replies target the comment chosen in
                    // subscribeGrewUpCommintReplayEvent, whose id is parsed into to_id. Type 2
                    // comments have no target and send 0.
                    if (send_type == 3){
                        addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                    } else {
                        addCommentRequest.to_id = 0;
                    }
                    addCommentPresenter.addComment(addCommentRequest);
                }
                return true;
            }
        });
        ib_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    /**
     * Returns true as soon as one char fails isEmojiCharacter. Because a char is at most 0xFFFF,
     * the failing chars are 0x1–0x8, 0xB, 0xC, 0xE–0x1F, 0xD800–0xDFFF and 0xFFFE–0xFFFF.
     * Characters above 0xFFFF arrive as surrogate pairs and so make it return true. Empty input
     * returns false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Lets other components close the comment input through the bus.
     */
    @Subscribe
    public void subscribeHideInputEvent(HideInputEvent hideInputEvent){
        hideInputLayout();
    }

    /**
     * 隐藏输入布局
     */
    private void hideInputLayout() {
        // This clears the text and hint, so any reader of et_content, such as addCommentCallBack,
        // must read it before calling here.
        hideSoftInput();
        ll_input.setVisibility(View.GONE);
        et_content.setText("");
        et_content.setHint("");
    }


    @Override
    public void initData() {
        // zoneRecordAdapter and the request objects are created in this method, so it must run
        // before initView and initEvent, which dereference them.
        inputMethodManager = (InputMethodManager) getBaseActivity().getSystemService(getBaseActivity().INPUT_METHOD_SERVICE);
        sp = getBaseActivity().getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, Context.MODE_PRIVATE);
        // The flag lives in the preference file named by SHARE_PREFERENCE_SOFT_INPUT_HEIGHT.
        // showSoftInput sets it to true.
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
        imDb = DBUtil.initIM_DB(getActivity());
        type = getArguments().getInt("type");
        m_student_id = StringUtils.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        try {
            //查询该类型的最后一条档案时间
            zoneUpdateTimeBean = imDb.findById(ZoneUpdateTimeBean.class, m_student_id + "_" + type);
            if (zoneUpdateTimeBean == null) {
                zoneUpdateTimeBean = new ZoneUpdateTimeBean();
                zoneUpdateTimeBean.setId(m_student_id + "_" + type);
                zoneUpdateTimeBean.setType(type+"");
                zoneUpdateTimeBean.setTime(0);
                last_time = 0;
            }else
                last_time = zoneUpdateTimeBean.getTime();
        } catch (DbException e) {
            e.printStackTrace();
        }


        loginInfo = (AppContext.getInstance().getLoginInfoFromDb());
        zoneRecordAdapter = new ZoneRecordAdapter(mActivity,type);

        expired_activity_ids = new ArrayList<>();

        zoneBeanList = new ArrayList<>();

        //设置初始化数据
        myPresenter = new GetNewStudentArchivesPresenterImpl(this);
        myRequest = new GetNewStudentArchivesRequest();
        myRequest.m_student_id = m_student_id;
        url = URLs.getNewStudentArchives;

        // Local type values map to different request values: MY_ZONE 3 → 1, FRIEND_ZONE 1 → 2,
        // SCHOOL_ZONE 2 → 3. Any other type leaves myRequest.type unset here.
        if (type == MY_ZONE){
            myRequest.type = 1;
        }else if (type == FRIEND_ZONE){
            myRequest.type = 2;
        }else if (type == SCHOOL_ZONE){
            myRequest.type = 3;
        }

        supportArchivesPresenter = new SupportArchivesPresenterImpl(this);
        supportRequest = new SupportArchivesRequest();

        addCommentPresenter = new AddCommentPresenterImpl(this);
        addCommentRequest = new AddCommentRequest();

        delCommentPresenter = new DelCommentPresenterImpl(this);
        delCommentRequest = new DelCommentRequest();

        delArchivesPresenter = new DelArchivesPresenterImpl(this);
        delArchivesRequest = new DelArchivesRequest();

        // Preloads cached entries so initView can show them before the first server reply. The
        // true flag matches the one used on the refresh path.
        zoneBeanList.addAll(ZoneDbUtil.getZoneFromDb(zoneBeanList,imDb,type,m_student_id,true));

    }

    /**
     * Unread-message label in the MY_ZONE header. It stays null until the header view is created,
     * which is why setUnReadZone and the empty-state checks test it for null.
     */
    TextView tv_new_zone_msg;

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(zoneRecordAdapter);
        // Registers this fragment as the load-more listener and sets the footer layouts for more
        // and no-more states.
        zoneRecordAdapter.setMore(R.layout.view_more,this);
        zoneRecordAdapter.setNoMore(R.layout.view_nomore);

        // Only MY_ZONE gets a header, which is the source of the +1/−1 position shifts throughout
        // the class.
        if (type == MY_ZONE){
            zoneRecordAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.my_zone_fragment_header,parent,false);
                    // Stretches the header frame to the screen width in pixels.
                    view.findViewById(R.id.fl_zone_head).getLayoutParams().width = DisplayUtil.getWidthInPx(getBaseActivity());
                    tv_new_zone_msg = (TextView) view.findViewById(R.id.tv_new_zone_msg);
                    tv_new_zone_msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看信息
                            try {
                                // Marks every non-activity zone message of this student as read,
                                // not only the unread ones, then writes them back in one
                                // saveOrUpdateAll.
                                List<ZoneMsgBean> zoneMsgBeanList = imDb.findAll(Selector.from(ZoneMsgBean.class)
                                        .where("uid", "=", m_student_id + "")
                                        .and("isActivity","=",false));
                                if (zoneMsgBeanList != null && zoneMsgBeanList.size() > 0){
                                    for (ZoneMsgBean zoneMsg:zoneMsgBeanList){
                                        zoneMsg.setRead(true);
                                    }
                                    imDb.saveOrUpdateAll(zoneMsgBeanList);
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            tv_new_zone_msg.setVisibility(View.GONE);
                            // With the label gone, the list view is shown only if entries exist;
                            // otherwise the empty view is shown.
                            if (zoneBeanList.size()>0)
                                recyclerView.showRecycler();
                            else
                                recyclerView.showEmpty();

                            // Other listeners learn the messages were read before the message
                            // screen opens.
                            sendEvent(new ReadZoneMessageEvent());

                            toActivity(GrowUpMessageActivity.class);
                        }
                    });

                    // The label exists only from this point, so the unread count is filled in as
                    // the header is created.
                    setUnReadZone();

                    return view;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }


        // Shows the cached entries loaded in initData.
        zoneRecordAdapter.addAll(zoneBeanList);

    }

    /**
     * Counts unread non-activity messages for this student; for example, 3 rows give the label
     * "3条新消息". It forces the list view visible so the header shows even with no entries. Nothing
     * happens for other types, when no rows are unread, or before the header exists. A count of
     * zero does not hide a label that is already visible.
     */
    private void setUnReadZone(){
        if (type == MY_ZONE){
            try {
                List<ZoneMsgBean> zoneMsgBeanList = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", m_student_id + "")
                        .and("isRead", "=", false)
                        .and("isActivity","=",false));
                if (zoneMsgBeanList != null && zoneMsgBeanList.size() > 0){
                    if (tv_new_zone_msg != null){
                        tv_new_zone_msg.setText(zoneMsgBeanList.size() + "条新消息");
                        tv_new_zone_msg.setVisibility(View.VISIBLE);
                        recyclerView.showRecycler();
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a list refresh once the activity exists; subscribePublish makes the same call.
        recyclerView.startRefresh();
    }

    private LoginInfo loginInfo;

    private List<String> expired_activity_ids;//过期的活动id

    //----------------------档案列表展示-----------------------------
    private GetNewStudentArchivesPresenterImpl myPresenter;
    private GetNewStudentArchivesRequest myRequest;
    private List<ZoneBean> zoneBeanList;

    /**
     * True while the current request is a pull-to-refresh and false for load-more. The callbacks
     * and FinishAsy.onPostExecute read it to choose between replacing and appending.
     */
    public boolean refresh = true;
    /**
     * Id of the last loaded entry, sent as the paging cursor, or 0 on refresh.
     */
    private int last_id;
    /**
     * Set once in initData and passed with every list request.
     */
    private String url;

    @Override
    public void onLoadMore() {
        refresh = false;

        // With entries loaded, the next page is requested after the last entry's id; for example,
        // a last id of "57" sends last_id 57. With no entries, paging stops at once.
        if (zoneBeanList.size()>0){
            last_id = StringUtils.parseInt(zoneBeanList.get(zoneBeanList.size()-1).getId());
            myRequest.last_id = last_id;
            myRequest.last_time = last_time;
            myPresenter.getStudentArchivesScore(myRequest,url);
        }else {
            zoneRecordAdapter.stopMore();
        }
    }



    @Override
    public void onRefresh() {
        // last_id 0 asks for the first page. last_time still carries the time saved from the
        // previous reply or from the database.
        refresh = true;
        last_id = 0;
        myRequest.last_id = last_id;
        myRequest.last_time = last_time;
        myPresenter.getStudentArchivesScore(myRequest,url);
    }

    @Subscribe
    public void subscribeGrewUpCommintEvent(GrewUpCommintEvent grewUpCommintEvent){

        // Acts as a toggle. The input opens only for this fragment's type while it is hidden; a
        // second tap, or an event for another type, closes it.
        if (type == grewUpCommintEvent.type && ll_input.getVisibility() == View.GONE){
            send_type = 2;
            ll_input.setVisibility(View.VISIBLE);
            showSoftInput(grewUpCommintEvent.y);

            // Event positions count the MY_ZONE header, so MY_ZONE subtracts one; for example,
            // position 3 becomes list index 2.
            if (type == MY_ZONE)
                comment_position = grewUpCommintEvent.position-1;
            else
                comment_position = grewUpCommintEvent.position;
            et_content.setHint("回复：");

        }else {
            hideInputLayout();
        }

    }

    @Subscribe
    public void subscribeGrewUpCommintReplayEvent(GrewUpCommintReplayEvent grewUpCommintReplayEvent){
        // A reply to the student's own comment is not opened. When the comment's student id equals
        // this student's, the input is closed instead.
        if (type == grewUpCommintReplayEvent.type && !grewUpCommintReplayEvent.commentsBean.getM_student_id().equals(m_student_id + "")
                && ll_input.getVisibility() == View.GONE){
            //回复评论
            send_type = 3;
            ll_input.setVisibility(View.VISIBLE);
            showSoftInput(grewUpCommintReplayEvent.y);

            if (type == MY_ZONE){
                comment_position = grewUpCommintReplayEvent.position-1;
            }else {
                comment_position = grewUpCommintReplayEvent.position;
            }

            // Kept for the send handler's to_id and for addCommentCallBack, which copies the
            // target's name and ids.
            replayComment = grewUpCommintReplayEvent.commentsBean;

            et_content.setHint("回复" + replayComment.getUser_name()+"：");
        }else {
            hideInputLayout();
        }
    }

    @Subscribe
    public void subscribeDelComment(GrewUpDelCommintEvent grewUpDelCommintEvent){
        // Deletion is sent right away without a confirmation dialog, after closing the input.
        if (type == grewUpDelCommintEvent.type){
            hideInputLayout();

            showProgress("请稍等");
            delComment = grewUpDelCommintEvent.commentsBean;
            if (type == MY_ZONE){
                delCommentPosition = grewUpDelCommintEvent.position-1;
            }else {
                delCommentPosition = grewUpDelCommintEvent.position;
            }

            // The comment and its entry are identified by ids parsed from the event's bean.
            // delComment is kept so the callback can match it.
            delCommentRequest.comment_id = StringUtils.parseInt(delComment.getId());
            delCommentRequest.evaluation_id = StringUtils.parseInt(delComment.getEvaluation_id());
            delCommentPresenter.delComment(delCommentRequest);
        }

    }

    @Subscribe
    public void subscribeSupportEvent(SupportEvent supportEvent){
        if (type == supportEvent.type){
            showProgress("请稍等");
            // MY_ZONE shifts the adapter position back past the header before indexing
            // zoneBeanList.
            int index = supportEvent.position;
            if (type == MY_ZONE)
                index = supportEvent.position-1;
            ZoneBean zoneBean = zoneBeanList.get(index);
            int evaluation_id = StringUtils.parseInt(zoneBean.getId());

            supportRequest.evaluation_id = evaluation_id;
            // isSupport 1 sends state 2; any other value sends state 1.
            if (supportEvent.isSupport == 1){
                supportRequest.state = 2;
            }else {
                supportRequest.state = 1;
            }
            supportArchivesPresenter.getStudentArchivesScore(supportRequest);
        }

    }

    /**
     * 所评论的对象
     */
    public CommentsBean replayComment;
    //--------------------------评价Presenter处理------------------------------
    //点赞
    private SupportArchivesPresenterImpl supportArchivesPresenter;
    private SupportArchivesRequest supportRequest;

    /**
     * Holds the adapter position from DelZoneEvent until the dialog's OK, which turns it into a
     * list index for MY_ZONE. delArchivesCallBack then indexes with it and adds one back for the
     * adapter.
     */
    public int delZonePosition;
    //评论
    private AddCommentPresenterImpl addCommentPresenter;
    private AddCommentRequest addCommentRequest;

    //删除评论
    private DelCommentPresenterImpl delCommentPresenter;
    private DelCommentRequest delCommentRequest;
    /**
     * The comment named in the last delete event. delCommentCallBack removes the local comment
     * whose id equals its id.
     */
    public CommentsBean delComment;

    //删除档案
    private DelArchivesPresenterImpl delArchivesPresenter;
    private DelArchivesRequest delArchivesRequest;


    /**
     * Scrolls the list so the tapped point sits just above the input. msg.obj is the event's y,
     * distance = input top − y − a dp margin, and the list scrolls by −distance. For example,
     * input top 1200, y 900 and a 25dp margin of 75px give distance 225, so smoothScrollBy(0,
     * −225) moves the content down 225px.
     */
    Handler viewHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Scroll_List){
                //输入框是由系统弹出来的
                int screenHeight = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);

                // Same formula as the other branch, with a 17dp margin instead of 25dp.
                int distance = location[1]  - screenHeight - DisplayUtil.dp2px(getBaseActivity(),17);
                recyclerView.getmRecycler().smoothScrollBy(0,-distance);

            }else if (msg.what == Scroll_List_By_Commit){
                //输入框是由系统弹出来的
                int screenHeight = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);


                int distance = location[1]  - screenHeight - DisplayUtil.dp2px(getBaseActivity(),25);
                recyclerView.getmRecycler().smoothScrollBy(0,-distance);
            }
        }
    };

    /**
     * Message codes for viewHandle; showSoftInput sends Scroll_List_By_Commit.
     */
    private int Scroll_List = 1;
    private int Scroll_List_By_Commit = 2;

    private SharedPreferences       sp;
    private InputMethodManager      inputMethodManager;
    private boolean inputMethodIsShowed = false;     //输入法是否已经弹出

    /**
     * The first key names the preference file, and the second names the boolean stored in it.
     */
    private final static String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private final static String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";

    /**
     * Focus is requested first, and the keyboard is shown from a runnable posted to et_content.
     * The scroll message then waits 300 ms, so viewHandle measures the input's on-screen position
     * at that later moment.
     */
    private void showSoftInput(final int y) {
        et_content.requestFocus();
        et_content.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();
                //滚动列表到相应位置
                Message msg = new Message();
                msg.what = Scroll_List_By_Commit;
                msg.obj = y;
                viewHandle.sendMessageDelayed(msg,300);
            }
        });
    }

    /**
     * Hides the keyboard for et_content's window.
     */
    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }



    /**
     * A null response is ignored. On code 0, the expired activity ids are replaced only when the
     * server sends a list. The server time becomes last_time and is saved to the uid_type row
     * before the entries are handled.
     */
    @Override
    public void getArchivesCallBack(NewStudentArchivesResponse newStudentArchivesResponse) {
        if (newStudentArchivesResponse != null){
            if (newStudentArchivesResponse.code == 0){

                if (newStudentArchivesResponse.getData().getExpired_activity_ids() != null) {
                    expired_activity_ids.clear();
                    expired_activity_ids.addAll(newStudentArchivesResponse.getData().getExpired_activity_ids());
                }

                last_time = newStudentArchivesResponse.getData().getTime();
                zoneUpdateTimeBean.setTime(last_time);
                try {
                    imDb.saveOrUpdate(zoneUpdateTimeBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // On refresh, RefreshAsy saves and rereads the first page off the main thread. On
                // load-more, the page is saved and the next local page read on this thread, then
                // FinishAsy appends it; an empty read stops paging.
                if (refresh){
                    RefreshAsy refreshAsy = new RefreshAsy(newStudentArchivesResponse);
                    refreshAsy.execute();
                }else{
                    ZoneDbUtil.saveZoneToDb(newStudentArchivesResponse.getData().getList(),imDb,type,m_student_id,newStudentArchivesResponse);

                    List<ZoneBean> localZoneBeanList = ZoneDbUtil.getZoneFromDb(zoneBeanList, imDb, type, m_student_id, false);
                    if (localZoneBeanList.size() <= 0){
                        zoneRecordAdapter.stopMore();
                    }else {
                        FinishAsy finishAsy = new FinishAsy(localZoneBeanList,newStudentArchivesResponse);
                        finishAsy.execute();
                    }
                }
            }else {
                // Any other code stops the spinner (only on refresh) and shows the server's
                // message.
                if (refresh){
                    recyclerView.setRefreshing(false);
                }
                showErrorToast(newStudentArchivesResponse.msg);
            }
        }
    }

    /**
     * A failed refresh with nothing on screen falls back to cached entries or the empty view;
     * entries already shown are kept. A failed load-more appends the next cached page or stops
     * paging.
     */
    @Override
    public void getArchivesCallBackError() {
        if (refresh){
            recyclerView.setRefreshing(false);

            if (zoneBeanList.size() <= 0){
                List<ZoneBean> localZoneBeanList = ZoneDbUtil.getZoneFromDb(zoneBeanList, imDb, type, m_student_id, true);
                if (localZoneBeanList.size() <= 0){
                    // In MY_ZONE, a visible unread label keeps the list view shown so the header
                    // stays on screen.
                    if (type == MY_ZONE){
                        if (tv_new_zone_msg != null && tv_new_zone_msg.getVisibility() == View.VISIBLE){
                            recyclerView.showRecycler();
                        }else
                            recyclerView.showEmpty();
                    }else
                        recyclerView.showEmpty();
                }else {
                    zoneRecordAdapter.clear();
                    // zoneBeanList is not cleared here, but it is empty by the size check above.
                    zoneBeanList.addAll(localZoneBeanList);
                    zoneRecordAdapter.addAll(localZoneBeanList);
                }
            }



        }else {
            List<ZoneBean> localZoneBeanList = ZoneDbUtil.getZoneFromDb(zoneBeanList, imDb, type, m_student_id, false);
            if (localZoneBeanList.size() <= 0){
                zoneRecordAdapter.stopMore();
            }else {
                zoneBeanList.addAll(localZoneBeanList);
                zoneRecordAdapter.addAll(localZoneBeanList);
            }
        }
    }

    //------------------------点赞回调-------------------------
    @Override
    public void supportArchivesCallBack(SupportArchivesResponse supportArchivesResponse) {
        if (supportArchivesResponse != null){
            if (supportArchivesResponse.code == 0){
                // index counts list positions up to the matching entry for notifyItemChanged.
                int index = 0;

                for (ZoneBean zoneBean:zoneBeanList){
                    // The local like state is flipped from the entry's own is_support, not from
                    // the state that was sent.
                    if (zoneBean.getId().equals(supportArchivesResponse.getData().getEvaluation_id())){
                        //开始修改点赞

                        if (zoneBean.getIs_support() != 0){
                            //取消点赞
                            zoneBean.setIs_support(0);

                            // Each removal inside the for-each is followed at once by break, so
                            // the iterator never advances after the list changes.
                            for (ZoneSupportBean supportBean:zoneBean.getSupport()){
                                if (supportBean.getM_student_id().equals(m_student_id + "")){
                                    //找到当前对应bean
                                    zoneBean.getSupport().remove(supportBean);

                                    //改变数据库
                                    ZoneDbUtil.delSupportBean(zoneBean,supportBean,imDb,m_student_id);


                                    RefreshSupportEvent refreshSupportEvent = new RefreshSupportEvent(type,2,zoneBean.getId(),supportBean);
                                    sendEvent(refreshSupportEvent);
                                    break;

                                }
                            }

                        }else {
                            //点赞
                            zoneBean.setIs_support(1);
                            // The new like is built locally from the response id, this student and
                            // the current time in seconds; for example, 123456789 ms gives
                            // "123456".
                            ZoneSupportBean supportBean = new ZoneSupportBean();
                            supportBean.setM_student_id(m_student_id+"");
                            supportBean.setUser_name(loginInfo.name);
                            supportBean.setCreate_time((System.currentTimeMillis()/1000) + "");
                            supportBean.setEvaluation_id(zoneBean.getId());
                            supportBean.setId(supportArchivesResponse.getData().getId()+"");
                            zoneBean.getSupport().add(supportBean);

                            //改变数据库
                            ZoneDbUtil.addSupportBean(zoneBean,supportBean,imDb,m_student_id);

                            // Other zone fragments apply the same change through
                            // RefreshSupportEvent, where 1 adds and 2 removes.
                            RefreshSupportEvent refreshSupportEvent = new RefreshSupportEvent(type,1,zoneBean.getId(),supportBean);
                            sendEvent(refreshSupportEvent);
                        }

                        if (type == MY_ZONE)
                            zoneRecordAdapter.notifyItemChanged(index + 1);
                        else
                            zoneRecordAdapter.notifyItemChanged(index);

                        break;
                    }
                    index = index+1;
                }


            }else {
                showErrorToast(supportArchivesResponse.msg);
            }
        }
    }

    @Override
    public void supportArchivesCallBackError() {

    }

    //添加评论回调>-------------------------
    @Override
    public void addCommentCallBack(AddCommentResponse addCommentResponse) {
        if (addCommentResponse != null){
            if (addCommentResponse.code == 0){
                // comment_position still holds the index set when the input opened, and et_content
                // still holds the sent text. Both are read before hideInputLayout clears the
                // field.
                ZoneBean zoneBean = zoneBeanList.get(comment_position);
                CommentsBean zoneCommendBean = new CommentsBean();

                zoneCommendBean.setId(addCommentResponse.getData().getId()+"");
                zoneCommendBean.setEvaluation_id(zoneBean.getId());
                zoneCommendBean.setM_student_id(m_student_id + "");

                zoneCommendBean.setContext(et_content.getText().toString());
                zoneCommendBean.setType(send_type+"");

                zoneCommendBean.setUser_name(loginInfo.name);

                // Only replies carry the target's name, id and student id.
                if (send_type == 3){
                    zoneCommendBean.setTo_user_name(replayComment.getUser_name());
                    zoneCommendBean.setTo_id(replayComment.getId());
                    zoneCommendBean.setTo_m_student_id(replayComment.getM_student_id());
                }

                zoneBean.getComment().add(zoneCommendBean);

                //改变数据库
                ZoneDbUtil.addCommentBean(zoneCommendBean,imDb);

                // Broadcast with comment_type 1 so the other zone fragments add the same comment.
                RefreshCommentEvent refreshSupportEvent = new RefreshCommentEvent(type,1,zoneBean.getId(),zoneCommendBean);
                sendEvent(refreshSupportEvent);

                //隐藏输入框
                hideInputLayout();



                //刷新评论所在的条目
                if (type == MY_ZONE)
                    zoneRecordAdapter.notifyItemChanged(comment_position + 1);
                else
                    zoneRecordAdapter.notifyItemChanged(comment_position);


            }else {
                showErrorToast(addCommentResponse.msg);
            }
        }
    }

    @Override
    public void addCommentCallBackError() {

    }

    //删除评论回调>--------------------------------------
    @Override
    public void delCommentCallBack(DelCommentResponse delCommentResponse) {
        if (delCommentResponse != null){
            if (delCommentResponse.code == 0){

                // Finds the comment by delComment's id within the entry at delCommentPosition. If
                // none matches, the row is only redrawn.
                ZoneBean zoneBean = zoneBeanList.get(delCommentPosition);
                for (CommentsBean commentsBean:zoneBean.getComment()){
                    if (commentsBean.getId().equals(delComment.getId())){
                        zoneBean.getComment().remove(commentsBean);

                        //改变数据库
                        ZoneDbUtil.delCommentBean(commentsBean,imDb);

                        // comment_type 2 tells the other fragments to remove the comment.
                        RefreshCommentEvent refreshSupportEvent = new RefreshCommentEvent(type,2,zoneBean.getId(),commentsBean);
                        sendEvent(refreshSupportEvent);

                        break;
                    }
                }

                if (type == MY_ZONE)
                    zoneRecordAdapter.notifyItemChanged(delCommentPosition + 1);
                else
                    zoneRecordAdapter.notifyItemChanged(delCommentPosition);
            }else {
                showErrorToast(delCommentResponse.msg);
            }
        }
    }

    @Override
    public void delCommentCallBackError() {

    }

    @Subscribe
    public void subscribeZoneMsgEvent(ReceiveZoneMessageEvent receiveZoneMessageEvent){
        // New zone messages update the header count; outside MY_ZONE this has no effect.
        setUnReadZone();
    }

    @Subscribe
    public void subscribeGrewUpToInformationEvent(GrewUpToInformationEvent grewUpToInformationEvent){
        //打开好友信息
        if (type == grewUpToInformationEvent.type){
            // Passes the friend's id, name, school, head image URL and gender as string extras.
            Bundle bundle = new Bundle();
            bundle.putString("fid",grewUpToInformationEvent.fid);
            bundle.putString("fname",grewUpToInformationEvent.name);
            bundle.putString("schoolName",grewUpToInformationEvent.schoolName);
            bundle.putString("f_head_url",grewUpToInformationEvent.headUrl);
            bundle.putString("gender",grewUpToInformationEvent.gender);
            toActivity(FriendInformationActivity.class, bundle);
        }
    }

    @Override
    public void delArchivesCallBack(DelArchivesResponse delArchivesResponse) {
        // Only a non-null response with code 0 acts. The entry is read before removal so its id
        // can be deleted from the database and broadcast.
        if (delArchivesResponse != null && delArchivesResponse.code == 0){
            //删除成功
            ZoneBean zoneBean = zoneBeanList.get(delZonePosition);

            ZoneDbUtil.delZone(zoneBean.getId(),imDb);

            zoneBeanList.remove(delZonePosition);
            if (type == MY_ZONE){
                // In MY_ZONE the adapter removes at list index + 1. An emptied list switches to
                // the empty view.
                zoneRecordAdapter.remove(delZonePosition + 1,true);
                if (zoneBeanList.size() == 0){
                    recyclerView.showEmpty();
                }
            }
            else {
                zoneRecordAdapter.remove(delZonePosition);
                if (zoneBeanList.size() == 0){
                    recyclerView.showEmpty();
                }
            }

            // Other zone fragments drop the same entry by id.
            RefreshZoneAfterDelEvent refreshZoneAfterDelEvent = new RefreshZoneAfterDelEvent(type,zoneBean.getId());
            sendEvent(refreshZoneAfterDelEvent);
        }
    }

    @Override
    public void delArchivesError() {

    }

    @Subscribe
    public void subscribePublish(PublishZoneEvent publishZoneEvent){
        // A newly published entry triggers a full refresh.
        recyclerView.startRefresh();
    }

    @Subscribe
    public void subscribeRefreshSupportEvent(RefreshSupportEvent refreshSupportEvent){
        //刷新点赞
        if (refreshSupportEvent.type == type){
            //自己本身的不需要刷新

        }else if (zoneBeanList.size() > 0){
            //对其他fragment的更新进行同步
            boolean isSearched = false;
            // Events from this fragment's own type are skipped, since the change was already
            // applied. Others are looked up by entry id and redrawn only when found.
            int index = 0;
            for (ZoneBean zoneBean:zoneBeanList){
                if (zoneBean.getId().equals(refreshSupportEvent.zone_id)){
                    //找到匹配的
                    isSearched = true;

                    if (refreshSupportEvent.support == 1){
                        //添加点赞
                        zoneBean.setIs_support(1);
                        zoneBean.getSupport().add(refreshSupportEvent.zoneSupportBean);

                    }else if (refreshSupportEvent.support == 2){
                        //取消点赞
                        zoneBean.setIs_support(0);
                        for (ZoneSupportBean zoneSupportBean: zoneBean.getSupport()){
                            // The like to drop is matched by its id, which the sending fragment
                            // took from the server response.
                            if (zoneSupportBean.getId().equals(refreshSupportEvent.zoneSupportBean.getId())){
                                //找到需要清除的点赞
                                zoneBean.getSupport().remove(zoneSupportBean);
                                break;
                            }
                        }
                    }

                    break;
                }
                index++;
            }

            if (isSearched){
                if (type == MY_ZONE)
                    zoneRecordAdapter.notifyItemChanged(index + 1);
                else
                    zoneRecordAdapter.notifyItemChanged(index);
            }
        }
    }

    @Subscribe
    public void subscribeRefreshCommentEvent(RefreshCommentEvent refreshCommentEvent){
        //刷新评论
        if (refreshCommentEvent.type == type){
            //自己本身的不需要刷新

        }else if (zoneBeanList.size() > 0){
            //对其他fragment的更新进行同步
            boolean isSearched = false;
            // Same search as the like handler: index tracks the matching entry's list position for
            // notifyItemChanged.
            int index = 0;
            for (ZoneBean zoneBean:zoneBeanList){
                if (zoneBean.getId().equals(refreshCommentEvent.zone_id)){
                    //找到匹配的
                    isSearched = true;

                    if (refreshCommentEvent.comment_type == 1){
                        //添加评论
                        zoneBean.getComment().add(refreshCommentEvent.commentsBean);

                    }else if (refreshCommentEvent.comment_type == 2){
                        //删除评论
                        for (CommentsBean commentsBean: zoneBean.getComment()){
                            if (commentsBean.getId().equals(refreshCommentEvent.commentsBean.getId())){
                                //找到需要清除的评论
                                zoneBean.getComment().remove(commentsBean);
                                break;
                            }
                        }
                    }

                    break;
                }
                index++;
            }

            if (isSearched){
                if (type == MY_ZONE)
                    zoneRecordAdapter.notifyItemChanged(index + 1);
                else
                    zoneRecordAdapter.notifyItemChanged(index);
            }
        }
    }

    @Subscribe
    public void subscribeDelZoneEvent(DelZoneEvent delZoneEvent){
        // Only stores the position and asks for confirmation; the request goes out from the
        // dialog's OK handler.
        if (delZoneEvent.type == type) {
            delZonePosition = delZoneEvent.position;
            showDelDialog();
        }
    }

    @Subscribe
    public void subscribeRefreshZoneAfterDelEvent(RefreshZoneAfterDelEvent refreshZoneAfterDelEvent){
        // Own deletions are already removed in delArchivesCallBack, so only events from other
        // types are applied.
        if (type != refreshZoneAfterDelEvent.type){
            boolean isDel = false;

            int position = 0;

            for (ZoneBean zoneBean: zoneBeanList){
                if (zoneBean.getId().equals(refreshZoneAfterDelEvent.zone_id)){
                    // Removal is followed by break, so iteration stops right after the change.
                    // position is then the removed entry's list index.
                    zoneBeanList.remove(zoneBean);
                    isDel = true;
                    break;
                }
                position++;
            }

            if (isDel){
                //该档案已被删除
                if (type == MY_ZONE){
                    zoneRecordAdapter.remove(position + 1,true);
                    if (zoneBeanList.size() == 0)
                        recyclerView.showEmpty();
                }else {
                    zoneRecordAdapter.remove(position);
                    if (zoneBeanList.size() == 0)
                        recyclerView.showEmpty();
                }

            }
        }
    }

    private void showDelDialog(){

        // The dialog is built once. Its listeners read delZonePosition and zoneBeanList at click
        // time, so a reused dialog acts on the latest event.
        if (delDialog == null)
            delDialog = DialogHelp.newInstance("确定删除该条记录？", "确定", "取消", new OnClickOkListener() {
                @Override
                public void onCLickOk(String content) {
                    showProgress("请稍等");

                    // Converts the stored adapter position to a list index for MY_ZONE, so 4
                    // becomes 3. delArchivesCallBack relies on this conversion.
                    if (type == MY_ZONE)
                        delZonePosition = delZonePosition-1;

                    int evaluation_id = StringUtils.parseInt(zoneBeanList.get(delZonePosition).getId());
                    delArchivesRequest.evaluation_id = evaluation_id;

                    delArchivesPresenter.delArchive(delArchivesRequest);

                }
            }, new OnClickCancleListener() {
                @Override
                public void onClickCancle(String content) {
                    //点击取消后退

                    delDialog.dismiss();

                }
            },"del");

        // Shown only while the host activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            delDialog.show(getBaseActivity().getSupportFragmentManager(), "del");
        }

    }

    /**
     * True when the char is 0x0, 0x9, 0xA or 0xD, or lies in one of the listed ranges. The last
     * range lies above every char value and never matches.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * doInBackground reads a copy of expired_activity_ids taken at construction and writes the
     * database off the main thread.
     * onPostExecute then updates the list on the main thread.
     */
    public class FinishAsy extends AsyncTask<String,String,String>{

        List<ZoneBean> localZoneBeanList;
        NewStudentArchivesResponse response;

        List<String> expiredIds;

        public FinishAsy(List<ZoneBean> localZoneBeanList,NewStudentArchivesResponse response) {
            this.localZoneBeanList = localZoneBeanList;
            this.response = response;
            this.expiredIds = new ArrayList<>(expired_activity_ids);
        }

        @Override
        protected String doInBackground(String... params) {
            // Collects entries that have a positive activity id, are not yet finished, and whose
            // activity id is in expiredIds. Each one is marked finished, and only these are
            // written back.
            List<ZoneBean> newZoneBeenList = new ArrayList<>();

            //筛选本地活动数据
            for (ZoneBean zoneBean:localZoneBeanList){
                if (zoneBean.getActivity_id() != null && StringUtils.parseInt(zoneBean.getActivity_id())>0
                        && expiredIds.size() > 0 && !zoneBean.isFinish()){

                    for (String activity_id:expiredIds){
                        if (zoneBean.getActivity_id().equals(activity_id)){
                            zoneBean.setFinish(true);
                            newZoneBeenList.add(zoneBean);
                            break;
                        }
                    }

                }
            }

            //需要更新

            ZoneDbUtil.saveZoneToDb(newZoneBeenList,imDb,type,m_student_id,response);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Reads refresh at completion. On refresh, the spinner stops and the list and adapter
            // are replaced; on load-more, the page is appended.
            if (refresh){
                recyclerView.setRefreshing(false);

                zoneBeanList.clear();
                zoneRecordAdapter.clear();

                zoneBeanList.addAll(localZoneBeanList);
                zoneRecordAdapter.addAll(localZoneBeanList);
            }else {
                zoneBeanList.addAll(localZoneBeanList);
                zoneRecordAdapter.addAll(localZoneBeanList);
            }
        }
    }

    /**
     * Runs the refresh path. The background step saves the server page and rereads the first
     * cached page; the main-thread step then clears messages and hands off to FinishAsy.
     */
    class RefreshAsy extends AsyncTask<String,String,String>{

        List<ZoneBean> localZoneBeanList;
        NewStudentArchivesResponse response;

        public RefreshAsy(NewStudentArchivesResponse response) {
            this.response = response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Saving before reading means the reread includes the entries just received.
            ZoneDbUtil.saveZoneToDb(response.getData().getList(),imDb,type,m_student_id,response);
            localZoneBeanList = new ArrayList<>();
            localZoneBeanList.addAll(ZoneDbUtil.getZoneFromDb(zoneBeanList,imDb,type,m_student_id,true));
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (type == MY_ZONE){

                try {
                    // In MY_ZONE, a refresh deletes all non-activity zone messages of the
                    // logged-in user and posts ReadZoneMessageEvent. The label itself is not
                    // changed here.
                    List<ZoneMsgBean> zoneMsgBeanList = imDb.findAll(Selector.from(ZoneMsgBean.class)
                            .where("uid", "=", AppContext.getInstance().getLoginInfoFromDb().uid)
                            .and("isActivity","=",false));

                    if (zoneMsgBeanList != null && zoneMsgBeanList.size() > 0){
                        imDb.deleteAll(zoneMsgBeanList);
                        sendEvent(new ReadZoneMessageEvent());
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            // With no entries, the list and adapter are cleared and the empty view is shown,
            // unless the MY_ZONE label is visible. Otherwise FinishAsy marks expired activities
            // and then replaces the list.
            if (localZoneBeanList.size() <= 0){
                zoneBeanList.clear();
                zoneRecordAdapter.clear();

                if (type == MY_ZONE){
                    if (tv_new_zone_msg != null && tv_new_zone_msg.getVisibility() == View.VISIBLE){
                        recyclerView.showRecycler();
                    }else
                        recyclerView.showEmpty();
                }else
                    recyclerView.showEmpty();
            }else {
                FinishAsy finishAsy = new FinishAsy(localZoneBeanList,response);
                finishAsy.execute();
            }

        }
    }
}
