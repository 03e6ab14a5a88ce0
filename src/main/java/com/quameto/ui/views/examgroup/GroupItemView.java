/*
 * Renders one community feed entry, either a regular post or an advertisement, into the layout set
 * up by BaseGroupItemView, and handles the clicks, likes and comment requests made on it. bindItem
 * is the hub: it stores the CircleItemInfo, picks the ad or post branch depending on whether the
 * data carries ad properties, fills text, badges, tags and up to three thumbnails, and finally
 * redraws the comment list. onLikeClick and submitComment first change the stored CircleItemInfo
 * and then send a VersionedRequest. The comment handlers edit the stored comment list and call
 * bindItem again, so the view is always redrawn from that shared object. initViews must run before
 * bindItem, because it creates the image block and the three thumbnail views that binding uses.
 */
package com.quameto.ui.views.examgroup;

import com.quameto.business.ActionFactory;
import com.quameto.network.RequestManager;
import com.quameto.b.request.ResponseCallback;
import com.quameto.business.StatisticsHelper;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.bean.Action;
import com.quameto.bean.collect.CollectDataWriter;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.common.ClickableTagSpan;
import com.quameto.common.Constants;
import com.quameto.util.TextHelper;
import com.quameto.b.request.CircleInfo2;
import com.quameto.common.face.FaceManager;
import com.quameto.provider.LocationProvider;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.analytics.Analytics;
import com.quameto.dao.database.UserPrefs;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupItemView extends BaseGroupItemView {
    /**
     * Two flags read only by onClick to choose the analytics label for a group-tag tap; both start
     * false.
     */
    private boolean[] groupTagFlags;
    /**
     * The three thumbnail slots created in initViews; index 0 also serves as the single GIF slot
     * when a post has a GIF preview.
     */
    private GifDraweeView[] imageViews;
    /**
     * Read by bindItem for the group label; defaults to true and is changed through
     * setGroupVisible.
     */
    protected boolean groupVisible;
    protected Context context;
    private boolean expanded;
    protected GroupItemView self;
    /**
     * The data last passed to bindItem; the click listeners, like and comment handlers all read
     * and change this object rather than a copy.
     */
    protected CircleItemInfo itemInfo;
    /**
     * Shared handler attached to every clickable part of an ad entry, so a tap anywhere on the ad
     * is logged and routed the same way.
     */
    View.OnClickListener adClickListener;
    /**
     * Set through setShowJinghua; updateEssentialTag shows the essence badge only when this is
     * false and the item is marked essential.
     */
    private boolean showEssence;
    private FrameLayout imageLayout;
    private SimpleDraweeView adImageView;
    private TextView imageCountView;
    /**
     * Character limit for post text in the list; longer text is shortened and followed by a
     * coloured "...查看全文" suffix.
     */
    private int contentMaxLength;


    public GroupItemView(Context context) {
        super(context);
        groupTagFlags = new boolean[]{false, false};
        groupVisible = true;
        expanded = false;
        showEssence = true;
        contentMaxLength = 50;
        // The ad click first sends two analytics events and a log entry tagged with the ad type,
        // then opens the ad's detail action if one exists, and finally prefetches the ad's
        // click-tracking URLs; a null or empty URL array skips the prefetch.
        adClickListener = new OnClickListener(){
            @Override
            public void onClick(View v) {
                Analytics.onEvent("Community", "feedadv", new String[0]);
                Analytics.onEvent("Community", "totalPV", new String[0]);
                AppUtils.sendLog(context, "jkqad", itemInfo.getAdprops().getType());
                Action action = itemInfo.getAdprops().getDetailaction();
                if (action != null) {
                    ActionRouter.openAction(context, action);
                }
                String[] urls = itemInfo.getAdprops().getClickurls();
                if(urls == null)
                    return;    
                if(urls.length != 0)
                    AppUtils.prefetchUrls(context, urls);
            }
        };
        this.context = context;
    }

    @Override
    public void onReceiveData(Object data) {
        // Callers supplying data through this hook must pass a CircleItemInfo, since the cast
        // fails for any other type.
        bindItem((CircleItemInfo) data);
    }

    public GroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        groupTagFlags = new boolean[]{false, false};
        groupVisible = true;
        expanded = false;
        showEssence = true;
        contentMaxLength = 50;
        // Same ad click handling as the single-argument constructor: analytics, optional detail
        // action, then click-URL prefetch.
        adClickListener = new OnClickListener(){
            @Override
            public void onClick(View v) {
                Analytics.onEvent("Community", "feedadv", new String[0]);
                Analytics.onEvent("Community", "totalPV", new String[0]);
                AppUtils.sendLog(context, "jkqad", itemInfo.getAdprops().getType());
                Action action = itemInfo.getAdprops().getDetailaction();
                if (action != null) {
                    ActionRouter.openAction(context, action);
                }
                String[] urls = itemInfo.getAdprops().getClickurls();
                if(urls == null)
                    return;    
                if(urls.length != 0)
                    AppUtils.prefetchUrls(context, urls);
            }
        };
        this.context = context;
        self = this;
    }

    public void setShowJinghua(boolean showJinghua) {
        this.showEssence = showJinghua;
    }
    
    @Override
    public void setOnRootListener(com.quameto.ui.views.examgroup.CommentActionMenu.OnRootListener listener) {
        onRootListener = listener;
    }
    
    public CircleItemInfo getCircleItemInfo() {
        return itemInfo;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The image block is inflated separately and inserted into contentContainer at index 2
        // when an avatar view exists, otherwise at index 1, so it always lands after the header
        // children.
        View imageView_Body = View.inflate(getContext(), R.layout.circleitemview_image, null);
        if (avatarView != null)
            contentContainer.addView(imageView_Body, 2);
        else
            contentContainer.addView(imageView_Body, 1);

        imageLayout = (FrameLayout) imageView_Body.findViewById(R.id.fl_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
        // The left margin takes the width returned by getLayoutWidth, which lines the images up
        // with the text column beside the avatar.
        params.leftMargin = getLayoutWidth();
        imageLayout.setLayoutParams(params);
        adImageView = (SimpleDraweeView) imageView_Body.findViewById(R.id.ad_img);
        imageCountView = (TextView) imageView_Body.findViewById(R.id.txvImageNum);
        // All three thumbnails get the same analytics label, so GIF plays from any slot are
        // counted as one list event.
        imageViews = new GifDraweeView[3];
        imageViews[0] = (GifDraweeView) imageView_Body.findViewById(R.id.imv1);
        imageViews[0].setAnaLytics("Community_listgifplay");
        imageViews[1] = (GifDraweeView) imageView_Body.findViewById(R.id.imv2);
        imageViews[1].setAnaLytics("Community_listgifplay");
        imageViews[2] = (GifDraweeView) imageView_Body.findViewById(R.id.imv3);
        imageViews[2].setAnaLytics("Community_listgifplay");
    }

    @Override
    public void setButtomItemVisibility(int vis) {
        bottomBar.setVisibility(vis);
    }

    public void setGroupVisible(boolean visible) {
        groupVisible = visible;
    }

    /**
     * Click listener for child views.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
        case R.id.txvGroup:
            String anaTag = "Community_grouptag";
            // Label choice: with the first flag false the label stays "Community_grouptag"; with
            // both flags true it is also "Community_grouptag"; only first true and second false
            // gives "Community_other_tag".
            if (groupTagFlags[0])
                anaTag = groupTagFlags[1] ? "Community_grouptag" : "Community_other_tag";
            StatisticsHelper.logEventFor(this, anaTag, false);
            // The group's name is copied into the action's CircleInfo2 before routing, so the opened
            // page can show it.
            CircleInfo2 param = (CircleInfo2)itemInfo.getGroupaction().getExtparam();
            // The cast assumes the group action's extparam is a CircleInfo2; another type would
            // throw here.
            param.setName(itemInfo.getGroup());
            ActionRouter.openAction(getContext(), itemInfo.getGroupaction());
            break;
        default:
            break;
        }
    }

    @Override
    public void onDetailClick(final View v) {
        ((CircleInfo2) itemInfo.getDetailaction().extparam).setOpenComment(true);
        ActionRouter.openAction(getContext(), itemInfo.getDetailaction());
        if (onRootListener != null){
            // Both arguments are null, so the listener is told only that a root click happened,
            // not which view or comment caused it.
            onRootListener.onRootClick(null, null);
        }
    }

    @Override
    public void onDetailClosed() {
        ((CircleInfo2) itemInfo.getDetailaction().extparam).setOpenComment(false);
        ActionRouter.openAction(getContext(), itemInfo.getDetailaction());
    }

    /**
     * 动态信息数据绑定
     */
    public void bindItem(CircleItemInfo itemInfo) {
        // Stored before any branch runs, because the ad listener and the click handlers read this
        // field later instead of the argument.
        this.itemInfo = itemInfo;
    // 广告字段——————————————————————————————————————————————————————————————————————————————
        if(itemInfo != null && itemInfo.getAdprops() != null) {
            String strAvatorUrl;
            String strTitle;
            String reportUrl[];
            if(avatarView != null){
                strAvatorUrl = itemInfo.getAdprops().getIconurl();
                // Ads show the icon URL in the avatar slot; a blank URL hides the avatar, and the
                // VIP badge is always cleared for ads.
                if(!TextHelper.isBlank(strAvatorUrl)){
                    avatarView.setImageURI(Uri.parse(strAvatorUrl));
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setIsVip(false);
                }
                else
                    avatarView.setVisibility(View.GONE);
                avatarView.setOnClickListener(adClickListener);
            }
            strTitle = itemInfo.getAdprops().getTitle();
            if(nicknameView != null){
                if(!TextHelper.isBlank(strTitle)){
                    nicknameView.setText(strTitle);
                    nicknameView.setVisibility(View.VISIBLE);
                } else {
                    nicknameView.setVisibility(View.GONE);
                }
                nicknameView.setOnClickListener(adClickListener);
            }
            
            if (!TextHelper.isBlank(itemInfo.getAdprops().getPostdate())) {
                dateView.setText(itemInfo.getAdprops().getPostdate());
                dateView.setVisibility(View.VISIBLE);
            } else {
                dateView.setVisibility(View.GONE);
            }


            if (!TextHelper.isBlank(itemInfo.getAdprops().getContent())) {
                String mcontent = itemInfo.getAdprops().getContent();
                contentView.setMText(AppUtils.toHalfWidth(mcontent));
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
            String imageurl = itemInfo.getAdprops().getImageurl();
            
            // With an ad image, only the single ad image is shown and all three thumbnails are
            // hidden; without one, both the ad image and the thumbnails are hidden.
            if(!TextHelper.isBlank(imageurl)){
                adImageView.setImageURI(Uri.parse(imageurl));
                adImageView.setVisibility(View.VISIBLE);

                imageViews[0].setVisibility(View.GONE);
                imageViews[1].setVisibility(View.GONE);
                imageViews[2].setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
            }
            else{
                adImageView.setVisibility(View.GONE);
                imageViews[0].setVisibility(View.GONE);
                imageViews[1].setVisibility(View.GONE);
                imageViews[2].setVisibility(View.GONE);
            }
            reportUrl = itemInfo.getAdprops().getNoticeurls();
            // Impression URLs are prefetched only once per data object: setReport(true) is called
            // first, so rebinding the same item after scrolling or a comment change does not send
            // the impression again.
            if (reportUrl != null && reportUrl.length != 0 && !itemInfo.getAdprops().isReport()) {
                itemInfo.getAdprops().setReport(true);
                AppUtils.prefetchUrls(context, reportUrl);
            }
            contentView.setOnClickListener(adClickListener);
            contentContainer.setOnClickListener(adClickListener);
            likeView.setOnClickListener(adClickListener);
            commentCountView.setOnClickListener(adClickListener);
            replyView.setOnClickListener(adClickListener);
            contentContainer.setVisibility(View.VISIBLE);
            groupView.setOnClickListener(adClickListener);
            // Ad layout hides post-only parts (essence badge, group, tags, like, comment count,
            // image count, reply) and shows the "广告" label in their place.
            essenceView.setVisibility(View.GONE);
            adLabelView.setVisibility(View.VISIBLE);
            adLabelView.setBackgroundResource(R.drawable.guide_ad);
            adLabelView.setText("广告");
            groupView.setVisibility(View.GONE);
            tagsView.setVisibility(View.GONE);
            likeView.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
            imageCountView.setVisibility(View.GONE);
            replyView.setVisibility(View.GONE);
        } else {
            // showAllViews resets visibility left by an earlier ad binding, because a recycled
            // view may have last shown an ad.
            showAllViews();
            contentContainer.setOnClickListener(this);
            if (nicknameView != null) {
                nicknameView.setOnClickListener(this);
                if (!TextHelper.isBlank(itemInfo.getNickname())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(itemInfo
                            .getNickname());
                    // A badge is added by appending "  C" and replacing the final "C" with an
                    // ImageSpan; usertype 1 gets the coach icon and takes priority over the expert
                    // flag, so a user who is both shows only the coach badge.
                    if (itemInfo.getUsertype() == 1) {
                        builder.append("  C");
                        builder.setSpan(new ImageSpan(context, R.drawable.group_coach), builder
                                .length() - 1, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (itemInfo.isexpert) {
                        builder.append("  C");
                        builder.setSpan(new ImageSpan(context, R.drawable.daren_tag), builder
                                .length() - 1, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    nicknameView.setText(builder);
                }
            }
            if (avatarView != null) {
                avatarView.setOnClickListener(this);
                if (!TextUtils.isEmpty(itemInfo.getFace())) {
                    avatarView.setImageURI(Uri.parse(itemInfo.getFace()));
                } else {
                    // The image is cleared explicitly so a recycled view does not keep the
                    // previous author's avatar.
                    avatarView.setImageURI((Uri) null);
                }
                avatarView.setIsVip(itemInfo.isvip());
            }
            likeView.setOnClickListener(this);
            commentCountView.setOnClickListener(this);
            replyView.setOnClickListener(this);
            groupView.setOnClickListener(this);
            contentView.setOnClickListener(this);
            dateView.setText(itemInfo.getPostdate());

            SpannableStringBuilder contentssb = new SpannableStringBuilder();
            // Called before the content is built; it can only switch the essence badge on, since
            // showAllViews has already hidden it.
            updateEssentialTag();
            if (!TextUtils.isEmpty(itemInfo.getContent())) {
                // Example: with contentMaxLength 50 and an 80-character post, the text is
                // shortened by TextHelper.shorten to the limit, prefixed with a space, and
                // followed by "...查看全文"; the colour span covers the last four characters, which
                // are "查看全文".
                if (itemInfo.getContent().length() > contentMaxLength) {
                    contentssb.append(" " + AppUtils.toHalfWidth(TextHelper
                            .shorten(itemInfo.getContent(), contentMaxLength) + AppUtils.toHalfWidth("...查看全文")));
                    contentssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00C356")),
                            contentssb.length() - 4,
                            contentssb.length(),
                            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else
                    contentssb.append(" " + AppUtils.toHalfWidth(itemInfo.getContent()));
            }
            // Posts with a web link get a "#" character appended and displayed as an icon through
            // an ImageSpan.
            if(itemInfo.getWeblinkurl() != null) {
                contentssb.append("#");
                
                contentssb.setSpan(new ImageSpan(context, R.drawable.biaoqian_),
                        contentssb.length() - 1,
                        contentssb.length(),
                        SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                
                // Every span collected so far is set again with flag 33
                // (SPAN_EXCLUSIVE_EXCLUSIVE); the one that getSpans returns last also gets a
                // ClickableSpan over its range, which opens the web link as a "详情" link action.
                Object[] spans = contentssb.getSpans(0, contentssb.length(), Object.class);
                for(int i = 0; i < spans.length; i++){
                    if(i == spans.length - 1){
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                ActionRouter.openAction(context, ActionFactory.createLinkAction("详情",
                                        GroupItemView.this.itemInfo.getWeblinkurl()));
                            }
                        };//自定义显示文字超链接事件
                        contentssb.setSpan(clickableSpan, contentssb.getSpanStart(spans[i]),
                                contentssb.getSpanEnd(spans[i]), 33);
                    }
                    contentssb.setSpan(spans[i], contentssb.getSpanStart(spans[i]), contentssb.getSpanEnd(spans[i]), 33);
                    // LinkMovementMethod is what makes ClickableSpans react to taps; focus and
                    // long-click are turned off so the text view does not take those events.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    contentView.setFocusable(false);
                    contentView.setLongClickable(false);
                }
            }
            
            // The assembled text goes through FaceManager before display, so the spans above reach
            // the view with face handling applied.
            contentView.setMText(FaceManager.getInstance(context).applyFaces(contentssb));
            likeView.setChecked(itemInfo.getPraised() == 1);
            // Like count display: 1 to 9999 shows the number, 0 or below shows nothing, and above
            // 9999 shows "9999+"; for example 10000 becomes "9999+".
            if (itemInfo.getLiketip() > 0 && itemInfo.getLiketip() <= 9999)
                likeView.setText(itemInfo.getLiketip() + "");
            else if (itemInfo.getLiketip() <= 0)
                likeView.setText("");
            else
                likeView.setText("9999+");
            if (groupVisible && !TextUtils.isEmpty(itemInfo.getGroup())) {
                groupView.setVisibility(View.GONE);
                groupView.setText(itemInfo.getGroup());
            } else
                groupView.setVisibility(View.GONE);
            
            // Up to two related group actions are shown as grey clickable tags; each tag opens its
            // own captured action.
            boolean isEmpty = itemInfo == null || itemInfo.groups == null || itemInfo.groups.isEmpty();
            if (!isEmpty) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                int start = 0;
                // Example: titles "A" and "BC" give spans 0 to 1 and, after the three-character "
                // · " separator, 4 to 6; start is advanced inside the setSpan call and again after
                // each separator.
                int count = itemInfo.groups.size() > 2 ? 2 : itemInfo.groups.size();
                for(int i = 0; i < count; i++){
                    final Action action = itemInfo.groups.get(i);
                    builder.append(action.title);
                    builder.setSpan(new ClickableTagSpan(0xFFA9A9A9, new ClickableTagSpan.ClickListener() {
                        @Override
                        public void onClick(View view, ClickableTagSpan tag) {
                            ActionRouter.openAction(context, action);
                        }
                    }), start, (start += action.title.length()), 33);
                    if(i < itemInfo.groups.size() - 1){
                        builder.append(" · ");
                        start += " · ".length();
                    }
                }
                
                tagsView.setText(builder);
                tagsView.setMovementMethod(LinkMovementMethod.getInstance());
                tagsView.setFocusable(false);
                // The tags view itself is not clickable, so taps reach the tag spans through
                // LinkMovementMethod rather than a view click.
                tagsView.setClickable(false);
                tagsView.setLongClickable(false);
                tagsView.setVisibility(View.VISIBLE);
            } else {
                tagsView.setVisibility(View.GONE);
            }
            commentCountView.setText(itemInfo.getCommenttip2() + "");
            // All thumbnails are hidden and their tags cleared first, so slots left from a
            // previous item stay empty unless filled below.
            for (GifDraweeView imageView : imageViews) {
                imageView.setVisibility(View.GONE);
                imageView.setTag(null);
            }
            
            
            
            int imgNum = itemInfo.getImageurl() != null ? itemInfo.getImageurl().size() : 0;
            // The image count shows only when there are more than three images and no GIF, or at
            // least one image when a GIF preview exists; for example 5 images without a GIF show
            // "5张", while 3 images show nothing.
            if (imgNum > (TextUtils.isEmpty(itemInfo.getGifheadurl()) ? 3 : 0)) {
                imageCountView.setVisibility(View.VISIBLE);
                imageCountView.setText(imgNum + "张");
            } else {
                imageCountView.setVisibility(View.GONE);
            }
            // Sizing is posted to run after layout, because imageLayout.getWidth() is 0 until the
            // view has been measured.
            imageLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Sizes use a 5dp gap: three images each get (width minus two gaps) / 3; a
                    // single image gets (width minus two gaps) / 2. For example, 1000px width with
                    // a 15px gap gives 323px squares, or 485px for one image.
                    int pad = DensityUtil.dip2px(getContext(), 5);
                    if (!TextUtils.isEmpty(itemInfo.getGifheadurl())) {
                        int imgHW = (imageLayout.getWidth() - pad * 2) / 3;
                        for (int i = 0, len = imageViews.length; i < len; i++) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageViews[i].getLayoutParams();
                            lp.height = imgHW;
                            lp.width = imgHW;
                            // Only the middle slot gets left and right margins, which creates the
                            // two gaps used in the width division.
                            if (i == 1) {
                                lp.rightMargin = pad;
                                lp.leftMargin = pad;
                            }
                            imageViews[i].setLayoutParams(lp);
                        }
                    }else{
                        if (itemInfo.getImageurl() != null && itemInfo.getImageurl().size() == 1){
                            int imgHW = (imageLayout.getWidth() - pad * 2) / 2;
                            imageLayout.setVisibility(imageViews.length > 0 ? View.VISIBLE : View.GONE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageViews[0].getLayoutParams();
                            lp.height = imgHW;
                            lp.width = imgHW;
                            imageViews[0].setLayoutParams(lp);
                        }else{
                            int imgHW = (imageLayout.getWidth() - pad * 2) / 3;
                            for (int i = 0, len = imageViews.length; i < len; i++) {
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageViews[i].getLayoutParams();
                                lp.height = imgHW;
                                lp.width = imgHW;
                                if (i == 1) {
                                    lp.rightMargin = pad;
                                    lp.leftMargin = pad;
                                }
                                imageViews[i].setLayoutParams(lp);
                            }
                        }
                    }
                }
            });
            // A GIF preview takes priority over the image list: slot 0 shows the still head image,
            // and the GIF URI is handed over for playback.
            if (!TextUtils.isEmpty(itemInfo.getGifheadurl())) {
                imageViews[0].setVisibility(View.VISIBLE);
                imageViews[0].setImage(
                        Uri.parse(itemInfo.getGifheadurl()),
                        R.drawable.default_logo_img, ScalingUtils.ScaleType.CENTER_CROP);
                imageViews[0].setGifUri(Uri.parse(itemInfo.getGifurl()));
            } else if (itemInfo.getImageurl() != null) {
                
                if (itemInfo.getImageurl() != null && itemInfo.getImageurl().size() == 1){
                    // These posted sizing tasks repeat the sizing from the task above for the
                    // image-list case.
                    imageLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            int pad = DensityUtil.dip2px(getContext(), 5);
                            int imgHW = (imageLayout.getWidth() - pad * 2) / 2;
                            imageLayout.setVisibility(imageViews.length > 0 ? View.VISIBLE : View.GONE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageViews[0].getLayoutParams();
                            lp.height = imgHW;
                            lp.width = imgHW;
                            imageViews[0].setLayoutParams(lp);
                        }
                    });
                }else {
                    imageLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            int pad = DensityUtil.dip2px(getContext(), 5);
                            int imgHW = (imageLayout.getWidth() - pad * 2) / 3;
                            imageLayout.setVisibility(imageViews.length > 0 ? View.VISIBLE : View.GONE);
                            for (int i = 0, len = imageViews.length; i < len; i++) {
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageViews[i].getLayoutParams();
                                lp.height = imgHW;
                                lp.width = imgHW;
                                if (i == 1) {
                                    lp.rightMargin = pad;
                                    lp.leftMargin = pad;
                                }
                                imageViews[i].setLayoutParams(lp);
                            }
                        }
                    });
                }
                // Images fill slots in order up to three, and the loop stops early when the list
                // is shorter; the GIF URI is cleared so a recycled slot does not play an earlier
                // GIF.
                for(int i = 0; i < imageViews.length; i++) {
                    if (i >= itemInfo.getImageurl().size())
                        break;
                    imageViews[i].setVisibility(View.VISIBLE);
                    imageViews[i].setImage(
                            Uri.parse(itemInfo.getImageurl().get(i).getImgUrl()),
                            R.drawable.default_logo_img, ScalingUtils.ScaleType.CENTER_CROP);
                    imageViews[i].setGifUri(null);
                }
            }
        }
        // Runs for both ads and posts, so the comment area always reflects the stored comment list
        // and total.
        showComments(itemInfo.getCommentlist(), itemInfo.getCommenttip());
    }
    
    /**
     * Restores every part an ad binding may have hidden, then hides the parts that belong only to
     * ads or to essential posts; bindItem decides afterwards what actually stays visible.
     */
    private void showAllViews(){
        imageViews[0].setVisibility(View.VISIBLE);
        imageViews[1].setVisibility(View.VISIBLE);
        imageViews[2].setVisibility(View.VISIBLE);
        imageLayout.setVisibility(View.VISIBLE);
        imageLayout.setVisibility(View.VISIBLE);
        adImageView.setVisibility(View.VISIBLE);
        if(nicknameView != null)
            nicknameView.setVisibility(View.VISIBLE);
        if(avatarView != null)
            avatarView.setVisibility(View.VISIBLE);
        groupView.setVisibility(View.VISIBLE);
        tagsView.setVisibility(View.VISIBLE);
        likeView.setVisibility(View.VISIBLE);
        commentCountView.setVisibility(View.VISIBLE);
        imageCountView.setVisibility(View.VISIBLE);
        replyView.setVisibility(View.VISIBLE);
        
        if(essenceView != null)
            essenceView.setVisibility(View.GONE);
        if(adLabelView != null)
            adLabelView.setVisibility(View.GONE);
        if(adImageView !=null)
            adImageView.setVisibility(View.GONE);
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onLikeClick() {
        // The like state is applied locally first, from the checkbox's new state: checked adds one
        // and unchecked subtracts one, and praised is set to match.
        int count = itemInfo.getLiketip();
        count = likeView.isChecked() ? count + 1 : count - 1;
        itemInfo.setLiketip(count);
        itemInfo.setPraised(likeView.isChecked() ? 1 : 0);
        if (itemInfo.getLiketip() > 0 && itemInfo.getLiketip() <= 9999)
            likeView.setText(itemInfo.getLiketip() + "");
        else if (itemInfo.getLiketip() <= 0)
            likeView.setText("");
        else
            likeView.setText("9999+");

        BaseRequest request = new VersionedRequest();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(getContext()).getUserId());
        // The request type follows the checkbox: "add" when now checked, "delete" when unchecked;
        // the callbacks leave the response unhandled.
        params.put("type", likeView.isChecked() ? "add" : "delete");
        request.setMethod(0x01);
        request.setTailUrl("detail/" + itemInfo.getInfoid() + "/comment/dolike");
        request.setPostParams(params);

        App.getInstance().getUserManager().getCircleObjectService().request(request,
                new ResponseCallback<Object>() {

            @Override
            public void finishUpdate(Object t) {
            }

            
            @Override
            public void onError(String message) {
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
        
        // After each like toggle, the updated item is also written to local collected data.
        collectData();
    }
    
    public void collectData() {
        
        // The list item is wrapped in a CircleDetailInfo, the shape CollectDataWriter expects, and
        // written on a new thread so the database work stays off the UI thread.
        CircleDetailInfo.InfoEntity item = new CircleDetailInfo.InfoEntity();
        item.setBaseinfoarea(itemInfo);
        final CircleDetailInfo detailInfo = new CircleDetailInfo();
        detailInfo.setInfo(item);
        new Thread(
                new CollectDataWriter<CircleDetailInfo>(App.getInstance(), detailInfo, Constants.COLLECT_TYPE_CIRCLE) {
                    @Override
                    protected void onDataProcessSuccess(boolean insert) {
                    }

                    @Override
                    protected void onDataProcessFailure() {
                    }
                }).start();
    }

    public void updateEssentialTag() {
        // Applies only when the item is marked essential (value 1) and showEssence is false; it
        // shows the essence image and hides the ad label.
        if (itemInfo.getIsessential() == 1 && !showEssence) {
            essenceView.setVisibility(View.VISIBLE);
            adLabelView.setVisibility(View.GONE);
            essenceView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2130837969"));
        }
    }
    
    @Override
    public void submitComment(final boolean add, String commentId, final String replyId,
            final String content,
            final MTextView commentView) {
        if (add) {
            Analytics.onEvent("Community", "totalComment", new String[0]);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Both add and delete send the common params and user id; add also sends device id, the
        // text, the content params and, for replies, the reply id, while delete sends only the
        // comment id.
        params.putAll(AppUtils.getCommonParams(itemContext));
        params.put("userid", AccountManager.getInstance(itemContext).getUserId());
        if (add) {
            params.put("imei", DensityUtil.getImei(itemContext));
            params.put("content", content);
            params.putAll(AppUtils.getContentParams(content));
            if(!TextUtils.isEmpty(replyId)){
                params.put("replyid", replyId);
            }
        } else {
            params.put("commentid", commentId);
        }
        BaseRequest request = new VersionedRequest();
        request.setMethod(1);
        request.setPostParams(params);
        // The endpoint path is built from the post id plus "add" or "delete", so the same request
        // builder handles both actions.
        request.setTailUrl("detail/" + itemInfo.getInfoid() + "/comment/" + (add? "add":"delete"));
        RequestManager.getInstance(itemContext).sendMultipartRequest(request, new ArrayList(), ApiCommentResult.class,
                new com.quameto.network.ResponseCallback() {

            public void handleCommentResult(ApiCommentResult result) {
                // Code 0 is success: an add with no reply id inserts a new top-level comment and a
                // reply goes to addReply, both using the comment id and user type from the server;
                // a delete removes the comment locally. Code -2004 shows the muted-by-admin
                // message.
                if (result.getCode() == 0) {
                    if (add) {
                        // Two task states are reported after each successful comment.
                        LocationProvider.getInstance().setTaskState(2);
                        LocationProvider.getInstance().setTaskState(102);
                        
                        if(TextUtils.isEmpty(replyId))
                            addComment(content, ((ApiCommentResult.CommentUserInfo) result
                                    .getResult()).commentid,
                                    ((ApiCommentResult.CommentUserInfo) result
                                            .getResult()).usertype);
                        else
                            addReply(content, ((ApiCommentResult.CommentUserInfo) result
                                    .getResult()).commentid,
                                    ((ApiCommentResult.CommentUserInfo) result
                                            .getResult()).usertype, commentView);
                    } else {
                        removeComment(commentView);
                    }
                    ToastUtil.show(getContext(), add ? "评论成功" : "删除成功");
                } else if (result.getCode() == -2004) {
                    ToastUtil.show(getContext(), "您已被管理员禁言！");
                } else {
                    if (add)
                        ToastUtil.show(getContext(), "评论失败！");
                    else
                        ToastUtil.show(getContext(), "删除失败！");
                }
            }

            
            @Override
            public void onError(VolleyError error) {
                // Network errors show a failure toast only and leave the local list unchanged.
                ToastUtil.show(itemContext, add ? "评论失败" : "删除失败");
            }

            @Override
            public void onSuccess(Object result) {
                handleCommentResult((ApiCommentResult) result);
            }
        });

    }
    
    /**
     * Builds a local comment from the current user's stored profile, dated "刚刚", with an action
     * opening that user's "my" page, so the new comment shows without reloading from the server.
     */
    public void addComment(String content, String commentid, int usertype) {
        CircleCommentInfo.CommentareaEntity.CommentItem item = new CircleCommentInfo.CommentareaEntity.CommentItem();
        item.setComment(content);
        item.setCommentdate("刚刚");
        item.setUsertype(usertype);
        item.isexpert = UserPrefs.isExpert();

        item.setIsvip(UserPrefs.getVipValidStatus(itemContext) != 0);
        item.setFace(UserPrefs.getUserFace(itemContext));
        item.setNickname(UserPrefs.getUserName(itemContext));
        item.setUserid(AccountManager.getInstance(getContext()).getUserId());
        item.setId(commentid);
        Action action = new Action();
        action.setActiontype("loadpage");
        action.setPagetype("my");
        CircleInfo2 extParam = new CircleInfo2();
        extParam.setUserId(item.getUserid());
        extParam.setName(item.getNickname());
        action.setExtparam(extParam);
        item.setUseraction(action);
        
        // New comments go to the front of the list; when the list is null, a one-item list is
        // created. The comment total goes up by one and the whole item is rebound.
        if (getCircleItemInfo().getCommentlist() != null) {
            getCircleItemInfo().getCommentlist().add(0, item);
        } else {
            List<CircleCommentInfo.CommentareaEntity.CommentItem> commentlit =
                    new ArrayList<CircleCommentInfo.CommentareaEntity.CommentItem>();
            commentlit.add(item);
            getCircleItemInfo().setCommentlist(commentlit);
        }
        getCircleItemInfo().setCommenttip(getCircleItemInfo().getCommenttip() + 1);

        bindItem(getCircleItemInfo());
    }
    
    /**
     * Builds the reply like addComment, then links it to the comment being answered.
     */
    public void addReply(String content, String commentid, int usertype, MTextView commentView) {
        CircleCommentInfo.CommentareaEntity.CommentItem item = new CircleCommentInfo.CommentareaEntity.CommentItem();
        item.setComment(content);
        item.setCommentdate("刚刚");
        item.setUsertype(usertype);
        item.isexpert = UserPrefs.isExpert();
        item.setIsvip(UserPrefs.getVipValidStatus(itemContext) != 0);
        item.setFace(UserPrefs.getUserFace(itemContext));
        item.setNickname(UserPrefs.getUserName(itemContext));
        item.setUserid(AccountManager.getInstance(getContext()).getUserId());
        item.setId(commentid);
        Action action = new Action();
        action.setActiontype("loadpage");
        action.setPagetype("my");
        CircleInfo2 extParam = new CircleInfo2();
        extParam.setUserId(item.getUserid());
        extParam.setName(item.getNickname());
        action.setExtparam(extParam);
        item.setUseraction(action);
        
        CircleCommentInfo.CommentareaEntity.CommentItem commentItem = 
                getCircleItemInfo().getCommentlist().get(commentView.getId());
        item.setRepliedaction(commentItem.getUseraction());
        item.setRepliedid(commentItem.getUserid());
        // The replied-to label is "回复" plus the target's nickname, and the reply is placed first
        // in the list like a new comment.
        item.setRepliedcomment("回复" + commentItem.getNickname());
        
        getCircleItemInfo().getCommentlist().add(0, item);
        getCircleItemInfo().setCommenttip(getCircleItemInfo().getCommenttip() + 1);
        bindItem(getCircleItemInfo());
    }
    
    public void removeComment(MTextView commentView) {
        // Removal uses the view id as the list index, as in addReply; the total drops by one, then
        // the item is rebound so the comment area is redrawn.
        getCircleItemInfo().getCommentlist().remove(commentView.getId());
        getCircleItemInfo().setCommenttip(getCircleItemInfo().getCommenttip() - 1);
        bindItem(getCircleItemInfo());
    }
    
    @Override
    protected void openStudyNote() {
        // Opens the study-note screen for this post's author, passing the user id and nickname as
        // extras.
        Intent intent = new Intent(context,MyStudyNoteActivity.class);
        intent.putExtra("STUDY_USER_ID", itemInfo.getUserid());
        intent.putExtra("INTENT_KEY_USERNICKNAME", itemInfo.getNickname());
        context.startActivity(intent);
    }
}
