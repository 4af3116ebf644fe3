/*
 * Lets a student set up a practice session and then requests it from a presenter. The list always
 * starts with two rows: row 0 holds grade and term, row 1 the first question type. The footer adds
 * more type rows, and a long press deletes rows beyond the first two. Each type row is edited in a
 * wheel popup. selectedMap tracks which type wheel positions are already used, so a type appears
 * once. Start checks the first two rows, builds a request with a JSON-like conf string, and
 * loadPracticeCallback opens TestingActivity when questions come back.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DividerItemDecoration;
import com.zenvetia.meiyu.common.views.SelectPopupWindow1;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeTypeAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PracticeTypeBean;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticePresenter;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadPracticesRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.HashMap;
import java.util.Map;

public class PracticeActivity extends StudentBaseActivity implements OnClickCancleListener, OnClickOkListener, View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener {

    EasyRecyclerView ev_practice_select;
    private PracticeTypeAdapter adapter;
    private SelectPopupWindow1 selectPopupWindow1;
    private String[] gradeDatas;
    private String[] termDatas;
    private String[] typeDatas;
    /**
     * Counts offered on the quantity wheel, 1 to 25; wheel position p means a count of p + 1.
     */
    private int[] numberDatas = new int[25];
    /**
     * Key is a type-wheel position already assigned to some row, value its count; the add, edit
     * and delete paths keep it in step with the rows.
     */
    private Map<Integer, Integer> selectedMap = new HashMap<>();
    /**
     * Row chosen by the last long press; the delete confirmation in onCLickOk removes this row.
     */
    private int currentPosition;
    TextView tv_new_type;
    TextView tv_start_practice;
    private BaseFragment baseDialogFragment;
    private IPracticePresenter iPracticePresenter;

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(this);
        // Rows 0 and 1 cannot be deleted. Returning false for them means the long press is not
        // consumed and no dialog appears.
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                currentPosition = position;
                if (position != 0 && position != 1) {
                    baseDialogFragment = DialogHelp.showFragmentDialog("确定删除该题型？", PracticeActivity.this, PracticeActivity.this, "delete");
                }
                return position != 0 && position != 1;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        gradeDatas = getResources().getStringArray(R.array.choose_grade);
        termDatas = getResources().getStringArray(R.array.choose_term);
        typeDatas = getResources().getStringArray(R.array.choose_type);
        for (int i = 1; i <= 25; i++) {
            numberDatas[i - 1] = i;
        }
        adapter = new PracticeTypeAdapter(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_practice);
    }

    @Override
    protected void initView() {
        super.initView();
        ev_practice_select.setLayoutManager(new LinearLayoutManager(this));
        ev_practice_select.setItemAnimator(new DefaultItemAnimator());
        ev_practice_select.setAdapterWithProgress(adapter);
        ev_practice_select.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // Row 0 becomes the grade/term row and row 1 the first type row; onItemClick, getConf and
        // the start checks all rely on these positions.
        adapter.add(new PracticeTypeBean());
        adapter.add(new PracticeTypeBean());
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(PracticeActivity.this, R.layout.practice_header, null);
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        // Both footer buttons are found and wired when the footer view is created and send their
        // clicks to onClick.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = View.inflate(PracticeActivity.this, R.layout.practice_footer, null);
                tv_new_type = (TextView) view.findViewById(R.id.tv_new_type);
                tv_new_type.setOnClickListener(PracticeActivity.this);
                tv_start_practice = (TextView) view.findViewById(R.id.tv_start_practice);
                tv_start_practice.setOnClickListener(PracticeActivity.this);
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_type:
                addType();
                break;
            case R.id.tv_start_practice:
                LoadPracticesRequest request = new LoadPracticesRequest();
                // A gradeIndex of 0 means no grade has been picked yet; a picked first wheel entry
                // is stored as -1, so it passes this check.
                int grade = adapter.getItem(0).gradeIndex;
                if (grade == 0) {
                    showToast("请选择年级信息");
                    return;
                }
                if (adapter.getItem(1).typeIndex == 0) {
                    showToast("请选择题目类型");
                    return;
                }
                request.grade = grade;
                request.semester = adapter.getItem(0).termIndex;
                request.student_id = mLoginInfo.uid;
                // getConf must run after the checks, because it reads every type row, including
                // row 1.
                request.conf = getConf();
                iPracticePresenter.loadPractices(request);
                break;
        }
    }

    /**
     * Builds one object per type row, starting at row 1. For example, rows with typeIndex 1 and
     * count 5, and typeIndex 4 and count 3, give [{"1":5},{"4":3}].
     */
    private String getConf() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 1; i < adapter.getCount(); i++) {
            PracticeTypeBean typeBean = adapter.getItem(i);
            sb.append("{\"").append(typeBean.typeIndex).append("\":").append(typeBean.count).append("},");
        }
        // Drops the trailing comma left by the last row before closing the array.
        sb.deleteCharAt(sb.length() - 1).append("]");
        MyLogUtil.e(TAG, "getConf: \n" + sb.toString());
        return sb.toString();
    }

    private void showSelectedGrade(final View view, final int position) {
        // An unset row (0) starts its wheels at the logged-in student's grade and semester
        // instead.
        int ptgrade = adapter.getItem(position).gradeIndex == 0 ? mLoginInfo.grade : adapter.getItem(position).gradeIndex;
        int pt_term = adapter.getItem(position).termIndex == 0 ? mLoginInfo.semester : adapter.getItem(position).termIndex;
        selectPopupWindow1 = new SelectPopupWindow1(this);
        // A stored -1 means the first entry was picked earlier, so it maps back to wheel position
        // 0.
        selectPopupWindow1.addWheelView("年级", gradeDatas, ptgrade == -1 ? 0 : ptgrade);
        selectPopupWindow1.addWheelView("学期", termDatas, pt_term == -1 ? 0 : pt_term);
        selectPopupWindow1.setType("选择年级");
        selectPopupWindow1.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER | Gravity.BOTTOM, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                PracticeTypeBean typeBean = adapter.getItem(position);
                int ptterm = selectPopupWindow1.getValues().get("学期");
                int ptgrade = selectPopupWindow1.getValues().get("年级");
                // Position 0 is stored as -1 so it stays distinct from 0, which means unset.
                typeBean.gradeIndex = ptgrade == 0 ? -1 : ptgrade;
                typeBean.termIndex = ptterm == 0 ? -1 : ptterm;
                typeBean.name = gradeDatas[ptgrade] + " " + termDatas[ptterm];
                ((TextView) view.findViewById(R.id.tv_right)).setText(typeBean.name);
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
    }

    private void showSelectedType(View v, final int position) {
        selectPopupWindow1 = new SelectPopupWindow1(this);
        int type = adapter.getItem(position).typeIndex;
        // Converts a stored typeIndex back to a wheel position: 1 gives 0, and n gives n - 2, so
        // typeIndex 5 gives position 3.
        int type2 = type == 1 ? type - 1 : type - 2;
        // The wheel opens on the row's current type only when that type is recorded in
        // selectedMap; otherwise it opens on the first entry.
        if (!selectedMap.containsKey(type2)) {
            selectPopupWindow1.addWheelView("题型", typeDatas, 0);
        } else {
            selectPopupWindow1.addWheelView("题型", typeDatas, selectedMap.size() == 0 ? 0 : type2);
        }
        // A stored count of c opens the quantity wheel at c - 1; an unset count of 0 opens at
        // position 0.
        selectPopupWindow1.addWheelView("数量", StringUtils.int2StrArray(numberDatas), adapter.getItem(position).count == 0 ? 0 : adapter.getItem(position).count - 1);
        selectPopupWindow1.setType("选择题型");
        selectPopupWindow1.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER | Gravity.BOTTOM, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                PracticeTypeBean bean = adapter.getItem(position);
                int ptType = selectPopupWindow1.getValues().get("题型");
                int number = selectPopupWindow1.getValues().get("数量");
                // Wheel position of the row's current type, or -1 if the row has no type yet; the
                // duplicate check and the map update use it.
                int oldIndex = bean.typeIndex >= 2 ? bean.typeIndex - 2 : bean.typeIndex == 1 ? bean.typeIndex - 1 : -1;
                // Picking a type another row already holds only shows a toast and leaves the row
                // unchanged. Re-picking the row's own type is allowed, so the count can change.
                if (selectedMap.containsKey(ptType) && ptType != oldIndex) {
                    if (ptType != oldIndex) {
                        showToast("已经选择了" + typeDatas[ptType]);
                    }
                } else {
                    // The row's old type is freed before the new one is recorded, so a changed row
                    // does not keep two map entries.
                    selectedMap.remove(oldIndex);
                    // Wheel position 0 is stored as typeIndex 1 and position k ≥ 1 as k + 2; for
                    // example, position 3 becomes 5. typeIndex 2 is never produced here.
                    bean.typeIndex = ptType == 0 ? ptType + 1 : ptType + 2;
                    bean.count = numberDatas[number];
                    bean.name = typeDatas[ptType] + "(" + bean.count + ")";
                    selectedMap.put(ptType, bean.count);
                    adapter.notifyDataSetChanged();
                }
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
    }

    private void addType() {
        selectPopupWindow1 = new SelectPopupWindow1(this);
        selectPopupWindow1.addWheelView("题型", typeDatas);
        selectPopupWindow1.addWheelView("数量", StringUtils.int2StrArray(numberDatas));
        selectPopupWindow1.setType("选择题型");
        selectPopupWindow1.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER | Gravity.BOTTOM, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                PracticeTypeBean bean = new PracticeTypeBean();
                int ptType = selectPopupWindow1.getValues().get("题型");
                int number = selectPopupWindow1.getValues().get("数量");
                // Computed from the new bean's initial typeIndex; this is the same formula as in
                // showSelectedType.
                int oldIndex = bean.typeIndex >= 2 ? bean.typeIndex - 2 : bean.typeIndex == 1 ? bean.typeIndex - 1 : -1;
                // A new row is added only for a type no row holds yet; otherwise a toast names the
                // type already chosen.
                if (!selectedMap.containsKey(ptType)) {
                    bean.typeIndex = ptType == 0 ? ptType + 1 : ptType + 2;
                    bean.count = numberDatas[number];
                    bean.name = typeDatas[ptType] + "(" + bean.count + ")";
                    selectedMap.put(ptType, bean.count);
                    adapter.add(bean);
                } else if (ptType != oldIndex) {
                    showToast("已经选择了" + typeDatas[ptType]);
                }
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Row 0 opens the grade/term picker, and every other row opens the type and quantity
        // picker.
        if (position == 0) {
            showSelectedGrade(view, position);
        } else {
            showSelectedType(view, position);
        }
    }

    public void loadPracticeCallback(LoadPracticesResponse response) {
        hideProgress();
        // A positive code counts as failure, and nothing else in the response is read.
        if (response.code > 0) {
            showToast("请求失败");
        } else {
            int count = 0;
            // Adds up the sizes of the question lists under every key; a response whose lists are
            // all empty gets a toast instead of navigation.
            for (Integer integer : response.data.questions.keySet()) {
                count += response.data.questions.get(integer).size();
            }
            if (count <= 0) {
                showToast("没有该题型的题目");
            } else {
                // TestingActivity receives the practice id, the whole response data as a
                // Parcelable, and type 1.
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", response.data.practice_id);
                bundle.putParcelable("questions", response.data);
                bundle.putInt("type", 1);
                toActivity(TestingActivity.class, bundle);
            }
        }
    }

    @Override
    public void onClickCancle(String type) {
        baseDialogFragment.dismiss();
    }

    @Override
    public void onCLickOk(String type) {
        baseDialogFragment.dismiss();
        // The row is read before removal, because its typeIndex is needed afterwards to free its
        // slot in selectedMap.
        PracticeTypeBean removed = adapter.getItem(currentPosition);
        adapter.removeWithNoAnimation(currentPosition);
        // Same reverse mapping as elsewhere: typeIndex 1 frees wheel position 0, and any other
        // typeIndex frees position typeIndex - 2.
        selectedMap.remove(removed.typeIndex == 1 ? 0 : removed.typeIndex - 2);
    }
}
