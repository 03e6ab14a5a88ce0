/*
 * A pull-to-refresh container whose scrolling content is a ListView, created from the container's
 * attributes and given one empty, unselectable header row.
 */
package com.quameto.ui.views.pullrefesh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullRefreshView<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // 列表头部留一个空行(原控件的下拉头所在位置), 调用方的条目位置都按它减一
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }
}
