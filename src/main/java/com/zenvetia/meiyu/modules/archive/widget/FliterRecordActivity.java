/*
 * Lets the user pick a record type, a subject and up to three levels of labels, then opens
 * FliterGrowUpDetailActivity with that choice. initData reads the label tree, student, school,
 * year range and permitted subject from the intent bundle, builds the fixed record-type list and
 * fills the first tag row for the permitted subject. initEvent wires the subject buttons, the
 * three tag rows and the confirm button. Record-type changes arrive as a LocaLabelChangeEvent
 * through the Otto subscriber, which resets the label ids and decides which subject buttons and
 * label rows apply. The string fields sub_type, record_type and type1 to type3 hold the current
 * choice and are parsed to ints only on confirm.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.common.views.TagFlow.FlowLayout1;
import com.zenvetia.meiyu.common.views.TagFlow.TagAdapter;
import com.zenvetia.meiyu.common.views.TagFlow.TagFlowLayout;
import com.zenvetia.meiyu.event.LocaLabelChangeEvent;
import com.zenvetia.meiyu.modules.archive.adapter.GrowUpLabelLocaAdapter;
import com.zenvetia.meiyu.modules.archive.beans.LabelBean;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * 档案 lable筛选
 */
public class FliterRecordActivity extends StudentBaseActivity implements View.OnClickListener {
    View parent;
    AppBarLayout al_main;
    MyGridView gv_recode_type;
    TextView text_music;
    TextView text_paint;
    TextView text_all;
    TextView tv_grow_up_filter;
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    LinearLayout ll_lable;

    TagFlowLayout tf_archive_type1;
    TagFlowLayout tf_archive_type2;
    TagFlowLayout tf_archive_type3;

    /**
     * Fixed record-type entries shown in the grid; the entry whose isSelected flag is true
     * supplies record_type on confirm.
     */
    ArrayList<LabelBean> recoderLabels;
    GrowUpLabelLocaAdapter recoderAdapter;
    /**
     * Tags shown in rows one, two and three. Rows two and three each hold the children list of the
     * tag chosen one row up, so inserted tags and selection flags written here also change the
     * tree held in mLabelList.
     */
    List<LabelBeanNew> labelBeanNews1;
    List<LabelBeanNew> labelBeanNews2;
    List<LabelBeanNew> labelBeanNews3;
    /**
     * Label tree from the bundle, one top-level list per subject: index 0 is used for music and
     * index 1 for paint.
     */
    private List<List<LabelBeanNew>> mLabelList;
    private String sDefaultYear;
    private String eDefaultYear;
    private int mSchoolId;
    private int mStudentId;
    private String sTime;
    private String eTime;
    private LayoutInflater mInflater;
    private TagAdapter mType1Adapter;
    private TagAdapter mType2Adapter;
    private TagAdapter mType3Adapter;


    private int mCanSelectType;//1:music,2:paint
    private String sub_type = "1";//学科 1:音乐,2:美术,3:全部
    private String record_type = "2";//查看记录内容lable 标签,出勤记录 2。作业记录5，考试记录4，得分记录3，练习记录 6，复习记录7，

    private boolean allCanClick = false;//全部是否可点击
    private boolean isStartDay = true;//是开始日期还是结束日期

    /*------------标签筛选------------*/
    private String type1 = "0";
    private String type2 = "0";
    private String type3 = "0";


