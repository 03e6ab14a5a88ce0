/*
 * Callback that receives a loaded BaoGuoRenList so a fragment can refresh.
 */
package com.quameto.b.request;

import com.quameto.bean.BaoGuoRenList;

public interface BaoguoRenListener {

    void updateFragment(BaoGuoRenList data);
}
