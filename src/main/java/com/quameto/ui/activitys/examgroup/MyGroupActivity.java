/*
 * Lists one user's posts through GroupListBaseActivity, loading from "userlist/" plus that user's
 * id. The user comes from the "extparam" extra, or is the logged-in account when the extra is
 * absent. The own list keeps the post-topic panel and a fixed title. For another user's list, the
 * title and header name come from the param, and the post panel is hidden. onReceiveData and
 * processEmpty switch between the empty panel and the user header, which is shown only for other
 * users.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.bean.examgroup.CircleInfo;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.account.AccountManager;

public class MyGroupActivity extends GroupListBaseActivity {

	private String mUserID;

	private LinearLayout vPanelUser;

	/** 用户的头像 **/
	private RingDraweeView imvLogo;

	/** 用户的昵称 **/
	private TextView txvName;

	private String mMyId;

	private View PanelEmpty;
	private TextView txvEmpty;
	private CircleInfo2 param;
	private Button btnTopic;

	private void addHeaderView() {
		View viewHeader = View.inflate(mContext, R.layout.activitycirclemyheader, null);
		vPanelUser = (LinearLayout) viewHeader.findViewById(R.id.PanelUserInfo);

		// 添加头部
		lvCircleContainer.getPullableView().addHeaderView(viewHeader);

		// Looked up through the activity after the header is added to the list, not through
		// viewHeader.
		imvLogo = (RingDraweeView) this.findViewById(R.id.imvLogo);
		txvName = (TextView) this.findViewById(R.id.txvName);

		// The header stays hidden until processEmpty finds posts from another user.
		vPanelUser.setVisibility(View.GONE);
	}

	@Override
	protected String getSubTitle() {
		return null;
	}

	@Override
	protected String getTailUrl() {
		return "userlist/" + mUserID;
	}

	@Override
	protected int getContentResId() {
		return R.layout.activitycirclegroupdetail;
	}

	@Override
	protected void initViews() {
		super.initViews();

		PanelEmpty = this.findViewById(R.id.PanelEmpty);
		txvEmpty = (TextView) this.findViewById(R.id.txvEmpty);
		btnTopic = (Button) this.findViewById(R.id.btnTopic);
		btnTopic.setOnClickListener(this);
		
		addHeaderView();

		// 获取用户id
		mMyId = AccountManager.getInstance(mContext).getUserId();

		Intent intent = this.getIntent();
		param = (CircleInfo2) intent.getSerializableExtra("extparam");
		// With no param, the id defaults to the logged-in user, so the else branch below runs only
		// when param is non-null.
		mUserID = param == null ? AccountManager.getInstance(mContext).getUserId() : param.getInfoid();
		if (mUserID.compareTo(mMyId) == 0) {
			this.setTitle("\u6211\u7684\u8bdd\u9898");
		} else {
			this.setTitle(param.getTitle());
			this.findViewById(R.id.PanelPostTopic).setVisibility(View.GONE);
		}

		/** 初始加载数据 **/
		updateData(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTopic:
			// Not logged in opens the login page; otherwise the composer opens with no group or
			// category extras, so it shows the group picker.
			if (!AccountManager.getInstance(mContext).checkLogin()) {
				AccountManager.getInstance(mContext).openLoginPage();
			} else {
				Intent intent = new Intent(mContext, GroupPostActivity.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected boolean[] isUserItem() {
		// The second flag is true only when the list is the current user's own.
		return new boolean[] { true, mUserID.compareTo(mMyId) == 0 };
	}

	@Override
	public void onReceiveData(CircleInfo data) {
		super.onReceiveData(data);

		if (data != null) {
			// Emptiness is judged from mCircleInfo, held by the base class after
			// super.onReceiveData, while the avatar and VIP mark come from the newly received
			// data. Null data leaves the view unchanged.
			if (mCircleInfo != null && mCircleInfo.getList() != null && mCircleInfo.getList().getInfolist().size() > 0) {
				this.processEmpty(false);
				if (data.getList().getFace() != null) {
					imvLogo.setImageURI(Uri.parse(data.getList().getFace()));
					imvLogo.setIsVip(data.getList().isvip());
				}

			} else {
				this.processEmpty(true);
			}
		}

	}

	@Override
	protected void processEmpty(boolean isEmpty) {
		if (isEmpty) {
			PanelEmpty.setVisibility(View.VISIBLE);
			// The empty message differs between the user's own list and another user's list.
			txvEmpty.setText(mUserID.compareTo(mMyId) == 0 ? "\u4f60\u8fd8\u6ca1\u6709\u53d1\u8fc7\u5e16\u5b50\u54e6" : "\u4ed6\u8fd8\u6ca1\u6709\u53d1\u8fc7\u5e16\u5b50");
			vPanelUser.setVisibility(View.GONE);
		} else {
			PanelEmpty.setVisibility(View.GONE);
			// The own list never shows the user header; another user's header takes its name from
			// the param title.
			if (mUserID.compareTo(mMyId) != 0) {
				vPanelUser.setVisibility(View.VISIBLE);
				txvName.setText(param.getTitle());
			}
		}
	}
}
