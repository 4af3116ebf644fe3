/*
 * Shows a full-screen piano game leaderboard: the signed-in student's rank and the ranked students
 * in a two-column grid, loaded through a presenter. The intent's "bundle" extra supplies the piano
 * id and name. The presenter's result sets the rank and score fields, which the share image and
 * the friend-share event then read. Sharing renders an off-screen layout to a PNG on a worker
 * thread, and a main-thread handler opens the share sheet once the file is saved. Tapping a ranked
 * student looks them up in the IM database to pick a profile page or the friend settings page.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.im.widget.FriendInformationActivity;
import com.zenvetia.meiyu.modules.im.widget.FriendSettingActivity;
import com.zenvetia.meiyu.modules.pk.adapter.PanioMasterBillAdapter;
import com.zenvetia.meiyu.modules.pk.bean.PanioMasterBillBean;
import com.zenvetia.meiyu.modules.pk.presenter.PanioMasterGameBillPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.PanioMasterBillView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterGameBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMasterGameBillResponse;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.yongchun.library.utils.GridSpacingItemDecoration;

import java.io.IOException;

public class PanioMasterBillActivity extends StudentBaseActivity implements PanioMasterBillView,PanioMasterBillAdapter.OnItemBillClickListener {

    @Bind(R.id.lin_panio_master_bill)
    LinearLayout parent;      //设置隐藏状态栏
    @Bind(R.id.img_paino_master_bill_back)
    View billBack;          //返回
    @Bind(R.id.tv_panio_master_bill_name)
    TextView tv_panio_master_bill_name; //活动名称
    @Bind(R.id.img_paino_master_bill_share)
    View billShare;      //分享
    @Bind(R.id.image_panio_master_bill_myhead)
    SimpleDraweeView myHead;  //本人头像
    @Bind(R.id.tv_panio_master_bill_myname)
    TextView myName;          //本人名字
    @Bind(R.id.tv_panio_master_bill_myschool)
    TextView mySchool;         //本人学校
    @Bind(R.id.tv_panio_master_bill_myrank)
    TextView myRank;           //本人排名
    @Bind(R.id.recyclerView_panio_master_bill)
    RecyclerView billRecyclerView;   //排行榜列表

    private GetPanioMasterGameBillRequest mRequest;   //请求数据
    private PanioMasterGameBillPresenterImpl mPresenter;  //中间件
    private PanioMasterBillAdapter mAdapter;    //适配器
    /**
     * Rebuilt on each share tap from the storage path and current time, then read later by the
     * worker thread and the handler.
     */
    private String fileName; //分享图的名称
    /**
     * Set only when the student's ranking is not "0". Otherwise it and mScoreString stay null, and
     * the share button is hidden.
     */
    private String mRankNumString;  //排名
    private String mScoreString;    //分数
    private String mPanioName;   //Panio Name
    private DbUtils imDB ;
    /**
     * Parsed from mLoginInfo.uid in initData; a uid that is not an integer throws there.
     */
    private int uid; //记录用户登陆的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content view is set, so these window
        // changes run ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;// 隐藏虚拟按键
        window.setAttributes(lp);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive flags are applied again on every resume, after the data callback and after
        // a load error.
        hideSystemBar();
        parent.setVisibility(View.VISIBLE);
    }

    /**
     * 设置顶部电池栏不显示
     */
    private void hideSystemBar() {
        parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        parent.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        uid =  Integer.valueOf(mLoginInfo.uid);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mPanioName = bundle.getString("panioName");
        showProgress(false, getResources().getString(R.string.waiting_moment));
        mRequest.piano_id = Integer.parseInt(bundle.getString("panioId"));
        mPresenter.getPanioMasterGameBill(mRequest);
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills the signed-in student's own card from login info; an empty school name shows the
        // "未绑定" label instead.
        ImageLoaderUtils.displayBySex(this, myHead, mLoginInfo.head_img, mLoginInfo.sex);  //学生头像
        myName.setText("姓名：" + mLoginInfo.name);           //学生名
        if (StringUtils.isEmpty(mLoginInfo.school_name)) { //判断是否有学校
            mySchool.setText("学校：" + "未绑定");
        } else {
            mySchool.setText("学校：" + mLoginInfo.school_name);   //学生学校
        }
        tv_panio_master_bill_name.setText(mPanioName);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PanioMasterBillActivity.this, 2);
        billRecyclerView.setLayoutManager(gridLayoutManager);
        // The spacing decoration matches the manager's span count of 2 and uses 1dp gaps.
        billRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil.dp2px(PanioMasterBillActivity.this, 1), true));

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_panio_master_bill);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetPanioMasterGameBillRequest();
        mPresenter = new PanioMasterGameBillPresenterImpl(this);
    }

    @OnClick({R.id.img_paino_master_bill_back, R.id.img_paino_master_bill_share})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_paino_master_bill_back:
                finish();
                break;
            case R.id.img_paino_master_bill_share:
                // Posts a 100 ms delay on the main thread before starting work, then renders the
                // image on a new thread so the UI thread does not block on the render and save.
                showProgress("正在生成图片，请稍后...");
                new Handler().postDelayed(new Runnable() {
                    @Override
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
                break;
        }
    }

    @Override
    public void getPanioMasterGameBillCallback(GetPanioMasterGameBillResponse response) {
        if (response.code == 0) {
            if (response.data.my_ranking.ranking.equals("0")) { //排名为0
                myRank.setText("未上榜");
                billShare.setVisibility(View.GONE);
            } else {//排名不为0
                mRankNumString = response.data.my_ranking.ranking;
                mScoreString = response.data.my_ranking.score;
                myRank.setText("第" + mRankNumString + "名");
            }
            if (response.data.ranking_list != null && response.data.ranking_list.size() > 0) {
                mAdapter = new PanioMasterBillAdapter(response.data.ranking_list,mLoginInfo.uid);
                mAdapter.setClickListener(this);    //设置条目监听
                billRecyclerView.setAdapter(mAdapter);
                hideSystemBar();
            }
        }
    }

    @Override
    public void getPanioMasterGameBillError() {
        hideSystemBar();
    }

    /**
     * Passed to ImageUtils.saveImageToSD. Any message it receives hides the progress dialog and
     * shares the file named by fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PanioMasterBillActivity.this, fileName);
        }
    };

    private int bitMapOk = 1;

    /**
     * 生成分享图片
     */
    private void generateShareBitmap() {
        // Runs on the worker thread: it inflates and fills a separate share layout, so none of the
        // on-screen views are touched.
        View view = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        String str = "我在星河艺苑学生端中，大钢琴师中获得胜利，快来和我一起学习吧！！";
        SpannableString spannableString = new SpannableString(str);
        // Spans are end-exclusive: characters at indexes 2 through 8 and 18 through 19 of the
        // title are colored yellow.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 18, 20, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableString);
        ImageView iv_bg = (ImageView) view.findViewById(R.id.image_game_bg);
        iv_bg.setBackgroundResource(R.mipmap.image_paino_master_share_bg);
        TextView tv_rank = (TextView) view.findViewById(R.id.tv_my_rank);
        tv_rank.setText("当前排名：" + mRankNumString);
        view.setDrawingCacheEnabled(true);
        // The view is never attached to a window, so it is measured at exactly 640 x 360 dp and
        // laid out by hand before its drawing cache can hold a bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(PanioMasterBillActivity.this, 640),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(PanioMasterBillActivity.this, 360),
                View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            //保存图片到SD卡
            ImageUtils.saveImageToSD(PanioMasterBillActivity.this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // On a save failure, the failure message is posted to the main thread, because this
            // method runs on the worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
        // Before Lollipop the cached bitmap is recycled at once to free its pixel memory; on newer
        // versions it is left to the garbage collector.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }

    /**
     * 接收Otto消息
     *
     * @param event
     */
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent intent = new Intent(PanioMasterBillActivity.this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        // Builds a game-share chat message whose text includes mScoreString. This is null when the
        // student is unranked, because the callback only sets it for a non-zero ranking.
        GameShareData gameShareData = new GameShareData("大钢琴师", "", "我演奏了" + mScoreString + "分,快来挑战我吧!", "", "");
        msgData.datas.add(gameShareData);
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getStudentUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        // fromType 1 is passed with the chat bean to ForwardToAllActivity in the same bundle.
        bundle.putInt("fromType", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void setOnItemClickListener(PanioMasterBillBean.PanioMasterBill panioMasterBill) {
        String fid = panioMasterBill.getM_student_id(); //学生id
        String fname = panioMasterBill.getStudent_name(); //学生name
        String fSchool = panioMasterBill.getSchool_name(); //学校
        String f_head_url = panioMasterBill.getHead_img(); //头像路径
        String gender = panioMasterBill.getSex(); //性别
        Bundle bundle = new Bundle();
        bundle.putString("fid", fid);
        bundle.putString("fname", fname);
        bundle.putString("schoolName", fSchool);
        bundle.putString("f_head_url", f_head_url);
        bundle.putString("gender", gender);
        try {
            // The friend row is keyed as uid + "_" + fid; for example, uid 12 and fid "34" give
            // "12_34". The lookup runs before the self check, so a DbException stops every
            // navigation, including a tap on the student's own entry.
            FriendsBean friendsBean = imDB.findById(FriendsBean.class,uid+"_"+fid);
            if(("" + uid).equals(fid)){ //点击自己 跳转到个人好友信息页面
                toActivity(FriendInformationActivity.class, bundle);
            }else {
                // No stored row, or a row whose state is "1", is treated as not a friend and opens
                // the information page. Any other state opens friend settings, with comeFromType 1
                // added.
                if(friendsBean==null||"1".equals(friendsBean.getState())){//如果不是好友直接跳转到好友信息页面
                    toActivity(FriendInformationActivity.class, bundle);
                }else{  //如果是好友，跳转到好友的设置界面
                    bundle.putInt("comeFromType", 1);
                    toActivity(FriendSettingActivity.class, bundle);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
