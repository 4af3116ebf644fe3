/*
 * Stores HomePageBean objects in a SnappyDB-backed database through the template inherited from
 * BaseDB, and opening one can already fail with SnappydbException. insert and query delegate to
 * that template, with query asking for its result as a HomePageBean. GetHomePageDataModelImpl sets
 * each bean's key to the MD5 of its url before calling these and opens a new instance for every
 * operation.
 */
package com.zenvetia.meiyu.modules.main.db;

import android.content.Context;

import com.snappydb.SnappydbException;
import com.zenvetia.meiyu.base.BaseDB;
import com.zenvetia.meiyu.base.IBaseDB;
import com.zenvetia.meiyu.modules.main.beans.HomePageBean;

import java.util.List;

public class HomePageDataDBImpl extends BaseDB implements IBaseDB <HomePageBean> {
	
	public HomePageDataDBImpl(Context context) throws SnappydbException {
		super(context);
	}

	@Override
	public void insert(HomePageBean object) throws SnappydbException {
		template.insert(object);
	}

	@Override
	public void insertArray(String key, List<HomePageBean> objects)
			throws SnappydbException {
	}

	@Override
	public List<HomePageBean> queryListByCondition(HomePageBean object)
			throws SnappydbException {
	    return null;
	}
	
	@Override
	public HomePageBean query(HomePageBean object) throws SnappydbException {
		return template.query(object, HomePageBean.class);
	}

	@Override
	public void close() throws SnappydbException {
		
	}

	@Override
	public void delete(HomePageBean object) throws SnappydbException {
		
	}
	
	@Override
	public void update(HomePageBean object) throws SnappydbException {
	}
}
