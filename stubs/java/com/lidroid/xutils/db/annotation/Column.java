/*
 * Stand-in for xUtils 2's @Column (no registry serves xUtils 2): the column's default value in
 * the table that {@link com.lidroid.xutils.DbUtils} creates for the bean.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String defaultValue() default "";
}
