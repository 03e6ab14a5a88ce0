/*
 * Shows the welfare page's coin products in a list: setData copies the given products into the
 * adapter's own list and refreshes, and getView binds one row's image, name and price from that
 * list. Tapping a row logs a click event and, when the product carries an action, hands it to
 * ActionRouter with the adapter's context.
 */
package com.quameto.mvp.activitys.welfare;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.analytics.Analytics;
import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.ApiWelfareProduct;
import com.quameto.util.ActionRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利页的金币商品, 点一个打开它的 action
 */
public class WelfareProductAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ApiWelfareProduct.WelfareProduct> mProducts = new ArrayList<>();

    public WelfareProductAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears before adding, so each call replaces the whole list rather than appending to it.
     */
    public void setData(List<ApiWelfareProduct.WelfareProduct> products) {
        mProducts.clear();
        mProducts.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none is passed in, so every field and
        // the click listener below are set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.welfare_product_item, parent, false);
        }
        final ApiWelfareProduct.WelfareProduct product = mProducts.get(position);
        ((SimpleDraweeView) convertView.findViewById(R.id.product_image)).setImageURI(
                product.getPic() == null ? null : Uri.parse(product.getPic()));
        ((TextView) convertView.findViewById(R.id.product_name)).setText(product.getName());
        ((TextView) convertView.findViewById(R.id.product_price)).setText(product.getPrice());
        // A new listener per bind captures this row's product and position, replacing the one a
        // recycled view kept for the product it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is 0-based, so the first row is reported as 1.
                Analytics.onEvent("Tab_ClickProduct", String.valueOf(position + 1));
                if (product.getAction() != null) {
                    ActionRouter.openAction(mContext, product.getAction());
                }
            }
        });
        return convertView;
    }
}
