/*
 * A view interface adding one argument-free callback, downlaodCallback, to IBaseView.
 */
package com.zenvetia.meiyu.interfaces;

import com.zenvetia.meiyu.base.IBaseView;

public interface IDownloadView extends IBaseView {
        void downlaodCallback();
}
