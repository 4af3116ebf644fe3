/*
 * Shows the guess-word leaderboard. initData opens the IM database, parses the login uid and asks
 * the presenter for the board; getGuessWordBillCallback stores the returned bean and fills the
 * header and the list. Tapping a row opens a profile or friend-settings screen, chosen from the
 * row's student id and the stored friend record. The share button renders an off-screen poster on
 * a worker thread, saves it to fileName, and lets the main-thread handler pass the file to
 * ShareUtil. A ShareGameToFriendEvent instead forwards a game-share chat message through
 * ForwardToAllActivity.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.im.widget.FriendInformationActivity;
import com.zenvetia.meiyu.modules.im.widget.FriendSettingActivity;
import com.zenvetia.meiyu.modules.pk.adapter.GuessWordBillAdapter;
import com.zenvetia.meiyu.modules.pk.bean.GuessWordBillBean;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordBillPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.GuessWordBillView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGuessWordBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGuessWordBillResponse;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;

//排行榜界面
public class GuessWordBillActivity extends StudentBaseActivity implements GuessWordBillView{
    LinearLayout activity_guess_word_bill;
    TextView text_user_name;
    TextView text_user_school;
    TextView text_user_bill;
    ImageView iv_click;
    CircleImageView image_head;
    ListView listview_guess_word_bill;
    ImageView iv_share;

    private GuessWordBillPresenterImpl mGuessWordBillPresenter;
    /**
     * Null until the first successful callback; the share poster and the share event both read its
     * student_info.
     */
    GuessWordBillBean mGuessWordBillBean;
    private DbUtils imDB;
    /**
     * Numeric login id, joined into the friend-database key and compared as text with each row's
     * student id.
     */
    private int uid;
    GuessWordBillAdapter adapter;

    /**
     * Built while the activity is constructed, so it handles messages on the main thread. Any
     * message closes the progress dialog and shares the image at fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(GuessWordBillActivity.this, fileName);
        }
    };
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having already bound the views. The flags hide the status and
        // navigation bars in sticky immersive mode and lay content out beneath them.
        activity_guess_word_bill.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    protected void initEvent() {
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview_guess_word_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example with uid 42: a row whose student id is "42" opens the user's own
                // information screen. Another student whose stored friend record has a state other
                // than "1" opens friend settings with comeFromType 1. With no record, or with
                // state "1", the information screen opens.
                GuessWordBillBean.BillInfo billInfo = (GuessWordBillBean.BillInfo) adapter.getItem(i);
                String mstudentId = billInfo.getM_student_id();
                String name = billInfo.getName();
                String schoolName = billInfo.getSchool_name();
                String headImg = billInfo.getHead_img();
                String sex = billInfo.getSex();
                Bundle bundle = new Bundle();
                bundle.putString("fid", mstudentId);
                bundle.putString("fname", name);
                bundle.putString("schoolName", schoolName);
                bundle.putString("f_head_url", headImg);
                bundle.putString("gender", sex);
                try {
                    // The key is uid, an underscore, then the student id, e.g. 42_17. On a
                    // DbException no screen opens; only the trace is printed.
                    FriendsBean mine = imDB.findById(FriendsBean.class, uid + "_" + mstudentId);
                    if ((uid + "").equals(mstudentId)) {
                        toActivity(FriendInformationActivity.class, bundle);
                    } else if (mine != null && !"1".equals(mine.getState())) {
                        bundle.putInt("comeFromType", 1);
                        toActivity(FriendSettingActivity.class, bundle);
                    } else {
                        toActivity(FriendInformationActivity.class, bundle);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress("正在生成图片，请稍后...");
                // Posting with a 100 ms delay lets the progress dialog appear before the work
                // starts. fileName is set before the thread launches, so the handler later shares
                // the same path.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);
            }
        });
    }

    /**
     * Runs on the worker thread started by the share click. It inflates the poster without a
     * parent and fills in the title and rank. A detached view has no size, so it is measured and
     * laid out at a fixed 640 by 360 dp before its drawing cache is read.
     */
    private void generateShareBitmap() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_share_pk_master, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        SpannableString spanStr = new SpannableString("我在晨星艺苑学生端中，看图填字中获得胜利，快来和我一起学习吧！！");
        // Offsets are character indices with exclusive ends, so indices 2 to 8 and 18 to 19 turn
        // yellow. Editing the sentence shifts what is highlighted.
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 18, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spanStr);
        ImageView imageBg = (ImageView) view.findViewById(R.id.image_game_bg);
        imageBg.setBackgroundResource(R.mipmap.image_gauss_share_bg);
        TextView tvRank = (TextView) view.findViewById(R.id.tv_my_rank);
        tvRank.setText("当前排名：" + mGuessWordBillBean.student_info.cnt);
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 640), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            // The handler is passed to the save routine. On an IOException, the failure dialog is
            // posted to the main thread instead, because this method runs off it.
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
    }
    /**
     * Wraps one GameShareData carrying the user's level wsort in a MsgData. It serializes that
     * into a ChatBean stamped with the current user and time. The ChatBean goes to
     * ForwardToAllActivity inside a nested bundle, under the extra "bundle", with fromType 1.
     */
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent intent = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData data = new MsgData();
        GameShareData shareData = new GameShareData("看图填字", "", "我在第" + mGuessWordBillBean.student_info.wsort + "关，快来挑战我吧", "", "");
        data.datas.add(shareData);
        ChatBean mChatBean = new ChatBean();
        mChatBean.content = MessageUtil.generateMessageContent(data);
        mChatBean.uid = AppContext.getStudentUserId();
        mChatBean.timeLog = System.currentTimeMillis();
        mChatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", mChatBean);
        bundle.putInt("fromType", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        // Integer.valueOf throws NumberFormatException for a non-numeric login uid. imDB and uid
        // are set here, before the request, because row clicks read both.
        uid = Integer.valueOf(mLoginInfo.uid);
        showProgress(getResources().getString(R.string.waiting_moment));
        mGuessWordBillPresenter.getGuessWordBill(new GetGuessWordBillRequest());
    }
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_guess_word_bill);
    }

    @Override
    public void initPresenter() {
        mGuessWordBillPresenter = new GuessWordBillPresenterImpl(this);
    }

    @Override
    public void getGuessWordBillCallback(GetGuessWordBillResponse response) {
        // When response.data is null, setListData skips the rank and the list but still fills in
        // the name and school.
        mGuessWordBillBean = response.data;
        setListData();
    }

    @Override
    public void getGuessWordBillError() {

    }

    private void setListData() {
        if (mGuessWordBillBean != null) {
            ImageLoaderUtils.setImageBg(this, mLoginInfo.sex, mLoginInfo.head_img, image_head);
            // An empty cnt means the user is unranked: the header shows the unranked text and
            // sharing is hidden. A cnt of "3" shows 第3名 and reveals the share button.
            if(StringUtils.isEmpty(mGuessWordBillBean.student_info.cnt)){
                text_user_bill.setText("未上榜");
                iv_share.setVisibility(View.GONE);

            }else {
                text_user_bill.setText("第"+mGuessWordBillBean.student_info.cnt + "名");
                iv_share.setVisibility(View.VISIBLE);
            }

            // A new adapter is built for each response from the board list and the login uid. Row
            // clicks read items back from it by position.
            adapter = new GuessWordBillAdapter(mGuessWordBillBean.list, this, mLoginInfo.uid);
            listview_guess_word_bill.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        text_user_name.setText("姓名：" + mLoginInfo.name);
        if(StringUtils.isEmpty(mLoginInfo.school_name)){
            text_user_school.setText("学校：未绑定");
        }else{
            text_user_school.setText("学校：" + mLoginInfo.school_name);
        }
    }
}
