/*
 * Base screen that inflates a subclass layout and wires the shared title bar (back, home, comment
 * and right buttons) to the listener classes. Subclass setup goes through the getContentResId,
 * getIntentData, getSubTitle and afterOnCreate hooks, in that order. Every start and finish gets a
 * slide transition, and each pause records the activity in App. writeToStatistical turns a type
 * name into an analytics event, based on user level and kemuType.
 */
package com.quameto;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.umeng.socialize.utils.Log;

public abstract class BaseActivity extends SuperBaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivBtnBack;
    public TextView mRightButton;
    public RelativeLayout rlTitle;
    public RelativeLayout rlBtnBack;
    public RelativeLayout rlBtnHome;
    public RelativeLayout rlBtnGood;
    public Context mContext = BaseActivity.this;

    public int carType;
    public int kemuType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; title views missing from a
        // layout come back null.
        setContentView(getContentResId());
        // Hook for subclasses to read the intent before the preferences and views are loaded.
        getIntentData();
        carType = UserPrefs.getCarType(mContext);
        kemuType = UserPrefs.getKemuType(mContext);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        mRightButton = (TextView) findViewById(R.id.iv_btn_share);
        ivBtnBack = (ImageView) findViewById(R.id.iv_btn_back);
        rlBtnBack = (RelativeLayout) findViewById(R.id.rl_btn_back);

        rlBtnHome = (RelativeLayout) findViewById(R.id.rl_btn_home);
        rlBtnGood = (RelativeLayout) findViewById(R.id.rl_btn_good);


        // Each button is wired only if the layout contains it.
        if (rlBtnBack != null) {
            rlBtnBack.setOnClickListener(new BackClickListener(this));
        }
        if (rlBtnHome != null) {
            rlBtnHome.setOnClickListener(new HomeClickListener(this));
        }
        if (rlBtnGood != null) {
            rlBtnGood.setOnClickListener(new CommentClickListener(this));
        }

        // The right button closes the screen unless a subclass returns false from isShared or sets
        // its own listener later.
        if (mRightButton != null && isShared()) {
            mRightButton.setOnClickListener(new CloseClickListener(this));
        }
        String title = getSubTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Called last, so subclasses can use the views, the title and the type fields set above.
        afterOnCreate();
    }

    public ImageView getIvBtnBack() {
        return ivBtnBack;
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    protected void setRightText(String text) {
        mRightButton.setText(text);
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public TextView getBtnRight() {
        return mRightButton;
    }

    
    /**
     * Clears the text and shows the drawable on the right side of the button; the layout must
     * contain iv_btn_share.
     */
    public void setRightImage(int resId) {
        mRightButton.setText("");
        Drawable image = getResources().getDrawable(resId);
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
    }

    
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.scale_big_in, R.anim.push_right_out);
    }

    
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from being called on this activity
        // for these launches.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        }
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.scale_small_out);
    }

    
    @Override
    public void startActivity(Intent intent) {

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        }

        super.startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.scale_small_out);
    }

    @Override
    public void setTitle(int resid) {
        // Assumes the layout has tvTitle; onCreate calls setTitle only for a non-empty subtitle.
        tvTitle.setText(resid);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setRightOnClick(View.OnClickListener listener){
        mRightButton.setOnClickListener(listener);
    }

    public void showRight() {
        mRightButton.setVisibility(View.VISIBLE);
    }

    public void hideRight() {
        // INVISIBLE rather than GONE keeps the button's space in the title bar.
        mRightButton.setVisibility(View.INVISIBLE);
    }

    protected void hideBack() {
        rlBtnBack.setVisibility(View.INVISIBLE);
    }

    protected void setActionBarBackgroundColor(int resId) {
        rlTitle.setBackgroundColor(getResources().getColor(resId));
    }

    protected abstract int getContentResId();

    protected abstract String getSubTitle();

    protected abstract void afterOnCreate();

    protected void getIntentData() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recorded on pause, so App's current activity is the one that paused most recently.
        App.getInstance().setCurrentActivity(this);

    }

    @Override
    public void onClick(View view) {
    }


    protected boolean isShared() {
        return true;
    }

    /**
     * type must not be null. Advanced users strip "One" if it is present and otherwise "Four",
     * e.g. "examOne" gives "exam". Other users strip both only when kemuType is 1 or 4, e.g.
     * "testFour" gives "test". With any other kemuType, or when the result is empty, nothing is
     * logged.
     */
    public void writeToStatistical(String type, boolean isFirst) {
        String newtype = null;
        if (AppUtils.isAdvancedUser(mContext)) {
            if (type.contains("One")) {
                newtype = "" + type.replace("One", "");
            } else {
                newtype = "" + type.replace("Four", "");
            }
            if (!TextUtils.isEmpty(newtype)) {
                StatisticsHelper.logEventFor(this, newtype, isFirst);
                Log.i("BaseActivity", "type:" + newtype);
            }

            return;
        }


        if (kemuType == 1) {
            newtype = "" + type.replace("Four", "").replace("One", "");
        } else if (kemuType == 4) {
            newtype = "" + type.replace("One", "").replace("Four", "");
        }
        if (!TextUtils.isEmpty(newtype)) {
            StatisticsHelper.logEventFor(this, newtype, isFirst);
        }
    }

}
