/*
 * Shows one user's study-diary articles in the group list, with a profile header above them. The
 * owner id is read from the fragment arguments when the root view is created. It is then sent as
 * ownerid with list requests and compared with the logged-in user to choose the empty text and the
 * first-visit prompt. When data arrives, setHeader fills the avatar, name, place and coins and,
 * for goddess users, a support panel whose container and button use GoddessClickListener and
 * GetFlowersClickListener.
 */
package com.quameto.ui.fragment.examgroup;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.util.AvatarLoader;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.adatpers.AbstractViewAdapter;
import com.quameto.ui.adatpers.examgroup.CircleItemAdapter2;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.ui.views.RingDraweeView;
import com.dortefen.android.lib.commons.StringUtil;

import java.util.HashMap;
import java.util.List;

public class MyStudyFragment extends GroupListFragment{

    private View headerContainer;
    private View userHeader;

    private RingDraweeView face;
    private RingDraweeView bgFace;
    private TextView tvUserName;
    private TextView tvUserInfo;
    private TextView tvCoinNum;
    private ImageView ivEdit;

    /**
     * Goddess support panel, hidden from addHeader onward until setHeader finds goddess data.
     */
    private View godNessheader;
    private TextView tvGoddess;
    private TextView tvGoddessFlowerNum;
    private TextView tvGoddessSupportNum;
    private NoScrollGridView ngvSupportIcons;
    private RelativeLayout rlContainer;
    private Button btnSupport;
    /**
     * Profile owner's id, read from the "userid" argument in getChildRootView and package-visible
     * so GetFlowersClickListener can pass it on. onReceiveData and getEmptyString call methods on
     * it, so it must be set first.
     */
    String mUserID;

    @Override
    public void onReceiveData(NewCircleInfo info) {
        // Returns early when the fragment has no activity or it is finishing, so no views or
        // dialogs are touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Base handling runs first. The host is then cast to MyStudyNoteActivity and told that
        // sharing is possible only when the article list is non-empty.
        super.onReceiveData(info);
        ((MyStudyNoteActivity)getActivity()).checkShareable(getArticles() != null && getArticles().size() > 0);
        // Only on the owner's own diary and only while the first-visit flag is unset: an empty
        // article list shows the prompt dialog once and sets the flag, so later empty loads stay
        // silent.
        if (getActivity() != null && mUserID.compareToIgnoreCase(
                AccountManager.getInstance(mContext).getUserId()) == 0 && !UserPrefs.isUserFirstInStudy(mContext) ) {
            if (info != null) {
                if (info.getArticles() == null || info.getArticles().isEmpty()) {
                    ((MyStudyNoteActivity)getActivity()).showWhatTimeDialog();
                    UserPrefs.markUserFirstInStudy(mContext);
                }
            }
        }
    }

