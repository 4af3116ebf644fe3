/*
 * Shows one friend's growth-record feed and lets the user comment, reply, like, delete comments
 * and delete records. initData reads the friend id and name from the intent bundle and starts a
 * refresh. onRefresh and onLoadMore page through the feed by last_id, and getArchivesCallBack
 * fills both zoneBeanList and the adapter, which must stay index-aligned because each later action
 * addresses an item by position. Otto events from list rows trigger each action: it stores its
 * target position in a field and calls a presenter, and the matching callback reads that field
 * back to patch the item, the local database and other screens via refresh events.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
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
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.ChatEditText;
import com.zenvetia.meiyu.common.views.CustomErrorToast;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.event.GrewUpCommintEvent;
import com.zenvetia.meiyu.event.GrewUpCommintReplayEvent;
import com.zenvetia.meiyu.event.GrewUpDelCommintEvent;
import com.zenvetia.meiyu.event.HideInputEvent;
import com.zenvetia.meiyu.event.SupportEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.archive.adapter.ZoneRecordAdapter;
import com.zenvetia.meiyu.modules.archive.baseview.AddCommentView;
import com.zenvetia.meiyu.modules.archive.baseview.DelArchivesView;
import com.zenvetia.meiyu.modules.archive.baseview.DelCommentView;
import com.zenvetia.meiyu.modules.archive.baseview.GetFriendArchivesView;
import com.zenvetia.meiyu.modules.archive.baseview.SupportArchivesView;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneDbUtil;
import com.zenvetia.meiyu.modules.archive.event.DelZoneEvent;
import com.zenvetia.meiyu.modules.archive.event.RefreshCommentEvent;
import com.zenvetia.meiyu.modules.archive.event.RefreshSupportEvent;
import com.zenvetia.meiyu.modules.archive.presenter.AddCommentPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.DelArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.DelCommentPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.GetFriendArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.SupportArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentRequest;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentResponse;
import com.zenvetia.meiyu.modules.archive.vo.DelArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.DelArchivesResponse;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentRequest;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentResponse;
import com.zenvetia.meiyu.modules.archive.vo.GetFriendArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 朋友成长档
 */
public class FriendsGrowUpActivity extends StudentBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, GetFriendArchivesView,SupportArchivesView,AddCommentView,DelCommentView,DelArchivesView {

  /**
   * True for a pull-to-refresh request and false for load-more. getArchivesCallBack reads it to
   * decide whether to replace or append the list.
   */
  public boolean refresh = true;

  /**
   * Package-private so the generated view binder can assign it. The same holds for the other view
   * fields.
   */
  AppBarLayout al_main;

  RelativeLayout rel_tool_bar;

  TextView toolbar_title;

  EasyRecyclerView recyclerView;

  private GetFriendArchivesPresenterImpl mPresenter;
  private GetFriendArchivesRequest mRequest;
  private ZoneRecordAdapter zoneRecordAdapter;
  /**
   * Local copy of the adapter's items, in the same order. Positions carried by row events index
   * into both.
   */
  private List<ZoneBean> zoneBeanList;

  private SupportArchivesPresenterImpl supportArchivesPresenter;
  private SupportArchivesRequest supportRequest;
  private AddCommentPresenterImpl addCommentPresenter;
  private AddCommentRequest addCommentRequest;
  private DelArchivesPresenterImpl delArchivesPresenter;
  private DelArchivesRequest delArchivesRequest;

  private DelCommentPresenterImpl delCommentPresenter;
  private DelCommentRequest delCommentRequest;
  /**
   * Built on the first delete request and reused after that.
   */
  private DialogFragmentWithConfirm delDialog;
  /**
   * Comment and item position of the pending comment deletion. delCommentCallBack reads them back.
   */
  public CommentsBean delComment;
  public int delPosition;
  /**
   * Item position of the pending record deletion. It is set before the dialog opens and used by
   * both the confirm button and delArchivesCallBack.
   */
  public int delZonePosition;

  /**
   * Database handle that ZoneDbUtil uses to mirror comment, like and deletion changes locally.
   */
  private DbUtils imDb;

  /**
   * 评论输入栏
   **/
  ChatEditText et_content;

