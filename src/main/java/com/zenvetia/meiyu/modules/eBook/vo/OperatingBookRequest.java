/*
 * Request naming a textbook by textbook_id and an operation by type. Both are public fields, so
 * the getters and setters are only other routes to the same values.
 */
package com.zenvetia.meiyu.modules.eBook.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class OperatingBookRequest extends BaseRequest{

    public int textbook_id;
    public int type;

    public int getTextbook_id() {
        return textbook_id;
    }

    public void setTextbook_id(int textbook_id) {
        this.textbook_id = textbook_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
