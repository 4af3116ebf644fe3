/*
 * Shows one downloadable GIF sticker package inside the chat face panel. On setup it reads the
 * package's sticker rows from the IM database and counts the matching .gif files already on disk.
 * It then either builds paged grids of stickers or shows a download panel whose state follows the
 * package's downType. Pressing download posts a DownGifZipEvent, and the success and failure
 * events come back through Otto. Success plays a one-second progress bar animation whose end
 * builds the pages, and tapping a sticker posts a SendGifFaceEvent with its bean.
 */
package com.zenvetia.meiyu.modules.im.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CirclePageIndicator;
import com.zenvetia.meiyu.event.DownGifZipEvent;
import com.zenvetia.meiyu.event.DownGifZipFailEvent;
import com.zenvetia.meiyu.event.DownGifZipSuccessEvent;
import com.zenvetia.meiyu.event.SendGifFaceEvent;
import com.zenvetia.meiyu.event.ZipDownLoadEvent;
import com.zenvetia.meiyu.modules.im.adapter.GifFaceAdapter;
import com.zenvetia.meiyu.modules.im.adapter.StaticFaceViewPagerAdapter;
import com.zenvetia.meiyu.modules.im.beans.GifFaceBean;
import com.zenvetia.meiyu.modules.im.beans.PackageBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class GifFaceFragment extends StudentBaseFragment {

    StaticFaceViewPagerAdapter mStaticFaceViewPagerAdapter;
    List<View> mViewList;
    ViewPager mViewPager;
    CirclePageIndicator page_indicator;
    TextView text_download;
    TextView text_face_des;
    ImageView image_face;
    ImageView progress_max_image;
    RelativeLayout rl_download;
    ImageView progress_image;


    /**
     * Beans that received a file path and a GifDrawable in initGifRes, in the order the pages show
     * them.
     */
    List<GifFaceBean> mGifFaceBeanList;

    /**
     * Prefix used both to count local files and to match bus events to this fragment.
     */
    String gifType;
    PackageBean currentPackageBean;
    /**
     * The package tag; it selects the database rows and forms the sticker file names.
     */
    String gifStartName;
    String gifFilePath;

    String url;
    /**
     * All database rows for this package. gifNum is its size, and the local file count must reach
     * that number before pages are built.
     */
    List<GifFaceBean> gifFaceBeanList;
    DbUtils imDb;
    int gifNum;

    /**
     * Needs a non-null package, since the tag and zip URL are read from it immediately.
     */
    public GifFaceFragment(String gifType, PackageBean currentPackageBean) {
        this.gifType = gifType;
        this.currentPackageBean = currentPackageBean;
        this.gifStartName = currentPackageBean.getTag();
        this.gifFilePath = G.APP_Gif;
        this.url = currentPackageBean.getZip();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gif_face;
    }


    @Override
    public void initEvent() {
        text_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before the event is posted, and a GONE view cannot receive
                // a second tap.
                text_download.setVisibility(View.GONE);
                progress_image.setVisibility(View.VISIBLE);
                sendEvent(new DownGifZipEvent(gifStartName, url, gifType, currentPackageBean));
            }
        });
    }

    @Override
    public void initData() {
        imDb = DBUtil.initIM_DB(mActivity);
        try {
            // A DbException is only printed, after which the method carries on with whatever
            // gifFaceBeanList and gifNum already hold.
            gifFaceBeanList = imDb.findAll(Selector.from(GifFaceBean.class).where("type", "=", gifStartName).orderBy("faceIndex", false));
            if (gifFaceBeanList == null || gifFaceBeanList.size() <= 0) {
                return;
            }
            gifNum = gifFaceBeanList.size();
            List<PackageBean> packageBeanList = imDb.findAll(PackageBean.class);
            // The package rows are only checked for presence; with none stored, the view state is
            // left untouched.
            if (packageBeanList == null || packageBeanList.size() <= 0) {
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        int localGifNum = getLocalGifNum();
        // Returns when the views have not been bound yet, since everything below touches them.
        if (rl_download == null) {
            return;
        }
        // The stickers count as downloaded only when the file count equals the row count, for
        // example 16 rows and 16 matching .gif files; 15 files falls through to the download
        // states.
        if (localGifNum == gifNum) {
            rl_download.setVisibility(View.GONE);
            text_download.setVisibility(View.GONE);
            initGifRes();
        } else {
            // downType 0 offers the download button and 1 shows the running progress. 2 re-counts
            // the files and otherwise offers the button, and 3 shows the retry button with the
            // failure text. Any other value leaves the views as they are.
            if (currentPackageBean.getDownType() == 0) {
                rl_download.setVisibility(View.VISIBLE);
                text_download.setVisibility(View.VISIBLE);
            } else if (currentPackageBean.getDownType() == 1) {
                rl_download.setVisibility(View.VISIBLE);
                text_download.setVisibility(View.GONE);
                progress_image.setVisibility(View.VISIBLE);
            } else if (currentPackageBean.getDownType() == 2) {

                if (getLocalGifNum() == gifNum) {
                    rl_download.setVisibility(View.GONE);
                    text_download.setVisibility(View.GONE);
                    initGifRes();
                } else {
                    rl_download.setVisibility(View.VISIBLE);
                    text_download.setVisibility(View.VISIBLE);
                }

            } else if (currentPackageBean.getDownType() == 3) {
                text_download.setVisibility(View.VISIBLE);
                text_download.setText("重新下载");
                text_face_des.setText("下载失败");
                rl_download.setVisibility(View.VISIBLE);
                progress_image.setVisibility(View.GONE);
                progress_max_image.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Counts entries in gifFilePath whose names start with gifType and end in .gif. A missing or
     * unreadable directory makes listFiles return null, so the count is 0.
     */
    private int getLocalGifNum() {
        File gifPath = new File(gifFilePath);
        File[] files = gifPath.listFiles();
        int size = 0;
        if (files != null) {
            for (File file : files) {
                if (!StringUtils.isEmpty(file.getName()) && file.getName().startsWith(gifType) && file.getName().endsWith(".gif")) {
                    size++;
                }
            }
        }
        return size;
    }


    @Subscribe
    public void downFail(DownGifZipFailEvent event) {
        // Every fragment receives every failure event, so only the one whose gifType matches
        // switches to the retry state.
        if (this.gifType.equals(event.gifType)) {
            text_download.setVisibility(View.VISIBLE);
            text_download.setText("重新下载");
            text_face_des.setText("下载失败");
            rl_download.setVisibility(View.VISIBLE);
            progress_image.setVisibility(View.GONE);
            progress_max_image.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void downSuccess(DownGifZipSuccessEvent event) {
        if (this.gifType.equals(event.gifType)) {
            progress_max_image.setVisibility(View.VISIBLE);
            // Grows the full progress bar from width 0 to the pixel size of 107 dp; the animator's
            // end callback then builds the sticker pages.
            createWidthAnimator(progress_max_image, 0, DisplayUtil.dp2px(mActivity, 107));
        }
    }


    private void initGifRes() {
        mViewList = new ArrayList<>();
        mGifFaceBeanList = new ArrayList<>();
        try {

            if (gifFaceBeanList == null || gifFaceBeanList.size() <= 0) {
                return;
            }
            // File numbers start at 1 and advance only for beans whose name starts with the tag,
            // so the third matching bean gets gifFilePath + tag + "_3.gif". No separator is added,
            // so gifFilePath must end with one.
            int size = 1;
            for (GifFaceBean gifFaceBeans : gifFaceBeanList) {
                if (gifFaceBeans.getName().startsWith(gifStartName)) {
                    gifFaceBeans.setFilePath(gifFilePath + gifStartName + "_" + size + ".gif");
                    // GifDrawable throws IOException when the file is missing or not a GIF. The
                    // catch below then ends the loop, and pages are built from the beans collected
                    // before it.
                    gifFaceBeans.setGifDrawable(new GifDrawable(new File(gifFilePath + gifStartName + "_" + size + ".gif")));
                    size++;
                    mGifFaceBeanList.add(gifFaceBeans);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // 8 faces per page
        int pageCount = 0;
        // Rounds up: 19 beans give 19 / 8 + 1 = 3 pages, 16 give exactly 2, and none gives 0 pages
        // and an empty pager.
        if (mGifFaceBeanList.size() % 8 == 0) {
            pageCount = mGifFaceBeanList.size() / 8;
        } else {
            pageCount = mGifFaceBeanList.size() / 8 + 1;
        }


        for (int i = 0; i < pageCount; i++) {

            View view = LayoutInflater.from(mActivity).inflate(R.layout.gif_face_viewpage_item, null);

            EasyRecyclerView recyclerView = view.findViewById(R.id.recyclerView_face);
            final GifFaceAdapter adapter = new GifFaceAdapter(mActivity);
            final List<GifFaceBean> faceBeenList = new ArrayList<>();
            // Page i covers indexes i*8 up to (i+1)*8, so with 19 beans the last page holds
            // indexes 16 to 18.
            if (i == pageCount - 1) {
                // The end index is the number of faces actually collected.
                faceBeenList.addAll(mGifFaceBeanList.subList(i * 8, mGifFaceBeanList.size()));
            } else {
                faceBeenList.addAll(mGifFaceBeanList.subList(i * 8, (i + 1) * 8));
            }
            adapter.addAll(faceBeenList);
            // Four columns, so a full page of eight is two rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // faceBeenList is this page's own list, so the adapter position indexes it
                    // directly.
                    sendEvent(new SendGifFaceEvent(faceBeenList.get(position)));
                }
            });
            mViewList.add(view);
        }

        mStaticFaceViewPagerAdapter = new StaticFaceViewPagerAdapter(mViewList);
        mViewPager.setAdapter(mStaticFaceViewPagerAdapter);
        page_indicator.setViewPager(mViewPager);
        mViewPager.setVisibility(View.VISIBLE);
        page_indicator.setVisibility(View.VISIBLE);
        text_download.setVisibility(View.GONE);
        rl_download.setVisibility(View.GONE);
        progress_image.setVisibility(View.GONE);
        // Posted only after the pager and indicator are showing and the download views are hidden.
        sendEvent(new ZipDownLoadEvent());
    }

    @Override
    public void initView() {
        // Repeats initData's state choice using the current gifNum; only this first branch checks
        // rl_download for null.
        if (getLocalGifNum() == gifNum) {
            if (rl_download != null) {
                rl_download.setVisibility(View.GONE);
            }
            text_download.setVisibility(View.GONE);
            initGifRes();
        } else {
            if (currentPackageBean.getDownType() == 0) {
                rl_download.setVisibility(View.VISIBLE);
                text_download.setVisibility(View.VISIBLE);
            } else if (currentPackageBean.getDownType() == 1) {
                rl_download.setVisibility(View.VISIBLE);
                text_download.setVisibility(View.GONE);
                progress_image.setVisibility(View.VISIBLE);
            } else if (currentPackageBean.getDownType() == 2) {

                if (getLocalGifNum() == gifNum) {
                    rl_download.setVisibility(View.GONE);
                    text_download.setVisibility(View.GONE);
                    initGifRes();
                } else {
                    rl_download.setVisibility(View.VISIBLE);
                    text_download.setVisibility(View.VISIBLE);
                }

            } else if (currentPackageBean.getDownType() == 3) {
                text_download.setVisibility(View.VISIBLE);
                text_download.setText("重新下载");
                text_face_des.setText("下载失败");
                rl_download.setVisibility(View.VISIBLE);
                progress_image.setVisibility(View.GONE);
                progress_max_image.setVisibility(View.GONE);
            }
        }

        // Runs after the state choice, so text_face_des shows the package name even when the
        // failure branch wrote its message.
        if (currentPackageBean != null) {
            ImageLoaderUtils.displayPreviewImageByGlide(getContext(), currentPackageBean.getPng().getBig(), image_face);
            text_face_des.setText(currentPackageBean.getName() + "表情包");
        }

    }


    /**
     * Animates the view's width over 1000 ms, writing each value into its layout params; the two
     * int parameters are the start and end width in pixels.
     */
    public void createWidthAnimator(final View view, int h, int curHeight) {
        ValueAnimator anim = ValueAnimator.ofInt(h, curHeight);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = currentValue;
                view.setLayoutParams(layoutParams);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the pages are built whether or not
                // the animation completed.
                initGifRes();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.setDuration(1000);
        anim.start();
    }
}
