/*
 * Supplies a shorter page set: seven pages with no spacer entries, handed with the shared exam
 * layout and container id to BasePageManager through BasePageFragment.
 */
package com.quameto.mvp.activitys.home.exam;

import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.mvp.activitys.home.adbanner.NormalAdBannerPage;
import com.quameto.mvp.activitys.home.exam.circle.ExamCircleBasePage;
import com.quameto.mvp.activitys.home.exam.driver.ExamDriverBasePage;
import com.quameto.mvp.activitys.home.exam.emptydiv.ExamEmptyBottomBasePage;
import com.quameto.mvp.activitys.home.exam.huodong.ExamHuodongBasePage;
import com.quameto.mvp.activitys.home.exam.questions.ExamQuestionsBasePage;
import com.quameto.mvp.activitys.home.exam.toptip.TipItemPage;

import java.util.ArrayList;

public class ExamZiGeZhengFragment extends BasePageFragment {

    @Override
    protected ArrayList<HomeBasePage> initBaseItemPage() {
        // Compared with ExamOneFragment, this list drops the expand page, the Pk page and both
        // spacers, keeping only the bottom page at the end. The questions page still receives this
        // fragment.
        ArrayList<HomeBasePage> basePageArray = new ArrayList<>();
        basePageArray.add(new TipItemPage(getKemuType())); //Tip
        basePageArray.add(new ExamQuestionsBasePage(this, getKemuType())); //Questions
        basePageArray.add(new NormalAdBannerPage(getKemuType()));//Ad
        basePageArray.add(new ExamCircleBasePage(getKemuType()));//Circle
        basePageArray.add(new ExamDriverBasePage(getKemuType()));//Driver
        basePageArray.add(new ExamHuodongBasePage(getKemuType()));//Huodong
        basePageArray.add(new ExamEmptyBottomBasePage()); //ExamEmptyBottom
        return basePageArray;
    }

    @Override
    protected int getKemuType() {
        // Shares 1 with ExamOneFragment, so the pages get the same kemu type. The click analytics
        // log OneAdapter for non-advanced users and ZiGeZheng for advanced ones, the latter
        // regardless of this value.
        return 1;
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
