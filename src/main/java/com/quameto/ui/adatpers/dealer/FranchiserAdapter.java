/*
 * Lists dealers for a car model, each row with a name, price, address and two buttons. The buttons
 * get their listeners once, when a row is inflated. They hold no position and instead click the
 * matching button inside parentView. bindView fills the text and shows a left icon beside the name
 * only for dealers of type 1.
 */
package com.quameto.ui.adatpers.dealer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.newcar.ChexingDetailListFranchiserEntity;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.List;

public class FranchiserAdapter extends BaseAdapter {

    private Context context;
    private List<ChexingDetailListFranchiserEntity> franchisers;
    /**
     * Holds the 试驾 and 询底价 buttons that the row buttons forward to; it is package-visible for
     * those listeners.
     */
    View parentView;

    public FranchiserAdapter(Context context, List<ChexingDetailListFranchiserEntity> franchisers,
            View parentView) {
        super();
        this.context = context;
        this.franchisers = franchisers;
        this.parentView = parentView;
    }

    @Override
    public int getCount() {
        return franchisers.size();
    }

    @Override
    public Object getItem(int position) {
        return franchisers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Read from the name view of each newly inflated row, so they hold the layout's own left icon
     * and padding for bindView to restore or leave off.
     */
    private Drawable leftDrawable;
    private int drawablePadding;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FranchiserHolder holder = null;

        if (convertView == null) {
            holder = new FranchiserHolder(this);

            convertView = View.inflate(context, R.layout.item_newcar_detail2, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.car_name);
            // Index 0 of getCompoundDrawables is the left drawable.
            leftDrawable = holder.nameView.getCompoundDrawables()[0];
            drawablePadding = holder.nameView.getCompoundDrawablePadding();
            holder.priceView = (TextView) convertView.findViewById(R.id.zhidao_price);
            holder.addressView = (TextView) convertView.findViewById(R.id.biansu);
            holder.shijiaButton = convertView.findViewById(R.id.btn_shijia);
            holder.xundijiaButton = convertView.findViewById(R.id.btn_xundijia);

            // 试驾：
            holder.shijiaButton.setOnClickListener(new ShijiaClickListener(this));

            // 询底价：
            holder.xundijiaButton.setOnClickListener(new XundijiaClickListener(this));

            convertView.setTag(holder);
        } else {
            holder = (FranchiserHolder) convertView.getTag();
        }
        bindView(holder, franchisers.get(position));
        return convertView;
    }

    /**
     * 设置对应在特定位置项的视图
     *
     * @param holder
     * @param data
     */
    private void bindView(FranchiserHolder holder, ChexingDetailListFranchiserEntity data) {
        // The address is prefixed with the label 地址：.
        holder.addressView.setText("地址：" + data.getAddress());
        holder.priceView.setText(data.getPrice());
        holder.nameView.setText(data.getName());

        // Only type 1 gets the saved icon; every other row clears it, so a recycled row does not
        // keep an icon from a type 1 dealer.
        if (data.getFranchiserType() == 1) {
            // setCompoundDrawables uses the bounds the drawable already has, which it kept from
            // the layout.
            holder.nameView.setCompoundDrawables(leftDrawable, null, null, null);
            holder.nameView.setCompoundDrawablePadding(DensityUtil.dip2px(context, drawablePadding));
        } else {
            holder.nameView.setCompoundDrawables(null, null, null, null);
        }
    }
}