  ImageView ib_send;

  LinearLayout ll_input;

  /**
   * 智慧档案类型
   **/
  private int type = 4;
  /**
   * Friend id from the intent bundle. initData parses it with Integer.parseInt, so a non-numeric
   * value throws there.
   */
  private String mFid;
  private String mName;

  /**
   * Preferences file, named by the height key, in which the boolean under the show key records
   * whether the keyboard has been shown. showSoftInput sets it to true on each open.
   */
  private SharedPreferences sp;
  private boolean inputMethodIsShowed;
  private InputMethodManager inputMethodManager;
  private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
  private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";

  /**
   * Position of the item being commented on. send_type is 2 for a plain comment on the item or 3
   * for a reply to replayComment. Both are read when sending and again in addCommentCallBack.
   */
  int comment_position;
  int send_type;
  /** 回复的评论 **/
  public CommentsBean replayComment;
  /**
   * 点赞的位置
   */
  int support_positon;

  /**
   * Scrolls the list so the tapped point lands just above the input bar, using the bar's top on
   * screen and a 17dp or 25dp gap. Example: bar top at 1200, tap at 900 and a gap of 50px give
   * smoothScrollBy(0, -(1200-900-50)) = -250, which moves the tapped point down to 50px above the
   * bar.
   */
  Handler viewHandle = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // msg.obj is unboxed to int, so senders must put an Integer there.
      if (msg.what == Scroll_List) {
        int y_position = (int) msg.obj;
        int[] location = new int[2];
        ll_input.getLocationOnScreen(location);
        recyclerView.getmRecycler()
            .smoothScrollBy(0, -(location[1] - y_position - DisplayUtil.dp2px(FriendsGrowUpActivity.this, 17)));
      } else if (msg.what == Scroll_List_By_Commit) {
        int y_position = (int) msg.obj;
        int[] location = new int[2];
        ll_input.getLocationOnScreen(location);
        recyclerView.getmRecycler()
            .smoothScrollBy(0, -(location[1] - y_position - DisplayUtil.dp2px(FriendsGrowUpActivity.this, 25)));
      }
    }
  };
  /**
   * 点击打开键盘滚动
   **/
  private int Scroll_List = 1;
  private int Scroll_List_By_Commit = 2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mToolbar.setFitsSystemWindows(false);
  }

  @Override
  protected void initData() {
    super.initData();
    // Opens the local database before any callback writes to it.
    imDb = DBUtil.initIM_DB(this);
    // The caller must pass a bundle under "bundle" holding "fid" and "name". Without the bundle,
    // the next line throws.
    Bundle bundle = getIntent().getBundleExtra("bundle");
    mFid = bundle.getString("fid");
    mName = bundle.getString("name");
    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, MODE_PRIVATE);
    inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
    // Adapter type 4 is the same archive type this screen filters its events by.
    zoneRecordAdapter = new ZoneRecordAdapter(this, 4);
    // Relies on initPresenter having already created mRequest.
    mRequest.fid = Integer.parseInt(mFid);
    mRequest.last_id = 0;
    mRequest.last_time = 0;
    mRequest.type = 4;

    recyclerView.startRefresh();
  }

  @Override
  protected void initView() {
    super.initView();
    toolbar_title.setText(mName);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    // zoneRecordAdapter is created in initData, so initData must have run before this.
    recyclerView.setAdapterWithProgress(zoneRecordAdapter);

    // Footer for load-more: reaching it calls onLoadMore, and stopMore switches it to the no-more
    // layout.
    zoneRecordAdapter.setMore(R.layout.view_more, this);
    zoneRecordAdapter.setNoMore(R.layout.view_nomore);

    // Later callbacks and onLoadMore assume this list is non-null.
    zoneBeanList = new ArrayList<>();
  }

  @Override
  protected void initEvent() {
    recyclerView.setRefreshListener(this);
    // Any drag on the list closes the input bar. Returning false lets the list still receive the
    // touch and scroll.
    recyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
          hideInputLayout();
        }
        return false;
      }
    });
    // Sends on ACTION_DOWN instead of on click. The touch is always consumed, so no click follows.
    ib_send.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          String content = et_content.getText().toString();
          if (StringUtils.isEmpty(content)) {
            CustomErrorToast.getToast(FriendsGrowUpActivity.this, "请输入内容").show();
            return true;
          }
          // comment_position was set when the bar opened, so the comment goes to that item.
          ZoneBean zoneBean = zoneBeanList.get(comment_position);

          addCommentRequest.content = content;
          addCommentRequest.evaluation_id = StringUtils.parseInt(zoneBean.getId());
          addCommentRequest.type = send_type;
          // Only replies (type 3) carry the id of the comment answered. Plain comments send to_id
          // 0.
          if(send_type==3) {
            addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
          }else {
            addCommentRequest.to_id = 0;
          }
          // The bar stays open with its text until addCommentCallBack succeeds.
          addCommentPresenter.addComment(addCommentRequest);
        }
        return true;
      }
    });
  }


  @Override
  protected void initContentView() {
    setContentView(R.layout.activity_friends_grow_up);
  }

  @Override
  public void initPresenter() {
    // Each action gets its own presenter and a single reusable request object, whose fields are
    // overwritten before every call.
    mPresenter = new GetFriendArchivesPresenterImpl(this);
    mRequest = new GetFriendArchivesRequest();

    supportArchivesPresenter = new SupportArchivesPresenterImpl(this);
    supportRequest = new SupportArchivesRequest();

    addCommentPresenter = new AddCommentPresenterImpl(this);
    addCommentRequest = new AddCommentRequest();
    delCommentPresenter = new DelCommentPresenterImpl(this);
    delCommentRequest = new DelCommentRequest();

    delArchivesPresenter = new DelArchivesPresenterImpl(this);
    delArchivesRequest = new DelArchivesRequest();
  }

  @Override
  public void onRefresh() {
    // Resets the paging cursor to 0 for the first page. fid and type keep the values set in
    // initData.
    refresh = true;
    mRequest.last_id = 0;
    mPresenter.getFriendArchives(mRequest);
  }

  @Override
  public void onLoadMore() {
    refresh = false;
    // The cursor is the id of the last loaded item. For example, if the list ends with id "57",
    // last_id 57 is sent. With nothing loaded there is no cursor, so load-more stops.
    if (zoneBeanList.size() > 0) {
      mRequest.last_id = StringUtils.parseInt(zoneBeanList.get(zoneBeanList.size() - 1).getId());
      mPresenter.getFriendArchives(mRequest);
    } else {
      zoneRecordAdapter.stopMore();
    }
  }

  /**
   * 关闭输入框
   * @param event
   */
  @Subscribe
  public void subscribeHideInputEvent(HideInputEvent event) {
    hideInputLayout();
  }

  /** 隐藏输入框 **/
  private void hideInputLayout() {
    // Hides the keyboard, then the bar, and wipes text and hint so the next open starts empty.
    hideSoftInput();
    ll_input.setVisibility(View.GONE);
    et_content.setText("");
    et_content.setHint("");
  }

  /**
   * Last negative keyboard height seen. It is subtracted from later heights when setting the bar's
   * margin.
   */
  int lastHeigh=0;
  private ViewTreeObserver.OnGlobalLayoutListener inputLayoutListener;
  /** 重置键盘顶住输入框 **/
  private void resetInputLocation() {
    final View decorView = getWindow().getDecorView();
    // Drops the previous listener so that repeated opens don't stack listeners on the decor view.
    if (inputLayoutListener != null) {
      decorView.getViewTreeObserver().removeOnGlobalLayoutListener(inputLayoutListener);
    }
    inputLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int screenHeight = DisplayUtil.getHeightInPx(FriendsGrowUpActivity.this);
        int keyboardHeight = screenHeight - r.bottom;
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) ll_input.getLayoutParams();
        // Example: screen height 1920 with a visible bottom of 2000 and no keyboard gives -80, so
        // lastHeigh becomes -80 and the margin is 0. With the keyboard open, a bottom of 1200
        // gives 720, and the margin becomes 720-(-80) = 800.
        if(keyboardHeight<0) {
          lastHeigh = keyboardHeight;
          layoutParams.setMargins(0,0,0,0);
        }else {
          layoutParams.setMargins(0,0,0,keyboardHeight-lastHeigh);
        }
        // Applies the new bottom margin, lifting the bar above the keyboard.
        ll_input.requestLayout();
      }
    };
    decorView.getViewTreeObserver().addOnGlobalLayoutListener(inputLayoutListener);
  }
  private void showSoftInput(final int y) {
    et_content.requestFocus();
    // Posting defers the keyboard request until after the focus change. 300 ms later, the list
    // scrolls using the tapped y and the 25dp gap.
    et_content.post(new Runnable() {
      @Override
      public void run() {
        inputMethodManager.showSoftInput(et_content, 0);
        inputMethodIsShowed = true;
        sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();
        Message message = new Message();
        message.what = Scroll_List_By_Commit;
        message.obj=y;
        viewHandle.sendMessageDelayed(message,300);
      }
    });
  }
  private void hideSoftInput() {
    inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
  }

  @Override
  public void getArchivesCallBack(NewStudentArchivesResponse newStudentArchivesResponse) {
    if (newStudentArchivesResponse != null) {
      if (newStudentArchivesResponse.code == 0) {
        // Refresh replaces both lists. Load-more appends the new page to both, which keeps
        // positions aligned.
        if (refresh) {
          recyclerView.setRefreshing(false);
          zoneBeanList.clear();
          zoneRecordAdapter.clear();
          if (newStudentArchivesResponse != null && newStudentArchivesResponse.getData() != null && newStudentArchivesResponse.getData().getList() != null && newStudentArchivesResponse.getData().getList().size() > 0) {
            zoneBeanList.addAll(newStudentArchivesResponse.getData().getList());
            // The adapter receives the same items as zoneBeanList, so row positions match list
            // indexes.
            zoneRecordAdapter.addAll(zoneBeanList);
          } else {
            recyclerView.showEmpty();
          }
        } else {

          if (newStudentArchivesResponse != null && newStudentArchivesResponse.getData() != null && newStudentArchivesResponse.getData().getList() != null && newStudentArchivesResponse.getData().getList().size() > 0) {
            zoneBeanList.addAll(newStudentArchivesResponse.getData().getList());
            zoneRecordAdapter.addAll(newStudentArchivesResponse.getData().getList());
          } else {
            // An empty page ends paging by showing the no-more footer.
            zoneRecordAdapter.stopMore();
          }
        }
      } else {
        // On a non-zero code, the refresh spinner stops and the server message is shown.
        recyclerView.setRefreshing(false);
        showErrorToast(newStudentArchivesResponse.msg);
      }
    }
  }

  @Override
  public void getArchivesCallBackError() {

  }

  /**
   *  点击评论
   * @param event
   */
  @Subscribe
  public void subscribeGrewUpCommintEvent(GrewUpCommintEvent event) {
    // Only type-4 events open the bar, and only while it is closed. A tap while it is open, or an
    // event of another type, closes it instead.
    if(4==event.type && ll_input.getVisibility()==View.GONE) {
      send_type=2;
      ll_input.setVisibility(View.VISIBLE);
      showSoftInput(event.y);
      // The layout listener is installed after the bar is made visible, so the bar's margin
      // follows the keyboard.
      resetInputLocation();
      comment_position = event.position;
      et_content.setHint("回复：");
    }else {
      hideInputLayout();
    }
  }

  /**
   * 点击回复评论
   * @param event
   */
  @Subscribe
  public void subscribeGrewUpCommintReplayEvent(GrewUpCommintReplayEvent event) {
    // A reply to a comment whose student id equals the login uid does not open the bar. It closes
    // it instead, like any other non-matching event.
    if(4==event.type && !event.commentsBean.getM_student_id().equals(""+mLoginInfo.uid) && ll_input.getVisibility()==View.GONE) {
      send_type=3;
      ll_input.setVisibility(View.VISIBLE);
      showSoftInput(event.y);
      resetInputLocation();
      comment_position = event.position;
      replayComment=event.commentsBean;
      et_content.setHint("回复"+replayComment.getUser_name()+"：");
    }else {
      hideInputLayout();
    }
  }

  @Override
  public void addCommentCallBack(AddCommentResponse addCommentResponse) {
    if(addCommentResponse!=null) {
      if(addCommentResponse.code==0) {
        // This reads comment_position, send_type, replayComment and the text in addCommentRequest
        // from when the comment was sent.
        ZoneBean zoneBean = zoneBeanList.get(comment_position);
        // Builds the new comment locally from the request, the login info and the server's id,
        // instead of reloading the feed.
        CommentsBean commentsBean = new CommentsBean();
        commentsBean.setId(""+addCommentResponse.getData().getId());
        commentsBean.setEvaluation_id(zoneBean.getId());
        commentsBean.setM_student_id(""+mLoginInfo.uid);
        commentsBean.setContext(addCommentRequest.content);
        commentsBean.setType(""+send_type);
        commentsBean.setUser_name(mLoginInfo.name);
        // The reply fields come from replayComment, which is set only on the path where send_type
        // becomes 3.
        if(send_type==3) {
          commentsBean.setTo_user_name(replayComment.getUser_name());
          commentsBean.setTo_id(replayComment.getId());
          commentsBean.setTo_m_student_id(replayComment.getM_student_id());
        }
        zoneBean.getComment().add(commentsBean);
        // This clears et_content.
        hideInputLayout();
        // Redraws only the commented item.
        zoneRecordAdapter.notifyItemChanged(comment_position);
        ZoneDbUtil.addCommentBean(commentsBean,imDb);
        // Action 1 announces an added comment, so other screens showing this item can update.
        sendEvent(new RefreshCommentEvent(type,1,zoneBean.getId(),commentsBean));
      }else {
        showErrorToast(addCommentResponse.msg);
      }
    }
  }

  @Override
  public void addCommentCallBackError() {

  }

  /** 点赞 **/
  @Subscribe
  public void subscribeSupportEvent(SupportEvent event) {
    // isSupport 1 maps to state 2 and any other value to state 1. supportArchivesCallBack later
    // toggles on the item's own is_support, not on this state.
    if(4==event.type) {
      showProgress("请稍等");
      support_positon = event.position;
      int zone_id = StringUtils.parseInt(zoneBeanList.get(event.position).getId());
      supportRequest.evaluation_id = zone_id;
      if(event.isSupport==1) {
        supportRequest.state = 2;
      }else {
        supportRequest.state = 1;
      }
      supportArchivesPresenter.getStudentArchivesScore(supportRequest);
    }
  }

  @Override
  public void supportArchivesCallBack(SupportArchivesResponse supportArchivesResponse) {
    if(supportArchivesResponse!=null) {
      if(supportArchivesResponse.code==0) {
        // A non-zero is_support counts as liked. The flag is cleared, and the user's entry,
        // matched by uid, is removed from the item, the database and other screens. break stops
        // the loop right after the removal.
        if(zoneBeanList.get(support_positon).getIs_support()!=0) {
          zoneBeanList.get(support_positon).setIs_support(0);
          for(ZoneSupportBean zoneSupportBean : zoneBeanList.get(support_positon).getSupport()) {
            if(zoneSupportBean.getM_student_id().equals(""+mLoginInfo.uid)) {
              zoneBeanList.get(support_positon).getSupport().remove(zoneSupportBean);
              ZoneDbUtil.delSupportBean(zoneBeanList.get(support_positon),zoneSupportBean,imDb,StringUtils.parseInt(mLoginInfo.uid));
              sendEvent(new RefreshSupportEvent(type,2,zoneBeanList.get(support_positon).getId(),zoneSupportBean));
              break;
            }
          }
        }else {
          // Otherwise, a new like entry is built with the server's id and the current Unix time in
          // whole seconds (milliseconds divided by 1000).
          zoneBeanList.get(support_positon).setIs_support(1);
          ZoneBean zoneBean = zoneBeanList.get(support_positon);
          ZoneSupportBean zoneSupportBean = new ZoneSupportBean();
          zoneSupportBean.setM_student_id(""+mLoginInfo.uid);
          zoneSupportBean.setUser_name(mLoginInfo.name);
          zoneSupportBean.setCreate_time(System.currentTimeMillis()/1000+"");
          zoneSupportBean.setEvaluation_id(zoneBean.getId());
          zoneSupportBean.setId(""+supportArchivesResponse.getData().getId());
          zoneBeanList.get(support_positon).getSupport().add(zoneSupportBean);
          ZoneDbUtil.addSupportBean(zoneBeanList.get(support_positon),zoneSupportBean,imDb,StringUtils.parseInt(mLoginInfo.uid));
          sendEvent(new RefreshSupportEvent(type,1,zoneBeanList.get(support_positon).getId(),zoneSupportBean));
        }
        // Redraws the item after either change.
        zoneRecordAdapter.notifyItemChanged(support_positon);
      }else {
        showErrorToast(supportArchivesResponse.msg);
      }
    }
  }


  @Override
  public void supportArchivesCallBackError() {

  }

  /** 删除评论 **/
  @Subscribe
  public void subscribeDelComment(GrewUpDelCommintEvent event) {
    // The deletion is sent at once, without a confirmation dialog, after closing the input bar.
    if(4==event.type) {
      hideInputLayout();
      delComment = event.commentsBean;
      delPosition = event.position;
      delCommentRequest.comment_id= StringUtils.parseInt(delComment.getId());
      delCommentRequest.evaluation_id =  StringUtils.parseInt(delComment.getEvaluation_id());
      delCommentPresenter.delComment(delCommentRequest);
    }
  }

  @Override
  public void delCommentCallBack(DelCommentResponse delCommentResponse) {
    if(delCommentResponse!=null) {
      if(delCommentResponse.code==0) {
        ZoneBean zoneBean = zoneBeanList.get(delPosition);
        // Matches by comment id, so the removed object may be a different instance from
        // delComment. break stops iteration right after the removal.
        for(CommentsBean commentsBean : zoneBean.getComment()) {
          if(commentsBean.getId().equals(delComment.getId())) {
            zoneBean.getComment().remove(commentsBean);
            ZoneDbUtil.delCommentBean(commentsBean,imDb);
            // Action 2 announces a removed comment.
            sendEvent(new RefreshCommentEvent(type,2,zoneBean.getId(),commentsBean));
            break;
          }
        }
        zoneRecordAdapter.notifyItemChanged(delPosition);
      }else {
        showErrorToast(delCommentResponse.msg);
      }
    }
  }

  @Override
  public void delCommentCallBackError() {

  }

  /** 删除动态 **/
  @Subscribe
  public void subscribeDelZoneEvent(final DelZoneEvent event) {
    // Compares against this screen's type, 4.
    if(event.type==type) {
      delZonePosition = event.position;
      showDelDialog();
    }
  }

  private void showDelDialog() {
    // The dialog and its listeners are built only once. The confirm listener reads delZonePosition
    // when tapped, so each later deletion uses the current position.
    if(delDialog==null) {
      delDialog = DialogHelp.newInstance("确定删除该条记录？", "确定", "取消", new OnClickOkListener() {
        @Override
        public void onCLickOk(String tag) {
          showProgress("请稍等");
          delArchivesRequest.evaluation_id = StringUtils.parseInt(zoneBeanList.get(delZonePosition).getId());
          delArchivesPresenter.delArchive(delArchivesRequest);
        }
      }, new OnClickCancleListener() {
        @Override
        public void onClickCancle(String tag) {
          delDialog.dismiss();
        }
      }, "del");
    }
    // Skips showing the dialog while the activity is finishing.
    if(!isFinishing()) {
      delDialog.show(getSupportFragmentManager(),"del");
    }
  }

  @Override
  public void delArchivesCallBack(DelArchivesResponse delArchivesResponse) {
    if(delArchivesResponse!=null) {
      if(delArchivesResponse.code==0) {
        // The local record is deleted by id before the position is removed, because the id is read
        // from zoneBeanList.
        ZoneDbUtil.delZone(zoneBeanList.get(delZonePosition).getId(),imDb);
        zoneBeanList.remove(delZonePosition);
        zoneRecordAdapter.remove(delZonePosition);
        // Shows the empty view once the last item is gone.
        if(zoneBeanList.size()==0) {
          recyclerView.showEmpty();
        }
      }else {
        showErrorToast(delArchivesResponse.msg);
      }
    }
  }

  @Override
  public void delArchivesError() {

  }


}
