/*
 * Lists policy query results, showing each policy's name, number and period, plus a download
 * action hidden when pdfurl is empty. Tapping it copies the file at pdfurl into the app's external
 * "policy" folder on a background thread. The LoadingListener gets false before the thread starts.
 * It gets true back on the main thread when the copy ends, along with a toast giving the saved
 * path or a failure message.
 */
package com.quameto.ui.adatpers.insurance;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.bean.insurance.PolicyInquiryItem;
import com.quameto.common.LoadingListener;
import com.quameto.kmer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * 保单查询结果列表; 点"下载电子保单"把保单文件存到应用的文件目录, 下载前后通知LoadingListener.
 */
public class PolicyInquiryAdapter extends BaseAdapter {

    private final Context mContext;
    private List<PolicyInquiryItem> mDatas;
    private final LoadingListener mLoadingListener;
    /**
     * Bound to the main looper so the result from the download thread reaches the listener and
     * toast on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public PolicyInquiryAdapter(Context context, List<PolicyInquiryItem> datas, LoadingListener listener) {
        mContext = context;
        mDatas = datas;
        mLoadingListener = listener;
    }

    /**
     * Replaces the list reference and redraws; null is accepted and shows nothing.
     */
    public void setData(List<PolicyInquiryItem> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_policy_inquiry, null);
        }
        final PolicyInquiryItem item = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_policy_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_policy_no)).setText("保单号：" + item.policyno);
        ((TextView) convertView.findViewById(R.id.tv_policy_date)).setText("保险期间：" + item.starttime + " 至 " + item.endtime);
        View download = convertView.findViewById(R.id.tv_policy_download);
        // Visibility is set in both cases because the row may be recycled from an item whose URL
        // state differs.
        download.setVisibility(TextUtils.isEmpty(item.pdfurl) ? View.GONE : View.VISIBLE);
        // A new listener is attached on each bind so a reused row downloads the item it now shows,
        // not the one it first displayed.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(item);
            }
        });
        return convertView;
    }

    private void download(final PolicyInquiryItem item) {
        mLoadingListener.onLoadingChanged(false);
        new Thread() {
            @Override
            public void run() {
                // Named <policyno>.pdf, so downloading the same policy again overwrites the
                // earlier file.
                File file = new File(mContext.getExternalFilesDir("policy"), item.policyno + ".pdf");
                boolean ok = true;
                try {
                    InputStream in = new URL(item.pdfurl).openStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                } catch (Exception e) {
                    ok = false;
                }
                final String message = ok ? "电子保单已保存到" + file.getAbsolutePath() : "电子保单下载失败";
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs for success and failure alike, so the loading state is always
                        // restored.
                        mLoadingListener.onLoadingChanged(true);
                        ToastUtil.show(mContext, message);
                    }
                });
            }
        }.start();
    }
}
