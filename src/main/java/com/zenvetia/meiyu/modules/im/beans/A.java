package com.zenvetia.meiyu.modules.im.beans;

/**
 * The one table of the "a_db" database (columns id, name).
 */
public class A {
    public int id;
    public String name;
}
