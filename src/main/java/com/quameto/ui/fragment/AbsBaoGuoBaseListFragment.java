/*
 * Base for the screens that place a subclass-chosen layout above a list of people built from
 * BaoGuoRenList. onCreate reads the arguments, car type, user id and IMEI and stores an action
 * flag from the status. onCreateView builds the shared list layout once and inserts the child
 * layout at its top. When getOlist is not empty, it also fixes the list to six rows, colours the
 * count text and starts a Timer whose task is built with this fragment, alongside a Handler and
 * mListIndex. onDestroy cancels that Timer.
 */
package com.quameto.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.b.request.BaoguoRenListener;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.BaoGuoRenAdapter;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 报过保过界面操作相关的基础fragment (有排行看过报过保过的列表ListView)
 */
public abstract class AbsBaoGuoBaseListFragment extends BaseFragment implements
		View.OnClickListener {

	protected Context mContext;

	/*--------------------数据部分----------------*/
	/**
	 * 报过保过基础信息
	 */
	protected BaoGuoRenList mBaoGuoRenList;

	protected int mKemuType = 1;// 科目
	
	protected int mCarType;// 汽车种类
	
	protected int mPeiFuStatus;

	/**
	 * 用户Id
	 */
	protected String mUserId;
	/**
	 * 手机IMEI号
	 */
	protected String mIMEI;

	/*--------------------UI部分----------------*/
	private LinearLayout mRootView;
	protected BaoguoRenListener mUpdateFragmentModel;

	/**
	 * 看过报过保过的列表View
	 */
	protected ListView mBaoGuoListView;
	
	/**
	 * 报过保过列出来的人的数据适配器
	 */
	private BaoGuoRenAdapter mGaoGuoListAdapter ;

	/*--------------动态轮播相关数据-------------*/
	/**
	 * 动态轮播当前指定的position
	 */
	int mListIndex = 0;

	/**
	 * 动态轮播handler
	 */
	Handler mHandler = new ListScrollHandler(this);
	
	Timer mTimer = new Timer();
	
	/**
	 * A TimerTask can be scheduled only once; this holds because scheduling happens only when the
	 * root view is first built.
	 */
	TimerTask mTimerTask = new BaoGuoRefreshTask(this);
	
	/**
	 * 过了保过的人员的分割线
	 */
	private View mVListDivider;
	
	/**
	 * 通过保过的人数
	 */
	private TextView mTVOCount;
	
	/**
	 * 单个ListViewItem的高度
	 */
	private int mOneItemHeight;
	
	/*--------------------抽象方法部分----------------*/
	/**
	 * 由继承了AbsBaoGuoBaseFragemnt的子Fragment初始化气childRootView
	 * 
	 * @param childRootView
	 */
	protected abstract void initChildView(View childRootView);

	/**
	 * 由继承了AbsBaoGuoBaseFragemnt的子Fragment获取自己的类型
	 * 
	 * @return
	 */
	protected abstract int getChildType();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		
		// Requires arguments holding a BaoGuoRenList under "baoGuoRenList"; otherwise reading its
		// status below throws a NullPointerException.
		mBaoGuoRenList = (BaoGuoRenList) getArguments()
				.getSerializable("baoGuoRenList");
		mKemuType = getArguments().getInt("kemuType",
				1);

		mCarType = UserPrefs.getCarType(mContext);
		
		mUserId = AccountManager.getInstance(mContext).getUserId();
		mIMEI = DensityUtil.getImei(mContext);
		
		mPeiFuStatus = mBaoGuoRenList.getStatus();
		// A status above 2 saves true for this user and subject, anything else false; for example,
		// status 3 gives true and status 2 gives false.
		if (mPeiFuStatus > 2) {
			UserPrefs.saveActionFlag(mContext, mUserId, mKemuType, true);
		} else {
			UserPrefs.saveActionFlag(mContext, mUserId, mKemuType, false);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is built only on the first call; later calls detach the cached root from its
		// previous parent and return it, because a view can have only one parent.
		if (mRootView == null) {
			mRootView = (LinearLayout) inflater.inflate(
					R.layout.fragment_baoguo_base_list, null);
			// 加载具体Fragment 的内容
			View childRootView = null;
			// Types 1 to 3 each select a child layout that is placed above the list.
			switch (getChildType()) {
			case 1:
				// 未登陆的view
				childRootView = inflater.inflate(
						R.layout.fragment_baoguo_login, null);
				break;
			case 2:
				childRootView = inflater.inflate(
						R.layout.fragment_baoguo_exam, null);
				break;
			case 3:
				childRootView = inflater.inflate(
						R.layout.fragment_baoguo_share, null);
				break;
			default:
				break;
			}
			// 调用子类实现的初始化函护具体Fragment的布局
			initChildView(childRootView);
			
			mBaoGuoListView = (ListView) mRootView.findViewById(R.id.baoguoren);
			mVListDivider = mRootView.findViewById(R.id.v_list_divider);
			mTVOCount = (TextView) mRootView.findViewById(R.id.ocount);
			// With an empty getOlist, the list, divider and count are hidden, and no timer is
			// scheduled.
			if (mBaoGuoRenList.getOlist().size() == 0) {//没有过保过的人
				mBaoGuoListView.setVisibility(View.GONE);
				mVListDivider.setVisibility(View.GONE);
				mTVOCount.setVisibility(View.GONE);
			} else {
				//有过保过的人，显示轮播列表
				mBaoGuoListView.setVisibility(View.VISIBLE);
				mVListDivider.setVisibility(View.VISIBLE);
				
				mGaoGuoListAdapter = new BaoGuoRenAdapter(getActivity(),
						mBaoGuoRenList);
				mBaoGuoListView.setAdapter(mGaoGuoListAdapter);
				// Fixes the list height to six rows, whatever the adapter holds.
				setListViewHeightBasedOnItem(mBaoGuoListView);
				
				mBaoGuoListView.setSelection(0);
				
				// The count is put before a fixed suffix whose first character is the one searched
				// for below. The coloured span therefore covers just the count's digits; for
				// example, a count of 128 colours indices 0 up to 3.
				String showStr = mBaoGuoRenList.getOcount() +"\u4eba\u5df2\u7ecf\u83b7\u5f97\u4fdd\u8fc7\u5361";
				SpannableString mSpannableStringCount = new SpannableString(showStr);
				mSpannableStringCount.setSpan(new ForegroundColorSpan(
						getActivity().getResources().getColor(
								R.color.baoguo_ren_count_color)), 0,
						showStr.indexOf("\u4eba"),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTVOCount.setText(mSpannableStringCount);
				
				mOneItemHeight = getOneItemHeight(mBaoGuoListView);
				// The first run comes after 1000 ms, then it repeats every 2000 ms on the Timer's
				// background thread.
				mTimer.schedule(mTimerTask, 1000, 2000);
			}
			// Index 0 puts the child layout before the list in the LinearLayout's order, so it
			// appears on top.
			mRootView.addView(childRootView, 0);
		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		return mRootView;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement BaoguoRenListener, or this cast throws
		// ClassCastException.
		mUpdateFragmentModel = (BaoguoRenListener) activity;
	}

	/** 
     * 计算ListView单个子项的高度（含分割线）
     * @param view 
     */  
    private int getOneItemHeight(ListView view) {  
        // Measures item 0 with measure(0, 0), that is UNSPECIFIED specs, so it takes its natural
        // height, then adds one divider. It is called only after an adapter has been set.
        ListAdapter adapter = view.getAdapter();  
          
        int totalHieght = 0 ;  
          
            View item = adapter.getView(0, null, view);  
            item.measure(0, 0);  
            totalHieght += item.getMeasuredHeight() ;  
          
        totalHieght += view.getDividerHeight();
          
        return totalHieght;
    }  
    
    private void setListViewHeightBasedOnItem(ListView view) {
        ListAdapter adapter = view.getAdapter();  
        // With no adapter, the list keeps the height from its layout.
        if(adapter != null) {
          View item = adapter.getView(0, null, view);  
          item.measure(0, 0);  
          // 六个item的总高度
          int height = item.getMeasuredHeight() * 6;
          
          ViewGroup.LayoutParams params = view.getLayoutParams() ;  
          // Six rows plus the five dividers between them; for example, 60 px rows and 2 px
          // dividers give 360 + 10 = 370 px.
          params.height = height+ view.getDividerHeight() * 5;  
          view.setLayoutParams(params);
        }
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops the periodic task so it no longer fires after the fragment is
		// destroyed; the field is then nulled.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
	
}
