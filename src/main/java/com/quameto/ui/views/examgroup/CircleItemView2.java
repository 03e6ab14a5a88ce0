/*
 * Shows one circle post as a list row: a timeline marker, date, text with an optional pinned
 * badge, group label, like and comment counts, and up to three image thumbnails. initViews looks
 * up the child views and sizes the thumbnails once. bindData, called directly or through
 * onReceiveData, fills them from a CircleItemInfo and keeps it in item, which onClick and
 * toggleLike read later. Clicks open the actions carried by the item. The like checkbox updates
 * the count locally before sending a like or unlike request whose result goes to
 * LikeResultCallback.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.util.ActionRouter;
import com.quameto.util.StateListener;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.views.BaseLayoutView;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.HashMap;

public class CircleItemView2 extends BaseLayoutView implements View.OnClickListener, StateListener {

    private TextView dateText;

    private TextView groupText;

    private TextView contentText;

    private CheckBox likeCheckBox;

    private TextView commentText;

    private SimpleDraweeView[] imageViews;

    private TextView imageNumText;

    private CircleItemInfo item;

    private ImageView commentIcon;

    public CircleItemView2(Context context) {
        super(context);
    }

    /**
     * Runs after the checkbox has already flipped its checked state, so isChecked gives the new
     * state. Checked adds one to the like count and marks the item praised; unchecked subtracts
     * one and clears it. The request then posts the user id with type "add" or "delete".
     */
    private void toggleLike() {
        int likeTip = item.getLiketip();
        item.setLiketip(likeCheckBox.isChecked() ? ++likeTip : --likeTip);
        item.setPraised(likeCheckBox.isChecked() ? 1 : 0);
        likeCheckBox.setText(item.getLiketip2());

        BaseRequest request = new VersionedRequest();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(getContext()).getUserId());
        params.put("type", likeCheckBox.isChecked() ? "add" : "delete");
        request.setMethod(1);
        request.setPostParams(params);
        request.setTailUrl("detail/" + item.getInfoid() + "/comment/dolike");
        App.getInstance().getUserManager().getCircleObjectService().request(request, new LikeResultCallback(this));

    }

    @Override
    protected void initViews() {
        contentText = (TextView) findViewById(R.id.txvContent);
        groupText = (TextView) findViewById(R.id.txvGroup);
        groupText.setOnClickListener(this);
        likeCheckBox = (CheckBox) findViewById(R.id.imvLikeicon);
        likeCheckBox.setOnClickListener(this);
        commentText = (TextView) findViewById(R.id.txvComment);
        dateText = (TextView) findViewById(R.id.txvDate2);
        imageNumText = (TextView) findViewById(R.id.txvImageNum);
        commentIcon = (ImageView) findViewById(R.id.imvCommentIcon);
        imageViews = new SimpleDraweeView[3];
        imageViews[0] = (SimpleDraweeView) findViewById(R.id.imv1);
        imageViews[1] = (SimpleDraweeView) findViewById(R.id.imv2);
        imageViews[2] = (SimpleDraweeView) findViewById(R.id.imv3);
        int margin = DensityUtil.dip2px(getContext(), 5);
        // Each thumbnail is a square one third of the width left after a 40dp inset and six 5dp
        // margins. For example, with widthPixels 1080, 40dp as 80px and 5dp as 10px, w = (1080 -
        // 80 - 60) / 3 = 313.
        int w = (getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(getContext(), 40) - 6 * margin) / 3;
        for (int i = 0; i < imageViews.length; i++) {
            ViewGroup.LayoutParams lp = imageViews[i].getLayoutParams();
            // getLayoutParams returns the same object as lp, so the height and the width both land
            // on the view's params.
            imageViews[i].getLayoutParams().height = w;
            lp.width = w;
            // Only the middle thumbnail gets left and right margins, which spaces the three apart;
            // the cast expects the thumbnails to sit in a LinearLayout.
            if (i == 1) {
                ((LinearLayout.LayoutParams) imageViews[i].getLayoutParams()).rightMargin = margin;
                ((LinearLayout.LayoutParams) imageViews[i].getLayoutParams()).leftMargin = margin;
            }
        }
        findViewById(R.id.content_area).setOnClickListener(this);
        commentIcon.setOnClickListener(this);
    }

    public void bindData(CircleItemInfo item) {

        // A row tagged "first" hides the upper timeline segment. INVISIBLE keeps its space so rows
        // stay aligned, and the else branch restores the segment when the view is reused for a
        // later row.
        if ("first".equals(getTag())) {
            // 第一个
            findViewById(R.id.time_line1).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.time_line1).setVisibility(View.VISIBLE);
        }
        this.item = item;
        dateText.setVisibility(View.VISIBLE);
        dateText.setText(this.item.getPostdate());
        // When the post is pinned, the four-character prefix at indices 0 to 4 is covered by the
        // pin drawable, drawn at its intrinsic size on the text baseline.
        if (item.getIstoped() == 1) {
            String contentString = "[置顶]" + item.getContent();
            SpannableString spString = new SpannableString(contentString);
            Drawable d = getResources().getDrawable(R.drawable.circle_main_zhiding);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            spString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText.setText(spString);
        } else {
            // 无置顶
            contentText.setText(item.getContent());
        }

        // The count label appears only from four images up, since at most three thumbnails are
        // shown; five images gives "5张".
        if (item.getImageurl() != null && item.getImageurl().size() >= 4) {
            imageNumText.setVisibility(View.VISIBLE);
            imageNumText.setText(item.getImageurl().size() + "张");
        } else {
            imageNumText.setVisibility(View.GONE);
        }
        likeCheckBox.setChecked(item.getPraised() == 1);
        likeCheckBox.setText(item.getLiketip2());
        if (!TextUtils.isEmpty(item.getGroup())) {
            groupText.setVisibility(View.VISIBLE);
            groupText.setText(item.getGroup());
        } else {
            groupText.setVisibility(View.GONE);
        }
        commentText.setText(item.getCommenttip2());

        // With no images the panel is hidden and the method returns before any thumbnail code
        // runs.
        if (item.getImageurl() == null || item.getImageurl().size() == 0) {
            findViewById(R.id.PanelImage).setVisibility(View.GONE);
            return;

        }

        // Every thumbnail is first made INVISIBLE so a reused row does not keep images from an
        // earlier item, while empty slots keep their width. Two images fill the first two slots
        // and leave the third blank.
        for (SimpleDraweeView view : imageViews) {
            view.setVisibility(View.INVISIBLE);
        }
        if (this.item.getImageurl() != null) {
            for (int i = 0; i < imageViews.length && i < this.item.getImageurl().size(); i++) {
                imageViews[i].setVisibility(View.VISIBLE);
                imageViews[i].setImageURI(Uri.parse(this.item.getImageurl().get(i).getImgUrl()));
            }
        }
        findViewById(R.id.PanelImage).setVisibility(View.VISIBLE);
        for (int i = 0; i < imageViews.length && i < this.item.getImageurl().size(); i++) {
            imageViews[i].setVisibility(View.VISIBLE);
            imageViews[i].setImageURI(Uri.parse(this.item.getImageurl().get(i).getImgUrl()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_study_circleitem;
    }

    @Override
    public void onClick(View v) {
        // Each case that reads an extparam casts it to CircleInfo2 and throws ClassCastException
        // if the action carries another type.
        switch (v.getId()) {
            case R.id.imvLogo:
            case R.id.txvName:
                ((CircleInfo2) item.getUseraction().getExtparam()).setTitle(item.getNickname());
                ((CircleInfo2) item.getUseraction().getExtparam()).seturl(item.getFace());
                ActionRouter.openAction(getContext(), item.getUseraction());

                break;
            case R.id.txvGroup:
                ((CircleInfo2) item.getGroupaction().getExtparam()).setTitle(item.getGroup());
                ActionRouter.openAction(getContext(), item.getGroupaction());
                break;
            case R.id.imvLikeicon:
                toggleLike();
                break;
            case R.id.imvCommentIcon:
            // Opening from the comment icon or text sets showInput on the detail action first,
            // while a click on content_area opens the same action without setting it.
            case R.id.txvComment:
                ((CircleInfo2) item.getDetailaction().extparam).setShowInput(true);
                ActionRouter.openAction(getContext(), item.getDetailaction());
                break;
            case R.id.content_area:
                ActionRouter.openAction(getContext(), item.getDetailaction());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStateChange(int state) {

    }

    @Override
    public void onReceiveData(Object data) {
        // Throws ClassCastException unless data is a CircleItemInfo.
        bindData((CircleItemInfo)data);
    }

}
