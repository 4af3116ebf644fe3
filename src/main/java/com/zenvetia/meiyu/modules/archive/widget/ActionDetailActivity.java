/*
 * Shows the details of one activity item fetched by id, and lets the user join it or browse its
 * records. initData reads the id from the launching intent's bundle, asks the detail presenter for
 * the record and shows a progress message. getDetailCallBack fills the header, image, organizer,
 * dates, participant grid and grade list, and it saves the start time, the upload deadline, the
 * category and the tags for the current user's grade. Tapping join checks the current time against
 * those saved times and then requests label configuration; that callback passes the labels, tags
 * and ids on to PublishGrawRecordActivity. A PublishZoneEvent closes the screen.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.common.views.MyListView;
import com.zenvetia.meiyu.modules.archive.adapter.ActivityJoinGradeAdapter;
import com.zenvetia.meiyu.modules.archive.adapter.ActivityJoinSchoolAdapter;
import com.zenvetia.meiyu.modules.archive.baseview.ArchivesLabelView;
import com.zenvetia.meiyu.modules.archive.baseview.GetActivityDetailView;
import com.zenvetia.meiyu.modules.archive.beans.ArtActivityBean;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;
import com.zenvetia.meiyu.modules.archive.event.PublishZoneEvent;
import com.zenvetia.meiyu.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.zenvetia.meiyu.modules.archive.presenter.GetActivityDetailPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.ArchivesLabelResponse;
import com.zenvetia.meiyu.modules.archive.vo.GetActivityDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.GetActivityDetailResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.GlideImageEngine;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

/**
 * Acts as the view for both presenters created in initPresenter, and receives the detail result
 * and the label configuration through the callback methods below.
 */
public class ActionDetailActivity extends BaseActivity implements ArchivesLabelView, GetActivityDetailView {

    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_join)
    TextView tv_join;
    @Bind(R.id.tv_join_detail)
    TextView tv_join_detail;

    @Bind(R.id.iv_action_stype)
    TextView iv_action_stype;
    @Bind(R.id.tv_action_title)
    TextView tv_action_title;
    @Bind(R.id.tv_action_time)
    TextView tv_action_time;
    @Bind(R.id.text_stype)
    TextView text_stype;
    @Bind(R.id.iv_action_img)
    ImageView iv_action_img;
    @Bind(R.id.image_place)
    ImageView image_place;

    @Bind(R.id.tv_action_content)
    TextView tv_action_content;
    @Bind(R.id.tv_action_unit)
    TextView tv_action_unit;
    @Bind(R.id.tv_action_address)
    TextView tv_action_address;
    @Bind(R.id.tv_action_date)
    TextView tv_action_date;
    @Bind(R.id.tv_jion_type)
    TextView tv_jion_type;
    @Bind(R.id.gv_classes)
    MyGridView gv_classes;
    @Bind(R.id.gv_grade)
    MyListView gv_grade;
    @Bind(R.id.tv_action_limit)
    TextView tv_action_limit;


    /**
     * The label request starts only from the join button, and its result arrives in
     * getArchivesLabelCallBack.
     */
    private ArchivesLabelPresenterImpl mPresenter;
    /**
     * Holds the label configuration from the last successful label request. gotoNextActivity sends
     * nothing while this is still null.
     */
    private List<List<LabelBeanNew>> mLabelList;

    private GetActivityDetailPresenterImpl mDetailPresenter;
    /**
     * One request object is reused for the detail call, and only its id is set, in initData.
     */
    private GetActivityDetailRequest mRequest;
    /**
     * Passed on as the 'type' extra to the publishing screen and never changed here.
     */
    private int ACTION_TYPE = 1;
    private int action_id;
    /**
     * Category from the detail response: 1 shows the music label, and any other value shows the
     * art label. gotoNextActivity skips navigation when it is -1.
     */
    private int action_stype = 0;
    /**
     * Set from the tag id at index 1 of the grade that matches the user's grade. It stays 0 if no
     * such grade or tag is found.
     */
    private int action_tag = 0;
    /**
     * These hold the tag ids at indexes 0 and 2 and the joined tag names, all from the matching
     * grade. They stay null when no grade matches.
     */
    private String action_type;
    private String action_type3;
    private String action_typeS;
    private int stage;
    /**
     * The upload deadline and the start time are in milliseconds, converted from the response's
     * seconds. Both are 0 until the detail arrives, so a join tap before then passes the first
     * check and lands in the ended branch.
     */
    private long evaluation_upload_etime;
    private long start_time;

    /**
     * Holds the URLs for the full-screen image browser. loadImage adds the activity image, and the
     * image click opens the browser only when this list is non-empty.
     */
    private ArrayList<String> imageList;

    /**
     * Settings handed to the image browser when the activity image is tapped.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    //指示器样式
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    //屏幕方向类型
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    /**
     * Engine passed to the image browser to load its pictures.
     */
    private ImageEngine imageEngine = new GlideImageEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Turns off window-inset fitting on the toolbar from BaseActivity, so the toolbar is not
        // padded for system bars.
        mToolbar.setFitsSystemWindows(false);

    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        super.initData();
        imageList = new ArrayList<>();
        Intent intent = getIntent();
        // The caller must supply a bundle under the key 'bundle' holding an int 'action_id'.
        // getInt yields 0 if that key is missing.
        Bundle bundle = intent.getBundleExtra("bundle");
        action_id = bundle.getInt("action_id");
        // mRequest and mDetailPresenter are created in initPresenter, so that method must have run
        // before this one.
        mRequest.id = action_id;
        mDetailPresenter.getDetail(mRequest);
        showProgress(getResources().getString(R.string.wait_moment));

    }

    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * 事件处理
     */
    @Override
    protected void initEvent() {
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases on the current time: before start_time it shows 'not
                // started yet'; after evaluation_upload_etime it greys the button and shows
                // 'activity has ended'; otherwise it requests labels. For example, with a start of
                // 1000 and a deadline of 5000, a tap at 3000 reaches getLabelConf.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis < start_time) {
                    showErrorToast("活动暂未开始");
                } else if (currentTimeMillis > evaluation_upload_etime) {
                    tv_join.setBackgroundResource(R.drawable.bg_test_miss_answer_grey_press_20);
                    showErrorToast("活动已结束");
                } else {
                    getLabelConf();
                }
            }
        });
        tv_join_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FilteredMineGrowUpActivity for this activity's id with come_type 1. It
                // does not depend on the join time checks.
                Bundle bundle = new Bundle();
                bundle.putInt("action_id", action_id);
                bundle.putInt("come_type", 1);
                toActivity(FilteredMineGrowUpActivity.class, bundle);
            }
        });
        iv_action_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the browser at the first image, animating from the tapped view. Nothing
                // happens when no image URL was loaded.
                if (imageList != null && imageList.size() > 0) {
                    MNImageBrowser.with(ActionDetailActivity.this)
                            .setTransformType(transformType)
                            .setIndicatorType(indicatorType)
                            .setIndicatorHide(false)
                            .setCustomShadeView(null)
                            .setCurrentPosition(0)
                            .setImageEngine(imageEngine)
                            .setImageList(imageList)
                            .setScreenOrientationType(screenOrientationType)
                            .show(iv_action_img);
                }
            }
        });
    }


    @Override
    protected void initContentView() {
        // Inflates the layout whose ids the binder looks up.
        setContentView(R.layout.activity_action_detail);
    }

    @Override
    public void initPresenter() {
        // Creates both presenters and the shared detail request, which initData relies on.
        mPresenter = new ArchivesLabelPresenterImpl(this);
        mRequest = new GetActivityDetailRequest();
        mDetailPresenter = new GetActivityDetailPresenterImpl(this);

    }
