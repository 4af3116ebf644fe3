/*
 * Stand-in for xUtils 2's DbException (no registry serves xUtils 2): the checked error of the
 * small ORM in {@link com.lidroid.xutils.DbUtils}.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
