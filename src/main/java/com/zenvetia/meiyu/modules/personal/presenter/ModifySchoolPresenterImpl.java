/*
 * Searches for schools that match a SchoolRequest through the school model and passes the parsed
 * result to the view's loadSchoolCallback. initModel must run before loadSchoolByCondition,
 * because it creates the model that call uses.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.PersonalJsonUtils;
import com.zenvetia.meiyu.modules.personal.model.IModifySchoolModel;
import com.zenvetia.meiyu.modules.personal.model.ModifySchoolModelImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifySchoolView;
import com.zenvetia.meiyu.modules.personal.vo.request.SchoolRequest;

/**
 * 修改学校
 */

public class ModifySchoolPresenterImpl extends BasePresenter<IModifySchoolView> implements IModifySchoolPresenter {
    private IModifySchoolModel iModifySchoolModel;

    public ModifySchoolPresenterImpl(IModifySchoolView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iModifySchoolModel = new ModifySchoolModelImpl();
    }

    @Override
    public void loadSchoolByCondition(SchoolRequest request) {
        // The listener is built without the view and does not call super.onSuccess. The raw text
        // is parsed by PersonalJsonUtils.readSchoolResponse, and failures are left to the base
        // TransactionListener.
        iModifySchoolModel.loadSchoolByCondition(request, new TransactionListener() {
            @Override
            public void onSuccess(String apiResponse) {
                mView.loadSchoolCallback(PersonalJsonUtils.readSchoolResponse(apiResponse));
            }
        });
    }
}
