/*
 * Audio load request carrying an Android Context, a url, a type code, a music type and a side
 * flag; callers pick a constructor by how many values they have.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import android.content.Context;

import com.zenvetia.meiyu.base.BaseRequest;

public class LoadMp3Request extends BaseRequest {
    public Context context;
    public String url;
    public int type;
    public int musicType;
    /**
     * Starts at -1 and no constructor assigns it, so it changes only when a caller writes it
     * directly.
     */
    public int leftOrRight = -1;

    public LoadMp3Request() {
    }

    /**
     * Leaves musicType at 0 and leftOrRight at -1.
     */
    public LoadMp3Request(Context context, String url, int type) {
        this.context = context;
        this.url = url;
        this.type = type;
    }

    public LoadMp3Request(Context context, String url, int type, int musicType) {
        this.context = context;
        this.url = url;
        this.type = type;
        this.musicType = musicType;
    }
}
