/*
 * Turns the bind form of a BindCoachActivity into POST parameters: user id, name, mobile, an
 * optional SMS code, a verify flag and the coach id.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

class BindCoachRequest extends BaseRequest {
    final BindCoachActivity activity;


    BindCoachRequest(BindCoachActivity bindcoachactivity) {
        activity = bindcoachactivity;
    }

    /**
     * Fields are read each time this is called, not in the constructor, so the map always reflects
     * the form's current text.
     */
    @Override
    protected Map<String, String> getModelClass() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
        hashmap.put("username", activity.mNameEdit.getText().toString());
        hashmap.put("mobile", activity.mMobileEdit.getText().toString());
        // An already verified number sends no code at all; otherwise whatever is in the code field
        // is sent, even if it is empty.
        if (!activity.mHasVerifiedNumber) {
            hashmap.put("code", activity.mCodeEdit.getText().toString());
        }
        StringBuilder stringbuilder = new StringBuilder();
        String s;
        if (activity.mHasVerifiedNumber) {
            s = "1";
        } else {
            s = "0";
        }
        // verify is "1" when mHasVerifiedNumber is true and "0" otherwise; appending "" leaves the
        // value unchanged.
        hashmap.put("verify", stringbuilder.append(s).append("").toString());
        hashmap.put("coachid", String.valueOf(activity.mCoachId));
        return hashmap;
    }
}
