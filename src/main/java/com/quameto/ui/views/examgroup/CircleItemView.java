/*
 * Renders one community feed entry in one of two modes, chosen by bindData. An ad entry is built
 * from the info's ad properties, and its taps go to a shared AdClickListener. A regular post shows
 * avatar, rich content text, group links, like and comment counts and up to three thumbnails, and
 * its taps go to this view's own onClick. Views are looked up once in initViews, and bindData may
 * run again on the same view, directly or through onReceiveData. The bound info and host context
 * are package-visible so the listener and span classes read them at tap time.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.StateListener;
import com.quameto.util.TextHelper;
import com.quameto.business.StatisticsHelper;
import com.quameto.bean.Action;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.BaseLayoutView;
import com.quameto.ui.views.RingDraweeView;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.HashMap;

public class CircleItemView extends BaseLayoutView implements View.OnClickListener, StateListener {

    /**
     * Index 0 marks a personal-center tab, which hides avatar and name and moves the date to
     * dateView2. Index 1 is read only when index 0 is true, and picks the "mine" rather than the
     * "other" event names.
     */
    private boolean[] roleFlags;
    /**
     * The group label is shown only when this is true and the entry has a non-empty group name.
     */
    private boolean showGroupName;
    /**
     * Picks the group-page statistics event names, but only when roleFlags[0] is false.
     */
    private boolean groupMode;

    private LinearLayout containerLayout;
    private FrameLayout imagePanel;

    private TextView nameView;
    private RingDraweeView logoView;
    private TextView contentView;
    private TextView groupView;
    private TextView addrView;
    private CheckBox likeBox;
    private TextView commentView;
    private TextView dateView;
    private TextView dateView2;
    private TextView imageNumView;

    private ImageView commentIcon;
    private SimpleDraweeView[] imageViews;
    private SimpleDraweeView adBanner;
    /**
     * Last entry passed to bindData. The click listener and spans read it when tapped, so they
     * always see the latest binding.
     */
    CircleItemInfo info;
    /**
     * Context given at construction. It is used to start activities and to route actions.
     */
    Context hostContext;
    /**
     * Copied into the detail parameter through setWenDaEnter when the item is opened.
     */
    private boolean fromDetail;
    /**
     * Content longer than this many characters is cut to its first 50 characters and given a
     * suffix in bindData.
     */
    private int contentMaxLength = 50;

    public CircleItemView(Context context, boolean[] roleFlags, boolean showGroupName, boolean groupMode) {
        super(context);
        this.roleFlags = roleFlags;
        this.showGroupName = showGroupName;
        this.groupMode = groupMode;
        hostContext = context;
    }

    public CircleItemView(Context context, boolean[] roleFlags, boolean showGroupName, boolean groupMode, boolean fromDetail) {
        this(context, roleFlags, showGroupName, groupMode);
        this.fromDetail = fromDetail;
    }

    /**
     * Undoes what ad mode hides on this same view. Without it, a view last bound to an ad would
     * keep its like, comment and group views hidden.
     */
    private void showDefaultViews() {

        logoView.setVisibility(VISIBLE);
        nameView.setVisibility(VISIBLE);
        dateView.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        groupView.setVisibility(VISIBLE);
        addrView.setVisibility(VISIBLE);
        likeBox.setVisibility(VISIBLE);
        commentView.setVisibility(VISIBLE);
        dateView2.setVisibility(VISIBLE);
        imageNumView.setVisibility(VISIBLE);
        commentIcon.setVisibility(VISIBLE);

        adBanner.setVisibility(GONE);
    }

    /**
     * Updates the count and praised flag locally before the request is sent, and the response is
     * ignored, so a failed request leaves the optimistic count on screen.
     */
    private void toggleLike() {
        // The CheckBox flips its checked state before the click arrives, so checked means the user
        // just liked. A count of 12 becomes 13, and unchecking brings it back to 12.
        int liketip = info.getLiketip();
        info.setLiketip(likeBox.isChecked() ? liketip + 1 : liketip - 1);
        info.setPraised(likeBox.isChecked() ? 1 : 0);
        likeBox.setText(info.getLiketip2());

        BaseRequest request = new VersionedRequest();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(getContext()).getUserId());
        // The same checked state chooses add or delete on the server.
        params.put("type", likeBox.isChecked() ? "add" : "delete");
        request.setMethod(1);
        request.setPostParams(params);
        // The path is built from the entry id, so id 42 gives detail/42/comment/dolike.
        request.setTailUrl("detail/" + info.getInfoid() + "/comment/dolike");
        App.getInstance().getUserManager()
                .getCircleObjectService().request(request, new NoOpCallback(this));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.circleitemview;
    }

    @Override
    protected void initViews() {

        containerLayout = (LinearLayout) findViewById(R.id.llExamGroupContainer);
        imagePanel = (FrameLayout) findViewById(R.id.PanelImage);
        nameView = (TextView) findViewById(R.id.txvName);
        logoView = (RingDraweeView) findViewById(R.id.imvLogo);
        adBanner = (SimpleDraweeView) findViewById(R.id.sdvTuiGuang);
        contentView = (TextView) findViewById(R.id.txvContent);
        groupView = (TextView) findViewById(R.id.txvGroup);
        addrView = (TextView) findViewById(R.id.txvAddr);
        likeBox = (CheckBox) findViewById(R.id.imvLikeicon);
        commentView = (TextView) findViewById(R.id.txvComment);
        dateView = (TextView) findViewById(R.id.txvDate);
        dateView2 = (TextView) findViewById(R.id.txvDate2);
        imageNumView = (TextView) findViewById(R.id.txvImageNum);
        commentIcon = (ImageView) findViewById(R.id.imvCommentIcon);

        imageViews = new SimpleDraweeView[]{
                (SimpleDraweeView) findViewById(R.id.imv1),
                (SimpleDraweeView) findViewById(R.id.imv2),
                (SimpleDraweeView) findViewById(R.id.imv3),
        };

        // Three square thumbnails share the screen width minus six 5dp gaps. At density 3 on a
        // 1080px screen, space is 15px and each side is (1080 - 90) / 3 = 330px.
        int space = DensityUtil.dip2px(getContext(), 5);
        int w_ = (getContext().getResources().getDisplayMetrics().widthPixels - (space * 6)) / 3;
        // imageViews has three entries here, so the panel starts visible.
        imagePanel.setVisibility(imageViews.length > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < imageViews.length; i++) {

            ViewGroup.LayoutParams lp = imageViews[i].getLayoutParams();
            imageViews[i].getLayoutParams().height = w_;
            lp.width = w_;
            // Only the middle thumbnail gets left and right margins, which puts the gaps between
            // the three. The cast requires LinearLayout params on the thumbnails.
            if (i == 1) {
                ((LinearLayout.LayoutParams) imageViews[i].getLayoutParams()).rightMargin = space;
                ((LinearLayout.LayoutParams) imageViews[i].getLayoutParams()).leftMargin = space;
            }
        }

    }

    /**
     * Ad properties on the info select ad mode, and anything else takes the regular-post branch.
     * Each branch sets its own listeners and visibilities because the view may have last shown the
     * other mode.
     */
    public void bindData(CircleItemInfo info) {
        this.info = info;
        if (this.info != null && this.info.getAdprops() != null) {//广告贴内容显示

            String urlS = this.info.getAdprops().getIconurl();

            // Each ad field hides its view when blank. An ad with no icon therefore shows no
            // avatar, rather than one left over from an earlier entry.
            if (!TextHelper.isBlank(urlS)) { //显示头像
                logoView.setImageURI(Uri.parse(urlS));
                logoView.setVisibility(View.VISIBLE);
                // The VIP ring is cleared for ad icons.
                logoView.setIsVip(false);
            } else {
                logoView.setVisibility(View.GONE);
            }
            String title = this.info.getAdprops().getTitle();

            if (!TextHelper.isBlank(title)) { //显示标题
                nameView.setText(title);
                nameView.setVisibility(View.VISIBLE);
            } else {
                nameView.setVisibility(View.GONE);
            }
            String postdate = this.info.getAdprops().getPostdate();

            if (!TextHelper.isBlank(postdate)) { //显示时间
                dateView.setText(postdate);
                dateView.setVisibility(View.VISIBLE);
            } else {
                dateView.setVisibility(View.GONE);
            }
            String content = this.info.getAdprops().getContent();

            if (!TextHelper.isBlank(content)) { //显示内容
                contentView.setText(AppUtils.toHalfWidth(content));
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
            //图片显示
            String imageurl = this.info.getAdprops().getImageurl();

            // An ad shows its one large image in ad_img and hides the three thumbnails. With no
            // image, the whole panel is hidden.
            if (!TextHelper.isBlank(imageurl)) {
                ((SimpleDraweeView) findViewById(R.id.ad_img)).setImageURI(Uri.parse(imageurl));
                findViewById(R.id.ad_img).setVisibility(View.VISIBLE);

                findViewById(R.id.imv1).setVisibility(View.GONE);
                findViewById(R.id.imv2).setVisibility(View.GONE);
                findViewById(R.id.imv3).setVisibility(View.GONE);
                imagePanel.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.imv1).setVisibility(View.GONE);
                findViewById(R.id.imv2).setVisibility(View.GONE);
                findViewById(R.id.imv3).setVisibility(View.GONE);
                imagePanel.setVisibility(View.GONE);
            }
            // Impression-tracking URLs are sent on every bind, so binding the same ad again sends
            // them again.
            String[] strings = this.info.getAdprops().getNoticeurls(); //曝光地址
            if (strings != null && strings.length != 0) {
                AppUtils.prefetchUrls(hostContext, strings);
            }
            // Every tappable part is switched to the shared ad listener, replacing the onClick set
            // by a regular binding.
            contentView.setOnClickListener(clickListener);
            containerLayout.setOnClickListener(clickListener);
            nameView.setOnClickListener(clickListener);
            logoView.setOnClickListener(clickListener);
            likeBox.setOnClickListener(clickListener);
            commentView.setOnClickListener(clickListener);
            commentIcon.setOnClickListener(clickListener);
            groupView.setOnClickListener(clickListener);

            containerLayout.setVisibility(View.VISIBLE);
            adBanner.setVisibility(View.VISIBLE);

            // These regular-post controls don't apply to ads. showDefaultViews turns them back on.
            groupView.setVisibility(GONE);
            addrView.setVisibility(GONE);
            likeBox.setVisibility(GONE);
            commentView.setVisibility(GONE);
            dateView2.setVisibility(GONE);
            imageNumView.setVisibility(GONE);
            commentIcon.setVisibility(GONE);

        } else {
            // Restores the views that ad mode hides and hides the ad image again.
            showDefaultViews();
            findViewById(R.id.ad_img).setVisibility(View.GONE);
            imagePanel.setVisibility(View.VISIBLE);
            containerLayout.setOnClickListener(this);
            nameView.setOnClickListener(this);
            logoView.setOnClickListener(this);
            likeBox.setOnClickListener(this);
            commentView.setOnClickListener(this);
            commentIcon.setOnClickListener(this);
            groupView.setOnClickListener(this);
            contentView.setOnClickListener(this);

            if (roleFlags[0]) { // 个人中心的学习笔记和评论tab
                logoView.setVisibility(GONE);
                nameView.setVisibility(GONE);
                dateView.setVisibility(GONE);
                dateView2.setVisibility(VISIBLE);
                dateView2.setText(this.info.getPostdate());
            } else {
                // An empty face URL clears the avatar, so a reused view doesn't keep the previous
                // author's picture.
                if (!TextUtils.isEmpty(info.getFace())) {
                    logoView.setImageURI(Uri.parse(info.getFace()));//头像
                } else {
                    logoView.setImageURI((Uri) null);
                }
                logoView.setIsVip(info.isvip());
                nameView.setText(info.getNickname());
                dateView.setText(this.info.getPostdate());
            }

            // The content line is one spannable: optional icons, then the text, then an optional
            // link icon. Each icon is a "#" character drawn as an ImageSpan over that single
            // character.
            SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
            // An essential post gets a gold icon in front.
            if (this.info.getIsessential() == 1) {
                spanableInfo.append("#");
                Drawable d = getResources().getDrawable(R.drawable.circle_main_gold);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                spanableInfo.setSpan(span, spanableInfo.length() - 1, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // When the group action's parameter has infoid "5", a solved or unsolved icon is
            // added, depending on isclosed. The parameter is cast to CircleInfo2.
            if (this.info.getGroupaction() != null && this.info.getGroupaction().getExtparam() != null && "5".equals(((CircleInfo2) this.info.getGroupaction().getExtparam()).getInfoid())) {
                Drawable d = null;
                if (this.info.getIsclosed() == 1) {
                    d = getResources().getDrawable(R.drawable.circle_main_solved);
                } else {
                    d = getResources().getDrawable(R.drawable.circle_main_unsolved);
                }
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                spanableInfo.append("#");
                spanableInfo.setSpan(imageSpan, spanableInfo.length() - 1, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // A post with a web link gets a trailing link icon, and its spans are made tappable
            // through WebLinkSpan.
            if (this.info.getWeblinkurl() != null) {
                if (info.getContent().length() > contentMaxLength) {
                    // The shortened text is written back into the bean, so the suffix becomes part
                    // of info's content. A 60-character text becomes its first 50 characters,
                    // three dots and four more characters.
                    info.setContent(info.getContent().substring(0, contentMaxLength) + "...查看全文");
                    if (spanableInfo.length() != 0) {
                        // A space goes between icons and text only when an icon was added.
                        spanableInfo.append(" ");
                    }
                    spanableInfo.append(AppUtils.toHalfWidth(info.getContent()));
                    // Colors the last four characters, the part of the suffix after the dots,
                    // green.
                    spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#6bbd3d")), spanableInfo.length() - 4, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (spanableInfo.length() != 0) {
                        spanableInfo.append(" ");
                    }
                    spanableInfo.append(AppUtils.toHalfWidth(info.getContent()));
                }
                spanableInfo.append("#");
                Drawable d = getResources().getDrawable(R.drawable.biaoqian_);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                spanableInfo.setSpan(imageSpan, spanableInfo.length() - 1, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Each span found is set again over its own range as exclusive-exclusive. The span
                // last in the getSpans result also gets a WebLinkSpan over the same range.
                Object[] oo = spanableInfo.getSpans(0, spanableInfo.length(), Object.class);
                for (int i = 0; i < oo.length; i++) {
                    if (i == oo.length - 1) {
                        spanableInfo.setSpan(new WebLinkSpan(this),
                                spanableInfo.getSpanStart(oo[i]),
                                spanableInfo.getSpanEnd(oo[i]),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spanableInfo.setSpan(oo[i],
                            spanableInfo.getSpanStart(oo[i]),
                            spanableInfo.getSpanEnd(oo[i]),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentView.setText(spanableInfo);
                    // LinkMovementMethod lets the ClickableSpans react to taps. Focus and
                    // long-click are turned off on the content view.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setFocusable(false);
                    contentView.setLongClickable(false);
                }
            } else {
                // Without a web link the same shortening is applied, but nothing in the text is
                // tappable.
                if (info.getContent().length() > contentMaxLength) {
                    info.setContent(info.getContent().substring(0, contentMaxLength) + "...查看全文");
                    if (spanableInfo.length() != 0) {
                        spanableInfo.append(" ");
                    }
                    spanableInfo.append(AppUtils.toHalfWidth(info.getContent()));
                    spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#6bbd3d")), spanableInfo.length() - 4, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (spanableInfo.length() != 0) {
                        spanableInfo.append(" ");
                    }
                    spanableInfo.append(AppUtils.toHalfWidth(info.getContent()));
                }
                contentView.setText(spanableInfo);
            }
            // A count badge appears only for four or more images; five images show "5" plus the
            // suffix. At most three thumbnails are shown below.
            if (info.getImageurl() != null && info.getImageurl().size() >= 4) {//四张图片以上显示图片数目
                imageNumView.setVisibility(VISIBLE);
                imageNumView.setText(info.getImageurl().size() + "张");
            } else {
                imageNumView.setVisibility(GONE);
            }

            // Checked state and text come from the bean, so a rebind after toggleLike shows the
            // updated count.
            likeBox.setChecked(this.info.getPraised() == 1);
            likeBox.setText(info.getLiketip2());

            if (showGroupName && !TextUtils.isEmpty(this.info.getGroup())) {
                groupView.setVisibility(VISIBLE);
                groupView.setText(info.getGroup());
            } else {
                groupView.setVisibility(GONE);
            }

            // At most the first two group actions become tappable names, each a GroupActionSpan,
            // with " · " appended after a name unless it is the last group. The whole text is gray
            // and has no underline.
            boolean isEmpty = info == null || info.groups == null || info.groups.isEmpty();
            if (!isEmpty) {
                SpannableStringBuilder ss = new SpannableStringBuilder();
                int index = 0;
                int len = info.groups.size() > 2 ? 2 : info.groups.size();
                for (int i = 0; i < len; i++) {
                    Action action = info.groups.get(i);
                    ss.append(action.title);
                    ss.setSpan(new GroupActionSpan(CircleItemView.this, action), index, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (i < info.groups.size() - 1) {
                        ss.append(" · ");
                    }
                    index += ss.length();
                }
                ss.setSpan(new NoUnderlineSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                addrView.setText(ss);
                addrView.setMovementMethod(LinkMovementMethod.getInstance());
                addrView.setFocusable(false);
                addrView.setClickable(false);
                addrView.setLongClickable(false);
                addrView.setVisibility(VISIBLE);
            } else {
                addrView.setVisibility(GONE);
            }
            commentView.setText(info.getCommenttip2());

            // Images
            SimpleDraweeView[] atrrayOfImageView;
            // All thumbnails are hidden first, then one is shown per image URL, up to three. A
            // post with one image shows only the first slot.
            int j = (atrrayOfImageView = imageViews).length;
            for (int i = 0; i < j; i++) {
                atrrayOfImageView[i].setVisibility(View.GONE);
            }
            if (info.getImageurl() != null) {
                for (j = 0; j < imageViews.length && j < info.getImageurl().size(); j++) {
                    imageViews[j].setVisibility(View.VISIBLE);
                    imageViews[j].setImageURI(Uri.parse(info.getImageurl().get(j).getImgUrl()));
                }
            }
        }


    }

    /**
     * One instance per item view, shared by every tappable child in ad mode.
     */
    View.OnClickListener clickListener = new AdClickListener(this);

    @Override
    public void onClick(View v) {

        // Most branches log an event whose name depends on roleFlags and groupMode. roleFlags
        // {true, false} gives Community_other_detail, and roleFlags[0] false with groupMode gives
        // Community_group_detail.
        switch (v.getId()) {
            case R.id.txvContent:
            // Builds a new detail action for this entry, stores it on the bean and opens it. The
            // comment branch below reads the action stored on the bean.
            case R.id.llExamGroupContainer: { // 点击item
                StatisticsHelper.logEventFor(this, roleFlags[0] ? (roleFlags[1] ? "Community_mine_detail" : "Community_other_detail") : (groupMode ? "Community_group_detail" : "Community_detail"), false);
                if (info != null) {
                    Action<CircleInfo2> action = new Action<CircleInfo2>();
                    CircleInfo2 extParam = new CircleInfo2();
                    extParam.setInfoid(info.getInfoid());
                    extParam.setWenDaEnter(fromDetail);
                    action.setPagetype("detail");
                    action.setActiontype("loadpage");
                    action.setExtparam(extParam);
                    info.setDetailaction(action);
                    ActionRouter.openAction(hostContext, info.getDetailaction());
                }
                break;
            }
            case R.id.imvLogo:
            // Opens the author's study-note page by user id, with the nickname passed along.
            case R.id.txvName: {// 点击头像或者名字
                StatisticsHelper.logEventFor(this, roleFlags[0] ? (roleFlags[1] ? "Community_mine_face" : "Community_other_face") : (groupMode ? "Community_group_face" : "Community_face"), false);
                Intent intent = new Intent(hostContext, MyStudyNoteActivity.class);
                intent.putExtra("STUDY_USER_ID", info.getUserid());
                intent.putExtra("INTENT_KEY_USERNICKNAME", info.getNickname());
                
                hostContext.startActivity(intent);

                break;
            }
            case R.id.txvGroup: {// 点击群组名字
                // The group name is copied into the group action's parameter before routing, so
                // the target page receives it.
                StatisticsHelper.logEventFor(this, roleFlags[0] ? (roleFlags[1] ? "Community_grouptag" : "Community_other_tag") : "Community_grouptag", false);
                // 将圈子的名字传递给目标页
                ((CircleInfo2) info.getGroupaction().getExtparam()).setTitle(info.getGroup());
                ActionRouter.openAction(getContext(), info.getGroupaction());
                break;
            }
            case R.id.imvLikeicon: {// 点赞
                StatisticsHelper.logEventFor(this, roleFlags[0] ? (roleFlags[1] ? "Community_mine_zan" : "Community_other_zan") : (groupMode ? "Community_group_zan" : "Community_zan"), false);
                // When not logged in, this opens login and forces the box unchecked again, and no
                // count changes.
                if (!AccountManager.getInstance(getContext()).checkLogin()) {
                    AccountManager.getInstance(getContext()).openLoginPage();
                    likeBox.setChecked(false);
                } else
                    toggleLike();
                break;
            }
            case R.id.imvCommentIcon:
            case R.id.txvComment: {// 点击评论
                // Comments need login. When logged in, this sets the show-input flag on the
                // parameter of the detail action already on the bean, such as one stored by an
                // item tap, and opens that action.
                if (!AccountManager.getInstance(getContext()).checkLogin()) {
                    AccountManager.getInstance(getContext()).openLoginPage();
                } else {
                    StatisticsHelper.logEventFor(this, roleFlags[0] ? (roleFlags[1] ? "Community_mine_reply" : "Community_other_reply") : (groupMode ? "Community_group_reply" : "Community_reply"), false);
                    ((CircleInfo2) info.getDetailaction().extparam).setShowInput(true);
                    ActionRouter.openAction(getContext(), info.getDetailaction());
                }
            }
        }
    }

    /**
     * Covers the whole group-link text and, when drawn, turns underlining off and sets a gray text
     * color.
     */
    public class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xFF909090);
            ds.setUnderlineText(false);
        }
    }

    /**
     * State changes are ignored. Only received data causes a rebind.
     */
    @Override
    public void onStateChange(int s) {
    }

    @Override
    public void onReceiveData(Object data) {
        // The data is cast to CircleItemInfo and bound as a new entry.
        bindData((CircleItemInfo) data);

    }
}
