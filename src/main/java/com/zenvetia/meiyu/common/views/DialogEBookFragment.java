/*
 * Lets the user pick a song from a list of units and jump to it in the practice screen.
 * unitBeanList is shared state: unit and song beans carry isSelect and isSelectLine flags that the
 * click handlers rewrite and then push to the two adapters through updateList. initData loads the
 * list from the arguments once and resets the selection. initView marks unit 0, builds the
 * adapters and sets the empty hint, and the go button hands the chosen song's index to the host
 * TestingActivity.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.modules.practice.adapter.EBookUnitAdapter;
import com.zenvetia.meiyu.modules.practice.adapter.EBookUnitMusicAdapter;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitBean;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitMusicBean;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习界面 弹出的 乐谱选择对话框
 */
public class DialogEBookFragment extends BaseFragment {

    MyGridView grid_unit;//UNIT选择框
    ListView list_music;//music选择框
    TextView tv_goto;//跳到乐谱
    TextView tv_no_data;//暂无乐曲提示
    private List<EBookUnitBean> unitBeanList;
    private EBookUnitAdapter unitAdapter;
    private EBookUnitMusicAdapter musicAdapter;
    /**
     * Position of the shown unit within unitBeanList; every handler reaches the song list through
     * it.
     */
    private int selectUnit = 0;
    /**
     * Holds the chosen song bean's own index field, not its list position; -1 means nothing is
     * chosen, and the go button then shows a toast.
     */
    private int index = -1;//选中的music index

    public static DialogEBookFragment newInstance(ArrayList<EBookUnitBean> unitBeanList) {
        Bundle args = new Bundle();
        // The list is stored as Serializable, so its beans must be serializable whenever the
        // arguments are saved.
        args.putSerializable("unitBeanList", unitBeanList);
        DialogEBookFragment fragment = new DialogEBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_e_book;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params;
        Window window = getDialog().getWindow();
        // space_15 padding at the sides and space_50 above and below keep the full-width dialog
        // clear of the screen edges.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_15), (int) getResources().getDimension(R.dimen.space_50), (int) getResources().getDimension(R.dimen.space_15), (int) getResources().getDimension(R.dimen.space_50));
        params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        tv_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index >= 0) {
                    ((TestingActivity) mActivity).onClickDialogScantron(index);
                    dismiss();
                } else {
                    showToast("请选择歌曲");
                }
            }
        });
        //点击 切换unit时操作
        grid_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching units clears the old unit's flag and the song flags of both units, so
                // no highlight survives in either list. It then resets index and refreshes both
                // adapters and the empty hint.
                if (selectUnit != position) {
                    //取消已选择的 unit
                    unitBeanList.get(selectUnit).isSelect = false;
                    //选中unit
                    unitBeanList.get(position).isSelect = true;
                    for (EBookUnitMusicBean b : unitBeanList.get(selectUnit).musicBeans) {
                        b.isSelect = false;
                        b.isSelectLine = false;
                    }
                    for (EBookUnitMusicBean b : unitBeanList.get(position).musicBeans) {
                        b.isSelect = false;
                        b.isSelectLine = false;
                    }
                    selectUnit = position;
                    index = -1;
                    unitAdapter.updateList(unitBeanList);
                    musicAdapter.updateList(unitBeanList.get(selectUnit).musicBeans);
                    showNoData();
                } else {
                    // Tapping the unit already shown only forgets the chosen song, so the go
                    // button asks for a choice again.
                    index = -1;
                }
            }
        });
        //切换music
        list_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //清空选中music状态
                for (EBookUnitMusicBean b : unitBeanList.get(selectUnit).musicBeans) {
                    b.isSelect = false;
                    b.isSelectLine = false;
                }
                unitBeanList.get(selectUnit).musicBeans.get(position).isSelectLine = true;
                unitBeanList.get(selectUnit).musicBeans.get(position).isSelect = true;
                // The row above the chosen one also gets isSelectLine. Tapping position 3 leaves
                // rows 2 and 3 with isSelectLine and only row 3 with isSelect; position 0 has no
                // row above.
                if (position > 0) {
                    unitBeanList.get(selectUnit).musicBeans.get(position - 1).isSelectLine = true;
                }
                musicAdapter.updateList(unitBeanList.get(selectUnit).musicBeans);
                index = unitBeanList.get(selectUnit).musicBeans.get(position).index;
            }
        });
    }

    @Override
    public void initData() {
        // The arguments are read only on the first call; later calls keep the same list object and
        // its flags.
        if (unitBeanList == null) {
            unitBeanList = (List<EBookUnitBean>) getArguments().getSerializable("unitBeanList");
        }
        //初始化index
        unitBeanList.get(selectUnit).isSelect = false;
        index = -1;
        selectUnit = 0;
    }

    @Override
    public void initView() {
        unitBeanList.get(selectUnit).isSelect = true;
        unitAdapter = new EBookUnitAdapter(unitBeanList, getContext());
        //先清除选中状态
        for (EBookUnitMusicBean b : unitBeanList.get(0).musicBeans) {
            b.isSelect = false;
            b.isSelectLine = false;
        }
        musicAdapter = new EBookUnitMusicAdapter(unitBeanList.get(selectUnit).musicBeans, getContext());
        grid_unit.setAdapter(unitAdapter);
        list_music.setAdapter(musicAdapter);
        showNoData();
    }

    //显示无数据提示
    private void showNoData() {
        // Hides the hint when the current unit has songs and shows it when that unit's list is
        // empty.
        if (unitBeanList.get(selectUnit).musicBeans.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
        } else {
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }
}