    @Override
    protected String getEmptyString() {
        // A case-insensitive id match picks the owner's prompt to write something; any other
        // viewer gets the message about the other user.
        if (mUserID.compareToIgnoreCase(AccountManager.getInstance(mContext).getUserId()) == 0) {
            return "学车记忆宝贵，为何不留下点什么~";
        } else {
            return "TA还没有学车日记~";
        }
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    @Override
    protected AbstractViewAdapter getNewAdapter(List<CircleItemInfo> articles) {
        // Articles in this list are drawn with CircleItemAdapter2.
        return new CircleItemAdapter2(mContext, articles);
    }

    @Override
    protected String getTailUrl() {
        // Endpoint path for user articles; the ownerid parameter added below selects whose
        // articles are returned.
        return "jkq/list/userarticles";
    }

    @Override
    protected void addExtraGetParam(HashMap<String, String> params) {
        params.put("ownerid", mUserID);
    }

    @Override
    protected void addHeader() {
        // Builds the whole header once and attaches it to the list as a header view; setHeader
        // later fills the views found here.
        headerContainer = View.inflate(mContext, R.layout.layout_my_note_header, null);

        userHeader = headerContainer.findViewById(R.id.header_userinfo);
        face = (RingDraweeView) userHeader.findViewById(R.id.riv_face);
        bgFace = (RingDraweeView) userHeader.findViewById(R.id.iv_face);
        // Puts an initial image into both avatar views before any profile data arrives.
        AvatarLoader.loadUserAvatarWithPreview(mContext, face, bgFace);
        tvUserName = (TextView) userHeader.findViewById(R.id.tv_username);
        tvUserInfo = (TextView) userHeader.findViewById(R.id.tv_uinfo);
        tvCoinNum = (TextView) userHeader.findViewById(R.id.tv_coin_num);

        ivEdit = (ImageView) userHeader.findViewById(R.id.rl_btn_edit);
        // Editing is never offered from this header.
        ivEdit.setVisibility(View.GONE);

        godNessheader = headerContainer.findViewById(R.id.header_godness_support);
        godNessheader.setVisibility(View.GONE);
        tvGoddess = (TextView) godNessheader.findViewById(R.id.tv_goddess);
        tvGoddessFlowerNum = (TextView) godNessheader.findViewById(R.id.tv_goddess_flowers_num);
        tvGoddessSupportNum = (TextView) godNessheader.findViewById(R.id.tv_goddess_support_num);
        ngvSupportIcons = (NoScrollGridView) godNessheader
                .findViewById(R.id.ngv_support_icons);
        btnSupport = (Button) godNessheader.findViewById(R.id.btn_support);

        rlContainer = (RelativeLayout) godNessheader.findViewById(R.id.rl_support_container);

        // Both listeners keep this fragment and read its fields when tapped: the container uses
        // its tag, the button uses mUserID.
        rlContainer.setOnClickListener(new GoddessClickListener(this));
        btnSupport.setOnClickListener(new GetFlowersClickListener(this));

        lvCircleContainer.getPullableView().addHeaderView(headerContainer);

    }

    /**
     * Empty override: this page shows no banner.
     */
    @Override
    protected void updateBanner() {
    };

    @Override
    protected void setHeader(NewCircleInfo info) {
        // Without user info the header is left exactly as it was.
        if (info.getUserinfo() == null) {
            return;
        }

        if (!TextUtils.isEmpty(info.getUserinfo().getFace())) {
            // Loads the owner's face into both avatar views and also sets it on the front one;
            // with an empty face URL the earlier image stays.
            AvatarLoader.loadAvatarWithPreview(mContext, face, bgFace, info.getUserinfo().getFace());
            face.setImageURI(Uri.parse(info.getUserinfo().getFace()));
        }
        // The VIP ring state is applied even when no face URL is present.
        face.setIsVip(info.getUserinfo().isIsvip());

        if (!StringUtil.isEmpty(info.getUserinfo().getNickname())) {
            tvUserName.setText(info.getUserinfo().getNickname());
        } else {
            // Fallback display name when the nickname is empty.
            tvUserName.setText("一点通学员");
        }

        String city = "";
        String jiaxiao = "";
        if (info.getUserinfo().getCity() != null) {
            city = info.getUserinfo().getCity().getTitle();
        }

        if (info.getUserinfo().getJiaxiao() != null) {
            jiaxiao = info.getUserinfo().getJiaxiao().getTitle();
        }

        // Joins city and school with a dash when both are present, so "A" and "B" give "A-B".
        // Either one alone is shown by itself, and with neither the line is cleared.
        if (TextUtils.isEmpty(city)) {
            if (!TextUtils.isEmpty(jiaxiao)) {
                tvUserInfo.setText(jiaxiao);
            } else {
                tvUserInfo.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(jiaxiao)) {
                tvUserInfo.setText(city + "-" + jiaxiao);
            } else {
                tvUserInfo.setText(city);
            }
        }

        // Colours only the number and the space after it: 120 coins gives "120 金币", where the
        // first 金 is at index 4, so the span covers characters 0 to 3.
        String strCoin = info.getUserinfo().getCoins() + " 金币";
        SpannableString span = new SpannableString(strCoin);
        int index = strCoin.indexOf("金");
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.icon_color)),
                0, index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCoinNum.setText(span);

        // The panel stays visible only when the info flags a goddess and also carries goddess
        // data; otherwise it is hidden.
        if (!info.isgoddess()) {
            godNessheader.setVisibility(View.GONE);
        } else {
            godNessheader.setVisibility(View.VISIBLE);
            if (info.getGoddess() == null) {
                godNessheader.setVisibility(View.GONE);
            } else {
                // GoddessClickListener reads this tag back when the container is tapped.
                rlContainer.setTag(info);
                tvGoddessFlowerNum.setText(""+ info.getGoddess().getFlowers());
                tvGoddessSupportNum.setText(getString(R.string.godeess_support_nums,
                        info.getGoddess().getAdorers()));
                // The icon grid's adapter is replaced only when icons exist; with none, the grid
                // keeps any earlier adapter.
                if (info != null && info.getGoddess() != null && info.getGoddess().getIcons() != null
                        && info.getGoddess().getIcons().size() != 0) {
                    ngvSupportIcons.setAdapter(new GoddessIconAdapter(this, info.getGoddess().getIcons()));
                }

                // A current-season goddess shows the flower count, supporter count, support button
                // and, if there are icons, the icon row. A past-season goddess gets a different
                // title and has all of these hidden.
                if (info.isnowdate()) {
                    if (info.getGoddess().getIcons() == null
                            || info.getGoddess().getIcons().size() == 0) {
                        godNessheader.findViewById(R.id.ll_support_container).setVisibility(View.GONE);
                    } else {
                        godNessheader.findViewById(R.id.ll_support_container).setVisibility(View.VISIBLE);
                    }
                    tvGoddess.setText("学车女神");
                    godNessheader.findViewById(R.id.tv_goddess_flowers_num).setVisibility(View.VISIBLE);
                    godNessheader.findViewById(R.id.tv_goddess_support_num).setVisibility(View.VISIBLE);
                    btnSupport.setVisibility(View.VISIBLE);
                } else {
                    tvGoddess.setText("往季女神");
                    godNessheader.findViewById(R.id.ll_support_container).setVisibility(View.GONE);
                    godNessheader.findViewById(R.id.tv_goddess_flowers_num).setVisibility(View.GONE);
                    godNessheader.findViewById(R.id.tv_goddess_support_num).setVisibility(View.GONE);
                    btnSupport.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {

        // Reads the owner id here, before delegating to the base view creation; getArguments must
        // hold a Bundle or the getString call fails.
        Bundle bundle = getArguments();
        mUserID = bundle.getString("userid");
        return super.getChildRootView(inflater);
    }

}
