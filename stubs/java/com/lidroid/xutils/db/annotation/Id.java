/*
 * Stand-in for xUtils 2's @Id (no registry serves xUtils 2): marks the primary-key field of a
 * bean stored by {@link com.lidroid.xutils.DbUtils}. An int/long key is auto-incremented unless
 * a value is assigned; without the annotation the field named "id" (or "_id") is the key.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
}
