/*
 * Builds a head-to-head matching screen from layout_pk_anim. Every constructor reaches the
 * three-argument one, which runs initViews. initViews inflates the layout, wires the views and
 * shows the stored user's face and name from UserPrefs. It also starts the loading frame
 * animation, shifts downLayoutUp down by half the usable height and adds dataContainer to this
 * layout. setUserState then either fills in the opponent and posts message 1 to PKLayoutHandler
 * after 1500 ms, or shows a tap-to-retry line. Clicks are forwarded to the hosting PKExamActivity,
 * so the context must be one.
 */
package com.quameto.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.jiakaopk.PKUser;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.jiakaopk.PKExamActivity;
import com.dortefen.android.lib.commons.DensityUtil;

import java.lang.reflect.Field;

public class PKLinearLayout extends LinearLayout implements View.OnClickListener {

    Context context;
    RelativeLayout upLayout;
    RelativeLayout downLayoutUp;
    RelativeLayout downLayout;
    RelativeLayout jngLayout;

    private LinearLayout downLoadingLine;
    private ImageView downLoadingImage;
    private TextView titleView;

    private RingDraweeView userFace;
    private TextView downUsername;
    private TextView upUsername;

    private RelativeLayout backButton;
    private RelativeLayout backButtonCopy;

    LinearLayout dataContainer;
    private RingDraweeView ringImage;
    private int availableHeight;
    int halfHeight;
    int duration = 300;
    ImageView upImage;
    ImageView downImage;

    public PKLinearLayout(Context context) {
        // Chains to the three-argument constructor, which already stores the context and runs
        // initViews.
        this(context, null);
        this.context = context;
    }

    public PKLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public PKLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Field initializers such as handler and duration run before this body, so they are
        // already set when initViews runs.
        initViews();
    }

    private void loadUserInfo() {
        userFace.setImageURI(Uri.parse(UserPrefs.getUserFace(context)));
        upUsername.setText(UserPrefs.getUserName(context));
    }

    public void initViews() {
        // Screen height minus the value DensityUtil gives for 53 and minus the status bar. For
        // example, 1920 - 159 - 75 = 1686, which makes halfHeight 843.
        availableHeight = DensityUtil.getScreenHeight(context) - DensityUtil.dip2px(context, 53)
                - getStatusBarHeight();
        halfHeight = availableHeight / 2;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_pk_anim, null);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        backButton = (RelativeLayout) view.findViewById(R.id.rl_btn_back);
        backButton.setOnClickListener(this);
        upUsername = (TextView) view.findViewById(R.id.up_username);

        titleView.setText("驾考挑战");

        // Same id as backButton, so this finds the same view.
        backButtonCopy = (RelativeLayout) view.findViewById(R.id.rl_btn_back);
        backButtonCopy.setOnClickListener(this);
        dataContainer = (LinearLayout) view.findViewById(R.id.data_container);
        downLoadingLine = (LinearLayout) view.findViewById(R.id.down_loading_line);
        downLoadingLine.setOnClickListener(this);
        upLayout = (RelativeLayout) view.findViewById(R.id.uplayout);
        downLayout = (RelativeLayout) view.findViewById(R.id.downlayout);
        upImage = (ImageView) view.findViewById(R.id.imu);
        downImage = (ImageView) view.findViewById(R.id.imd);
        downLoadingImage = (ImageView) view.findViewById(R.id.down_loading);
        downUsername = (TextView) view.findViewById(R.id.down_username);
        userFace = (RingDraweeView) view.findViewById(R.id.user_face);
        loadUserInfo();

        // Same id as downLoadingImage, so this is that same view.
        ImageView ivloading = (ImageView) view.findViewById(R.id.down_loading);
        ivloading.setImageResource(R.drawable.pk_mate_loading);
        // The cast needs pk_mate_loading to be an animation-list drawable; otherwise it throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivloading.getDrawable();
        animationDrawable.start();

        downLayoutUp = (RelativeLayout) view.findViewById(R.id.downlayout_u);
        // A 1 ms animation, so downLayoutUp starts already moved down by halfHeight.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(downLayoutUp, "translationY", 0, halfHeight);
        animator1.setDuration(1);
        animator1.setInterpolator(new AccelerateInterpolator());
        animator1.start();
        jngLayout = (RelativeLayout) view.findViewById(R.id.rel_jng);
        ringImage = (RingDraweeView) view.findViewById(R.id.ims);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Only dataContainer joins this layout; it must have no parent at this point, or addView
        // throws.
        addView(dataContainer, containerParams);
    }

    public void setUserState(boolean isDowmLayout, PKUser user) {
        // true fills in the opponent when user is non-null, skipping the image if getMimg is null,
        // and always posts message 1 after 1500 ms. false swaps the loading image for the retry
        // line.
        if (isDowmLayout) {
            if (null != user) {
                if (null != user.getMimg()) {
                    ringImage.setImageURI(Uri.parse(user.getMimg()));
                }
                downUsername.setText(user.getMusername());
            }
            handler.sendEmptyMessageDelayed(1, 1500);
        } else {
            downLoadingLine.setVisibility(View.VISIBLE);
            downLoadingImage.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the status_bar_height dimen id from the platform's internal R class by reflection and
     * converts it to pixels. Any failure prints the stack trace and returns 0.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x1 = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x1);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // Both branches cast the context, so a context that is not a PKExamActivity throws
            // ClassCastException.
            case R.id.rl_btn_back:
                ((PKExamActivity) context).close();
                break;
            case R.id.down_loading_line:
                // Swaps the retry line back to the loading image before asking the activity for an
                // opponent again.
                downLoadingLine.setVisibility(View.GONE);
                downLoadingImage.setVisibility(View.VISIBLE);
                ((PKExamActivity) context).getPKUser();
                break;
            default:
                break;
        }
    }

    Handler handler = new PKLayoutHandler(this);

    public void setDuation(int duation) {
        this.duration = duation;
    }

}
