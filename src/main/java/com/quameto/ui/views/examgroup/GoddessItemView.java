/*
 * Shows one user card with an avatar and VIP ring, a cover image, the name, up to two group
 * titles, a flower count and an optional rank number. bindData stores the CircleItemInfo in item,
 * and onClick and setShowNumber read it afterwards, so both need a bound item. The flower button
 * opens GetFlowersActivity for the user. Any other click, including on the card itself, logs a
 * statistics event and opens that user's study notes with the user id and nickname as extras.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.GetFlowersActivity;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.BaseLayoutView;
import com.quameto.ui.views.DataReceiver;
import com.quameto.ui.views.RingDraweeView;

public class GoddessItemView extends BaseLayoutView implements View.OnClickListener, DataReceiver {

    private RingDraweeView logoImage;

    private TextView nameText;

    private TextView schoolText;

    private Button flowerButton;

    private TextView numberText;

    private SimpleDraweeView coverImage;

    private CircleItemInfo item;

    public GoddessItemView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        coverImage = (SimpleDraweeView) findViewById(R.id.imvCover);
        logoImage = (RingDraweeView) findViewById(R.id.imvLogo);
        nameText = (TextView) findViewById(R.id.txvName);
        schoolText = (TextView) findViewById(R.id.txvSchool);
        flowerButton = (Button) findViewById(R.id.btnFlower);
        numberText = (TextView) findViewById(R.id.txvNumber);
        flowerButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public void bindData(CircleItemInfo item) {
        this.item = item;
        logoImage.setImageURI(Uri.parse(item.getFace()));
        logoImage.setIsVip(item.isvip());
        coverImage.setImageURI(Uri.parse(item.getCoverimg()));
        nameText.setText(item.getNickname());
        // Only the first two groups are shown, joined with " · ", so groups A, B and C give "A ·
        // B". With no groups the label is INVISIBLE, so the card keeps its height.
        if(item.groups != null && item.groups.size() > 0){
        schoolText.setVisibility(View.VISIBLE);
        schoolText.setText(item.groups.get(0).getTitle());
        if (item.groups.size()> 1) {
            schoolText.append(" · "+item.groups.get(1).getTitle());
        }
        } else {
            schoolText.setVisibility(View.INVISIBLE);
        }
        flowerButton.setText(String.valueOf(item.getFlowers()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.circle_godness_item;
    }

    @Override
    public void onClick(View v) {
        // The card registers itself as a listener, so every id other than btnFlower falls into the
        // default branch.
        switch (v.getId()) {
            case R.id.btnFlower:
                Intent getFlowerIntent = new Intent(getContext(), GetFlowersActivity.class);
                getFlowerIntent.putExtra(GetFlowersActivity.INTENT_OWERID, item.getUserid());
                getContext().startActivity(getFlowerIntent);
                break;
            default:
                StatisticsHelper.logEventFor(this, "Goddess_goddessclick", false);
                Intent studyNoteIntent = new Intent(getContext(), MyStudyNoteActivity.class);
                studyNoteIntent.putExtra("STUDY_USER_ID", item.getUserid());
                studyNoteIntent.putExtra("INTENT_KEY_USERNICKNAME", item.getNickname());
                getContext().startActivity(studyNoteIntent);
                break;
        }
    }

    @Override
    public void onReceiveData(Object data) {
        bindData((CircleItemInfo)data);
    }

    /**
     * Hiding uses GONE, so the button gives up its space in the layout.
     */
    public void setShowFlower(boolean isShow) {
        if (isShow) {
            flowerButton.setVisibility(View.VISIBLE);
        } else {
            flowerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads item, so it must be called after bindData; the rank is shown as plain decimal text.
     */
    public void setShowNumber(boolean isShow) {
        if (isShow) {
            numberText.setText(""+item.getRanknum());
            numberText.setVisibility(View.VISIBLE);
        } else {
            numberText.setVisibility(View.GONE);
        }
    }

}
