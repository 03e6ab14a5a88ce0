/*
 * Collects three photos plus a phone number and a ZFB account for a multipart submission. Tapping
 * an image view stores its slot in mClickIndex and opens the picker; onActivityResult passes the
 * first returned item to onUpdateBaoGuoPhoto, which checks the file, stores it in mPhotoItemMap
 * under that slot and previews it. The submit button acts only once all three slots are filled and
 * the phone number passes its checks; it then shows a blocking progress dialog and sends a status
 * update. sendPeiFuInfoToServer builds the upload from the same map, so both steps rely on slot
 * keys 0, 1 and 2.
 */
package com.quameto.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.ApiBase;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.PhotoItem;
import com.quameto.util.TextHelper;
import com.quameto.b.request.BaoguoStatusListener;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.network.RequestManager;
import com.quameto.network.UploadFile;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;
import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaoGaoResultApplyFragment extends AbsBaoGuoBaseFragment {

	private EditText mEtPhoneNum;
	private EditText mEtZFBAccount;

	private TextView mTVPeifu;

	private TextView mTVPZSample;
	private TextView mTVCJDSaple;

	private SimpleDraweeView mIVPingzheng;
	private SimpleDraweeView mIVChengjidan;
	private SimpleDraweeView mIVShenfenzheng;
	private Dialog mDialog;
	private BaseRequest mSimpleNetParams;
	private BaseNetworkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;

	String TAG = "BaoGaoResultApplyFragment";

	/**
	 * Photos keyed by slot. Only the indices 0 to 2 set in onClick reach this map, so size 3 means
	 * every slot is filled, and picking again for a slot replaces its entry.
	 */
	private Map<Integer, PhotoItem> mPhotoItemMap = new HashMap<Integer, PhotoItem>();
	BaoguoStatusListener mSendBaoguoStatus;
	/**
	 * Cached result of the size check in onUpdateBaoGuoPhoto; it gates the submit button.
	 */
	private boolean mBImgAllReady = false;
	/**
	 * Slot the next picker result belongs to. It must be set before startActivityForResult,
	 * because the returned result carries no slot of its own.
	 */
	private int mClickIndex = 0;
	/**
	 * Request code for the photo picker. The browse screen uses 102, which this fragment ignores
	 * on return.
	 */
	private final int REQUEST_CODE = 1;

	@Override
	protected int getChildType() {
		return 5;
	}

	/**
	 * Returns the item's path only when it names an existing file once crop has stripped the
	 * file-scheme prefix; otherwise returns null. The unstripped path is returned, because it is
	 * later parsed as a URI for the preview.
	 */
	private String checkPath(PhotoItem photoItem) {
		String path = null;
		if (photoItem == null || photoItem.path == null
				|| photoItem.path == null || !(new File(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.crop(photoItem.path))).exists()) {
			return null;
		}

		path = photoItem.path;
		return path;
	}

	@Override
	protected void initChildView(View view) {
		String pingyin = null;
		if (mKemuType == 1) {
			pingyin = getResources().getString(
					R.string.baoguo_result_kemu1_peifu_tip);
		} else {
			pingyin = getResources().getString(
					R.string.baoguo_result_kemu4_peifu_tip);
		}

		TextView tv_baoguo_ka_down = (TextView) view
				.findViewById(R.id.tv_baoguo_ka_down);
		tv_baoguo_ka_down.setText(pingyin);

		String chengjidan = null;
		if (mKemuType == 1) {
			chengjidan = getResources().getString(
					R.string.baoguo_result_peifu_kemu1_chengjidan);
		} else {
			chengjidan = getResources().getString(
					R.string.baoguo_result_peifu_kemu4_chengjidan);
		}

		TextView tv_peifu_chengjidan = (TextView) view
				.findViewById(R.id.tv_peifu_chengjidan);
		tv_peifu_chengjidan.setText(chengjidan);

		mIVPingzheng = (SimpleDraweeView) view
				.findViewById(R.id.iv_peifu_pingzheng);
		mIVChengjidan = (SimpleDraweeView) view
				.findViewById(R.id.iv_peifu_chengjidan);
		mIVShenfenzheng = (SimpleDraweeView) view
				.findViewById(R.id.iv_peifu_shenfenzheng);

		mEtPhoneNum = (EditText) view.findViewById(R.id.et_phone_num);
		mEtPhoneNum.setText(mPhoneNum);
		mEtZFBAccount = (EditText) view.findViewById(R.id.et_zfb_account);

		mTVPeifu = (TextView) view.findViewById(R.id.btn_peifu);
		mTVPeifu.setOnClickListener(this);

		mTVPZSample = (TextView) view.findViewById(R.id.tv_show_pingzheng);
		mTVPZSample.setOnClickListener(this);
		mTVCJDSaple = (TextView) view.findViewById(R.id.tv_show_chengjidan);
		mTVCJDSaple.setOnClickListener(this);

		mIVPingzheng.setOnClickListener(this);
		mIVChengjidan.setOnClickListener(this);
		mIVShenfenzheng.setOnClickListener(this);

		View root = view.findViewById(R.id.ll_root);
		root.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only a picker result with result code 101 is handled. The chosen items arrive as a
		// serializable list under img_paths, and only the first one is used.
		if (REQUEST_CODE == requestCode
				&& 101 == resultCode) {
			Bundle bunde = intent.getExtras();
			ArrayList<PhotoItem> list = (ArrayList<PhotoItem>) bunde
					.getSerializable("img_paths");
			onUpdateBaoGuoPhoto(list.get(0));
		}
	}

	/**
	 * Each failure shows the same not-exist toast and leaves both the map and the previews
	 * unchanged.
	 */
	private void onUpdateBaoGuoPhoto(PhotoItem photoItem) {

		if (photoItem == null) {
			ToastUtil.show(mContext, R.string.baoguo_result_image_not_exist);
			return;
		}

		String path = checkPath(photoItem);
		if (path == null) {
			ToastUtil.show(mContext, R.string.baoguo_result_image_not_exist);
			return;
		}

		// The map is updated before the preview so that the readiness check below counts this
		// slot. Example: with slots 0 and 2 already filled, picking slot 1 makes the size 3 and
		// sets mBImgAllReady.
		mPhotoItemMap.put(mClickIndex, photoItem);
		switch (mClickIndex) {
		case 0: // 平政图
			mIVPingzheng.setImageURI(Uri.parse(path));
			break;
		case 1: // 成绩单
			mIVChengjidan.setImageURI(Uri.parse(path));
			break;
		case 2: // 身份证
			mIVShenfenzheng.setImageURI(Uri.parse(path));

			break;
		default:
			break;
		}

		if (3 == mPhotoItemMap.size()) {
			mBImgAllReady = true;
		} else {
			mBImgAllReady = false;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement BaoguoStatusListener; any other host makes this cast
		// throw a ClassCastException.
		this.mSendBaoguoStatus = (BaoguoStatusListener) activity;
	}

	@Override
	public void onClick(View v) {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Every click closes the keyboard for both fields. The root layout is registered as a
		// click target too, so tapping empty space also closes it.
		imm.hideSoftInputFromWindow(mEtPhoneNum.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mEtZFBAccount.getWindowToken(), 0);

		super.onClick(v);
		Intent intent = new Intent(getActivity(), PhotoSelectActivity.class);
		// One intent is built on every click, but only the three image cases launch it; the from
		// extra is passed unchanged to the picker.
		intent.putExtra("from", 64);
		switch (v.getId()) {
		case R.id.iv_peifu_pingzheng:
			mClickIndex = 0;
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.tv_show_pingzheng:
			gotoBrowseActivity(0);
			break;
		case R.id.iv_peifu_chengjidan:
			mClickIndex = 1;
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.tv_show_chengjidan:
			gotoBrowseActivity(1);
			break;
		case R.id.iv_peifu_shenfenzheng:
			mClickIndex = 2;
			startActivityForResult(intent, REQUEST_CODE);
			break;
			
		case R.id.btn_peifu:
			// Checks run in a fixed order: all photos, a non-empty phone number, the phone format,
			// then the network. The first failure shows a toast and returns before the dialog is
			// touched, so the button stays enabled.
			if (mBImgAllReady) {

				String phoneNum = mEtPhoneNum.getText().toString();

				// 检查手机号
				if (phoneNum.length() == 0) {
					ToastUtil.show(mContext, R.string.baoguo_result_phone_number_tip);
					return;
				}

				// 判断是否符合手机号标准
				boolean flag = TextHelper.isPhoneNumber(phoneNum);
				if (!flag) {
					ToastUtil.show(mContext,
							R.string.baoguo_result_right_phone_number_tip);
					return;
				}

				//检查网络
				if (!NetworkUtils.isNetworkAvailable(mContext)) {
					ToastUtil.show(mContext, R.string.baoguo_network_error);
					return;
				}
				
				// Showing the dialog also disables the button, and it stays disabled until
				// hideDialog re-enables it.
				showDialog();
				// Sends the status update with isPass false through BaoGaoResultApplyCallback; the
				// upload itself is built in sendPeiFuInfoToServer.
				notifyExamStatusToServer(false);

			}else {
                // Names the first empty slot in the order 0, 1, 2, with kemu-specific texts for
                // the first two slots.
                if(mPhotoItemMap.get(0) == null){
                    if(mKemuType == 1){
                        ToastUtil.show(mContext, R.string.baoguo_result_peifu_kemu1_pingzheng_tip);
                    } else {
                        ToastUtil.show(mContext, R.string.baoguo_result_peifu_kemu4_pingzheng_tip);
                    }
                    
                }else if(mPhotoItemMap.get(1) == null){
                    if(mKemuType == 1){
                        ToastUtil.show(mContext, R.string.baoguo_result_peifu_kemu1_chengjidan_tip);
                    } else {
                        ToastUtil.show(mContext, R.string.baoguo_result_peifu_kemu4_chengjidan_tip);
                    }
                    
                }else if(mPhotoItemMap.get(2) == null){
                    ToastUtil.show(mContext, R.string.baoguo_result_peifu_shenfenzeng_tip);
                }
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the form fields and the three photos to baoguo/askforpayment with method 1. Every slot
	 * is checked again here, because a file may vanish between picking and sending. A missing item
	 * or file shows a toast, hides the dialog and returns without sending anything.
	 */
	final void sendPeiFuInfoToServer() {

		BaseRequest simpleNetParams = new BaoGaoResultApplyEmptyParams(this);

		HashMap<String, String> baoGuoParam = new HashMap<String, String>();
		baoGuoParam.put("userid", mUserId);
		baoGuoParam.put("kemu", ""+mKemuType);
		baoGuoParam.put("orderid", mOrderId);
		baoGuoParam.put("phone", mEtPhoneNum.getText().toString());
		baoGuoParam.put("zfb", mEtZFBAccount.getText().toString());
		baoGuoParam.put("imei", mIMEI);

		simpleNetParams.setMethod(1);
		simpleNetParams.setTailUrl("baoguo/askforpayment");//提交配副信息
		simpleNetParams.setPostParams(baoGuoParam);
		int picNum = 3;
		List<UploadFile> uploadFileList = new ArrayList<UploadFile>();
		for (int i = 0; i < picNum; i++) {
			PhotoItem photoItem = mPhotoItemMap.get(i);
			if(photoItem == null){
				ToastUtil.show(mContext, R.string.baoguo_check_file_exist);
				hideDialog();
				return;
			}
			
			File file = new File(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.crop(photoItem.path));
			if (!file.exists()) {
				ToastUtil.show(mContext, R.string.baoguo_check_file_exist);
				hideDialog();
				return;
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes only the image bounds, so no pixel data is loaded; outWidth and
				// outHeight feed the size fields.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.crop(photoItem.path), options);
				int width = options.outWidth;
				int height = options.outHeight;
				// Slot i becomes the part fileN with N = i + 1, plus the fields fileNw and fileNh.
				// Example: a 1080 by 1920 picture in slot 0 adds file1w=1080, file1h=1920 and a
				// part named file1. These size entries go into the same map that was already
				// passed to setPostParams.
				baoGuoParam.put("file" + (i + 1) + "w", "" + width);
				baoGuoParam.put("file" + (i + 1) + "h", "" + height);
				UploadFile uploadFile = new UploadFile("file" + (i + 1), file);
				uploadFileList.add(uploadFile);
			}
		}

		// The reply is parsed as ApiBase and reported to BaoGaoResultApplyUploadCallback, which
		// holds this fragment.
		RequestManager.getInstance(mContext).sendMultipartRequest(simpleNetParams, uploadFileList, ApiBase.class, new BaoGaoResultApplyUploadCallback(this));
	}


	// 点击亮照看大图
	private void gotoBrowseActivity(int postion) {
		Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
		ArrayList<String> modelList = new ArrayList<String>();
		modelList.add("display_model_no_delete");
		// Position 0 picks one drawable tag and any other position picks the second. The browse
		// screen gets a single item in no-delete mode, starting at index 0.
		String tag = 0 == postion ? "2130837561" : "2130837560"; 
		PhotoItem photoItem = new PhotoItem();
		photoItem.wrapPathByDrawable(tag);
		
		ArrayList<PhotoItem> photoItemList = new ArrayList<PhotoItem>();
		photoItemList.add(photoItem);
		
		intent.putStringArrayListExtra("display_model",modelList);
		intent.putExtra("key_photo_uri", photoItemList);
		intent.putExtra("current_positon", 0);
		startActivityForResult(intent, 102);
	}

	/**
	 * Builds the status request with isPass, method 0 and the updatesurepassstatus path. The
	 * params and the model are kept in fields while the request runs.
	 */
	private void notifyExamStatusToServer(boolean isPass) {
		mSimpleNetParams = new BaoGaoResultApplyParams(this, isPass);
		mSimpleNetParams.setTailUrl("/baoguo/updatesurepassstatus");
		mSimpleNetParams.setMethod(0);
		mSimpleNetWrokModel = new BaoGaoResultApplyListRequest(this, mContext);
		mSimpleNetWrokModel.request(mSimpleNetParams,
				new BaoGaoResultApplyCallback(this));
	}

	/**
	 * Skipped when the context is not an Activity or is finishing, so in that case neither the
	 * dialog nor the button is touched.
	 */
	public void hideDialog() {
		if (mContext instanceof Activity) {
		    if(!((Activity)mContext).isFinishing()){
		        mTVPeifu.setEnabled(true);
		        if (mDialog != null) {
		            mDialog.hide();
		        }		        
		    }
		}
	}

	public void showDialog() {
		if (mContext instanceof Activity) {
		    if(!((Activity)mContext).isFinishing()){
		        mTVPeifu.setEnabled(false);
		        if (mDialog != null) {
		            mDialog.show();

		        } else {
		            // Created on first use and reused afterwards. requestFeature must run before
		            // setContentView, because Android rejects window features once content is set.
		            mDialog = new Dialog(mContext,
		                    R.style.dialogFullscreen);
		            Window window = mDialog.getWindow();
		            window.requestFeature(Window.FEATURE_NO_TITLE);
		            window.setContentView(LayoutInflater.from(mContext).inflate(
		                    R.layout.layout_submit_progress, null));
		            window.setGravity(Gravity.CENTER);

		            WindowManager.LayoutParams params = mDialog
		                    .getWindow().getAttributes();
		            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		            mDialog.getWindow().setAttributes(params);

		            // Not cancelable, so the back key cannot dismiss it; in this class only
		            // hideDialog hides it.
		            mDialog.setCancelable(false);
		            mDialog.show();

		        }
		    }
		}
	}
}
