/*
 * Builds a filter screen of up to three cascading tag rows and sends the chosen filter on to
 * FilteredMineGrowUpActivity. initData reads a list of label lists from the intent. Each tab
 * button (music or paint) picks one of those lists for the first row through setLable1. Choosing a
 * tag in one row rebuilds the next row from that tag's child tags and hides the rows below it. The
 * ids chosen at each level are kept in type1 to type3, where "0" stands for the prepended "all"
 * entry. The filter button turns them into ints in a bundle. The label objects are changed in
 * place, both their selection flags and the "all" entries added to their lists.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.TagFlow.FlowLayout1;
import com.zenvetia.meiyu.common.views.TagFlow.TagAdapter;
import com.zenvetia.meiyu.common.views.TagFlow.TagFlowLayout;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class GrowUpFilterActivity extends StudentBaseActivity implements View.OnClickListener {
    AppBarLayout al_main;
    RelativeLayout rel_tool_bar;
    TextView text_music;
    TextView text_paint;
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    TagFlowLayout tf_archive_type1;
    TagFlowLayout tf_archive_type2;
    TagFlowLayout tf_archive_type3;
    TextView tv_grow_up_filter;
    EditText ed_key;

    private LayoutInflater mInflater;

    /**
     * Active tab: "1" is the music tab, which uses mLabelList index 0, and "2" is the paint tab,
     * which uses index 1. The default "1" matches the setLable1(0) call in initData.
     */
    private String sub_type = "1";
    /**
     * type1, type2 and type3 hold the id chosen in each row. "0" means the "all" entry, or a row
     * that is hidden. Each is reset whenever a higher level changes.
     */
    private String type1 = "0";
    private String type2 = "0";
    private String type3 = "0";
    /**
     * One first-row label list per tab. It is read from the intent and edited in place by
     * setLable1.
     */
    private List<List<LabelBeanNew>> mLabelList;
    /**
     * The lists currently shown in each row. The listeners in initEvent read these fields when a
     * tag is tapped, so they always act on the most recently built row.
     */
    List<LabelBeanNew> labelBeanNews1;
    List<LabelBeanNew> labelBeanNews2;
    List<LabelBeanNew> labelBeanNews3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the toolbar from taking padding for the system bars. This runs after
        // super.onCreate, which is where mToolbar must already be set.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_filter);
    }

    @Override
    protected void initData() {
        super.initData();
        mInflater = LayoutInflater.from(this);
        Bundle argumentsBundle = getIntent().getBundleExtra("bundle");
        // The caller must put the label tree under "labelList" inside a bundle extra named
        // "bundle".
        mLabelList = (List<List<LabelBeanNew>>) argumentsBundle.getSerializable("labelList");
        // With no labels there is nothing to filter, so the screen closes itself instead of
        // showing empty rows.
        if(mLabelList!=null&&mLabelList.size()>0){
            setLable1(0);
        }else{
            finish();
        }

    }
    /**
     * Kept as a field so the row-one listener can call notifyDataChanged after it moves the
     * selection.
     */
    private TagAdapter mType1Adapter;
    /**
     * Fills the first row from mLabelList.get(i) and hides rows two and three. Because the list is
     * changed in place, calling this again for the same tab finds the "all" entry already at index
     * 0 and does not add a second one.
     */
    private void setLable1(int i){
        labelBeanNews1 = mLabelList.get(i);
        if(labelBeanNews1!=null&&labelBeanNews1.size()>0){
            // Prepend an "all" entry unless the list already starts with one
            if(!labelBeanNews1.get(0).isAll) {
                LabelBeanNew labelBeanNew = new LabelBeanNew();
                labelBeanNew.name = "全部";
                labelBeanNew.id = "0";
                labelBeanNew.isAll = true;
                labelBeanNew.isSelected = true;
                labelBeanNews1.add(0, labelBeanNew);
            }
            // Clears any selection left from an earlier visit to this tab, so the row always
            // reopens with only "all" highlighted.
            for( LabelBeanNew labelBeanNew1:labelBeanNews1){
                labelBeanNew1.isSelected = false;
            }
            labelBeanNews1.get(0).isSelected = true;
            // getView styles each tag from its isSelected flag. Moving the selection therefore
            // only needs the flags changed and notifyDataChanged, not a new adapter.
            mType1Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews1) {

                @Override
                public View getView(FlowLayout1 parent, int position, LabelBeanNew title) {
                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type1, false);
                    LinearLayout item_ll = view.findViewById(R.id.item_ll_grow_up_bg);
                    TextView item_tv = view.findViewById(R.id.item_tv_label);
                    // Short names get a fixed width before the text is set. See setTagViewPadding.
                    setTagViewPadding(item_tv,title.name.length());
                    item_tv.setText(title.name);
                    if (title.isSelected) {
                        item_ll.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_checked));
                        item_tv.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.white));
                    } else {
                        item_ll.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_no_checked));
                        item_tv.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.cyan));
                    }
                    return view;
                }
            };
            tf_archive_type1.setAdapter(mType1Adapter);
            tf_archive_type1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);
            // Lower rows from the other tab or an earlier choice no longer apply once the first
            // row is rebuilt.
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }else{
            // An empty or null list for this tab leaves every row hidden.
            tf_archive_type1.setVisibility(View.GONE);
            ll_1.setVisibility(View.GONE);
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initView() {
        super.initView();
    }
    private TagAdapter mType2Adapter;
    private TagAdapter mType3Adapter;
    @Override
    protected void initEvent() {
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        tv_grow_up_filter.setOnClickListener(this);
        // Row-one taps. Tapping the tag that is already selected does nothing, so the lower rows
        // keep their state.
        tf_archive_type1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if(!labelBeanNews1.get(position).isSelected){
                    for( LabelBeanNew labelBeanNew1:labelBeanNews1){
                        labelBeanNew1.isSelected = false;
                    }
                    labelBeanNews1.get(position).isSelected = true;
                    mType1Adapter.notifyDataChanged();
                    type1 = labelBeanNews1.get(position).id;
                    // A new first-level choice makes any lower choices invalid, so they go back to
                    // "all". For example, picking id "5" gives type1 "5", type2 "0" and type3 "0".
                    type2 = "0";
                    type3 = "0";
                    // "All" has no child tags, so both lower rows are hidden.
                    if(labelBeanNews1.get(position).isAll){
                        tf_archive_type2.setVisibility(View.GONE);
                        ll_2.setVisibility(View.GONE);
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    }else{
                        if(labelBeanNews1.get(position).tags!=null&&labelBeanNews1.get(position).tags.size()>0){
                            // Row two is the chosen label's own tags list. The "all" entry added
                            // here stays in it, and the isAll check stops a duplicate when the
                            // same parent is chosen again.
                            labelBeanNews2  = labelBeanNews1.get(position).tags;
                            if(!labelBeanNews2.get(0).isAll) {
                                LabelBeanNew labelBeanNew = new LabelBeanNew();
                                labelBeanNew.name = "全部";
                                labelBeanNew.isAll = true;
                                labelBeanNew.id = "0";
                                labelBeanNew.isSelected = true;
                                labelBeanNews2.add(0, labelBeanNew);
                            }
                            // Resets selection so a reopened row starts on "all", matching type2 =
                            // "0".
                            for( LabelBeanNew labelBeanNew1:labelBeanNews2){
                                labelBeanNew1.isSelected = false;
                            }
                            labelBeanNews2.get(0).isSelected = true;
                            mType2Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews2) {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew title) {
                                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type2, false);
                                    LinearLayout item_ll = view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView item_tv = view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(item_tv,title.name.length());
                                    item_tv.setText(title.name);
                                    if (title.isSelected) {
                                        item_ll.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_checked));
                                        item_tv.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.white));
                                    } else {
                                        item_ll.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_no_checked));
                                        item_tv.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type2.setAdapter(mType2Adapter);
                            tf_archive_type2.setVisibility(View.VISIBLE);
                            ll_2.setVisibility(View.VISIBLE);
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }else{
                            // A parent without child tags ends the chain at the first level.
                            tf_archive_type2.setVisibility(View.GONE);
                            ll_2.setVisibility(View.GONE);
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
        // Row-two taps follow the same pattern one level lower. Only row three is rebuilt or
        // hidden, and type1 is left as it is.
        tf_archive_type2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if(!labelBeanNews2.get(position).isSelected){
                    for( LabelBeanNew labelBeanNew1:labelBeanNews2){
                        labelBeanNew1.isSelected = false;
                    }
                    labelBeanNews2.get(position).isSelected = true;
                    mType2Adapter.notifyDataChanged();
                    type2 = labelBeanNews2.get(position).id;
                    // A new second-level choice clears only the third-level choice.
                    type3 = "0";
                    if(labelBeanNews2.get(position).isAll){
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    }else{
                        if(labelBeanNews2.get(position).tags!=null&&labelBeanNews2.get(position).tags.size()>0){
                            // Row three is the chosen second-level tag's tags list, changed in
                            // place in the same way as row two.
                            labelBeanNews3  = labelBeanNews2.get(position).tags;
                            LabelBeanNew labelBeanNew = new LabelBeanNew();
                            if(!labelBeanNews3.get(0).isAll) {
                                labelBeanNew.name = "全部";
                                labelBeanNew.isAll = true;
                                labelBeanNew.id = "0";
                                labelBeanNew.isSelected = true;
                                labelBeanNews3.add(0, labelBeanNew);
                            }
                            for( LabelBeanNew labelBeanNew1:labelBeanNews3){
                                labelBeanNew1.isSelected = false;
                            }
                            labelBeanNews3.get(0).isSelected = true;
                            mType3Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews3) {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew title) {
                                    View view = mInflater.inflate(R.layout.item_grow_up_label, tf_archive_type3, false);
                                    LinearLayout item_ll = view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView item_tv = view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(item_tv,title.name.length());
                                    item_tv.setText(title.name);
                                    if (title.isSelected) {
                                        item_ll.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_checked));
                                        item_tv.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.white));
                                    } else {
                                        item_ll.setBackground(ContextCompat.getDrawable(GrowUpFilterActivity.this, R.drawable.border_item_no_checked));
                                        item_tv.setTextColor(ContextCompat.getColor(GrowUpFilterActivity.this, R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type3.setAdapter(mType3Adapter);
                            tf_archive_type3.setVisibility(View.VISIBLE);
                            ll_3.setVisibility(View.VISIBLE);
                        }else{
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
        // Row three is the last level, so a tap only moves the highlight and records the id.
        tf_archive_type3.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if(!labelBeanNews3.get(position).isSelected){
                    for( LabelBeanNew labelBeanNew1:labelBeanNews3){
                        labelBeanNew1.isSelected = false;
                    }
                    labelBeanNews3.get(position).isSelected = true;
                    mType3Adapter.notifyDataChanged();
                    type3 = labelBeanNews3.get(position).id;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_music) {
            // Tapping the tab that is already active returns early, so the current row choices are
            // not reset.
            if(sub_type.equals("1")){
                return;
            }
            sub_type = "1";
            // The other tab has its own tag tree, so ids chosen under the old tab are cleared
            // before setLable1 rebuilds the first row.
            type1 = "0";
            type2 = "0";
            type3 = "0";
            setBlue(text_music);
            setWhite(text_paint);
            setLable1(0);
        } else if (id == R.id.text_paint) {
            if(sub_type.equals("2")){
                return;
            }
            sub_type = "2";
            type1 = "0";
            type2 = "0";
            type3 = "0";
            setBlue(text_paint);
            setWhite(text_music);
            setLable1(1);
        } else if (id == R.id.tv_grow_up_filter) {
            // Sends the filter as ints under "sub_type", "e_type", "tag" and "type3". For example,
            // the paint tab with only a first-level choice of "7" sends 2, 7, 0, 0.
            Bundle bundle = new Bundle();
            bundle.putInt("sub_type", StringUtils.parseInt(sub_type));
            bundle.putInt("e_type", StringUtils.parseInt(type1));
            bundle.putInt("tag", StringUtils.parseInt(type2));
            bundle.putInt("type3", StringUtils.parseInt(type3));
            String ed = ed_key.getText().toString();
            // The keyword is added only when the field has text, so with an empty field the bundle
            // has no "ed_key" entry at all.
            if (!StringUtils.isEmpty(ed)) {
                bundle.putString("ed_key", ed);
            }
            toActivity(FilteredMineGrowUpActivity.class, bundle);
        }
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Styles a tab as active with the checked border and white text. The 8dp top and bottom
     * padding is set again after the background because setting a background resource can replace
     * a view's padding.
     */
    public void setBlue(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_checked);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Styles a tab as inactive with the unchecked border, in the same way as setBlue.
     */
    public void setWhite(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_no_checked);
        textView.setTextColor(Color.parseColor("#6bc5b8"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }


    /**
     * Despite its name, this sets a fixed width rather than padding. A name of four characters or
     * fewer gets a 75dp width, so short tags line up evenly. For example, a two-character name
     * becomes 75dp wide, while a six-character name keeps the width from its layout. The layout
     * params object is changed in place before the view is measured, so no setLayoutParams call is
     * made.
     */
    public void setTagViewPadding(TextView view,int length){
        if(length<=4){
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = DisplayUtil.dp2px(this, 75);
        }
    }
}
