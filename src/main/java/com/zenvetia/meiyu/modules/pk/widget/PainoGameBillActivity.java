/*
 * Shows the ranking board for one piano game and lets the user share their own rank. initData
 * reads the music and game id from the intent's bundle and asks the presenter for the board.
 * getPanioGameBillCallBack stores the result and fills the header and the list. Tapping a row
 * opens a profile or a friend-settings screen, depending on whether the row is the user's own and
 * on the friend record in the local IM database. The share button renders an off-screen layout
 * into a PNG on a worker thread, and the handler then opens the native share. A
 * ShareGameToFriendEvent instead forwards a game card as a chat message; both share paths use the
 * rank kept in mingci.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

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
import com.zenvetia.meiyu.modules.pk.adapter.PanioGameAdapter;
import com.zenvetia.meiyu.modules.pk.bean.PanioGameBillBean;
import com.zenvetia.meiyu.modules.pk.bean.PanioMusicBean;
import com.zenvetia.meiyu.modules.pk.presenter.GetPanioBillPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.IPanioGameBillboradView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioGameBillResponse;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;

public class PainoGameBillActivity extends StudentBaseActivity implements IPanioGameBillboradView {
    @Bind(R.id.activity_paino_game_bill)
    LinearLayout activity_paino_game_bill;
    @Bind(R.id.text_music_name)
    TextView text_music_name;
    @Bind(R.id.text_user_name)
    TextView text_user_name;
    @Bind(R.id.text_user_school)
    TextView text_user_school;
    @Bind(R.id.text_user_bill)
    TextView text_user_bill;
    @Bind(R.id.iv_click)
    ImageView iv_click;
    @Bind(R.id.image_head)
    CircleImageView image_head;
    @Bind(R.id.listview_panio_game_bill)
    ListView listview_panio_game_bill;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    PanioGameBillBean panioGameBillBean;
    PanioGameAdapter adapter;
    GetPanioBillPresenterImp getPanioBillPresenterImp;
    GetPanioBillRequest getPanioBillRequest;
    PanioMusicBean panioMusicBean;
    /**
     * Rank string from my_ranking, set in setListData. "0" means unranked and hides the share
     * button; any other value is shown in the header and inserted into the share image and the
     * forwarded message.
     */
    private String mingci;
    /**
     * Game id from the intent bundle; it goes into the request and into the forwarded game card.
     */
    int gid;

    /**
     * IM database opened in initData and queried on each row click for the friend record keyed by
     * uid and student id.
     */
    private DbUtils imDB;
    /**
     * Parsed from the login uid with Integer.valueOf, which throws NumberFormatException if the
     * uid is not numeric.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = android.os.Build.MODEL;
        carrier = android.os.Build.MANUFACTURER;

        // For one exact model and manufacturer pair the method returns before the immersive flags
        // are set, so those devices keep the normal system bars.
        if (!StringUtils.isEmpty(model) && !StringUtils.isEmpty(carrier) && model.equals("GT-N7100") && carrier.equals("samsung")) {
            return;
        }
        // These flags hide the status and navigation bars. IMMERSIVE_STICKY lets the bars appear
        // only briefly after a swipe, and the LAYOUT flags lay out the root as if the bars were
        // absent so content does not shift when they show.
        activity_paino_game_bill.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    protected void initEvent() {
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview_panio_game_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the adapter to return RankingListBean items.
                PanioGameBillBean.AllRankingBean.RankingListBean rankingListBean = (PanioGameBillBean.AllRankingBean.RankingListBean) adapter.getItem(position);
                String studentId = rankingListBean.getM_student_id();
                String studentName = rankingListBean.getStudent_name();
                String schoolName = rankingListBean.getSchool_name();
                String headImagePath = rankingListBean.getHead_img();
                String gender = rankingListBean.getSex();
                // The same bundle goes to whichever screen is chosen below.
                Bundle bundle = new Bundle();
                bundle.putString("fid", studentId);
                bundle.putString("fname", studentName);
                bundle.putString("schoolName", schoolName);
                bundle.putString("f_head_url", headImagePath);
                bundle.putString("gender", gender);
                FriendsBean friendsBean;
                try {
                    // The key is the current uid and the row's student id joined by an underscore:
                    // uid 12 and student "34" give "12_34". A null result means there is no friend
                    // record.
                    friendsBean = imDB.findById(FriendsBean.class, uid + "_" + studentId);
                    // The user's own row always opens the profile. uid is turned into a string
                    // because studentId is a String.
                    if ((uid + "").equals(studentId)) {
                        toActivity(FriendInformationActivity.class, bundle);
                        return;
                    } else if (friendsBean != null && !"1".equals(friendsBean.getState())) {
                        bundle.putInt("comeFromType", 1);
                        toActivity(FriendSettingActivity.class, bundle);
                    } else {
                        //TODO 跳转到好友个人资料页面
                        toActivity(FriendInformationActivity.class, bundle);
                    }
                } catch (DbException e) {
                    // On a database error the stack trace is printed and no screen is opened,
                    // because every toActivity call comes after findById.
                    e.printStackTrace();
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在生成图片，请稍后...");
                // The Handler is created on the main thread, so the delayed runnable runs there
                // 100 ms later. It sets fileName, such as the storage path plus the current millis
                // plus ".png", before the worker thread starts. That order lets
                // generateShareBitmap and the handler read the same path.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Inflating, drawing and saving the image run off the main thread.
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);
            }
        });
    }

    private String model;
    private String carrier;

    private void generateShareBitmap() {
        // Inflated with no parent, so it has no size until it is measured and laid out below.
        View view = this.getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        SpannableString styledText = new SpannableString("我在晨光艺苑学生端中，弹弹琴块中获得胜利，" +
                "快来和我一起学习吧！！");

        // Span ends are character offsets into the text above: 2..9 colours indices 2 to 8, and
        // 18..20 colours 18 and 19. Editing the text means moving these offsets.
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 18, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_title.setText(styledText);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_game_bg);
        imageView.setBackgroundResource(R.mipmap.image_tata_share_bg);
        TextView tv_my_rank = (TextView) view.findViewById(R.id.tv_my_rank);
        // Uses the rank that setListData stored in mingci.
        tv_my_rank.setText("当前排名：" + mingci);

        view.setDrawingCacheEnabled(true);

        // EXACTLY forces the image to 640 by 360 dp converted to pixels, whatever the layout's own
        // parameters say.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(
                        DisplayUtil.dp2px(PainoGameBillActivity.this, 640.0f),
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        DisplayUtil.dp2px(PainoGameBillActivity.this, 360.0f),
                        View.MeasureSpec.EXACTLY));
        // Layout at the origin with the measured size is needed before buildDrawingCache; without
        // it the view has zero size and nothing is drawn.
        view.layout(0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            // Quality 100 and the handler are passed on. The handler hides the progress and
            // launches the share on any message it receives.
            ImageUtils.saveImageToSD(PainoGameBillActivity.this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // This method runs on a worker thread, so the failure message is posted to the
            // main-thread handler before the progress UI is touched.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
        // Below Lollipop the drawing-cache bitmap is recycled here to release its pixel memory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }

    /**
     * Field initialisers run when the activity is constructed on the main thread, so this handler
     * uses the main looper. Every message, whatever its what value, hides the progress and shares
     * the file at fileName.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PainoGameBillActivity.this, fileName);
        }
    };
    private String fileName;

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        uid = Integer.valueOf(mLoginInfo.uid);
        // Needs an extra named "bundle"; getBundleExtra returns null when it is absent, and this
        // line then throws.
        panioMusicBean = (PanioMusicBean) getIntent().getBundleExtra("bundle").getSerializable("currentPanioMusic");
        gid = getIntent().getBundleExtra("bundle").getInt("gid");
        showProgress(getResources().getString(R.string.waiting_moment));
        getPanioBillRequest = new GetPanioBillRequest();
        getPanioBillRequest.gid = gid;
        // Without a music bean, music_id is not set and the title text is not changed.
        if (panioMusicBean != null) {
            getPanioBillRequest.music_id = Integer.valueOf(panioMusicBean.getMusic_id());
            text_music_name.setText(panioMusicBean.getName());
        }
        // Depends on initPresenter having created the presenter before initData runs. The result
        // comes back through getPanioGameBillCallBack.
        getPanioBillPresenterImp.getPanioBillModeData(getPanioBillRequest);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paino_game_bill);
    }

    @Override
    public void initPresenter() {
        getPanioBillPresenterImp = new GetPanioBillPresenterImp(this);
    }
    @Override
    public void getPanioGameBillCallBack(GetPanioGameBillResponse response) {
        // data may be null; setListData checks for that.
        panioGameBillBean = response.data;
        setListData();
    }

    @Override
    public void getPanioGameBillError() {

    }

    @SuppressWarnings("deprecation")
    private void setListData() {
        // With null data the avatar, rank and list are skipped, but the name and school lines
        // below are still filled.
        if (panioGameBillBean != null) {
            ImageLoaderUtils.setImageBg(PainoGameBillActivity.this, mLoginInfo.sex, mLoginInfo.head_img, image_head);
            // The chain requires all_ranking and my_ranking to be present whenever data is
            // non-null.
            mingci = panioGameBillBean.getAll_ranking().getMy_ranking().getRanking();
            // Example: "0" shows the unranked text and hides share; "5" shows 第5名 and makes share
            // visible.
            if ("0".equals(mingci)) {
                text_user_bill.setText("未上榜");
                iv_share.setVisibility(View.GONE);
            } else {
                text_user_bill.setText("第" + mingci + "名");
                iv_share.setVisibility(View.VISIBLE);
            }
            // A fresh adapter is built for each response and given the login uid along with the
            // ranking list.
            adapter = new PanioGameAdapter(panioGameBillBean.getAll_ranking().getRanking_list(), PainoGameBillActivity.this, mLoginInfo.uid);
            listview_panio_game_bill.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        text_user_name.setText("姓名：" + mLoginInfo.name);
        // An empty school name shows 未绑定 after the school prefix.
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            text_user_school.setText("学校：" + "未绑定");
        } else {
            text_user_school.setText("学校：" + mLoginInfo.school_name);
        }

    }

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent i = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        msgData.datas.add(new GameShareData("弹弹琴块", gid + "", "我在第" + mingci + "名,快来挑战我吧", "", ""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getStudentUserId();
        // timeLog and createTime come from separate clock reads, so they can differ by a
        // millisecond.
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        bundle.putInt("fromType", 1);
        i.putExtra("bundle", bundle);
        startActivity(i);
    }
}
