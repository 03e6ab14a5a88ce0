/*
 * Shows the not-yet-signed-up state of a sprint and handles buying it for 20 coins. The Sprint and
 * subject come from the arguments; initData fills in the balance, pass count, pass percent and
 * buyer count, and onCreateView sets the offer text by subject. The buy button sends logged-out
 * users to login, shows a low-balance dialog under 20 coins, and otherwise opens a date picker
 * whose choice arrives in setDate. setDate logs a buy event and sends user, date and subject to
 * "exam/ready/buy". On success it tells the hosting ExamSprintActivity to switch to status 2 with
 * that date.
 */
package com.quameto.ui.fragment.examsprint;

import com.quameto.util.AppUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.bean.Sprint;
import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.TaskListActivity;
import com.quameto.ui.activitys.examsprint.ExamSprintActivity;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.dialog.DateDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：冲刺赛，未报名界面
 */
public class NotJoinedFragment extends BaseFragment implements DateDialog.OnDateSelectListener{
    private ViewGroup mRootView;
    private Context mContext;
    private LinearLayout coin;
    private TextView btn_buy;

    //账户余额
    private TextView go_coin;
    private TextView all_count;
    private TextView go_count;
    private TextView go_persent;
    //科目
    public int kemuType;

    private TextView item_date;
    private Sprint sprint;
    /**
     * The coin balance read from the Sprint in initData; it is not refreshed in this class, so the
     * 20-coin check uses this value.
     */
    private int coins;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mRootView == null) {
            // Same caching as in the joined view: the view is built once, and on later calls it is
            // detached from its old parent and returned.
            mRootView = (ViewGroup)inflater.inflate(R.layout.item_sprint_not_joined, null);
            mContext = getActivity();
            coin = (LinearLayout)mRootView.findViewById(R.id.coin);
            btn_buy = (TextView)mRootView.findViewById(R.id.btn_buy);
            // The balance row is only made visible for a logged-in user; otherwise it keeps the
            // visibility from the layout.
            if(AccountManager.getInstance(mContext).checkLogin())coin.setVisibility(View.VISIBLE);
            go_coin = (TextView)mRootView.findViewById(R.id.go_coin);
            all_count = (TextView)mRootView.findViewById(R.id.all_count);
            go_count = (TextView)mRootView.findViewById(R.id.go_count);
            go_persent = (TextView)mRootView.findViewById(R.id.go_persent);

            // Must run after the count views are found, since it writes to them, and before the
            // subject branch below, which reads the kemuType it sets.
            initData();
            item_date = (TextView)mRootView.findViewById(R.id.item_date);
            ImageView iv_coup_icon = (ImageView)mRootView.findViewById(R.id.iv_coup_icon);
            TextView tv_coup_title = (TextView)mRootView.findViewById(R.id.tv_coup_title);
            TextView tv_coup_describe = (TextView)mRootView.findViewById(R.id.tv_coup_describe);
            if(kemuType == 1 || kemuType == 4) {
                iv_coup_icon.setImageResource( R.drawable.questions_icon );
                tv_coup_title.setText( "个性试题" );
                tv_coup_describe.setText( "针对每位学员单独订制冲刺试题" );
                item_date.setText("20金币\n购买考前冲刺测试");
            }else{
                iv_coup_icon.setImageResource( R.drawable.coup_icon );
                tv_coup_title.setText( "冲刺锦囊" );
                tv_coup_describe.setText( "针对考试专业秘籍，通过率100%" );
                item_date.setText( "20金币\n购买考前冲刺锦囊" );
            }
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked again at tap time, since the user may have logged in after
                    // the view was built.
                    final boolean loggedin = AccountManager.getInstance(mContext).checkLogin();
                    if(!loggedin) {//未登录
                        ((ExamSprintActivity)mContext).isRefresh = true;
                        AccountManager.getInstance(mContext).openLoginPage();
                    }else{
                        //第一种情况：显示余额不足Dialog，点该Dialog里边的按钮跳任务中心
                        if(coins < 20){
                            // Example: a balance of 19 shows this dialog, while 20 or more goes
                            // straight to the date picker.
                            showGoldDialog();
                            //第二种情况：显示日期选择Dialog
                        }else{
                            showDateDialog();
                        }
                    }
                }
            });
        }else{
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if(parent != null) parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 余额不足Dialog
     */
    private void showGoldDialog(){
        final Dialog dialog = new Dialog(getActivity(), R.style.dialogFullscreen);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sprint_gold, null);
        TextView btn_left = (TextView) view.findViewById(R.id.btn_left);
        TextView btn_right = (TextView) view.findViewById(R.id.btn_right);
        TextView btn_txt = (TextView) view.findViewById(R.id.btn_txt);
        btn_txt.setText("金币不足，快去赚金币吧！");
        btn_txt.setCompoundDrawablesWithIntrinsicBounds(null,
                mContext.getResources().getDrawable(R.drawable.sprint_dialog_gold), null, null);
        btn_left.setText("一会再说");
        btn_right.setText("现在去赚");
        Window win = dialog.getWindow();
        // Android requires requestFeature to be called before content is set on the window, so
        // this must come before setContentView.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.setContentView(view);
        win.setGravity(Gravity.CENTER);
        dialog.show();
        //不去了
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //去赚金币
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳转到任务中心
                ((ExamSprintActivity)mContext).isRefresh = true;
                Intent intent = new Intent(mContext, TaskListActivity.class);
                // The task centre receives its type as the string "1", not an int.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * 日期选择Dialog
     */
    private void showDateDialog(){
        // The picker is built with the Sprint's after_stus_count, and this fragment is its
        // listener, so the chosen date comes back through setDate.
        DateDialog dialog = new DateDialog(mContext,sprint.getAfter_stus_count());
        dialog.setOnDateSelectListener(this);
        dialog.showDialog();
    }

    @Override
    public void setDate(final String date) {
        //提交服务器
        writeStatistical();
        // The buy event is logged before this request is built, so it counts attempts whether or
        // not the purchase succeeds. The anonymous request supplies user id, chosen date and
        // subject as string parameters.
        BaseRequest request = new BaseRequest(){
            @Override
            protected Map<String, String> getModelClass() {
                String userId = AccountManager.getInstance(mContext).getUserId();
                Map<String, String> map = new HashMap<String, String>();
                map.put("userid", userId);
                map.put("exam_date", date);
                map.put("kemu", kemuType+"");
                return map;
            }

            @Override
            public String buildUrl() {
                // The parameters go into the URL query string through AppUtils, not a request
                // body.
                return AppUtils.buildUrl(getUrl(), getModelClass());
            }
        };
        request.setTailUrl("exam/ready/buy");
        // Method code 1 is passed to BaseRequest as the HTTP method.
        request.setMethod(1);

        // The response is parsed as ApiBase; finishUpdate receives it only as Object and does not
        // read it.
        BaseNetworkModel<Object, BaseRequest> model = new BaseNetworkModel<Object, BaseRequest>(mContext) {
            @Override
            protected Class getModelClass() {
                return ApiBase.class;
            }
        };
        model.request(request, new ResponseCallback<Object>() {
            @Override
            public void finishUpdate(Object obj) {
                //购买成功
                if(kemuType == 1 || kemuType == 4) {
                    // The success toast names a test for subjects 1 and 4 and a tips pack for
                    // other subjects. The host is then given status 2 and the date the user
                    // picked.
                    ToastUtil.show( mContext, "已购买考前冲刺测试" );
                }else{
                    ToastUtil.show( mContext, "已购买考前冲刺锦囊" );
                }
                ((ExamSprintActivity)mContext).onCheckStatus(2,date);
            }

            @Override
            public void onError(String err) {
                // Server-side errors are shown to the user exactly as the message text received.
                ToastUtil.show(mContext, err);
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Transport failures all show the same fixed "no network" message.
                ToastUtil.show(mContext, "暂时没有网络，请稍后重试");
            }
        });
    }

    //统计
    private void writeStatistical(){
        // Only subjects 1 to 4 have a buy event; any other subject logs nothing.
        switch (kemuType){
            case 1:
                writeToStatistical("Chongci_keyi_buy", false);
                break;
            case 2:
                writeToStatistical("Chongci_keer_buy", false);
                break;
            case 3:
                writeToStatistical("Chongci_kesan_buy", false);
                break;
            case 4:
                writeToStatistical("Chongci_kesi_buy", false);
                break;
        }
    }

    /**
     * Like the joined view, this requires arguments holding a Sprint under "sprint", and it casts
     * the host to ExamSprintActivity when tag is 0.
     */
    public void initData(){
        Bundle bundle = getArguments();
        sprint = (Sprint)bundle.getSerializable("sprint");
        kemuType  = bundle.getInt("kemuType");
        coins = sprint.getUser_coin();
        go_coin.setText(coins+"");
        int success_count = sprint.getPass_count();
        // A zero pass count is displayed as 20000.
        success_count = success_count == 0?20000:success_count;
        go_count.setText(success_count+"");
        go_persent.setText(sprint.getPass_percent());
        int all_count_join = sprint.getBuy_count();
        // A zero buyer count is likewise displayed as 20000.
        all_count_join = all_count_join == 0?20000:all_count_join;
        all_count.setText(all_count_join+"");
        int tag = bundle.getInt("tag");
        if(tag == 0){
            ((ExamSprintActivity)mContext).setTLView();
        }
    }
}
