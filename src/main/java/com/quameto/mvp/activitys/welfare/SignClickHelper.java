/*
 * Handles the sign-in area of the welfare page. A click stops the marquee, logs an analytics
 * event, and then either opens the login page or asks the presenter to sign in. The page pushes
 * the gift list in through setGift and the sign result through setSignResult. Signing waits until
 * a gift is set. showSignDialog shows the stored result, and closing the dialog calls the
 * listener's onRefresh.
 */
package com.quameto.mvp.activitys.welfare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.quameto.analytics.Analytics;
import com.quameto.b.account.AccountManager;
import com.quameto.mvp.model.bean.ApiGiftList;
import com.quameto.mvp.model.bean.ApiGiftReqList;

/**
 * 福利页签到区的点击(布局里的 signOnclick): 未登录先登录, 已登录就签到, 签到结果用对话框显示
 */
public class SignClickHelper {

    /**
     * Callbacks to the page. The listener is optional, and every call checks it for null first.
     */
    public interface SignListener {
        /**
         * 签到对话框关闭后刷新礼品
         */
        void onRefresh();

        void stopMarquee();
    }

    private final Context mContext;
    private final WelfareContract.Presenter mPresenter;
    private SignListener mListener;
    /**
     * Set from the gift list reply; while it is null, a logged-in click does nothing.
     */
    private ApiGiftList.Gift mGift;
    private ApiGiftReqList.Gift mSignResult;

    public SignClickHelper(Context context, WelfareContract.Presenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    public void setSignListener(SignListener listener) {
        mListener = listener;
    }

    public void setGift(ApiGiftList.Gift gift) {
        mGift = gift;
    }

    public void setSignResult(ApiGiftReqList.Gift signResult) {
        mSignResult = signResult;
    }

    /**
     * 签到按钮
     */
    public void onSignClick(View view) {
        if (mListener != null) {
            mListener.stopMarquee();
        }
        Analytics.onEvent("Tab", "DaKa");
        // A logged-out user is only sent to the login page. Signing needs another click after
        // logging in.
        if (!AccountManager.getInstance(mContext).checkLogin()) {
            AccountManager.getInstance(mContext).openLoginPage();
        } else if (mGift != null) {
            mPresenter.sign();
        }
    }

    public void showSignDialog() {
        // Without a stored sign result no dialog is shown.
        if (mSignResult == null) {
            return;
        }
        // The dialog shows the result's desc text with a single confirm button.
        new AlertDialog.Builder(mContext)
                .setTitle("打卡成功")
                .setMessage(mSignResult.getDesc())
                .setPositiveButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, whether from the button or any other close.
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                })
                .show();
    }
}
