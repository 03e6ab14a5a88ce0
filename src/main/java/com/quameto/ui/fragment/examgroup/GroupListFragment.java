/*
 * Shows a category's community posts in a pull-to-refresh list whose header holds a banner, a
 * group info panel, a row of tabs and activity or pinned-post rows. getChildRootView reads the
 * category from the arguments and builds the header; createRadioButton, run from there, sets
 * mRequestType to the first tab's value before any request, and the selected type is sent as
 * listtype. Each response is cached in mCircleInfo under its type, where a first page or an
 * uncached type replaces the entry and later pages append to it, while mCurType names the type on
 * screen. One adapter is created on the first response and re-fed on later ones; subclasses change
 * the endpoint, parameters, tabs and adapter through the protected hooks.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.bean.examgroup.NewCircleInfo.ActivitiesEntity;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.AbstractViewAdapter;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.examgroup.CircleItemAdapter;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GroupListFragment extends BaseNetWorkFragment<NewCircleInfo, BaseRequest> implements PullToRefreshLayout.OnRefreshListener {

  private static final float BANNER_RATIO = 4.44F;

  ScollBanner mBanner;

  ScollBannerAdapter mBannerAdapter;

  protected PullToRefreshLayout<PullableListView> lvCircleContainer;

  /**
   * Responses keyed by request type; a missing entry counts as not loaded, which the getters
   * report as null, setHasMore treats as more to load, and setUserVisibleHint treats as needing
   * the first load.
   */
  protected Map<Integer, NewCircleInfo> mCircleInfo = new WeakHashMap<Integer, NewCircleInfo>();

  protected TextView txvName;

  protected TextView txvTopicNum;

  protected TextView txvUserNum;

  protected SimpleDraweeView imvLogo;

  private RelativeLayout panelGroupInfo;

  private RadioGroup rgGroupSelect;

  private LinearLayout mHeaderContaner;

  private String mCateName;

  private String mCateID;

  String mCateType;

  /**
   * Created from the first non-null response, then reused for every type by swapping its items.
   */
  protected AbstractViewAdapter mCircleAdapter = null;

  /**
   * Set once the delayed first load has been posted, so later visibility changes do not post it
   * again.
   */
  private boolean mHasLoadedOnce = false;

  /**
   * True for pull-down refresh and false for load-more, set just before updateData.
   */
  boolean bRefresh = true;

  /**
   * Type of the selected tab, sent as listtype; createRadioButton sets it to the first tab's
   * value, and it stays 1 when there are no tabs.
   */
  int mRequestType = 1;

  /**
   * Type whose cached data is shown; updateCircleInfo copies mRequestType into it when a response
   * arrives, so until then the previous type's list and paging stay in use.
   */
  int mCurType = 1;

  /**
   * Flags handed to CircleItemAdapter by getNewAdapter; subclasses override these hooks, which are
   * all false here.
   */
  protected boolean[] isUserItem() {
    return new boolean[]{false, false};
  }

  protected boolean isShowGroup() {
    return false;
  }

  protected boolean isGroupDetail() {
    return false;
  }

  protected boolean isWenDa() {
    return false;
  }

  protected View getChildRootView(LayoutInflater inflater) {
    View mv = inflater.inflate(R.layout.circle_list_fragment, null);

    lvCircleContainer = (PullToRefreshLayout) mv.findViewById(R.id.refresh_layout);
    View emptyView = inflater.inflate(R.layout.activity_group_emptyview, null);
    TextView emptyTxv = (TextView) emptyView.findViewById(R.id.txvEmpty);
    emptyTxv.setText(getEmptyString());
    lvCircleContainer.getPullableView().setEmptyView(emptyView);
    lvCircleContainer.setOnRefreshListener(this);

    // Arguments must be set before the view is created; getInt returns 0 for a missing key, so a
    // missing cateid is sent as "0".
    mCateName = getArguments().getString("catename");
    mCateID = "" + getArguments().getInt("cateid");
    mCateType = "" + getArguments().getInt("catetype");

    // Needs lvCircleContainer set above, since the header is added to its list; it also runs
    // createRadioButton, so mRequestType is known before the first request.
    addHeader();
    return mv;
  }

  protected String getEmptyString() {
    return "相关帖子为空";
  }

  protected void addHeader() {
    View headerView = View.inflate(mContext, R.layout.activity_circle_header, null);
    mBanner = (ScollBanner) headerView.findViewById(R.id.ad_banner);
    imvLogo = (SimpleDraweeView) headerView.findViewById(R.id.imvLogo);
    txvName = (TextView) headerView.findViewById(R.id.txvName);
    txvTopicNum = (TextView) headerView.findViewById(R.id.txvTopicNum);
    txvUserNum = (TextView) headerView.findViewById(R.id.txvUserNum);
    panelGroupInfo = (RelativeLayout) headerView.findViewById(R.id.PanelGroupInfo);

    rgGroupSelect = (RadioGroup) headerView.findViewById(R.id.rgGroupType);
    // rgGroupSelect must be bound before this call, which fills it with buttons.
    createRadioButton();

    mHeaderContaner = (LinearLayout) headerView.findViewById(R.id.PanelHeaderItem);
    lvCircleContainer.getPullableView().addHeaderView(headerView);
  }

  /**
   * Builds the request from this fragment; the endpoint comes from getTailUrl, so subclasses
   * switch endpoints by overriding that alone.
   */
  protected BaseRequest getParams() {
    final BaseRequest circleRequest = new GroupListParamsBuilder(this);
    circleRequest.setTailUrl(getTailUrl());
    return circleRequest;
  }

  protected String getTailUrl () {
    return "jkq/list/catearticles";
  }

  /**
   * Subclasses that override this without calling super send neither cateid nor listtype.
   */
  protected void addExtraGetParam(HashMap<String, String> mapPara) {
    mapPara.put("cateid", mCateID);
    mapPara.put("listtype", "" + mRequestType);
  }

  public String getCateName() {
    return mCateName;
  }

  public String getCateID() {
    return mCateID;
  }

  public String getCateType() {
    return mCateType;
  }

  /*
   * @see com.quameto.ui.fragment.BaseNetWorkFragment#getNetWorkModel(android.content.Context)
   */
  @Override
  protected Request<NewCircleInfo, BaseRequest> getNetWorkModel(Context context) {
    return new NewCircleInfoRequest(this, mContext);
  }

  /**
   * Null when nothing is cached for seq, which is a request type value.
   */
  public NewCircleInfo getCircleInfo(int seq) {
    if (mCircleInfo != null) {
      if (mCircleInfo.get(seq) != null) {
        return mCircleInfo.get(seq);
      } else {
        return null;
      }
    }
    return null;
  }

  /**
   * Null when the type has no cached entry; updateCircleInfo appends later pages to the list this
   * returns.
   */
  public List<CircleItemInfo> getArticles(int seq) {
    return (getCircleInfo(seq) == null) ? null : getCircleInfo(seq).getArticles();
  }


  /**
   * Same lookup for the type on screen, mCurType.
   */
  protected List<CircleItemInfo> getArticles() {
    return (getCircleInfo(mCurType) == null) ? null : getCircleInfo(mCurType).getArticles();
  }

  public NewCircleInfo getCircleInfo() {
    if (mCircleInfo != null) {
      if (mCircleInfo.get(mCurType) != null) {
        return mCircleInfo.get(mCurType);
      } else {
        return null;
      }
    }
    return null;
  }

  /**
   * For statuses 3 and 4 the pull animation is ended; with nothing cached, hasMore stays true so
   * load-more remains possible, otherwise it is the inverse of isLastpage.
   */
  protected void setLoadStatus(int status) {
    super.setLoadStatus(status);
    if ((status == 3) || (status == 4)) {
      lvCircleContainer.refreshFinish(0);
      lvCircleContainer.getPullableView().setHasMore(
          (getCircleInfo(mCurType) == null) ? true : !getCircleInfo(mCurType).isLastpage());
    }
  }


  protected Map<String, Integer> getTabInfo() {
    return new GroupTabMap(this);
  }

  /**
   * A null tab map hides the tab bar and leaves mRequestType at its default; otherwise one button
   * is built per entry, labelled with the key and tagged with the value.
   */
  private void createRadioButton() {
    final Map<String, Integer> mapList = getTabInfo();
    if (mapList == null) {
      setTabPanelVisibility(false);
      return;
    } else {
      rgGroupSelect.setVisibility(View.VISIBLE);
      rgGroupSelect.removeAllViewsInLayout();
    }
    int index = 0;
    // Tab order is the map's iteration order, so the map type returned by getTabInfo decides it.
    for (Map.Entry<String, Integer> entry : mapList.entrySet()) {
      RadioButton newRb = new RadioButton(mContext);
      RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
              RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
      int padding_v = DensityUtil.dip2px(mContext, 8);
      int padding_h = DensityUtil.dip2px(mContext, 15);
      newRb.setPadding(padding_h, padding_v, padding_h, padding_v);
      newRb.setLayoutParams(params);
      newRb.setText(entry.getKey());
      newRb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      newRb.setTag(entry.getValue());
      // A transparent drawable replaces the radio circle, so only the text and background show.
      newRb.setButtonDrawable(new ColorDrawable(0));
      newRb.setTextColor(getResources().getColorStateList(R.color.btn_grouptab_textcolor));
      newRb.setGravity(Gravity.CENTER);
      //set up background
      if (index == 0) {
        // The first entry sets the request type used by the first load; with three entries the
        // backgrounds run left, center, right, and with one entry only the left branch runs.
        mRequestType = entry.getValue();
        newRb.setBackgroundResource(R.drawable.item_circle_type_left);
      } else if (index == (mapList.size() - 1)) {
        newRb.setBackgroundResource(R.drawable.item_circle_type_right);
      } else {
        newRb.setBackgroundResource(R.drawable.item_circle_type_center);
      }
      rgGroupSelect.addView(newRb);
      index++;
    }
    // The first button is checked before the listener is attached, so this initial check does not
    // fire it; RadioGroup gives each added button an id, which check needs.
    rgGroupSelect.check(((RadioButton) rgGroupSelect.getChildAt(0)).getId());
    rgGroupSelect.setOnCheckedChangeListener(new TabCheckedListener(this));
  }

  public Handler getHandler() {
    return new NewArticleHandler(this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Posts the first load 250 ms later once the fragment is visible, user-visible and has nothing
    // cached for mCurType; the hint read here is the one stored before super applies the new
    // value.
    if (isVisible() && getUserVisibleHint() && !mHasLoadedOnce) {
      if (getCircleInfo(mCurType) == null) {
        getView().postDelayed(new RefreshRunnable(this), 250);
        mHasLoadedOnce = true;
      }
    }
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Runs the check with true, so a fragment already on screen gets its first load even without a
    // setUserVisibleHint call from outside.
    setUserVisibleHint(true);
    super.onActivityCreated(savedInstanceState);
  }

  public void onCreate(Bundle savedInstanceState) {
    StatisticsHelper.logEventFor(this, "Community_listpagePV", false);
    super.onCreate(savedInstanceState);
  }


  protected AbstractViewAdapter getNewAdapter(List<CircleItemInfo> pBean) {
    return new CircleItemAdapter(mContext, pBean, isUserItem(), isShowGroup(), isGroupDetail(), isWenDa());
  }

  @Override
  public void onReceiveData(NewCircleInfo info) {
    // Responses that arrive after the activity is gone or finishing are dropped without touching
    // views.
    if (getActivity() != null && !getActivity().isFinishing()) {

      // The header is set first, then the cache and adapter, then the paging state, which reads
      // the cache just updated.
      setHeader(info);
      updateCircleInfo(info);
      lvCircleContainer.refreshFinish(0);
      lvCircleContainer.getPullableView().setHasMore(
          (getCircleInfo(mCurType) == null) ? true : !getCircleInfo(mCurType).isLastpage());
    }

  }

  protected void setHeader(NewCircleInfo info) {
    if (info == null) {
      return;
    }
    if (info.getCateinfo() != null) {
      txvName.setText(info.getCateinfo().getCatename());
      imvLogo.setImageURI(Uri.parse(info.getCateinfo().getIcon()));
      txvTopicNum.setText("话题：" + info.getCateinfo().getTotalinfocount());
      txvUserNum.setText("驾友：" + info.getCateinfo().getTotalusercount());
    }
    // Cleared first, so each response, load-more pages included, rebuilds the rows instead of
    // adding duplicates.
    mHeaderContaner.removeAllViewsInLayout();
    setHeaderData(0, info.getActivities());
    setHeaderData(1, info.getTopedarticles());
  }


  /**
   * Type 0 rows are activities with a wrapping title; any other type is a pinned post shown on one
   * ellipsized line. Each row keeps its click action as its tag and gets its own
   * TopActionClickListener, and a null list adds nothing.
   */
  private void setHeaderData(int type, List<ActivitiesEntity> list) {
    if (list != null) {
      for (ActivitiesEntity item : list) {
        View headerView = View.inflate(mContext, R.layout.activity_circle_header_list, null);

        ImageView imvIcon = (ImageView) headerView.findViewById(R.id.imvicon);
        //设置图标
        imvIcon.setImageResource((type == 0) ? R.drawable.huodong_icon : R.drawable.zhiding_icon);

        TextView txv_title = (TextView) headerView.findViewById(R.id.txvTitle);
        txv_title.setText(item.getTitle());
        if (type != 0) {
          txv_title.setEllipsize(TextUtils.TruncateAt.END);
          txv_title.setSingleLine();
        }
        headerView.setTag(item.getClickaction());
        mHeaderContaner.addView(headerView);
        headerView.setOnClickListener(new TopActionClickListener(this));
      }

    } else {
      return;
    }
  }

  private void setBanner(List<BannerData> dataList) {
    mBanner.setVisibility(View.VISIBLE);
    // The work is deferred to a global-layout listener that receives the list.
    mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, dataList));
  }

  protected void updateBanner() {
    // A null or empty list hides the banner; only a non-empty one shows it.
    List<BannerData> dataList = ChannelServiceProvider.getInstance(mContext).getBanners(7);
    if (dataList != null && !dataList.isEmpty()) {
      setBanner(dataList);
    } else {
      mBanner.setVisibility(View.GONE);
    }
  }

  private void updateCircleInfo(NewCircleInfo info) {

    // Set before the null check, so even a null response moves mCurType to the selected type.
    mCurType = mRequestType;
    if (info != null) {
      // A missing list becomes an empty one, so addAll and the adapter never get null.
      if (info.getArticles() == null) {
        info.setArticles(new ArrayList<CircleItemInfo>());
      }
      // Example: type 2 holds page 1 with 20 posts; page 2 with 20 more is appended, giving 40
      // posts and pageindex 2. A page 1 response, as after a refresh, or a type with nothing
      // cached replaces the entry.
      if (getCircleInfo(mCurType) != null && info.getPageindex() != 1) {
        getArticles(mCurType).addAll(info.getArticles());
        getCircleInfo(mCurType).setLastpage(info.isLastpage());
        getCircleInfo(mCurType).setPageindex(info.getPageindex());
        getCircleInfo(mCurType).setPagesize(info.getPagesize());
      } else {
        mCircleInfo.put(mCurType, info);
      }

      updateCircleListInfo();
      setOnInterceptDisplay(true);
    } else {
      return;
    }
  }


  private void updateCircleListInfo() {
    if (mCircleAdapter == null) {
      // Built once; later responses, for any type, only swap the list.
      mCircleAdapter = getNewAdapter(getArticles(mCurType));
      lvCircleContainer.getPullableView().setAdapter(mCircleAdapter);
    } else {
      mCircleAdapter.setItems(getArticles(mCurType));
    }
  }

  @Override
  public void onRefresh(PullToRefreshLayout view) {
    // A refresh also reloads the banner; load-more does not.
    bRefresh = true;
    updateData();
    updateBanner();
  }

  @Override
  public void onLoadMore(PullToRefreshLayout view) {
    bRefresh = false;
    updateData();
  }

  /**
   * Logs a page view for types 2, 3 and 4; other types, including the default 1, log nothing.
   */
  protected void writeClientLogQuameto(int a_iType) {
    switch (a_iType) {
      case 2:
        StatisticsHelper.logEventFor(this, "Community_hotlistPV", false);
        break;
      case 3:
        StatisticsHelper.logEventFor(this, "Community_newlistPV", false);
        break;
      case 4:
        StatisticsHelper.logEventFor(this, "Community_essentialPV", false);
        break;
    }
  }


  /**
   * index must name an existing tab button, whose child view is cast to RadioButton.
   */
  public void setTabButtonText(int index, String title) {
    RadioButton tabBtn = (RadioButton) rgGroupSelect.getChildAt(index);
    tabBtn.setText(title);
  }


  public void setTabPanelVisibility(boolean showPanel) {
    rgGroupSelect.setVisibility((showPanel) ? View.VISIBLE : View.GONE);
  }

  public void setGroupInfoPanelVisibility(boolean showPanel) {
    panelGroupInfo.setVisibility((showPanel) ? View.VISIBLE : View.GONE);
  }

  public int getRequestType() {
    return mRequestType;
  }

  public void moveListToTop() {
    lvCircleContainer.getPullableView().smoothScrollToPosition(0);
  }
}
