/*
 * Builds and sends a post made of text, optional photos and an optional group. afterOnCreate wires
 * up the text box, the publish button and the photo grid. It then shows either a group picker or a
 * group fixed by the launching intent. The photo grid and group list are built in global-layout
 * listeners because they need measured sizes. Publishing checks the text length and the network,
 * hands items to a PhotoUploadTask on a new thread and closes at once; doPostComment sends the
 * multipart request. handlerResult shows the outcome, passes it to the static mCallBackHandler
 * once, then clears that handler.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quameto.BaseActivity;
import com.quameto.bean.ApiBase;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.examgroup.ApiPostArticleResult;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.network.RequestManager;
import com.quameto.network.UploadFile;
import com.quameto.ui.views.CircleImageView;
import com.quameto.ui.views.FlowRadioGroup;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.Feeling;
import com.quameto.util.AppUtils;
import com.quameto.util.BitmapUtil;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.provider.LocationProvider;
import com.quameto.b.account.AccountManager;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.StringUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupPostActivity extends BaseActivity {

	/**
	 * Read from the "catetype" extra; sent as the "catetype" post parameter, and the values "1" or
	 * "2" force the group picker to be shown.
	 */
	private String mCateType;

	protected EditText edtComment;
	protected CheckBox cbSelectGroup;

	FlowRadioGroup mGroupLayout;

	/**
	 * Selected photos in display order; refreshImageView maps entry i to grid slot i, and a 102
	 * result replaces the whole list.
	 */
	ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
	/**
	 * Static so another screen can set it before launch; handlerResult sets it back to null on
	 * every outcome, so one post notifies it at most once.
	 */
	public static Handler mCallBackHandler;

	/**
	 * Enforced while typing by the LengthFilter set in afterOnCreate; the minimum is checked only
	 * when publish is tapped.
	 */
	int MAX_INPUT_LENGTH = 280;
	int MIN_INPUT_LENGHT = 4;

	View.OnFocusChangeListener OnContentFocusChanged = new CommentFocusListener(this);


	TextWatcher mContentWatcher = new PostTextWatcher(this);


	View.OnTouchListener mContentTouchListener = new PostTouchListener(this);

	private View mGroupContainer;
	List<CircleImageView> mPhotos = new ArrayList<CircleImageView>();

	protected boolean isDriveGodNess() {
		return false;
	}

	public static List<CircleImageView> CreateGridView(Context context, int count, int columns, int padding, float ratio, android.view.ViewGroup container) {
		// Example: container width 700, 3 columns, padding 10 gives (700 - 4*10) / 3 = 220 per
		// cell; ratio 1.0 gives height 220; count 7 gives 7/3 + 1 = 3 rows. The container must
		// already be laid out, since getWidth is 0 before layout.
		int width = (container.getWidth() - (columns + 1) * padding) / columns;
		int height = (int) (width / ratio);
		int rows = count / columns + (count % columns > 0 ? 1 : 0);

		return CreateViews(context, count, width, height, columns, rows, padding, container);
	}

	/**
	 * 创建网格视图
	 */
	public static List<CircleImageView> CreateViews(Context context, int count, int width, int height, int columns, int rows, int padding, android.view.ViewGroup container) {
		List<CircleImageView> imagelist = new ArrayList<CircleImageView>();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {

				// This break leaves only the inner loop; because rows is rounded up, only the last
				// row can stop early, after count cells in total.
				if (columns * i + j >= count) {
					break;
				}

				CircleImageView imageview = new CircleImageView(context);
				imageview.setmCornerRadius(DensityUtil.dip2px(context, 5));
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

				// Cells are placed by absolute margins in the FrameLayout: for i=1, j=2 with width
				// 220, height 220 and padding 10, left = 2*220 + 2*10 + 10 = 470 and top = 220 +
				// 10 + 10 = 240.
				params.setMargins(j * width + padding * j + padding, i * height + padding * i + padding, 0, 0);

				imagelist.add(imageview);
				container.addView(imageview, params);
			}
		}
		return imagelist;
	}

	private void CreateGroups() {
		mGroupLayout = (FlowRadioGroup) this.findViewById(R.id.PanelGroups);
		ViewTreeObserver vto = mGroupLayout.getViewTreeObserver();
		GroupListLayoutListener groupListlayoutListener = new GroupListLayoutListener(this);
		vto.addOnGlobalLayoutListener(groupListlayoutListener);
	}

	private void CreateImageContainer() {
		FrameLayout photolayout = (FrameLayout) this.findViewById(R.id.PanelShowPhoto);
		ViewTreeObserver vto = photolayout.getViewTreeObserver();
		PhotoGridLayoutListener listener = new PhotoGridLayoutListener(this, photolayout);
		vto.addOnGlobalLayoutListener(listener);
	}

	/**
	 * Adds one group choice as a RadioButton with no visible button drawable, so only the styled
	 * background shows; the group id rides in the tag for GroupRadioClickListener.
	 */
	final void addItemView(ViewGroup container, final String name, final String id) {
	
			int padding = DensityUtil.dip2px(mContext, 5);
			RadioButton view = new RadioButton(mContext);
			view.setGravity(Gravity.CENTER);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			view.setText(name);
			view.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			view.setBackgroundResource(R.drawable.circle_groupbg_style);
			view.setTextColor(getResources().getColorStateList(R.color.circle_groupbg_text_style));
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(padding, padding, padding, padding);
			container.addView(view, params);
			view.setTag(id);
			view.setOnClickListener(new GroupRadioClickListener(this));

	}

	/**
	 * Deletes each upload's file if it still exists; files already gone are skipped.
	 */
	final void cleanTempFile(List<UploadFile> images) {
		for (UploadFile object : images) {
			if (object.file.exists())
				object.file.delete();
		}
	}

	private boolean checkEdited() {
		// The group counts as an edit only while the checkbox is enabled, so a group preset from
		// the intent (checkbox disabled, tag set) does not trigger the exit prompt by itself.
		return edtComment.getText().length() > 0 || items.size() > 0 || (cbSelectGroup.isEnabled() && cbSelectGroup.getTag() != null);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back while the group panel is open closes the panel and consumes the key instead of
		// leaving the screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (bGroupContainerShow) {
				showGroupContainer(false);
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public void finish() {
		// Any unsaved text, photo or chosen group shows a confirm dialog instead of closing;
		// justExit is the path that skips this check.
		if (checkEdited()) {
			CommonDialog dialog = new CommonDialog(mContext, true);
			dialog.setConfirmText(android.R.string.ok);
			dialog.setCancelText(android.R.string.cancel);
			dialog.setSubtitle("\u9000\u51fa\u540e\u6211\u4eec\u5c06\u4e0d\u4f1a\u4e3a\u60a8\u4fdd\u5b58\u8349\u7a3f\uff0c\u786e\u5b9a\u9000\u51fa\u5417\uff1f");
			dialog.setConfirmListener(new PostConfirmClickListener(this, dialog));
			dialog.show();
		} else {
			super.finish();
		}
	}

	/**
	 * Closes without the unsaved-changes prompt.
	 */
	void justExit() {
		super.finish();
	}

	protected ArrayList<PhotoItem> getPhotoItems() {
		return items;
	}

	protected String getTailUrl() {
		return "post/info/topic";
	}

	/**
	 * Copies the feeling's asset icon into a temp file so the photo entry points at a real file,
	 * then replaces the text with the feeling's content and adds the photo. If copying throws, the
	 * entry keeps the asset path and is still added.
	 */
	final void handlerChoice(Feeling feeling) {
		PhotoItem photoItem = new PhotoItem();
		photoItem.path = feeling.ficon;

		// 从assets获取文件到临时路径
		try {
			InputStream inputStream = this.getAssets().open(feeling.ficon.replace("asset:///", ""));
			File file = new File(AppUtils.getTempImagePath(photoItem.path.replaceAll(".*/", "")) + "8");
			if (!file.exists()) {
				byte[] data = new byte[inputStream.available()];
				FileOutputStream outputStream = new FileOutputStream(file);
				inputStream.read(data);
				outputStream.write(data);
				outputStream.close();
			}
			inputStream.close();
			photoItem.path = "file:///" + file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		edtComment.setText(feeling.fcontent);
		items.add(photoItem);
		refreshImageView(items);
	}

	final void handlerResult(ApiBase<CircleItemInfoWrapper> result) {
		// Code 0 is success. Only this branch completes the task and notifies the callback; the
		// other codes only show a toast.
		if (result.getCode() == 0) {
			ToastUtil.show(mContext, "\u8bdd\u9898\u53d1\u5e03\u6210\u529f\uff01");

			// 完成任务
			doFinishTask();

			if (mCallBackHandler != null) {
				CircleItemInfoWrapper info = null;
				// When isDriveGodNess is true, the callback gets an empty wrapper instead of the
				// server result; this class always returns false, so only subclasses take that
				// branch.
				if (isDriveGodNess()) {
					info = new CircleItemInfoWrapper();
				} else {
					info = result.getResult();
				}
				info.setResultCode(result.getCode());
				info.setDriveGodNess(isDriveGodNess());
				if (info.getAriticle() != null) {
					// A login level of 0 marks the new article non-VIP; any other level marks it
					// VIP.
					if (AccountManager.getInstance(mContext).getLoginLevel() == 0) {
						info.getAriticle().setIsvip(false);
					} else {
						info.getAriticle().setIsvip(true);
					}
				}
				Message msg = mCallBackHandler.obtainMessage();
				msg.obj = info;
				mCallBackHandler.sendMessage(msg);
			}

		} else if (result.getCode() == -2004) {
			ToastUtil.show(mContext, "\u60a8\u5df2\u88ab\u7ba1\u7406\u5458\u7981\u8a00\uff01");
		} else if (result.getCode() == -2200) {
			ToastUtil.show(mContext, "\u5df2\u62a5\u540d\u5b66\u8f66\u5973\u795e\uff0c\u4e0d\u80fd\u91cd\u590d\u62a5\u540d\uff01");
		} else {
			ToastUtil.show(mContext, "\u53d1\u5e03\u5931\u8d25\uff01");
		}
		// 清理数据
		mCallBackHandler = null;
	}

	private void refreshImageView(ArrayList<PhotoItem> newItems) {
		// Only the items field is used here; the newItems argument does not affect the layout.
		int count = items != null && items.size() > 0 ? items.size() : 0;

		for (int i = 0; i < mPhotos.size(); i++) {

			// Slots below count show photos, slot count shows the add icon, and later slots are
			// hidden; e.g. 9 slots and 2 photos show photos in 0–1, the add icon in 2 and hide
			// 3–8. With count at or above the slot count, no add icon appears.
			if (i <= count) {
				mPhotos.get(i).setVisibility(View.VISIBLE);
				if (i < count) {
					setImageView(mPhotos.get(i), items.get(i));
				} else {
					// Clearing the tag makes the next setImageView on this slot decode the photo
					// again.
					mPhotos.get(i).setTag(null);
					mPhotos.get(i).setImageResource(R.drawable.circle_post_tianjia);
				}
			} else {
				mPhotos.get(i).setVisibility(View.GONE);
			}
		}
		findViewById(R.id.PanelShowPhoto).invalidate();
	}

	private void setImageView(ImageView image, PhotoItem photo) {
		PhotoItem photoTemp = (PhotoItem) image.getTag();
		// Decodes a 100x100 thumbnail only when the slot has no photo yet or holds a different
		// local URL (compared ignoring case); an OutOfMemoryError leaves the previous image.
		if (photoTemp == null || (photoTemp != null && !StringUtil.isEmpty(photoTemp.getLocalUrl()) && photoTemp.getLocalUrl().compareToIgnoreCase(photo.getLocalUrl()) != 0)) {
			image.setTag(photo);
			try {
				image.setImageBitmap(BitmapUtil.decodeThumbnail(photo.getLocalUrl(), 100, 100));
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Panel state read by back handling, outside-tap handling and the checkbox click; updated as
	 * soon as an animation starts.
	 */
	boolean bGroupContainerShow = false;

	final void showGroupContainer(boolean bShow) {
		if (bGroupContainerShow != bShow) {
			com.nineoldandroids.animation.ObjectAnimator animator;
			if (bShow) {
				// Showing slides the panel up by its own height; hiding slides it back to 0. A
				// call with the current state does nothing.
				animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mGroupContainer, "translationY", new float[] { 0, -mGroupContainer.getHeight() });
			} else {
				animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mGroupContainer, "translationY", new float[] { -mGroupContainer.getHeight(), 0 });
			}

			animator.start();

			bGroupContainerShow = bShow;
		}
	}

	Handler ImageHandler = new PostCommentHandler(this);

	@Override
	protected void afterOnCreate() {
		edtComment = (EditText) this.findViewById(R.id.edtPubContent);
		edtComment.setOnTouchListener(mContentTouchListener);// 设置触摸监听
		edtComment.setOnFocusChangeListener(OnContentFocusChanged);// 设置焦点监听
		edtComment.addTextChangedListener(mContentWatcher);
		edtComment.postDelayed(new FocusCommentRunnable(this), 100);
		edtComment.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_INPUT_LENGTH) });

		cbSelectGroup = (CheckBox) this.findViewById(R.id.cbSelectGroup);
		cbSelectGroup.setOnClickListener(this);

		mGroupContainer = this.findViewById(R.id.PanelGroupContainer);

		getBtnRight().setEnabled(false);
		getBtnRight().setText("\u53d1\u5e03");
		getBtnRight().setBackgroundResource(R.drawable.btn_analysis_commit);
		getBtnRight().setTextColor(Color.WHITE);
		setRightOnClick(this);
		showRight();

		CreateImageContainer();

		String id = getIntent().getStringExtra("cateid");
		String name = getIntent().getStringExtra("catename");
		mCateType = getIntent().getStringExtra("catetype");

		// The picker is built when no group id was passed, the id is "1", or the category type is
		// "1" or "2". Otherwise the passed group is fixed: its id goes in the tag read by
		// doPostComment and doFinishTask, and the checkbox is disabled.
		if (id == null || id.compareTo("1") == 0 || "2".equals(mCateType) || "1".equals(mCateType)) {
			CreateGroups();
		} else {
			cbSelectGroup.setTag(id);
			cbSelectGroup.setChecked(true);
			cbSelectGroup.setText(name);
			cbSelectGroup.setEnabled(false);
		}

	}

	@Override
	protected String getSubTitle() {
		return "\u7f16\u8f91";
	}

	@Override
	protected int getContentResId() {
		return R.layout.activitycirclepost;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ArrayList<PhotoItem> paths = null;
		// Photos come back under the "img_paths" extra; result 101 appends them to items and 102
		// replaces items with them.
		if (data != null && data.getSerializableExtra("img_paths") != null) {
			paths = (ArrayList<PhotoItem>) data.getSerializableExtra("img_paths");
		}

		if (resultCode == 101) {// 添加
			items.addAll(paths);
			refreshImageView(paths);
		} else if (resultCode == 102) {// 修改
			items = paths;
			refreshImageView(paths);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cbSelectGroup:
			cbSelectGroup.setChecked(!cbSelectGroup.isChecked());
			// Clicking the checkbox toggles the group panel.
			showGroupContainer(!bGroupContainerShow);
			break;
		case R.id.iv_btn_share:
			// Publishing needs at least MIN_INPUT_LENGHT characters and a network. It then starts
			// the upload on a new thread with the current items and closes through super.finish,
			// so the unsaved-changes prompt is skipped.
			if (edtComment.getText().length() < MIN_INPUT_LENGHT) {
				ToastUtil.show(mContext, "\u8bf7\u81f3\u5c11\u8f93\u5165\u56db\u4e2a\u5b57\uff01");
				break;
			}
			if (!NetworkUtils.isNetworkAvailable(mContext)) {
				CommonDialog dialog = new CommonDialog(mContext, true);
				dialog.setTitle(R.string.alart_title);
				dialog.setSubtitle("\u60a8\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u518d\u8bd5\uff01");
				dialog.setConfirmText(android.R.string.ok);
				dialog.show();
				return;
			}
			// 开始发布数据
			StatisticsHelper.logEventFor(this, "Community_add_post", false);
			ToastUtil.show(mContext, "\u6b63\u5728\u53d1\u5e03\uff0c\u8bf7\u7a0d\u540e");
			new Thread(new PhotoUploadTask(this, items)).start();
			super.finish();
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (bGroupContainerShow) {
				// The threshold is screen height minus panel height; e.g. 1920 - 600 = 1320, so a
				// tap at y=500 closes the panel and one at y=1500 does not. Only touches not
				// consumed by child views reach here.
				int height = this.getResources().getDisplayMetrics().heightPixels - mGroupContainer.getHeight();
				if (height > event.getY()) {
					showGroupContainer(false);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	protected void doPostComment(final List<UploadFile> imgsFile, final String body) {

		final BaseRequest request = new VersionedRequest();

		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", AccountManager.getInstance(mContext).getUserId());
		params.put("content", body);
		params.put("imei", DensityUtil.getImei((Context) this));
		// With no group tag the post goes to group "0".
		params.put("group", cbSelectGroup.getTag() == null ? "0" : (String) cbSelectGroup.getTag());
		params.put("cityid", UserPrefs.getCityId(mContext));
		params.put("phonenum", UserPrefs.getMobile(mContext));
		params.put("jxid", UserPrefs.getSchoolId(this));
		params.put("catetype", mCateType);

		// Merged after the fixed fields, so any key returned here with the same name overwrites
		// the value put above.
		params.putAll(AppUtils.getContentParams(body));
		// 发送文件
		request.setMethod(1);
		request.setTailUrl(getTailUrl());
		request.setPostParams(params);
		RequestManager.getInstance(mContext).sendMultipartRequest(request, imgsFile, ApiPostArticleResult.class, new PostArticleCallback(this, imgsFile));
	
	}

	protected void doFinishTask() {
		final String gid;
		if (cbSelectGroup.getTag() == null) {
			gid = "0";
		} else {
			gid = (String) cbSelectGroup.getTag();
		}

		// Group "225" sets task state 104; every other group, including "0", sets 3.
		if (gid != null && gid.equals("225")) {
			LocationProvider.getInstance().setTaskState(104);
		} else {
			LocationProvider.getInstance().setTaskState(3);
		}
	}
}
