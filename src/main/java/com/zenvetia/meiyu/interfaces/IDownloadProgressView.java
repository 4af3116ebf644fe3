/*
 * A view interface with two callbacks, downlaodWithProgressCallback and downlaodWithProgressError,
 * each passed an untyped Object.
 */
package com.zenvetia.meiyu.interfaces;

import com.zenvetia.meiyu.base.IBaseView;

public interface IDownloadProgressView extends IBaseView {
    void downlaodWithProgressCallback(Object t);

    void downlaodWithProgressError(Object t);
}
