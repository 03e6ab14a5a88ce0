/*
 * Gives one place to obtain the app's request services: detail, country and brand, detail
 * comments, analysis lists, the circle loaders, and the VIP status, channel, price and cancel
 * services. It keeps the Application from its first getInstance call as the context. Most getters
 * delegate to the static singleton holders, so repeated calls return the same objects.
 * getDataSource instead builds a fresh request on every call.
 */
package com.quameto.provider;

import android.app.Application;
import android.content.Context;

import com.quameto.bean.ApiAnalysisList;
import com.quameto.bean.ExamAnalysisList;
import com.quameto.bean.detail.Detail;
import com.quameto.bean.detail.DetailCommentList;
import com.quameto.bean.examgroup.AdorersBean;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.bean.examgroup.CircleInfo;
import com.quameto.bean.examgroup.GetFlowersBean;
import com.quameto.bean.examgroup.RecordInfoList;
import com.quameto.bean.examgroup.SendFlowersBean;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.CarBrandRequest;
import com.quameto.b.request.CountryRequest;
import com.quameto.b.request.DetailCommentRequest;
import com.quameto.b.request.DetailQuestionRequest;
import com.quameto.b.request.Request;
import com.quameto.b.request.SimpleStringRequest;
import com.quameto.b.request.VipPayChannelRequest;
import com.quameto.b.request.VipPriceRequest;
import com.quameto.b.request.VipStatusRequest;
import com.quameto.core.request.manager.provider.CancelPayProvider;
import com.quameto.core.request.manager.provider.PayChannelProvider;
import com.quameto.core.request.manager.provider.VipPriceProvider;
import com.quameto.core.request.manager.provider.VipStatusProvider;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.DetailParams;
import com.quameto.b.request2.PagedIdParams;

public class ServiceRegistry {
    private static ServiceRegistry instance;
    private final Context context;

    private ServiceRegistry(Application app) {
        context = app;
    }

    /**
     * The Application from the first call is kept. Later arguments are ignored once the registry
     * exists.
     */
    public static ServiceRegistry getInstance(Application app) {
        if (instance == null) {
            instance = new ServiceRegistry(app);
        }
        return instance;
    }

    // 详解页服务
    public Request<Detail, DetailParams> getDetailService() {
        return DetailProvider.getInstance(context);
    }
    /**
     * Returns the very same instance as getDetailService.
     */
    public Request<Detail, DetailParams> getDetailHelper() {
        return DetailProvider.getInstance(context);
    }

    /**
     * Delegates to the country request singleton in DataProviderHolder.
     */
    public CountryRequest getLoginService() {
        return DataProviderHolder.getPrimaryService(context);
    }

    /**
     * Delegates to the car brand request singleton in DataProviderHolder.
     */
    public CarBrandRequest getAccountService() {
        return DataProviderHolder.getSecondaryService(context);
    }

    // Detail 评论页
    public Request getCommentService() {
        // Returned as a raw Request, so callers get no compile-time check of the result or
        // parameter types.
        return DetailQuestionRequest.getInstance(context);
    }

    public Request<DetailCommentList, DetailParams> getCommentListService() {
        // Supplies a Request that takes DetailParams and yields a DetailCommentList.
        return DetailCommentRequest.getInstance(context);
    }

    // 题目分析列表
    public Request<ExamAnalysisList, PagedIdParams> getDataSource() {
        // Not cached: each call creates a new anonymous BaseNetworkModel bound to the registry's
        // context.
        return new BaseNetworkModel<ExamAnalysisList, PagedIdParams>(context) {
            @Override
            protected Class getModelClass() {
                // The response is parsed as ApiAnalysisList.
                return ApiAnalysisList.class;
            }
        };
    }

    public Request<CircleInfo, BaseRequest> getCircleService() {
        // Each circle getter returns the matching loader from CircleServiceProvider. It is created
        // on first use with the Application context if nothing else created it earlier.
        return CircleServiceProvider.getCircleLoader(context);
    }

    public Request<GetFlowersBean, BaseRequest> getFlowersService() {
        return CircleServiceProvider.getFlowerLoader(context);
    }

    public Request<SendFlowersBean, BaseRequest> getSendFlowersService() {
        return CircleServiceProvider.getSendFlowersLoader(context);
    }

    public Request<AdorersBean, BaseRequest> getAdorersService() {
        return CircleServiceProvider.getAdorersLoader(context);
    }

    public Request<Object, BaseRequest> getCircleObjectService() {
        // Exposes the base API loader with an Object result, leaving callers to cast whatever it
        // returns.
        return CircleServiceProvider.getBaseApiLoader(context);
    }

    public Request<CircleDetailInfo, BaseRequest> getCircleDetailService() {
        return CircleServiceProvider.getCircleDetailLoader(context);
    }

    public Request<CircleCommentInfo, BaseRequest> getCircleCommentService() {
        return CircleServiceProvider.getCircleCommentLoader(context);
    }

    public Request<RecordInfoList, BaseRequest> getRecordService() {
    	return CircleServiceProvider.getRecordLoader(context);
    }

    public VipStatusRequest getVipPayService() {
        // The VIP getters use the providers, not the pay services above.
        return VipStatusProvider.getInstance(context);
    }

    public VipPayChannelRequest getVipChannelService() {
        return PayChannelProvider.getInstance(context);
    }

    public VipPriceRequest getVipPriceService() {
        return VipPriceProvider.getInstance(context);
    }

    public SimpleStringRequest getVipCancelPayService() {
        return CancelPayProvider.getInstance(context);
    }
}
