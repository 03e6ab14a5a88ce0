/*
 * Sends one feedback entry to the feedback/add endpoint as a multipart request, with form fields
 * and the local screenshots attached as files. The presenter registers itself with its view when
 * built, and the view supplies the callback that receives the server's reply.
 */
package com.quameto.mvp.activitys.feedback;

import com.quameto.App;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ApiBase;
import com.quameto.bean.PhotoItem;
import com.quameto.network.RequestManager;
import com.quameto.network.UploadFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把反馈和截图一起上传(multipart), 结果交给页面的 getRequestListner
 */
public class AddrListPresenter implements BrandContract.AddrListPresenterContract {
    private final BrandContract.AddrListView mView;

    public AddrListPresenter(BrandContract.AddrListView view) {
        mView = view;
        // The view holds this presenter, so building the presenter is enough to wire both sides.
        mView.setPresenter(this);
    }

    @Override
    public void submitFeedBack(int sid, int type, ArrayList<PhotoItem> photoUrls, String question, String userPhone, int carType) {
        BaseRequest request = new BaseRequest() {
            @Override
            protected Map<String, String> getModelClass() {
                return new HashMap<>();
            }
        };
        request.setTailUrl("feedback/add");
        request.setMethod(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", String.valueOf(sid));
        params.put("type", String.valueOf(type));
        params.put("content", question);
        params.put("phone", userPhone);
        params.put("cartype", String.valueOf(carType));
        request.setPostParams(params);
        List<UploadFile> files = new ArrayList<>();
        if (photoUrls != null) {
            for (int i = 0; i < photoUrls.size(); i++) {
                String path = photoUrls.get(i).path;
                if (path != null && path.startsWith("file://")) {
                    files.add(new UploadFile("pic" + i, new File(path.substring("file://".length()))));
                }
            }
        }
        RequestManager.getInstance(App.getInstance()).sendMultipartRequest(request, files, ApiBase.class, mView.getRequestListner());
    }
}
