package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;

/**
 * Background rows behind the guess-the-word level tree: the level game's plain tree background
 * (chuangguan_bg_item), one row per tree row.
 */
public class GuessWordTreeBGAdapter extends ChuangGuanTreeBGAdapter {

    public GuessWordTreeBGAdapter(Context context, int size) {
        super(context, size, 0, "");
    }
}
