/*
 * A question category with an int id and a display name. QaCateGridAdapter picks the category's
 * icon from the ids -1 to -4.
 */
package com.zenvetia.meiyu.modules.personal.beans;

public class QaCateBean {

    public int id;

    public String name;

}
