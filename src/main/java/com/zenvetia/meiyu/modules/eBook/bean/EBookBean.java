package com.zenvetia.meiyu.modules.eBook.bean;

import java.io.Serializable;

/**
 * A textbook of the e-book library; mine is 1 when the student has collected it.
 */
public class EBookBean implements Serializable {
    public String id;
    public String name;
    public String image;
    public int paper_range;
    public int mine;
}
