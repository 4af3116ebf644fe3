/*
 * Serializable label node. Its tags list holds child labels of the same type, which forms a tree,
 * and pid is a separate parent-id string.
 */
package com.zenvetia.meiyu.modules.archive.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 描 述：标签实体类
 *
 */

public class LabelBeanNew implements Serializable{

    public String id;
    public String name;
    public String pid;

    /**
     * Child labels, which are the same type, so the structure can nest to any depth.
     */
    public List<LabelBeanNew> tags;

    /**
     * Two selection-state flags, both false by default.
     */
    public boolean isSelected;
    public boolean isAll;
}
