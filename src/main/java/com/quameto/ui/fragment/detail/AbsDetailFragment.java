/*
 * Shows one fetched Detail record in a single layout and handles taps on it, with the detail type
 * "jx", "jl" or "pl" steering titles, section visibility and statistics event names. onCreate
 * reads the "id" argument and builds detailParams from it and the subclass's getChildType().
 * getChildRootView then inflates and binds the views. Each onReceiveData passes the record through
 * updateUI, which fills the title, base info, description, comment, question, sign-up and circle
 * sections in a fixed order. The update methods store Action objects in view tags, and onClick
 * first logs a statistic, then opens the tagged Action through ActionRouter or falls back to local
 * activities and a phone chooser dialog.
 */
package com.quameto.ui.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.b.request.Request;
import com.quameto.b.request2.DetailParams;
import com.quameto.b.request2.ParamsFactory;
import com.quameto.bean.Action;
import com.quameto.bean.Location;
import com.quameto.bean.detail.Detail;
import com.quameto.bean.detail.DetailBaseInfoArea;
import com.quameto.bean.detail.DetailCommentarea;
import com.quameto.bean.detail.DetailDescArea;
import com.quameto.bean.detail.DetailInfo;
import com.quameto.bean.detail.DetailQuestionArea;
import com.quameto.bean.detail.DetailSignuparea;
import com.quameto.bean.detail.DetailSignuparea.SignupareaInfo;
import com.quameto.bean.detail.DetailTitleArea;
import com.quameto.bean.detail.QuestionInfo;
import com.quameto.bean.examgroup.CircleHomeInfo;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.ApplyActivity;
import com.quameto.ui.activitys.DetailCommentListActivity;
import com.quameto.ui.activitys.DetailQuestionListActivity;
import com.quameto.ui.activitys.JiaXiaoPicListActivity;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.DetailCommentItem;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.examgroup.CircleHomeView;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.TextHelper;
import com.dortefen.android.lib.commons.LogUtil;

import java.util.List;

/**
 * Subclasses only supply getChildType(). The view fields below are bound once in initViews and
 * then written to by the update methods.
 */
public abstract class AbsDetailFragment extends BaseNetWorkFragment<Detail, DetailParams> implements View.OnClickListener {
	
	private static final String TAG = "AbsDetailFragment";
	/**
	 * Read from the "id" fragment argument in onCreate; every getParams() call passes it to
	 * ParamsFactory together with getChildType().
	 */
	private long mJiaxiaoId;
	private View mRootView;
	

	private SimpleDraweeView mTitleImage;
	private TextView mImageCount;
	private TextView mTitleText;
	private TextView mTitleDesc;
	private TextView mPrice;
	private TextView priceYuan;
	private TextView mobile_phone;
	private TextView tel_phone;
	private TextView mLocation;
	private TextView mGongjiao;
	private TextView mJianjieTitle;
	private TextView mJianjieContent;
	private TextView mTese;
	private TextView mXinwen;
	TextView mMoreDianping;
	private TextView mWendaTitle;
	TextView mMoreWenda;
	private TextView mJiaxiaoBaomingTitle;
	private LinearLayout mBaomingInfoConainer;
	private RatingBar mStarContainer;
	private CircleHomeView vHomeView;

	 /**
	  * Phone numbers from the base info area, assigned only when that list is non-empty;
	  * callJiaXia reads it to choose between dialing directly and showing a chooser.
	  */
	 List<String> tels;
	 /**
	  * Set to the host activity at the end of onCreate and used for every inflation and activity
	  * start that goes through it.
	  */
	 Context mContext;
	private View more_jianjie_container;
	private TextView mMoreJianjie;
	private TextView jiaolian_jianjie;
	private View loaded_data_container;

	/**
	 * Built once in onCreate; its detailType is compared with "jx", "jl" and "pl" throughout, and
	 * any other value matches none of those branches.
	 */
	DetailParams detailParams;

