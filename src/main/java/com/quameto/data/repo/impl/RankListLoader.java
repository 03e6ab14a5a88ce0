/*
 * Builds the ranking request from the caller's exam details plus stored account data and sends it,
 * with RankListCallback handling the reply.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.RankList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request.RankListSource;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.ExtraInfo;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class RankListLoader implements RankListSource {

    private Context context;

    public RankListLoader(Context context) {
        this.context = context;
    }

    @Override
    public void request(ExtraInfo extraInfo, ResponseCallback<RankList> callback) {
        // Values from extraInfo are put as they are; a HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("kemutype", extraInfo.kemuType);
        map.put("cartype", extraInfo.carType);
        map.put("provinceid", extraInfo.provinceId);
        // The user id comes from the account manager, while face and nickname come from UserPrefs.
        map.put("userid", AccountManager.getInstance(context).getUserId());
        map.put("face", UserPrefs.getUserFace(context));
        map.put("nickname", UserPrefs.getUserName(context));
        map.put("examscore", extraInfo.examScore);
        map.put("examtime", extraInfo.examTime);
        ApiClientHolder.getInstance(context).fetchRank(map, new RankListCallback(this, callback));
    }
}
