/*
 * Stores and looks up DownloadBean records by delegating insert and query to the template field
 * inherited from BaseDB.
 */
package com.zenvetia.meiyu.modules.practice.db;

import android.content.Context;

import com.snappydb.SnappydbException;
import com.zenvetia.meiyu.base.BaseDB;
import com.zenvetia.meiyu.base.IBaseDB;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;

import java.util.List;

public class PracticeDownloadDBImpl extends BaseDB implements IBaseDB<DownloadBean> {


    /**
     * The constructor declares SnappydbException, so callers must handle a failure before any
     * insert or query is possible.
     */
    public PracticeDownloadDBImpl(Context context) throws SnappydbException {
        super(context);
    }

    @Override
    public void insert(DownloadBean downloadBean) throws SnappydbException {
        template.insert(downloadBean);
    }

    @Override
    public void insertArray(String key, List<DownloadBean> array) throws SnappydbException {

    }

    @Override
    public void delete(DownloadBean downloadBean) throws SnappydbException {

    }

    @Override
    public DownloadBean query(DownloadBean downloadBean) throws SnappydbException {
        // Passes the bean and the DownloadBean class to the template so the result comes back
        // typed as DownloadBean.
        return template.query(downloadBean, DownloadBean.class);
    }

    @Override
    public List<DownloadBean> queryListByCondition(DownloadBean downloadBean) throws SnappydbException {
        return null;
    }

    @Override
    public void update(DownloadBean downloadBean) throws SnappydbException {
    }

    @Override
    public void close() throws SnappydbException {

    }
}
