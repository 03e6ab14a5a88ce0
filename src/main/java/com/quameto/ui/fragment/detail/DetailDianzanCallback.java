/*
 * On a selection, records a statistic chosen by detailParams.detailType. The values "jx", "jl" and
 * "pl" each have their own key, any other value records nothing, and the selected title is not
 * read.
 */
package com.quameto.ui.fragment.detail;

import com.quameto.ui.views.StringSelectionCallback;

class DetailDianzanCallback implements StringSelectionCallback {
    final AbsDetailFragment fragment;

    DetailDianzanCallback(AbsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(String title) {
        // A null detailType throws NullPointerException in this string switch.
        switch (fragment.detailParams.detailType) {
            case "jx":
                fragment.writeToStatistical("SchoolDetial_dianping_dianzan", false);
                break;
            case "jl":
                fragment.writeToStatistical("JiaolianDetial_dianping_dianzan", false);
                break;
            case "pl":
                fragment.writeToStatistical("PeilianDetial_dianping_dianzan", false);
                break;
            default:
                break;
        }
    }
}
