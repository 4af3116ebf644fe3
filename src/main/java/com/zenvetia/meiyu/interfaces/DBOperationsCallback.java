/*
 * A callback that receives a SnappyDB DB handle and returns a value of type T.
 */
package com.zenvetia.meiyu.interfaces;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

public interface DBOperationsCallback<T> {
    T doInSnappyDB(DB snappyDB) throws SnappydbException;
}
