/*
 * Mutable record of one blank's answer text and whether it was judged right; the fill-in view
 * holder reads both to choose the shown text and badge style.
 */
package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 用户填空题对象
 */
public class UserFillInBean {

    /**
     * 用户填写的答案
     */
    public String textEd;

    /**
     * 用户答案是否正确
     */
    public boolean isRight;


    public String getTextEd() {
        return textEd;
    }

    public void setTextEd(String textEd) {
        this.textEd = textEd;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }
}
