/*
 * A base fragment for one exercise question. It shows the question text, an optional asset image,
 * an optional video copied out of the assets, up to four answer options, a commit button used for
 * multiple choice, and an explanation panel that is only inflated when first needed. A Question
 * arrives through onReceiveData, and setQuestion rebuilds every view from it. A pending choice is
 * kept in multiChoiceanswer until setMyAnswer moves it into my_answer; showResult then marks the
 * options right or wrong. Registered observers hear about commits and about the explanation being
 * shown or hidden. The night-mode and font-size listeners registered in initViews redraw the views
 * when those settings change.
 */
package com.quameto.ui.fragment.exerices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.bean.Question;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.ExericesImageActivity;
import com.quameto.ui.views.AnswerItem;
import com.quameto.ui.views.DataReceiver;
import com.quameto.ui.views.DefaultExamAnalysisListView;
import com.quameto.ui.views.OptionSelectState;
import com.quameto.util.CharSorter;
import com.quameto.util.FileUtil;
import com.quameto.b.request.FontSizeListener;
import com.quameto.b.request.Selectable;
import com.quameto.b.request.SettingsToggle;
import com.quameto.b.request.SwitchListener;
import com.quameto.provider.NightModeManager;
import com.quameto.provider.ShareProvider;
import com.quameto.provider.UpdateProvider;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses can extend the binding through the onSetQuestion and onSelectedQuestion hooks, which
 * do nothing by default.
 */
