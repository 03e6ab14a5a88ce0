/*
 * Shows one community topic: a header with author, content, group links, images and likers above a
 * paged comment list, plus controls for liking, commenting, replying, sharing, collecting and
 * deleting or reporting. initViews reads the CircleInfo2 launch extra, builds the header and
 * adapter and starts the detail load; onReceiveData stores the result in mCircleDetailInfo and
 * fills the page through setHeaderData and OnLoadFinish. Requests for likes, comments, closing,
 * deletion, reports and more comments use paths built from the topic's infoid and hand their
 * replies to helper callback objects. Likes and comment changes are applied to the loaded model in
 * place by refreshZantis, insertComment, delCommentById and refreshCommentips, which redraw the
 * affected views. A fast right swipe anywhere closes the page.
 */
package com.quameto.ui.activitys.examgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.bean.Action;
import com.quameto.bean.ApiBase;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.network.RequestManager;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.activitys.GuideActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;
import com.quameto.ui.adatpers.examgroup.CircleCommentAdapter;
import com.quameto.ui.views.KeybordLayout;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.anim.FavoriteAnimLayout;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TopicDetailActivity extends BaseNetWorkActivity<CircleDetailInfo, BaseRequest> implements
        GestureDetector.OnGestureListener, View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * Detail model from the last successful load; it is set only in onReceiveData, and many
     * handlers below read it without a null check, so they expect the detail to have arrived.
     */
    CircleDetailInfo mCircleDetailInfo;
    CircleCommentAdapter mCircleDetailAdapter = null;
    /**
     * Pull-to-refresh wrapper around the comment list; the header built in AddViewHeader is
     * attached to its inner list, and its load-more drives comment paging.
     */
    private PullToRefreshLayout<PullableListView> lvCommentContainer;
    int MAX_INPUT_LENGTH = 140;
    private LinearLayout ImageContainer;
    private TextView txvContent;
    private TextView txvName;
    private TextView txvGroup, txvAddr, txvDate;
    private RingDraweeView imvLogo;
    private CheckBox cbLike;
    TextView btnPost;
    EditText edtComment;
    private RelativeLayout mVinputContainer;
    private TextView txvLikeContent;
    private TextView txvCommentNum;
    private SimpleDraweeView[] imvPics;
    /**
     * Topic parameters from the "extparam" intent extra; its infoid forms the path of the detail,
     * like, comment, close, delete or report, and comment-list requests.
     */
    private CircleInfo2 mParam;
    /**
     * True for the question-and-answer variant; it is set from the launch parameter or from a
     * loaded group whose infoid is "5", and it is passed to the comment adapter.
     */
    boolean mIsWenDa = false;
    private Button btnComment;
    /**
     * Prefix of the comment button's label, followed by the comment count; it is switched to "回答"
     * in the question-and-answer variant.
     */
    private String btn_comment_append = "评论";
    /**
     * Signed-in user's id, read in initViews; it is compared with the author id to choose between
     * deleting and reporting, and to pick the title-bar icon.
     */
    private String myId = "";
    /**
     * Push launch flags from the intent; on a push launch the activity that was current at that
     * moment is kept in mCurrentActivity, so that onResume and finish can use it.
     */
    private boolean mIsFromPush;
    private boolean mIsLaunchMain;
    private Activity mCurrentActivity;
    boolean isCollecting;//isCollecting 防止快速点击收藏按钮造成请求重复，用于点击事件防重入
    boolean isCollected;//isCollected 是否处于“收藏”状态
    FavoriteAnimLayout mCollectView;
    /**
     * Gesture detector with this activity as its listener; dispatchTouchEvent feeds it every event
     * so that onFling can close the page.
     */
    private GestureDetector detector = new GestureDetector(this);

    /**
     * 点赞或取消点赞
     */
    private void doLike(boolean isAddZan) {
        // Requires a signed-in user; otherwise it opens the login page and stops without touching
        // the count.
        if (!AccountManager.getInstance(mContext).checkLogin()) {
            AccountManager.getInstance(mContext).openLoginPage();
            return;
        }
        // The count is updated before the request is sent. For example, 12 with the box checked
        // becomes 13.
        int old = mCircleDetailInfo.getInfo().getBaseinfoarea().getLiketip();
        old = cbLike.isChecked() ? ++old : --old;
        mCircleDetailInfo.getInfo().getBaseinfoarea().setLiketip(old);
        cbLike.setText("赞 " + mCircleDetailInfo.getInfo().getBaseinfoarea().getLiketip2());

        // type is add or delete from isAddZan, which onClick passes as the box's new checked
        // state; ZanCallback receives the same flag.
        HashMap<String, String> map = new HashMap();
        map.put("type", isAddZan ? "add" : "delete");
        map.put("userid", AccountManager.getInstance(mContext).getUserId());
        VersionedRequest request = new VersionedRequest();
        request.setTailUrl("detail/" + mParam.getInfoid() + "/comment/dolike");
        request.setMethod(1);
        request.setPostParams(map);
        App.getInstance().getUserManager().getCircleObjectService().request(request, new ZanCallback(this, isAddZan));
    }

    /**
     * Binds the bottom bar views (comment input, post, like and comment buttons) and inflates the
     * header into the comment list. lvCommentContainer must already be set, as initViews does
     * before calling this.
     */
    private void AddViewHeader() {
        edtComment = (EditText) findViewById(R.id.edtComment);
        edtComment.addTextChangedListener(mContentWatcher);
        btnPost = (TextView) findViewById(R.id.btnPost);
        btnPost.setOnClickListener(this);
        mVinputContainer = (RelativeLayout) findViewById(R.id.InputContainer);
        cbLike = (CheckBox) findViewById(R.id.cbLike);
        cbLike.setOnClickListener(this);
        btnComment = (Button) findViewById(R.id.btnComment);
        btnComment.setOnClickListener(this);

        View view = View.inflate(this, R.layout.activitytopicdetailheader, null);
        // The header is added before initViews sets the adapter; older Android versions only
        // accept ListView header views added before setAdapter.
        lvCommentContainer.getPullableView().addHeaderView(view);
        view.findViewById(R.id.PanelUser).setOnClickListener(this);
        txvName = (TextView) view.findViewById(R.id.txvName);
        txvName.setOnClickListener(this);
        imvLogo = (RingDraweeView) view.findViewById(R.id.imvLogo);
        imvLogo.setOnClickListener(this);
        txvContent = (TextView) view.findViewById(R.id.txvContent);
        txvGroup = (TextView) view.findViewById(R.id.txvGroup);
        txvGroup.setOnClickListener(this);
        txvAddr = (TextView) view.findViewById(R.id.txvAddr);
        txvDate = (TextView) view.findViewById(R.id.txvDate);
        ImageContainer = (LinearLayout) findViewById(R.id.ImageContainer);
        txvLikeContent = (TextView) view.findViewById(R.id.txvZanContainer);
        txvCommentNum = (TextView) view.findViewById(R.id.txvCommentNum);
        findViewById(R.id.btnShare).setOnClickListener(this);
    }

    /**
     * Detail request: UserIdParams with the tail "detail/<infoid>"; initViews passes it to
     * setParamsAndUpdateData to start loading.
     */
    final BaseRequest GetDetailInfoParams() {
        BaseRequest request = new UserIdParams(this);
        request.setTailUrl("detail/" + mParam.getInfoid());
        return request;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activitytopicdetail;
    }

    @Override
    protected String getSubTitle() {
        return "话题详情";
    }

    /**
     * Service typed for CircleDetailInfo results with BaseRequest parameters, matching this
     * activity's generic types.
     */
    @Override
    protected Request<CircleDetailInfo, BaseRequest> getNetWorkModel() {
        return App.getInstance().getUserManager().getCircleDetailService();
    }

    /**
     * Forwards activity results to the share library's SSO handler registered for this request
     * code, so that a third-party login started while sharing can complete; when no handler
     * matches, nothing further happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMSsoHandler ssoHandler = ShareUtils.shareService.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Order matters here: the collect button is created before it is hidden, the refresh layout is
     * found before AddViewHeader uses it, and mParam is read before the detail request is built
     * from it.
     */
    @Override
    protected void initViews() {
        //统计
        StatisticsHelper.logEventFor(TopicDetailActivity.this, "Community_detailPV", false);
        mIsFromPush = getIntent().getBooleanExtra("is_from_push", false);
        mIsLaunchMain = getIntent().getBooleanExtra("is_launch_main", false);
        //推送来源标志量
        if (mIsFromPush) {
            // Remembers the app's current activity at launch, so that onResume can restore it and
            // finish can reopen its class.
            mCurrentActivity = App.getInstance().getCurrentActivity();
            writeToStatistical("Push_yunying", false);
        }
        setRightImage(R.drawable.shanchu);
        setRightOnClick(this);
        showRight();
        // The right title-bar button and the collect button stay hidden until onReceiveData shows
        // them for a loaded topic that is not deleted.
        if (getBtnRight() != null) {
            getBtnRight().setVisibility(View.GONE);
        }
        initCollectBtn();
        mCollectView.setVisibility(View.GONE);

        mParam = (CircleInfo2) getIntent().getSerializableExtra("extparam");
        lvCommentContainer = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-down is turned off and only load-more paging is used, so onRefresh stays empty.
        lvCommentContainer.setPullDownEnabled(false);
        lvCommentContainer.setOnRefreshListener(this);
        AddViewHeader();
        if (mParam.isWenDaEnter()) {
            mIsWenDa = true;
            btn_comment_append = "回答";
        }
        // The delete and reply listeners are field initializers, so they already exist when the
        // adapter is built here.
        mCircleDetailAdapter = new CircleCommentAdapter(mContext, OnItemDeleteListener, OnItemReplayListener);
        lvCommentContainer.getPullableView().setAdapter(mCircleDetailAdapter);

        setParamsAndUpdateData(GetDetailInfoParams());
        KeybordLayout layout = ((KeybordLayout) findViewById(R.id.kbLayout));
        layout.setOnSoftKeyboardListener(new TopicInputListener(this));
        myId = AccountManager.getInstance(this).getUserId();

    }

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
    }

    /**
     * Fills the header from the loaded topic's base info: content with inline icons, like and
     * comment labels, author, group links, date, images, likers and comment count. It runs on
     * every successful load, so it clears the image views it rebuilds.
     */
    private void setHeaderData() {
        CircleItemInfo _info = mCircleDetailInfo.getInfo().getBaseinfoarea();
        Action<CircleInfo2> gaction = _info.getGroupaction();
        String showContent = _info.getContent();
        // For a group whose infoid is "5", one of two inline images is prepended, chosen by
        // getIsclosed; the numeric src is resolved by the image getter passed to Html.fromHtml
        // below.
        if (gaction != null && gaction.getExtparam() != null && "5".equals(gaction.getExtparam().getInfoid
                ())) {
            if (_info.getIsclosed() == 1) {
                showContent = "<img src=2130837824> " + showContent;
            } else {
                showContent = "<img src=2130837825> " + showContent;
            }
        }

        // A topic with a web link gets a trailing inline image and a click listener on the whole
        // content text.
        if (_info.getWeblinkurl() != null) {
            showContent += " <img src=2130837583>";
            txvContent.setOnClickListener(new WebLinkClickListener(this, _info));
        }

        // Html.fromHtml turns the img tags into drawables through the image getter; the rest of
        // the content is parsed as HTML too.
        txvContent.setText(Html.fromHtml(showContent, AppUtils.createImageGetter(mContext), null));
        cbLike.setText("赞" + mCircleDetailInfo.getInfo().getBaseinfoarea().getLiketip2());
        btnComment.setText(btn_comment_append + mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip2());
        txvName.setText(_info.getNickname());
        imvLogo.setImageURI(Uri.parse(_info.getFace()));
        imvLogo.setIsVip(_info.isvip());
        // An empty group name hides the group label; a non-empty name only sets the text and
        // leaves visibility unchanged.
        if (TextUtils.isEmpty(_info.getGroup())) {
            txvGroup.setVisibility(View.GONE);
        } else {
            txvGroup.setText(_info.getGroup());
        }
        boolean hide = _info == null || _info.groups == null || _info.groups.isEmpty();
        if (!hide) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            int startIndex = 0;
            // At most two groups are shown; with three groups, only the first two get titles and
            // click spans.
            int num = _info.groups.size() > 2 ? 2 : _info.groups.size();
            for (int i = 0; i < num; i++) {
                Action action = _info.groups.get(i);
                ssb.append(action.title);
                // Each title carries an ActionClickSpan built from its own group action.
                ssb.setSpan(new ActionClickSpan(this, action), startIndex, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (i < _info.groups.size() - 1) {
                    ssb.append(" · ");
                }
                startIndex += ssb.length();
            }
            // Covers the whole text, so every title is drawn in the same fixed color with no
            // underline.
            ssb.setSpan(new TopicDetailActivity$11(this), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txvAddr.setText(ssb);
            // setMovementMethod routes taps to the spans but also makes the TextView focusable,
            // clickable and long-clickable; the next three calls turn those flags back off.
            txvAddr.setMovementMethod(LinkMovementMethod.getInstance());
            txvAddr.setFocusable(false);
            txvAddr.setClickable(false);
            txvAddr.setLongClickable(false);

            txvAddr.setVisibility(View.VISIBLE);
        } else {
            txvAddr.setVisibility(View.GONE);
        }

        //标记赞
        cbLike.setChecked(_info.getPraised() == 1);
        txvDate.setText(_info.getPostdate());

        //加入默认图片
        ImageContainer.removeAllViews();
        if (_info.getImageurl().size() > 0) {
            ImageContainer.setVisibility(View.VISIBLE);
            // A new array means every slot is null, so the loop below creates and adds a fresh
            // view for each URL; with no images the array is left as it was and the loop does not
            // run.
            imvPics = new SimpleDraweeView[_info.getImageurl().size()];
        } else {
            ImageContainer.setVisibility(View.GONE);
        }
        for (int i = 0; i < _info.getImageurl().size(); i++) {
            if (imvPics[i] == null) {
                imvPics[i] = new SimpleDraweeView(this);
                com.facebook.drawee.generic.GenericDraweeHierarchyBuilder GenericHierarchyBuilder = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(mContext.getResources());
                //通用设置
                GenericHierarchyBuilder.setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.default_banner_image));
                imvPics[i].setHierarchy(GenericHierarchyBuilder.build());
                imvPics[i].setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                        .LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtil.dip2px(mContext, 5);
                ImageContainer.addView(imvPics[i], params);
                // The view id is set to the image's index within the topic.
                imvPics[i].setId(i);
                // Each view's listener gets the whole topic info, not just its own URL.
                imvPics[i].setOnClickListener(new PhotoClickListener2(this, _info));
            }
            // Each image gets a new postprocessor that is given its target view and attached to
            // the Fresco request.
            AspectRatioPostprocessor aspectRatioPostprocessor = new AspectRatioPostprocessor(this);
            aspectRatioPostprocessor.setImageView(imvPics[i]);

            com.facebook.imagepipeline.request.ImageRequest req = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(((CircleItemInfo.ImageurlEntity) _info
                    .getImageurl().get(i)).getImgUrl())).setPostprocessor(aspectRatioPostprocessor).build();
            // setOldController lets Fresco reuse the view's existing controller when it builds the
            // new one.
            imvPics[i].setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeController)((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder)((com
                    .facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setImageRequest(req)).setOldController(imvPics[i].getController())).build()));
        }
        //赞
        SetLikeUsers();
        //评论数
        txvCommentNum.setText(mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip() + "条评论");

    }

    /**
     * Redraws the likers line from the like area. With a count of zero or less, the line and its
     * divider are hidden; otherwise it shows clickable names joined by "， " and then a gray
     * suffix. It returns with no change when the info or the like area is missing.
     */
    private void SetLikeUsers() {
        CircleDetailInfo.InfoEntity item = this.mCircleDetailInfo.getInfo();
        // 赞用户
        if (item == null) {
            return;
        }
        CircleDetailInfo.InfoEntity.LikeareaEntity zans = item
                .getLikearea();
        if (zans == null) {
            return;
        }
        int zantis = zans.getLikecount();
        if (zantis <= 0) {
            findViewById(R.id.txvZanContainer).setVisibility(View.GONE);
            findViewById(R.id.txvSpliter2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.txvZanContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.txvSpliter2).setVisibility(View.VISIBLE);

            List<CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem> list = zans.getLikelist();
            this.txvLikeContent.setText("");
            for (int i = 0; i < list.size(); i++) {
                // Entries that are null or have no name are skipped.
                if(list.get(i) != null && list.get(i).getLikeuname() != null){
                    SpannableString s = new SpannableString(list.get(i).getLikeuname());
                    // Each name carries a LikeUserSpan built from its entry, spanning exactly the
                    // name.
                    s.setSpan(new LikeUserSpan(this, list.get(i))
                            , 0, list.get(i).getLikeuname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.txvLikeContent.append(s);

                    if (i != list.size() - 1) {
                        this.txvLikeContent.append("， ");
                    }
                }
            }

            String zanTagStr;
            // The suffix shows the total only above ten, which matches the ten-name cap that
            // refreshZantis keeps: 25 likes gives " 等25人赞过", while 7 likes gives " 赞过".
            if(zantis > 10){
                zanTagStr = " 等"+ zantis + "人赞过";
            }else{
                zanTagStr = " 赞过";
            }

            SpannableString sflag = new SpannableString(zanTagStr);
            sflag.setSpan(new ForegroundColorSpan(Color.GRAY), 0, sflag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.txvLikeContent.append(sflag);
            // LinkMovementMethod is what lets clickable spans in the names react to taps.
            txvLikeContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Called by the list's load-more; display interception is turned on before the next comment
     * page is fetched.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullableViewPullToRefreshLayout) {
        setOnInterceptDisplay(true);
        doGetMoreComment();
    }

    /**
     * Dialog listing the report reasons from the circle_report string array; tapping a reason goes
     * to OperationItemClickListener along with the dialog, and cancel goes to
     * ReportCancelListener.
     */
    private void showReportMenu() {
        final CommonDialog dialog = new CommonDialog(mContext, true);
        dialog.setCancelText(android.R.string.cancel);
        dialog.setCancelListener(new ReportCancelListener(this, dialog));

        ListView listview = new ListView(mContext);
        listview.setDivider(new ColorDrawable(Color.parseColor("#E5E5E5")));
        listview.setDividerHeight(1);
        listview.setAdapter(new ArrayAdapter<String>(mContext, R.layout.circle_report_textview, getResources()
                .getStringArray(R.array.circle_report)));
        listview.setOnItemClickListener(new OperationItemClickListener(this, dialog));
        dialog.setContent(listview);
        dialog.show();
    }

    // 手势识别优先处理，用于右滑关闭页面
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector reports a handled gesture only when onFling returns true, because every
        // other listener method here returns false or nothing; that event is then consumed and
        // never reaches the views.
        if (detector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Closes the page on a fast rightward swipe. Horizontal travel must exceed a third of the
     * screen width, downward travel must be smaller than horizontal travel, and velocityX must
     * exceed 3000 pixels per second. On a 1080-pixel-wide screen, a 400-pixel swipe to the right
     * at 3500 closes the page, but a 300-pixel swipe does not.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e2.getX() - e1.getX() > getResources().getDisplayMetrics().widthPixels / 3) {
            if (e2.getY() - e1.getY() < (e2.getX() - e1.getX())) {
                if (velocityX > 3000) {
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Several cases read mCircleDetailInfo directly, so they expect the
        // detail to be loaded; the share and title-button cases check for null first.
        switch (v.getId()) {
            case R.id.cbLike:
                // 点赞或取消点赞
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                    // The CheckBox has already toggled before onClick runs, so it is reset when
                    // the user must log in first.
                    cbLike.setChecked(false);
                } else {
                    StatisticsHelper.logEventFor(TopicDetailActivity.this, "Community_detail_zan", false);
                    // The new checked state decides between liking and unliking.
                    doLike(cbLike.isChecked());
                }
                break;
            case R.id.btnComment:
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                } else {
                    // Clearing the hint and the post button's tag makes the next post a top-level
                    // comment rather than a reply; the button opens the input bar when hidden and
                    // closes it when shown.
                    edtComment.setHint("");
                    btnPost.setTag(null);
                    setInputVisibleAndShowKeybord(mVinputContainer.getVisibility() == View.GONE ? true : false);
                }
                break;
            case R.id.btnPost:
                // Empty text only shows a toast. When offline, an alert is shown and nothing is
                // sent, and the typed text is kept.
                if (edtComment.getText().toString().length() > 0) {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        final CommonDialog widgets = new CommonDialog(mContext, true);
                        widgets.setTitle(R.string.alart_title);
                        widgets.setSubtitle("您当前网络不可用，请连接网络后再试！");
                        widgets.setConfirmText(android.R.string.ok);
                        widgets.show();
                        break;
                    }
                    String irepid = null;
                    // A comment item stored as the post button's tag marks a reply, and its id
                    // goes out as replyid.
                    if (v.getTag() != null) {
                        irepid = ((CircleCommentInfo.CommentareaEntity.CommentItem) v.getTag()).getId();
                    }
                    // addOrDelete set to true with no comment id adds a new comment.
                    doComment(true, null, irepid);
                } else {
                    ToastUtil.show(mContext, "请输入评论！");
                }
                break;
            case R.id.imvLogo:
            case R.id.txvName:
            case R.id.PanelUser:
                // Tapping the avatar, the name or the user panel opens MyStudyNoteActivity for the
                // author, with their id and nickname.
                CircleItemInfo _info = mCircleDetailInfo.getInfo().getBaseinfoarea();
                mContext.startActivity(new Intent(mContext, MyStudyNoteActivity.class).putExtra("STUDY_USER_ID",
                        _info.getUserid()).putExtra("INTENT_KEY_USERNICKNAME", _info.getNickname()));
                StatisticsHelper.logEventFor(TopicDetailActivity.this, "Community_detail_face", false);
                break;
            case R.id.txvGroup:
                if (mCircleDetailInfo.getInfo().getBaseinfoarea() != null) {
                    StatisticsHelper.logEventFor(TopicDetailActivity.this, "Community_detail_group", false);
                    // The group action's parameter gets the group name as its title before the
                    // action is opened.
                    CircleInfo2 circleExtraParam = (CircleInfo2) mCircleDetailInfo.getInfo().getBaseinfoarea().getGroupaction()
                            .getExtparam();
                    circleExtraParam.setTitle(mCircleDetailInfo.getInfo().getBaseinfoarea().getGroup());
                    ActionRouter.openAction(mContext, mCircleDetailInfo.getInfo().getBaseinfoarea().getGroupaction());
                }
                break;
            case R.id.iv_btn_share:
                // The author sees a delete confirmation; anyone else must be signed in and then
                // gets the report menu. An empty author id never counts as the author.
                if (mCircleDetailInfo != null && mCircleDetailInfo.getInfo() != null && mCircleDetailInfo.getInfo()
                        .getBaseinfoarea() != null) {
                    String uid = mCircleDetailInfo
                            .getInfo().getBaseinfoarea().getUserid();
                    if (!TextUtils.isEmpty(uid) && uid.equals(myId)) {
                        //当前用户是楼主则显示删除
                        final CommonDialog dialog = new CommonDialog(mContext, true);
                        dialog.setTitle(R.string.alart_title);
                        dialog.setSubtitle("话题删除后将无法恢复，确定删除吗？");
                        dialog.setConfirmText("确定");
                        dialog.setCancelText(android.R.string.cancel);
                        dialog.setConfirmListener(new DeleteTopicConfirmListener(this));
                        dialog.show();
                    } else {
                        if (!AccountManager.getInstance(mContext).checkLogin()) {
                            AccountManager.getInstance(mContext).openLoginPage();
                            return;
                        }
                        StatisticsHelper.logEventFor(TopicDetailActivity.this, "Community_detail_report", false);
                        showReportMenu();
                    }
                }
                break;
            case R.id.btnShare:
                if (mCircleDetailInfo != null && mCircleDetailInfo.getInfo() != null) {
                    share();
                }
                break;
        }
    }

    private void share() {
        // Shares a signed URL for "detail/<infoid>/share/" built with no extra parameters,
        // together with the first image's URL (or an empty string when there are no images) and
        // the content text.
        if (mCircleDetailInfo.getInfo() != null && mCircleDetailInfo.getInfo().getBaseinfoarea() != null) {
            StatisticsHelper.logEventFor(TopicDetailActivity.this, "Community_detail_share", false);
            CircleItemInfo iteminfo = mCircleDetailInfo.getInfo().getBaseinfoarea();
            String url = AppUtils.buildSignedForumRequest("detail/" + iteminfo.getInfoid() + "/share/", Collections.EMPTY_MAP);
            ShareUtils.shareForumPost(TopicDetailActivity.this, iteminfo.getImageurl().size() > 0
                    ? ((CircleItemInfo.ImageurlEntity) iteminfo.getImageurl().get(0)).getImgUrl() : "",
                    iteminfo.getContent(), url);
        }
    }

    /**
     * 跳转到大图浏览
     *
     * @param imgurls 图片列表
     * @param id      当前第几张图
     */
    final void GoPhotoBrowseActivity(List<CircleItemInfo.ImageurlEntity> imgurls, int id) {
        // When the list is null or empty, the browser still opens, only without photo extras.
        // Otherwise it gets one PhotoItem per URL, a single no-delete mode entry and the start
        // position, and it is started for a result with request code 102.
        Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
        if (imgurls != null && imgurls.size() > 0) {
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (CircleItemInfo.ImageurlEntity img : imgurls) {
                PhotoItem item = new PhotoItem();
                item.path = img.getImgUrl();
                photoItems.add(item);
            }
            ArrayList<String> displayModel = new ArrayList<>();
            displayModel.add("display_model_no_delete");
            intent.putStringArrayListExtra("display_model", displayModel);
            intent.putExtra("key_photo_uri", photoItems);
            intent.putExtra("current_positon", id);
        }
        startActivityForResult(intent, 102);
    }

    /**
     * Adds a just-posted comment locally from stored user info, so it appears without a reload:
     * date "刚刚", VIP flag, avatar, nickname, user id and the given new id. It then re-sets the
     * adapter list and raises the count by one.
     */
    final void insertComment(String comment, String newid) {
        CircleCommentInfo.CommentareaEntity.CommentItem item = new CircleCommentInfo.CommentareaEntity.CommentItem();
        item.setComment(comment);
        item.setCommentdate("刚刚");
        item.setIsvip(UserPrefs.getVipValidStatus(this) != 0);
        item.setFace(UserPrefs.getUserFace(mContext));
        item.setNickname(UserPrefs.getUserName(mContext));
        item.setUserid(AccountManager.getInstance(mContext).getUserId());
        item.setId(newid);
        // If btnPost still carries a replied-to comment as its tag, the prefix names that
        // comment's author.
        if (btnPost.getTag() != null) {
            item.setRepliedcomment("回复" + ((CircleCommentInfo.CommentareaEntity.CommentItem) btnPost.getTag())
                    .getNickname() + ":");
        }
        // 设置用户信息
        Action<CircleInfo2> action = new Action<>();
        action.setActiontype("loadpage");
        action.setPagetype("my");
        CircleInfo2 param = new CircleInfo2();
        param.setInfoid(item.getUserid());
        param.setTitle(item.getNickname());
        action.setExtparam(param);
        item.setUseraction(action);
        List<CircleCommentInfo.CommentareaEntity.CommentItem> list = mCircleDetailInfo.getInfo().getCommentarea()
                .getCommentlist();
        // If the model has no comment list yet, one is created and stored back into the model
        // before the item is appended.
        if (list == null) {
            list = new ArrayList<>();
            mCircleDetailInfo.getInfo().getCommentarea().setCommentlist(list);
        }
        list.add(item);
        // The adapter receives the closed flag, the question-and-answer flag and the author id
        // along with the list, the same arguments that OnLoadFinish passes.
        mCircleDetailAdapter.setComments(list, mCircleDetailInfo.getInfo().getBaseinfoarea().getIsclosed(), mIsWenDa,
                mCircleDetailInfo.getInfo().getBaseinfoarea().getUserid());
        refreshCommentips(true);
    }

    private void refreshCommentips(boolean addIncr) {
        // Moves the comment count by one and rewrites both the button label and the header count;
        // for example, with 5 comments, true gives 6 and "6条评论".
        int old;
        // 评论总数
        old = mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip();
        mCircleDetailInfo.getInfo().getBaseinfoarea().setCommenttip(addIncr ? ++old : --old);
        btnComment.setText(btn_comment_append + mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip2());
        txvCommentNum.setText(mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip() + "条评论");
    }

    /**
     * @param add 是否叠加或减少赞提示
     */
    final void refreshZantis(boolean add) {
        // 赞用户
        int likecount = mCircleDetailInfo.getInfo().getLikearea().getLikecount();
        List<CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem> likelist = mCircleDetailInfo.getInfo().getLikearea()
                .getLikelist();

        if (!add) {
            // 减1
            for (CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem item : likelist) {
                if (((CircleInfo2) item.getAction().getExtparam()).getInfoid().compareTo(
                        AccountManager.getInstance(mContext).getUserId()) == 0) {
                    // Breaking right after remove ends the for-each loop before its iterator can
                    // detect the change.
                    likelist.remove(item);
                    break;
                }
            }
            mCircleDetailInfo.getInfo().getLikearea().setLikecount(likecount - 1);
        } else {
            CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem item = new CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem();
            Action<CircleInfo2> action = new Action<>();
            action.setActiontype("loadpage");
            action.setPagetype("my");
            item.setAction(action);
            CircleInfo2 param = new CircleInfo2();
            param.setInfoid(AccountManager.getInstance(mContext).getUserId());
            param.setTitle(UserPrefs.getUserName(mContext));
            action.setExtparam(param);
            item.setLikeuname(UserPrefs.getUserName(mContext));
            // Liking puts the user first and drops the last name once the list goes past ten: ten
            // names plus the new one make eleven, and the eleventh is then removed. At most ten
            // names show while the count keeps the total.
            likelist.add(0, item);
            mCircleDetailInfo.getInfo().getLikearea().setLikecount(likecount + 1);
            if (likelist.size() > 10) {
                likelist.remove(likelist.size() - 1);
            }
        }
        mCircleDetailInfo.getInfo().getLikearea().setLikelist(likelist);

        SetLikeUsers();
    }

    /**
     * After finishing, a page opened with "is_launch_main" starts the activity class recorded at
     * push launch, or GuideActivity when none was recorded. FLAG_ACTIVITY_SINGLE_TOP reuses an
     * instance that is already on top.
     */
    @Override
    public void finish() {
        super.finish();
        if (mIsLaunchMain) {
            Intent startMain = new Intent(this, mCurrentActivity == null ? GuideActivity.class : mCurrentActivity
                    .getClass());
            startMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(startMain);
        }
    }

    /**
     * For push launches, puts the activity recorded in initViews back as the app's current
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsFromPush) {
            App.getInstance().setCurrentActivity(mCurrentActivity);
        }

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullableViewPullToRefreshLayout) {

    }

    /**
     * A missing result, missing base info or a topic flagged as deleted shows the empty panel and
     * hides the comments, the action bar, the title-bar button and the collect button. Otherwise
     * the data is stored, the collect state is read in the background, and the header and comment
     * list are filled.
     */
    @Override
    public void onReceiveData(CircleDetailInfo data) {
        if (data == null || data.getInfo().getBaseinfoarea() == null || data.getInfo().getBaseinfoarea().getIsdeleted()
                == 1) {
            findViewById(R.id.comment_container).setVisibility(View.GONE);
            findViewById(R.id.PanelOp).setVisibility(View.GONE);
            findViewById(R.id.PanelEmpty).setVisibility(View.VISIBLE);
            if (getBtnRight() != null) {
                getBtnRight().setVisibility(View.GONE);
            }
            mCollectView.setVisibility(View.GONE);
        } else {
            if (getBtnRight() != null) {
                getBtnRight().setVisibility(View.VISIBLE);
            }
            mCollectView.setVisibility(View.VISIBLE);
            // A group infoid of "5" switches to the question-and-answer variant even when the
            // launch parameter did not ask for it.
            if (data.getInfo().getBaseinfoarea().getGroupaction() != null
                    && data.getInfo().getBaseinfoarea().getGroupaction().getExtparam() != null
                    && "5".equals(data.getInfo().getBaseinfoarea().getGroupaction().getExtparam().getInfoid())) {
                mIsWenDa = true;
                btn_comment_append = "回答";
            }
            // setHeaderData and OnLoadFinish read the model, so it is stored before they run.
            mCircleDetailInfo = data;
            checkCollected();
            setHeaderData();
            OnLoadFinish();
            // The launch parameter can ask for the input bar and keyboard to open as soon as the
            // data arrives.
            if (mParam.isShowInput()) {
                setInputVisibleAndShowKeybord(true);
            }
            if (mCircleDetailInfo != null && mCircleDetailInfo.getInfo() != null
                    && mCircleDetailInfo.getInfo().getBaseinfoarea() != null) {
                String uid = mCircleDetailInfo.getInfo().getBaseinfoarea().getUserid();
                // The author gets one icon and everyone else another; the same id test picks
                // delete or report in onClick.
                setRightImage(myId.equals(uid) ? R.drawable.shanchu : R.drawable.jubao);
            }
        }
    }

    final void OnLoadFinish() {
        // Ends the load-more spinner, sets whether more comment pages exist, and gives the adapter
        // the comment list with the closed flag, the question-and-answer flag and the author id.
        CircleItemInfo item = this.mCircleDetailInfo.getInfo().getBaseinfoarea();
        Action<CircleInfo2> action = item.getGroupaction();
        // Re-derives the question-and-answer flag from the group infoid; it can only set the flag,
        // never clear it.
        if (action != null && action.getExtparam() != null && "5".equals(action.getExtparam().getInfoid())) {
            mIsWenDa = action.getExtparam().getInfoid().equals("5");
        }
        // setHasMore is the inverse of isLastpage, so paging stops on the last page.
        this.lvCommentContainer.refreshFinish(0);
        this.lvCommentContainer.getPullableView().setHasMore(mCircleDetailInfo.getInfo().getCommentarea().isLastpage() ? false : true);
        mCircleDetailAdapter.setComments(this.mCircleDetailInfo.getInfo().getCommentarea().getCommentlist(),
                this.mCircleDetailInfo.getInfo().getBaseinfoarea().getIsclosed(), mIsWenDa,
                mCircleDetailInfo.getInfo().getBaseinfoarea().getUserid());
    }

    public void doCloseAsk(String commentId) {
        // Sends "detail/<infoid>/askclose" carrying the chosen comment id; RefreshCallback handles
        // the reply.
        VersionedRequest params = new CommentIdParams(this, commentId);
        params.setTailUrl("detail/" + mParam.getInfoid() + "/askclose");

        ApiBaseRequest mRequest = new ApiBaseRequest(this, mContext);
        mRequest.request(params, new RefreshCallback(this));
    }

    public void handlerAskClose(final String commentId) {
        // Asks for confirmation first; CloseAskConfirmListener receives the comment id for the
        // follow-up step.
        final CommonDialog dialog = new CommonDialog(mContext, true);
        dialog.setTitle(R.string.alart_title);
        dialog.setSubtitle("确定您的问题已经得到满意解答了吗？");
        dialog.setConfirmText("确定");
        dialog.setCancelText(android.R.string.cancel);
        dialog.setConfirmListener(new CloseAskConfirmListener(this, commentId));
        dialog.show();
    }

    final void doComment(boolean addOrDelete, String cmtid, String repid) {
        // Adds or deletes a comment, and the event logged depends on whether it is a reply. The
        // text is read before the field is cleared and the input bar hidden, so the typed content
        // is kept for the request and for CommentCallback.
        if (TextUtils.isEmpty(repid)) {
            StatisticsHelper.logEventFor(TopicDetailActivity.this, "Community_detail_reply", false);
        } else {
            StatisticsHelper.logEventFor(TopicDetailActivity.this, "Community_detail_huifupinglun", false);
        }
        final String content = edtComment.getText().toString().trim();
        edtComment.setText("");
        edtComment.setHint("");
        setInputVisibleAndShowKeybord(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", AccountManager.getInstance(mContext).getUserId());
        // Adding sends the user id, IMEI, content, extra content parameters and an optional
        // replyid; deleting sends only the user id and commentid.
        if (addOrDelete) {
            map.put("imei", DensityUtil.getImei((Context) this));
            map.put("content", content);
            map.putAll(AppUtils.getContentParams(content));
            if (!TextUtils.isEmpty(repid)) {
                map.put("replyid", repid);
            }
        } else {
            map.put("commentid", cmtid);
        }
        VersionedRequest request = new VersionedRequest();
        request.setMethod(1);
        request.setPostParams(map);
        request.setTailUrl("detail/" + mParam.getInfoid() + "/comment/" + (addOrDelete ? "add" : "delete"));
        // Sent as multipart with an empty file list; CommentCallback receives the mode, the
        // content and the comment id.
        RequestManager.getInstance(mContext).sendMultipartRequest(request, new ArrayList(), ApiBase.class, new
                CommentCallback(this, addOrDelete, content, cmtid));
    }

    /**
     * Initialized with the object, so it already exists when AddViewHeader attaches it.
     */
    TextWatcher mContentWatcher = new InputTextWatcher(this);

    void setInputVisibleAndShowKeybord(boolean visible) {
        // Shows or hides the input bar and passes 1 to the keyboard toggle when visible, 0
        // otherwise.
        mVinputContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        AppUtils.toggleSoftInput(edtComment, visible ? 1 : 0);
    }

    /**
     * Created at construction, before initViews hands them to the comment adapter.
     */
    View.OnClickListener OnItemDeleteListener = new DeleteCommentClickListener(this);
    View.OnClickListener OnItemReplayListener = new ReplyClickListener(this);

    final void doOperation(int optype, int delres) {
        // Deletes or reports the topic: optype 0 picks the "delete" path and any other value the
        // "report" path. delres is sent as a string in "type" with the user id, and
        // DeleteReportCallback is told which operation ran.
        VersionedRequest request = new VersionedRequest();
        HashMap map = new HashMap();
        map.put("type", delres + "");
        map.put("userid", AccountManager.getInstance(mContext).getUserId());
        request.setTailUrl("detail/" + mParam.getInfoid() + "/" + (optype == 0 ? "delete" : "report"));
        request.setMethod(1);
        request.setPostParams(map);
        App.getInstance().getUserManager().getCircleObjectService().request(request, new DeleteReportCallback(this, optype));
    }

    private void doGetMoreComment() {
        // Requests the next comment page with CommentListParams; CommentLoadCallback handles the
        // result.
        BaseRequest request = new CommentListParams(this);
        request.setTailUrl("detail/" + mParam.getInfoid() + "/comment/list");
        App.getInstance().getUserManager().getCircleCommentService().request(request, new CommentLoadCallback(this));
    }

    final void delCommentById(String id) {
        // Removes the first comment whose id equals the given one and lowers the count by one; an
        // unknown id leaves both the list and the count unchanged. The break right after remove
        // keeps the iterator from seeing the change.
        List<CircleCommentInfo.CommentareaEntity.CommentItem> list = mCircleDetailInfo.getInfo().getCommentarea()
                .getCommentlist();
        for (CircleCommentInfo.CommentareaEntity.CommentItem item : list) {
            if (item.getId().compareTo(id) == 0) {
                list.remove(item);
                refreshCommentips(false);
                break;
            }
        }
    }

    private void initCollectBtn() {
        // Builds the collect button in code, 35dp wide and full height, and appends it to the
        // title bar's right container; initViews hides it until the data loads.
        mCollectView = new FavoriteAnimLayout(this);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 35), RelativeLayout.LayoutParams.MATCH_PARENT);
        mCollectView.setLayoutParams(l);
        mCollectView.setOnClickListener(new CollectClickListener(this));
        mCollectView.setImageRes(R.drawable.shoucang);
        ViewGroup mRightContainer = (ViewGroup) findViewById(R.id.ll_right_container);
        mRightContainer.addView(mCollectView);
    }

    private void checkCollected() {
        // Reads the collected state through CollectReader on a new background thread.
        CollectReader reader = new CollectReader(TopicDetailActivity.this, App.getInstance());
        new Thread(reader).start();
    }

    final void collect() {
        // Logs the tap, then starts CollectWriter on a background thread with the loaded model.
        // isCollecting is set before the thread starts, and while it stays set, further taps only
        // show a toast.
        StatisticsHelper.logEventFor(this, "Community_detail_collect", false);
        if (!isCollecting) {
            isCollecting = true;
            CollectWriter writer = new CollectWriter(TopicDetailActivity.this, App.getInstance(), mCircleDetailInfo);
            new Thread(writer).start();
        } else {
            ToastUtil.show(TopicDetailActivity.this, "正在收藏");
        }
    }
}
