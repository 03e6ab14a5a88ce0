/*
 * Supplies the page set for kemu type 3: ten pages handed, with the shared exam layout and
 * container id, to BasePageManager through BasePageFragment.
 */
package com.quameto.mvp.activitys.home.exam;

import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.mvp.activitys.home.adbanner.NormalAdBannerPage;
import com.quameto.mvp.activitys.home.exam.basicarea.BasicAreaBasePage;
import com.quameto.mvp.activitys.home.exam.circle.ExamCircleBasePage;
import com.quameto.mvp.activitys.home.exam.driverskill.DriverSkillBasePage;
import com.quameto.mvp.activitys.home.exam.emptydiv.ExamEmptyBottomBasePage;
import com.quameto.mvp.activitys.home.exam.emptydiv.ExamEmptyDivBasePage;
import com.quameto.mvp.activitys.home.exam.huodong.ExamHuodongBasePage;
import com.quameto.mvp.activitys.home.exam.toptip.TipItemPage;
import com.quameto.mvp.activitys.home.exam.video.VideoBasePage;

import java.util.ArrayList;

public class ExamThreeFragment extends BasePageFragment {

    @Override
    protected ArrayList<HomeBasePage> initBaseItemPage() {
        // Order is kept when the list goes to the manager, and spacers follow the video page and
        // the driver-skill page. The list is identical to ExamTwoFragment's, so only getKemuType
        // tells the two apart, and each page that takes the kemu type receives 3.
        ArrayList<HomeBasePage> basePageArray = new ArrayList<>();
        basePageArray.add(new TipItemPage(getKemuType())); //Tip
        basePageArray.add(new BasicAreaBasePage(getKemuType())); //Basic
        basePageArray.add(new VideoBasePage(getKemuType())); //Video
        basePageArray.add(new ExamEmptyDivBasePage()); // 空白
        basePageArray.add(new NormalAdBannerPage(getKemuType()));//Ad
        basePageArray.add(new DriverSkillBasePage(getKemuType()));//DriverSkill
        basePageArray.add(new ExamEmptyDivBasePage()); // 空白
        basePageArray.add(new ExamCircleBasePage(getKemuType()));//Circle
        basePageArray.add(new ExamHuodongBasePage(getKemuType()));//Huodong
        basePageArray.add(new ExamEmptyBottomBasePage()); //Bottom
        return basePageArray;
    }

    @Override
    protected int getKemuType() {
        // For non-advanced users this selects the ThreeAdapter analytics event.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_exam_fragment_v5;
    }

    @Override
    protected int getBasePageParentId() {
        return R.id.exam_basepage_group;
    }
}