	/**
	 * Needs mRootView already inflated and detailParams already built, so it must run after
	 * onCreate. A detail type other than the three known ones leaves the header title as the
	 * layout sets it.
	 */
	private void initViews() {
		vHomeView=(CircleHomeView) mRootView.findViewById(R.id.vHome);
		loaded_data_container = mRootView.findViewById(R.id.loaded_data_container);
		more_jianjie_container = mRootView.findViewById(R.id.more_jianjie_container);
		jiaolian_jianjie = (TextView) mRootView.findViewById(R.id.jiaolian_jianjie);
		if(detailParams.detailType.equals("jx")){

			((TextView)    mRootView.findViewById(R.id.tvTitle)).setText("驾校详情");
		}else if (detailParams.detailType.equals("jl")){
			((TextView)    mRootView.findViewById(R.id.tvTitle)).setText("教练详情");
		}else if (detailParams.detailType.equals("pl")){
			((TextView)    mRootView.findViewById(R.id.tvTitle)).setText("陪练详情");

		}
		mRootView.findViewById(R.id.rl_btn_back).setOnClickListener(new DetailCloseClickListener(this));
		//===========================引用标题头部布局begin============================//
		mTitleImage = (SimpleDraweeView) mRootView.findViewById(R.id.title_image);
		mImageCount = (TextView) mRootView.findViewById(R.id.image_count);
		mTitleText = (TextView) mRootView.findViewById(R.id.title_text);
		mStarContainer = (RatingBar) mRootView.findViewById(R.id.jx_stars);
		mTitleDesc = (TextView) mRootView.findViewById(R.id.title_desc);
		mPrice = (TextView) mRootView.findViewById(R.id.price);
		priceYuan = (TextView) mRootView.findViewById(R.id.price_yuan);

		//===========================引用标题头部布局end============================//
		//===========================引用基础信息布局begin============================//
		mobile_phone = (TextView) mRootView.findViewById(R.id.mobile_phone);
		tel_phone = (TextView) mRootView.findViewById(R.id.tel_phone);
		mLocation = (TextView) mRootView.findViewById(R.id.detail_location);
		mGongjiao = (TextView) mRootView.findViewById(R.id.detail_gongjiao);
		//===========================引用基础信息布局end============================//
		//===========================引用详细介绍布局begin============================//
		mJianjieTitle = (TextView) mRootView.findViewById(R.id.jianjie_desc_title);
		mJianjieContent = (TextView) mRootView.findViewById(R.id.jianjie_desc_content);
		mTese = (TextView) mRootView.findViewById(R.id.tv_tese);
		mXinwen = (TextView) mRootView.findViewById(R.id.tv_xinwen);
		//===========================引用详细介绍布局end============================//
		//===========================引用点评信息begin============================//
		mMoreDianping = (TextView)mRootView.findViewById(R.id.more_dianping);
		//===========================引用点评信息end============================//
		//===========================引用问答信息begin============================//
		mWendaTitle = (TextView)mRootView.findViewById(R.id.wenda_title);
		mMoreWenda = (TextView)mRootView.findViewById(R.id.more_wenda);
		//===========================引用问答信息end============================//
		//===========================引用报名信息begin============================//
		mJiaxiaoBaomingTitle = (TextView) mRootView.findViewById(R.id.jiaxiao_title);
		mBaomingInfoConainer = (LinearLayout) mRootView.findViewById(R.id.baoming_info_container);
		//===========================引用报名信息end============================//
		mMoreJianjie = (TextView) mRootView.findViewById(R.id.more_jianjie);
		//===========================设置监听begin============================//
		mRootView.findViewById(R.id.callTel).setOnClickListener(this);
		mTitleImage.setOnClickListener(this);
		mLocation.setOnClickListener(this);
		mGongjiao.setOnClickListener(this);
		mMoreJianjie.setOnClickListener(this);
		mTese.setOnClickListener(this);
		mXinwen.setOnClickListener(this);
		mMoreDianping.setOnClickListener(this);
		mMoreWenda.setOnClickListener(this);
		mJianjieContent.setOnClickListener(this);
		mRootView.findViewById(R.id.btn_apply).setOnClickListener(this);
		mRootView.findViewById(R.id.btn_comment).setOnClickListener(this);
		mRootView.findViewById(R.id.btn_questions).setOnClickListener(this);
		//===========================设置监听end============================//
	}

	/**
	 * Passed to ParamsFactory with the stored id each time params are built.
	 */
	protected abstract String getChildType();

