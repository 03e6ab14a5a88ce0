/*
 * Collects photos as proof of a failed exam and submits them. Tapping the image opens a photo
 * picker. Its result arrives in onActivityResult, which fills newItems and previews the first
 * photo. Tapping submit with at least one photo opens a confirm dialog. Confirming shows a
 * blocking progress dialog and starts PhotoUploadTask on a new thread. That task compresses each
 * photo to a temp file and passes the list through mHandler back to the main thread. There
 * doPostComment sends one multipart POST, and a zero response code sets RESULT and finishes the
 * activity.
 */
package com.quameto.ui.activitys.examsprint;

import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.BaseActivity;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.ApiBase;
import com.quameto.util.AppUtils;
import com.quameto.util.BitmapUtil;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;
import com.quameto.ui.views.MTextView;
import com.quameto.network.UploadFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交未通过信息
 */
public class ExamFailMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * PIC is the request code sent with startActivityForResult and checked in onActivityResult.
     * RESULT is the result code that ExamSprintActivity.onActivityResult compares against.
     */
    public static final int PIC = 5;//选择图片
    public static final int RESULT = 3;//提交成功
    private SimpleDraweeView sprint_img;
    private TextView txt_btn;
    private Dialog mDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the photos from the last picker result. Each result replaces the whole list, and a
     * null or empty list blocks submission.
     */
    private ArrayList<PhotoItem> newItems;

    @Override
    protected void afterOnCreate() {
        initViews();
    }

    @Override
    protected String getSubTitle() {
        return "提交未通过信息";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_sprint_message;
    }

    public void initViews() {
        sprint_img = (SimpleDraweeView) findViewById(R.id.sprint_img);
        sprint_img.setOnClickListener(this);

        MTextView view = (MTextView) findViewById(R.id.sprint_txt);
        // When the caller passes no total_money extra, the amount shown falls back to 0.
        String str = "请上传您的考试成绩单或者补考缴费证明，通过审核就可以获得平分" + getIntent().getIntExtra("total_money", 0) + "金币鼓励基金的机会哦~";
        SpannableString sp = new SpannableString(str);
        view.setTextColor(Color.parseColor("#6f6f6f"));
        view.setTextSize(13);
        view.setMText(sp);

        txt_btn = (TextView) findViewById(R.id.txt_btn);
        txt_btn.setOnClickListener(this);

        // The progress dialog cannot be cancelled by a tap or the back key, so it stays up while
        // compression and upload run. Only dismissDialog closes it.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("图片上传中……");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sprint_img://增加图片
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("from", 64);
                startActivityForResult(intent, PIC);
                break;
            case R.id.txt_btn://提交
                // Submission needs at least one picked photo; otherwise only a toast is shown and
                // no dialog opens.
                if (newItems != null && newItems.size() > 0) {
                    showDialog();
                } else {
                    ToastUtil.show(mContext, "请添加照片");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Runs on the main thread, called from mHandler once compression has finished. The form fields
     * go in the post params, and the compressed files travel as multipart parts of the same
     * request.
     */
    protected void doPostComment(List<UploadFile> files) {
        com.quameto.b.request2.BaseRequest request = new com.quameto.b.request2.BaseRequest() {
            @Override
            protected Map<String, String> getModelClass() {
                return Collections.emptyMap();
            }

            @Override
            public String buildUrl() {
                return AppUtils.buildUrl(getUrl(), getModelClass());
            }
        };
        // The kemu field is kemuType as a decimal string. For example, kemuType 1 is sent as "1".
        final Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(mContext).getUserId());
        map.put("kemu", kemuType + "");
        map.put("result", "2");
        request.setMethod(1);
        request.setTailUrl("exam/ready/post/result");
        request.setPostParams(map);
        RequestManager.getInstance(mContext).sendMultipartRequest(request, files, ApiBase.class, new ResponseCallback<ApiBase>() {
            public void onSuccess(ApiBase result) {
                // A nonzero code shows the server message and keeps the activity open, so the user
                // can submit again. Code 0 hands RESULT back to the caller and closes this screen.
                if (result.getCode() != 0)
                    ToastUtil.show(mContext, result.getMsg());
                else {
                    setResult(ExamFailMessageActivity.RESULT);
                    finish();
                }
                // Runs after both branches, so a rejected submission still releases the blocking
                // progress dialog.
                dismissDialog();
            }

            public void onError(VolleyError error) {
                dismissDialog();
                ToastUtil.show(mContext, "暂时没有网络");
            }
        });
    }

    /**
     * The decode is resized to the view's current width and height. A null uri leaves the existing
     * image in place.
     */
    private void refreshImageView(String uri) {
        if (uri != null) {

            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(uri))
                    .setResizeOptions(new ResizeOptions(sprint_img.getWidth(), sprint_img.getHeight()))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(sprint_img.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            sprint_img.setController(controller);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, so the earlier selection and preview are kept.
        if (data == null) {
            return;
        }
        if (requestCode == PIC) {
            if (data == null || data.getSerializableExtra("img_paths") == null) {
                // A result without img_paths clears the selection, so submit is refused until the
                // user picks again.
                newItems = null;
            } else {
                newItems = (ArrayList<PhotoItem>) data.getSerializableExtra("img_paths");
            }
            if (newItems != null && !newItems.isEmpty()) {
                // Only the first photo is previewed, although every photo in newItems is uploaded.
                refreshImageView(newItems.get(0).path);
            }
        }
    }

    private void showDialog() {
        // A new dialog is built on each submit tap, and mDialog always points to the latest one.
        mDialog = new Dialog(ExamFailMessageActivity.this, R.style.dialogFullscreen);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sprint_gold, null);
        TextView btn_left = (TextView) view.findViewById(R.id.btn_left);
        TextView btn_right = (TextView) view.findViewById(R.id.btn_right);
        TextView btn_txt = (TextView) view.findViewById(R.id.btn_txt);

        btn_txt.setText("提交信息后将无法进行修改，\n 确定提交吗?");

        btn_txt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        btn_left.setText("再想想");
        btn_right.setText("确定");
        Window window = mDialog.getWindow();
        // Android requires requestFeature to run before setContentView on the window, so these two
        // calls must stay in this order.
        window.requestFeature(Window.FEATURE_NO_TITLE); //不要title
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        mDialog.show();
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog closes before the progress dialog shows. The upload thread
                // gets the current newItems list.
                mDialog.dismiss();
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                new Thread(new PhotoUploadTask(newItems)).start();
            }
        });
    }

    /**
     * Maps the ideographic space U+3000 to an ASCII space and shifts fullwidth forms between
     * U+FF00 and U+FF5F, both exclusive, down by 65248. For example, U+FF21 (fullwidth A) minus
     * 65248 gives U+0041, 'A'. All other characters are copied unchanged.
     */
    public static String ToSBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] -= 65248;
            }
        }
        String returnString = new String(c);
        return returnString;
    }

    /**
     * Runs off the main thread because image compression can be slow. It never touches views
     * directly and only posts its result to mHandler.
     */
    class PhotoUploadTask implements Runnable {
        private List<PhotoItem> photos;

        public PhotoUploadTask(List<PhotoItem> items) {
            photos = items;
        }

        @Override
        public void run() {
            List<UploadFile> fileParts = new ArrayList<UploadFile>();
            for (int i = 0; i < photos.size(); i++) {
                PhotoItem item = photos.get(i);
                // The temp file is named after the part of the source path after its last '/'. For
                // example, "/sdcard/DCIM/a.jpg" gives the name "a.jpg".
                String outPath = AppUtils.getTempImagePath(item.getLocalUrl().substring(item.getLocalUrl().lastIndexOf("/") + 1));
                boolean succ = BitmapUtil.compressImage(item.getLocalUrl(), outPath);
                // A photo whose compression fails is left out of the upload. The list can
                // therefore end up smaller than photos, even empty, and is still posted.
                if (succ) {
                    UploadFile fp = new UploadFile("proof_file", new File(outPath));
                    fileParts.add(fp);
                }
            }
            // Sending the list through mHandler moves the network call back to the thread that
            // created the handler, which is the main thread because the field is set while the
            // activity is constructed.
            Message msg = mHandler.obtainMessage();
            msg.what = 0;
            msg.obj = fileParts;
            msg.sendToTarget();
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is not checked, so every message to this handler is treated as a finished
            // upload list.
            doPostComment((List<UploadFile>) msg.obj);
        }
    };

    private void dismissDialog() {
        // The isFinishing check skips the dismiss once the activity is closing.
        if (mProgressDialog != null && mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.dismiss();
        }
    }

}
