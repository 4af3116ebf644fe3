/*
 * Shows a dialog that lists PKClassBean rows as PK opponents, collects the rows marked checked,
 * and hands their ids to PKSendMessageDialog. initData reads gid and type and asks the presenter
 * for the list. The presenter answers through getClassBillboardData or getJiexiData; both end in
 * getdata, which fills the adapter, loads the cooldown records from the local database and starts
 * a one-second ticker thread. Each tick posts to the handler, which redraws the countdown of
 * visible rows that are still cooling down. The start flag is set in onCreateView and cleared in
 * onDestroyView, so the ticker runs only while the view exists.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import com.easyrecyclerview.EasyRecyclerView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.pk.adapter.PKClassDialogAdapter;
import com.zenvetia.meiyu.modules.pk.bean.CDBean;
import com.zenvetia.meiyu.modules.pk.bean.JiexiBean;
import com.zenvetia.meiyu.modules.pk.bean.PKClassBean;
import com.zenvetia.meiyu.modules.pk.holder.PKClassDialogHolder;
import com.zenvetia.meiyu.modules.pk.presenter.PKDialogImp;
import com.zenvetia.meiyu.modules.pk.presenter.PKDialogPresenter;
import com.zenvetia.meiyu.modules.pk.view.PKDialogView;
import com.zenvetia.meiyu.modules.pk.vo.GetJiexiResponse;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboardDialogRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboardDialogRespose;
import com.zenvetia.meiyu.utils.TimeZoneUtil;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

public class PKBillboardDialog extends BaseFragment implements PKDialogView, View.OnClickListener {
    @Bind(R.id.recyclerView_pk)
    EasyRecyclerView recyclerView_pk;
    @Bind(R.id.dissmiss_IV)
    TextView dissmiss_IV;
    @Bind(R.id.show_off_pk)
    TextView show_off_pk;
    PKClassDialogAdapter adapter;
    LinearLayoutManager manager;
    private PKDialogPresenter pkDialogPresenter;
    private int gid;
    private int type;
    private PKSendMessageDialog pkSendMessageDialog;
    private DbUtils dbUtils;
    /**
     * These are the rows the adapter shows. An index into this list equals the adapter position,
     * which the handler and positionList rely on.
     */
    private List<PKClassBean> pkClassBeanList = new ArrayList<>();
    /**
     * Holds the adapter positions whose cooldown record had canPK false when getdata ran. Only
     * these rows are redrawn by the handler.
     */
    private List<Integer> positionList = new ArrayList<>();
    private List<CDBean> cdBeanList = new ArrayList<>();
    /**
     * Loop flag for the ticker thread. It is read on that thread and written on the main thread.
     */
    private boolean start = true;
    // Refreshes the cooldown countdown of the visible rows once per tick
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            // Only rows between the first and last visible positions have child views. A row's
            // child index is its position minus the first visible one, e.g. first visible 3 and
            // row 5 give child 2.
            int start = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();

            for (Integer i : positionList) {
                if (i >= start && i <= last) {
                    View view = recyclerView_pk.getmRecycler().getChildAt(i - start);
                    if (view != null) {
                        TextView id = view.findViewById(R.id.time_text);
                        CheckBox pkCheckBox = view.findViewById(R.id.checbox);

                        long timeLog = 0;
                        boolean isCanPk = true;
                        try {
                            // Cooldown records are keyed by the row's id, an underscore and the
                            // dialog type, e.g. id 42 with type 1 gives "42_1". A missing record
                            // or a read error leaves the row able to PK.
                            CDBean cdBean_ = dbUtils.findById(CDBean.class, pkClassBeanList.get(i).getId() + "_" + type);
                            if (cdBean_ != null) {
                                isCanPk = cdBean_.isCanPK();
                                timeLog = cdBean_.getTimeLog();
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        if (isCanPk) {
                            pkCheckBox.setEnabled(true);
                            id.setText("00:00");
                            id.setTextColor(Color.parseColor("#808080"));
                        } else {
                            long currentLog = System.currentTimeMillis();
                            long timeSpace = currentLog - timeLog;
                            // The cooldown lasts 10 minutes (600000 ms) from timeLog. Once that
                            // has passed, the record is rewritten with canPK true, so later ticks
                            // and later dialogs treat the row as free.
                            if (timeSpace >= 10 * 60 * 1000) {
                                pkCheckBox.setEnabled(true);
                                CDBean cdBean_1 = new CDBean();
                                cdBean_1.setId(pkClassBeanList.get(i).getId() + "_" + type);
                                cdBean_1.setCanPK(true);
                                cdBean_1.setTimeLog(currentLog);
                                id.setText("00:00");
                                id.setTextColor(Color.parseColor("#808080"));
                                try {
                                    dbUtils.saveOrUpdate(cdBean_1);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                pkCheckBox.setEnabled(false);
                                // Remaining time is in ms and is passed on in seconds. For
                                // example, 125000 ms elapsed leaves 475000 ms, passed on as 475
                                // seconds, and the checkbox stays disabled until it reaches zero.
                                long timeout = 10 * 60 * 1000 - timeSpace;
                                String timme = TimeZoneUtil.transformTimeToMMss((int) timeout / 1000);
                                id.setText(timme);
                                id.setTextColor(Color.parseColor("#ff6900"));
                            }

                        }
                    }
                }
            }

        }
    };

    /**
     * gid and type are set here and copied into the arguments, from which initData takes them back
     * when the framework recreates the dialog through the no-arg constructor.
     */
    public PKBillboardDialog(int gid, int type) {
        this.gid = gid;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("gid", gid);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    public PKBillboardDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-arms the ticker flag, since onDestroyView cleared it if this dialog was shown before.
        start = true;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before the dialog's content is set, which is why this
        // runs here, ahead of building the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        // Horizontal padding of space_15 on each side plus MATCH_PARENT width make the dialog span
        // the screen minus that margin. Its height follows the content.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_15), 0, (int) getResources().getDimension(R.dimen.space_15), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pk_billboard_dialog;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initEvent() {
        dissmiss_IV.setOnClickListener(this);
        show_off_pk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without arguments, gid and type keep their field values, which are 0 for a dialog built
        // with the no-arg constructor.
        if (getArguments() != null) {
            gid = getArguments().getInt("gid");
            type = getArguments().getInt("type");
        }

        manager = new LinearLayoutManager(mActivity);
        // The presenter gets type up front, while the request carries only gid. The presenter
        // receives this view, whose getClassBillboardData and getJiexiData callbacks both lead
        // into getdata.
        pkDialogPresenter = new PKDialogImp(this, type);

        GetPKBillboardDialogRequest request = new GetPKBillboardDialogRequest();
        request.gid = gid;
        pkDialogPresenter.getPKDialogData(request);
        MyLogUtil.e("======getData");

        // Clears whatever list is held now. getClassBillboardData later replaces the field with
        // the response list instead of filling this one.
        if (pkClassBeanList != null) {
            pkClassBeanList.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the ticker loop after its current sleep, within about one second.
        start = false;
    }

    @Override
    public void getClassBillboardData(GetPKBillboardDialogRespose respose) {
        // A null data field becomes an empty list, so getdata and onClick can iterate without null
        // checks.
        pkClassBeanList = respose.data;
        if (pkClassBeanList == null) {
            pkClassBeanList = new ArrayList<>();
        }
        getdata();
    }

    private void getdata() {
        // A fresh adapter is built on each call with a check listener that does nothing. onClick
        // reads the checked state back from each bean's isCheck.
        adapter = new PKClassDialogAdapter(mActivity, new PKClassDialogHolder.CheckListener() {
            @Override
            public void checked(boolean isCheck, int position) {

            }
        }, type);
        recyclerView_pk.setLayoutManager(manager);
        recyclerView_pk.setItemAnimator(new DefaultItemAnimator());
        recyclerView_pk.setAdapter(adapter);
        adapter.addAll(pkClassBeanList);

        // If findAll fails, cdBeanList stays as it was, an empty list on first use, and no row
        // gets a countdown.
        dbUtils = DBUtil.initCD_DB(mActivity);
        try {
            cdBeanList = dbUtils.findAll(CDBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Remember the rows whose opponent is still cooling down
        for (CDBean cdBean : cdBeanList) {
            if (!cdBean.isCanPK() && pkClassBeanList != null) {
                // The search stops at the first matching row, so each record adds at most one
                // position.
                for (int i = 0; i < pkClassBeanList.size(); i++) {
                    if (cdBean.getId().equals(pkClassBeanList.get(i).getId() + "_" + type)) {
                        positionList.add(i);
                        break;
                    }
                }


            }
        }

        // Ticker: posts message 0 to the handler every second while start is true. The handler
        // does the view work on its looper's thread, since views may only be touched from the
        // thread that created them.
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (start) {
                    handler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    @Override
    public void getJiexiData(GetJiexiResponse respose) {
        // Each entry is mapped to a PKClassBean, with accuracy stored as ranking, and appended to
        // the current pkClassBeanList before getdata rebuilds the list.
        List<PKClassBean> pkClassBeanList_ = new ArrayList<>();
        for (JiexiBean jiexiBean : respose.data) {
            PKClassBean pkClassBean = new PKClassBean();
            pkClassBean.setId(jiexiBean.getStudent_id());
            pkClassBean.setName(jiexiBean.getName());
            pkClassBean.setRanking(jiexiBean.getAccuracy());
            pkClassBeanList.add(pkClassBean);
        }
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dissmiss_IV:
                dismiss();
                break;
            case R.id.show_off_pk:
                // One send dialog is created lazily and reused. gid and the invite list are set
                // again before every show.
                if (pkSendMessageDialog == null) {
                    pkSendMessageDialog = new PKSendMessageDialog(type);
                }
                pkSendMessageDialog.setGid(gid);
                int count = 0;
                StringBuilder stringBuilder = new StringBuilder();
                // Builds a comma-separated id list from the checked rows, e.g. checked ids 7 and 9
                // give "7,9,".
                for (PKClassBean bean : pkClassBeanList) {
                    if (bean.isCheck()) {
                        count++;
                        stringBuilder.append(bean.getId());
                        stringBuilder.append(",");
                    }
                }
                // With none checked, a toast asks the user to pick an opponent; with more than
                // five, a toast says at most five may be chosen. Both cases return without opening
                // the send dialog.
                if (count == 0) {
                    showToast("请选择对手");
                    return;
                }
                if (count > 5) {
                    showToast("最多可选5个人");
                    return;
                }
                // count is at least 1 here, so the builder ends with a comma, which is cut off,
                // turning "7,9," into "7,9".
                String invite = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                pkSendMessageDialog.setInvite_student_id(invite);
                // The send dialog is shown first, then this one is dismissed.
                pkSendMessageDialog.show(mActivity.getSupportFragmentManager(), TAG);
                dismiss();

                break;
        }
    }
}
