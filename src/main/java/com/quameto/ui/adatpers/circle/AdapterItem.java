package com.quameto.ui.adatpers.circle;

import android.view.View;
import android.view.ViewGroup;

/**
 * 多类型列表 {@link CircleAdapter} 中的一行: 自己建并绑定这一行的视图
 */
public interface AdapterItem {

    /**
     * @param convertView 同一类型的行用过的视图, 可复用; 为 null 时新建
     */
    View getView(View convertView, ViewGroup parent);
}
