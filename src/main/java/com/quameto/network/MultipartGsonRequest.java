package com.quameto.network;

import com.android.a.a_2;
import com.android.a.x;
import com.android.a.y;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * POST request whose form params and files are sent as multipart parts through MultipartHttpStack.
 */
public class MultipartGsonRequest<T> extends GsonRequest<T> implements MultipartParams {

    private List<UploadFile> files = new ArrayList<UploadFile>();

    public MultipartGsonRequest(String url, Class<T> clazz, y<T> listener,
                                x errorListener, Map<String, String> params,
                                List<UploadFile> files, String cookie) {
        super(url, clazz, listener, errorListener, params, cookie);
        this.files = files;
    }

    @Override
    public List<UploadFile> getFiles() {
        return files;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null if m() throws, and addMultipartEntity would then fail on the null map.
        Map<String, String> params = null;
        try {
            params = m();
        } catch (a_2 e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String o() {
        return null;
    }

}
