/*
 * Hosts two message lists, user replies and system messages, in a ViewPager with a
 * LineTabIndicator. The intent extras drive the rest. is_from_push records statistics and
 * remembers the app's current activity. The message-type extra picks the first tab to show.
 * is_launch_main makes finish() start another screen.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.GuideActivity;
import com.quameto.util.MessageConstants;

/**
 * 消息主Activity
 * 
 */
public class MessageActivity extends BaseActivity {

    /**
     * 消息界面tab持有
     */
    private LineTabIndicator mTab;

    /**
     * viewpager
     */
    private ViewPager mPager;

    /**
     * 标记是否从push过来
     */
    private boolean mIsFromPush;

    /**
     * 消息推送当前显示的acitivity,用来重新设置
     */
    private Activity mCurrentActivity;

    private boolean mIsLaunchMain;

    @Override
    protected void afterOnCreate() {

        mIsFromPush = getIntent().getBooleanExtra("is_from_push", false);
        mIsLaunchMain = getIntent().getBooleanExtra("is_launch_main", false);
        if (mIsFromPush) {
            // Kept so onResume can restore it as the app's current activity, and so finish() can
            // reopen its class.
            mCurrentActivity = App.getInstance().getCurrentActivity();
            writeToStatistical("Push_yunying", false);
        }
        mPager = (ViewPager) findViewById(R.id.vp_message_pager);
        MessagePageAdapter pagerAdapter = new MessagePageAdapter(this, mPager);

        // The order of addTab calls fixes the page indexes: 0 is replies and 1 is system messages,
        // which the type check below relies on.
        pagerAdapter.addTab(getString(R.string.msg_user_reply), UserMessgeFragment.class);
        pagerAdapter.addTab(getString(R.string.msg_system), SystemMessageFragment.class);
        mPager.setAdapter(pagerAdapter);

        mTab = (LineTabIndicator) findViewById(R.id.tab_message_tabs);
        // Requires the adapter set just above; it builds the tab titles from that adapter and
        // replaces the adapter's page-change listener.
        mTab.setViewPager(mPager);
        mTab.setBackgroundColor(getResources().getColor(R.color.bg_tool));

        String item = getIntent().getStringExtra(MessageConstants.MESSAGE_TYPE_KEY);
        if (item != null) {
            // Type "2" opens system messages and any other non-null value opens replies; with no
            // extra, the pager stays on its first page.
            if (item.equals("2")) {
                mTab.setCurrentItem(1);
                writeToStatistical("Push_xitongxiaoxi", false);
            } else {
                mTab.setCurrentItem(0);
                writeToStatistical("Push_huifuyuzan", false);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(). With no remembered activity it opens GuideActivity; otherwise
        // it opens the remembered activity's class with SINGLE_TOP, so an instance already on top
        // is reused.
        if (mIsLaunchMain) {
            Class<?> cls = null;
            if (mCurrentActivity == null) {
                cls = GuideActivity.class;
            } else {
                cls = mCurrentActivity.getClass();
            }
            Intent intent = new Intent(this, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_message;
    }

    @Override
    protected String getSubTitle() {
        return "消息";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the remembered activity back as current; it may be null if none was recorded.
        if (mIsFromPush) {
            App.getInstance().setCurrentActivity(mCurrentActivity);
        }
    }

}
