package com.zenvetia.meiyu.base;

import com.snappydb.SnappydbException;

import java.util.List;

/**
 * 一种对象在本地键值库中的增删改查。
 */
public interface IBaseDB<T extends BaseBean> {

    void insert(T object) throws SnappydbException;

    void insertArray(String key, List<T> objects) throws SnappydbException;

    void delete(T object) throws SnappydbException;

    void update(T object) throws SnappydbException;

    T query(T object) throws SnappydbException;

    List<T> queryListByCondition(T object) throws SnappydbException;

    void close() throws SnappydbException;
}
