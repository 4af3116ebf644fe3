/*
 * Lists the painting question types and, when one is picked, asks the presenter for a practice of
 * that type for the logged-in learner. The presenter replies through loadPracticeCallback, which
 * either shows a toast or opens TestingActivity with the returned questions repackaged into the
 * form that activity reads from its bundle.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.practice.adapter.PrimaryPracticeAdapter;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticeSepecifiedPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.PracticeSepecifiedPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IPracticeView;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;

public class PaintingPracticeFragment extends BaseFragment implements IPracticeView {


    EasyRecyclerView recyclerView;

    private String[] types;
    private PrimaryPracticeAdapter adapter;

    private IPracticeSepecifiedPresenter iPracticeSepecifiedPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_practice;
    }

    @Override
    public void initData() {
        iPracticeSepecifiedPresenter = new PracticeSepecifiedPresenterImpl(this);
        adapter = new PrimaryPracticeAdapter(mActivity);
        // Each string in painting_choose_type becomes one row, so the row order decides the type
        // code sent on click.
        types = getResources().getStringArray(R.array.painting_choose_type);
        adapter.addAll(types);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
    }


    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without saved login info the click does nothing. Otherwise the 0-based position
                // becomes a 1-based type code, so the first row sends "1", together with the
                // learner's grade and semester and the fixed value 2.
                LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
                if (loginInfo != null) {
                    String uid = loginInfo.uid;
                    int grade = loginInfo.grade;
                    int semester = loginInfo.semester;
                    iPracticeSepecifiedPresenter.loadSpecifiedPractice(new LoadSpecifiedPracticeRequest(uid, grade, semester, String.valueOf(position + 1), 2));
                }
            }
        });
    }

    @Override
    public void loadPracticeCallback(LoadSpecifiedPracticeResponse response) {
        // A positive code is treated as failure; zero or below counts as success.
        if (response.code > 0) {
            showToast("请求失败");
        } else {
            int totalCount = 0;
            // Questions arrive grouped in a map and the group sizes are summed, so a response
            // whose groups are all empty also gets the no-questions toast.
            for (Integer num : response.data.questions.keySet()) {
                totalCount += response.data.questions.get(num).size();
            }
            if (totalCount <= 0) {
                showToast("没有该题型的题目");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", response.data.practice_id);
                // The whole grouped map is nested under key 2 of a new Data together with
                // practice_id, and the activity is opened with type 1006.
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.practice_id = response.data.practice_id;
                data.questions.put(2, response.data.questions);
                bundle.putParcelable("questions", data);
                bundle.putInt("type", 1006);
                toActivity(TestingActivity.class, bundle);
            }
        }
    }
}
