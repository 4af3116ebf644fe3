/*
 * Single callback that hands the view a PlayWordGameResponse; this interface declares no error
 * method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.PlayWordGameResponse;

public interface IPlayWordGameView extends IBaseView {
    void playWordGameCallback(PlayWordGameResponse wordGameResponse);
}
