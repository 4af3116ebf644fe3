/*
 * Holds three String values and a String list, with getters and setters and no other logic; the
 * list is stored and returned by reference, so any later change a caller makes to it shows through
 * the getter.
 */
package com.zenvetia.meiyu.modules.practice.beans;

import java.util.List;

public class PracticeMarkBean {
    private String pipei;
    private String yindiao;
    private String yinliang;

    public String getPipei() {
        return pipei;
    }

    public void setPipei(String pipei) {
        this.pipei = pipei;
    }

    public String getYindiao() {
        return yindiao;
    }

    public void setYindiao(String yindiao) {
        this.yindiao = yindiao;
    }

    public String getYinliang() {
        return yinliang;
    }

    public void setYinliang(String yinliang) {
        this.yinliang = yinliang;
    }

    public List<String> getKoufen() {
        return koufen;
    }

    public void setKoufen(List<String> koufen) {
        this.koufen = koufen;
    }

    private List<String> koufen;
}
