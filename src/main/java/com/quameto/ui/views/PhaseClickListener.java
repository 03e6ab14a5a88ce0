/*
 * Opens VIPPhaseActivity for the phase captured when this listener was created. The
 * VIPPhaseLockInfoBean goes into the intent extras as a Serializable under the key vip_phase_info.
 */
package com.quameto.ui.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.ui.activitys.vip.VIPPhaseActivity;

class PhaseClickListener implements View.OnClickListener {
    final ExpertPhaseView owner;
    final VIPPhaseLockInfoBean phaseInfo;

    PhaseClickListener(ExpertPhaseView owner, VIPPhaseLockInfoBean phaseInfo) {
        this.owner = owner;
        this.phaseInfo = phaseInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), VIPPhaseActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity must read this same key.
        bundle.putSerializable("vip_phase_info", phaseInfo);
        intent.putExtras(bundle);
        owner.getContext().startActivity(intent);
    }
}
