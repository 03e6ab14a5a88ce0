/*
 * Supplies the page set for kemu type 2: ten pages handed, with the shared exam layout and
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

public class ExamTwoFragment extends BasePageFragment {

    @Override
    protected ArrayList<HomeBasePage> initBaseItemPage() {
        // Same page classes and order as ExamThreeFragment. Unlike ExamOneFragment there is no
        // questions page, so this fragment itself is passed to no page. Every page that takes a
        // kemu type gets 2 through getKemuType.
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
        // Selects TwoAdapter in the base fragment's click analytics when the user is not advanced.
        return 2;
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
