/*
 * Shows one category of challenge games (music or art, taken from the arguments) as a two-column
 * grid. A header above the grid holds gold, power, stars, the honor badge and a countdown. Rows
 * cached in the local database appear first, then GetGameListPresentImp refreshes them.
 * getGameListCallBack replaces the rows, posts the current honor and writes the rows back keyed by
 * user. An item click asks GetGameLevelListPresentImp for that game's levels, and its callback
 * opens the level tree. initData creates the adapter, both requests and the database handle that
 * initView, onActivityCreated and the callbacks use, so it has to run before them.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.easyrecyclerview.decoration.SpaceChuangguanItemDecorationF;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.ChuangguanStarLayout;
import com.zenvetia.meiyu.common.views.DialogByChuangguanHonorTipFragment;
import com.zenvetia.meiyu.common.views.NewGoldAndPowerLayout;
import com.zenvetia.meiyu.event.ChangeGoldEvent;
import com.zenvetia.meiyu.event.ChangePawerEvent;
import com.zenvetia.meiyu.event.ChuangguanItemClickEvent;
import com.zenvetia.meiyu.event.ChuangguanTypeEvent;
import com.zenvetia.meiyu.event.CurCGHonorEvent;
import com.zenvetia.meiyu.modules.pk.adapter.ChuangguanTypeAdapter;
import com.zenvetia.meiyu.modules.pk.bean.ChuangGuanHonorTipBean;
import com.zenvetia.meiyu.modules.pk.bean.ChuangGuanTypeBean;
import com.zenvetia.meiyu.modules.pk.bean.FameTipBean;
import com.zenvetia.meiyu.modules.pk.presenter.GetGameLevelListPresentImp;
import com.zenvetia.meiyu.modules.pk.presenter.GetGameListPresentImp;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelListView;
import com.zenvetia.meiyu.modules.pk.view.GetGameListView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGameLevelListRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetThroughGameListRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelListResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameListResponse;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 闯关 无限 挑战
 */

public class ChuangGuanListFragment extends StudentBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, GetGameListView, GetGameLevelListView {
    EasyRecyclerView recyclerView;
    NewGoldAndPowerLayout gold_power_layout;
    GetGameListPresentImp presentImp;
    private GetGameLevelListPresentImp presentImp2;
    GetThroughGameListRequest request;
    private GetGameLevelListRequest request2;
    private ChuangguanTypeAdapter adapter;
    /**
     * Mirrors the adapter's rows without the header. Click positions index into it after one is
     * subtracted for the header, and it is the list saved to the database.
     */
    private List<ChuangGuanTypeBean> chuangGuanTypeBeanList;
    ChuangguanStarLayout chuangguan_star;

    ImageView image_honor;
    TextView tv_daojishi;
    private DbUtils imDB;
    DialogByChuangguanHonorTipFragment dialogByChuangguanHonorTipFragment;
    private int type; //1是音乐 2美术
    /**
     * Category of the selected tab, set by chuangguanTypeEvent. It starts at 1, so a type 2
     * fragment ignores clicks and resume reloads until an event sets it to 2.
     */
    private int cur_type = 1;
    /**
     * Last game list response, which showTipDialog reads. Until the first successful load the
     * honor dialog does nothing.
     */
    GetGameListResponse response;

