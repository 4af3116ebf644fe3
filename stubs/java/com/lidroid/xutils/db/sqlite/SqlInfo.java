/*
 * Stand-in for xUtils 2's SqlInfo (no registry serves xUtils 2): an SQL statement with its bind
 * arguments, run by {@link com.lidroid.xutils.DbUtils#execNonQuery(SqlInfo)}.
 */
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {

    private final String sql;
    private final Object[] bindArgs;

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs == null ? new Object[0] : bindArgs;
    }

    public String getSql() {
        return sql;
    }

    public Object[] getBindArgs() {
        return bindArgs;
    }
}
