/*
 * Reads the driving-skill entries from a bundled raw JSON resource chosen by subject and pushes
 * them to the view in the same call.
 */
package com.quameto.mvp.activitys.home.exam.driverskill;

import com.quameto.App;
import com.quameto.bean.AdDownloadList;
import com.quameto.kmer.R;
import com.quameto.util.FileUtil;

/**
 * 驾驶技巧的入口来自随包的 kemu2link / kemu3link
 */
public class DriverSkillPresenter implements DriverSkillContract.Presenter {
    private DriverSkillContract.SkillView mView;

    public DriverSkillPresenter(DriverSkillContract.SkillView view) {
        mView = view;
        // The presenter registers itself in the constructor, so the view has its presenter as soon
        // as this object exists.
        mView.setPresenter(this);
    }

    @Override
    public void loadSkillItems(int skillType) {
        // Any skillType other than 3 falls back to the subject 2 resource.
        int rawId = skillType == 3 ? R.raw.kemu3link : R.raw.kemu2link;
        AdDownloadList list = FileUtil.readObject(App.getInstance(),
                App.getInstance().getResources().openRawResource(rawId), AdDownloadList.class);
        // Nothing is sent when the resource yields no list, so the view keeps what it showed
        // before.
        if (list != null && list.getData() != null) {
            mView.refreshUi(list.getData());
        }
    }
}
