/*
 * Shows four shortcut buttons for one kemu value: VIP, BaoGuo card, special exercises and sprint,
 * sized in onViewCreated to share the screen width. onResume refreshes the VIP and BaoGuo
 * backgrounds from the current account state. onClick logs an analytics event labelled by
 * getStatLabel and then starts the matching activity. The view fields are set in onViewCreated, so
 * onResume and onClick rely on it having run.
 */
package com.quameto.mvp.activitys.home.exam.expand;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.android.lib.commons.DensityUtil;
import com.quameto.analytics.Analytics;
import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.ui.activitys.BaoGuoBaseActivity;
import com.quameto.ui.activitys.examsprint.ExamSprintActivity;
import com.quameto.ui.activitys.exercise.SpecialActivity;
import com.quameto.ui.activitys.vip.VIPActivity;
import com.quameto.ui.activitys.vip.VIPExeedLimitActivity;
import com.quameto.ui.activitys.vip.VIPNotOpenActivity;

public class ExamExpandBasePage extends HomeBasePage implements View.OnClickListener {

    private TextView vipView = null;
    private TextView baoguoView = null;
    private TextView specialView = null;
    private TextView chongciView = null;

    private int kemuType = -1;

    public ExamExpandBasePage(int kemu){
        kemuType = kemu;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When container is not null, this two-argument inflate attaches the layout to container
        // and returns the container rather than the inflated layout root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.basepage_exam_expand,container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vipView = (TextView) view.findViewById(R.id.exam_expand_vip);
        baoguoView = (TextView)view.findViewById(R.id.exam_expand_baoguo);
        specialView = (TextView)view.findViewById(R.id.exam_expand_special);
        chongciView = (TextView)view.findViewById(R.id.exam_expand_chongci);

        adjustButtonSize(vipView);
        adjustButtonSize(baoguoView);
        adjustButtonSize(specialView);
        adjustButtonSize(chongciView);

        // All four buttons share this page as their listener, and onClick tells them apart by view
        // id.
        vipView.setOnClickListener(this);
        baoguoView.setOnClickListener(this);
        specialView.setOnClickListener(this);
        chongciView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any login level other than 0 shows the opened VIP icon.
        if( AccountManager.getInstance(getContext()).getLoginLevel() != 0 ){
            vipView.setBackgroundResource(R.drawable.exam_expand_vip_open_icon);
        }else{
            vipView.setBackgroundResource(R.drawable.exam_expand_vip_close_icon);
        }

        // The BaoGuo icon shows as received only when the user is logged in and the stored action
        // flag for this user id and kemu is set.
        boolean flag = UserPrefs.getActionFlag(getContext(), AccountManager.getInstance(getContext()).getUserId(), kemuType );
        if( AccountManager.getInstance(getContext()).checkLogin() && flag ) {
            baoguoView.setBackgroundResource(R.drawable.exam_expand_baoguo_get_icon);
        }else{
            baoguoView.setBackgroundResource(R.drawable.exam_expand_baoguo_not_get_icon);
        }
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId()){
            case R.id.exam_expand_vip:
                Analytics.onEvent(getStatLabel(kemuType),"VIP");
                // Level 0 opens the not-opened VIP page, 1 the VIP page and 3 the limit-exceeded
                // page; any other level, such as 2, opens nothing, though the event above is still
                // logged.
                switch (AccountManager.getInstance(getContext()).getLoginLevel()) {
                    case 0:
                        Intent vipintent = new Intent(getContext(),VIPNotOpenActivity.class);
                        getContext().startActivity(vipintent);
                        break;
                    case 1:
                        Intent intent = new Intent(getContext(), VIPActivity.class);
                        getContext().startActivity(intent);
                        break;
                    case 3:
                        Intent exceedLimitIntent = new Intent(getContext(), VIPExeedLimitActivity.class);
                        getContext().startActivity(exceedLimitIntent);
                        break;
                }
                break;

            case R.id.exam_expand_special:
                Analytics.onEvent(getStatLabel(kemuType),"Special");
                // The special exercises title is saved to UserPrefs before SpecialActivity starts.
                UserPrefs.setTitleText(getContext(), getContext().getResources().getString(R.string.action_title_spacial));
                Intent specialintent = new Intent( getContext(), SpecialActivity.class );
                getContext().startActivity(specialintent);
                 break;
            case R.id.exam_expand_chongci:
                Analytics.onEvent(getStatLabel(kemuType),"ChongCi");
                Intent intent = new Intent(getContext(), ExamSprintActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.exam_expand_baoguo:
                Analytics.onEvent(getStatLabel(kemuType),"BaoGuoKa");
                Intent bgintent = new Intent(getContext(), BaoGuoBaseActivity.class);
                // The kemu value is passed on as the kemuType extra.
                bgintent.putExtra("kemuType", kemuType);
                getContext().startActivity(bgintent);
                 break;

        }
    }

    private String getStatLabel(int kemutype){
        String str = "";
        // Advanced users always get the ZiGeZheng label whatever the kemu; otherwise only 1 and 4
        // have labels, and any other value keeps the blank starting label.
        if(AppUtils.isAdvancedUser(getContext())){
            str = "ZiGeZheng";
        } else {
            switch (kemutype){
                case 1:
                    str = "OneAdapter";
                    break;
                case 4:
                    str = "FourAdapter";
                    break;
            }
        }

        return str;
    }

    /**
     * The width is the screen width minus two horizontal margins and three dp_3 gaps, divided by
     * four. For a 1080px screen with 40px margins and 8px gaps that is (1080 - 80 - 24) / 4 =
     * 244px, and the height becomes 220 * 244 / 168 = 319px after truncation.
     */
    private void adjustButtonSize(View view){
        // four buttons share the screen width, kept at a 168:220 ratio
        int w = (int) ((DensityUtil.getScreenWidth(getContext())-
                getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin)*2 -
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_3)*3)/4f);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = w;
        lp.height = (int)(220*w/168f);
    }
}