    @Override
    protected void initView() {
        super.initView();

        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        gv_recode_type.setAdapter(recoderAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        mInflater = LayoutInflater.from(this);

        // getBundleExtra returns null when the intent carries no "bundle" extra, so callers must
        // always send it before any of these reads.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mLabelList = (List<List<LabelBeanNew>>) bundle.getSerializable("data");
        sDefaultYear = bundle.getString("sDefaultYear");
        eDefaultYear = bundle.getString("eDefaultYear");
        // getInt yields 0 for an absent key. A stype other than 1 or 2 makes canSelect do nothing,
        // so no subject is highlighted and no labels load.
        mStudentId = bundle.getInt("stu_id");
        mSchoolId = bundle.getInt("sch_id");
        mCanSelectType = bundle.getInt("stype");

        // With no label lists there is nothing to filter, so the screen closes; the return keeps
        // the rest of the setup from running on an empty list.
        if (mLabelList == null || mLabelList.size() == 0) {
            finish();
            return;
        }

        // Fixed month-day suffixes turn the two year strings into day strings, giving a range from
        // the start year into the end year; both are passed on unchanged as stime and etime.
        sTime = sDefaultYear + "-09-01";
        eTime = eDefaultYear + "-08-31";

        recoderLabels = new ArrayList<>();

        // List order is the grid position reported by locaLabelChangeEvent, while the second
        // argument is the id sent as record_type. For example, position 2 carries id "6" and
        // position 6 carries id "3". Only the first entry starts selected.
        recoderLabels.add(new LabelBean("学生档案", "1", true));
        recoderLabels.add(new LabelBean("出勤记录", "2", false));
        recoderLabels.add(new LabelBean("练习记录", "6", false));
        recoderLabels.add(new LabelBean("考试记录", "4", false));
        recoderLabels.add(new LabelBean("作业记录", "5", false));
        recoderLabels.add(new LabelBean("复习记录", "7", false));
        recoderLabels.add(new LabelBean("得分记录", "3", false));
        // The all-subjects button stays disabled until a record type at position 3 or 4 enables
        // it.
        text_all.setEnabled(false);


        recoderAdapter = new GrowUpLabelLocaAdapter(this, recoderLabels);
        // Needs mInflater and mLabelList set above, because it builds the first tag row straight
        // away.
        canSelect(mCanSelectType);

    }

    /**
     * Marks subject 1 or 2 as chosen and greys and disables the other. The all button returns to
     * its unselected look only when allCanClick permits it. Level-one labels are then reloaded
     * from the matching index of mLabelList. Any other type is ignored.
     */
    private void canSelect(int type) {
        switch (type) {
            case 1:
                sub_type = "1";
                setBlue(text_music);
                text_paint.setEnabled(false);
                setGray(text_paint);

                if (allCanClick) {
                    setWhite(text_all);
                }

                setLable1(0);

                break;

            case 2:
                sub_type = "2";
                setBlue(text_paint);
                text_music.setEnabled(false);
                setGray(text_music);

                if (allCanClick) {
                    setWhite(text_all);
                }

                setLable1(1);

                break;
        }
    }

    /**
     * Shows the level-one tags for list index 0 or 1 and hides rows two and three. mLabelList must
     * hold at least index + 1 lists, or get throws. A null or empty list hides all three rows.
     */
    private void setLable1(int index) {

        labelBeanNews1 = mLabelList.get(index);
        if (labelBeanNews1 != null && labelBeanNews1.size() > 0) {
            // 首位补一个"全部"标签
            if (!labelBeanNews1.get(0).isAll) {
                LabelBeanNew tag = new LabelBeanNew();
                tag.name = "全部";
                tag.id = "0";
                tag.isAll = true;
                tag.isSelected = true;
                labelBeanNews1.add(0, tag);
            }

            // Clears flags left from an earlier visit to this list, so only the all-tag at index 0
            // ends up selected.
            for (LabelBeanNew tag : labelBeanNews1) {
                tag.isSelected = false;
            }

            labelBeanNews1.get(0).isSelected = true;

            // The adapter draws each tag from its isSelected flag, so a change of selection only
            // shows after notifyDataChanged.
            mType1Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews1) {
                @Override
                public View getView(FlowLayout1 parent, int position, LabelBeanNew label) {
                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type1, false);
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                    TextView tv_label = (TextView) view.findViewById(R.id.item_tv_label);
                    setTagViewPadding(tv_label, label.name.length());
                    tv_label.setText(label.name);
                    // Selected tags get the checked border and white text; the others get the
                    // unchecked border and cyan text.
                    if (label.isSelected) {
                        linearLayout.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_checked));
                        tv_label.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.white));
                    } else {
                        linearLayout.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_no_checked));
                        tv_label.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.cyan));
                    }
                    return view;
                }
            };
            tf_archive_type1.setAdapter(mType1Adapter);
            tf_archive_type1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);

            // A freshly shown row one means nothing below it is chosen yet, so the lower rows are
            // hidden.
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        } else {
            tf_archive_type1.setVisibility(View.GONE);
            ll_1.setVisibility(View.GONE);
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initEvent() {
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        text_all.setOnClickListener(this);

        tv_grow_up_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 确认跳转
                // If several record entries were selected, the last one wins. If none is selected,
                // record_type keeps its previous value, which starts as "2".
                for (LabelBean labelBean : recoderLabels) {
                    if (labelBean.isSelected) {
                        record_type = labelBean.id;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putInt("stu_id", mStudentId);
                bundle.putInt("sch_id", mSchoolId);
                // Integer.parseInt throws NumberFormatException for a non-numeric string, so every
                // record id and label id must be a decimal string.
                bundle.putInt("record_type", Integer.parseInt(record_type));
                bundle.putInt("sub_type", Integer.parseInt(sub_type));
                // type1 and type2 are sent under the keys academic_type and tag_type; the third
                // level keeps its own name.
                bundle.putInt("academic_type", Integer.parseInt(type1));
                bundle.putInt("tag_type", Integer.parseInt(type2));
                bundle.putInt("type3", Integer.parseInt(type3));
                bundle.putString("stime", sTime);
                bundle.putString("etime", eTime);
                toActivity(FliterGrowUpDetailActivity.class, bundle);
            }
        });

        // Re-tapping the selected tag does nothing. Otherwise the selection moves, the tag's id
        // goes into type1, type2 and type3 are reset to "0", and row two is rebuilt from the tag's
        // children. Example: tapping a tag with id "15" that has three children sets type1 to "15"
        // and shows four tags in row two, with the inserted all-tag first and selected.
        tf_archive_type1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {

                if (!labelBeanNews1.get(position).isSelected) {
                    for (LabelBeanNew tag : labelBeanNews1) {
                        tag.isSelected = false;
                    }
                    labelBeanNews1.get(position).isSelected = true;
                    mType1Adapter.notifyDataChanged();

                    type1 = labelBeanNews1.get(position).id;
                    type2 = "0";
                    type3 = "0";
                    // Choosing the all-tag hides both lower rows.
                    if (labelBeanNews1.get(position).isAll) {
                        tf_archive_type2.setVisibility(View.GONE);
                        ll_2.setVisibility(View.GONE);
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else if (labelBeanNews1.get(position).tags != null && labelBeanNews1.get(position).tags.size() > 0) {
                        labelBeanNews2 = labelBeanNews1.get(position).tags;

                        // Same insert-once rule as in setLable1, so revisiting this parent does
                        // not stack all-tags.
                        if (!labelBeanNews2.get(0).isAll) {
                            LabelBeanNew tag = new LabelBeanNew();
                            tag.name = "全部";
                            tag.isAll = true;
                            tag.id = "0";
                            tag.isSelected = true;
                            labelBeanNews2.add(0, tag);
                        }

                        for (LabelBeanNew tag : labelBeanNews2) {
                            tag.isSelected = false;
                        }
                        labelBeanNews2.get(0).isSelected = true;
                        mType2Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews2) {
                            @Override
                            public View getView(FlowLayout1 parent, int position, LabelBeanNew label) {
                                View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type2, false);
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                                TextView tv_label = (TextView) view.findViewById(R.id.item_tv_label);
                                setTagViewPadding(tv_label, label.name.length());
                                tv_label.setText(label.name);
                                if (label.isSelected) {
                                    linearLayout.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_checked));
                                    tv_label.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.white));
                                } else {
                                    linearLayout.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_no_checked));
                                    tv_label.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.cyan));
                                }
                                return view;
                            }
                        };
                        tf_archive_type2.setAdapter(mType2Adapter);
                        tf_archive_type2.setVisibility(View.VISIBLE);
                        ll_2.setVisibility(View.VISIBLE);

                        // Row three belongs to a level-two choice, so it stays hidden until one is
                        // made.
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else {
                        tf_archive_type2.setVisibility(View.GONE);
                        ll_2.setVisibility(View.GONE);
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    }
                }


            }
        });
        // Same pattern one level down: the chosen id goes into type2, type3 is reset, and row
        // three is rebuilt from the chosen tag's children.
        tf_archive_type2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (!labelBeanNews2.get(position).isSelected) {
                    for (LabelBeanNew tag : labelBeanNews2) {
                        tag.isSelected = false;
                    }
                    labelBeanNews2.get(position).isSelected = true;
                    mType2Adapter.notifyDataChanged();

                    type2 = labelBeanNews2.get(position).id;
                    type3 = "0";
                    if (labelBeanNews2.get(position).isAll) {
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else if (labelBeanNews2.get(position).tags != null && labelBeanNews2.get(position).tags.size() > 0) {
                        labelBeanNews3 = labelBeanNews2.get(position).tags;
                        // This tag is used only when the list lacks an all-tag at its head;
                        // otherwise it is never added.
                        LabelBeanNew tag = new LabelBeanNew();
                        if (!labelBeanNews3.get(0).isAll) {
                            tag.name = "全部";
                            tag.isAll = true;
                            tag.id = "0";
                            tag.isSelected = true;
                            labelBeanNews3.add(0, tag);
                        }

                        for (LabelBeanNew labelBeanNew : labelBeanNews3) {
                            labelBeanNew.isSelected = false;
                        }
                        labelBeanNews3.get(0).isSelected = true;
                        mType3Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews3) {
                            @Override
                            public View getView(FlowLayout1 parent, int position, LabelBeanNew label) {
                                View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type3, false);
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                                TextView tv_label = (TextView) view.findViewById(R.id.item_tv_label);
                                setTagViewPadding(tv_label, label.name.length());
                                tv_label.setText(label.name);
                                if (label.isSelected) {
                                    linearLayout.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_checked));
                                    tv_label.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.white));
                                } else {
                                    linearLayout.setBackground(ContextCompat.getDrawable(FliterRecordActivity.this, R.drawable.border_item_no_checked));
                                    tv_label.setTextColor(ContextCompat.getColor(FliterRecordActivity.this, R.color.cyan));
                                }
                                return view;
                            }
                        };
                        tf_archive_type3.setAdapter(mType3Adapter);
                        tf_archive_type3.setVisibility(View.VISIBLE);
                        ll_3.setVisibility(View.VISIBLE);
                    } else {
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    }
                }

            }
        });
        // The last row has no children to show, so a choice here only moves the selection and
        // stores type3.
        tf_archive_type3.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (!labelBeanNews3.get(position).isSelected) {
                    for (LabelBeanNew tag : labelBeanNews3) {
                        tag.isSelected = false;
                    }
                    labelBeanNews3.get(position).isSelected = true;
                    mType3Adapter.notifyDataChanged();

                    type3 = labelBeanNews3.get(position).id;
                }

            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_filter1);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_music:
                // Clicking the subject that is already chosen is ignored, so its labels and
                // selections are not rebuilt.
                if (!sub_type.equals("1")) {
                    canSelect(1);
                }
                break;

            case R.id.text_paint:
                if (!sub_type.equals("2")) {
                    canSelect(2);
                }
                break;

            // Choosing all leaves the label rows as they are and only sets sub_type to "3". The
            // permitted subject returns to its unselected look and the other stays grey. A
            // disabled view gets no clicks, so this case runs only after position 3 or 4 has
            // enabled the button.
            case R.id.text_all:
                sub_type = "3";
                setBlue(text_all);
                if (mCanSelectType == 1) {
                    setWhite(text_music);
                    setGray(text_paint);
                } else {
                    setWhite(text_paint);
                    setGray(text_music);
                }

                break;

        }
    }

    /**
     * Used when all-subjects is allowed. It selects the permitted subject (mCanSelectType 1 means
     * music, any other value means paint), enables the all button in its unselected look, and
     * reloads the level-one labels.
     */
    private void selectedMusicAllCan() {
        if (mCanSelectType == 1) {
            sub_type = "1";
            text_music.setEnabled(true);
            text_paint.setEnabled(false);
            text_all.setEnabled(true);
            setBlue(text_music);
            setGray(text_paint);
            setWhite(text_all);

            setLable1(0);
        } else {
            sub_type = "2";
            text_music.setEnabled(false);
            text_paint.setEnabled(true);
            text_all.setEnabled(true);
            setGray(text_music);
            setBlue(text_paint);
            setWhite(text_all);

            setLable1(1);

        }
    }

    /**
     * Makes the same subject choice without touching the all button, which callers have already
     * disabled and greyed.
     */
    private void selectedMusicOrArt() {
        if (mCanSelectType == 1) {
            sub_type = "1";
            text_music.setEnabled(true);
            text_paint.setEnabled(false);
            setBlue(text_music);
            setGray(text_paint);

            setLable1(0);
        } else {
            sub_type = "2";
            text_music.setEnabled(false);
            text_paint.setEnabled(true);
            setBlue(text_paint);
            setGray(text_music);

            setLable1(1);
        }
    }

    /**
     * Each styling helper sets the background before the padding. A background drawable can
     * replace the view's padding, so applying the padding last keeps 8dp at top and bottom and
     * none at the sides.
     */
    public void setBlue(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_checked);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Look for a button that can be clicked but is not chosen.
     */
    public void setWhite(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_no_checked);
        textView.setTextColor(Color.parseColor("#6bc5b8"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Look for an unavailable button; callers pair it with setEnabled(false) where the button must
     * not respond.
     */
    public void setGray(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_not_check);
        textView.setTextColor(Color.parseColor("#808080"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Otto delivers the tapped grid position. The handler clears all three label ids and marks
     * only that position as selected in the record-type list. It then sets which subject buttons
     * and label section apply. Position 0 shows the label section. Positions 1, 2 and 5 allow a
     * single subject. Positions 3 and 4 also allow all. Position 6 allows a single subject without
     * reloading labels. A position outside 0 to 6 selects nothing and changes no buttons.
     */
    @Subscribe
    public void locaLabelChangeEvent(LocaLabelChangeEvent event) {
        type1 = "0";
        type2 = "0";
        type3 = "0";
        List<LabelBean> labelBeans = recoderAdapter.getList();
        for (int i = 0; i < labelBeans.size(); i++) {
            if (event.positon == i) {
                labelBeans.get(i).setSelected(true);
            } else {
                labelBeans.get(i).setSelected(false);
            }
        }
        recoderAdapter.notifyDataSetChanged();

        switch (event.positon) {
            case 0:
                allCanClick = false;
                text_all.setEnabled(false);
                setGray(text_all);
                // Only the first record entry uses labels, so the label section is shown here and
                // hidden in every other case.
                ll_lable.setVisibility(View.VISIBLE);
                selectedMusicOrArt();

                break;
            case 1:
            case 5:
            case 2:
                allCanClick = false;
                text_all.setEnabled(false);
                setGray(text_all);
                ll_lable.setVisibility(View.GONE);
                selectedMusicOrArt();
                break;

            case 4:
            // Example: position 3 is the entry with id "4". All-subjects becomes clickable, and
            // confirming would send record_type 4.
            case 3:
                allCanClick = true;
                selectedMusicAllCan();
                ll_lable.setVisibility(View.GONE);
                break;

            case 6:
                selectedMusicAllNot();
                ll_lable.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Selects the permitted subject and disables both the other subject and the all button. Unlike
     * the two sibling helpers, it leaves the tag rows as they were.
     */
    private void selectedMusicAllNot() {
        if (mCanSelectType == 1) {
            sub_type = "1";
            text_music.setEnabled(true);
            text_paint.setEnabled(false);
            text_all.setEnabled(false);
            setBlue(text_music);
            setGray(text_paint);
            setGray(text_all);
        } else {
            sub_type = "2";
            text_music.setEnabled(false);
            text_paint.setEnabled(true);
            text_all.setEnabled(false);
            setBlue(text_paint);
            setGray(text_music);
            setGray(text_all);

        }

    }

    /**
     * Gives tags of four characters or fewer a fixed 75dp width so short labels line up; longer
     * names keep the width from the item layout. The params object is changed in place, so the new
     * width takes effect when the item is next laid out.
     */
    public void setTagViewPadding(TextView tv_tag, int length) {

        // 短标签统一宽度
        if (length <= 4) {
            tv_tag.getLayoutParams().width = DisplayUtil.dp2px(FliterRecordActivity.this, 75);
        }
    }

}
