package com.zenvetia.meiyu.modules.im.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat message as its parts; MessageUtil writes it as and reads it from the XML text sent over
 * UDP.
 */
public class MsgData {
    public List<BaseData> datas = new ArrayList<>();
    public int color;
    public boolean bold;
    public String font;
    public boolean italic;
    public int size;
    public String underline;
}
