/*
 * Shows a community card: a title, a participant count, a grid of round avatars and several
 * shortcut entries that open other screens or routed actions. Construction inflates the layout
 * from getLayoutId, binds the child views, makes this view their click listener and at once
 * requests carousel news through AccountProvider, with a DriverNewsCallback that holds this view.
 * setHomeType hands this view to StudyServiceProvider as its CircleHomeListener, and
 * onCircleSelected stores the CircleHomeInfo and refreshes the texts and the avatar panel. The
 * group, image and wish clicks read that stored info and do nothing until it is set. The static
 * helpers lay out avatar grids in any parent.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.bean.Action;
import com.quameto.bean.examgroup.CircleHomeInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.util.ActionRouter;
import com.quameto.b.request.CircleHomeListener;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request2.NewsListParams;
import com.quameto.provider.AccountProvider;
import com.quameto.provider.StudyServiceProvider;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.activitys.examgroup.GroupMainNewActivity;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.AutoTextView;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeView extends FrameLayout implements View.OnClickListener, CircleHomeListener {
    /**
     * Static, so every instance shares these paging values, and a change made through one view
     * affects the carousel requests of all views built later.
     */
    public static int pageSize = 3;
    public static int pageIndex = 1;
    /**
     * Null until onCircleSelected receives non-null info; a null argument leaves the previous
     * value in place.
     */
    CircleHomeInfo info;

    LinearLayout jiakaoContainer;
    AutoTextView scrollText;
    // 用来存储头像的布局
    List<SimpleDraweeView> avatarViews;

    private TextView kemuNameView;
    private TextView userCountView;
    private LinearLayout groupPanel;
    FrameLayout imagePanel;
    private TextView wishView;
    private TextView noteView;
    private TextView goddessView;

    private TextView quesAndAnsView;
    /**
     * 根据容器的宽度和列数计算每个头像的大小，并按行列放置在容器中
     * 
     * @param columnCount
     *            列数
     * @param margin
     *            头像之间及头像与边框的空格大小
     * @param ratioWH
     *            宽高比
     * @param parent
     *            容器
     * @return 头像列表
     */
    public static List<SimpleDraweeView> layoutAvatars(Context context, int avatarNumber, int columnCount, int margin, float ratioWH, ViewGroup parent) {
        // Columns share the width left after columnCount + 1 margins: a 320 px parent, 4 columns
        // and margin 8 give (320 - 5 * 8) / 4 = 70 px, and ratioWH 1.0 makes the height 70. A
        // parent that is not laid out yet has width 0, which gives a negative width.
        int width = (parent.getWidth() - (columnCount + 1) * margin) / columnCount;
        int height = (int) (width / ratioWH);
        // Ceiling division: 6 avatars in 4 columns give 6 / 4 + 1 = 2 rows, while 8 avatars give
        // exactly 2.
        int rowCount = avatarNumber / columnCount + (avatarNumber % columnCount > 0 ? 1 : 0);
        return buildAvatarViews(context, avatarNumber, width, height, columnCount, rowCount, margin, parent);
    }

    /**
     * Creates one circular SimpleDraweeView per avatar in row-major order, adds each to parent at
     * a fixed size, and returns them in that order. The margins position the views from the
     * top-left only in a parent that honours FrameLayout.LayoutParams.
     */
    public static List<SimpleDraweeView> buildAvatarViews(Context context, int count, int width, int height, int columnCount, int rowCount, int margin,
            ViewGroup parent) {
        List<SimpleDraweeView> avatarViews = new ArrayList<SimpleDraweeView>();
        SimpleDraweeView view = null;
        FrameLayout.LayoutParams lp = null;
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                // The index counts avatars row by row. The break leaves only this row, but every
                // later row also starts past count, so nothing more is added: with 6 avatars and 4
                // columns, the second row stops at j = 2.
                if (columnCount * i + j >= count) {
                    // 超过了头像个数
                    break;
                }
                // 设置头像的相关属性
                com.facebook.drawee.generic.GenericDraweeHierarchyBuilder builder = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(context.getResources());
                builder.setRoundingParams(com.facebook.drawee.generic.RoundingParams.asCircle());
                builder.setPlaceholderImage(context.getResources().getDrawable(R.drawable.default_icon_image));
                // Each view gets its own new hierarchy, with circular rounding and a placeholder
                // that shows until an image is set.
                hierarchy = builder.build();
                view = new SimpleDraweeView(context);
                lp = new FrameLayout.LayoutParams(width, height);
                // Each offset is the cells before this one, plus one margin per gap, plus the
                // outer margin. With 70 px cells and margin 8, the cell at row 1, column 1 sits at
                // 70 + 8 + 8 = 86 px on both axes.
                lp.setMargins(j * width + margin * j + margin, i * height + margin * i + margin, 0, 0);
                view.setHierarchy(hierarchy);
                avatarViews.add(view);
                parent.addView(view, lp);
            }
        }
        return avatarViews;
    }

    public CircleHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CircleHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attaching to this view makes the layout's children its descendants, so bindViews can
        // find them; this must run first because bindViews dereferences each found view.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        bindViews();
    }

    /**
     * 清空头像容器，有用户数据时显示容器并监听布局完成
     * */
    private void refreshAvatars() {
        // Clears the old avatars and hides the panel first, so a circle with no users shows no
        // stale grid.
        imagePanel.removeAllViews();
        imagePanel.setVisibility(GONE);
        if (info.getLstusers() != null && info.getLstusers().size() > 0) {
            imagePanel.setVisibility(VISIBLE);
            // Registered on the view tree so that work can follow the layout of the now visible
            // panel; layoutAvatars divides parent.getWidth(), which is 0 before layout.
            imagePanel.getViewTreeObserver().addOnGlobalLayoutListener(new CircleHomeLayoutListener(this));
        }
    }

    private void getCarouselData() {
        final String carouseName = "101";
        final NewsListParams params = new NewsListParams(carouseName, pageSize, pageIndex);
        // Uses the application instance and the shared static page values; the result goes to a
        // DriverNewsCallback built with this view.
        AccountProvider.getInstance(App.getInstance()).request(params, new DriverNewsCallback(this));
    }

    /**
     * Protected so that a subclass can reuse it with another getLayoutId, but that layout must
     * contain every id used here. It ends by sending the carousel request, so each constructed
     * view sends one.
     */
    protected void bindViews() {
        kemuNameView = (TextView) findViewById(R.id.txvKemuName);
        userCountView = (TextView) findViewById(R.id.txvUserCount);
        imagePanel = (FrameLayout) findViewById(R.id.PanelImage);
        imagePanel.setOnClickListener(this);
        groupPanel = (LinearLayout) findViewById(R.id.PanelGroup);
        groupPanel.setOnClickListener(this);
        jiakaoContainer = (LinearLayout) findViewById(R.id.ll_jiakao_container);
        jiakaoContainer.setOnClickListener(this);
        wishView = (TextView) findViewById(R.id.tv_wish);
        noteView = (TextView) findViewById(R.id.tv_note);
        goddessView = (TextView) findViewById(R.id.tv_goddess);
        quesAndAnsView = (TextView) findViewById(R.id.tv_ques_and_ans);

        wishView.setOnClickListener(this);
        noteView.setOnClickListener(this);
        goddessView.setOnClickListener(this);
        quesAndAnsView.setOnClickListener(this);
        scrollText = (AutoTextView) findViewById(R.id.atv_scoll);
        getCarouselData();
    }

    @Override
    public void onCircleSelected(CircleHomeInfo info) {
        if (info != null) {
            this.info = info;
            refreshAvatars();
            final String countString;
            // Counts of 10000 or more are shown in units of 万 using integer division, which drops
            // the remainder: 25000 becomes "2万", while 9999 stays "9999".
            if (info.getAuthortip() < 10000) {
                countString = "" + info.getAuthortip();
            } else {
                countString = (info.getAuthortip() / 10000) + "万";
            }
            userCountView.setText("有" + countString + "位驾友参与讨论");
            kemuNameView.setText("驾考社区-" + info.getTitle());
        }
    }

    /**
     * tag 0 marks the group or image panel and 1 the wish entry. The event name depends on the
     * infoid of info's group action, cast to CircleInfo2; infoid "209" and any unmatched infoid
     * log a fixed name whatever the tag.
     */
    private void trackClick(int tag) {
        switch (((CircleInfo2) info.getGroupaction().getExtparam()).getInfoid()) {
        case "201":
            StatisticsHelper.logEventFor(this, tag == 0 ? "OneAdapter_community" : "OneAdapter_xuyuan", false);
            break;
        case "202":
            StatisticsHelper.logEventFor(this, tag == 0 ? "TwoAdapter_community" : "TwoAdapter_xuyuan", false);
            break;
        case "203":
            StatisticsHelper.logEventFor(this, tag == 0 ? "ThreeAdapter_community" : "ThreeAdapter_xuyuan", false);
            break;
        case "204":
            StatisticsHelper.logEventFor(this, tag == 0 ? "ForeAdapter_community" : "ForeAdapter_xuyuan", false);
            break;
        case "209":
            StatisticsHelper.logEventFor(this, "LicenceAdaper_community", false);
            break;
        default:
            StatisticsHelper.logEventFor(this, "SchoolDetial_community", false);
            break;
        }
    }

    protected int getLayoutId() {
        return R.layout.circle_home_item;
    }

    /**
     * The group and wish branches need info and its action; the note branch needs a logged-in
     * account; the news, goddess and Q&A branches work without info.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.PanelGroup:
        case R.id.PanelImage:
            if (info != null && info.getGroupaction() != null) {
                trackClick(0);
                ((CircleInfo2) info.getGroupaction().getExtparam()).setTitle(info.getGroupaction().getTitle());
                ((CircleInfo2) info.getGroupaction().getExtparam()).setHomeEnter(true);
                // The CircleInfo2 extparam is changed in place before routing, so the opened page
                // gets the action title and the home-entry flag, and info keeps these changes for
                // later clicks.
                ActionRouter.openAction(getContext(), info.getGroupaction());

            }
            break;
        case R.id.ll_jiakao_container:// 打开驾考头条
            StatisticsHelper.logEventFor(this, "HomeActivity_toutiao", false);

            Intent intent = new Intent(getContext(), DriverExamNewsActivity.class);
            intent.putExtra("is_from_push", false);
            intent.putExtra("is_launch_main", false);
            intent.putExtra("is_local", false);
            intent.putExtra("url", "101");
            intent.putExtra("title", "驾考头条");
            // Lets the start succeed even when the view's context is not an Activity, since
            // Android requires this flag for starts from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            break;
        case R.id.tv_wish:
            if (info != null && info.getWishaction() != null) {
                trackClick(1);
                ((CircleInfo2) info.getWishaction().getExtparam()).setTitle(info.getWishaction().getTitle());
                ((CircleInfo2) info.getWishaction().getExtparam()).setHomeEnter(true);
                ActionRouter.openAction(getContext(), info.getWishaction());

            }
            break;
        case R.id.tv_note:
            // Without a login, the login page opens and the break leaves the switch, so no event
            // is logged and the note screen does not open.
            if (!AccountManager.getInstance(getContext()).checkLogin()) {
                AccountManager.getInstance(getContext()).openLoginPage();
                break;
            }
            StatisticsHelper.logEventFor(this, "HomeActivity_diary", false);

            Context context = getContext();
            Intent intent2 = new Intent(context, MyStudyNoteActivity.class);
            intent2.putExtra("STUDY_USER_ID", AccountManager.getInstance(context).getUserId());
            intent2.putExtra("INTENT_KEY_USERNICKNAME", UserPrefs.getUserName(context));
            context.startActivity(intent2);
            break;
        case R.id.tv_goddess:
            StatisticsHelper.logEventFor(this, "HomeActivity_godess", false);

            Intent intent4 = new Intent(getContext(), GroupMainNewActivity.class);
            intent4.putExtra("index", 2);
            getContext().startActivity(intent4);
            break;

        case R.id.tv_ques_and_ans:
            StatisticsHelper.logEventFor(this, "HomeActivity_qanda", false);

            // Built fresh on each click from fixed values, so this entry does not depend on info.
            Action action = new Action<CircleInfo2>();
            action.setUrl("");
            action.setTitle("学车问答");
            action.setPagetype("driveask");
            action.setActiontype("loadpage");
            CircleInfo2 cir = new CircleInfo2();
            cir.setInfoid("5");
            cir.setTitle("学车问答");
            action.setExtparam(cir);
            ActionRouter.openAction(getContext(), action);
            break;
        default:
            break;
        }

    }

    /**
     * Until onCircleSelected receives info for this car type, the info-driven clicks stay inert.
     */
    public void setHomeType(int carType) {
        StudyServiceProvider.getInstance(getContext()).loadCircleHome(carType, this);
    }

}
