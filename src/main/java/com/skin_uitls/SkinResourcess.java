package com.skin_uitls;

import android.content.res.Resources;

import com.zenvetia.meiyu.base.BaseApplication;

/**
 * Holds the resources of the loaded skin package (see SkinManager); until one is loaded, the app's own.
 */
public class SkinResourcess {
    private static final SkinResourcess INSTANCE = new SkinResourcess();
    private Resources skinResources;

    public static SkinResourcess getInstance() {
        return INSTANCE;
    }

    public Resources getSkinResources() {
        return skinResources != null ? skinResources : BaseApplication.getInstance().getResources();
    }

    void setSkinResources(Resources resources) {
        skinResources = resources;
    }
}
