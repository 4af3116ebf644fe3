package com.zenvetia.meiyu.common.greendao;

import com.zenvetia.meiyu.modules.practice.beans.HomeWorkData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The greenDAO session holding the DAOs of the schema (written by hand in the generated form).
 */
public class DaoSession extends AbstractDaoSession {
    private final HomeWorkDataDao homeWorkDataDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig homeWorkDataDaoConfig = daoConfigMap.get(HomeWorkDataDao.class).clone();
        homeWorkDataDaoConfig.initIdentityScope(type);
        homeWorkDataDao = new HomeWorkDataDao(homeWorkDataDaoConfig, this);
        registerDao(HomeWorkData.class, homeWorkDataDao);
    }

    public HomeWorkDataDao getHomeWorkDataDao() {
        return homeWorkDataDao;
    }
}
