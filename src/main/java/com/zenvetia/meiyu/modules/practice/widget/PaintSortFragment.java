/*
 * Runs one image-ordering question inside a testing screen: the learner arranges option pictures
 * into a sequence, and after submission the grid shows right and wrong beside a second grid in the
 * correct order. initData parses the answer model and builds the option list once, initView
 * attaches it and restores any saved order, and Otto events then keep sortList and the beans'
 * sort_index in step as PaintSortEvent delivers new orders. Each option keeps its 1-based index
 * from the answer's option list, while sort_index holds its 1-based slot in the learner's order.
 * Events carry a question index and are ignored unless it equals this fragment's index.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.event.PaintSortEvent;
import com.zenvetia.meiyu.event.PreviewEevnt;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.adapter.PaintSortAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PaintSortAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PaintSortBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PaintSortFragment extends BaseTestingFragment<PaintSortAnswer> {

    MyGridView gridview_sort;
    MyGridView analysis_gridview_sort;

    LinearLayout ll_answer;
    TextView tv_answer;
    TextView tv_right;
    FrameLayout fl_sort;

    PaintSortAdapter adapter;
    PaintSortAdapter analysis_adapter;
    List<PaintSortBean> sortBeanList;
    List<PaintSortBean> analysisSortBeanList;
    List<Integer> sortList;

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    public void initData() {
        super.initData();

        // Type 5 reads the model from question_answer and every other type from answer; mAnswer is
        // reparsed on each call even when the adapter already exists.
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintSortAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintSortAnswer.class);
        }

        // The lists and adapter are built only once, so a repeat call keeps the learner's current
        // order.
        if (adapter == null) {
            if (mActivity.getType() == 5) {
                setRightAnswer();

                sortBeanList = new ArrayList<>();
                // Beans follow the option order with 1-based indexes, so the third option gets
                // index 3.
                for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
                    PaintSortBean item = new PaintSortBean();
                    item.image_url = mAnswer.getOptions().get(i - 1).getImage();
                    item.index = i;
                    sortBeanList.add(item);
                }

                // upload_answer lists option indexes in the learner's order, and position i gives
                // that option sort_index i + 1. For example, "3,1,2" puts option 3 in slot 1,
                // option 1 in slot 2 and option 2 in slot 3. An empty value or "-1" leaves
                // sort_index untouched.
                if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {
                    String[] select_array = practiceBean.upload_answer.split(",");
                    for (int i = 0; i < select_array.length; i++) {
                        for (PaintSortBean item : sortBeanList) {
                            if (StringUtils.parseInt(select_array[i]) == item.index) {
                                item.sort_index = i + 1;
                                break;
                            }
                        }
                    }
                }

                adapter = new PaintSortAdapter(sortBeanList, getContext(), true, index);
            } else if (mActivity.getType() == 3) {
                setRightAnswer();

                sortBeanList = new ArrayList<>();
                for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
                    PaintSortBean item = new PaintSortBean();
                    item.image_url = mAnswer.getOptions().get(i - 1).getImage();
                    item.index = i;
                    sortBeanList.add(item);
                }

                // This restore runs only when correct is non-empty, and it reads upload_answer in
                // the same way as the type 5 branch.
                if (!StringUtils.isEmpty(practiceBean.correct)) {
                    String[] select_array = practiceBean.upload_answer.split(",");
                    for (int i = 0; i < select_array.length; i++) {
                        for (PaintSortBean item : sortBeanList) {
                            if (StringUtils.parseInt(select_array[i]) == item.index) {
                                item.sort_index = i + 1;
                                break;
                            }
                        }
                    }
                }
                adapter = new PaintSortAdapter(sortBeanList, getContext(), true, index);
            } else {
                //原始数据
                sortList = new ArrayList<>();
                // sortList holds one slot per option, each -1 until an option is placed there;
                // later code writes into these slots with set, so the list must be sized here.
                sortBeanList = new ArrayList<>();
                for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
                    PaintSortBean item = new PaintSortBean();
                    item.image_url = mAnswer.getOptions().get(i - 1).getImage();
                    item.index = i;
                    sortBeanList.add(item);
                    sortList.add(-1);
                }
                //打乱排序
                Collections.shuffle(sortBeanList);

                // After the shuffle, sortBeanList is out of index order, so lookups elsewhere
                // match on index rather than position, and submission sorts the list back.
                adapter = new PaintSortAdapter(sortBeanList, getContext(), false, index);
            }
        }
    }

    /**
     * 组装正确数据
     */
    private void setRightAnswer() {
        // Builds the answer-key list, where each option's slot equals its own index so the options
        // appear in their listed order, and replaces analysis_adapter with a fresh adapter over
        // it.
        analysisSortBeanList = new ArrayList<>();
        for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
            PaintSortBean item = new PaintSortBean();
            item.image_url = mAnswer.getOptions().get(i - 1).getImage();
            item.index = i;
            item.sort_index = i;
            analysisSortBeanList.add(item);
        }
        analysis_adapter = new PaintSortAdapter(analysisSortBeanList, getContext(), false, index);
    }


    @Override
    public void initView() {
        super.initView();

        gridview_sort.setAdapter(adapter);

        // select uses the same comma-separated format as upload_answer, and an entry that matches
        // no option is skipped. A matched entry at a position past the option count would overflow
        // sortList.set. sortList exists only in answering mode, which is why it is checked for
        // null.
        if (practiceBean.select != null && !practiceBean.select.equals("-1")) {
            String[] select_array = practiceBean.select.split(",");
            for (int i = 0; i < select_array.length; i++) {
                for (PaintSortBean item : sortBeanList) {
                    if (StringUtils.parseInt(select_array[i]) == item.index) {
                        item.sort_index = i + 1;
                        if (sortList != null) {
                            sortList.set(i, StringUtils.parseInt(select_array[i]));
                        }
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        ll_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup is handed the fragment's own sortBeanList and sortList objects and is
                // placed under the activity toolbar.
                PopupArtSort popupArtSort = new PopupArtSort(getActivity());
                popupArtSort.setIndex(index);
                popupArtSort.initView(sortBeanList, sortList);
                popupArtSort.showAsDropDown(mTActivity.mToolbar, 0, 0);
            }
        });
    }

    @Override
    protected void initPerformanceBySubClass() {
        // Switches to the review layout: the answering controls are hidden, the sort frame and
        // result label are shown, and the answer-key grid is attached.
        tv_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        ll_answer.setVisibility(View.GONE);
        fl_sort.setVisibility(View.VISIBLE);
        tv_result.setVisibility(View.VISIBLE);

        analysis_gridview_sort.setAdapter(analysis_adapter);

        // A collection value of 1 hides the score line.
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }

        // A recorded score takes priority over accuracy: "7.6" rounds to 8 and shows "8分". Type 3
        // with no score leaves the text unchanged, and a non-numeric real_score makes parseFloat
        // throw.
        if (!StringUtils.isEmpty(practiceBean.real_score)) {
            float score = Float.parseFloat(practiceBean.real_score);
            tv_right_wrong.setText(Math.round(score) + "分");
        } else {
            if (mActivity.getType() != 3) {
                tv_right_wrong.setText("正确率:  " + practiceBean.accuracy + "%");
            }
        }

        // This check runs last, so an answer of "0" replaces any score or accuracy text with the
        // orange unanswered label; answer must be non-null here.
        if (practiceBean.answer.equals("0")) {
            tv_right_wrong.setText("未答题");
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.black_text));
        }
        tv_result.setText("正确答案:");
    }

    @Subscribe
    public void subscribeSortEvent(PaintSortEvent event) {
        // A paused fragment ignores order updates.
        if (isPaused)
            return;
        if (index == event.testIndex) {
            // The first pass copies the new order into sortList and clears sort_index on the beans
            // at the same positions, so stale slots disappear when the event covers every option.
            // The event list must not be longer than sortList.
            for (int i = 0; i < event.sortList.size(); i++) {
                sortList.set(i, event.sortList.get(i));
                sortBeanList.get(i).sort_index = -1;
            }

            // The second pass gives each chosen option its 1-based slot. A -1 entry matches no
            // bean because indexes start at 1, so that slot stays empty. For example, [2, -1, 1]
            // puts option 2 in slot 1 and option 1 in slot 3.
            for (int i = 0, max = event.sortList.size(); i < max; i++) {
                for (PaintSortBean item : sortBeanList) {
                    if (event.sortList.get(i) == item.index) {
                        item.sort_index = i + 1;
                        break;
                    }
                }
            }
            adapter.updateList(sortBeanList);
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(final SubmitEvent event) {
        // super runs for every submit event, before the index filter below.
        super.subscribeSubmitEvent(event);

        if (event.index != index)
            return;

        tv_answer.setVisibility(View.GONE);
        fl_sort.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);

        // The answer key is rebuilt here because the answering branch of initData never creates
        // it.
        setRightAnswer();
        analysis_gridview_sort.setAdapter(analysis_adapter);

        //正误显示
        adapter.setShowError(true);

        // Sorting by index undoes the earlier shuffle so the learner's grid lines up with the
        // answer key. Beans with indexes 3, 1, 2 become 1, 2, 3, and each keeps its sort_index.
        Collections.sort(sortBeanList, new Comparator<PaintSortBean>() {
            @Override
            public int compare(PaintSortBean o1, PaintSortBean o2) {
                return o1.index - o2.index;
            }
        });

        adapter.updateList(sortBeanList);
    }

    @Subscribe
    public void subscribePreviewEevnt(PreviewEevnt event) {
        if (event.index == index) {
            // Only the fragment whose index matches opens the image preview.
            showPreviewDialog(event.imageView, event.imageUrls, event.curr);
        }
    }

    @Override
    protected String getDownloadUrl() {
        // This question type supplies no download URL, accompaniment URL or download bean, and its
        // type constant is 0.
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected void generateDownloadBean(String localFile) {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_sort;
    }
}
