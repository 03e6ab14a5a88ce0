/*
 * Supplies the page set for kemu type 4: eleven pages handed, together with the shared exam layout
 * and the exam_basepage_group id, to BasePageManager through BasePageFragment.
 */
package com.quameto.mvp.activitys.home.exam;

import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.mvp.activitys.home.adbanner.MixAdBannerPage;
import com.quameto.mvp.activitys.home.exam.circle.ExamCircleBasePage;
import com.quameto.mvp.activitys.home.exam.driver.ExamDriverBasePage;
import com.quameto.mvp.activitys.home.exam.emptydiv.ExamEmptyBottomBasePage;
import com.quameto.mvp.activitys.home.exam.emptydiv.ExamEmptyDivBasePage;
import com.quameto.mvp.activitys.home.exam.expand.ExamExpandBasePage;
import com.quameto.mvp.activitys.home.exam.huodong.ExamHuodongBasePage;
import com.quameto.mvp.activitys.home.exam.learnerpk.PkItemPage;
import com.quameto.mvp.activitys.home.exam.questions.ExamQuestionsBasePage;
import com.quameto.mvp.activitys.home.exam.toptip.TipItemPage;

import java.util.ArrayList;

public class ExamFourFragment extends BasePageFragment {

    @Override
    protected ArrayList<HomeBasePage> initBaseItemPage() {
        // The list goes to BasePageManager in this order. Each page that takes a kemu type gets
        // getKemuType(), so all of them see 4, and the questions page also receives this fragment.
        // The two spacer entries are separate instances, one per position. This list differs from
        // ExamOneFragment's only in using MixAdBannerPage instead of NormalAdBannerPage.
        ArrayList<HomeBasePage> basePageArray = new ArrayList<>();
        basePageArray.add(new TipItemPage(getKemuType())); //Tip
        basePageArray.add(new ExamQuestionsBasePage(this, getKemuType())); //Questions
        basePageArray.add(new ExamExpandBasePage(getKemuType())); //Expand
        basePageArray.add(new ExamEmptyDivBasePage()); // 空白
        basePageArray.add(new MixAdBannerPage(getKemuType()));//Ad
        basePageArray.add(new PkItemPage(getKemuType()));//Pk
        basePageArray.add(new ExamEmptyDivBasePage()); // 空白
        basePageArray.add(new ExamCircleBasePage(getKemuType()));//Circle
        basePageArray.add(new ExamDriverBasePage(getKemuType()));//Driver
        basePageArray.add(new ExamHuodongBasePage(getKemuType()));//Huodong
        basePageArray.add(new ExamEmptyBottomBasePage()); //Bottom
        return basePageArray;
    }

    @Override
    protected int getKemuType() {
        // Also selects the FourAdapter analytics event in BasePageFragment's click callback for
        // non-advanced users.
        return 4;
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
