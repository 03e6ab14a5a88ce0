/*
 * Query params for the super coach index. The user id comes from AccountManager and is "-1" when
 * no one is logged in, while the city and school ids come from user prefs through the App
 * instance. The map is rebuilt on each call, so it reflects the current login and location.
 */
package com.quameto.b.supercoach;

import android.content.Context;

import com.quameto.App;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

final class SuperCoachRequest extends BaseRequest {

    final Context context;

    SuperCoachRequest(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(context).getUserId());
        map.put("cityid", UserPrefs.getCityId(App.getInstance()));
        map.put("jxid", UserPrefs.getSchoolId(App.getInstance()));
        return map;
    }
}