public abstract class QuestionBaseFragment extends Fragment implements OnClickListener, FontSizeListener, SwitchListener,
        DataReceiver<Question> {

	/** 自动跳到下一题的延迟（毫秒） */
	private final int AUTO_NEXT_DURTION = 250;

	private View mRootView;

	private View mLlytBg;

	private View mAnswerDividerEnd;

	/** 题目内容 */
	private TextView mTvQuestionBody;

	/** 题目类型 */
	private TextView mTvQuestionType;
	
	/**  题目图片 */
	private SimpleDraweeView mImageView;

	/** 视频容器 */
	private RelativeLayout mRlytVideoContainerOut;
	private RelativeLayout mRlytVideoContainerIn;
	private VideoView mVideoView;

	/** 答案选项 */
	private List<AnswerItem> mAnswerItems = new ArrayList<AnswerItem>();
	private LinearLayout mllContainer;

	/** 滚动控件 */
	private ScrollView mScrollView;

	/** 提交按钮 */
	Button mBtnCommit;

	/** 解析容器 */
	private ViewStub mRlytExplainContainer;

	/** 最佳解释 */
	private TextView mTvBestAnswer;

	/** 难度等级容器 */
	private RelativeLayout mRlytDiffDegreeContainer;

	/** 难度等级控件 */
	private RatingBar mRatingBar;
	
	/** 显示评分的文字 */
	private TextView mtvRating;

	/**
	 * These are base text sizes captured once from the inflated layout. Each size change scales
	 * from these originals, so repeated changes do not compound on an already scaled size.
	 */
	private float questionBodySize;
	private float commitSize;

	// 用于临时保存当前数据
	protected Question mQuestion;
	/**
	 * This is set to the hosting activity in onCreateView; goLookBigImg casts it back to Activity.
	 */
	protected Context mContext;
	protected SettingsToggle mSettingModel;

	protected Selectable mGetNightModel() {
		return NightModeManager.getInstance(mContext);
	}

	/**
	 * Tracks whether this question's page is currently selected. It is kept even when setQuestion
	 * cannot run yet, and it is applied at the end of every setQuestion to start or stop the
	 * video.
	 */
	private boolean bSelected = false;

	private View mLlytAnswerBg;
	
	private DefaultExamAnalysisListView defaultExamAnalysisListView;
	private View mExplainDividerTop;
	private View mExplainDividerBottom;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is built once and reused when the view is recreated. If it still has a
		// parent it must be detached from it first, or returning it would fail; a detached
		// fragment's view has already been taken out of its container.
		if (mRootView == null) {
			mContext = getActivity();
			mRootView = inflater.inflate(R.layout.question_view_new, null);
			initViews(mRootView);
			// The posted task runs on the UI thread only after onCreateView has returned, not
			// during this call.
			mRootView.post(new SetQuestionTask(this));
		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null)
				parent.removeView(mRootView);
		}
		return mRootView;
	}

	@Override
	public void onPause() {
		// Stopping throws the VideoView away, and onResume builds a new one through playVideoInUI.
		stopPlayVideo();

		super.onPause();
	}

	@Override
	public void onResume() {

		playVideoInUI();

		super.onResume();
	}

	/**
	 * setQuestion does nothing until both the root view and a question exist, so a flag set early
	 * is stored and applied later.
	 */
	public void onQuestionSelected(boolean selected) {
		bSelected = selected;
		setQuestion();
	}

	/***
	 * 在此进行初始化UI，监听器以及数据绑定
	 * 
	 * @param parentView
	 */
	private void initViews(View parentView) {

		mSettingModel = UpdateProvider.getInstance(mContext);

		mLlytBg = parentView.findViewById(R.id.llyt_question_bg);
		mLlytAnswerBg = parentView.findViewById(R.id.llyt_answer_container);
		mAnswerDividerEnd = parentView.findViewById(R.id.v_answer_divider_end);
		mTvQuestionBody = (TextView) parentView.findViewById(R.id.tv_question_body);
		mImageView = (SimpleDraweeView) parentView.findViewById(R.id.iv_question);
		mImageView.setOnClickListener(this);

		mRlytVideoContainerOut = (RelativeLayout) parentView.findViewById(R.id.rlyt_video_out);
		mRlytVideoContainerIn = (RelativeLayout) parentView.findViewById(R.id.rlyt_video_in);

		mAnswerItems.add((AnswerItem) parentView.findViewById(R.id.rlyt_answer_item1));
		mAnswerItems.add((AnswerItem) parentView.findViewById(R.id.rlyt_answer_item2));
		mAnswerItems.add((AnswerItem) parentView.findViewById(R.id.rlyt_answer_item3));
		mAnswerItems.add((AnswerItem) parentView.findViewById(R.id.rlyt_answer_item4));

		mllContainer = (LinearLayout) parentView.findViewById(R.id.ll_items);
		mScrollView = (ScrollView) parentView.findViewById(R.id.sv_question);
		mBtnCommit = (Button) parentView.findViewById(R.id.btn_commit);
		mBtnCommit.setOnClickListener(this);

		mTvQuestionType = (TextView) parentView.findViewById(R.id.tv_question_type);

		// Options get the one-based tags "1" to "4". These match the digits used in answerTrue,
		// my_answer and multiChoiceanswer.
		for (int i = 0; i < mAnswerItems.size(); i++) {
			mAnswerItems.get(i).setOnClickListener(mItemClickListener);
			mAnswerItems.get(i).setTag(i + 1 + "");
		}

		// The sizes are read before updateTextSize runs, so the captured base is the layout's own
		// size and not an already scaled one.
		questionBodySize = mTvQuestionBody.getTextSize();
		commitSize = mBtnCommit.getTextSize();

		updateUI();

		updateTextSize();

		mGetNightModel().setChangeListener(this);

		ShareProvider.getInstance(mContext).addSizeListener(this);
	}

	/**
	 * A ViewStub can be inflated only once, so this runs only while mRlytExplainContainer is null.
	 * After inflation, setVisibility on the stub is forwarded to the inflated panel, which is how
	 * setExplainVisible and setExplainInVisible toggle it.
	 */
	private void initExplainViews() {
		mRlytExplainContainer = (ViewStub) mRootView.findViewById(R.id.rlyt_explain_container);
		View explainRootView = mRlytExplainContainer.inflate();
		mTvBestAnswer = (TextView) explainRootView.findViewById(R.id.tv_bestanswer);
		mRlytDiffDegreeContainer = (RelativeLayout) explainRootView.findViewById(R.id.rlyt_diff_degree);
		mExplainDividerTop = (View) explainRootView.findViewById(R.id.explain_divider_top);
		mExplainDividerBottom = (View) explainRootView.findViewById(R.id.explain_divider_bottom);
		mRatingBar = (RatingBar) explainRootView.findViewById(R.id.rb_diff);
		defaultExamAnalysisListView = (DefaultExamAnalysisListView) explainRootView.findViewById(R.id.analysis_container);
		mtvRating = (TextView) explainRootView.findViewById(R.id.tv_diffd);
		bgZuijiajieshi = explainRootView.findViewById(R.id.llyt_best_answer);
		titleZuijiajieshi = (TextView) explainRootView.findViewById(R.id.tv_explain_title);

		bestAnswerSize = mTvBestAnswer.getTextSize();

		updateExpainUI();

		updateExplainTextSize();
	}

	void updateExpainUI() {

		// The explanation views exist only after initExplainViews, and mIsAdded only becomes true
		// in onAttach or through the setter.
		if (getActivity() != null && ismIsAdded() && mRlytExplainContainer != null) {
			bgZuijiajieshi.setBackgroundResource(mGetNightModel().getDisplayValue(R.color.white));
			titleZuijiajieshi.setTextColor(getResources().getColor(mGetNightModel().getDisplayValue(R.color.base_green)));
			mExplainDividerTop.setBackgroundColor(getResources().getColor(
			        mGetNightModel().getDisplayValue(R.color.choice_qustion_divider_color)));
			mExplainDividerBottom.setBackgroundColor(getResources().getColor(
			        mGetNightModel().getDisplayValue(R.color.choice_qustion_divider_color)));
			
			mtvRating.setTextColor(getResources().getColor(mGetNightModel().getDisplayValue(R.color.rating_text_color)));

			mTvBestAnswer
			        .setTextColor(getResources().getColor(mGetNightModel().getDisplayValue(R.color.exercise_model_text_content)));

			// Index 0 holds the empty star and indexes 1 and 2 hold the filled star. They map in
			// order to the background, secondaryProgress and progress layers.
			Bitmap[] stars = new Bitmap[3];
			for (int i = 0; i < stars.length; i++) {
				if (i == 0)
					stars[i] = BitmapFactory.decodeResource(getResources(), mGetNightModel().getDisplayValue(R.drawable.star));
				else
					stars[i] = BitmapFactory.decodeResource(getResources(), mGetNightModel().getDisplayValue(R.drawable.star_on));
			}
			mRatingBar.setProgressDrawable(buildRatingBarDrawables(stars));
			ViewGroup.LayoutParams lp = mRatingBar.getLayoutParams();
			if (lp != null) {
				// The bar is sized to five star bitmaps side by side. For example, a 30x30 px star
				// gives a 150x30 px bar.
				lp.width = stars[0].getWidth() * 5;
				lp.height = stars[0].getHeight();
				mRatingBar.setLayoutParams(lp);
			}

		}
	}

	/**
	 * Each bitmap fills a rounded-rect shape through a shader that repeats horizontally and clamps
	 * vertically, so one star tiles across the width. Layer 0 stays whole as the background. The
	 * other layers are clipped from the left, so the RatingBar level reveals only the rated
	 * fraction. The layer ids let the RatingBar find each layer; IDS has three entries, so at most
	 * three bitmaps are supported.
	 */
	private Drawable buildRatingBarDrawables(Bitmap[] stars) {
		final int COUNT = stars.length;
		final int[] IDS = { android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress };
		Drawable[] layers = new Drawable[COUNT];

		float outR = 5;
		// The eight values are the x and y radii of the four corners, 5 px each.
		float[] outerR = new float[] { outR, outR, outR, outR, outR, outR, outR, outR };
		for (int i = 0; i < COUNT; i++) {
			ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
			BitmapShader shader = new BitmapShader(stars[i], Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);

			drawable.getPaint().setShader(shader);
			ClipDrawable clip = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			if (i == 0) {
				layers[i] = drawable;
			} else {
				layers[i] = clip;
			}
		}
		LayerDrawable layerDrawable = new LayerDrawable(layers);
		for (int i = 0; i < COUNT; i++)
			layerDrawable.setId(i, IDS[i]);
		return layerDrawable;
	}

	/**
	 * 将目标答案设置到屏幕上.
	 */
	private void setChoiceView() {

		// 重置所有答案选项状态
		for (int idx = 0; idx < mAnswerItems.size(); idx++) {
			// Option idx shows answer text an(idx+1). An empty text hides the option, so a
			// true/false question shows only the first two.
			AnswerItem item = mAnswerItems.get(idx);
			String itemTitle = null;
			if ((idx == 0) && !TextUtils.isEmpty(mQuestion.an1)) {
				itemTitle = mQuestion.an1;
			} else if ((idx == 1) && !TextUtils.isEmpty(mQuestion.an2)) {
				itemTitle = mQuestion.an2;
			} else if ((idx == 2) && !TextUtils.isEmpty(mQuestion.an3)) {
				itemTitle = mQuestion.an3;
			} else if ((idx == 3) && !TextUtils.isEmpty(mQuestion.an4)) {
				itemTitle = mQuestion.an4;
			}

			if (itemTitle != null) {
				item.applyTheme(mGetNightModel());
				item.setTitle(itemTitle);
				item.setVisibility(View.VISIBLE);
				// A pending selection (multiChoiceanswer) takes precedence over the committed
				// my_answer. Only a pending selection of more than one option enables the commit button.
				if (!TextUtils.isEmpty(mQuestion.multiChoiceanswer) && mQuestion.multiChoiceanswer.contains(idx + 1 + "")) {
					item.setSelected(true);
					// For example, a pending "13" enables the button, while "1" leaves it
					// disabled. The contains check matches a digit anywhere in the string, so "24"
					// selects options 2 and 4.
					mBtnCommit.setEnabled(mQuestion.multiChoiceanswer != null && mQuestion.multiChoiceanswer.length() > 1);
				} else if (!TextUtils.isEmpty(mQuestion.my_answer) && mQuestion.my_answer.contains(idx + 1 + "")) {
					item.setSelected(true);
					mBtnCommit.setEnabled(mQuestion.multiChoiceanswer != null && mQuestion.multiChoiceanswer.length() > 1);
				} else {
					mBtnCommit.setEnabled(mQuestion.multiChoiceanswer != null && mQuestion.multiChoiceanswer.length() > 1);
					item.setEnabled(true);
				}

			} else {
				item.setVisibility(View.GONE);
			}
		}
	}

	List<ExerciseObserver> mObservers = new ArrayList<ExerciseObserver>();

	private float bestAnswerSize;

	/**
	 * Removing the observer before adding it again keeps it in the list once and moves it to the
	 * end of the notification order.
	 */
	public boolean addUniqueObserver(ExerciseObserver observer) {
		if (mObservers.contains(observer))
			removeObserver(observer);
		return mObservers.add(observer);
	}

	public boolean removeObserver(ExerciseObserver oldObserver) {
		return mObservers.remove(oldObserver);
	}

	protected void onCheckQuestion() {
		for (ExerciseObserver ob : mObservers) {
			ob.onCheckQuestion();
		}
	}

	protected void onShowExplain(boolean showExplain) {
		for (ExerciseObserver ob : mObservers) {
			ob.onShowExplain(showExplain);
		}
	}

	/**
	 * The flag is written into the Question itself before the view changes and the observers are
	 * told.
	 */
	public void hideExplain() {
		if (mQuestion != null) {
			mQuestion.explainshow = false;
			setExplainInVisible();
			onShowExplain(mQuestion.explainshow);
		}
	}

	public void showExplain() {
		if (mQuestion != null) {
			mQuestion.explainshow = true;
			setExplainVisible();
			onShowExplain(mQuestion.explainshow);
		}
	}

	/**
	 * The postprocessor receives both this fragment and the view. Passing the old controller lets
	 * Fresco reuse it instead of building a new one on every bind.
	 */
	private void showImage(SimpleDraweeView view, String imgUrl) {
		QuestionImagePostprocessor processor = new QuestionImagePostprocessor(this);
		processor.setImageView(view);

		ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl))
		        .setPostprocessor(processor).build();

		PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
		        .setImageRequest(imageRequest).setOldController(view.getController()).build();
		view.setController(controller);
	}

	protected void setImg() {
		if (!TextUtils.isEmpty(mQuestion.sinaImg)) {
			mImageView.setVisibility(View.VISIBLE);
			showImage(mImageView, "asset:///" + mQuestion.sinaImg);
		} else {
			mImageView.setVisibility(View.GONE);
		}
	}

	private void goLookBigImg() {
		Intent mIntent = new Intent(mContext, ExericesImageActivity.class);
		mIntent.putExtra("imguri", "asset:///" + mQuestion.sinaImg);
		startActivity(mIntent);
		((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * A rating of zero or less hides the difficulty row. This needs the explanation views, so it
	 * is only called from setExplainVisible after initialization.
	 */
	protected void setDiffDegree() {

		if (mQuestion.diff_degree > 0) {
			mRatingBar.setRating(mQuestion.diff_degree);
			mRlytDiffDegreeContainer.setVisibility(View.VISIBLE);
		} else {
			mRlytDiffDegreeContainer.setVisibility(View.GONE);
		}

	}

	protected void onGoNextScreen() {
		// The Handler binds to the calling thread's looper, so this must be called on a looper
		// thread such as the UI thread. The notifier runs after 250 ms.
		new Handler().postDelayed(new GoNextScreenNotifier(this), AUTO_NEXT_DURTION);
	}

	private void playVideoInUI() {

		// It returns early when the fragment is detached, the question has no video, or the asset
		// cannot be copied. VideoView plays from a file path, so the asset is copied into internal
		// storage first.
		if ((getActivity() == null) || TextUtils.isEmpty(mQuestion.videoUrl) || !FileUtil.copyAssetToFile(mQuestion.videoUrl, mContext)) {
			return;
		}
		if (mVideoView == null) {
			mVideoView = new VideoView(mContext);
			mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mVideoView.setOnPreparedListener(new LoopingPlayerListener(this));
			mRlytVideoContainerIn.addView(mVideoView);
		}
		// For example, a videoUrl of "a.mp4" plays from the app's files directory followed by
		// "/a.mp4".
		String path = mContext.getFilesDir().getAbsolutePath() + "/" + mQuestion.videoUrl;
		mVideoView.setVideoPath(path);

		mRlytVideoContainerIn.setVisibility(View.VISIBLE);
	}

	/**
	 * The VideoView is discarded instead of paused, so the next playVideoInUI creates a fresh one.
	 * The outer container is shown again when the question has a video.
	 */
	private void stopPlayVideo() {

		if (mVideoView != null) {
			mVideoView.stopPlayback();
			mVideoView = null;
			mRlytVideoContainerIn.removeAllViews();
			mRlytVideoContainerIn.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(mQuestion.videoUrl)) {
				mRlytVideoContainerOut.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * One listener is shared by all four options; the tags set in initViews tell them apart.
	 */
	OnClickListener mItemClickListener = new AnswerClickListener(this);

	@Override
	public void onSizeChange() {
		if (getActivity() != null) {
			updateTextSize();

			updateExplainTextSize();
		}
	}

	/**
	 * The best-answer text exists only after the explanation panel has been inflated.
	 */
	private void updateExplainTextSize() {
		if (mRlytExplainContainer != null) {
			mTvBestAnswer.setTextSize(ShareProvider.getInstance(mContext).scaleTextSize(bestAnswerSize));
		}
	}

	public void updateTextSize() {
		mTvQuestionBody.setTextSize(ShareProvider.getInstance(mContext).scaleTextSize(questionBodySize));
		mBtnCommit.setTextSize(ShareProvider.getInstance(mContext).scaleTextSize(commitSize));
	}

	/**
	 * The steps run in a fixed order: text, image, video, then the choices (which also reset the
	 * commit button). After that the explanation is hidden, the main area is shown, the subclass
	 * hook runs, and the video starts or stops to match the selection flag.
	 */
	protected void setQuestion() {
		if ((mRootView != null) && (mQuestion != null)) {
			setQuestionText();
			setImg();
			setVideo();
			setChoces();
			setExplainInVisible();
			showMain();
			onSetQuestion();
			setSelected(bSelected);
		}
	}

	private void showMain() {
		mLlytBg.setVisibility(View.VISIBLE);
		mLlytAnswerBg.setVisibility(View.VISIBLE);
	}

	/**
	 * This hook runs after the base binding and before the selection handling.
	 */
	protected void onSetQuestion() {
	}

	private void setSelected(boolean selected) {
		if (selected) {
			playVideoInUI();
			onSelectedQuestion();
		} else {
			stopPlayVideo();
		}
	}

	/**
	 * This hook runs only for the selected question, right after its video has been started.
	 */
	protected void onSelectedQuestion() {
	}

	public void setExplainVisible() {
		if (mRlytExplainContainer == null)
			initExplainViews();

		mRlytExplainContainer.setVisibility(View.VISIBLE);
		if (mQuestion.explain != null && !TextUtils.isEmpty(mQuestion.explain)) {
			// The regex matches a backslash followed by n, so stored escape text such as a\nb is
			// turned into a real line break.
			String explain = mQuestion.explain.replaceAll("\\\\n", "\n");
			mTvBestAnswer.setText("答案：" + getAnswerTrue() + "\n" + explain);
		} else {
			mTvBestAnswer.setText("答案：" + getAnswerTrue() + "\n" + getString(R.string.noexplain));
		}

		setDiffDegree();

		defaultExamAnalysisListView.setQuestion(mQuestion);

	}

	public void setExplainInVisible() {

		if (mRlytExplainContainer != null) {
			mRlytExplainContainer.setVisibility(View.GONE);
		}
	}

	protected void setQuestionText() {
		// An ideographic space plus four ASCII spaces indent the first line. Types other than 1, 2
		// and 3 leave the type label as the previous question left it.
		mTvQuestionBody.setText("\u3000    " + mQuestion.question);
		switch (mQuestion.type) {
		case 1:
			mTvQuestionType.setText("判断");
			break;
		case 2:
			mTvQuestionType.setText("单选");
			break;
		case 3:
			mTvQuestionType.setText("多选");
		default:
			break;
		}
	}

	protected void setVideo() {
		mRlytVideoContainerOut.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(mQuestion.videoUrl)) {
			mRlytVideoContainerOut.setVisibility(View.VISIBLE);

			// 视频容器的高度取可用宽度的4/9
			int margin = mRlytVideoContainerOut.getPaddingLeft();
			int newWidth = DensityUtil.getScreenWidth(mContext) - margin * 2;
			LayoutParams params = mRlytVideoContainerOut.getLayoutParams();
			params.height = (int) (newWidth * 4 / 9.0f);
			mRlytVideoContainerOut.setLayoutParams(params);
		}
	}

	protected void setChoces() {
		// True/false questions overwrite an1 to an7 on the Question object itself, so only options
		// 1 and 2 show. Only type 3 shows the commit button.
		switch (mQuestion.type) {
		case 1:
			// 判断题：选项1为正确，选项2为错误
			mQuestion.an1 = "正确";
			mQuestion.an2 = "错误";
			mQuestion.an3 = null;
			mQuestion.an4 = null;
			mQuestion.an5 = null;
			mQuestion.an6 = null;
			mQuestion.an7 = null;
			mBtnCommit.setVisibility(View.GONE);
			break;
		case 3:
			mBtnCommit.setVisibility(View.VISIBLE);
			break;
		default:
			mBtnCommit.setVisibility(View.GONE);
			break;
		}
		setChoiceView();
	}

	/***
	 * 通过简单的拼接方式，避免出现复杂计算
	 * 
	 * @param answer
	 * @return
	 */
	final void addAnswer(String answer) {

		// 此处处理标记题目答案被修改的情形
		if (TextUtils.isEmpty(mQuestion.multiChoiceanswer)) {
			// When nothing is pending, a committed answer is moved into the pending selection and
			// cleared, so editing starts from the previous answer.
			if (!TextUtils.isEmpty(mQuestion.my_answer)) {
				mQuestion.multiChoiceanswer = mQuestion.my_answer;
				mQuestion.my_answer = "";
			} else {
				mQuestion.multiChoiceanswer = "";
			}
		}

		// Multiple choice toggles a digit: a new digit is appended and the string re-sorted, and a
		// digit already present is removed, so tapping "3" on "13" leaves "1". Other types replace
		// the selection with the single digit.
		if (mQuestion.type == 3) {
			if (!mQuestion.multiChoiceanswer.contains(answer)) {
				mQuestion.multiChoiceanswer += answer;
				mQuestion.multiChoiceanswer = CharSorter.sortChars(mQuestion.multiChoiceanswer);
			} else {
				mQuestion.multiChoiceanswer = mQuestion.multiChoiceanswer.replace(answer, "");
			}
		} else {
			mQuestion.multiChoiceanswer = answer;
		}

		setAnswerSelected();
	}

	/**
	 * Every option is refreshed, not only the tapped one, so a single-choice switch also clears
	 * the old highlight.
	 */
	private void setAnswerSelected() {
		for (int idx = 0; idx < mAnswerItems.size(); idx++) {
			if (!TextUtils.isEmpty(mQuestion.multiChoiceanswer) && mQuestion.multiChoiceanswer.contains(idx + 1 + ""))
				mAnswerItems.get(idx).setSelected(true);
			else
				mAnswerItems.get(idx).setSelected(false);
		}
	}

	/**
	 * This also shows or hides the commit button, so disabling the options removes the commit
	 * button too.
	 */
	public void setAllAnswerEnable(boolean b) {
		for (int idx = 0; idx < mAnswerItems.size(); idx++) {
			mAnswerItems.get(idx).setEnabled(b);
		}
		mBtnCommit.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/**
	 * This does nothing until an answer is committed. For example, with answerTrue "13", my_answer
	 * "12" and type 3, option 1 becomes SELECT_TRUE, option 3 NOT_SELECT_TRUE and option 2
	 * SELECT_FALSE. Each digit becomes a list index by subtracting 1, so digits must be 1 to 4.
	 */
	public void showResult() {
		if (!TextUtils.isEmpty(mQuestion.my_answer)) {

			for (int i = 0; i < mQuestion.answerTrue.length(); i++) {
				String str = String.valueOf(mQuestion.answerTrue.charAt(i));
				if (mQuestion.type == 3 && !mQuestion.my_answer.contains(str)) {
					mAnswerItems.get(Integer.parseInt(str) - 1).applyAnswerState(OptionSelectState.NOT_SELECT_TRUE, mGetNightModel());
				} else {
					mAnswerItems.get(Integer.parseInt(str) - 1).applyAnswerState(OptionSelectState.SELECT_TRUE, mGetNightModel());
				}
			}
			for (int i = 0; i < mQuestion.my_answer.length(); i++) {
				String str = String.valueOf(mQuestion.my_answer.charAt(i));
				if (!mQuestion.answerTrue.contains(str)) {
					mAnswerItems.get(Integer.parseInt(str) - 1).applyAnswerState(OptionSelectState.SELECT_FALSE, mGetNightModel());
				}
			}
			setAllAnswerEnable(false);
		}
	}

	private String getAnswerTrue() {
		char chars[] = mQuestion.answerTrue.toCharArray();
		StringBuilder answerTrue = new StringBuilder();
		if (mQuestion.type == 1) {
			answerTrue.append(mQuestion.answerTrue.equals("1") ? "正确" : "错误");
		} else {
			// 选项序号 '1'..'4' 转成字母 'A'..'D'
			for (char a : chars) {
				// The character '1' (49) plus 16 is 'A' (65), so "24" becomes "BD".
				answerTrue.append((char) (a + 16));
			}
		}
		return answerTrue.toString();
	}

	/**
	 * The pending selection becomes the committed answer, and the pending value is reset to null,
	 * which addAnswer treats as empty.
	 */
	public void setMyAnswer() {
		mQuestion.my_answer = mQuestion.multiChoiceanswer;
		mQuestion.multiChoiceanswer = null;
		mBtnCommit.setEnabled(false);
	}

	/**
	 * This flag gates updateExpainUI. It becomes true in onAttach and can also be changed through
	 * setmIsAdded.
	 */
	public boolean ismIsAdded() {
		return mIsAdded;
	}

	public void setmIsAdded(boolean mIsAdded) {
		this.mIsAdded = mIsAdded;
	}

	private boolean mIsAdded = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mIsAdded = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			onCheckQuestion();
			break;
		case R.id.iv_question:
			goLookBigImg();
			break;

		default:
			break;
		}
	}

	/**
	 * If this arrives before the view exists, setQuestion skips the binding and the task posted in
	 * onCreateView fills the view later.
	 */
	@Override
	public void onReceiveData(Question data) {
		mQuestion = data;
		setQuestion();
	}

	public void updateSqliteQuestion() {
		// Each call starts a new background thread to run the save task.
		new Thread(new SaveQuestionTask(this)).start();
	}

	@Override
	public void onChange(boolean isNightMode) {
		// Both the main views and the explanation views are redrawn. updateExpainUI skips the
		// explanation when it has not been inflated yet.
		if (getActivity() != null) {
			updateUI();

			updateExpainUI();
		}
	}

	public void updateUI() {
		for (int idx = 0; idx < mAnswerItems.size(); idx++) {
			// getDisplayValue maps each resource id to the one for the current mode.
			mAnswerItems.get(idx).refreshColors(mGetNightModel());
		}

		mBtnCommit.setBackgroundResource(mGetNightModel().getDisplayValue(R.drawable.ic_question_sure_selector));
		mBtnCommit.setTextColor(getResources().getColor(mGetNightModel().getDisplayValue(R.color.answer_btn_sure_select)));

		mScrollView.setBackgroundColor(getResources().getColor(mGetNightModel().getDisplayValue(R.color.white)));
		mLlytBg.setBackgroundColor(getResources().getColor(mGetNightModel().getDisplayValue(R.color.white)));
		mAnswerDividerEnd.setBackgroundColor(getResources().getColor(mGetNightModel().getDisplayValue(R.color.answer_item_divider)));

		mTvQuestionBody.setTextColor(getResources().getColor(mGetNightModel().getDisplayValue(R.color.exercise_model_text_content)));

		// LinearLayout.setDividerDrawable exists only from API 11, hence the version check.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			mllContainer.setDividerDrawable(getResources().getDrawable(mGetNightModel().getDisplayValue(R.drawable.item_divider)));
		}
	}

	/**
	 * These two views are found in initExplainViews and stay null until then. updateExpainUI reads
	 * them only after checking that the explanation container exists.
	 */
	private View bgZuijiajieshi;
	private TextView titleZuijiajieshi;
}
