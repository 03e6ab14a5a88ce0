/*
 * Lets a user publish or edit a coach enrollment listing: a form with school, seniority, title,
 * price, license and class checkboxes, yes/no radio groups, an intro, one cover image and up to
 * four gallery images. When the intent asks for edit mode, the screen loads the user's existing
 * record from the server and fills the form through refreshContent. Submitting first validates
 * with checkMustInfo and encodes local images on a worker thread. The main-thread Handler then
 * fills mParams and posts a create or update request, chosen from the stored coach state. Image
 * slots are built after layout in CreateImageContainer, tracked in mMultiPics and mItemsUris, and
 * updated from picker and browser results in onActivityResult.
 */
package com.quameto.ui.activitys.account.coach;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.BaseActivity;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.api.ApiCoachPublishSuccessResult;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.SignUtil;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.DetailParams;
import com.quameto.api.user.SignedRequest;
import com.quameto.network.ResponseCallback;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.DetailsActivity;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.SetCityActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity发布招生信息
 */
public class CoachDriverStudyJoinUsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * POST_REQUEST_* picks both the parameter set in preparePostInfo and the endpoint in
     * buildParams. CREATE or UPDATE is chosen from the stored coach state after image encoding;
     * READ is used only when checkInfo finds edit mode.
     */
    private static final int POST_REQUEST_CREATE = 1;
    private static final int POST_REQUEST_READ = 2;
    private static final int POST_REQUEST_UPDATE = 3;

    /**
     * Arguments for switchStateView, which shows exactly one of the content, error and loading
     * views.
     */
    private static final int ERROR_STATE_NETWORK = 1;
    private static final int LOADING_STATE_NETWORK = 2;
    private static final int COMPLETE_STATE_NETWORK = 3;


    /**
     * Request code for the details screen opened from the success dialog; onActivityResult sends
     * the user home when it returns.
     */
    private static final int DETAILS_REQUEST_CODE = 3;

    /**
     * Key looked up in the "extparam" map of the launching intent; a true value makes checkInfo
     * load the existing record instead of showing an empty form.
     */
    public static final String EDIT_COACH_INFO = "edit_coach_info";
    /**
     * COVER_KEY and MULTI_KEY index both mMultiPics and mItemsUris, so a view list and its item
     * list are always found under the same key.
     */
    private static final String COVER_KEY = "cover";
    private static final String MULTI_KEY = "photo";

    /**
     * Request codes for the picker and browser screens; onActivityResult uses them to decide
     * whether the cover list or the gallery list is updated.
     */
    private static final int IMG_REQUEST_CODE_COVER = 1;
    private static final int IMG_REQUEST_CODE_MULTI_PHOTO = 2;

    /**
     * Request code for the school picker; on OK the school id and name are read back from
     * UserPrefs, not from the result intent.
     */
    private static final int GET_SCHOOL = 5;

    /**
     * Message code sent by the image-encoding thread once mCoverStr and mMultiPhotoStr are filled.
     */
    private static final int PROCESSOR_IMAGE_COMPLETE = 0xa1;

    /**
     * Shown when a loaded record has no school name; checkMustInfo compares the label text against
     * it, so this placeholder alone blocks submission.
     */
    private final String unKnowSchoolName = "未获取到驾校信息";

    /**
     * Image views per key, filled once each container has been laid out: one view under COVER_KEY
     * and four under MULTI_KEY. A view's tag holds its image path, or null for the empty add slot.
     */
    private final Map<String, List<SimpleDraweeView>> mMultiPics = new HashMap<String, List<SimpleDraweeView>>(2);
    /**
     * Picked or loaded images per key; refreshView copies each item's path into the tag of the
     * view at the same index.
     */
    private final Map<String, ArrayList<PhotoItem>> mItemsUris = new HashMap<String, ArrayList<PhotoItem>>(2);


    private EditText mSeniority;
    private EditText mEditTitle;
    private EditText mEditStudyPrice;
    private EditText mEditIntroduce;

    /**
     * Cover and gallery values sent as tupian and tupian1..tupian4, each either a remote URL or an
     * encoded JPEG. Slot i of mMultiPhotoStr comes from gallery view i, so the four slots match
     * the four gallery views.
     */
    private String mCoverStr = "";
    private String[] mMultiPhotoStr = new String[4];

    /**
     * 电话显示属性
     */
    private RadioGroup mPhoneArea;

    /**
     * 是否接送生
     */
    private RadioGroup mJieSongStudent;

    private RadioGroup mIqama;
    /**
     * school id
     */
    private String mSchoolId;

    /**
     * 驾校
     */
    private TextView mTextSchool;

    /**
     * 驾校修改按钮
     */
    private Button mModifiedSchool;

    /**
     * 确认才开始提交
     */
    private Button mCommitSure;

    private View mErrorVeiw;
    private View mRootView;
    private View mLoadingView;

    /**
     * Created with no Looper argument, so it runs on the thread that constructs the activity, the
     * main thread; the worker in processorImage uses it to hand control back before the views are
     * read and the request is sent.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == PROCESSOR_IMAGE_COMPLETE) {
                // A stored coach state of 1 means a record already exists, so the submit updates
                // it; any other value creates one. A successful create writes 1, so the next
                // submit from this screen is an update.
                int state = UserPrefs.getCoachState(CoachDriverStudyJoinUsActivity.this) == 1 ? POST_REQUEST_UPDATE : POST_REQUEST_CREATE;
                // preparePostInfo has to run before postServer, which posts mParams exactly as
                // filled here.
                preparePostInfo(state);
                postServer(state);
            }
        }

        ;
    };

    private boolean mUploading = false;

    @Override
    protected String getSubTitle() {
        return "发布招生信息";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void afterOnCreate() {
        /**
         * init loading view
         */
        mLoadingView = findViewById(R.id.loading_view_base_fragment);
        // The loading view plays an animated drawable through Fresco with auto-play on.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppUtils.buildResourceUri(mContext, R.drawable.loading))
                .build();
        ((SimpleDraweeView) mLoadingView).setController(controller);

        mErrorVeiw = findViewById(R.id.ll_network_error);
        mRootView = findViewById(R.id.flyt_fragment_container);

        /**
         * init seniority
         */
        mSeniority = (EditText) findViewById(R.id.coach_info_seniority_et);

        /**
         * init title
         */
        mEditTitle = (EditText) findViewById(R.id.coach_study_title_et);


        /**
         * init price
         */
        mEditStudyPrice = (EditText) findViewById(R.id.coach_study_price_et);


        /**
         * init edit introduce
         */
        mEditIntroduce = (EditText) findViewById(R.id.coach_study_join_us_desc_et);


        // Each container builds its image views only after its first layout, so mMultiPics stays
        // empty until then.
        CreateImageContainer(R.id.PanelShowPhoto0);
        CreateImageContainer(R.id.PanelShowPhoto);

        mEditIntroduce.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // While a finger is down on the intro field, the parent is told not to
                        // intercept touches, so the field scrolls its own text instead of the
                        // enclosing layout; ACTION_UP hands touches back. Returning false leaves
                        // normal EditText handling intact.
                        if (v.getId() == R.id.coach_study_join_us_desc_et) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);

                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_UP:
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    break;
                            }
                        }
                        return false;
                    }
                });

        mTextSchool = (TextView) findViewById(R.id.coach_school);

        mModifiedSchool = (Button) findViewById(R.id.coach_school_modified);
        // The school is chosen on another screen; the answer arrives in onActivityResult under
        // GET_SCHOOL.
        mModifiedSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachDriverStudyJoinUsActivity.this, SetCityActivity.class);
                startActivityForResult(intent, GET_SCHOOL);
            }
        });


        mCommitSure = (Button) findViewById(R.id.coach_study_publish_commit_sure);
        mCommitSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkMustInfo shows its own toast and focuses the bad field, so a false result
                // simply ends the click.
                if (checkMustInfo()) {
                    // mUploading blocks a second submit while images are encoded or the request is
                    // in flight. It is cleared in handleResult and onError.
                    if (mUploading) {
                        ToastUtil.show(CoachDriverStudyJoinUsActivity.this, "正在提交信息");
                    } else {
                        mUploading = true;
                        // Encoding runs on a worker thread; the request is sent only when the
                        // Handler receives PROCESSOR_IMAGE_COMPLETE.
                        processorImage();
                    }

                }
            }
        });

        mPhoneArea = (RadioGroup) findViewById(R.id.coach_display_phone_rg);
        mJieSongStudent = (RadioGroup) findViewById(R.id.coach_jiesong_rg);
        mIqama = (RadioGroup) findViewById(R.id.coach_iqama_rg);

        // These lists must exist before any picker result or loaded record arrives, since
        // onActivityResult and refreshContent call clear and addAll on them without null checks.
        mItemsUris.put(COVER_KEY, new ArrayList<PhotoItem>(1));
        mItemsUris.put(MULTI_KEY, new ArrayList<PhotoItem>(4));

        {//选择的状态
            // Seeds mCheckBoxInfo with each box's initial state and keeps it current through
            // onCheckedChanged. preparePostInfo and checkMustInfo read only this map, never the
            // boxes, and preparePostInfo unboxes its values, so all 15 ids have to be entered
            // here.
            for (int i = 0; i < mCheckBoxServiceIds.length; i++) {
                CheckBox vi = (CheckBox) findViewById(mCheckBoxServiceIds[i]);
                mCheckBoxInfo.put(mCheckBoxServiceIds[i], vi.isChecked());
                vi.setOnCheckedChangeListener(this);
            }
            for (int i = 0; i < mCheckBoxWorkIds.length; i++) {
                CheckBox vi = (CheckBox) findViewById(mCheckBoxWorkIds[i]);
                mCheckBoxInfo.put(mCheckBoxWorkIds[i], vi.isChecked());
                vi.setOnCheckedChangeListener(this);
            }
        }

        // checkInfo is deferred to the view's message queue, so it runs after afterOnCreate
        // returns rather than during it.
        findViewById(R.id.PanelShowPhoto).post(new Runnable() {
            @Override
            public void run() {
                checkInfo();
            }
        });
    }

    /**
     * Edit mode is signalled by a Serializable map under "extparam" whose EDIT_COACH_INFO value is
     * true. In that case the loading view is shown and a READ request is sent, and its result
     * fills the form through refreshContent; otherwise the empty form is shown.
     */
    private void checkInfo() {
        //检查是否是编辑
        Intent i = getIntent();
        if (i != null) {
            Bundle b = i.getExtras();
            if (b != null) {
                Map<String, Object> param = (Map<String, Object>) b.getSerializable("extparam");
                boolean bEdit = param != null && (boolean) param.get(EDIT_COACH_INFO);
                if (bEdit) {
                    switchStateView(LOADING_STATE_NETWORK);
                    preparePostInfo(POST_REQUEST_READ);
                    postServer(POST_REQUEST_READ);
                    return;
                }
            }
            switchStateView(COMPLETE_STATE_NETWORK);
        }
    }

    private void preparePostInfo(int state) {

        // READ sends only the user id, under "id"; every other key already in mParams is left as
        // it is.
        if (state == POST_REQUEST_READ) {
            mParams.put("id", AccountManager.getInstance(this).getUserId());
        } else {
            //正常的
            mParams.put("userid", AccountManager.getInstance(this).getUserId());
            mParams.put("provinceid", UserPrefs.getProId(CoachDriverStudyJoinUsActivity.this));
            mParams.put("cityid", UserPrefs.getCityId(CoachDriverStudyJoinUsActivity.this));
            mParams.put("schoolid", mSchoolId);
            mParams.put("jiaoling", mSeniority.getText().toString());
            mParams.put("school", mTextSchool.getText().toString());
            mParams.put("biaoti", mEditTitle.getText().toString());
            mParams.put("ismobileshow", String.valueOf(mPhoneArea.getCheckedRadioButtonId() == R.id.coach_display_phone_rb_yes ? 1 : 0));
            mParams.put("jiage", mEditStudyPrice.getText().toString());

            mParams.put("licenseC1", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_service_type_c1_cb) ? 1 : 0));
            mParams.put("licenseC2", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_service_type_c2_cb) ? 1 : 0));
            mParams.put("licenseB1", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_service_type_b1_cb) ? 1 : 0));
            mParams.put("licenseB2", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_service_type_b2_cb) ? 1 : 0));
            mParams.put("licenseA1", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_service_type_a1_cb) ? 1 : 0));
            mParams.put("licenseA2", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_service_type_a2_cb) ? 1 : 0));
            mParams.put("licenseA3", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_service_type_a3_cb) ? 1 : 0));

            mParams.put("classUsually", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_work_type_classusually_cb) ? 1 : 0));
            mParams.put("classWeekend", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_work_type_weekend_cb) ? 1 : 0));
            mParams.put("classEvening", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_work_type_night_cb) ? 1 : 0));
            mParams.put("classGeneral", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_work_type_normal_cb) ? 1 : 0));
            mParams.put("classVip", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_work_type_most_expensive_cb) ? 1 : 0));
            mParams.put("classElderly", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_work_type_old_cb) ? 1 : 0));
            mParams.put("classDisability", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_work_type_deformity_cb) ? 1 : 0));
            mParams.put("classUrgent", String.valueOf(mCheckBoxInfo.get(R.id.coach_study_work_type_jiaji_cb) ? 1 : 0));

            mParams.put("isShuttle", String.valueOf(mJieSongStudent.getCheckedRadioButtonId() == R.id.coach_jiesong_rb_yes ? 1 : 0));
            mParams.put("isPermit", String.valueOf(mIqama.getCheckedRadioButtonId() == R.id.coach_iqama_rb_yes ? 1 : 0));
            mParams.put("memo", mEditIntroduce.getText().toString());
            // Image fields fall back to empty strings, so a slot with no image is still sent, as
            // "".
            mParams.put("tupian", mCoverStr == null ? "" : mCoverStr);
            mParams.put("tupian1", mMultiPhotoStr[0] == null ? "" : mMultiPhotoStr[0]);
            mParams.put("tupian2", mMultiPhotoStr[1] == null ? "" : mMultiPhotoStr[1]);
            mParams.put("tupian3", mMultiPhotoStr[2] == null ? "" : mMultiPhotoStr[2]);
            mParams.put("tupian4", mMultiPhotoStr[3] == null ? "" : mMultiPhotoStr[3]);
        }
    }


    //图片处理
    private void processorImage() {
        // Decoding and encoding bitmaps happen off the main thread. The shared string fields are
        // written first and the completion message is sent last, so the Handler reads finished
        // values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SimpleDraweeView> cover = mMultiPics.get(COVER_KEY);
                // A view's tag is its path; only the first cover view is read.
                if (cover != null && cover.get(0) != null && cover.get(0).getTag() != null) {
                    String path = (String) cover.get(0).getTag();
                    // Remote images (http URLs, for example those loaded from the server) are sent
                    // as the URL itself. Local files are decoded after a "file:" or "FILE:" prefix
                    // is stripped, then sent as a JPEG at quality 75 produced by
                    // AppUtils.encodeBitmap.
                    if (path != null && AppUtils.isHttpUrl(path)) {
                        mCoverStr = path;
                    } else {
                        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path.replace("file:", "").replace("FILE:", ""));
                        // If decoding fails, the field keeps its earlier value. Otherwise the
                        // bitmap is recycled right after encoding to free its memory.
                        if (bitmap != null) {
                            mCoverStr = AppUtils.encodeBitmap(bitmap, 75, Bitmap.CompressFormat.JPEG, false);
                            if (bitmap != null) bitmap.recycle();
                        }
                    }
                }

                List<SimpleDraweeView> photo = mMultiPics.get(MULTI_KEY);
                if (photo != null && !photo.isEmpty()) {
                    for (int i = 0; i < photo.size(); i++) {
                        // Views with a null tag are the empty add slot or unused slots; they are
                        // skipped and their string slot keeps its earlier value.
                        if (photo.get(i) == null || photo.get(i).getTag() == null) continue;
                        String path = (String) photo.get(i).getTag();
                        if (path != null && AppUtils.isHttpUrl(path)) {
                            // Gallery view i fills slot i, which preparePostInfo sends as
                            // tupian(i+1).
                            mMultiPhotoStr[i] = path;
                        } else {
                            Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path.replace("file:", "").replace("FILE:", ""));
                            if (bitmap != null) {
                                mMultiPhotoStr[i] = AppUtils.encodeBitmap(bitmap, 75, Bitmap.CompressFormat.JPEG, false);
                                if (bitmap != null) bitmap.recycle();
                            }
                        }
                    }
                }
                // Sent after every slot has been written, even when no view held an image.
                mHandler.sendEmptyMessage(PROCESSOR_IMAGE_COMPLETE);
            }
        }).start();
    }

    /**
     * 提交服务器
     */
    private void postServer(final int type) {
        /**
         * 判断网络是否断开
         */
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            // The busy flag is cleared here because no request callback will fire to clear it.
            mUploading = false;
            ToastUtil.show(mContext, R.string.network_disable);
        } else {
            final BaseRequest request = buildParams(type);
            // READ posts a signed copy of mParams from SignUtil.signParams; create and update post
            // mParams itself.
            request.setPostParams((type == POST_REQUEST_READ) ? SignUtil.signParams(mParams) : mParams);
            request.setMethod(1);
            ApiClientHolder.getInstance(mContext).sendRequest(request, ApiCoachPublishSuccessResult.class,
                    new ResponseCallback<ApiCoachPublishSuccessResult>() {


                        // Not an override but a helper of this callback, called from onSuccess. It
                        // clears the busy flag and shows the content view first, so a failure code
                        // from the server leaves the form usable.
                        public void handleResult(ApiCoachPublishSuccessResult result) {
                            mUploading = false;
                            switchStateView(COMPLETE_STATE_NETWORK);

                            // A null body is handled like a network error and shows the error
                            // view.
                            if (result == null) {
                                onError(new VolleyError("null result"));
                                return;
                            }

                            // Code 0 is success; any other code shows the server's message as a
                            // toast and keeps the form on screen.
                            if (result.getCode() == 0) {//请求成功
                                handleResultCode(result, type);

                            } else {
                                ToastUtil.show(CoachDriverStudyJoinUsActivity.this, result.getMsg());
                            }
                        }

                        @Override
                        public void onSuccess(ApiCoachPublishSuccessResult result) {
                            handleResult(result);
                        }


                        // Dispatches a successful response by request type; a null result map is
                        // routed to onError.
                        private void handleResultCode(ApiCoachPublishSuccessResult result, int type) {
                            if (result.getResult() != null) {
                                HashMap<String, String> m = result.getResult();
                                switch (type) {
                                    case POST_REQUEST_CREATE:
                                        try {
                                            // Marking the user as a coach makes the next submit an
                                            // UPDATE. The returned "id" is stored as the coach id
                                            // and passed to the success dialog; if anything here
                                            // throws, a toast is shown and the user is sent home.
                                            UserPrefs.setCoachState(CoachDriverStudyJoinUsActivity.this, 1);//更新为教练
                                            long coachId = getCoachId(m.get("id"));
                                            UserPrefs.setCoachId(CoachDriverStudyJoinUsActivity.this, coachId);
                                            showSuccessDialog(coachId);
                                        } catch (Exception e) {
                                            ToastUtil.show(CoachDriverStudyJoinUsActivity.this, "发布成功，请在我是教练中查看");
                                            toHome();
                                        }

                                        break;
                                    case POST_REQUEST_READ:
                                        // READ fills the form from the returned map.
                                        refreshContent(m);
                                        break;
                                    case POST_REQUEST_UPDATE:
                                        try {
                                            // Update stores the returned id, confirms with a toast
                                            // and closes this screen; if anything throws, the user
                                            // is sent home instead.
                                            long coachId = getCoachId(m.get("id"));
                                            UserPrefs.setCoachId(CoachDriverStudyJoinUsActivity.this, coachId);
                                            ToastUtil.show(CoachDriverStudyJoinUsActivity.this, "发布成功");
                                            finish();
                                        } catch (Exception e) {
                                            toHome();
                                        }
                                        break;
                                }
                            } else {
                                onError(new VolleyError("null result"));
                            }
                        }


                        @Override
                        public void onError(VolleyError error) {
                            // The error view replaces the form, and the busy flag is cleared so a
                            // new submit can start.
                            switchStateView(ERROR_STATE_NETWORK);
                            mUploading = false;
                        }
                    });
        }
    }


    /**
     * Parses a server id; null or non-numeric input yields 0 instead of throwing. For example,
     * "42" gives 42 and "abc" gives 0.
     */
    private long getCoachId(String id) {
        long coachId = 0;
        try {
            coachId = Long.valueOf(id);
        } catch (Exception e) {

        }
        return coachId;
    }

    /**
     * Copies the loaded record into both mParams and the form. After clear and putAll, every key
     * from the server, including ones the form never sets, stays in mParams and is posted again on
     * a later create or update.
     */
    private void refreshContent(HashMap<String, String> m) {
        mParams.clear();
        mParams.putAll(m);//成功之前是没有parmas的

        /**
         * 教龄
         */
        String jiaoling = m.get("jiaoling");
        mSeniority.setText(jiaoling);

        /**
         * 标题
         */
        String biaoti = m.get("biaoti");
        mEditTitle.setText(biaoti);


        /**
         * 是否显示
         */
        String ismobileshow = m.get("ismobileshow");
        // validateString turns a missing or bad value into 0, which selects the no button, while
        // any other number selects yes. Checkboxes below are checked only for exactly 1.
        mPhoneArea.check(validateString(ismobileshow) == 0 ? R.id.coach_display_phone_rb_no : R.id.coach_display_phone_rb_yes);

        /**
         * 价格
         */
        String jiage = m.get("jiage");
        mEditStudyPrice.setText(jiage);


        {//选择的状态
            // setChecked fires onCheckedChanged whenever the state changes, which keeps
            // mCheckBoxInfo in step with the values loaded here.
            String licenseC_1 = m.get("licenseC1");
            ((CheckBox) findViewById(R.id.coach_study_service_type_c1_cb)).setChecked(validateString(licenseC_1) == 1);
            String licenseC2 = m.get("licenseC2");
            ((CheckBox) findViewById(R.id.coach_study_service_type_c2_cb)).setChecked(validateString(licenseC2) == 1);
            String licenseB1 = m.get("licenseB1");
            ((CheckBox) findViewById(R.id.coach_study_service_type_b1_cb)).setChecked(validateString(licenseB1) == 1);
            String licenseB2 = m.get("licenseB2");
            ((CheckBox) findViewById(R.id.coach_study_service_type_b2_cb)).setChecked(validateString(licenseB2) == 1);
            String licenseA1 = m.get("licenseA1");
            ((CheckBox) findViewById(R.id.coach_study_service_type_a1_cb)).setChecked(validateString(licenseA1) == 1);
            String licenseA2 = m.get("licenseA2");
            ((CheckBox) findViewById(R.id.coach_study_service_type_a2_cb)).setChecked(validateString(licenseA2) == 1);
            String licenseA3 = m.get("licenseA3");
            ((CheckBox) findViewById(R.id.coach_study_service_type_a3_cb)).setChecked(validateString(licenseA3) == 1);

        }

        {//工作类型
            String classUsually = m.get("classUsually");
            ((CheckBox) findViewById(R.id.coach_study_work_type_classusually_cb)).setChecked(validateString(classUsually) == 1);
            String classWeekend = m.get("classWeekend");
            ((CheckBox) findViewById(R.id.coach_study_work_type_weekend_cb)).setChecked(validateString(classWeekend) == 1);
            String classEvening = m.get("classEvening");
            ((CheckBox) findViewById(R.id.coach_study_work_type_night_cb)).setChecked(validateString(classEvening) == 1);
            String classGeneral = m.get("classGeneral");
            ((CheckBox) findViewById(R.id.coach_study_work_type_normal_cb)).setChecked(validateString(classGeneral) == 1);
            String classVip = m.get("classVip");
            ((CheckBox) findViewById(R.id.coach_study_work_type_most_expensive_cb)).setChecked(validateString(classVip) == 1);
            String classElderly = m.get("classElderly");
            ((CheckBox) findViewById(R.id.coach_study_work_type_old_cb)).setChecked(validateString(classElderly) == 1);
            String classDisability = m.get("classDisability");
            ((CheckBox) findViewById(R.id.coach_study_work_type_deformity_cb)).setChecked(validateString(classDisability) == 1);
            String classUrgent = m.get("classUrgent");
            ((CheckBox) findViewById(R.id.coach_study_work_type_jiaji_cb)).setChecked(validateString(classUrgent) == 1);
        }

        {
            String isShuttle = m.get("isShuttle");
            mJieSongStudent.check(validateString(isShuttle) == 0 ? R.id.coach_jiesong_rb_no : R.id.coach_jiesong_rb_yes);

        }
        {
            String isPermit = m.get("isPermit");
            mIqama.check(validateString(isPermit) == 0 ? R.id.coach_iqama_rb_no : R.id.coach_iqama_rb_yes);
        }

        {
            String memo = m.get("memo");
            mEditIntroduce.setText(memo);
        }

        {
            // The school id is read from "schoolId". The label falls back to unKnowSchoolName when
            // "school" is empty, which later blocks submission in checkMustInfo.
            mSchoolId = m.get("schoolId");
            mTextSchool.setText(TextUtils.isEmpty(m.get("school")) ? unKnowSchoolName : (String) m.get("school"));
        }

        {//处理图片
            // A non-empty tupian replaces the cover list with a single remote item; an empty one
            // leaves the cover list unchanged.
            String tupian = m.get("tupian");
            if (!TextUtils.isEmpty(tupian)) {
                PhotoItem p = new PhotoItem();
                p.path = tupian;
                ArrayList<PhotoItem> items = mItemsUris.get(COVER_KEY);
                items.clear();
                items.add(p);
                refreshView(items, true);
            }

            //multi
            ArrayList<PhotoItem> items = mItemsUris.get(MULTI_KEY);
            // The gallery list is rebuilt from tupian1..tupian4, skipping empty values, so gaps
            // close up: images in tupian1 and tupian3 end up in views 0 and 1.
            items.clear();

            for (int i = 1; i <= 4; i++) {
                String item = m.get("tupian" + i);
                if (!TextUtils.isEmpty(item)) {
                    PhotoItem p = new PhotoItem();
                    p.path = item;
                    items.add(p);
                }
            }
            refreshView(items, false);
        }
    }

    /**
     * Parses an int, giving 0 for null or non-numeric text: "12" gives 12, while "12.5" and ""
     * give 0. Callers treat 0 as "no" or as out of range.
     */
    private Integer validateString(String str) {
        if (str == null) return 0;
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {

        }
        return 0;
    }


    /**
     * CLEAR_TOP finishes the activities above an existing home instance in the task, this one
     * included, and brings home to the front.
     */
    private void toHome() {
        Intent i = new Intent(this, NewHomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Maps a request type to its endpoint under "appCoach/"; any other value returns null. The URL
     * is built from that path plus an empty extra-parameter map.
     */
    private BaseRequest buildParams(int type) {
        String urlStr = null;
        switch (type) {
            case POST_REQUEST_CREATE:
                urlStr = "addCoachDetail";
                break;
            case POST_REQUEST_READ:
                urlStr = "getCoachDetail";
                break;
            case POST_REQUEST_UPDATE:
                urlStr = "updateCoachDetail";
                break;
        }

        return urlStr == null ? null : new SignedRequest("appCoach/" + urlStr) {
            @Override
            public String buildUrl() {
                return AppUtils.buildUrl(getUrl(), getModelClass());
            }

            @Override
            protected Map<String, String> getModelClass() {
                return Collections.emptyMap();
            }
        };
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a toast and, for
     * text fields, focusing the field.
     */
    private boolean checkMustInfo() {
        /**
         * 判断驾校是否填写
         */
        if (TextUtils.isEmpty(mSchoolId) || mSchoolId.equals("0") ||
                unKnowSchoolName.equals(mTextSchool.getText().toString())) {
            ToastUtil.show(this, "请填写正确的驾校信息");
            return false;
        }

        /**
         * 教龄: 1~50
         */
        String seniorityStr = mSeniority.getText().toString();
        if (TextUtils.isEmpty(seniorityStr)) {
            ToastUtil.show(this, "教龄必须在1-50之间");
            mSeniority.requestFocus();
            return false;
        } else if (validateString(seniorityStr) < 1 || validateString(seniorityStr) > 50) {
            ToastUtil.show(this, "教龄必须在1-50之间");
            mSeniority.requestFocus();
            return false;
        }

        /**
         * 服务类型必须选择一项
         */
        {
            // At least one license box and at least one class box must be checked; each true entry
            // in mCheckBoxInfo is looked up in both id arrays.
            boolean bChecked = false;
            boolean bWork = false;
            for (Map.Entry<Integer, Boolean> boolean1 : mCheckBoxInfo.entrySet()) {
                if (boolean1.getValue()) {
                    Integer key = boolean1.getKey();
                    for (int i = 0; i < mCheckBoxServiceIds.length; i++) {
                        if (mCheckBoxServiceIds[i] == key) {
                            bChecked = true;
                            break;
                        }
                    }

                    for (int i = 0; i < mCheckBoxWorkIds.length; i++) {
                        if (mCheckBoxWorkIds[i] == key) {
                            bWork = true;
                            break;
                        }
                    }
                }
            }
            if (!bChecked) {
                ToastUtil.show(this, "服务类型必须要选择一项");
                return false;
            }

            if (!bWork) {
                ToastUtil.show(this, "班型必须要选择一项");
                return false;
            }
        }

        /**
         * 拼成的字符串不能小于四个字
         */
        if (mEditTitle.getText().length() < 4 || mEditTitle.getText().length() > 20) {
            ToastUtil.show(this, "招生标题必须在4-20以内");
            mEditTitle.requestFocus();
            return false;
        }

        /**
         * 价格
         */
        if (validateString(mEditStudyPrice.getText().toString()) < 1000 || validateString(mEditStudyPrice.getText().toString()) > 99999) {
            ToastUtil.show(this, "招生价格应该在1000-99999之间");
            mEditStudyPrice.requestFocus();
            return false;
        }


        if (TextUtils.isEmpty(mEditIntroduce.getText().toString())) {
            ToastUtil.show(this, "招生信息不能为空");
            mEditIntroduce.requestFocus();
            return false;
        }

        /**
         * 判断网络是否断开
         */
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
            return false;
        }

        return true;
    }

    /**
     * Exactly one of the three views is visible; for example, LOADING shows only the loading view.
     */
    private void switchStateView(int state) {
        mRootView.setVisibility((state == COMPLETE_STATE_NETWORK) ? View.VISIBLE : View.GONE);
        mErrorVeiw.setVisibility((state == ERROR_STATE_NETWORK) ? View.VISIBLE : View.GONE);
        mLoadingView.setVisibility((state == LOADING_STATE_NETWORK) ? View.VISIBLE : View.GONE);
    }


    /**
     * Field initializers run in declaration order, so both id arrays must stay above
     * mCheckBoxInfo, whose capacity is computed from their lengths (7 + 8 = 15).
     */
    private final int[] mCheckBoxServiceIds = {
            R.id.coach_study_service_type_a1_cb,
            R.id.coach_study_service_type_a2_cb,
            R.id.coach_study_service_type_a3_cb,
            R.id.coach_study_service_type_b1_cb,
            R.id.coach_study_service_type_b2_cb,
            R.id.coach_study_service_type_c1_cb,
            R.id.coach_study_service_type_c2_cb};

    private final int[] mCheckBoxWorkIds = {
            R.id.coach_study_work_type_night_cb,
            R.id.coach_study_work_type_classusually_cb,
            R.id.coach_study_work_type_weekend_cb,
            R.id.coach_study_work_type_jiaji_cb,
            R.id.coach_study_work_type_normal_cb,
            R.id.coach_study_work_type_most_expensive_cb,
            R.id.coach_study_work_type_old_cb,
            R.id.coach_study_work_type_deformity_cb};


    /**
     * Checked state per checkbox id; this map is the only source preparePostInfo and checkMustInfo
     * read.
     */
    private final Map<Integer, Boolean> mCheckBoxInfo = new HashMap<Integer, Boolean>(mCheckBoxServiceIds.length + mCheckBoxWorkIds.length);

    /**
     * Request parameters shared by preparePostInfo, refreshContent and postServer; its contents
     * carry over from one request to the next.
     */
    private HashMap<String, String> mParams = new HashMap<String, String>();

    @Override
    protected int getContentResId() {
        return R.layout.publish_driver_study_join_us_activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton vi, boolean isChecked) {
        // Keeps mCheckBoxInfo current for every license and class box registered in afterOnCreate.
        mCheckBoxInfo.put(vi.getId(), isChecked);
    }

    /**
     * Skipped when the activity is finishing. The dialog is not cancelable, so only its two
     * buttons close it.
     */
    private void showSuccessDialog(final long coachId) {
        if (!isFinishing()) {//成功跳转到成功页去
            final Dialog mDialog = new Dialog(mContext, R.style.dialogFullscreen);
            final Window window = mDialog.getWindow();
            // requestFeature must be called before content is set on the window, which is why the
            // title is removed first.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.CENTER);

            View v = getLayoutInflater().inflate(R.layout.coach_publish_success_dialog, null);
            v.findViewById(R.id.coach_register_success_cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    toHome();
                }
            });
            v.findViewById(R.id.coach_register_success_sure_btn).setOnClickListener(new View.OnClickListener() {
                private boolean clicked;

                @Override
                public void onClick(View v) {
                    // clicked blocks a second tap within 500 ms, so the details screen cannot be
                    // opened twice.
                    if (!clicked) {
                        mDialog.dismiss();
                        clicked = true;
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clicked = false;
                            }
                        }, 500);

                        toCoachDetailCenter(coachId);
                    }
                }
            });
            window.setContentView(v);
            // Full width, with height wrapping the inflated layout.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }


    /**
     * 跳转到Detail界面
     */
    private void toCoachDetailCenter(long coachId) {
        // Opens the coach detail screen for the new id with detail type "jl"; its result comes
        // back in onActivityResult, which sends the user home.
        DetailParams param = new DetailParams();
        param.detailType = "jl";
        param.id = coachId;
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("extparam", param);
        startActivityForResult(intent, DETAILS_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the details screen with OK or CANCELED always leads home; other request
        // codes fall through.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {//Activity 跳转
            if (requestCode == DETAILS_REQUEST_CODE) {
                toHome();
                return;
            }
        }

        // The school choice is read from UserPrefs. mSchoolId is overwritten even when empty, but
        // the label changes only for a non-empty id.
        if (requestCode == GET_SCHOOL && resultCode == RESULT_OK) {
            mSchoolId = UserPrefs.getSchoolId(this);
            if (!mSchoolId.isEmpty()) {
                mTextSchool.setText(UserPrefs.getSchoolName(this));
            }
        } else {
            // Any other result is treated as a photo result; pList comes from the "img_paths"
            // extra when it is present.
            ArrayList<PhotoItem> pList = null;
            if (data != null && data.getSerializableExtra("img_paths") != null) {
                pList = (ArrayList<PhotoItem>) data.getSerializableExtra("img_paths");
            }
            // 101 (marked as selected) appends the returned items to the current list; 102 (marked
            // as preview) replaces the list with what came back.
            if (resultCode == 101) {//选中
                if (requestCode == IMG_REQUEST_CODE_COVER) {
                    ArrayList<PhotoItem> items = mItemsUris.get(COVER_KEY);
                    items.addAll(pList);
                    refreshView(items, true);
                } else if (requestCode == IMG_REQUEST_CODE_MULTI_PHOTO) {
                    ArrayList<PhotoItem> items = mItemsUris.get(MULTI_KEY);
                    items.addAll(pList);
                    refreshView(items, false);
                }

            } else if (resultCode == 102) {//预览
                if (requestCode == IMG_REQUEST_CODE_COVER) {
                    ArrayList<PhotoItem> items = mItemsUris.get(COVER_KEY);
                    items.clear();
                    items.addAll(pList);
                    refreshView(items, true);
                } else if (requestCode == IMG_REQUEST_CODE_MULTI_PHOTO) {
                    ArrayList<PhotoItem> items = mItemsUris.get(MULTI_KEY);
                    items.clear();
                    items.addAll(pList);
                    refreshView(items, false);
                }

            }
        }
    }

    /**
     * Shows one view per item plus one empty add slot and hides the rest. With 2 items and 4
     * gallery views, views 0 and 1 get images, view 2 shows the placeholder with a null tag (a
     * click opens the picker) and view 3 is hidden. With 4 items, all 4 show images and no add
     * slot remains.
     */
    private void refreshView(final ArrayList<PhotoItem> items, boolean isCover) {
        if (items == null) return;
        final int size = items.isEmpty() ? 0 : items.size();

        final List<SimpleDraweeView> views = mMultiPics.get(isCover ? COVER_KEY : MULTI_KEY);
        // last is the index of the final view; focus moves there only when the items fill every
        // view.
        final int last = views.isEmpty() ? 0 : views.size() - 1;
        for (int i = 0; i < views.size(); i++) {
            if (i <= size) {
                views.get(i).setVisibility(View.VISIBLE);
                if (i < size) {
                    final int tmp = i;
                    final int finalLast = last;
                    // Binding is posted to the view's queue after the view has been made visible,
                    // because bind sizes the request from the view's current width and height.
                    views.get(i).post(new Runnable() {
                        @Override
                        public void run() {
                            SimpleDraweeView photoView = views.get(tmp);
                            //load image
                            String path = items.get(tmp).path;
                            // The tag is what processorImage and the click handler read as this
                            // view's path.
                            photoView.setTag(path);
                            bind(photoView, path);
                            if (tmp == finalLast) {
                                photoView.requestFocus();
                            }
                        }
                    });
                } else {
                    // The add slot gets a null tag and the placeholder resource image.
                    views.get(i).setTag(null);
                    views.get(i).setImageURI(Uri.parse("res:///2130837980"));
                }
            } else {
                views.get(i).setVisibility(View.GONE);
            }
        }

        // Redraws the container that holds these views.
        findViewById(isCover ? R.id.PanelShowPhoto0 : R.id.PanelShowPhoto).invalidate();
    }


    /**
     * Loads a URI into the view, with the decode size set to the view's current size;
     * setOldController lets Fresco reuse the view's existing controller. A null URI leaves the
     * view unchanged.
     */
    public static void bind(SimpleDraweeView photoView, String photoUri) {
        if (photoUri == null) return;
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(photoUri))
                .setResizeOptions(new ResizeOptions(photoView.getWidth(), photoView.getHeight()))
                .build();

        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(photoView.getController())
                        .setAutoPlayAnimations(true)
                        .build();

        photoView.setController(controller);
    }

    /**
     * Builds rounded image views showing the placeholder and adds them to viewgroup as children
     * positioned by margins. Here row is used as the number of cells per line and col as the
     * number of lines; the cell at i, j has index i + j*row and is skipped once that index reaches
     * count.
     */
    public List<SimpleDraweeView> CreateViews(Context context, int count,
                                              int width, int height,
                                              int row, int col, int intervalPixel,
                                              ViewGroup viewgroup) {
        List<SimpleDraweeView> views = new ArrayList<SimpleDraweeView>();
        for (int j = 0; j < col; j++) {
            for (int i = 0; i < row; i++) {

                if (i + j * row < count) {

                    GenericDraweeHierarchyBuilder builder =
                            new GenericDraweeHierarchyBuilder(getResources());

                    GenericDraweeHierarchy hierarchy =
                            builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                    .setRoundingParams(RoundingParams.fromCornersRadius(DensityUtil.dip2px(this, 5)))
                                    .build();

                    SimpleDraweeView view = new SimpleDraweeView(context);
                    view.setHierarchy(hierarchy);
                    view.setImageURI(Uri.parse("res:///2130837980"));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    // The left margin is intervalPixel + i*(width + intervalPixel), and the top
                    // margin is the same with j and height. For example, width 247 and gap 18 put
                    // cell i = 2 at left 18 + 2*265 = 548.
                    params.setMargins(i * width + intervalPixel * i + intervalPixel, j * height + intervalPixel * j + intervalPixel, 0, 0);
                    viewgroup.addView(view, params);
                    views.add(view);
                }
            }
        }
        return views;
    }

    /**
     * Sizes cells to fill the group's current width: with width 1080, rowCount 4 and gap 18, each
     * cell is (1080 - 5*18)/4 = 247 wide. A total of 4 gives 1 line and 5 gives 2. Height is width
     * / aspectRatio, so 1f makes square cells.
     */
    public List<SimpleDraweeView> CreateGridView(Context context, int total, int rowCount,
                                                 int intervalPixel,
                                                 float aspectRatio,
                                                 ViewGroup viewGroup) {
        int tagetWidth = (viewGroup.getWidth() - (rowCount + 1) * intervalPixel) / rowCount;
        int columnCount = total / rowCount + (total % rowCount > 0 ? 1 : 0);

        int tagetHeight = (int) (tagetWidth / aspectRatio);
        return CreateViews(context, total, tagetWidth, tagetHeight,
                rowCount, columnCount,
                intervalPixel, viewGroup);
    }


    /**
     * Builds the image views only after the first layout pass, when the container's width is
     * known, then removes the listener so they are built once. The cover container gets 1 view and
     * the gallery 4, both laid out 4 per line with a 6dp gap.
     */
    private void CreateImageContainer(final int containerId) {
        final FrameLayout container = (FrameLayout) findViewById(containerId);
        container.post((new Runnable() {
            @Override
            public void run() {
            }
        }));

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                List<SimpleDraweeView> views = CreateGridView(mContext, R.id.PanelShowPhoto0 == containerId ? 1 : 4, 4, DensityUtil.dip2px(mContext, 6), 1f, container);

                List<SimpleDraweeView> viewList = mMultiPics.get(R.id.PanelShowPhoto0 == containerId ? COVER_KEY : MULTI_KEY);
                if (viewList == null) {
                    viewList = new ArrayList<SimpleDraweeView>(R.id.PanelShowPhoto0 == containerId ? 1 : 4);
                    mMultiPics.put(R.id.PanelShowPhoto0 == containerId ? COVER_KEY : MULTI_KEY, viewList);
                }
                viewList.addAll(views);

                //Add onclick
                for (int i = 0; i < viewList.size(); i++) {
                    final SimpleDraweeView view = viewList.get(i);
                    // refreshView later decides which of the other views to show, based on the
                    // item count.
                    if (i != 0) {
                        view.setVisibility(View.GONE);//Only the first view is visible at first
                    }

                    // The id is the view's index and is passed to the photo browser as the
                    // starting position.
                    view.setId(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<PhotoItem> items = mItemsUris.get(R.id.PanelShowPhoto0 == containerId ? COVER_KEY : MULTI_KEY);
                            // A null tag marks an empty slot and opens the picker: the cover
                            // picker gets "from" 64, and the gallery picker gets "selected_num" 5,
                            // or the item count plus 5 when items exist. A filled slot opens the
                            // browser with the list and this position, under the same request
                            // code.
                            if (v.getTag() == null) {//选择图片的时候
                                if (R.id.PanelShowPhoto0 == containerId) {
                                    Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                                    intent.putExtra("from", 64);
                                    startActivityForResult(intent, IMG_REQUEST_CODE_COVER);
                                } else {
                                    Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                                    intent.putExtra("selected_num", items != null && items.size() > 0 ? items.size() + 5 : 5);
                                    startActivityForResult(intent, IMG_REQUEST_CODE_MULTI_PHOTO);
                                }
                            } else {
                                Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
                                if (items != null && items.size() > 0) {
                                    intent.putExtra("key_photo_uri", items);
                                    intent.putExtra("current_positon", v.getId());
                                }
                                startActivityForResult(intent, R.id.PanelShowPhoto0 == containerId ? IMG_REQUEST_CODE_COVER : IMG_REQUEST_CODE_MULTI_PHOTO);
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending completion message so preparePostInfo and postServer do not run after
        // the activity is destroyed.
        mHandler.removeMessages(PROCESSOR_IMAGE_COMPLETE);
    }
}
