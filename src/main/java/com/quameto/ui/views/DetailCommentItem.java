/*
 * Renders one comment row and handles liking it. bindData fills the avatar, name, time, text, like
 * count and a rating derived from the score. It then sets the like box from a locally stored list
 * of liked comment IDs. toggleLike updates the shown count, sends an add or remove request for the
 * comment, notifies the listener with the comment type and updates the stored list. The type lives
 * in a static field shared by every instance, and setType, which also picks the storage key, must
 * run before bindData and toggleLike.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.detail.DetailCommentinfo;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.VipUtils;
import com.quameto.b.request2.BaseRequest;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.FileUtil;

/**
 * 每一个行评论的item
 */
public class DetailCommentItem extends BaseLayoutView implements DataReceiver {
    private RingDraweeView iconView;    //用户头像
    /**
     * Static, so calling setType on any row changes the type seen by every row.
     */
    static String type;    //评论的类型，包括：jx、jl、pl
    private TextView nickView;  //用户昵称
    private TextView timeView;  //评论的时间
    private CheckBox likeCheckBox;  //点赞按钮
    private TextView contentView;   //评论的内容
    private String tag = "DetailCommentItem";
    private RelativeLayout detailLayout;
    private final double maxScore = 10;
    private Context context;
    private RatingBar ratingBar;
    private final int maxLength = 200;
    private StringSelectionCallback listener;
    private String commentId;
    /**
     * 当前显示的点赞数
     */
    private int likeCount = 0;
    private DetailCommentinfo commentInfo;

    public DetailCommentItem(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
    }

    public DetailCommentItem(Context context) {
        super(context);
        this.context = context;
    }

    public DetailCommentItem(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    /**
     * 点赞后更新本地缓存的数据的内容
     *
     * @param operation 1 点赞
     */
    private void updateLikeState(int operation, DetailCommentinfo info) {
        // operation is added to the stored count, e.g. 7 with 1 becomes 8; because this runs last
        // in toggleLike, this text replaces the one toggleLike set.
        info.setLikecount(info.getLikecount() + operation);
        likeCheckBox.setText(info.getLikecount() + "");
        // The liked-ID list is read and rewritten whole from the file named by zanIdsKey; a
        // missing file starts a new list.
        DetailCommentItemList likeList = FileUtil.readFileObject(context, zanIdsKey, DetailCommentItemList.class);
        if (likeList == null) {
            likeList = new DetailCommentItemList(this);
        }
        // Only 1 adds the ID; every other value removes it.
        if (operation == 1) {
            likeList.items.add(info.getCommentid());
        } else {
            likeList.items.remove(info.getCommentid());
        }
        FileUtil.saveObject(context, zanIdsKey, likeList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_detail_comment_item;
    }

    @Override
    protected int[] getStyleId() {
        return new int[0];
    }

    @Override
    protected void onReadAttributes(TypedArray attr) {

    }

    @Override
    protected void initViews() {
        detailLayout = (RelativeLayout) findViewById(R.id.rl_detail);
        // setPadding takes raw pixels, not dp.
        detailLayout.setPadding(0, 34, 0, 40);
        iconView = (RingDraweeView) findViewById(R.id.icon);
        VipUtils.applyVipRing(iconView);
        nickView = (TextView) findViewById(R.id.nick);
        timeView = (TextView) findViewById(R.id.comment_time);
        likeCheckBox = (CheckBox) findViewById(R.id.zan_count);
        contentView = (TextView) findViewById(R.id.comment_content);
        ratingBar = (RatingBar) findViewById(R.id.comment_fs);
        likeCheckBox.setOnClickListener(new DetailCommentItemVoteListener(this));
    }

    public void toggleLike(int value) {
        likeCount = likeCount + value;
        // Clamps only the displayed count; the request is still sent.
        if (likeCount < 0) {    //防止ui上误导
            likeCount = 0;
        }
        likeCheckBox.setText(likeCount + "");
        BaseRequest param = new DetailCommentItemParams(this);
        BaseNetworkModel<Void, BaseRequest> videoLessonList = new DetailCommentItemRequest(this, context);
        String operation = "comment/addkexin";
        // Example: commentId "c1" with value 1 gives the tail URL detail/c1/comment/addkexin; any
        // other value uses comment/rmkexin instead.
        if (value != 1) {
            operation = "comment/rmkexin";
        }
        param.setTailUrl("detail/" + commentId + "/" + operation);
        videoLessonList.request(param, new DetailCommentItemCallback(this));
        // listener must have been set through setListener beforehand.
        listener.onSelected(type);
        updateLikeState(value, commentInfo);
    }

    public void bindData(DetailCommentinfo info) {
        if (info != null) {
            commentId = info.getCommentid();
            commentInfo = info;
            // Without a face URL, a random avatar is shown instead.
            if (!com.dortefen.android.lib.commons.StringUtil.isEmpty(info.getFace())) {
                iconView.setImageURI(Uri.parse(info.getFace()));
            } else {
                iconView.setImageURI(AppUtils.getRandomAvatarUri(context));
            }
            iconView.setIsVip(false);
            // An empty name, time or comment keeps whatever the view showed before, so a reused
            // row can show earlier text.
            if (!TextUtils.isEmpty(info.getName())) {
                nickView.setText(info.getName());
            }
            if (!TextUtils.isEmpty(info.getTime())) {
                timeView.setText(info.getTime());
            }
            if (!TextUtils.isEmpty(info.getComment())) {
                contentView.setText(info.getComment());
            }
            // Resets the base that toggleLike adds to, using the server count each time a comment
            // is bound.
            likeCount = info.getLikecount();
            likeCheckBox.setText(info.getLikecount() + "");
            // Dereferences the static type, which setType must have set. For jx the score is
            // divided by 4, otherwise by 3, before AppUtils.ceilFloat; e.g. a score of 10 gives
            // 2.5 for jx and about 3.33 otherwise.
            if (type.equals("jx")) {
                ratingBar.setRating(AppUtils.ceilFloat((float) info.getScore() / 4F));
            } else {
                ratingBar.setRating(AppUtils.ceilFloat((float) info.getScore() / 3F));
            }

            refreshZanState(info);

        }
    }

    public void setListener(StringSelectionCallback listener) {
        this.listener = listener;
    }

    /**
     * 根据点过赞的缓存的来刷新状态
     */
    public void refreshZanState(DetailCommentinfo info) {
        DetailCommentItemList likeList = FileUtil.readFileObject(context, zanIdsKey, DetailCommentItemList.class);
        // Checked only when a stored list exists and contains this comment's ID.
        if (likeList != null && likeList.items.contains(info.getCommentid())) {
            likeCheckBox.setChecked(true);
        } else {
            likeCheckBox.setChecked(false);
        }
    }

    private String zanIdsKey = "";

    @Override
    public void onReceiveData(Object data) {
        bindData((DetailCommentinfo) data);
    }

    public void setType(String type) {
        // An unknown type leaves zanIdsKey unchanged but still becomes the shared type.
        switch (type) {
            case "jx":
                zanIdsKey = "jx_comment_zan_ids";
                break;
            case "jl":
                zanIdsKey = "jl_cont_zan_ids";
                break;
            case "pl":
                zanIdsKey = "pl_comment_zan_ids";
                break;
        }
        DetailCommentItem.type = type;
    }
}
