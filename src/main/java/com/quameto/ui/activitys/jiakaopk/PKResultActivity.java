/*
 * Shows one PK match result, with the signed-in user on the left and the opponent on the right,
 * built from the savescore, pkuser and score intent extras. setUiData fills in names, photos, win
 * rate, time and score. initProgress then draws three bar pairs whose fill is the left side's
 * share of each pair's total. A strictly higher left score counts as a win: it calls
 * LocationProvider.setTaskState(105), shows the left gold badge and opens the share dialog.
 * showDialog stores shareTitle and the dialog bars, and the share listeners and initProgressVis
 * read them later.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.dortefen.android.lib.commons.DensityUtil;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.bean.jiakaopk.PKUser;
import com.quameto.bean.jiakaopk.SaveScore;
import com.quameto.bean.jiakaopk.Score;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.views.PKEmotionView;
import com.quameto.ui.views.PKProgressBar;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.ActionRouter;
import com.quameto.provider.LocationProvider;
import com.dortefen.android.lib.commons.ToastUtil;

public class PKResultActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout pk_btn_left, pk_btn_right;

    private RingDraweeView rs_left_img, rs_right_img;

    private TextView rs_left_gold;
    private TextView rs_right_gold;
    private TextView rs_left_win;
    private TextView rs_right_win;
    private TextView rs_left_time;
    private TextView rs_right_time;
    private TextView rs_left_score;
    private TextView rs_right_score;
    LinearLayout rs_left, rs_right;

    private ImageView rs_head;
    TextView rs_left_name, rs_right_name;

    /**
     * Plain names are the animated left-side bars and the _right names their static counterparts;
     * initProgressVis switches from the first set to the second.
     */
    private PKProgressBar bar_win, bar_time, bar_score, bar_win_right, bar_time_right, bar_score_right;

    private LinearLayout line_record;
    private Score score;
    private PKUser user;
    SaveScore savescore;
    /**
     * Bars inside the share dialog; they stay null until showDialog runs, hence the null checks in
     * initProgressVis.
     */
    private PKProgressBar bar, bar_bottom;
    private PKEmotionView pkemotionview;
    /**
     * Left score as a percentage of both scores. It is computed in initProgress and reused for the
     * dialog bars.
     */
    private double pro_score;
    /**
     * Share title set by showDialog and read by the share listeners when their buttons are tapped.
     */
    String shareTitle;


    /**
     * Values without the m prefix are the user's and values with it are the opponent's, matching
     * score.score and score.mscore.
     */
    int s_core, ms_core;
    Double ds_core, dms_core;
    /**
     * Floats, so the ratios in initProgress use floating-point division rather than integer
     * division.
     */
    float win_count, mwin_count;
    float use_time, muse_time;

    /**
     * Finds every view and sets its listeners before calling setUiData, which writes into those
     * views.
     */
    protected void initViews() {
        setRightImage(R.drawable.pk_result_share);
        pk_btn_left = (LinearLayout) findViewById(R.id.pk_btn_left);
        pk_btn_left.setOnClickListener(this);
        pk_btn_right = (LinearLayout) findViewById(R.id.pk_btn_right);
        pk_btn_right.setOnClickListener(this);
        line_record = (LinearLayout) findViewById(R.id.line_record);
        line_record.setOnClickListener(this);
        bar_win = (PKProgressBar) findViewById(R.id.bar_win);
        bar_time = (PKProgressBar) findViewById(R.id.bar_time);
        bar_score = (PKProgressBar) findViewById(R.id.bar_score);

        bar_win_right = (PKProgressBar) findViewById(R.id.bar_win_right);
        bar_time_right = (PKProgressBar) findViewById(R.id.bar_time_right);
        bar_score_right = (PKProgressBar) findViewById(R.id.bar_score_right);
        setRightOnClick(new ShowDialogClickListener(this));
        showRight();
        rs_left_img = (RingDraweeView) findViewById(R.id.rs_left_img);
        rs_right_img = (RingDraweeView) findViewById(R.id.rs_right_img);
        rs_left_name = (TextView) findViewById(R.id.rs_left_name);
        rs_right_name = (TextView) findViewById(R.id.rs_right_name);
        rs_left_win = (TextView) findViewById(R.id.rs_left_win);
        rs_right_win = (TextView) findViewById(R.id.rs_right_win);
        rs_left_time = (TextView) findViewById(R.id.rs_left_time);
        rs_right_time = (TextView) findViewById(R.id.rs_right_time);
        rs_left_score = (TextView) findViewById(R.id.rs_left_score);
        rs_right_score = (TextView) findViewById(R.id.rs_right_score);
        rs_head = (ImageView) findViewById(R.id.rs_head);
        rs_left_gold = (TextView) findViewById(R.id.rs_left_gold);
        rs_right_gold = (TextView) findViewById(R.id.rs_right_gold);
        rs_left = (LinearLayout) findViewById(R.id.rs_left);
        rs_right = (LinearLayout) findViewById(R.id.rs_right);
        RelativeLayout rel = (RelativeLayout) findViewById(R.id.activity_pk_anim_biaoqing);
        pkemotionview = (PKEmotionView) findViewById(R.id.pkemotionview);
        // The emotion view's bottom offset is 250 dp converted to pixels for the device density.
        int with = DensityUtil.dip2px(mContext, 250);
        pkemotionview.setmBottom(with);
        pkemotionview.setAnim_container(rel);
        setUiData();
    }

    /**
     * Cuts str to a width of length units, where characters accepted by isChinese count 2 and
     * others count 1, adding "..." at the first character that would go over. With length 8, four
     * such characters use exactly 8 and are kept whole; a fifth would make 10, so the result is
     * those four plus "...". str must be non-null.
     */
    private String getSubString(String str, int length) {
        StringBuffer sb = new StringBuffer();
        char[] ch = str.toCharArray();
        int l = ch.length;
        int all = 0;
        for (int i = 0; i < l; i++) {
            all += isChinese(ch[i]) ? 2 : 1;
            if (all > length) {
                sb.append("...");
                break;
            } else {
                sb.append(String.valueOf(ch[i]));
            }
        }
        return sb.toString();
    }

    // Characters from CJK blocks and full-width/general punctuation count as double width
    private boolean isChinese(char str) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(str);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * Formats seconds. Under a minute the plain number is returned, so 45 gives "45". Otherwise it
     * returns minutes, two apostrophes and then seconds without zero padding, so 125 gives "2''5".
     */
    private String getTime(int usetime) {
        String result = "";
        int minute = usetime / 60;
        int seconds = usetime % 60;
        if (minute == 0) {
            result = usetime + "";

        } else {
            result = minute + "''" + seconds;
        }

        return result;

    }

    /**
     * Each bar is filled with the left value's percentage of the left plus right total, truncated
     * to int: wins of 6 and 4 give 60. The right-hand bars get the same percentage but never
     * animate and use the other background setting. If both values are 0, the division yields NaN
     * and the int cast turns it into 0.
     */
    private void initProgress(boolean animn, int delay) {
        bar_win.setRoundCorner(10, R.color.white);
        bar_win.setIsAnim(animn);
        bar_win.setBackcolor(true);

        double win_pro = win_count / (win_count + mwin_count) * 100;
        bar_win.setFromtype(3);
        bar_win.updateProgress((int) win_pro, delay);

        bar_win_right.setRoundCorner(10, R.color.white);
        bar_win_right.setIsAnim(false);
        bar_win_right.setBackcolor(false);
        bar_win_right.updateProgress((int) win_pro, delay);

        bar_time.setRoundCorner(10, R.color.white);
        bar_time.setIsAnim(animn);
        bar_time.setBackcolor(true);
        double time_pro = use_time / (use_time + muse_time) * 100;
        bar_time.setFromtype(3);
        bar_time.updateProgress((int) time_pro, delay);

        bar_time_right.setRoundCorner(10, R.color.white);
        bar_time_right.setIsAnim(false);
        bar_time_right.setBackcolor(false);

        bar_time_right.updateProgress((int) time_pro, delay);


        bar_score.setRoundCorner(10, R.color.white);
        bar_score.setIsAnim(animn);
        bar_score.setBackcolor(true);

        pro_score = ds_core / (ds_core + dms_core) * 100;
        bar_score.setFromtype(3);
        bar_score.updateProgress((int) pro_score, delay);

        bar_score_right.setRoundCorner(10, R.color.white);
        bar_score_right.setIsAnim(false);
        bar_score_right.setBackcolor(false);

        bar_score_right.updateProgress((int) pro_score, delay);
    }

    /**
     * Hides the animated bars and shows the static ones, and in the dialog swaps bar for
     * bar_bottom if the dialog exists. Since onPause calls this, the static set is what remains
     * visible after the screen is left.
     */
    private void initProgressVis() {
        bar_win_right.setVisibility(View.VISIBLE);
        bar_time_right.setVisibility(View.VISIBLE);
        bar_score_right.setVisibility(View.VISIBLE);

        bar_win.setVisibility(View.GONE);
        bar_time.setVisibility(View.GONE);
        bar_score.setVisibility(View.GONE);
        if (bar_bottom != null) {
            bar_bottom.setVisibility(View.VISIBLE);
        }
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }

    }

    private void setUiData() {
        // The extras are cast directly, and user and score are dereferenced below without checks,
        // so the launching screen must supply pkuser and score.
        savescore = (SaveScore) getIntent().getSerializableExtra("savescore");
        user = (PKUser) getIntent().getSerializableExtra("pkuser");
        score = (Score) getIntent().getSerializableExtra("score");
        String username = UserPrefs.getUserName(mContext);
        rs_left_img.setImageURI(Uri.parse(UserPrefs.getUserFace(mContext)));
        rs_right_img.setImageURI(Uri.parse(user.getMimg()));
        // Both names are capped at 8 width units, which is four double-width characters.
        rs_left_name.setText(getSubString(username, 8));
        rs_right_name.setText(getSubString(user.getMusername(), 8));

        // Kept as floats for the bar ratios; the label shows the count out of 10 as a percentage,
        // so 7 wins show 70%.
        win_count = Float.parseFloat(score.wincount + "");
        mwin_count = Float.parseFloat(score.mwincount + "");
        int s_win = (int) (win_count / 10 * 100);
        int ms_win = (int) (mwin_count / 10 * 100);
        rs_left_win.setText(s_win + "%");
        rs_right_win.setText(ms_win + "%");

        use_time = Float.parseFloat(score.usetime + "");
        muse_time = Float.parseFloat(score.musetime + "");
        String usetime = getTime(score.usetime);
        rs_left_time.setText(usetime);
        String musetime = getTime(score.musetime);
        rs_right_time.setText(musetime);

        s_core = score.score;
        ms_core = score.mscore;
        ds_core = Double.parseDouble(s_core + "");
        dms_core = Double.parseDouble(ms_core + "");
        rs_left_score.setText(s_core + "");
        rs_right_score.setText(ms_core + "");

        // Animated bars with no delay. This also sets pro_score, which showDialog below depends
        // on.
        initProgress(true, 0);

        // Only a strictly higher score is a win; a tie shows the loss header and the right-hand
        // gold badge.
        if (s_core > ms_core) {
            LocationProvider.getInstance().setTaskState(105);
            rs_head.setBackgroundResource(R.drawable.pk_result_sucess);
            rs_left_gold.setVisibility(View.VISIBLE);
            rs_right_gold.setVisibility(View.GONE);

        } else {
            rs_head.setBackgroundResource(R.drawable.pk_result_lost);
            rs_left_gold.setVisibility(View.GONE);
            rs_right_gold.setVisibility(View.VISIBLE);

        }
        // Measures each name at its unconstrained width and posts that width in a runnable on its
        // container. The runnable runs later on the UI thread, not during this call.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rs_left_name.measure(w, h);
        int leftW = rs_left_name.getMeasuredWidth();
        rs_left.post(new LeftNameLayoutRunnable(this, leftW));
        int rightW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int rightH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rs_right_name.measure(rightW, rightH);
        int leftR = rs_right_name.getMeasuredWidth();
        rs_right.post(new RightNameLayoutRunnable(this, leftR));
        // Only a win opens the share dialog automatically; the win flag is also passed to the
        // emotion view.
        if (s_core > ms_core) {
            showDialog();
            pkemotionview.setMachAnim(true);
        } else {
            pkemotionview.setMachAnim(false);
        }
    }

    /**
     * Builds the share dialog from dialog_pk_share with both scores, names and photos, a marker
     * image beside the winning side, and two bars filled to pro_score. It assigns bar, bar_bottom
     * and shareTitle on this activity. Each share button gets a listener that holds this dialog so
     * the listener can dismiss it.
     */
    final void showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.dialogFullscreen);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View conentView = mInflater.inflate(R.layout.dialog_pk_share, null);
        dialog.setContentView(conentView);

        TextView share_left_score = (TextView) conentView.findViewById(R.id.share_left_score);
        TextView share_right_score = (TextView) conentView.findViewById(R.id.share_right_score);

        TextView share_left_name = (TextView) conentView.findViewById(R.id.share_left_name);
        TextView share_right_name = (TextView) conentView.findViewById(R.id.share_right_name);

        ImageView share_left_img = (ImageView) conentView.findViewById(R.id.share_left_guan);
        ImageView share_right_img = (ImageView) conentView.findViewById(R.id.share_right_guan);
        RingDraweeView share_left_iv = (RingDraweeView) conentView.findViewById(R.id.share_left_img);
        RingDraweeView share_right_iv = (RingDraweeView) conentView.findViewById(R.id.share_right_img);
        share_left_score.setText(s_core + "");
        share_right_score.setText(ms_core + "");

        share_left_name.setText(UserPrefs.getUserName(mContext));
        share_right_name.setText(user.getMusername());
        // A tie shows the right-hand marker, as in setUiData.
        if (s_core > ms_core) {
            share_left_img.setVisibility(View.VISIBLE);
            share_right_img.setVisibility(View.INVISIBLE);

        } else {
            share_left_img.setVisibility(View.INVISIBLE);
            share_right_img.setVisibility(View.VISIBLE);

        }
        share_left_iv.setImageURI(Uri.parse(UserPrefs.getUserFace(mContext)));
        share_right_iv.setImageURI(Uri.parse(user.getMimg()));
        bar = (PKProgressBar) conentView.findViewById(R.id.bar);
        bar_bottom = (PKProgressBar) conentView.findViewById(R.id.bar_bottom);

        bar.setRoundCorner(10, R.color.white);

        bar.setProgress((int) pro_score);

        bar_bottom.setRoundCorner(10, R.color.white);
        bar_bottom.setIsAnim(false);
        bar_bottom.setProgress((int) pro_score);

        // Centres the window and takes its width from pk_result_dialog_width. Back can cancel the
        // dialog but a touch outside cannot.
        Window win = dialog.getWindow();
        final WindowManager.LayoutParams wmlp = win.getAttributes();
        wmlp.gravity = Gravity.CENTER;
        wmlp.width = (int) mContext.getResources().getDimension(R.dimen.pk_result_dialog_width);
        dialog.onWindowAttributesChanged(wmlp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        // For the share title, a tie counts as a win.
        if (s_core >= ms_core) {
            shareTitle = "我在驾考PK中获得了胜利";

        } else {
            shareTitle = "对手实力强劲，我输掉了这次驾考PK";

        }
        View ll_btn_share_wx = conentView.findViewById(R.id.ll_btn_share_wx);
        ll_btn_share_wx.setOnClickListener(new AltShareResultClickListener(this, dialog));

        View ll_btn_pengyouquan = conentView.findViewById(R.id.ll_btn_share_pengyouquan);
        ll_btn_pengyouquan.setOnClickListener(new SharePengyouquanListener(this, dialog));

        View ll_btn_qq = conentView.findViewById(R.id.ll_btn_share_qq);
        ll_btn_qq.setOnClickListener(new ShareQqListener(this, dialog));

        View ll_btn_kongjian = conentView.findViewById(R.id.ll_btn_share_qzone);
        ll_btn_kongjian.setOnClickListener(new ShareResultClickListener(this, dialog));

        View dialog_pk_close = conentView.findViewById(R.id.dialog_pk_close);
        dialog_pk_close.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Back opens PKHomeActivity and finishes this screen rather than popping to whatever screen
     * launched it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, PKHomeActivity.class));
        finish();
    }

    @Override
    protected String getSubTitle() {
        return "驾考结果";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_pk_result;
    }

    /**
     * Switches to the static bars whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        initProgressVis();
    }

    @Override
    protected void afterOnCreate() {
        initViews();
    }

    /**
     * Rematch requires a positive daily count from UserPrefs and a non-null savescore.matchaction;
     * with a count of 0 or less, a toast says today's challenges are used up.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pk_btn_left:
                startActivity(new Intent(mContext, PKRankActivity.class));
                break;
            case R.id.pk_btn_right:
                int pk_count = UserPrefs.getPkCount(mContext);
                if (pk_count > 0) {
                    if (null != savescore && null != savescore.matchaction) {
                        ActionRouter.openAction(mContext, (savescore.matchaction));
                    }
                } else {
                    ToastUtil.show(mContext, "您今天的挑战次数已用完， 请明天再来继续吧");
                }

                break;
            case R.id.line_record:
                startActivity(new Intent(this, PKRecordActivity.class));
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
