/*
 * Lets a student narrow textbooks by subject, textbook edition and grade, then opens the result
 * screen with that choice. initData builds three label lists, each with its first entry
 * preselected, and wraps them in adapters. initView puts those adapters on the three grids, so it
 * relies on initData having run first. Each grid's click handler keeps one label selected and
 * records its numeric id, and a subject change also rebuilds the edition list. The filter button
 * packs the three recorded ids into a Bundle for BookFilterResultActivity.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.modules.archive.beans.LabelBean;
import com.zenvetia.meiyu.modules.eBook.adapter.FilterLocaAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookFilterActivity extends StudentBaseActivity {
    AppBarLayout al_main;
    MyGridView gv_book_cate;
    MyGridView gv_book_textbook;
    MyGridView gv_book_grade;

    TextView tv_book_filter;
    FilterLocaAdapter cateAdapter;
    FilterLocaAdapter textBookAdapter;
    FilterLocaAdapter gradeAdapter;

    /**
     * These start at 1 to match the ids of the entries preselected in initData, so pressing filter
     * without any click still sends a consistent choice.
     */
    private int selectedCate = 1;
    private int selectedBook = 1;
    private int selectedGrade = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_book_filter);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Subject ids are 1 and 2; they drive both selectedCate and the switch that rebuilds the
        // edition list.
        List<LabelBean> cateList = new ArrayList<>();
        cateList.add(new LabelBean("音乐", "1", true));
        cateList.add(new LabelBean("美术", "2", false));

        cateAdapter = new FilterLocaAdapter(this, cateList);
        //教材版本
        List<LabelBean> textbookList = new ArrayList<>();
        // This starting edition list matches what the subject handler builds for id 1, the
        // preselected subject.
        textbookList.add(new LabelBean("苏少版", "1", true));
        textbookList.add(new LabelBean("人教版", "2", false));
        textbookList.add(new LabelBean("人音版", "3", false));
        textbookList.add(new LabelBean("湘艺版", "6", false));
        textBookAdapter = new FilterLocaAdapter(this, textbookList);
        List<LabelBean> gradeList = new ArrayList<>();
        gradeList.add(new LabelBean("一年级", "1", true));
        gradeList.add(new LabelBean("二年级", "2", false));
        gradeList.add(new LabelBean("三年级", "3", false));
        gradeList.add(new LabelBean("四年级", "4", false));
        gradeList.add(new LabelBean("五年级", "5", false));
        gradeList.add(new LabelBean("六年级", "6", false));
        gradeList.add(new LabelBean("七年级", "7", false));
        gradeList.add(new LabelBean("八年级", "8", false));
        gradeList.add(new LabelBean("九年级", "9", false));
        gradeAdapter = new FilterLocaAdapter(this, gradeList);
    }

    @Override
    protected void initView() {
        super.initView();
        // Assigns the adapters created in initData, so the grids show the labels preselected
        // there.
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        gv_book_cate.setAdapter(cateAdapter);
        gv_book_textbook.setAdapter(textBookAdapter);
        gv_book_grade.setAdapter(gradeAdapter);
    }

    @Override
    protected void initEvent() {
        //点击选着条件
        gv_book_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean labelBean = (LabelBean) cateAdapter.getItem(position);
                // Clicking the subject that is already selected does nothing, so the edition list
                // is not rebuilt and the current edition choice stays.
                if (labelBean.isSelected == false) {
                    List<LabelBean> labelBeans = cateAdapter.getList();
                    if (labelBeans != null && labelBeans.size() > 0) {
                        // Marks only the clicked position as selected and parses its id.
                        // Integer.parseInt would throw on a non-numeric id, but every id set in
                        // this class is a digit string.
                        for (int i = 0; i < labelBeans.size(); i++) {
                            if (position == i) {
                                labelBeans.get(i).setSelected(true);
                                selectedCate = Integer.parseInt(labelBeans.get(i).getId());
                            } else {
                                labelBeans.get(i).setSelected(false);
                            }
                        }
                    }
                    // Reset because the rebuilt list below always preselects the entry with id 1,
                    // and the old edition id may not exist in the new list; for example, id 3 is
                    // absent from the list for subject 2.
                    selectedBook = 1;
                    //按类别重建教材版本列表
                    List<LabelBean> textbookList = new ArrayList<>();
                    LabelBean yyb = new LabelBean("人音版", "3", false);
                    LabelBean rme = new LabelBean("人美版", "4", false);
                    LabelBean lnb = new LabelBean("岭南版", "5", false);
                    LabelBean cyb = new LabelBean("湘艺版", "6", false);
                    textbookList.add(new LabelBean("苏少版", "1", true));
                    textbookList.add(new LabelBean("人教版", "2", false));
                    // The first two editions are shared by both subjects. Subject 1 adds ids 3 and
                    // 6, subject 2 adds ids 4 and 5, and any other id leaves only ids 1 and 2.
                    // Example: choosing subject 2 gives ids 1, 2, 4 and 5.
                    switch (Integer.parseInt(labelBean.getId())) {
                        case 1:
                            textbookList.add(yyb);
                            textbookList.add(cyb);
                            break;
                        case 2:
                            textbookList.add(rme);
                            textbookList.add(lnb);
                            break;
                    }
                    // The new list goes to the edition adapter through updataLabel. The subject
                    // adapter is refreshed separately so that its selection marks redraw.
                    textBookAdapter.updataLabel(textbookList);
                    cateAdapter.notifyDataSetChanged();

                }
            }
        });
        gv_book_textbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean labelBean = (LabelBean) textBookAdapter.getItem(position);
                // Same single-selection pass as the subject grid, but it only records selectedBook
                // and redraws; no other list depends on the edition.
                if (labelBean.isSelected == false) {
                    List<LabelBean> labelBeans = textBookAdapter.getList();
                    if (labelBeans != null && labelBeans.size() > 0) {
                        for (int i = 0; i < labelBeans.size(); i++) {
                            if (position == i) {
                                labelBeans.get(i).setSelected(true);
                                selectedBook = Integer.parseInt(labelBeans.get(i).getId());
                            } else {
                                labelBeans.get(i).setSelected(false);
                            }
                        }
                    }
                    textBookAdapter.notifyDataSetChanged();

                }
            }
        });
        gv_book_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LabelBean labelBean = (LabelBean) gradeAdapter.getItem(position);
                // Grade ids run from 1 to 9 and are stored as given in selectedGrade.
                if (labelBean.isSelected == false) {
                    List<LabelBean> labelBeans = gradeAdapter.getList();
                    if (labelBeans != null && labelBeans.size() > 0) {
                        for (int i = 0; i < labelBeans.size(); i++) {
                            if (position == i) {
                                labelBeans.get(i).setSelected(true);
                                selectedGrade = Integer.parseInt(labelBeans.get(i).getId());
                            } else {
                                labelBeans.get(i).setSelected(false);
                            }
                        }
                    }
                    gradeAdapter.notifyDataSetChanged();

                }
            }
        });

        tv_book_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The edition id travels under the key paper and the subject id under stype, so
                // the receiving screen has to read these exact keys.
                bundle.putInt("paper", selectedBook);
                //1是音乐，2是美术
                bundle.putInt("stype", selectedCate);
                bundle.putInt("grade", selectedGrade);
                // The fields are read at click time, so pressing again after changing labels sends
                // the updated ids.
                toActivity(BookFilterResultActivity.class, bundle);
            }
        });
    }
}
