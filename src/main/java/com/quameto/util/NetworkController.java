/*
 * Runs a Request with a stored parameter after a connectivity check and reports integer states to
 * a StateListener. It sends 1 when the request starts and 4 when offline; NetworkCallback later
 * sends 2 or 3. Set the listener before calling execute, because both dereference it directly.
 */
package com.quameto.util;

import com.dortefen.android.lib.network.NetworkUtils;
import android.content.Context;

import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;

public class NetworkController<T, P> {

    StateListener<T> listener;// 接收各类回调的接口；

    private Request<T, P> task;

    private ResponseCallback<T> callback = new NetworkCallback(this);

    private P param;

    private final Context context;

    public NetworkController(final Context context, Request<T, P> task) {

        this.context = context;

        setTask(task);

    }

    public void execute() {
        boolean b = NetworkUtils.isNetworkAvailable(context);

        if (b) {
            listener.onStateChange(1);// 进入下载数据状态。

            task.request(param, callback);
        } else {

            listener.onStateChange(4);// 网络未连接
        }
    }

    public void setTask(Request<T, P> mTask) {
        this.task = mTask;
    }

    public void setListener(StateListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The parameter is kept, so a later plain execute reuses it.
     */
    public void executeWith(P p) {
        this.param = p;
        this.execute();
    }

    public void setParam(P param) {
        this.param = param;
    }
}
