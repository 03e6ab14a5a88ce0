/*
 * Sends a car model request through the shared API client, parses the response into
 * CarModelContent and routes the result through CarModelCallback. The request object supplies the
 * URL and method, while the POST params passed here come from this model's getPostParams.
 */
package com.quameto.b.request2;

import android.content.Context;

import com.quameto.bean.CarModelContent;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.ResponseCallback;
import com.quameto.dao.ApiClientHolder;

public class CarModelRequest extends BaseNetworkModel<CarModelContent, BaseRequest> {

    private Context context;

    public CarModelRequest(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Class getModelClass() {
        return CarModelContent.class;
    }

    @Override
    public void request(BaseRequest params, ResponseCallback<CarModelContent> callback) {
        ApiClientHolder.getInstance(context).sendRequestWithParams(params, getModelClass(),
                new CarModelCallback(this, callback), getPostParams());
    }
}
