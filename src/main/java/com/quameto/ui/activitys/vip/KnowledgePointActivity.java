/*
 * Shows one knowledge point and offers to practise its questions. getIntentData reads a
 * KnowledgeIntentBean extra, keeps its title, content and comma-separated question ids, and counts
 * those ids. updateView reads those fields to fill the title, the content and the button label, so
 * it relies on getIntentData having run first. Tapping the button opens
 * VIPKnowledgeExerciseActivity with the raw id string. The title bar's right button is set up for
 * sharing.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.bean.vip.KnowledgeIntentBean;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.VIPKnowledgeExerciseActivity;
import com.dortefen.android.lib.commons.StringUtil;

/**
 * 知识点界面 【练习】 用于显示查看知识点详细信息
 */
public class KnowledgePointActivity extends BaseActivity {

	private TextView mTVTitle, mTVContent;

	private Button mBTNDoExercise; // 做练习
	
	private KnowledgeIntentBean  mKnoewldgeIntentBean;

	/** 题目数量 */
	private int mQuestionNum = 0;

	private String mStrQuestionMark = "";   //题数内容

	/** 知识点标题 */
	String mStrLevelTitle;

	/** 知识点内容 */
	String mStrKnowledgeContent;

	@Override
	protected int getContentResId() {
		return R.layout.layout_knowledge_point;
	}

	@Override
	protected String getSubTitle() {
		return getString(R.string.title_knowledge_point);
	}

	@Override
	protected void afterOnCreate() {
		initView();
		updateView();
	}
	
	/**
	 * 获取Intent集合
	 */
	@Override
	protected void getIntentData() {
		// An early return keeps the defaults: title and content null, count 0, and an empty id
		// string.
		if (getIntent() == null) {
			return;
		}
		mKnoewldgeIntentBean = (KnowledgeIntentBean) getIntent().getSerializableExtra(
				"intent_vip_knowledge_bean");
		
		if(mKnoewldgeIntentBean == null){
			return ;
		}
		
		mStrQuestionMark = mKnoewldgeIntentBean.getQuestionMark();
		if(!StringUtil.isEmpty(mStrQuestionMark)){
			String[] questionID = mStrQuestionMark.split(",") ;
			// For example, "12,15,20" splits into 3 ids. String.split drops trailing empty parts,
			// so "12,15," counts 2.
			mQuestionNum = questionID.length;
		}
		
		// 知识点标题
		mStrLevelTitle = mKnoewldgeIntentBean.getTitle();
		mStrKnowledgeContent = mKnoewldgeIntentBean.getContent();
	}

	private void initView() {
		mTVTitle = (TextView) findViewById(R.id.tv_title);
		mTVContent = (TextView) findViewById(R.id.tv_content);
		mBTNDoExercise = (Button) findViewById(R.id.btn_doexercise);
		mBTNDoExercise.setOnClickListener(this);
		initShareView();
	}

	/** 更新view */
	private void updateView() {
		mTVTitle.setText(mStrLevelTitle);
		mTVContent.setText(mStrKnowledgeContent);
		String strBTNText = getResources().getString(
				R.string.exercise_number_total, mQuestionNum);
		mBTNDoExercise.setText(strBTNText);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_doexercise:
			Intent intent = new Intent(this,
					VIPKnowledgeExerciseActivity.class);
			// The unsplit id string is passed on, and it is "" when no ids were given.
			intent.putExtra("intent_vip_question_mark", mStrQuestionMark);
			mContext.startActivity(intent);
			break;

		default:
			super.onClick(view);
			break;
		}

	}

	private void initShareView() {
		// The share listener receives this activity. The right title-bar button is labelled and
		// then made visible.
		setRightOnClick(new ShareKnowledgeListener(this));
		setRightText(getString(R.string.share));
		showRight();
	}
}
