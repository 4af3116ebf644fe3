/*
 * Shows a book's catalog screen. It loads the book's detail through the presenter, splits the
 * returned questions into numbered units for the catalog and one flat question list, and lets the
 * start button open the testing screen with both. initPresenter must have run before initData,
 * since initData fills and sends the request that initPresenter creates. The detail callback then
 * fills the two lists that the click handler reads.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.modules.eBook.presenter.GetEBookDetailPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.view.GetEBookDetailView;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookDetailRequest;
import com.zenvetia.meiyu.modules.eBook.vo.GetEBookDetailResponse;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitBean;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitMusicBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EBookCatalogActivity extends StudentBaseActivity implements GetEBookDetailView{

    AppBarLayout al_main ;
    TextView tv_start;

    GetEBookDetailPresenterImpl detailPresenter ;
    GetBookDetailRequest request ;
    EBookBean bookBean ;

    private ArrayList<EBookUnitBean> eBookUnitArrayList;//目录集合
    /**
     * Holds every question from every unit in response order; the start button sends it only when
     * it is non-empty.
     */
    private ArrayList<PracticeBean> eBookPracticeList ;
    GetEBookDetailResponse response ;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_ebook_catalog);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
    }

    @Override
    protected void initEvent() {
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the detail callback has added questions the list is empty, so a tap does
                // nothing.
                if(eBookPracticeList != null && eBookPracticeList.size() > 0){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 10);
                    // 试题数据填充
                    bundle.putParcelableArrayList("questions", eBookPracticeList);
                    //传入目录
                    bundle.putSerializable("eBookUnit",eBookUnitArrayList);
                    toActivity(TestingActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        eBookUnitArrayList = new ArrayList<>();
        eBookPracticeList = new ArrayList<>();
        // Expects the launching intent to carry a bundle extra named "bundle" holding the book
        // under "book"; without that extra, getBundleExtra returns null and this line throws.
        bookBean = (EBookBean) getIntent().getBundleExtra("bundle").getSerializable("book");

        request.textbook_id = StringUtils.parseInt(bookBean.id);
        detailPresenter.getEBookDetail(request);
    }

    @Override
    public void initPresenter() {
        detailPresenter = new GetEBookDetailPresenterImpl(this);
        request = new GetBookDetailRequest();
    }

    @Override
    public void GetEBookDetailCallBack(GetEBookDetailResponse detailResponse) {

        // The lists are only created empty in initData and are appended to here, so a second
        // response would add its units after the first ones.
        response = detailResponse ;

        // Each inner list of _$1 is treated as one unit's questions, in order.
        List<List<PracticeBean>> qlists = detailResponse.getData().getList().getQuestions().get_$1();

        EBookUnitBean unitBean ;
        int a = 0 ;
        // Example: [[p1,p2],[p3]] gives unit 1 with two entries of index 0 and unit 2 with one
        // entry of index 1, and the practice list becomes p1,p2,p3.
        for (List<PracticeBean> plist : qlists){
            a ++ ;
            unitBean = new EBookUnitBean();
            unitBean.unitName = "第"+a+"单元";

            EBookUnitMusicBean musicBean ;
            ArrayList<EBookUnitMusicBean> musicBeanList = new ArrayList<>();
            for (PracticeBean pbean : plist){
                musicBean = new EBookUnitMusicBean();
                musicBean.musicName = pbean.name;
                // index is the zero-based unit position, one less than the number used in the unit
                // name.
                musicBean.index = a-1;
                musicBeanList.add(musicBean);

                //同时给PracticeBean集合添加数据
                eBookPracticeList.add(pbean);
            }
            unitBean.musicBeans = musicBeanList;
            eBookUnitArrayList.add(unitBean);
        }
    }

    @Override
    public void GetEBookDetailError() {

    }

}