//-----------------------------标签------------------------------------------------

    @Override
    public void getArchivesLabelCallBack(ArchivesLabelResponse response) {
        hideProgress();
        // Only code 0 stores the labels and moves on. Any other code just hides the progress
        // indicator and shows no message.
        if (response.code == 0) {
            mLabelList = response.data;
            gotoNextActivity();
        }


    }

    @Override
    public void getArchivesLabelCallBackError() {
        hideProgress();
        // Shows a 'failed to get configuration' error toast.
        Toast.makeTextError(this, "获取配置失败", 0).show();
    }

    private void getLabelConf() {
        // The progress indicator stays up until one of the two label callbacks hides it.
        showProgress(getResources().getString(R.string.wait_moment));
        mPresenter.getArchivesLabel();

    }

    private void gotoNextActivity() {
        // Nothing is sent without labels or when the category is -1. Tag fields the detail
        // response did not set go out as 0 or null.
        if (mLabelList == null || action_stype == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        // The list is stored as a Serializable, so its runtime class must implement Serializable
        // for this cast to succeed.
        bundle.putSerializable("labelList", (Serializable) mLabelList);
        bundle.putInt("type", ACTION_TYPE);
        bundle.putInt("action_stype", action_stype);
        bundle.putInt("action_tag", action_tag);
        bundle.putInt("action_id", action_id);
        // The id of the tag at index 0 travels under the key 'action_type1', although the field is
        // named action_type.
        bundle.putString("action_type1", action_type);
        bundle.putString("action_type3", action_type3);
        bundle.putString("action_typeS", action_typeS);
        toActivity(PublishGrawRecordActivity.class, bundle);
    }

    @Override
    public void getDetailCallBack(GetActivityDetailResponse response) {
        // A non-zero code only shows the server's message, and none of the fields below change.
        if (response.code == 0) {
            ArtActivityBean data = response.data;
            stage = data.stage;
            action_stype = data.stype;
            tv_action_title.setText(data.title);
            text_stype.setVisibility(View.VISIBLE);
            // Category 1 gets the music label on a blue badge. Every other value, including 0,
            // gets the art label on an orange badge.
            if (action_stype == 1) {
                text_stype.setText("音乐");
                text_stype.setBackgroundResource(R.drawable.test_round_music_blue);
            } else {
                text_stype.setText("美术");
                text_stype.setBackgroundResource(R.drawable.test_round_art_orange);
            }
            // Response times are in seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms without wrapping
            // around.
            tv_action_time.setText(CommonUtils.parseDateTime6(data.create_time * 1000L));
            loadImage(data);
            tv_action_content.setText(data.content);
            tv_action_unit.setText(data.organizer);
            tv_action_address.setText(data.address);
            // These two saved values drive the join button's time checks.
            evaluation_upload_etime = data.evaluation_upload_etime * 1000L;
            start_time = data.stime * 1000L;
            // Shows the activity period as the start, '至' ('to'), then the end.
            tv_action_date.setText(CommonUtils.parseDateTime6(data.stime * 1000L) + " 至 " +
                    CommonUtils.parseDateTime6(data.etime * 1000L));
            // otype 1 shows the extra marker view, labels the list 'participating schools' and
            // uses one column. Any other value labels it 'participating classes' and uses three
            // columns.
            if (data.otype == 1) {

                iv_action_stype.setVisibility(View.VISIBLE);
                tv_jion_type.setText("参与学校");
                gv_classes.setNumColumns(1);
            } else {
                iv_action_stype.setVisibility(View.GONE);
                tv_jion_type.setText("参与班级");
                gv_classes.setNumColumns(3);
            }
            // The same room_names list is shown in either mode; only the header text and the
            // column count differ.
            final ActivityJoinSchoolAdapter adapter = new ActivityJoinSchoolAdapter(this, data.room_names);
            gv_classes.setAdapter(adapter);
            if (null != data.grades) {
                // Picks the first grade whose number equals the logged-in user's grade as
                // converted by StringUtils.getGradeInt. Other grades are skipped, and the loop
                // stops after the first match.
                for (ArtActivityBean.GradesBean grade : data.grades) {
                    if (StringUtils.parseInt(grade.getGrade()) != StringUtils.getGradeInt
                            (AppContext.getInstance().getLoginInfoFromDb().grade)) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    // Only the first three tags are used: index 0 sets action_type, index 1 sets
                    // action_tag, and index 2 sets action_type3. Names are joined with '-', so
                    // tags named A, B, C and D yield 'A-B-C'.
                    for (int i = 0; i < grade.getTags().size(); i++) {
                        if (0 == i) {
                            action_type = grade.getTags().get(i).getTag_id();
                            sb.append(grade.getTags().get(i).getTag_name());
                        } else if (1 == i) {
                            action_tag = StringUtils.parseInt(grade.getTags().get(i).getTag_id());
                            sb.append("-");
                            sb.append(grade.getTags().get(i).getTag_name());
                        } else if (2 == i) {
                            action_type3 = grade.getTags().get(i).getTag_id();
                            sb.append("-");
                            sb.append(grade.getTags().get(i).getTag_name());
                        }
                    }
                    action_typeS = sb.toString();
                    break;
                }
                // The grade list shows every grade, not just the one matched above. It is left
                // unset when grades is null.
                final ActivityJoinGradeAdapter adapter2 = new ActivityJoinGradeAdapter(this, data.grades);
                gv_grade.setAdapter(adapter2);
            }
            // The submission window runs from the start time to the upload deadline, whereas the
            // date line above ends at etime.
            tv_action_limit.setText(CommonUtils.parseDateTime6(data.stime * 1000L) + " 至 " +
                    CommonUtils.parseDateTime6(data.evaluation_upload_etime * 1000L));
            // Greys the join button at load time once the upload deadline has passed. The click
            // handler applies the same grey background on a later tap.
            if (System.currentTimeMillis() > data.evaluation_upload_etime * 1000L) {
                tv_join.setBackgroundResource(R.drawable.bg_test_miss_answer_grey_press_20);
            }

        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getDetailCallBackError() {

    }

    private void loadImage(ArtActivityBean data) {
        // With no URL, both the image and its placeholder are hidden, and imageList stays empty.
        if (StringUtils.isEmpty(data.img_url)) {
            iv_action_img.setVisibility(View.GONE);
            image_place.setVisibility(View.GONE);
        } else {
            // The URL is recorded for the image browser before loading starts.
            imageList.add(data.img_url);
            iv_action_img.setVisibility(View.VISIBLE);
            // The extension check ignores case, so '.GIF' also loads as an animated GIF.
            // Everything else loads as a still bitmap.
            if (data.img_url.toLowerCase().endsWith(".gif")) {
                Glide.with(this).load(data.img_url).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).listener(
                        new RequestListener<String, GifDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide. The
                                // placeholder stays visible, because only a successful load hides
                                // it.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Hides the placeholder once the GIF is ready. Returning false
                                // lets Glide still put the resource into the view.
                                image_place.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(iv_action_img);
            } else {
                Glide.with(this).load(data.img_url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).listener(
                        new RequestListener<String, Bitmap>() {

                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // As on the GIF path, this hides the placeholder and returns false
                                // so Glide still displays the bitmap.
                                image_place.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(iv_action_img);
            }
        }
    }

    /**
     * Otto delivers a posted PublishZoneEvent here while this object is registered on the bus, and
     * the screen then closes.
     */
    @Subscribe
    public void subscribePublishZoneEvent(PublishZoneEvent event) {
        finish();
    }

}
