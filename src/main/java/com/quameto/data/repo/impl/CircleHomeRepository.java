/*
 * Gives each listener the circle entry at its index in a shared list, filled from a bundled
 * default resource until the server's list arrives. loadCircleHome delivers at once, then
 * registers the listener under its index. request fetches the list, and CircleHomeCallback
 * replaces circleHomes and calls notifyCallbacks, so every registered listener gets its entry
 * again.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.examgroup.ApiCircleHomeInfo;
import com.quameto.bean.examgroup.CircleHomeInfo;
import com.quameto.dao.ApiClientHolder;
import com.quameto.util.FileUtil;
import com.quameto.b.request.CircleHomeListener;
import com.quameto.b.request.CircleHomeRequest;
import com.quameto.b.request.ResponseCallback;
import com.quameto.provider.StudyServiceProvider;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.kmer.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleHomeRepository implements CircleHomeRequest {
	/**
	 * Package-private so CircleHomeCallback can replace it; null means neither the defaults nor
	 * server data are loaded yet.
	 */
	List<CircleHomeInfo> circleHomes;
    /**
     * Holds one listener per index: registering a second one for the same index replaces the
     * first.
     */
    private Map<Integer, CircleHomeListener> callbacks = new HashMap<Integer, CircleHomeListener>();
	private Context context;

    public CircleHomeRepository(Context context) {
        this.context = context;
    }

    final void notifyCallbacks() {
        for (Map.Entry<Integer, CircleHomeListener> entry: callbacks.entrySet()) {
            deliverCircleHome(entry.getKey(), entry.getValue());
        }
    }

    private void deliverCircleHome(int index, CircleHomeListener callback) {
        // Falls back to the bundled default list until the server has answered
        if (circleHomes == null) {
            circleHomes = FileUtil.readObject(context, context.getResources().openRawResource(R.raw.default_circle_home), ApiCircleHomeInfo.class).getResult();
            StudyServiceProvider.getInstance(context).request(null,null);
        }
        // index must be non-negative, since the check covers only the upper end: with 3 entries,
        // index 3 returns without a call, while get would throw for -1.
        if (circleHomes.size() == 0 || circleHomes.size() <= index) {
            return;
        } else {
            CircleHomeInfo circleHome = circleHomes.get(index);
            if (circleHome != null) {
                callback.onCircleSelected(circleHome);
            }
        }
    }

    @Override
    public void loadCircleHome(int cityType, CircleHomeListener callback) {
        deliverCircleHome(cityType, callback);
        callbacks.put(cityType, callback);
    }

	@Override
	public void request(BaseRequest req, ResponseCallback<List<CircleHomeInfo>> callback) {
		// Neither req nor callback is used; results arrive only through CircleHomeCallback and the
		// registered listeners.
		BaseRequest request = new VersionedRequest();
		request.setTailUrl("jkq/groupentry");
		request.setMethod(0);
		ApiClientHolder.getInstance(context).sendRequest(request, ApiCircleHomeInfo.class, new CircleHomeCallback(this));
	}
}
