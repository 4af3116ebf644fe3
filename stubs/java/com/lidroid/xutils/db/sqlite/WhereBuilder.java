/*
 * Stand-in for xUtils 2's WhereBuilder (no registry serves xUtils 2): builds a WHERE clause from
 * "column op value" conditions joined by AND/OR. Values become bind arguments ("?"), never part
 * of the SQL text (a list or array after "in" / "not in" one "?" an element); expr(...) appends the
 * caller's own SQL as it is.
 */
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    /** Adds the other builder's conditions, in brackets, joined by AND. */
    public WhereBuilder and(WhereBuilder where) {
        if (where.sql.length() == 0) {
            return this;
        }
        join("AND").append('(').append(where.sql).append(')');
        args.addAll(where.args);
        return this;
    }

    public WhereBuilder expr(String expr) {
        if (sql.length() > 0) {
            sql.append(' ');
        }
        sql.append(expr);
        return this;
    }

    public int getWhereItemSize() {
        return sql.length() == 0 ? 0 : 1;
    }

    /** The clause without the WHERE keyword, "?" for each value. */
    public String toString() {
        return sql.toString();
    }

    public String[] getStringArgs() {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(args.get(i));
        }
        return out;
    }

    public Object[] getArgs() {
        return args.toArray();
    }

    private StringBuilder join(String logic) {
        if (sql.length() > 0) {
            sql.append(' ').append(logic == null ? "AND" : logic).append(' ');
        }
        return sql;
    }

    private WhereBuilder append(String logic, String columnName, String op, Object value) {
        join(logic).append('"').append(columnName).append('"');
        value = TableUtils.toDb(value);
        if (value == null && "=".equals(op.trim())) {
            sql.append(" IS NULL");
        } else if (value == null && ("!=".equals(op.trim()) || "<>".equals(op.trim()))) {
            sql.append(" IS NOT NULL");
        } else if (op.trim().toUpperCase().matches("(NOT\\s+)?IN") && (value instanceof Iterable || value instanceof Object[])) {
            sql.append(' ').append(op).append(" (");
            for (Object item : value instanceof Object[] ? java.util.Arrays.asList((Object[]) value) : (Iterable<?>) value) {
                sql.append(sql.charAt(sql.length() - 1) == '(' ? "?" : ",?");
                args.add(TableUtils.toDb(item));
            }
            sql.append(')');
        } else {
            sql.append(' ').append(op).append(" ?");
            args.add(value);
        }
        return this;
    }
}
