/*
 * Shows a class type's basic details as a vertical list of label-and-value text lines built in
 * code. Data may arrive before or after the view exists. setData stores the data, and bind draws
 * only when both the view and the data are present, so whichever arrives second triggers the
 * drawing.
 */
package com.quameto.mvp.activitys.classtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.mvp.activitys.BaseMvpFragment;
import com.quameto.mvp.model.bean.ApiClassTypeDetail;

/**
 * 班型详情的基本信息: 驾校、驾照和车型、上课时间、拿本时间
 */
public class BasicInfoFragment extends BaseMvpFragment {

    private LinearLayout mRootView;
    private ApiClassTypeDetail.ClassTypeDetail.InfoEntity data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 视图只建一次, 之后从原来的父布局取下再返回
        if (mRootView == null) {
            mRootView = new LinearLayout(inflater.getContext());
            mRootView.setOrientation(LinearLayout.VERTICAL);
            // 15 dp converted to pixels; at density 3 this is 45 px.
            int padding = (int) (15 * inflater.getContext().getResources().getDisplayMetrics().density);
            mRootView.setPadding(padding, padding, padding, padding);
            bind();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 视图建立前到的数据先存着, 建立时再显示
     */
    public void setData(ApiClassTypeDetail.ClassTypeDetail.InfoEntity data) {
        this.data = data;
        bind();
    }

    private void bind() {
        if (mRootView == null || data == null) {
            return;
        }
        // Old lines are cleared first, so calling setData again replaces the list instead of
        // appending to it.
        mRootView.removeAllViews();
        addLine("驾校：", data.jxinfo == null ? null : data.jxinfo.name);
        addLine("驾照类型：", data.licensetype);
        addLine("训练车型：", data.cartype);
        addLine("科目二上课时间：", data.classtimk2);
        addLine("科目三上课时间：", data.classtimk3);
        addLine("拿本时间：", data.naben);
    }

    private void addLine(String label, String value) {
        TextView line = new TextView(mRootView.getContext());
        int padding = (int) (5 * mRootView.getResources().getDisplayMetrics().density);
        line.setPadding(padding, padding, padding, padding);
        // A null value leaves only the label.
        line.setText(label + (value == null ? "" : value));
        mRootView.addView(line);
    }
}
