/*
 * Holder for update details, filled either by the four-argument constructor or field by field
 * after the no-arg one.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

public class UpdateInfo {
    public UpdateInfo(String number, String url, String contents, int time) {
        this.number = number;
        this.url = url;
        this.contents = contents;
        this.time = time;
    }

    public UpdateInfo() {
    }

    public int time;
    public String number;
    public String url;
    public String contents;
}
