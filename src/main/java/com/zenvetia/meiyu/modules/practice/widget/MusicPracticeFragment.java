/*
 * Shows a list of practice categories and, when one is tapped, asks the presenter for a practice
 * set in the categories that row stands for. initData must run first: it creates the presenter and
 * fills the adapter from a string array, and initView and initEvent both use that adapter. The
 * presenter answers through loadPracticeCallback, which either shows a toast or wraps the
 * questions and opens TestingActivity.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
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

public class MusicPracticeFragment extends BaseFragment implements IPracticeView {

  /**
   * Created in initData with this fragment as its view, so results come back through
   * loadPracticeCallback.
   */
  private IPracticeSepecifiedPresenter iPracticeSepecifiedPresenter;

  @Bind(R.id.recyclerView)
  EasyRecyclerView recyclerView;

  private PrimaryPracticeAdapter adapter;
  private String[] types;

  @Override public int getLayoutId() {
    return R.layout.fragment_music_practice;
  }

  @Override public void initEvent() {
    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        LoginInfo loginInfo = mActivity.getLoginInfo();
        String uid = loginInfo.uid;
        String types = "";
        // Maps row position to a comma-separated type list, e.g. 0 gives "1", 1 gives "2", 2 gives
        // "3,4,5,6,7", 3 gives "8,9", 4 gives "10" and 5 gives "11". This local shadows the types
        // field.
        if (position <= 1) {
          types = String.valueOf(position + 1);
        } else if (position == 2) {
          types = "3,4,5,6,7";
        } else if (position == 3) {
          types = "8,9";
        } else if (position >= 4) {
          types = String.valueOf(position + 6);
        }

        int grade = loginInfo.grade;
        int semester = loginInfo.semester;
        iPracticeSepecifiedPresenter.loadSpecifiedPractice(
            new LoadSpecifiedPracticeRequest(uid, grade, semester, types, 1));
      }
    });
  }

  @Override public void initData() {
    iPracticeSepecifiedPresenter = new PracticeSepecifiedPresenterImpl(this);

    adapter = new PrimaryPracticeAdapter(mActivity);
    // The rows come from this array, so the position mapping above depends on its order.
    types = getResources().getStringArray(R.array.choose_type_new);
    adapter.addAll(types);
  }

  @Override public void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapterWithProgress(adapter);
    recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
        R.color.colorPrimaryLight, R.color.colorAccent);
  }

  @Override public void loadPracticeCallback(LoadSpecifiedPracticeResponse response) {
    int code = response.code;
    // Only a positive code counts as failure, so zero or negative codes go on to the question
    // count.
    if (code > 0) {
      showToast("请求失败");
    } else {
      int size = 0;
      // Adds up the question lists under every key, so the test screen only opens when at least
      // one question exists across all groups.
      for (Integer key : response.data.questions.keySet()) {
        size += response.data.questions.get(key).size();
      }
      if (size <= 0) {
        showToast("没有该题型的题目");
      } else {
        Bundle bundle = new Bundle();
        bundle.putString("practice_id", response.data.practice_id);

        // build LoadPracticesResponse.Data
        LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
        data.practice_id = response.data.practice_id;
        // The whole grouped map is nested under key 1 to match the shape
        // LoadPracticesResponse.Data expects.
        data.questions.put(1, response.data.questions);

        bundle.putParcelable("questions", data);
        bundle.putInt("type", 1006);

        toActivity(TestingActivity.class, bundle);
      }
    }
  }
}
