/*
 * Shows the pre-exam sprint screen for one subject. initViews sends a SprintRequest, and the reply
 * comes back through finishUpdate into onReceiveData. That method recomputes the ticker geometry
 * and lets onCheckStatus put a fragment into sprint_top, chosen by the progress value. setTLView,
 * which needs mData, fills the student list and starts a horizontal ticker of today's students.
 * The ticker runs on handler: SHOW_TIME animates the first row, then VANISH_TIME adds one new view
 * per duration and schedules itself again until onDestroy clears the handler. The ticker fields
 * set in initTime are shared by all the animation methods.
 */
package com.quameto.ui.activitys.examsprint;

import com.quameto.b.request.ResponseCallback;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.Sprint;
import com.quameto.bean.ApiBase;
import com.quameto.util.AppUtils;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.SchoolListAdapter;
import com.quameto.ui.fragment.examsprint.ExamedNoConfirmFragment;
import com.quameto.ui.fragment.examsprint.ExamedResultFragment;
import com.quameto.ui.fragment.examsprint.JoinedFragment;
import com.quameto.ui.fragment.examsprint.NotJoinedFragment;
import com.quameto.ui.views.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考前冲刺
 */
public class ExamSprintActivity extends BaseNetWorkActivity<Sprint, ExamSprintActivity.SprintRequest> implements View.OnClickListener, ResponseCallback<Sprint> {

    private BaseNetworkModel<Sprint, SprintRequest> mNetWorkModel;
    /**
     * When other code sets this to true, the next onResume fetches the data again, but only if the
     * user is logged in, and then resets the flag.
     */
    public boolean isRefresh = false;//是否需要刷新

    private LinearLayout line_container;
    private NoScrollListView mSchoolList;
    private SchoolListAdapter mSchoolListAdapter;
    private Sprint mData;
    private FragmentTransaction transaction;
    private Fragment mfragment;
    private FrameLayout hs_line;

    private List<Sprint.TodayStusEntity> today_stus;
    private List<Sprint.TodayStusEntity> todays_stus;
    /**
     * All sizes are in pixels and times in milliseconds. initTime first sets index to the number
     * of views in the first row, and getView then uses it as a running counter.
     */
    private int width, index = 0, sub_width = 0, time, time2;
    /**
     * Every animation moves at childview_width px per duration ms, which is 250 px per 1500 ms.
     * This common speed keeps the ticker views evenly spaced.
     */
    private int duration = 1500, childview_width = 250;
    private int size;
    public static final int EXAM_SPRINT_PRICE = 20;//报名费20

    @Override
    protected void initViews() {
        // The -1 default means no kemuType extra was passed, and the current kemuType is kept.
        final int kemuIndex = getIntent().getIntExtra("kemuType", -1);
        if (kemuIndex != -1) {
            kemuType = kemuIndex;
        }
        // kemuType must be set before this line because the SprintRequest constructor writes it
        // into the URL.
        updateData(new SprintRequest());
        mSchoolList = (NoScrollListView) findViewById(R.id.school_list);
        hs_line = (FrameLayout) findViewById(R.id.hs_line);
        line_container = (LinearLayout) findViewById(R.id.line_container);
    }

    @Override
    protected Request<Sprint, SprintRequest> getNetWorkModel() {
        // The model is created once and reused. Its getModelClass makes replies parse as
        // SprintResponse.
        if (mNetWorkModel == null) {
            mNetWorkModel = new BaseNetworkModel<Sprint, SprintRequest>(this) {
                @Override
                protected Class getModelClass() {
                    return SprintResponse.class;
                }
            };
        }
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "考前冲刺";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_sprint;
    }

    @Override
    public void onReceiveData(Sprint data) {
        if (data != null) {
            // initTime runs on each reply and resets index, so the ticker geometry always matches
            // the current screen width.
            initTime();
            mData = data;
            if (data.getProgress() == 1) {
                // Progress 1 overwrites the preference keyed by user id and kemuType. For example,
                // user 123 with kemuType 1 uses the key "123_1".
                UserPrefs.setValue(mContext, AccountManager.getInstance(mContext).getUserId() + "_" + kemuType, "");
            }
            if (!isFinishing())
                onCheckStatus(0, "");
        }
    }

