/*
 * Maps short string keys to activity classes in one static lookup table, filled once when the
 * class is first loaded. A caller takes a key, looks it up in ROUTES and gets the Class to launch.
 * A key that was never put yields null from HashMap.get. Several keys share one target, so a class
 * cannot be mapped back to a single key. The table holds raw Class values, so callers pass them on
 * as they are, for example to an Intent.
 */
package com.quameto.util;

import com.quameto.ui.activitys.ArticleListActivity;
import com.quameto.ui.activitys.BaiduMapActivity;
import com.quameto.ui.activitys.BiaozhiCategoryActivity;
import com.quameto.ui.activitys.BiaozhiGridActivity;
import com.quameto.ui.activitys.CarModelActivity;
import com.quameto.ui.activitys.DetailCommentListActivity;
import com.quameto.ui.activitys.DetailQuestionListActivity;
import com.quameto.ui.activitys.DetailsActivity;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.activitys.PicIconActivity;
import com.quameto.ui.activitys.StudyGuideActivity;
import com.quameto.ui.activitys.UcenterActivity;
import com.quameto.ui.activitys.driveandprice.FreeDrive;
import com.quameto.ui.activitys.driveandprice.LowPrice;
import com.quameto.ui.activitys.examgroup.AdorersListActivity;
import com.quameto.ui.activitys.examgroup.GroupDetailActivity;
import com.quameto.ui.activitys.examgroup.GroupMainNewActivity;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.activitys.examgroup.TopicDetailActivity;
import com.quameto.ui.activitys.examgroup.drivingrecord.RecordMainActivity;
import com.quameto.ui.activitys.jiakaopk.PKExamActivity;
import com.quameto.ui.activitys.jiakaopk.PKHomeActivity;
import com.quameto.ui.activitys.jiakaopk.PKRankActivity;
import com.quameto.ui.activitys.jiakaopk.PKRecordActivity;
import com.quameto.ui.activitys.supercoach.BindCoachActivity;
import com.quameto.ui.activitys.supercoach.BindListActivity;
import com.quameto.ui.activitys.supercoach.CoachExamActivity;
import com.quameto.ui.activitys.supercoach.CoachListActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.activitys.supercoach.MyCoachActivity;
import com.quameto.ui.activitys.video.ExamVideoActivity;
import com.quameto.ui.activitys.video.OldVideoActivity;

import java.util.HashMap;

public final class ActivityRouter {
    /**
     * Lookups match keys exactly, by String.equals and hashCode, so the case and spelling must
     * agree with the key the caller sends.
     */
    public static final HashMap<String, Class> ROUTES = new HashMap<>();

    static {
        // The static initializer runs once, before the first access to ROUTES, so every entry is
        // already present when any lookup happens.
        ROUTES.put("carmodel", CarModelActivity.class);
        ROUTES.put("h5_convert_native", DriverExamNewsActivity.class);
        ROUTES.put("articlelist", ArticleListActivity.class);
        ROUTES.put("mydiary", MyStudyNoteActivity.class);
        // drivelive, driveask and bbsgrouplist all open GroupDetailActivity, so any difference
        // between them has to come from extras the caller adds, not from the class.
        ROUTES.put("drivelive", GroupDetailActivity.class);
        ROUTES.put("driveask", GroupDetailActivity.class);
        ROUTES.put("apply_dongtai", StudyGuideActivity.class);
        // The detail keys largeimage, gongjiao, morejianjie, xinwen and tese all resolve to
        // ArticleListActivity, as articlelist does, while detaillocation goes to the map screen.
        ROUTES.put("detaillargeimage", ArticleListActivity.class);
        ROUTES.put("detaillocation", BaiduMapActivity.class);
        ROUTES.put("detailgongjiao", ArticleListActivity.class);
        ROUTES.put("detailmorejianjie", ArticleListActivity.class);
        ROUTES.put("detailxinwen", ArticleListActivity.class);
        ROUTES.put("detailtese", ArticleListActivity.class);
        ROUTES.put("detailmoredianping", DetailCommentListActivity.class);
        ROUTES.put("detailmorewenda", DetailQuestionListActivity.class);
        ROUTES.put("biaozhilist", BiaozhiCategoryActivity.class);
        ROUTES.put("biaozhigrid", BiaozhiGridActivity.class);
        ROUTES.put("detailmain", DetailsActivity.class);
        ROUTES.put("playvideo", ExamVideoActivity.class);
        ROUTES.put("oldvideo", OldVideoActivity.class);
        ROUTES.put("", GroupMainNewActivity.class);
        ROUTES.put("detail", TopicDetailActivity.class);
        ROUTES.put("bbsgrouplist", GroupDetailActivity.class);
        ROUTES.put("", MyStudyNoteActivity.class);
        ROUTES.put("other", MyStudyNoteActivity.class);
        ROUTES.put("driverguide", StudyGuideActivity.class);
        ROUTES.put("auto_logo", PicIconActivity.class);
        ROUTES.put("learnrecord", RecordMainActivity.class);
        ROUTES.put("", LowPrice.class);
        ROUTES.put("mianfeishijia", FreeDrive.class);
        ROUTES.put("coachlist", CoachListActivity.class);
        ROUTES.put("bindcoachlist", BindListActivity.class);
        ROUTES.put("bindcoach", BindCoachActivity.class);
        // invitecoach resolves to the generic web view screen, so what it shows depends on what
        // the caller passes along.
        ROUTES.put("invitecoach", WebViewNormalActivity.class);
        ROUTES.put("mybindcoach", MyCoachActivity.class);
        ROUTES.put("coachexam", CoachExamActivity.class);
        ROUTES.put("adorerlist", AdorersListActivity.class);
        // matchuser, scorerank, myscore and pkhome open the PK screens; usercenter, placed between
        // them, opens UcenterActivity.
        ROUTES.put("matchuser", PKExamActivity.class);
        ROUTES.put("scorerank", PKRankActivity.class);
        ROUTES.put("myscore", PKRecordActivity.class);
        ROUTES.put("usercenter", UcenterActivity.class);
        ROUTES.put("pkhome", PKHomeActivity.class);
    }
}