	private void updateBaoming(DetailSignuparea signuparea) {
		// Cleared first so that a second onReceiveData replaces the rows instead of appending to
		// the old ones.
		mBaomingInfoConainer.removeAllViews();
		List<SignupareaInfo> baomingList = signuparea.getList();
		// A null or empty list hides the sign-up block and shows the no-student placeholder
		// instead.
		if (baomingList == null || baomingList.isEmpty()) {
			mRootView.findViewById(R.id.jiaxiao_baoming_container).setVisibility(View.GONE);
			mRootView.findViewById(R.id.not_yet_has_student).setVisibility(View.VISIBLE);
			return;
		}
		
		mJiaxiaoBaomingTitle.setText(signuparea.getTitle());
		mRootView.findViewById(R.id.jiaxiao_baoming_container).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.not_yet_has_student).setVisibility(View.GONE);
		for (SignupareaInfo baoming : baomingList) {
			View baomingItem = View.inflate(mContext, R.layout.apply_item, null);
			// A name longer than one character loses its last character to a mask, so a
			// three-character name keeps its first two and gains "*". Shorter names leave the
			// layout's own text.
			if (!TextUtils.isEmpty(baoming.getName())&&baoming.getName().length()>1){

				((TextView) baomingItem.findViewById(R.id.name)).setText(baoming.getName().substring(0,baoming.getName().length()-1)+"*");
			}
			((TextView) baomingItem.findViewById(R.id.type)).setText(baoming.getType());
			// A number longer than three digits keeps all but its last three, so "13812345678"
			// shows as "13812345***". Shorter numbers are not set.
			if(!TextUtils.isEmpty(baoming.getTel())&&baoming.getTel().length()>3){
				((TextView) baomingItem.findViewById(R.id.phone_number)).setText(baoming.getTel().substring(0,baoming.getTel().length()-3)+"***");

			}
			((TextView) baomingItem.findViewById(R.id.date)).setText(baoming.getTime());

			mBaomingInfoConainer.addView(baomingItem);
		}
	}

	private void updateBaseInfo(DetailBaseInfoArea baseinfoarea) {
		// getTel() is dereferenced directly, so the area must carry a list, possibly empty. The
		// first number goes to mobile_phone and a second, if any, to tel_phone; later entries are
		// not shown here. An empty list hides the call button.
		if(!baseinfoarea.getTel().isEmpty()){

			mobile_phone.setText(baseinfoarea.getTel().get(0));
			if (baseinfoarea.getTel().size()>1){
				tel_phone.setText(baseinfoarea.getTel().get(1));

			}

			tels=baseinfoarea.getTel();
		}else{
			mRootView.findViewById(R.id.callTel).setVisibility(View.GONE);
		}
		if (mLocation != null) {
			if (baseinfoarea.getMapaddr()!=null){
				// The map action's extparam is cast to Location. If either lat or lon is blank,
				// the address row is hidden; otherwise its text and Action are attached for
				// onClick.
				Location location=(Location)baseinfoarea.getMapaddr().getAction().getExtparam();
				if (TextHelper.anyBlank(new String[]{location.getLat(), location.getLon()})) {
					mLocation.setVisibility(View.GONE);
				} else {
					mLocation.setText(baseinfoarea.getMapaddr().getText());
					mLocation.setTag(baseinfoarea.getMapaddr().getAction());
				}
			}
		}
		
		if (mGongjiao != null) {
			// Without a route line the bus view gets no tag, and onClick's fallback has no case
			// for it, so a tap only logs the "jx" statistic.
			if (baseinfoarea.getRountline()!=null ){
				mGongjiao.setTag(baseinfoarea.getRountline().getAction());
			}
		}
	}
	
	private void updateCircleHome(CircleHomeInfo bbsgrouparea) {
		// A null area leaves vHomeView at the visibility the layout gives it.
		if (bbsgrouparea!=null){
			vHomeView.setVisibility(View.VISIBLE);
			vHomeView.onCircleSelected(bbsgrouparea);
		}
	}

	private void updateDesc(DetailDescArea descarea) {
		// Only "jx" keeps the more-intro and location containers.
		if (!detailParams.detailType.equals("jx")){
			more_jianjie_container.setVisibility(View.GONE);
			mRootView.findViewById(R.id.jiaxiao_location_container).setVisibility(View.GONE);
		}
		mJianjieTitle.setText(descarea.getTitle());
		mJianjieContent.setText(descarea.getText().trim());

		// The comparison uses the untrimmed text, so only an exact match counts. In that case the
		// more link is hidden and the content is restyled as grey, centered 14sp placeholder text.
		if (descarea.getText().equals("该驾校暂无简介")){
			mRootView.findViewById(R.id.more_jianjie).setVisibility(View.GONE);
			mJianjieContent.setText("该驾校暂无简介！");
			mJianjieContent.setTextColor(Color.parseColor("#bebebe"));
			mJianjieContent.setGravity(Gravity.CENTER);
			mJianjieContent.setTextSize(14);
		}
		// Each button's Action is stored as a tag. A missing button leaves its view untagged, so
		// onClick takes the fallback path for it.
		if (descarea.getCharacterbutton()!=null)
			mTese.setTag(descarea.getCharacterbutton().getAction());
		if (descarea.getMorebutton()!=null) {
			// The content text and the more link share the same Action, so tapping either one
			// opens it.
			mJianjieContent.setTag(descarea.getMorebutton().getAction());
			mMoreJianjie.setText(descarea.getMorebutton().getText());
			mMoreJianjie.setTag(descarea.getMorebutton().getAction());
		}
		if (descarea.getJxnewsbutton()!=null) {
			mXinwen.setText(descarea.getJxnewsbutton().getText());
			mXinwen.setTag(descarea.getJxnewsbutton().getAction());
		}
	}


	private void updateDianping(DetailCommentarea commentarea) {
		// A null action counts as no comments: the whole area is hidden and the empty placeholder
		// is shown.
		if (commentarea.getAction()==null){
			mRootView.findViewById(R.id.dianping_area).setVisibility(View.GONE);
			mRootView.findViewById(R.id.no_one_commit).setVisibility(View.VISIBLE);
		}else{
			mRootView.findViewById(R.id.dianping_area).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.no_one_commit).setVisibility(View.GONE);

			if (commentarea.getAction() != null) {
				mMoreDianping.setText(commentarea.getMoretext());
				mMoreDianping.setTag(commentarea.getAction());
				// The single preview item gets the detail type, a click handler and a like
				// callback, all built with this fragment.
				DetailCommentItem detailCommentItem = (DetailCommentItem) mRootView.findViewById(R.id.comment_item);
				detailCommentItem.setType(detailParams.detailType);
				detailCommentItem.bindData(commentarea.getCommentinfo());
				detailCommentItem.setOnClickListener(new DetailDianpingClickListener(this));   //响应用户点击评论条目进入评论详情
				detailCommentItem.setListener(new DetailDianzanCallback(this));  //响应用户点赞行为的回调
			}
		}
	}

	private void updateStars(float star) {
		//进度按星级的十倍计算
		mStarContainer.setMax(50);
		mStarContainer.setProgress((int)(AppUtils.ceilFloat(star) * 10f));
	}

	private void updateTitleView(DetailTitleArea titlearea) {
		if(TextHelper.notBlank(titlearea.getImageurl())){
			mTitleImage.setImageURI(Uri.parse(titlearea.getImageurl()));
		}
		mTitleImage.setTag(titlearea.getAction());
		// INVISIBLE rather than GONE also acts as the flag gotoJiaXiaoPics checks, so zero images
		// disables the picture list. Otherwise the count shows as, e.g., "12张".
		if (titlearea.getImagecount()==0){
			mImageCount.setVisibility(View.INVISIBLE);
		}else {
			mImageCount.setText(titlearea.getImagecount() + "张");
		}
		mTitleText.setText(titlearea.getName());
		// Unauthenticated entries lose every compound drawable on the title text.
		if(!titlearea.isIfauthen()){
			mTitleText.setCompoundDrawables(null, null, null, null);
		}
		mTitleDesc.setText(titlearea.getAttentionnum());
		String priceunit = titlearea.getPriceunit();
		String amount = titlearea.getAmount();
		// Types other than "jx" show the memo line and hide the rating bar; updateStars still sets
		// its progress.
		if (!detailParams.detailType.equals("jx")){
			jiaolian_jianjie.setVisibility(View.VISIBLE);
			jiaolian_jianjie.setText(titlearea.getMemo());
			mStarContainer.setVisibility(View.GONE);
		}

		priceYuan.setText(priceunit);
		mPrice.setText(amount);
		updateStars(titlearea.getStar());
	}


	
	/**
	 * Every area except bbsgrouparea is passed on and dereferenced without a null check, so the
	 * info must carry all of them. Only updateCircleHome accepts a null area.
	 */
	private void updateUI(Detail datas) {
		DetailInfo info = datas.getInfo();
		DetailTitleArea titlearea = info.getTitlearea();
		DetailBaseInfoArea baseinfoarea = info.getBaseinfoarea();
		DetailDescArea descarea = info.getDescarea();
		DetailCommentarea commentarea = info.getCommentarea();
		DetailQuestionArea questionarea = info.getQuestionarea();
		DetailSignuparea signuparea = info.getSignuparea();
		CircleHomeInfo bbsgrouparea = info.getBbsgrouparea();
		updateTitleView(titlearea);
		updateBaseInfo(baseinfoarea);
		updateDesc(descarea);
		updateDianping(commentarea);
		updateWenda(questionarea);
		updateBaoming(signuparea);
		updateCircleHome(bbsgrouparea);
	}
	

	
	private void updateWenda(DetailQuestionArea questionarea) {
		// The preview shows only when both the action and the question are present; otherwise the
		// no-question placeholder is shown.
		if(questionarea.getAction()!=null && questionarea.getQuestioninfo()!=null){
			mRootView.findViewById(R.id.wenda_area).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.no_one_wenda).setVisibility(View.GONE);
			mWendaTitle.setText(questionarea.getTitle());
			mMoreWenda.setText(questionarea.getMoretext());
			mMoreWenda.setTag(questionarea.getAction());
			// The whole question area is clickable, not just the more link.
			mRootView.findViewById(R.id.wenda_area).setOnClickListener(new DetailWendaClickListener(this));
			TextView xueyuanName = (TextView) mRootView.findViewById(R.id.xueyuan_name);
			TextView questionTime = (TextView) mRootView.findViewById(R.id.question_time);
			TextView quesitonContent = (TextView) mRootView.findViewById(R.id.quesiton_content);
			TextView jiaolianName = (TextView) mRootView.findViewById(R.id.jiaolian_name);
			TextView answerTime = (TextView) mRootView.findViewById(R.id.answer_time);
			TextView anwserContent = (TextView) mRootView.findViewById(R.id.answer_content);
			QuestionInfo qinfo = questionarea.getQuestioninfo();

			// Each field is set only when non-empty, so blank values leave the layout's default
			// text.
			String txt = qinfo.getAskname();
			if (!TextUtils.isEmpty(txt)) {
				xueyuanName.setText(txt);
			}

			txt = qinfo.getAsktime();
			if (!TextUtils.isEmpty(txt)) {
				questionTime.setText(txt);
			}

			txt = qinfo.getQusetion();
			if (!TextUtils.isEmpty(txt)) {
				quesitonContent.setText(txt);
			}

			txt = qinfo.getAnswername();
			if (!TextUtils.isEmpty(txt)) {
				jiaolianName.setText(txt);
			}

			txt = qinfo.getAnswertime();
			if (!TextUtils.isEmpty(txt)) {
				answerTime.setText(txt);
			}

			txt = qinfo.getAnswer();
			if (!TextUtils.isEmpty(txt)) {
				anwserContent.setText(txt);
			}
		}else{
			mRootView.findViewById(R.id.wenda_area).setVisibility(View.GONE);
			mRootView.findViewById(R.id.no_one_wenda).setVisibility(View.VISIBLE);
		}
		
	}


	@Override
	protected View getChildRootView(LayoutInflater inflater) {
		// Relies on mContext and detailParams from onCreate. initViews binds every field before
		// updateData is called.
		mRootView = View.inflate(mContext, R.layout.fragment_detail, null);
		initViews();
		updateData();
		return mRootView;
	}
	
	
	@Override
	protected Request<Detail, DetailParams> getNetWorkModel(Context context) {
		// The request model is the detail service from the app-wide user manager.
		return App.getInstance().getUserManager().getDetailService();
	}
	
	@Override
	protected DetailParams getParams() {
		// Each call goes back to ParamsFactory with the stored id and child type. Callers that set
		// a detail path work on the returned object, not on detailParams.
		DetailParams params = ParamsFactory.createDetailParams(mJiaxiaoId, getChildType());
		return params;
	}

	private void gotoJiaXiaoPics() {
		// The count is INVISIBLE only when updateTitleView saw zero images, so the list opens only
		// when pictures exist.
		if(mImageCount.getVisibility() != View.INVISIBLE){
			Intent intent = new Intent(mContext, JiaXiaoPicListActivity.class);
			intent.putExtra("detail_params", getParams());
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// Works in two phases: first a statistics event chosen by view id and detailType, then
		// navigation.
		int id = v.getId();
		Object tag = v.getTag();
		// Only an Action in the tag counts; a view tagged with anything else, or with nothing,
		// uses the fallback branch.
		Action action = (tag != null && tag instanceof Action) ? (Action) tag : null;

		switch (id) {
			case R.id.title_image:
				switch (detailParams.detailType) {
					case "jx":
						writeToStatistical("SchoolDetial_photo ",false);
						break;
				}
				break;
			case R.id.detail_location:
				writeToStatistical("SchoolDetial_address",false);
				break;
			case R.id.detail_gongjiao:

				switch (detailParams.detailType) {
					case "jx":
						writeToStatistical("SchoolDetial_busline",false);
						break;
				}
				break;
			case R.id.jianjie_desc_content:
				switch (detailParams.detailType) {
					case "jl":
						writeToStatistical("JiaolianDetial_introduce ",false);
						break;
					case "pl":
						writeToStatistical("PeilianDetial_introduce",false);
						break;
				}
				break;
			case R.id.tv_tese:
				switch (detailParams.detailType) {
					case "jx":
						writeToStatistical("SchoolDetial_tese",false);
						break;
				}
				break;
			case R.id.tv_xinwen:
				switch (detailParams.detailType) {
					case "jx":
						writeToStatistical("SchoolDetial_news",false);
						break;
				}
				break;
			case R.id.more_dianping:
				switch (detailParams.detailType) {
					case "jx":
						writeToStatistical("SchoolDetial_dianping ",false);
						break;
					case "jl":
						writeToStatistical("JiaolianDetial_dianping",false);
						break;
					case "pl":
						writeToStatistical("PeilianDetial_dianping",false);
						break;
				}
				break;
			case R.id.more_wenda:
				switch (detailParams.detailType) {
					case "jx":
						writeToStatistical("SchoolDetial_wenda",false);
						break;
					case "jl":
						writeToStatistical("JiaolianDetial_wenda",false);
						break;
					case "pl":
						writeToStatistical("PeilianDetial_wenda ",false);
						break;
				}
				break;
			case R.id.btn_apply:
				switch (detailParams.detailType) {
					case "jx":
						writeToStatistical("SchoolDetial_Nav_baoming ",true);
						break;
					case "jl":
						writeToStatistical("JiaolianDetial_Nav_baoming",true);
						break;
					case "pl":
						writeToStatistical("PeilianDetial_Nav_baoming",true);
						break;
				}
				break;
			case R.id.btn_comment:
				switch (detailParams.detailType) {
					case "jx":
						writeToStatistical("SchoolDetial_Nav_dianping",true);
						break;
					case "jl":
						writeToStatistical("JiaolianDetial_Nav_baoming",true);
						break;
					case "pl":
						writeToStatistical("PeilianDetial_Nav_dianping",true);
						break;
				}
				break;
			case R.id.btn_questions:
				switch (detailParams.detailType) {
					case "jx":
						writeToStatistical("SchoolDetial_Nav_wenda ",true);
						break;
					case "jl":
						writeToStatistical("JiaolianDetial_Nav_wenda ",true);
						break;
					case "pl":
						writeToStatistical("PeilianDetial_Nav_wenda",true);
						break;
				}
				break;

			default:
				break;
		}
		
		// Before routing, the comment and question links put params with a list path into the
		// Action's extparam. Other tagged views route their Action as stored.
		if (action != null) {
			DetailParams params = getParams();
			switch (id) {
				case R.id.more_dianping:
					params.setDetailPath("comment/list");
					action.setExtparam(params);
					break;
				case R.id.more_wenda:
					params.setDetailPath("question/list");
					action.setExtparam(params);
					break;

				// The title image always goes to the local picture list, even when an Action is
				// tagged, and returns before routing.
				case R.id.title_image:
					gotoJiaXiaoPics();
					return;

				default:
					break;
			}
			LogUtil.debug(TAG, "params = " + params);
			ActionRouter.openAction(mContext, action);
		} else {
			// Untagged views: the three buttons open local screens, and the call view dials or
			// opens the chooser.
			switch (id) {
				case R.id.btn_apply:
					gotoApply();
					break;
				case R.id.btn_comment:
					gotoComment();
					break;
				case R.id.btn_questions:
					gotoWenda();
					break;
				case R.id.callTel:
					callJiaXia();
					break;
				case R.id.title_image:
					gotoJiaXiaoPics();
					break;
				default:
					break;
			}
		}
	}

	private void gotoApply() {
		Intent intent = new Intent(mContext, ApplyActivity.class);
		intent.putExtra("detail_params", getParams());
		mContext.startActivity(intent);
	}

	private void callJiaXia() {


		// One number dials directly through ACTION_CALL. Two or more open a chooser that shows
		// only the first two. The statistic is logged only when the list is non-empty.
		if (!tels.isEmpty()) {
		if (tels.size()==1) {
			mContext.startActivity(new Intent(Intent.ACTION_CALL,
					Uri.parse(("tel:" + tels.get(0)))));
		} else {
			CommonDialog dialog = new CommonDialog(mContext, true);
			View v = View.inflate(mContext, R.layout.dialog_choose_tel, null);
			TextView phone1 = (TextView)v.findViewById(R.id.phone1);
			TextView phone2 = (TextView)v.findViewById(R.id.phone2);
			phone1.setText(tels.get(0));
			phone2.setText(tels.get(1));
			phone1.setOnClickListener(new DetailCallClickListener(this));    //响应用户点击电话号码直接拨打
			phone2.setOnClickListener(new DetailSecondCallClickListener(this)); //响应用户点击电话号码直接拨打
			v.findViewById(R.id.cancelDialog).setOnClickListener(new DetailButtonClickListener(this, dialog));  //响应取消按钮
            // The dialog's own bottom button is hidden, so the inflated cancel button is what
            // closes it.
            dialog.getContentView().findViewById(R.id.bottom_button).setVisibility(View.GONE);
			dialog.setContent(v);
			dialog.setTitle("请选择要拨打的电话");
		
			dialog.show();
		}
		switch (detailParams.detailType) {
			case "jx":
				writeToStatistical("SchoolDetial_telehone ",false);
				break;
			case "jl":
				writeToStatistical("JiaolianDetial_telehone",false);
				break;
			case "pl":
				writeToStatistical("PeilianDetial_telehone",false);
				break;
		}
	}
	}

	private void gotoComment() {
		DetailParams params = getParams();
		// The list screen receives params under "extparam", a different key from the
		// "detail_params" that gotoApply and gotoJiaXiaoPics use.
		params.setDetailPath("comment/list");
		Intent intent = new Intent(mContext, DetailCommentListActivity.class);
		intent.putExtra("extparam", params);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The id must be read before getParams runs, since getParams uses it. A missing "id" key
		// reads as 0.
		mJiaxiaoId = getArguments().getLong("id");
		super.onCreate(savedInstanceState);
		// Built once here and kept for every later detailType check. The page-view event is logged
		// right away.
		detailParams=getParams();
		switch (detailParams.detailType) {
			case "jx":
				writeToStatistical("SchoolDetial_PV",true);
				break;
			case "jl":
				writeToStatistical("JiaolianDetial_PV",true);
				break;
			case "pl":
				writeToStatistical("PeilianDetial_PV ",true);
				break;
		}
		// mContext is set only from this point on, so work that inflates or starts activities has
		// to come later.
		mContext = getActivity();
	}
	
	private void gotoWenda() {
		DetailParams params = getParams();
		params.setDetailPath("question/list");
		Intent intent = new Intent(mContext, DetailQuestionListActivity.class);
		intent.putExtra("extparam", params);
		startActivity(intent);
	}


	@Override
	public void onReceiveData(Detail datas) {

		LogUtil.debug(TAG, "datas = " + datas);
		updateUI(datas);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void setLoadStatus(int newLoadStatus) {
		// Statuses 0, 1, 3 and 4 hide the content, and unknown values leave it unchanged.
		// loaded_data_container comes from initViews, so this relies on getChildRootView having
		// run.
		super.setLoadStatus(newLoadStatus);
		
		// 只有加载成功（状态 2）时显示内容区域
		switch (newLoadStatus) {
		case 0:
		case 1:
			loaded_data_container.setVisibility(View.GONE);
			break;
		case 3:
		case 4:
			loaded_data_container.setVisibility(View.GONE);
			break;
		case 2:
			loaded_data_container.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}
