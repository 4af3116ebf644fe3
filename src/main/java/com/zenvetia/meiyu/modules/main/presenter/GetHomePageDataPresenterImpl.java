/*
 * Serves home-page data for the view from two places. getHomePageData fetches it over the network
 * with the FastJson-parsing API service and delivers it straight to the view. loadHomePageFromDB
 * and insertHomePageIntoDB pass the request and this presenter's Handler to the model. The Handler
 * picks out results and forwards them to the view as loadHomePageFromDBCallback. Both database
 * methods need initModel to have assigned iGetHomePageDataModel first.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import android.os.Handler;
import android.os.Message;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.main.beans.HomePageBean;
import com.zenvetia.meiyu.modules.main.model.GetHomePageDataModelImpl;
import com.zenvetia.meiyu.modules.main.model.IGetHomePageDataModel;
import com.zenvetia.meiyu.modules.main.view.IGetHomePageDataView;
import com.zenvetia.meiyu.modules.main.vo.request.HomePageBeanRequest;
import com.zenvetia.meiyu.utils.StringUtils;

public class GetHomePageDataPresenterImpl extends BasePresenter<IGetHomePageDataView> implements IGetHomePageDataPresenter{

    /**
     * This Handler is made with the no-argument constructor, so it binds to the Looper of the
     * thread that builds the presenter, and handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what equal to 4 reach the view, and messages with any other what
            // value are dropped.
            if (msg.what == 4) {//主页数据加载完成后，通知View刷新UI
                HomePageBean homePageBean = (HomePageBean) msg.obj;
                // A null payload becomes an empty HomePageBean, so the view always gets a non-null
                // bean.
                if (homePageBean == null) {
                    homePageBean = new HomePageBean();
                }
                mView.loadHomePageFromDBCallback(homePageBean);
            }
        }
    };

    public GetHomePageDataPresenterImpl(IGetHomePageDataView mView) {
        super(mView);
    }

    private IGetHomePageDataModel iGetHomePageDataModel;

    @Override
    public void getHomePageData() {
        // The parameters map is not built here, because this service call takes no arguments.
        APIManager.getInstance().getAPIServiceAnalysisFastJson().getHomePageData().enqueue(new BaseCallBack<HomePageBean>(mView) {
            @Override
            public void success(HomePageBean data, int total, String message) {
                mView.getHomePageDataCallback(data);
            }

            @Override
            public void failure(int code, String msg) {
                // A failure makes no view callback; it only shows a toast, and only when msg is
                // non-empty.
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }

    @Override
    public void updateHomePageBean(HomePageBeanRequest homePageBeanRequest) {

    }

    @Override
    public void loadHomePageFromDB(HomePageBeanRequest homePageBeanRequest) {
        // The model receives the handler so it can post its result back as a Message.
        iGetHomePageDataModel.loadHomePageFromDB(homePageBeanRequest,handler);
    }

    @Override
    public void insertHomePageIntoDB(HomePageBeanRequest homePageBeanRequest) {
        iGetHomePageDataModel.insertHomePageIntoDB(homePageBeanRequest,handler);
    }

    @Override
    public void initModel() {
        iGetHomePageDataModel = new GetHomePageDataModelImpl();
    }


}
