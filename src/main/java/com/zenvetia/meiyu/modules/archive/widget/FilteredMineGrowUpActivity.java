/*
 * Shows a filtered, paged list of growth records for the logged-in student and lets the user
 * comment, reply, like and delete records and comments. initPresenter must run before initData,
 * which fills the mRequest it creates, and initData before initView, which installs the adapter
 * and reads come_type. Refresh and load-more go through one of two presenter calls, chosen by
 * come_type. Taps inside list items arrive as Otto events; each handler stores a position or
 * comment in a field, sends a request, and the matching presenter callback reads that field back.
 * On success the callback updates zoneBeanList, refreshes the adapter row, writes the change
 * through ZoneDbUtil and posts a Refresh event.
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

import butterknife.Bind;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.URLs;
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
import com.zenvetia.meiyu.modules.archive.baseview.GetNewArchivesView;
import com.zenvetia.meiyu.modules.archive.baseview.SupportArchivesView;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneDbUtil;
import com.zenvetia.meiyu.modules.archive.event.DelZoneEvent;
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
import com.zenvetia.meiyu.modules.archive.vo.GetActionJoinDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.GetNewStudentArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FilteredMineGrowUpActivity extends StudentBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener, GetNewArchivesView, SupportArchivesView, AddCommentView,
		DelCommentView, DelArchivesView {
	private int type3;
	@Bind(R.id.recyclerView)
	EasyRecyclerView recyclerView;
	/**
	 * Set by onRefresh and onLoadMore; tells getArchivesCallBack whether a reply replaces the list
	 * or is appended to it.
	 */
	public boolean refresh = true;
	private GetNewStudentArchivesPresenterImpl mPresenter;
	private GetNewStudentArchivesRequest mRequest;
	private ZoneRecordAdapter zoneRecordAdapter;
	/**
	 * Endpoint passed with mRequest on every archive fetch; it is set once in initPresenter.
	 */
	private String url;
	private int sub_type;// 筛选类型
	private int m_student_id;// 我的学生id
	private int e_type;
	private int tag;// 标签id
	/**
	 * Holds the same records as the adapter, in the same order; positions carried by events index
	 * into it, so every add and remove must touch both lists.
	 */
	private List<ZoneBean> zoneBeanList;

	/**
	 * Page-numbered request used instead of mRequest when come_type is 1; its page restarts at 1
	 * on refresh.
	 */
	private GetActionJoinDetailRequest joinDetailRequest;
	/**
	 * zone类型
	 */
	private int type = 5;

	private InputMethodManager inputMethodManager;
	/**
	 * replayComment is the comment being answered and is read only when send_type is 3; delComment
	 * is the comment awaiting deletion.
	 */
	public CommentsBean delComment,replayComment;
	public int delPosition;
	private boolean inputMethodIsShowed;
	private SharedPreferences sp;

	/**
	 * Copied into addCommentRequest.type and into the locally built comment after a successful
	 * send.
	 */
	int send_type;// 发送type；2回复 3:回复给别人的评论
	
	@Bind(R.id.ll_input)
	LinearLayout ll_input;
	@Bind(R.id.et_content)
	ChatEditText et_content;
	@Bind(R.id.ib_send)
	ImageView ib_send;

	/**
	 * Read both by the send handler and by addCommentCallBack, so it must still point at the same
	 * record when the reply arrives.
	 */
	int comment_position;// 记录点击评论的位置
	@Bind(R.id.toolbar_title)
	TextView toolbar_title;
	@Bind(R.id.rel_tool_bar)
	RelativeLayout rel_tool_bar;
	/**
	 * 添加评论实例
	 */
	private AddCommentPresenterImpl addCommentPresenter;
	private AddCommentRequest addCommentRequest;
	/**
	 * 删除评论实例
	 */
	private DelCommentPresenterImpl delCommentPresenter;
	private DelCommentRequest delCommentRequest;
	
	private DialogFragmentWithConfirm delDialog;
	/**
	 * Set by the delete event and read again both when the dialog is confirmed and in
	 * delArchivesCallBack.
	 */
	public int delZonePosition;
	private DelArchivesRequest delArchivesRequest;
	private DelArchivesPresenterImpl delArchivesPresenter;
	private DbUtils imDb;
	private int come_type;// 1:参与详情
	private int activity_id;// 活动id
	private String keyword;// 关键字
	@Bind(R.id.al_main)
	AppBarLayout al_main;
	private SupportArchivesPresenterImpl supportArchivesPresenter;
	private SupportArchivesRequest supportRequest;
	int support_positon;// 记录点赞位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mToolbar.setFitsSystemWindows(false);
	}

	@Override
	protected void initData() {
		super.initData();
		// imDb is the local database that every ZoneDbUtil write below uses.
		imDb = DBUtil.initIM_DB(this);
		m_student_id = StringUtils.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
		// Requires a "bundle" extra; any key it lacks reads as 0, so a missing come_type selects
		// the normal archive paging.
		Bundle bundle = getIntent().getBundleExtra("bundle");// 筛选类型
		sub_type = bundle.getInt("sub_type");
		e_type = bundle.getInt("e_type");
		tag = bundle.getInt("tag");
		type3 = bundle.getInt("type3");
		keyword = bundle.getString("ed_key", "");
		come_type = bundle.getInt("come_type");
		activity_id = bundle.getInt("action_id");
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, MODE_PRIVATE);
		inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
		zoneRecordAdapter = new ZoneRecordAdapter(this, type);
		// last_id and last_time of 0 request the first page.
		mRequest.m_student_id = m_student_id;
		mRequest.last_id = 0;
		mRequest.last_time = 0;
		mRequest.type = type;
		mRequest.sub_type = sub_type;
		mRequest.e_type = e_type;
		mRequest.tag_id = tag;
		mRequest.type3 = type3;
		mRequest.keyword = keyword;
		joinDetailRequest=new GetActionJoinDetailRequest();
		joinDetailRequest.page=1;
		joinDetailRequest.activity_id=activity_id;
		// Begins the first load; at this point the adapter has been created but is not yet
		// installed, which happens in initView.
		recyclerView.startRefresh();
	}

	@Override
	protected void initView() {
		super.initView();
		// Only the join-detail mode gets a different title; other modes keep the layout's title.
		if (come_type == 1) {
			toolbar_title.setText("参与详情");
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapterWithProgress(zoneRecordAdapter);
		// Registers this activity as the load-more listener, so onLoadMore runs when the "more"
		// footer is reached.
		zoneRecordAdapter.setMore(R.layout.view_more, this);
		zoneRecordAdapter.setNoMore(R.layout.view_nomore);
		// The list is created here, so no response callback may arrive before initView has run.
		zoneBeanList = new ArrayList<>();
	}

	@Override
	protected void initEvent() {
		recyclerView.setRefreshListener(this);
		// Any finger movement over the list closes the input bar; returning false lets the list
		// still scroll.
		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					hideInputLayout();
				}
				return false;
			}
		});
		// Sending happens on ACTION_DOWN, and returning true consumes every touch event, so the
		// button never gets a normal click. Empty text only shows a toast. The input text is not
		// cleared here, because addCommentCallBack reads it to build the local comment.
		ib_send.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					String content = et_content.getText().toString();
					if (StringUtils.isEmpty(content)) {
						CustomErrorToast.getToast(FilteredMineGrowUpActivity.this, "请输入内容").show();
						return true;
					}
					ZoneBean bean = zoneBeanList.get(comment_position);
					addCommentRequest.content = content;
					addCommentRequest.evaluation_id = StringUtils.parseInt(bean.getId());
					addCommentRequest.type = send_type;
					// Only a reply to another comment (type 3) carries a target id; a direct
					// comment sends 0.
					if (send_type ==3){
						addCommentRequest.to_id=StringUtils.parseInt(replayComment.getId());
					} else {
						addCommentRequest.to_id = 0;
					}
					addCommentPresenter.addComment(addCommentRequest);
				}
				return true;
			}
		});
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_filtered_mine_grow_up);
	}

	@Override
	public void initPresenter() {
		mPresenter = new GetNewStudentArchivesPresenterImpl(this);
		mRequest = new GetNewStudentArchivesRequest();
			url = URLs.getNewStudentArchives;
		supportArchivesPresenter = new SupportArchivesPresenterImpl(this);
		supportRequest = new SupportArchivesRequest();
		addCommentPresenter = new AddCommentPresenterImpl(this);
		addCommentRequest = new AddCommentRequest();
		delCommentPresenter = new DelCommentPresenterImpl(this);
		delCommentRequest = new DelCommentRequest();
		delArchivesPresenter = new DelArchivesPresenterImpl(this);
		delArchivesRequest = new DelArchivesRequest();
	}

	/**
	 * Resets paging to the first page in both modes and marks the reply as a full replacement.
	 */
	@Override
	public void onRefresh() {
		refresh = true;
		mRequest.last_id = 0;
		if (come_type == 1) {
			joinDetailRequest.page=1;
			mPresenter.getActionJoinDetail(joinDetailRequest);
		}else{
			mPresenter.getStudentArchivesScore(mRequest, url);
		}
	}

	@Override
	public void onLoadMore() {
		refresh = false;
		if (come_type == 1) {
			joinDetailRequest.page++;
			mPresenter.getActionJoinDetail(joinDetailRequest);
		}else{
			// The next page is keyed by the id of the last loaded record; for example, a list
			// ending with id "57" requests last_id 57. With an empty list no request is sent and
			// the footer stops.
			if (zoneBeanList.size() > 0) {
				mRequest.last_id = StringUtils.parseInt(zoneBeanList.get(zoneBeanList.size() - 1).getId());
				mPresenter.getStudentArchivesScore(mRequest, url);
			} else {
				zoneRecordAdapter.stopMore();
			}
		}
	}

	@Subscribe
	public void subscribeHideInputEvent(HideInputEvent event) {
		hideInputLayout();
	}

	/**
	 * Closes the keyboard, hides the bar and clears both text and hint, so the next opening starts
	 * blank.
	 */
	private void hideInputLayout() {
		hideSoftInput();
		ll_input.setVisibility(View.GONE);
		et_content.setText("");
		et_content.setHint("");
	}

	/**
	 * Baseline kept from the last negative height measurement and subtracted from later heights.
	 */
	int lastHeigh = 0;

	/**
	 * 监听软键盘高度改变
	 */
	private void resetInputLocation() {
		// On every layout pass, keyboardHeight is the screen height minus the bottom of the
		// visible frame. A negative value is stored as the baseline and the margin is reset;
		// otherwise the bar's bottom margin becomes keyboardHeight minus the baseline. For
		// example, with 1920 and a frame bottom of 1200 the height is 720, and with a baseline of
		// -48 the margin is 768. The listener stays attached after it is added.
		final View decorView = getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				int screenHeight = DisplayUtil.getHeightInPx(FilteredMineGrowUpActivity.this);

				int keyboardHeight = screenHeight - rect.bottom;
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_input.getLayoutParams();
				if (keyboardHeight < 0) {
					lastHeigh = keyboardHeight;
					lp.setMargins(0, 0, 0, 0);
				} else {
					lp.setMargins(0, 0, 0, keyboardHeight - lastHeigh);
				}
				ll_input.requestLayout();

			}
		});
	}

	/**
	 * 显示软键盘
	 */
	private void showSoftInput(final int y) {
		// Focus is requested first so the keyboard opens for et_content. The show call is posted
		// so it runs after that focus change. The scroll is delayed 300 ms so the bar has moved
		// before its position is measured.
		et_content.requestFocus();
		et_content.post(new Runnable() {
			@Override
			public void run() {
				inputMethodManager.showSoftInput(et_content, 0);
				inputMethodIsShowed = true;
				sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();

				/* 滚动 list使评论的item在输入框上面 */
				Message message = new Message();
				message.what = Scroll_List_By_Commit;
				message.obj = y;
				viewHandle.sendMessageDelayed(message, 300);
			}
		});
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideSoftInput() {
		inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
	}

	/**
	 * Name of the preferences file and key under which the keyboard-shown flag is persisted.
	 */
	private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

	private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";

	/**
	 * A null response is ignored and a non-zero code only shows its message. On refresh both lists
	 * are cleared and refilled, or the empty view is shown. On load-more a non-empty page is
	 * appended to both lists, and an empty page stops the footer.
	 */
	@Override
	public void getArchivesCallBack(NewStudentArchivesResponse response) {
		if (response == null) {
			return;
		}
		if (response.code == 0) {
			if (refresh) {// 刷新
				recyclerView.setRefreshing(false);
				zoneBeanList.clear();
				zoneRecordAdapter.clear();
				if (response != null && response.getData() != null && response.getData().getList() != null
						&& response.getData().getList().size() > 0) {
					zoneBeanList.addAll(response.getData().getList());
					zoneRecordAdapter.addAll(zoneBeanList);
				} else {
					recyclerView.showEmpty();
				}

			} else {// 加载更多
				if (response != null && response.getData() != null && response.getData().getList() != null
						&& response.getData().getList().size() > 0) {
					zoneBeanList.addAll(response.getData().getList());
					zoneRecordAdapter.addAll(response.getData().getList());
				} else {
					zoneRecordAdapter.stopMore();
				}
			}
		} else {
			showErrorToast(response.msg);
		}
	}

	/**
	 * Request failures get no handling on this screen.
	 */
	@Override
	public void getArchivesCallBackError() {

	}

	/**
	 * Message codes handled by viewHandle; the two differ only in the dp gap left above the input
	 * bar.
	 */
	private int Scroll_List = 1;
	private int Scroll_List_By_Commit = 2;

	/**
	 * Scrolls the list by -(barTop - itemBottom - gap), which leaves the tapped item's bottom edge
	 * gap pixels above the input bar. For example, with barTop 1200, itemBottom 1400 and a 25 dp
	 * gap of 75 px, it scrolls by 275, so the item's bottom ends at 1125.
	 */
	Handler viewHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Scroll_List) {// 滚动list

				int commentListItemBottom = (int) msg.obj;
				final int[] location = new int[2];
				ll_input.getLocationOnScreen(location);

				recyclerView.getmRecycler().smoothScrollBy(0,
						-(location[1] - commentListItemBottom - DisplayUtil.dp2px(FilteredMineGrowUpActivity.this, 17)));
			} else if (msg.what == Scroll_List_By_Commit) {// 滚动list使评论的item在输入框上面
				int commentListItemBottom = (int) msg.obj;
				int[] location = new int[2];
				ll_input.getLocationOnScreen(location);
				recyclerView.getmRecycler().smoothScrollBy(0,
						-(location[1] - commentListItemBottom - DisplayUtil.dp2px(FilteredMineGrowUpActivity.this, 25)));
			}
		}
	};

	/**
	 * Opens the bar for a direct comment only when the type matches and the bar is hidden.
	 * Otherwise the bar is closed, so a second tap while it is open acts as a toggle.
	 */
	@Subscribe
	public void subscribeGrewUpCommintEvent(GrewUpCommintEvent event) {
		// 这里判断一下动态类型一样，在分发消息
		if (type == event.type && ll_input.getVisibility() == View.GONE) {
			send_type=2;
			ll_input.setVisibility(View.VISIBLE);
			showSoftInput(event.y);
			resetInputLocation();
			comment_position = event.position;
			et_content.setHint("回复：");
		} else {
			hideInputLayout();
		}
	}

	/**
	 * Replies are offered only to other users' comments; tapping one's own comment, like any
	 * mismatch, just closes the bar. The hint names the person being answered.
	 */
	@Subscribe
	public void subscribeGrewUpCommintReplayEvent(GrewUpCommintReplayEvent event) {
		// 这里判断一下动态类型一样，在分发消息
		if (type == event.type && !event.commentsBean.getM_student_id().equals(mLoginInfo.uid + "")
				&& ll_input.getVisibility() == View.GONE) {
			send_type=3;
			ll_input.setVisibility(View.VISIBLE);
			showSoftInput(event.y);
			resetInputLocation();
			comment_position = event.position;
			replayComment = event.commentsBean;
			et_content.setHint("回复" + replayComment.getUser_name() + "：");
		} else {
			hideInputLayout();
		}
	}

	/**
	 * Builds the new comment locally from the server-assigned id and the text still in et_content,
	 * and hideInputLayout runs only after that text has been read. The comment is appended to the
	 * record's comments, stored in the database and announced as action 1 (add).
	 */
	@Override
	public void addCommentCallBack(AddCommentResponse response) {
		if (response != null) {
			if (response.code == 0) {
				ZoneBean bean = zoneBeanList.get(comment_position);
				CommentsBean commentsBean = new CommentsBean();
				commentsBean.setId(response.getData().getId() + "");
				commentsBean.setEvaluation_id(bean.getId());
				commentsBean.setM_student_id(mLoginInfo.uid + "");
				commentsBean.setContext(et_content.getText().toString());
				commentsBean.setType(send_type + "");
				commentsBean.setUser_name(mLoginInfo.name);
				if (send_type ==3){//评论给别人的评论
					commentsBean.setTo_user_name(replayComment.getUser_name());
					commentsBean.setTo_id(replayComment.getId());
					commentsBean.setTo_m_student_id(replayComment.getM_student_id());
				}
				bean.getComment().add(commentsBean);
				hideInputLayout();
				zoneRecordAdapter.notifyItemChanged(comment_position);
				// 添加数据库
				ZoneDbUtil.addCommentBean(commentsBean, imDb);
				// 添加评论的事件
				sendEvent(new RefreshCommentEvent(type, 1, bean.getId(), commentsBean));
			} else {
				showErrorToast(response.msg);
			}
		}
	}

	@Override
	public void addCommentCallBackError() {

	}

	/**
	 * A record currently liked (isSupport 1) sends state 2 to cancel; anything else sends state 1
	 * to like. The position is stored for the callback.
	 */
	@Subscribe
	public void subscribeSupportEvent(SupportEvent event) {
		if (type == event.type) {
			showProgress("请稍等");
			support_positon = event.position;
			int id = StringUtils.parseInt(zoneBeanList.get(event.position).getId());
			supportRequest.evaluation_id = id;
			if (event.isSupport == 1) {//取消赞
				supportRequest.state=2;
			}else{//点赞
				supportRequest.state=1;
			}
			supportArchivesPresenter.getStudentArchivesScore(supportRequest);
		}
	}

	@Override
	public void supportArchivesCallBack(SupportArchivesResponse response) {
		if (response != null) {
			if (response.code == 0) {
				// 请求结束，设置点赞
				if (zoneBeanList.get(support_positon).getIs_support() == 0) {// 未点过赞
					zoneBeanList.get(support_positon).setIs_support(1);
					ZoneBean bean = zoneBeanList.get(support_positon);
					ZoneSupportBean supportBean = new ZoneSupportBean();
					supportBean.setM_student_id(mLoginInfo.uid + "");
					supportBean.setUser_name(mLoginInfo.name);
					supportBean.setCreate_time(System.currentTimeMillis() / 1000 + "");
					supportBean.setEvaluation_id(bean.getId());
					supportBean.setId(response.getData().getId() + "");
					zoneBeanList.get(support_positon).getSupport().add(supportBean);
					// 添加点赞数据库
					ZoneDbUtil.addSupportBean(zoneBeanList.get(support_positon), supportBean, imDb,
							StringUtils.parseInt(mLoginInfo.uid));
					// 发送点赞事件
					sendEvent(new RefreshSupportEvent(type, 1, zoneBeanList.get(support_positon)
							.getId(), supportBean));
				} else {// 已点过赞
					zoneBeanList.get(support_positon).setIs_support(0);
					for (ZoneSupportBean bean : zoneBeanList.get(support_positon).getSupport()) {
						if (bean.getM_student_id().equals(mLoginInfo.uid + "")) {
							zoneBeanList.get(support_positon).getSupport().remove(bean);
							// 添加删除赞数据库
							ZoneDbUtil.delSupportBean(zoneBeanList.get(support_positon), bean, imDb,
									StringUtils.parseInt(mLoginInfo.uid));
							// 发送删除赞事件
							sendEvent(new RefreshSupportEvent(type, 2, zoneBeanList
									.get(support_positon).getId(), bean));
							break;
						}
					}
				}
				zoneRecordAdapter.notifyItemChanged(support_positon);
			} else {
				showErrorToast(response.msg);
			}
		}
	}

	@Override
	public void supportArchivesCallBackError() {

	}

	/**
	 * Deletes immediately without confirmation, using the comment's own evaluation_id, and
	 * remembers the comment and its record position for the callback.
	 */
	@Subscribe
	public void subscribeDelComment(GrewUpDelCommintEvent event) {
		if (type == event.type) {
			hideInputLayout();
			delComment = event.commentsBean;
			delPosition = event.position;
			 delCommentRequest.comment_id= StringUtils.parseInt(delComment.getId());
			 delCommentRequest.evaluation_id=StringUtils.parseInt(delComment.getEvaluation_id());
			delCommentPresenter.delComment(delCommentRequest);
		}
	}

	/**
	 * Finds the deleted comment by id string within the stored record and removes only that one.
	 * The break also prevents a ConcurrentModificationException from the for-each. The removal is
	 * written to the database and posted as action 2.
	 */
	@Override
	public void delCommentCallBack(DelCommentResponse response) {
		if (response != null) {
			if (response.code == 0) {// 删除成功
				ZoneBean zoneBean = zoneBeanList.get(delPosition);
				for (CommentsBean comment : zoneBean.getComment()) {
					if (comment.getId().equals(delComment.getId())) {
						zoneBean.getComment().remove(comment);
						// 添加删除评论的数据库
						ZoneDbUtil.delCommentBean(comment, imDb);
						// 发送删除评论的事件
						sendEvent(new RefreshCommentEvent(type, 2, zoneBean.getId(), comment));
						break;
					}
				}
				zoneRecordAdapter.notifyItemChanged(delPosition);
			} else {
				showErrorToast(response.msg);
			}
		}
	}

	@Override
	public void delCommentCallBackError() {

	}

	/**
	 * 删除记录事件
	 * 
	 * @param event
	 */
	@Subscribe
	public void subscribeDelZoneEvent(DelZoneEvent event) {
		if (event.type == type) {
			delZonePosition = event.position;
			showDelDialog();
		}
	}

	/**
	 * 显示删除动态的dialog
	 */
	private void showDelDialog() {
		if (delDialog == null) {
			delDialog = DialogHelp.newInstance("确定删除该条记录？", "确定", "取消", new OnClickOkListener() {
				@Override
				public void onCLickOk(String text) {
					showProgress("请稍等");
					delArchivesRequest.evaluation_id = StringUtils.parseInt(zoneBeanList.get(delZonePosition).getId());
					delArchivesPresenter.delArchive(delArchivesRequest);
				}
			}, new OnClickCancleListener() {
				@Override
				public void onClickCancle(String text) {
					delDialog.dismiss();
				}
			}, "del");
		}
		if (!isFinishing()) {
			delDialog.show(getSupportFragmentManager(), "del");
		}
	}

	/**
	 * Only a non-null response with code 0 has any effect. The record is removed from the database
	 * and then at the same index from both lists, keeping them aligned; an emptied list shows the
	 * empty view.
	 */
	@Override
	public void delArchivesCallBack(DelArchivesResponse response) {
		if (response != null && response.code == 0) {
			ZoneBean bean = zoneBeanList.get(delZonePosition);
			// 删除动态
			ZoneDbUtil.delZone(bean.getId(), imDb);
			zoneBeanList.remove(delZonePosition);
			zoneRecordAdapter.remove(delZonePosition);
			if (zoneBeanList.size() == 0) {// 动态列表为空
				recyclerView.showEmpty();
			}
			// 发送删除动态事件
			sendEvent(new RefreshZoneAfterDelEvent(type, bean.getId()));
		}
	}

	@Override
	public void delArchivesError() {

	}
}
