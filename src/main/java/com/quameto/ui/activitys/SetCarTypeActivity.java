/*
 * Lets the user pick one of four type codes (0–3) from tiles, highlights the choice and saves it
 * to UserPrefs on submit. afterOnCreate reads the stored code and draws its highlight without
 * counting it as a change. Each tile tap redraws through setCarType and records the pending code
 * in mChangedCarType. The submit handler is the only place in this class that writes the type, so
 * leaving by any other path keeps the stored value. When started with the "is_from_guid" flag,
 * myFinish continues into the city screen through request 10001, and onActivityResult then routes
 * to the home or Saibo check screen.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.commons.DensityUtil;

/**
 * 设置车型
 */
public class SetCarTypeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mRlCarTypeC;
    private RelativeLayout mRlCarTypeB;
    private RelativeLayout mRlCarTypeA;
    private RelativeLayout mRlCarTypeE;
    private RelativeLayout mRlCarTypeZA;
    private RelativeLayout mRlCarTypeZB;
    private RelativeLayout mRlCarTypeZC;
    private RelativeLayout mRlCarTypeZJ;
    private RelativeLayout mRlCarTypeZCZC;
    private RelativeLayout mRlRefresh;
    private ImageView mIvRefresh;
    private TextView mTvRefresh;
    /**
     * Stored code read by initData; submit falls back to it when no tile was tapped, so confirming
     * without a choice does not rewrite the preference.
     */
    private int carType;
    private final String TAG = "SetCarTypeActivity";
    private Button btnSubmit; // 确定按钮

    String latitude;
    String longitude;

    private int mChangedCarType; // 即将改变的车型
    private boolean isCarTypeChanged = false; // 车型是否过改变
    private static final long DURATION = 2000;
    /**
     * Set from the "is_from_guid" extra; myFinish uses it to choose between simply closing and
     * continuing the guided setup chain.
     */
    boolean isFromGuide;

    /**
     * Runs on create and again in every onResume, so carType picks up changes made while this
     * screen was in the background, though the highlight is not redrawn.
     */
    private void initData() {
        carType = UserPrefs.getCarType(mContext);
        latitude = UserPrefs.getLatitude(mContext);
        longitude = UserPrefs.getLongitude(mContext);
    }

    /**
     * Only the four tiles C, A, B and E and the submit button get this activity as their click
     * listener.
     */
    private void initView() {
        mRlRefresh = (RelativeLayout) findViewById(R.id.rl_refresh);
        mRlCarTypeC = (RelativeLayout) findViewById(R.id.rlCarTypeC);
        mRlCarTypeA = (RelativeLayout) findViewById(R.id.rlCarTypeA);
        mRlCarTypeB = (RelativeLayout) findViewById(R.id.rlCarTypeB);
        mRlCarTypeE = (RelativeLayout) findViewById(R.id.rlCarTypeE);
        mIvRefresh = (ImageView) findViewById(R.id.iv_refresh);
        mTvRefresh = (TextView) findViewById(R.id.tv_refresh);

        mRlCarTypeC.setOnClickListener(this);
        mRlCarTypeA.setOnClickListener(this);
        mRlCarTypeB.setOnClickListener(this);
        mRlCarTypeE.setOnClickListener(this);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Views must be looked up before setCarType touches them, and initData must run before it so
     * the stored code is drawn; passing false keeps the startup highlight from counting as a user
     * change.
     */
    @Override
    protected void afterOnCreate() {
        isFromGuide = getIntent().getBooleanExtra("is_from_guid", false);
        initView();
        initData();
        setCarType(carType, false);
    }

    @Override
    protected int getContentResId() {
        return R.layout.car_city_select;
    }

    @Override
    protected String getSubTitle() {
        return "切换题库";
    }

    @Override
    public void onClick(View v) {
        // Tiles map to codes C→0, B→1, A→2, E→3; each tap logs a statistics event, then passes its
        // code to setCarType with isSelect true.
        switch (v.getId()) {
            case R.id.rlCarTypeC: // c1类型
                writeToStatistical("Change_jiashizheng_xiaoche", false);
                setCarType(0, true);
                break;
            case R.id.rlCarTypeB: // b1类型
                writeToStatistical("Change_jiashizheng_huoche", false);
                setCarType(1, true);
                break;
            case R.id.rlCarTypeA: // a1类型
                writeToStatistical("Change_jiashizheng_keche", false);
                setCarType(2, true);
                break;
            case R.id.rlCarTypeE:
                // E类型
                writeToStatistical("Change_jiashizheng_motuo", false);
                setCarType(3, true);
                break;
            case R.id.btnSubmit: // 点击确定按钮
                // With no tile tapped, the stored code is copied into mChangedCarType so the check
                // below sees the effective type.
                if (isCarTypeChanged) {
                    UserPrefs.setCarType(SetCarTypeActivity.this, mChangedCarType);
                } else {
                    mChangedCarType = carType;
                }
                // Codes above 3 also set the kemu type to 1; with only codes 0–3 offered here,
                // that happens only when the stored type was already above 3.
                if (mChangedCarType > 3) {
                    UserPrefs.setKemuType(mContext, 1);

                }

                myFinish();
                break;
            // Leaves without saving the pending type.
            case R.id.btn_setCar_ok:
                myFinish();
                break;
        }

    }

    /**
     * In the guide, when Saibo info is already checked or the user is not eligible for the bonus,
     * the city screen opens for request 10001 with the guide flag and this screen stays open until
     * onActivityResult. Otherwise the Saibo check screen opens and this one closes. Outside the
     * guide it just closes.
     */
    private void myFinish() {
        if (isFromGuide) {

            if (UserPrefs.isSaiboInfoChecked(mContext) || !AppUtils.isEligibleForBonus(mContext)) {
                Intent intent = new Intent(this, SetCityActivity.class);

                intent.putExtra("is_from_guid", isFromGuide);
                startActivityForResult(intent, 10001);
            } else {
                startActivity(new Intent(this, SaiboCheckInfoActivity.class));
                finish();
            }

        } else {
            finish();
        }

    }

    /**
     * 设置车型,车型图片和背景更改
     * 
     * @param type
     */
    private void setCarType(int type, boolean isSelect) {
        // Every tile is reset to the white selector first, so at most one tile ends highlighted; a
        // code outside 0–3 leaves all four plain.
        mRlCarTypeC.setBackgroundResource(R.drawable.btn_white_selector);
        mRlCarTypeB.setBackgroundResource(R.drawable.btn_white_selector);
        mRlCarTypeA.setBackgroundResource(R.drawable.btn_white_selector);
        mRlCarTypeE.setBackgroundResource(R.drawable.btn_white_selector);

        // A new check icon is built on each call, sized with DensityUtil.dip2px(…, 18) and pinned
        // to the tile's bottom-right corner with a dip2px(…, 2) inset.
        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 18),
                DensityUtil.dip2px(mContext, 18));
        lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lay.setMargins(0, 0, DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext, 2));

        ImageView icon = new ImageView(mContext);
        icon.setLayoutParams(lay);
        icon.setImageResource(R.drawable.car_selected_sate);

        // Each tile is expected to hold three children of its own, so a fourth child at index 3 is
        // the check mark from an earlier call. Removing it keeps a single mark. Example: tapping B
        // after C drops C's icon (4 children → 3) before B gets a new one.
        if (mRlCarTypeC.getChildCount() > 3) {
            mRlCarTypeC.removeViewAt(3);
        }

        if (mRlCarTypeA.getChildCount() > 3) {
            mRlCarTypeA.removeViewAt(3);
        }
        if (mRlCarTypeB.getChildCount() > 3) {
            mRlCarTypeB.removeViewAt(3);
        }
        if (mRlCarTypeE.getChildCount() > 3) {
            mRlCarTypeE.removeViewAt(3);
        }

        switch (type) {
            case 0:
                mRlCarTypeC.setBackgroundResource(R.color.common_bg);
                mRlCarTypeC.addView(icon);
                break;
            case 1:
                mRlCarTypeB.setBackgroundResource(R.color.common_bg);
                mRlCarTypeB.addView(icon);
                break;
            case 2:
                mRlCarTypeA.setBackgroundResource(R.color.common_bg);
                mRlCarTypeA.addView(icon);
                break;
            case 3:
                mRlCarTypeE.setBackgroundResource(R.color.common_bg);
                mRlCarTypeE.addView(icon);
                break;
            default:

                break;
        }
        // Only user taps record a pending change; the startup call passes false.
        if (isSelect) {
            mChangedCarType = type;
            isCarTypeChanged = true;
        }
    }

    /**
     * Only a RESULT_OK for request 10001 moves on: to the home screen when Saibo info is checked
     * or the user is not eligible, otherwise to the Saibo check screen, and this activity then
     * closes. Any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    if (UserPrefs.isSaiboInfoChecked(mContext) || !AppUtils.isEligibleForBonus(mContext)) {
                        startActivity(new Intent(this, NewHomeActivity.class));

                    } else {
                        startActivity(new Intent(this, SaiboCheckInfoActivity.class));
                    }

                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        initData();
        super.onResume();

    }
}
