/*
 * Shows one listening item from an e-book: a unit heading, an optional answer analysis, a link to
 * related knowledge, an HTML body in a web view, and a play button for background music. For
 * activity type 10 it also shows a horizontal picker of tracks. initData parses the answer JSON
 * into mAnswer, initView reads mAnswer and practiceBean to fill the views, and initEvent wires the
 * picker and the play button, so mAnswer must exist before the view code runs. Picking a track
 * rewrites mAnswer.background_file and sends an event. Pressing play marks the chosen track as
 * studied and uploads that record once. Page scripts call back through the imagelistener bridge to
 * stop the music or preview images.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.views.HorizontalListView;
import com.zenvetia.meiyu.common.webview.MyWebView;
import com.zenvetia.meiyu.common.webview.MyWebViewClient;
import com.zenvetia.meiyu.common.webview.WebViewStringUtils;
import com.zenvetia.meiyu.event.EBookChangeEnjoyMusicEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.adapter.EBookEnjoyMusicAdapter;
import com.zenvetia.meiyu.modules.practice.beans.AccompanimentAnswer;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.EnjoyMusicBean;
import com.zenvetia.meiyu.modules.practice.presenter.UploadBookPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.UoloadBookView;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadBookRequest;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 其他伴奏
 */
public class EBookMusicFragment extends BaseTestingFragment<AccompanimentAnswer> implements UoloadBookView {
    /**
     * The view binder assigns these eight fields and sets them back to null in unbind; myWebViewWx
     * is also cleared in onDestroy.
     */
    TextView tv_e_book_unit;
    TextView tv_e_book_analysis_title;
    TextView tv_e_book_analysis;
    TextView tv_e_book_xiangguan;
    LinearLayout ll_hlv_music;
    HorizontalListView hlv_music;
    FrameLayout mFrameLayout;
    MyWebView myWebViewWx;

    /**
     * 享听音乐adapter
     */
    EBookEnjoyMusicAdapter adapter;

    /**
     * 享听音乐数据源
     */
    List<EnjoyMusicBean> enjoyMusicBeans;
    /**
     * 当前享听音乐选择position
     */
    int selectPosition = 0;
    /**
     * Built in initData, with this fragment passed in as its view.
     */
    UploadBookPresenterImpl uploadBookPresenter;

    /**
     * Image URLs taken from full_content in initView; openImage looks up the tapped image among
     * them.
     */
    private String[] imageUrls;
    /**
     * Set when the play button starts music and cleared when a page video starts, so openVideo
     * stops the music only if the button started it.
     */
    private boolean isClickPlayMusic = false;
    /**
     * Set once any page video has been opened and never cleared here; while it is true, each press
     * of play also pauses every video element in the page.
     */
    private boolean isVideoPlay = false;

