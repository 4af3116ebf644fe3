/*
 * A single callback that receives, as a plain list, the discussion members that match a text
 * search.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;

import java.util.List;

public interface IAllDisMemberView extends IBaseView {
    void loadDisMemberByTextCallback(List<DiscussionMemberBean> list);
}
