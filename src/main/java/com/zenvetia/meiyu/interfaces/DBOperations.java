/*
 * Declares generic storage operations on BaseBean objects over SnappyDB, with every method able to
 * throw SnappydbException. insertArray stores a list under an explicit key, while query and
 * queryListByCondition take a bean and its Class to return typed results.
 */
package com.zenvetia.meiyu.interfaces;

import com.snappydb.SnappydbException;
import com.zenvetia.meiyu.base.BaseBean;

import java.util.List;

public interface DBOperations {
    <T extends BaseBean> void insert(T pojo) throws SnappydbException;

    <T extends BaseBean> void insertArray(String key, List<T> pojoList) throws SnappydbException;

    <T extends BaseBean> void update(T pojo) throws SnappydbException;

    <T extends BaseBean> void delete(T pojo) throws SnappydbException;

    <T extends BaseBean> T query(T pojo,Class<T> classType) throws SnappydbException;

    <T extends BaseBean> List<T> queryListByCondition(T pojo,Class<T> classType) throws SnappydbException;

    <T extends BaseBean> void close() throws SnappydbException;
}
