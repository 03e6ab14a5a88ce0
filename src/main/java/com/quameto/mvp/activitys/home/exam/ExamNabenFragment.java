/*
 * Supplies the page set for kemu type 5: seven pages handed, with the shared exam layout and
 * container id, to BasePageManager through BasePageFragment.
 */
package com.quameto.mvp.activitys.home.exam;

import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.mvp.activitys.home.adbanner.MixAdBannerPage;
import com.quameto.mvp.activitys.home.exam.basicarea.NabenBasicAreaBasePage;
import com.quameto.mvp.activitys.home.exam.circle.ExamCircleBasePage;
import com.quameto.mvp.activitys.home.exam.emptydiv.ExamEmptyBottomBasePage;
import com.quameto.mvp.activitys.home.exam.emptydiv.ExamEmptyDivBasePage;
import com.quameto.mvp.activitys.home.exam.toptip.TipItemPage;
import com.quameto.mvp.activitys.home.exam.video.VideoBasePage;

import java.util.ArrayList;

public class ExamNabenFragment extends BasePageFragment {

    @Override
    protected ArrayList<HomeBasePage> initBaseItemPage() {
        // Order is kept when the list goes to the manager. NabenBasicAreaBasePage is built without
        // a kemu type, unlike the BasicAreaBasePage used by ExamTwoFragment and ExamThreeFragment.
        // A single spacer sits between the video and ad pages.
        ArrayList<HomeBasePage> basePageArray = new ArrayList<>();
        basePageArray.add(new TipItemPage(getKemuType())); //Tip
        basePageArray.add(new NabenBasicAreaBasePage()); //Basic
        basePageArray.add(new VideoBasePage(getKemuType())); //Video
        basePageArray.add(new ExamEmptyDivBasePage()); // 空白
        basePageArray.add(new MixAdBannerPage(getKemuType()));//Ad
        basePageArray.add(new ExamCircleBasePage(getKemuType()));//Circle
        basePageArray.add(new ExamEmptyBottomBasePage()); //Bottom
        return basePageArray;
    }

    @Override
    protected int getKemuType() {
        // Five selects the Licence analytics event for non-advanced users in BasePageFragment.
        return 5;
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
