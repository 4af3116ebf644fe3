package com.zenvetia.meiyu.base;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.zenvetia.meiyu.interfaces.DBOperations;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地键值库的基类。子类通过 template 按对象的 key 存取；每次操作打开库，操作完即关闭。
 */
public class BaseDB {

    private static final String DB_NAME = "meiyu";

    protected DBOperations template;

    public BaseDB(Context context) throws SnappydbException {
        template = new SnappyTemplate(context.getApplicationContext());
    }

    private static class SnappyTemplate implements DBOperations {
        private final Context context;

        SnappyTemplate(Context context) {
            this.context = context;
        }

        private DB open() throws SnappydbException {
            return DBFactory.open(context, DB_NAME);
        }

        @Override
        public <T extends BaseBean> void insert(T pojo) throws SnappydbException {
            DB db = open();
            try {
                db.put(pojo.key, pojo);
            } finally {
                db.close();
            }
        }

        @Override
        public <T extends BaseBean> void insertArray(String key, List<T> pojoList) throws SnappydbException {
            DB db = open();
            try {
                db.put(key, new ArrayList<>(pojoList));
            } finally {
                db.close();
            }
        }

        @Override
        public <T extends BaseBean> void update(T pojo) throws SnappydbException {
            insert(pojo);
        }

        /**
         * 删除即在该键下存入空值，之后 query 得到 null。
         */
        @Override
        public <T extends BaseBean> void delete(T pojo) throws SnappydbException {
            DB db = open();
            try {
                db.put(pojo.key, null);
            } finally {
                db.close();
            }
        }

        /**
         * 按 pojo 的 key 读取，没有存过时为 null。
         */
        @Override
        public <T extends BaseBean> T query(T pojo, Class<T> classType) throws SnappydbException {
            DB db = open();
            try {
                return db.getObject(pojo.key, classType);
            } catch (SnappydbException e) {
                return null;
            } finally {
                db.close();
            }
        }

        @Override
        public <T extends BaseBean> List<T> queryListByCondition(T pojo, Class<T> classType) throws SnappydbException {
            List<T> list = new ArrayList<>();
            T found = query(pojo, classType);
            if (found != null) {
                list.add(found);
            }
            return list;
        }

        @Override
        public <T extends BaseBean> void close() {
        }
    }
}
