/*
 * Shows one growth-record entry, fetched by the evaluation id in the intent's bundle, with its
 * sender, tags, text, time, images or video thumbnail, likes and comments. Unless the bundle's
 * hideInput flag is set, the user can like or unlike it, comment, reply to others' comments and
 * delete comments. Four presenters each take a request object that is created once and reused.
 * Their callbacks change mZoneBean, mSupportList and mCommentList in place, redraw lists and
 * counts, store the change through ZoneDbUtil and post a refresh event. send_type and
 * replayComment carry the reply target from a click to the send button, and clearInput resets
 * them.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.ChatEditText;
import com.zenvetia.meiyu.common.views.CommentsView;
import com.zenvetia.meiyu.common.views.CustomErrorToast;
import com.zenvetia.meiyu.common.views.LikesView;
import com.zenvetia.meiyu.common.views.MultiImageView;
import com.zenvetia.meiyu.event.HideInputEvent;
import com.zenvetia.meiyu.modules.archive.baseview.AddCommentView;
import com.zenvetia.meiyu.modules.archive.baseview.DelCommentView;
import com.zenvetia.meiyu.modules.archive.baseview.GetGrowUpDetailView;
import com.zenvetia.meiyu.modules.archive.baseview.SupportArchivesView;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneDbUtil;
import com.zenvetia.meiyu.modules.archive.event.RefreshCommentEvent;
import com.zenvetia.meiyu.modules.archive.event.RefreshSupportEvent;
import com.zenvetia.meiyu.modules.archive.presenter.AddCommentPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.DelCommentPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.GetGrowUpDetailPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.SupportArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentRequest;
import com.zenvetia.meiyu.modules.archive.vo.AddCommentResponse;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentRequest;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentResponse;
import com.zenvetia.meiyu.modules.archive.vo.GetGrowUpDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.GrowUpDetailResponse;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GrowUpDetailActivity extends StudentBaseActivity implements GetGrowUpDetailView, SupportArchivesView,
        AddCommentView, DelCommentView {
    /**
     * Type sent with the next comment. Click handlers set 2 for a plain comment or 3 for a reply
     * to replayComment, and clearInput returns it to 2.
     */
    int send_type = 2;
    AppBarLayout al_main;
    RelativeLayout rel_tool_bar;
    ScrollView scoll_grow_up;
    TextView img_grow_up_type;

    TextView tv_grow_up_sender;
    TextView tv_grow_up_tag;
    TextView tv_grow_up_content;
    TextView tv_time;

    LinearLayout ll_like;
    ImageView image_support;
    TextView tv_good;

    LinearLayout ll_comment_num;
    TextView tv_comment;

    MultiImageView multiImageView;

    ImageView image_jiantou;
    LinearLayout ll_comment;

    LikesView likeImageView;
    View line1;
    CommentsView commentImageView;

    ChatEditText et_content;
    ImageView ib_send;
    LinearLayout ll_input;

    FrameLayout fl_video;
    ImageView image_video;
    ImageView iv_unapprove;
    /**
     * Each request object below is created once in initPresenter and reused. A new send overwrites
     * its fields, and the add-comment callback reads back the fields of the last send.
     */
    private GetGrowUpDetailRequest mRequest;
    private GetGrowUpDetailPresenterImpl mPresenter;
    /**
     * Null until the detail callback succeeds; the like click returns early while it is null.
     */
    private ZoneBean mZoneBean;
    /**
     * Holds the image URLs only in the image branch of the detail callback. In the video branch it
     * stays null, so image clicks do nothing.
     */
    private List<String> mImageList;
    private SupportArchivesPresenterImpl supportArchivesPresenter;
    private SupportArchivesRequest supportRequest;
    private AddCommentPresenterImpl addCommentPresenter;
    private AddCommentRequest addCommentRequest;
    private DelCommentPresenterImpl delCommentPresenter;
    private DelCommentRequest delCommentRequest;
    /**
     * After a successful detail load both lists are non-null: either the server's lists or new
     * empty ones. Add, delete and like callbacks then modify them in place.
     */
    private List<CommentsBean> mCommentList;
    private List<ZoneSupportBean> mSupportList;
    /**
     * Passed unchanged as the first argument of every RefreshCommentEvent and RefreshSupportEvent
     * this screen posts.
     */
    private int type = 4;
    private int evaluation_id;
    /**
     * The comment being replied to. It is set on a reply click and read both when sending and when
     * the add callback builds the new bean.
     */
    private CommentsBean replayComment;
    private DbUtils imDb;

    /**
     * Read from the bundle in initData. It must be set before initView and initEvent read it to
     * hide the input bar and skip every interactive listener.
     */
    private boolean hideInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mToolbar belongs to the base activity; here it is told not to fit system windows.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initEvent() {
        // Any drag on the scroll view hides the keyboard and resets the input. Returning false
        // leaves the touch to the ScrollView so it still scrolls.
        scoll_grow_up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    hideInputLayout();
                }
                return false;
            }
        });

        // All like, comment, image and send listeners are registered only when input is allowed,
        // which makes the screen read-only when hideInput is true.
        if (!hideInput) {
            ll_comment_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    send_type = 2;

                    int[] location = new int[2];
                    // The row's screen y is handed to commentClick, which later scrolls so this
                    // row sits just above the input bar.
                    ll_comment_num.getLocationOnScreen(location);

                    commentClick(location[1]);

                    et_content.setText("");
                    et_content.setHint("回复：");
                }
            });
            ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps until the detail has loaded, because the state to request
                    // depends on mZoneBean.
                    if (mZoneBean == null) {
                        return;
                    }
                    showProgress(getString(R.string.wait_moment));
                    supportRequest.evaluation_id = evaluation_id;
                    // Requests state 2 when already liked and 1 otherwise. The callback flips
                    // is_support from its current value rather than reading the state sent.
                    if (mZoneBean.getIs_support() == 1) {
                        supportRequest.state = 2;
                    } else {
                        supportRequest.state = 1;
                    }
                    supportArchivesPresenter.getStudentArchivesScore(supportRequest);
                }
            });

            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the preview only when an image list was loaded, passing the tapped
                    // index.
                    if (mImageList != null && mImageList.size() > 0) {
                        gotoPop(mImageList, position);
                    }
                }
            });

            commentImageView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                @Override
                public void onItemClick(int commentId, CommentsBean commentsBean, TextView tv_name) {

                    // Tapping a comment whose author id equals the logged-in uid does nothing. Any
                    // other comment starts a reply, with the hint naming its author.
                    if (!commentsBean.getM_student_id().equals(getLoginInfo().uid)) {
                        send_type = 3;

                        int[] location = new int[2];
                        // The tapped name's screen y sets where the scroll will place this
                        // comment.
                        tv_name.getLocationOnScreen(location);

                        replayComment = commentsBean;

                        commentClick(location[1]);

                        et_content.setText("");
                        et_content.setHint("回复" + commentsBean.getUser_name() + "：");
                    }

                }

                @Override
                public void onItemDelClick(CommentsBean commentsBean) {
                    // Closes any open reply first, so the input no longer targets this comment.
                    hideInputLayout();

                    // Only the latest requested id is kept. delCommentCallBack matches on it to
                    // decide which bean to remove.
                    delCommentId = commentsBean.getId();
                    showProgress(getString(R.string.wait_moment));
                    // Comment and evaluation ids are stored as strings on the bean and are parsed
                    // to ints for the request.
                    delCommentRequest.comment_id = StringUtils.parseInt(commentsBean.getId());
                    delCommentRequest.evaluation_id = StringUtils.parseInt(commentsBean.getEvaluation_id());
                    delCommentPresenter.delComment(delCommentRequest);
                }

                @Override
                public void onNameClick(CommentsBean commentsBean, int commentId) {

                }
            });

            // Sends on ACTION_DOWN rather than on click. Returning true for every event consumes
            // the whole gesture, so each press sends at most once.
            ib_send.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        String content = et_content.getText().toString();
                        // Empty input shows an error toast and sends nothing.
                        if (StringUtils.isEmpty(content)) {
                            CustomErrorToast.getToast(GrowUpDetailActivity.this, "请输入内容").show();
                            return true;
                        }

                        addCommentRequest.content = content;
                        addCommentRequest.evaluation_id = evaluation_id;
                        addCommentRequest.type = send_type;
                        // to_id is only set for replies. A plain comment sends 0.
                        if (send_type == 3) {
                            addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                        } else {
                            addCommentRequest.to_id = 0;
                        }

                        // The same request object is read again in addCommentCallBack, so its
                        // content and type must not change before the response arrives.
                        addCommentPresenter.addComment(addCommentRequest);

                    }
                    return true;
                }
            });
        }

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_detail);
    }

    @Override
    public void initPresenter() {
        // Must run before initData, which sends mRequest through mPresenter. Each presenter is
        // given this activity as the view that receives its callbacks.
        mRequest = new GetGrowUpDetailRequest();
        mPresenter = new GetGrowUpDetailPresenterImpl(this);

        supportArchivesPresenter = new SupportArchivesPresenterImpl(this);
        supportRequest = new SupportArchivesRequest();

        addCommentPresenter = new AddCommentPresenterImpl(this);
        addCommentRequest = new AddCommentRequest();

        delCommentPresenter = new DelCommentPresenterImpl(this);
        delCommentRequest = new DelCommentRequest();
    }

    /**
     * Handles a HideInputEvent from the event bus the same way as a drag on the scroll view.
     */
    @Subscribe
    public void subscribeHideInputEvent(HideInputEvent hideInputEvent) {
        hideInputLayout();
    }

    /**
     * Closes the keyboard, then clears the text and hint and resets send_type, so a half-written
     * reply is dropped.
     */
    private void hideInputLayout() {

        hideSoftInput();

        clearInput();
    }

    @Override
    protected void initData() {
        super.initData();

        // Database handle that ZoneDbUtil uses to mirror every comment and like change made on
        // this screen.
        imDb = DBUtil.initIM_DB(this);

        // The intent must carry a "bundle" extra. A missing "id" key reads as 0, and a missing
        // "hideInput" key reads as false.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        evaluation_id = bundle.getInt("id");
        hideInput = bundle.getBoolean("hideInput", false);

        // Must be set before showSoftInput or hideSoftInput run, since both use it directly.
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, Context.MODE_PRIVATE);
        // Restores the last saved keyboard-shown flag; showSoftInput writes it back as true.
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);

        // The progress dialog stays up until getGrowUpDetailCallBack hides it.
        showProgress(getString(R.string.waiting_moment));
        mRequest.evaluation_id = evaluation_id;
        mPresenter.getGorwUpDetail(mRequest);
    }

    @Override
    protected void initView() {
        super.initView();

        if (hideInput) {
            ll_input.setVisibility(View.GONE);
        } else {
            et_content.setHint("说点什么吧");

            // Only the interactive mode tracks the keyboard to move the input bar.
            resetInputLocation();
        }
    }



    /**
     * Shows the keyboard, then waits 300 ms before scrolling so the keyboard can open and the
     * input bar can move to its new position. The Integer y travels in msg.obj.
     */
    private void commentClick(int screenLocation) {
        showSoftInput();

        Message message = new Message();
        message.what = Scroll_List_By_Commit;
        message.obj = screenLocation;
        viewHandle.sendMessageDelayed(message, 300);
    }

    /**
     * On every layout pass, the keyboard height is taken as the screen height minus the bottom of
     * the visible frame, and that amount is applied as the input bar's bottom margin. A negative
     * difference is stored in lastHeigh and the margin is set to 0. Later differences have
     * lastHeigh subtracted: if -48 was stored with no keyboard, a difference of 752 gives a margin
     * of 752 - (-48) = 800 px.
     */
    private void resetInputLocation() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        decorView.getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = DisplayUtil.getHeightInPx(GrowUpDetailActivity.this);
                        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - r.bottom;

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ll_input.getLayoutParams();
                        if (heightDifference < 0) {
                            lastHeigh = heightDifference;
                            layoutParams.setMargins(0,0,0,0);
                        }else{
                            layoutParams.setMargins(0,0,0,heightDifference - lastHeigh);
                        }

                        // The margin change only shows after a new layout, which this requests.
                        ll_input.requestLayout();
                    }
                });
    }

    /**
     * Preference file name and key under which the keyboard-shown flag is stored.
     */
    private final static String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private final static String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";

    //软键盘管理类
    private InputMethodManager inputMethodManager;
    private SharedPreferences sp;
    private boolean inputMethodIsShowed;

    /**
     * 显示软件盘
     */
    private void showSoftInput() {
        //请求焦点
        et_content.requestFocus();
        //请求打开软键盘
        et_content.post(new Runnable() {
            @Override
            public void run() {
                // Runs in a post after focus is requested, so the keyboard is asked for once
                // et_content can take input. The flag is then saved with apply, which writes in
                // the background.
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, inputMethodIsShowed).apply();
            }
        });

    }

    private void hideSoftInput() {
        // Uses the input's window token, so it closes the keyboard whichever view opened it.
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    /**
     * Message codes for viewHandle. The two differ only in the gap kept above the input bar: 17 dp
     * or 25 dp.
     */
    private int Scroll_List = 0x01;
    private int Scroll_List_By_Commit = 0x02;

    /**
     * Created on the thread that constructs the activity, so messages from commentClick are
     * handled on that thread.
     */
    Handler viewHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == Scroll_List) {
                int position = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                // Scrolls by the distance between the input bar's top and the clicked y, minus the
                // gap. For example, with the row at 900, the bar at 1200 and a 51 px gap, the call
                // is smoothScrollBy(0, -249), and the row ends up 51 px above the bar.
                scoll_grow_up.smoothScrollBy(0, -(location[1] - position - DisplayUtil.dp2px(GrowUpDetailActivity.this, 17)));
            } else if (msg.what == Scroll_List_By_Commit) {
                int position = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                // Same formula as above with a 25 dp gap. For example, at 3x density the row at
                // 900 and the bar at 1200 give -(1200 - 900 - 75) = -225, which moves the row to
                // 1125.
                scoll_grow_up.smoothScrollBy(0, -(location[1] - position - DisplayUtil.dp2px(GrowUpDetailActivity.this, 25)));
            }
        }
    };

    /**
     * The most recent negative keyboard-height difference, starting at 0. It is subtracted from
     * each later non-negative difference.
     */
    int lastHeigh = 0;

    /**
     * Fills the screen only when code is 0; any other code just removes the progress dialog. It
     * also creates the like and comment lists that later callbacks change.
     */
    @Override
    public void getGrowUpDetailCallBack(GrowUpDetailResponse growUpDetailResponse) {
        hideProgress();
        if (growUpDetailResponse.code == 0) {
            mZoneBean = growUpDetailResponse.data;

            tv_grow_up_sender.setText(growUpDetailResponse.data.getUser_name());

            // Builds the tag from a category prefix chosen by type "1" or "2", followed by the
            // label for sub_type "1" or "2". The sub_type also sets the badge's text and
            // background. Any other value adds nothing, so both unknown gives an empty tag.
            StringBuffer sb = new StringBuffer();
            if (!StringUtils.isEmpty(growUpDetailResponse.data.getType())) {
                if (growUpDetailResponse.data.getType().equals("1")) {
                    sb.append("艺术欣赏-");
                } else if (growUpDetailResponse.data.getType().equals("2")) {
                    sb.append("艺术特长-");
                }
            }

            if (!StringUtils.isEmpty(growUpDetailResponse.data.getSub_type())) {
                if (growUpDetailResponse.data.getSub_type().equals("1")) {
                    img_grow_up_type.setText("音乐");
                    img_grow_up_type.setBackgroundResource(R.drawable.test_round_music_blue);
                    sb.append("音乐");
                } else if (growUpDetailResponse.data.getSub_type().equals("2")) {
                    img_grow_up_type.setText("美术");
                    img_grow_up_type.setBackgroundResource(R.drawable.test_round_art_orange);
                    sb.append("美术");
                }
            }
            tv_grow_up_tag.setText(sb.toString());

            if (StringUtils.isEmpty(growUpDetailResponse.data.getContents())) {
                tv_grow_up_content.setVisibility(View.GONE);
            } else {
                tv_grow_up_content.setVisibility(View.VISIBLE);
                tv_grow_up_content.setText(growUpDetailResponse.data.getContents());
            }

            if (!StringUtils.isEmpty(growUpDetailResponse.data.getCreate_time())) {
                // create_time is in seconds and is multiplied by 1000 to get milliseconds for
                // formatting.
                tv_time.setText(CommonUtils.parseDateTime6(StringUtils.parseLong(growUpDetailResponse.data.getCreate_time()) * 1000));
            }

            // The video frame is hidden first. It is shown only when the video URL ends in ".mp4",
            // compared case-insensitively, and in that case the image list and image grid are
            // skipped.
            fl_video.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(growUpDetailResponse.data.getVideo())
                    && growUpDetailResponse.data.getVideo().toLowerCase().endsWith(".mp4")) {
                fl_video.setVisibility(View.VISIBLE);

                String[] array = growUpDetailResponse.data.getImg().split(",");
                List<String> list = new ArrayList<>();
                for (String one : array) {
                    list.add(one);
                }

                // The thumbnail is the first comma-separated img entry plus a size suffix; img
                // "a,b" loads "a_400x800.jpg".
                String url = list.get(0) + "_400x800.jpg";

                Glide.with(this).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new).into(image_video);

                // State "3" shows the unapproved marker and disables the thumbnail, so it cannot
                // be opened.
                if (mZoneBean.getState().equals("3")) {
                    iv_unapprove.setVisibility(View.VISIBLE);
                    image_video.setEnabled(false);
                } else {
                    iv_unapprove.setVisibility(View.GONE);
                    image_video.setEnabled(true);
                }

                image_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GrowUpDetailActivity.this, VideoActivity.class);
                        // Passes the whole img string and the video URL to the player screen, not
                        // just the first image.
                        intent.putExtra("image_url", mZoneBean.getImg());
                        intent.putExtra("video_url", mZoneBean.getVideo());
                        startActivity(intent);
                    }
                });

            } else if (!StringUtils.isEmpty(growUpDetailResponse.data.getImg())) {
                String[] array = growUpDetailResponse.data.getImg().split(",");
                List<String> list = new ArrayList<>();
                for (String one : array) {
                    list.add(one);
                }
                mImageList = list;

                List<String> failureList = null;
                // The unapprove indexes are split the same way as the images. When they are empty,
                // null is passed as the failure list.
                if (!StringUtils.isEmpty(growUpDetailResponse.data.getUnapprove_index())) {
                    array = growUpDetailResponse.data.getUnapprove_index().split(",");
                    failureList = new ArrayList<>();
                    for (String one : array) {
                        failureList.add(one);
                    }
                }

                multiImageView.setList(list,failureList);
                multiImageView.setVisibility(View.VISIBLE);
            }

            // Every like and comment view is reset to hidden first, then each is shown below only
            // if its list has entries.
            ll_comment.setVisibility(View.GONE);
            image_jiantou.setVisibility(View.GONE);
            likeImageView.setVisibility(View.GONE);
            commentImageView.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);

            // The divider between likes and comments shows only when both lists are non-empty.
            if (growUpDetailResponse.data.getComment() != null && growUpDetailResponse.data.getComment().size() > 0) {
                if (growUpDetailResponse.data.getSupport() != null && growUpDetailResponse.data.getSupport().size() > 0) {
                    line1.setVisibility(View.VISIBLE);
                } else {
                    line1.setVisibility(View.GONE);
                }
            } else {
                line1.setVisibility(View.GONE);
            }

            // Only an is_support of 0 shows the unliked icon; any other value shows it as liked.
            if (mZoneBean.getIs_support() == 0) {
                image_support.setBackgroundResource(R.mipmap.image_un_like);
            } else {
                image_support.setBackgroundResource(R.mipmap.image_is_like);
            }

            // Counts are cleared first, so an empty list shows a blank count rather than 0.
            tv_good.setText("");
            if (growUpDetailResponse.data.getSupport() != null && growUpDetailResponse.data.getSupport().size() > 0) {
                mSupportList = growUpDetailResponse.data.getSupport();
                ll_comment.setVisibility(View.VISIBLE);
                image_jiantou.setVisibility(View.VISIBLE);
                likeImageView.setVisibility(View.VISIBLE);
                likeImageView.setList(mSupportList);

                tv_good.setText(mSupportList.size() + "");
            } else {
                // A new empty list lets the like callback add to it even when the server sent no
                // likes.
                mSupportList = new ArrayList<>();
            }
            // Taps on liker names are received but ignored.
            likeImageView.setListener(new LikesView.onItemClickListener() {
                @Override
                public void onItemClick(int likeId, ZoneSupportBean zoneSupportBean) {

                }
            });
            likeImageView.notifyDataSetChanged();

            tv_comment.setText("");
            if (growUpDetailResponse.data.getComment() != null && growUpDetailResponse.data.getComment().size() > 0) {
                mCommentList = growUpDetailResponse.data.getComment();
                ll_comment.setVisibility(View.VISIBLE);
                image_jiantou.setVisibility(View.VISIBLE);
                commentImageView.setVisibility(View.VISIBLE);
                commentImageView.setList(mCommentList);

                tv_comment.setText(mCommentList.size() + "");
            } else {
                mCommentList = new ArrayList<>();
            }
            commentImageView.notifyDataSetChanged();
        }
    }

    private void gotoPop(List<String> sheetList, int position) {
        Intent intent = new Intent(GrowUpDetailActivity.this, ExamPreviewPopActivity.class);
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList, which is the type the bundle accepts for string
        // lists.
        bundle.putStringArrayList("sheetList", new ArrayList<>(sheetList));
        bundle.putInt("position", position);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void getGrowUpDetailCallBackError() {

    }

    /**
     * Set by onItemDelClick just before sending the delete request.
     */
    private String delCommentId;

    /**
     * A null response is ignored and a non-zero code shows the server message. On success, the
     * first comment whose id equals delCommentId is removed, deleted from the database and
     * reported with action 2. The list is then redrawn, recounted and the layout refreshed, even
     * if no id matched.
     */
    @Override
    public void delCommentCallBack(DelCommentResponse delCommentResponse) {
        if (delCommentResponse != null) {
            if (delCommentResponse.code == 0) {
                for (CommentsBean commentsBean : mCommentList) {
                    if (commentsBean.getId().equals(delCommentId)) {
                        mCommentList.remove(commentsBean);
                        ZoneDbUtil.delCommentBean(commentsBean,imDb);

                        sendEvent(new RefreshCommentEvent(type, 2, mZoneBean.getId(),
                                commentsBean));
                        // Stops right after removing, since continuing the for-each over the
                        // changed list would throw ConcurrentModificationException.
                        break;
                    }
                }

                commentImageView.setList(mCommentList);
                commentImageView.notifyDataSetChanged();

                if (mCommentList != null && mCommentList.size() > 0) {
                    tv_comment.setText(mCommentList.size() + "");
                } else {
                    tv_comment.setText("");
                }

                showOrHideLayout();
            } else {
                showErrorToast(delCommentResponse.msg);
            }
        }
    }

    @Override
    public void delCommentCallBackError() {

    }

    /**
     * A null response is ignored and a non-zero code shows the server message. On success the
     * comment is appended, using the id from the response and the logged-in user's uid and name.
     * The list is redrawn and recounted, and the new bean is stored in the database and posted
     * with action 1.
     */
    @Override
    public void addCommentCallBack(AddCommentResponse addCommentResponse) {
        if (addCommentResponse != null) {
            if (addCommentResponse.code == 0) {
                // The new comment is built from the request that was sent and replayComment, since
                // the input may already have been cleared and send_type reset to 2.
                CommentsBean commentsBean = new CommentsBean();
                commentsBean.setId(addCommentResponse.getData().getId() + "");
                commentsBean.setEvaluation_id(evaluation_id + "");
                commentsBean.setM_student_id(mLoginInfo.uid + "");
                commentsBean.setContext(addCommentRequest.content);
                commentsBean.setType(addCommentRequest.type + "");
                commentsBean.setUser_name(mLoginInfo.name);
                // The reply target fields are filled only for type 3, from the comment stored when
                // the reply was started.
                if (addCommentRequest.type == 3) {
                    commentsBean.setTo_user_name(replayComment.getUser_name());
                    commentsBean.setTo_id(replayComment.getId());
                    commentsBean.setTo_m_student_id(replayComment.getM_student_id());
                }

                mCommentList.add(commentsBean);
                // Closes the keyboard after a successful send. clearInput runs again below, so the
                // hint and send_type are reset either way.
                hideInputLayout();

                commentImageView.setList(mCommentList);
                commentImageView.notifyDataSetChanged();

                if (mCommentList != null && mCommentList.size() > 0) {
                    tv_comment.setText(mCommentList.size() + "");
                } else {
                    tv_comment.setText("");
                }

                showOrHideLayout();
                clearInput();

                ZoneDbUtil.addCommentBean(commentsBean,imDb);

                sendEvent(new RefreshCommentEvent(type, 1, mZoneBean.getId(),
                        commentsBean));
            } else {
                showErrorToast(addCommentResponse.msg);
            }
        }
    }

    @Override
    public void addCommentCallBackError() {

    }

    /**
     * Flips the like based on mZoneBean's current is_support, not on the state that was sent.
     * Liking appends a bean for the logged-in user. Unliking removes the first bean whose student
     * id equals the user's uid. Either change is stored and posted with action 1 or 2, then the
     * icon, count and layout are redrawn.
     */
    @Override
    public void supportArchivesCallBack(SupportArchivesResponse supportArchivesResponse) {
        if (supportArchivesResponse != null) {
            if (supportArchivesResponse.code == 0) {
                if (mZoneBean.getIs_support() == 0) {
                    mZoneBean.setIs_support(1);

                    ZoneSupportBean zoneSupportBean = new ZoneSupportBean();
                    zoneSupportBean.setM_student_id(mLoginInfo.uid + "");
                    zoneSupportBean.setUser_name(mLoginInfo.name);
                    // Stored in seconds, the same unit as the server's create_time values.
                    zoneSupportBean.setCreate_time((System.currentTimeMillis() / 1000) + "");
                    zoneSupportBean.setEvaluation_id(evaluation_id + "");
                    // The like's id comes from the server response, so a later unlike can be
                    // matched to it in the database.
                    zoneSupportBean.setId(supportArchivesResponse.getData().getId() + "");
                    mSupportList.add(zoneSupportBean);

                    likeImageView.setList(mSupportList);

                    ZoneDbUtil.addSupportBean(mZoneBean,zoneSupportBean,imDb,StringUtils.parseInt(mLoginInfo.uid));

                    sendEvent(new RefreshSupportEvent(type, 1, mZoneBean.getId(), zoneSupportBean));
                } else {
                    mZoneBean.setIs_support(0);

                    Iterator<ZoneSupportBean> iterator = mSupportList.iterator();
                    while (iterator.hasNext()) {
                        ZoneSupportBean zoneSupportBean = iterator.next();
                        if (zoneSupportBean.getM_student_id().equals(mLoginInfo.uid)) {
                            // Removes through the list rather than the iterator, so the loop must
                            // break straight after to avoid ConcurrentModificationException.
                            mSupportList.remove(zoneSupportBean);

                            ZoneDbUtil.delSupportBean(mZoneBean,zoneSupportBean,imDb,StringUtils.parseInt(mLoginInfo.uid));

                            sendEvent(new RefreshSupportEvent(type, 2, mZoneBean.getId(), zoneSupportBean));
                            break;
                        }
                    }
                }

                if (mZoneBean.getIs_support() == 0) {
                    image_support.setBackgroundResource(R.mipmap.image_un_like);
                } else {
                    image_support.setBackgroundResource(R.mipmap.image_is_like);
                }

                if (mSupportList != null && mSupportList.size() > 0) {
                    tv_good.setText(mSupportList.size() + "");
                } else {
                    tv_good.setText("");
                }
                likeImageView.notifyDataSetChanged();
                showOrHideLayout();
            } else {
                showErrorToast(supportArchivesResponse.msg);
            }
        }
    }

    @Override
    public void supportArchivesCallBackError() {

    }

    /**
     * Empties the field, restores the default hint and sets send_type back to 2, so the next send
     * is a plain comment.
     */
    private void clearInput() {
        et_content.setText("");
        et_content.setHint("说点什么吧");
        send_type = 2;
    }

    /**
     * Recomputes visibility from the two lists. The container and arrow show if either list has
     * entries, each list view shows only with its own entries, and the divider shows only with
     * both. For example, one like and no comments shows the container, arrow and likes, but hides
     * the comments and the divider.
     */
    private void showOrHideLayout() {
        if (mSupportList != null && mSupportList.size() > 0) {
            ll_comment.setVisibility(View.VISIBLE);
            image_jiantou.setVisibility(View.VISIBLE);
        } else {
            if (mCommentList != null && mCommentList.size() > 0) {
                ll_comment.setVisibility(View.VISIBLE);
                image_jiantou.setVisibility(View.VISIBLE);
            } else {
                ll_comment.setVisibility(View.GONE);
                image_jiantou.setVisibility(View.GONE);
            }
        }

        if (mSupportList != null && mSupportList.size() > 0) {
            likeImageView.setVisibility(View.VISIBLE);
        } else {
            likeImageView.setVisibility(View.GONE);
        }
        if (mCommentList != null && mCommentList.size() > 0) {
            commentImageView.setVisibility(View.VISIBLE);
        } else {
            commentImageView.setVisibility(View.GONE);
        }

        if (mSupportList != null && mSupportList.size() > 0) {
            if (mCommentList != null && mCommentList.size() > 0) {
                line1.setVisibility(View.VISIBLE);
            } else {
                line1.setVisibility(View.GONE);
            }
        } else {
            line1.setVisibility(View.GONE);
        }

    }
}
