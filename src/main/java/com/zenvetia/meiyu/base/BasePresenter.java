package com.zenvetia.meiyu.base;

/**
 * 业务层的基类：持有视图，构造时调用 initModel 建立数据层。
 */
public abstract class BasePresenter<V> {

    protected final String TAG = getClass().getSimpleName();

    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
        initModel();
    }

    public abstract void initModel();
}
