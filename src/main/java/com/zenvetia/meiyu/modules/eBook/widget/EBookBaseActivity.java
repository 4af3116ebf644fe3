/*
 * Shared base for e-book screens that opens a book's question set. getEBookDetail remembers the
 * book's name, image, version and ownership and sends the textbook id through the detail
 * presenter. GetEBookDetailCallBack then groups the returned questions into units and opens
 * TestingActivity with them. initData must run before getEBookDetail, because it creates the
 * presenter and the request that getEBookDetail uses.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.os.Bundle;

import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.modules.eBook.presenter.GetEBookDetailPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.view.GetEBookDetailView;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookDetailRequest;
import com.zenvetia.meiyu.modules.eBook.vo.GetEBookDetailResponse;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitBean;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitMusicBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class EBookBaseActivity extends StudentBaseActivity implements GetEBookDetailView {

    GetEBookDetailPresenterImpl detailPresenter;
    GetBookDetailRequest request;

    /**
     * Hold the values from the latest getEBookDetail call, which the callback copies into the
     * bundle when the response arrives.
     */
    private String book_name;
    private String book_image;
    private String book_version;
    private int isMineBook;

    public void getEBookDetail(int textbook_id, String book_name, String book_version, String book_image, int isMineBook) {
        // The progress dialog shown here is hidden by both the success callback and the error
        // callback.
        showProgress("请稍等");
        this.request.textbook_id = textbook_id;
        this.book_name = book_name;
        this.book_image = book_image;
        this.book_version = book_version;
        this.isMineBook = isMineBook;
        detailPresenter.getEBookDetail(request);
    }

    @Override
    protected void initData() {
        super.initData();
        detailPresenter = new GetEBookDetailPresenterImpl(this);
        request = new GetBookDetailRequest();
    }

    @Override
    public void GetEBookDetailCallBack(GetEBookDetailResponse response) {
        hideProgress();
        if (response.code == 0) {
            List<EBookUnitBean> unitList = new ArrayList<>();
            ArrayList<PracticeBean> practiceList = new ArrayList<>();
            int unitNum = 0;
            int musicIndex = 0;
            // Each inner list is one unit, in response order; every question also goes into one
            // flat practiceList.
            for (List<PracticeBean> list : response.getData().getList().getQuestions().get_$1()) {
                unitNum++;
                EBookUnitBean eBookUnitBean = new EBookUnitBean();
                // unitNum is 1-based, so the first unit is named from StringUtils.toChinese(1).
                eBookUnitBean.unitName = "第" + StringUtils.toChinese(unitNum) + "单元";
                List<EBookUnitMusicBean> musicList = new ArrayList<>();
                for (PracticeBean practiceBean : list) {
                    EBookUnitMusicBean eBookUnitMusicBean = new EBookUnitMusicBean();
                    eBookUnitMusicBean.musicName = practiceBean.name;
                    // musicIndex does not restart for each unit, so it always equals the
                    // question's position in practiceList. Example: units of 2 and 3 songs get
                    // indices 0, 1 and then 2, 3, 4, and practiceList ends with 5 items.
                    eBookUnitMusicBean.index = musicIndex;
                    musicIndex++;

                    musicList.add(eBookUnitMusicBean);

                    practiceList.add(practiceBean);
                }
                // The cast holds because musicList was created as an ArrayList.
                eBookUnitBean.musicBeans = (ArrayList<EBookUnitMusicBean>) musicList;
                unitList.add(eBookUnitBean);
            }


            // A response with no questions at all shows a toast and does not open the next screen.
            if (practiceList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 10);
                bundle.putParcelableArrayList("questions", practiceList);
                // unitList is an ArrayList, which is what allows this Serializable cast.
                bundle.putSerializable("eBookUnit", (Serializable) unitList);
                // The id is taken from the shared request, so it belongs to the latest
                // getEBookDetail call.
                bundle.putString("book_id", String.valueOf(request.textbook_id));
                bundle.putString("book_name", book_name);
                bundle.putString("book_version", book_version);
                bundle.putString("book_image", book_image);
                bundle.putInt("isMineBook", isMineBook);
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_EBOOK_LIB);
                toActivity(TestingActivity.class, bundle);
            } else {
                showErrorToast("暂无歌曲");
            }
        } else {
            // For a non-zero code, the server's own message is shown.
            showErrorToast(response.msg);
        }
    }

    @Override
    public void GetEBookDetailError() {
        // Hides the progress dialog first so the screen does not stay blocked after a network
        // failure.
        hideProgress();
        showErrorToast("网络异常");
    }
}
