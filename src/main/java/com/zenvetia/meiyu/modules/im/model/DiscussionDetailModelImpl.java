/*
 * Combines server calls and local IM database access for a single discussion. Fetching details and
 * exiting go to the server through BaseModel.get. The discussion record and its members are saved
 * and read with xUtils DbUtils. Database errors are caught and printed, so reads then give null
 * and writes are skipped without notice.
 */
package com.zenvetia.meiyu.modules.im.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscussionDetailRequest;

import java.util.List;

public class DiscussionDetailModelImpl extends BaseModel implements
        IDiscussionDetailModel {

    private DbUtils im_db;

    public DiscussionDetailModelImpl(Context mContext) {
        this.im_db = DBUtil.initIM_DB(mContext);
    }

    @Override
    public void getDiscussionDetail(GetDiscussionDetailRequest request,
            TransactionListener requestCallBack) {
        get(URLs.GETDISCUSSIONDETAIL, request, requestCallBack);
    }

    @Override
    public void saveOrUpdateDiscussionBean(DiscussionBean db) {
        try {
            // Inserts the row, or updates it when a row with the same id already exists.
            im_db.saveOrUpdate(db);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DiscussionBean loadDisById(String disId) {
        DiscussionBean dbean = null;
        try {
            // Returns null both when no row has this id and when the query throws.
            dbean = im_db.findById(DiscussionBean.class, disId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbean;
    }

    /**
     * Filters on dis_id, del = 0 and uuid. The what = 1 message is sent only if findAll succeeds,
     * so after a DbException the handler receives nothing.
     */
    @Override
    public void loadDisMember(int disId, int uuid, Handler handler,
            boolean openInMyFragment, boolean isFormDiscussionMessage) {
        List<DiscussionMemberBean> list = null;
        Selector s = Selector.from(DiscussionMemberBean.class);
        s.where("dis_id", "=", disId).and("del", "=", 0)
                .and("uuid", "=", uuid);
        try {
            list = im_db.findAll(s);
            Message msg = handler.obtainMessage(1);
            msg.obj = list;
            handler.sendMessage(msg);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same filter as AllDisMemberModelImpl.loadAllDisMember: active members (del = 0) of
     * one discussion.
     */
    @Override
    public List<DiscussionMemberBean> loadDisMemberById(int disId) {
        List<DiscussionMemberBean> list = null;
        Selector s = Selector.from(DiscussionMemberBean.class);
        s.where("dis_id", "=", disId).and("del", "=", 0);
        try {
            list = im_db.findAll(s);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void saveOrUpdateDisMembers(List<DiscussionMemberBean> list) {
        try {
            // Saves or updates each member row; a DbException stops the call and is only printed.
            im_db.saveOrUpdateAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAndExitDis(DeleteAndExitDisRequest request,
            TransactionListener transactionListener) {
        get(URLs.EXITDISCUSSION, request, transactionListener);
    }

}
