/*
 * Builds the study-guide screen. Three fixed rows open the laws page, the need-to-know page and
 * the traffic-sign screen, and a banner shows channel banners. Three grids list guide entries read
 * from the raw study_guide resource; they are filled only when it holds exactly as many groups as
 * there are grids. Each group goes into the grid whose type key equals its name. Row clicks go
 * through onClick and grid clicks through onItemClick, both ending in ActionRouter or an activity
 * start.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.bean.StudyGuideItem;
import com.quameto.bean.StudyGuideList;
import com.quameto.bean.banner.BannerData;
import com.quameto.business.ActionFactory;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.photo.SpacesItemDecoration;
import com.quameto.ui.adatpers.OnItemClickListener;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.StudyGuideAdapter;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.wheel.FullyGridLayoutManager;
import com.quameto.util.ActionRouter;
import com.quameto.util.FileUtil;
import com.quameto.provider.ChannelServiceProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习指导页面
 *
 */
public class StudyGuideActivity extends BaseActivity implements OnItemClickListener {
	
    @Override
    protected void afterOnCreate() {
        // setOnClickListener(this) compiles because BaseActivity is a View.OnClickListener;
        // onClick below handles these three ids.
        findViewById(R.id.ll_exam_study_laws).setOnClickListener(this);
        findViewById(R.id.ll_exam_study_need_know).setOnClickListener(this);
        findViewById(R.id.ll_exam_study_traffic_mark).setOnClickListener(this);

        // Groups are matched to grids by name rather than by index, so the order here does not
        // decide placement; the count check compares against this array's length.
        int[] containers = new int[] { R.id.rv_new_student, R.id.rv_study_skill, R.id.rv_zgz_skill };

        initBannerData();
        StudyGuideList guide = FileUtil.readObject(mContext,
                mContext.getResources().openRawResource(R.raw.study_guide), StudyGuideList.class);

        if (isMappingDataAndContainer(containers, guide)) {
            Map<String, RecyclerView> recyclerViews = new HashMap<String, RecyclerView>(containers.length, 0.75f);
            configratrueContainer(containers, recyclerViews);

            bindAdapter(guide, recyclerViews);
        }

    }

    /**
     * banner数据加载
     *
     */
    private void initBannerData() {
        // Banners come from ChannelServiceProvider with argument 1. The adapter is attached even
        // when the list is null or empty, but the banner is made visible only when there is at
        // least one entry.
        ScollBanner banner = (ScollBanner) findViewById(R.id.ad_banner);
        List<BannerData> list = ChannelServiceProvider.getInstance(StudyGuideActivity.this).getBanners(1);
        ScollBannerAdapter adapter = new ScollBannerAdapter(StudyGuideActivity.this, list);
        adapter.addBannerClickListener(new BannerClickListener(this));

        banner.setAdapter(adapter);
        if (list != null && !list.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据和容器是否一致
     *
     * @param containers
     * @param guide
     * @return
     *
     */
    private boolean isMappingDataAndContainer(int[] containers, StudyGuideList guide) {
        // Only counts are compared, not names. Example: 3 groups and 3 containers give true; 2
        // groups give false, and no grid gets an adapter.
        return guide.guideItems.size() == containers.length;
    }

    /**
     * 1. 设置归一性的布局样式 2. 以容器id对应的类型分类
     *
     * @param containers
     * @param recyclerViews
     *
     */
    private void configratrueContainer(int[] containers, Map<String, RecyclerView> recyclerViews) {
        // Every grid gets the same setup: no overscroll effect, fixed size, spacing of 1 and two
        // columns.
        for (int i = 0; i < containers.length; i++) {
            RecyclerView rv = (RecyclerView) findViewById(containers[i]);
            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rv.setHasFixedSize(true);

            rv.addItemDecoration(new SpacesItemDecoration(1));

            rv.setLayoutManager(new FullyGridLayoutManager(StudyGuideActivity.this, 2));
            recyclerViews.put(getItemType(containers[i]), rv);
        }
    }

    /**
     * Ids other than the three grids yield "unknow".
     */
    private String getItemType(int i) {
        String dataType = "unknow";

        switch (i) {
        case R.id.rv_study_skill:
            dataType = "study_skill";
            break;

        case R.id.rv_new_student:
            dataType = "new_student_land";
            break;

        case R.id.rv_zgz_skill:
            dataType = "zgz_skill";
            break;

        default:
            break;
        }

        return dataType;
    }

    /**
     * 1. 类型绑定数据列表 2. 绑定点击响应
     *
     * @param guide
     * @param recyclerViews
     *
     */
    private void bindAdapter(StudyGuideList guide, Map<String, RecyclerView> recyclerViews) {
        for (int i = 0; i < guide.guideItems.size(); i++) {
            // A group whose name is none of the three keys finds no RecyclerView and is skipped.
            // Example: a group named "study_skill" puts a StudyGuideAdapter over its datas into
            // rv_study_skill.
            RecyclerView rv = recyclerViews.get(guide.guideItems.get(i).name);
            if (rv != null) {
                StudyGuideAdapter adapter = new StudyGuideAdapter(StudyGuideActivity.this,
                        guide.guideItems.get(i).datas);
                adapter.setOnItemClickListener(this);
                rv.setAdapter(adapter);
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_study_guide;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.study_guide);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs before this class's routing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_exam_study_laws:
                // Both pages are opened by building an action with ActionFactory and handing it to
                // ActionRouter; the traffic-sign row starts PicIconActivity directly.
                ActionRouter.openAction(this, ActionFactory.loadPage203("法规"));
                break;
            case R.id.ll_exam_study_need_know:
                ActionRouter.openAction(this, ActionFactory.loadPage201("须知"));
                break;
            case R.id.ll_exam_study_traffic_mark:
                Intent intent = new Intent(this, PicIconActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Entries without data are ignored; otherwise each entry's own action is routed, so every grid
     * item decides its own destination.
     */
    @Override
    public void onItemClick(int position, StudyGuideItem data) {
        if(data != null) {
            ActionRouter.openAction(this, data.action);
        }
    }
}
