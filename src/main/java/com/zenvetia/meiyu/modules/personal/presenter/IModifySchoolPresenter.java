/*
 * Contract for searching schools by condition, implemented by ModifySchoolPresenterImpl.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.modules.personal.vo.request.SchoolRequest;

public interface IModifySchoolPresenter {
    /**
     * 按条件搜索学校
     */
    public void loadSchoolByCondition(SchoolRequest request);
}
