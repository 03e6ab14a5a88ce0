/*
 * Shows a grid for picking device photos, with a camera cell for capturing new ones. The FROM
 * extra picks the mode. FROM_HAED_PIC hides the confirm button and sends a capture through
 * MediaUtil.crop, returning the crop uri under KEY_CROP_PIC_URI. FROM_SINGLE limits selection to
 * one, and any other value allows nine. Confirming returns the selection, sorted by pick time,
 * under IMG_PATHS with SELECT_RESULT_CODE. A capture is written to a timestamped file in public
 * DCIM and registered with the media store on return, then inserted into the adapter.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.quameto.BaseActivity;
import com.quameto.util.PhotoLoader;
import com.quameto.util.AppUtils;
import com.quameto.bean.PhotoItem;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PhotoSelectActivity extends BaseActivity implements OnSelectedChangeListener {
    private static final String TAG = "PhotoSelectActivity";
    public static final String SELECTED_NUM = "selected_num";
    public static final String IMG_PATHS = "img_paths";
    /**
     * Request code for the crop started after a head-picture capture; REQUEST_CODE16 below is for
     * the camera.
     */
    private static final int REQUEST_CODE16 = 16;
    private static final int REQUEST_CODE8 = 8;

    public static final String FROM = "from";
    /**
     * Compared against getIntExtra(FROM, -1), so an intent without FROM runs in the nine-photo
     * mode.
     */
    public static final int FROM_HAED_PIC = 0x10000;
    public static final int FROM_SINGLE = 0x40;
    public static final int SELECT_RESULT_CODE = 101; // 选择图片控件发过来的图片包
    private Button mBtnSure;

    PhotoAdapter mAdapter;
    RecyclerView mPhotoContainer;

    ImageLoader mLoader;

    int mMaxSelectNum = 9; // 最多选择图片数量
    /**
     * Filled from the SELECTED_NUM extra and subtracted from mMaxSelectNum in the button title.
     */
    int mSelectedNum = 0;

    /**
     * Built at field initialisation with this activity, and run on a new thread in afterOnCreate.
     */
    private PhotoLoader mScanner = new PhotoLoader(this, new ScanCallback(this));

    /**
     * Set by captureAction and cleared after any RESULT_OK result, so a non-null value marks a
     * capture that is still pending.
     */
    private Uri mImageUri;

    @Override
    protected int getContentResId() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.tv_titel_photo_select);
    }

    @Override
    protected void afterOnCreate() {

        // Requests a media scan broadcast before the local scan thread starts below.
        refreshPhotoLocal(); // 刷新图片
        mLoader = ImageLoader.getInstance();

        if(getIntent().getIntExtra(FROM, -1) != FROM_HAED_PIC) { // 忽略头像
            ((ViewStub) findViewById(R.id.viewstub_photo_select_btn_sure)).inflate();
            mBtnSure = (Button) findViewById(R.id.btn_photo_select_sure);
            mBtnSure.setOnClickListener(this);

            mMaxSelectNum = (getIntent().getIntExtra(FROM, -1) == FROM_SINGLE ? 1 : 9);
            mBtnSure.setText("确定" + "(0/ " + mMaxSelectNum + ")");
        }

        mPhotoContainer = (RecyclerView) findViewById(R.id.gdv_photo_select_container);

        int space = getResources().getDimensionPixelOffset(R.dimen.photo_decration);
        mPhotoContainer.addItemDecoration(new SpacesItemDecoration(space));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mPhotoContainer.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mPhotoContainer.setRecycledViewPool(pool);

        new Thread(mScanner).start(); // 启动本地媒体扫描器
        // Read after the button text is first set and before setButtonTitle(0) rewrites it. For
        // example, SELECTED_NUM 3 with a limit of 9 shows "确定(0/6)".
        mSelectedNum = getIntent().getIntExtra(SELECTED_NUM, 0);

        setButtonTitle(0); // 设置完成按钮标题
    }

    private void setButtonTitle(int selectNum) {
        if(mBtnSure != null) {
            // The denominator is the remaining capacity; single mode forces it to 1 whatever
            // mSelectedNum is.
            int reminNum =  mMaxSelectNum - mSelectedNum;
            if(getIntent().getIntExtra(FROM, -1) == FROM_SINGLE) {
                reminNum = 1; // 单选状态
            }
            mBtnSure.setText("确定" + "(" + selectNum + "/" + reminNum + ")");
        }
    }


    //-------------------------------------------------------------
    // --------------------------capture start-------------------------
    final boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Needs mAdapter to be set. FROM values other than the two checked leave the adapter's model
     * unchanged.
     */
    final void checkFrom() {
        // 单选框
        if(getIntent().getIntExtra(FROM, -1) == FROM_HAED_PIC) {
            mAdapter.setCheckModel(CheckModel.MODEL_UNDEED);
        }
        else if(getIntent().getIntExtra(FROM, -1) == FROM_SINGLE) {
            mAdapter.setCheckModel(CheckModel.MODEL_SINGLE);
        }
    }

    final void captureAction() {
        String parentFile = Environment.DIRECTORY_DCIM; // 图片父目录
        // On MIUI or EMUI the photo goes into DCIM/Camera instead of DCIM directly.
        if(AppUtils.isMiui()|| AppUtils.isEmui()) { // 小米
            parentFile = Environment.DIRECTORY_DCIM + File.separator + "Camera";
        }
        File file =  Environment.getExternalStoragePublicDirectory(parentFile);
        // An existing file with this name is deleted and recreated empty so the camera writes into
        // a fresh file.
        File cameraFile = new File(file, getPhotoName()); // 照片全路径, 临时文件

        try {
            if(cameraFile.exists()) {
                cameraFile.delete();
            }
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mImageUri = Uri.fromFile(cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the photo to mImageUri's file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri); // 当定义此参数后返回为null
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE16); // 启动照相
    }

    //-------------------------------------------------------------
    // --------------------------Result-------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "resultCode:" + requestCode + " head_pic:" + PhotoBrowseActivity.RUESULT_HEAD_PIC + " code:" + FROM_HAED_PIC);
        if(resultCode == RESULT_OK) { // 当进入拍照或者选择图片
            // Runs before the switch, so both the crop and the insert paths see the photo already
            // registered with the media store.
            if(mImageUri != null) { // 系统原始相机缓存路径
                String fileName = new File(mImageUri.getPath()).getName();
                // The name and path are taken from the captured file itself.
                MediaUtil.insertImage(getContentResolver(), fileName, System.currentTimeMillis(), fileName, mImageUri.getPath());
                String[] filePaths = {com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.crop(mImageUri.toString())};
                MediaScannerConnection.scanFile(this, filePaths, null, null); // 插入数据库

            }

            switch (requestCode) {
                case REQUEST_CODE16:
                    if(getIntent().getIntExtra(FROM, -1) == FROM_HAED_PIC) { //如果来自头像
                        Uri uri = MediaUtil.crop(this, mImageUri, REQUEST_CODE8); //去裁剪页面
                        // The crop uri is saved under "crop_face_uri" and read back under that key
                        // when REQUEST_CODE8 returns.
                        UserPrefs.setValue(this, "crop_face_uri", uri.toString());
                    } else {
                        insertItem();
                    }
                    break;

                case REQUEST_CODE8:
                    //返回关闭
                    String crop_uri = UserPrefs.popString(this, "crop_face_uri");
                    if(crop_uri != null) {
                        // Adds the crop uri to the crop's own result data and hands it back to the
                        // caller.
                        data.putExtra(PhotoBrowseActivity.KEY_CROP_PIC_URI, crop_uri); // 添加裁剪后文件
                        this.setResult(resultCode, data);
                        finish();
                    }
                    break;

                default:
                    break;

            }

            // Cleared so a later result with no capture does not register or insert the same file
            // again.
            mImageUri = null;
        }
    }
    //-------------------------------------------------------------
    // --------------------------Result-------------------------


    private void insertItem() {
        // selectTime is set to now, so getSelectItems sorts this photo after the ones picked
        // earlier.
        if(mImageUri != null) {
            PhotoItem item = new PhotoItem();
            item.path = mImageUri.toString();
            item.selectTime = System.currentTimeMillis();
            mAdapter.insertItem(item);
        }
    }

    private String getPhotoName() {
        // Names have one-second resolution: 14 digits followed by .jpg.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date(System.currentTimeMillis())).concat(".jpg");
    }

    private void refreshPhotoLocal() {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));// 本地照片刷新
    }

    // --------------------------capture end-------------------------
    //-------------------------------------------------------------


    @Override
    public void onClick(View view) {
        // Every click finishes the activity; only the confirm button sets a result first.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_photo_select_sure:
                selectSure();
                break;
        }

        finish();
    }

    private void selectSure() {
        if(mAdapter != null) {
            ArrayList<PhotoItem> items = mAdapter.getSelectItems();
            // getSelectItems returns null when nothing is checked, and then no result is set
            // before finish.
            if(items != null) {
                Intent intent = new Intent();
                intent.putExtra(IMG_PATHS, items);
                setResult(SELECT_RESULT_CODE, intent);
                Log.e(TAG, "selected item：" + items.toString());
            }
        }
    }

    @Override
    public void onSelectedChange(int selectNum) {
        setButtonTitle(selectNum);
    }

}