    @Override
    protected String getDownloadUrl() {
        // Reads from mAnswer, so initData must have parsed the answer first; the track picker
        // replaces this value.
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String downloadurl) {
        // Uses the same constant 7 that getPracticeTypeConstants returns.
        downloadBean = new DownloadBean(downloadurl, fileName, 7);
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    /**
     * Attaches an empty argument bundle, so no item-specific data travels in the arguments.
     */
    public static EBookMusicFragment newInstance() {
        Bundle bundle = new Bundle();

        EBookMusicFragment fragment = new EBookMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // For activity type 5 the answer JSON is in question_answer instead of answer; both are
        // parsed into the same AccompanimentAnswer shape.
        if (mActivity.getType() == 5) {
            mAnswer = JsonUtils.deserialize(practiceBean.question_answer, AccompanimentAnswer.class);
        } else {
            mAnswer = JsonUtils.deserialize(practiceBean.answer, AccompanimentAnswer.class);
        }
        uploadBookPresenter = new UploadBookPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        tv_index.setTextColor(getResources().getColor(R.color.black_text));
        tv_index.setVisibility(View.GONE);
        tb_time_remaining.setStaticText("点击播放");
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        iv_rotate.setVisibility(View.GONE);
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);
        // For example, a unit_name of "3" shows as 第3单元.
        tv_e_book_unit.setText("第" + practiceBean.unit_name + "单元");
        tv_e_book_unit.setVisibility(View.VISIBLE);
        // The analysis title and text are only ever made visible here; when answer_parse is empty
        // they keep the visibility set in the layout.
        if (!StringUtils.isEmpty(practiceBean.answer_parse)) {
            tv_e_book_analysis_title.setVisibility(View.VISIBLE);
            tv_e_book_analysis.setVisibility(View.VISIBLE);
            tv_e_book_analysis.setText(practiceBean.answer_parse);
        }
        // Only the exact string "1" shows the related-knowledge link; any other value, including
        // null, hides it.
        if ("1".equals(practiceBean.knowledge_article)) {
            tv_e_book_xiangguan.setVisibility(View.VISIBLE);
        } else {
            tv_e_book_xiangguan.setVisibility(View.GONE);
        }
        tv_e_book_xiangguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the question id and isFromEB=true to RepositoryActivity.
                bundle.putString("qid", practiceBean.id);
                bundle.putBoolean("isFromEB", true);
                toActivity(RepositoryActivity.class, bundle);
            }
        });

        // Only type 10 builds the track list and the picker.
        if (mTActivity.getType() == 10) {//性质为享听音乐题目时
            // The list and adapter are built once and reused when the view is rebuilt, which keeps
            // the selection flags; the list is built again if either one is missing.
            if (adapter == null || enjoyMusicBeans == null) {
                enjoyMusicBeans = new ArrayList<>();
                try {
                    // background_files holds a JSON array of objects, and each one is read for
                    // name, audio, index and studyed. A missing key or bad JSON throws
                    // JSONException, and the list keeps only the entries parsed before it.
                    if (!StringUtils.isEmpty(mAnswer.background_files)) {//背景音乐列表
                        JSONArray jsonArray = new JSONArray(mAnswer.background_files);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            EnjoyMusicBean enjoyMusicBean = new EnjoyMusicBean();
                            enjoyMusicBean.name = jsonArray.getJSONObject(i).getString("name");
                            enjoyMusicBean.audio = jsonArray.getJSONObject(i).getString("audio");
                            enjoyMusicBean.index = jsonArray.getJSONObject(i).getInt("index");
                            enjoyMusicBean.studyed = jsonArray.getJSONObject(i).getInt("studyed");
                            enjoyMusicBeans.add(enjoyMusicBean);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The first track starts selected, which matches the initial selectPosition of 0.
                if (enjoyMusicBeans.size() > 0) {
                    enjoyMusicBeans.get(0).isSelect = true;
                }

                adapter = new EBookEnjoyMusicAdapter(enjoyMusicBeans, getContext());
            }

            // With zero or one track there is nothing to choose, so the picker row is hidden and
            // never gets the adapter; two or more tracks show it.
            if (enjoyMusicBeans.size() <= 1) {
                ll_hlv_music.setVisibility(View.GONE);
            } else {
                ll_hlv_music.setVisibility(View.VISIBLE);
                hlv_music.setAdapter(adapter);
            }
        }

        // The web view is set up only when there is HTML content; otherwise the bridge is not
        // added and no page is loaded.
        if (!StringUtils.isEmpty(practiceBean.full_content)) {
            myWebViewWx.loadDataWithBaseURL(null, WebViewStringUtils.getNewContent(practiceBean.full_content), "text/html", "UTF-8", null);
            myWebViewWx.getSettings().setJavaScriptEnabled(true);
            myWebViewWx.getSettings().setDefaultTextEncodingName("UTF-8");
            imageUrls = WebViewStringUtils.returnImageUrlsFromHtml(practiceBean.full_content);
            // Registers this fragment under the name imagelistener, so page scripts can call its
            // @JavascriptInterface methods openVideo and openImage.
            myWebViewWx.addJavascriptInterface(this, "imagelistener");
            myWebViewWx.setWebViewClient(new MyWebViewClient());
            myWebViewWx.setWebChromeClient(new MyWebChromeClient());
            // Returning true consumes every long press, so the web view runs no default long-press
            // action.
            myWebViewWx.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        // Runs after mAnswer is parsed, so the music frame's visibility follows background_file.
        check();
    }

    @JavascriptInterface
    public void openVideo() {
        // Recorded whether or not music is playing, so later presses of play know there is page
        // video to pause.
        isVideoPlay = true;
        // Page scripts call in on the bridge thread; the music and the views change on the UI thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only music started from the play button is stopped, and the button goes back to
                // its idle state with the spinner hidden.
                if (isClickPlayMusic) {
                    stopMusicAndAnimator();
                    mTActivity.stop();
                    ib_replay.setVisibility(View.VISIBLE);
                    iv_rotate.setVisibility(View.GONE);
                    isClickPlayMusic = false;
                }
            }
        });
    }

    @JavascriptInterface
    public void openImage(String img) {
        // Copies the array into a list so indexOf can be used; an img that is not in the list
        // gives an index of -1, which is passed to the preview.
        ArrayList<String> mImgList = new ArrayList<String>();
        for (int i = 0; i < imageUrls.length; i++) {
            mImgList.add(imageUrls[i]);
        }
        int index = mImgList.indexOf(img);
        showPreviewDialog(mImgList, index);
    }

    /**
     * Shows the music frame only when background_file is non-empty.
     */
    public void check() {
        if (!StringUtils.isEmpty(mAnswer.background_file)) {
            mFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_e_book;
    }

    @Override
    protected int getPracticeTypeConstants() {
        // The same constant 7 is used for the download bean.
        return 7;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // A click on the index already selected is ignored. Otherwise the selection flag moves to
        // the clicked track, the adapter is refreshed, and background_file is pointed at that
        // track's audio.
        hlv_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                //重复点击则不处理
                if (selectPosition == position) return;
                selectPosition = position;
                for (EnjoyMusicBean enjoyMusicBean : enjoyMusicBeans) {
                    enjoyMusicBean.isSelect = false;
                }
                enjoyMusicBeans.get(position).isSelect = true;
                adapter.updateList(enjoyMusicBeans);
                //播放当前选择的音乐
                mAnswer.background_file = enjoyMusicBeans.get(position).audio;
                // Sent after background_file is updated, so a handler that reads getDownloadUrl
                // gets the new track.
                sendEvent(new EBookChangeEnjoyMusicEvent());
            }
        });
        ib_replay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The play press first stops everything that is playing: pending activity
                // callbacks, the media player, the list item states and the user's own recording
                // playback.
                isClickPlayMusic = true;
                iv_rotate.setVisibility(View.VISIBLE);
                isClickedReplay = true;
                ib_replay.setVisibility(View.GONE);
                mTActivity.removeCallbacksAndMessages();
                mTActivity.realseMediaPlayer();
                resetRecycleViewItemStatus();
                rb_record.setChecked(false);
                is_play_my_record = false;
                myRecordStatus();
                // Items whose type parses to 3 replay through setCurrStateReplay; every other type
                // goes through firstPassAudio.
                if (3 ==
                        StringUtils.parseInt(practiceBean.type)) {
                    mTActivity.setCurrStateReplay();
                } else {
                    mTActivity.firstPassAudio();
                }
                // A track is reported only on its first play, because studyed is set to 1 locally
                // before the upload. For example, with selectPosition 1 and studyed 0, one request
                // goes out with that track's index, and a second press sends nothing.
                if (enjoyMusicBeans.size() > 0 && selectPosition >= 0 && selectPosition < enjoyMusicBeans.size()) {
                    if (enjoyMusicBeans.get(selectPosition).studyed == 0) {//0：未学习
                        enjoyMusicBeans.get(selectPosition).studyed = 1;//1：已学习
                        UploadBookRequest uploadBookRequest = new UploadBookRequest();
                        uploadBookRequest.textbook_id = StringUtils.parseInt(practiceBean.textbook_id);//课本id
                        uploadBookRequest.textbook_item_id = StringUtils.parseInt(practiceBean.id);//课本题目id
                        uploadBookRequest.index = enjoyMusicBeans.get(selectPosition).index;
                        uploadBookPresenter.uploadTextbookStudyRecord(uploadBookRequest);
                    }
                }

                // Runs a script in the web view that pauses every video element, so music and
                // video do not play together.
                if (isVideoPlay) {
                    myWebViewWx.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){videos[i].pause();}})()");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the status label to its idle text each time the fragment resumes.
        tb_time_remaining.setStaticText("点击播放");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy releases the web view; setting the field to null afterwards keeps this check
        // from destroying it a second time.
        if (myWebViewWx != null) {
            myWebViewWx.destroy();
            myWebViewWx = null;
        }
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        super.subscribeSubmitEvent(submitEvent);
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    /**
     * Upload results are ignored, because the local studyed flag was already set before the
     * request.
     */
    @Override
    public void uploadBookCallback(CallbackBaseResponse baseResponse) {

    }

    @Override
    public void uploadBookError() {

    }

    /**
     * Handles full-screen video from the page. On show, it hides the web view, bottom bar and app
     * bar, adds the video view to the activity's coordinator layout, and switches to landscape. On
     * hide, it undoes the same steps and returns to portrait. myView holds the added view so hide
     * can remove it, and hide does nothing if no view was shown.
     */
    class MyWebChromeClient extends WebChromeClient {
        private View myView = null;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            myWebViewWx.setVisibility(View.GONE);
            ((TestingActivity) mActivity).mCoordinatorLayout.addView(view);
            ((TestingActivity) mActivity).mLinearBottom.setVisibility(View.GONE);
            ((TestingActivity) mActivity).mAppBarLayout.setVisibility(View.GONE);
            myView = view;
            setFullScreen();
            ((TestingActivity) mActivity).changeLand();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (myView != null) {
                myWebViewWx.setVisibility(View.VISIBLE);
                ((TestingActivity) mActivity).mCoordinatorLayout.removeView(myView);
                ((TestingActivity) mActivity).mLinearBottom.setVisibility(View.VISIBLE);
                ((TestingActivity) mActivity).mAppBarLayout.setVisibility(View.VISIBLE);
                myView = null;
                quitFullScreen();
                ((TestingActivity) mActivity).changePortrait();
            }
        }
    }

    /**
     * Sets the fullscreen window flag and requests landscape orientation.
     */
    private void setFullScreen() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void quitFullScreen() {
        // Removes FLAG_FULLSCREEN by masking it out of the current attributes, so the other window
        // flags stay. FLAG_LAYOUT_NO_LIMITS is also cleared before the screen returns to portrait.
        final WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attr);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