    /**
     * Stores the category under "type", which initData reads back into the type field.
     */
    public static ChuangGuanListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ChuangGuanListFragment fragment = new ChuangGuanListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chuangguan;
    }


    /**
     * Set on an item click and read back in getGameLevelListCallBack to fill the bundle for the
     * level screen.
     */
    private String tid;
    private String uniqueu_code;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Shows rows saved by an earlier getGameListCallBack for this user and category before
            // the network answers. On a DbException the list stays as initData left it.
            chuangGuanTypeBeanList = imDB.findAll(Selector.from(ChuangGuanTypeBean.class)
                    .where("uid", "=", AppContext.getStudentUserId()).and("type", "=", type));
            // Guards against a null result so the later size checks and list calls can run.
            if (chuangGuanTypeBeanList == null) {
                chuangGuanTypeBeanList = new ArrayList<>();
            }
            if (chuangGuanTypeBeanList != null && chuangGuanTypeBeanList.size() > 0) {
                adapter.addAll(chuangGuanTypeBeanList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // firstLoad marks the load started here as pending, so the onResume that follows skips its
        // own silent reload. Both getGameListCallBack and getGameListError clear it.
        if (NetUtils.isNetworkConnected(getContext())) {
            firstLoad = true;
            recyclerView.startRefresh();
        }
    }

    @Subscribe
    public void subscribeChuangguanItemClickEvent(ChuangguanItemClickEvent event) {
        // Otto delivers the event to every registered fragment, so only the one whose category
        // matches the selected tab handles the click.
        if (cur_type != type) {
            return;
        }

        if (!ClickUtil.isNotFastClick()) {
            return;
        }

        String un_code = event.un_code;
        // Codes accepted by needCheckLock are open to everyone. Any other game needs a bound
        // account, otherwise an error toast appears and nothing loads.
        if (needCheckLock(un_code)) {
            if (!AppContext.isBounded()) {
                Toast.makeTextError(mActivity, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The header takes adapter position 0, so position 1 maps to list index 0. A click on the
        // header gives -1 and is dropped along with any index past the end.
        int position = event.position - 1;//因为存在头布局

        if (chuangGuanTypeBeanList.size() <= 0 || position >= chuangGuanTypeBeanList.size() || position < 0) {

            return;
        }

        showProgress(getResources().getString(R.string.waiting_moment));
        // tid and uniqueu_code are kept in fields because the level list callback passes them on
        // to the next screen. tid is sent as an int parsed by StringUtils.
        tid = chuangGuanTypeBeanList.get(position).getTid();
        uniqueu_code = chuangGuanTypeBeanList.get(position).getUniqueu_code();
        request2.tid = StringUtils.parseInt(tid);
        presentImp2.getGameLevelList(request2);

    }

//    xinzhigame_through_yichui  无限一锤 解锁需求
//    xinzhigame_through_shensi  无限神思 解锁需求
//    xinzhigame_through_art_yichui  无线美术一锤 解锁需求
//    xinzhigame_through_art_shensi  无限美术神思 解锁需求

    private boolean needCheckLock(String un_code) {

        // Returns false for exactly the four codes listed above and true for every other code. For
        // example "xinzhigame_through_shensi" skips the bind check, while any other code requires
        // a bound account.
        if (un_code.equals("xinzhigame_through_yichui")) {
            return false;
        }

        if (un_code.equals("xinzhigame_through_shensi")) {
            return false;
        }

        if (un_code.equals("xinzhigame_through_art_yichui")) {
            return false;
        }
        if (un_code.equals("xinzhigame_through_art_shensi")) {
            return false;
        }

        return true;
    }


    @Override
    public void initEvent() {
        // Pull-to-refresh calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);
    }


    @Override
    public void initData() {
        adapter = new ChuangguanTypeAdapter(getActivity());
        // Without a "type" argument getInt yields 0. That is neither 1 nor 2, and the level
        // callback then counts it as art.
        type = getArguments().getInt("type");
        chuangGuanTypeBeanList = new ArrayList<>();
        presentImp = new GetGameListPresentImp(this);
        request = new GetThroughGameListRequest();
        // Pages hold 10 rows. request.page copies page, which is 1 here, and every refresh resets
        // both to 1.
        request.limit = 10;
        request.page = page;

        request.type = type;
        imDB = DBUtil.initIM_DB(getActivity());

        presentImp2 = new GetGameLevelListPresentImp(this);
        request2 = new GetGameLevelListRequest();
    }

    //    声明标识一下第一次加载
    public boolean firstLoad = false;
    //    是否需要隐藏进度条
    public boolean isHideLoad = false;

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads quietly: isHideLoad hides the failure message and
        // error toasts are off. This is skipped while the first load from onActivityCreated is
        // still pending, and it runs only in the fragment whose category is the selected tab.
        if (!firstLoad) {
//            刷新不需要加载的
            if (cur_type == type) {
                mActivity.setShowErrorToast(false);
                isHideLoad = true;
                isRefresh = true;
                isLoadMore = false;
                page = 1;
                request.page = page;
                presentImp.getGameList(request);
            }
        }
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceChuangguanItemDecorationF(DisplayUtil.dp2px(getContext(), 10), DisplayUtil.dp2px(getContext(), 10)));
        recyclerView.setAdapter(adapter);

        recyclerView.hideAll();

        // The adapter builds the header lazily, so the header view fields stay null until then.
        // The event handlers and getGameListCallBack check them for null for that reason.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.head_layout_chuangguan, parent, false);
                gold_power_layout = (NewGoldAndPowerLayout) view.findViewById(R.id.gold_power_layout);
                chuangguan_star = (ChuangguanStarLayout) view.findViewById(R.id.chuangguan_star);
                image_honor = (ImageView) view.findViewById(R.id.image_honor);
                tv_daojishi= (TextView) view.findViewById(R.id.tv_daojishi);
                image_honor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTipDialog();
                    }
                });