    /**
     * An id of 0 uses the progress from the server. A nonzero id overrides the progress stored in
     * mData, so mData must already be set. Progress 1 shows NotJoined, 2 shows Joined, 3 or 5
     * shows ExamedNoConfirm, and 4 or 6 shows ExamedResult.
     */
    public void onCheckStatus(int id, String str) {//根据接口状态判断显示的类型
        int progress;
        if (id == 0) {
            progress = mData.getProgress();
        } else {
            mData.setProgress(id);
            progress = id;
        }


        switch (progress) {
            case 1:
                mfragment = new NotJoinedFragment();
                break;
            case 2:
                mfragment = new JoinedFragment();
                break;
            case 3:
            case 5:
                mfragment = new ExamedNoConfirmFragment();
                break;
            case 4:
            case 6:
                mfragment = new ExamedResultFragment();
                break;
        }

        final Bundle args = new Bundle();
        args.putSerializable("sprint", mData);
        args.putString("exam_date", str);
        args.putInt("tag", id);
        args.putInt("kemuType", kemuType);
        mfragment.setArguments(args);

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.sprint_top, mfragment);
        if (!isFinishing()) {
            // commitAllowingStateLoss lets the fragment swap go through even when the network
            // reply arrives after the activity's state was saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void finishUpdate(Sprint sprint) {
        onReceiveData(sprint);
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(this, error);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast assumes the current fragment is ExamedNoConfirmFragment, which holds only while
        // progress is 3 or 5.
        if (resultCode == ExamFailMessageActivity.RESULT) {
            ((ExamedNoConfirmFragment) mfragment).setBtnGone();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh && AccountManager.getInstance(mContext).checkLogin()) {
            updateData(new SprintRequest());
            isRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler stops the VANISH_TIME loop, which would otherwise keep scheduling
        // itself and adding views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * An inner class, so it can read mContext and kemuType from the activity. The path is
     * exam/ready/index/<uid>/<kemuType>, with uid "-1" when nobody is logged in. For example, a
     * logged-out user with kemuType 1 gives "exam/ready/index/-1/1".
     */
    public class SprintRequest extends com.quameto.b.request2.BaseRequest {
        @Override
        protected Map<String, String> getModelClass() {
            // The post params, an empty map set in the constructor, are handed to buildUrl as the
            // query parameters.
            return getPostParams();
        }

        public SprintRequest() {
            final boolean status = AccountManager.getInstance(mContext).checkLogin();
            final String uid = status ? AccountManager.getInstance(mContext).getUserId() : "-1";
            setTailUrl("exam/ready/index/" + uid + "/" + kemuType);
            setPostParams(new HashMap<String, String>());
        }

        @Override
        public String buildUrl() {
            return AppUtils.buildUrl(getUrl(), getModelClass());
        }
    }

    /**
     * Binds the generic ApiBase envelope to Sprint, so the network model can parse the reply.
     */
    public class SprintResponse extends ApiBase<Sprint> {

    }

    /**
     * Layout of the scrolling row of names. For example, with DensityUtil.getScreenWidth(this) = 1080: width = 1020,
     * index = 1020 / 250 + 1 = 5 initial views, sub_width = 20, time = 1500 * 1020 / 250 = 6120
     * ms, time2 = 1500 * 230 / 250 = 1380 ms.
     */
    private void initTime() {
        width = DensityUtil.getScreenWidth(this) - 60;
        index = width / childview_width + 1;
        sub_width = width % childview_width;
        time = duration * width / childview_width;
        // time2 is the time needed to travel the rest of the slot that is cut off at the right
        // edge, childview_width - sub_width px.
        time2 = duration * (childview_width - sub_width) / childview_width;
    }

    /**
     * Message codes for handler: SHOW_TIME starts the first row, and VANISH_TIME feeds in one new
     * view at a time.
     */
    private final static int SHOW_TIME = 1;
    private final static int VANISH_TIME = 2;

    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                case SHOW_TIME:
                    setAnim();
                    break;
                case VANISH_TIME:
                    // Each new view starts at leftMargin = width, the right edge. It travels width
                    // + childview_width px over time + duration ms, at the common speed, and is
                    // removed when it ends. For example, width 1020 gives 1270 px over 7620 ms,
                    // and a new view follows every 1500 ms.
                    final View last_View = getView();
                    hs_line.addView(last_View);//添加最后view
                    final ObjectAnimator last_anim = ObjectAnimator.ofFloat(last_View, "translationX", 0, -(width + childview_width));
                    last_anim.setDuration(time + duration);
                    last_anim.setInterpolator(new LinearInterpolator());
                    last_anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            hs_line.removeView(last_View);
                        }
                    });
                    last_anim.start();
                    handler.sendEmptyMessageDelayed(VANISH_TIME, duration);
                    break;
            }

        }
    };


    /**
     * Child j sits at j * 250 px and moves 250 * (j + 1) px over 1500 * (j + 1) ms. Every initial
     * view therefore ends exactly one slot past the left edge, at the common speed, before it is
     * removed.
     */
    private void setAnim() {
        final ObjectAnimator[] animators = new ObjectAnimator[index];
        for (int i = 0; i < index; i++) {//给view添加循环动画
            final int j = i;
            final View view = hs_line.getChildAt(j);
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", 0, -childview_width * (j + 1));
            anim.setDuration(duration * (j + 1));
            anim.setInterpolator(new LinearInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    hs_line.removeView(view);
                }
            });
            animators[j] = anim;
        }
        for (int i = 0; i < animators.length; i++) {
            ObjectAnimator animator = animators[i];
            if (animator != null) {
                try {
                    animators[i].start();
                } catch (Exception e) {
                }
            }
        }
        // After time2 the last initial view has moved into place for the first new view. In the
        // 1080 example, the view at 1000 px moves 230 px in 1380 ms to 770 px, and the new view at
        // 1020 px sits exactly one 250 px slot behind it.
        handler.sendEmptyMessageDelayed(VANISH_TIME, time2);//最后一个view消失
    }

    public void setTLView() {
        // Without data, this only starts a fetch and returns, so the caller has to call it again
        // to show the ticker and the list.
        if (mData == null) {
            updateData(new SprintRequest());
            return;
        }
        line_container.setVisibility(View.VISIBLE);
        initTranslation();
        mSchoolListAdapter = new SchoolListAdapter(this, mData.getAfter_stus_count());
        mSchoolList.setAdapter(mSchoolListAdapter);

    }

    /**
     * Advances index and wraps it by size to cycle through the filtered students. For example,
     * size 3 and index 5 give position 6 % 3 = 0. size must be above 0, which holds because the
     * loop is scheduled only then.
     */
    public View getView() {
        index++;
        int pos = index % size;
        final Sprint.TodayStusEntity todayStusEntity = todays_stus.get(pos);
        return getLine(todayStusEntity.getNickname(), todayStusEntity.getUserface(), -1);
    }

    /**
     * The first argument is shown as the nickname text, and icon is the avatar URI. A position of
     * -1 places the view at the right edge, width; any other position places it at position *
     * childview_width.
     */
    private LinearLayout getLine(String url, String icon, int position) {
        LinearLayout line = new LinearLayout(this);
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(childview_width, FrameLayout.LayoutParams.WRAP_CONTENT);
        l.gravity = Gravity.CENTER_VERTICAL;
        line.setOrientation(LinearLayout.HORIZONTAL);
        if (position != -1)
            l.leftMargin = position * childview_width;
        else
            l.leftMargin = width;
        line.setLayoutParams(l);
        line.setPadding(0, 0, 30, 0);

        FrameLayout.LayoutParams l2 = new FrameLayout.LayoutParams(60, 60);
        SimpleDraweeView img = new SimpleDraweeView(mContext);
        img.setLayoutParams(l2);
        // A corner radius of 180 on a 60 px image is larger than half its side, so the avatar is
        // drawn as a circle.
        img.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(180f));
        img.getHierarchy().setPlaceholderImage(getResources().getDrawable(R.drawable.group_post_tianjia), ScalingUtils.ScaleType.FIT_CENTER);
        img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        img.setImageURI(Uri.parse(icon));
        line.addView(img);

        LinearLayout.LayoutParams s = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        s.gravity = Gravity.CENTER_VERTICAL;
        s.leftMargin = DensityUtil.dip2px(mContext, 6);

        TextView nick = new TextView(this);
        // A null nickname still adds a blank TextView, so every row keeps the same two children.
        if (url != null) {
            nick.setText(url);
            nick.setGravity(Gravity.CENTER);
            nick.setLayoutParams(s);
            nick.setTextColor(getResources().getColor(R.color.toubao_q_title_text));
            nick.setSingleLine();
            nick.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
        line.addView(nick);
        return line;
    }

    private void initTranslation() {//今天和动画
        String aa = "今天" + mData.getToday_count() + "人考试";
        SpannableStringBuilder style = new SpannableStringBuilder(aa);
        // "今天" is 2 chars and "人考试" is 3 chars, so the range from 2 to length - 3 colors only the
        // count. For example, a count of 12 gives "今天12人考试", length 7, and colors chars 2 to 4,
        // "12".
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#6bbc46")), 2, aa.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final TextView txt_today = (TextView) findViewById(R.id.txt_today);
        txt_today.setText(style);
        // The ticker is built only while hs_line is empty, so calling setTLView again does not add
        // duplicate views or start a second loop.
        if (hs_line.getChildCount() == 0) {
            todays_stus = new ArrayList<>();
            today_stus = mData.getToday_stus();
            for (int i = 0; i < today_stus.size(); i++) {
                final Sprint.TodayStusEntity st = today_stus.get(i);
                // Students without an avatar or nickname are left out of both the first row and
                // the cycle used by getView.
                if (st.getUserface() == null || st.getNickname() == null)
                    continue;
                todays_stus.add(st);
                // The first row uses the raw list index i, compared with the index from initTime,
                // and places each view at slot i.
                if (i < index) {
                    hs_line.addView(getLine(st.getNickname(), st.getUserface(), i));
                }
            }
            size = todays_stus.size();
            // 没有可显示的学员时不启动滚动动画
            if (size > 0) {
                // The first row starts moving 2000 ms after it is built.
                handler.sendEmptyMessageDelayed(SHOW_TIME, 2000);
            }
        }
    }

}
