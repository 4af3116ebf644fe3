/*
 * Loads the ranking lists for one question and shows the school and nationwide lists on two tabs.
 * initPresenter creates AnalysisBillPresenterImp. initData reads the question id from the intent
 * and sends the request. getAnalysisBillCallBack converts both ranking lists into PKBillboradBean
 * rows, builds two PKBillboardFragment pages, attaches them to the pager and tabs, and shows the
 * option bar. The share button saves a view to a PNG on a worker thread, and handler shares the
 * file when a message arrives.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.task.SaveBitmap;
import com.zenvetia.meiyu.common.views.WrapContentHeightViewPager;
import com.zenvetia.meiyu.modules.pk.bean.AnalysisBillBean;
import com.zenvetia.meiyu.modules.pk.bean.PKBillboradBean;
import com.zenvetia.meiyu.modules.pk.presenter.AnalysisBillPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.IAnalysisBillView;
import com.zenvetia.meiyu.modules.pk.vo.GetAnalysisBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetAnalysisBillResponse;
import com.zenvetia.meiyu.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/*
*
* 榜单activity
*
*
* */
public class BillboardActivity extends StudentBaseActivity implements IAnalysisBillView, View.OnClickListener {

    /**
     * Package-private so the binder class in this package can assign these views.
     */
    AppBarLayout al_main;
    public TabLayout tabs;
    public WrapContentHeightViewPager viewPager;
    View line_view;
    LinearLayout option_LL;
    private AnalysisBillPresenterImp analysisBillPresenterImp;
    private GetAnalysisBillRequest getPKBillboradRequest;
    TextView tv_share;

    private List<PKBillboardFragment> fragmentList = new ArrayList<>();
    private PkBillboardFragmentAdapter adapter;
    private PKBillboradBean pkBillboradBeanList;
    private AnalysisBillBean analysisBillBean;

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_billboard);
    }

    @Override
    public void initPresenter() {
        // initData uses this presenter, so it must exist before initData runs.
        analysisBillPresenterImp = new AnalysisBillPresenterImp(BillboardActivity.this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
    }

    @Override
    protected void initEvent() {
        // Sharing is turned off when the logged-in uid is the string "0"; the listener is still
        // attached.
        if ("0".equals(mLoginInfo.uid)) {
            tv_share.setEnabled(false);
        } else {
            tv_share.setEnabled(true);
        }
        tv_share.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        getPKBillboradRequest = new GetAnalysisBillRequest();
        // The intent must carry a Bundle under "bundle" with an "id" string. A non-numeric or
        // absent id makes Integer.valueOf throw NumberFormatException.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        String id = bundleExtra.getString("id");

        getPKBillboradRequest.question_id = Integer.valueOf(id);
        analysisBillPresenterImp.getAnalysisBillModeData(getPKBillboradRequest);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_share:

                showProgress("正在生成图片，请稍后...");
                // A Handler made on the main thread runs this Runnable there after 100 ms. The
                // file write itself then runs on a new Thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The file name uses the current time in milliseconds under G.STORAGEPATH.
                        // handler later shares whatever path was assigned last.
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new SaveBitmap(BillboardActivity.this, handler,fileName,R.id.ms_main)).start();
                    }
                },100);
                break;
        }
    }
    private String fileName;
    /**
     * Created with the field on the main thread, so handleMessage runs on the main looper. Any
     * message it receives hides the progress dialog and shares fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message paramMessage) {
            super.handleMessage(paramMessage);
            hideProgress();
            ShareUtil.shareNativeImage(BillboardActivity.this,fileName);
        }
    };

    @Override
    public void getAnalysisBillCallBack(GetAnalysisBillResponse response){
        analysisBillBean = response.data;
        // A null or empty ranking list gives an empty row list, and its tab is still created.
        List<AnalysisBillBean.SchoolRankingBean> all_ranking = analysisBillBean.getAll_ranking();
        List<AnalysisBillBean.SchoolRankingBean> school_ranking = analysisBillBean.getSchool_ranking();
        //将数据集合转变成一样的格式
        List<PKBillboradBean.SchoolRankingBean> country_rankingListBean = new ArrayList<>();
        if(null != all_ranking && all_ranking.size() > 0){
            for (AnalysisBillBean.SchoolRankingBean item : all_ranking){
                PKBillboradBean.SchoolRankingBean i = new PKBillboradBean.SchoolRankingBean();
                i.setM_student_id(item.getM_student_id());
                i.setUsed_time(item.getUsed_time());
                i.setRanking(item.getRanking());
                i.setStudent_name(item.getName());
                // Accuracy is stored as text in correct_num; for example, 85 becomes "85".
                i.setCorrect_num(item.getAccuracy()+"");
                // The cast throws ClassCastException if getRoom_name returns a non-String value.
                i.setRoom_name((String) item.getRoom_name());
                country_rankingListBean.add(i);
            }
        }
        List<PKBillboradBean.SchoolRankingBean> school_rankingListBean = new ArrayList<>();
        if(null != school_ranking && school_ranking.size() > 0){
            for (AnalysisBillBean.SchoolRankingBean item : school_ranking){
                PKBillboradBean.SchoolRankingBean i = new PKBillboradBean.SchoolRankingBean();
                i.setM_student_id(item.getM_student_id());
                i.setUsed_time(item.getUsed_time());
                i.setRanking(item.getRanking());
                i.setStudent_name(item.getName());
                i.setCorrect_num(item.getAccuracy()+"");
                i.setRoom_name((String) item.getRoom_name());
                school_rankingListBean.add(i);
            }
        }

        // The order here matches the titles array: index 0 is the school list, index 1 the
        // nationwide list. Each call to this callback adds two more fragments to fragmentList.
        fragmentList.add(new PKBillboardFragment(school_rankingListBean,0));
        fragmentList.add(new PKBillboardFragment(country_rankingListBean,1));


        adapter = new PkBillboardFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        option_LL.setVisibility(View.VISIBLE);
        line_view.setVisibility(View.VISIBLE);
    }

    /**
     * Supplies the fragments from the list passed in, which is the activity's own fragmentList,
     * and labels each page from a fixed two-entry title array.
     */
    class PkBillboardFragmentAdapter extends FragmentPagerAdapter {
        //标题
        String[] title = new String[]{"全校排名","全国排名"};
        public List<PKBillboardFragment> fragmentList = new ArrayList<>();

        public PkBillboardFragmentAdapter(FragmentManager fm, List<PKBillboardFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // title has two entries, so any position above 1 throws
            // ArrayIndexOutOfBoundsException.
            return title[position];
        }

    }

}