//                xut初始化了还没网络也加载了头像
                if(chuangGuanTypeBeanList!=null&&chuangGuanTypeBeanList.size()>0){
                    // The badge file is G.APP_ZIP + "cg/" + name + "_2x.png". The name is the
                    // honor stored on the first cached row, which getGameListCallBack fills with
                    // the fame code.
                    String honorFileName=chuangGuanTypeBeanList.get(0).getHonor_name()+"_2x.png";
                    File file=new File(G.APP_ZIP+"cg/"+honorFileName);
                    Glide.with(getContext()).load(file).into(image_honor);
                }
                gold_power_layout.setFragmentManager(getFragmentManager());
                //获取用户金币和体力
                gold_power_layout.setText_gold(AppContext.getInstance().getGameBean().user_gold);
                gold_power_layout.setText_power(AppContext.getInstance().getGameBean().user_power);
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

    }

    boolean isRefresh = true;
    boolean isLoadMore = false;
    int page = 1;

    @Override
    public void onRefresh() {
        // Unlike the reload in onResume, a user refresh leaves isHideLoad false, so a failure
        // shows the network error message.
        mActivity.setShowErrorToast(false);
        isRefresh = true;
        isHideLoad = false;
        isLoadMore = false;
        page = 1;
        request.page = page;
        presentImp.getGameList(request);
    }

    @Override
    public void getGameListCallBack(GetGameListResponse response) {
        // Kept for showTipDialog. Clearing firstLoad lets later onResume calls reload again.
        this.response = response;
        firstLoad = false;
        if (isRefresh) {
            recyclerView.setRefreshing(false);
            // On refresh an empty or missing list only shows the empty view. The earlier rows
            // remain in the adapter and in the list.
            if (response.getData() != null && response.getData().getList().size() > 0) {

                //                更新的时候 刷新荣誉
                String honor_name = response.getData().getFame().getFame_name();
                String honor_code = response.getData().getFame().getFame_code();
                // Posts the current honor so that subCGHonor reloads the badge in the fragment of
                // this category.
                sendEvent(new CurCGHonorEvent(type, honor_name, honor_code));
//                显示星星数

                float star = StringUtils.parseFloat(response.getData().getFame().getStar_num());
                if (chuangguan_star != null) {
                    chuangguan_star.setStarNum(star);
                }
                if (tv_daojishi != null) {
                    tv_daojishi.setText("距离本次排行结束还有"+response.getData().getRest_time());
                }


                // The list is refilled before the adapter, so list index i matches adapter
                // position i + 1, which the click handler relies on.
                chuangGuanTypeBeanList.clear();
                chuangGuanTypeBeanList.addAll(response.getData().getList());
                adapter.clear();
                adapter.addAll(chuangGuanTypeBeanList);
                try {
                    // Each row's id is "<user id>_<uniqueu_code>", so user 42 and code abc gives
                    // "42_abc", the same id on every refresh. uid and type are the columns
                    // onActivityCreated filters by. The honor name receives the fame code, which
                    // initView turns into the badge file name.
                    for (ChuangGuanTypeBean chuangGuanTypeBean : chuangGuanTypeBeanList) {
                        chuangGuanTypeBean.setUid(AppContext.getStudentUserId() + "");
                        chuangGuanTypeBean.setId(AppContext.getStudentUserId() + "_" + chuangGuanTypeBean.getUniqueu_code());
                        chuangGuanTypeBean.setType(type);//适用音乐还是美术
                        chuangGuanTypeBean.setHonor_name(response.getData().getFame().getFame_code());

                    }
                    imDB.saveOrUpdateAll(chuangGuanTypeBeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                }

            } else {
                recyclerView.showEmpty();
            }
        }
        if (isLoadMore) {
            // Load more appends the new page to both the list and the adapter, then saves the
            // whole list again with the same ids. An empty or missing page stops the load-more
            // footer instead.
            if (response.getData() != null && response.getData().getList().size() > 0) {
                chuangGuanTypeBeanList.addAll(response.getData().getList());
                adapter.addAll(response.getData().getList());

                try {
                    for (ChuangGuanTypeBean chuangGuanTypeBean : chuangGuanTypeBeanList) {
                        chuangGuanTypeBean.setUid(AppContext.getStudentUserId() + "");
                        chuangGuanTypeBean.setId(AppContext.getStudentUserId() + "_" + chuangGuanTypeBean.getUniqueu_code());

                        chuangGuanTypeBean.setType(type);
                        chuangGuanTypeBean.setHonor_name(response.getData().getFame().getFame_code());
                    }
                    imDB.saveOrUpdateAll(chuangGuanTypeBeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                }

            } else {
                adapter.stopMore();
            }
        }
    }

    @Override
    public void getGameListError() {
        // isAdded keeps getResources and view access from running when the answer arrives after
        // the fragment has been detached.
        if (isAdded()) {
            // The failure message is hidden for the quiet reload from onResume but shown after a
            // user refresh.
            if (!isHideLoad) {
                hideProgressFailure(getResources().getString(R.string.net_error));
            }
            firstLoad = false;
            recyclerView.setRefreshing(false);
            // Rows already loaded or cached stay visible on failure. The empty view appears only
            // when there is nothing to show.
            if (chuangGuanTypeBeanList != null) {
                if (chuangGuanTypeBeanList.size() <= 0) {
                    recyclerView.showEmpty();
                }
            }
            if (isLoadMore) {
                adapter.stopMore();
            }
        }
    }

    @Override
    public void getGameLevelListCallBack(GetGameLevelListResponse response) {

        // Counts the visit as a music game for type 1 and as an art game for any other type.
        if (type==1){
            CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_CHUANGGUAN_MUSIC_GAME);
        }else {
            CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_CHUANGGUAN_ART_GAME);

        }

        int mine_level = response.getData().getMine_level();
        // max_level is the number of levels in the response, not a separate server value.
        int max_level = response.getData().getLevel_list().size();
        int mine_unlock_level = response.getData().getMine_unlock_level();
        List<GetGameLevelListResponse.DataBean.LevelListBean> levelListBeanList = response.getData().getLevel_list();

        Bundle bundle = new Bundle();
        // tid and uniqueu_code come from the row clicked last, stored by
        // subscribeChuangguanItemClickEvent.
        bundle.putString("tid", tid);
        bundle.putString("uniqueu_code", uniqueu_code);
        bundle.putInt("mine_level", mine_level);
        bundle.putInt("max_level", max_level);
        bundle.putInt("mine_unlock_level", mine_unlock_level);
        bundle.putInt("cg_type", type);
        bundle.putSerializable("levelListBeanList", (Serializable) levelListBeanList);
        // Opens the level tree only when at least one level exists, otherwise shows an error
        // toast.
        if (levelListBeanList.size() > 0) {
            toActivity(ChuangGuanTreeActivity.class, bundle);
        } else {
            showErrorToast("暂无关卡");
        }

    }

    @Override
    public void getGameLevelListError() {

    }

    //    当前选择哪个tab
    @Subscribe
    public void chuangguanTypeEvent(ChuangguanTypeEvent event) {
        // Every fragment of this kind receives the event, so all of them learn the selected
        // category. cur_type then gates clicks and onResume reloads.
        cur_type = event.cur_type;
    }


    //体力变化
    @Subscribe
    public void changPowerEvent(ChangePawerEvent event) {
        // Does nothing until the header exists. The new value is reread from the game bean, not
        // from the event.
        if (gold_power_layout != null) {
            gold_power_layout.setText_power(AppContext.getInstance().getGameBean().user_power);
        }
    }

    //金币变化
    @Subscribe
    public void changGoldEvent(ChangeGoldEvent event) {
        // Same pattern as the power handler: waits for the header and rereads gold from the game
        // bean.
        if (gold_power_layout != null) {
            gold_power_layout.setText_gold(AppContext.getInstance().getGameBean().user_gold);
        }
    }

    //荣誉变化
    @Subscribe
    public void subCGHonor(CurCGHonorEvent event) {
        // Only the fragment of the event's category updates its badge. Disk caching is turned off
        // for this load, and the file path follows the same pattern as in initView.
        if (event.type == type && image_honor != null) {
            String honorFileName =event.honor_code + "_2x.png";
            File file = new File(G.APP_ZIP +"cg/"+ honorFileName);
            Glide.with(getContext()).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).into(image_honor);
        }
    }

    private void showTipDialog() {
        // Needs a list response with code 0. The dialog is created once and reused on later taps.
        if (response != null) {
            if (response.code == 0) {
                if (dialogByChuangguanHonorTipFragment == null) {
                    dialogByChuangguanHonorTipFragment = DialogByChuangguanHonorTipFragment.newInstance("");
                }
                List<ChuangGuanHonorTipBean> chuangGuanHonorTipBeen = new ArrayList<>();
                // The first row holds the column labels, and one row per fame tip follows it.
                ChuangGuanHonorTipBean chuangGuanHonorTipBean = new ChuangGuanHonorTipBean();

                chuangGuanHonorTipBean.honhrName = "名号";
                chuangGuanHonorTipBean.upHonor = "升星要求";
                chuangGuanHonorTipBean.dropHonor = "失败降星";
                chuangGuanHonorTipBeen.add(chuangGuanHonorTipBean);
                if (response.getData().getFame_tips().getList() != null) {

                    for (FameTipBean.ListBean listBean : response.getData().getFame_tips().getList()) {
                        ChuangGuanHonorTipBean chuangGuanHonorTipBean1 = new ChuangGuanHonorTipBean();
                        chuangGuanHonorTipBean1.honhrName = listBean.getFame_name();
                        chuangGuanHonorTipBean1.upHonor = listBean.getCombo_request();
                        chuangGuanHonorTipBean1.dropHonor = listBean.getLoss_star();
                        chuangGuanHonorTipBeen.add(chuangGuanHonorTipBean1);
                    }
                }

                dialogByChuangguanHonorTipFragment.setHonorTipBeans(chuangGuanHonorTipBeen);
                dialogByChuangguanHonorTipFragment.setMessage(response.getData().getFame_tips().getDesc());
                // Shown with the tag "cgHonorTip" through DialogHelp using this fragment's
                // manager.
                DialogHelp.showSpecifiedFragmentDialog(dialogByChuangguanHonorTipFragment, getFragmentManager(), "cgHonorTip");
            }
        }

    }
}
