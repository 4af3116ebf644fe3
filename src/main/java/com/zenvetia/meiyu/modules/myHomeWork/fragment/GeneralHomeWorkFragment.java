/*
 * Shows a student's homework list and fetches it through MyHomeWorkPresenterImplV6, which reports
 * back through getMyTaskCallback or getMyTaskErrorCallback. A single reused request carries the
 * chosen filter tab (stype) and date (mTime); tab clicks and date events change them and then
 * refresh. Opening a practice homework restores the student's saved answers from the local
 * database, launches TestingActivity, and then starts downloading and converting background audio
 * to MP3 without waiting for it. initData has to create the presenter and adapter before initView,
 * initEvent or any refresh uses them.
 */
package com.zenvetia.meiyu.modules.myHomeWork.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.constants.ComeInTypeConstants;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.greendao.GreenDBUtil;
import com.zenvetia.meiyu.common.greendao.HomeWorkDataDao;
import com.zenvetia.meiyu.event.ChangeDateEvent;
import com.zenvetia.meiyu.event.RefreshHomeWorkEvent;
import com.zenvetia.meiyu.modules.main.presenter.MyHomeWorkPresenterImplV6;
import com.zenvetia.meiyu.modules.main.vo.request.V6GetMyTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.adapter.MyHomeWorkAdapter;
import com.zenvetia.meiyu.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkActivity;
import com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.zenvetia.meiyu.modules.personal.widget.PersonalActivity;
import com.zenvetia.meiyu.modules.practice.beans.HomeWorkData;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.LogManager;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.audio.AudioConvertFunc;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class GeneralHomeWorkFragment extends StudentBaseFragment implements IMyHomeWorkView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    EasyRecyclerView recyclerView;

    /**
     * Not read or written by any code here.
     */
    private String lastMyHomeworkId;

    private MyHomeWorkPresenterImplV6 iMyHomeWorkPresenter;

    private MyHomeWorkAdapter adapter;

    /**
     * Date filter sent as the request's time. It stays 0 until a matching ChangeDateEvent sets it
     * from the chosen date index.
     */
    private int mTime = 0;

    /**
     * Comes from the arguments in initData. Only type 1 lets list items be opened, and date events
     * only trigger a refresh when their type equals this value.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general_homework;
    }

    /**
     * Stores type in the arguments bundle so that initData can read it when the fragment is
     * created again.
     */
    public static GeneralHomeWorkFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        GeneralHomeWorkFragment fragment = new GeneralHomeWorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no network it shows the empty view and sends no request, so the list stays empty
        // until the user refreshes.
        if(NetUtils.isNetworkConnected(getContext())){
            onRefresh();
        }else{
            recyclerView.showEmpty();
        }
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks that come too quickly are ignored, so one tap cannot open the same screen
                // twice.
                if(ClickUtil.isNotFastClick()){
                    if(type==1){
                        // Homework type "1" is a practice that opens TestingActivity. Type "2"
                        // opens MyHomeWorkActivity. Any other type does nothing.
                        if("1".equals(adapter.getItem(position).homework_type)){
                            if(adapter.getItem(position).questions.size() == 0){
                                showToast("该作业没有题目");
                                return;
                            }
                            LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                            data.questions=PracticeBeanMapper.mapperLinkedHashMapPracticeBean(adapter.getItem(position).questions);
                            data.practice_id=adapter.getItem(position).id;
                            // Loads the saved answer rows for this practice and the logged-in
                            // user, sorted by Sort. They are matched to questions by position, not
                            // by id.
                            QueryBuilder<HomeWorkData> queryBuilder = GreenDBUtil.daoSession.getHomeWorkDataDao().queryBuilder();
                            List<HomeWorkData> homeWorkDataList = queryBuilder.where(queryBuilder.and(HomeWorkDataDao.Properties.Practice_id.eq(adapter.getItem(position).id),
                                    HomeWorkDataDao.Properties.Uid.eq(AppContext.getInstance().getLoginInfoFromDb().uid))).orderAsc(HomeWorkDataDao.Properties.Sort).list();
                            if (homeWorkDataList != null && homeWorkDataList.size() > 0) {
                                MyLogUtil.e(homeWorkDataList.toString());
                                Iterator<Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>> iterator = data.questions.entrySet().iterator();
                                // i counts questions across both map levels in LinkedHashMap
                                // insertion order. Question number i takes the select value from
                                // row number i.
                                int i = 0;
                                while (iterator.hasNext()) {
                                    Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> entry = iterator.next();
                                    Iterator<Map.Entry<Integer, ArrayList<PracticeBean>>> mapIterator = entry.getValue().entrySet().iterator();
                                    while (mapIterator.hasNext()) {
                                        Map.Entry<Integer, ArrayList<PracticeBean>> entry1 = mapIterator.next();
                                        ArrayList<PracticeBean> list = entry1.getValue();
                                        for (int arrIndex = 0; arrIndex < list.size(); arrIndex++) {
                                            MyLogUtil.e("数组下标:"+i+","+list.get(arrIndex).id);
                                            // Rows beyond the question count are ignored, and
                                            // questions beyond the row count keep their mapped
                                            // select. With 3 rows and 5 questions, questions 0 to
                                            // 2 are restored and 3 and 4 are left as they were.
                                            if(i<=homeWorkDataList.size()-1){
                                                list.get(arrIndex).select = homeWorkDataList.get(i).getSelect();
                                            }
                                            i++;
                                        }

                                    }
                                }
                            }
                            MyLogUtil.e(data.questions.toString());

                            Bundle bundle = new Bundle();
                            bundle.putParcelable("questions", data);
                            bundle.putString("practice_id", adapter.getItem(position).id);
                            bundle.putInt("type", ComeInTypeConstants.HOMEWORKING);
                            bundle.putString("homeworkId", adapter.getItem(position).homeworks_id);
                            bundle.putString("recordId", adapter.getItem(position).homeworks_record_id);
                            // 做题第一时间新起练习界面
                            toActivity(TestingActivity.class, bundle);
                            // 按先后顺序进行音频转换
                            dealWithData(data.questions);
                        }else if("2".equals(adapter.getItem(position).homework_type)){
                            Bundle bundle = new Bundle();
                            // Both ids go through StringUtils.parseInt because MyHomeWorkActivity
                            // reads them as ints.
                            bundle.putInt("homework_id", StringUtils.parseInt(adapter.getItem(position).homeworks_id));
                            bundle.putInt("homework_record_id", StringUtils.parseInt(adapter.getItem(position).homeworks_record_id));
                            toActivity(MyHomeWorkActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    /**
     * 下载背景音乐并转换音频格式为Mp3
     */
    private void dealWithData(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> dataList) {
        // Each question's answer is parsed as JSON to read its background_file. Files not ending
        // in .mp3 are handled by what is already stored in G.APP_MUSIC. If neither the local file
        // nor its .mp3 twin exists, the URL is queued for download. If only the local file exists,
        // it is converted. If the .mp3 already exists, the file is skipped. Any exception stops
        // the scan without a message.
        try {
            LogManager.i(getContext(), "dealWithData");
            List<String> pathList = new ArrayList<>();
            Iterator<Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>> entry1 = dataList.entrySet()
                    .iterator();
            while (entry1.hasNext()) {
                for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : entry1.next()
                        .getValue()
                        .entrySet()) {
                    ArrayList<PracticeBean> questionsList = entry.getValue();
                    if (questionsList != null) {
                        for (int j = 0; j < questionsList.size(); j++) {
                            String str = questionsList.get(j).answer;
                            // A question whose answer is not JSON or has no background_file is
                            // logged and skipped, and the loop goes on with the next one.
                            try {
                                JSONObject object = new JSONObject(str);
                                String path = object.getString("background_file");
                                if (path != null && !path.contains(".mp3")) {
                                    File f = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(path));
                                    // f1 is f's name with .wav changed to .mp3. For a name with no
                                    // .wav, f1 is the same path as f, so an existing file matches
                                    // neither branch and is left alone.
                                    File f1 = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(path).replace(".wav", ".mp3"));
                                    if (!f1.exists() && !f.exists()) {
                                        pathList.add(path); //下载
                                        LogManager.i(getContext(), ".wav背景音乐下载链接：" + path);
                                    } else if (!f1.exists() && f.exists()) {
                                        //转换
                                        AudioConvertFunc.convertMp3(getContext(), G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(path), new AudioConvertFunc.OnConvertListener() {

                                            @Override
                                            public void onConvertCompleted(String path) {
                                                LogManager.i(getContext(), "文件转换成功: " + path);
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                LogManager.i(getContext(), "数据解析异常！");
                            }
                        }
                    }

                }
            }
            // Downloads are started one by one. Each one converts its own file when it finishes,
            // so their order of completion is not fixed.
            if (pathList.size() > 0) {
                //下载
                for (int i = 0; i < pathList.size(); i++) {
                    downLoadWavFiles(pathList.get(i), G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(pathList.get(i)));
                }
            }
        } catch (Exception e) {
        }
    }

    // 下载wav文件
    private void downLoadWavFiles(final String url, final String name) {
        // A null or empty URL or target name is ignored without a log entry.
        if (url == null || name == null || name.equals("") || url.equals("")) {
            return;
        }
        try {
            //下载背景音乐文件，并转换为MP3
            HttpRequest.download(url, new File(name), new FileDownloadCallback() {
                @Override
                public void onFailure() {
                    super.onFailure();
                    LogManager.i(getContext(), "文件下载失败: " + url);
                }

                // Conversion runs only after a successful download, on the downloaded .wav path. A
                // failed download is only logged, and the next refresh or item click will see no
                // local file and queue it again.
                @Override
                public void onDone() {
                    super.onDone();
                    LogManager.i(getContext(), "文件下载成功: " + url);
                    //文件转换
                    AudioConvertFunc.convertMp3(getContext(), name, new AudioConvertFunc.OnConvertListener() {

                        @Override
                        public void onConvertCompleted(String path) {
                            LogManager.i(getContext(), "文件转换成功: " + url);
                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void initData() {
        iMyHomeWorkPresenter = new MyHomeWorkPresenterImplV6(this);
        // The adapter has to exist before initView attaches it and before initEvent sets its click
        // listener.
        adapter = new MyHomeWorkAdapter(getActivity(),1);
        type = getArguments().getInt("type");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Attached with its progress view, so the list shows progress until the first result or
        // the empty view arrives.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight,
                R.color.colorAccent);
        recyclerView.hideMore();

        // Colors characters 9 through 12 (four characters) of the layout's text green. The text
        // must have at least 13 characters, or setSpan throws.
        SpannableStringBuilder style = new SpannableStringBuilder(tv_bound.getText().toString());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)),9,13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bound.setText(style);
    }

    private V6GetMyTaskRequest getMyTaskRequest;

    String stype = "0";

    @Override
    public void onRefresh() {

        // The request is built once and reused. Login fields are read on the first refresh only,
        // and later refreshes change just stype and time.
        if (getMyTaskRequest == null) {
            getMyTaskRequest = new V6GetMyTaskRequest();
            getMyTaskRequest.school_id = AppContext.getInstance().getLoginInfoFromDb().school_id;
            getMyTaskRequest.homework_id = "0";
            getMyTaskRequest.limit = "20";
            getMyTaskRequest.uid = AppContext.getInstance().getLoginInfoFromDb().uid;
            getMyTaskRequest.state = "1";
            getMyTaskRequest.student_no = AppContext.getInstance().getLoginInfoFromDb().student_no;
            getMyTaskRequest.time = "0";
        }
        // Both fields are set again on every refresh, so the time of "0" set above is always
        // replaced by mTime.
        getMyTaskRequest.stype = stype;
        getMyTaskRequest.time = String.valueOf(mTime);
        MyLogUtil.d(getMyTaskRequest.getJsonParams());

        // The presenter answers through getMyTaskCallback on success or getMyTaskErrorCallback on
        // failure.
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    /**
     * Does nothing, and initView hides the load-more footer, so each refresh shows only what the
     * single request returns.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Hides tv_bound on any successful response. The adapter's items are replaced, not added to,
     * so changing tabs or dates never mixes results. A null or empty list leaves the adapter empty
     * and shows the empty view.
     */
    @Override
    public void getMyTaskCallback(GetMyTaskResponse response) {
        tv_bound.setVisibility(View.GONE);
        adapter.getAllData().clear();
        if (null != response.list && response.list.size() != 0) {
            adapter.addAll(response.list);
        }
        if(adapter.getCount()==0){
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getMyTaskErrorCallback() {

        // Stops the refresh spinner. Existing items stay visible after a failure.
        recyclerView.setRefreshing(false);

        if(adapter.getCount()==0){
            // The Handler is created on the calling thread, and only when no items are shown. The
            // empty view then appears 500 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    recyclerView.showEmpty();
                }
            }, 500);
        }
    }

    @Subscribe
    public void dateChangeEvent(ChangeDateEvent event){
        // Assumes the host is a MyHomeWorkViewPagerActivity, or the cast throws. The toString
        // comparison makes the handler act only while that activity is AppManager's current one.
        MyHomeWorkViewPagerActivity activity = (MyHomeWorkViewPagerActivity) getActivity();
        if(activity.toString().equals(AppManager.getAppManager().currentActivity().toString())){
            // Every such fragment stores the date index for its event type on the activity: type 1
            // in selectIndex1 and any other type in selectIndex2. Only the fragment whose type
            // matches converts the index into mTime and refreshes.
            if(event.type==1){
                activity.selectIndex1=event.dateIndex;
            }else{
                activity.selectIndex2=event.dateIndex;
            }
            if(event.type==type){
                mTime = StringUtils.dealSelectedDate(event.dateIndex);
                recyclerView.startRefresh();
            }
        }
    }

    @Subscribe
    public void refreshEvent(RefreshHomeWorkEvent event){
        // startRefresh goes back through the refresh listener, so onRefresh runs again with the
        // current stype and mTime.
        recyclerView.startRefresh();
    }

    TextView tv_bound;
    TextView filterTab1;
    TextView filterTab2;
    TextView filterTab3;
    TextView filterTab4;

    /**
     * Each tab marks itself as pressed and the other three as unpressed, then refreshes with the
     * current mTime. The stype values do not follow tab order: al1 is "0", al2 is "3", al3 is "2",
     * al4 is "1". The default stype of "0" matches al1. tv_bound opens PersonalActivity.
     */
    public void click(View view) {
        switch (view.getId()){
            case R.id.al1:
                filterTab1.setBackground(getResources().getDrawable(R.drawable.v6_pratice_press));
                filterTab2.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                filterTab3.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                filterTab4.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                stype = "0";
                onRefresh();
                break;
            case R.id.al2:
                filterTab1.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                filterTab2.setBackground(getResources().getDrawable(R.drawable.v6_pratice_press));
                filterTab3.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                filterTab4.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                stype = "3";
                onRefresh();
                break;
            case R.id.al3:
                filterTab1.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                filterTab2.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                filterTab3.setBackground(getResources().getDrawable(R.drawable.v6_pratice_press));
                filterTab4.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                stype = "2";
                onRefresh();
                break;
            case R.id.al4:
                filterTab1.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                filterTab2.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                filterTab3.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                filterTab4.setBackground(getResources().getDrawable(R.drawable.v6_pratice_press));
                stype = "1";
                onRefresh();
                break;
            case R.id.tv_bound:
                toActivity(PersonalActivity.class);
                break;
            default:
                break;
        }

    }
}
