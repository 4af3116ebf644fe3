/*
 * Shows one music shop's details, image carousel and course list, all fetched by shop id. initData
 * reads the id from the launching Intent and asks the presenter for both the detail and the course
 * list. The presenter answers through getShopDetailCallBack and getShopCourseCallBack, which store
 * the results in detailBean and courseBean and render them with setData and setList. The listeners
 * set up in initEvent read that shared state; the location and phone listeners return early while
 * detailBean is still null. The carousel loops by padding the images with a copy of the last image
 * in front and a copy of the first at the end, then jumping silently off those copies once
 * scrolling stops.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.MyListView;
import com.zenvetia.meiyu.modules.musicMap.adapter.CourseAdapter;
import com.zenvetia.meiyu.modules.musicMap.adapter.ViewPageAdapter;
import com.zenvetia.meiyu.modules.musicMap.bean.CourseBean;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;
import com.zenvetia.meiyu.modules.musicMap.bean.ShopDetailBean;
import com.zenvetia.meiyu.modules.musicMap.presenter.GetShopDetailPresentImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetShopDetailView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetShopCourseResponse;
import com.zenvetia.meiyu.modules.musicMap.vo.GetShopDetailRequest;
import com.zenvetia.meiyu.modules.musicMap.vo.GetShopDetailResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

public class ShopDetailActivity extends StudentBaseActivity implements GetShopDetailView {

    @Bind(R.id.listview_course)
    MyListView listview_course;

    @Bind(R.id.ll_course_title)
    LinearLayout ll_course_title;

    @Bind(R.id.text_address)
    TextView text_address;

    @Bind(R.id.text_phonenumber)
    TextView text_phonenumber;

    @Bind(R.id.text_lessons_type)
    TextView text_lessons_type;

    @Bind(R.id.text_intro)
    TextView text_intro;

    @Bind(R.id.text_shop_name)
    TextView text_shop_name;

    @Bind(R.id.text_size)
    TextView text_size;

    private CourseAdapter adapter;
    private String shop_id;
    private CourseBean courseBean;
    private GetShopDetailPresentImp getShopDetailPresentImp;
    private GetShopDetailRequest request;

    @Bind(R.id.ll_phone)
    RelativeLayout ll_phone;
    @Bind(R.id.rl_location)
    RelativeLayout rl_location;

    @Bind(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Created in initData and used by setData to inflate each carousel page, so setData cannot run
     * before initData.
     */
    LayoutInflater layoutInflater;
    SimpleDraweeView[] mImageViews;
    ViewPageAdapter viewPageAdapter;
    /**
     * Last pager slot selected, starting at 1, the first real image; onPageSelected writes it and
     * onPageScrollStateChanged reads it to decide whether to jump off a copy slot.
     */
    int currentPosition = 1;
    private ShopDetailBean detailBean;


    /**
     * Fills the text fields from detailBean and builds the carousel pages. With n images the page
     * array has n + 2 slots: slot 0 holds the last image, slots 1..n hold the images in order, and
     * slot n + 1 holds the first. For n = 3 this gives [img3, img1, img2, img3, img1]. With no
     * images a single placeholder page is used and the counter reads 1/1.
     */
    public void setData() {
        if (detailBean != null) {
            text_shop_name.setText(detailBean.getShop_name());
            text_address.setText(detailBean.getAddr());
            text_phonenumber.setText(detailBean.getContact_number());
            text_intro.setText(detailBean.getDescribe());
            // teach_type is one-based into G.teach_type_des, so type 2 shows entry 1; a value of
            // zero or less leaves the label as it was.
            if (detailBean.getTeach_type() > 0) {
                text_lessons_type.setText(G.teach_type_des[detailBean.getTeach_type() - 1]);
            }
            if (detailBean.getImg().size() > 0) {
                text_size.setText("1/" + detailBean.getImg().size());
                mImageViews = new SimpleDraweeView[detailBean.getImg().size() + 2];
            } else {
                text_size.setText("1/1");
                mImageViews = new SimpleDraweeView[1];
                SimpleDraweeView imageview = (SimpleDraweeView) layoutInflater.inflate(R.layout.viewpage_item_iamge, null);
                imageview.setBackgroundResource(R.mipmap.loading);
                mImageViews[0] = imageview;
            }
            // index follows the position in the image list even when an empty URL is skipped, so
            // each image keeps its slot 1..n.
            int index = 1;
            for (String url : detailBean.getImg()) {
                if (!StringUtils.isEmpty(url)) {
                    SimpleDraweeView imageview = (SimpleDraweeView) layoutInflater.inflate(R.layout.viewpage_item_iamge, null);
                    // Real pages request a sized image: the 360x220 dp frame is converted to
                    // pixels and appended to the URL as _WxH.jpg. The copy pages at the two ends
                    // use the bare URL.
                    imageview.setImageURI(Uri.parse(url + "_" + DisplayUtil.dp2px(this, 360.0F) + "x" + DisplayUtil.dp2px(this, 220.0F) + ".jpg"));
                    mImageViews[index] = imageview;

                    // The first image (index 1) is also copied into the trailing slot n + 1, and
                    // the last (index n) into slot 0; with one image both copies come from it.
                    if (index == 1) {
                        SimpleDraweeView imageview_lead = (SimpleDraweeView) layoutInflater.inflate(R.layout.viewpage_item_iamge, null);
                        imageview_lead.setImageURI(Uri.parse(url));
                        mImageViews[detailBean.getImg().size() + 1] = imageview_lead;
                    }
                    if (index == detailBean.getImg().size()) {
                        SimpleDraweeView imageview_tail = (SimpleDraweeView) layoutInflater.inflate(R.layout.viewpage_item_iamge, null);
                        imageview_tail.setImageURI(Uri.parse(url));
                        mImageViews[0] = imageview_tail;
                    }
                }
                index++;
            }

            viewPageAdapter = new ViewPageAdapter(mImageViews);
            view_pager.setAdapter(viewPageAdapter);
            // Start on slot 1 so the leading copy lies to the left and can be swiped to; the
            // placeholder case keeps the pager's default page.
            if (detailBean.getImg().size() > 0) {
                view_pager.setCurrentItem(1);
            }

        }

    }

    /**
     * Builds a new CourseAdapter over the course list on each call. The course title row is made
     * visible only when there is at least one course, and it is never hidden here.
     */
    public void setList() {
        if (courseBean != null && courseBean.getList() != null) {
            if (courseBean.getList().size() > 0) {
                ll_course_title.setVisibility(View.VISIBLE);
            }
            adapter = new CourseAdapter(courseBean.getList(), this);
            listview_course.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    protected void initEvent() {
        // Packs the shop's coordinates and a ResultsBean carrying its head image, name and address
        // into a Bundle.
        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", detailBean.getCoordinate().getLatitude());
                bundle.putDouble("longitude", detailBean.getCoordinate().getLongitude());

                MusicShopFromServer.ListBean.ResultsBean resultsBean = new MusicShopFromServer.ListBean.ResultsBean();
                MusicShopFromServer.ListBean.ResultsBean.ObjBean objBean = new MusicShopFromServer.ListBean.ResultsBean.ObjBean();
                objBean.setHead_img(detailBean.getHead_img());
                objBean.setShop_name(detailBean.getShop_name());
                objBean.setAddr(detailBean.getAddr());
                resultsBean.setObj(objBean);
                bundle.putSerializable("resultsBean", resultsBean);
            }
        });

        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailBean == null) {
                    return;
                }
                // Asks for confirmation with the number shown. Only the positive button fires
                // ACTION_DIAL with a tel: URI, which opens the dialer with the number filled in
                // rather than placing the call. The other button does nothing.
                DialogHelp.getConfirmDialog(ShopDetailActivity.this, "是否拨打" + detailBean.getContact_number() + "?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + detailBean.getContact_number()));
                        ShopDetailActivity.this.startActivity(intent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });


        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Maps the pager slot to the counter text. With n = 3, slot 4 (copy of the first
                // image) shows 1/3, slot 0 (copy of the last) shows 3/3, and slots 1..3 show their
                // own number.
                if (position == detailBean.getImg().size() + 1) {
                    text_size.setText("1" + "/" + detailBean.getImg().size());
                } else if (position == 0) {
                    text_size.setText(detailBean.getImg().size() + "/" + detailBean.getImg().size());
                } else {
                    text_size.setText(position + "/" + detailBean.getImg().size());
                }
            }

            /**  ViewPager.SCROLL_STATE_DRAGGING,1正在拖动
             **  ViewPager.SCROLL_STATE_IDLE,0 滚动结束
             **  ViewPager.SCROLL_STATE_SETTLING,2自动滚动到目标页 */
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle, so the jump happens only once scrolling has stopped on a page.
                if (state == 0) {
                    int index = currentPosition;
                    // Skipped when only the single placeholder page exists. Otherwise, with n = 3,
                    // resting on slot 0 jumps to slot 3 and resting on slot 4 jumps to slot 1,
                    // both without animation. The same image stays on screen and the user can keep
                    // swiping in the same direction.
                    if (mImageViews.length > 1) {
                        if (index < 1) { //首位之前，跳转到末尾（size）
                            index = detailBean.getImg().size();
                            view_pager.setCurrentItem(index, false);//false:不显示跳转过程的动画
                        } else if (index > detailBean.getImg().size()) {  //末位之后，跳转到首位（1）
                            index = 1;
                            view_pager.setCurrentItem(index, false);//false:不显示跳转过程的动画
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });

        listview_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Position i indexes the same list the adapter was built from. The course's _id is
                // passed as subject_id, together with its shop_id, to CourseDetailActivity.
                bundle.putString("shop_id", courseBean.getList().get(i).getShop_id());
                bundle.putString("subject_id", courseBean.getList().get(i).get_id());
                toActivity(CourseDetailActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        layoutInflater = LayoutInflater.from(this);
        // Expects the launching Intent to carry a Bundle under "bundle" holding "shop_id"; both
        // requests below share this one request object.
        shop_id = getIntent().getBundleExtra("bundle").getString("shop_id");
        request = new GetShopDetailRequest();
        request.shop_id = shop_id;
        // getShopDetailPresentImp must already exist here, so initPresenter has to run before
        // initData.
        getShopDetailPresentImp.getShopDetail(request);
        getShopDetailPresentImp.getShopCourseList(request);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shop_detail);
    }

    @Override
    public void initPresenter() {
        getShopDetailPresentImp = new GetShopDetailPresentImp(this);
    }

    @Override
    public void getShopDetailCallBack(GetShopDetailResponse response) {
        // Stores the detail before rendering, since the click and pager listeners read detailBean
        // later.
        detailBean = response.data;
        setData();

    }

    @Override
    public void getShopDetailError() {

    }

    @Override
    public void getShopCourseCallBack(GetShopCourseResponse response) {
        // Kept in courseBean because the item click listener looks up the tapped course in this
        // list.
        courseBean = response.data;
        setList();
    }

    @Override
    public void getShopCourseError() {

    }

}
