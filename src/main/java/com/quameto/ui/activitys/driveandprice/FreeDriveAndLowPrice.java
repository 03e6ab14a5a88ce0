/*
 * Collects a name, a phone number, a city and a chosen car model for a free test drive or a
 * low-price purchase inquiry, and submits them. mQueryType, which subclasses set before
 * afterOnCreate, decides the title, info text, banner and the orderType that is sent. Car choice
 * runs through SelectCarBrand, whose chain returns a SubmitCarTypeInfo under "result". The city
 * comes back from SetCityActivity. A submit validates the fields, posts them through SubmitNetWork
 * with a SubmitCallback, and also starts a SubmitThread.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.util.TextHelper;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.City;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.SetCityActivity;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FreeDriveAndLowPrice extends BaseActivity {

    /**
     * Request code for the car picker chain; onActivityResult matches it to read the returned
     * SubmitCarTypeInfo.
     */
    public static final int DRIVE_AND_PRICE_REQUEST_CODE = 9;

    /**
     * Seeded from the saved city prefs in initView and replaced by the city picker result;
     * postInformation sends its name as cityName.
     */
    City mCity = null;
    private TextView mTVCarType;
    private TextView mTVCityName;
    private TextView mTVInfo;
    private EditText mEditName;
    private EditText mEditPhone;

    private SimpleDraweeView mBannerImg;
    private BaseNetworkModel<Object, BaseRequest> mNetWork;
    private ParamSignedRequest mNetParams;
    /**
     * Set only from the car picker result. postInformation refuses to submit until all six brand,
     * series and type id and name fields are non-blank.
     */
    SubmitCarTypeInfo info;
    /**
     * Also used as the request code for the city picker, which onActivityResult matches to read
     * the City.
     */
    public static final int INTENT_CHEXI = 1;
    public static final int INTENT_CHEXING = 2;

    public static final String QUERY_TYPE = "QUERY_TYPE";
    public static final String INTENT_CARINFO = "INTENT_CARINFO";
    public static final int INTENT_TYPE_XUNJIA = 0;
    public static final int INTENT_TYPE_SHIJIA = 1;
    /**
     * INTENT_TYPE_SHIJIA selects the test-drive texts and orderType "2", and any other value
     * selects the low-price texts and orderType "1". It must be set before afterOnCreate runs,
     * because initView reads it only once.
     */
    public int mQueryType = INTENT_TYPE_SHIJIA;

    /**
     * Registers this activity as the click listener for the five buttons, so taps reach onClick.
     * It also builds the network model and the parameter object that every submit reuses.
     */
    private void initView() {
        findViewById(R.id.btn_select_car).setOnClickListener(this);
        findViewById(R.id.btn_location).setOnClickListener(this);
        findViewById(R.id.btn_delete_name).setOnClickListener(this);
        findViewById(R.id.btn_delete_phone).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mBannerImg = (SimpleDraweeView) findViewById(R.id.sdv_car_icon);
        mTVInfo = (TextView) findViewById(R.id.tv_content_info);
        mTVCarType = (TextView) findViewById(R.id.tv_select_car);
        mTVCityName = (TextView) findViewById(R.id.tv_select_location);
        mEditName = (EditText) findViewById(R.id.et_uname);
        mEditPhone = (EditText) findViewById(R.id.et_phone);

        mNetWork = new SubmitNetWork(this, this);
        mNetParams = new SubmitNetParams(this);

        // 城市
        mCity = new City();
        mCity.setName(UserPrefs.getCityName(this));
        mCity.setId(UserPrefs.getCityId(this));
        mTVCityName.setText(mCity.getName());

        // 免费试驾
        if (mQueryType == INTENT_TYPE_SHIJIA) {
            setTitle(getResources().getString(R.string.title_free_drive));
            mTVInfo.setText(getResources().getString(R.string.info_free_drive));
            Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/2130838764");
            mBannerImg.setImageURI(uri);
            // 低价购车
        } else {
            setTitle(getResources().getString(R.string.title_low_price_buy_car));
            mTVInfo.setText(getResources().getString(R.string.info_low_price_buy_car));
            Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/2130839124");
            mBannerImg.setImageURI(uri);
        }
        // Each field is filled on its own. A value stored by an earlier successful submit
        // (SubmitCallback saves both) comes first. Otherwise a logged-in account's mobile or user
        // name is used, and if neither exists the field stays empty.
        String phone = UserPrefs.getXundijiaPhoneNum(this);
        String userName = UserPrefs.getXundijiaCommitUser(this);
        if (phone != null) {
            mEditPhone.setText(phone);
        } else if (AccountManager.getInstance(this).checkLogin()) {
            String phoneValue = UserPrefs.getMobile(this);
            mEditPhone.setText(phoneValue);
        }
        if (userName != null) {
            mEditName.setText(userName);
        } else if (AccountManager.getInstance(this).checkLogin()) {
            String nameValue = UserPrefs.getUserName(this);
            mEditName.setText(nameValue);
        }

    }

    /**
     * Checks run in order: name blank, phone blank, phone format, then the car choice. The first
     * failure shows its toast and returns, so nothing is sent. For example, a filled name with an
     * empty phone stops at the second check.
     */
    private void postInformation() {
        String name = mEditName.getText().toString();
        String phone = mEditPhone.getText().toString();

        if (TextHelper.isBlank(name)) {
            ToastUtil.show(FreeDriveAndLowPrice.this, "请输入您的姓名");
            return;

        }

        if (TextHelper.isBlank(phone)) {
            ToastUtil.show(FreeDriveAndLowPrice.this, "请填写手机号码");
            return;
        }

        if (!TextHelper.isPhoneNumber(phone)) {
            ToastUtil.show(FreeDriveAndLowPrice.this, "请检查手机号码是否有误");
            return;

        }

        if (info == null || TextHelper.isBlank(info.carBrandId) || TextHelper.isBlank(info.carBrandName)
                || TextHelper.isBlank(info.carSeriesId) || TextHelper.isBlank(info.carSeriesName)
                || TextHelper.isBlank(info.carTypeId) || TextHelper.isBlank(info.carTypeName)) {
            ToastUtil.show(FreeDriveAndLowPrice.this, "请先选择车型");
            return;
        }

        // type is always "0" and zid carries the car type id. With mQueryType 1 (test drive),
        // orderType becomes "2"; with 0 it becomes "1".
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "0");
        map.put("zid", info.carTypeId);
        map.put("userName", name);
        map.put("phone", phone);
        map.put("cityName", mCity.getName());
        map.put("orderType", mQueryType == INTENT_TYPE_SHIJIA ? "2" : "1");
        map.put("from", "2");
        // The same parameter object serves every submit, so the tail URL, method and post map are
        // all reset here before each request.
        mNetParams.setTailUrl("newcar/third");
        mNetParams.setMethod(1);
        mNetParams.setPostParams(map);
        mNetWork.request(mNetParams, new SubmitCallback(this, phone, name));

        // Started right after the request is queued and without waiting for its result, so it runs
        // even if the main submit later fails.
        new SubmitThread(this, name, phone).start();


    }

    /**
     * Does nothing but call initView, so a subclass override has to set mQueryType before it calls
     * this.
     */
    @Override
    protected void afterOnCreate() {
        initView();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_freedrive_and_low_price;

    }

    @Override
    protected String getSubTitle() {
        return getResources().getString(R.string.title_low_price_buy_car);
    }

    /**
     * Cancelled results and null data are ignored. A returned car or city replaces the earlier
     * choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            if (data == null) {
                return;
            }
            if (DRIVE_AND_PRICE_REQUEST_CODE == requestCode) {
                info = (SubmitCarTypeInfo) data.getSerializableExtra("result");
                // info is kept even when incomplete; the label changes only when both series and
                // type names are present, and postInformation rejects incomplete info later.
                if (info != null && !(TextHelper.isBlank(info.carSeriesName)) && !(TextHelper.isBlank(info.carTypeName))) {
                    mTVCarType.setText(info.carSeriesName + " " + info.carTypeName);
                }
            }
            if (INTENT_CHEXI == requestCode) {
                mCity = (City) data.getSerializableExtra("INTENT_ENTITY");
                if (mCity != null) {
                    mTVCityName.setText(mCity.getName());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                postInformation();
                break;
            case R.id.btn_select_car:
                // SelectCarBrand finishes with the completed car info once the series and type
                // screens return it.
                startActivityForResult(new Intent(this, com.quameto.ui.activitys.driveandprice.SelectCarBrand.class),
                        DRIVE_AND_PRICE_REQUEST_CODE);
                break;

            case R.id.btn_delete_name:
                mEditName.setText("");
                break;

            case R.id.btn_delete_phone:
                mEditPhone.setText("");
                break;
            case R.id.btn_location:
                Intent intent = new Intent(this, SetCityActivity.class);
                intent.putExtra("INTENT_FROM", 1);
                startActivityForResult(intent, INTENT_CHEXI);
                break;
            default:
                break;
        }

    }


}
