/*
 * Callback for the coach index request. It stores the result on HomeFoundFragment, replaces null
 * text fields with empty strings and shortens the name, then calls contactData to rebuild the
 * fragment's display.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class CoachIndexCallback implements ResponseCallback {
     final HomeFoundFragment fragment;

     CoachIndexCallback(HomeFoundFragment fragment) {
          this.fragment = fragment;
     }

     public void updateIndex(CoachIndex index) {
          fragment.mIndex = index;
          // Blanks replace missing text fields before contactData reads them.
          if (fragment.mIndex.listtoast == null) {
               fragment.mIndex.listtoast = "";
          }
          if (fragment.mIndex.coachtoast == null) {
               fragment.mIndex.coachtoast = "";
          }
          if (fragment.mIndex.picurl == null) {
               fragment.mIndex.picurl = "";
          }
          if (fragment.mIndex.name == null) {
               fragment.mIndex.name = "";
          } else {
               // Names of 8 or more characters keep only their first 8: a 10-character name loses
               // its last 2, while a 7-character name is kept whole.
               fragment.mIndex.name =
                    fragment.mIndex.name.length() >= 8 ? fragment.mIndex.name.substring(0, 8)
                         : fragment.mIndex.name;
          }

          fragment.contactData();
     }

    @Override
    public void finishUpdate(Object data) {
        updateIndex((CoachIndex) data);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // A network error shows a fixed message, while a string error shows the given message
        // unchanged.
        ToastUtil.show(fragment.mContext, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(fragment.mContext, message);
    }
}
