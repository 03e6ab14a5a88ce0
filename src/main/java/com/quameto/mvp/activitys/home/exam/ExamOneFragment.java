/*
 * Supplies the page set for kemu type 1: eleven pages handed, with the shared exam layout and
 * container id, to BasePageManager through BasePageFragment.
 */
package com.quameto.mvp.activitys.home.exam;

import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.mvp.activitys.home.adbanner.NormalAdBannerPage;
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

public class ExamOneFragment extends BasePageFragment {

    @Override
    protected ArrayList<HomeBasePage> initBaseItemPage() {
        // The manager receives the pages in this order, with two distinct spacer instances after
        // the expand page and after the Pk page. The questions page gets this fragment along with
        // the kemu type. The set matches ExamFourFragment's except that NormalAdBannerPage takes
        // the place of MixAdBannerPage.
        ArrayList<HomeBasePage> basePageArray = new ArrayList<>();
        basePageArray.add(new TipItemPage(getKemuType())); //Tip
        basePageArray.add(new ExamQuestionsBasePage(this, getKemuType())); //Questions
        basePageArray.add(new ExamExpandBasePage(getKemuType())); //Expand
        basePageArray.add(new ExamEmptyDivBasePage()); // 空白
        basePageArray.add(new NormalAdBannerPage(getKemuType()));//Ad
        basePageArray.add(new PkItemPage(getKemuType()));//Pk
        basePageArray.add(new ExamEmptyDivBasePage()); // 空白
        basePageArray.add(new ExamCircleBasePage(getKemuType()));//Circle
        basePageArray.add(new ExamDriverBasePage(getKemuType()));//Driver
        basePageArray.add(new ExamHuodongBasePage(getKemuType()));//Huodong
        basePageArray.add(new ExamEmptyBottomBasePage()); //Bottom
        return basePageArray;
    }

    @Override
    protected int getBasePageParentId() {
        return R.id.exam_basepage_group;
    }

    @Override
    protected int getKemuType() {
        // ExamZiGeZhengFragment returns the same 1, so its pages receive the same kemu type as
        // these. For non-advanced users this value logs OneAdapter.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_exam_fragment_v5;
    }
}
