package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.archive.adapter.GrowUpMessageAdapter;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.utils.DialogHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class GrowUpMessageActivity extends StudentBaseActivity {

    /**
     * Every view field here is assigned by GrowUpMessageActivity$$ViewBinder, so these fields must
     * stay non-private.
     */
    AppBarLayout al_main;
    EasyRecyclerView  recyclerView;
    ImageView text_del;

    GrowUpMessageAdapter messageAdapter;


    private DbUtils imDb;
    private List<ZoneMsgBean> zoneMsgBeanList;
    private DialogFragmentWithConfirm  clearDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
        zoneMsgBeanList=new ArrayList<>();
        messageAdapter=new GrowUpMessageAdapter(this);
        try {
            // Loads only the current user's non-activity messages, with the newest time first.
            zoneMsgBeanList = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", AppContext.getStudentUserId() + "")
                    .and("isActivity", "=", false).orderBy("time", true));
            // The rows just read are deleted right after the read. Other users' rows and
            // activity rows stay. From here on, these messages exist only in zoneMsgBeanList.
            imDb.deleteAll(zoneMsgBeanList);
        }catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        text_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showClearDialog();
            }
        });

        messageAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id must be a numeric string, because parseInt throws on anything else. The
                // type must be non-null before equals is called.
                if (messageAdapter.getItem(position)!=null){
                    String id=messageAdapter.getItem(position).getEvaluation_id();
                    String type=messageAdapter.getItem(position).getType();
                    Bundle bundle=new Bundle();
                    bundle.putInt("id", Integer.parseInt(id));
                    // Types "4" and "5" open the detail with hideInput set to true. Other types
                    // leave the key out.
                    if (type.equals("4")||type.equals("5")){
                        bundle.putBoolean("hideInput",true);
                    }
                    toActivity(GrowUpDetailActivity.class,bundle);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_message);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(messageAdapter);
        // A null or empty query result shows the empty view instead of rows.
        if (zoneMsgBeanList!=null&&zoneMsgBeanList.size()>0){
            messageAdapter.addAll(zoneMsgBeanList);
        }else {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void initPresenter() {

    }


    private void showClearDialog(){
        // This checks the adapter's item count, not zoneMsgBeanList.
        if (messageAdapter.getCount()==0) {
            showToast("暂无可清除消息");
            return;
        }

        // The dialog is built once and reused. Its callbacks read imDb and zoneMsgBeanList when
        // clicked, not when built.
        if (clearDialog==null){
            clearDialog=DialogHelp.newInstance("当前显示的系统消息将被清除，是否继续清除？", "确定",
                    "取消", new OnClickOkListener() {
                        @Override
                        public void onCLickOk(String component) {
                            try {
                                imDb.deleteAll(zoneMsgBeanList);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            zoneMsgBeanList=null;
                            messageAdapter.clear();
                            recyclerView.showEmpty();
                        }
                    }, new OnClickCancleListener() {
                        @Override
                        public void onClickCancle(String component) {
                            clearDialog.dismiss();
                        }
                    },"clear");
        }
        clearDialog.show(getSupportFragmentManager(),"clear");
    }
}
